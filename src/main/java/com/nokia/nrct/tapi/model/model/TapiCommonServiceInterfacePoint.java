/*
 * Carries the attributes of a TAPI service interface point as a plain JSON bean. Jackson reads and
 * writes each field under the hyphenated name in its JsonProperty annotation, and the getters and
 * setters only pass values through. Names use TapiCommonNameAndValue, and both capacities use
 * TapiCommonCapacity. TapiCommonContextServiceInterfacePoint extends this class with the photonic
 * media specs.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TapiCommonServiceInterfacePoint {

	@JsonProperty("uuid")
	private String uuid;

	/**
	 * The name list stays null until it is set, and under Jackson's default inclusion it is
	 * written as null rather than as an empty list.
	 */
	@JsonProperty("name")
	private List<TapiCommonNameAndValue> name;

	@JsonProperty("administrative-state")
	private TapiCommonAdministrativeState administrativeState;

	@JsonProperty("operational-state")
	private TapiCommonOperationalState operationalState;

	/**
	 * Read through TapiCommonLifecycleState.fromValue, so an unknown state string leaves this
	 * field null instead of failing the read.
	 */
	@JsonProperty("lifecycle-state")
	private TapiCommonLifecycleState lifecycleState;

	@JsonProperty("direction")
	private TapiCommonPortDirection direction;

	@JsonProperty("layer-protocol-name")
	private TapiCommonLayerProtocolName layerProtocolName;

	/**
	 * Qualifiers are plain strings rather than an enum, so any text is accepted and written back
	 * unchanged.
	 */
	@JsonProperty("supported-layer-protocol-qualifier")
	private List<String> supportedLayerProtocolQualifier;

	/**
	 * Both capacity fields share the TapiCommonCapacity shape: a total-size that holds an Integer
	 * value and a unit.
	 */
	@JsonProperty("available-capacity")
	private TapiCommonCapacity availableCapacity;

	@JsonProperty("total-potential-capacity")
	private TapiCommonCapacity totalPotentialCapacity;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public List<TapiCommonNameAndValue> getName() {
		return name;
	}

	public void setName(List<TapiCommonNameAndValue> name) {
		this.name = name;
	}

	public TapiCommonAdministrativeState getAdministrativeState() {
		return administrativeState;
	}

	public void setAdministrativeState(TapiCommonAdministrativeState administrativeState) {
		this.administrativeState = administrativeState;
	}

	public TapiCommonOperationalState getOperationalState() {
		return operationalState;
	}

	public void setOperationalState(TapiCommonOperationalState operationalState) {
		this.operationalState = operationalState;
	}

	public TapiCommonLifecycleState getLifecycleState() {
		return lifecycleState;
	}

	public void setLifecycleState(TapiCommonLifecycleState lifecycleState) {
		this.lifecycleState = lifecycleState;
	}

	public TapiCommonPortDirection getDirection() {
		return direction;
	}

	public void setDirection(TapiCommonPortDirection direction) {
		this.direction = direction;
	}

	public TapiCommonLayerProtocolName getLayerProtocolName() {
		return layerProtocolName;
	}

	public void setLayerProtocolName(TapiCommonLayerProtocolName layerProtocolName) {
		this.layerProtocolName = layerProtocolName;
	}

	public List<String> getSupportedLayerProtocolQualifier() {
		return supportedLayerProtocolQualifier;
	}

	public void setSupportedLayerProtocolQualifier(List<String> supportedLayerProtocolQualifier) {
		this.supportedLayerProtocolQualifier = supportedLayerProtocolQualifier;
	}

	public TapiCommonCapacity getAvailableCapacity() {
		return availableCapacity;
	}

	public void setAvailableCapacity(TapiCommonCapacity availableCapacity) {
		this.availableCapacity = availableCapacity;
	}

	public TapiCommonCapacity getTotalPotentialCapacity() {
		return totalPotentialCapacity;
	}

	public void setTotalPotentialCapacity(TapiCommonCapacity totalPotentialCapacity) {
		this.totalPotentialCapacity = totalPotentialCapacity;
	}
}

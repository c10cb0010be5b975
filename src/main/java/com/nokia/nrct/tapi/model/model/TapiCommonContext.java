/*
 * Represents the top-level TAPI context in JSON: its uuid, a name list of value-name and value
 * pairs, and its service interface points.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TapiCommonContext {

	@JsonProperty("uuid")
	private String uuid;

	@JsonProperty("name")
	private List<TapiCommonNameAndValue> name;

	/**
	 * Typed with the subclass TapiCommonContextServiceInterfacePoint, so each point in the context
	 * can also carry the two photonic media spec objects.
	 */
	@JsonProperty("service-interface-point")
	private List<TapiCommonContextServiceInterfacePoint> serviceInterfacePoint;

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

	public List<TapiCommonContextServiceInterfacePoint> getServiceInterfacePoint() {
		return serviceInterfacePoint;
	}

	public void setServiceInterfacePoint(List<TapiCommonContextServiceInterfacePoint> serviceInterfacePoint) {
		this.serviceInterfacePoint = serviceInterfacePoint;
	}
}

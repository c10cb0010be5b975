/*
 * Represents one equipment entry of a device as JSON, combining its identity and location with two
 * views of what is installed: one actual equipment and a list of expected equipment. Its contained
 * holders form the next level down. A holder names the equipment occupying it by device uuid and
 * equipment uuid rather than by nesting that equipment inside itself.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TapiEquipmentEquipment {

	@JsonProperty("uuid")
	private String uuid;

	@JsonProperty("name")
	private List<TapiCommonNameAndValue> name;

	@JsonProperty("category")
	private String category;

	@JsonProperty("equipment-location")
	private String equipmentLocation;

	@JsonProperty("geographical-location")
	private String geographicalLocation;

	/**
	 * Nothing here derives this flag from the actual and expected parts; it holds whatever the
	 * JSON or a setter supplied, and it is null when the key is absent.
	 */
	@JsonProperty("is-expected-actual-mismatch")
	private Boolean isExpectedActualMismatch;

	/**
	 * Holds a single object, whereas "expected-equipment" is a list, so one actual equipment sits
	 * beside any number of expected ones.
	 */
	@JsonProperty("actual-equipment")
	private TapiEquipmentActualEquipment actualEquipment;

	@JsonProperty("expected-equipment")
	private List<TapiEquipmentExpectedEquipment> expectedEquipment;

	/**
	 * Each holder is a nested object with its own uuid, an actual view and an expected view.
	 */
	@JsonProperty("contained-holder")
	private List<TapiEquipmentHolder> containedHolder;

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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getEquipmentLocation() {
		return equipmentLocation;
	}

	public void setEquipmentLocation(String equipmentLocation) {
		this.equipmentLocation = equipmentLocation;
	}

	public String getGeographicalLocation() {
		return geographicalLocation;
	}

	public void setGeographicalLocation(String geographicalLocation) {
		this.geographicalLocation = geographicalLocation;
	}

	public Boolean getIsExpectedActualMismatch() {
		return isExpectedActualMismatch;
	}

	public void setIsExpectedActualMismatch(Boolean isExpectedActualMismatch) {
		this.isExpectedActualMismatch = isExpectedActualMismatch;
	}

	public TapiEquipmentActualEquipment getActualEquipment() {
		return actualEquipment;
	}

	public void setActualEquipment(TapiEquipmentActualEquipment actualEquipment) {
		this.actualEquipment = actualEquipment;
	}

	public List<TapiEquipmentExpectedEquipment> getExpectedEquipment() {
		return expectedEquipment;
	}

	public void setExpectedEquipment(List<TapiEquipmentExpectedEquipment> expectedEquipment) {
		this.expectedEquipment = expectedEquipment;
	}

	public List<TapiEquipmentHolder> getContainedHolder() {
		return containedHolder;
	}

	public void setContainedHolder(List<TapiEquipmentHolder> containedHolder) {
		this.containedHolder = containedHolder;
	}
}

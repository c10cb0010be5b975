/*
 * Represents one holder as JSON, identified by uuid and names, with an actual view, an expected
 * view and an optional reference to the equipment occupying it.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TapiEquipmentHolder {

	@JsonProperty("uuid")
	private String uuid;

	@JsonProperty("name")
	private List<TapiCommonNameAndValue> name;

	@JsonProperty("actual-holder")
	private TapiEquipmentActualHolder actualHolder;

	@JsonProperty("expected-holder")
	private TapiEquipmentExpectedHolder expectedHolder;

	/**
	 * Holds a reference by device uuid and equipment uuid rather than a nested equipment object,
	 * so the holder carries only the two uuids and not the occupant's details. It is null when the
	 * key is absent.
	 */
	@JsonProperty("occupying-fru")
	private TapiEquipmentEquipmentRef occupyingFru;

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

	public TapiEquipmentActualHolder getActualHolder() {
		return actualHolder;
	}

	public void setActualHolder(TapiEquipmentActualHolder actualHolder) {
		this.actualHolder = actualHolder;
	}

	public TapiEquipmentExpectedHolder getExpectedHolder() {
		return expectedHolder;
	}

	public void setExpectedHolder(TapiEquipmentExpectedHolder expectedHolder) {
		this.expectedHolder = expectedHolder;
	}

	public TapiEquipmentEquipmentRef getOccupyingFru() {
		return occupyingFru;
	}

	public void setOccupyingFru(TapiEquipmentEquipmentRef occupyingFru) {
		this.occupyingFru = occupyingFru;
	}
}

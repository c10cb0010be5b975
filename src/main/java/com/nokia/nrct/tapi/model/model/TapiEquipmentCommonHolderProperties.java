/*
 * Describes a holder as JSON, with its category and location as free strings and a flag for
 * whether it is guided; it is reached through "common-holder-properties" of an expected holder.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiEquipmentCommonHolderProperties {

	@JsonProperty("holder-category")
	private String holderCategory;

	@JsonProperty("holder-location")
	private String holderLocation;

	/**
	 * Boxed Boolean, so a missing "is-guided" key reads back as null rather than false.
	 */
	@JsonProperty("is-guided")
	private Boolean isGuided;

	public String getHolderCategory() {
		return holderCategory;
	}

	public void setHolderCategory(String holderCategory) {
		this.holderCategory = holderCategory;
	}

	public String getHolderLocation() {
		return holderLocation;
	}

	public void setHolderLocation(String holderLocation) {
		this.holderLocation = holderLocation;
	}

	public Boolean getIsGuided() {
		return isGuided;
	}

	public void setIsGuided(Boolean isGuided) {
		this.isGuided = isGuided;
	}
}

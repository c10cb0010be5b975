/*
 * Wraps the common holder properties under the "common-holder-properties" key. It is used both as
 * the single expected view of a holder and as the item type of an expected equipment's holder
 * list.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiEquipmentExpectedHolder {

	@JsonProperty("common-holder-properties")
	private TapiEquipmentCommonHolderProperties commonHolderProperties;

	public TapiEquipmentCommonHolderProperties getCommonHolderProperties() {
		return commonHolderProperties;
	}

	public void setCommonHolderProperties(TapiEquipmentCommonHolderProperties commonHolderProperties) {
		this.commonHolderProperties = commonHolderProperties;
	}
}

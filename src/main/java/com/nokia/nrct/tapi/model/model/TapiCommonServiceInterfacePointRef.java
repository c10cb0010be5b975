/*
 * Refers to a service interface point by its uuid alone, written in JSON as a single
 * service-interface-point-uuid property.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TapiCommonServiceInterfacePointRef {

	@JsonProperty("service-interface-point-uuid")
	private String serviceInterfacePointUuid;

	public String getServiceInterfacePointUuid() {
		return serviceInterfacePointUuid;
	}

	public void setServiceInterfacePointUuid(String serviceInterfacePointUuid) {
		this.serviceInterfacePointUuid = serviceInterfacePointUuid;
	}
}

/*
 * Represents one OMS span as JSON: its uuid, a single-string name, an operational state, the
 * connection list and the endpoints, each bound to its key by Jackson.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TapiOmsSpan {

	@JsonProperty("uuid")
	private String uuid;

	/**
	 * Unlike the equipment classes, "name" here is one string, not a list of name and value pairs.
	 */
	@JsonProperty("name")
	private String name;

	@JsonProperty("operational-state")
	private TapiCommonOperationalState operationalState;

	/**
	 * Connections are plain strings, and no structure is checked here.
	 */
	@JsonProperty("connection")
	private List<String> connection;

	/**
	 * Endpoints reuse the name and value pair type, so each endpoint is a pair rather than an
	 * object with its own uuid.
	 */
	@JsonProperty("endpoint")
	private List<TapiCommonNameAndValue> endpoint;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TapiCommonOperationalState getOperationalState() {
		return operationalState;
	}

	public void setOperationalState(TapiCommonOperationalState operationalState) {
		this.operationalState = operationalState;
	}

	public List<String> getConnection() {
		return connection;
	}

	public void setConnection(List<String> connection) {
		this.connection = connection;
	}

	public List<TapiCommonNameAndValue> getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(List<TapiCommonNameAndValue> endpoint) {
		this.endpoint = endpoint;
	}
}

/*
 * Holds the span list under the "tapi-oms-span" key, and it is the type that the controller's list
 * route returns.
 */
package com.nokia.nrct.tapi.model.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TapiOmsSpanContext {

	@JsonProperty("tapi-oms-span")
	private List<TapiOmsSpan> tapiOmsSpan;

	public List<TapiOmsSpan> getTapiOmsSpan() {
		return tapiOmsSpan;
	}

	public void setTapiOmsSpan(List<TapiOmsSpan> tapiOmsSpan) {
		this.tapiOmsSpan = tapiOmsSpan;
	}
}

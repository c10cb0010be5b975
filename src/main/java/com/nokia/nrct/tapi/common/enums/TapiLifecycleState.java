/*
 * Lists the five T-API lifecycle states; each holds its own constant name as the string that
 * getState returns.
 */
package com.nokia.nrct.tapi.common.enums;

public enum TapiLifecycleState {

	PLANNED("PLANNED"),
	POTENTIAL_AVAILABLE("POTENTIAL_AVAILABLE"),
	POTENTIAL_BUSY("POTENTIAL_BUSY"),
	INSTALLED("INSTALLED"),
	PENDING_REMOVAL("PENDING_REMOVAL");

	private String tapiLifecycleState;

	TapiLifecycleState(String state) {
		this.tapiLifecycleState = state;
	}

	public String getState() {
		return this.tapiLifecycleState;
	}

}

/*
 * Enabled and disabled constants, each holding its own name as a string returned by getState.
 */
package com.nokia.nrct.tapi.common.enums;

public enum TapiOperationalState {
	
	ENABLED("ENABLED"),
	DISABLED("DISABLED");
	
	private String tapiOperationalState;
	
	TapiOperationalState(String state){
		this.tapiOperationalState = state;
	}
	
	public String getState() {
		return this.tapiOperationalState;
	}
	
}

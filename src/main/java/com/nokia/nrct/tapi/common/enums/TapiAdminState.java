/*
 * Two administrative states, each carrying a string identical to its constant name, read through
 * getState.
 */
package com.nokia.nrct.tapi.common.enums;

public enum TapiAdminState {

	LOCKED("LOCKED"),UNLOCKED("UNLOCKED");
	
	private String tapiAdminState;
	
	TapiAdminState(String state){
		this.tapiAdminState = state;
	}
	
	public String getState() {
		return this.tapiAdminState;
	}
	
	
	
}

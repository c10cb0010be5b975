/*
 * Five direction constants, each holding a string equal to its own name; getState returns that
 * string despite the method's name.
 */
package com.nokia.nrct.tapi.common.enums;

public enum TapiDirection {

	UNIDIRECTIONAL("UNIDIRECTIONAL"),
	BIDIRECTIONAL("BIDIRECTIONAL"),
	UNIDENTIFIED_OR_UNKNOWN("UNIDENTIFIED_OR_UNKNOWN"),
	INPUT("INPUT"),
	OUTPUT("OUTPUT");
	
	private String tapiDirection;
	
	TapiDirection(String direction){
		this.tapiDirection = direction;
	}
	
	public String getState() {
		return this.tapiDirection;
	}
}

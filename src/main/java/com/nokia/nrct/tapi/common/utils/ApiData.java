/*
 * Holds a changeable pair of string values, depth and fields, set through the constructor and
 * replaceable later through plain getters and setters.
 */
package com.nokia.nrct.tapi.common.utils;

public class ApiData {
	
	private String depth;
	private String fields;
	
	public ApiData(String depth, String fields) {
		this.depth = depth;
		this.fields = fields;
	}
	public String getDepth() {
		return depth;
	}
	public void setDepth(String depth) {
		this.depth = depth;
	}
	
	public String getFields() {
		return fields;
	}
	public void setFields(String fields) {
		this.fields = fields;
	}
}

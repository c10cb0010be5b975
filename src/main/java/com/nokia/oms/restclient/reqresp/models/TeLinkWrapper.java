/*
 * Describes one link entry of a path for JSON exchange, mapping its three String values to the
 * keys TELink, ThreeR and role.
 */
package com.nokia.oms.restclient.reqresp.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Null values are left out of the JSON, so an entry built with only a link omits the other two
 * keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TeLinkWrapper {
	@JsonProperty("TELink")
	String telink;	
	@JsonProperty("ThreeR")
	String threeR;
	@JsonProperty("role")
	String role;
	/**
	 * The no-argument constructor lets Jackson create an instance before filling its fields when
	 * reading JSON.
	 */
	public TeLinkWrapper() {		
	}
	public TeLinkWrapper(String telink, String threeR, String role) {
		this.telink = telink;
		this.threeR = threeR;
		this.role = role;
	}
	public String getTelink() {
		return telink;
	}
	public void setTelink(String telink) {
		this.telink = telink;
	}
	public String getThreeR() {
		return threeR;
	}
	public void setThreeR(String threeR) {
		this.threeR = threeR;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
}

/*
 * Mutable bean pairing a service interface point model object with its card name, termination
 * point name, capability, card mode and supported layer protocols; every field starts null and has
 * one plain getter and setter, with no validation.
 */
package com.nokia.nrct.tapi.common.cardFilter;

import com.nokia.nrct.tapi.model.model.TapiCommonServiceInterfacePoint;

import java.util.Set;

public class SipPredicateWrapper {
	
	/**
	 * Kept as the same object passed to the setter, so edits made to it after setting are visible
	 * through the getter.
	 */
	private TapiCommonServiceInterfacePoint tapiCommonServiceInterfacePoint;
	private String cardName;
	private String tpName;
	private String tpCapability;//Connect or Transitional
	private String cardMode;
	//TP LayerProtocol set
	private Set<String> supportedLayerProtocol;
	
	
	public TapiCommonServiceInterfacePoint getTapiCommonServiceInterfacePoint() {
		return tapiCommonServiceInterfacePoint;
	}
	public void setTapiCommonServiceInterfacePoint(TapiCommonServiceInterfacePoint tapiCommonServiceInterfacePoint) {
		this.tapiCommonServiceInterfacePoint = tapiCommonServiceInterfacePoint;
	}
	
	public String getCardName() {
		return cardName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	public String getTpName() {
		return tpName;
	}
	public void setTpName(String tpName) {
		this.tpName = tpName;
	}
	
	public Set<String> getSupportedLayerProtocol() {
		return supportedLayerProtocol;
	}
	/**
	 * The set is stored by reference, not copied, so the caller and this bean share it.
	 */
	public void setSupportedLayerProtocol(Set<String> supportedLayerProtocol) {
		this.supportedLayerProtocol = supportedLayerProtocol;
	}
	public String getTpCapability() {
		return tpCapability;
	}
	public void setTpCapability(String tpCapability) {
		this.tpCapability = tpCapability;
	}
	public String getCardMode() {
		return cardMode;
	}
	public void setCardMode(String cardMode) {
		this.cardMode = cardMode;
	}
}

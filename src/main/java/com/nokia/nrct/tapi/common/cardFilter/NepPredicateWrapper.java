/*
 * Mutable bean holding a card name, termination point name, card mode and a set of supported layer
 * protocols; fields start null and are set and read only through plain accessors, with no checks.
 */
package com.nokia.nrct.tapi.common.cardFilter;

import java.util.Set;

public class NepPredicateWrapper {
	
	private String cardName;
	private String tpName;
	private String cardMode;
	
	//TP LayerProtocol set
	private Set<String> supportedLayerProtocol;
	
	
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
	 * Stores the caller's set reference without copying, so later changes to that set show through
	 * the getter.
	 */
	public void setSupportedLayerProtocol(Set<String> supportedLayerProtocol) {
		this.supportedLayerProtocol = supportedLayerProtocol;
	}
	
	public String getCardMode() {
		return cardMode;
	}
	public void setCardMode(String cardMode) {
		this.cardMode = cardMode;
	}
	
}

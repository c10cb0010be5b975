/*
 * Mutable card description whose ports description is created with the object and never replaced,
 * so changes made through getPortsDescription edit this card's own ports. Class and capacity start
 * null, and numLinePorts starts at 0.
 */
package com.nokia.nfmt.model;

import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.model.PortsDescription;

/**
 * Description of a card from its card metadata.
 */
public class CardDescription {

	private CardClass cardClass;

	private Integer cardCapacity;

	private int numLinePorts;

	private String behavesLikeCard;

	private final PortsDescription portsDescription = new PortsDescription();

	public CardClass getCardClass() {
		return cardClass;
	}

	public void setCardClass(CardClass cardClass) {
		this.cardClass = cardClass;
	}

	public Integer getCardCapacity() {
		return cardCapacity;
	}

	public void setCardCapacity(Integer cardCapacity) {
		this.cardCapacity = cardCapacity;
	}

	public int getNumLinePorts() {
		return numLinePorts;
	}

	public void setNumLinePorts(int numLinePorts) {
		this.numLinePorts = numLinePorts;
	}

	public String getBehavesLikeCard() {
		return behavesLikeCard;
	}

	public void setBehavesLikeCard(String behavesLikeCard) {
		this.behavesLikeCard = behavesLikeCard;
	}

	public PortsDescription getPortsDescription() {
		return portsDescription;
	}
}

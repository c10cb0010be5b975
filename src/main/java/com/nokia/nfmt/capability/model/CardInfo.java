/*
 * Immutable pair of card class and capacity.
 */
package com.nokia.nfmt.capability.model;

import com.nokia.nfmt.capability.enums.CardClass;

/**
 * Card class and capacity of one card.
 */
public class CardInfo {

	private final CardClass cardClass;

	/**
	 * A boxed Integer, so the capacity may be null; toString then prints "null".
	 */
	private final Integer cardCapacity;

	public CardInfo(CardClass cardClass, Integer cardCapacity) {
		this.cardClass = cardClass;
		this.cardCapacity = cardCapacity;
	}

	public CardClass getCardClass() {
		return cardClass;
	}

	public Integer getCardCapacity() {
		return cardCapacity;
	}

	@Override
	public String toString() {
		return "CardInfo [cardClass=" + cardClass + ", cardCapacity=" + cardCapacity + "]";
	}
}

package com.nokia.nfmt.api;

import com.nokia.nfmt.capability.model.CardInfo;
import com.nokia.nfmt.model.CardDescription;

import java.util.Map;

/**
 * The card catalogue: every known card with its class and capacity, and the
 * description of a card by name.
 */
public interface CardStaticCapability {

	Map<String, CardInfo> getAllCardTypes();

	CardDescription getCardDescription(String cardName);
}

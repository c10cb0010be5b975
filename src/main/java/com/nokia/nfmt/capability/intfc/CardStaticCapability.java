package com.nokia.nfmt.capability.intfc;

import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.model.CardContext;
import com.nokia.nfmt.model.CardDescription;

/**
 * Static capability of one card, as described by its card metadata.
 */
public interface CardStaticCapability {

	void setCardContext(CardContext cardContext);

	CardDescription getCardDescription();

	CardClass getCardClass();
}

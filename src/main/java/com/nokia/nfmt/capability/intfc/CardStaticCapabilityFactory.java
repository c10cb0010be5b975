package com.nokia.nfmt.capability.intfc;

/**
 * Hands out the card capability bean of the given name.
 */
public interface CardStaticCapabilityFactory {

	CardStaticCapability getCardStaticCapability(String beanName);
}

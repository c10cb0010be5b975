package com.nokia.nfmt.capability.api;

import com.nokia.nfmt.capability.intfc.CardStaticCapabilityFactory;

import org.springframework.beans.factory.config.ServiceLocatorFactoryBean;
import org.springframework.stereotype.Component;

/**
 * The bean "CardStaticCapabilityFactory": looks the card capability beans up
 * by name in the application context.
 */
@Component("CardStaticCapabilityFactory")
public class CardStaticCapabilityFactoryBean extends ServiceLocatorFactoryBean {

	public CardStaticCapabilityFactoryBean() {
		setServiceLocatorInterface(CardStaticCapabilityFactory.class);
	}
}

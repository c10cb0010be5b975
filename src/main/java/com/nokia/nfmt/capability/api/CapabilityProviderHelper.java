/*
 * Spring component registered as capabilityProviderHelper; the class declares no members.
 */
package com.nokia.nfmt.capability.api;

import org.springframework.stereotype.Component;

@Component("capabilityProviderHelper")
public class CapabilityProviderHelper {
}

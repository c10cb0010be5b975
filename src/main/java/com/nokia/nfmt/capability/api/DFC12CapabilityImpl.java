/*
 * Prototype-scoped capability bean that adds nothing, taking all behavior from the
 * hierarchical-naming parent.
 */
package com.nokia.nfmt.capability.api;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component("DFC12CapabilityImpl")
@Scope("prototype")
public class DFC12CapabilityImpl extends Add4InverseMuxPhotonicSwitchponderCapabilityImpl {

}

/*
 * Prototype-scoped Spring component that keeps the inherited card capability behavior and changes
 * one answer: hierarchical port naming applies.
 */
package com.nokia.nfmt.capability.api;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component("Add4InverseMuxPhotonicSwitchponderCapabilityImpl")
@Scope("prototype")
public class Add4InverseMuxPhotonicSwitchponderCapabilityImpl extends CardStaticCapabilityImpl {
    
    @Override
    public boolean followsHeirarchialPortNamingScheme() {
        return true;
    }
}

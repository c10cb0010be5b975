/*
 * Builds a fixed ODU structure time-slot string and strips it back to its prefix part; the port
 * units passed in are ignored.
 */
package com.nokia.nfmt.capability.api;

import com.nokia.nfmt.capability.enums.LayerRate;

import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component("CHM1RCapabilityImpl")
@Scope("prototype")
public class CHM1RCapabilityImpl extends Add4InverseMuxPhotonicSwitchponderCapabilityImpl {
    
    @Override
    public String getOduStructTimeSlot(String physicalPortName, String signalType,
            List<Short> lowGranOduPortUnits, short highGranOdujPortUnit, LayerRate highGranOdujPortRate) {
        String prefix = "";
        // Only a 400GbE signal, in any letter case, carried at the oduflex rate gets the ODUFLEX
        // prefix.
        if ("400GbE".equalsIgnoreCase(signalType)
                && highGranOdujPortRate == LayerRate.oduflex) {
            prefix = "ODUFLEX";
        }
        // fixed time slot structure, independent of the given port units
        return prefix +"#1:odu5g-1.1..4.20";
    }
    
    @Override
    public String getOduStructTimeSlotUndo(String physicalPortName, String physicalPortSignalType,
            String oduStructTimeSlot) {
        // Keeps the text before the first colon, so ODUFLEX#1:odu5g-1.1..4.20 becomes ODUFLEX#1; a
        // string without a colon is returned whole.
        return oduStructTimeSlot.split(":")[0];
    }
}

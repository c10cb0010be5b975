/*
 * Converts between lists of low-gran port units and strings of the form prefix#unit-ranges, using
 * unit numbers directly with no time-slot scaling. getOduStructTimeSlot sorts the units, and
 * buildIndexRange collapses consecutive ones into a..b groups. parseOduStructTimeSlot splits on #
 * and the first hyphen, and parseTimeSlotRange expands the groups again. The undo method swaps the
 * OTU or OTUFLEXg prefix for uas.
 */
package com.nokia.nfmt.capability.api;

import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.model.TimeSlotStructTuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component("CHM7CapabilityImpl")
@Scope("prototype")
public class CHM7CapabilityImpl extends Add4InverseMuxPhotonicSwitchponderCapabilityImpl {
    
    @Override
    public String getOduStructTimeSlot(String physicalPortName,
            String physicalPortSignalType, List<Short> lowGranOduPortUnits,
            short highGranOdujPortUnit, LayerRate highGranOdujPortRate) {
        List<Short> sortedPortUnits = new ArrayList<>(lowGranOduPortUnits);
        Collections.sort(sortedPortUnits);
        String prefix = getOduStructPrefix(highGranOdujPortRate);
        // Example: units [8,3,4,5,6,7] on unit 64 at odu4 give OTU#64-3..8.
        return prefix + "#" + highGranOdujPortUnit + "-" + buildIndexRange(sortedPortUnits);
    }
    
    private static String getOduStructPrefix(LayerRate highGranOdujPortRate) {
        // Based on the high-gran rate, determine the prefix
        if(highGranOdujPortRate == LayerRate.odu4) {
            // Every other rate, including null, falls through to OTUFLEXg.
            return "OTU";
        }
        return "OTUFLEXg";
    }
    
    @Override
    public String getOduStructTimeSlotUndo(String physicalPortName,
            String physicalPortSignalType, String oduStructTimeSlot) {
        String value = "";
        if (null != oduStructTimeSlot) {
            // Checks for OTU# first, because OTUFLEXg also starts with OTU. Example: OTU#64-3..8
            // becomes uas#64-3..8 and OTUFLEXg#1-1,2 becomes uas#1-1,2. A null input gives an
            // empty string.
            if (oduStructTimeSlot.startsWith("OTU#")) {
                value = oduStructTimeSlot.replace("OTU", "uas");
            } else {
                value = oduStructTimeSlot.replace("OTUFLEXg", "uas");
            }
        }
        return value;
    }
    
    private String buildIndexRange(List<Short> values) {
        // Expects ascending values, which getOduStructTimeSlot supplies. [1,2,4] gives 1..2,4.
        if (values == null || values.isEmpty()) {
            return "";
        }
        
        StringJoiner result = new StringJoiner(",");
        int rangeStart = values.get(0);
        int last = values.get(0);
        
        for (int i = 1; i < values.size(); i++) {
            int v = values.get(i);
            
            if (v != last + 1) {
                // close previous range
                result.add(rangeToIndexString(rangeStart, last));
                rangeStart = v;
            }
            last = v;
        }
        // close last range
        result.add(rangeToIndexString(rangeStart, last));
        
        return result.toString();
    }
    
    private String rangeToIndexString(int start, int end) {
        return (start == end) ? String.valueOf(start)
                              : start + ".." + end;
    }
    
    @Override
    public TimeSlotStructTuple parseOduStructTimeSlot(String oduStructString) {
        TimeSlotStructTuple ret = new TimeSlotStructTuple();
        
        // prefix#highGran-lowGranTimeSlotRange
        // OTUFLEXg#1-1,2
        //    OTU#64-3..8
        
        String []substr1   = oduStructString.split("#");
        
        String prefix = substr1[0];
        LayerRate highGranLayerRate = null;
        
        // Based on prefix determine the highGranLayerRate
        if (prefix.equalsIgnoreCase("OTUFLEXg")) {
            highGranLayerRate = LayerRate.oduflexg;
            
        } else if (prefix.equalsIgnoreCase("OTU")) {
            highGranLayerRate = LayerRate.odu4;
        }
        
        // 1-1,2
        // 64-3..8
        String []subStr2 = substr1[1].split("-");
        short highGranPortUnit = Short.parseShort(subStr2[0]);

        List<Short> lowGranPortUnits = parseTimeSlotRange(subStr2[1]);
        
        ret.setHighGranPortUnit(highGranPortUnit);
        ret.setHighGranLayerRate(highGranLayerRate);
        ret.setLowGranPortUnits(lowGranPortUnits);
        ret.setLowGranPortRate(LayerRate.odu25g);
        
        return ret;
    }

    /**
     * Expands 3..8 into 3,4,5,6,7,8 and keeps single numbers. Items keep input order without
     * sorting, and a null or empty input gives an empty list.
     */
    private List<Short> parseTimeSlotRange(String str) {
        List<Short> result = new ArrayList<>();
        if (str == null || str.isEmpty()) {
            return result;
        }
        String[] ranges = str.split(",");
        for (String range : ranges) {
            range = range.trim();
            if (range.contains("..")) {
                String[] parts = range.split("\\.\\.");
                int start = Integer.parseInt(parts[0].trim());
                int end = Integer.parseInt(parts[1].trim());
                for (int i = start; i <= end; i++) {
                    result.add((short) i);
                }
            } else {
                int value = Integer.parseInt(range.trim());
                result.add((short) value);
            }
        }
        return result;
    }
}

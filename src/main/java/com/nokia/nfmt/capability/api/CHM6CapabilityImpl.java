/*
 * Converts between lists of low-gran port units and ODU structure strings of the form
 * prefix#unit:timeslot-ranges, where each unit spans 20 time slots. getOduStructTimeSlot sorts the
 * units, and buildTimeSlotRange groups consecutive ones before rangeToString scales each group to
 * slot numbers. parseOduStructTimeSlot reverses this, and parseTimeSlotRange maps slot numbers
 * back to units. The undo method renames timeslot to uas, and the parser accepts either form.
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

@Component("CHM6CapabilityImpl")
@Scope("prototype")
public class CHM6CapabilityImpl extends Add4InverseMuxPhotonicSwitchponderCapabilityImpl {
    
    @Override
    public String getOduStructTimeSlot(String physicalPortName,
            String physicalPortSignalType, List<Short> lowGranOduPortUnits,
            short highGranOdujPortUnit, LayerRate highGranOdujPortRate) {
        String prefix = getOduStructPrefix(highGranOdujPortRate);
        String timeSlotRange = getTimeSlotRange(lowGranOduPortUnits);
        // Example: units [4,1,2] on unit 1 at odu4 give ODU4#1:timeslot-1..40,61; an empty list
        // leaves nothing after timeslot-.
        return prefix+ "#" + highGranOdujPortUnit + ":timeslot-" + timeSlotRange;
    }
    
    private static String getOduStructPrefix(LayerRate highGranOdujPortRate) {
        String prefix = "";
        // Any rate other than the three listed, including null, gives an empty prefix.
        if (highGranOdujPortRate == LayerRate.oduflexi) {
            prefix = "ODUFLEXi";
        } else if (highGranOdujPortRate == LayerRate.odu4i) {
            prefix = "ODU4i";
        } else if (highGranOdujPortRate == LayerRate.odu4) {
            prefix = "ODU4";
        }
        return prefix;
    }

    private String getTimeSlotRange(List<Short> lowGranOduPortUnits) {
        int delta = 20;
        // Sorts a copy so the caller's list is untouched, because the grouping below needs
        // ascending order.
        List<Short> sortedPortUnits = new ArrayList<>(lowGranOduPortUnits);
        Collections.sort(sortedPortUnits);
        return buildTimeSlotRange(sortedPortUnits, delta);
    }
    
    @Override
    public String mapNetworkValueToOduStructTimeSlot(String physicalPortName, 
            String physicalPortSignalType, String timeSlotRange, short highGranOdujPortUnit,
            LayerRate highGranOdujPortRate) {
        // Strings that already carry a timeslot- or uas- range are passed through unchanged. Only
        // a bare range such as 1..40 is wrapped.
        if (timeSlotRange.contains("timeslot-")
                || timeSlotRange.contains("uas-")) {
            return timeSlotRange;
        }
        String prefix = getOduStructPrefix(highGranOdujPortRate);
        return prefix + "#" + highGranOdujPortUnit + ":timeslot-" + timeSlotRange;
    }
    
    @Override
    public String getOduStructTimeSlotUndo(String physicalPortName,
            String physicalPortSignalType, String oduStructTimeSlot) {
      // Replaces every occurrence, so ODU4#1:timeslot-1..40 becomes ODU4#1:uas-1..40.
      return oduStructTimeSlot.replace("timeslot", "uas");
    }
    
    /**
     * Expects ascending values. A duplicate breaks a run, so [1,1] yields 1,1.
     */
    public String buildTimeSlotRange(List<Short> values, int delta) {
        if (values.isEmpty()) {
            return "";
        }
        StringJoiner result = new StringJoiner(",");
        int rangeStart = values.get(0);
        int lastValue = values.get(0);
        for (int i = 1; i < values.size(); i++) {
            int value = values.get(i);
            // A gap closes the current run, so [1,2,4] gives runs 1-2 and 4-4, and the result is
            // 1..40,61 for delta 20.
            if (value != lastValue + 1) {
                result.add(rangeToString(rangeStart, lastValue, delta));
                rangeStart = value;
            }
            lastValue = value;
        }
        // add the last range
        result.add(rangeToString(rangeStart, lastValue, delta));
        return result.toString();
    }
    
    public String rangeToString(int rangeStart, int rangeEnd, int delta) {
        // Example with delta 20: units 2..3 give slots 21..60. A single unit 3 returns only its
        // first slot, 41.
        int start = (rangeStart-1)*delta+1;
        int end = rangeEnd*delta;
        
        if (rangeStart == rangeEnd) {
            return String.valueOf(start);
        }
        return start + ".." + end;
    }
    
    @Override
    public TimeSlotStructTuple parseOduStructTimeSlot(String oduStructString) {
        TimeSlotStructTuple ret = new TimeSlotStructTuple();
        // Parts are split on # and then on :. A string missing either separator fails with an
        // index exception.
        String []substr1   = oduStructString.split("#");
        //ODUFLEXi#1:timeslot-1,2
        String prefix = substr1[0];
        LayerRate highGranLayerRate = null;
        // Prefix matching ignores case, and an unrecognised prefix leaves the high-gran rate null.
        if (prefix.equalsIgnoreCase("ODUFLEXi")) {
            highGranLayerRate = LayerRate.oduflexi;
        } else if (prefix.equalsIgnoreCase("ODU4i")) {
            highGranLayerRate = LayerRate.odu4i;
        } else if (prefix.equalsIgnoreCase("odu4")) {
            highGranLayerRate = LayerRate.odu4;
        }
        // 1:timeslot-1,2
        // 1:uas-1..20
        String []subStr2 = substr1[1].split(":");
        short highGranPortUnit = Short.parseShort(subStr2[0]);
        // Takes the text after the first hyphen, so both timeslot-1,2 and uas-1..20 reach the same
        // parser. The low-gran rate is always set to odu25g.
        List<Short> lowGranPortUnits = parseTimeSlotRange(subStr2[1].split("-")[1], 20);
        ret.setHighGranPortUnit(highGranPortUnit);
        ret.setHighGranLayerRate(highGranLayerRate);
        ret.setLowGranPortUnits(lowGranPortUnits);
        ret.setLowGranPortRate(LayerRate.odu25g);
        return ret;
    }

    /**
     * Converts a time slot range string into the sorted list of port units,
     * each unit covering delta time slots.
     * @param str "1..20,41..60"
     * @param delta number of time slots per port unit
     * @return [1,3] for delta 20
     */
    private List<Short> parseTimeSlotRange(String str, int delta) {
        List<Short> units = new ArrayList<>();
        for (String part : str.split(",")) {
            part = part.trim();

            if (part.contains("..")) {
                String[] tokens = part.split("\\.\\.");
                int startNum = Integer.parseInt(tokens[0]);
                int endNum = Integer.parseInt(tokens[1]);
                
                // Example for 21..60: start (20/20)+1 gives unit 2 and end 60/20 gives unit 3. An
                // end that is not a multiple of delta drops that partial unit.
                int startSlot = (startNum - 1) / delta + 1;
                int endSlot   = endNum / delta;

                for (int slot = startSlot; slot <= endSlot; slot++) {
                    units.add((short) slot);
                }
            } else {
                int num = Integer.parseInt(part);
                int slot = ((num - 1) / delta) + 1; // 16 -> 1, 80 -> 4
                units.add((short) slot);
            }
        }

        Collections.sort(units);
        return units;
    }
}

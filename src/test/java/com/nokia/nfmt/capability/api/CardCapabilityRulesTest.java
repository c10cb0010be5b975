/*
 * Checks the time slot strings of CHM6 and CHM7 built, undone and parsed back, and the opposite
 * direction port name of a filter card. CHM6 counts twenty time slots per port unit. CHM7 writes
 * the unit indices themselves.
 */
package com.nokia.nfmt.capability.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.model.PortSpecification;
import com.nokia.nfmt.capability.model.TimeSlotStructTuple;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

class CardCapabilityRulesTest {

	/**
	 * Every parsed tuple in these tests is expected to have odu25g as its low granularity rate,
	 * whatever the high rate is.
	 */
	private static void assertTuple(TimeSlotStructTuple t, int hgUnit, LayerRate hgRate, List<Short> units) {
		assertEquals(hgUnit, t.getHighGranPortUnit());
		assertEquals(hgRate, t.getHighGranLayerRate());
		assertEquals(units, t.getLowGranPortUnits());
		assertEquals(LayerRate.odu25g, t.getLowGranPortRate());
	}

	@Test
	void chm6TimeSlotsAreTwentyPerUnit() {
		CHM6CapabilityImpl chm6 = new CHM6CapabilityImpl();

		// The units are given unsorted. Units 1 to 3 merge into timeslots 1..60, and unit 5 adds
		// 81.
		String s = chm6.getOduStructTimeSlot("p", "100GbE", List.of((short) 5, (short) 1, (short) 2, (short) 3), (short) 1, LayerRate.oduflexi);
		assertEquals("ODUFLEXi#1:timeslot-1..60,81", s);
		// Two units of twenty slots give 1..40 under the ODU4 name and high unit 2.
		assertEquals("ODU4#2:timeslot-1..40", chm6.getOduStructTimeSlot("p", "100GbE", List.of((short) 2, (short) 1), (short) 2, LayerRate.odu4));
		// Undo keeps the rate and unit prefix and replaces "timeslot" with "uas".
		assertEquals("ODUFLEXi#1:uas-1..60,81", chm6.getOduStructTimeSlotUndo("p", "100GbE", s));
		assertTuple(chm6.parseOduStructTimeSlot(s), 1, LayerRate.oduflexi, List.of((short) 1, (short) 2, (short) 3, (short) 5));
		// Parsing inverts the twenty-per-unit rule: slots 41..80 give units 3 and 4, and the rate
		// name ODU4i gives odu4i.
		assertTuple(chm6.parseOduStructTimeSlot("ODU4i#2:uas-41..80"), 2, LayerRate.odu4i, List.of((short) 3, (short) 4));

		// A bare range gets the rate name and the unit number as prefix.
		assertEquals("ODU4i#3:timeslot-1..20", chm6.mapNetworkValueToOduStructTimeSlot("p", "100GbE", "1..20", (short) 3, LayerRate.odu4i));
		// A value that already contains "#" is returned unchanged.
		assertEquals("#3:uas-1..20", chm6.mapNetworkValueToOduStructTimeSlot("p", "100GbE", "#3:uas-1..20", (short) 3, LayerRate.odu4i));
	}

	@Test
	void chm7TimeSlotsAreUnitIndices() {
		// CHM7 writes the unit indices directly. Units 5, 1, 2, 3 become "1..3,5", and oduflexg is
		// written as OTUFLEXg.
		CHM7CapabilityImpl chm7 = new CHM7CapabilityImpl();

		String s = chm7.getOduStructTimeSlot("p", "400GbE", List.of((short) 5, (short) 1, (short) 2, (short) 3), (short) 1, LayerRate.oduflexg);
		assertEquals("OTUFLEXg#1-1..3,5", s);
		// The rate odu4 is written as plain OTU, followed by the high unit 64.
		assertEquals("OTU#64-3", chm7.getOduStructTimeSlot("p", "100GbE", List.of((short) 3), (short) 64, LayerRate.odu4));
		assertEquals("uas#1-1..3,5", chm7.getOduStructTimeSlotUndo("p", "400GbE", s));
		assertEquals("uas#64-3..8", chm7.getOduStructTimeSlotUndo("p", "100GbE", "OTU#64-3..8"));
		// A null slot string undoes to an empty string, not to null.
		assertEquals("", chm7.getOduStructTimeSlotUndo("p", "100GbE", null));
		assertTuple(chm7.parseOduStructTimeSlot(s), 1, LayerRate.oduflexg, List.of((short) 1, (short) 2, (short) 3, (short) 5));
		assertTuple(chm7.parseOduStructTimeSlot("OTU#64-3..4"), 64, LayerRate.odu4, List.of((short) 3, (short) 4));
	}

	@Test
	void filterCardOppositeDirectionPortFromThePortSpecification() {
		FilterCardCapabilityImpl filter = new FilterCardCapabilityImpl();
		assertTrue(filter.getOppositeDirectionPortName("SFD-1-5-IN3").startsWith("Error:PortSpec Not defined"));

		PortSpecification spec = new PortSpecification();
		spec.getFixedAttributes().put("oppDirPort", "OUT$1");
		filter.getPortDescription().portSpecification = new HashMap<>();
		filter.getPortDescription().portSpecification.put("IN(\\d+)", spec);

		// The pattern IN(\d+) matches the last segment "IN3", and "OUT$1" rewrites it to "OUT3"
		// with the rest of the name kept.
		assertEquals("SFD-1-5-OUT3", filter.getOppositeDirectionPortName("SFD-1-5-IN3"));
		assertTrue(filter.getOppositeDirectionPortName("SFD-1-5-OMD").startsWith("Error:PortSpec entry not present for OMD"));
	}
}

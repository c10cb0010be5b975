/*
 * Mutable holder of a parsed ODU time slot structure, filled through its setters. The default card
 * capability's parseOduStructTimeSlot returns null instead of one.
 */
package com.nokia.nfmt.capability.model;

import com.nokia.nfmt.capability.enums.LayerRate;

import java.util.List;

/**
 * Parsed ODU time slot structure: the high granularity port unit and rate,
 * and the low granularity port units and their rate.
 */
public class TimeSlotStructTuple {

	/**
	 * Primitive short, so it reads 0 until set, while the reference fields start null.
	 */
	private short highGranPortUnit;

	private LayerRate highGranLayerRate;

	/**
	 * The setter stores the caller's list reference, so later changes to that list show through
	 * here.
	 */
	private List<Short> lowGranPortUnits;

	private LayerRate lowGranPortRate;

	public short getHighGranPortUnit() {
		return highGranPortUnit;
	}

	public void setHighGranPortUnit(short highGranPortUnit) {
		this.highGranPortUnit = highGranPortUnit;
	}

	public LayerRate getHighGranLayerRate() {
		return highGranLayerRate;
	}

	public void setHighGranLayerRate(LayerRate highGranLayerRate) {
		this.highGranLayerRate = highGranLayerRate;
	}

	public List<Short> getLowGranPortUnits() {
		return lowGranPortUnits;
	}

	public void setLowGranPortUnits(List<Short> lowGranPortUnits) {
		this.lowGranPortUnits = lowGranPortUnits;
	}

	public LayerRate getLowGranPortRate() {
		return lowGranPortRate;
	}

	public void setLowGranPortRate(LayerRate lowGranPortRate) {
		this.lowGranPortRate = lowGranPortRate;
	}
}

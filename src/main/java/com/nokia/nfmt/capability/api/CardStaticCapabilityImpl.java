/*
 * Prototype scope makes each lookup from the Spring context return a new instance, so the context
 * and description it holds belong to one caller. The description starts as an empty
 * CardDescription until setCardDescription replaces it, and getCardClass and getPortDescription
 * read through it. The ODU time slot methods are pass-through or null hooks: undo and network
 * mapping return the string they are given, while build and parse return null.
 */
package com.nokia.nfmt.capability.api;

import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.model.CardContext;
import com.nokia.nfmt.capability.model.PortsDescription;
import com.nokia.nfmt.capability.model.TimeSlotStructTuple;
import com.nokia.nfmt.model.CardDescription;

import java.util.List;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Static capability of a card with no rules of its own: the card
 * description from the metadata, no hierarchical port names and no ODU time
 * slot structure. Card specific beans extend it.
 */
@Component("CardStaticCapabilityImpl")
@Scope("prototype")
public class CardStaticCapabilityImpl implements CardStaticCapability {

	private CardContext cardContext;

	/**
	 * Non-null from construction; getCardClass and getPortDescription dereference it, so the
	 * setter must not be given null.
	 */
	private CardDescription cardDescription = new CardDescription();

	@Override
	public void setCardContext(CardContext cardContext) {
		this.cardContext = cardContext;
	}

	@Override
	public CardDescription getCardDescription() {
		return cardDescription;
	}

	public void setCardDescription(CardDescription cardDescription) {
		this.cardDescription = cardDescription;
	}

	@Override
	public CardClass getCardClass() {
		return cardDescription.getCardClass();
	}

	public PortsDescription getPortDescription() {
		return cardDescription.getPortsDescription();
	}

	public boolean followsHeirarchialPortNamingScheme() {
		return false;
	}

	/**
	 * Yields no time slot structure: returns null whatever ports, units and rates are passed.
	 */
	public String getOduStructTimeSlot(String physicalPortName, String physicalPortSignalType, List<Short> lowGranOduPortUnits,
			short highGranOdujPortUnit, LayerRate highGranOdujPortRate) {
		return null;
	}

	/**
	 * Undo returns the given structure string unchanged.
	 */
	public String getOduStructTimeSlotUndo(String physicalPortName, String physicalPortSignalType, String oduStructTimeSlot) {
		return oduStructTimeSlot;
	}

	/**
	 * The network time slot range is returned unchanged and serves as the structure string.
	 */
	public String mapNetworkValueToOduStructTimeSlot(String physicalPortName, String physicalPortSignalType, String timeSlotRange,
			short highGranOdujPortUnit, LayerRate highGranOdujPortRate) {
		return timeSlotRange;
	}

	/**
	 * Returns null for any input, so callers get no parsed tuple from this class.
	 */
	public TimeSlotStructTuple parseOduStructTimeSlot(String oduStructString) {
		return null;
	}
}

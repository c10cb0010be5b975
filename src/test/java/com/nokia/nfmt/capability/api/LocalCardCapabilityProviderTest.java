/*
 * Tests LocalCardCapabilityProvider with the catalogue and device capability providers mocked. The
 * card lists come from pack strings of the form model.card.version, and the catalogue answer
 * decides which packs survive. The last test checks when a card's description gets the capability
 * text of its device.
 */
package com.nokia.nfmt.capability.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.nokia.nfmt.capability.device.model.DeviceCapability;
import com.nokia.nfmt.capability.device.model.DeviceContext;
import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.intfc.CardCapabilityProvider;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.intfc.DeviceCapabilityProvider;
import com.nokia.nfmt.capability.model.CardContext;
import com.nokia.nfmt.capability.model.CardContextBuilder;
import com.nokia.nfmt.capability.model.CardInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LocalCardCapabilityProviderTest {

	private final CardCapabilityProvider nfmtProvider = mock(CardCapabilityProvider.class);
	private final DeviceCapabilityProvider deviceCapProvider = mock(DeviceCapabilityProvider.class);
	/**
	 * The provider is built with new rather than by Spring, so both collaborators are wired by
	 * hand in setUp.
	 */
	private final LocalCardCapabilityProvider provider = new LocalCardCapabilityProvider();

	/** The catalogue answers for every pack with a card of the class and capacity given here by card and version. */
	@BeforeEach
	void setUp() throws Exception {
		provider.setNfmtCardCapProvider(nfmtProvider);
		provider.deviceCapProvider = deviceCapProvider;
		when(nfmtProvider.getCardStaticCapability(any())).thenAnswer(inv -> {
			CardContext ctx = inv.getArgument(0);
			// Answers are keyed by card and version. NOCLASS has no class, CHM6 23.6 has no
			// capacity, MISSING has no capability, and any other pack gets a
			// PhotonicAggregatingTransponder of 40.
			switch (ctx.getCard() + "/" + ctx.getVersion()) {
			case "NOCLASS/1.0":
				return card(null, 10);
			case "CHM6/23.6":
				return card(CardClass.Beyond100GSwitchponder, null);
			case "CHM6/24.6":
				return card(CardClass.Beyond100GSwitchponder, 800);
			case "CHM6/25.6":
				return card(CardClass.Beyond100GSwitchponder, 900);
			case "MISSING/1.0":
				return null;
			default:
				return card(CardClass.PhotonicAggregatingTransponder, 40);
			}
		});
	}

	/**
	 * Builds a bare capability whose description holds only the given class and capacity; either
	 * may be null.
	 */
	private static CardStaticCapability card(CardClass cardClass, Integer capacity) {
		CardStaticCapabilityImpl cap = new CardStaticCapabilityImpl();
		cap.getCardDescription().setCardClass(cardClass);
		cap.getCardDescription().setCardCapacity(capacity);
		return cap;
	}

	@Test
	void allSupportedCardsKeyedByCardNameFirstCapacityWinsUnlessNull() {
		// The version may be quoted, as in "23.6". A pack without dots, as well as packs of other
		// models, are part of the input.
		when(nfmtProvider.getListOfPacksFromMetadata()).thenReturn(Arrays.asList("1830PSS.CHM6.\"23.6\"", "1830PSS.CHM6.24.6",
				"1830PSS.CHM6.25.6", "1830PSS.NOCLASS.1.0", "1830PSS.MISSING.1.0", "nodots", "NetconfNE.11QPA4.9.0"));

		Map<String, CardInfo> cards = provider.getAllSupportedCards();

		// Only two keys remain. NOCLASS drops out for its null class, MISSING for its null
		// capability, and "nodots" because it does not split into three parts.
		assertEquals(List.of("11QPA4", "CHM6"), List.copyOf(new TreeMap<>(cards).keySet()));
		// CHM6 23.6 has a null capacity, so the first non-null value, 800 from 24.6, is kept, and
		// the 900 of 25.6 does not replace it.
		assertEquals(800, cards.get("CHM6").getCardCapacity());
		// Packs of any model count here, so the NetconfNE card 11QPA4 is included.
		assertEquals(CardClass.PhotonicAggregatingTransponder, cards.get("11QPA4").getCardClass());
	}

	@Test
	void cardsByModelAndVersionKeepTheModelsPacksUpToTheNeVersion() {
		when(nfmtProvider.getListOfPacksFromMetadata()).thenReturn(Arrays.asList("1830PSS.11QPA4.9.2", "1830PSS.20P200.\"10.0\"",
				"1830PSS.CHM6.23.6", "NetconfNE.DFC12.1.0", "1830PSS.MISSING.1.0"));

		// For 1830PSS at 10.0, 11QPA4 at 9.2 and 20P200 at "10.0" are kept, while CHM6 at 23.6 is
		// above the NE version. The NetconfNE pack belongs to another model, and MISSING has no
		// capability.
		assertEquals(List.of("11QPA4", "20P200"), List.copyOf(new TreeMap<>(provider.getAllCardsByNeModelAndVersion("1830PSS", "10.0")).keySet()));
		// With model NetconfNE and version 1.0, only DFC12 matches.
		assertEquals(List.of("DFC12"), List.copyOf(provider.getCardStaticCapabilityMapByModelVersionAndPacks("NetconfNE", "1.0",
				nfmtProvider.getListOfPacksFromMetadata()).keySet()));
	}

	@Test
	void cardStaticCapabilityGetsTheDeviceCapabilityOfItsDevice() throws Exception {
		DeviceContext deviceContext = new DeviceContext("hash1", "1830PSS-23.6");
		DeviceCapability deviceCap = new DeviceCapability();
		deviceCap.setContentFromDb("<capability/>");
		when(deviceCapProvider.getDeviceCapability(deviceContext)).thenReturn(deviceCap);
		CardContext ctx = new CardContextBuilder().setModel("1830PSS").setVersion("9.0").setCard("11QPA4").setDeviceContext(deviceContext)
				.createCardContext();

		CardStaticCapability cap = provider.getCardStaticCapability(ctx);

		// The capability content read from the database goes into both the config and the document
		// of the ports description.
		assertEquals("<capability/>", cap.getCardDescription().getPortsDescription().getDeviceCapabilityConfig());
		assertEquals("<capability/>", cap.getCardDescription().getPortsDescription().getDeviceCapabilityDocument());
		// A card the catalogue lacks gives null, even with a device context present.
		assertNull(provider.getCardStaticCapability(new CardContextBuilder().setModel("1830PSS").setVersion("1.0").setCard("MISSING")
				.setDeviceContext(deviceContext).createCardContext()));
		provider.getCardStaticCapability(new CardContextBuilder().setModel("1830PSS").setVersion("9.0").setCard("11QPA4").createCardContext());
		// verify expects exactly one lookup. Of the three calls, only the first one, a found card
		// that has a device context, fetches the device capability.
		verify(deviceCapProvider).getDeviceCapability(any());
	}
}

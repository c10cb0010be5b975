/*
 * Starts the whole application on a random port and moves one capability row through its states
 * with the local device capability listener. After each step it checks what the local device and
 * card capability providers read back. A second test checks the card lists that start-up fills
 * from the card catalogue.
 */
package com.nokia.nfmt.capability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nokia.nfmt.capability.api.LocalDeviceCapabilityProvider;
import com.nokia.nfmt.capability.device.dao.enums.ObjectState;
import com.nokia.nfmt.capability.device.dao.enums.ObjectType;
import com.nokia.nfmt.capability.device.model.DeviceCapability;
import com.nokia.nfmt.capability.device.model.DeviceContext;
import com.nokia.nfmt.capability.intfc.CardCapabilityProvider;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.intfc.DeviceCapabilityListener;
import com.nokia.nfmt.capability.model.CardContextBuilder;
import com.nokia.nrct.tapi.NrctTapiApplication;
import com.nokia.nrct.tapi.common.utils.TapiCommonGetCardTypes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;

/**
 * The full context is needed because the listener and both providers are real beans, and each
 * assertion reads back through a provider what the listener wrote.
 */
@SpringBootTest(classes = NrctTapiApplication.class, webEnvironment = WebEnvironment.RANDOM_PORT)
class CapabilityJobsTest {

	@Autowired
	@Qualifier("localDeviceCapabilityListener")
	private DeviceCapabilityListener listener;

	@Autowired
	@Qualifier("localDeviceCapabilityProvider")
	private LocalDeviceCapabilityProvider deviceCapProvider;

	@Autowired
	@Qualifier("localCardCapabilityProvider")
	private CardCapabilityProvider cardCapProvider;

	@Test
	void listenerWritesTheRowsThatTheProvidersRead(@TempDir Path dir) throws Exception {
		// The content of this file is what the listener must later store. The test never sets dc's
		// contents itself.
		Path file = Files.writeString(dir.resolve("capability.xml"), "<capability/>");
		DeviceCapability dc = new DeviceCapability();
		dc.setObjectType(ObjectType.DEVICE_CAPABILITY);
		dc.setObjectInstanceType("1830PSS-23.6");
		// A random hash keeps this row apart from rows already in the database, so the first check
		// can expect no match.
		dc.setHashRef(UUID.randomUUID().toString());
		dc.setObjectState(ObjectState.INIT);
		dc.setSource(file.toString());
		DeviceContext ctx = new DeviceContext(dc.getHashRef(), dc.getObjectInstanceType());
		assertFalse(deviceCapProvider.deviceCapabilityHashExists(ctx));

		// A hash change only creates the row. The row then exists, but its content read from the
		// database is still null.
		listener.handleDeviceCapabilityHashChange(dc);
		assertTrue(deviceCapProvider.deviceCapabilityHashExists(ctx));
		assertNull(deviceCapProvider.getDeviceCapability(ctx).getContentFromDbAsDocument());

		dc.setObjectState(ObjectState.UPLOADED);
		// The stored content equals the file text although dc's contents were never set here, so
		// it comes from the file named by source.
		listener.handleContentsOfDeviceCapabilityHash(dc);
		DeviceCapability read = deviceCapProvider.getDeviceCapability(ctx);
		assertEquals(ObjectState.UPLOADED, read.getObjectState());
		assertEquals("<capability/>", read.getContentFromDbAsDocument());

		dc.setObjectState(ObjectState.UPLOAD_FAILED);
		// The failure handler changes only the state of the existing row, and the hash is still
		// listed among the hashes of its type.
		listener.handleDeviceCapabilityUploadFailure(dc);
		assertEquals(ObjectState.UPLOAD_FAILED, deviceCapProvider.getDeviceCapability(ctx).getObjectState());
		assertTrue(deviceCapProvider.getAllDeviceCapabilityHashesOfType(ObjectType.DEVICE_CAPABILITY).contains(dc.getHashRef()));

		// A card built on the same device context gets the stored capability text as its device
		// capability config.
		CardStaticCapability cardCap = cardCapProvider.getCardStaticCapability(
				new CardContextBuilder().setModel("1830PSS").setVersion("23.6").setCard("CHM6").setDeviceContext(ctx).createCardContext());
		assertEquals("<capability/>", cardCap.getCardDescription().getPortsDescription().getDeviceCapabilityConfig());
	}

	@Test
	void cardListsAreFilledAtStartFromTheCatalogue() {
		// No setup runs before these reads, so the static lists and maps must already be filled
		// when the context starts.
		assertTrue(TapiCommonGetCardTypes.getOTCardList.containsAll(List.of("CHM6", "11QPA4", "20P200")));
		assertEquals("Beyond100GSwitchponder", TapiCommonGetCardTypes.getAllCardsMap.get("CHM6"));
		assertEquals(40, TapiCommonGetCardTypes.cardCapacityMap.get("11QPA4B").getCardCapacity());
		assertTrue(TapiCommonGetCardTypes.getExcludedCardList.contains("11OPE8"));
		// Besides the card names, the lists hold excluded cards and the equipment attribute names,
		// such as actualtype.
		assertTrue(TapiCommonGetCardTypes.getEquipmentAttributeList.contains("actualtype"));
	}
}

/*
 * Checks what the equipment service returns for the test network after a full equipment sync.
 * Before each test the sync runs, and the device, equipment and access port UUIDs it wrote are
 * read back from the mapper tables, keyed by network identifier. The service's answers are then
 * compared with those UUIDs and with names and states from the network rows. Lookups of equipment
 * and ports go by a device UUID plus a child UUID, and a child of another device is rejected. Two
 * tests change attribute rows after the sync, and their changes show up in what the service
 * returns.
 */
package com.nokia.nrct.tapi.equipment.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.nokia.nrct.tapi.NfmtNetworkTest;
import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.equipment.sync.service.TapiEquipmentSyncService;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;
import com.nokia.nrct.tapi.model.model.TapiEquipmentAccessPort;
import com.nokia.nrct.tapi.model.model.TapiEquipmentDevice;
import com.nokia.nrct.tapi.model.model.TapiEquipmentEquipment;
import com.nokia.nrct.tapi.model.model.TapiEquipmentHolder;
import com.nokia.nrct.tapi.model.model.proprietary.TapiSyncType;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The physical context, its devices, equipment and access ports as the equipment sync maps the test network.
 */
class TapiEquipmentServiceTest extends NfmtNetworkTest {

	/**
	 * The default depth, used for every lookup in this class.
	 */
	private static final TapiObjectDepthEnumType DEPTH = TapiObjectDepthEnumType.DEPTH_DEFAULT;

	@Autowired
	private TapiEquipmentSyncService tapiEquipmentSyncService;

	@Autowired
	private TapiEquipmentService tapiEquipmentService;

	private Map<String, String> devices;
	private Map<String, String> equipment;
	private Map<String, String> accessPorts;

	/**
	 * Runs again before each test so every test starts from a freshly synced mapping; the maps
	 * must be read after the sync because the UUIDs only exist once it has written them.
	 */
	@BeforeEach
	void sync() {
		// A null network element id syncs every element: both devices, 101 and 102, are mapped.
		tapiEquipmentSyncService.performTapiEquipmentSync(TapiSyncType.FULL_SYNC, null);
		devices = column("TAPI_DEVICE_UUID_FDN_MAPPER", "uuid");
		equipment = column("TAPI_EQUIPMENT_UUID_FDN_MAPPER", "uuid");
		accessPorts = column("TAPI_ACCESS_PORT_UUID_FDN_MAPPER", "uuid");
	}

	/**
	 * Returns the value of the first entry whose value name is aInName, or null if there is none;
	 * aInName must not be null because equals is called on it.
	 */
	private static String value(List<TapiCommonNameAndValue> aInNames, String aInName) {
		return aInNames.stream().filter(n -> aInName.equals(n.getValueName())).map(TapiCommonNameAndValue::getValue).findFirst().orElse(null);
	}

	/**
	 * Collects into a set, so the order of the equipment list and repeated names don't count; an
	 * equipment without an EQUIPMENT_NAME entry adds null.
	 */
	private static Set<String> equipmentNames(TapiEquipmentDevice aInDevice) {
		return aInDevice.getEquipment().stream().map(e -> value(e.getName(), "EQUIPMENT_NAME")).collect(Collectors.toSet());
	}

	/**
	 * toMap throws on a repeated UUID, so this also checks that no device is listed twice.
	 */
	@Test
	void physicalContextHoldsEachDeviceWithItsEquipmentAndAccessPorts() {
		Map<String, TapiEquipmentDevice> lDevices = tapiEquipmentService.getTapiEquipmentPhysicalContext(DEPTH, null).getDevice().stream()
				.collect(Collectors.toMap(TapiEquipmentDevice::getUuid, d -> d));

		assertEquals(Set.copyOf(devices.values()), lDevices.keySet());
		// Device 102 holds a shelf and one card, and the card carries both of its access ports.
		TapiEquipmentDevice lNeB = lDevices.get(devices.get("102"));
		assertEquals("NE-B", value(lNeB.getName(), "NE_NAME"));
		assertEquals(Set.of("SHELF-1", "11DPM12-1-3"), equipmentNames(lNeB));
		assertEquals(Set.of(accessPorts.get("3201"), accessPorts.get("3202")),
				lNeB.getAccessPort().stream().map(TapiEquipmentAccessPort::getUuid).collect(Collectors.toSet()));
	}

	@Test
	void deviceUuidsAreThoseOfTheMappedDevices() {
		// The device list holds exactly the mapped device UUIDs, no more and no fewer.
		assertEquals(Set.copyOf(devices.values()), tapiEquipmentService.getTapiEquipmentDeviceUuids().getDevice().stream()
				.map(TapiEquipmentDevice::getUuid).collect(Collectors.toSet()));
	}

	@Test
	void deviceShowsItsNetworkElementEquipmentAndAccessPorts() {
		// Device 101 is expected with its shelf, the card 20AN80-1-2 and the pluggable
		// 20AN80-1-2-17, and with ports 3101 and 3102.
		TapiEquipmentDevice lDevice = tapiEquipmentService.getTapiEquipmentDevice(devices.get("101"), DEPTH);

		assertEquals("NE-A", value(lDevice.getName(), "NE_NAME"));
		assertEquals("ENABLED", value(lDevice.getName(), "operational-state"));
		assertEquals("UNLOCKED", value(lDevice.getName(), "administrative-state"));
		assertEquals(Set.of("SHELF-1", "20AN80-1-2", "20AN80-1-2-17"), equipmentNames(lDevice));
		assertEquals(Set.of(accessPorts.get("3101"), accessPorts.get("3102")),
				lDevice.getAccessPort().stream().map(TapiEquipmentAccessPort::getUuid).collect(Collectors.toSet()));
	}

	@Test
	void equipmentShowsItsHoldersAndWhatOccupiesThem() {
		// Card 1102 has two holders: 20AN80-1-2-17 is occupied by the pluggable 1103, and
		// 20AN80-1-2-1 is empty, so its occupying FRU is null.
		TapiEquipmentEquipment lCard = tapiEquipmentService.getTapiEquipment(devices.get("101"), equipment.get("1102"), DEPTH);

		assertEquals("20AN80-1-2", value(lCard.getName(), "EQUIPMENT_NAME"));
		assertEquals("EQUIPMENT_CATEGORY_CIRCUIT_PACK", lCard.getCategory());
		Map<String, TapiEquipmentHolder> lHolders = lCard.getContainedHolder().stream()
				.collect(Collectors.toMap(h -> value(h.getName(), "HOLDER_NAME"), h -> h));
		assertEquals(Set.of("20AN80-1-2-17", "20AN80-1-2-1"), lHolders.keySet());
		assertEquals(equipment.get("1103"), lHolders.get("20AN80-1-2-17").getOccupyingFru().getEquipmentUuid());
		assertNull(lHolders.get("20AN80-1-2-1").getOccupyingFru());
	}

	@Test
	void equipmentWithoutAttributesIsStillShown() {
		// Removes every attribute row of card 1202 after the sync; the card must still be listed
		// and must still answer by UUID with its name.
		jdbcTemplate.update("delete from SNA_EQUIPATTRIBUTE where equipid = 1202");

		TapiEquipmentDevice lNeB = tapiEquipmentService.getTapiEquipmentPhysicalContext(DEPTH, null).getDevice().stream()
				.filter(d -> devices.get("102").equals(d.getUuid())).findFirst().orElseThrow();
		assertEquals(Set.of("SHELF-1", "11DPM12-1-3"), equipmentNames(lNeB));
		assertEquals("11DPM12-1-3", value(tapiEquipmentService.getTapiEquipment(devices.get("102"), equipment.get("1202"), DEPTH).getName(),
				"EQUIPMENT_NAME"));
	}

	@Test
	void manufactureDateIsGivenInTwentyFourHourTime() {
		// The six-digit card date is inserted after the sync; the service expands it to a
		// fourteen-digit timestamp with a tenths digit and a +0000 offset, and with a time part of
		// 000000.
		jdbcTemplate.update("insert into SNA_EQUIPATTRIBUTE (equipid, attributename, attributevalue) values (1102, 'tnCardDate', '240115')");

		TapiEquipmentEquipment lCard = tapiEquipmentService.getTapiEquipment(devices.get("101"), equipment.get("1102"), DEPTH);

		assertEquals("20240115000000.0+0000", lCard.getActualEquipment().getCommonActualProperties().getManufactureDate());
	}

	@Test
	void accessPortShowsTheEquipmentOfItsConnectorPin() {
		// Port 3101 carries the name of the pluggable it sits in, and its first connector pin
		// points to that pluggable, equipment 1103.
		TapiEquipmentAccessPort lPort = tapiEquipmentService.getTapiEquipmentAccessPort(devices.get("101"), accessPorts.get("3101"), DEPTH);

		assertEquals("20AN80-1-2-17", value(lPort.getName(), "PORT_NAME"));
		assertEquals(equipment.get("1103"), lPort.getConnectorPin().get(0).getEquipmentUuid());
	}

	@Test
	void uuidsOfAnotherDeviceAreRejected() {
		// Pairs device 102 with equipment and a port of device 101; both lookups must fail with
		// InvalidUuidException instead of returning the object.
		assertThrows(InvalidUuidException.class,
				() -> tapiEquipmentService.getTapiEquipment(devices.get("102"), equipment.get("1102"), DEPTH));
		assertThrows(InvalidUuidException.class,
				() -> tapiEquipmentService.getTapiEquipmentAccessPort(devices.get("102"), accessPorts.get("3101"), DEPTH));
	}
}

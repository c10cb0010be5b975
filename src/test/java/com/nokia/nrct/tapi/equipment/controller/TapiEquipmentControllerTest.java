/*
 * Checks the physical context routes against the mapper rows that a full equipment sync writes.
 * Before each test the sync runs over the whole network, and the device, equipment and access port
 * uuids are read from their mapper tables, keyed as the tests read them by network element,
 * equipment or tp id. The helpers then compare the JSON answers with those uuids, sorting uuid
 * lists so the order of the answer doesn't matter.
 */
package com.nokia.nrct.tapi.equipment.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.nrct.tapi.TapiRouteTest;
import com.nokia.nrct.tapi.equipment.sync.service.TapiEquipmentSyncService;
import com.nokia.nrct.tapi.model.model.proprietary.TapiSyncType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The routes of the physical context, on the test network after the equipment sync.
 */
class TapiEquipmentControllerTest extends TapiRouteTest {

	private static final String PHYSICAL_CONTEXT = "/restconf/data/tapi-common:context/tapi-equipment:physical-context";

	@Autowired
	private TapiEquipmentSyncService tapiEquipmentSyncService;

	private Map<String, String> devices;
	private Map<String, String> equipment;
	private Map<String, String> accessPorts;

	@BeforeEach
	void sync() {
		// FULL_SYNC with a null second argument maps every network element; the three maps are
		// read after it because the sync writes the uuids they hold.
		tapiEquipmentSyncService.performTapiEquipmentSync(TapiSyncType.FULL_SYNC, null);
		devices = column("TAPI_DEVICE_UUID_FDN_MAPPER", "uuid");
		equipment = column("TAPI_EQUIPMENT_UUID_FDN_MAPPER", "uuid");
		accessPorts = column("TAPI_ACCESS_PORT_UUID_FDN_MAPPER", "uuid");
	}

	private static String name(JsonNode aInObject, String aInValueName) {
		// Returns the value of the first name entry with the given value-name, or null when no
		// entry has it.
		return StreamSupport.stream(aInObject.path("name").spliterator(), false)
				.filter(n -> aInValueName.equals(n.path("value-name").asText())).map(n -> n.path("value").asText())
				.findFirst().orElse(null);
	}

	private static List<String> uuids(JsonNode aInList) {
		return StreamSupport.stream(aInList.spliterator(), false).map(n -> n.path("uuid").asText()).sorted().toList();
	}

	private static List<String> fieldNames(JsonNode aInObject) {
		List<String> lNames = new ArrayList<>();
		aInObject.fieldNames().forEachRemaining(lNames::add);
		return lNames;
	}

	@Test
	void physicalContextListsEachDeviceOnceUnderItsModuleName() throws Exception {
		get(PHYSICAL_CONTEXT);
		// Only the second answer is checked, and uuids keeps duplicates, so a device that appears
		// twice on a repeated request fails the comparison.
		JsonNode lAnswer = get(PHYSICAL_CONTEXT);

		// The answer is wrapped in one field named with the module prefix, and that field holds
		// only the device list.
		assertEquals(List.of("tapi-equipment:physical-context"), fieldNames(lAnswer));
		JsonNode lContext = lAnswer.path("tapi-equipment:physical-context");
		assertEquals(List.of("device"), fieldNames(lContext));
		assertEquals(devices.values().stream().sorted().toList(), uuids(lContext.path("device")));
	}

	@Test
	void physicalContextFieldsKeepOnlyTheNamedAttributes() throws Exception {
		// fields=device(name) strips each device down to its name list, which still holds NE_NAME.
		JsonNode lDevices = get(PHYSICAL_CONTEXT + "?fields=device(name)").path("tapi-equipment:physical-context").path("device");

		lDevices.forEach(d -> assertEquals(List.of("name"), fieldNames(d)));
		assertEquals(Set.of("NE-A", "NE-B"),
				StreamSupport.stream(lDevices.spliterator(), false).map(d -> name(d, "NE_NAME")).collect(Collectors.toSet()));
	}

	@Test
	void deviceUuidsAreThoseOfTheMappedDevices() throws Exception {
		JsonNode lDevices = get(PHYSICAL_CONTEXT + "/device").path("tapi-equipment:physical-context").path("device");

		assertEquals(devices.values().stream().sorted().toList(), uuids(lDevices));
		// Without parameters the device list route gives only each device's uuid.
		lDevices.forEach(d -> assertEquals(List.of("uuid"), fieldNames(d)));
	}

	@Test
	void deviceListHoldsTheDevicesAsked() throws Exception {
		// The uuid query picks device 102 alone, and with depth=3 the answer includes its
		// access-port list.
		JsonNode lDevices = get(PHYSICAL_CONTEXT + "/device?uuid=" + devices.get("102") + "&depth=3")
				.path("tapi-equipment:physical-context").path("device");

		assertEquals(List.of(devices.get("102")), uuids(lDevices));
		assertEquals("NE-B", name(lDevices.get(0), "NE_NAME"));
		// The access ports of NE-B are those of tps 3201 and 3202.
		assertEquals(List.of(accessPorts.get("3201"), accessPorts.get("3202")).stream().sorted().toList(),
				uuids(lDevices.get(0).path("access-port")));
	}

	@Test
	void deviceShowsItsNetworkElementAndAccessPorts() throws Exception {
		JsonNode lDevice = get(PHYSICAL_CONTEXT + "/device=" + devices.get("101"));

		assertEquals(devices.get("101"), lDevice.path("uuid").asText());
		assertEquals("NE-A", name(lDevice, "NE_NAME"));
		assertEquals(List.of(accessPorts.get("3101"), accessPorts.get("3102")).stream().sorted().toList(),
				uuids(lDevice.path("access-port")));
		// A missing node also has size 0, so this passes whether the equipment field is absent or
		// an empty list at depth 1.
		assertEquals(0, get(PHYSICAL_CONTEXT + "/device=" + devices.get("101") + "?depth=1").path("equipment").size());
	}

	@Test
	void equipmentAnswersUnderItsDevice() throws Exception {
		// The equipment route also needs the owning device's uuid in its path; equipment 1102 is
		// the 20AN80 card of NE-A.
		JsonNode lCard = get(PHYSICAL_CONTEXT + "/device=" + devices.get("101") + "/equipment=" + equipment.get("1102"));

		assertEquals(equipment.get("1102"), lCard.path("uuid").asText());
		assertEquals("20AN80-1-2", name(lCard, "EQUIPMENT_NAME"));
		// isEmpty is true for a missing node, so this asserts that the card lists at least one
		// contained holder.
		assertFalse(lCard.path("contained-holder").isEmpty());
	}

	@Test
	void accessPortAnswersUnderItsDevice() throws Exception {
		JsonNode lPort = get(PHYSICAL_CONTEXT + "/device=" + devices.get("101") + "/access-port=" + accessPorts.get("3101"));

		assertEquals(accessPorts.get("3101"), lPort.path("uuid").asText());
		assertEquals("20AN80-1-2-17", name(lPort, "PORT_NAME"));
		// The first connector pin of port 3101 names the uuid that the mapper gave equipment 1103.
		assertEquals(equipment.get("1103"), lPort.path("connector-pin").path(0).path("equipment-uuid").asText());
	}
}

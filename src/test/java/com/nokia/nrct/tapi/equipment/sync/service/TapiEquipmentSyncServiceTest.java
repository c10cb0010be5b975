/*
 * Checks the rows the equipment sync writes into the device, equipment, holder and access port
 * mapper tables, keyed by the network identifier of each element. After a full sync the parent and
 * reference columns link the tables to each other through their UUIDs. Further tests cover a sync
 * over rows that already exist, a pluggable taken out, a network element deleted from the network
 * tables, and a sync limited to one element. Each test reads the tables through column, which maps
 * row identifier to the named column.
 */
package com.nokia.nrct.tapi.equipment.sync.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.nokia.nrct.tapi.NfmtNetworkTest;
import com.nokia.nrct.tapi.model.model.proprietary.TapiSyncType;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The equipment sync: NFM-T's network elements, equipment and ports become device, equipment, holder and access port
 * mapper rows.
 */
class TapiEquipmentSyncServiceTest extends NfmtNetworkTest {

	/**
	 * The mapper table names, passed to column and used in the insert statements.
	 */
	private static final String DEVICE = "TAPI_DEVICE_UUID_FDN_MAPPER";
	private static final String EQUIPMENT = "TAPI_EQUIPMENT_UUID_FDN_MAPPER";
	private static final String HOLDER = "TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER";
	private static final String ACCESS_PORT = "TAPI_ACCESS_PORT_UUID_FDN_MAPPER";

	@Autowired
	private TapiEquipmentSyncService tapiEquipmentSyncService;

	/**
	 * Syncs all network elements, since the network element id is null.
	 */
	private void sync() {
		tapiEquipmentSyncService.performTapiEquipmentSync(TapiSyncType.FULL_SYNC, null);
	}

	@Test
	void fullSyncMapsDevicesEquipmentHoldersAndAccessPorts() {
		sync();

		// the external network is no device, the layer-2 card no equipment
		assertEquals(Map.of("101", "1-101", "102", "1-102"), column(DEVICE, "uuidIdentifier"));
		// Identifier 1103 is both equipment and holder, because the pluggable is the equipment
		// that fills its own cage.
		assertEquals(Map.of("1100", "SHELF-1", "1102", "20AN80-1-2", "1103", "20AN80-1-2-17", "1200", "SHELF-1", "1202", "11DPM12-1-3"),
				column(EQUIPMENT, "equipName"));
		assertEquals(Map.of("1101", "SLOT-1-2", "1103", "20AN80-1-2-17", "1104", "20AN80-1-2-1", "1105", "SLOT-1-4", "1201", "SLOT-1-3"),
				column(HOLDER, "equipName"));
		Map<String, String> lDevices = column(DEVICE, "uuid");
		Map<String, String> lEquipment = column(EQUIPMENT, "uuid");
		// The pluggable's parent is the device UUID, not the UUID of its card.
		assertEquals(lDevices.get("101"), column(EQUIPMENT, "parentUuid").get("1103"));
		Map<String, String> lHolderParents = column(HOLDER, "parentUuid");
		assertEquals(lEquipment.get("1100"), lHolderParents.get("1101"));
		assertEquals(lEquipment.get("1102"), lHolderParents.get("1104"));
		// a port refers to the pluggable in it, else to its card
		assertEquals(Map.of("3101", lEquipment.get("1103"), "3102", lEquipment.get("1102"), "3201", lEquipment.get("1202"),
				"3202", lEquipment.get("1202")), column(ACCESS_PORT, "equipmentRef"));
		assertEquals(lDevices.get("102"), column(ACCESS_PORT, "parentUuid").get("3202"));
	}

	@Test
	void resyncKeepsUuidsAndFillsMissingUuidIdentifiers() {
		// Rows that already exist before the sync, inserted by NOTIFICATION and without a
		// uuidIdentifier.
		jdbcTemplate.update("insert into " + DEVICE + " (\"IDENTIFIER\", uuid, insertedBy) values ('101', 'dev-a', 'NOTIFICATION')");
		jdbcTemplate.update("insert into " + EQUIPMENT + " (\"IDENTIFIER\", uuid, parentUuid, equipName, insertedBy)"
				+ " values ('1102', 'card-a', 'dev-a', '20AN80-1-2', 'NOTIFICATION')");
		jdbcTemplate.update("insert into " + HOLDER + " (\"IDENTIFIER\", uuid, parentUuid, equipName, insertedBy)"
				+ " values ('1104', 'port-cage-a', 'card-a', '20AN80-1-2-1', 'NOTIFICATION')");
		jdbcTemplate.update("insert into " + ACCESS_PORT + " (\"IDENTIFIER\", uuid, parentUuid, equipmentRef, insertedBy)"
				+ " values ('3102', 'port-a', 'dev-a', 'card-a', 'NOTIFICATION')");

		sync();

		// The sync keeps the existing uuid and insertedBy. It fills uuidIdentifier as "1-" plus
		// the identifier for devices, equipment and holders, so 1102 gives "1-1102", while an
		// access port gets its bare identifier, 3102.
		assertEquals("dev-a", column(DEVICE, "uuid").get("101"));
		assertEquals("1-101", column(DEVICE, "uuidIdentifier").get("101"));
		assertEquals("NOTIFICATION", column(DEVICE, "insertedBy").get("101"));
		assertEquals("card-a", column(EQUIPMENT, "uuid").get("1102"));
		assertEquals("1-1102", column(EQUIPMENT, "uuidIdentifier").get("1102"));
		assertEquals("port-cage-a", column(HOLDER, "uuid").get("1104"));
		assertEquals("1-1104", column(HOLDER, "uuidIdentifier").get("1104"));
		assertEquals("port-a", column(ACCESS_PORT, "uuid").get("3102"));
		assertEquals("3102", column(ACCESS_PORT, "uuidIdentifier").get("3102"));
	}

	@Test
	void unpluggedPluggableIsRemovedAndItsPortRefersToTheCard() {
		sync();
		Map<String, String> lPorts = column(ACCESS_PORT, "uuid");
		String lHolder = column(HOLDER, "uuid").get("1103");

		// Marks pluggable 1103 as unplugged and not provisioned, then syncs again.
		jdbcTemplate.update("update SNA_EQUIPATTRIBUTE set attributevalue = 'UNPLUGGED' where equipid = 1103 and attributename = 'actualtype'");
		jdbcTemplate.update("update SNA_EQUIPATTRIBUTE set attributevalue = 'NOTAPPL' where equipid = 1103 and attributename = 'provisionedtype'");
		sync();

		// The equipment row of 1103 goes, but its holder row stays with the same UUID, the port
		// UUIDs don't change, and port 3101 now refers to card 1102.
		assertFalse(column(EQUIPMENT, "uuid").containsKey("1103"));
		assertEquals(lHolder, column(HOLDER, "uuid").get("1103"));
		assertEquals(lPorts, column(ACCESS_PORT, "uuid"));
		assertEquals(column(EQUIPMENT, "uuid").get("1102"), column(ACCESS_PORT, "equipmentRef").get("3101"));
	}

	@Test
	void networkElementGoneFromNfmtLosesItsMapperRows() {
		sync();
		Map<String, String> lEquipment = column(EQUIPMENT, "uuid");

		// Removes network element 102 from the element, equipment and TP tables; its TP rows carry
		// the neid 1002.
		jdbcTemplate.update("delete from ASON_NE where neid = 102");
		jdbcTemplate.update("delete from SNA_EQUIPMENT where neid = 102");
		jdbcTemplate.update("delete from TP where neid = 1002");
		sync();

		assertEquals(Set.of("101"), column(DEVICE, "uuid").keySet());
		// Only 1200 and 1202 leave the equipment table; the UUIDs of element 101's equipment are
		// the same as after the first sync.
		lEquipment.keySet().removeAll(Set.of("1200", "1202"));
		assertEquals(lEquipment, column(EQUIPMENT, "uuid"));
		// Holder 1201, the slot on element 102, is gone, and so are ports 3201 and 3202.
		assertEquals(Set.of("1101", "1103", "1104", "1105"), column(HOLDER, "uuid").keySet());
		assertEquals(Set.of("3101", "3102"), column(ACCESS_PORT, "uuid").keySet());
	}

	@Test
	void syncOfOneNetworkElementMapsItsEquipmentAndPorts() {
		// A sync limited to element 102 still maps both devices, but it maps only the equipment,
		// holders and ports of 102.
		tapiEquipmentSyncService.performTapiEquipmentSync(TapiSyncType.FULL_SYNC, "102");

		assertEquals(Set.of("101", "102"), column(DEVICE, "uuid").keySet());
		assertEquals(Map.of("1200", "102", "1202", "102"), column(EQUIPMENT, "ne_id"));
		assertEquals(Map.of("1201", "SLOT-1-3"), column(HOLDER, "equipName"));
		assertEquals(Set.of("3201", "3202"), column(ACCESS_PORT, "uuid").keySet());
	}
}

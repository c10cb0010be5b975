/*
 * Calls removeStaleEntries directly on the device and access port mapper tables, with rows
 * inserted by hand. It checks that rows whose identifier is not in the given list are deleted, and
 * that a listed identifier without a row adds nothing. The test is not transactional, so the rows
 * it writes are deleted after each test.
 */
package com.nokia.nrct.tapi.equipment.sync.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class TapiEquipmentSyncUtilTest {

	@Autowired
	private TapiEquipmentSyncUtil tapiEquipmentSyncUtil;

	@Autowired
	@Qualifier("primaryJdbcTemplate")
	private JdbcTemplate jdbcTemplate;

	/**
	 * Without this delete, the rows inserted here would stay in the database for later tests in
	 * the same run.
	 */
	@AfterEach
	void removeRows() {
		jdbcTemplate.update("delete from TAPI_DEVICE_UUID_FDN_MAPPER");
		jdbcTemplate.update("delete from TAPI_ACCESS_PORT_UUID_FDN_MAPPER");
	}

	@Test
	void removesTheMapperRowsThatTheSyncDidNotFind() {
		for (String lNeId : List.of("101", "102", "103")) {
			jdbcTemplate.update("insert into TAPI_DEVICE_UUID_FDN_MAPPER (\"IDENTIFIER\", uuid, insertedBy) values (?, ?, 'SYNC')",
					lNeId, "device-" + lNeId);
		}
		for (String lTpId : List.of("7001", "7002")) {
			jdbcTemplate.update("insert into TAPI_ACCESS_PORT_UUID_FDN_MAPPER (\"IDENTIFIER\", uuid, parentUuid, equipmentRef, insertedBy)"
					+ " values (?, ?, 'device-101', 'equipment-1', 'SYNC')", lTpId, "port-" + lTpId);
		}

		// 102 is missing from the list, so its row goes; 104 is listed but has no row, so nothing
		// is added for it; the third argument is null.
		tapiEquipmentSyncUtil.removeStaleEntries(List.of("101", "103", "104"), ElementTypeEnum.DEVICE, null);
		// Of the two port rows, only 7002 is listed, so 7001 is removed.
		tapiEquipmentSyncUtil.removeStaleEntries(List.of("7002"), ElementTypeEnum.ACCESS_PORT, null);

		assertEquals(List.of("101", "103"), jdbcTemplate.queryForList(
				"select \"IDENTIFIER\" from TAPI_DEVICE_UUID_FDN_MAPPER order by \"IDENTIFIER\"", String.class));
		assertEquals(List.of("7002"), jdbcTemplate.queryForList(
				"select \"IDENTIFIER\" from TAPI_ACCESS_PORT_UUID_FDN_MAPPER", String.class));
	}
}

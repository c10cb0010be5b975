/*
 * Writes DEVICECAPABILITY rows in batches: inserts, updates of state alone or of contents with
 * state, and deletes. Each public method pairs a fixed named-parameter SQL statement with one
 * parameter map per list element, built by the shared private helper. It then sends them in a
 * single batchUpdate call on the inherited named template. Updates and deletes locate rows by
 * HASHREF together with OBJECTINSTANCETYPE, and no state is kept between calls.
 */
package com.nokia.nfmt.capability.device.dao.jdbc;

import com.nokia.nfmt.capability.device.dao.AbstractJdbcDao;
import com.nokia.nfmt.capability.device.model.DeviceCapability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;
import org.springframework.stereotype.Component;

/**
 * 
 * Class for writing device capabilities in the DEVICECAPABILITY database
 * table.
 *
 */
@Component("deviceCapabilityWritableJdbcDao")
public class DeviceCapabilityWritableJdbcDao extends AbstractJdbcDao {
	private static final Logger LOG = LoggerFactory.getLogger(DeviceCapabilityWritableJdbcDao.class);

	/**
	 * Creates device capability in the database table
	 * 
	 * @param deviceCapabilityListToCreate
	 *            DeviceCapability list to create
	 */
	public void createDeviceCapability(List<DeviceCapability> deviceCapabilityListToCreate) {
		String sql;
		// CONTENTS is not in the column list, so new rows get whatever default the table gives it;
		// in this class only the contents update writes it.
		sql = "INSERT INTO DEVICECAPABILITY (OBJECTTYPE, OBJECTINSTANCETYPE, HASHREF, OBJECTSTATE, LASTCHANGEDTIME) "
				+ "VALUES (:objectType, :objectInstanceType, :hashRef, :objectState, :lastChangedTime)";

		SqlParameterSource[] batch = createSqlParamSourceBatch(deviceCapabilityListToCreate);
		// count has one entry per list element, in list order, as reported by the driver; SLF4J
		// logs the whole array, e.g. [1, 1], not a total.
		int[] count = getNamedJdbcTemplate().batchUpdate(sql, batch);
		LOG.debug("createDeviceCapability: created {} records", count);
	}


	/**
	 * updates the object state and last changed time of the DeviceCapability
	 * records matching hashRef and objectInstanceType
	 * 
	 * @param deviceCapabilityListToUpdate
	 *            DeviceCapability list to update
	 */
	public void updateObjectState(List<DeviceCapability> deviceCapabilityListToUpdate) {
		String sql;
		// A HASHREF and OBJECTINSTANCETYPE pair with no row gives 0 in count and no exception, and
		// every row matching the pair is updated.
		sql = "UPDATE DEVICECAPABILITY SET OBJECTSTATE = :objectState, LASTCHANGEDTIME = :lastChangedTime "
				+ "WHERE HASHREF = :hashRef AND OBJECTINSTANCETYPE = :objectInstanceType";
		SqlParameterSource[] batch = createSqlParamSourceBatch(deviceCapabilityListToUpdate);
		int[] count = getNamedJdbcTemplate().batchUpdate(sql, batch);
		LOG.debug("updateObjectState: updated {} records", count);
	}

	/**
	 * updates the contents of the DeviceCapability record
	 * (contents, objectState, lastChangedTime in DeviceCapability)
	 * 
	 * @param deviceCapabilityListToUpdate
	 *            DeviceCapability list to update
	 */
	public void updateDeviceCapabilityContentsAndObjectState(List<DeviceCapability> deviceCapabilityListToUpdate) {
		String sql;
		// CONTENTS takes contentFromFile, so callers fill that field first, as the service does by
		// reading the capability files before calling here.
		sql = "UPDATE DEVICECAPABILITY SET CONTENTS = :contentFromFile, OBJECTSTATE = :objectState, LASTCHANGEDTIME = :lastChangedTime "
				+ "WHERE HASHREF = :hashRef AND OBJECTINSTANCETYPE = :objectInstanceType";
		
		SqlParameterSource[] batch = createSqlParamSourceBatch(deviceCapabilityListToUpdate);
		int[] count = getNamedJdbcTemplate().batchUpdate(sql, batch);
		LOG.debug("updateDeviceCapabilityContents: updated {} records", count);
	}

	/**
	 * delete device capability record from the database table
	 * 
	 * @param deviceCapabilityListToDelete
	 *            DeviceCapability list to delete
	 */
	public void deleteDeviceCapability(List<DeviceCapability> deviceCapabilityListToDelete) {
		String sql;
		// Only hashRef and objectInstanceType are bound, yet the helper still reads objectType and
		// objectState, so those must be non-null here too.
		sql = "DELETE FROM DEVICECAPABILITY " + "WHERE HASHREF = :hashRef AND OBJECTINSTANCETYPE = :objectInstanceType";

		SqlParameterSource[] batch = createSqlParamSourceBatch(deviceCapabilityListToDelete);
		int[] count = getNamedJdbcTemplate().batchUpdate(sql, batch);
		LOG.debug("deleteDeviceCapability: deleted {} records", count);
	}

	/**
	 * Every map gets the same keys whichever statement uses it; the named template binds only the
	 * names a statement contains. Two elements give two maps and a two-entry batch, in list order.
	 */
	private SqlParameterSource[] createSqlParamSourceBatch(List<DeviceCapability> deviceCapabilityListToCreate) {
		final List<Map<String, Object>> sourceMaps = new ArrayList<>();
		// A null list throws here; an empty list yields an empty batch.
		deviceCapabilityListToCreate.forEach(deviceCapability -> { 
			Map<String, Object> sourceMap = new HashMap<>();
			// getObjectType() and getObjectState() are dereferenced, so a null in either throws
			// NullPointerException before any SQL is sent.
			sourceMap.put("objectType", deviceCapability.getObjectType().getObjectTypeValue());
			sourceMap.put("objectInstanceType", deviceCapability.getObjectInstanceType());
			sourceMap.put("hashRef", deviceCapability.getHashRef());
			sourceMap.put("objectState", deviceCapability.getObjectState().getObjectStateValue());
			sourceMap.put("lastChangedTime", deviceCapability.getLastChangedTime());
			sourceMap.put("source", deviceCapability.getSource());
			sourceMap.put("contentFromFile", deviceCapability.getContentFromFile());
			sourceMaps.add(sourceMap); 
		});

		// The parameter sources keep list order, so count entries line up with the input elements.
		return SqlParameterSourceUtils.createBatch(sourceMaps);
	}
}

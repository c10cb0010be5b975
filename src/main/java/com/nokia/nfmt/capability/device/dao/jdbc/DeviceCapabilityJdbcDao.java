/*
 * Reads rows of the DEVICECAPABILITY table through the inherited named parameter JDBC template,
 * keyed by a DeviceContext's hash reference and object instance type. The existence check and the
 * single lookup share WHERE_SQL and createParamMap, so the parameter names in both must stay in
 * step. mapRow turns each row into a DeviceCapability whose contents are stored as database
 * content.
 */
package com.nokia.nfmt.capability.device.dao.jdbc;

import com.nokia.nfmt.capability.device.dao.AbstractJdbcDao;
import com.nokia.nfmt.capability.device.dao.enums.ObjectState;
import com.nokia.nfmt.capability.device.dao.enums.ObjectType;
import com.nokia.nfmt.capability.device.model.DeviceCapability;
import com.nokia.nfmt.capability.device.model.DeviceContext;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Class for reading device capabilities from the DEVICECAPABILITY database
 * table.
 */
@Component("deviceCapabilityJdbcDao")
public class DeviceCapabilityJdbcDao extends AbstractJdbcDao {

	private static final String SELECT_SQL = "SELECT OBJECTTYPE, OBJECTINSTANCETYPE, HASHREF, OBJECTSTATE, LASTCHANGEDTIME, CONTENTS "
			+ "FROM DEVICECAPABILITY";

	/**
	 * The named parameters here must match the keys put into the map by createParamMap.
	 */
	private static final String WHERE_SQL = " WHERE HASHREF = :hashRef AND OBJECTINSTANCETYPE = :objectInstanceType";

	public boolean deviceCapabilityHashExists(DeviceContext deviceContext) {
		Integer count = getNamedJdbcTemplate().queryForObject("SELECT COUNT(*) FROM DEVICECAPABILITY" + WHERE_SQL,
				createParamMap(deviceContext), Integer.class);
		// The null check stops unboxing from throwing; any count above zero, duplicate rows
		// included, gives true.
		return count != null && count > 0;
	}

	public List<DeviceCapability> getAllDeviceCapability() {
		return getNamedJdbcTemplate().query(SELECT_SQL, this::mapRow);
	}

	public DeviceCapability getDeviceCapability(DeviceContext deviceContext) {
		List<DeviceCapability> deviceCapList = getNamedJdbcTemplate().query(SELECT_SQL + WHERE_SQL, createParamMap(deviceContext),
				this::mapRow);
		// query returns a list instead of throwing on no rows: none gives null, and with several
		// matches only the first is returned.
		return deviceCapList.isEmpty() ? null : deviceCapList.get(0);
	}

	private Map<String, Object> createParamMap(DeviceContext deviceContext) {
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("hashRef", deviceContext.getHashRef());
		paramMap.put("objectInstanceType", deviceContext.getObjectInstanceType());
		return paramMap;
	}

	/**
	 * Shared by both queries as a method reference, so every returned DeviceCapability is built
	 * the same way.
	 */
	private DeviceCapability mapRow(ResultSet rs, int rowNum) throws SQLException {
		DeviceCapability deviceCap = new DeviceCapability();
		// valueOf needs the exact constant name; any other value throws IllegalArgumentException,
		// a null column throws NullPointerException, and either one fails the whole query.
		deviceCap.setObjectType(ObjectType.valueOf(rs.getString("OBJECTTYPE")));
		deviceCap.setObjectInstanceType(rs.getString("OBJECTINSTANCETYPE"));
		deviceCap.setHashRef(rs.getString("HASHREF"));
		// The same strict mapping applies here: the column must read INIT, UPLOADED or
		// UPLOAD_FAILED exactly.
		deviceCap.setObjectState(ObjectState.valueOf(rs.getString("OBJECTSTATE")));
		deviceCap.setLastChangedTime(rs.getTimestamp("LASTCHANGEDTIME"));
		// Source and file contents are left unset, so rows read from the database carry only
		// database content.
		deviceCap.setContentFromDb(rs.getString("CONTENTS"));
		return deviceCap;
	}
}

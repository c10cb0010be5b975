/*
 * Turns JDBC result rows from the TAPI equipment queries into model objects and plain maps. Each
 * public method returns a new Spring RowMapper or ResultSetExtractor. The device mapper and the
 * access port extractor capture a depth value that decides how much detail is filled. The device
 * mapper derives administrative, operational and lifecycle states through enum mappers, and the
 * access port extractor hands name and connector pin building to the injected
 * TapiEquipmentRowMappers. The holder and equipment mappers produce strings and maps for later
 * processing. Several per-field SQLException cases are logged as warnings and leave the affected
 * fields unset rather than failing the query.
 */
package com.nokia.nrct.tapi.equipment.dao.rowmapper;

import com.nokia.nrct.tapi.common.enums.EnumValuesMapper;
import com.nokia.nrct.tapi.common.enums.TapiEntity;
import com.nokia.nrct.tapi.common.enums.TapiLifecycleState;
import com.nokia.nrct.tapi.common.enums.TapiOperationalState;
import com.nokia.nrct.tapi.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.nrct.tapi.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.nrct.tapi.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.equipment.mapper.TapiEquipmentRowMappers;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;
import com.nokia.nrct.tapi.model.model.TapiEquipmentAccessPort;
import com.nokia.nrct.tapi.model.model.TapiEquipmentDevice;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiEquipmentCommonRowMapper {
    /**
     * Injected helper that builds access port names and connector pins; in this class only the
     * access port extractor uses it.
     */
    @Autowired
    TapiEquipmentRowMappers tapiEquipmentRowMappers;

    private static final Logger logger = LoggerFactory.getLogger(TapiEquipmentCommonRowMapper.class);

    /**
     * The returned mapper captures aInDepthEnum, so one instance applies the same depth to every
     * row it maps.
     */
    public RowMapper<TapiEquipmentDevice> getTapiEquipmentDeviceRowMapper(TapiObjectDepthEnumType aInDepthEnum) {
        return new RowMapper<TapiEquipmentDevice>() {
            @Override
            public TapiEquipmentDevice mapRow(ResultSet rs, int rowNum) throws SQLException {
                return getTapiEquipmentDevice(rs);
            }

            private TapiEquipmentDevice getTapiEquipmentDevice(ResultSet rs) {
                TapiEquipmentDevice tapiEquipmentDevice = new TapiEquipmentDevice();
                List<TapiCommonNameAndValue> list = new ArrayList<>();
                // Above DEPTH_1, the name list gets NE_NAME, NE_ID, NE_TYPE, IP and CREATION_TIME
                // from the nename, neid, netype, ip and creationtime aliases, followed by up to
                // three state entries. Otherwise only empty name, equipment and access port lists
                // are set.
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    list.add(setTapiCommonNameAndValue("NE_NAME", "NENAME", rs));
                    list.add(setTapiCommonNameAndValue("NE_ID", "NEID", rs));
                    list.add(setTapiCommonNameAndValue("NE_TYPE", "NETYPE", rs));
                    list.add(setTapiCommonNameAndValue("IP", "IP", rs));
                    list.add(setTapiCommonNameAndValue("CREATION_TIME", "CREATIONTIME", rs));
                    list.addAll(prepareAttributeStates(rs));
                    tapiEquipmentDevice.setName(list);
                } else {
                    tapiEquipmentDevice.setName(new ArrayList<>());
                    tapiEquipmentDevice.setEquipment(new ArrayList<>());
                    tapiEquipmentDevice.setAccessPort(new ArrayList<>());
                }
                // The uuid is read in both depth branches. If the read fails, a warning is logged
                // and the device is returned with its uuid unset.
                try {
                    tapiEquipmentDevice.setUuid(rs.getString("uuid"));
                } catch (SQLException sqlException) {
                    logger.warn("SqlException occured durind reading uuid from reslutSet {}:", sqlException.getMessage());
                }
                return tapiEquipmentDevice;
            }

            // Reads the column named by value from rs; without a result set, value itself is used
            private TapiCommonNameAndValue setTapiCommonNameAndValue(final String name, final String value, ResultSet rs) {

                TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();

                tapiCommonNameAndValue.setValueName(name);
                // A failed read leaves only the value unset, and the entry is still returned with
                // its name, so each call adds exactly one element to the caller's list.
                try {
                    if (rs != null) {
                        tapiCommonNameAndValue.setValue(rs.getString(value));
                    } else {
                        tapiCommonNameAndValue.setValue(value);
                    }
                } catch (SQLException sqlException) {
                    logger.warn("SQL Exception occured {}:", sqlException.getMessage());
                }
                return tapiCommonNameAndValue;
            }

            // Entries are added in the order administrative, operational, lifecycle. Any exception
            // stops the sequence and returns the entries added so far, so a throwing operational
            // mapping leaves only administrative-state.
            private List<TapiCommonNameAndValue> prepareAttributeStates(ResultSet rs) {
                TapiOperationalState tapiOperationalState;
                TapiLifecycleState tapiLifecycleState;
                List<TapiCommonNameAndValue> nameValue = new ArrayList<>();
                try {
                    // Passing null as the result set makes the already mapped state string the
                    // stored value instead of a column name to read.
                    nameValue.add(setTapiCommonNameAndValue("administrative-state",
                            TapiCommonAdminStateMapper.getAdminStateValue(rs.getString("SUPERVISIONSTATE"),
                                    rs.getString("DOWNLOADDISABLESTATE")),
                            null));

                    // The operational state depends only on COMMUNICATIONSTATE, mapped for the
                    // DEVICE entity. A ClassCastException from this cast, or a failure in
                    // getState, lands in the generic catch below.
                    EnumValuesMapper enumValueMapper = new TapiOperationalStateMapper();
                    tapiOperationalState = (TapiOperationalState) enumValueMapper.getMappedValue(TapiEntity.DEVICE,
                            rs.getString("COMMUNICATIONSTATE"));

                    nameValue.add(setTapiCommonNameAndValue("operational-state", tapiOperationalState.getState(), null));

                    // Lifecycle comes from SUPERVISIONSTATE alone, the same column that feeds the
                    // admin state together with DOWNLOADDISABLESTATE.
                    enumValueMapper = new TapiLifecycleStateMapper();
                    tapiLifecycleState = (TapiLifecycleState) enumValueMapper.getMappedValue(TapiEntity.DEVICE,
                            rs.getString("SUPERVISIONSTATE"));

                    nameValue.add(setTapiCommonNameAndValue("lifecycle-state", tapiLifecycleState.getState(), null));

                } catch (SQLException se) {
                    logger.warn("SQL Exception occurred in prepareAttributeStates. Exception:{}", se.getMessage());
                } catch (Exception e) {
                    logger.warn("SQL Exception occurred in prepareAttributeStates. Exception:{}", e.getMessage());
                }

                return nameValue;
            }

        };
    }

    /**
     * Reads the whole result set at once, not row by row, because rows must be grouped under their
     * parent device uuid.
     */
    public ResultSetExtractor<Map<String, List<TapiEquipmentAccessPort>>> getTapiEquipmentAccessPortResultSetExtractor(TapiObjectDepthEnumType aInDepthEnum) {
        return new ResultSetExtractor<Map<String, List<TapiEquipmentAccessPort>>>() {

            @Override
            public Map<String, List<TapiEquipmentAccessPort>> extractData(ResultSet rs)
                    throws SQLException, DataAccessException {
                Map<String, List<TapiEquipmentAccessPort>> deviceWithAccessPortdetails = new HashMap<String, List<TapiEquipmentAccessPort>>();
                // Ports keep result-set order within each device's list, but the HashMap does not
                // keep device order. Example: rows (d1,p1), (d2,p2), (d1,p3) give d1 mapped to
                // [p1,p3] and d2 mapped to [p2].
                while (rs.next()) {
                    // Unlike the per-port reads, an SQLException here or from rs.next is not
                    // caught and reaches the caller.
                    String deviceUuid = rs.getString("parentuuid");
                    if (deviceWithAccessPortdetails.containsKey(deviceUuid))
                        deviceWithAccessPortdetails.get(deviceUuid).add(getTapiEquipmentAccessPort(rs, aInDepthEnum));
                    else {
                        List<TapiEquipmentAccessPort> tapiEquipmentAccessPortList = new ArrayList<>();
                        tapiEquipmentAccessPortList.add(getTapiEquipmentAccessPort(rs, aInDepthEnum));
                        deviceWithAccessPortdetails.put(deviceUuid, tapiEquipmentAccessPortList);
                    }
                }
                return deviceWithAccessPortdetails;
            }

            // This aInDepthEnum parameter shadows the captured one but receives the same value
            // from extractData. A failed column read skips the remaining setters, so an error
            // while reading the connector pin columns leaves the uuid unset even though the name
            // is already set.
            private TapiEquipmentAccessPort getTapiEquipmentAccessPort(ResultSet rs, TapiObjectDepthEnumType aInDepthEnum) {
                TapiEquipmentAccessPort tapiEquipmentAccessPort = new TapiEquipmentAccessPort();
                try {
                    // JDBC looks up column labels case-insensitively, so TPNATIVENAME,
                    // Wavelite_type and GROUPTYPE match the access port query's aliases despite
                    // the differing case.
                    tapiEquipmentAccessPort.setName(tapiEquipmentRowMappers.populateName("PORT_NAME",rs.getString("TPNATIVENAME"),aInDepthEnum));
                    tapiEquipmentAccessPort.setConnectorPin(tapiEquipmentRowMappers.populateConnectorPin(rs.getString("cardname"),
                            rs.getString("TPNATIVENAME"),rs.getString("equipmentref"),aInDepthEnum,rs.getString("Wavelite_type"),rs.getString("Wavelite_Mode"), rs.getString("GROUPTYPE")));
                    tapiEquipmentAccessPort.setUuid(rs.getString("UUID"));
                } catch (SQLException sqlException) {
                    logger.warn("sql Exception during reading resultset value :{}", sqlException.getMessage());
                }

                return tapiEquipmentAccessPort;
            }
        };
    }

    /**
     * Returns a ResultSetExtractor rather than a RowMapper; it groups holder description strings
     * by parentuuid into sorted sets.
     */
    public ResultSetExtractor<HashMap<String, TreeSet<String>>> getTapiEquipmentHolderRowMapper() {
        return new ResultSetExtractor<HashMap<String, TreeSet<String>>>() {

            @Override
            public HashMap<String, TreeSet<String>> extractData(ResultSet rs) throws SQLException, DataAccessException {
                HashMap<String, TreeSet<String>> equipmentHolderMapper = new HashMap<String, TreeSet<String>>();

                while (rs.next()) {
                    String parentUuid = rs.getString("parentuuid");
                    // Null columns become empty strings so each entry always keeps three
                    // =-separated fields. For example, holder h1 named Slot1 with no equipment
                    // gives h1=Slot1=.
                    String holderUuid = (rs.getString("HOLDERUUID") == null) ? "": rs.getString("HOLDERUUID");
                    String mapperUuid = (rs.getString("EQUIPMENTUUID") == null) ? "" : rs.getString("EQUIPMENTUUID");
                    String equipName = (rs.getString("EQUIPMENT_NAME") == null) ? "" : rs.getString("EQUIPMENT_NAME");
                    String holderDetails = holderUuid + "=" + equipName + "="+ mapperUuid;
                    if (equipmentHolderMapper.containsKey(parentUuid)) {
                        TreeSet<String> set_holderDetails = equipmentHolderMapper.get(parentUuid);
                        set_holderDetails.add(holderDetails);
                        equipmentHolderMapper.put(parentUuid, set_holderDetails);
                    } else {
                        // The TreeSet drops identical descriptions, such as rows repeated by the
                        // joins, and sorts them lexicographically, so the holder uuid at the front
                        // of each string decides the order.
                        TreeSet<String> set_holderDetails = new TreeSet<String>();
                        set_holderDetails.add(holderDetails);
                        equipmentHolderMapper.put(parentUuid, set_holderDetails);
                    }
                }
                return equipmentHolderMapper;
            }
        };
    }

    /**
     * Maps one equipment query row to a new map whose ten keys mirror the query aliases. latitude
     * and longitude stay lower case, and a null column becomes a null value, as EQUIPATTRIBUTE
     * does when no listed attribute matched.
     */
    public RowMapper<HashMap<String, String>> getTapiEquipmentEquipmentsRowMapper() {
        return new RowMapper<HashMap<String, String>>() {
            @Override
            public HashMap<String, String> mapRow(ResultSet rs, int rowNum) throws SQLException {
                HashMap<String, String> tapiEquipmentMap = new HashMap<String, String>();
                tapiEquipmentMap.put("EQUIPMENTUUID", rs.getString("EQUIPMENTUUID"));
                tapiEquipmentMap.put("DEVICEUUID", rs.getString("DEVICEUUID"));
                tapiEquipmentMap.put("EQUIPID", rs.getString("EQUIPID"));
                tapiEquipmentMap.put("EQUIPTYPE", rs.getString("EQUIPTYPE"));
                tapiEquipmentMap.put("DISPLAYNAME", rs.getString("DISPLAYNAME"));
                tapiEquipmentMap.put("EQUIPATTRIBUTE", rs.getString("EQUIPATTRIBUTE"));
                tapiEquipmentMap.put("IPADDRESS", rs.getString("IPADDRESS"));
                tapiEquipmentMap.put("latitude", rs.getString("latitude"));
                tapiEquipmentMap.put("longitude", rs.getString("longitude"));
                tapiEquipmentMap.put("NEID", rs.getString("NEID"));
                return tapiEquipmentMap;
            }
        };
    }
}

/*
 * Gathers helper methods for admin-state parsing, inventory path building, namespace lookup, ID
 * chunking, equipment text parsing and a few database calls. Chunk sizes are looked up in a shared
 * preference map under injected property names. A size that is absent or not usable falls back to
 * a fixed per-context constant, and getChunkedQueue uses the result to cut lists into queued
 * sublists. The database methods use two injected NamedParameterJdbcTemplate beans and keep no
 * state between calls. The string helpers work only on their arguments, apart from
 * getNameSpaceName, which also reads an environment property and the injected namespace map.
 */
package com.nokia.nrct.tapi.common.utils;

import jakarta.annotation.Resource;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * This class provides utility methods.
 */
@Component("tapiCommonUtil")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiCommonUtil {

    @Autowired
    Environment environment;

    /**
     * Used for the batch insert and the OCS check; the separately qualified template below is used
     * only for the table-existence query.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    /**
     * Holds a reference to the same map object as DefaultProp.map, so changes made to that map
     * after construction are seen by chunk-size lookups.
     */
    private Map<String, String> cacheMap = DefaultProp.map;

    /**
     * Each context pairs a fixed fallback constant with two injected strings: the ...ChunkSizeStr
     * value is the key looked up in cacheMap, and the ...ChunkSizeStrVal value is preset before
     * that lookup.
     */
    private static final int DEVICE_CHUNK_SIZE = 500; 
    @Value(("${deviceChunk.size}"))
    private String deviceChunkSizeStr;

    @Value(("${deviceChunk.size.default.val}"))
    private String deviceChunkSizeStrVal;

    private static final int NODE_CHUNK_SIZE = 2000; 
    @Value(("${nodeChunk.size}"))
    private String nodeChunkSizeStr;

    @Value(("${nodeChunk.size.default.val}"))
    private String nodeChunkSizeStrVal;

    private static final int LINK_CHUNK_SIZE = 20000;
    @Value(("${linkChunk.size}"))
    private String linkChunkSizeStr;

    @Value(("${linkChunk.size.default.val}"))
    private String linkChunkSizeStrVal;

    private static final int SIP_CHUNK_SIZE = 50000;
    @Value(("${sipChunk.size}"))
    private String sipChunkSizeStr;

    @Value(("${sipChunk.size.default.val}"))
    private String sipChunkSizeStrVal;

    private static final int CONNECTIVITY_CHUNK_SIZE = 10000;
    @Value(("${connectivityChunk.size}"))
    private String connectivityChunkSizeStr;

    @Value(("${connectivityChunk.size.default.val}"))
    private String connectivityChunkSizeStrVal;

    @Resource(name = "tapiNameSpace")
    private Map<String, String> tapiNameSpace;

    private static final Logger logger = LoggerFactory.getLogger(TapiCommonUtil.class);

    /**
     * Returns preparedAdminstate.
     *
     * @param otnAdminState
     *            as OTNAdminState
     *
     * @return preparedAdminstate as String
     */
    public String prepareAdminstate(final String otnAdminState) {

        // A null input is treated as "OOS-AU" and returned unchanged, because that text contains
        // no "|".
        final String adminStateValues = otnAdminState == null ? "OOS-AU" : otnAdminState;

        String adminState = !adminStateValues.contains("|") ? adminStateValues : null;

        if (adminState == null) {
            // A single "|"-separated entry with no comma returns its second field, so "x|IS" gives
            // "IS".
            adminState = !adminStateValues.contains(",") ? ((adminStateValues.split("\\|"))[1]) : null;
            if (adminState == null) {
                // With several comma-separated entries, the first one whose third field is not
                // "-1" supplies its second field; for "a|IS|-1,b|OOS|3" the result is "OOS". If
                // every entry is "-1", null is returned, and each entry must have at least three
                // fields.
                final List<String> tpAdminList = Arrays.asList(adminStateValues.split(","));
                for (final String tpAdmin : tpAdminList) {
                    if (!"-1".equals(tpAdmin.split("\\|")[2])) {
                        adminState = (tpAdmin.split("\\|"))[1];
                        break;
                    }
                }
            }
        }
        return adminState;
    }

    /**
     * Returns preparedInventoryID.
     *
     * @param tpName
     *            as String
     * @param neName
     *            as String
     * @param slotInfo
     *            as String
     * @return preparedInventoryID as String
     */

    public String prepareInventoryID(final String tpName, final String neName, final String slotInfo) {

        
        // Any empty or null argument returns null; slotInfo must contain at least one "/" because
        // index 1 is read from the split.
        if (StringUtils.isNotEmpty(tpName) && StringUtils.isNotEmpty(neName) && StringUtils.isNotEmpty(slotInfo)) {

            final String[] tpInfo = tpName.split("-");
            final String[] shelfSlotIdentifierArray = slotInfo.split("/");
            final StringBuilder inventoryIdBuilder = new StringBuilder();
            inventoryIdBuilder.append("/ne=").append(neName);

            // A termination-point name with exactly five dash-separated parts supplies its second
            // part as the rack; every other shape gets rack "0". For example tpName "1-2-3-4-5",
            // neName "NE1" and slotInfo "1/3" give "/ne=NE1/r=2/sh=1/s_sh=0/sl=3/s_sl=0/p=5".
            final boolean isOcsTp = tpInfo.length == 5;
            inventoryIdBuilder.append("/r=").append(isOcsTp ? tpInfo[1] : "0");
            inventoryIdBuilder.append("/sh=").append(shelfSlotIdentifierArray[0]);
            inventoryIdBuilder.append("/s_sh=").append("0");
            inventoryIdBuilder.append("/sl=").append(shelfSlotIdentifierArray[1]);
            inventoryIdBuilder.append("/s_sl=")
                    .append(shelfSlotIdentifierArray.length == 3 ? shelfSlotIdentifierArray[2] : "0");
            inventoryIdBuilder.append("/p=")
                    .append(tpName.substring(tpName.lastIndexOf("-") + 1));

            return inventoryIdBuilder.toString();
        }
        return null;
    }

    /**
     * Builds the same path as the three-argument overload but also requires a non-empty model. Any
     * model equal to "NetconfNE", ignoring case, forces rack "0" even for five-part names.
     */
    public String prepareInventoryID(final String tpName, final String neName, final String slotInfo, final String model) {

        
        if (StringUtils.isNotEmpty(tpName) && StringUtils.isNotEmpty(neName) && StringUtils.isNotEmpty(slotInfo)
                && StringUtils.isNotEmpty(model)) {

            final String[] tpInfo = tpName.split("-");
            final String[] shelfSlotIdentifierArray = slotInfo.split("/");
            final StringBuilder inventoryIdBuilder = new StringBuilder();
            inventoryIdBuilder.append("/ne=").append(neName);

            final boolean isOcsTp = tpInfo.length == 5;
            inventoryIdBuilder.append("/r=")
                    .append(isOcsTp && !(model.equalsIgnoreCase("NetconfNE")) ? tpInfo[1] : "0");
            inventoryIdBuilder.append("/sh=").append(shelfSlotIdentifierArray[0]);
            inventoryIdBuilder.append("/s_sh=").append("0");
            inventoryIdBuilder.append("/sl=").append(shelfSlotIdentifierArray[1]);
            inventoryIdBuilder.append("/s_sl=")
                    .append(shelfSlotIdentifierArray.length == 3 ? shelfSlotIdentifierArray[2] : "0");
            inventoryIdBuilder.append("/p=")
                    .append(tpName.substring(tpName.lastIndexOf("-") + 1));

            return inventoryIdBuilder.toString();
        }
        return null;
    }

    /**
     * Returns nameSpaceName.
     * 
     * 1. Based on the boolean property 'is-tapi-name-space-enabled' decides whether to fetch namespace-simpleName mapping 
     * or not.
     * 2. If enabled then checks for simpleName mapping in the map. if map contains the simpleName returns 
     * full qualified namespaceName as per mapping.
     * 
     * 
     * @param simpleName
     *            as String 
     *             
     *
     * @return nameSpaceName as String
     */
    public String getNameSpaceName(final String simpleName) {
        
        String nameSpaceName = simpleName;

        // The property is read on every call; parseBoolean is false for null or any text other
        // than "true" in any case, so the simple name is then returned as it is.
        String isTapiNameSpaceEnabled = environment.getProperty("is-tapi-name-space-enabled");

        boolean isNameSpaceEnabled = Boolean.parseBoolean(isTapiNameSpaceEnabled);
        
        if (isNameSpaceEnabled) {
            if (null != tapiNameSpace) {
                if (tapiNameSpace.containsKey(simpleName)) {
        
                    String prefixedNameSpaceName = tapiNameSpace.get(simpleName);
        
                    // A mapping whose value is null or empty is ignored, and the caller gets back
                    // the simple name.
                    if (StringUtils.isNotEmpty(prefixedNameSpaceName)) {
                        nameSpaceName = prefixedNameSpaceName;
                    }
                }
            }
        }
        return nameSpaceName;
    }

    /**
     * create Chunked Queue.
     *
     * @param list
     *            of Strings
     *
     * @param contextName
     *            as String
     * 
     * @return Queue<List<String>> as chunksQueue
     */
    public Queue<List<String>> getChunkedQueue(final List<String> list, final String contextName) {
        
        // Called before the null check, so an unknown context throws even when the list is null or
        // empty.
        int contextbasedChunkSize = getContextChunkSize(contextName);

        logger.info("Chunk size from system preference : {}  for context {} ", contextbasedChunkSize, contextName);

        final Queue<List<String>> chunksQueue = new LinkedList<>();

        List<String> connectionIdsSublist;
        int startIndex = 0;
        int endIndex;
        int listSize = 0;

        if (list != null) {
            listSize = list.size();
        }
        // The loop cuts consecutive sublists of at most the chunk size; 1200 IDs with a size of
        // 500 give chunks of 500, 500 and 200. A null or empty list gives an empty queue.
        while (listSize > 0) {
            endIndex = startIndex + contextbasedChunkSize;
            endIndex = (endIndex < listSize) ? endIndex : listSize;
            // subList returns views backed by the caller's list, so changing that list's structure
            // afterwards makes later access to the queued chunks fail.
            connectionIdsSublist = list.subList(startIndex, endIndex);
            chunksQueue.add(connectionIdsSublist);
            startIndex = endIndex;
            if (endIndex == listSize) {
                listSize = 0;
            }
        }
        return chunksQueue;
    }


    /**
     * Get context based chunk size.
     * The chunk size of each context is read dynamically from the system preferences,
     * falling back to a fixed default per context.
     *
     * @param contextName
     *            as String
     *
     * @return chunk size
     */
    public int getContextChunkSize(final String contextName){

        logger.info("getContextChunkSize contextName {} ", contextName);

        String lChunkSize = null;


        try {

            // A null contextName makes the switch throw a NullPointerException, which the outer
            // catch logs; the second switch below then throws it again to the caller.
            switch (contextName) {
                case "physical-context" : 
                    lChunkSize = deviceChunkSizeStrVal;
                    try {
                        // Whatever the cache returns, including null for an absent key, replaces
                        // the preset value just assigned; a null then falls through to the fixed
                        // constant below.
                        lChunkSize = cacheMap.get(deviceChunkSizeStr);
                    } catch (Exception e) {
                        logger.error("Error retrieving {} dynamic value from sys preference, using default value {}", lChunkSize, e.getMessage());
                    }
                    break;
                case "node" : 
                    lChunkSize = nodeChunkSizeStrVal;
                    try {
                        lChunkSize = cacheMap.get(nodeChunkSizeStr);
                    } catch (Exception e) {
                        logger.error("Error retrieving {} dynamic value from sys preference, using default value {}", lChunkSize, e.getMessage());
                    }
                    break;
                case "link" : 
                    lChunkSize = linkChunkSizeStrVal;
                    try {
                        lChunkSize = cacheMap.get(linkChunkSizeStr);
                    } catch (Exception e) {
                        logger.error("Error retrieving {} dynamic value from sys preference, using default value {}", lChunkSize, e.getMessage());
                    }
                    break;
                case "common-context" : 
                    lChunkSize = sipChunkSizeStrVal;
                    try {
                        lChunkSize = cacheMap.get(sipChunkSizeStr);
                    } catch (Exception e) {
                        logger.error("Error retrieving {} dynamic value from sys preference, using default value {}", lChunkSize, e.getMessage());
                    }
                    break;
                case "connectivity-context" : 
                    lChunkSize = connectivityChunkSizeStrVal;
                    try {
                        lChunkSize = cacheMap.get(connectivityChunkSizeStr);
                    } catch (Exception e) {
                        logger.error("Error retrieving {} dynamic value from sys preference, using default value {}", lChunkSize, e.getMessage());
                    }
                    break;
                default:
                    // This throw is caught by the outer handler and only logged; the matching
                    // throw in the fallback switch is the one that reaches the caller.
                    throw new RuntimeException("Invalid Context Type");
            }
            logger.info("Chunk size from system preference {} for Context {} ", lChunkSize, contextName);
        } catch (Exception e) {
            logger.error("Error retrieving {} dynamic value from sys preference, using default value {}", lChunkSize, e.getMessage());
        }

        Integer apiChunkSize = null;

        // StringUtils.isNumeric accepts only digits, so "-5" or " 500" falls back to the constant,
        // and "0" parses but is dropped by the check below. A digit string beyond int range makes
        // parseInt throw out of this method.
        if (lChunkSize != null && !lChunkSize.isEmpty() && StringUtils.isNumeric(lChunkSize)) {
            apiChunkSize = Integer.parseInt(lChunkSize);
            logger.debug("Chunk size from system preference after parsing {}", lChunkSize);
            if (apiChunkSize < 1) {
                apiChunkSize = null;
            }
        }

        if (apiChunkSize == null) {
            // For example, if "physical-context" has the cached value "abc", the value is not
            // numeric and the result is 500.
            switch (contextName) {
                case "physical-context" : 
                    apiChunkSize = DEVICE_CHUNK_SIZE;
                    break;
                case "node" : 
                    apiChunkSize = NODE_CHUNK_SIZE;
                    break;
                case "link" : 
                    apiChunkSize = LINK_CHUNK_SIZE;
                    break;
                case "common-context" : 
                    apiChunkSize = SIP_CHUNK_SIZE;
                    break;
                case "connectivity-context" : 
                    apiChunkSize = CONNECTIVITY_CHUNK_SIZE;
                    break;
                default:
                    throw new RuntimeException("Invalid Context Type");
            }
            logger.debug("Default Chunk size value is {} for context {} ", apiChunkSize, contextName);
        }
        return apiChunkSize;
    }


    /**
     * Populate top temporary string.
     *
     * @param ids
     *            as String list
     *
     * @return int array
     */
    public int[] insertIntoTopTempString(final List<String> ids) {
        // Runs one JDBC batch with one row per list element through the positional-parameter
        // operations; the returned array holds the driver's update count for each row, and an
        // empty list sends a batch of zero rows.
        return namedParameterJdbcTemplate.getJdbcOperations().batchUpdate("insert into TOP_TEMP_STRING (NAME) values (?) ",
                new BatchPreparedStatementSetter() {
                    @Override
                    public void setValues(final PreparedStatement ps, final int i) throws SQLException {
                        ps.setString(1, ids.get(i));
                    }

                    @Override
                    public int getBatchSize() {
                        return ids.size();
                    }
                });
    }

    /**
     * This method preprocess g_equipment values into the given map.
     *
     * @param equipmentValue
     *            as equipment value
     * 
     * @param equipmentValueMap
     *            as map
     */
    public void populateEquipmentValueMap(final String equipmentValue, final Map<String, String> equipmentValueMap) {

        // Parses comma-separated key=value pairs into the caller's map, keeping the entries
        // already there. Input "a=1, b= ,c,d=x=y" stores a→"1", b→null, c→null and d→"x=y".
        if (org.springframework.util.StringUtils.hasText(equipmentValue)) {
            for (final String equipValue : equipmentValue.split(",")) {
                // The limit of 2 keeps any further "=" inside the value, so only the first "="
                // separates the key.
                final String[] equipValueList = equipValue.split("=", 2);
                final String key = equipValueList[0].trim();
                // Blank keys are skipped; a repeated key overwrites the earlier value, and the map
                // must accept null values for keys without text.
                if (org.springframework.util.StringUtils.hasText(key)) {
                    String value = null;
                    if (equipValueList.length == 2 && org.springframework.util.StringUtils.hasText(equipValueList[1])) {
                        value = equipValueList[1].trim();
                    }
                    equipmentValueMap.put(key, value);
                }
            }
        }
    }

    /**
     * Get valid Value from map.
     *
     * @param map
     *            as equipment value map
     * 
     * @param key
     *            as String
     *
     * @return value as String
     */
    public String getValidValue(final Map<String, String> map, final String key) {

        // A blank or null key returns null without reading the map; a stored value that is null or
        // only whitespace also returns null.
        if (org.springframework.util.StringUtils.hasText(key)) {
            final String value = map.get(key);
            if (org.springframework.util.StringUtils.hasText(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * OCS NE check.
     *
     * @param neid
     *            as id
     *
     * @return true if neid belongs to OCS
     */
    public Boolean isNeBelongToOCS(final String neid) {
        logger.debug("Check if NE ID : {} belongs to OCS", neid);
        try {
            // Counts NE rows with this neid and one fixed master shelf type; the count is read
            // back as a string and any value other than "0" means true.
            final String query = "select count(*) as COUNT from ason_ne where neid=:neid and mastershelftype='1830 PSS-64'";
            final Map<String, Object> parameters = new HashMap<>();
            parameters.put("neid", neid);

            final List<String> cardNameList = namedParameterJdbcTemplate.queryForList(query, parameters, String.class);

            if (cardNameList != null && !cardNameList.isEmpty()) {
                if (!"0".equals(cardNameList.get(0))) {
                    return true;
                }
            }
        } catch (final Exception e) {
            logger.warn("Exception occurred while verifying whether NEID belongs to the OCS category : {}",
                    e);
        }
        return false;
    }

    /**
     * Check for TEMP_ALARM_TAPI_REF table.
     *
     * @return true if table available else false.
     */
    
    public Boolean isTempAlarmTapiRefAvailable() {
        // Queries the database catalog view all_tables, so the query needs a database that
        // provides that view. The parameter map stays empty because the query has no named
        // parameters.
        String query = "SELECT count(table_name) FROM all_tables WHERE table_name = UPPER('TEMP_ALARM_TAPI_REF')";

        Integer count = null;

        Map<String, String> lParameters = new HashMap<String, String>();

        try {
            Integer result = namedParameterJdbcTemplateForSmallQuery.queryForObject(query, lParameters, Integer.class);

            if (result != null) {
                count = result;
            }
        } catch (Exception e) {
            logger.error("Exception occurred while trying to validate table name", e);
        }
        // A null result or a failed query leaves count null, which yields false.
        return count != null && count > 0;
    }
}

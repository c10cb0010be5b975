/*
 * Guards T-API context REST queries against returning too much data on large networks; the bean
 * exists only when tapiVersion is Tapi213. At startup, init reads the on/off switch and the
 * thresholds from DefaultProp.map, falling back to defaults when values are missing or out of
 * range. Network size is a count of rows in the tp table, cached and refreshed no more often than
 * the refresh interval. check picks a rule by the request's context type. Nothing is restricted
 * below the water mark; above it, certain field combinations produce an error message, while null
 * lets the request proceed.
 */
package com.nokia.nrct.tapi.common.uuid.utils;

import com.nokia.nrct.tapi.common.utils.DefaultProp;

import jakarta.annotation.PostConstruct;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiContextApiScalabilityControl {

    private static final Logger logger = LoggerFactory.getLogger(TapiContextApiScalabilityControl.class.getName());

    /**
     * The low mark must lie in [100, 600000] and the high mark in [600000, 1000000], so after init
     * the low mark never exceeds the high mark.
     */
    private static final int SCALABILITY_CONTROL_WATER_MARK_DEFAULT = 600000;
    private static final int SCALABILITY_CONTROL_WATER_MARK_MIN = 100;
    private static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 1000000;

    /**
     * Measured in seconds and bounded to [600, 3600]; init converts the value to milliseconds.
     */
    private static final int REFRESH_INTERVAL_DEFAULT = 3600; // seconds
    private static final int REFRESH_INTERVAL_MIN = 600;
    private static final int REFRESH_INTERVAL_MAX = 3600;

    /**
     * The first four properties are keys looked up in cacheMap, not values. Only the enabled
     * default value is parsed directly.
     */
    @Value("${context.scalability.control.watermark}")
    private String watermark;
    @Value("${context.scalability.control.watermark.high}")
    private String watermarkHigh;
    @Value("${network.size.refresh.interval}")
    private String networkSizeRefreshInterval;
    @Value("${context.scalability.control.enabled}")
    private String scalabilityControlEnabled;
    @Value("${context.scalability.control.enabled.default.val}")
    private String scalabilityControlEnabledVal;

    @Autowired
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    /**
     * Read by check, isAboveWaterMark and every per-context check; setEnabled can change it after
     * init.
     */
    private boolean isEnabled = true;
    /**
     * Cache state for fetchNetworkSize: the time of the last attempt in milliseconds, and the last
     * count. A count of -1 means no fetch has succeeded yet.
     */
    private long timeStamp = 0;
    private int networkSize = -1;

    /**
     * Holds seconds until init multiplies it by 1000. fetchNetworkSize compares it against a
     * millisecond difference, so setRefreshInterval expects milliseconds.
     */
    private int refreshInterval = REFRESH_INTERVAL_DEFAULT;
    private int scalabilityWaterMark = SCALABILITY_CONTROL_WATER_MARK_DEFAULT;
    private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;

    /**
     * Dynamic settings, read only during init, under the keys named by the injected properties.
     */
    private Map<String, String> cacheMap = DefaultProp.map;

    @PostConstruct
    private void init() {
        // The injected default applies when the map has no entry for the key. Any string other
        // than "true" (case ignored) parses as false.
        isEnabled = Boolean.parseBoolean(scalabilityControlEnabledVal);
        try {
            String lEnabledVal = cacheMap.get(scalabilityControlEnabled);
            if (lEnabledVal != null) {
                isEnabled = Boolean.parseBoolean(lEnabledVal);
            }
        } catch (Exception e) {
            logger.info ("Error retrieving {} dynamic value from sys preference, using default value {}", scalabilityControlEnabled, e.getMessage());
        }
        if (logger.isInfoEnabled()) {
            logger.info("Scalability Control for T-API Context REST APIs: is " + (isEnabled ? "enabled" : "disabled"));
        }

        // When disabled, the thresholds keep their field defaults.
        if (!isEnabled) {
            return;
        }

        // Getting configuration parameters
        this.refreshInterval = getConfigParameter(networkSizeRefreshInterval,
                                                  REFRESH_INTERVAL_MIN, REFRESH_INTERVAL_MAX,
                                                  REFRESH_INTERVAL_DEFAULT);
        // For example, 1200 seconds becomes 1,200,000 ms.
        this.refreshInterval *= 1000;       // The format is in second, tranform it into millisecond
        // The low mark is capped at 600000, so a configured 700000 falls back to 600000.
        this.scalabilityWaterMark = getConfigParameter(watermark,
                                                       SCALABILITY_CONTROL_WATER_MARK_MIN,
                                                       SCALABILITY_CONTROL_WATER_MARK_DEFAULT,
                                                       SCALABILITY_CONTROL_WATER_MARK_DEFAULT);
        // The high mark must be at least 600000; a configured 500000 is out of range, so 1000000
        // is used.
        this.scalabilityWaterMarkHigh = getConfigParameter(watermarkHigh,
                                                           SCALABILITY_CONTROL_WATER_MARK_DEFAULT,
                                                           SCALABILITY_CONTROL_WATER_MARK_MAX,
                                                           SCALABILITY_CONTROL_WATER_MARK_MAX);

        if (logger.isInfoEnabled()) {
            logger.info("Configuration of Scalability Control: refresh interval (" + (this.refreshInterval / 1000) +
                        ") seconds, water mark (" + this.scalabilityWaterMark +
                        "), high water mark (" + this.scalabilityWaterMarkHigh + ")");
        }
    }

    /**
     * Looks up aInName in cacheMap and parses it. A missing entry (parseInt of null) or a
     * non-number keeps the default. A parsed value outside the inclusive [min, max] range is also
     * replaced by the default, so "50" with range [100, 600000] yields 600000.
     */
    private int getConfigParameter(String aInName, int aInMinValue, int aInMaxValue, int aInDefaultValue) {

        int lValue = aInDefaultValue;
        try {
            lValue = Integer.parseInt(cacheMap.get(aInName));
        } catch (Exception e) {
            logger.info("Error retrieving {} dynamic value from sys preference, using default value : {} ", aInName, e.getMessage());
        }
        logger.info("Dynamic value :{}  {}", aInName, lValue);
        if ((lValue < aInMinValue) || (lValue > aInMaxValue)) {
            if (logger.isInfoEnabled()) {
                logger.info("{} ({}) is not configured properly. The expected range is [{}, {}]. Default value ({}) is used instead.",
                            aInName, lValue, aInMinValue, aInMaxValue, aInDefaultValue);
            }
            lValue = aInDefaultValue;
        }

        return lValue;
    }

    /**
     * Synchronized so concurrent requests share one cached value and at most one query runs at a
     * time.
     */
    public synchronized int fetchNetworkSize() {
        // Serves the cache while a successful count exists and is younger than refreshInterval
        // milliseconds. While networkSize is still -1, every call queries again.
        if (networkSize >= 0 && (System.currentTimeMillis() - timeStamp) < refreshInterval) {
            return networkSize;
        }
        String lQuery = "select count(*) from tp where tptype = :name";
        Map<String, Object> lParameters = new HashMap<String, Object>();
        // Counts the tp rows whose tptype is 0.
        lParameters.put("name", 0);
        try {
            Integer result = namedParameterJdbcTemplateForSmallQuery.queryForObject(lQuery, lParameters, Integer.class);
            if (result != null) {
                // On a null result or an exception, networkSize is left unchanged. A previous
                // count keeps being returned, or -1 if none has succeeded.
                networkSize = result;
            } else {
                logger.debug("Unable to retrieve data from DB; returning the default network size.");
            }
        } catch (Exception e) {
            logger.error("Unable to fetch the network size. ", e);
        }

        // Set after failures too, so a failing query that follows a success is not retried until
        // the interval passes.
        timeStamp = System.currentTimeMillis();

        return networkSize;
    }

    /**
     * Disabled gives size 0, which is below any water mark init accepts, so callers treat the
     * network as small.
     */
    private int getNetworkSize() {
        if (!isEnabled) {
            return 0;
        }

        return fetchNetworkSize();
    }

    // Returns an error message when the request exceeds the scalability control, otherwise null
    public String check(TapiRestFields anInTapiRestFields, TapiRestFields.TapiContextEnumType aInContextEnumType) {

        logger.info("network.size.refresh.interval {} ", refreshInterval);
        if (!isEnabled) {
            return null;
        }
        // check against the cached network size
        int lNetworkSize = getNetworkSize();
        // A size of -1 from failed fetches is also below the mark, so nothing is restricted until
        // a count succeeds.
        if (lNetworkSize < scalabilityWaterMark) {
            // No restrictions with the number of network elements lower than
            // scalabilityWaterMark
            return null;
        }

        String lErrorMsg = null;
        // Placeholders in order: network size, threshold label, threshold value, what to retrieve
        // individually, API name.
        String lErrorMsgTemplate = "The network currently has (%d) physical ports deployed, above the configured scalability control %s (%d). Please retrieve each individual %s on this %s API using fields filter";

        // The two topology types share one rule. Any other type falls back to the common-context
        // rule.
        switch (aInContextEnumType) {
            case TAPI_CONTEXT_COMMON:
                lErrorMsg = checkForCommonContext(anInTapiRestFields, lNetworkSize, lErrorMsgTemplate);
                break;
            case TAPI_CONTEXT_CONN:
                lErrorMsg = checkForConnContext(anInTapiRestFields, lNetworkSize, lErrorMsgTemplate);
                break;
            case TAPI_CONTEXT_TOPO:
            case TAPI_CONTEXT_TOPO_TOPOLOGY:
                lErrorMsg = checkForTopoContext(anInTapiRestFields, lNetworkSize, lErrorMsgTemplate);
                break;
            case TAPI_CONTEXT_EQUIP:
                lErrorMsg = checkForEquipContext(anInTapiRestFields, lNetworkSize, lErrorMsgTemplate);
                break;
            default:
                lErrorMsg = checkForCommonContext(anInTapiRestFields, lNetworkSize, lErrorMsgTemplate);
                break;
        }

        return lErrorMsg;
    }

    /**
     * Each per-context check follows the same steps. It confirms the fields belong to its context,
     * logging a warning and allowing the request otherwise. It then allows requests that name no
     * components of that context.
     */
    private String checkForCommonContext(TapiRestFields aInTapiRestFields, int aInNetworkSize, String aInErrorMsgTemplate) {
        if (!isEnabled) {
            return null;
        }

        if (!aInTapiRestFields.isTapiCommonContext()) {
            if (logger.isWarnEnabled()) {
                logger.warn("checkForCommonContext: TapiRestFields (" + aInTapiRestFields.getFields() +
                            ") is not for T-API common-context");
            }
            return null;
        }

        if (aInTapiRestFields.noTapiCommonContextComponents()) {
            return null;
        }

        if (aInNetworkSize < scalabilityWaterMark) {
            return null;
        }

        TapiRestFields lFields = aInTapiRestFields;
        String lErrorMsg = null;
        // Sub-contexts are tested in a fixed order: service interface points, topology,
        // connectivity, physical. Each branch tests only the ones after it, because earlier ones
        // are already ruled out. Two or more sub-contexts are refused at the plain water mark, and
        // service interface points alone are never refused. Any other single sub-context is
        // refused only above the high mark, and only when both of its large lists are requested.
        // Example with marks 600000 and 1000000 and size 700000: topology plus connectivity is
        // refused, while topology with nodes and links alone is allowed.
        if (lFields.queryTapiCommonContextSvcInterfacePoints()) {
            // query part of svc-iface
            if (lFields.queryTapiCommonContextTopoContext() ||
                lFields.queryTapiCommonContextConnContext() || lFields.queryTapiCommonContextEquipContext()) {
                // more than one sub-context
                lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "water mark",
                                          scalabilityWaterMark, "sub-context", "T-API common-context");
            }
        } else if (lFields.queryTapiCommonContextTopoContext()) {
            // query topo-context of common-context
            if (lFields.queryTapiCommonContextConnContext() || lFields.queryTapiCommonContextEquipContext()) {
                // more than one sub-context
                lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "water mark",
                                          scalabilityWaterMark, "sub-context", "T-API common-context");
            } else if (aInNetworkSize > scalabilityWaterMarkHigh &&
                lFields.queryTapiTopoTopologyNodes() && lFields.queryTapiTopoTopologyLinks()) {
                // only topo-context
                lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark",
                                          scalabilityWaterMarkHigh, "sub-component of topology-context", "T-API common-context");
            }
        } else if (lFields.queryTapiCommonContextConnContext()) {
            // query connectivity-context of common-context
            if (lFields.queryTapiCommonContextEquipContext()) {
                // more than one sub-context
                lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "water mark",
                                          scalabilityWaterMark, "sub-context", "T-API common-context");
            } else if (aInNetworkSize > scalabilityWaterMarkHigh &&
                lFields.queryTapiConnServices() && lFields.queryTapiConnConnections()) {
                // only connectivity-context
                lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark",
                                          scalabilityWaterMarkHigh, "sub-component of connectivity-context", "T-API common-context");
            }
        } else if (lFields.queryTapiCommonContextEquipContext()) {
            // query physical-context of common-context
            // only physical-context. No other sub-contexts came here
            if (aInNetworkSize > scalabilityWaterMarkHigh &&
                lFields.queryTapiEquipDevices() && lFields.queryTapiEquipPhySpan()) {
                lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark",
                                          scalabilityWaterMarkHigh, "sub-component of physical-context", "T-API common-context");
            }
        }

        if (lErrorMsg != null && logger.isInfoEnabled()) {
            logger.info(lErrorMsg);
        }

        return lErrorMsg;
    }

    private String checkForConnContext(TapiRestFields aInTapiRestFields, int aInNetworkSize, String aInErrorMsgTemplate) {
        if (!isEnabled) {
            return null;
        }

        if (!aInTapiRestFields.isTapiConnContext()) {
            if (logger.isWarnEnabled()) {
                logger.warn("checkForConnContext: TapiRestFields (" + aInTapiRestFields.getFields() +
                            ") is not for T-API connectivity-context");
            }
            return null;
        }

        if (aInTapiRestFields.noTapiConnContextComponents()) {
            return null;
        }

        if (aInNetworkSize < scalabilityWaterMark) {
            return null;
        }

        String lErrorMsg = null;
        // Only requests for both services and connections are refused, and only above the high
        // mark. With a high mark of 1000000, size 1200000 refuses and size 900000 allows.
        if (aInNetworkSize > scalabilityWaterMarkHigh &&
            aInTapiRestFields.queryTapiConnServices() && aInTapiRestFields.queryTapiConnConnections()) {
            lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark",
                                      scalabilityWaterMarkHigh, "component", "T-API connectivity-context");
        }

        if (lErrorMsg != null && logger.isInfoEnabled()) {
            logger.info(lErrorMsg);
        }

        return lErrorMsg;
    }

    private String checkForTopoContext(TapiRestFields aInTapiRestFields, int aInNetworkSize, String aInErrorMsgTemplate) {
        if (!isEnabled) {
            return null;
        }

        if (!aInTapiRestFields.isTapiTopoContext() && !aInTapiRestFields.isTapiTopoTopology()) {
            if (logger.isWarnEnabled()) {
                logger.warn("checkForTopoContext: TapiRestFields (" + aInTapiRestFields.getFields() +
                            ") is neither for T-API topology-context, nor for T-API topology query by UUID");
            }
            return null;
        }

        // For a topology looked up by UUID the no-components shortcut is skipped, so those
        // requests go straight to the size checks.
        if (aInTapiRestFields.isTapiTopoContext() && aInTapiRestFields.noTapiTopoContextComponents()) {
            return null;
        }

        if (aInNetworkSize < scalabilityWaterMark) {
            return null;
        }

        String lErrorMsg = null;
        if (aInNetworkSize > scalabilityWaterMarkHigh &&
            aInTapiRestFields.queryTapiTopoTopologyNodes() && aInTapiRestFields.queryTapiTopoTopologyLinks()) {
            // The API name in the message shows whether the whole topology-context or one topology
            // by UUID was requested.
            lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark", scalabilityWaterMarkHigh,
                                      "component", aInTapiRestFields.isTapiTopoContext() ? "T-API topology-context" : "T-API topology by UUID");
        }

        if (lErrorMsg != null && logger.isInfoEnabled()) {
            logger.info(lErrorMsg);
        }

        return lErrorMsg;
    }

    private String checkForEquipContext(TapiRestFields aInTapiRestFields, int aInNetworkSize, String aInErrorMsgTemplate) {
        if (!isEnabled) {
            return null;
        }

        if (!aInTapiRestFields.isTapiEquipContext()) {
            if (logger.isWarnEnabled()) {
                logger.warn("checkForEquipContext: TapiRestFields (" + aInTapiRestFields.getFields() +
                            ") is not for T-API physical-context");
            }
            return null;
        }

        if (aInTapiRestFields.noTapiEquipContextComponents()) {
            return null;
        }

        if (aInNetworkSize < scalabilityWaterMark) {
            return null;
        }

        String lErrorMsg = null;
        // Refused only when devices and physical spans are both requested above the high mark.
        if (aInNetworkSize > scalabilityWaterMarkHigh &&
            aInTapiRestFields.queryTapiEquipDevices() && aInTapiRestFields.queryTapiEquipPhySpan()) {
            lErrorMsg = String.format(aInErrorMsgTemplate, aInNetworkSize, "high water mark", scalabilityWaterMarkHigh,
                                      "component", "T-API physical-context");
        }

        if (lErrorMsg != null && logger.isInfoEnabled()) {
            logger.info(lErrorMsg);
        }

        return lErrorMsg;
    }

    /**
     * Uses the same cached size as check. Returns false whenever the control is disabled, since
     * the size is then 0.
     */
    public boolean isAboveWaterMark() {
        if(getNetworkSize() < scalabilityWaterMark){
            return false;
        }
         return true;
    }

    /**
     * These setters bypass init's range checks. setEnabled(false) makes check return null for
     * every request.
     */
    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setScalabilityWaterMark(int scalabilityWaterMark) {
        this.scalabilityWaterMark = scalabilityWaterMark;
    }

    public void setScalabilityWaterMarkHigh(int scalabilityWaterMarkHigh) {
        this.scalabilityWaterMarkHigh = scalabilityWaterMarkHigh;
    }

    public boolean isEnabled() { return isEnabled; }
}

/*
 * Looks up connection ids for an invariant connection id and turns connection rows into name/value
 * entries. It is a Spring component, created only when the tapiVersion property is Tapi213.
 * getConnIdFromInvariantConnId runs a single-column query through the small-query JDBC template
 * and reduces the result to one id, or -1 if there is none. The two prepare methods read the
 * current row of a caller-positioned ResultSet and append two entries to the caller's list:
 * CONNECTION_ID, then CONNECTION_TYPE. The type comes from a fixed order of checks, and the link
 * variant uses a shorter rule set.
 */
package com.nokia.nrct.tapi.common.utils;

import com.nokia.nrct.tapi.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component("tapiConnectionUtil")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiConnectionUtil{
    private static final Logger logger = LoggerFactory.getLogger(TapiCommonCardUtils.class);

    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    /**
     * Layer rate names that mark a physicalLink in prepareConnectionIdAndConnectionType, compared
     * by exact, case-sensitive equality.
     */
    private static final String[] PHYSICAL_LINKS = new String[]{"OS", "OTS", "OPS"};

    public int getConnIdFromInvariantConnId(int invariantConnId) {
        String query = TapiCommonRetrievalQueries.getConnIdFromInvariantConnid();
        Map<String, String> params = new HashMap<>();
        // The id is bound as a string, for example 1234 becomes "1234", so the query receives it
        // as text rather than as a number.
        params.put("INVARIANTCONNID", "" + invariantConnId);

        List<Integer> connIds = namedParameterJdbcTemplateForSmallQuery.queryForList(query, params, Integer.class);

        if (connIds == null) {
            logger.error("getConnIdFromInvariantConnId, couldn't find connid for invariant id : {}", invariantConnId);
            return -1;
        }

        // When several rows match, the first one returned wins, and no ordering is applied here to
        // choose it.
        if (connIds.size() > 1) {
            //More than one connectionId for the same invariantConnId: return the first one
            logger.error("getConnIdFromInvariantConnId, found more than one connectionid for same invariant ID, probably the connection is being modified invariantConnId : {}, connIds : {}", invariantConnId, connIds);
            return connIds.get(0);
        }

        // An empty result and a null result both give -1, so callers treat -1 as "not found".
        if (connIds.size() == 0) {
            if (logger.isDebugEnabled()) {
                logger.debug("getConnIdFromInvariantConnId, no connectionId available");
            }
            return -1;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("getConnIdFromInvariantConnId, connectionIds = {}", connIds);
        }
        return connIds.get(0);
    }

    /**
     * Reads the current row only and never calls rs.next(), so the caller must already have
     * positioned the cursor on a row.
     */
    public void prepareConnectionIdAndConnectionType(
            ResultSet rs, List<TapiCommonNameAndValue> names) {
        try {
            // All four columns are read before anything is added, so a SQLException while reading
            // leaves names untouched.
            String connectionId = rs.getString("CONNECTIONID");
            String connectionRate = rs.getString("CONNECTIONRATE");
            String layerrateName = rs.getString("LAYERRATENAME");
            String serviceConnection = rs.getString("SERVICECONNECTION");

            TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
            tapiCommonNameAndValue.setValueName("CONNECTION_ID");

            tapiCommonNameAndValue.setValue(connectionId);
            names.add(tapiCommonNameAndValue);

            tapiCommonNameAndValue = new TapiCommonNameAndValue();
            tapiCommonNameAndValue.setValueName("CONNECTION_TYPE");
            // The checks run in order and the first match wins. For example, SERVICECONNECTION "1"
            // gives path whatever the rate. Rate "10" with layer "OTS" gives physicalLink. A blank
            // rate with layer "OTS" falls through to trail, as does rate "40".
            if(StringUtils.isNotBlank(serviceConnection) && serviceConnection.equals("1")) {
                tapiCommonNameAndValue.setValue("path");
            } else if (StringUtils.isNotBlank(connectionRate) && "40".equals(connectionRate)) {
                tapiCommonNameAndValue.setValue("trail");
            } else if(StringUtils.isNotBlank(connectionRate) && Stream.of(PHYSICAL_LINKS).anyMatch(physicalLinkRate -> physicalLinkRate.equals(layerrateName))) {
                tapiCommonNameAndValue.setValue("physicalLink");
            } else {
                tapiCommonNameAndValue.setValue("trail");
            }
            names.add(tapiCommonNameAndValue);
        } catch (SQLException e) { //NOSONAR
            if(logger.isErrorEnabled()){
                logger.error("Error occurred while preparing connectionid and the connectionType : {}", e.toString());
            }
            if(logger.isDebugEnabled()){
                logger.error("Error occurred while preparing connectionid and the connectionType : {}", e.getMessage());
            }
        }
    }

    /**
     * Differs from the method above: it ignores CONNECTIONRATE and treats only the layer rate
     * "OMS" as a physicalLink, after the service-connection check.
     */
    public void prepareConnectionIdAndConnectionTypeForLink(
            ResultSet rs, List<TapiCommonNameAndValue> names) {
        try {
            String connectionId = rs.getString("CONNECTIONID");
            String layerrateName = rs.getString("LAYERRATENAME");
            String serviceConnection = rs.getString("SERVICECONNECTION");

            TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
            tapiCommonNameAndValue.setValueName("CONNECTION_ID");

            tapiCommonNameAndValue.setValue(connectionId);
            names.add(tapiCommonNameAndValue);

            tapiCommonNameAndValue = new TapiCommonNameAndValue();
            tapiCommonNameAndValue.setValueName("CONNECTION_TYPE");
            if(StringUtils.isNotBlank(serviceConnection) && serviceConnection.equals("1")) {
                tapiCommonNameAndValue.setValue("path");
            }
            else if(StringUtils.isNotBlank(layerrateName) && "OMS".equals(layerrateName)) {
                tapiCommonNameAndValue.setValue("physicalLink");
            }
            else {
                tapiCommonNameAndValue.setValue("trail");
            }
            names.add(tapiCommonNameAndValue);
        } catch (Exception e) { //NOSONAR
            if(logger.isErrorEnabled()){
                logger.error("Error occurred while preparing connectionid and the connectionType : {}", e.toString());
            }
            if(logger.isDebugEnabled()){
                logger.error("Error occurred while preparing connectionid and the connectionType : {}", e.getMessage());
            }
        }
    }
}

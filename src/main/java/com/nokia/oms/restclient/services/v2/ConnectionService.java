/*
 * Turns a CreateConnectionInfo and a server-side connection template into an OtnConnectionRequest
 * for an OTN infrastructure connection. createInfraConnection fetches the template, applies
 * defaults and template parameter groups, then layers on the caller's values: endpoints,
 * protection, ASON, tunnels, revert settings and PM. Any helper that returns a message aborts the
 * build, and that message is returned to the caller. On modify, PostConnectivityServiceRequest
 * posts the request to the server's connection URL and returns what handleDeployResponse makes of
 * the reply. On create, the request only gets a random request id and event channel and null is
 * returned.
 */
package com.nokia.oms.restclient.services.v2;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.services.Service;
import com.nokia.wsrc.tapi.v2.common.dao.I_CommonRetrievalDao;
import com.nokia.wsrc.tapi.v2.enums.TapiFaultConditionDetermination;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;

import jakarta.annotation.Resource;

import java.security.SecureRandom;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

public class ConnectionService extends Service {
    private static final Logger logger = LoggerFactory
            .getLogger(ConnectionService.class);
    /**
     * Separate logger category that traces each outgoing request URL and JSON payload, apart from
     * the class logger.
     */
    private static final Logger reqRespLogger = LoggerFactory
            .getLogger("NFMT_REQ_RESP");

    /**
     * Holds a separate value for each thread, because it is a static ThreadLocal.
     */
    public static ThreadLocal<String> ConnectionCategory = new ThreadLocal<String>();

    /**
     * Endpoint keys handed to setFromSide and setToSide: A1/Z1 are the main ends, and A2/Z2 are
     * the optional second ends.
     */
    protected static final String A1END_KEY = "A1End";
    protected static final String Z1END_KEY = "Z1End";
    protected static final String A2END_KEY = "A2End";
    protected static final String Z2END_KEY = "Z2End";
    protected static final String DSR_SERVICE = "service";
    /**
     * Passed as the service kind for every endpoint set up in createInfraConnection.
     */
    protected static final String INFRA_SERVICE = "infra";
    protected static final String odukRate = "ODU4";

    /**
     * String map injected by bean name rather than by type.
     */
    @Resource(name = "pmDefaultMappings")
    private Map<String, String> pmDefaultMappings;

    @Autowired
    private I_CommonRetrievalDao commonRetrivalDaoImpl;

    /**
     * Injected template whose auth mode and session token createHeader reads, even when another
     * template does the POST.
     */
    @Autowired
    StatefulRestTemplate omsRestTemplate;

    @Autowired
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    private NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery;

    private Boolean useSinlgeStepTemplate = true;

    private int deploymentTimeout = 180000;

    /**
     * Builds fresh headers on each call. A bearer token is added only when certificate auth is off
     * and the session token has text, so a blank token sends no Authorization header. The body is
     * always declared as JSON.
     */
    private HttpHeaders createHeader() {
        HttpHeaders headers = new HttpHeaders();
        headers.add("NBICLIENTAPP", "WSRC T-API");
        if (!omsRestTemplate.isCertificateBasedAuth() && StringUtils.hasText(omsRestTemplate.getSessionAccessToken()))
            headers.add("Authorization", "Bearer " + omsRestTemplate.getSessionAccessToken());
        headers.setContentType(MediaType.APPLICATION_JSON);
        return headers;
    }

    /**
     * Returns null on a successful create, an error message when a step fails, or the result of
     * the POST when modifying. The request object passed in is filled in place, so the caller
     * keeps it after a create.
     */
    public String createInfraConnection(StatefulRestTemplate restTemplate, CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest, boolean isCreate) {

        // A modify that carries a non-empty ODU-flex resize value skips the template build and
        // goes straight to resizing.
        if (!isCreate && !connCrInfo.isOduFlexResizing().isEmpty())
            return performODUFlexResizing(restTemplate, connCrInfo);
            
        JsonNode connTemplate = getTemplateByPathAndName(restTemplate, connCrInfo.getTemplatePath(), connCrInfo.getTemplateName());

        // Without a template there is nothing to seed the request, so a message naming path/name
        // is returned instead of throwing.
        if (connTemplate == null) {
            if (logger.isInfoEnabled())
                logger.info("NFMT template used for deployment is not found, {}/{}", connCrInfo.getTemplatePath(), connCrInfo.getTemplateName());
            return "WSNOC template used for deployment is not found, " + connCrInfo.getTemplatePath() + "/" + connCrInfo.getTemplateName();
        }

        if (logger.isDebugEnabled())
            logger.debug("createInfraConnection, connTemplate - {}", connTemplate);

        //Get parameterList from NFMT template based on parameterGroupName/name
        Map<String, JsonNode> paramsList = fetchParamListFromTemplateByGroupName(connTemplate);
        if (logger.isDebugEnabled())
            logger.debug("createInfraConnection, paramsList - {}", paramsList);


        // Defaults go in first so that the lifecycle state, the template groups and the caller's
        // values below can overwrite them.
        setDefaultParams(connectionrequest);
        if (null != connCrInfo.getLifecycleState()) {
            setLifecycleState(connectionrequest, connCrInfo.getLifecycleState());
        }
        
        // Each template group is looked up by its fixed name in the map built from the template.
        populateASONParams(connectionrequest, paramsList.get("ASONParams"));
        populateProtectionParams(connectionrequest, paramsList.get("protectionParams"));
        populateAssuranceParams(connectionrequest, paramsList.get("assuranceParams"));
        populateOdukParams(connectionrequest, paramsList.get("odukParams"));
        populateConnectionParams(connectionrequest, paramsList.get("connectionParams"));
        
        // The lopc value copied here is read back from the request when the ASON tunnel type is
        // derived further down.
        connectionrequest.setTrailrate(connCrInfo.getTrailRate());
        connectionrequest.setServicerate(connCrInfo.getServiceRate());
        connectionrequest.setLopc(connCrInfo.getLopc());
                        
        // Baud rate is only overwritten when the caller gave one, so a template value survives a
        // null.
        if (connCrInfo.getBaudRate() != null)
            connectionrequest.setLineModebaudrate(connCrInfo.getBaudRate());

        // FEC settings are applied if any one of the common, A-end or Z-end FEC values has text.
        if (StringUtils.hasText(connCrInfo.getFec()) || StringUtils.hasText(connCrInfo.getAEndFec()) || StringUtils.hasText(connCrInfo.getZEndFec()))
            populateFecModeParams(connectionrequest, connCrInfo);
            
        // A null profile or USE_NE_VALUE leaves the alarm setting untouched. ENABLED in any case
        // gives "Enable", and every other value gives "Disable".
        if (null != connCrInfo.getAlarmProfile()) {
              if (!"USE_NE_VALUE".equals(connCrInfo.getAlarmProfile())) {
                  if ("ENABLED".equalsIgnoreCase(connCrInfo.getAlarmProfile()))
                      connectionrequest.setAlarmEnable("Enable");
                  else
                      connectionrequest.setAlarmEnable("Disable");
             }
        }
        
        // ASON routing is forced on only when the template already set a non-null value that
        // differs. For example, "false" becomes "true", but a null value stays null.
        if (connCrInfo.getAsonRouted().equals("true")) {
            if (connectionrequest.getASONRouted() != null) {
                if (!connectionrequest.getASONRouted().equals("true")) {
                    logger.info("Set AsonRouted as requested, service rate = {}", connCrInfo.getServiceRate());
                    connectionrequest.setASONRouted("true");
                }
            }
        }
        if(connCrInfo.getAllowAson().equalsIgnoreCase("true"))
            connectionrequest.setAllowAsonResources("true");
            
        // Sets up the A1 end at the trail rate. It is flagged as an OCS end when port type 1 is
        // "ocs" or lopc is "true", since && binds before ||. The time-slot flag is true when the
        // from-port time slot is non-empty.
        String lError = setFromSide(connectionrequest, restTemplate, isCreate, connCrInfo, connCrInfo.getFromNodeName(), connCrInfo.getFromPortName(),A1END_KEY, connCrInfo.getTrailRate(), connectionrequest.getServiceratetype(), INFRA_SERVICE, (connCrInfo.getFromPortType1() != null && (connCrInfo.getFromPortType1().equalsIgnoreCase("ocs")) || connCrInfo.getLopc().equalsIgnoreCase("true")), connCrInfo.getIsLoOdu(), !connCrInfo.getFromPortTimeSlot().isEmpty(), connCrInfo.getFromPortEne1(), connCrInfo.getFromPortDetail());
        if (lError != null) {
            return lError;
        }
        // Time slots are applied after the side is set. A1 uses port 1, Z1 port 2, A2 port 3 and
        // Z2 port 4.
        if (! connCrInfo.getFromPortTimeSlot().isEmpty()) {
            updatePort1TimeSlot(connCrInfo, connectionrequest);
        }

        // The second A end is used only when both its node and port names are non-empty. It uses
        // its own port rate, and only the port type (not lopc) makes it OCS.
        if (! (connCrInfo.getFromNodeName2().isEmpty()) && ! (connCrInfo.getFromPortName2().isEmpty()) ) {
            lError = setFromSide(connectionrequest, restTemplate, isCreate, connCrInfo, connCrInfo.getFromNodeName2(), connCrInfo.getFromPortName2(),A2END_KEY, connCrInfo.getFromPortRate2(), connectionrequest.getServiceratetype(), INFRA_SERVICE, (connCrInfo.getFromPortType2() != null && connCrInfo.getFromPortType2().equalsIgnoreCase("ocs")), connCrInfo.getIsLoOdu(), !connCrInfo.getFromPortTimeSlot2().isEmpty(), connCrInfo.getFromPortEne2(), connCrInfo.getFromPortDetail2());
            if (lError != null) {
                return lError;
            }
            if (! connCrInfo.getFromPortTimeSlot2().isEmpty()) {
                updatePort3TimeSlot(connCrInfo, connectionrequest);
            }
        }

        // Same as the A1 setup but for Z1, using the to-side node, port, time slot, ENE and detail
        // values.
        lError = setToSide(connectionrequest, restTemplate, isCreate, connCrInfo, connCrInfo.getToNodeName(), connCrInfo.getToPortName(),Z1END_KEY, connCrInfo.getTrailRate(), connectionrequest.getServiceratetype(), INFRA_SERVICE, (connCrInfo.getToPortType1() != null && connCrInfo.getToPortType1().equalsIgnoreCase("ocs")) || connCrInfo.getLopc().equalsIgnoreCase("true"), connCrInfo.getIsLoOdu(), !connCrInfo.getToPortTimeSlot().isEmpty(), connCrInfo.getToPortEne1(), connCrInfo.getToPortDetail());
        if (lError != null) {
            return lError;
        }
        if (! connCrInfo.getToPortTimeSlot().isEmpty()) {
            updatePort2TimeSlot(connCrInfo, connectionrequest);
        }
        // The second Z end mirrors the second A end: both names are required, and port rate 2 is
        // used instead of the trail rate.
        if (! (connCrInfo.getToNodeName2().isEmpty()) && ! (connCrInfo.getToPortName2().isEmpty()) ) {
            lError = setToSide(connectionrequest, restTemplate, isCreate, connCrInfo, connCrInfo.getToNodeName2(), connCrInfo.getToPortName2(),Z2END_KEY, connCrInfo.getToPortRate2(), connectionrequest.getServiceratetype(), INFRA_SERVICE, (connCrInfo.getToPortType2() != null && connCrInfo.getToPortType2().equalsIgnoreCase("ocs")), connCrInfo.getIsLoOdu(), !connCrInfo.getToPortTimeSlot2().isEmpty(), connCrInfo.getToPortEne2(), connCrInfo.getToPortDetail2());
            if (lError != null) {
                return lError;
            }
            if (! connCrInfo.getToPortTimeSlot2().isEmpty()) {
                updatePort4TimeSlot(connCrInfo, connectionrequest);
            }

        }

        connectionrequest.setConnectionname(connCrInfo.getConnectionName());
        connectionrequest.setCustomerName(connCrInfo.getCustomerName());

        // Switch criteria map to a network protection type: INHERENT gives "3", and both
        // NON_INTRUSIVE variants give "2". The client variant is then moved to "1" unless the
        // template path contains "SNC-NC". Example: client variant with path ".../SNC-P" gives
        // "2", then "1".
        String faultDeterCond = connCrInfo.getSwitchCriteria();
        //NwkprotectionType setting based on SwitchCriteria(FaultConditionDetermination)
        if (null != faultDeterCond && !ObjectUtils.isEmpty(faultDeterCond)) {
            switch (TapiFaultConditionDetermination.fromValue(faultDeterCond)) {
                case FAULT_CONDITION_DETERMINATION_INHERENT:
                    connectionrequest.setNwkprotectiontype("3");
                    break;
                case FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE:
                case OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_CLIENT:
                    connectionrequest.setNwkprotectiontype("2");
                default:
                    break;
            }
            if (faultDeterCond.equalsIgnoreCase(
                    TapiFaultConditionDetermination.OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_CLIENT.toString())
                    && !(connCrInfo.getTemplatePath().contains("SNC-NC"))) {
                connectionrequest.setNwkprotectiontype("1");
            }
        }

        // With no auto-server-creation value, photonic connections hide the route display and
        // others show it. An explicit value is copied as is. On modify it is later forced to
        // "false".
        if (connCrInfo.getAutoServerCreation().isEmpty()) {
            if (connCrInfo.getIsPhotonic())
                connectionrequest.setRoutedisplay("false");
            else
                connectionrequest.setRoutedisplay("true");
        } else
            connectionrequest.setRoutedisplay(connCrInfo.getAutoServerCreation());

        // Protection is only switched on by an exact "true", so any other value keeps whatever the
        // template set.
        if (connCrInfo.getRequestProtectionType().equals("true"))
            connectionrequest.setProtection("true");
        connectionrequest.setasonsubntwkprttype(connCrInfo.getProtectionType());
        // This comes after both sides are set, so setFromSide and setToSide saw the service rate
        // type from before the switch to "Trail".
        if (connCrInfo.getIsLoOdu())
            connectionrequest.setServiceratetype("Trail");

        // The whole request is serialized only when debug logging is on, which avoids the JSON
        // cost otherwise.
        try {
            if (logger.isDebugEnabled())
                logger.debug("createInfraConnection Json String of connection request - {}", mapper.writeValueAsString(connectionrequest));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // Frequency, and then the carrier count, are set before the transmission parameters are
        // retrieved. parseInt throws for a carrier count that is not numeric.
        populateFrequency(connectionrequest, connCrInfo);
        // populate no of carriers
        if (StringUtils.hasText(connCrInfo.getNoOfCarrier()))
            connectionrequest.setNoOfCarrier(Integer.parseInt(connCrInfo.getNoOfCarrier()));
        // The result of the call with false is ignored. Only the call with true can abort the
        // build with a message.
        retrieveAndPopulateTransmissionParams(restTemplate, connectionrequest, connCrInfo, false);
        if ((lError = retrieveAndPopulateTransmissionParams(restTemplate, connectionrequest, connCrInfo, true)) != null) {
            return lError;
        }

        // An exact "Yes" marks OPSA and sets protection type "5", which overrides any value chosen
        // from the switch criteria.
        if (connCrInfo.getHasOpsa().equals("Yes")) {
            connectionrequest.setHasopsa("yes");
            connectionrequest.setNwkprotectiontype("5");
        }

        if (!connCrInfo.getAsonRestoration().equals(""))
            connectionrequest.setPreferredRestorationMode(connCrInfo.getAsonRestoration());

        // Auto reversion maps to revertive mode "0", and any other mode maps to "1". OPSA may
        // override both below.
        connectionrequest.setReversionMode(connCrInfo.getReversionMode());
        connectionrequest.setNwkrevertivemode(connCrInfo.getReversionMode().equalsIgnoreCase("auto") ? "0" : "1");

        connectionrequest.setMRNTunnel(connCrInfo.getMrnTunnel());

        if (StringUtils.hasText(connCrInfo.getPathAlarmMoveMaxAttempt()))
            connectionrequest.setPathAlarmMoveMaxAttempt(connCrInfo.getPathAlarmMoveMaxAttempt());

        if (StringUtils.hasText(connCrInfo.getPathAlarmMoveHoldOffTime()))
            connectionrequest.setPathAlarmMoveHoldOffTime(connCrInfo.getPathAlarmMoveHoldOffTime());

        // Use asonTunnel parameter value to set the ASON connection type
        String asontunnel = connCrInfo.getAsonTunnel();
        // A non-empty asonTunnel picks the type directly, and an unrecognised value sets nothing.
        // When it is empty, the type is derived from lopc and MRN tunnel: true/true gives
        // UntermTunnel, false/true gives TermTunnel, and anything else gives noTunnel.
        if (!asontunnel.isEmpty()) {
            if (asontunnel.equalsIgnoreCase("TERMINATED"))
                connectionrequest.setASONConnectionType("TermTunnel");
            else if (asontunnel.equalsIgnoreCase("UNTERMINATED"))
                connectionrequest.setASONConnectionType("UntermTunnel");
            else if (asontunnel.equalsIgnoreCase("OVERLAY"))
                connectionrequest.setAsonOverlay("true");
        } else {
            if (connectionrequest.getLopc().equalsIgnoreCase("true") && connectionrequest.getMRNTunnel().equalsIgnoreCase("true"))
                connectionrequest.setASONConnectionType("UntermTunnel");
            else if (connectionrequest.getLopc().equalsIgnoreCase("false")
                    && connectionrequest.getMRNTunnel().equalsIgnoreCase("true"))
                connectionrequest.setASONConnectionType("TermTunnel");
            else
                connectionrequest.setASONConnectionType("noTunnel");
        }

        if (!connCrInfo.getAsonDefaultPriorityl().isEmpty())
            connectionrequest.setdefaultpriority(connCrInfo.getAsonDefaultPriorityl());
        if (!connCrInfo.getWaitForServerRestoration().isEmpty())
            connectionrequest.setWaitForServerRestoration(connCrInfo.getWaitForServerRestoration());

        connectionrequest.setNwkwaittime(connCrInfo.getWaitToRevertTime());
        connectionrequest.setNwkholdofftime(connCrInfo.getHoldOffTime());
        // Matches "yes" in any case, unlike the exact check above. For OPSA, revertiveness moves
        // to the OPSA setting, the network mode is pinned to manual/"1", and the wait-to-revert
        // time becomes the OPSA wait-to-restore.
        if (connCrInfo.getHasOpsa().equalsIgnoreCase("Yes")) {
            String revertive = connCrInfo.getReversionMode().equalsIgnoreCase("auto") ? "enable" : "disable";
            connectionrequest.setOpsaRevertiveMode(revertive);
            connectionrequest.setReversionMode("manual");
            connectionrequest.setNwkrevertivemode("1");
            connectionrequest.setOpsaWaitToRestore(connCrInfo.getWaitToRevertTime());
        }
        // Container rate follows the trail rate only when a trail rate was set.
        if (!connectionrequest.getTrailrate().isEmpty())
            connectionrequest.setContainerrate(connectionrequest.getTrailrate());
        // Channel width, shape, PM configuration and PM attributes are applied in this order once
        // the rates and endpoints are final.
        populateChannelWidth(connectionrequest, connCrInfo);
        setConnshape(connCrInfo, connectionrequest, isCreate);
        configPerformanceMonitoring(connectionrequest);
        populatePMattributes(connectionrequest, connCrInfo);

        connectionrequest.setotnRoutingConstraints(connCrInfo.getConstraints());
        
        // add latencyConstraintPolicy
        configLatencyConstraints(connCrInfo, connectionrequest);
        
        if (logger.isDebugEnabled())
            logger.debug("createInfraConnection, connectionrequest - {}", connectionrequest);

        // Wave key config runs first so that the ASON check below can overwrite provisionwavekey
        // with UseNeValue.
        setWaveKeyConfig(connectionrequest, connCrInfo);

        if (!connCrInfo.getSwitchMode().isEmpty())
            connectionrequest.setNwkSwitchMode(connCrInfo.getSwitchMode());

        // Either the caller's flag or the request's own flag (which may come from the template) is
        // enough.
        if (connCrInfo.getAsonRouted().equals("true") || "true".equals(connectionrequest.getASONRouted()))
            connectionrequest.setProvisionwavekey("UseNeValue");

        // Modify path: routing becomes "4" for restoration templates, or for manual routing that
        // is ASON routed and has constraints. The existing ids are kept, a hard rearrange of the
        // route is asked for, and the request is posted.
        if (!isCreate) {

            populateRoutingParam(restTemplate, connectionrequest, connCrInfo, false, false, false);
            if (connCrInfo.getTemplateName().contains("Restoration"))
                connectionrequest.setRouting("4");
            else if (connCrInfo.getRouting() != null && "manual".equals(connCrInfo.getRouting()) && "true".equals(connCrInfo.getAsonRouted()) && !connCrInfo.getConstraints().isEmpty())
                connectionrequest.setRouting("4");
            // set connectionId, orderId and order number
            connectionrequest.setConnectionid(connCrInfo.getconnectionId());
            connectionrequest.setOrderid(connCrInfo.getOrderId());
            connectionrequest.setOrdernumber(connCrInfo.getOrderNumber());
            connectionrequest.setRoutedisplay("false");

            connectionrequest.setRearrange("hard");
            connectionrequest.setOperation("modifyroutetrail");
            return PostConnectivityServiceRequest(restTemplate, connectionrequest, isCreate);

        } else {
            // Create path: manual routing in any case gives "4". Nothing is posted here.
            if ("manual".equalsIgnoreCase(connCrInfo.getRouting()))
                connectionrequest.setRouting("4");
            Long requestId = 0L;
            SecureRandom lRandom = new SecureRandom();
            // nextInt(999999) gives an id from 0 to 999998, which is appended to the event channel
            // path so that job events for this request can be told apart.
            requestId = (long) lRandom.nextInt(999999);
            connectionrequest.setRequestId(requestId);
            connectionrequest.setEventChannel("/oms1350/events/otn/prov/jobEvent/" + requestId);
            return null;
        }

    }

    /**
     * Maps TAPI lifecycle state names to order steps: PLANNED gives 1, POTENTIAL_AVAILABLE 2,
     * POTENTIAL_BUSY 8 and INSTALLED 9. Other enum states leave the order step untouched, and
     * valueOf throws IllegalArgumentException for a name the enum lacks.
     */
    private void setLifecycleState(OtnConnectionRequest connectionrequest, String lifecycleState) {
        String orderStep = "";
        switch (TapiCommonLifecycleState.valueOf(lifecycleState)) {
        case PLANNED:
            orderStep = "1";
            break;
        case POTENTIAL_AVAILABLE:
            orderStep = "2";
            break;
        case POTENTIAL_BUSY:
            orderStep = "8";
            break;
        case INSTALLED:
            orderStep = "9";
            break;
        default:
            break;
        }
        if (StringUtils.hasText(orderStep))
            connectionrequest.setOrderstep(orderStep);
    }

    /**
     * Logs the request, posts it as JSON to the OTN connection endpoint and lets
     * handleDeployResponse turn the reply into the returned string. Serialization failures only
     * affect logging, and any other exception is logged and rethrown.
     */
    public String PostConnectivityServiceRequest(StatefulRestTemplate restTemplate, OtnConnectionRequest connectionrequest, boolean isCreate) {
        try {
            try {
                if (isCreate) {
                    if (logger.isInfoEnabled())
                        logger.info("createInfraConnection, Json String of connection request - {}", mapper.writeValueAsString(connectionrequest));
                } else if (logger.isInfoEnabled())
                    logger.info("modifyInfraConnection, Json String of connection request - {}", mapper.writeValueAsString(connectionrequest));
            } catch (JsonProcessingException e) {
                logger.error("createInfraConnection, Exception : {}", e.toString());
                e.printStackTrace();
            }

            // The endpoint is the template's URL prefix plus "/data/otn/Connection", for create
            // and modify alike.
            String connCreatUrl = restTemplate.getUrlPrefix() + "/data/otn/Connection";
            try {
                if (reqRespLogger.isInfoEnabled())
                    reqRespLogger.info("Request to NFMT ###\n Request URL : {}\n Request payload : {}", connCreatUrl, mapper.writeValueAsString(connectionrequest));
            } catch (JsonProcessingException e) {
                reqRespLogger.error("JsonProcessingException in request : {}", e.toString());
            }

            HttpEntity<OtnConnectionRequest> connectionReqEntity = new HttpEntity<>(connectionrequest, createHeader());
            OtnConnectionResponse resp = restTemplate.postForObject(connCreatUrl, connectionReqEntity, OtnConnectionResponse.class);

            if (logger.isDebugEnabled())
                logger.debug("create Connection, resp - {}", resp);

            return handleDeployResponse(resp);
        } catch (Exception e) {
            logger.error("RestClientException", e);
            // Only unchecked exceptions can reach here because JsonProcessingException is caught
            // above, so the method needs no throws clause.
            throw(e);
        }

    }

    /**
     * The policy is copied whenever it is present. "maxTargetLatency" also copies the caller's
     * latency value, and "minLatency" sets the value to "true", both matched in any case. Any
     * other policy leaves the latency value unchanged.
     */
    private void configLatencyConstraints(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest) {
        if (connCrInfo.getLatencyConstraintPolicy() != null) {
            connectionrequest.setLatencyConstraintPolicy(connCrInfo.getLatencyConstraintPolicy());
            if (connCrInfo.getLatencyConstraintPolicy().equalsIgnoreCase("maxTargetLatency")) {
                connectionrequest.setLatencyValue(connCrInfo.getLatencyValue());
            }
            if (connCrInfo.getLatencyConstraintPolicy().equalsIgnoreCase("minLatency")) {
                connectionrequest.setLatencyValue("true");
            }
        }
    }
}

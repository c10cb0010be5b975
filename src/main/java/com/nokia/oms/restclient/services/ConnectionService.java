/*
 * Turns a connection-creation or modification request into a filled-in OTN connection request for
 * the management server's REST API. createInfraConnection starts from a named deployment template,
 * copies its grouped parameters into the request, then overlays the caller's values: ends,
 * protection, tunnel type, revertive behaviour, routing and monitoring. Any step that returns a
 * non-null string stops the build, and that string is returned as the error. On create, a
 * successful build returns null and leaves the request ready with a random request id and event
 * channel. On modify, the finished request is posted at once through
 * PostConnectivityServiceRequest, which uses createHeader for auth.
 */
package com.nokia.oms.restclient.services;

import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.nrct.tapi.common.dao.I_CommonRetrievalDao;
import com.nokia.nrct.tapi.model.model.TapiCommonLifecycleState;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;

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
import org.springframework.util.StringUtils;

public class ConnectionService extends Service {

    public static ThreadLocal<String> ConnectionCategory = new ThreadLocal<String>();

    private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);
    /**
     * Separate logging channel so full request URLs and payloads can be enabled or routed apart
     * from the class log.
     */
    private static final Logger reqRespLogger = LoggerFactory.getLogger("NFMT_REQ_RESP");

    /**
     * Keys that tell setFromSide and setToSide which of the up to four end slots (two per side)
     * they are filling.
     */
    protected static final String A1END_KEY = "A1End";
    protected static final String Z1END_KEY = "Z1End";
    protected static final String A2END_KEY = "A2End";
    protected static final String Z2END_KEY = "Z2End";
    protected static final String DSR_SERVICE = "service";
    protected static final String INFRA_SERVICE = "infra";
    protected static final String odukRate = "ODU4";

    @Resource(name = "pmDefaultMappings")
    private Map<String, String> pmDefaultMappings;

    @Autowired
    private I_CommonRetrievalDao commonRetrivalDaoImpl;

    @Autowired
    StatefulRestTemplate omsRestTemplate;

    @Autowired
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    private NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery;

    private Boolean useSinlgeStepTemplate = true;

    private int deploymentTimeout = 180000;

    /**
     * Every request carries the client-app header and a JSON content type. A bearer token is added
     * only when the template does not use certificate auth and holds a non-blank session token.
     * With certificates the client certificate alone authenticates, so no Authorization header is
     * sent.
     */
    private HttpHeaders createHeader() {
        HttpHeaders headers = new HttpHeaders();
        headers.add("NBICLIENTAPP", "WSRC T-API");
        // for certificate based authentication do not use Bearer token
        if (!omsRestTemplate.isCertificateBasedAuth() && StringUtils.hasText(omsRestTemplate.getSessionAccessToken())) {
            headers.add("Authorization", "Bearer " + omsRestTemplate.getSessionAccessToken());
        }
        headers.setContentType(MediaType.APPLICATION_JSON);
        return headers;
    }

    /*
     * Builds the infrastructure connection request; on modify it is posted directly.
     */
    public String createInfraConnection(StatefulRestTemplate restTemplate, CreateConnectionInfo connCrInfo,
            OtnConnectionRequest connectionrequest, boolean isCreate) {

        // ODU flex resize is handled separately on modify
        if (!isCreate && !connCrInfo.isOduFlexResizing().isEmpty()) {
            return performODUFlexResizing(restTemplate, connCrInfo);
        }

        // Need to get the Template used for Creation as we need all of the parameter
        // info for this to work
        JsonNode connTemplate = getTemplateByPathAndName(restTemplate, connCrInfo.getTemplatePath(),
                connCrInfo.getTemplateName());
        // A non-null return means failure, so the missing-template message goes back to the caller
        // instead of a request being built.
        if (connTemplate == null) {
            if (logger.isInfoEnabled())
                logger.info("NFMT template used for deployment is not found, {}/{}", connCrInfo.getTemplatePath(),
                        connCrInfo.getTemplateName());

            return "WSNOC template used for deployment is not found, " + connCrInfo.getTemplatePath() + "/"
                    + connCrInfo.getTemplateName();
        }

        if (logger.isDebugEnabled())
            logger.debug("createInfraConnection, connTemplate - {}", connTemplate);

        Map<String, JsonNode> paramsList = fetchParamListFromTemplateByGroupName(connTemplate);

        if (logger.isDebugEnabled())
            logger.debug("createInfraConnection, paramsList - {}", paramsList);

        // configure default request parameters
        setDefaultParams(connectionrequest);

        if (null != connCrInfo.getLifecycleState()) {
            setLifecycleState(connectionrequest, connCrInfo.getLifecycleState());
        }

        // Each group is looked up by name in the template's parameter map; an absent group hands
        // null to its populate method.
        populateASONParams(connectionrequest, paramsList.get("ASONParams"));
        populateProtectionParams(connectionrequest, paramsList.get("protectionParams"));
        populateAssuranceParams(connectionrequest, paramsList.get("assuranceParams"));
        populateOdukParams(connectionrequest, paramsList.get("odukParams"));
        populateConnectionParams(connectionrequest, paramsList.get("connectionParams"));

        connectionrequest.setTrailrate(connCrInfo.getTrailRate());
        connectionrequest.setServicerate(connCrInfo.getServiceRate());
        connectionrequest.setLopc(connCrInfo.getLopc());
        if (connCrInfo.getBaudRate() != null)
            connectionrequest.setLineModebaudrate(connCrInfo.getBaudRate());

        // Fec mode parameters
        if (StringUtils.hasText(connCrInfo.getFec()) || StringUtils.hasText(connCrInfo.getAEndFec())
                || StringUtils.hasText(connCrInfo.getZEndFec()))
            populateFecModeParams(connectionrequest, connCrInfo);

        // A null profile or "USE_NE_VALUE" leaves the alarm setting as the template left it.
        // "enabled" in any case gives "Enable", and any other value gives "Disable".
        if (null != connCrInfo.getAlarmProfile() && !"USE_NE_VALUE".equals(connCrInfo.getAlarmProfile())) {
            if ("ENABLED".equalsIgnoreCase(connCrInfo.getAlarmProfile())) {
                connectionrequest.setAlarmEnable("Enable");
            } else {
                connectionrequest.setAlarmEnable("Disable");
            }
        }

        // Only switches an existing non-null, non-"true" ASONRouted value to "true"; a null value
        // stays null.
        if (connCrInfo.getAsonRouted().equals("true") && connectionrequest.getASONRouted() != null
                && !connectionrequest.getASONRouted().equals("true")) {
            logger.info("Set AsonRouted as requested, service rate = {}", connCrInfo.getServiceRate());
            connectionrequest.setASONRouted("true");
        }

        if (connCrInfo.getAllowAson().equalsIgnoreCase("true")) {
            connectionrequest.setAllowAsonResources("true");
        }

        // First A end. The ocs flag is true when the port type is "ocs" or LOPC is "true". The
        // timeslot flag is true when a timeslot was given. An error here returns at once, leaving
        // the request partly filled.
        String lError = setFromSide(connectionrequest, restTemplate, isCreate, connCrInfo,
                connCrInfo.getFromNodeName(), connCrInfo.getFromPortName(), A1END_KEY, connCrInfo.getTrailRate(),
                connectionrequest.getServiceratetype(), "infra",
                (connCrInfo.getFromPortType1() != null && connCrInfo.getFromPortType1().equalsIgnoreCase("ocs"))
                        || connCrInfo.getLopc().equalsIgnoreCase("true"),
                connCrInfo.getIsLoOdu(), !connCrInfo.getFromPortTimeSlot().isEmpty(),
                connCrInfo.getFromPortEne1(), connCrInfo.getFromPortDetail());

        if (lError != null) {
            return lError;
        }

        if (!connCrInfo.getFromPortTimeSlot().isEmpty()) {
            updatePort1TimeSlot(connCrInfo, connectionrequest);
        }

        // The second A end is added only when both its node and port name are non-empty. It uses
        // its own port rate rather than the trail rate, and its ocs flag depends on port type
        // alone, not on LOPC.
        if (!connCrInfo.getFromNodeName2().isEmpty() && !connCrInfo.getFromPortName2().isEmpty()) {
            lError = setFromSide(connectionrequest, restTemplate, isCreate, connCrInfo, connCrInfo.getFromNodeName2(),
                    connCrInfo.getFromPortName2(), A2END_KEY, connCrInfo.getFromPortRate2(),
                    connectionrequest.getServiceratetype(), "infra",
                    (connCrInfo.getFromPortType2() != null) ? connCrInfo.getFromPortType2().equalsIgnoreCase("ocs")
                            : false,
                    connCrInfo.getIsLoOdu(), !connCrInfo.getFromPortTimeSlot2().isEmpty(), connCrInfo.getFromPortEne2(),
                    connCrInfo.getFromPortDetail2());

            if (lError != null) {
                return lError;
            }

            if (!connCrInfo.getFromPortTimeSlot2().isEmpty()) {
                updatePort3TimeSlot(connCrInfo, connectionrequest);
            }
        }

        // Z side mirrors the A side: first end with the trail rate, then an optional second end
        // with its own rate.
        lError = setToSide(connectionrequest, restTemplate, isCreate, connCrInfo, connCrInfo.getToNodeName(),
                connCrInfo.getToPortName(), Z1END_KEY, connCrInfo.getTrailRate(), connectionrequest.getServiceratetype(),
                "infra",
                (connCrInfo.getToPortType1() != null && connCrInfo.getToPortType1().equalsIgnoreCase("ocs"))
                        || connCrInfo.getLopc().equalsIgnoreCase("true"),
                connCrInfo.getIsLoOdu(), !connCrInfo.getToPortTimeSlot().isEmpty(), connCrInfo.getToPortEne1(),
                connCrInfo.getToPortDetail());
        if (lError != null) {
            return lError;
        }

        if (!connCrInfo.getToPortTimeSlot().isEmpty()) {
            updatePort2TimeSlot(connCrInfo, connectionrequest);
        }

        if (!connCrInfo.getToNodeName2().isEmpty() && !connCrInfo.getToPortName2().isEmpty()) {
            lError = setToSide(connectionrequest, restTemplate, isCreate, connCrInfo, connCrInfo.getToNodeName2(),
                    connCrInfo.getToPortName2(), Z2END_KEY, connCrInfo.getToPortRate2(),
                    connectionrequest.getServiceratetype(), "infra",
                    (connCrInfo.getToPortType2() != null) ? connCrInfo.getToPortType2().equalsIgnoreCase("ocs")
                            : false,
                    connCrInfo.getIsLoOdu(), !connCrInfo.getToPortTimeSlot2().isEmpty(), connCrInfo.getToPortEne2(),
                    connCrInfo.getToPortDetail2());

            if (lError != null) {
                return lError;
            }

            if (!connCrInfo.getToPortTimeSlot2().isEmpty()) {
                updatePort4TimeSlot(connCrInfo, connectionrequest);
            }
        }

        connectionrequest.setConnectionname(connCrInfo.getConnectionName());
        connectionrequest.setCustomerName(connCrInfo.getCustomerName());

        // The switch criteria must be non-null, since a switch on a null String throws
        // NullPointerException. Unknown values leave the protection type as it was.
        String faultDeterCond = connCrInfo.getSwitchCriteria();
        switch (faultDeterCond) {
            case "INHERENT":
                connectionrequest.setNwkprotectiontype("3");
                break;
            case "NON_INTRUSIVE":
            case "NON_INTRUSIVE_CLIENT":
                connectionrequest.setNwkprotectiontype("2");
                break;
            default:
                break;
        }

        // Overrides the "2" set above: e.g. NON_INTRUSIVE_CLIENT with template path
        // ".../SNC-P/..." ends as "1", while a path containing "SNC-NC" keeps "2".
        if (faultDeterCond.equalsIgnoreCase("NON_INTRUSIVE_CLIENT")
                && !connCrInfo.getTemplatePath().contains("SNC-NC")) {
            connectionrequest.setNwkprotectiontype("1");
        }

        /*
         * if Auto sever creation not specified, set routing display as true for non - photonic connection and false for photonic connection
         */
        if (connCrInfo.getAutoServerCreation().isEmpty()) {
            if (connCrInfo.getIsPhotonic()) {
                connectionrequest.setRoutedisplay("false");
            } else {
                connectionrequest.setRoutedisplay("true");
            }
        } else {
            connectionrequest.setRoutedisplay(connCrInfo.getAutoServerCreation());
        }

        if (connCrInfo.getRequestProtectionType().equals("true")) {
            connectionrequest.setProtection("true");
        }

        connectionrequest.setasonsubntwkprttype(connCrInfo.getProtectionType());

        // Set after all ends are processed, so setFromSide and setToSide received the service rate
        // type from before this change.
        if (connCrInfo.getIsLoOdu()) {
            connectionrequest.setServiceratetype("Trail");
        }

        try {
            if (logger.isDebugEnabled())
                logger.debug("createInfraConnection Json String of connection request - {}",
                        mapper.writeValueAsString(connectionrequest));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        populateFrequency(connectionrequest, connCrInfo);

        if (StringUtils.hasText(connCrInfo.getNoOfCarrier())) {
            // Throws NumberFormatException when the carrier count has text that is not an integer.
            connectionrequest.setNoOfCarrier(Integer.parseInt(connCrInfo.getNoOfCarrier()));
        }

        // Two passes: this one's result is ignored, and only the second pass's error aborts the
        // build.
        retrieveAndPopulateTransmissionParams(restTemplate, connectionrequest, connCrInfo, false);// fetch default
        // values

        // Fetch transmission parameters.
        if ((lError = retrieveAndPopulateTransmissionParams(restTemplate, connectionrequest, connCrInfo,
                true)) != null) {
            // Some or all transmission parameters could not be found..
            return lError;
        }

        // Exact-case "Yes" forces protection type "5", replacing whatever the switch criteria
        // chose above.
        if (connCrInfo.getHasOpsa().equals("Yes")) {
            connectionrequest.setHasopsa("yes");
            connectionrequest.setNwkprotectiontype("5");
        }
        if (!connCrInfo.getAsonRestoration().equals("")) {
            connectionrequest.setPreferredRestorationMode(connCrInfo.getAsonRestoration());
        }

        connectionrequest.setReversionMode(connCrInfo.getReversionMode());
        // "auto" in any case maps to "0"; every other mode, including empty, maps to "1".
        connectionrequest.setNwkrevertivemode(connCrInfo.getReversionMode().equalsIgnoreCase("auto") ? "0" : "1");

        connectionrequest.setMRNTunnel(connCrInfo.getMrnTunnel());

        if (StringUtils.hasText(connCrInfo.getPathAlarmMoveMaxAttempt())) {
            connectionrequest.setPathAlarmMoveMaxAttempt(connCrInfo.getPathAlarmMoveMaxAttempt());
        }
        if (StringUtils.hasText(connCrInfo.getPathAlarmMoveHoldOffTime())) {
            connectionrequest.setPathAlarmMoveHoldOffTime(connCrInfo.getPathAlarmMoveHoldOffTime());
        }

        // A named tunnel type wins. For example, "terminated" gives TermTunnel, and "OVERLAY" sets
        // the overlay flag without a connection type. An unrecognised name sets neither. Without a
        // name, LOPC and MRN tunnel decide: LOPC "true" with MRN "true" gives UntermTunnel, LOPC
        // "false" with MRN "true" gives TermTunnel, and anything else gives noTunnel.
        String asontunnel = connCrInfo.getAsonTunnel();
        if (!asontunnel.isEmpty()) {
            if (asontunnel.equalsIgnoreCase("TERMINATED"))
                connectionrequest.setASONConnectionType("TermTunnel");
            else if (asontunnel.equalsIgnoreCase("UNTERMINATED"))
                connectionrequest.setASONConnectionType("UntermTunnel");
            else if (asontunnel.equalsIgnoreCase("OVERLAY"))
                connectionrequest.setAsonOverlay("true");
        } else if (connectionrequest.getLopc().equalsIgnoreCase("true")
                && connectionrequest.getMRNTunnel().equalsIgnoreCase("true")) {
            connectionrequest.setASONConnectionType("UntermTunnel");
        } else if (connectionrequest.getLopc().equalsIgnoreCase("false")
                && connectionrequest.getMRNTunnel().equalsIgnoreCase("true")) {
            connectionrequest.setASONConnectionType("TermTunnel");
        } else {
            connectionrequest.setASONConnectionType("noTunnel");
        }

        if (!connCrInfo.getAsonDefaultPriorityl().isEmpty())
            connectionrequest.setdefaultpriority(connCrInfo.getAsonDefaultPriorityl());

        if (!connCrInfo.getWaitForServerRestoration().isEmpty())
            connectionrequest.setWaitForServerRestoration(connCrInfo.getWaitForServerRestoration());

        // Wait to revert time for protection switch & Hold off time before protection
        connectionrequest.setNwkwaittime(connCrInfo.getWaitToRevertTime());
        connectionrequest.setNwkholdofftime(connCrInfo.getHoldOffTime());

        // With OPSA, revertive behaviour moves to the OPSA settings, and network-level reversion
        // is forced to manual. For example, mode "auto" gives OPSA "enable", reversion "manual"
        // and network mode "1", overriding the values set a few steps above.
        if (connCrInfo.getHasOpsa().equalsIgnoreCase("Yes")) {
            String revertive = (connCrInfo.getReversionMode().equalsIgnoreCase("auto") ? "enable" : "disable");
            connectionrequest.setOpsaRevertiveMode(revertive);
            connectionrequest.setReversionMode("manual");
            connectionrequest.setNwkrevertivemode("1");

            connectionrequest.setOpsaWaitToRestore(connCrInfo.getWaitToRevertTime());
        }

        // populate container rate
        if (!connectionrequest.getTrailrate().isEmpty()) {
            // Container rate copies the trail rate; an empty trail rate leaves the container rate
            // untouched.
            connectionrequest.setContainerrate(connectionrequest.getTrailrate());
        }

        populateChannelWidth(connectionrequest, connCrInfo);

        setConnshape(connCrInfo, connectionrequest, isCreate);

        configPerformanceMonitoring(connectionrequest);

        populatePMattributes(connectionrequest, connCrInfo);

        connectionrequest.setotnRoutingConstraints(connCrInfo.getConstraints());

        configLatencyConstraints(connCrInfo, connectionrequest);

        if (logger.isDebugEnabled())
            logger.debug("createInfraConnection, connectionrequest - {}", connectionrequest);

        /* Wavekey configuration */
        setWaveKeyConfig(connectionrequest, connCrInfo);

        if (!connCrInfo.getSwitchMode().isEmpty())
            connectionrequest.setNwkSwitchMode(connCrInfo.getSwitchMode());

        // Runs after setWaveKeyConfig, so for ASON-routed connections this value replaces whatever
        // wave-key setting that method chose.
        if (connCrInfo.getAsonRouted().equals("true") || "true".equals(connectionrequest.getASONRouted())) {
            connectionrequest.setProvisionwavekey("UseNeValue");
        }

        // on modify, the request is posted here as a route modification
        if (!isCreate) {
            // Routing "4" is forced for templates whose name contains "Restoration". It is also
            // forced for a manual, ASON-routed request with non-empty constraints. Otherwise the
            // routing from populateRoutingParam stands.
            populateRoutingParam(restTemplate, connectionrequest, connCrInfo, false, false);
            // populate routing param and set to manual depending upon user input
            if (connCrInfo.getTemplateName().contains("Restoration")) {
                connectionrequest.setRouting("4");
            } else if (connCrInfo.getRouting() != null && "manual".equals(connCrInfo.getRouting())
                    && "true".equals(connCrInfo.getAsonRouted()) && !connCrInfo.getConstraints().isEmpty()) {
                connectionrequest.setRouting("4");
            }

            /* set connection ID */
            connectionrequest.setConnectionid(connCrInfo.getconnectionId());
            connectionrequest.setOrderid(connCrInfo.getOrderId());
            connectionrequest.setOrdernumber(connCrInfo.getOrderNumber());
            /* disable auto server creation */
            connectionrequest.setRoutedisplay("false");
            /* add default rearrange hard parameter */
            connectionrequest.setRearrange("hard");
            // This is for mod route
            connectionrequest.setOperation("modifyroutetrail");
            // The modify path sends the request itself and returns the post result, unlike the
            // create path below.
            return PostConnectivityServiceRequest(restTemplate, connectionrequest, isCreate);
        }

        // On create, only the routing choice "manual" (any case) changes routing to "4".
        if ("manual".equalsIgnoreCase(connCrInfo.getRouting())) {
            connectionrequest.setRouting("4");
        }

        /*
         * request Id and event channel sent to the AppServer with the job
         */
        Long requestId = 0l;
        SecureRandom lRandom = new SecureRandom();
        // nextInt(999999) yields 0 to 999998. For example, 4217 gives the event channel
        // ".../jobEvent/4217", tying later job events to this request.
        requestId = (long) lRandom.nextInt(999999);
        connectionrequest.setRequestId(requestId);
        connectionrequest.setEventChannel("/oms1350/events/otn/prov/jobEvent/" + requestId);

        // Null signals success on create; nothing has been sent, and the prepared request is left
        // for the caller.
        return null;
    }

    /**
     * Maps a lifecycle state name to the order step: PLANNED to 1, POTENTIAL_AVAILABLE to 2,
     * POTENTIAL_BUSY to 8, INSTALLED to 9. Any other enum constant leaves the order step
     * unchanged. A name that is not an enum constant makes valueOf throw IllegalArgumentException,
     * which aborts the whole build.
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
        if (StringUtils.hasText(orderStep)) {
            connectionrequest.setOrderstep(orderStep);
        }
    }

    /**
     * Logs the JSON payload, posts it to the URL prefix plus "/data/otn/Connection" with the
     * headers from createHeader, and returns the string that handleDeployResponse makes from the
     * reply. Serialization failures in logging are only logged and do not stop the post. Any
     * exception from the post is logged and rethrown to the caller.
     */
    public String PostConnectivityServiceRequest(StatefulRestTemplate restTemplate,
            OtnConnectionRequest connectionrequest, boolean isCreate) {

        try {
            try {
                if (isCreate) {
                    if (logger.isInfoEnabled())
                        logger.info("createInfraConnection, Json String of connection request - {}",
                                mapper.writeValueAsString(connectionrequest));
                } else {
                    if (logger.isInfoEnabled())
                        logger.info("modifyInfraConnection, Json String of connection request - {}",
                                mapper.writeValueAsString(connectionrequest));
                }
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                logger.error("createInfraConnection, Exception : {}", e.toString());
                e.printStackTrace();
            }

            String connCreatUrl = restTemplate.getUrlPrefix() + "/data/otn/Connection";
            try {
                if (reqRespLogger.isInfoEnabled())
                    reqRespLogger.info("Request to NFMT ###\n Request URL : {}\n Request payload : {}", connCreatUrl,
                            mapper.writeValueAsString(connectionrequest));
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                reqRespLogger.error("JsonProcessingException in request : {}", e.toString());
            }
            HttpEntity<OtnConnectionRequest> connectionReqEntity = new HttpEntity<OtnConnectionRequest>(
                    connectionrequest, createHeader());

            OtnConnectionResponse resp = restTemplate.postForObject(connCreatUrl, connectionReqEntity,
                    OtnConnectionResponse.class);

            if (logger.isDebugEnabled())
                logger.debug("create Connection, resp - {}", resp);

            return handleDeployResponse(resp);

        } catch (Exception e) {
            logger.error("RestClientException", e);
            throw e;
        }
    }

    /*
     * latency constraints
     */
    private void configLatencyConstraints(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest) {
        // Policy "maxTargetLatency" (any case) copies the caller's latency value. "minLatency"
        // stores "true" as the value. Any other non-null policy is passed on with no value set.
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

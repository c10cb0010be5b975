/*
 * Turns connection-template parameters, held as JSON arrays of name/value objects, into settings
 * on an OtnConnectionRequest, and fetches templates and existing connection details over REST.
 * Each private populate method walks one parameter group and calls one request setter per
 * recognized name, skipping names it does not know. populateClientProtection instead reads a
 * CreateConnectionInfo and derives endpoints and protection fields. It also reads the request's
 * protection type and first and second endpoints, so those must already be set before it runs. The
 * public methods issue GET requests built on the StatefulRestTemplate's URL prefix, then pick
 * parameter groups out of the template or connection detail by group name.
 */
package com.nokia.oms.restclient.services;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnRoutingConstraints;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.template.data.OtnTemplateInstance;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.template.data.OtnTemplateParameter;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.template.data.OtnTemplateParameterGroup;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionService extends Service {
    private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);

    /**
     * Each element must be an object with "name" and "value" fields. Jackson's get returns null
     * for a missing field, so the asText call would then throw a NullPointerException. Names not
     * listed are ignored. A repeated name overwrites the earlier value, because entries are
     * applied in array order.
     */
    private void populateOdukParams(OtnConnectionRequest connectionrequest, JsonNode odukPrams) {
        Iterator<JsonNode> it = odukPrams.iterator();
        while (it.hasNext()) {
            JsonNode n = it.next();
            if (n.get("name").asText().equals("containerrate")) {
                connectionrequest.setContainerrate(n.get("value").asText());
            } else if (n.get("name").asText().equals("LOSPropagation")) {
                connectionrequest.setLOSPropagation(n.get("value").asText());
            } else if (n.get("name").asText().equals("xmnActualBitRate")) {
                connectionrequest.setXmnActualBitRate(n.get("value").asText());
            } else if (n.get("name").asText().equals("portAdminState")) {
                String portAdminState = n.get("value").asText();
                // The port admin state itself is not copied; it only selects the auto-in-service
                // flag. "AINS" in any case gives "Enable", and any other value gives "Disable", so
                // "IS" yields "Disable".
                if (portAdminState.equalsIgnoreCase("AINS")) {
                    connectionrequest.setAutoInService("Enable");
                } else {
                    connectionrequest.setAutoInService("Disable");
                }
            } else if (n.get("name").asText().equals("PortAdminAutoInServiceTimer")) {
                String portAdminStateTimer = n.get("value").asText();
                // "Default" in any case is sent as an empty timer, so "default" gives "" while
                // "30" is passed through as "30".
                if (portAdminStateTimer.equalsIgnoreCase("Default")) {
                    connectionrequest.setAutoInServiceTimer("");
                } else {
                    connectionrequest.setAutoInServiceTimer(n.get("value").asText());
                }
            }
        }
    }

    /**
     * Same name/value walk as the ODUk group. autoInService and AutoInServiceTimer write the same
     * request fields as populateOdukParams, so whichever group is applied last decides those
     * values.
     */
    private void populateAssuranceParams(OtnConnectionRequest connectionrequest, JsonNode assuranceParams) {
        Iterator<JsonNode> it = assuranceParams.iterator();
        while (it.hasNext()) {
            JsonNode n = it.next();
            if (n.get("name").asText().equals("alarmEnable")) {
                connectionrequest.setAlarmEnable(n.get("value").asText());
            } else if (n.get("name").asText().equals("autoInService")) {
                connectionrequest.setAutoInService(n.get("value").asText());
            } else if (n.get("name").asText().equals("AutoInServiceTimer")) {
                // The timer is always cleared to an empty string here; the entry's value is never
                // read.
                connectionrequest.setAutoInServiceTimer("");
            } else if (n.get("name").asText().equals("pm15min")) {
                connectionrequest.setPm15min(n.get("value").asText());
            } else if (n.get("name").asText().equals("pm24hr")) {
                connectionrequest.setPm24hr(n.get("value").asText());
            } else if (n.get("name").asText().equals("nimEnabled")) {
                connectionrequest.setNimEnabled(n.get("value").asText());
            } else if (n.get("name").asText().equals("linkUtilProfile")) {
                connectionrequest.setLinkUtilProfile(n.get("value").asText());
            }
        }
    }

    /**
     * Maps protection entries one-to-one onto request setters. networkProtectionMode,
     * reversionTimer and switchType match a branch but set nothing, so their values are dropped.
     */
    private void populateProtectionParams(OtnConnectionRequest connectionrequest, JsonNode protectionParams) {
        Iterator<JsonNode> it = protectionParams.iterator();
        while (it.hasNext()) {
            JsonNode n = it.next();
            if (n.get("name").asText().equals("protectiontype")) {
                connectionrequest.setProtectiontype(n.get("value").asText());
            } else if (n.get("name").asText().equals("networkProtectionMode")) {
                // not mapped to the request
            } else if (n.get("name").asText().equals("nwkprotectiontype")) {
                connectionrequest.setNwkprotectiontype(n.get("value").asText());
            } else if (n.get("name").asText().equals("nwkprotectedMethod")) {
                connectionrequest.setNwkprotectedMethod(n.get("value").asText());
            } else if (n.get("name").asText().equals("nwkprotectingMethod")) {
                connectionrequest.setNwkprotectingMethod(n.get("value").asText());
            } else if (n.get("name").asText().equals("nwkrevertivemode")) {
                connectionrequest.setNwkrevertivemode(n.get("value").asText());
            } else if (n.get("name").asText().equals("nwksignaldegrade")) {
                connectionrequest.setNwksignaldegrade(n.get("value").asText());
            } else if (n.get("name").asText().equals("nwkholdofftime")) {
                connectionrequest.setNwkholdofftime(n.get("value").asText());
            } else if (n.get("name").asText().equals("reversionTimer") || n.get("name").asText().equals("switchType")) {
                // not mapped to the request
            } else if (n.get("name").asText().equals("nwkwaittime")) {
                connectionrequest.setNwkwaittime(n.get("value").asText());
            } else if (n.get("name").asText().equals("nwkSwitchMode")) {
                connectionrequest.setNwkSwitchMode(n.get("value").asText());
            } else if (n.get("name").asText().equals("clientSwitchMode")) {
                connectionrequest.setClientSwitchMode(n.get("value").asText());
            } else if (n.get("name").asText().equals("ycableswitchmode")) {
                connectionrequest.setYcableswitchmode(n.get("value").asText());
            } else if (n.get("name").asText().equals("ycableprotectionmode")) {
                connectionrequest.setYcableprotectionmode(n.get("value").asText());
            } else if (n.get("name").asText().equals("ycablerestoretime")) {
                connectionrequest.setYcablerestoretime(n.get("value").asText());
            } else if (n.get("name").asText().equals("ycablerevertivemode")) {
                connectionrequest.setYcablerevertivemode(n.get("value").asText());
            } else if (n.get("name").asText().equals("opsbrevertivemode")) {
                connectionrequest.setOpsbrevertivemode(n.get("value").asText());
            } else if (n.get("name").asText().equals("opsbrestoretime")) {
                connectionrequest.setOpsbrestoretime(n.get("value").asText());
            } else if (n.get("name").asText().equals("clientprotectiontype")) {
                connectionrequest.setClientprotectiontype(n.get("value").asText());
            }
        }
    }

    /**
     * The protection case is chosen in a fixed order: OPSB first, then Y-cable, then the
     * switch-criteria cases. If both flags are "Yes", only the OPSB settings are applied.
     */
    private void populateClientProtection(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest) {

        String faultDeterCond = "";
        String revertive = "";

        // These four values are copied unconditionally. The OPSB and Y-cable branches below later
        // replace the reversion mode with "manual".
        connectionrequest.setOpenSNCP(connCrInfo.getOpenSNCP());
        connectionrequest.setReversionMode(connCrInfo.getReversionMode());
        connectionrequest.setNwkwaittime(connCrInfo.getWaitToRevertTime());
        connectionrequest.setNwkholdofftime(connCrInfo.getHoldOffTime());

        // getSwitchMode must not be null. An empty string leaves whatever switch mode the request
        // already had.
        if (!connCrInfo.getSwitchMode().isEmpty())
            connectionrequest.setNwkSwitchMode(connCrInfo.getSwitchMode());

        /* populate the endpoints for ENE connections with protection type 11 */
        if (connCrInfo.getIsEne() && connectionrequest.getProtectiontype().equals("11")) {
            connectionrequest.setAsidefromne(connectionrequest.getFromne1());
            connectionrequest.setBsidefromne(connectionrequest.getFromne2());
            connectionrequest.setAsidetone(connectionrequest.getTone1());
            connectionrequest.setBsidetone(connectionrequest.getTone2());
        }

        // "auto" in any case gives "Enabled", otherwise "Disabled". Only the OPSB and Y-cable
        // branches use this text form; the last branch recomputes it as "0"/"1".
        revertive = (connCrInfo.getReversionMode().equalsIgnoreCase("auto") ? "Enabled" : "Disabled");

        // The comparison is case-sensitive, so "yes" is treated as no OPSB. getHasOpsb must not be
        // null.
        if (connCrInfo.getHasOpsb().equals("Yes")) {
            connectionrequest.setHasopsb(connCrInfo.getHasOpsb());
            // These explicit working/protection endpoints overwrite any A/B side values set by the
            // ENE block above.
            connectionrequest.setAsidefromne(connCrInfo.getWorkingFromNe());
            connectionrequest.setAsidefromport(connCrInfo.getWorkingFromPort());
            connectionrequest.setBsidefromne(connCrInfo.getProtectionFromNe());
            connectionrequest.setBsidefromport(connCrInfo.getProtectionFromPort());
            connectionrequest.setAsidetone(connCrInfo.getWorkingToNe());
            connectionrequest.setAsidetoport(connCrInfo.getWorkingToPort());
            connectionrequest.setBsidetone(connCrInfo.getProtectionToNe());
            connectionrequest.setBsidetoport(connCrInfo.getProtectionToPort());
            // The revertive behaviour moves to the OPSB field, and the request-level reversion
            // mode is forced to "manual". This overrides the value copied at the start of the
            // method.
            connectionrequest.setOpsbrevertivemode(revertive);
            connectionrequest.setReversionMode("manual");
            connectionrequest.setOpsbrestoretime(connCrInfo.getWaitToRevertTime());
            // Fixed OPSB defaults: network protection type "0", network revertive mode "1", port
            // state "IS", and auto-in-service cleared to null.
            connectionrequest.setNwkprotectiontype("0");
            connectionrequest.setNwkrevertivemode("1");
            connectionrequest.setPortAdminState("IS");
            connectionrequest.setAutoInService(null);
        } else if (connCrInfo.getHasYCable().equals("Yes")) {
            connectionrequest.setHasycable(connCrInfo.getHasYCable());
            // Y-cable endpoints use the node names plus the working and protection port pairs, not
            // the per-path NE names used by the other branches.
            connectionrequest.setYcablefromne(connCrInfo.getFromNodeName());
            connectionrequest.setYcablefromwkport(connCrInfo.getWorkingFromPort());
            connectionrequest.setycablefromprotport(connCrInfo.getProtectionFromPort());
            connectionrequest.setYcabletone(connCrInfo.getToNodeName());
            connectionrequest.setYcabletowkport(connCrInfo.getWorkingToPort());
            connectionrequest.setYcabletoprotport(connCrInfo.getProtectionToPort());
            connectionrequest.setYcableprotectionmode(connCrInfo.getYCableMode());
            connectionrequest.setConnshape("8");
            connectionrequest.setYcablerevertivemode(revertive);
            connectionrequest.setReversionMode("manual");
            connectionrequest.setYcablerestoretime(connCrInfo.getWaitToRevertTime());
            connectionrequest.setYcableholdofftime(connCrInfo.getHoldOffTime());
            /* set default for y-cable*/
            connectionrequest.setNwkprotectiontype("0");
            // "bi" is the default and is replaced only when the caller supplied a non-empty switch
            // mode.
            connectionrequest.setYcableswitchmode("bi");
            connectionrequest.setNwkrevertivemode("1");
            if (!connCrInfo.getSwitchMode().isEmpty())
                connectionrequest.setYcableswitchmode(connCrInfo.getSwitchMode());

        } else {
            // Neither OPSB nor Y-cable applies, so the switch criteria decide the client
            // protection settings.
            faultDeterCond = connCrInfo.getSwitchCriteria();
            // The encoding here is the opposite way round: "auto" gives "0" and anything else
            // gives "1". For example, "Manual" becomes "1".
            revertive = (connCrInfo.getReversionMode().equalsIgnoreCase("auto") ? "0" : "1");
            // Only this criterion fills in the A/B side endpoints from connCrInfo. The other
            // criteria keep the endpoints set earlier.
            if (faultDeterCond.equals("NON_INTRUSIVE_CLIENT")) {

                connectionrequest.setAsidefromne(connCrInfo.getWorkingFromNe());
                connectionrequest.setAsidefromport(connCrInfo.getWorkingFromPort());
                connectionrequest.setBsidefromne(connCrInfo.getProtectionFromNe());
                connectionrequest.setBsidefromport(connCrInfo.getProtectionFromPort());
                connectionrequest.setAsidetone(connCrInfo.getWorkingToNe());
                connectionrequest.setAsidetoport(connCrInfo.getWorkingToPort());
                connectionrequest.setBsidetone(connCrInfo.getProtectionToNe());
                connectionrequest.setBsidetoport(connCrInfo.getProtectionToPort());
                // The match is a case-sensitive substring test on the template path. "SNC-NC"
                // selects network type "2" with client type "1" and client timing; any other path
                // gets "1"/"0" and no client timing.
                if (connCrInfo.getTemplatePath().contains("SNC-NC")) {
                    connectionrequest.setNwkprotectiontype("2");
                    connectionrequest.setClientprotectiontype("1");
                    connectionrequest.setclientrevertivemode(revertive);
                    connectionrequest.setClientwaittime(connCrInfo.getWaitToRevertTime());
                    connectionrequest.setClientholdofftime(connCrInfo.getHoldOffTime());
                    if (!connCrInfo.getSwitchMode().isEmpty())
                        connectionrequest.setClientSwitchMode(connCrInfo.getSwitchMode());
                } else {
                    connectionrequest.setNwkprotectiontype("1");
                    connectionrequest.setClientprotectiontype("0");
                }
            } else if (faultDeterCond.equals("NON_INTRUSIVE") && connCrInfo.getEndpointNum() > 2) {
                connectionrequest.setClientprotectiontype("2");
                connectionrequest.setclientrevertivemode(revertive);
                connectionrequest.setClientwaittime(connCrInfo.getWaitToRevertTime());
                connectionrequest.setClientholdofftime(connCrInfo.getHoldOffTime());
                if (!connCrInfo.getSwitchMode().isEmpty())
                    connectionrequest.setClientSwitchMode(connCrInfo.getSwitchMode());
            } else if (faultDeterCond.equals("INHERENT") && connCrInfo.getEndpointNum() > 2) {
                connectionrequest.setClientprotectiontype("3");
                connectionrequest.setclientrevertivemode(revertive);
                connectionrequest.setClientwaittime(connCrInfo.getWaitToRevertTime());
                connectionrequest.setClientholdofftime(connCrInfo.getHoldOffTime());
                if (!connCrInfo.getSwitchMode().isEmpty())
                    connectionrequest.setClientSwitchMode(connCrInfo.getSwitchMode());
            }
            // Runs for every criterion in this branch, including unrecognized ones, so the network
            // revertive mode is always set here.
            connectionrequest.setNwkrevertivemode(revertive);
        }
    }

    /**
     * Walks the ASON group the same way as the other populate methods. The reversion-mode entry
     * here writes the same field that populateClientProtection sets, so call order decides the
     * final value.
     */
    private void populateASONParams(OtnConnectionRequest connectionrequest, JsonNode asonParamList) {

        Iterator<JsonNode> it = asonParamList.iterator();
        while (it.hasNext()) {
            JsonNode n = it.next();
            // The guard avoids the get/asText calls when debug logging is off. When it is on, a
            // missing "name" or "value" throws here, before any setter runs.
            if (logger.isDebugEnabled()) {
                logger.debug("populateASONParams name - {}", n.get("name").asText());
                logger.debug("populateASONParams value - {}", n.get("value").asText());
            }
            if (n.get("name").asText().equals("ASONRouted")) {
                connectionrequest.setASONRouted(n.get("value").asText());
            }
            else  if (n.get("name").asText().equals("preferredRestorationMode")) {
                connectionrequest.setPreferredRestorationMode(n.get("value").asText());
            }
            else  if (n.get("name").asText().equals("reversionMode")) {
                // The mode is reset to "manual" first and then replaced by the entry's value.
                // "ReversionMode_NA" in any case keeps "manual", while "auto" would be stored as
                // "auto".
                connectionrequest.setReversionMode("manual");
                if(!n.get("value").asText().equalsIgnoreCase("ReversionMode_NA")){
                    connectionrequest.setReversionMode(n.get("value").asText());
                }
            }
            else  if (n.get("name").asText().equals("waitForServerRestoration")) {
                connectionrequest.setWaitForServerRestoration(n.get("value").asText());
            }
            else  if (n.get("name").asText().equals("pathAlarmMoveMaxAttempt")) {
                connectionrequest.setPathAlarmMoveMaxAttempt(n.get("value").asText());
            }
            else  if (n.get("name").asText().equals("pathAlarmMoveHoldOffTime")) {
                connectionrequest.setPathAlarmMoveHoldOffTime(n.get("value").asText());
            }
        }
    }


    /**
     * Makes two GET requests. The first fetches the template list from a fixed folder URL and
     * scans it in order for the first entry whose folder and name both match exactly. The second
     * fetches that template's detail by its id. Returns null when no entry matches, and then no
     * second request is made.
     */
    public JsonNode getTemplateByPathAndName(StatefulRestTemplate restTemplate,
                                             String templatePath,
                                             String name
    ) {
        //Get template based on path and template name
        String getTemplateFolders = restTemplate.getUrlPrefix() + "/data/otn/connectionTemplates/folders/0/templates";
        String templatefolders = restTemplate.getForObject(getTemplateFolders, String.class);

        JsonNode jsonNode = createJsonNodeFromString(templatefolders);
        Iterator<JsonNode> it = jsonNode.iterator();

        String path = "";
        JsonNode folderNode = null;
        String tName = "";

        while (it.hasNext()) {
            JsonNode node = it.next();
            // Every listed entry must carry "folder" and "name" fields, or asText on the missing
            // node throws.
            path = node.get("folder").asText();
            tName = node.get("name").asText();
            if (path.equals(templatePath) && tName.equals(name)) {
                folderNode = node;
                break;
            }
        }

        JsonNode templateDetailNode = null;
        String templateDetail;

        if (folderNode != null) {
            // The id is appended as the matched entry's "id" node, as found in the list response.
            String getTemplateDetailUrl = restTemplate.getUrlPrefix() + "/data/otn/connectionTemplates/templates/" + folderNode.get("id");
            templateDetail = restTemplate.getForObject(getTemplateDetailUrl, String.class);
            templateDetailNode = super.createJsonNodeFromString(templateDetail);
        }
        return templateDetailNode;

    }

    /**
     * Group names are compared ignoring case but stored under one fixed spelling, so "asonparams"
     * is stored under "ASONParams". If a group name appears twice, the later one wins. Other
     * groups are ignored, and absent groups simply have no key. The template must have a "data"
     * object with a "groups" array, or get returns null and the next call throws.
     */
    public Map<String, JsonNode> fetchParamListFromTemplateByGroupName(JsonNode templateNode) {
        Map<String, JsonNode> groupNameToParamList = new HashMap<String, JsonNode>();
        JsonNode groups = templateNode.get("data").get("groups");

        Iterator<JsonNode> grpIter = groups.iterator();
        while (grpIter.hasNext()) {
            JsonNode grpItem = grpIter.next();
            if (grpItem.get("groupname").asText().equalsIgnoreCase("ASONParams"))
                groupNameToParamList.put("ASONParams", grpItem.get("paramList"));
            else if (grpItem.get("groupname").asText().equalsIgnoreCase("protectionParams"))
                groupNameToParamList.put("protectionParams", grpItem.get("paramList"));
            else if (grpItem.get("groupname").asText().equalsIgnoreCase("assuranceParams"))
                groupNameToParamList.put("assuranceParams", grpItem.get("paramList"));
            else if (grpItem.get("groupname").asText().equalsIgnoreCase("odukParams"))
                groupNameToParamList.put("odukParams", grpItem.get("paramList"));
            else if (grpItem.get("groupname").asText().equalsIgnoreCase("connectionParams"))
                groupNameToParamList.put("connectionParams", grpItem.get("paramList"));
        }

        // "info" is always put into the map, even as null when the template has no such field,
        // because HashMap accepts null values.
        JsonNode info = templateNode.get("info");
        groupNameToParamList.put("info", info);

        return groupNameToParamList;
    }

    /**
     * Returns null when operation or connId is null, without any request. It also returns null
     * when the response cannot be mapped to OtnTemplateInstance; the exception is logged and not
     * rethrown.
     */
    public OtnTemplateInstance getConnectionDetailsByConnId(StatefulRestTemplate restTemplate,
                                                       String operation,
                                                       String connId
    ) {

        OtnTemplateInstance connDetailsNode = null;
        String connDetail;

        if (operation != null && connId != null) {
            // connId and operation are appended to the query string as given, without URL
            // encoding.
            String getConnDetailUrl = restTemplate.getUrlPrefix() + "/data/otn/Connection/-1?connid=" + connId + "&operation=" + operation;
            logger.info("Connection details url, {}", getConnDetailUrl);
            connDetail = restTemplate.getForObject(getConnDetailUrl, String.class);
            ObjectMapper objectMapper = new ObjectMapper();
            try {
                connDetailsNode = objectMapper.readValue(connDetail, OtnTemplateInstance.class);
            } catch (Exception e) {
                logger.error("Exception occurred while fetching connection details by connectionid:{}", e);
            }
        }
        return connDetailsNode;

    }


    /**
     * Returns the parameter list of the first group named "ASONParams", ignoring case, or null
     * when there is no such group or connNode or its data is null. getGroups() must not return
     * null, or the iterator call throws.
     */
    public List<OtnTemplateParameter> fetchAsonParamListFromConnectionDetailsByGroupName(OtnTemplateInstance connNode) {

        List<OtnTemplateParameterGroup> groups = null;
        if (connNode != null && connNode.getData() != null) {
            groups = connNode.getData().getGroups();

            Iterator<OtnTemplateParameterGroup> grpIter = groups.iterator();
            while (grpIter.hasNext()) {
                OtnTemplateParameterGroup grpItem = grpIter.next();
                // Groups with a null name are skipped rather than causing a NullPointerException
                // in the comparison.
                if (grpItem.getGroupname() != null) {
                    if (grpItem.getGroupname().equalsIgnoreCase("ASONParams"))
                        return grpItem.getParamList();
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as the ASON version, but for the first group named "connectionParams". It has
     * the same null results and the same need for a non-null group list.
     */
    public List<OtnTemplateParameter> fetchParamListFromConnectionDetailsByGroupName(OtnTemplateInstance connNode) {

        List<OtnTemplateParameterGroup> groups = null;
        if (connNode != null && connNode.getData() != null) {
            groups = connNode.getData().getGroups();

            Iterator<OtnTemplateParameterGroup> grpIter = groups.iterator();
            while (grpIter.hasNext()) {
                OtnTemplateParameterGroup grpItem = grpIter.next();
                if (grpItem.getGroupname() != null) {
                    if (grpItem.getGroupname().equalsIgnoreCase("connectionParams"))
                        return grpItem.getParamList();
                }
            }
        }
        return null;
    }

    /**
     * A null connNode throws inside the try block; the exception is logged and null is returned.
     * Otherwise the constraints list is returned as the node holds it, which may itself be null.
     */
    public List<OtnRoutingConstraints> fetchRoutingConstraintsFromConnectionDetails(OtnTemplateInstance connNode) {
        try {
            List<OtnRoutingConstraints> routingConstraints = connNode.getConstraints();
            return routingConstraints;
        } catch (Exception e) {
            logger.error("Exception occurred while fetching routing constraints:{}", e);
        }
        return null;
    }

}

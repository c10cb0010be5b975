package com.nokia.oms.restclient.services;
import com.alcatel_lucent.oms1350.wdm.rest.model.ConnectionObject;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnRoutingConstraints;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;
import com.alcatel_lucent.oms1350.wdm.webserver.interfaces.rest.ConnectionInventoryResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.nrct.tapi.common.dao.I_CommonRetrievalDao;
import com.nokia.nrct.tapi.common.userexceptions.RequestValidationException;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Builds OTN connection data from REST responses and DAO lookups. JSON binding uses the mapper
 * inherited from Service.
 */
public class ConnectionService extends Service {
    private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);

    @Autowired
    private I_CommonRetrievalDao commonRetrivalDaoImpl;

    /**
     * Retrieves the client connection ID associated with a given server connection ID.
     * @param restTemplate The REST template used for making HTTP requests.
     * @param connId The ID of the server connection.
     * @return The client connection ID, or 0 if not found.
     */
    public int getClientConnectionId(StatefulRestTemplate restTemplate, int connId) {
        // connId appears both in the path and as the connectionId query parameter.
        String retrieveLCDetailsUrl = restTemplate.getUrlPrefix() + "/data/otn/connections/" + connId
                + "/clientHierarchy?connectionId=" + connId;

        ConnectionInventoryResponse lClientList = (ConnectionInventoryResponse) restTemplate
                .getForObject(retrieveLCDetailsUrl, ConnectionInventoryResponse.class);

        // Items are scanned in order, and the first one whose effective rate starts with "OTU"
        // gives the result.
        if (lClientList != null && lClientList.getItems() != null) {
            Iterator<? extends Object> it = lClientList.getItems().iterator();

            while(it.hasNext()) {
                Object nObject = it.next();
                ConnectionObject n = null;
                // Items come back untyped, so each one is turned into a tree before it is bound to
                // ConnectionObject.
                JsonNode jsonNode = mapper.convertValue(nObject, JsonNode.class);
                try {
                    n = mapper.treeToValue(jsonNode, ConnectionObject.class);
                } catch (JsonProcessingException e) {
                    // An item that fails to bind is logged and skipped, and the scan goes on.
                    logger.error("JsonProcessingException parsing the connectivity service response {} ", e.toString());
                }
                if (n != null && n.getEffectiveRate().startsWith("OTU")) {
                    // The id must be a decimal integer, or parseInt throws NumberFormatException.
                    return Integer.parseInt(n.getId());
                }
            }
        }
        // 0 is also returned for a null response or a null item list.
        return 0;
    }

    /**
     * Retrieves the link connection details for a given connection ID.
     * @param restTemplate The REST template used for making HTTP requests.
     * @param connId The ID of the connection.
     * @return A JsonNode object containing the link connection details.
     */
    public JsonNode getLCDetailByConnectionid(StatefulRestTemplate restTemplate, int connId) {
        // The remaining query parameters are fixed to the literal text "undefined" and "RC".
        String retrieveLCDetailsUrl = restTemplate.getUrlPrefix() + "/data/otn/connections/" + connId
                + "/linkConnections?lcId=" + connId
                + "&lcRate=undefined&containerRate=undefined&rcLink=RC&operation=undefined";
        return (JsonNode) restTemplate.getForObject(retrieveLCDetailsUrl, JsonNode.class);
    }

    /**
     * Retrieves link connection details for a given connection ID and LC ID.
     * This method extracts the LC constraint details from a JSON response and populates the provided {@link OtnRoutingConstraints} with these details.
     *
     * @param lcsList A JsonNode object containing the link connection detail information.
     * @param constraint The OtnRoutingConstraints object to be populated.
     * @param connId The connection ID of the LC.
     * @param lcId The LC ID.
     * @param effRate The effective rate of the LC.
     * @param isCreate A boolean indicating whether a connection is being created.
     * @param connIdCS The ID of the connectivity service connection.
     * @param connInclusionUuid The UUID of the connection inclusion.
     * @return null if no error was found, otherwise an error message.
     * @throws RequestValidationException If the LC is already used by another connection.
     */
    public String getLCDetailConnectionidByLcId(JsonNode lcsList, OtnRoutingConstraints constraint, int connId,
                                                Integer lcId, String effRate, boolean isCreate, int connIdCS,
                                                String connInclusionUuid) {
        boolean isUsedLC = false;
        int usedConnectionId = 0;
        String lcDetail = "";
        if (lcsList.get("items") != null) {
            Iterator<JsonNode> it = lcsList.get("items").iterator();

            while (it.hasNext()) {
                JsonNode n = it.next();
                usedConnectionId = n.get("usedConnectionId").asInt();

                if (isUsedLCCheck(n.get("unitNum").asInt(), lcId, n.get("availStr").asText())) {
                    // An LC used in an IE import or ASON trail is accepted only when its user is
                    // the current connection or that connection's immediate server connection. Any
                    // other user rejects the whole request.
                    isUsedLC = checkUsedConnection(usedConnectionId, connIdCS);
                    if (!isUsedLC) {
                        throw new RequestValidationException("Selected timeslot " + lcId + " for connection UUID "
                                + connInclusionUuid + " is already used by another connection.");
                    }
                    // The LC's own rate replaces the requested one so that the rate check in
                    // setLCConstraintValue matches this LC. The new value stays in effect for the
                    // items that follow.
                    effRate = n.get("effectiveRate").asText();
                }
                // Only a non-empty message ends the loop. A matched item returns null here and the
                // loop goes on, so a later item with the same unit number and rate overwrites the
                // constraint, and a later error message is still returned.
                lcDetail = setLCConstraintValue(n, constraint, lcId, effRate, connId, isUsedLC, isCreate);
                // Reset so that skipping the availability check applies only to the item that was
                // just verified.
                isUsedLC = false;
                if (lcDetail != null && !lcDetail.isEmpty()) {
                    return lcDetail;
                }
            }
            // Also reached when "items" is an empty array, so an empty list looks the same as
            // success and leaves the constraint untouched.
            return null;

        } else {
            // Only a missing "items" field gives this message.
            return "The LC associated with the input timeslot is not found, lcId=" + lcId;
        }
    }

    /**
     * Checks whether the LC has the given timeslot and is used in an IE import or an ASON trail.
     * @param unitNum The unit number of the LC.
     * @param lcId The LC ID.
     * @param availStr The availability of the LC.
     * @return boolean
     * */
    private boolean isUsedLCCheck(int unitNum, Integer lcId, String availStr) {
        // lcId is unboxed for the comparison, so it must not be null.
        return unitNum == lcId
                && (availStr.contains("Used-In-IE-IMP") || availStr.contains("Used-In-Ason-Trail"));
    }

    /**
     * Sets the value of a link connection constraint.
     * @param n The JsonNode representing the LC.
     * @param constraint The OtnRoutingConstraints object to set the value on.
     * @param lcId The ID of the LC.
     * @param effRate The effective rate of the LC.
     * @param connId The ID of the connection using the LC.
     * @param isUsedLC Whether the LC is used by the current connection or one of its server connections.
     * @param isCreate A boolean indicating whether a connection is being created.
     * @return null if the constraint was set, an error message if the LC is in an invalid state, or an empty string if the LC does not match.
     */
    private String setLCConstraintValue(JsonNode n, OtnRoutingConstraints constraint, Integer lcId, String effRate, int connId, boolean isUsedLC, boolean isCreate) {
        int unitNum = n.get("unitNum").asInt();
        // The unit number is compared with lcId, and the rate is matched ignoring case.
        if (unitNum == lcId && n.get("effectiveRate").asText().equalsIgnoreCase(effRate)) {
            // On create, an LC must be Available or Reserved-For-Network, unless it was verified
            // above as used by this connection or its server. Outside creation any state is
            // accepted.
            if (isCreate && !n.get("availStr").asText().contains("Available") && !(n.get("availStr").asText().contains("Reserved-For-Network")) && !isUsedLC) {
                return "The LC associated with the input lcId has been used or in invalid state, lcId=" + lcId;
            } else {
                String lccId = n.get("lccid1").asText();
                // The constraint key is the item id with lccid1 appended and no separator: id "45"
                // and lccid1 "2" give "452".
                String id = n.get("id").asText() + lccId;
                constraint.setId(id);
                constraint.setPk(id);
                constraint.setConnid(id);
                constraint.setLccid(lccId);
                constraint.setServerId(n.get("serverId").asText());
                constraint.setServername(n.get("serverName").asText());
                constraint.setName(n.get("serverName").asText());
                constraint.setLcnumber(unitNum);
                constraint.setLayerrate(n.get("layerRate").asText());
                // Records the server connection id passed in, not the LC's own id.
                constraint.setLogicalLinkConnId(String.valueOf(connId));
                constraint.setConnectionAvailability(n.get("state").asText());
                constraint.setDct(n.get("dct1").asInt());
                return null;
            }
        } else {
            // An empty string means this item is not the requested LC, and the caller moves on to
            // the next item.
            return "";
        }
    }

    /**
     * Checks if a given connection ID is used by the current connection.
     * @param usedConnectionId The ID of the used connection.
     * @param connIdCS The ID of the current connection.
     * @return True if the connection is the current connection or its immediate server connection, false otherwise.
     */
    private boolean checkUsedConnection(int usedConnectionId, int connIdCS) {
        boolean isUsedLC=false;
        // Equal ids are accepted without a DAO call.
        if (usedConnectionId == connIdCS) {
            isUsedLC = true;
        } else {
            isUsedLC = commonRetrivalDaoImpl.isImmediateServerConnection(usedConnectionId, connIdCS);
        }
        return isUsedLC;
    }

    /**
     * Retrieves the link connection information for a given frequency and connection ID.
     * @param restTemplate The REST template used to make the API call.
     * @param constraint The object to store the link connection information.
     * @param omsConnectionId The OMS connection ID.
     * @param frequency The frequency of the link connection.
     * @param gridtype The grid type of the link connection.
     * @return null if the link connection information was set, otherwise an error message.
     */
    public String getLCDetailByOmsConnectionid(StatefulRestTemplate restTemplate, OtnRoutingConstraints constraint, int omsConnectionId, String frequency, String gridtype) {
        JsonNode lcsList = this.getLCDetailByConnectionid(restTemplate, omsConnectionId);
        if (lcsList.get("items") != null) {
            Iterator<JsonNode> it = lcsList.get("items").iterator();

            while(it.hasNext()) {
                JsonNode n = it.next();
                // Frequency and grid type must match exactly, case included. The first matching
                // item decides: if it is not available, the error is returned without looking at
                // later items.
                if (n.get("frequency").asText().equals(frequency) && n.get("gridtype").asText().equals(gridtype)) {
                    if (!n.get("availStr").asText().contains("Available") && !(n.get("availStr").asText().contains("Reserved-For-Network"))) {
                        return "The LC associated with the input frequency has been used or in invalid state, frequency=" + frequency;
                    }

                    String lccId = n.get("lccid1").asText();
                    String id = n.get("id").asText() + lccId;
                    constraint.setId(id);
                    constraint.setPk(id);
                    constraint.setConnid(id);
                    constraint.setLccid(lccId);
                    constraint.setLcnumber(n.get("unitNum").asInt());
                    constraint.setLayerrate(n.get("layerRate").asText());
                    constraint.setLogicalLinkConnId(String.valueOf(omsConnectionId));
                    // The server id is the OMS connection id, not a value from the item, and
                    // server names are not set on this path.
                    constraint.setServerId(String.valueOf(omsConnectionId));
                    constraint.setConnectionAvailability(n.get("state").asText());
                    constraint.setDct(n.get("dct1").asInt());
                    return null;
                }
            }
        }

        // Reached when "items" is missing, is empty, or holds no matching item.
        return "The LC associated with the input frequency/gridType is not found, frequency=" + frequency;
    }

    /**
     * Retrieves the port details by the given port ID.
     * @param restTemplate The REST template used to send requests.
     * @param isDsr A flag indicating whether it is a DSR.
     * @param portRate The port rate.
     * @param nodeId The ID of the node.
     * @param ptpId The ID of the PTP.
     * @param otnNeId The ID of the OTN NE.
     * @param ptpName The name of the PTP.
     * @param objectType The type of the object.
     * @param isEne A flag indicating whether it is an ENE.
     * @param channel The channel.
     * @param info The connection information.
     * @param nodeName The name of the node.
     * @param autoServerCreation The auto server creation flag.
     * @param logicalLink The logical link flag.
     * @return The port details.
     * @throws RequestValidationException If a port with an ODUFlex container is given a non-FlexClient rate.
     */
    public OtnConnectionPortTP getPortDetailsByPtpId(StatefulRestTemplate restTemplate, boolean isDsr, String portRate,
            int nodeId, String ptpId, int otnNeId, String ptpName, String objectType, boolean isEne, String channel,
            CreateConnectionInfo info, String nodeName, String autoServerCreation, String logicalLink) {
    	// PSD handling runs only when info.isPSDNode() equals ptpId. ptpId must then be a decimal
    	// integer, or Integer.parseInt throws.
    	if(info.isPSDNode().equals(ptpId)) {
    		String psdMode = "";
    		String container = "";
    		Map<String, String> modeContainer =  commonRetrivalDaoImpl.getPsdModeOContainer(Integer.parseInt(ptpId));
    		// With several entries the last one iterated wins. With a null or empty map both
    		// values stay empty, and none of the branches below changes info.
    		if(null != modeContainer && modeContainer.size() > 0) {
    			for(Map.Entry<String, String> entry : modeContainer.entrySet()) {
    				psdMode = entry.getKey();
    				container = entry.getValue();
    			}
    		}
    		logger.info("PSD mode is {} and container value is {}", psdMode, container);
    		// Both modes are compared ignoring case and need an ODUFLEX container. A 1GbE rate is
    		// kept as the service rate, and a FlexClient rate becomes "FlexClientRate". Any other
    		// rate leaves info untouched but still replaces portRate with the service rate already
    		// stored in info.
    		if((psdMode.equalsIgnoreCase("otnnid2x1gbeor10gbeclientotu2oduflexnetworkmode") && container.equalsIgnoreCase("ODUFLEX")) || (psdMode.equalsIgnoreCase("otnNid1GbEor10GbEClientOtu2OduFlexNetworkMode") && container.equalsIgnoreCase("ODUFLEX"))) {
    			if(portRate.contains("1GbE")) {
    				info.setContainer("ODUFlex");
    				info.setServiceRate(portRate);
    			} else if(portRate.contains("FlexClient")) {
    				info.setContainer("ODUFlex");
    				info.setServiceRate("FlexClientRate");
    			}
    			portRate = info.getServiceRate();
    		} else if (container.equalsIgnoreCase("ODUFlex")) {
    			if (!portRate.contains("FlexClient")) {
	    			throw new RequestValidationException(
	                        "Invalid layer-protocol-qualifier for the FlexClientRate connectivity service end Point '" + nodeName + ":" + ptpName + "'. Allowed layer-protocol-qualifier is '"
	                                + "DIGITAL_SIGNAL_TYPE_ETHERNET" + "'");
    			}
    			info.setContainer("ODUFlex");
    			info.setServiceRate("FlexClientRate");
    			portRate = info.getServiceRate();
    		} else if (!info.getExplicitContainer() && !container.isEmpty()) {
                info.setContainer(container);
            }
    	}
        String queryString = null;
        // All ports are listed only for a logical link without automatic server creation. Both
        // flags are compared as text, ignoring case.
        if(autoServerCreation.equalsIgnoreCase("false") && logicalLink.equalsIgnoreCase("true")) {
             queryString = "showallports=yes&rate=" + portRate + "&nodeId=" + nodeId + "&objectType=" + objectType
                    + "&isLBand=" + info.getLBand();
        }else {
             queryString = "showallports=no&rate=" + portRate + "&nodeId=" + nodeId + "&objectType=" + objectType
                + "&isLBand=" + info.getLBand();
        }
        // ENE FlexClient requests also filter by the ODUflex container.
        if(isEne && portRate.contains("FlexClientRate")){
            queryString += "&container=ODUflex";
        }
        if(logger.isInfoEnabled()) {
            logger.info("Query portDetails ptpId = {}, {}", ptpId, queryString);
        }
        // Non-DSR ports are looked up as trail ports and DSR ports as path ports. channel must be
        // non-null, and a non-empty channel marks the path port as channelized.
        if(!isDsr){
            return ServiceUtil.getTrailPortDetailsByPtpId(restTemplate,commonRetrivalDaoImpl, queryString, ptpId, otnNeId, ptpName, isEne, channel, portRate);
        } else {
        	boolean channelized = channel.isEmpty() ? false : true;
            String containerRate = info.getContainer();
            return ServiceUtil.getPathPortDetailsByPtpId(restTemplate, queryString, ptpId, portRate, channel, channelized, containerRate, commonRetrivalDaoImpl);
        }
    }

    /**
     * Get Node additional information from the node details
     */
    private HashMap<String, String> getNodeAdditionalInfo(OtnConnectionRequest connectionrequest, JsonNode nodeDetails){

        // Only the first element of nodeDetails is read, so it must hold at least one element.
        HashMap<String, String> ne1_AdditionalInfo = new HashMap<String, String>();

        ne1_AdditionalInfo.put("type", nodeDetails.get(0).get("className").asText());
        ne1_AdditionalInfo.put("name", nodeDetails.get(0).get("guiLabel").asText());
        ne1_AdditionalInfo.put("id", nodeDetails.get(0).get("id").asText());
        ne1_AdditionalInfo.put("productName", nodeDetails.get(0).get("productName").asText());
        return ne1_AdditionalInfo;
    }

    /**
     * Populates the A1End or A2End fields in the Connectivity Service from the given portdetails, A1 or a2 Name
     */
    private void populateFromPortDetails(OtnConnectionRequest connectionrequest,CreateConnectionInfo connCrInfo , JsonNode nodeDetails,OtnConnectionPortTP portDetails,String aInPortName, String aInKey, boolean isOcs, boolean isLoOdu, boolean channelized, boolean isOdu){

        // && binds tighter than ||, so this returns when nodeDetails or connectionrequest is null,
        // or when portDetails is null for a non-LoOdu port. A LoOdu port may arrive with null
        // portDetails, since portTp is then null and only aInPortName is used.
        if(null==nodeDetails || null==portDetails && !isLoOdu || null==connectionrequest )
            return ;
        // Changes portDetails in place (rate and ODUk port for channelized ports, frequency type
        // for GbE) and returns that same object, or null for LoOdu.
        OtnConnectionPortTP portTp = createConnectionPortTP(portDetails, isLoOdu, channelized);
        // Any key other than "A1End" is handled as the A2 side.
        if (aInKey.equals("A1End")) {
            if(!connCrInfo.getHasYCable().equalsIgnoreCase("Yes")){
                connectionrequest.setFromne1(nodeDetails.get(0).get("guiLabel").asText());
                connectionrequest.setFromne1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest,nodeDetails));
                if (!isLoOdu) {
                    connectionrequest.setFromport1(portDetails.getPortName());
                    connectionrequest.setFromport1_AdditionalInfo(portTp);
                } else {
                    connectionrequest.setFromport1(aInPortName);
                }
            }else if(null != portDetails){
                // Overwrites fields of portDetails in place and returns it, so portTpYcable and
                // portTp refer to the same object.
                OtnConnectionPortTP portTpYcable = createYCableConnectionPortTP(portDetails);
                connectionrequest.setFromne1(nodeDetails.get(0).get("guiLabel").asText());
                connectionrequest.setFromne1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest,nodeDetails));
                if (!isLoOdu) {
                    connectionrequest.setFromport1("YCABLE");
                    connectionrequest.setFromport1_AdditionalInfo(portTpYcable);
                    connectionrequest.setYcablefromwkport_AdditionalInfo(portTp);
                } else {
                    connectionrequest.setFromport1("YCABLE");
                }
            }
        } else {
            if(!connCrInfo.getHasYCable().equalsIgnoreCase("Yes")){
                connectionrequest.setFromne2(nodeDetails.get(0).get("guiLabel").asText());
                connectionrequest.setFromne2__AdditionalInfo(getNodeAdditionalInfo(connectionrequest,nodeDetails));
                if (!isLoOdu) {
                    connectionrequest.setFromport2(portDetails.getPortName());
                    connectionrequest.setFromport2_AdditionalInfo(portTp);
                } else {
                    connectionrequest.setFromport2(aInPortName);
                }
            } else {
                // Y-cable protection port on the A side
                if (!isLoOdu) connectionrequest.setYcablefromprotPort_AdditionalInfo(portTp);
            }
        }
        // For an ODU OCS request, the port type of this side depends on whether the input port
        // name contains "ODU". For other OCS requests both sides are set UnTerminated, whichever
        // key was given. The XFP fields of both ports are cleared in every case.
        if (isOcs) {
            if (isOdu) {
                if (aInPortName.contains("ODU")) {
                    if (aInKey.equals("A1End")) {
                        connectionrequest.setFromporttype1("UnTerminated");
                        connectionrequest.setA1ClientSel("");
                    } else {
                        connectionrequest.setFromporttype2("UnTerminated");
                        connectionrequest.setA2ClientSel("");
                    }
                } else {
                    if (aInKey.equals("A1End")) {
                        connectionrequest.setFromporttype1("Terminated");
                        connectionrequest.setA1ClientSel("");
                    } else {
                        connectionrequest.setFromporttype2("Terminated");
                        connectionrequest.setA2ClientSel("");
                    }
                }
                connectionrequest.setFromPort1XFP("");
                connectionrequest.setFromPort2XFP("");
                connectionrequest.setClientSel("");
            } else {
                connectionrequest.setFromporttype1("UnTerminated");
                connectionrequest.setFromporttype2("UnTerminated");
                connectionrequest.setFromPort1XFP("");
                connectionrequest.setFromPort2XFP("");
                connectionrequest.setClientSel("");
                connectionrequest.setA1ClientSel("");
            }
        } else {
            connectionrequest.setFromPort1XFP("");
            connectionrequest.setFromPort2XFP("");
        }
    }

    /**
     * Populates the Z1End or Z2End fields in the Connectivity Service from the given portdetails, Z1 or Z2 Name
     */
    private void populateToPortDetails(OtnConnectionRequest connectionrequest,CreateConnectionInfo connCrInfo , JsonNode nodeDetails,OtnConnectionPortTP portDetails,String aInPortName, String aInKey, boolean isOcs, boolean isLoOdu, boolean channelized, boolean isOdu){

        // Same guard and layout as populateFromPortDetails, filling the Z1 and Z2 fields instead.
        // Unlike the A side, clientSel is not cleared here.
        if(null==nodeDetails || null==portDetails && !isLoOdu || null==connectionrequest )
            return ;
        OtnConnectionPortTP portTp = createConnectionPortTP(portDetails, isLoOdu, channelized);
        // Any key other than "Z1End" is handled as the Z2 side.
        if (aInKey.equals("Z1End")) {
            if(!connCrInfo.getHasYCable().equalsIgnoreCase("Yes")){
                connectionrequest.setTone1(nodeDetails.get(0).get("guiLabel").asText());
                connectionrequest.setTone1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest,nodeDetails));
                if (!isLoOdu) {
                    connectionrequest.setToport1(portDetails.getPortName());
                    connectionrequest.setToport1_AdditionalInfo(portTp);
                } else {
                    connectionrequest.setToport1(aInPortName);
                }
            }else if(null != portDetails) {
                OtnConnectionPortTP portTpYcable = createYCableConnectionPortTP(portDetails);
                connectionrequest.setTone1(nodeDetails.get(0).get("guiLabel").asText());
                connectionrequest.setTone1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest,nodeDetails));
                if (!isLoOdu) {
                    connectionrequest.setToport1("YCABLE");
                    connectionrequest.setToport1_AdditionalInfo(portTpYcable);
                    connectionrequest.setYcabletowkport_AdditionalInfo(portTp);
                } else {
                    connectionrequest.setToport1("YCABLE");
                }
            }
        } else {
            if(!connCrInfo.getHasYCable().equalsIgnoreCase("Yes")){
                connectionrequest.setTone2(nodeDetails.get(0).get("guiLabel").asText());
                connectionrequest.setTone2_AdditionalInfo(getNodeAdditionalInfo(connectionrequest,nodeDetails));
                if (!isLoOdu) {
                    connectionrequest.setToport2(portDetails.getPortName());
                    connectionrequest.setToport2_AdditionalInfo(portTp);
                } else {
                    connectionrequest.setToport2(aInPortName);
                }
            } else {
                // Y-cable protection port on the Z side
                if (!isLoOdu) connectionrequest.setYcabletoprotport_AdditionalInfo(portTp);
            }
        }
        if (isOcs) {
            if (isOdu) {
                if (aInPortName.contains("ODU")) {
                    if (aInKey.equals("Z1End")) {
                        connectionrequest.setToporttype1("UnTerminated");
                        connectionrequest.setZ1ClientSel("");
                    } else {
                        connectionrequest.setToporttype2("UnTerminated");
                        connectionrequest.setZ2ClientSel("");
                    }
                } else {
                    if (aInKey.equals("Z1End")) {
                        connectionrequest.setToporttype1("Terminated");
                        connectionrequest.setZ1ClientSel("");
                    } else {
                        connectionrequest.setToporttype2("Terminated");
                        connectionrequest.setZ2ClientSel("");
                    }
                }
                connectionrequest.setToPort1XFP("");
                connectionrequest.setToPort2XFP("");
            } else {
                connectionrequest.setToporttype1("UnTerminated");
                connectionrequest.setToporttype2("UnTerminated");
                connectionrequest.setToPort1XFP("");
                connectionrequest.setToPort2XFP("");
            }
        } else {
            connectionrequest.setToPort1XFP("");
            connectionrequest.setToPort2XFP("");
        }
    }
    /**
     * Adjusts the given port details for channelized and GbE ports.
     * @param portDetails The OtnConnectionPortTP object containing the port details.
     * @param isLoOdu A boolean indicating if the port is a LoOdu port.
     * @param channelized A boolean indicating if the port is channelized.
     * @return The updated port details, or null for a LoOdu port.
     */
    private OtnConnectionPortTP createConnectionPortTP(OtnConnectionPortTP portDetails, boolean isLoOdu,
            boolean channelized) {
        if (isLoOdu) {
            return null;
        }
        // The rate is forced to ODU4 before the GbE check, so a channelized port never has its
        // frequency type reset.
        if (channelized) {
            portDetails.setRate("ODU4");
            // For a PTP named "1-2-C3" this gives "ODU4-1-2-C3-1".
            portDetails.setOdukPort(getODUkPort(portDetails.getPtpName(), "ODU4"));
        }
        if (portDetails.getRate().contains("GbE")) {
            portDetails.setFrequencyType("unknown");
        }
        return portDetails;
    }
    /**
     * Sets the Y-cable values on the given port details.
     * @param portDetails The OtnConnectionPortTP object containing the port details.
     * @return The updated port details.
     */
    private OtnConnectionPortTP createYCableConnectionPortTP(OtnConnectionPortTP portDetails) {
        // Fixed Y-cable values replace the NE and port identity, and port group mode and frequency
        // type are cleared to null. The given object is changed and returned; no copy is made.
        portDetails.setNeId(0L);
        portDetails.setNeName("");
        portDetails.setPortName("YCABLE");
        portDetails.setportId(-1L);
        portDetails.setCardName("YCABLE");
        portDetails.setPortGrpMode(null);
        portDetails.setFrequencyType(null);
        portDetails.setLabel("YCABLE");
        return portDetails;
    }
    /**
     * Generates the ODUk port string based on the port name and rate.
     * @param portName The name of the port.
     * @param rate The rate of the port.
     * @return The ODUk port string.
     */
    private String getODUkPort(String portName, String rate) {
        // The rate comes first, then the port name, then a fixed "-1": "ODU4" and "1-1-5" give
        // "ODU4-1-1-5-1".
        return rate+"-"+portName+"-1";
    }
    /**
     * Populates the connection request with the given connection parameters.
     */
    private void populateConnectionParams(OtnConnectionRequest connectionrequest, JsonNode connectionParams) {
        // Each element is a name/value pair. Names are matched exactly, case included. Unknown
        // names are ignored, and a repeated name overwrites the earlier value. "fecMode" is stored
        // through setFec.
        for (Iterator<JsonNode> it = connectionParams.iterator(); it.hasNext();) {

            JsonNode n = it.next();
            if(n.get("name").asText().equals("serviceratetype")){
                connectionrequest.setServiceratetype(n.get("value").asText());
            } else if(n.get("name").asText().equals("servicerate")){
                connectionrequest.setServicerate(n.get("value").asText());
            } else if (n.get("name").asText().equals("signalType")) {
                connectionrequest.setSignalType(n.get("value").asText());
            } else if(n.get("name").asText().equals("connshape")){
                connectionrequest.setConnshape(n.get("value").asText());
            } else if (n.get("name").asText().equals("fecMode")) {
                connectionrequest.setFec(n.get("value").asText());
            } else if (n.get("name").asText().equals("wavekeytype")) {
                connectionrequest.setWavekeytype(n.get("value").asText());
            } else if (n.get("name").asText().equals("provisionwavekey")) {
                connectionrequest.setProvisionwavekey(n.get("value").asText());
            } else if (n.get("name").asText().equals("Latency")) {
                connectionrequest.setLatency(n.get("value").asText());
            } else if (n.get("name").asText().equals("wavekeyConfig")) {
                connectionrequest.setWavekeyConfig(n.get("value").asText());
            } else if (n.get("name").asText().equals("allowUncommissioned")) {
                connectionrequest.setAllowUncommissioned(n.get("value").asText());
            } else if (n.get("name").asText().equals("servicereservation")) {
                connectionrequest.setServicereservation(n.get("value").asText());
            } else if (n.get("name").asText().equals("noOfCarrier")) {
                // asInt gives 0 when the value is not numeric.
                connectionrequest.setNoOfCarrier(n.get("value").asInt());
            }
        }

    }
}

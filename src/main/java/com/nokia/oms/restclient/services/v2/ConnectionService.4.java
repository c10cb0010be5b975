/*
 * Validates and resolves OTN connection inputs against a REST back end reached through a
 * StatefulRestTemplate, with an injected retrieval DAO for lookups the REST calls do not cover.
 * Public methods check requested timeslots on channelized ports, find the OTU client connection of
 * a connection, and choose a link connection (LC) by LC number or by frequency and grid type. A
 * chosen LC's values are copied into a caller-supplied OtnRoutingConstraints. Port lookup may
 * rewrite the container and service rate on the shared CreateConnectionInfo, and checkTimeSlot
 * later reads that container from the same object. Most methods report problems as returned error
 * strings rather than exceptions, with null or empty meaning no error.
 */
package com.nokia.oms.restclient.services.v2;
import com.alcatel_lucent.oms1350.wdm.rest.model.ConnectionObject;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnRoutingConstraints;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTPInventoryResponse;
import com.alcatel_lucent.oms1350.wdm.webserver.interfaces.rest.ConnectionInventoryResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.services.Service;
import com.nokia.wsrc.tapi.v2.common.dao.I_CommonRetrievalDao;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

/**
 * Inherits from Service the mapper used in getClientConnection to convert untyped response items.
 */
public class ConnectionService extends Service {

    private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);

    /**
     * Field injection happens only when Spring manages this instance; the DAO answers
     * server-connection and PSD-mode questions and is also handed to ServiceUtil.
     */
    @Autowired
    private I_CommonRetrievalDao commonRetrivalDaoImpl;
     
    /**
     * Returns null when no timeslot was requested or when the port name is blank, which is only
     * logged. Otherwise it returns the ServiceUtil result, or "portName: timeslot" when no
     * channelized port matches.
     */
    public String checkTimeSlot(StatefulRestTemplate restTemplate, String portRate,int neId,String nodeName,String portName,String objectType,boolean isEne,CreateConnectionInfo info,String portTimeSlot) {

        String errMsg = null;
        if(StringUtils.hasText(portTimeSlot)) {
                if (StringUtils.hasText(portName)) {
                	String channelTpName = "";
                	String channelRate = "";
                	// The first query lists unterminated, channelized ports of the node for the
                	// container on info and the given rate, so it depends on the container already
                	// being set there.
                	String queryTimeSlot = "nodeName=" + nodeName + "&container=" + info.getContainer() + "&unterminated=true&objectType=" + objectType + "&channelized=true&showallports=no&rate=" + portRate;
                	String retrieveDetailsUrl = restTemplate.getUrlPrefix()+ "/data/otn/unTermConnectionTP?" + queryTimeSlot;
                	if (logger.isInfoEnabled()) {
                		logger.info("Query untermPorts : {}", retrieveDetailsUrl);
                	}
                	OtnConnectionPortTPInventoryResponse tsList = restTemplate.getForObject(retrieveDetailsUrl, OtnConnectionPortTPInventoryResponse.class);
                	if (tsList != null && tsList.getItems() != null) {
                		Iterator<OtnConnectionPortTP> it = tsList.getItems().iterator();
                		while (it.hasNext()) {	
                			OtnConnectionPortTP n = it.next();
                			// Matching is by substring and the loop does not stop, so the last
                			// match wins; "1-1-3" matches both "1-1-3" and "1-1-30", and whichever
                			// comes later in the list is used.
                			if (n.getPortName().contains (portName)) {
                				channelTpName = n.getPortName();
                				channelRate = n.getRate();
                			}
                		}
                	}
                	
                	if (!channelTpName.isEmpty()) {
                		// The second query is built from the matched channel's own name and rate,
                		// not the caller's port, so the timeslot check runs on the channelized TP.
                		queryTimeSlot = "neId=" + neId + "&showAllTimeslots=no&rate=" + channelRate + "&tpName=" + channelTpName + "&containerRate=" + info.getContainer();
                		// ENE nodes need the extra card-name parameter; other nodes send the query
                		// unchanged.
                		queryTimeSlot = isEne ? queryTimeSlot+"&cardName=BBOX" : queryTimeSlot;
                		errMsg = ServiceUtil.checkAvailableTimeSlots(restTemplate, queryTimeSlot, portName, portTimeSlot);
                	} else {
                			if (logger.isInfoEnabled()) {
                				logger.info("Channlized Port Name is not available for timeslot {}", portTimeSlot);
                			}
                			// The error text is "<portName>: <timeslot>", for example "1-1-3: 5".
                			errMsg = portName + ": "+ portTimeSlot;
                	}
                }
                else {
                	if (logger.isErrorEnabled()) {
                		logger.error("Port Name is not available for timeslot {}", portTimeSlot);
                	}
                }
        }
    	return errMsg;
       
    }
    
    /**
     * Yields the client connection's id only when its effective rate starts with "OTU". Otherwise,
     * including when no client is found, it yields 0. Integer.parseInt throws
     * NumberFormatException if that id is not numeric.
     */
    public int getClientConnectionId(StatefulRestTemplate restTemplate,int connId) {
    	ConnectionObject n= getClientConnection(restTemplate,connId);
    	
		if(n != null) {
			if(n.getEffectiveRate() != null && n.getEffectiveRate().startsWith("OTU")) {
				return Integer.parseInt(n.getId());
			}
		}
    	return 0;
    }
    /**
     * Fetches the client hierarchy of connId and returns the first item that converts to a
     * ConnectionObject. An item that fails conversion is logged and skipped, and null is returned
     * when nothing converts or the response has no items.
     */
    public ConnectionObject getClientConnection(StatefulRestTemplate restTemplate,int connId) {
    	String retrieveLCDetailsUrl = restTemplate.getUrlPrefix()+ "/data/otn/connections/" + connId+"/clientHierarchy?connectionId="+connId;
    	ConnectionInventoryResponse lClientList = restTemplate.getForObject(retrieveLCDetailsUrl,ConnectionInventoryResponse.class);    	
		if(lClientList != null && lClientList.getItems() != null) {
			Iterator<? extends Object> it = lClientList.getItems().iterator();
			while(it.hasNext()) {
				Object nObject = it.next();
				ConnectionObject n = null;
				try {
					n = mapper.convertValue(nObject,ConnectionObject.class);
				} catch (Exception e) {
					logger.error("Exception mapping the connectivity service response {} ",e);
				}
				if(n != null) {
					return n;
				}
			 }
		}
    	return null;
    }
    
   
    public JsonNode getLCDetailByConnectionid(StatefulRestTemplate restTemplate,int connId) {
            	
        	// The LC rate, container rate and operation are sent as the literal text "undefined",
        	// and the result is left as a raw JSON tree for the callers to walk.
        	String retrieveLCDetailsUrl = restTemplate.getUrlPrefix()+ "/data/otn/connections/" + connId + "/linkConnections?lcId="+connId+"&lcRate=undefined&containerRate=undefined&rcLink=RC&operation=undefined";
        	
        	return restTemplate.getForObject(retrieveLCDetailsUrl, JsonNode.class);        	
        	
    }
    
    /**
     * Walks the LC items, filling constraint from the one whose unit number equals lcId. If that
     * LC is marked as used, it must be used by connIdCS itself or by an immediate server of it,
     * else RequestValidationException is thrown. It returns the first error text met, null after
     * scanning every item, or a not-found message when the response has no items array.
     */
    public String getLCDetailConnectionidByLcId(JsonNode lcsList, OtnRoutingConstraints constraint, int connId, Integer lcId, String effRate, boolean isCreate,int connIdCS,String connInclusionUuid) {
    	boolean isUsedLC = false;
        int usedConnectionId = 0;
        String lcDetail = "";
    	if((lcsList.get("items") != null)){
    		Iterator<JsonNode> it = lcsList.get("items").iterator();   		
    		while(it.hasNext()) {
    			JsonNode n =  it.next(); 
	    		// Read for every item but only consulted when the item is the requested LC and is
	    		// marked as used.
	    		usedConnectionId = n.get("usedConnectionId").asInt();
	    		if (isUsedLCCheck(n.get("unitNum").asInt(), lcId, n.get("availStr").asText())) {
    				 isUsedLC = checkUsedConnection(usedConnectionId, connIdCS);
    				 if (isUsedLC == false) {
    					 throw new RequestValidationException("Selected timeslot "+lcId+" for connection UUID "+connInclusionUuid+" is already used by another connection.");
    				 }
	    		     // Taking the effective rate from the used LC itself makes the rate comparison
	    		     // in setLCConstraintValue pass for it. The reassigned value also applies to
	    		     // every later item.
	    		     effRate = n.get("effectiveRate").asText();
	    		}
    			lcDetail = setLCConstraintValue(n, constraint, lcId,effRate, connId, isUsedLC,isCreate);
	    		 // Resetting here keeps one item's used status from exempting the next item from
	    		 // the availability check.
	    		 isUsedLC = false;
	    		// Null means constraint was filled and "" means the item did not match; both keep
	    		// scanning, so a later matching item would overwrite the constraint.
	    		if (lcDetail != null && !lcDetail.isEmpty()) {
	    			return lcDetail;
	    		}
    		}
    		// Reached whether or not any item filled constraint, so null alone does not show a
    		// match was found.
    		return null;
    	}else {
    		lcDetail = "The LC associated with the input timeslot is not found, lcId="+lcId;
    	}
    	return lcDetail;
    }

    /**
     * True only for the requested LC number with an availability containing one of the two used
     * markers. Example: unitNum 3, lcId 3, availStr "Used-In-Ason-Trail" gives true; a null lcId
     * would fail on unboxing.
     */
    private boolean isUsedLCCheck(int unitNum, Integer lcId, String availStr) {
         return unitNum == lcId.intValue() && ((availStr.contains("Used-In-IE-IMP") || availStr.contains("Used-In-Ason-Trail")));
    }

    /**
     * Has three outcomes: "" when unit number or effective rate (case-insensitive) differs, an
     * error text when the LC is not usable, and null after filling constraint. Example: isCreate
     * true with "Used-In-IE-IMP" and isUsedLC true passes the check; with isCreate false, the
     * check never fails.
     */
    private String setLCConstraintValue(JsonNode n, OtnRoutingConstraints constraint, Integer lcId, String effRate, int connId,boolean isUsedLC,boolean isCreate) {

        int unitNum = n.get("unitNum").asInt();
        if(unitNum == lcId.intValue() && n.get("effectiveRate").asText().equalsIgnoreCase(effRate)) {

            if ((isCreate && !n.get("availStr").asText().contains("Available"))
                    && !n.get("availStr").asText().contains("Reserved-For-Network") && !isUsedLC) {	
            	return "The LC associated with the input lcId has been used or in invalid state, lcId="+lcId;
            }

            String lccId = n.get("lccid1").asText();
			// The identifier concatenates the LC id and lccid1 as text, so id "12" and lccid1 "5"
			// give "125", used alike as id, pk and connid.
			String id = n.get("id").asText()+lccId;
			constraint.setId(id);
			constraint.setPk(id);
			constraint.setConnid(id);
		    constraint.setLccid(lccId);
		    constraint.setServerId(n.get("serverId").asText());
		    constraint.setServername(n.get("serverName").asText());	    
            constraint.setName(n.get("serverName").asText());
            constraint.setLcnumber(unitNum);
            constraint.setLayerrate(n.get("layerRate").asText());
            // The logical link connection id is the connId passed in, while the server id and name
            // come from the LC item itself.
            constraint.setLogicalLinkConnId(String.valueOf(connId));
            constraint.setConnectionAvailability(n.get("state").asText());
            constraint.setDct(n.get("dct1").asInt());

            return null;
		} 
        
        return "";
        
    }

    /**
     * A connection counts as the user of an LC when it is connIdCS itself, decided without a DAO
     * call, or when the DAO reports it as an immediate server of connIdCS.
     */
    private boolean checkUsedConnection(int usedConnectionId, int connIdCS) {
        boolean isUsedLC = false;
        if(usedConnectionId == connIdCS) {
        	isUsedLC = true;
        }else {
    	     isUsedLC = commonRetrivalDaoImpl.isImmediateServerConnection(usedConnectionId,connIdCS);
        }
        return isUsedLC;
	}

	/**
	 * Fetches the LCs of connId and takes the first whose frequency and grid type equal the inputs
	 * exactly (case-sensitive). It rejects that LC unless it is Available or Reserved-For-Network,
	 * otherwise fills constraint and returns null. No match, or no items array, gives the
	 * not-found message.
	 */
	public String getLCDetailByOmsConnectionid(StatefulRestTemplate restTemplate, OtnRoutingConstraints constraint,int connId,String frequency,String gridtype) {

    	JsonNode lcsList = getLCDetailByConnectionid(restTemplate, connId);
    	
    	if((lcsList.get("items") != null)){
    		Iterator<JsonNode> it = lcsList.get("items").iterator();   		
    		while(it.hasNext()) {
    			JsonNode n =  it.next(); 
	    		if(n.get("frequency").asText().equals(frequency) && n.get("gridtype").asText().equals(gridtype)) {
	    			
	    			if (!n.get("availStr").asText().contains("Available") && !n.get("availStr").asText().contains("Reserved-For-Network")) {
						return "The LC associated with the input frequency has been used or in invalid state, frequency="+frequency;
					}
					String lccId = n.get("lccid1").asText();
					String id = n.get("id").asText()+lccId;
					constraint.setId(id);
					constraint.setPk(id);
					constraint.setConnid(id);
				    constraint.setLccid(lccId);
				    constraint.setLcnumber(n.get("unitNum").asInt());
				    constraint.setLayerrate(n.get("layerRate").asText());
				    constraint.setLogicalLinkConnId(String.valueOf(connId));
				    // Unlike the lcId variant, the server id here is connId itself and no server
				    // name is set.
				    constraint.setServerId(String.valueOf(connId));
				    constraint.setConnectionAvailability(n.get("state").asText());
				    constraint.setDct(n.get("dct1").asInt());
					return null;
				} 
    		}
    	}
    	return "The LC associated with the input frequency/gridType is not found, frequency="+frequency;
    }
    
    /**
     * For a PSD node, looks up the PSD mode and container, then may rewrite info's container and
     * service rate and the rate used in the query. It then builds the port query and hands it to
     * ServiceUtil's trail or path lookup depending on isDsr.
     */
    public OtnConnectionPortTP getPortDetailsByPtpId(StatefulRestTemplate restTemplate,boolean isDsr, String portRate, int nodeId, String ptpId, int otnNeId,String ptpName, String objectType,boolean isEne,String channel,CreateConnectionInfo info,String nodeName,String autoServerCreation,String logicalLink) {

        String queryString = null;
        // Compares the value of info.isPSDNode() with ptpId as strings; only on a match are PSD
        // rules applied.
        if(info.isPSDNode().equals(ptpId)) {
            String psdMode = "";
            String container = "";
            // ptpId must parse as an integer here or NumberFormatException is thrown. If the map
            // holds several entries, the last one the iteration yields sets mode and container.
            Map<String, String> modeContainer = commonRetrivalDaoImpl.getPsdModeOContainer(Integer.parseInt(ptpId));
            if (null != modeContainer && modeContainer.size() > 0) {
                for (Map.Entry<String, String> entry : modeContainer.entrySet()) {
                    psdMode = entry.getKey();
                    container = entry.getValue();
                }
            }
            logger.info("PSD mode is {} and container value is {}", psdMode, container);
            // In these two modes with an ODUFLEX container, a 1GbE rate keeps itself as service
            // rate and a FlexClient rate becomes "FlexClientRate". portRate is then always taken
            // from info, so any other rate is replaced by whatever service rate info already held.
            if ((psdMode.equalsIgnoreCase("otnnid2x1gbeor10gbeclientotu2oduflexnetworkmode") && container.equalsIgnoreCase("ODUFLEX"))
                    || (psdMode.equalsIgnoreCase("otnNid1GbEor10GbEClientOtu2OduFlexNetworkMode") && container.equalsIgnoreCase("ODUFLEX"))) {
                if (portRate.contains("1GbE")) {
                    info.setContainer("ODUFlex");
                    info.setServiceRate(portRate);
                } else if (portRate.contains("FlexClient")) {
                    info.setContainer("ODUFlex");
                    info.setServiceRate("FlexClientRate");
                }
                portRate = info.getServiceRate();
            }else if (container.equalsIgnoreCase("ODUFlex")) {
                if(portRate.contains("FlexClient")) {
                    info.setContainer("ODUFlex");
                    info.setServiceRate("FlexClientRate");
                    portRate = info.getServiceRate();
                }else {
                    throw new RequestValidationException("Invalid layer-protocol-qualifier for the FlexClientRate connectivity service end Point '" + nodeName + ":" + ptpName + "'. Allowed layer-protocol-qualifier is 'DIGITAL_SIGNAL_TYPE_ETHERNET'");
                }
            }else if(!info.getExplicitContainer() && !container.isEmpty()) {
                info.setContainer(container);
            }
        }
        // All ports are listed only when autoServerCreation is "false" and logicalLink is "true",
        // compared case-insensitively; both strings must be non-null.
        if(autoServerCreation.equalsIgnoreCase("false") && logicalLink.equalsIgnoreCase("true")) {
        	queryString = "showallports=yes&rate="+portRate+"&nodeId="+nodeId+"&objectType="+objectType+"&isLBand="+info.getLBand();
        }else {
        	queryString = "showallports=no&rate="+portRate+"&nodeId="+nodeId+"&objectType="+objectType+"&isLBand="+info.getLBand();
        }
        
        // ENE nodes with the FlexClientRate rate need the ODUflex container added to the query.
        if(isEne && portRate.contains("FlexClientRate")){    
        	queryString = queryString+"&container=ODUflex";
        }       
        if (logger.isInfoEnabled()) {
            logger.info("Query portDetails ptpId = {}, {}", ptpId,queryString);
           }
        if(!isDsr) {
        	return ServiceUtil.getTrailPortDetailsByPtpId(restTemplate, commonRetrivalDaoImpl, queryString, ptpId, otnNeId,ptpName,isEne,channel,portRate);
        }else {
        	// A non-empty channel marks the path lookup as channelized, and the container rate
        	// comes from info, possibly updated above.
        	boolean channelized = channel.isEmpty()? false:true;
        	String containerRate = info.getContainer();
        	return ServiceUtil.getPathPortDetailsByPtpId(restTemplate, queryString, ptpId,portRate,channel,channelized,containerRate,commonRetrivalDaoImpl);
        }
        }
    
    private HashMap<String, String> getNodeAdditionalInfo(OtnConnectionRequest connectionrequest,JsonNode nodeDetails) {
    	 // Reads only the first element of nodeDetails, storing its className, guiLabel, id and
    	 // productName as text under fixed keys.
    	 HashMap<String, String> ne1_AdditionalInfo = new HashMap<String, String>();
    	 ne1_AdditionalInfo.put("type", nodeDetails.get(0).get("className").asText());
    	 ne1_AdditionalInfo.put("name", nodeDetails.get(0).get("guiLabel").asText());
     	 ne1_AdditionalInfo.put("id", nodeDetails.get(0).get("id").asText());
		 ne1_AdditionalInfo.put("productName", nodeDetails.get(0).get("productName").asText());
		 return ne1_AdditionalInfo;
    }

    /**
     * This method populate the port details like (A1 and A2)
     */
    private void populateFromPortDetails(OtnConnectionRequest connectionrequest,
                                         CreateConnectionInfo connCrInfo,
                                         JsonNode nodeDetails,
                                         OtnConnectionPortTP portDetails, String aInPortName, String aInKey,
                                         boolean isOcs, boolean isLoOdu, boolean channelized, boolean isOdu) {
        // Port details may be absent only for low-order ODU. "A1End" selects the first endpoint's
        // fields and any other key the second.
        if (nodeDetails == null || (portDetails == null && !isLoOdu) || connectionrequest == null) {
            return;
        }
        OtnConnectionPortTP portTp = null;
        // createConnectionPortTP changes portDetails in place and returns null for low-order ODU,
        // so portTp stays null in that case.
        portTp = createConnectionPortTP(portDetails, isLoOdu, channelized);
            if (aInKey.equals("A1End")) {
                if (!connCrInfo.getHasYCable().equalsIgnoreCase("Yes")) {
                    connectionrequest.setFromne1(nodeDetails.get(0).get("guiLabel").asText());
                    connectionrequest.setFromne1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest, nodeDetails));
                    if (!isLoOdu) {
                        connectionrequest.setFromport1(portDetails.getPortName());
                        connectionrequest.setFromport1_AdditionalInfo(portTp);
                    } else {
                        connectionrequest.setFromport1(aInPortName);
                    }
                } else {
                    if (portDetails != null) {
                        // The Y-cable rewrite changes the same object again, so the port already
                        // returned above now carries the YCABLE labels too.
                        portTp = createYCableConnectionPortTP(portDetails);

                        connectionrequest.setFromne1(nodeDetails.get(0).get("guiLabel").asText());
                        connectionrequest.setFromne1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest, nodeDetails));
                        if (!isLoOdu) {
                            connectionrequest.setFromport1("YCABLE");
                            connectionrequest.setFromport1_AdditionalInfo(portTp);
                            connectionrequest.setYcablefromwkport_AdditionalInfo(portTp);
                        } else {
                            connectionrequest.setFromport1("YCABLE");

                        }

                    }
                }

            } else {
                // With a Y-cable, the second endpoint sets no node or port name, only the
                // protection port info, and nothing at all for low-order ODU.
                if (!connCrInfo.getHasYCable().equalsIgnoreCase("Yes")) {
                    connectionrequest.setFromne2(nodeDetails.get(0).get("guiLabel").asText());
                    connectionrequest.setFromne2__AdditionalInfo(getNodeAdditionalInfo(connectionrequest, nodeDetails));
                    if (!isLoOdu) {
                        connectionrequest.setFromport2(portDetails.getPortName());
                        connectionrequest.setFromport2_AdditionalInfo(portTp);
                    } else {
                        connectionrequest.setFromport2(aInPortName);
                    }
                } else {

                    if (!isLoOdu) {
                        connectionrequest.setYcablefromprotPort_AdditionalInfo(portTp);
                    }
                }
            }

            // On OCS with ODU, a port name containing "ODU" marks this end UnTerminated, otherwise
            // Terminated. Without ODU, both ends become UnTerminated and the A1 client selection
            // is cleared whichever end is filled; XFP fields are always cleared.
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
     * This method populate the port details like (Z1 and Z2)
     */
    private void populateToPortDetails(OtnConnectionRequest connectionrequest,
                                       CreateConnectionInfo connCrInfo,
                                       JsonNode nodeDetails,
                                       OtnConnectionPortTP portDetails, String aInPortName, String aInKey,
                                       boolean isOcs, boolean isLoOdu, boolean channelized, boolean isOdu) {
        // Mirrors populateFromPortDetails for the Z side, with "Z1End" selecting the first
        // endpoint. Unlike the A side, it never clears a general client selection.
        if (nodeDetails == null || (portDetails == null && !isLoOdu) || connectionrequest == null) {
            return;
        }
            OtnConnectionPortTP portTp = null;
            portTp = createConnectionPortTP(portDetails, isLoOdu, channelized);

            if (aInKey.equals("Z1End")) {
                if (!connCrInfo.getHasYCable().equalsIgnoreCase("Yes")) {
                    connectionrequest.setTone1(nodeDetails.get(0).get("guiLabel").asText());
                    connectionrequest.setTone1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest, nodeDetails));
                    if (!isLoOdu) {
                        connectionrequest.setToport1(portDetails.getPortName());
                        connectionrequest.setToport1_AdditionalInfo(portTp);
                    } else {
                        connectionrequest.setToport1(aInPortName);
                    }
                } else {
                    if (portDetails != null) {
                        portTp = createYCableConnectionPortTP(portDetails);

                        connectionrequest.setTone1(nodeDetails.get(0).get("guiLabel").asText());
                        connectionrequest.setTone1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest, nodeDetails));
                        if (!isLoOdu) {
                            connectionrequest.setToport1("YCABLE");
                            connectionrequest.setToport1_AdditionalInfo(portTp);
                            connectionrequest.setYcabletowkport_AdditionalInfo(portTp);
                        } else {
                            connectionrequest.setToport1("YCABLE");

                        }

                    }
                }

            } else {
                if (!connCrInfo.getHasYCable().equalsIgnoreCase("Yes")) {
                    connectionrequest.setTone2(nodeDetails.get(0).get("guiLabel").asText());
                    connectionrequest.setTone2_AdditionalInfo(getNodeAdditionalInfo(connectionrequest, nodeDetails));
                    if (!isLoOdu) {
                        connectionrequest.setToport2(portDetails.getPortName());
                        connectionrequest.setToport2_AdditionalInfo(portTp);
                    } else {
                        connectionrequest.setToport2(aInPortName);

                    }
                } else {
                    // As on the A side, a Y-cable second endpoint only records protection port
                    // info, and nothing for low-order ODU.
                    if (!isLoOdu) {
                        connectionrequest.setYcabletoprotport_AdditionalInfo(portTp);
                    }
                }
            }

            // In the non-ODU OCS branch, both Z ends become UnTerminated but no Z client selection
            // is cleared.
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
     * Mutates and returns the given port details; low-order ODU yields null without touching them.
     * The ODU4 overwrite runs before the GbE test, so a channelized port never gets frequency type
     * "unknown".
     */
    private OtnConnectionPortTP createConnectionPortTP(OtnConnectionPortTP portDetails, boolean isLoOdu, boolean channelized) {

        if (isLoOdu) {
            return null;
        }

        if (channelized) {
            portDetails.setRate("ODU4");
            portDetails.setOdukPort(getODUkPort(portDetails.getPtpName(),"ODU4"));
        }

        if (portDetails.getRate().contains("GbE")) {
            portDetails.setFrequencyType("unknown");
        }

        return portDetails;
    }

    /**
     * This method populate the port details like (port name , card name ne name etc.)when Cable is Y Type
     * @param portDetails
     * @return OtnConnectionPortTP
     */
    private OtnConnectionPortTP createYCableConnectionPortTP(OtnConnectionPortTP portDetails) {
        // The passed object is changed in place, and its rate and ptp name are left as they were.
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
     * Joins rate, port name and the fixed suffix 1 with hyphens, so rate "ODU4" and port "1-1-3"
     * give "ODU4-1-1-3-1".
     */
    private String getODUkPort(String portName, String rate) {
        StringBuilder oduKPort = new StringBuilder();
        oduKPort.append(rate);
        oduKPort.append("-");
        oduKPort.append(portName);
        oduKPort.append("-");
        oduKPort.append(1);
        return oduKPort.toString();

    }
        	
}

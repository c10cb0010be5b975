/*
 * Fills an OTN connection request for a REST client and checks the caller's choices against what
 * the server reports as allowed. retrieveAndPopulateTransmissionParams posts the request to fetch
 * groups of allowed values. Where the caller left a field empty it copies the server's first value
 * into the request, and otherwise it can validate the caller's value against the list. setFromSide
 * and setToSide resolve a node by its label and then a port on it before filling the A or Z end,
 * and checkTimeSlot checks a channelized port's timeslot. Each String-returning method returns
 * error text, or null when there is nothing to report, and all of them change the request object
 * passed in.
 */
package com.nokia.oms.restclient.services;
import com.alcatel_lucent.oms1350.wdm.appserver.transactionless.connections.prov.LineModeProfileListRsp;
import com.alcatel_lucent.oms1350.wdm.appserver.transactionless.connections.prov.OtnTxParamTableFormat;
import com.alcatel_lucent.oms1350.wdm.common.model.LineModeProfileData;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnTxParams;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTPInventoryResponse;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tx.data.OtnEndPointInfo;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tx.data.OtnEndPointInfoGroup;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tx.data.OtnEndPointResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.util.StringUtils;

/**
 * Has no fields of its own apart from the logger, so every call works only on the request, caller
 * info and REST template it is given.
 */
public class ConnectionService extends Service {

    private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);
	
    /**
     * Returns null on success, or the first validation message found; when validate is false no
     * message from the group checks is produced, and the request is only filled with defaults.
     */
    private String retrieveAndPopulateTransmissionParams(StatefulRestTemplate restTemplate,
			OtnConnectionRequest connectionrequest, CreateConnectionInfo connCrInfo, boolean validate) {

		// Retrieve Transmission Params based on the request
		String txDataUrl = restTemplate.getUrlPrefix() + "/data/otn/Connection/Params";

		// Sends the partly built request itself, with the common headers, so the server can work
		// out which parameter values apply to it.
		HttpEntity<OtnConnectionRequest> connectionReqEntity = new HttpEntity<OtnConnectionRequest>(connectionrequest,
				createHeader());
		// Get all the transient data from the backend to invoke the create connection call
		OtnEndPointResponse txData = restTemplate.postForObject(txDataUrl, connectionReqEntity, OtnEndPointResponse.class);
		// Logs the request object under the "txDataUrl" label, not the URL string.
		if (logger.isDebugEnabled()) {
			logger.debug("retrieveAndPopulateTransmissionParams, txDataUrl - {}",connectionrequest);
			logger.debug("retrieveAndPopulateTransmissionParams, txData - {}",txData);
		}
		// Update the request
		Iterator<OtnEndPointInfoGroup> groupIt = txData.getGroups().iterator();
		// Groups are handled in the order the server returns them, and each name is matched
		// exactly and case-sensitively; unknown group names are ignored.
		while (groupIt.hasNext()) {
			OtnEndPointInfoGroup group = groupIt.next();
			
			//Before setting, validation(optional) of input value against possible range has to be done
			String grpName = group.getGroupname();

			// For every group the first entry of the parameter list serves as the default value,
			// so an empty list here would make get(0) throw.
			if (grpName.equals("HasOPSB")) {
				connectionrequest.setHasopsb(group.getParamList().get(0).getValue());
			} else if (grpName.equals("HasOPSA")) {
				connectionrequest.setHasopsa(group.getParamList().get(0).getValue());
			} else if (grpName.equals("HasYcable")) {
				connectionrequest.setHasycable(group.getParamList().get(0).getValue());
			} else if (grpName.equals("FEC")) {
				// FEC is copied only when the caller info exists and carries no FEC, so a caller
				// value already on the request is kept.
				if(null != connCrInfo && null == connCrInfo.getFec()) {
					connectionrequest.setFec(group.getParamList().get(0).getValue());
				}
				
			} else if (grpName.equals("SignalType") && connCrInfo.getServiceRate().contains("FlexClient")) {
				connectionrequest.setSignalType(group.getParamList().get(0).getValue());
			} else if (grpName.equals("LineModeProfile")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, LineModeProfile - {}",group.getParamList());
				}
				// With a caller id and validate set, the loop leaves i equal to the list size only
				// when nothing matched. For example, with values [A, B], the input "b" stops at i
				// = 1 because the match ignores case, while "C" ends at i = 2 and returns the
				// error.
				if(!connCrInfo.getLineModeProfileId().isEmpty()){
					if(validate){
						int i = 0;
						for(i = 0; i < group.getParamList().size(); i++){
							if ((group.getParamList().get(i)).getValue().equalsIgnoreCase(connCrInfo.getLineModeProfileId())) {
								break;
							}
						}
						if(i == group.getParamList().size()){
							if (logger.isInfoEnabled()) {
								logger.info("The input Line Profile ID is not supported, {}",
										connCrInfo.getLineModeProfileId());
							}
						
							return "The input Line Profile ID is not supported, " + connCrInfo.getLineModeProfileId();
						}
					}
				}else{
					// With no caller id, the server's first profile becomes the request's profile.
					connectionrequest.setLineModeProfile(group.getParamList().get(0).getValue());
				}
				
				// The profile checked is the one held on the request. When the caller gave an id,
				// this branch does not set it, so it is whatever was set earlier;
				// populateFrequency sets it from that same id.
				String lReturn;
				if (validate
						&& ((lReturn = checkProfileParameters(restTemplate, connCrInfo, 
								connectionrequest.getLineModeProfile())) != null)) {
					return lReturn;
				}

			} else if (grpName.equals("payloadtype1")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, payloadtype1 - {}",group.getParamList());
				}
				// Unlike the other checks, otuType is compared with equals, so a value that
				// differs from the server's only in letter case is reported as not supported.
				if(!connCrInfo.getOtuType().isEmpty()){
					if(validate){
						int i = 0;
						for(i = 0; i < group.getParamList().size(); i++){
							if ((group.getParamList().get(i)).getValue().equals(connCrInfo.getOtuType())) {
								break;
							}
						}
						if(i == group.getParamList().size()){
							if (logger.isInfoEnabled()) {
								logger.info("The input otuType is not supported, {}",connCrInfo.getOtuType());
							}
						
							return "The input otuType is not supported, " + connCrInfo.getOtuType();
						}
					}
				}
				else{
				// Sets the default payload type only when the caller gave no otuType.
				connectionrequest.setPayloadtype1(group.getParamList().get(0).getValue());
				}
			} else if (grpName.equals("phaseEncoding")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, phaseEncoding - {}",group.getParamList());
				}
				// phaseEncoding has no caller check here, so any value already on the request is
				// replaced by the server's first value.
				connectionrequest.setPhaseEncoding(group.getParamList().get(0).getValue());
			} else if (grpName.equals("waveShape")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, waveShape - {}",group.getParamList());
				}
				// Same pattern as the line mode profile: a membership check that ignores case when
				// a value is given, and the server's first value otherwise.
				if(!connCrInfo.getWaveShape().isEmpty()){
					if(validate){
						int i = 0;
						for(i = 0; i < group.getParamList().size(); i++){
							if ((group.getParamList().get(i)).getValue().equalsIgnoreCase(connCrInfo.getWaveShape())) {
								break;
							}
						}
						if(i == group.getParamList().size()){
							if (logger.isInfoEnabled()) {
								logger.info("The input waveShape is not supported, {}", connCrInfo.getWaveShape());
							}
						
							return "The input waveShape is not supported, " + connCrInfo.getWaveShape();
						}
					}
				}
				else{
				connectionrequest.setWaveShape(group.getParamList().get(0).getValue());
				}
			} else if (grpName.equals("spectrumWidth")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, spectrumWidth - {}",group.getParamList());
				}
				// The caller's channel width is checked against the server's spectrumWidth values,
				// which are what populateChannelWidth copies into the request's spectrum width.
				if(!connCrInfo.getChannelWidth().isEmpty()){
					if(validate){
						int i = 0;
						for(i = 0; i < group.getParamList().size(); i++){
							if ((group.getParamList().get(i)).getValue().equalsIgnoreCase(connCrInfo.getChannelWidth())) {
								break;
							}
						}
						if(i == group.getParamList().size()){
							if (logger.isInfoEnabled()) {
								logger.info("The input channelWidth is not supported, {}",connCrInfo.getChannelWidth());
							}
						
							return "The input channelWidth is not supported, " + connCrInfo.getChannelWidth();
						}
					}
				}
				else{
				connectionrequest.setSpectrumWidth(group.getParamList().get(0).getValue());
				}
			} else if (grpName.equals("Encoding")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, Encoding - {}",group.getParamList());
				}
				// The caller's modulation is checked against the Encoding group, which the request
				// holds as its encoding mode.
				if(!connCrInfo.getModulation().isEmpty()){
					if(validate){
						int i = 0;
						for(i = 0; i < group.getParamList().size(); i++){
							if ((group.getParamList().get(i)).getValue().equalsIgnoreCase(connCrInfo.getModulation())) {
								break;
							}
						}
						if(i == group.getParamList().size()){
							if (logger.isInfoEnabled()) {
								logger.info("The input modulation is not supported, {}",connCrInfo.getModulation());
							}
						
							return "The input modulation is not supported, " + connCrInfo.getModulation();
						}
					}
				}
				else{
				connectionrequest.setEncodingMode(group.getParamList().get(0).getValue());
				}
			}
		}

		// After the groups, the server's transmission parameter table is turned into the list the
		// request carries.
		ArrayList<OtnTxParamTableFormat> txNode = txData.getTxParamTableData();

		// Update the transmission parameters :::: Loss Propagation allowance case
		Iterator<OtnTxParamTableFormat> txIt = txNode.iterator();
		List<OtnConnTxParams> txParamData = new ArrayList<OtnConnTxParams>();
		while (txIt.hasNext()) {
			OtnTxParamTableFormat param = txIt.next();
			// When the caller requests OPSB, a LOS propagation row whose value contains "Laser On"
			// is switched to "Laser Off". This changes the server's row object in place, before
			// the copy below.
			if (connCrInfo.getHasOpsb().equalsIgnoreCase("Yes") && param.getParameter().contains("LOSPropagation")
					&& param.getCurrentValue().contains("Laser On")) {
				param.setCurrentValue("Laser Off");
			}

			// Each row is copied field by field into a new OtnConnTxParams, keeping the table's
			// order.
			if (param != null) {
				OtnConnTxParams nObject = new OtnConnTxParams();
				nObject.setParameter(param.getParameter());
				nObject.setName(param.getName());
				nObject.setCurrentValue(param.getCurrentValue());
				nObject.setType(param.getType());
				nObject.setEditorArgs(param.getEditorArgs());
				nObject.setProvisioningLayer(param.getProvisioningLayer());
				txParamData.add(nObject);
			}
		}

		// Replaces any transmission parameter list the request already had.
		connectionrequest.setTxParamData(txParamData);

		if (logger.isDebugEnabled()) {
			System.out.println("retrieveAndPopulateTransmissionParams, txData=======" + txData);
		}
		// Reaching here means no group check failed.
		return null;
	}

	/**
	 * Returns null when there is nothing to check, or the first profile that fails. A failure
	 * names the profile's supported values, not the caller's input.
	 */
	private String checkProfileParameters(StatefulRestTemplate restTemplate, CreateConnectionInfo connCrInfo,
			String profile) {
		
		// A lookup is made only when the caller gave a wave shape or a modulation; with neither,
		// the profile is not queried at all.
		if ((connCrInfo != null)
				&& (StringUtils.hasText(connCrInfo.getWaveShape()) || StringUtils.hasText(connCrInfo.getModulation()))) {
			String txDataUrl = restTemplate.getUrlPrefix() + 
					"/data/otn/lineModeProfiles?profileids="+profile;
			LineModeProfileListRsp txData = restTemplate.getForObject(txDataUrl, LineModeProfileListRsp.class);

			LineModeProfileData profileData = null;
			if ((txData != null) && (txData.getItems() != null)) {
				Iterator<LineModeProfileData> it = txData.getItems().iterator();
				while (it.hasNext()) {
					profileData = it.next();
					// The check is String.contains, so a substring passes. If only modulation was
					// given, the wave shape is the empty string, and contains("") is true, so that
					// half always passes.
					if (!profileData.getTxShape().contains(connCrInfo.getWaveShape())) {
						return "The input waveShape is not supported by this lineProfile, " + profileData.getTxShape();
					}
					if (!profileData.getEncoding().contains(connCrInfo.getModulation())) {
						return "The input modulation is not supported by this lineProfile, " + profileData.getEncoding();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Copies the caller's optical choices into the request. Empty strings leave the request's
	 * current values as they are, while both frequencies and the L-band value are copied
	 * unconditionally.
	 */
	private void populateFrequency(OtnConnectionRequest connectionrequest, CreateConnectionInfo connCrInfo) {

		connectionrequest.setRoutefrequency(connCrInfo.getCentralFrequency());
		connectionrequest.setRoutefrequency2(connCrInfo.getCentralFrequency2());
		// Subsea is only ever set to "true" here and never cleared when the flag is false.
		if (connCrInfo.getSubsea()) {
			connectionrequest.setSubsea("true");
		}
		if(!connCrInfo.getModulation().isEmpty()){
			connectionrequest.setEncodingMode(connCrInfo.getModulation());
		}
		if(!connCrInfo.getPhaseEncoding().isEmpty()){
			connectionrequest.setPhaseEncoding(connCrInfo.getPhaseEncoding());
		}
		if(!connCrInfo.getLineModeProfileId().isEmpty()){
			connectionrequest.setLineModeProfile(connCrInfo.getLineModeProfileId());
		}
		if(!connCrInfo.getOtuType().isEmpty()){
			connectionrequest.setPayloadtype1(connCrInfo.getOtuType());
		}
		if(!connCrInfo.getWaveShape().isEmpty()){
			connectionrequest.setWaveShape(connCrInfo.getWaveShape());
		}
		connectionrequest.setlBandFreq(connCrInfo.getLBand());
	}

	/**
	 * An empty channel width leaves the request's spectrum width unchanged.
	 */
	private void populateChannelWidth(OtnConnectionRequest connectionrequest, CreateConnectionInfo connCrInfo) {
		if(!connCrInfo.getChannelWidth().isEmpty()){
			connectionrequest.setSpectrumWidth(connCrInfo.getChannelWidth());
		}
	}

	/**
	 * Fills the A end; returns an error text only when a port lookup fails during create, and null
	 * otherwise.
	 */
	private String setFromSide(OtnConnectionRequest connectionrequest, StatefulRestTemplate restTemplate,
			boolean isCreate, CreateConnectionInfo connCrInfo, String aInNeName, String aInPortName, String aInKey, String aInPortRate,
			String aInPortRateType, String aInType, boolean isOcsPattern, boolean isLoOdu, boolean channelized, boolean isEne, OtnConnectionPortTP portDetailInput) {
		
		// Looks up the node by its exact GUI label, leaving out external network nodes; the name
		// is appended to the query as given.
		String queryString = "select(guiLabel,id,productName,className)&productName!='External%20Network'&guiLabel="
				+ aInNeName;
		JsonNode nodeDetails = ServiceUtil.retreiveNodeDetails(restTemplate,queryString);
		if (logger.isDebugEnabled()) {
			logger.debug("createServiceConnection, from nodeDetails : {}",nodeDetails);
		}
		// For infra connections with lopc "true", ports are searched as logical links instead of
		// the caller's object type.
		if (aInType.equals("infra") && connCrInfo.getLopc().equals("true")) {
			aInPortRateType = "Logicallink";
		}

		// Create searches only free ports, while modify searches all of them, so the port already
		// in use by the connection can be found.
		String showAllPorts = isCreate ? "no" : "yes";// only in modify operation show allports
		if (aInType.equals("service")) {
			// For a service, a rate starting with "ODU" makes the port search use the "Optical"
			// object type.
			aInPortRateType = aInPortRate.startsWith("ODU") ? "Optical" : aInPortRateType;
		}

		OtnConnectionPortTP portDetails = null;

		// A port name starting with OTSIG is treated as LO ODU, which skips the port lookup below,
		// so the port details stay null.
		if (aInPortName.startsWith("OTSIG")) {
			isLoOdu = true;
		}
		
		if (!isLoOdu) {
			// The first node returned is used, so if none matches, get(0) fails here.
			queryString =  "showallports=" + showAllPorts + "&rate="
					+ aInPortRate + "&nodeId="
					+ nodeDetails.get(0).get("id").asText() 
					+ "&objectType=" + aInPortRateType;
			// A caller-supplied port is reused as is and no lookup is made.
			portDetails = portDetailInput != null ? portDetailInput : 
			ServiceUtil.retreivePortDetailsForService(restTemplate, queryString, aInPortName, isEne);
			if (logger.isInfoEnabled()) {
				logger.info("A port queryString = {}",queryString);
			}
			// During modify a missing port is not an error, and filling goes on with null port
			// details.
			if (portDetails == null && isCreate) {// Continue for modify
				String lError = "Port " + aInNeName + "/" + aInPortName
						+ " not found, either port has been used or the port does not exist";
				if (logger.isInfoEnabled()) {
					logger.info(lError);
				}
				return lError;
			}
		}
		populateFromPortDetails(connectionrequest, connCrInfo, nodeDetails, portDetails, aInPortName, aInKey, isOcsPattern, isLoOdu, channelized, aInType.equals("service"));
		// If the port filling left the A port empty, the port name from the caller info and the
		// node's label are used instead.
		if (connectionrequest != null && connectionrequest.getFromport1() == null && nodeDetails != null) {
			populateFromPortDetailsForExistingConnection(connectionrequest, connCrInfo, nodeDetails);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("createServiceConnection, from portDetails: {}",portDetails);
		}

		return null;
	}

	/**
	 * Fills the A end from the caller's port name and the first node returned, for when no port
	 * details gave one.
	 */
	private void populateFromPortDetailsForExistingConnection(OtnConnectionRequest connectionrequest,
			CreateConnectionInfo connCrInfo, JsonNode nodeDetails) {
		connectionrequest.setFromport1(connCrInfo.getFromPortName());
		connectionrequest.setFromne1(nodeDetails.get(0).get("guiLabel").asText());
		connectionrequest.setFromne1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest, nodeDetails));
		if (logger.isDebugEnabled()) {
			logger.debug("populateFromPortDetailsForExistingConnection, From Port : {}",connectionrequest.getFromport1());
		}
	}

	/**
	 * The Z-end counterpart of the method above, using the caller's "to" port name.
	 */
	private void populateToPortDetailsForExistingConnection(OtnConnectionRequest connectionrequest,
			CreateConnectionInfo connCrInfo, JsonNode nodeDetails) {
		connectionrequest.setToport1(connCrInfo.getToPortName());
		connectionrequest.setTone1(nodeDetails.get(0).get("guiLabel").asText());
		connectionrequest.setTone1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest, nodeDetails));
		if (logger.isDebugEnabled()) {
			logger.debug("populateToPortDetailsForExistingConnection, To PortDetails {}",connectionrequest.getToport1());
		}
	}

	/**
	 * Mirrors setFromSide for the Z end, with the same object type rules, create/modify port
	 * search and error text.
	 */
	private String setToSide(OtnConnectionRequest connectionrequest, StatefulRestTemplate restTemplate, boolean isCreate,
			CreateConnectionInfo connCrInfo, String aInNeName, String aInPortName,String aInKey, String aInPortRate,
			String aInPortRateType, String aInType, boolean isOcsPattern, boolean isLoOdu, boolean channelized, boolean isEne, OtnConnectionPortTP portDetailInput) {
		String queryString = "select(guiLabel,id,productName,className)&productName!='External%20Network'&guiLabel="
				+ aInNeName;
		JsonNode nodeDetails = ServiceUtil.retreiveNodeDetails(restTemplate,queryString);
		if (logger.isDebugEnabled()) {
			logger.debug("createServiceConnection, To nodeDetails {}",nodeDetails);
		}
		if (aInType.equals("infra") && connCrInfo.getLopc().equals("true")) {
			aInPortRateType = "Logicallink";
		}

		String showAllPorts = isCreate ? "no" : "yes";// only in modify operation show allports
		if (aInType.equals("service")) {
			aInPortRateType = aInPortRate.startsWith("ODU") ? "Optical" : aInPortRateType;
		}
		OtnConnectionPortTP portDetails = null;
		if (aInPortName.startsWith("OTSIG")) {
			isLoOdu = true;
		}
		if (!isLoOdu) {
			queryString =  "showallports=" + showAllPorts + "&rate="
					+ aInPortRate + "&nodeId=" 
					+ nodeDetails.get(0).get("id").asText()
					+ "&objectType=" + aInPortRateType;
			portDetails = portDetailInput != null ? portDetailInput : 
					ServiceUtil.retreivePortDetailsForService(restTemplate, queryString, aInPortName, isEne);
			
			if (logger.isInfoEnabled()) {
				logger.info("Z port queryString = {}",queryString);
			}
			if (portDetails == null && isCreate) {// Continue for modify
				String lError = "Port " + aInNeName + "/" + aInPortName
						+ " not found, either port has been used or the port does not exist";
				if (logger.isInfoEnabled()) {
					logger.info(lError);
				}
				return lError;
			}
		}
		populateToPortDetails(connectionrequest, connCrInfo, nodeDetails, portDetails, aInPortName, aInKey, isOcsPattern, isLoOdu, channelized, aInType.equals("service"));

		// Same fallback as the A side, triggered when the Z port is still empty.
		if (connectionrequest != null && connectionrequest.getToport1() == null && nodeDetails != null) {
			populateToPortDetailsForExistingConnection(connectionrequest, connCrInfo, nodeDetails);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("createServiceConnection, to portDetails:{}",portDetails);
		}

		return null;
	}

	/**
	 * Check if the time slot is available. Scenario of the timeslot being used by another connection.
	 * 
	 * @param portRate
	 * @param neId
	 * @param nodeName
	 * @param portName ----> name of the channelized port
	 * @param objectType
	 * @return an error text, or null when there is nothing to report
	 */
	public String checkTimeSlot(StatefulRestTemplate restTemplate, String portRate, int neId, String nodeName, String portName, String objectType, boolean isEne, CreateConnectionInfo info, String portTimeSlot) {
		
		// With no timeslot given, nothing is checked and null is returned.
		if (StringUtils.hasText(portTimeSlot)) {// If channelized port, check 1)available port, 2) available timeslot
			if (StringUtils.hasText(portName)) {
				String channelTpName = "";
				String channelRate = "";
				
				// Lists unterminated channelized ports on the node for the caller's container and
				// rate, searching free ports only.
				String queryTimeSlot = "nodeName=" + nodeName + "&container="
						+ info.getContainer() + "&unterminated=true" + "&objectType=" + objectType +
						"&channelized=true" + "&showallports=no" + "&rate=" + portRate;
				
				String retrieveDetailsUrl = restTemplate.getUrlPrefix() + "/data/otn/unTermConnectionTP?"+ queryTimeSlot;
				
				if (logger.isInfoEnabled()) logger.info("Query untermPorts : {}",retrieveDetailsUrl);
				// Find the name of the channelized port
				OtnConnectionPortTPInventoryResponse tsList = restTemplate.getForObject(retrieveDetailsUrl, OtnConnectionPortTPInventoryResponse.class);

				OtnConnectionPortTP port = null;
				if ((tsList != null) && (tsList.getItems() != null)) {
					Iterator<OtnConnectionPortTP> it = tsList.getItems().iterator();
					// Every port whose name contains the given name overwrites the previous match,
					// so the last match in the server's order wins.
					while (it.hasNext()) {
						port = it.next();
						if (port.getPortName().contains(portName)) {
							channelTpName = port.getPortName();
							channelRate = port.getRate();
						}
					}
				}
				// With a matching channelized port, its timeslots are queried by NE id and that
				// port's own rate and name.
				if (!channelTpName.isEmpty()) { 
					//** Retrieve the content of the channelized port and search if is the input time slot
					queryTimeSlot = "neId=" + neId + "&showAllTimeslots=no"
							+ "&rate=" + channelRate + "&tpName=" + channelTpName
							+ "&containerRate=" + info.getContainer();
					
					// ENE nodes add a fixed card name to the timeslot query.
					queryTimeSlot = isEne ? (queryTimeSlot + "&cardName=BBOX")
							: queryTimeSlot;
					return ServiceUtil.checkAvailableTimeSlots(restTemplate, queryTimeSlot, portName, portTimeSlot);
				} else {
					if (logger.isInfoEnabled()) logger.info("Channlized Port Name is not available for timeslot {}",
							portTimeSlot);
					// No matching channelized port makes the reply "portName: timeslot", which
					// callers receive as error text.
					return portName + ": " + portTimeSlot;
				}
			} else {
				// A timeslot without a port name is only logged, and null is returned.
				if (logger.isErrorEnabled()) logger.error("Port Name is not available for timeslot {}", portTimeSlot);
			}
		}
		return null;
	}
}

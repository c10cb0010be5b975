/*
 * Builds an OtnConnectionRequest from OTN connection template data and connection-creation input,
 * and reads templates and existing connection details over REST. The private populate methods each
 * walk a JSON list of objects with "name" and "value" fields and copy recognised names into
 * matching request setters, skipping names they do not know. fetchParamListFromTemplateByGroupName
 * splits a fetched template into param lists keyed by group name, and those keys mirror the
 * populate methods' groups. populateClientProtection works on a request that is already partly
 * filled: it reads protectiontype and the from/to NE fields set earlier, then takes exactly one of
 * three paths (OPSB, Y-cable or standard protection). The lookup methods build URLs from the
 * StatefulRestTemplate URL prefix and return null when nothing matches.
 */
package com.nokia.oms.restclient.services.v2;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnRoutingConstraints;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.template.data.OtnTemplateInstance;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.template.data.OtnTemplateParameter;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.template.data.OtnTemplateParameterGroup;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.services.Service;
import com.nokia.wsrc.tapi.v2.enums.TapiFaultConditionDetermination;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ObjectUtils;

/**
 * Uses createJsonNodeFromString inherited from Service to parse response bodies, and keeps no
 * per-request state of its own, so the request object passed in carries all shared state between
 * calls.
 */
public class ConnectionService extends Service {

	private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);
	
	/**
	 * Each element must have both "name" and "value", or asText is called on null and throws
	 * NullPointerException. Names match exactly and case-sensitively, so "SignalType" is skipped.
	 * If a name repeats, the later element overwrites the earlier value.
	 */
	private void populateConnectionParams(OtnConnectionRequest connectionrequest, JsonNode connectionParams) {
		Iterator<JsonNode> it = connectionParams.iterator();

		while (it.hasNext()) {
			JsonNode n = it.next();
			if (n.get("name").asText().equals("serviceratetype")){
				connectionrequest.setServiceratetype(n.get("value").asText());
			}else if (n.get("name").asText().equals("servicerate")){
				connectionrequest.setServicerate(n.get("value").asText());
			}else if (n.get("name").asText().equals("signalType")){
				connectionrequest.setSignalType(n.get("value").asText());
			}else if (n.get("name").asText().equals("connshape")){
				connectionrequest.setConnshape(n.get("value").asText());
			}else if (n.get("name").asText().equals("fecMode")){
				// The template name "fecMode" is stored through setFec, so the two names differ on
				// purpose here.
				connectionrequest.setFec(n.get("value").asText());
			}else if (n.get("name").asText().equals("wavekeytype")){
				connectionrequest.setWavekeytype(n.get("value").asText());
			}else if (n.get("name").asText().equals("provisionwavekey")){
				connectionrequest.setProvisionwavekey(n.get("value").asText());
			}else if (n.get("name").asText().equals("Latency")){
				connectionrequest.setLatency(n.get("value").asText());
			}else if (n.get("name").asText().equals("wavekeyConfig")){
				connectionrequest.setWavekeyConfig(n.get("value").asText());
			}else if (n.get("name").asText().equals("allowUncommissioned")){
				connectionrequest.setAllowUncommissioned(n.get("value").asText());
			}else if (n.get("name").asText().equals("servicereservation")){
				connectionrequest.setServicereservation(n.get("value").asText());
			}else if (n.get("name").asText().equals("noOfCarrier")){
				// asInt gives 0 when the value text is not a number, so "two" sets noOfCarrier to
				// 0 rather than failing.
				connectionrequest.setNoOfCarrier(n.get("value").asInt());
			}
		}

	}

	/**
	 * Same name/value contract as populateConnectionParams. The two port-admin entries are
	 * translated rather than copied verbatim.
	 */
	private void populateOdukParams(OtnConnectionRequest connectionrequest, JsonNode odukPrams){
		Iterator<JsonNode> it = odukPrams.iterator();

		while (it.hasNext()) {
			JsonNode n = it.next();
			if (n.get("name").asText().equals("containerrate")){
				connectionrequest.setContainerrate(n.get("value").asText());
			}else if (n.get("name").asText().equals("LOSPropagation")){
				connectionrequest.setLOSPropagation(n.get("value").asText());
			}else if (n.get("name").asText().equals("xmnActualBitRate")){
				connectionrequest.setXmnActualBitRate(n.get("value").asText());
			}else if (n.get("name").asText().equals("portAdminState")){
				String portAdminState = n.get("value").asText();
				// Only "AINS", in any letter case, enables auto in service; any other state, such
				// as "IS" or an empty string, maps to "Disable".
				if(portAdminState.equalsIgnoreCase("AINS")){
					connectionrequest.setAutoInService("Enable");
				}else{
					connectionrequest.setAutoInService("Disable");
				}
			}else if (n.get("name").asText().equals("PortAdminAutoInServiceTimer")){
				String portAdminStateTimer = n.get("value").asText();
				// "Default" in any case is stored as an empty timer string; any other value, such
				// as "30", is copied unchanged.
				if(portAdminStateTimer.equalsIgnoreCase("Default")){
					connectionrequest.setAutoInServiceTimer("");					
				}else{
					connectionrequest.setAutoInServiceTimer(n.get("value").asText());
				}
			}

		}
	}
	
	/**
	 * Writes autoInService and autoInServiceTimer, the same fields populateOdukParams writes, so
	 * whichever of the two runs later decides their final values.
	 */
	private void populateAssuranceParams(OtnConnectionRequest connectionrequest, JsonNode assuranceParams){
		Iterator<JsonNode> it = assuranceParams.iterator();

		while (it.hasNext()) {
			JsonNode n = it.next();
			if (n.get("name").asText().equals("alarmEnable")){
				connectionrequest.setAlarmEnable(n.get("value").asText());
			}else if (n.get("name").asText().equals("autoInService")){
				// Copied verbatim, unlike the AINS-to-Enable mapping done for portAdminState in
				// populateOdukParams.
				connectionrequest.setAutoInService(n.get("value").asText());
			}else if (n.get("name").asText().equals("AutoInServiceTimer")){
				// The template value is not read; any "AutoInServiceTimer" entry clears the timer
				// to an empty string.
				connectionrequest.setAutoInServiceTimer("");
			} else if (n.get("name").asText().equals("pm15min")){
				connectionrequest.setPm15min(n.get("value").asText());
			}else if (n.get("name").asText().equals("pm24hr")){
				connectionrequest.setPm24hr(n.get("value").asText());
			}else if (n.get("name").asText().equals("nimEnabled")){
				connectionrequest.setNimEnabled(n.get("value").asText());
			}else if (n.get("name").asText().equals("linkUtilProfile")){
				connectionrequest.setLinkUtilProfile(n.get("value").asText());
			}

		}
	}
	
	/**
	 * Recognises every listed protection name, but networkProtectionMode, reversionTimer and
	 * switchType are matched only so that they leave the request untouched.
	 */
	private void populateProtectionParams(OtnConnectionRequest connectionrequest, JsonNode protectionParams){
		Iterator<JsonNode> it = protectionParams.iterator();

		while (it.hasNext()) {
			JsonNode n = it.next();
			if (n.get("name").asText().equals("protectiontype")){
				connectionrequest.setProtectiontype(n.get("value").asText());
			}else if (n.get("name").asText().equals("networkProtectionMode")){
				/* ignored */
			}else if (n.get("name").asText().equals("nwkprotectiontype")){
				connectionrequest.setNwkprotectiontype(n.get("value").asText());
			}else if (n.get("name").asText().equals("nwkprotectedMethod")){
				connectionrequest.setNwkprotectedMethod(n.get("value").asText());
			}else if (n.get("name").asText().equals("nwkprotectingMethod")){
				connectionrequest.setNwkprotectingMethod(n.get("value").asText());
			}else if (n.get("name").asText().equals("nwkrevertivemode")){
				connectionrequest.setNwkrevertivemode(n.get("value").asText());
			}else if (n.get("name").asText().equals("nwksignaldegrade")){
				connectionrequest.setNwksignaldegrade(n.get("value").asText());
			}else if (n.get("name").asText().equals("nwkholdofftime")){
				connectionrequest.setNwkholdofftime(n.get("value").asText());
			}else if (n.get("name").asText().equals("reversionTimer")){
				/* ignored */
			}else if (n.get("name").asText().equals("switchType")){
				/* ignored */
			}else if (n.get("name").asText().equals("nwkwaittime")){
				connectionrequest.setNwkwaittime(n.get("value").asText());
			}else if (n.get("name").asText().equals("nwkSwitchMode")){
				connectionrequest.setNwkSwitchMode(n.get("value").asText());
			}else if (n.get("name").asText().equals("clientSwitchMode")){
				connectionrequest.setClientSwitchMode(n.get("value").asText());
			}else if (n.get("name").asText().equals("ycableswitchmode")){
				connectionrequest.setYcableswitchmode(n.get("value").asText());
			}else if (n.get("name").asText().equals("ycableprotectionmode")){
				connectionrequest.setYcableprotectionmode(n.get("value").asText());
			}else if (n.get("name").asText().equals("ycablerestoretime")){
				connectionrequest.setYcablerestoretime(n.get("value").asText());
			}else if (n.get("name").asText().equals("ycablerevertivemode")){
				connectionrequest.setYcablerevertivemode(n.get("value").asText());
			}else if (n.get("name").asText().equals("opsbrevertivemode")){
				connectionrequest.setOpsbrevertivemode(n.get("value").asText());
			}else if (n.get("name").asText().equals("opsbrestoretime")){
				connectionrequest.setOpsbrestoretime(n.get("value").asText());
			}else if (n.get("name").asText().equals("clientprotectiontype")){
				connectionrequest.setClientprotectiontype(n.get("value").asText());
			}
		}
	}

	/**
	 * Requires non-null getSwitchMode, getReversionMode, getHasOpsb and getHasYCable on
	 * connCrInfo, because each is dereferenced directly. The OPSB and Y-cable branches return
	 * early, so only the standard path reaches the final nwkrevertivemode assignment. Fields set
	 * before those returns, such as reversionMode at the top, can be overwritten inside the
	 * branches.
	 */
	private void populateClientProtection(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest) {
        connectionrequest.setOpenSNCP(connCrInfo.getOpenSNCP());
        connectionrequest.setReversionMode(connCrInfo.getReversionMode());
        //set common parameters
        connectionrequest.setNwkwaittime(connCrInfo.getWaitToRevertTime());
        connectionrequest.setNwkholdofftime(connCrInfo.getHoldOffTime());
        /*if clientSwitchMode present from UI*/
        if (!connCrInfo.getSwitchMode().isEmpty()) {
            connectionrequest.setNwkSwitchMode(connCrInfo.getSwitchMode());
        }

        //set A/B side nodes for Open SNCP connection (protectiontype 11)
        if (connCrInfo.getIsEne() && connectionrequest.getProtectiontype().equals("11")) {
            connectionrequest.setAsidefromne(connectionrequest.getFromne1());
            connectionrequest.setBsidefromne(connectionrequest.getFromne2());
            connectionrequest.setAsidetone(connectionrequest.getTone1());
            connectionrequest.setBsidetone(connectionrequest.getTone2());
        }

        //delivering value for reversion mode
        String revertive = connCrInfo.getReversionMode().equalsIgnoreCase("auto") ? "Enabled" : "Disabled";
        //if it's OPSB
        if (connCrInfo.getHasOpsb().equals("Yes")) {
            connectionrequest.setHasopsb(connCrInfo.getHasOpsb()); //set hasopsb flag
            //Set AFromNE/Port, BFromNE/Port, AToNE/Port, and BToNE/Port
            connectionrequest.setAsidefromne(connCrInfo.getWorkingFromNe());
            connectionrequest.setAsidefromport(connCrInfo.getWorkingFromPort());
            connectionrequest.setBsidefromne(connCrInfo.getProtectionFromNe());
            connectionrequest.setBsidefromport(connCrInfo.getProtectionFromPort());
            connectionrequest.setAsidetone(connCrInfo.getWorkingToNe());
            connectionrequest.setAsidetoport(connCrInfo.getWorkingToPort());
            connectionrequest.setBsidetone(connCrInfo.getProtectionToNe());
            connectionrequest.setBsidetoport(connCrInfo.getProtectionToPort());
            connectionrequest.setOpsbrevertivemode(revertive); //revertive mode
            // Replaces the reversion mode copied from connCrInfo at the top; the revertive
            // behaviour is now carried by opsbrevertivemode instead.
            connectionrequest.setReversionMode("manual"); //set reversion mode to manual
            connectionrequest.setOpsbrestoretime(connCrInfo.getWaitToRevertTime()); //restore time (WTR time)
            connectionrequest.setNwkprotectiontype("0"); //set network protection type to none
            connectionrequest.setNwkrevertivemode("1"); //set nwkrevertivemode to 1
            connectionrequest.setPortAdminState("IS");
            connectionrequest.setAutoInService(null);
            // Returning here skips the Y-cable and standard-protection branches and the final
            // nwkrevertivemode assignment, which keeps the "1" set just above.
            return; //opsb connection only needs the parameters above
        }

        //if it's Y-cable
        if (connCrInfo.getHasYCable().equals("Yes")) {
            connectionrequest.setHasycable(connCrInfo.getHasYCable());
            connectionrequest.setYcablefromne(connCrInfo.getFromNodeName());
            connectionrequest.setYcablefromwkport(connCrInfo.getWorkingFromPort());
            connectionrequest.setycablefromprotport(connCrInfo.getProtectionFromPort());
            connectionrequest.setYcabletone(connCrInfo.getToNodeName());
            connectionrequest.setYcabletowkport(connCrInfo.getWorkingToPort());
            connectionrequest.setYcabletoprotport(connCrInfo.getProtectionToPort());
            connectionrequest.setYcableprotectionmode(connCrInfo.getYCableMode()); //ycableprotection mode
            // Shape "8" is written here and overrides any connshape set earlier from the
            // template's connectionParams.
            connectionrequest.setConnshape("8"); //set connection shape to Ycable
            connectionrequest.setYcablerevertivemode(revertive); //ycablerevertivemode
            connectionrequest.setReversionMode("manual"); //set reversion mode to manual
            connectionrequest.setYcablerestoretime(connCrInfo.getWaitToRevertTime()); //ycablerestoretime = wtr time
            connectionrequest.setYcableholdofftime(connCrInfo.getHoldOffTime()); //ycableholdofftime
            connectionrequest.setNwkprotectiontype("0"); //set nwkprotectiontype to none for ycable
            connectionrequest.setYcableswitchmode("bi"); //set switch mode to bi directional
            connectionrequest.setNwkrevertivemode("1"); //set nwkrevertivemode to 1
            /*use clientSwitchMode from UI for Ycable if present*/
            if (!connCrInfo.getSwitchMode().isEmpty()) {
				connectionrequest.setYcableswitchmode(connCrInfo.getSwitchMode());
			}
            return; //Ycable only need params above
        }
        //otherwise it's standard protection
        String faultDeterCond = connCrInfo.getSwitchCriteria(); //get fault determination criteria
		// Recomputed in code form for the standard path: "auto" in any case gives "0", and any
		// other mode gives "1". Every client and network revertive setting below uses this value.
		revertive = connCrInfo.getReversionMode().equalsIgnoreCase("auto") ? "0" : "1";
        // A null or empty criterion skips every client-side setting; only nwkrevertivemode is set,
        // at the end.
        if (null == faultDeterCond || ObjectUtils.isEmpty(faultDeterCond)) {
            //no fault determination condition: only the network revertive mode is set below
        } else if (faultDeterCond.equals(TapiFaultConditionDetermination.OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_CLIENT.toString())) {
            // If the criteria is de-client && network SNCP --> set nwkprotectiontype to Y1 (value 1)
            connectionrequest.setAsidefromne(connCrInfo.getWorkingFromNe());
            connectionrequest.setAsidefromport(connCrInfo.getWorkingFromPort());
            connectionrequest.setBsidefromne(connCrInfo.getProtectionFromNe());
            connectionrequest.setBsidefromport(connCrInfo.getProtectionFromPort());
            connectionrequest.setAsidetone(connCrInfo.getWorkingToNe());
            connectionrequest.setAsidetoport(connCrInfo.getWorkingToPort());
            connectionrequest.setBsidetone(connCrInfo.getProtectionToNe());
            connectionrequest.setBsidetoport(connCrInfo.getProtectionToPort());
            /*Set client params --> if de-client and network SNCP && 
             NC otn template, then populate combination of network and client SNCP parameters */
            if (connCrInfo.getTemplatePath().contains("SNC-NC")) {
                connectionrequest.setNwkprotectiontype("2"); //type 2 --> Y1+P1+SNCN+SNCC         
                connectionrequest.setClientprotectiontype("1"); //client-server mode
                connectionrequest.setclientrevertivemode(revertive); //ClientRevertive
                connectionrequest.setClientwaittime(connCrInfo.getWaitToRevertTime()); //ClientWTR
                connectionrequest.setClientholdofftime(connCrInfo.getHoldOffTime()); //ClientHoldOff
				/* add clientSwitchMode present from UI*/
				if (!connCrInfo.getSwitchMode().isEmpty()) {
					connectionrequest.setClientSwitchMode(connCrInfo.getSwitchMode());
				}
            } else { //set nwkprotectiontype to Y1 (value not 0)
                connectionrequest.setNwkprotectiontype("1");
                connectionrequest.setClientprotectiontype("0");
            }
        } else if (faultDeterCond.equals(TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE.toString())) {
            //If the criteria is de-client, AND customer selects endpointnum...
            //...as 3 or more, then client SNC needs to be created and set the following parameters below
            if (connCrInfo.getEndpointNum() > 2) {
                connectionrequest.setClientprotectiontype("2"); //set client protection type to 2 (de-client)
                connectionrequest.setclientrevertivemode(revertive); //set clienterevertivemode
                connectionrequest.setClientwaittime(connCrInfo.getWaitToRevertTime()); //ClientWTR
                connectionrequest.setClientholdofftime(connCrInfo.getHoldOffTime()); //ClientHoldOff
				/* add clientSwitchMode present from UI*/
				if (!connCrInfo.getSwitchMode().isEmpty()) {
					connectionrequest.setClientSwitchMode(connCrInfo.getSwitchMode());
				}
            }
        } else if (faultDeterCond.equals(TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_INHERENT.toString())) {
            //If the criteria is inherent, AND customer selects endpointnum...
            //...as 3 or more, then client SNC needs to be created and set the following parameters below
            if (connCrInfo.getEndpointNum() > 2) {
                connectionrequest.setClientprotectiontype("3"); //set client protection type to 3 (inherent)
                connectionrequest.setclientrevertivemode(revertive); //set clienterevertivemode
                connectionrequest.setClientwaittime(connCrInfo.getWaitToRevertTime()); //ClientWTR
                connectionrequest.setClientholdofftime(connCrInfo.getHoldOffTime()); //ClientHoldOff
				/* add clientSwitchMode present from UI*/
				if (!connCrInfo.getSwitchMode().isEmpty()) {
					connectionrequest.setClientSwitchMode(connCrInfo.getSwitchMode());
				}
              
            }
        }
        //Set the following parameter for network
        connectionrequest.setNwkrevertivemode(revertive); //set nwkrevertivemode
		return;
	}

	/**
	 * Same name/value contract as the other populate methods. Because reversionMode is also
	 * written by populateClientProtection, the order in which the two are called decides which
	 * value remains.
	 */
	private void populateASONParams(OtnConnectionRequest connectionrequest, JsonNode asonParamList){
		Iterator<JsonNode> it = asonParamList.iterator();

		while (it.hasNext()) {
			JsonNode n = it.next();
			// The guard stops two extra name/value lookups per element when debug logging is off.
			if (logger.isDebugEnabled()) {
				logger.debug("populateASONParams name - {}", n.get("name").asText());
				logger.debug("populateASONParams value - {}", n.get("value").asText());
			}
			if (n.get("name").asText().equals("ASONRouted")){
				connectionrequest.setASONRouted(n.get("value").asText());
			}else if (n.get("name").asText().equals("preferredRestorationMode")){
				connectionrequest.setPreferredRestorationMode(n.get("value").asText());
			} else if (n.get("name").asText().equals("reversionMode")){
                // Sets manual first, then overwrites it with any other value. For example, "auto"
                // ends as "auto", while "ReversionMode_NA" in any case ends as "manual".
                connectionrequest.setReversionMode("manual");
				if(!n.get("value").asText().equalsIgnoreCase("ReversionMode_NA")){
					connectionrequest.setReversionMode(n.get("value").asText()); 
				}
			}else if (n.get("name").asText().equals("waitForServerRestoration")){
				connectionrequest.setWaitForServerRestoration(n.get("value").asText());
			}else if (n.get("name").asText().equals("pathAlarmMoveMaxAttempt")){
				connectionrequest.setPathAlarmMoveMaxAttempt(n.get("value").asText());
			}else if (n.get("name").asText().equals("pathAlarmMoveHoldOffTime")){
				connectionrequest.setPathAlarmMoveHoldOffTime(n.get("value").asText());
			}
		}
	}

	/**
	 * Makes two GET calls. The first lists the templates of folder 0, and the first entry whose
	 * "folder" and "name" both match exactly is taken. The second fetches that template's detail
	 * by its id. Returns null without the second call when no entry matches.
	 */
	public JsonNode getTemplateByPathAndName(StatefulRestTemplate restTemplate,String templatePath, String name){
		String getTemplateFolders = restTemplate.getUrlPrefix() + "/data/otn/connectionTemplates/folders/0/templates";
		String templatefolders = restTemplate.getForObject(getTemplateFolders, String.class);				
		JsonNode jsonNode = createJsonNodeFromString(templatefolders);
		
		Iterator<JsonNode> it = jsonNode.iterator();
		JsonNode folderNode = null;		
		while (it.hasNext()){
			JsonNode node = it.next();
			// Every listed entry must carry "folder" and "name" fields, or asText is called on
			// null before any match is found.
			String path = node.get("folder").asText();
			String tName = node.get("name").asText();
			if(path.equals(templatePath) && tName.equals(name)){
				folderNode = node;
				break;
			}
		}
		JsonNode templateDetailNode = null;
		if(folderNode != null){
			String getTemplateDetailUrl = restTemplate.getUrlPrefix() + "/data/otn/connectionTemplates/templates/" + folderNode.get("id");
			String templateDetail = restTemplate.getForObject(getTemplateDetailUrl, String.class);
			templateDetailNode = super.createJsonNodeFromString(templateDetail);
		}
		return templateDetailNode;
	}

	/**
	 * Requires a "data" object with a "groups" array on templateNode, or get returns null and a
	 * NullPointerException follows. Group names match in any case but are stored under fixed keys,
	 * so "asonparams" becomes "ASONParams". Unknown groups are dropped, a repeated group keeps the
	 * last one, and a missing group is simply absent from the map.
	 */
	public Map<String, JsonNode> fetchParamListFromTemplateByGroupName(JsonNode templateNode){

		Map<String, JsonNode> groupNameToParamList = new HashMap<String, JsonNode>();
		JsonNode groups= templateNode.get("data").get("groups");

		Iterator<JsonNode> grpIter = groups.iterator();
		while (grpIter.hasNext()){
			JsonNode grpItem = grpIter.next();
			if(grpItem.get("groupname").asText().equalsIgnoreCase("ASONParams")){
				groupNameToParamList.put("ASONParams", grpItem.get("paramList"));
			}else if(grpItem.get("groupname").asText().equalsIgnoreCase("protectionParams")){
				groupNameToParamList.put("protectionParams", grpItem.get("paramList"));
			}else if(grpItem.get("groupname").asText().equalsIgnoreCase("assuranceParams")){
				groupNameToParamList.put("assuranceParams", grpItem.get("paramList"));
			}else if(grpItem.get("groupname").asText().equalsIgnoreCase("odukParams")){
				groupNameToParamList.put("odukParams", grpItem.get("paramList"));
			}else if(grpItem.get("groupname").asText().equalsIgnoreCase("connectionParams")){
				groupNameToParamList.put("connectionParams", grpItem.get("paramList"));
			}
		}

		// "info" is always put, even when the template has none, so the key exists with a null
		// value in that case.
		JsonNode info = templateNode.get("info");
			groupNameToParamList.put("info", info);
		return groupNameToParamList;
	}
	
	/**
	 * Returns null without any request when operation or connId is null, and also when the
	 * response cannot be mapped to OtnTemplateInstance, in which case the error is only logged.
	 * Both values are joined into the query string as given, with no encoding.
	 */
	public OtnTemplateInstance getConnectionDetailsByConnId(StatefulRestTemplate restTemplate,String operation, String connId){
		OtnTemplateInstance connDetailsNode = null;
		if(operation != null && connId != null){
			String getConnDetailUrl = restTemplate.getUrlPrefix() + "/data/otn/Connection/-1?connid=" + connId +"&operation=" + operation;
			logger.info("Connection details url, {}",getConnDetailUrl);
			String connDetail = restTemplate.getForObject(getConnDetailUrl, String.class);
			// A new ObjectMapper is created on every call rather than shared.
			ObjectMapper objectMapper = new ObjectMapper();
			try{
				connDetailsNode = objectMapper.readValue(connDetail, OtnTemplateInstance.class); 

			}catch(Exception e){
				logger.error("Exception occurred while fetching connection details by connectionid:{}",e);
			}
		}
		return connDetailsNode;
	}

	/**
	 * Returns the first group named "ASONParams" in any letter case. Returns null when connNode or
	 * its data is null, or when no group matches. A null group list throws NullPointerException at
	 * the iterator call.
	 */
	public List<OtnTemplateParameter> fetchAsonParamListFromConnectionDetailsByGroupName(OtnTemplateInstance connNode){

		List<OtnTemplateParameterGroup> groups = null ;
		if(connNode != null){
			if(connNode.getData() != null) {
				groups = connNode.getData().getGroups();
				Iterator<OtnTemplateParameterGroup> grpIter = groups.iterator();
				while (grpIter.hasNext()){
					OtnTemplateParameterGroup grpItem = grpIter.next();
					if(grpItem.getGroupname() != null && grpItem.getGroupname().equalsIgnoreCase("ASONParams")){
						return grpItem.getParamList();
					}
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * Works like fetchAsonParamListFromConnectionDetailsByGroupName but looks for
	 * "connectionParams"; groups with a null name are skipped rather than failing.
	 */
	public List<OtnTemplateParameter> fetchParamListFromConnectionDetailsByGroupName(OtnTemplateInstance connNode){

		List<OtnTemplateParameterGroup> groups = null ;
		if(connNode != null){ 
			if(connNode.getData() != null) {

				groups = connNode.getData().getGroups();
				Iterator<OtnTemplateParameterGroup> grpIter = groups.iterator();
				while (grpIter.hasNext()){
					OtnTemplateParameterGroup grpItem = grpIter.next();
					if( grpItem.getGroupname() != null && grpItem.getGroupname().equalsIgnoreCase("connectionParams")){
						return grpItem.getParamList();
					}
				}
				return null;
			}
		}
		return null;
	}
	
	/**
	 * A null connNode throws inside the try; that exception is logged and null is returned.
	 * Callers therefore get null both for missing input and for a connection whose constraints
	 * getter returns null.
	 */
	public List<OtnRoutingConstraints> fetchRoutingConstraintsFromConnectionDetails(OtnTemplateInstance connNode){   
		 try {
			 List<OtnRoutingConstraints> routingConstraints = null;
			 routingConstraints = connNode.getConstraints();
			 return routingConstraints;
		} catch (Exception e) {
			logger.error("Exception occurred while fetching routing constraints:{}",e);
			return null;
		}
	}

}

/*
 * Wraps REST calls to a network management server made through a StatefulRestTemplate: deleting a
 * connection, locking an NPA link, renaming a connection, and reading an existing connection
 * before it is modified. populateModifyRequestDetails fetches a trail or path inventory record and
 * copies its type, rates, protection, category and endpoints into a CreateConnectionInfo.
 * populateRoutingParam reads that connection type from the CreateConnectionInfo to choose an
 * operation. It then copies routing, protection, ASON flags and routing constraints from the
 * connection's template into an OtnConnectionRequest. The static ConnectionCategory thread local
 * carries the raw category of the last connection read on the current thread.
 */
package com.nokia.oms.restclient.services.v2;

import com.alcatel_lucent.oms1350.ason.common.NprResponse;
import com.alcatel_lucent.oms1350.wdm.rest.model.ConnectionObject;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionResponse;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnRoutingConstraints;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.template.data.OtnTemplateInstance;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.template.data.OtnTemplateParameter;
import com.alcatel_lucent.oms1350.wdm.webserver.interfaces.rest.ConnectionInventoryResponse;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.JsonArray;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.services.Service;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestClientException;

/**
 * Request headers come from the inherited createHeader, and JSON conversion uses the inherited
 * mapper.
 */
public class ConnectionService extends Service {

	private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);
	/**
	 * Request and response traces go to this separately named logger, so they can be routed or
	 * filtered apart from the class logger.
	 */
	private static final Logger reqRespLogger = LoggerFactory.getLogger("NFMT_REQ_RESP");

	/**
	 * Holds the unmapped category string, set per thread inside populateModifyRequestDetails
	 * before it is reduced to MP or CP.
	 */
	public static ThreadLocal<String> ConnectionCategory = new ThreadLocal<>();

    /**
     * Fills connectionrequest from the existing connection's template; every failure after the
     * template lookup starts is logged and swallowed, leaving the request partly filled.
     */
    private void populateRoutingParam(StatefulRestTemplate restTemplate, OtnConnectionRequest connectionrequest,
                                      CreateConnectionInfo connCrInfo, boolean isProtectionControlModified, boolean isFecModeModified, boolean isWaitToRevertModified) {

		// Stays empty when protection is not being modified and the type is neither path nor
		// lopc/trail, and the template is then looked up with an empty operation.
		String operation = "";
		String queryString = Long.toString(connCrInfo.getconnectionId());
		String connectionType = connCrInfo.getConnectionType();
		// The connection type must be set; a null one throws here, before the try block below can
		// catch it.
		boolean isPath = connectionType.equalsIgnoreCase("path");
		boolean isTrail = connectionType.equalsIgnoreCase("lopc") || connectionType.equalsIgnoreCase("trail");

		// A protection change takes precedence over the connection type; for example, type "path"
		// with isProtectionControlModified true gives "addprotectiontrail", not "modifyroutepath".
		if (isProtectionControlModified) {
			operation = "addprotectiontrail";
		} else if (isPath) {
			operation = "modifyroutepath";
		} else if (isTrail) {
			operation = "modifyroutetrail";
		}

		OtnTemplateInstance connTemplate;

		try {

			connTemplate = getConnectionDetailsByConnId(restTemplate, operation, queryString);
			if (connTemplate == null) {
				if (logger.isInfoEnabled()) {
					logger.info("Connection details not found for modifying connection, {}/{}", operation,
							queryString);
				}
			}
			List<OtnTemplateParameter> paramsList = fetchParamListFromConnectionDetailsByGroupName(connTemplate);
			if (logger.isDebugEnabled()) {
				logger.debug("Connection routing, paramsList -{} /r/n", paramsList);
			}

			// Each path through the loop body that copies a value also breaks, so each call copies
			// only the first match, either routing or a qualifying protection entry.
			for (OtnTemplateParameter n : paramsList) {
				if (n.getName() != null && n.getName().equals("routing")) {
					connectionrequest.setRouting(n.getValue());
					break;	
				} 
				else {
					logger.debug(
							"Setting protectionType from existing connection if operation is not addprotectiontrail or protection is not set to true. Current operation: {}, Current protection: {}",
							operation, connectionrequest.getProtection());
					// Protection is inherited from the existing connection only when the request
					// has none or has "false", and never while adding protection.
					if (!operation.equalsIgnoreCase("addprotectiontrail")
							&& (connectionrequest.getProtection() == null
									|| (connectionrequest.getProtection() != null
											&& "false".equalsIgnoreCase(connectionrequest.getProtection())))
							&& n.getName() != null && n.getName().equals("protection")) {
						connectionrequest.setProtection(n.getValue());
						break;
					}
				}
			}

			// ASON flags are read only when modifying a path or adding protection; trail route
			// changes keep whatever the request already has.
			if (operation.equalsIgnoreCase("modifyroutepath") || operation.equalsIgnoreCase("addprotectiontrail")) {
				List<OtnTemplateParameter> asonParamsList = fetchAsonParamListFromConnectionDetailsByGroupName(
						connTemplate);
				if (logger.isDebugEnabled()) {
					logger.debug("Ason routing, paramsList - {} /r/n", asonParamsList);
				}

				// There is no break here, so when a name repeats the last matching entry wins; the
				// ASON flag goes to both connCrInfo and the request.
				for (OtnTemplateParameter n : asonParamsList) {
					if (n.getName() != null && n.getName().equalsIgnoreCase("ASONRouted")) {
						connCrInfo.setAsonRouted(n.getValue());
						connectionrequest.setASONRouted(n.getValue());
					}
					if (n.getName() != null && n.getName().equalsIgnoreCase("asonsubntwkprttype")) {
						connectionrequest.setasonsubntwkprttype(n.getValue());
					}
				}
			}

			// Constraints are needed when adding protection or when FEC mode or wait-to-revert
			// changed, so that the existing constraints travel with the request.
			if (operation.equalsIgnoreCase("addprotectiontrail") || isFecModeModified || isWaitToRevertModified) {
				List<OtnRoutingConstraints> constraintsList = fetchRoutingConstraintsFromConnectionDetails(
						connTemplate);

				if (constraintsList == null) {
					logger.info(
							"Routing constraints not found for connection,{}/{}", operation, queryString);
					return;
				}

				if (logger.isInfoEnabled()) {
					logger.info("Routing constraints found:{}", constraintsList);
				}

				// Constraints already on the request are appended after the fetched ones, and the
				// merged list replaces the request's list.
				List<OtnRoutingConstraints> routingConstraints = connectionrequest.getotnRoutingConstraints();
				if (routingConstraints != null) {
					constraintsList.addAll(routingConstraints);
				}
				connectionrequest.setotnRoutingConstraints(constraintsList);
			}

		}

		catch (Exception e) {
			// Any exception, not just RestClientException, ends the method here without reaching
			// the caller.
			logger.error("RestClientException {}", e);
			return;
		}
	}		
	
	/**
	 * Posts a delete of type NtwConnDelete whose body carries only the connection name, and
	 * returns whatever handleDeployResponse derives from the reply.
	 */
	public String deleteServiceConnection(StatefulRestTemplate restTemplate, long connId, String connectionName) {

		String lDeleteType = "NtwConnDelete";

		String connDeleteUrl = restTemplate.getUrlPrefix() + "/data/otn/connections/" + connId + "/delete" + "?type="
				+ lDeleteType;

		if (reqRespLogger.isInfoEnabled()) {
			reqRespLogger.info("Request to NFMT ###\n Request URL : {}\n", connDeleteUrl);
		}

		OtnConnectionRequest lDeleteReq = new OtnConnectionRequest();
		lDeleteReq.setConnectionname(connectionName);

		try {
			final HttpEntity<OtnConnectionRequest> connectionDeleteEntity = new HttpEntity<OtnConnectionRequest>(
					lDeleteReq, this.createHeader());

			final OtnConnectionResponse resp = (OtnConnectionResponse) restTemplate.postForObject(connDeleteUrl,
					connectionDeleteEntity, OtnConnectionResponse.class);

			if (resp != null && logger.isDebugEnabled()) {
				logger.debug("deleteServiceConnection, Delete Response : {}", resp);
			}

			return handleDeployResponse(resp);

		} catch (Exception e) {
			logger.error("RestClientException", e);
			// Unlike populateRoutingParam, failures are rethrown after logging, so callers see the
			// REST error.
			throw e;
		}
	}
	
	/**
	 * Sends a single link id as a one-element JSON array, so 42 becomes the body [42]; REST errors
	 * are not caught and reach the caller.
	 */
	public NprResponse lockNPALink(StatefulRestTemplate restTemplate, int lockedLinkId) {

		if (reqRespLogger.isDebugEnabled()) {
			reqRespLogger.debug("NPA LockedLink lockedLinkId : {} ", lockedLinkId);
		}


		JsonArray  array = new JsonArray();
		array.add(lockedLinkId);

		final HttpEntity<String> entity =new HttpEntity<String>(array.toString(), this.createHeader());

		String unlockUrl = restTemplate.getUrlPrefix() + "/data/npr/linkAsons/changeAdminStates/LockedLink";
		if (reqRespLogger.isInfoEnabled()) {
			reqRespLogger.info("NPA LockedLink unlockUrl : {}\n", unlockUrl);
		}



		NprResponse response = null;
		response = restTemplate.postForObject(unlockUrl, entity, NprResponse.class);
		return response;
	}
	
	public void modifyConnectionName(CreateConnectionInfo connCrInfo, StatefulRestTemplate restTemplate) {
		// Nothing is sent unless the rename flag is set on connCrInfo.
		if (connCrInfo.getModifyServiceName()) {
			HashMap<String, Object> lRequest = new HashMap<>();
			lRequest.put("oldConnName", connCrInfo.getOldConnectionName());
			lRequest.put("newConnName", connCrInfo.getConnectionName());
			// The new name is used for both name and alias, while the second alias and the
			// customer name are sent as empty strings.
			lRequest.put("newConnAlias", connCrInfo.getConnectionName());
			lRequest.put("newConnAlias2", "");
			lRequest.put("newCustomerName", "");

			String reqUrl = restTemplate.getUrlPrefix() + "/data/otn/connection/renameConnection/"
					+ connCrInfo.getconnectionId();
			if (reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("Request to NFMT ###\n Request URL : {}\n Request payload : {}", reqUrl, lRequest);
			}
			try {
				final HttpEntity<HashMap<String, Object>> connectionReqEntity = new HttpEntity<HashMap<String, Object>>(
						lRequest, this.createHeader());
				final OtnConnectionResponse resp = (OtnConnectionResponse) restTemplate.postForObject(reqUrl,
						connectionReqEntity, OtnConnectionResponse.class);
				if (reqRespLogger.isInfoEnabled()) {
					reqRespLogger.info("Response from NFMT ###\n Response : {}", resp);
				}
				if (resp != null) {
					String lStatus = resp.getStatus();

					// Only the exact status "true" counts as accepted; a null status throws and
					// lands in the generic catch below.
					if (lStatus.equals("true")) {
						if (logger.isInfoEnabled()) {
							logger.info("Modify connectionName request accepted with response {}", resp);
						}
					} else {
						logger.error("Modify connectionName request failed");
					}
				}
			} catch (RestClientException e) {
				// REST failures are logged and the method returns at once, without the pause used
				// for other exceptions.
				logger.error("RestClientException", e);
			} catch (Exception e) {
				// Other exceptions are logged at info level as "executed", and the thread then
				// waits 2000 ms before returning.
				logger.info("Modify connectionName request executed, {}, {} ", connCrInfo.getConnectionName(),
						connCrInfo.getOldConnectionName());

				try {
					Thread.sleep(2000);
				} catch (InterruptedException ee) {
					logger.warn("Interrupted while waiting for the modify connection name", ee);
				}
			}
		}

	}
	
	/**
	 * Reads the connection record and copies its fields into connCrInfo; returns true only when an
	 * in-effect item was found and the record matches the queried kind or is an alien wave.
	 */
	public boolean populateModifyRequestDetails(CreateConnectionInfo connCrInfo, StatefulRestTemplate restTemplate,
			boolean isInfra) {

		boolean result = false;
		String queryString = Long.toString(connCrInfo.getconnectionId());

		// isInfra selects the trail endpoint; otherwise the path endpoint is queried.
		String url = (isInfra) ? (restTemplate.getUrlPrefix() + "/data/otn/connection/trail/" + queryString)
				: (restTemplate.getUrlPrefix() + "/data/otn/connection/path/" + queryString);

		if (logger.isInfoEnabled()) {
			logger.info("populateModifyRequestDetails query connection service details is {} for connectionInfo:{}", url,
					connCrInfo);
		}

		ConnectionInventoryResponse connectionDetails = (ConnectionInventoryResponse) restTemplate.getForObject(url,
				ConnectionInventoryResponse.class);
		int orderId = -1;
		String orderNumber = null;
		String a1NodeName = null;
		String z1NodeName = null;
		String a2NodeName = null;
		String z2NodeName = null;
		String a1PortName = null;
		String z1PortName = null;
		String a2PortName = null;
		String z2PortName = null;
		String a1PortId = null;
		String z1PortId = null;
		String a2PortId = null;
		String z2PortId = null;
		String serviceRate = null;
		String containerRate = null;
		String protectionType = null;
		String category = null;
		String connType = null;
		boolean mismatch = false;
		boolean alienWave = false;

		if (connectionDetails.getItems() != null) {
			// Each item is converted separately, so one that cannot be mapped is skipped instead
			// of failing the whole read.
			for (Object nObject : connectionDetails.getItems()) {
				ConnectionObject n = null;

				// Convert nObject into JsonNode
				JsonNode jsonNode = mapper.convertValue(nObject, JsonNode.class);
				try {
					// convert the JsonNode to ConnectionObject
					n = mapper.treeToValue(jsonNode, ConnectionObject.class);
				} catch (JsonProcessingException e) {
					logger.error("JsonProcessingException parsing the connectivity service response {} ", e.toString());
					continue;
				}
				// Items in any order step other than CST_IN_EFFECT are ignored; an item with no
				// order step still counts.
				if (n.getOrderStep() != null && !n.getOrderStep().equals("CST_IN_EFFECT")) {
					continue;
				}
				// Later in-effect items overwrite values taken from earlier ones, because each
				// non-null field replaces the previous value.
				result = true;
				if (n.getOrderId() != null) {
					// A non-numeric order id throws NumberFormatException, which this method does
					// not catch.
					orderId = Integer.parseInt(n.getOrderId());
				}

				if (n.getOrderNumber() != null) {
					orderNumber = n.getOrderNumber();
				}

				if (n.getConnectionType() != null) {
					connType = n.getConnectionType();
				}

				if (connType != null) {
					// Type, rates, ASON allowance, profile, container, protection and category are
					// written to connCrInfo inside the loop, even if the final result turns out
					// false.
					connCrInfo.setConnectionType(connType);
				}

				// A path record returned by the trail query marks a mismatch, which only an OCH
				// service rate can offset at the end.
				if (connType != null && connType.equals("path") && isInfra) {
					mismatch = true;
					if (logger.isInfoEnabled()) {
						logger.info("This is DSR but queried with Infra, connType = {}", connType);
					}
				}

				if (n.getEffectiveRate() != null) {
					serviceRate = n.getEffectiveRate();
					// Any "FlexClientRate/..." rate is stored as plain "FlexClientRate", and the
					// record's bandwidth is copied only when connCrInfo has no bandwidth text yet.
					if ( StringUtils.hasText(serviceRate) && serviceRate.startsWith("FlexClientRate/") ) {
						serviceRate = "FlexClientRate";
						String bandwidth = n.getBandwidth();
						if ( !StringUtils.hasText(connCrInfo.getBandwidth()) && StringUtils.hasText(bandwidth) ) {
							connCrInfo.setBandwidth(bandwidth);
						}
					}

					connCrInfo.setServiceRate(serviceRate);
					if (!serviceRate.isEmpty()) {
						
						// An OCH rate flags an alien wave; the comparison ignores case.
						if (serviceRate.equalsIgnoreCase("OCH")) {
						
						
							alienWave = true;
						}
					}
					
					if (logger.isInfoEnabled()) {
						logger.info("for modifyroutetrail setting serviceRate {} ", serviceRate);
					}
				}
				if (n.getAllowAsonResources() != null){
					String allowAson = null;					
					allowAson = n.getAllowAsonResources();
					// Only "Yes", in any case, sets allowAson to "true"; other values leave
					// connCrInfo unchanged.
					if((allowAson != null ) && (allowAson.equalsIgnoreCase("Yes"))){
						connCrInfo.setAllowAson("true");
					}
				}
				if (n.getLineModeProfileId() != null){
					String profile = null;					
					profile = n.getLineModeProfileId();
					if(profile != null){
						connCrInfo.setLineModeProfileId(profile);
					}
				}
				if (n.getNoofCarrier() != null){
					String noofCarrier = null;					
					noofCarrier = n.getNoofCarrier();
					if(noofCarrier != null){
						connCrInfo.setNoOfCarrier(noofCarrier);
					}
				}

				if (n.getServerConnectionRate() != null) {

					containerRate = n.getServerConnectionRate();

					if (containerRate == null) {
						containerRate = serviceRate;
					}

					connCrInfo.setContainer(containerRate);
					if (logger.isInfoEnabled()) {
						logger.info("for modifyroutetrail setting containerRate {} ", containerRate);
					}
				}
				if (n.getDisplayProtectionType() != null) {
					protectionType = n.getDisplayProtectionType();
					// An unprotected record sets "false" only if protectedService is still null;
					// otherwise it falls to the mapping below.
					if ((protectionType.contains("DPT_UN_PROTECTED")) && connCrInfo.getProtectedService()==null) {
						connCrInfo.setProtectedService("false");

					} else {

						// Order matters because of containment: "SNC_NC" is tested before "SNC_N",
						// which it contains, so "X_SNC_NC" maps to SNCNC, not SNCN.
						if (protectionType.contains("OPSB"))
							connCrInfo.setProtectionDetail("OPSB");
						else if (protectionType.contains("YCABLE"))
							connCrInfo.setProtectionDetail("YCABLE");
						else if (protectionType.contains("OPSA"))
							connCrInfo.setProtectionDetail("OCHP");
						else if (protectionType.contains("SNC_NC"))
							connCrInfo.setProtectionDetail("SNCNC");
						else if (protectionType.contains("SNCP-N"))
							connCrInfo.setProtectionDetail("SNCPN");
						else if (protectionType.contains("SNC_I"))
							connCrInfo.setProtectionDetail("SNCI");
						else if (protectionType.contains("SNC_N"))
							connCrInfo.setProtectionDetail("SNCN");
						else if (protectionType.contains("SNCP_N"))
							connCrInfo.setProtectionDetail("SNCPN");
					}

					// Any non-empty protection detail on connCrInfo, including one set before this
					// call, marks the service as protected.
					if (connCrInfo.getProtectionDetail() != null && !connCrInfo.getProtectionDetail().isEmpty()) {
						connCrInfo.setProtectedService("true");
					}
					if (logger.isInfoEnabled()) {
						logger.info("for modifyroutetrail setting protectionType {} ",
								connCrInfo.getProtectedService());
					}

				}
				if (n.getCategory() != null) {
					category = n.getCategory();
					// The raw category is stored in the thread local first, then reduced to MP
					// when it contains CC_MANAGED_PLANE and to CP otherwise.
					ConnectionCategory.set(category);
					if (category.contains("CC_MANAGED_PLANE")) {
						category = "MP";
					} else {
						category = "CP";
					}
					if (logger.isInfoEnabled()) {
						logger.info("for modifyroutetrail setting category {} ", category);
					}
					connCrInfo.setCategory(category);
				}

				if (n.getA1NodeName() != null) {
					a1NodeName = n.getA1NodeName();
				}
				if (n.getZ1NodeName() != null) {
					z1NodeName = n.getZ1NodeName();
				}
				if (n.getA2NodeName() != null) {
					a2NodeName = n.getA2NodeName();
				}
				if (n.getZ2NodeName() != null) {
					z2NodeName = n.getZ2NodeName();
				}
				if (n.getA1PortName() != null) {
					a1PortName = n.getA1PortName();
				}
				if (n.getZ1PortName() != null) {
					z1PortName = n.getZ1PortName();
				}
				if (n.getA2PortName() != null) {
					a2PortName = n.getA2PortName();
				}
				if (n.getZ2PortName() != null) {
					z2PortName = n.getZ2PortName();
				}
				// A port id of 0 is treated the same as a missing one.
				if (n.getaPortId() != null && n.getaPortId() != 0) {
					a1PortId = n.getaPortId().toString();
				}
				if (n.getzPortId() != null && n.getzPortId() != 0) {
					z1PortId = n.getzPortId().toString();
				}
				if (n.getA2PortId() != null && n.getA2PortId() != 0) {
					a2PortId = n.getA2PortId().toString();
				}
				if (n.getZ2PortId() != null && n.getZ2PortId() != 0) {
					z2PortId = n.getZ2PortId().toString();
				}
				if (n.getLineModeProfileId() != null) {
					String profile = n.getLineModeProfileId();
					connCrInfo.setLineModeProfileId(profile);
					if (logger.isDebugEnabled()) {
						logger.debug("for modifyroutetrail setting line profile {} ", profile);
					}
				}
			}
		}

		// For example, isInfra true with type "path" and rate "OCH" gives true, while the same
		// record with any other rate gives false; with no mismatch, result is unchanged.
		result = result && ((mismatch == false) ? true : alienWave);
		
		if (result) {

			// Order and endpoint values are applied only when result is true, unlike the fields
			// set inside the loop.
			if (orderId != -1) {
				if (logger.isInfoEnabled()) {
					logger.info("for modifyroutetrail {} setting orderId {} ", connCrInfo.getConnectionName(), orderId);
				}
				connCrInfo.setOrderId(orderId);
			}
			if (orderNumber != null) {
				if (logger.isInfoEnabled()) {
					logger.info("for modifyroutetrail {} setting orderNumber {} ", connCrInfo.getConnectionName(),
							orderNumber);
				}
				connCrInfo.setOrderNumber(orderNumber);
			}

			if (a1PortName != null) {
				if (logger.isInfoEnabled()) {
					logger.info(
							"for modifyroutetrail {} updating a1PortName to {} "
									, connCrInfo.getConnectionName(), a1PortName);
				}
				connCrInfo.setFromPortName(a1PortName);
			}
			if (z1PortName != null) {
				if (logger.isInfoEnabled()) {
					logger.info(
							"for modifyroutetrail {} updating  z1PortName to {} ",
							connCrInfo.getConnectionName(), z1PortName);
				}
				connCrInfo.setToPortName(z1PortName);
			}
			if (a1PortId != null) {
				if (logger.isInfoEnabled()) {
					logger.info(
							"for modifyroutetrail {} updating a1PortId to {} ", connCrInfo.getConnectionName(), a1PortId);
				}
				connCrInfo.setFromPortId(a1PortId);
			}
			if (z1PortId != null) {
				if (logger.isInfoEnabled()) {
					logger.info(
							"for modifyroutetrail {} updating  z1PortId to {} ", connCrInfo.getConnectionName(), z1PortId);
				}
				connCrInfo.setToPortId(z1PortId);
			}
			// A second A-side port id is kept only when it differs from the A1, Z1 and any Z2 ids;
			// its name is kept only when it differs from the A1 name.
			if (a2PortId != null && a1PortId != null && z1PortId != null) {
				if (!a1PortId.equals(a2PortId) && !z1PortId.equals(a2PortId)
						&& !(z2PortId != null && z2PortId.equals(a2PortId))) {
					if (logger.isInfoEnabled()) {
						logger.info(
								"for modifyroutetrail {} updating a2PortId to {} ",
								connCrInfo.getConnectionName(), a2PortId);
					}
					connCrInfo.setFromPortId2(a2PortId);
					if (a2PortName != null && a1PortName != null) {
						if (!a2PortName.equals(a1PortName)) {
						if (logger.isInfoEnabled()) {
							logger.info(
									"for modifyroutetrail {} updating a2PortName to {} ",
									connCrInfo.getConnectionName(), a2PortName);
						}
						connCrInfo.setFromPortName2(a2PortName);
					}
				}
			}
			}
			// Mirrors the A-side rule: Z2 is kept only when it differs from the Z1, A1 and any A2
			// ids, and its name only when it differs from the Z1 name.
			if (z2PortId != null && z1PortId != null && a1PortId != null) {
				if (!z1PortId.equals(z2PortId) && !a1PortId.equals(z2PortId)
						&& !(a2PortId != null && a2PortId.equals(z2PortId))) {
					if (logger.isInfoEnabled()) {
						logger.info(
								"for modifyroutetrail {} updating  z2PortId to {} ",
								connCrInfo.getConnectionName(), z2PortId);
					}
					connCrInfo.setToPortId2(z2PortId);
					if (z2PortName != null && z1PortName != null) {
						if (!z2PortName.equals(z1PortName)) {
						if (logger.isInfoEnabled()) {
							logger.info(
									"for modifyroutetrail {} updating  z2PortName to {} ",
									connCrInfo.getConnectionName(), z2PortName);
						}
						connCrInfo.setToPortName2(z2PortName);
							}
						}
			}
			}
			if (a1NodeName != null) {
				if (logger.isInfoEnabled()) {
					logger.info(
							"for modifyroutetrail {} updating a1NodeName to {} ",
							connCrInfo.getConnectionName(), a1NodeName);
				}
				connCrInfo.setFromNodeName(a1NodeName);
			}
			if (z1NodeName != null) {
				if (logger.isInfoEnabled()) {
					logger.info(
							"for modifyroutetrail {} updating  z1NodeName to {} ",
							connCrInfo.getConnectionName(), z1NodeName);
				}
				connCrInfo.setToNodeName(z1NodeName);
			}
			// The second A-side node name is stored only when a non-empty second A-side port name
			// is already on connCrInfo.
			if (a2NodeName != null && !connCrInfo.getFromPortName2().isEmpty()) {
				if (logger.isInfoEnabled()) {
					logger.info(
							"for modifyroutetrail {} updating a2NodeName to {} ",
							connCrInfo.getConnectionName(), a2NodeName);
				}
				connCrInfo.setFromNodeName2(a2NodeName);
			}
			// Likewise, the second Z-side node name needs a non-empty second Z-side port name.
			if (z2NodeName != null && !connCrInfo.getToPortName2().isEmpty()) {
				if (logger.isInfoEnabled()) {
					logger.info(
							"for modifyroutetrail {} updating  z2NodeName to {} ",
							connCrInfo.getConnectionName(), z2NodeName);
				}
				connCrInfo.setToNodeName2(z2NodeName);
			}
		}
		return result;
	}
}

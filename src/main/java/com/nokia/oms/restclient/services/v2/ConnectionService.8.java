/*
 * Sends protection-switch, revert-to-nominal and remove-protection commands for one connection to
 * a remote REST server, using the StatefulRestTemplate passed into each call; its URL prefix
 * starts every request URL. Each public method builds URLs, and for most a small JSON body, from
 * CreateConnectionInfo, sends the request and maps the reply to a status string. Null means
 * success, in progress or an empty reply. Any non-null string is a readable failure message,
 * because exceptions raised inside the try blocks are turned into strings rather than thrown. Four
 * methods first fetch the trail by sdhConnId and throw RequestValidationException when it is
 * absent or empty. The class holds no fields of its own besides the two loggers.
 */
package com.nokia.oms.restclient.services.v2;

import com.alcatel_lucent.oms1350.ason.common.NprResponse;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.services.Service;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.web.client.RestClientException;

/**
 * Extends Service for the mapper and createHeader helpers used by the POST methods. The rest
 * template arrives as an argument, so the target server is chosen per call.
 */
public class ConnectionService extends Service {

	private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);
	/**
	 * Separate logger, looked up by name rather than by class. It receives the raw request URLs,
	 * payloads and responses, so that traffic can be turned on or routed apart from the
	 * operational messages on logger.
	 */
	private static final Logger reqRespLogger = LoggerFactory.getLogger("NFMT_REQ_RESP");

	
	/**
	 * Runs a protection-switch command on the connection identified by connInfo's connection id.
	 * The type SynchronizeSwitch is special: it sends a GET to the switchStatus resource keyed by
	 * connection name and reads the JSON fields message and successfulCompletion. Every other type
	 * is POSTed to the manage resource and read as OtnConnectionResponse. Returns null on success
	 * or on an empty reply; otherwise returns an error message.
	 */
	public String performProtectionSwitchOperationOnMP(CreateConnectionInfo connInfo, String protectionSwitchType, StatefulRestTemplate restTemplate) {

		String reqUrl = restTemplate.getUrlPrefix() + "/data/otn/connections/" + connInfo.getconnectionId();
		JsonNode resp;

		// Example: prefix P, connection id 42 and type ForceSwitch give
		// P/data/otn/connections/42/manage?type=ForceSwitch. Type SynchronizeSwitch with name C1
		// gives P/data/otn/connections/42/switchStatus?name=C1. A null type throws here, before
		// the try block, so it reaches the caller.
		if(protectionSwitchType.equals("SynchronizeSwitch")) {
			reqUrl = reqUrl  + "/switchStatus?name=" + connInfo.getConnectionName();
		} else {
			reqUrl = reqUrl  + "/manage?type=" + protectionSwitchType;
		}

		if (reqRespLogger.isInfoEnabled()) {
			reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}", protectionSwitchType, reqUrl);
		}
		try {

			// The body is an empty string. Only the POST branch sends this entity; the GET branch
			// uses the URL alone.
			HttpEntity<String> connectionReqEntity = new HttpEntity<>("", this.createHeader());
			// Both reply holders start null so the check below can tell whether the branch taken
			// got an answer. At most one of them is ever set.
			resp = null;
			String lStatusMessage = null;
			String lStatus = null;
			OtnConnectionResponse respval = null;
			if(protectionSwitchType.equals("SynchronizeSwitch")) {
				resp = restTemplate.getForObject(reqUrl, JsonNode.class);
				if(resp != null) {
					// If either field is missing, get returns null and asText throws. That lands
					// in the generic Exception handler and yields an error string.
					lStatusMessage = resp.get("message").asText();
					lStatus = resp.get("successfulCompletion").asText();
				}
			} else {
				// postForObject maps the JSON reply onto OtnConnectionResponse; status and message
				// are then read from its getters.
				respval = restTemplate.postForObject(reqUrl, connectionReqEntity, OtnConnectionResponse.class);
				if(respval != null) {
					lStatusMessage = respval.getMessage();
					lStatus = respval.getStatus();
				}
			}
			// Logs both holders; the one from the branch not taken prints as null.
			if (reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Response from NFMT ###\n Response : {}, respval : {} ", protectionSwitchType, resp, respval);
			}
			// Neither branch produced a body, so this returns null, the same value as success.
			if(resp == null && respval == null) {
				return null;
			}
			// Accepts both status styles: the POST reply reports SUCCESS and the GET reply reports
			// successfulCompletion as true. The comparison ignores case, so success or TRUE also
			// pass. Any other value, including null, falls to the failure string.
			if ("SUCCESS".equalsIgnoreCase(lStatus) || "true".equalsIgnoreCase(lStatus)) {
				if (logger.isInfoEnabled()) {
					logger.info("{} operation for connection ID {} is successful", protectionSwitchType, connInfo.getconnectionId());
				}
				return null;
			} else {
				if (logger.isInfoEnabled()) {
					logger.info("WSNOC response failure, please check NFMT log: exception {}", lStatusMessage);
				}
				return "WSNOC response failure, please check WSNOC log:  msg:" + lStatusMessage;
			}
		} catch (RestClientException e) {
			// RestClientException, which covers HTTP error statuses and I/O failures from
			// RestTemplate, is caught before the general Exception because it is a subclass. The
			// returned message includes e's toString.
			logger.error("{} request RestClientException {} \n{} ", protectionSwitchType, connInfo.getConnectionName(), e);
			return "RestClientException occurred while performing modify switch operation on connection:{}"
					+ connInfo.getConnectionName() + " msg: {} " + e;
		} catch (Exception e) {
			logger.error("{} request Exception, {} \n{}", protectionSwitchType, connInfo.getConnectionName(), e);
			return "Exception occurred while performing modify switch operation on connection:{}" + connInfo.getConnectionName()
					+ " msg: {} " + e;
		}
	}
	
	
/**
 * Sends a per-direction switch command. It first GETs trail sdhConnId to confirm it exists, then
 * POSTs {"Tag": protectionDirSwitchType} to the asonSwitchs switchCmd resource addressed by
 * cointoid, not by sdhConnId. The reply is read as NprResponse, and isOk decides success.
 */
public String performProtectionSwitchOperationPerDirection(CreateConnectionInfo connInfo, String protectionDirSwitchType, StatefulRestTemplate restTemplate, int sdhConnId, String cointoid) {

		String url = restTemplate.getUrlPrefix() + "/data/npr/trails/";
		// This lookup sits outside the try, so a RestClientException here propagates to the caller
		// instead of becoming an error string.
		JsonNode connectionDetails = restTemplate.getForObject(url + sdhConnId, JsonNode.class);
		/**
		 * Here check whether JsonNode is empty. if JsonNode is empty it means trail was not found
		 * on the given sdhConnId. so reject the request.*/
		if(connectionDetails != null && !connectionDetails.isEmpty()) {
			NprResponse resp;
			HashMap<String, String> lRequest = new HashMap<>();
			
			lRequest.put("Tag", protectionDirSwitchType);
			// Example: cointoid 7 gives P/data/npr/asonSwitchs/7/switchCmd.
			String reqUrl = restTemplate.getUrlPrefix() + "/data/npr/asonSwitchs/" + cointoid + "/switchCmd";
			try {
				// Serialises the one-entry map to JSON, for example {"Tag":"ForceSwitch"}. A
				// serialisation failure is caught by the generic handler below.
				String request = mapper.writeValueAsString(lRequest);
				HttpEntity<String> connectionReqEntity = new HttpEntity<>(request, this.createHeader());
				if (reqRespLogger.isInfoEnabled()) {
					reqRespLogger.info("{} Request to WSNOC ###\n Request URL : {}", request, reqUrl);
				}
				// Same headers from createHeader as the other JSON POSTs; the payload string is
				// sent as is.
				resp = restTemplate.postForObject(reqUrl, connectionReqEntity, NprResponse.class);
				if (reqRespLogger.isInfoEnabled()) {
					reqRespLogger.info("{} Response from WSNOC ###\n Response : {}", protectionDirSwitchType, resp);
				}
				// No body: returns null, the same value as success.
				if(resp == null) {
					return null;
				}
				String lStatus = resp.getResponseMessage();
				// Success is taken from isOk, not from the message text. The message is used only
				// in the failure string.
				if (resp.isOk()) {
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection ID {} is successful", protectionDirSwitchType, connInfo.getconnectionId());
					}
					return null;
				} else {
					if (logger.isInfoEnabled()) {
						logger.info("WSNOC response failure, please check WSNOC log: exception {}", lStatus);
					}
					return "WSNOC response failure, please check WSNOC log:  msg:" + lStatus;
				}
			} catch (RestClientException e) {
				logger.error("{} request RestClientException {} \n{} ", protectionDirSwitchType, connInfo.getConnectionName(), e);
				return "RestClientException occurred while performing modify switch-direction operation on connection:{}"
						+ connInfo.getConnectionName() + " msg: {} " + e;
			} catch (Exception e) {
				logger.error("{} request Exception, {} \n{}", protectionDirSwitchType, connInfo.getConnectionName(), e);
				return "Exception occurred while performing modify switch-direction operation on connection:{}" + connInfo.getConnectionName()
						+ " msg: {} " + e;
			}
		} else {
			// Thrown, not returned: an absent or empty trail is a validation error for the caller,
			// unlike remote failures, which come back as strings.
			throw new RequestValidationException("Unable to find the corresponding SNC for the given connectivity-service "
					+ connInfo.getConnectionName() + ", Please check the request.");
		}
	}
	
	
	/**
	 * Same flow as the per-direction variant, but the command goes to the trail's own switchCmd
	 * resource, P/data/npr/trails/{sdhConnId}/switchCmd, and the body also carries userLabel.
	 */
	public String performProtectionSwitchOperationOnCP(CreateConnectionInfo connInfo, String protectionSwitchType, StatefulRestTemplate restTemplate, int sdhConnId) {
			String url = restTemplate.getUrlPrefix() + "/data/npr/trails/";
			// As in the other lookups, this GET is outside the try, so its client errors reach the
			// caller directly.
			JsonNode connectionDetails = restTemplate.getForObject(url + sdhConnId, JsonNode.class);
			/**
			 * Here check whether JsonNode is empty. if JsonNode is empty it means trail was not found
			 * on the given sdhConnId. so reject the request.*/
			if(connectionDetails != null && !connectionDetails.isEmpty()) {
				NprResponse resp;
				HashMap<String, String> lRequest = new HashMap<>();
				
				lRequest.put("Tag", protectionSwitchType);
				// userLabel is sent blank, so the body becomes a two-entry JSON object such as
				// {"Tag":"...","userLabel":""}.
				lRequest.put("userLabel", "");
				String reqUrl = restTemplate.getUrlPrefix() + "/data/npr/trails/" + sdhConnId+"/switchCmd";
				try {
					String request = mapper.writeValueAsString(lRequest);
					HttpEntity<String> connectionReqEntity = new HttpEntity<>(request, this.createHeader());
					if (reqRespLogger.isInfoEnabled()) {
						reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}", request, reqUrl);
					}
					resp = restTemplate.postForObject(reqUrl, connectionReqEntity, NprResponse.class);
					if (reqRespLogger.isInfoEnabled()) {
						reqRespLogger.info("{} Response from NFMT ###\n Response : {}", protectionSwitchType, resp);
					}
					if(resp == null) {
						return null;
					}
					String lStatus = resp.getResponseMessage();
					if (resp.isOk()) {
						if (logger.isInfoEnabled()) {
							logger.info("{} operation for connection ID {} is successful", protectionSwitchType, connInfo.getconnectionId());
						}
						return null;
					} else {
						if (logger.isInfoEnabled()) {
							logger.info("WSNOC response failure, please check NFMT log: exception {}", lStatus);
						}
						return "WSNOC response failure, please check WSNOC log:  msg:" + lStatus;
					}
				} catch (RestClientException e) {
					logger.error("{} request RestClientException {} \n{} ", protectionSwitchType, connInfo.getConnectionName(), e);
					return "RestClientException occurred while performing modify switch operation on connection:{}"
							+ connInfo.getConnectionName() + " msg: {} " + e;
				} catch (Exception e) {
					logger.error("{} request Exception, {} \n{}", protectionSwitchType, connInfo.getConnectionName(), e);
					return "Exception occurred while performing modify switch operation on connection:{}" + connInfo.getConnectionName()
							+ " msg: {} " + e;
				}
			} else {
				throw new RequestValidationException("Unable to find the corresponding SNC for the given connectivity-service "
						+ connInfo.getConnectionName() + ", Please check the request.");
			}
	}
	
	
	/**
	 * Reverts a trail to nominal with the tag restorationType, after the same trail check. Unlike
	 * the switch methods, it POSTs straight to the trail resource, with no switchCmd suffix. It
	 * reads the reply as a raw JsonNode, and success is an ok field whose text is true in any
	 * case.
	 */
	public String switchToNominal(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, String restorationType, Integer sdhConnId, StatefulRestTemplate restTemplate) {
		String url = restTemplate.getUrlPrefix() + "/data/npr/trails/";
		JsonNode connectionDetails = restTemplate.getForObject(url + sdhConnId, JsonNode.class);
		/**
		 * Here check whether JsonNode is empty. if JsonNode is empty it means trail was not found
		 * on the given sdhConnId. so reject the request.*/
		if(connectionDetails != null && !connectionDetails.isEmpty()) {
			JsonNode resp;
			HashMap<String, String> lRequest = new HashMap<>();
			
			lRequest.put("Tag", restorationType);
			lRequest.put("userLabel", "");
			// Example: sdhConnId 9 gives P/data/npr/trails/9, the same URL that the lookup above
			// fetched with GET.
			String reqUrl = restTemplate.getUrlPrefix() + "/data/npr/trails/" + sdhConnId;
			try {
				String request = mapper.writeValueAsString(lRequest);
				HttpEntity<String> connectionReqEntity = new HttpEntity<>(request, this.createHeader());
				if (reqRespLogger.isInfoEnabled()) {
					reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}", request, reqUrl);
				}
				resp = restTemplate.postForObject(reqUrl, connectionReqEntity, JsonNode.class);
				if (reqRespLogger.isInfoEnabled()) {
					reqRespLogger.info("{} Response from NFMT ###\n Response : {}", restorationType, resp);
				}
				if(resp == null) {
					return null;
				}
				// Both responseMessage and ok must be present. A missing one makes get return null
				// and asText throw, which the generic handler turns into an error string.
				String lStatus = resp.get("responseMessage").asText();
				if ("true".equalsIgnoreCase(resp.get("ok").asText())) {
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection ID {} is successful", restorationType, connInfo.getconnectionId());
					}
					return null;
				} else {
					if (logger.isInfoEnabled()) {
						logger.info("WSNOC response failure, please check NFMT log: exception {}", lStatus);
					}
					return "WSNOC response failure, please check WSNOC log:  msg:" + lStatus;
				}
			} catch (RestClientException e) {
				logger.error("{} request RestClientException {} \n{} ", restorationType, connInfo.getConnectionName(), e);
				return "RestClientException occurred while performing modify switch operation on connection:{}"
						+ connInfo.getConnectionName() + " msg: {} " + e;
			} catch (Exception e) {
				logger.error("{} request Exception, {} \n{}", restorationType, connInfo.getConnectionName(), e);
				return "Exception occurred while performing modify switch operation on connection:{}" + connInfo.getConnectionName()
						+ " msg: {} " + e;
			}
		} else {
			throw new RequestValidationException("Unable to find the corresponding SNC for the given connectivity-service "
					+ connInfo.getConnectionName() + ", Please check the request.");
		}
	}
	
	
/**
 * Converts the connection's current route to nominal through the OTN connection resource, after
 * the same trail check. All parameters go in the query string and the POST has no body. Both
 * SUCCESS and IN_PROGRESS return null; any other status returns the reply message.
 */
public String switchCurrentToNominal(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, Integer sdhConnId, StatefulRestTemplate restTemplate) {
		String url = restTemplate.getUrlPrefix() + "/data/npr/trails/";
		JsonNode connectionDetails = restTemplate.getForObject(url + sdhConnId, JsonNode.class);
		/**
		 * Here check whether JsonNode is empty. if JsonNode is empty it means trail was not found
		 * on the given sdhConnId. so reject the request.*/
		if(connectionDetails != null && !connectionDetails.isEmpty()) {
			OtnConnectionResponse resp = null;
			// Example: connection id 42, sdhConnId 9 and name C1 give
			// P/data/otn/Connection/42/convertCurrentToNominal?asonId=9&connectionName=C1.
			String reqUrl = restTemplate.getUrlPrefix()+"/data/otn/Connection/"+connInfo.getconnectionId()+"/convertCurrentToNominal?asonId="+sdhConnId+"&connectionName="+connInfo.getConnectionName();
			try {
				if (reqRespLogger.isInfoEnabled()) {
					reqRespLogger.info("convertCurrentToNominal Request to NFMT ###\n Request URL : {}", reqUrl);
				}
				// The request is null, so no entity and none of the createHeader headers are sent,
				// unlike the other POSTs.
				resp = restTemplate.postForObject(reqUrl, null, OtnConnectionResponse.class);
				if (reqRespLogger.isInfoEnabled()) {
					reqRespLogger.info("convertCurrentToNominal Response from NFMT ###\n Response : {}", resp);
				}
				if(resp == null) {
					return null;
				}
				String lStatus = resp.getMessage();
				if ("SUCCESS".equalsIgnoreCase(resp.getStatus())) {
					if (logger.isInfoEnabled()) {
						logger.info("convertCurrentToNominal operation for connection ID {} is successful", connInfo.getconnectionId());
					}
					return null;
				} else if ("IN_PROGRESS".equalsIgnoreCase(resp.getStatus())) {
					if (logger.isInfoEnabled()) {
						logger.info("convertCurrentToNominal operation for connection ID {} is in progress", connInfo.getconnectionId());
					}
					return null;
				} 
				else {
					if (logger.isInfoEnabled()) {
						logger.info("WSNOC response failure, please check NFMT log: exception {}", lStatus);
					}
					return "WSNOC response failure, please check WSNOC log:  msg:" + lStatus;
				}
			} catch (RestClientException e) {
				logger.error("convertCurrentToNominal request RestClientException {} \n{} ", connInfo.getConnectionName(), e);
				return "RestClientException occurred while performing modify switch operation on connection:{}"
						+ connInfo.getConnectionName() + " msg: {} " + e;
			} catch (Exception e) {
				logger.error("convertCurrentToNominal request Exception, {} \n{}", connInfo.getConnectionName(), e);
				return "Exception occurred while performing modify switch operation on connection:{}" + connInfo.getConnectionName()
						+ " msg: {} " + e;
			}
		} else {
			throw new RequestValidationException("Unable to find the corresponding SNC for the given connectivity-service "
					+ connInfo.getConnectionName() + ", Please check the request.");
		}
	}
	
	
	/**
	 * Removes protection from a connection with menuAction=ason; no trail lookup is done. The
	 * order number, order id, type and name are appended to the query string, and the body carries
	 * Tag plus the connection name as userLabel. SUCCESS and IN_PROGRESS both return null; any
	 * other status is logged at error level and returned.
	 */
	public String performRemoveProtectionOnCP(CreateConnectionInfo connInfo, String protectionType, String tag, StatefulRestTemplate restTemplate) {
		
		HashMap<String, String> lRequest = new HashMap<>();
		String reqUrl = restTemplate.getUrlPrefix() + "/data/otn/connections/"+ connInfo.getconnectionId() + "/autoremoveprotection?actiontype=removeprotection&menuAction=ason";
		OtnConnectionResponse resp;
		/**
		 * Setup Request Payload
		 * */
		lRequest.put("Tag", tag);
		lRequest.put("userLabel", connInfo.getConnectionName());
		
		// Example: id 42, order number N1, order id 5, type T and name C1 give
		// .../42/autoremoveprotection?actiontype=removeprotection&menuAction=ason&orderNumber=N1&orderId=5&type=T&connName=C1.
		// Null getter values appear as the text null.
		reqUrl = reqUrl +"&orderNumber="+ connInfo.getOrderNumber();
		reqUrl = reqUrl +"&orderId="+ connInfo.getOrderId();
		reqUrl = reqUrl +"&type="+ protectionType;
		reqUrl = reqUrl +"&connName="+ connInfo.getConnectionName();
		
		try {
			String request = mapper.writeValueAsString(lRequest);
			HttpEntity<String> connectionReqEntity = new HttpEntity<>(request, this.createHeader());
			if (reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}\n Request payload : {}", protectionType, reqUrl, request);
			}
			resp = restTemplate.postForObject(reqUrl, connectionReqEntity, OtnConnectionResponse.class);
			if (reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Response from NFMT ###\n Response : {}", protectionType, resp);
			}
			if(resp == null) {
				return null;
			}
			String lStatus = resp.getMessage();
			if ("SUCCESS".equalsIgnoreCase(resp.getStatus())) {
				if (logger.isInfoEnabled()) {
					// Logs the connection id echoed in the reply, not the one from connInfo.
					logger.info("{} operation for connection ID {} is successful", protectionType, resp.getConnectionId());
				}
				return null;
			} else if ("IN_PROGRESS".equalsIgnoreCase(resp.getStatus())) {
				if (logger.isInfoEnabled()) {
					logger.info("{} operation for connection name {} is IN_PROGRESS", protectionType, connInfo.getConnectionName());
				}
				return null;
			}
			else {
				// Failures here log at error level, unlike the switch methods, which log them at
				// info.
				logger.error("WSNOC response failure, please check WSNOC log: exception {}", lStatus);
				return "WSNOC response failure, please check WSNOC log: " + lStatus;
			}
		} catch (RestClientException e) {
			logger.error("{} request RestClientException {} \n{} ", protectionType, connInfo.getConnectionName(), e);
			return "RestClientException occurred while performing remove protection operation on connection:{}"
					+ connInfo.getConnectionName() + " msg: {} " + e;
		} catch (Exception e) {
			logger.error("{} request Exception, {} \n{}", protectionType, connInfo.getConnectionName(), e);
			return "Exception occurred while performing modify remove protection operation on connection:{}" + connInfo.getConnectionName()
					+ " msg: {} " + e;
		}
	
	}
	
	
	/**
	 * Identical to performRemoveProtectionOnCP except that menuAction is managed instead of ason;
	 * keep the two in step when changing the request shape or status handling.
	 */
	public String performRemoveProtectionOnMP(CreateConnectionInfo connInfo, String protectionType, String tag, StatefulRestTemplate restTemplate) {
		
		HashMap<String, String> lRequest = new HashMap<>();
		String reqUrl = restTemplate.getUrlPrefix() + "/data/otn/connections/"+ connInfo.getconnectionId() + "/autoremoveprotection?actiontype=removeprotection&menuAction=managed";
		OtnConnectionResponse resp;
		/**
		 * Setup Request Payload
		 * */
		lRequest.put("Tag", tag);
		lRequest.put("userLabel", connInfo.getConnectionName());
		
		// Parameters are appended in a fixed order after menuAction, matching the other
		// remove-protection method.
		reqUrl = reqUrl +"&orderNumber="+ connInfo.getOrderNumber();
		reqUrl = reqUrl +"&orderId="+ connInfo.getOrderId();
		reqUrl = reqUrl +"&type="+ protectionType;
		reqUrl = reqUrl +"&connName="+ connInfo.getConnectionName();
		
		try {
			String request = mapper.writeValueAsString(lRequest);
			HttpEntity<String> connectionReqEntity = new HttpEntity<>(request, this.createHeader());
			if (reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}\n Request payload : {}", protectionType, reqUrl, request);
			}
			resp = restTemplate.postForObject(reqUrl, connectionReqEntity, OtnConnectionResponse.class);
			if (reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Response from NFMT ###\n Response : {}", protectionType, resp);
			}
			if(resp == null) {
				return null;
			}
			String lStatus = resp.getMessage();
			// Same status rule: SUCCESS and IN_PROGRESS return null; anything else, including a
			// null status, returns the failure text built from the reply message.
			if ("SUCCESS".equalsIgnoreCase(resp.getStatus())) {
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection ID {} is successful", protectionType, resp.getConnectionId());
					}
					return null;
				} else if ("IN_PROGRESS".equalsIgnoreCase(resp.getStatus())) {
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection name {} is IN_PROGRESS", protectionType, connInfo.getConnectionName());
					}
					return null;
				}
				else {
					logger.error("WSNOC response failure, please check WSNOC log: exception {}", lStatus);
					return "WSNOC response failure, please check WSNOC log: " + lStatus;
				}
		} catch (RestClientException e) {
			logger.error("{} request RestClientException {} \n{} ", protectionType, connInfo.getConnectionName(), e);
			return "RestClientException occurred while performing remove protection operation on connection:{}"
					+ connInfo.getConnectionName() + " msg: {} " + e;
		} catch (Exception e) {
			logger.error("{} request Exception, {} \n{}", protectionType, connInfo.getConnectionName(), e);
			return "Exception occurred while performing modify remove protection operation on connection:{}" + connInfo.getConnectionName()
					+ " msg: {} " + e;
		}
	
	}
	
	
}

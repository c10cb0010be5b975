/*
 * Sends change requests for OTN connections as HTTP POSTs through a caller-supplied
 * StatefulRestTemplate, whose URL prefix starts every request URL. Each operation has its own
 * method: exercise/manage, add protection on CP or MP, alarm profile, lifecycle state and admin
 * state. Every method follows the same path: build a URL from the connection ID plus order number,
 * order ID, type and connection name, serialize a Tag/userLabel map to JSON with the mapper
 * inherited from Service, post it with headers from createHeader, and read an
 * OtnConnectionResponse. Success is signalled by a null return and failure by a returned error
 * text, so callers must treat any non-null result as an error description. Beyond the two static
 * loggers no state is shared, so calls are independent and need no ordering.
 */
package com.nokia.oms.restclient.services;

import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionResponse;
import com.nokia.nrct.tapi.model.model.TapiCommonAdministrativeState;
import com.nokia.nrct.tapi.model.model.TapiCommonLifecycleState;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.web.client.RestClientException;

/**
 * Holds no per-instance state of its own; every method takes the template it should use, so one
 * instance can serve several server sessions.
 */
public class ConnectionService extends Service {

	/**
	 * Records operation outcomes (success, in progress, failure and exceptions).
	 */
	private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);

	/**
	 * Named logger category kept apart from the class logger, so full request URLs, payloads and
	 * responses can be enabled or routed on their own.
	 */
	private static final Logger reqRespLogger = LoggerFactory.getLogger("NFMT_REQ_RESP");


	/**
	 * Posts to the connection's manage endpoint, with protectionType as the type parameter and as
	 * the label in every log line. Returns null for a null response, SUCCESS or IN_PROGRESS, and
	 * otherwise an error text.
	 */
	public String performExerciseOperationOnMP(CreateConnectionInfo connInfo, String protectionType,
			String tag, StatefulRestTemplate restTemplate) {

		// Request body. Only Tag and userLabel are sent; the operation itself is chosen by the URL
		// path and the type parameter.
		HashMap<String, String> lRequest = new HashMap<String, String>();
		// Built outside the try block, so a null connInfo or restTemplate throws to the caller
		// rather than coming back as an error string.
		String reqUrl = restTemplate.getUrlPrefix()
				+ "/data/otn/connections/" + connInfo.getconnectionId() + "/manage";


		lRequest.put("Tag", tag);
		lRequest.put("userLabel", connInfo.getConnectionName());	

		// The query string opens with '?' here because this base path has none. For example,
		// prefix P, ID 7, order number 12, order ID 3, type X and name c1 give
		// P/data/otn/connections/7/manage?orderNumber=12&orderId=3&type=X&connName=c1.
		reqUrl += "?orderNumber=" + connInfo.getOrderNumber();
		reqUrl += "&orderId=" + connInfo.getOrderId();
		reqUrl += "&type=" + protectionType;
		reqUrl += "&connName=" + connInfo.getConnectionName();

		try {

			// Serialization sits inside the try, so a Jackson failure is caught by the generic
			// handler below and returned as text.
			String request = mapper.writeValueAsString(lRequest);

			HttpEntity<String> connectionReqEntity = new HttpEntity<String>(request, this.createHeader());

			// The guard skips building the log arguments when this category is disabled.
			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}\n Request payload : {}",
						protectionType, reqUrl, request);
			}

			// Any RestClientException from the call is caught below and turned into a returned
			// message instead of propagating.
			OtnConnectionResponse resp  = restTemplate.postForObject(reqUrl,
					connectionReqEntity, OtnConnectionResponse.class);

			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Response from NFMT ###\n Response : {}",
						protectionType, resp);
			}

			// A missing response body counts as no error, the same as success.
			if (resp == null ) {
				return null;
			}

			// The message is read up front but used only in the failure text.
			String lStatus = resp.getMessage();
			// Putting the constant first keeps a null status from throwing; a null status falls
			// through to the failure branch. The comparison ignores case, so "success" also
			// matches.
			if ( "SUCCESS".equalsIgnoreCase(resp.getStatus())) {
				if(logger.isInfoEnabled()) {
					logger.info("{} operation for connection ID {} is successful", protectionType, resp.getConnectionId());
				}
				return null;
			}
			
			// IN_PROGRESS also returns null, so the return value cannot tell a finished operation
			// from one still running.
			if ("IN_PROGRESS".equalsIgnoreCase(resp.getStatus())) {
				if(logger.isInfoEnabled()) {
					logger.info("{} operation for connection name {} is IN_PROGRESS", protectionType, connInfo.getConnectionName());
				}
				return null;
			}

			//this is a failure case
			logger.error("WSNOC response failure, please check WSNOC log: exception {}", lStatus);
			// Any status other than SUCCESS or IN_PROGRESS lands here. A null message is
			// concatenated as the text "null".
			return ("WSNOC response failure, please check WSNOC log: " + lStatus);
			
		} 
		 catch (RestClientException e) {
			// Exceptions never leave the method; each handler logs and returns a descriptive
			// string instead.
			logger.error("{} request RestClientException {} \n{} ", protectionType, connInfo.getConnectionName(), e);

			// The exception is appended through its toString, which gives the class name and
			// message.
			return ("RestClientException occurred while performing remove protection operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}

		catch (Exception e) {
			logger.error("{} request Exception, {} \n{}", protectionType, connInfo.getConnectionName(), e);

			return ("Exception occurred while performing modify remove protection operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}
	}


	/**
	 * Asks the server to add protection to the connection through the autoaddprotection endpoint.
	 * It uses the same body, logging and result rules as the manage request, but has no menu
	 * option.
	 */
	public String performAddProtectionOnCP(CreateConnectionInfo connInfo, String protectionType,
			String tag, StatefulRestTemplate restTemplate) {

		HashMap<String, String> lRequest = new HashMap<String, String>();
		
		// This base already carries "?actiontype=addprotection", so every parameter appended after
		// it must start with '&'.
		String reqUrl = restTemplate.getUrlPrefix() + "/data/otn/connections/" + connInfo.getconnectionId() + "/autoaddprotection?actiontype=addprotection";
		


		lRequest.put("Tag", tag);
		lRequest.put("userLabel", connInfo.getConnectionName());

		// The parameter order matches the other methods: order number, order ID, type, then
		// connection name.
		reqUrl += "&orderNumber=" + connInfo.getOrderNumber();
		reqUrl += "&orderId=" + connInfo.getOrderId();
		reqUrl += "&type=" + protectionType;
		reqUrl += "&connName=" + connInfo.getConnectionName();

		try {

			// Same two-key JSON body as the other operations.
			String request = mapper.writeValueAsString(lRequest);

			HttpEntity<String> connectionReqEntity = new HttpEntity<String>(request, this.createHeader());

			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}\n Request payload : {}",
						protectionType, reqUrl, request);
			}

			OtnConnectionResponse resp = restTemplate.postForObject(reqUrl,
					connectionReqEntity, OtnConnectionResponse.class);

			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Response from NFMT ###\n Response : {}",
						protectionType, resp);
			}

			// A null response is reported as success, not as an error.
			if (resp == null ) {
				return null;
			}

			String lStatus = resp.getMessage();
			if ( "SUCCESS".equalsIgnoreCase(resp.getStatus())) {
				if(logger.isInfoEnabled()) {
					logger.info("{} operation for connection ID {} is successful", protectionType, resp.getConnectionId());
				}
				return null;
			}
			
			if ("IN_PROGRESS".equalsIgnoreCase(resp.getStatus())) {
				if(logger.isInfoEnabled()) {
					logger.info("{} operation for connection name {} is IN_PROGRESS", protectionType, connInfo.getConnectionName());
				}
				return null;
			}

			//this is a failure case
			logger.error("WSNOC response failure, please check WSNOC log: exception {}", lStatus);
			// The failure text carries the server message so callers can show it without reading
			// the logs.
			return ("WSNOC response failure, please check WSNOC log: " + lStatus);
			
		} 		
		catch (RestClientException e) {
			// The returned text includes the connection name for the caller's error report.
			logger.error("{} request RestClientException {} \n{} ", protectionType, connInfo.getConnectionName(), e);

			return ("RestClientException occurred while performing add protection operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}

		catch (Exception e) {
			logger.error("{} request Exception, {} \n{}", protectionType, connInfo.getConnectionName(), e);

			return ("Exception occurred while performing modify add protection operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}
	}

	/**
	 * Same as performAddProtectionOnCP except for isOpenSNCP, which adds a menu action to the
	 * query.
	 */
	public String performAddProtectionOnMP(CreateConnectionInfo connInfo, String protectionType,
			String tag, boolean isOpenSNCP, StatefulRestTemplate restTemplate) {

		HashMap<String, String> lRequest = new HashMap<String, String>();

		String reqUrl = restTemplate.getUrlPrefix()
				+ "/data/otn/connections/" + connInfo.getconnectionId() + "/autoaddprotection?actiontype=addprotection";

		lRequest.put("Tag", tag);
		lRequest.put("userLabel", connInfo.getConnectionName());	
		
		// When the flag is false the menuAction parameter is left out entirely, not sent as an
		// empty value.
		if(isOpenSNCP) {
			// Appended right after the actiontype parameter and before the order parameters, so
			// the leading '&' is correct.
			reqUrl += "&menuAction=OpenSNCP";
		}

		reqUrl += "&orderNumber=" + connInfo.getOrderNumber();
		reqUrl += "&orderId=" + connInfo.getOrderId();
		reqUrl += "&type=" + protectionType;
		reqUrl += "&connName=" + connInfo.getConnectionName();

		try {

			String request = mapper.writeValueAsString(lRequest);

			HttpEntity<String> connectionReqEntity = new HttpEntity<String>(request, this.createHeader());

			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}\n Request payload : {}",
						protectionType, reqUrl, request);
			}

			// Error handling is identical to the other methods: client exceptions are returned as
			// text, not thrown.
			OtnConnectionResponse resp  = restTemplate.postForObject(reqUrl,
					connectionReqEntity, OtnConnectionResponse.class);

			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Response from NFMT ###\n Response : {}",
						protectionType, resp);
			}

			if (resp == null ) {
				return null;
			}

			String lStatus = resp.getMessage();
			// Matching ignores case, so any casing of SUCCESS counts as success.
			if ( "SUCCESS".equalsIgnoreCase(resp.getStatus())) {
				if(logger.isInfoEnabled()) {
					logger.info("{} operation for connection ID {} is successful", protectionType, resp.getConnectionId());
				}
				return null;
			}
			
			if ("IN_PROGRESS".equalsIgnoreCase(resp.getStatus())) {
				// Logged without an isInfoEnabled guard; SLF4J still skips formatting when info is
				// disabled.
				logger.info("{} operation for connection name {} is IN_PROGRESS", protectionType, connInfo.getConnectionName());
				return null;
			}

			//this is a failure case
			logger.error("WSNOC response failure, please check WSNOC log: exception {}", lStatus);
			// Every unrecognised status is treated as failure, including null or empty.
			return ("WSNOC response failure, please check WSNOC log: " + lStatus);

		} 
		catch (RestClientException e) {
			logger.error("{} request RestClientException {} \n{} ", protectionType, connInfo.getConnectionName(), e);

			return ("RestClientException occurred while performing add protection operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}

		catch (Exception e) {
			logger.error("{} request Exception, {} \n{}", protectionType, connInfo.getConnectionName(), e);

			return ("Exception occurred while performing modify add protection operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}
	}
	
	/**
	 * Sends a change to the asap endpoint, taking the type parameter from the caller. The
	 * alarmProfile argument labels the log lines; the body holds only Tag and userLabel.
	 */
	public String performAlarmProfileModification(CreateConnectionInfo connInfo, StatefulRestTemplate restTemplate,
			String alarmProfile, String type, String tag) {

		logger.info("performAlarmProfileModification() restTemplate used : {}, Alarm Profile : {}, Type : {}, Tag {}",
				restTemplate, alarmProfile, type, tag);

		HashMap<String, String> lRequest = new HashMap<String, String>();
		// The whole URL, query included, is built in one expression, unlike the protection
		// methods.
		String reqUrl = restTemplate.getUrlPrefix()
				+ "/data/otn/connections/" + connInfo.getconnectionId() + "/asap?&orderNumber="
				+ connInfo.getOrderNumber() + "&orderId=" + connInfo.getOrderId() + "&type=" + type
				+ "&connName=" + connInfo.getConnectionName();
		
		lRequest.put("Tag", tag);
		lRequest.put("userLabel", connInfo.getConnectionName());

		try {

			// Serialized inside the try, so a mapping failure becomes the generic exception
			// message below.
			String request = mapper.writeValueAsString(lRequest);

			// Also logged to the class logger at info, even when the request/response category is
			// off.
			logger.info("reqUrl {}", reqUrl);
			logger.info("request {}",  request);

			HttpEntity<String> connectionReqEntity = new HttpEntity<String>(request, this.createHeader());

			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Request to WSNOC ###\n Request URL : {}\n Request payload : {}", alarmProfile, reqUrl, request);
			}

			OtnConnectionResponse resp = restTemplate.postForObject(reqUrl, connectionReqEntity, OtnConnectionResponse.class);

			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Response from WSNOC ###\n Response : {}", alarmProfile, resp);
			}

			// Null response means no error.
			if (resp == null ) {
				return null;
			}

			String lStatus = resp.getMessage();
			if ( "SUCCESS".equalsIgnoreCase(resp.getStatus())) {
				if(logger.isInfoEnabled()) {
					logger.info("{} modify operation for connection ID {} is successful", alarmProfile, resp.getConnectionId());
				}
				return null;
			}

			if ( "IN_PROGRESS".equalsIgnoreCase(resp.getStatus())) {
				if(logger.isInfoEnabled()) {
					logger.info("{} modify operation for connection name {} is IN_PROGRESS", alarmProfile, connInfo.getConnectionName());
				}
				return null;
			}

			//this is a failure case
			logger.error("WSNOC response failure, please check WSNOC log: exception {}", lStatus);
			// A non-null return marks failure for the caller.
			return ("WSNOC response failure, please check WSNOC log: " + lStatus);

		} 
		catch (RestClientException e) {
			logger.error("{} request RestClientException {} \n{} ", alarmProfile, connInfo.getConnectionName(), e);
			// The message names the Alarm Profile operation so callers can tell which change
			// failed.
			return ("RestClientException occurred while performing modify Alarm Profile operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}

		catch (Exception e) {
			logger.error("{} request Exception, {} \n{}", alarmProfile, connInfo.getConnectionName(), e);
			return ("Exception occurred while performing modify Alarm Profile operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}
	}

	/**
	 * Posts to the action endpoint with the caller's type. The lifecycle state is used only as the
	 * log label, through its toString.
	 */
	public String performLifecycleStateModification(CreateConnectionInfo connInfo, StatefulRestTemplate restTemplate,
			TapiCommonLifecycleState lifecycleState, String type, String tag) {

		logger.info("performLifecycleStateModification() restTemplate used : {}, Lifecycle State : {}, Type : {}, Tag {}",
				restTemplate, lifecycleState, type, tag);

		HashMap<String, String> lRequest = new HashMap<String, String>();
		// Uses the same parameter set as the other state changes, but under the action path.
		String reqUrl = restTemplate.getUrlPrefix()
				+ "/data/otn/connections/" + connInfo.getconnectionId() + "/action?&orderNumber="
				+ connInfo.getOrderNumber() + "&orderId=" + connInfo.getOrderId() + "&type=" + type
				+ "&connName=" + connInfo.getConnectionName();


		lRequest.put("Tag", tag);
		lRequest.put("userLabel", connInfo.getConnectionName());

		try {

			String request = mapper.writeValueAsString(lRequest);

			logger.info("reqUrl {}", reqUrl);
			logger.info("request {}",  request);

			HttpEntity<String> connectionReqEntity = new HttpEntity<String>(request, this.createHeader());

			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Request to WSNOC ###\n Request URL : {}\n Request payload : {}", lifecycleState, reqUrl, request);
			}

			// A client failure skips the response logging and goes straight to the
			// RestClientException handler.
			OtnConnectionResponse resp  = restTemplate.postForObject(reqUrl, connectionReqEntity, OtnConnectionResponse.class);

			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Response from WSNOC ###\n Response : {}",	lifecycleState, resp);
			}

			if (resp == null ) {
				return null;
			}

			String lStatus = resp.getMessage();
			// Statuses are compared without regard to case.
			if ( "SUCCESS".equalsIgnoreCase(resp.getStatus())) {
				if(logger.isInfoEnabled()) {
					logger.info("{} modify operation for connection ID {} is successful", lifecycleState, resp.getConnectionId());
				}
				return null;
			}

			if ( "IN_PROGRESS".equalsIgnoreCase(resp.getStatus())) {
				if(logger.isInfoEnabled()) {
					logger.info("{} modify operation for connection name {} is IN_PROGRESS", lifecycleState, connInfo.getConnectionName());
				}
				return null;
			}

			//this is a failure case
			logger.error("WSNOC response failure, please check WSNOC log: exception {}", lStatus);
			// The same failure text as every other operation, so callers cannot tell from it which
			// endpoint failed.
			return ("WSNOC response failure, please check WSNOC log: " + lStatus);

		} 
		catch (RestClientException e) {
			logger.error("{} request RestClientException {} \n{} ", lifecycleState, connInfo.getConnectionName(), e);
			// Distinct wording identifies the lifecycle-state operation in the returned error.
			return ("RestClientException occurred while performing modify Lifecycle-State operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}

		catch (Exception e) {
			logger.error("{} request Exception, {} \n{}", lifecycleState, connInfo.getConnectionName(), e);
			return ("Exception occurred while performing modify Lifecycle-State operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}
	}

	/**
	 * Posts to the service endpoint with the caller's type. The administrative state only labels
	 * the log lines.
	 */
	public String performAdminStateModification(CreateConnectionInfo connInfo, StatefulRestTemplate restTemplate,
			TapiCommonAdministrativeState adminState, String type, String tag) {

		logger.info("performAdminStateModification() restTemplate used : {}, Admin State : {}, Type : {}, Tag {}",
				restTemplate, adminState, type, tag);

		HashMap<String, String> lRequest = new HashMap<String, String>();
		// The connection ID goes into the path and the remaining identifiers go into the query.
		String reqUrl = restTemplate.getUrlPrefix()
				+ "/data/otn/connections/" + connInfo.getconnectionId() + "/service?&orderNumber="
				+ connInfo.getOrderNumber() + "&orderId=" + connInfo.getOrderId() + "&type=" + type
				+ "&connName=" + connInfo.getConnectionName();

		lRequest.put("Tag", tag);
		lRequest.put("userLabel", connInfo.getConnectionName());

		try {

			String request = mapper.writeValueAsString(lRequest);
			// The entity is built before the debug logging here; the order has no effect on the
			// request sent.
			HttpEntity<String> connectionReqEntity = new HttpEntity<String>(request, this.createHeader());

			logger.info("reqUrl {}", reqUrl);
			logger.info("request {}", request);

			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Request to WSNOC ###\n Request URL : {}\n Request payload : {}", adminState, reqUrl, request);
			}

			OtnConnectionResponse resp  = restTemplate.postForObject(reqUrl, connectionReqEntity, OtnConnectionResponse.class);

			if(reqRespLogger.isInfoEnabled()) {
				reqRespLogger.info("{} Response from WSNOC ###\n Response : {}", adminState, resp);
			}

			// Null response, SUCCESS and IN_PROGRESS all give a null return.
			if (resp == null ) {
				return null;
			}

			String lStatus = resp.getMessage();
			if ( "SUCCESS".equalsIgnoreCase(resp.getStatus())) {
				if(logger.isInfoEnabled()) {
					logger.info("{} modify operation for connection ID {} is successful", adminState, resp.getConnectionId());
				}
				return null;
			}

			if ( "IN_PROGRESS".equalsIgnoreCase(resp.getStatus())) {
				if(logger.isInfoEnabled()) {
					logger.info("{} modify operation for connection name {} is IN_PROGRESS", adminState, connInfo.getConnectionName());
				}
				return null;
			}

			//this is a failure case
			logger.error("WSNOC response failure, please check WSNOC log: exception {}", lStatus);
			// Any other status returns the server message as a failure description.
			return ("WSNOC response failure, please check WSNOC log: " + lStatus);

		} 
		catch (RestClientException e) {
			logger.error("{} request RestClientException {} \n{} ", adminState, connInfo.getConnectionName(), e);
			// The returned message names the Admin-State operation and the connection.
			return ("RestClientException occurred while performing modify Admin-State operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}

		catch (Exception e) {
			logger.error("{} request Exception, {} \n{}", adminState, connInfo.getConnectionName(), e);
			// Also catches runtime failures thrown by the response getters or the mapper.
			return ("Exception occurred while performing modify Admin-State operation on connection:{}"
					+  connInfo.getConnectionName() + " msg: {} "+e);
		}
	}
	
}

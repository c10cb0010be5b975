/*
 * Builds CLOG message wrappers that record TAPI operations, and holds the action and target labels
 * those operations use. A start message comes from an incoming HTTP request: its operator, client
 * host, HTTP method, URI and body. Intermediate and stop messages take a session ID and request ID
 * instead of the request. Each builder catches its own exceptions and logs them, so it never
 * throws to the caller.
 */
package com.nokia.nrct.tapi.common.service;

import com.nokia.oms.ason.common.factoryMessage.ClogInfo;
import com.nokia.oms.ason.common.factoryMessage.ExecInfo;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.ason.common.factoryMessage.RequestType;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageUtil;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.ws.common.sso.interfaces.ISSOUtil;
import com.nokia.ws.common.sso.util.SSOUtils;

import jakarta.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Helper class to fill generic field for TAPI server.
 */

//****************************************************
public class TapiClogService {
	private static final Logger log = LoggerFactory.getLogger(TapiClogService.class.getName());

	// CLI operation starts.
	public static final String CREATE_CONNECTIVITY_SERVICE = "Create Connectivity Service";
	public static final String MODIFY_CONNECTIVITY_SERVICE = "Modify Connectivity Service";
	public static final String DELETE_CONNECTIVITY_SERVICE = "Delete Connectivity Service";
	public static final String TAPI_FULL_SYNC = "T-API Synchronize Full";
	public static final String TAPI_PHYSICAL_CONTEXT_SYNC = "T-API Synchronize Physical Context";
	public static final String TAPI_COMMON_CONTEXT_SYNC = "T-API Synchronize Common Context";
	public static final String TAPI_TOPOLOGY_CONTEXT_SYNC = "T-API Synchronize Topology Context";
	public static final String TAPI_CONNECTIVITY_CONTEXT_SYNC = "T-API Synchronize Connectivity Context";
	public static final String TAPI_OMS_SPAN_SYNC = "T-API Synchronize OMS Span";
	public static final String TAPI_CREATE_BULK_INVENTORY = "Create WS-RC Network Data File";
	public static final String TAPI_DELETE_BULK_INVENTORY = "Delete WS-RC Network Data File";
	
	/**
	 * Action labels for the notification-subscription operations, passed as the action argument
	 * when a start message is built.
	 */
	public static final String TAPI_CREATE_SUBSCRIPTION = "Create notification subscription";
	public static final String TAPI_ADD_NOTIFICATION_NAME="Add notification subscription name";
	public static final String TAPI_CREATE_SUBSCRIPTION_FILTER="Create notification subscription filter";
	public static final String TAPI_MODIFY_SUBSCRIPTION="Modify notification subscription";
	public static final String TAPI_MODIFY_NOTIFICATION_NAME="Modify notification subscription name";
	public static final String TAPI_MODIFY_SUBSCRIPTION_FILTER="Modify notification subscription filter";
	public static final String TAPI_DELETE_SUBSCRIPTION="Delete notification subscription";
	public static final String TAPI_DELETE_NOTIFICATION_NAME="Delete notification subscription name";
	public static final String TAPI_DELETE_SUBSCRIPTION_FILTER="Delete notification subscription filter";
	public static final String TAPI_DELETE_NOTIFICATION_CONTEXT="Delete notification context";
	public static final String TAPI_ADD_SUBSCRIPTION_FILTER_NAME="Add subscription filter name";
	public static final String TAPI_DELETE_SUBSCRIPTION_FILTER_NAME="Delete notification subscription filter name";

	
	public static final String CONTEXT="context";
	public static final String NOTIFICATION_CONTEXT="notification-context";
	// CLI operation ends.
	
	public static final String SYNC_REQUEST_URI = "/sync/trigger-tapi-sync";
	
	public static final String ADMIN_STATE_CHANGE = "Admin State change - Lock Link";
	/*
	 Method name : submitStartClogRequest
	   Type : static
	   Parameters : request, body, type, targetObject, action
	   Return type : NbiClogMessageWrapper
	   Description : Builds the start CLOG message for the given request; returns null when no request is given.
	*/
	public static NbiClogMessageWrapper submitStartClogRequest(HttpServletRequest request, String body,
			RequestMethod type, String targetObject, String action) {
		NbiClogMessageWrapper clogMessageWrapper = null;
		ClogInfo clogInfo = null;
		ExecInfo execInfo = null;
		try { 
			// Callers get null only when the request is missing. A failure later in the method
			// returns an empty wrapper instead.
			if (request == null) {
				log.warn("HttpServletRequest object not obtained for object : {} and action : {}. Unable to log operation", targetObject, action);
				return null;
			}

			log.debug("Preparing CLOG request. Request URI:{}, Operator : {}, Client IP : {}, TargetObject : {}, Action : {}",
					new Object[] { request.getRequestURI(), request.getRemoteUser(), request.getRemoteHost(),
							targetObject, action });
			ISSOUtil ssoUtil = new SSOUtils();
			log.debug("SSO Utils data ::: IP : {}, Username : {}", ssoUtil.getClientAddressFromContext(),
					ssoUtil.getUserName());
			// The operator is resolved in order: the request's remote user, then the SSO user
			// name, then the literal "admin". For example, a request with no remote user and an
			// SSO user of "ops1" is logged as "ops1".
			clogInfo = NbiClogMessageUtil.createClogInfo("CLI", "CLI",
					request.getRemoteUser() != null ? request.getRemoteUser()
							: ssoUtil.getUserName() != null ? ssoUtil.getUserName() : "admin",
					request.getRemoteHost());
			// The execution info records the HTTP method, the request URI and the raw body as
			// given. The target object is wrapped into a one-element array for the start message.
			execInfo = NbiClogMessageUtil.createExecInfo(type, request.getRequestURI(), body);
			clogMessageWrapper = NbiClogMessageUtil.buildWrapperObjectForStartClogMsg(action,
					new String[] { targetObject }, execInfo, clogInfo);
		} catch (Exception e) {
			log.error("Error occurred in submitStartClogRequest : {}", e.getMessage());
			// Any failure in the SSO lookup or the message utilities ends here. The caller then
			// receives a non-null but unfilled wrapper.
			return new NbiClogMessageWrapper();
		}
		return clogMessageWrapper;
	}

	public static NbiClogMessageWrapper submitStopClogRequest(String sessionId, String requestId,
			RequestStatus status) {
		NbiClogMessageWrapper clogMessageWrapper = null;
		try {
			// status.name() is evaluated only when debug logging is on, so the status is
			// dereferenced only in that case.
			if (log.isDebugEnabled()) {
				log.debug("Preparing CLOG request. Session : {}, Request ID : {}, RequestStatus : {}", sessionId,
						requestId, status.name());
			}

			clogMessageWrapper = NbiClogMessageUtil.buildWrapperObjectForStopClogMsg(sessionId, requestId, status);
		} catch (Exception e) {
			// On failure the null initial value is returned, unlike the start builder, which
			// returns an empty wrapper.
			log.warn("Error occurred in submitStopClogRequest : {}", e.getMessage());
		}

		return clogMessageWrapper;
	}

	public static NbiClogMessageWrapper submitIntermediateClogRequest(String sessionId, String requestId,
			String message) {
		NbiClogMessageWrapper clogMessageWrapper = null;
		// The working copy is shortened below, while the untouched original is still sent as the
		// detail text.
		String messageTag=message;
		try {
			log.debug("Preparing CLOG request. Session ID:{}, Request ID : {}, Message : {}", sessionId, requestId,
					message);
			RequestType type = null;
			// The match ignores case and looks for substrings, so "Sync FAILED" and
			// "NullPointerException" are both classed as Error. Every other message is Info.
			if (messageTag.toLowerCase().contains("error") || messageTag.toLowerCase().contains("exception")
					|| messageTag.toLowerCase().contains("fail")) {
				type = RequestType.Error;
			} else {
				type = RequestType.Info;
			}

			// Messages of 500 characters or more are cut at the first ';', or failing that at the
			// first '.', or else to 499 characters. For example, a 600-character message whose
			// first ';' is at index 40 becomes its first 40 characters. Shorter messages pass
			// through whole.
			if (messageTag.length() >= 500) {
				if (messageTag.contains(";")) {
					messageTag = messageTag.substring(0, message.indexOf(';'));
				} else {
					if (messageTag.contains(".")) {
						messageTag = messageTag.substring(0, message.indexOf('.'));
					} else {
						messageTag = messageTag.substring(0, 499);
					}

				}
			}

			// The shortened tag is passed as the summary, and the full original message goes in as
			// the single detail entry. A null message fails at the lowercase check above, so null
			// is returned.
			clogMessageWrapper = NbiClogMessageUtil.buildWrapperObjectForIntermediateClogMsg(sessionId, requestId, "1",
					type, messageTag, new String[] { message });
		} catch (Exception e) {
			log.warn("Error occurred in submitIntermediateClogRequest : {}", e.getMessage());
		}

		return clogMessageWrapper;
	}

}

/*
 * Drives protection-switch, restoration, route-conversion and protection-removal commands against
 * a remote management server through a caller-supplied StatefulRestTemplate, whose URL prefix
 * roots every request. Each public method builds a URL, usually with a small JSON map holding a
 * Tag entry, posts it, and maps the reply to a String. That String is null for success, for
 * in-progress and for an empty reply, and otherwise a readable failure text. The trail-based
 * methods first fetch the trail by its ID and throw RequestValidationException when nothing comes
 * back. That lookup runs before the try block, so its errors reach the caller instead of becoming
 * a message. The methods share no state beyond the two loggers and the mapper and header builder
 * taken from Service.
 */
package com.nokia.oms.restclient.services;

import com.alcatel_lucent.oms1350.ason.common.NprResponse;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.nrct.tapi.common.userexceptions.RequestValidationException;
import com.nokia.nrct.tapi.model.model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms1350.wdm.appserver.helpers.pse.OtnSyncSwitchResponse;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.web.client.RestClientException;

/*
 * Sends protection switch and protection removal requests to the NFMT and WSNOC servers and
 * turns each reply into a result message, or null on success.
 */
public class ConnectionService extends Service 
{

	private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);

	/**
	 * Named rather than class-based logger that records the raw URLs, payloads and replies
	 * exchanged with the remote server, so this traffic can be enabled or routed apart from the
	 * outcome log above.
	 */
	private static final Logger reqRespLogger = LoggerFactory.getLogger("NFMT_REQ_RESP");

	/**
	 * Method to perform ForcedSwitch, ManualSwitch or SynchronizeSwitch operations on Manager Plane
	 * @param connInfo - Information about the connection
	 * @param protectionSwitchType - Protection switch type to be performed
	 * @param restTemplate - Template used to send the request
	 * @return null if operation is sucessful else error code or error response
	 */
	public String performProtectionSwitchOperationOnMP (final CreateConnectionInfo connInfo, final String protectionSwitchType , StatefulRestTemplate restTemplate) 
	{

		// The connection ID, and below it the name and switch type, are appended as they are; for
		// connection ID 42 this gives prefix + /data/otn/connections/42.
		String reqUrl = restTemplate.getUrlPrefix() + "/data/otn/connections/" + connInfo.getconnectionId();

		// SynchronizeSwitch only queries switch status by connection name, giving
		// .../42/switchStatus?name=C1. Every other type, such as ManualSwitch, becomes
		// .../42/manage?type=ManualSwitch and is sent as a POST. The comparison is case-sensitive,
		// so synchronizeswitch in lower case takes the manage path.
		if(protectionSwitchType.equals("SynchronizeSwitch")) {
			reqUrl += "/switchStatus?name=" + connInfo.getConnectionName();
		} else { 
			reqUrl += "/manage?type=" + protectionSwitchType;
		}

		if ( reqRespLogger.isInfoEnabled() ) {
			reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}", protectionSwitchType, reqUrl);
		}

		try 
		{
			// Empty-bodied entity carrying the headers from createHeader; only the POST branch
			// sends it, and the GET for SynchronizeSwitch goes without it.
			final HttpEntity <String> connectionReqEntity = new HttpEntity<String>("",createHeader());
			OtnSyncSwitchResponse resp = null ;
			// lStatus and lStatusMessage bring the two reply types to a common shape, so one
			// success test below serves both branches.
			String lStatusMessage = null ,lStatus =null ;
			OtnConnectionResponse respval = null;
			if(protectionSwitchType.equals("SynchronizeSwitch")){
				resp = restTemplate.getForObject(reqUrl, OtnSyncSwitchResponse.class);
				if(resp!=null){
					lStatusMessage = resp.getMessage();
					// The boolean becomes the text true or false, which the check below accepts
					// alongside the SUCCESS status of a manage reply.
					lStatus = String.valueOf(resp.isSuccessfulCompletion());
				}

			}else{
				respval = restTemplate.postForObject(reqUrl,connectionReqEntity,OtnConnectionResponse.class);
				if (respval!= null ) {
					lStatusMessage = respval.getMessage();
					lStatus = respval.getStatus();
				}

			}

			if ( reqRespLogger.isInfoEnabled() ) {
				// Logs whichever reply object was filled; only one branch runs, so at most one of
				// them is non-null.
				reqRespLogger.info("{} Response from NFMT ###\n Response : {}", protectionSwitchType, (null != resp) ? resp : respval);
			}

			// A call that returns no body leaves both replies null, skips every check and ends in
			// the null (success) return.
			if ( (null != resp) || (null != respval) ) {
				// Example: a status-check reply with successfulCompletion false yields lStatus
				// false, so the method returns the failure text with the server's message
				// appended. A manage reply whose status is success in any letter case passes.
				if ( "SUCCESS".equalsIgnoreCase(lStatus) || "true".equalsIgnoreCase(lStatus) ) {
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection ID {} is successful", protectionSwitchType, connInfo.getconnectionId());
					}

				} else {

					if (logger.isInfoEnabled()) {
						logger.info("WSNOC response failure, please check NFMT log: exception {}", lStatusMessage);
					}

					return "WSNOC response failure, please check WSNOC log:  msg:" + lStatusMessage;

				}
			}
		}
		catch(RestClientException e)
		{
			// RestClientException is caught before the general Exception because it is a subtype;
			// both catches turn the error into a returned message rather than rethrowing, so
			// callers must inspect the String.
			logger.error("{} request RestClientException {} \n{} ", protectionSwitchType, connInfo.getConnectionName(), e );
			return "RestClientException occurred while performing modify switch operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;
		}
		catch (Exception e) 
		{
			logger.error("{} request Exception, {} \n{}", protectionSwitchType, connInfo.getConnectionName(), e );
			return "Exception occurred while performing modify switch operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;

		}

		// Reached on success or when the server returned no body.
		return null;

	} 

	/**
	 * Sends a per-direction switch command, with protectionDirSwitchType as its Tag, to the switch
	 * object identified by cointoid, after confirming that trail sdhConnId exists. It returns null
	 * on success or on an empty reply and otherwise a failure text. A missing trail raises
	 * RequestValidationException instead.
	 */
	public String performProtectionSwitchOperationPerDirection (final CreateConnectionInfo connInfo, final String protectionDirSwitchType , StatefulRestTemplate restTemplate, int sdhConnId, String cointoid) 
	{
		String url = restTemplate.getUrlPrefix() + "/data/npr/trails/";
		// The trail is fetched only to check that it exists; this call sits outside the try, so a
		// RestClientException here propagates to the caller.
		JsonNode connectionDetails = restTemplate.getForObject(url + sdhConnId,JsonNode.class);

		// Both a null body and a node with no fields or elements count as not found.
		if(connectionDetails == null || connectionDetails.isEmpty()) {

			throw new RequestValidationException("Unable to find the corresponding SNC for the given connectivity-service "
					+ connInfo.getConnectionName() + ", Please check the request.");
		}

		final HashMap<String,String> lRequest = new HashMap<String,String>(); 
		// The body is a one-entry JSON object holding only Tag; unlike the control-plane switch it
		// carries no userLabel.
		lRequest.put("Tag", protectionDirSwitchType);
		// The command is posted to the switchCmd endpoint of cointoid, not of the trail checked
		// above.
		String reqUrl = restTemplate.getUrlPrefix() + "/data/npr/asonSwitchs/" + cointoid+ "/switchCmd" ;

		try 
		{
			// Serialization happens inside the try, so a mapper failure is reported through the
			// generic Exception branch as a returned message.
			final String request = mapper.writeValueAsString(lRequest);
			final HttpEntity <String> connectionReqEntity = new HttpEntity<String>(request,createHeader());

			if ( reqRespLogger.isInfoEnabled() ) {
				reqRespLogger.info("{} Request to WSNOC ###\n Request URL : {}", request, reqUrl);
			}

			NprResponse resp = restTemplate.postForObject(reqUrl, connectionReqEntity, NprResponse.class);

			if ( reqRespLogger.isInfoEnabled() ) {
				reqRespLogger.info("{} Response from WSNOC ###\n Response : {}", protectionDirSwitchType, resp);
			}

			if ( null != resp ) {


				String lStatus = resp.getResponseMessage();

				// Success is decided by the reply's ok flag alone; the response message is used
				// only to build the failure text.
				if ( resp.isOk() ) {
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection ID {} is successful", protectionDirSwitchType, connInfo.getconnectionId());
					}
				} else {

					if (logger.isInfoEnabled()) {
						logger.info("WSNOC response failure, please check WSNOC log: exception {}", lStatus);
					}

					return "WSNOC response failure, please check WSNOC log:  msg:" + lStatus;

				}
			}
		}
		catch(RestClientException e)
		{
			logger.error("{} request RestClientException {} \n{} ", protectionDirSwitchType, connInfo.getConnectionName(), e );
			return "RestClientException occurred while performing modify switch-direction operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;
		}
		catch (Exception e) 
		{
			logger.error("{} request Exception, {} \n{}", protectionDirSwitchType, connInfo.getConnectionName(), e );
			return "Exception occurred while performing modify switch-direction operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;

		}

		return null;

	} 


	/**
	 * Method to perform ForcedSwitch, ManualSwitch or SynchronizeSwitch operations on Control Plane. In case of success, null is return
	 * @param connInfo - Information about the connection
	 * @param protectionSwitchType - Protection switch type to be performed
	 * @param restTemplate - Template used to send the request
	 * @param sdhConnId - ID of the trail
	 * @return null if operation is sucessful else error code or error response
	 */
	public String performProtectionSwitchOperationOnCP (final CreateConnectionInfo connInfo, final String protectionSwitchType , StatefulRestTemplate restTemplate, int sdhConnId) 
	{
		String url = restTemplate.getUrlPrefix() + "/data/npr/trails/";
		// Same pre-check as the per-direction method: a missing trail throws
		// RequestValidationException, and errors from the lookup propagate uncaught.
		JsonNode connectionDetails = restTemplate.getForObject(url + sdhConnId,JsonNode.class);

		if(connectionDetails == null || connectionDetails.isEmpty()) {

			throw new RequestValidationException("Unable to find the corresponding SNC for the given connectivity-service "
					+ connInfo.getConnectionName() + ", Please check the request.");
		}

		final HashMap<String,String> lRequest = new HashMap<String,String>(); 
		lRequest.put("Tag", protectionSwitchType);
		// userLabel is sent empty and the command is addressed by the trail ID in the URL, for
		// example .../data/npr/trails/7/switchCmd for sdhConnId 7.
		lRequest.put("userLabel", "");
		String reqUrl = restTemplate.getUrlPrefix() + "/data/npr/trails/" + sdhConnId + "/switchCmd" ;

		try 
		{
			final String request = mapper.writeValueAsString(lRequest);
			final HttpEntity <String> connectionReqEntity = new HttpEntity<String>(request,createHeader());

			if ( reqRespLogger.isInfoEnabled() ) {
				reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}", request, reqUrl);
			}

			NprResponse resp = restTemplate.postForObject(reqUrl, connectionReqEntity, NprResponse.class);

			if ( reqRespLogger.isInfoEnabled() ) {
				reqRespLogger.info("{} Response from NFMT ###\n Response : {}", protectionSwitchType, resp);
			}

			if ( null != resp ) {


				String lStatus = resp.getResponseMessage();

				// Same ok-flag test as the per-direction method; a reply with ok false returns the
				// failure text built from responseMessage.
				if ( resp.isOk() ) {
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection ID {} is successful", protectionSwitchType, connInfo.getconnectionId());
					}
				} else {

					if (logger.isInfoEnabled()) {
						logger.info("WSNOC response failure, please check NFMT log: exception {}", lStatus);
					}

					return "WSNOC response failure, please check WSNOC log:  msg:" + lStatus;

				}
			}
		}
		catch(RestClientException e)
		{
			logger.error("{} request RestClientException {} \n{} ", protectionSwitchType, connInfo.getConnectionName(), e );
			return "RestClientException occurred while performing modify switch operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;
		}
		catch (Exception e) 
		{
			logger.error("{} request Exception, {} \n{}", protectionSwitchType, connInfo.getConnectionName(), e );
			return "Exception occurred while performing modify switch operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;

		}

		return null;

	} 

	/**
	 * Method to send a restoration request for a trail on Control Plane. In case of success, null is returned
	 * @param connInfo - Information about the connection
	 * @param connectivityService - The connectivity service
	 * @param  restorationType -type of the request
	 * @param sdhConnId - ID of the trail
	 * @param restTemplate - Template used to send the request
	 * @return null if operation is sucessful else error code or error response
	 */
	public String switchToNominal (final CreateConnectionInfo connInfo, final TapiConnectivityConnectivitycontextConnectivityService connectivityService,String restorationType, Integer sdhConnId, StatefulRestTemplate restTemplate)
	{

		String url = restTemplate.getUrlPrefix() + "/data/npr/trails/";
		// sdhConnId is an Integer concatenated into the URL, so a null ID is appended as the text
		// null.
		JsonNode connectionDetails = restTemplate.getForObject(url + sdhConnId,JsonNode.class);

		if(connectionDetails == null || connectionDetails.isEmpty()) {

			throw new RequestValidationException("Unable to find the corresponding SNC for the given connectivity-service "
					+ connInfo.getConnectionName() + ", Please check the request.");
		}

		final HashMap<String,String> lRequest = new HashMap<String,String>();
		// restorationType is passed straight through as the Tag, and the post goes to the trail
		// resource itself (.../data/npr/trails/7), not to its switchCmd path.
		lRequest.put("Tag", restorationType);
		lRequest.put("userLabel", "");
		String reqUrl = restTemplate.getUrlPrefix() + "/data/npr/trails/" + sdhConnId ;
		try 
		{
			final String request = mapper.writeValueAsString(lRequest);
			final HttpEntity <String> connectionReqEntity = new HttpEntity<String>(request,createHeader());

			if ( reqRespLogger.isInfoEnabled() ) {
				reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}", request, reqUrl);
			}

			// The reply is read as a generic JsonNode rather than NprResponse, so the fields are
			// looked up by name below.
			JsonNode resp = restTemplate.postForObject(reqUrl, connectionReqEntity, JsonNode.class);

			if ( reqRespLogger.isInfoEnabled() ) {
				reqRespLogger.info("{} Response from NFMT ###\n Response : {}", restorationType, resp);
			}
			if ( null != resp ) {
				// If responseMessage or ok is absent, get returns null and the dereference throws,
				// which the generic Exception branch turns into an error message.
				String lStatus = resp.get("responseMessage").asText();
				// ok is compared as text, so a JSON boolean true or the string true in any case
				// both count as success.
				if ( "true".equalsIgnoreCase(resp.get("ok").asText()) ) {
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection ID {} is successful", restorationType, connInfo.getconnectionId());
					}
				} else {

					if (logger.isInfoEnabled()) {
						logger.info("WSNOC response failure, please check NFMT log: exception {}", lStatus);
					}

					return "WSNOC response failure, please check WSNOC log:  msg:" + lStatus;

				}
			}
		}
		catch(RestClientException e)
		{
			logger.error("{} request RestClientException {} \n{} ", restorationType, connInfo.getConnectionName(), e );
			return "RestClientException occurred while performing modify switch operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;
		}
		catch (Exception e)
		{
			logger.error("{} request Exception, {} \n{}", restorationType, connInfo.getConnectionName(), e );
			return "Exception occurred while performing modify switch operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;

		}
		return null;

	}
	/**
	 * Method to convert the current route of a connection into its nominal route. In case of success or while in progress, null is returned
	 * @param connInfo - Information about the connection
	 * @param connectivityService - The connectivity service
	 * @param sdhConnId - ID of the trail
	 * @param restTemplate - Template used to send the request
	 * @return null if operation is sucessful else error code or error response
	 */
	public String switchCurrentToNominal (final CreateConnectionInfo connInfo, final TapiConnectivityConnectivitycontextConnectivityService connectivityService, Integer sdhConnId, StatefulRestTemplate restTemplate)
	{

		String url = restTemplate.getUrlPrefix() + "/data/npr/trails/";
		JsonNode connectionDetails = restTemplate.getForObject(url + sdhConnId,JsonNode.class);

		if(connectionDetails == null || connectionDetails.isEmpty()) {

			throw new RequestValidationException("Unable to find the corresponding SNC for the given connectivity-service "
					+ connInfo.getConnectionName() + ", Please check the request.");
		}
		// No request body is sent; the connection ID, trail ID and name travel in the URL, for
		// example .../data/otn/Connection/42/convertCurrentToNominal?asonId=7&connectionName=C1.
		String reqUrl = restTemplate.getUrlPrefix() + "/data/otn/Connection/" +connInfo.getconnectionId() +"/convertCurrentToNominal?asonId="+ sdhConnId +"&connectionName="+connInfo.getConnectionName();
		try 
		{

			if ( reqRespLogger.isInfoEnabled() ) {
				reqRespLogger.info("convertCurrentToNominal Request to NFMT ###\n Request URL : {}" , reqUrl);
			}

			// A null request object means the POST goes out with no body and without the headers
			// from createHeader.
			OtnConnectionResponse resp = restTemplate.postForObject(reqUrl, null, OtnConnectionResponse.class);

			if ( reqRespLogger.isInfoEnabled() ) {
				reqRespLogger.info("convertCurrentToNominal Response from NFMT ###\n Response : {}", resp);
			}
			if ( null != resp ) {
				String lStatus = resp.getMessage();
				// SUCCESS and IN_PROGRESS both fall through to the null return, so callers cannot
				// tell a finished conversion from one still running. Any other status, including a
				// null one, returns the failure text.
				if ( "SUCCESS".equalsIgnoreCase(resp.getStatus()) ) {
					if (logger.isInfoEnabled()) {
						logger.info("convertCurrentToNominal operation for connection ID {} is successful",connInfo.getconnectionId());
					}
				} else if( "IN_PROGRESS".equalsIgnoreCase(resp.getStatus())){
					if (logger.isInfoEnabled()) {
						logger.info("convertCurrentToNominal operation for connection ID {} is in progress",connInfo.getconnectionId());
					}
				}else{

					if (logger.isInfoEnabled()) {
						logger.info("WSNOC response failure, please check NFMT log: exception {}", lStatus);
					}

					return "WSNOC response failure, please check WSNOC log:  msg:" + lStatus;

				}
			}
		}
		catch(RestClientException e)
		{
			logger.error("convertCurrentToNominal request RestClientException {} \n{} ",connInfo.getConnectionName(), e );
			return "RestClientException occurred while performing modify switch operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;
		}
		catch (Exception e)
		{
			logger.error("convertCurrentToNominal request Exception, {} \n{}", connInfo.getConnectionName(), e );
			return "Exception occurred while performing modify switch operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;

		}
		return null;

	}


	/**
	 * Method to autoremove protection on Control Plane. In case of success, null is returned
	 * @param connInfo - Information about the connection
	 * @param protectionType - Protection type to be removed
	 * @param tag - Tag sent in the request payload
	 * @param restTemplate - Template used to send the request
	 * @return null if operation is sucessful else error code or error response
	 */
	public String performRemoveProtectionOnCP (final CreateConnectionInfo connInfo, final String protectionType, String tag, StatefulRestTemplate restTemplate) 
	{
		final HashMap<String,String> lRequest = new HashMap<String,String>(); 
		// menuAction=ason marks the control-plane variant; the management-plane method below
		// differs in using menuAction=managed.
		String reqUrl = restTemplate.getUrlPrefix() + "/data/otn/connections/" + connInfo.getconnectionId() + "/autoremoveprotection?actiontype=removeprotection&menuAction=ason";
		lRequest.put("Tag", tag);
		// userLabel carries the connection name, next to the Tag chosen by the caller.
		lRequest.put("userLabel", connInfo.getConnectionName()); 
		// Order number, order ID, type and name are appended in this fixed order after the action
		// parameters; a null value shows up as the text null.
		reqUrl += "&orderNumber=" + connInfo.getOrderNumber();
		reqUrl += "&orderId=" + connInfo.getOrderId();
		reqUrl += "&type=" + protectionType;
		reqUrl += "&connName=" + connInfo.getConnectionName();

		try 
		{
			final String request = mapper.writeValueAsString(lRequest);
			final HttpEntity <String> connectionReqEntity = new HttpEntity<String>(request,createHeader());

			if ( reqRespLogger.isInfoEnabled() ) {
				// Unlike the switch methods, this trace also records the JSON payload.
				reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}\n Request payload : {}", protectionType, reqUrl, request);
			}

			OtnConnectionResponse resp = restTemplate.postForObject(reqUrl, connectionReqEntity, OtnConnectionResponse.class);

			if ( reqRespLogger.isInfoEnabled() ) {
				reqRespLogger.info("{} Response from NFMT ###\n Response : {}", protectionType, resp);
			}

			if ( null != resp ) {


				String lStatus = resp.getMessage();

				// SUCCESS logs the connection ID echoed in the reply; IN_PROGRESS is also treated
				// as done and leads to the null return.
				if ( "SUCCESS".equalsIgnoreCase(resp.getStatus()) ) {
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection ID {} is successful", protectionType, resp.getConnectionId());
					}
				}else if( "IN_PROGRESS".equalsIgnoreCase(resp.getStatus())){
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection name {} is IN_PROGRESS", protectionType, connInfo.getConnectionName());
					}

				} else {

					// Failure is logged at error level here with no level check, and the returned
					// text omits the msg: label used by the switch methods.
					logger.error("WSNOC response failure, please check WSNOC log: exception {}", lStatus);


					return "WSNOC response failure, please check WSNOC log: " + lStatus;

				}
			}
		}
		catch(RestClientException e)
		{
			logger.error("{} request RestClientException {} \n{} ", protectionType, connInfo.getConnectionName(), e );
			return "RestClientException occurred while performing remove protection operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;
		}
		catch (Exception e) 
		{
			logger.error("{} request Exception, {} \n{}", protectionType, connInfo.getConnectionName(), e );
			return "Exception occurred while performing modify remove protection operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;

		}

		return null;

	} 


	/**
	 * Management-plane twin of performRemoveProtectionOnCP, with the same payload, query
	 * parameters and reply handling but menuAction=managed in the URL. It returns null on SUCCESS,
	 * IN_PROGRESS or an empty reply, and otherwise a failure or exception text.
	 */
	public String performRemoveProtectionOnMP (final CreateConnectionInfo connInfo, final String protectionType, String tag, StatefulRestTemplate restTemplate) 
	{
		final HashMap<String,String> lRequest = new HashMap<String,String>(); 
		String reqUrl = restTemplate.getUrlPrefix() + "/data/otn/connections/" + connInfo.getconnectionId() + "/autoremoveprotection?actiontype=removeprotection&menuAction=managed";
		lRequest.put("Tag", tag);
		lRequest.put("userLabel", connInfo.getConnectionName()); 
		reqUrl += "&orderNumber=" + connInfo.getOrderNumber();
		reqUrl += "&orderId=" + connInfo.getOrderId();
		reqUrl += "&type=" + protectionType;
		reqUrl += "&connName=" + connInfo.getConnectionName();

		try 
		{
			final String request = this.mapper.writeValueAsString(lRequest);
			final HttpEntity <String> connectionReqEntity = new HttpEntity<String>(request,createHeader());

			if ( reqRespLogger.isInfoEnabled() ) {
				reqRespLogger.info("{} Request to NFMT ###\n Request URL : {}\n Request payload : {}", protectionType, reqUrl, request);
			}

			OtnConnectionResponse resp = restTemplate.postForObject(reqUrl, connectionReqEntity, OtnConnectionResponse.class);

			if ( reqRespLogger.isInfoEnabled() ) {
				reqRespLogger.info("{} Response from NFMT ###\n Response : {}", protectionType, resp);
			}

			if ( null != resp ) {


				String lStatus = resp.getMessage();

				// Status matching ignores case, so success or in_progress in lower case is
				// accepted too.
				if ( "SUCCESS".equalsIgnoreCase(resp.getStatus()) ) {
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection ID {} is successful", protectionType, resp.getConnectionId());
					}
				}else if( "IN_PROGRESS".equalsIgnoreCase(resp.getStatus())){
					if (logger.isInfoEnabled()) {
						logger.info("{} operation for connection name {} is IN_PROGRESS", protectionType, connInfo.getConnectionName());
					}

				} else {

					logger.error("WSNOC response failure, please check WSNOC log: exception {}", lStatus);


					return "WSNOC response failure, please check WSNOC log: " + lStatus;

				}
			}
		}
		catch(RestClientException e)
		{
			logger.error("{} request RestClientException {} \n{} ", protectionType, connInfo.getConnectionName(), e );
			return "RestClientException occurred while performing remove protection operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;
		}
		catch (Exception e) 
		{
			logger.error("{} request Exception, {} \n{}", protectionType, connInfo.getConnectionName(), e );
			return "Exception occurred while performing modify remove protection operation on connection:{}"+connInfo.getConnectionName()+" msg: {} "+ e ;

		}

		// Reached when the removal succeeded, is still running or returned no body.
		return null;

	} 

}

/*
 * Sends operation-log messages to a remote service in three stages (start, intermediate and stop),
 * each at its own path under the prefix the shared StatefulRestTemplate supplies. Every method
 * builds and logs the URL, returns early on a null message, and serializes the message to a
 * separate request/response logger only when that logger's debug level is on, then sends it. The
 * start message goes by POST, and its String response is written back into the same wrapper as its
 * request id. The other two go by PUT and read no response. No method throws: each failure is
 * caught and logged, so callers cannot tell a failed send from a successful one.
 */
package com.nokia.oms.restclient.services;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.client.RestClientException;

public class ClogRestService {
	private static final Logger logger = LoggerFactory.getLogger(ClogRestService.class);
	private static final Logger reqRespLogger = LoggerFactory.getLogger("TAPI_CLOG_REQ_RESP");
	
	/**
	 * The URL is built from this before the null check on the message, so a missing template fails
	 * there and is caught by the general exception handler.
	 */
	@Autowired
	StatefulRestTemplate restTemplate;

	public void postStartOpMessage(NbiClogMessageWrapper clogMessageWrapper) {

		try {
			// A fresh mapper per call, used only to render the payload for the debug log.
			ObjectMapper mapper = new ObjectMapper();
			String startMsgUrl = restTemplate.getUrlPrefix() + "/restnbi/clog/startmessage";
			logger.debug("postStartOpMessage. Request URL:{}", startMsgUrl);
			if(clogMessageWrapper == null) {
				logger.info("CLOG message object is empty. Skipping postStartOpMessage");
				return;
			}
			try {
				// The guard skips serializing when debug is off. A serialization failure is caught
				// here on its own, so the request is still sent.
				if (reqRespLogger.isDebugEnabled()) {
					reqRespLogger.debug("Request to NFMT ###\n Request URL : {}\n Request payload : {}", startMsgUrl,
							mapper.writeValueAsString(clogMessageWrapper));
				}
			} catch (JsonProcessingException jpe) {
				reqRespLogger.error("JsonProcessingException in request : {}", jpe.getMessage());
			}
			String resp = restTemplate.postForObject(startMsgUrl, clogMessageWrapper, String.class);
			if (logger.isDebugEnabled()){
				logger.debug("postStartOpMessage, resp {} ", resp);
			}
			// Stores whatever the server returned, null included, as the request id on the
			// caller's object; this is the only way the result reaches the caller, since the
			// method returns void.
			clogMessageWrapper.setRequestId(resp);
		}  catch (RestClientException re) {
			logger.error("RestClientException occurred in postStartOpMessage: {}", re.getMessage());
		} catch (Exception e) {
			logger.error("Exception occurred in postStartOpMessage : {}", e.getMessage());
		}
	}
	
	public void postStopOpMessage(NbiClogMessageWrapper clogMessageWrapper) {
		try {
			ObjectMapper mapper = new ObjectMapper();
			String stopMsgUrl = restTemplate.getUrlPrefix() + "/restnbi/clog/stopmessage";
			logger.debug("postStopOpMessage. Request URL:{}", stopMsgUrl);
			if(clogMessageWrapper == null) {
				logger.info("CLOG message object is empty. Skipping postStopOpMessage");
				return;
			}
			try {
				if (reqRespLogger.isDebugEnabled()) {
					reqRespLogger.debug("Request to NFMT ###\n Request URL : {}\n Request payload : {}", stopMsgUrl,
							mapper.writeValueAsString(clogMessageWrapper));
				}
			} catch (JsonProcessingException jpe) {
				reqRespLogger.error("JsonProcessingException in request : {}", jpe.getMessage());
			}
			// PUT, unlike the start message's POST, and no response body is read.
			restTemplate.put(stopMsgUrl, clogMessageWrapper);
		} catch (RestClientException re) {
			logger.error("RestClientException occurred in postStopOpMessage: {}", re.getMessage());
		} catch (Exception e) {
			logger.error("Exception occurred in postStopOpMessage : {}", e.getMessage());
		}
	}
	
	public void postIntermediateOpMessage(NbiClogMessageWrapper clogMessageWrapper) {
		try {
			ObjectMapper mapper = new ObjectMapper();
			String interMsgUrl = restTemplate.getUrlPrefix() + "/restnbi/clog/intermediatemessage";
			logger.debug("postIntermediateOpMessage. Request URL:{}", interMsgUrl);
			if(clogMessageWrapper == null) {
				logger.info("CLOG message object is empty. Skipping postIntermediateOpMessage");
				return;
			}
			try {
				if (reqRespLogger.isDebugEnabled()) {
					reqRespLogger.debug("Request to NFMT ###\n Request URL : {}\n Request payload : {}", interMsgUrl,
							mapper.writeValueAsString(clogMessageWrapper));
				}
			} catch (JsonProcessingException jpe) {
				reqRespLogger.error("JsonProcessingException in request : {}", jpe.getMessage());
			}
			restTemplate.put(interMsgUrl, clogMessageWrapper);
		} catch (RestClientException re) {
			logger.error("RestClientException occurred in postIntermediateOpMessage: {}", re.getMessage());
		} catch (Exception e) {
			logger.error("Exception occurred in postIntermediateOpMessage : {}", e.getMessage());
		}
	}

}

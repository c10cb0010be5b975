/*
 * Extends RestTemplate with a login sequence and a session cookie for one server. authenticate
 * posts the user credentials to the server's CAS ticket endpoint, then posts a service URL to the
 * returned location to obtain a service ticket, then posts user, password, presentation address
 * and ticket to the session login endpoint. The first Set-Cookie value from that login is kept in
 * myCookie and sent by createRequest on later requests, and urlPrefix is set to the server's base
 * path for callers building URLs.
 */
package com.nokia.oms.restclient;

import com.nokia.oms.restclient.models.AuthInfo;

import java.io.IOException;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

public class OMSRestTemplate extends RestTemplate {
	
	/**
	 * Empty until authenticate stores a login cookie; the empty value is still sent as a Cookie
	 * header on the login requests themselves.
	 */
	private String myCookie = "";
	private String urlPrefix = "";

	
	private static final Logger _logger = LoggerFactory.getLogger(OMSRestTemplate.class);

	
	public void authenticate(AuthInfo authInfo) {
		
		URI entity = authenticateUserWithCAS(authInfo);
		_logger.debug("entity {}", entity);
		String serviceTicket = getServiceTicketForOMS(authInfo, entity);
		_logger.debug("serviceTicket {} ", serviceTicket);
		ResponseEntity<String> response = logInToServer(authInfo, serviceTicket);
		
		
        _logger.debug("login response {}", response);
        storeCookies(response);
        // Set only after all three posts return, so a post that throws leaves the prefix
        // unchanged.
        setUrlPrefix("https://"+authInfo.getServerIP()+":"+authInfo.getServerPort()+"/oms1350");
		
	}
	
	private void storeCookies(ResponseEntity<String> response) {
		String[] cookieParts = null;
		String cookieResponse = null;
		
		if (response.getHeaders() != null) {
		      cookieResponse = response.getHeaders().getFirst( "Set-Cookie" );
		      _logger.debug("cookieResponse {}", cookieResponse);      
		      if(StringUtils.hasText(cookieResponse)) {
		    	  // Keeps only the name=value pair before the first attribute, so "SID=abc;
		    	  // Path=/" gives "SID=abc". Only the first Set-Cookie header is read.
		    	  cookieParts = cookieResponse.split(";");
		    	  setMyCookie(cookieParts[0]);
		      }
		    }
	}

	private ResponseEntity<String> logInToServer(AuthInfo authInfo, String serviceTicket) {
		MultiValueMap<String, String> loginParams = new LinkedMultiValueMap<String, String>();
		loginParams.add("user", authInfo.getServerUser());
		loginParams.add("password", authInfo.getServerPwd());
		loginParams.add("presentation", authInfo.getPresentationIP());
		loginParams.add("ticket", serviceTicket);
		
		String url = "https://"+authInfo.getServerIP()+":"+authInfo.getServerPort()+"/oms1350/data/plat/session/login";
		ResponseEntity<String> response = postForEntity(url, loginParams, String.class);
		
		return response;
	}
	
	private String getServiceTicketForOMS(AuthInfo authInfo, URI entity) {
		String svcUrl = "https://"+authInfo.getServerIP()+":"+authInfo.getServerPort()+"/oms1350";
		MultiValueMap<String, String> serviceParams = new LinkedMultiValueMap<String, String>();
		serviceParams.add("service", svcUrl);
		
		// The response body is returned as the ticket string for the login step.
		String serviceTicket = postForObject(entity, serviceParams, String.class);
		
		return serviceTicket;
		
	}

	private URI authenticateUserWithCAS(AuthInfo authInfo) {
		
		String url = "https://"+authInfo.getServerIP()+":"+authInfo.getServerPort()+"/cas/v1/tickets";
		
			
		MultiValueMap<String, String> casParams = new LinkedMultiValueMap<String, String>();
		casParams.add("username", authInfo.getServerUser());
		casParams.add("password", authInfo.getServerPwd());
		
		// The result is the Location header of the response, used next as the URL for requesting a
		// service ticket; it is null if the header is absent.
		URI entity = postForLocation(url, casParams);
		
		return entity;
		
	}
	
	protected ClientHttpRequest createRequest(URI url, HttpMethod method) throws IOException {
        ClientHttpRequest request = super.createRequest(url, method);
        request.getHeaders().add("Cookie", myCookie);
        return request;
      }

	public String getMyCookie() {
		return myCookie;
	}

	public void setMyCookie(String myCookie) {
		this.myCookie = myCookie;
	}

	public String getUrlPrefix() {
		return urlPrefix;
	}

	public void setUrlPrefix(String urlPrefix) {
		this.urlPrefix = urlPrefix;
	}

}

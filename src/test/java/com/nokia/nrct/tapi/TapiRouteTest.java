/*
 * Base of the route tests: the application listens on a random port with the cache service
 * switched off by a property. Subclasses send raw HTTP requests to it, through request for any
 * method and any status, or through get when the answer must be a 200 with a JSON body.
 */
package com.nokia.nrct.tapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.server.LocalServerPort;

/**
 * Tests of the HTTP routes, on the server started on a free port over the test network.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = "nrct.tapi.cache.service.enable=false")
public abstract class TapiRouteTest extends NfmtNetworkTest {

	@LocalServerPort
	private int port;

	/**
	 * Sends a request with no body and the given method to the loopback address and returns the
	 * response unchecked, so callers can assert error statuses themselves.
	 */
	protected HttpResponse<String> request(String aInMethod, String aInPath) throws Exception {
		HttpRequest lRequest = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + aInPath))
				.method(aInMethod, HttpRequest.BodyPublishers.noBody()).build();
		return HttpClient.newHttpClient().send(lRequest, HttpResponse.BodyHandlers.ofString());
	}

	/**
	 * The JSON answer of a GET that succeeds.
	 */
	protected JsonNode get(String aInPath) throws Exception {
		HttpResponse<String> lResponse = request("GET", aInPath);
		// Passing the body as the assertion message shows the server's error text when the status
		// isn't 200.
		assertEquals(200, lResponse.statusCode(), lResponse.body());
		return new ObjectMapper().readTree(lResponse.body());
	}
}

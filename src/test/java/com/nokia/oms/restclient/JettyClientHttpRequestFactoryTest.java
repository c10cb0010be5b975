/*
 * Checks JettyClientHttpRequestFactory as the request factory of a RestTemplate against an
 * OmsStandInServer over HTTPS. The key store and trust store are written into a temporary
 * directory, and the server and the Jetty client both read them. One server and one client are
 * started once for the whole class and stopped at the end. The tests cover a plain exchange, a 404
 * turned into an exception, and a request that takes longer than the factory's timeout.
 */
package com.nokia.oms.restclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.oms.standin.OmsStandInServer;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

class JettyClientHttpRequestFactoryTest {

	private static OmsStandInServer standIn;
	private static HttpClient httpClient;
	private static String urlPrefix;

	/**
	 * Port 0 lets the server pick a free port, which is read back through getPort; the stores must
	 * exist before the server and the client are set up.
	 */
	@BeforeAll
	static void start(@TempDir Path stores) throws Exception {
		OmsStandInServer.createStores(stores, "changeit");
		standIn = new OmsStandInServer(0, stores, "changeit");
		standIn.start();
		urlPrefix = "https://127.0.0.1:" + standIn.getPort() + "/oms1350";

		SslContextFactory.Client ssl = new SslContextFactory.Client();
		ssl.setKeyStorePath(stores.resolve(OmsStandInServer.KEYSTORE).toString());
		ssl.setKeyStorePassword("changeit");
		ssl.setTrustStorePath(stores.resolve(OmsStandInServer.TRUSTSTORE).toString());
		ssl.setTrustStorePassword("changeit");
		httpClient = new HttpClient(ssl);
		httpClient.start();
	}

	/**
	 * The client is stopped before the server it talks to.
	 */
	@AfterAll
	static void stop() throws Exception {
		httpClient.stop();
		standIn.stop();
	}

	@Test
	void sendsTheRequestAndReadsTheAnswer() {
		RestTemplate restTemplate = new RestTemplate(new JettyClientHttpRequestFactory(httpClient));

		// The answer body must equal the number of CLOG messages the server holds, read after the
		// call, and the last of them must carry the action sent.
		ResponseEntity<String> started = restTemplate.postForEntity(urlPrefix + "/restnbi/clog/startmessage",
				Map.of("action", "test"), String.class);

		assertEquals(HttpStatus.OK, started.getStatusCode());
		assertEquals(MediaType.TEXT_PLAIN, started.getHeaders().getContentType());
		List<OmsStandInServer.ClogMessage> received = standIn.getClogMessages();
		assertEquals("test", received.get(received.size() - 1).body().path("action").asText());
		assertEquals(String.valueOf(received.size()), started.getBody());

		// The unknown request id gets a 404, which RestTemplate throws as HttpClientErrorException
		// with the server's text as the body.
		HttpClientErrorException refused = assertThrows(HttpClientErrorException.class,
				() -> restTemplate.put(urlPrefix + "/restnbi/clog/stopmessage", Map.of("requestId", "unknown")));
		assertEquals(HttpStatus.NOT_FOUND, refused.getStatusCode());
		assertEquals("no open CLOG request unknown", refused.getResponseBodyAsString());
	}

	@Test
	void aRequestLongerThanTheTimeoutFails() {
		JettyClientHttpRequestFactory requestFactory = new JettyClientHttpRequestFactory(httpClient);
		// A timeout of 1 on this factory only; the handshake below still has to answer within it.
		requestFactory.setTimeout(1);
		RestTemplate restTemplate = new RestTemplate(requestFactory);
		// The handshake returns the clientId that the connect needs.
		JsonNode handshake = restTemplate.postForObject(urlPrefix + "/events", List.of(Map.of("channel",
				"/meta/handshake", "version", "1.0", "supportedConnectionTypes", List.of("long-polling"))), JsonNode.class);
		String clientId = handshake.path(0).path("clientId").asText();

		// a connect that does not ask for an immediate answer is held for longer than a second
		assertThrows(ResourceAccessException.class, () -> restTemplate.postForObject(urlPrefix + "/events",
				List.of(Map.of("channel", "/meta/connect", "clientId", clientId, "connectionType", "long-polling")),
				JsonNode.class));
	}
}

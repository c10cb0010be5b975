/*
 * Starts a local OMS server on a free port with newly created key and trust stores, points the
 * client settings at it, and checks the beans that OmsClientConfiguration builds from
 * application.properties against it. The dynamic property suppliers read the static fields that
 * the setup fills, so the server has to be running before the Spring context resolves them. One
 * test sends the start, intermediate and stop clog messages of a sync and checks what the server
 * received. The others check the comet connection events and which servers and host names the two
 * HTTP clients accept.
 */
package com.nokia.nrct.tapi.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.nrct.tapi.common.service.TapiClogService;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.SecretVaultConfiguration;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.comet.IClientStateHandler;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms.standin.OmsStandInServer;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The OMS client as the program joins it (settings of application.properties), against the OMS stand-in.
 */
@SpringJUnitConfig(classes = { OmsClientConfiguration.class, SecretVaultConfiguration.class,
		OmsClientConfigurationTest.RecordingStateHandler.class })
@TestPropertySource(locations = "classpath:application.properties")
@DirtiesContext
class OmsClientConfigurationTest {

	private static OmsStandInServer standIn;
	private static Path stores;

	@BeforeAll
	static void startStandIn(@TempDir Path storeDir) throws Exception {
		// The stores are written before the server is built from them; port 0 lets the server take
		// a free port, which getPort reports afterwards.
		OmsStandInServer.createStores(storeDir, "changeit");
		standIn = new OmsStandInServer(0, storeDir, "changeit");
		standIn.start();
		// Kept static so the dynamic property suppliers can resolve the store file paths inside
		// this directory.
		stores = storeDir;
	}

	@AfterAll
	static void stopStandIn() {
		standIn.stop();
	}

	@DynamicPropertySource
	static void omsSettings(DynamicPropertyRegistry registry) {
		// Each value is a supplier, so it is read from the running server when Spring resolves the
		// property, not when it is registered.
		registry.add("nfmt-server-port", () -> standIn.getPort());
		registry.add("nrct-keystore", () -> stores.resolve(OmsStandInServer.KEYSTORE).toString());
		registry.add("nrct-truststore", () -> stores.resolve(OmsStandInServer.TRUSTSTORE).toString());
	}

	// Records each callback as its kind followed by the URL. It is listed among the context
	// classes so it can be autowired below, and the list is copy-on-write because the test reads
	// it while callbacks may arrive on other threads.
	static class RecordingStateHandler implements IClientStateHandler {
		final List<String> events = new CopyOnWriteArrayList<>();

		@Override
		public void connectionFailed(String aInURL) {
			events.add("failed " + aInURL);
		}

		@Override
		public void connectionReady(String aInURL) {
			events.add("ready " + aInURL);
		}

		@Override
		public void connectionClosed(String aInURL) {
			events.add("closed " + aInURL);
		}
	}

	@Autowired
	private ClogRestService clogRestService;

	@Autowired
	private StatefulRestTemplate omsRestTemplate;

	@Autowired
	private RecordingStateHandler stateHandler;

	@Test
	void clogMessagesOfTheSyncReachOmsUnderOneRequestId() {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", TapiClogService.SYNC_REQUEST_URI);
		request.setRemoteUser("operator1");
		// The message runs past 600 characters. The intermediate message must keep all of it in
		// messages, while messageTag holds only the text before the semicolon.
		String failure = "Sync failed for device 1; " + "x".repeat(600);

		NbiClogMessageWrapper start = TapiClogService.submitStartClogRequest(request, "{}", RequestMethod.POST,
				TapiClogService.CONTEXT, TapiClogService.TAPI_FULL_SYNC);
		clogRestService.postStartOpMessage(start);
		// The id is read only after the start message is posted. The intermediate and stop
		// messages are built with it, and both must carry the same id.
		String requestId = start.getRequestId();
		assertNotNull(requestId);
		clogRestService.postIntermediateOpMessage(
				TapiClogService.submitIntermediateClogRequest("session1", requestId, failure));
		clogRestService.postStopOpMessage(
				TapiClogService.submitStopClogRequest("session1", requestId, RequestStatus.Failure));

		// Comparing the kinds in sequence also checks that the three posts arrived in call order.
		List<OmsStandInServer.ClogMessage> received = standIn.getClogMessages();
		assertEquals(List.of("startmessage", "intermediatemessage", "stopmessage"),
				received.stream().map(OmsStandInServer.ClogMessage::kind).toList());
		JsonNode startBody = received.get(0).body();
		assertEquals(TapiClogService.TAPI_FULL_SYNC, startBody.path("action").asText());
		assertEquals("context", startBody.path("targetObjects").path(0).asText());
		assertEquals("POST", startBody.path("execInfo").path("method").asText());
		assertEquals(TapiClogService.SYNC_REQUEST_URI, startBody.path("execInfo").path("uri").asText());
		assertEquals("{}", startBody.path("execInfo").path("body").asText());
		assertEquals("CLI", startBody.path("clogInfo").path("application").asText());
		assertEquals("operator1", startBody.path("clogInfo").path("operator").asText());
		// The mock request reports localhost as its remote host by default, and that is the value
		// the start message carries.
		assertEquals("localhost", startBody.path("clogInfo").path("clientAddress").asText());

		JsonNode intermediate = received.get(1).body();
		assertEquals(requestId, intermediate.path("requestId").asText());
		assertEquals("Error", intermediate.path("messageType").asText());
		assertEquals("Sync failed for device 1", intermediate.path("messageTag").asText());
		assertEquals(failure, intermediate.path("messages").path(0).asText());

		JsonNode stop = received.get(2).body();
		assertEquals(requestId, stop.path("requestId").asText());
		assertEquals("session1", stop.path("sessionId").asText());
		assertEquals("Failure", stop.path("status").asText());
	}

	@Test
	@DirtiesContext(methodMode = DirtiesContext.MethodMode.AFTER_METHOD)
	void cometConnectionIsReportedReadyAndThenClosed() throws InterruptedException {
		String urlPrefix = "https://127.0.0.1:" + standIn.getPort() + "/oms1350";
		assertEquals(urlPrefix, omsRestTemplate.getUrlPrefix());
		// Polls up to 200 times at 100 ms, about 20 seconds, and stops as soon as the ready event
		// for the prefix appears. The assertion message prints the recorded events if the
		// connection never comes up.
		for (int i = 0; i < 200 && !stateHandler.events.contains("ready " + urlPrefix); i++) {
			Thread.sleep(100);
		}
		assertTrue(omsRestTemplate.isCometClientConnected(), stateHandler.events.toString());

		omsRestTemplate.stop();

		List<String> events = stateHandler.events;
		// Ready is reported for the prefix, but closed is reported for the prefix plus /events. A
		// missing closed event gives an index of -1, which fails the comparison.
		assertTrue(events.indexOf("ready " + urlPrefix) < events.indexOf("closed " + urlPrefix + "/events"),
				events.toString());
	}

	@Test
	@DirtiesContext(methodMode = DirtiesContext.MethodMode.AFTER_METHOD)
	void clientsTrustOnlyTheConfiguredServerUnderTheNameInItsCertificate(@TempDir Path otherStores) throws Exception {
		HostnameVerifier verifier = omsRestTemplate.getOkHttpClient().hostnameVerifier();
		try (SSLSocket socket = (SSLSocket) omsRestTemplate.getOkHttpClient().sslSocketFactory()
				.createSocket("127.0.0.1", standIn.getPort())) {
			socket.startHandshake();
			assertTrue(verifier.verify("127.0.0.1", socket.getSession()));
			assertFalse(verifier.verify("nfmt.example", socket.getSession()));
		}

		// the Jetty client of username/password sessions: a server whose certificate is not in the trust store
		OmsStandInServer.createStores(otherStores, "changeit");
		OmsStandInServer other = new OmsStandInServer(0, otherStores, "changeit");
		other.start();
		try {
			// Rebuilds the HTTP client from the configured stores. The second server's certificate
			// comes from its own new stores and is not trusted, so the GET to it fails, while the
			// GET to the configured server succeeds.
			omsRestTemplate.initializeHttpClient();
			assertNotNull(omsRestTemplate.getHttpClient().GET("https://127.0.0.1:" + standIn.getPort() + "/oms1350/events"));
			assertThrows(ExecutionException.class,
					() -> omsRestTemplate.getHttpClient().GET("https://127.0.0.1:" + other.getPort() + "/oms1350/events"));
		} finally {
			other.stop();
		}
	}
}

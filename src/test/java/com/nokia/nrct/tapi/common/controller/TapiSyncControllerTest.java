/*
 * Runs the full sync through its POST route while OmsStandInServer records the CLOG messages that
 * the application sends. The dynamic properties are lambdas, so they are read when the context
 * resolves them, after startStandIn has set standIn and stores. DirtiesContext drops the context
 * afterwards, so no other test class reuses one wired to this server. Each test counts the
 * messages before its request and keeps only those added during it.
 */
package com.nokia.nrct.tapi.common.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.nrct.tapi.TapiRouteTest;
import com.nokia.nrct.tapi.common.service.TapiClogService;
import com.nokia.oms.standin.OmsStandInServer;

import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The full sync route on the test network, with its CLOG messages sent to the OMS stand-in.
 */
@DirtiesContext
class TapiSyncControllerTest extends TapiRouteTest {

	private static OmsStandInServer standIn;
	private static Path stores;

	@BeforeAll
	static void startStandIn(@TempDir Path aInStoreDir) throws Exception {
		// The same directory and password go to createStores and to the server, and the stores'
		// paths become the application's key and trust store settings below.
		OmsStandInServer.createStores(aInStoreDir, "changeit");
		// Port 0 asks for a free port; getPort then supplies the port taken to the
		// nfmt-server-port property.
		standIn = new OmsStandInServer(0, aInStoreDir, "changeit");
		standIn.start();
		stores = aInStoreDir;
	}

	@AfterAll
	static void stopStandIn() {
		standIn.stop();
	}

	@DynamicPropertySource
	static void omsSettings(DynamicPropertyRegistry aInRegistry) {
		aInRegistry.add("nfmt-server-port", () -> standIn.getPort());
		aInRegistry.add("nrct-keystore", () -> stores.resolve(OmsStandInServer.KEYSTORE).toString());
		aInRegistry.add("nrct-truststore", () -> stores.resolve(OmsStandInServer.TRUSTSTORE).toString());
	}

	private int count(String aInTable) {
		// The table name is joined into the SQL text, so callers pass only the fixed table names
		// of these tests.
		return jdbcTemplate.queryForObject("select count(*) from " + aInTable, Integer.class);
	}

	/**
	 * Posts the sync and returns the CLOG messages that OMS received meanwhile.
	 */
	private List<OmsStandInServer.ClogMessage> sync(int aInStatus) throws Exception {
		// Taking the size before the request leaves out messages from earlier tests; with 2
		// messages before and 4 after, the sublist holds indexes 2 and 3.
		int lBefore = standIn.getClogMessages().size();
		HttpResponse<String> lResponse = request("POST", TapiClogService.SYNC_REQUEST_URI);
		assertEquals(aInStatus, lResponse.statusCode(), lResponse.body());
		List<OmsStandInServer.ClogMessage> lMessages = standIn.getClogMessages();
		return lMessages.subList(lBefore, lMessages.size());
	}

	@Test
	void fullSyncMapsTheNetworkBetweenItsClogStartAndStop() throws Exception {
		List<OmsStandInServer.ClogMessage> lMessages = sync(200);

		// Once the full sync has run, the test network gives two device rows, four service
		// interface point rows and one span row.
		assertEquals(2, count("TAPI_DEVICE_UUID_FDN_MAPPER"));
		assertEquals(4, count("TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER"));
		assertEquals(1, count("TAPI_OMS_SPAN"));
		// A successful sync sends no intermediate message between start and stop.
		assertEquals(List.of("startmessage", "stopmessage"), lMessages.stream().map(OmsStandInServer.ClogMessage::kind).toList());
		JsonNode lStart = lMessages.get(0).body();
		assertEquals(TapiClogService.TAPI_FULL_SYNC, lStart.path("action").asText());
		assertEquals(TapiClogService.CONTEXT, lStart.path("targetObjects").path(0).asText());
		assertEquals("POST", lStart.path("execInfo").path("method").asText());
		assertEquals(TapiClogService.SYNC_REQUEST_URI, lStart.path("execInfo").path("uri").asText());
		JsonNode lStop = lMessages.get(1).body();
		assertEquals("Success", lStop.path("status").asText());
		assertEquals(false, lStop.path("requestId").asText().isEmpty());
	}

	@Test
	void failedSyncAnswers500AndStopsItsClogRequestWithFailure() throws Exception {
		// a card whose name is longer than the equipment mapper's name column: the equipment sync can't map it
		jdbcTemplate.update("insert into SNA_EQUIPMENT (EQUIPID, NEID, PARENTID, EQUIPTYPE, DISPLAYNAME, CPKTYPE) "
				+ "values (1203, 102, 1201, 4, ?, '11DPM12')", "11DPM12-1-3-" + "X".repeat(120));

		// The failed equipment mapping reaches the route as a 500 answer, and the CLOG request is
		// still closed with a stop message that carries Failure.
		List<OmsStandInServer.ClogMessage> lMessages = sync(500);

		assertEquals(List.of("startmessage", "stopmessage"), lMessages.stream().map(OmsStandInServer.ClogMessage::kind).toList());
		assertEquals("Failure", lMessages.get(1).body().path("status").asText());
	}
}

/*
 * Checks the context and service interface point routes against the mapper rows that the SIP sync
 * writes. Before each test the whole-network SIP sync runs and sips is read again from the mapper
 * table, so every expectation compares a JSON answer with the uuids just stored. The static
 * helpers turn JSON name lists, uuid lists and field lists into plain collections that
 * assertEquals can compare.
 */
package com.nokia.nrct.tapi.common.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.nrct.tapi.TapiRouteTest;
import com.nokia.nrct.tapi.common.service.TapiSyncForServiceInterfacePointService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The routes of the T-API context and its service interface points, on the test network after the SIP sync.
 */
class TapiCommonControllerTest extends TapiRouteTest {

	private static final String CONTEXT = "/restconf/data/tapi-common:context";

	@Autowired
	private TapiSyncForServiceInterfacePointService tapiSyncForServiceInterfacePointService;

	private Map<String, String> sips;

	@BeforeEach
	void sync() {
		// A null argument syncs the whole network; TapiSyncForServiceInterfacePointServiceTest
		// passes "101" instead to sync a single network element.
		tapiSyncForServiceInterfacePointService.startServiceInterfacePointSync(null);
		sips = column("TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER", "uuid");
	}

	private static Map<String, String> names(JsonNode aInObject) {
		Map<String, String> lNames = new HashMap<>();
		// path gives a missing node rather than null, so an object with no name list yields an
		// empty map; a repeated value-name keeps its last value.
		aInObject.path("name").forEach(n -> lNames.put(n.path("value-name").asText(), n.path("value").asText()));
		return lNames;
	}

	private static Set<String> uuids(JsonNode aInList) {
		// Collected as a set, so the comparison ignores order and duplicates.
		return StreamSupport.stream(aInList.spliterator(), false).map(n -> n.path("uuid").asText()).collect(Collectors.toSet());
	}

	private static List<String> fieldNames(JsonNode aInObject) {
		List<String> lNames = new ArrayList<>();
		// Keeps the field order of the JSON, which lets depthAndFieldsNarrowTheContext assert uuid
		// before name.
		aInObject.fieldNames().forEachRemaining(lNames::add);
		return lNames;
	}

	@Test
	void contextHoldsItsServiceInterfacePoints() throws Exception {
		JsonNode lContext = get(CONTEXT);

		assertFalse(lContext.path("uuid").asText().isEmpty());
		assertEquals(Map.of("CONTEXT_NAME", "WSRC", "VENDOR_NAME", "Nokia"), names(lContext));
		assertEquals(Set.copyOf(sips.values()), uuids(lContext.path("service-interface-point")));
		// Picks the entry whose uuid the mapper gave tp 3101, and throws NoSuchElementException if
		// no entry matches.
		JsonNode lSip = StreamSupport.stream(lContext.path("service-interface-point").spliterator(), false)
				.filter(s -> sips.get("3101").equals(s.path("uuid").asText())).findFirst().orElseThrow();
		assertEquals("NE-A:20AN80-1-2-17", names(lSip).get("SIP_NAME"));
	}

	@Test
	void depthAndFieldsNarrowTheContext() throws Exception {
		// At depth 1 only uuid and name remain, in that order, and the service-interface-point
		// list is left out.
		JsonNode lContext = get(CONTEXT + "?depth=1");
		assertEquals(List.of("uuid", "name"), fieldNames(lContext));

		// The fields filter keeps only the point list, and only the uuid inside each point.
		lContext = get(CONTEXT + "?fields=service-interface-point(uuid)");
		assertEquals(List.of("service-interface-point"), fieldNames(lContext));
		assertEquals(Set.copyOf(sips.values()), uuids(lContext.path("service-interface-point")));
		lContext.path("service-interface-point").forEach(s -> assertEquals(List.of("uuid"), fieldNames(s)));
	}

	@Test
	void serviceInterfacePointListHoldsTheMappedUuids() throws Exception {
		JsonNode lSips = get(CONTEXT + "/service-interface-point");

		assertTrue(lSips.isArray());
		assertEquals(Set.copyOf(sips.values()), uuids(lSips));
	}

	@Test
	void serviceInterfacePointAnswersByUuidPerDepth() throws Exception {
		JsonNode lSip = get(CONTEXT + "/service-interface-point=" + sips.get("3201"));

		assertEquals(sips.get("3201"), lSip.path("uuid").asText());
		assertEquals("NE-B:11DPM12-1-3-C1", names(lSip).get("SIP_NAME"));
		assertEquals("DSR", lSip.path("layer-protocol-name").asText());
		// A missing node also has size 0, so at depth 1 this passes whether the name list is
		// absent or empty.
		assertEquals(0, get(CONTEXT + "/service-interface-point=" + sips.get("3201") + "?depth=1").path("name").size());
	}
}

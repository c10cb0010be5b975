/*
 * Reads the OMS span resource over HTTP, through get from TapiRouteTest, after the OMS span sync
 * has run; both the list and the by-UUID answer must describe span 501.
 */
package com.nokia.nrct.tapi.oms.span.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.nrct.tapi.TapiRouteTest;
import com.nokia.nrct.tapi.oms.span.service.I_TapiOmsSpanService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The routes of the OMS spans, on the test network after the OMS span sync.
 */
class TapiOmsSpanControllerTest extends TapiRouteTest {

	private static final String OMS_SPAN = "/restconf/data/tapi-common:context/tapi-oms-span";

	@Autowired
	private I_TapiOmsSpanService tapiOmsSpanService;

	private String spanUuid;

	/**
	 * The UUID of span 501 exists only once the sync has run, so it is read after the sync.
	 */
	@BeforeEach
	void sync() {
		tapiOmsSpanService.tapiSyncForOmsSpan();
		spanUuid = column("TAPI_OMS_SPAN", "uuid").get("501");
	}

	/**
	 * path returns a missing node instead of null, so an absent field fails the assertion with an
	 * empty text rather than throwing a NullPointerException.
	 */
	private void assertSpan(JsonNode aInSpan) {
		assertEquals(spanUuid, aInSpan.path("uuid").asText());
		assertEquals("NE-A/NE-B", aInSpan.path("name").asText());
		assertEquals("6e0c2a3b-1d4f-4a8e-9b7c-000000007001", aInSpan.path("connection").path(0).asText());
	}

	@Test
	void omsSpansListTheMappedSpan() throws Exception {
		JsonNode lSpans = get(OMS_SPAN).path("tapi-oms-span");

		assertEquals(1, lSpans.size());
		assertSpan(lSpans.get(0));
	}

	@Test
	void omsSpanAnswersByUuid() throws Exception {
		// Appending "=" and the UUID to the path returns the span itself, with no list around it.
		assertSpan(get(OMS_SPAN + "=" + spanUuid));
	}
}

/*
 * Checks the OMS span sync and the spans read back from its rows. The sync maps NFM rows to
 * TAPI_OMS_SPAN rows, keeps a span's UUID across syncs, and drops spans that are no longer in the
 * network table. A failed sync appends its message to the stored syncErrorReason. The read tests
 * fetch all spans or one span by UUID and check its name, state, endpoints and connection.
 */
package com.nokia.nrct.tapi.oms.span.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.nokia.nrct.tapi.NfmtNetworkTest;
import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;
import com.nokia.nrct.tapi.model.model.TapiOmsSpan;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The OMS span sync and the OMS spans that its rows imply.
 */
class TapiOmsSpanServiceTest extends NfmtNetworkTest {

	private static final String OMS_SPAN = "TAPI_OMS_SPAN";

	@Autowired
	private I_TapiOmsSpanService tapiOmsSpanService;

	/**
	 * The endpoints are turned into a map by value name; toMap throws if a name repeats.
	 */
	private static void assertSpanNeAToNeB(TapiOmsSpan aInSpan) {
		assertEquals("NE-A/NE-B", aInSpan.getName());
		assertEquals("ENABLED", aInSpan.getOperationalState().name());
		assertEquals(List.of("6e0c2a3b-1d4f-4a8e-9b7c-000000007001"), aInSpan.getConnection());
		assertEquals(Map.of("a1-port", "NE-A:AHPHG-1-8-LINE", "z1-port", "NE-B:AHPHG-1-8-LINE"), aInSpan.getEndpoint().stream()
				.collect(Collectors.toMap(TapiCommonNameAndValue::getValueName, TapiCommonNameAndValue::getValue)));
	}

	@Test
	void syncMapsTheSpanAndKeepsItsUuid() {
		// Syncs twice; span 501 must keep the UUID from the first sync.
		tapiOmsSpanService.tapiSyncForOmsSpan();
		Map<String, String> lSpans = column(OMS_SPAN, "uuid");
		tapiOmsSpanService.tapiSyncForOmsSpan();

		assertEquals(Set.of("501"), lSpans.keySet());
		assertEquals(lSpans, column(OMS_SPAN, "uuid"));
	}

	@Test
	void spanGoneFromNfmtIsRemovedAndANewOneAdded() {
		tapiOmsSpanService.tapiSyncForOmsSpan();

		// Span 501 is replaced by 502 between the syncs; only 502 stays mapped.
		jdbcTemplate.update("delete from OMS_SPAN where spanid = 501");
		jdbcTemplate.update("insert into OMS_SPAN (spanid, spanname, operationalstate, fromnode, tonode, fromport1, toport1)"
				+ " values (502, 'NE-B/NE-A', 1, 1002, 1001, 3209, 3109)");
		tapiOmsSpanService.tapiSyncForOmsSpan();

		assertEquals(Set.of("502"), column(OMS_SPAN, "uuid").keySet());
	}

	@Test
	void failedSyncAddsItsErrorToTheSyncErrorReason() {
		// An earlier error reason is already stored.
		jdbcTemplate.update("insert into TAPI_PARAMETER (parameter_name, parameter_value) values ('syncErrorReason', 'earlier error')");
		// a span without id can't be mapped
		jdbcTemplate.update("insert into OMS_SPAN (spanid, spanname) values (null, 'no id')");

		tapiOmsSpanService.tapiSyncForOmsSpan();

		// The new message is appended to the old text after "\r\n ", not put in its place.
		assertEquals("earlier error\r\n ERROR: Unable to sync OMS Span.",
				jdbcTemplate.queryForObject("select parameter_value from TAPI_PARAMETER where parameter_name = 'syncErrorReason'", String.class));
	}

	@Test
	void spanDetailsHoldTheSpanWithItsEndpointsAndConnections() {
		tapiOmsSpanService.tapiSyncForOmsSpan();

		List<TapiOmsSpan> lSpans = tapiOmsSpanService.getOmsSpanDetails().getTapiOmsSpan();

		assertEquals(1, lSpans.size());
		assertEquals(column(OMS_SPAN, "uuid").get("501"), lSpans.get(0).getUuid());
		assertSpanNeAToNeB(lSpans.get(0));
	}

	@Test
	void spanByUuidHasItsEndpointsAndConnections() {
		tapiOmsSpanService.tapiSyncForOmsSpan();

		assertSpanNeAToNeB(tapiOmsSpanService.getOmsSpanById(column(OMS_SPAN, "uuid").get("501")));
		// A random UUID matches no mapped span, so InvalidUuidException is thrown.
		assertThrows(InvalidUuidException.class, () -> tapiOmsSpanService.getOmsSpanById(UUID.randomUUID().toString()));
	}
}

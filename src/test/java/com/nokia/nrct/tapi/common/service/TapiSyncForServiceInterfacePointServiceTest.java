/*
 * Drives the SIP sync over the test network and reads the mapper table after each run. Between two
 * syncs the tests change TP or CEP_ELIGIBLE_PORTS rows to show what a resync does when a rate is
 * gained, a tp id changes, ports are removed or taken out of service, or the sync is limited to
 * one network element.
 */
package com.nokia.nrct.tapi.common.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.nokia.nrct.tapi.NfmtNetworkTest;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The SIP sync: the client ports of NFM-T that can carry a service become service interface point mapper rows.
 */
class TapiSyncForServiceInterfacePointServiceTest extends NfmtNetworkTest {

	private static final String SIP = "TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER";

	@Autowired
	private TapiSyncForServiceInterfacePointService tapiSyncForServiceInterfacePointService;

	private void sync() {
		tapiSyncForServiceInterfacePointService.startServiceInterfacePointSync(null);
	}

	@Test
	void fullSyncMapsTheClientPortsWithTheirRates() {
		sync();

		// no line port; of the 20AN80's two rates each port keeps the one that TpEligiblePortPredicates allows on it
		assertEquals(Map.of("3101", "sipn101:DSR:shelf-1:slot-2:card:port-17", "3102", "sipn101:DSR:shelf-1:slot-2:card:port-1",
				"3201", "sipn102:DSR:shelf-1:slot-3:card:port-C1", "3202", "sipn102:DSR:shelf-1:slot-3:card:port-C2"), column(SIP, "fdn"));
		assertEquals(Map.of("3101", "10GbE", "3102", "1GbE", "3201", "10GbE", "3202", "10GbE"), column(SIP, "layerProtocolQualifier"));
		assertEquals(Map.of("3101", "3101", "3102", "3102", "3201", "3201", "3202", "3202"), column(SIP, "uuidIdentifier"));
	}

	@Test
	void resyncUpdatesChangedRatesAndKeepsTheUuids() {
		sync();
		Map<String, String> lUuids = column(SIP, "uuid");

		// A new eligibility row lets the 11DPM12 card's ports also carry FlexClientRate, so the
		// resync adds that rate to 3201 while the 20AN80 port 3102 keeps 1GbE.
		jdbcTemplate.update("insert into CEP_ELIGIBLE_PORTS (cardtype, condition, ptperate, inputconnerate, inputconnrate, ctprate, ifctps)"
				+ " values ('11DPM12', 'Path', '10GbE', 'FlexClientRate', 9999, 9999, 0)");
		sync();

		assertEquals(lUuids, column(SIP, "uuid"));
		Map<String, String> lRates = column(SIP, "layerProtocolQualifier");
		// The stored rates are joined by commas and compared as a set, so their order doesn't
		// matter.
		assertEquals(Set.of("10GbE", "FlexClientRate"), Set.of(lRates.get("3201").split(",")));
		assertEquals("1GbE", lRates.get("3102"));
	}

	@Test
	void portRecreatedUnderANewTpidKeepsItsServiceInterfacePoint() {
		sync();
		String lUuid = column(SIP, "uuid").get("3201");

		jdbcTemplate.update("update TP set tpid = 3203 where tpid = 3201");
		sync();

		// The point keeps its uuid under the new tp id 3203, and its uuidIdentifier follows the
		// new id.
		assertEquals(lUuid, column(SIP, "uuid").get("3203"));
		assertEquals("3203", column(SIP, "uuidIdentifier").get("3203"));
	}

	@Test
	void portsGoneOrOutOfServiceLoseTheirServiceInterfacePoints() {
		sync();
		Map<String, String> lUuids = column(SIP, "uuid");

		jdbcTemplate.update("delete from TP where tpid = 3102");
		// 3102 is deleted and 3201 gets tpstate 2; the resync removes both points and leaves the
		// other two with their old uuids.
		jdbcTemplate.update("update TP set tpstate = 2 where tpid = 3201");
		sync();

		lUuids.keySet().removeAll(Set.of("3102", "3201"));
		assertEquals(lUuids, column(SIP, "uuid"));
	}

	@Test
	void syncOfOneNetworkElementLeavesTheOthers() {
		sync();

		jdbcTemplate.update("delete from TP where tpid in (3102, 3201)");
		// "101" limits the sync to NE-A, so the deleted 3102 loses its point, while 3201 on the
		// other element keeps its point although its TP row was deleted too.
		tapiSyncForServiceInterfacePointService.startServiceInterfacePointSync("101");

		assertEquals(Set.of("3101", "3201", "3202"), column(SIP, "uuid").keySet());
	}
}

/*
 * Calls I_TapiCommonService directly, without HTTP, after the whole-network SIP sync has filled
 * the service interface point mapper. Each test reads the uuids that the sync stored and checks
 * the objects the service builds from them: the reference list, the details of the point for tp
 * 3101, the context narrowed to two requested points, the context reference, and the rejection of
 * bad uuids.
 */
package com.nokia.nrct.tapi.common.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.nokia.nrct.tapi.NfmtNetworkTest;
import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.model.model.TapiCommonContext;
import com.nokia.nrct.tapi.model.model.TapiCommonContextServiceInterfacePoint;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The TAPI context and its service interface points as the SIP sync maps the test network.
 */
class TapiCommonServiceTest extends NfmtNetworkTest {

	private static final TapiObjectDepthEnumType DEPTH = TapiObjectDepthEnumType.DEPTH_DEFAULT;

	@Autowired
	private TapiSyncForServiceInterfacePointService tapiSyncForServiceInterfacePointService;

	@Autowired
	private I_TapiCommonService tapiCommonService;

	private Map<String, String> sips;

	@BeforeEach
	void sync() {
		tapiSyncForServiceInterfacePointService.startServiceInterfacePointSync(null);
		sips = column("TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER", "uuid");
	}

	private static Map<String, String> names(List<TapiCommonNameAndValue> aInNames) {
		// toMap throws IllegalStateException on a repeated value name, so each use also asserts
		// that the names are unique.
		return aInNames.stream().collect(Collectors.toMap(TapiCommonNameAndValue::getValueName, TapiCommonNameAndValue::getValue));
	}

	@Test
	void serviceInterfacePointRefsAreTheMappedOnes() {
		assertEquals(Set.copyOf(sips.values()), tapiCommonService.getServiceInterfacePointsRefList().stream()
				.map(TapiCommonContextServiceInterfacePoint::getUuid).collect(Collectors.toSet()));
	}

	@Test
	void serviceInterfacePointDetailDescribesItsPort() {
		// SIP_NAME and INVENTORY_ID both place tp 3101 as port 17 of the 20AN80 card in slot 2 of
		// NE-A.
		TapiCommonContextServiceInterfacePoint lSip = tapiCommonService.getTapiCommonServiceInterfacePointDetail(sips.get("3101"), DEPTH);

		assertEquals(Map.of("SIP_NAME", "NE-A:20AN80-1-2-17", "SIGNAL_TYPE", "10GbE", "INVENTORY_ID", "/ne=NE-A/r=0/sh=1/s_sh=0/sl=2/s_sl=0/p=17"),
				names(lSip.getName()));
		assertEquals("DSR", lSip.getLayerProtocolName().name());
		// The mapper stores the rate 10GbE for this point, and the service returns it as the
		// qualifier DIGITAL_SIGNAL_TYPE_10_GigE_LAN.
		assertEquals(List.of("DIGITAL_SIGNAL_TYPE_10_GigE_LAN"), lSip.getSupportedLayerProtocolQualifier());
		// administrative state IS-NR (TPPARAMETERS 426)
		assertEquals("UNLOCKED", lSip.getAdministrativeState().name());
		assertEquals("ENABLED", lSip.getOperationalState().name());
		assertEquals("BIDIRECTIONAL", lSip.getDirection().name());
	}

	@Test
	void contextDetailHoldsTheRequestedServiceInterfacePoints() {
		// Only points 3102 and 3202 are requested, so the map built from the answer must hold
		// exactly those two uuids; toMap would also throw if a uuid came back twice.
		TapiCommonContext lContext = tapiCommonService.getTapiCommonTapiContextDetail(DEPTH, List.of(sips.get("3102"), sips.get("3202")));

		Map<String, String> lSipNames = lContext.getServiceInterfacePoint().stream()
				.collect(Collectors.toMap(TapiCommonContextServiceInterfacePoint::getUuid, s -> names(s.getName()).get("SIP_NAME")));
		assertEquals(Map.of(sips.get("3102"), "NE-A:20AN80-1-2-1", sips.get("3202"), "NE-B:11DPM12-1-3-C2"), lSipNames);
	}

	@Test
	void contextRefKeepsItsUuid() {
		TapiCommonContext lContext = tapiCommonService.getTapiCommonTapiContextRef();

		// A second call returns the same uuid, so the context keeps its identity from call to
		// call.
		assertEquals(lContext.getUuid(), tapiCommonService.getTapiCommonTapiContextRef().getUuid());
		assertEquals(Map.of("CONTEXT_NAME", "WSRC", "VENDOR_NAME", "Nokia"), names(lContext.getName()));
	}

	@Test
	void unknownOrMalformedServiceInterfacePointUuidIsRejected() {
		// A well-formed uuid that no mapper row holds gives InvalidUuidException, and text that
		// isn't a uuid gives IllegalArgumentException; over HTTP, ControllerExceptionHandlerTest
		// sees these as 404 and 500.
		assertThrows(InvalidUuidException.class,
				() -> tapiCommonService.getTapiCommonServiceInterfacePointDetail(UUID.randomUUID().toString(), DEPTH));
		assertThrows(IllegalArgumentException.class, () -> tapiCommonService.getTapiCommonServiceInterfacePointDetail("sip-17", DEPTH));
	}
}

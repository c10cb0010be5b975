/*
 * Sends failing GET requests through the routes and checks the status and that the answer's JSON
 * message field contains an expected part. Unknown uuids answer 404, bad depth or fields
 * parameters answer 400, and other failures, the scalability water mark among them, answer 500.
 */
package com.nokia.nrct.tapi.common.userexceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.tapi.TapiRouteTest;
import com.nokia.nrct.tapi.common.utils.DefaultProp;
import com.nokia.nrct.tapi.common.uuid.utils.TapiContextApiScalabilityControl;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The HTTP statuses that ControllerExceptionHandler gives the errors that the routes reach.
 */
class ControllerExceptionHandlerTest extends TapiRouteTest {

	private static final String CONTEXT = "/restconf/data/tapi-common:context";
	private static final String DEVICE = CONTEXT + "/tapi-equipment:physical-context/device=";
	/**
	 * A well-formed uuid that no mapper holds, used for every kind of object.
	 */
	private static final String UNKNOWN = "0f1e2d3c-4b5a-4968-8776-a5b4c3d2e1f0";

	@Autowired
	private TapiContextApiScalabilityControl scalabilityControl;

	private void assertStatus(int aInStatus, String aInMessagePart, String aInPath) throws Exception {
		HttpResponse<String> lResponse = request("GET", aInPath);
		assertEquals(aInStatus, lResponse.statusCode(), aInPath + ": " + lResponse.body());
		// readTree throws if the body isn't JSON; a missing message field gives an empty string,
		// which contains only an empty part.
		String lMessage = new ObjectMapper().readTree(lResponse.body()).path("message").asText();
		assertTrue(lMessage.contains(aInMessagePart), lMessage);
	}

	@Test
	void unknownUuidsAnswer404() throws Exception {
		assertStatus(404, UNKNOWN, CONTEXT + "/service-interface-point=" + UNKNOWN);
		assertStatus(404, UNKNOWN, DEVICE + UNKNOWN);
		assertStatus(404, UNKNOWN, DEVICE + UNKNOWN + "/equipment=" + UNKNOWN);
		assertStatus(404, UNKNOWN, DEVICE + UNKNOWN + "/access-port=" + UNKNOWN);
		assertStatus(404, UNKNOWN, CONTEXT + "/tapi-oms-span=" + UNKNOWN);
	}

	@Test
	void badDepthOrFieldsAnswer400() throws Exception {
		assertStatus(400, "Invalid depth parameter (0)", CONTEXT + "?depth=0");
		assertStatus(400, "Invalid depth parameter (deep)", DEVICE + UNKNOWN + "?depth=deep");
		assertStatus(400, "missing a closing parenthesis", CONTEXT + "/tapi-equipment:physical-context?fields=device(uuid");
		assertStatus(400, "missing field name", CONTEXT + "?fields=name;");
	}

	@Test
	void contextAboveTheScalabilityWaterMarkAnswers500UnlessItsFieldsNameOneSubContext() throws Exception {
		// A water mark of 0 puts any whole context above it; the finally block restores the
		// default from DefaultProp so later tests in the shared context see the usual limit.
		scalabilityControl.setScalabilityWaterMark(0);
		try {
			assertStatus(500, "scalability control water mark", CONTEXT);
			// Naming one sub-context in fields keeps the request clear of the water mark, so it
			// still gets 200.
			assertEquals(200, request("GET", CONTEXT + "?fields=service-interface-point").statusCode());
		} finally {
			scalabilityControl.setScalabilityWaterMark(
					Integer.parseInt(DefaultProp.map.get("NRCT_TAPI_CONTEXT_SCALABILITY_CONTROL_WATERMARK")));
		}
	}

	@Test
	void otherErrorsAnswer500() throws Exception {
		// A malformed uuid isn't treated as an unknown one: it answers 500, not 404.
		assertStatus(500, "Illegal ServiceInterfacePoint UUID", CONTEXT + "/service-interface-point=not-a-uuid");
	}
}

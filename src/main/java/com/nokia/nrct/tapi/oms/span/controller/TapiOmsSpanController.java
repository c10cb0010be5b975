/*
 * Serves OMS spans over two GET routes, one for the whole list and one for a single span by uuid,
 * and passes each call straight to the injected span service, returning its result as the response
 * body. The controller is created only when the tapiVersion property equals "Tapi213"; when the
 * property is missing, neither route exists.
 */
package com.nokia.nrct.tapi.oms.span.controller;

import com.nokia.nrct.tapi.model.model.TapiOmsSpan;
import com.nokia.nrct.tapi.model.model.TapiOmsSpanContext;
import com.nokia.nrct.tapi.oms.span.service.I_TapiOmsSpanService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

/**
 * RESTCONF routes of the OMS spans of the T-API context.
 */
@RestController
@ConditionalOnProperty(name="tapiVersion", havingValue="Tapi213", matchIfMissing=false)
public class TapiOmsSpanController {

	private static final String OMS_SPAN_PATH = "/restconf/data/tapi-common:context/tapi-oms-span";

	@Autowired
	private I_TapiOmsSpanService tapiOmsSpanService;

	@GetMapping(OMS_SPAN_PATH)
	public TapiOmsSpanContext getOmsSpans() {
		return tapiOmsSpanService.getOmsSpanDetails();
	}

	/**
	 * The uuid follows "=" in the last path segment, so ".../tapi-oms-span=abc" calls
	 * getOmsSpanById("abc").
	 */
	@GetMapping(OMS_SPAN_PATH + "={uuid}")
	public TapiOmsSpan getOmsSpan(@PathVariable String uuid) {
		return tapiOmsSpanService.getOmsSpanById(uuid);
	}
}

/*
 * Defines the service calls that sync OMS spans, fetch one span by uuid, and fetch all span
 * details.
 */
package com.nokia.nrct.tapi.oms.span.service;

import com.nokia.nrct.tapi.model.model.TapiOmsSpan;
import com.nokia.nrct.tapi.model.model.TapiOmsSpanContext;

public interface I_TapiOmsSpanService {
	
	void tapiSyncForOmsSpan();

	TapiOmsSpan getOmsSpanById(String uuid);

	TapiOmsSpanContext getOmsSpanDetails();

}

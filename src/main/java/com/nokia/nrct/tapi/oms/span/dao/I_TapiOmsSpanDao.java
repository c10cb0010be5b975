/*
 * Declares a data-access contract: a no-argument sync call, a span lookup by UUID string, and a
 * context-building call.
 */
package com.nokia.nrct.tapi.oms.span.dao;

import com.nokia.nrct.tapi.model.model.TapiOmsSpan;
import com.nokia.nrct.tapi.model.model.TapiOmsSpanContext;

public interface I_TapiOmsSpanDao {

    void tapiSyncForOmsSpan();

    TapiOmsSpan populateTapiOmsSpanObjectbyUuid(String spanUuid);

    TapiOmsSpanContext populateTapiOmsSpanObjectDetails();
}

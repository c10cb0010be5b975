/*
 * Runs a full T-API sync on POST, registered only under tapiVersion Tapi213. It posts a start
 * message to the command log, then runs equipment sync, service interface point sync and OMS span
 * sync in that order. A stop message is always posted, carrying Success only when all three steps
 * finished.
 */
package com.nokia.nrct.tapi.common.controller;

import com.nokia.nrct.tapi.common.service.TapiClogService;
import com.nokia.nrct.tapi.common.service.TapiSyncForServiceInterfacePointService;
import com.nokia.nrct.tapi.equipment.sync.service.TapiEquipmentSyncService;
import com.nokia.nrct.tapi.model.model.proprietary.TapiSyncType;
import com.nokia.nrct.tapi.oms.span.service.I_TapiOmsSpanService;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;

import jakarta.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * The full T-API sync (physical context, service interface points, OMS spans), logged in OMS's command log.
 */
@RestController
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiSyncController {

    @Autowired
    private TapiEquipmentSyncService tapiEquipmentSyncService;

    @Autowired
    private TapiSyncForServiceInterfacePointService tapiSyncForServiceInterfacePointService;

    @Autowired
    private I_TapiOmsSpanService tapiOmsSpanService;

    @Autowired
    private ClogRestService clogRestService;

    @PostMapping(TapiClogService.SYNC_REQUEST_URI)
    public void triggerTapiSync(HttpServletRequest request, @RequestBody(required = false) String body) {
        // Built before the try block, so a failure here or in postStartOpMessage posts no stop
        // message.
        NbiClogMessageWrapper lClogMessage = TapiClogService.submitStartClogRequest(request, body, RequestMethod.POST,
                TapiClogService.CONTEXT, TapiClogService.TAPI_FULL_SYNC);
        clogRestService.postStartOpMessage(lClogMessage);
        // Starts as Failure, so an exception from any step is logged as Failure by the finally
        // block while it still propagates to the caller.
        RequestStatus lStatus = RequestStatus.Failure;
        try {
            tapiEquipmentSyncService.performTapiEquipmentSync(TapiSyncType.FULL_SYNC, null);
            // Runs only after equipment sync returns normally; an exception there skips this step
            // and the span sync.
            tapiSyncForServiceInterfacePointService.startServiceInterfacePointSync(null);
            tapiOmsSpanService.tapiSyncForOmsSpan();
            // Reached only when all three steps returned normally.
            lStatus = RequestStatus.Success;
        } finally {
            // Reuses the session and request IDs of the start message, so both messages carry the
            // same IDs.
            clogRestService.postStopOpMessage(TapiClogService.submitStopClogRequest(lClogMessage.getSessionId(),
                    lClogMessage.getRequestId(), lStatus));
        }
    }
}

/*
 * Serves T-API common context GET requests, registered only when the property tapiVersion equals
 * Tapi213. The context route parses depth and fields and rejects requests the scalability control
 * flags. It then fetches the context reference and, when depth exceeds 1 and the fields ask for
 * service interface points, fills those points with details fetched one level shallower. The field
 * filter is applied last. The two service interface point routes pass straight to the service.
 */
package com.nokia.nrct.tapi.common.controller;

import com.nokia.nrct.tapi.common.service.I_TapiCommonService;
import com.nokia.nrct.tapi.common.userexceptions.ScalabilityControlException;
import com.nokia.nrct.tapi.common.uuid.utils.FieldsFilter;
import com.nokia.nrct.tapi.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.common.uuid.utils.TapiRestFields;
import com.nokia.nrct.tapi.common.uuid.utils.TapiRestFields.TapiContextEnumType;
import com.nokia.nrct.tapi.model.model.TapiCommonContext;
import com.nokia.nrct.tapi.model.model.TapiCommonContextServiceInterfacePoint;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * RESTCONF routes of the T-API common context and its service interface points.
 */
@RestController
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiCommonController {

    private static final Logger logger = LoggerFactory.getLogger(TapiCommonController.class);

    private static final String CONTEXT_PATH = "/restconf/data/tapi-common:context";

    @Autowired
    private I_TapiCommonService tapiCommonService;

    @Autowired
    private FieldsFilter fieldsFilter;

    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;

    @GetMapping(CONTEXT_PATH)
    public TapiCommonContext getTapiCommonContext(@RequestParam(required = false) String depth,
            @RequestParam(required = false) String fields) {
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, logger);
        TapiRestFields lFields = fieldsFilter.getTapiFields(fields, TapiContextEnumType.TAPI_CONTEXT_COMMON);
        // A non-null string rejects the request; the check runs before any service call, so a
        // rejected request triggers no lookups.
        String lScalabilityError = scalabilityControl.check(lFields, TapiContextEnumType.TAPI_CONTEXT_COMMON);
        if (lScalabilityError != null) {
            throw new ScalabilityControlException(lScalabilityError);
        }

        TapiCommonContext lContext = tapiCommonService.getTapiCommonTapiContextRef();
        // Example: depth 3 with fields that include the points loads point details at depth 2,
        // while depth 1 keeps the plain reference.
        if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1) && lFields.queryTapiCommonContextSvcInterfacePoints()) {
            // Only the UUIDs of the reference list are kept, to request the detailed form of the
            // same points.
            List<String> lSipUuids = tapiCommonService.getServiceInterfacePointsRefList().stream()
                    .map(TapiCommonContextServiceInterfacePoint::getUuid).toList();
            // Only the service interface points of the detailed context are copied; the rest of
            // the reference context stays as fetched.
            lContext.setServiceInterfacePoint(tapiCommonService
                    .getTapiCommonTapiContextDetail(lDepthEnum.decrement(), lSipUuids).getServiceInterfacePoint());
        }
        // Filtering uses the raw fields string and runs after the context is assembled.
        return fieldsFilter.apply(lContext, fields);
    }

    @GetMapping(CONTEXT_PATH + "/service-interface-point")
    public List<TapiCommonContextServiceInterfacePoint> getServiceInterfacePoints() {
        // Returns the reference list with no depth, field or scalability handling.
        return tapiCommonService.getServiceInterfacePointsRefList();
    }

    @GetMapping(CONTEXT_PATH + "/service-interface-point={uuid}")
    public TapiCommonContextServiceInterfacePoint getServiceInterfacePoint(@PathVariable String uuid,
            @RequestParam(required = false) String depth) {
        // Depth is parsed with the same helper as the context route, but no scalability check is
        // made here.
        return tapiCommonService.getTapiCommonServiceInterfacePointDetail(uuid,
                TapiObjectDepthEnumType.getValue(depth, logger));
    }
}

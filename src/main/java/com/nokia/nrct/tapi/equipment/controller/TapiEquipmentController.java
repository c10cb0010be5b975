/*
 * Serves the TAPI physical context over HTTP GET, and only when tapiVersion is Tapi213. The
 * full-context route parses depth and fields, refuses any request the scalability check reports
 * on, then gives a ResponseBodyEmitter to TapiEquipmentService and returns it, so that the service
 * writes the body. The device, equipment and access port routes instead return whole objects that
 * Spring serializes. Each route turns the optional depth parameter into a TapiObjectDepthEnumType
 * through getValue before it calls the service.
 */
package com.nokia.nrct.tapi.equipment.controller;

import com.nokia.nrct.tapi.common.userexceptions.ScalabilityControlException;
import com.nokia.nrct.tapi.common.utils.TransactionHelper;
import com.nokia.nrct.tapi.common.uuid.utils.FieldsFilter;
import com.nokia.nrct.tapi.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.common.uuid.utils.TapiRestFields;
import com.nokia.nrct.tapi.common.uuid.utils.TapiRestFields.TapiContextEnumType;
import com.nokia.nrct.tapi.equipment.service.TapiEquipmentService;
import com.nokia.nrct.tapi.model.model.TapiEquipmentAccessPort;
import com.nokia.nrct.tapi.model.model.TapiEquipmentDevice;
import com.nokia.nrct.tapi.model.model.TapiEquipmentEquipment;
import com.nokia.nrct.tapi.model.model.TapiEquipmentPhysicalContextWrapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * RESTCONF routes of the T-API physical context: devices, their equipment and access ports.
 */
@RestController
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiEquipmentController {

    private static final Logger logger = LoggerFactory.getLogger(TapiEquipmentController.class);

    /**
     * Every route below starts with this path, so all the URLs nest under the physical context.
     */
    private static final String PHYSICAL_CONTEXT_PATH = "/restconf/data/tapi-common:context/tapi-equipment:physical-context";

    // one lock for the fields filter of all physical context answers
    private final Object filterApplyLock = new Object();

    @Autowired
    private TapiEquipmentService tapiEquipmentService;

    @Autowired
    private FieldsFilter fieldsFilter;

    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;

    @Autowired
    private TransactionHelper txHelper;

    /**
     * The same lock object is handed to the service on every request, so all concurrent physical
     * context answers share it.
     */
    @GetMapping(PHYSICAL_CONTEXT_PATH)
    public ResponseBodyEmitter getTapiEquipmentPhysicalContext(@RequestParam(required = false) String depth,
            @RequestParam(required = false) String fields) {
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, logger);
        TapiRestFields lFields = fieldsFilter.getTapiFields(fields, TapiContextEnumType.TAPI_CONTEXT_EQUIP);
        // A non-null result is the error text. It becomes the message of
        // ScalabilityControlException before any emitter is created or the service is called.
        String lScalabilityError = scalabilityControl.check(lFields, TapiContextEnumType.TAPI_CONTEXT_EQUIP);
        if (lScalabilityError != null) {
            throw new ScalabilityControlException(lScalabilityError);
        }

        ResponseBodyEmitter lEmitter = new ResponseBodyEmitter();
        // The raw fields string is passed, not the parsed lFields; lFields serves only the
        // scalability check above.
        tapiEquipmentService.getTapiEquipmentPhysicalContextAndEmitResponse(lDepthEnum, fields, lEmitter, false,
                filterApplyLock);
        return lEmitter;
    }

    /**
     * Spring prefers the mapping whose params condition matches, so a request carrying uuid goes
     * to the next method. Only a request without uuid lists the device uuids here.
     */
    @GetMapping(PHYSICAL_CONTEXT_PATH + "/device")
    public TapiEquipmentPhysicalContextWrapper getTapiEquipmentDeviceUuids() {
        TapiEquipmentPhysicalContextWrapper lWrapper = new TapiEquipmentPhysicalContextWrapper();
        lWrapper.setTapiEquipmentphysicalContext(tapiEquipmentService.getTapiEquipmentDeviceUuids());
        return lWrapper;
    }

    /**
     * uuid may be repeated or comma separated, as uuid=a&uuid=b or uuid=a,b, and both forms bind
     * to the list [a, b]. The service call runs inside a transaction opened by TransactionHelper.
     */
    @GetMapping(path = PHYSICAL_CONTEXT_PATH + "/device", params = "uuid")
    public TapiEquipmentPhysicalContextWrapper getTapiEquipmentDevices(@RequestParam List<String> uuid,
            @RequestParam(required = false) String depth) {
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, logger);
        TapiEquipmentPhysicalContextWrapper lWrapper = new TapiEquipmentPhysicalContextWrapper();
        lWrapper.setTapiEquipmentphysicalContext(txHelper.processInTransaction(() ->
                tapiEquipmentService.getEquipPhyCxtForDeviceList(lDepthEnum, uuid, null)));
        return lWrapper;
    }

    /**
     * The uuid is the text after device= in the path segment; for example, device=abc gives abc.
     */
    @GetMapping(PHYSICAL_CONTEXT_PATH + "/device={uuid}")
    public TapiEquipmentDevice getTapiEquipmentDevice(@PathVariable String uuid,
            @RequestParam(required = false) String depth) {
        return tapiEquipmentService.getTapiEquipmentDevice(uuid, TapiObjectDepthEnumType.getValue(depth, logger));
    }

    @GetMapping(PHYSICAL_CONTEXT_PATH + "/device={uuid}/equipment={equipmentUuid}")
    public TapiEquipmentEquipment getTapiEquipment(@PathVariable String uuid, @PathVariable String equipmentUuid,
            @RequestParam(required = false) String depth) {
        return tapiEquipmentService.getTapiEquipment(uuid, equipmentUuid, TapiObjectDepthEnumType.getValue(depth, logger));
    }

    @GetMapping(PHYSICAL_CONTEXT_PATH + "/device={uuid}/access-port={accessPortUuid}")
    public TapiEquipmentAccessPort getTapiEquipmentAccessPort(@PathVariable String uuid,
            @PathVariable String accessPortUuid, @RequestParam(required = false) String depth) {
        return tapiEquipmentService.getTapiEquipmentAccessPort(uuid, accessPortUuid,
                TapiObjectDepthEnumType.getValue(depth, logger));
    }
}

package com.nokia.nrct.tapi.equipment.service;

import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.model.model.TapiEquipmentAccessPort;
import com.nokia.nrct.tapi.model.model.TapiEquipmentDevice;
import com.nokia.nrct.tapi.model.model.TapiEquipmentEquipment;
import com.nokia.nrct.tapi.model.model.TapiEquipmentPhysicalContext;

import java.util.List;

import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * Each lookup takes a TapiObjectDepthEnumType. The single-object getters take neId first and depth
 * last, while the physical-context methods take depth first and neId last.
 */
public interface TapiEquipmentService {

    /**
     * <br>
     * To get an object of TapiEquipmentAccessPort (access port)<br>
     *
     * @param accessPortId
     *            uuid of the access port
     * @return an object of TapiEquipmentAccessPort
     */

    TapiEquipmentAccessPort getTapiEquipmentAccessPort(String neId, String accessPortId, TapiObjectDepthEnumType depth);

    /**
     * <br>
     * To get an object of TapiEquipmentEquipment (equipment)<br>
     *
     * @param equipmentId
     *            uuid of the equipment
     * @return an object of TapiEquipmentEquipment
     */

    TapiEquipmentEquipment getTapiEquipment(String neId, String equipmentId, TapiObjectDepthEnumType depth);

    /**
     * <br>
     * To get an object of TapiEquipmentTapiEquipmentPhysicalContext (physical
     * context)<br>
     *
     * @return an object of TapiEquipmentTapiEquipmentPhysicalContext
     */

    TapiEquipmentPhysicalContext getTapiEquipmentPhysicalContext(TapiObjectDepthEnumType depth, String neId);


    /**
     * Same lookup as getTapiEquipmentPhysicalContext, but the result is written through the
     * emitter instead of being returned, so this returns void.
     */
    void getTapiEquipmentPhysicalContextAndEmitResponse(TapiObjectDepthEnumType depth, String neId,
                                                        final ResponseBodyEmitter emitter, boolean emitterIsAlive, Object locationInformation);

    /**
     * <br>
     * To get an object of Device (device)<br>
     *
     * @return an object of Device
     */

    TapiEquipmentPhysicalContext getTapiEquipmentDeviceUuids();

    /**
     * <br>
     * To get an object of Device (device)<br>
     *
     * @param deviceId
     *            identifier of the device retrieved
     * @return an object of Device
     */

    TapiEquipmentDevice getTapiEquipmentDevice(String deviceId, TapiObjectDepthEnumType depth);

	/**
	 * Physical-context variant that also takes injectedDeviceIdList; depth comes first and neId
	 * last, as in getTapiEquipmentPhysicalContext.
	 */
	TapiEquipmentPhysicalContext getEquipPhyCxtForDeviceList(TapiObjectDepthEnumType depth, List<String> injectedDeviceIdList,
                                                             String neId);

}

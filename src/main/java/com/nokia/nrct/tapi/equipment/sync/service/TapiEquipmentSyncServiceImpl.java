/*
 * Runs one equipment sync pass for a network element. It calls the device, equipment, equipment
 * holder and access port helpers in a fixed order, all on the calling thread. The same
 * TapiEquipmentSyncHelper serves both equipment and equipment holders, which it tells apart by
 * ElementTypeEnum. Nothing is caught here, so an exception from one helper skips the later steps
 * and the completion log.
 */
package com.nokia.nrct.tapi.equipment.sync.service;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.equipment.sync.service.helper.TapiAccessPortSyncHelper;
import com.nokia.nrct.tapi.equipment.sync.service.helper.TapiDeviceSyncHelper;
import com.nokia.nrct.tapi.equipment.sync.service.helper.TapiEquipmentSyncHelper;
import com.nokia.nrct.tapi.model.model.proprietary.TapiSyncType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

/**
 * Synchronizes the T-API physical context (devices, equipment, equipment holders and access ports) with NFM-T.
 */
@Service
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiEquipmentSyncServiceImpl implements TapiEquipmentSyncService {

    private static final Logger log = LoggerFactory.getLogger(TapiEquipmentSyncServiceImpl.class);

    @Autowired
    private TapiDeviceSyncHelper tapiDeviceSyncHelper;

    @Autowired
    private TapiEquipmentSyncHelper tapiEquipmentSyncHelper;

    @Autowired
    private TapiAccessPortSyncHelper tapiAccessPortSyncHelper;

    /**
     * syncType is only logged. The device step takes no neId, while the other three steps receive
     * it.
     */
    @Override
    public void performTapiEquipmentSync(TapiSyncType syncType, String neId) {
        if (log.isInfoEnabled()) {
            log.info("T-API equipment sync ({}) started for NE {}", syncType, neId);
        }
        // devices first: the equipment queries join on the device uuids, the holder query on the equipment
        // uuids and the access port query on both
        tapiDeviceSyncHelper.performDeviceSync();
        tapiEquipmentSyncHelper.performEquipmentSync(ElementTypeEnum.EQUIPMENT, neId);
        tapiEquipmentSyncHelper.performEquipmentSync(ElementTypeEnum.EQUIPMENT_HOLDER, neId);
        tapiAccessPortSyncHelper.performAccessPortSync(neId);
        if (log.isInfoEnabled()) {
            log.info("T-API equipment sync ({}) completed for NE {}", syncType, neId);
        }
    }
}

/*
 * Declares a single equipment sync operation, driven by a sync type and an neId.
 */
package com.nokia.nrct.tapi.equipment.sync.service;

import com.nokia.nrct.tapi.model.model.proprietary.TapiSyncType;

public interface TapiEquipmentSyncService {

    void performTapiEquipmentSync(TapiSyncType syncType, String neId);
}

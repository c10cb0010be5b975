package com.nokia.nrct.tapi.model.model.proprietary;

/**
 * Kind of a requested T-API sync (parameter of TapiEquipmentSyncService.performTapiEquipmentSync).
 */
public enum TapiSyncType {
    FULL_SYNC
}

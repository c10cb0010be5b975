package com.nokia.nrct.tapi.model.model.proprietary;

/**
 * Kind of a requested T-API sync (parameter of TapiEquipmentSyncService.performTapiEquipmentSync).
 * The code here names no value of it.
 */
public enum TapiSyncType {
}

package com.nokia.nrct.tapi.common.dao;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public  interface TapiSyncForServiceInterfacePointDao {

	/**Sync the SIP data.
	 */
	void tapiSyncForServiceInterfacePoint(String str);
}

package com.nokia.nrct.tapi.common.service;

/**
 * Implementations synchronize the single service interface point named by the given ID.
 */
public interface TapiSyncForServiceInterfacePointService {

	/**
	 * Start the synchronization for the given serviceInterfacePointID.
	 * @param aInSrvIntfcPointID The serviceInterfacePointID to synchronize.
	 */
	public void startServiceInterfacePointSync(String aInSrvIntfcPointID);
}

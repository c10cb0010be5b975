/*
 * Starts the service interface point sync for the given neId by passing it straight to the sync
 * DAO, under the same Tapi213 condition as the other service beans.
 */
package com.nokia.nrct.tapi.common.service.impl;

import com.nokia.nrct.tapi.common.dao.impl.TapiSyncForServiceInterfacePointDaoImpl;
import com.nokia.nrct.tapi.common.service.TapiSyncForServiceInterfacePointService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

@Service
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiSyncForServiceInterfacePointServiceImpl implements TapiSyncForServiceInterfacePointService {

    /**
     * Injected by its concrete class, not an interface, so a bean of exactly that class must exist
     * in the context.
     */
    @Autowired
    TapiSyncForServiceInterfacePointDaoImpl tapiSyncForServiceInterfacePointDaoImpl;

    @Override
    public void startServiceInterfacePointSync(String neId) {
        tapiSyncForServiceInterfacePointDaoImpl.tapiSyncForServiceInterfacePoint(neId);
    }
}

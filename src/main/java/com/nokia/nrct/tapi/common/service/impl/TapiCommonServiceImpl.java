/*
 * Service bean for the common retrieval operations, created only when the tapiVersion property
 * equals Tapi213; if the property is missing or different, no bean exists. Each method hands its
 * arguments unchanged to the injected retrieval DAO and returns its result as is. Depth handling,
 * filtering by sip uuids and any InvalidUuidException all come from that DAO call.
 */
package com.nokia.nrct.tapi.common.service.impl;

import com.nokia.nrct.tapi.common.dao.I_CommonRetrievalDao;
import com.nokia.nrct.tapi.common.service.I_TapiCommonService;
import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.model.model.TapiCommonContext;
import com.nokia.nrct.tapi.model.model.TapiCommonContextServiceInterfacePoint;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name commonReterivalService, spelled exactly so, and any lookup by
 * name must use this spelling.
 */
@Service("commonReterivalService")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiCommonServiceImpl implements I_TapiCommonService {

    @Autowired
    private I_CommonRetrievalDao commonRetrievalDaoImpl;

    @Override
    public List<TapiCommonContextServiceInterfacePoint> getServiceInterfacePointsRefList() {

        return commonRetrievalDaoImpl.getServiceInterfacePointsRefList();
    }

    /**
     * The uuid and depth pass through untouched; an InvalidUuidException from the DAO propagates,
     * and once it leaves a controller, ControllerExceptionHandler answers it with 404 Not Found.
     */
    @Override
    public TapiCommonContextServiceInterfacePoint getTapiCommonServiceInterfacePointDetail(String uuid,
            TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException {
        return commonRetrievalDaoImpl.getTapiCommonServiceInterfacePointDetail(uuid, aInDepthEnum);
    }

    @Override
    public TapiCommonContext getTapiCommonTapiContextDetail(TapiObjectDepthEnumType aInDepthEnum,
            List<String> sipUuidsList) {
        return commonRetrievalDaoImpl.getTapiCommonTapiContextDetail(aInDepthEnum, sipUuidsList);
    }

    @Override
    public TapiCommonContext getTapiCommonTapiContextRef() {
        return commonRetrievalDaoImpl.getTapiCommonTapiContextRef();
    }

}

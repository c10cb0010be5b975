package com.nokia.nrct.tapi.common.service;

import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.model.model.TapiCommonContext;
import com.nokia.nrct.tapi.model.model.TapiCommonContextServiceInterfacePoint;

import java.util.List;

/**
 * Tapi Common Service Interface
 *
 *
 */
public interface I_TapiCommonService 
{
	
	/**
	 * Get TapiCommonContextServiceInterfacePoint detail
	 * 
	 */
	public TapiCommonContextServiceInterfacePoint getTapiCommonServiceInterfacePointDetail(String inSipUuid, TapiObjectDepthEnumType inDepth) throws InvalidUuidException;
	/** 
	 * Get TapiCommonContext (Tapi-Common:Context) detail
	 * 
	 */
	public TapiCommonContext getTapiCommonTapiContextDetail(TapiObjectDepthEnumType inDepth, List<String> inFields);
	/**
	 * Get a list of Service Interface Point references
	 * 
	 */
	public List<TapiCommonContextServiceInterfacePoint> getServiceInterfacePointsRefList();
	/**
	 * Get Tapi Common TapiContext Ref
	 * 
	 */
	public TapiCommonContext getTapiCommonTapiContextRef();
	
}

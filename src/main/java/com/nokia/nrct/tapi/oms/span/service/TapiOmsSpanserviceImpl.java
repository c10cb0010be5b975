/*
 * A service bean that hands each call straight to the injected OMS span DAO and returns the DAO's
 * result unchanged. Like the query builder, it is created only when tapiVersion equals Tapi213.
 */
package com.nokia.nrct.tapi.oms.span.service;

import com.nokia.nrct.tapi.model.model.TapiOmsSpan;
import com.nokia.nrct.tapi.model.model.TapiOmsSpanContext;
import com.nokia.nrct.tapi.oms.span.dao.I_TapiOmsSpanDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

/**
 * 
 * This class holds all the tapi Optical oms span service.
 *
 */
@Service("tapiOmsSpanserviceImpl")
@ConditionalOnProperty(name="tapiVersion", havingValue="Tapi213", matchIfMissing=false)
public class TapiOmsSpanserviceImpl implements I_TapiOmsSpanService{
	
	/**
	 * Spring injects this DAO, and every method here depends on it.
	 */
	@Autowired
	private I_TapiOmsSpanDao tapiOmsSpanDao;

	@Override
	public void tapiSyncForOmsSpan() {
		tapiOmsSpanDao.tapiSyncForOmsSpan();
		
	}

	@Override
	public TapiOmsSpan getOmsSpanById(String uuid) {
		// The uuid is passed on without checks, so the DAO decides what happens when it is null or
		// unknown.
		return tapiOmsSpanDao.populateTapiOmsSpanObjectbyUuid(uuid);
	}

	@Override
	public TapiOmsSpanContext getOmsSpanDetails() {
		return tapiOmsSpanDao.populateTapiOmsSpanObjectDetails();
	}

}

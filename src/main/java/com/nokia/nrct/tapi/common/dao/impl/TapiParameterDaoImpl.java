package com.nokia.nrct.tapi.common.dao.impl;

import com.nokia.nrct.tapi.common.dao.TapiParameterDao;
import com.nokia.nrct.tapi.common.service.NrctHaStateMonitor;
import com.nokia.nrct.tapi.common.userexceptions.InvalidParameterException;
import com.nokia.nrct.tapi.common.uuid.entity.TapiParameter;

import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Root;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Repository("tapiParameterDaoImpl")
@ConditionalOnProperty(name="tapiVersion",havingValue="Tapi213",matchIfMissing = false)
public class TapiParameterDaoImpl implements TapiParameterDao {

	@Autowired(required=true)
    private SessionFactory sessionFactory;

    
	@Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
	protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;
	
	@Autowired
	private NrctHaStateMonitor haStateMonitor;
	

    private Session getSession()
    {
        return sessionFactory.getCurrentSession();
    }
   
    private static final Logger log = LoggerFactory.getLogger(TapiParameterDaoImpl.class);

	@Override
	public TapiParameter getTapiParameter(String parameterName) {
        Session session = getSession();
        TapiParameter result = null;
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<TapiParameter> criteriaQuery = criteriaBuilder.createQuery(TapiParameter.class);
        Root<TapiParameter> root = criteriaQuery.from(TapiParameter.class);
        criteriaQuery
        .select(root)
        .where(criteriaBuilder.equal(root.get("parameterName"), parameterName))
        .distinct(true);
        Object resultset = session.createQuery(criteriaQuery).getSingleResultOrNull();	
        if(resultset!=null && !String.valueOf(resultset).isEmpty()) 
        {
            result =  (TapiParameter)resultset;
        }		
        else
        {
        	if(parameterName.equals("firstTimeUpdateCEP")) {
        		return null;
        	}	
        	else {
           	 	throw new  InvalidParameterException("Invalid parameter : "+parameterName);
        	}	
        } 
        return result;
	}

	
	@Override
	public List<TapiParameter> getTapiParameters(String [] tapiSyncParams) {
		try {
			Session session = getSession();
			CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
	        CriteriaQuery<TapiParameter> criteriaQuery = criteriaBuilder.createQuery(TapiParameter.class);
	        Root<TapiParameter> root = criteriaQuery.from(TapiParameter.class);
	        criteriaQuery
	        .select(root)
	        .where(root.get("parameterName").in(Arrays.asList(tapiSyncParams)));
	        String criteriaQueryValue = criteriaQuery.toString();    	
	    	log.info("Query created:{}",criteriaQueryValue);	    	
	    	return session.createQuery(criteriaQuery).getResultList();		
	    	}
	    	catch (Exception e) {
	    		log.error("Exception Occurred:{}",e);
                return null;
			}
	}
	
	@Override
	public void updateTapiParameter(String parameterName,String parameterValue) {

		if (haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby()) {
			log.debug("cannot update TAPI parameters as the bench is standby/hotstandby mode ... {},{}", parameterName, parameterValue);
			return;
		}
		
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("parameterName", parameterName);
		parameters.put("parameterValue", parameterValue);
		parameters.put("updatedTime", new Timestamp(System.currentTimeMillis()));
		
		
		String sql = "update tapi_parameter set parameter_value = :parameterValue,updated_time = :updatedTime where parameter_name = :parameterName";
		int isRecordUpdated = namedParameterJdbcTemplateForSmallQuery.update(sql,parameters);
		if(isRecordUpdated != 1) {
			TapiParameter tapiParameter = new TapiParameter();
			tapiParameter.setParameterName(parameterName);
			tapiParameter.setParameterValue(parameterValue);

			tapiParameter.setCreatedTime(new Timestamp(System.currentTimeMillis()));
			tapiParameter.setUpdatedTime(new Timestamp(System.currentTimeMillis()));
			Session session=getSession();
			session.saveOrUpdate(tapiParameter);
		}
		
		
	}
	
	@Override
	public String getParameterValue(String parameterName) {
        Session session = getSession();
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<TapiParameter> criteriaQuery = criteriaBuilder.createQuery(TapiParameter.class);
        Root<TapiParameter> root = criteriaQuery.from(TapiParameter.class);
        criteriaQuery
        .select(root)
        .where(criteriaBuilder.equal(root.get("parameterName"), parameterName))
        .distinct(true);
        Object resultSet = session.createQuery(criteriaQuery).getSingleResultOrNull();	
        if(resultSet!=null && !String.valueOf(resultSet).isEmpty()) 
        {
            return ((TapiParameter)resultSet).getParameterValue();
        } 
		return null;
	}


	@Override
	public boolean deleteParameter(String parameter_name) {
		
		if (haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby()) {
			log.debug("cannot delete TAPI parameters as the bench is standby/hotstandby mode ...");
			return false;
		}
		
		int result;
		String query="DELETE FROM TAPI_PARAMETER WHERE parameter_name=:parameter_name";
		SqlParameterSource mapParams = new MapSqlParameterSource("parameter_name", parameter_name);		

		result=namedParameterJdbcTemplateForSmallQuery.update(query,mapParams);
		
		log.debug("deleteParameter: result = {}, input = {}", result, parameter_name);
		
		if(result>0) {
			return true;
		}
		else {
			return false;
		}
	}


	@Override
	public void updateTapiParameter(String parameterName, String oldValue, String newValue) {	
		if (haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby()) {
			log.debug("cannot update TAPI parameters as the bench is standby/hotstandby mode ... {} : {} : {}", parameterName, oldValue, newValue);
			return;
		}
		
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("parameterName", parameterName);
		parameters.put("oldValue", oldValue);
		parameters.put("newValue", newValue);
		parameters.put("updatedTime", new Timestamp(System.currentTimeMillis()));
	
		
		String sql = "update tapi_parameter set parameter_value = :newValue, updated_time = :updatedTime where parameter_name = :parameterName and parameter_value = :oldValue";
		int isRecordUpdated = namedParameterJdbcTemplateForSmallQuery.update(sql,parameters);
		
		log.debug("updateTapiParameter, isRecordUpdated = {}",isRecordUpdated);
	}

	
}

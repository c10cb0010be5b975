/*
 * Coordinates a TAPI sync for Tapi213 deployments. It pauses and resumes registered notification
 * listeners, records the completion percentage and accumulated error text as TAPI parameters, and
 * copies TAPI references onto alarm rows. syncTapiRefInAlarmTables runs four typed lookups through
 * getTapiRefForAlarmedObject, each returning alarm id to tapi_ref. It sends device, equipment and
 * CEP references to EALARMS and connection references to CORR_ALARM, then drops the temporary
 * alarm reference table.
 */
package com.nokia.nrct.tapi.common.utils;

import com.nokia.nrct.tapi.common.dao.TapiParameterDao;
import com.nokia.nrct.tapi.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.nrct.tapi.common.listener.TapiSyncListener;
import com.nokia.nrct.tapi.common.threadpoolexecutor.PausableThreadPoolExecutor;
import com.nokia.nrct.tapi.common.uuid.dao.TapiUuidFdnMapperDaoImpl;
import com.nokia.nrct.tapi.common.uuid.entity.TapiParameter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiSyncUtil  {

   /**
    * Listeners are kept in registration order, and pause and resume notify them in that order. The
    * list is a plain ArrayList with no locking around it.
    */
   private List<TapiSyncListener> listeners = new ArrayList<>();

    @Autowired
    private TapiParameterDao tapiParameterDao;

  @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
  @Autowired
  private NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery;

    @Autowired
    private TapiUuidFdnMapperDaoImpl tapiUuidFdnMapperDaoImpl;

    private static final Logger log = LoggerFactory.getLogger(TapiSyncUtil.class);

  /**
   * Takes the concrete executor type but stores it as a TapiSyncListener, so only executors can be
   * registered through this method.
   */
  public void addListener(PausableThreadPoolExecutor listener ) {
    listeners.add(listener);
  }

  public void resumeTapiNotificationProcessing() {

    for (TapiSyncListener tapiSyncListener : listeners) {
        tapiSyncListener.resumeTapiNotificationProcessing();
    }
  }

  public void pauseTapiNotificationProcessing(){

    for (TapiSyncListener tapiSyncListener : listeners) {
        tapiSyncListener.pauseTapiNotificationProcessing();
    }
  }


    public void updateTapiSyncCompletion(String percentage) {
        // A null percentage is ignored and leaves the stored value unchanged.
        if(percentage != null) {
          tapiParameterDao.updateTapiParameter("tapiSyncCompletion", percentage);
        }

    }


    public void updateSyncErrorReasion(String tapiObjectName){

        TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");

        // A null stored value counts as empty text, so the first error still gets recorded.
        String exisitingSyncErrors = tapiSyncErrorReason.getParameterValue() != null ? tapiSyncErrorReason.getParameterValue() : "";

        // Appends with no separator, so "Device1" followed by "Link2" is stored as "Device1Link2".
        tapiParameterDao.updateTapiParameter("syncErrorReason", exisitingSyncErrors.concat(tapiObjectName));
    }


    public void syncTapiRefInAlarmTables() {
        Map<String, String> lDeviceRefMap = getTapiRefForAlarmedObject("DEVICE");
        Map<String, String> lEquipRefMap = getTapiRefForAlarmedObject("EQUIPMENT");
        Map<String, String> lCepRefMap = getTapiRefForAlarmedObject("CONNECTION_END_POINT");
        Map<String, String> lConnectionRefMap = getTapiRefForAlarmedObject("CONNECTION");

        // Device, equipment and CEP results share one map, so an alarm id found in more than one
        // wins with the later lookup. The order is CEP over equipment over device.
        Map<String,String> ealarms = new HashMap<>();
        Map<String,String> correlatedAlarms = new HashMap<>();

        if(lDeviceRefMap != null && !lDeviceRefMap.isEmpty()){
            ealarms.putAll(lDeviceRefMap);
        }
        if(lEquipRefMap != null && !lEquipRefMap.isEmpty()){
            ealarms.putAll(lEquipRefMap);
        }
        if(lCepRefMap != null && !lCepRefMap.isEmpty()){
            ealarms.putAll(lCepRefMap);
        }
        if(lConnectionRefMap != null && !lConnectionRefMap.isEmpty()){
            correlatedAlarms.putAll(lConnectionRefMap);
        }

        if(!ealarms.isEmpty()) {
            tapiUuidFdnMapperDaoImpl.updateFmAlarmObjects(ealarms, "EALARMS");
        }
        if(!correlatedAlarms.isEmpty()){
            tapiUuidFdnMapperDaoImpl.updateFmAlarmObjects(correlatedAlarms, "CORR_ALARM");
        }
        // Runs even when both maps are empty, and always comes after the updates.
        tapiUuidFdnMapperDaoImpl.dropTempAlarmTapiRefTable();
    }

    private Map<String, String> getTapiRefForAlarmedObject(String objectType){
        Map<String, String> lTapiRefMap = new HashMap<>();
        String query = "";
        // The type is upper-cased with the ENGLISH locale, so "device" also matches. Any unknown
        // type leaves the query empty and returns an empty map.
        switch (objectType.toUpperCase(Locale.ENGLISH)) {
            case "DEVICE":
              query = TapiCommonRetrievalQueries.getDeviceRefList();
                break;
            case "EQUIPMENT":
              query = TapiCommonRetrievalQueries.getEquipmentRefList();
                break;
            case "CONNECTION_END_POINT":
              query = TapiCommonRetrievalQueries.getCepRefList();
                break;
            case "CONNECTION":
              query = TapiCommonRetrievalQueries.getConnectionRefList();
                break;
            default :
                break;
        }
        if (!query.isEmpty()) {
            try {
                // The extractor fills the outer map directly, and the value that query returns is
                // ignored.
                namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, new ResultSetExtractor<Map<String, String>>() {
                    @Override
                    public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                        while(rs.next()){
                            lTapiRefMap.put(rs.getString("alarmid"), rs.getString("tapi_ref"));
                        }
                        log.info("Inside syncTapiRefInAlarmTables. Returning lDeviceRefMap Map :{}",lTapiRefMap);

                        return lTapiRefMap;
                    }
                });
            }
            catch(Exception e){
                log.error("Exception occurred while identifying tapiSyncRef for alarms : ", e);
            }

        }
        return lTapiRefMap;
    }


}

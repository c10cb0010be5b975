package com.nokia.nrct.tapi.equipment.sync.util;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.equipment.dao.TapiEquipmentDao;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Helpers shared by the equipment sync helpers.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213")
public class TapiEquipmentSyncUtil {

    private static final Logger log = LoggerFactory.getLogger(TapiEquipmentSyncUtil.class);

    @Autowired
    private TapiEquipmentDao tapiEquipmentDao;

    /**
     * Deletes the mapper rows of the element type (below parentUuid, or all of them when it is null)
     * whose identifiers were not found by the sync.
     *
     * @param syncedIdentifiers identifiers found by the sync
     * @param elementType DEVICE, EQUIPMENT, EQUIPMENT_HOLDER or ACCESS_PORT
     * @param parentUuid uuid of the parent object, or null
     */
    public void removeStaleEntries(List<String> syncedIdentifiers, ElementTypeEnum elementType, String parentUuid) {
        List<String> staleIdentifiers = (List<String>) CollectionUtils.subtract(
                tapiEquipmentDao.getListOfIdentifiers(elementType, parentUuid), syncedIdentifiers);
        if (log.isInfoEnabled()) {
            log.info("No .of stale {} records : {}", elementType, staleIdentifiers.size());
        }
        tapiEquipmentDao.deleteEquipmentObjects(staleIdentifiers, elementType);
    }
}

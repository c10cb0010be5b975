/*
 * Builds and caches the SQL text used to read TAPI device, equipment, equipment holder and access
 * port details. Each getter assembles its query with a StringBuilder on the first call, stores it
 * in a field and returns the same string afterwards. The device, equipment and access port queries
 * join top_temp_string on its name column, so they return only rows whose uuid a caller has
 * already placed in that table. That table must therefore be filled before a query runs. The
 * holder query uses it only inside a subquery. Column aliases match the names read by
 * TapiEquipmentCommonRowMapper.
 */
package com.nokia.nrct.tapi.equipment.dao.impl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean only when the tapiVersion property equals Tapi213; when the property
 * is absent, no bean is created.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiEquipmentCommonRetrievalQuery {


    /**
     * Each query field stays null until the first call to its getter, which then fills it for
     * reuse.
     */
    private String tapiEquipmentDeviceDetailsQuery = null;

    private String tapiEquipmentAccessPortDetailsQuery = null;

    public String getTapiEquipmentAccessPortDetailsQuery() {
        if (this.tapiEquipmentAccessPortDetailsQuery == null) {
            // Each appended piece starts with whitespace so the pieces stay separated once joined.
            // Without it, the third piece ending in tts and the fourth starting with join would
            // merge into ttsjoin.
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("\t select tp.tpnativename,tp.tpcardname as cardname,ap_mapper.uuid,ap_mapper.parentuuid,ap_mapper.equipmentref");
            queryBuilder.append("\t ,node.userlabel as Wavelite_Name,node.licencetype as Wavelite_Type,tpparam.networkparametervalue as Wavelite_Mode");
            queryBuilder.append("\t ,tpgroup.grouptype from top_temp_string tts");
            queryBuilder.append("\t join tapi_access_port_uuid_fdn_mapper ap_mapper on ap_mapper.parentuuid=tts.name");
            queryBuilder.append("\t join tp tp on tp.tpid=ap_mapper.identifier");
            // Left joins keep every access port row even when no Wavelite node, parameter 797 row
            // or tpgroup matches; those columns are then null.
            queryBuilder.append("\t left join ason_ne node on node.wdmnodehandle=tp.neid and node.model='Wavelite'");
            queryBuilder.append("\t left join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=797");
            queryBuilder.append("\t left join tpgroup tpgroup on tpgroup.tpgroupid=tp.tpgroupid");
            this.tapiEquipmentAccessPortDetailsQuery = queryBuilder.toString();
        }
        return this.tapiEquipmentAccessPortDetailsQuery;
    }

    private String tapiEquipmentEquipmentsDetailsQuery = null;

    public String getTapiEquipmentEquipmentsDetailsQuery() {

        if (this.tapiEquipmentEquipmentsDetailsQuery == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // Yields one row per equipment. Every non-aggregated column appears in the group by,
            // and all matching attributes fold into the single EQUIPATTRIBUTE string.
            queryBuilder.append("               select eq_mapper.parentuuid as DEVICEUUID,eq_mapper.uuid as EQUIPMENTUUID,eq.equiptype as EQUIPTYPE,eq.equipid as EQUIPID,eq.displayname as DISPLAYNAME,   ");
            queryBuilder.append("\t\t\t\tne.sitename as IPADDRESS,ne.latitude,ne.longitude,  ");
            // listagg joins distinct name=value pairs with commas. Rows with no attribute give
            // null from the case expression and are skipped, so equipment without matching
            // attributes gets a null EQUIPATTRIBUTE. Example: attributes A=1 and B=2 give A=1,B=2.
            queryBuilder.append("\t\t\t\tlistagg(distinct (case when ea.equipid is not null then ea.attributename ||'='|| ea.attributevalue end) , ',')   ");
            queryBuilder.append("\t\t\t\twithin group (order by eq.equipid) as EQUIPATTRIBUTE, eq.neid AS NEID  ");
            queryBuilder.append("\t\t\t\tfrom top_temp_string tts join tapi_equipment_uuid_fdn_mapper eq_mapper on eq_mapper.parentuuid = tts.name  ");
            queryBuilder.append("\t\t        join sna_equipment eq on  eq.equipid=eq_mapper.identifier   ");
            queryBuilder.append("\t\t\t\tjoin ason_ne ne on ne.neid=eq.neid   ");
            queryBuilder.append("\t\t\t\tleft join sna_equipattribute ea on eq.equipid=ea.equipid    ");
            // The :attributename bind value is a comma-separated list that regexp_substr with
            // connect by level splits into rows. For A,B, level 1 yields A, level 2 yields B, and
            // level 3 yields null, which ends the split.
            queryBuilder.append("\t\t\t\tand ea.attributename in (select regexp_substr(:attributename ,'[^,]+', 1, level)   ");
            queryBuilder.append("\t\t\t\tfrom dual connect by regexp_substr(:attributename , '[^,]+', 1, level) is not null)   ");
            queryBuilder.append("\t\t\t\tgroup by eq_mapper.parentuuid,eq_mapper.uuid,eq.equiptype,eq.equipid,eq.displayname,ne.sitename,ne.latitude,ne.longitude,eq.neid");
            this.tapiEquipmentEquipmentsDetailsQuery = queryBuilder.toString();
        }
        return this.tapiEquipmentEquipmentsDetailsQuery;
    }

    private String tapiEquipmentHolderDetailsQuery = null;

    public String getTapiEquipmentHolderDetailsQuery() {
        if (this.tapiEquipmentHolderDetailsQuery == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("               select eq_holder_mapper.parentuuid as parentuuid, eh_mapper.uuid as EQUIPMENTUUID,   ");
            queryBuilder.append("\t\t\t\teq_holder_mapper.uuid as HOLDERUUID, eq_holder_mapper.EQUIPNAME as EQUIPMENT_NAME  from tapi_equipment_holder_uuid_fdn_mapper eq_holder_mapper  ");
            // A holder's identifier matches either as the parent of a type 4 equipment or as the
            // id of a type 6 equipment, and COALESCE prefers the first. Only the equipment
            // subquery is limited by top_temp_string. The outer holder table is not, so holders
            // with no match in either join, or whose equipment lies outside the listed devices,
            // come back with a null EQUIPMENTUUID.
            queryBuilder.append("\t\t\t\tleft join sna_equipment eqq on eqq.parentid= eq_holder_mapper.identifier and eqq.equiptype=4    ");
            queryBuilder.append("\t\t\t\tleft join sna_equipment eqqq on eqqq.equipid=eq_holder_mapper.identifier and eqqq.equiptype=6   ");
            queryBuilder.append("\t\t\t\tleft join (select eh_mapper.* from tapi_device_uuid_fdn_mapper devmap join top_temp_string tts on devmap.uuid = tts.name join tapi_equipment_uuid_fdn_mapper eh_mapper on eh_mapper.parentuuid = devmap.uuid) eh_mapper ");
            queryBuilder.append("\t\t\t\tON eh_mapper.identifier = COALESCE(eqq.equipid, eqqq.equipid) ");
            this.tapiEquipmentHolderDetailsQuery = queryBuilder.toString();
        }
        return this.tapiEquipmentHolderDetailsQuery;
    }

    public String getTapiEquipmentDeviceDetailsQuery(){
        if(this.tapiEquipmentDeviceDetailsQuery == null){
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("            select ne.userlabel as nename,ne.neid as neid,ne.emlnetype as netype,ne.ipaddress as ip,    ");
            queryBuilder.append("\t\t\tne.CREATIONDATE  as creationtime ,devmap.uuid,   ");
            // CONFDOWNLDST has no table prefix and is exposed as DOWNLOADDISABLESTATE. The device
            // row mapper passes it, together with SUPERVISIONSTATE, to the admin state mapper.
            queryBuilder.append("\t\t\tne.supervisionstate as SUPERVISIONSTATE, ne.communicationstate as COMMUNICATIONSTATE, CONFDOWNLDST as DOWNLOADDISABLESTATE from ");
            queryBuilder.append("            tapi_device_uuid_fdn_mapper devmap join top_temp_string tts on tts.name = devmap.uuid join ason_ne ne on devmap.identifier = ne.neid ");
            this.tapiEquipmentDeviceDetailsQuery = queryBuilder.toString();
        }
        return tapiEquipmentDeviceDetailsQuery;
    }
}

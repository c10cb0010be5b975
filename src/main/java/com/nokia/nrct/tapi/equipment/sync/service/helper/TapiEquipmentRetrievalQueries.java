/*
 * Holds the SQL text, as named-parameter strings, for syncing network elements, equipment,
 * equipment holders and access ports into the TAPI UUID mapper tables, and for reading them back
 * when a notification arrives. Each getter builds its string on first call, stores it in the
 * matching field and returns that same instance afterwards, so the SQL is assembled at most once
 * per field unless two calls race on the first build. The bulk queries take an optional :neid that
 * narrows a full sync to one NE. The *DeletionQuery getters remove mapper rows by identifier list,
 * and the *DeleteQuery getters remove them by uuid. Callers run the strings and bind the
 * parameters themselves; this class never touches a connection.
 */
package com.nokia.nrct.tapi.equipment.sync.service.helper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Spring registers this bean only when the property tapiVersion equals Tapi213. With the property
 * missing or set to any other value, no bean exists, and injection points that need it fail unless
 * another bean supplies one.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiEquipmentRetrievalQueries {
	
  	private static final Logger log = LoggerFactory.getLogger(TapiEquipmentRetrievalQueries.class);
  	/**
  	 * Each String field caches the SQL of one getter. Null means the getter has not built it yet,
  	 * and nothing else assigns these fields.
  	 */
  	private String getAllDeviceDetails;
  	private String getDeviceDeletionQuery;
  	private String getAllEquipmentDetails;
  	private String getEquipmentHolderDeletionQuery;
  	private String getAccessPortDeletionQuery;
  	private String getAllEquipmentHolderDetails;
  	private String getEquipmentDeletionQuery;
  	private String getAllAccessPortDetails;
  	private String getAccessPortUuidDetail;
  	private String getAllContentHolderDetails;
  	private String getEquipmentDetails;
  	private String getEquipmentAccessPortDetailsForNotification;
  	private String getDeviceDetailsForNotification;
  	private String getEquipmentHolderDetailsForNotification;
  	private String getEquipmentDetailsForNotification;
  	private String getEquipIdForEquipment;
  	private String getEquipIdForEquipmentHolder;
  	private String getNeDetailsForDevice;
  	private String getEquipmentDetailsForDevice;
  	private String getAccessPortDetailsForDevice;
  	private String getAccessPortDeleteQuery;
  	private String getEquipmetDeleteQuery;
  	private String getEquipmetHolderDeletionQuery;
  	private String getEqmDeviceDeletionQuery;
  	private String getEquipmentTypeQuery;
  	private String getOCSEquipmentDetailsForNotification;
  	private String getOCSEquipmentForNotification;
  	private String getEquipmentReferenceObjectsForNotification;
  	private String getEquipmentObjectsForNotification;
  	
  	
  	/**
  	 * Lists every NE with its device mapper uuid. The left join leaves uuid null where the NE has
  	 * no tapi_device_uuid_fdn_mapper row.
  	 */
  	public String getAllDeviceDetailsQuery() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get device details....");
  	    }
  	    if (getAllDeviceDetails == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	// The identifier joins neid, the EML domain and neid again. For neid 12 in domain 3 it
  	    	// reads "12|3-12".
  	    	queryBuilder.append("select ne.neid||'|'||ne.emldomid||'-'||ne.neid as identifier, devmap.uuid from ason_ne ne   ");
  	    	queryBuilder.append("left join tapi_device_uuid_fdn_mapper devmap on devmap.identifier = ne.neid  ");
  	    	// A null productname also drops the row, because != against null is unknown rather
  	    	// than true.
  	    	queryBuilder.append("where ne.productname != 'External Network' ");
  	      getAllDeviceDetails = queryBuilder.toString();
  	    }
  	    return getAllDeviceDetails;
  	}
  	
  	/**
  	 * :identifiersToBeDeleted is a collection bound into the IN list, matched against the mapper's
  	 * identifier column (the neid).
  	 */
  	public String getDeviceDeletionQuery() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get device deletion query....");
  	    }
  	    if (getDeviceDeletionQuery == null) {
  	    	getDeviceDeletionQuery = "delete from tapi_device_uuid_fdn_mapper where identifier in (:identifiersToBeDeleted)";
  	    }
  	    return getDeviceDeletionQuery;
  	}
  	
  	/**
  	 * Returns the equipment rows to map under their device. It is a UNION of two branches, and
  	 * UNION removes rows duplicated across them. Only equipment whose NE already has a device
  	 * mapper row appears, because devmapper is inner-joined. The uuid is null where the equipment
  	 * has no mapper row yet.
  	 */
  	public String getAllEquipmentDetailsQuery() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get equipment details....");
  	    }
  	    if (getAllEquipmentDetails == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	// First branch: equipment with equiptype 6, qualified by its attribute rows. DISTINCT
  	    	// collapses the repeats when several attributes of one equipment satisfy the CASE
  	    	// below.
  	    	queryBuilder.append("                                     select distinct eq.equipid as identifier,equipmapper.uuid as uuid, devmapper.uuid as parent_uuid, eq.displayname as name, ");
  	    	// uuididentifier is the domain and equipid joined by '-'. Equipid 450 in domain 3
  	    	// gives "3-450".
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t n.emldomid||'-'||eq.equipid as uuididentifier, devmapper.identifier as ne_id  from  tapi_device_uuid_fdn_mapper devmapper join");
  	    	queryBuilder.append("\t\t\t                         sna_equipment eq on  eq.neid=devmapper.identifier  and eq.equiptype=6");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t join ason_ne n on n.neid=eq.neid ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t and n.model <> 'BBOX_NE' ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t left join tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.equipid ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t join sna_equipattribute ea on eq.equipid=ea.equipid ");
  	    	queryBuilder.append("\t\t\t\t\t\t             where eq.displayname not like '%NO-EQUIP-%' and ");
  	    	// Optional NE filter, repeated in several queries. With :neid bound to 12, only rows
  	    	// of NE 12 pass. With :neid null, the second WHEN yields 1 for every row, so all NEs
  	    	// pass.
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t case when :neid is not null and devmapper.identifier = :neid then 1 ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t when :neid is null then 1 else 0 end = 1 and ");
  	    	// An attribute row qualifies the equipment only for the listed name/value pairs. For
  	    	// example, installedObjectType counts unless the NE model is '1830PSD' or the value is
  	    	// a single space, and provisionedtype counts unless it is one of four excluded values.
  	    	queryBuilder.append("\t\t\t                         case");
  	    	queryBuilder.append("\t\t\t                         when (ea.attributename ='expectedEquipmentType' and ea.attributevalue!='Auto' ) then 1");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t when (ea.attributename = 'installedObjectType' and n.model !='1830PSD' and ea.attributevalue!=' ' ) then 1");
  	    	queryBuilder.append("\t\t\t                         when (ea.attributename = 'actualtype' and ea.attributevalue!='UNPLUGGED') then 1 ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t when (ea.attributename = 'provisionedtype' and ea.attributevalue!='NOTAPPL' and ea.attributevalue!='FIXED' and ea.attributevalue!='PORTGP' and  ea.attributevalue!='NO-EQUIP') then 1");
  	    	queryBuilder.append("\t\t\t                         else 0");
  	    	queryBuilder.append("\t\t\t                         end=1");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t union ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t select distinct eq.equipid as identifier, equipmapper.uuid as uuid, devmapper.uuid as parent_uuid, eq.displayname as name,\t");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t n.emldomid||'-'||eq.equipid as uuididentifier, devmapper.identifier as ne_id  from tapi_device_uuid_fdn_mapper devmapper ");
  	    	// Second branch: equipiptype 2 and 4 equipment whose display name contains neither
  	    	// 'NO-EQUIP-' nor 'YCABLE'.
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t join sna_equipment eq on  eq.neid=devmapper.identifier and eq.equiptype in (2,4)  ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t join ason_ne n on n.neid=eq.neid\t");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t and n.model <> 'BBOX_NE' ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t left join tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.equipid  ");
  	    	// eqq, the parent equipment, is joined only for type-4 rows. Type-2 rows keep eqq
  	    	// null, so nvl(eqq.cpktype,0) compares 0 against the exclusion list.
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t left join sna_equipment eqq on  eqq.equipid=eq.parentid and eq.equiptype =4  ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t where not regexp_like(eq.displayname,'NO-EQUIP-|YCABLE') and     ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t case when :neid is not null and devmapper.identifier = :neid then 1 ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t when :neid is null then 1 else 0 end = 1");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t and ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t case ");
  	    	// For the two models listed here, a row is kept only when its parent's cpktype is
  	    	// absent from :ExcludeL2Cards. The connect-by over dual splits that comma list into
  	    	// one row per item, so "A,B" gives rows 'A' and 'B'.
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t when n.model in ('1830PSS_32','1830PSS') ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t and nvl(eqq.cpktype,0) not in (select regexp_substr(:ExcludeL2Cards ,'[^,]+', 1, level) from dual ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t connect by regexp_substr(:ExcludeL2Cards , '[^,]+', 1, level) is not null) ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t then 1 ");
  	    	// The models listed here pass with no card check. Any model in neither list is dropped
  	    	// by ELSE 0.
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t when n.model in ('1830PSS_4','1830PSD','Wavelite','1830PSI_M','1830ONE_Hub','NetconfNE') then 1 ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t else 0 ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t end=1");
  	      getAllEquipmentDetails = queryBuilder.toString();
  	    }
  	    return getAllEquipmentDetails;
  	}
  	
  	/**
  	 * Returns holders (equiptype 3, 4 or 6) whose parent is type-2 or type-4 equipment, with the
  	 * holder's own mapper uuid and the parent's mapper uuid as parent_uuid.
  	 */
  	public String getAllEquipmentHolderDetailsQuery() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get equipment holder details....");
  	    }
  	    if (getAllEquipmentHolderDetails == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	// equipid_list holds the ids of all type-2 and type-4 equipment. It limits the parents
  	    	// that count in the WHERE clause.
  	    	queryBuilder.append("                        with equipid_list as (select distinct equipid from sna_equipment eq where eq.equiptype in (2,4))   ");
  	    	queryBuilder.append("\t\t\t\t\t\tselect eq.equipid as identifier, equipholdermapper.uuid as uuid, equipmapper.uuid as parent_uuid, eq.displayname as name,    ");
  	    	queryBuilder.append("\t\t\t\t\t\tn.emldomid||'-'||eq.equipid as uuididentifier    ");
  	    	queryBuilder.append("\t\t\t\t\t\tfrom sna_equipment eq   ");
  	    	// An inner join on the parent's equipment mapper row. Holders whose parent has no
  	    	// equipment uuid yet are left out, so equipment must be synced before holders.
  	    	queryBuilder.append("\t\t\t\t\t\tjoin tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.parentid and eq.equiptype in (3,4,6)   ");
  	    	// A left join, so uuid is null for a holder with no mapper row yet.
  	    	queryBuilder.append("\t\t\t\t\t\tleft join tapi_equipment_holder_uuid_fdn_mapper equipholdermapper on equipholdermapper.identifier = eq.equipid   ");
  	    	queryBuilder.append("\t\t\t\t\t\tjoin ason_ne n on n.neid=eq.neid\t\t");
  	    	queryBuilder.append("\t\t\t\t\t\twhere eq.parentid in (select equipid from equipid_list)  and eq.displayName not like 'YCABLE%'  ");
  	    	// Drops any holder whose own equipid appears among sna_equipment rows with cpktype
  	    	// 'FIXED'.
  	    	queryBuilder.append("\t\t\t\t\t\t and eq.equipid not in(select equipid from sna_equipment where cpktype='FIXED') and ");
  	    	queryBuilder.append("\t\t\t\t\t\tcase when :neid is not null and eq.neid = :neid then 1 ");
  	    	queryBuilder.append("\t\t\t\t\t\twhen :neid is null then 1 else 0 end = 1 ");
  	    	// Ordering by parentid keeps the holders of one parent together in the result.
  	    	queryBuilder.append("\t\t\t\t\t\torder by eq.parentid");
  	      getAllEquipmentHolderDetails = queryBuilder.toString();
  	    }
  	    return getAllEquipmentHolderDetails;
  	}
  	
  	/**
  	 * Removes equipment mapper rows by identifier (equipid), with the same collection binding as
  	 * the device deletion.
  	 */
  	public String getEquipmentDeletionQuery() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Equipment deletion query....");
  	    }
  	    if (getEquipmentDeletionQuery == null) {
  	    	getEquipmentDeletionQuery = "delete from tapi_equipment_uuid_fdn_mapper where identifier in (:identifiersToBeDeleted)";
  	    }
  	    return getEquipmentDeletionQuery;
  	}
  	
  	/**
  	 * Removes holder mapper rows by identifier (the holder's equipid).
  	 */
  	public String getEquipmentHolderDeletionQuery() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Equipment holder deletion query....");
  	    }
  	    if (getEquipmentHolderDeletionQuery == null) {
  	    	getEquipmentHolderDeletionQuery = "delete from tapi_equipment_holder_uuid_fdn_mapper where identifier in (:identifiersToBeDeleted)";
  	    }
  	    return getEquipmentHolderDeletionQuery;
  	}
  	
  	/**
  	 * Removes access port mapper rows by identifier (tpid).
  	 */
  	public String getAccessPortDeletionQuery() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get access port deletion query....");
  	    }
  	    if (getAccessPortDeletionQuery == null) {
  	    	getAccessPortDeletionQuery = "delete from tapi_access_port_uuid_fdn_mapper where identifier in (:identifiersToBeDeleted)";
  	    }
  	    return getAccessPortDeletionQuery;
  	}
  	
  	/**
  	 * Returns access ports (TPs of type 0 or 2) with their device uuid, their own port uuid and
  	 * the uuid of the equipment they are matched to. The filteredtp CTE chooses the TPs, then a
  	 * CASE join ties each TP to equipment on the same NE. A TP that matches several equipment rows
  	 * yields one row per match.
  	 */
  	public String getAllAccesPortDetailsQuery() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Access port details....");
  	    }
  	    if (getAllAccessPortDetails == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	// The TP's neid is compared with the NE's wdmnodehandle, not with neid. node.neid is
  	    	// carried forward as nprcomponentneid for the equipment join.
  	    	queryBuilder.append("                                      with filteredtp as( select distinct tp.tpid,tp.tpnativename,tp.slotinfo,node.neid as nprcomponentneid,node.model,devmapper.uuid as parent_uuid,portmapper.uuid as uuid,");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t  portmapper.equipmentref as prev_equip_ref from ason_ne node ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t  join tp tp on tp.neid=node.wdmnodehandle and tp.tptype in (0,2) ");
  	    	// The tpgroup row attaches only when its grouptype is 14 and the TP state is 1 or 0. A
  	    	// state-2 TP never gets a group.
  	    	queryBuilder.append("                                     left join tpgroup tpg on tpg.tpgroupid = tp.tpgroupid and tpg.grouptype=14 and  ");
  	    	queryBuilder.append("                                     case when tp.tpstate=1 then 1");
  	    	queryBuilder.append("                                      when tp.tpstate = 0 then");
  	    	queryBuilder.append("                                          case when tpg.grouptype is not null then 1 else 0 end");
  	    	queryBuilder.append("                                      else 0");
  	    	queryBuilder.append("                                      end = 1");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t  AND tp.tpstate = case when tpg.tpgroupid is not null then tp.tpstate else 1 END");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t  join tapi_device_uuid_fdn_mapper devmapper on devmapper.identifier = node.neid");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t  left join tapi_access_port_uuid_fdn_mapper portmapper on portmapper.identifier = tp.tpid ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t  where case when :neid is not null and node.neid = :neid then 1  ");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t  when :neid is null then 1 else 0 end = 1");
  	    	// Combined with the join above, this keeps: state 1 always; state 0 only with a
  	    	// grouptype-14 group; state 2 never; any other state even with no group.
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t  AND CASE WHEN tpg.TPGROUPID IS NOT NULL THEN 1");
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t  when tpg.TPGROUPID IS NULL AND tp.TPSTATE not in (0,2) THEN 1 ELSE 0 END=1");
  	    	// tmp_info lists the NEs that own any type-4 equipment. The last matching rule uses it
  	    	// to fall back to type-2 equipment on NEs that have none.
  	    	queryBuilder.append("\t\t\t\t\t\t\t\t\t  ),tmp_info as (select distinct neid from sna_equipment where equiptype=4)");
  	    	queryBuilder.append("\t\t\t                             select tp.tpid as identifier,  ");
  	    	// equip_ref is the equipment uuid matched now. prev_equip_ref is the equipment
  	    	// reference stored in the port mapper row, so both values come back together.
  	    	queryBuilder.append("\t\t\t                             tp.uuid as uuid, tp.parent_uuid as parent_uuid, equipmapper.uuid as equip_ref, tp.tpid as uuididentifier,tp.prev_equip_ref as prev_equip_ref,");
  	      	queryBuilder.append("             tp.tpnativename,eq.displayname,eq.equiptype,tp.model,tp.slotinfo");
  	    	queryBuilder.append("\t\t\t                             from filteredtp tp     ");
  	    	queryBuilder.append("\t\t\t                             join sna_equipment eq on eq.neid = tp.nprcomponentneid and ");
  	    	queryBuilder.append("\t\t\t                             case");
  	    	// The rules are tried in order, and the first that fits wins. Rule 1 is an exact
  	    	// display name match. Rule 2, for model names starting '1830ONE', strips the TP name
  	    	// up to its first '-': for "P-1-2-3" the equipment name must end in "-1-2-3".
  	    	queryBuilder.append("\t\t\t                             when eq.displayname=tp.tpnativename then 1");
  	    	queryBuilder.append("\t\t\t                             when tp.model like '1830ONE%' and eq.displayname like '%-'|| substr(tp.tpnativename, instr(tp.tpnativename, '-') + 1) then 1");
  	    	// Rule 3 is for slotinfo containing '/71' or '/72'. It matches type-2 equipment named
  	    	// after the text before the first '/'. Slotinfo "2/71" gives 'SHELF-2', or 'SHELF-1-2'
  	    	// when the model is '1830PSS'.
  	    	queryBuilder.append("\t\t\t                             when (tp.slotinfo like '%/71%' or tp.slotinfo like '%/72%') and eq.equiptype = 2 and ");
  	      	queryBuilder.append("             case when tp.model = '1830PSS' and  eq.displayname like ('SHELF-1-' || SUBSTR(tp.slotinfo,1,INSTR(tp.slotinfo, '/')-1)) then 1");
  	      	queryBuilder.append("             when eq.displayname like ('SHELF-' || SUBSTR(tp.slotinfo,1,INSTR(tp.slotinfo, '/')-1)) then 1");
  	      	queryBuilder.append("             else 0 end =1 then 1");
  	    	// Rule 4 matches type-4 equipment whose name ends in the slot with '/' turned into
  	    	// '-'. Slotinfo "1/5" requires a name ending in "-1-5".
  	    	queryBuilder.append("\t\t\t                             when eq.equiptype = 4 and eq.displayname like ('%-' || REPLACE(tp.slotinfo, '/', '-'))then 1");
  	    	queryBuilder.append("\t\t\t                             when not exists (select 1 from tmp_info t where t.neid=eq.neid) and eq.equiptype = 2 and eq.displayname like eq.displayname then 1 ");
  	    	queryBuilder.append("\t\t\t                             else 0");
  	    	queryBuilder.append("\t\t\t                             end =1");
  	    	// An inner join, so ports matched to equipment that has no equipment mapper row are
  	    	// left out. Equipment must be synced first.
  	    	queryBuilder.append("\t\t\t                             join tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.equipid    ");
  	    	queryBuilder.append("\t\t\t                             where  ");
  	    	queryBuilder.append("\t\t\t                             eq.displayname not like 'YCABLE%'");
  	      getAllAccessPortDetails = queryBuilder.toString();
  	    }
  	    return getAllAccessPortDetails;
  	}
  	
  	/**
  	 * Returns one TP by :tpid with its card name and group type. The ason_ne columns are filled
  	 * only when the NE model is 'Wavelite' and are null otherwise, and the parameter value comes
  	 * only from the tpparameters row named 797.
  	 */
  	public String getAccessPortUuidDetail() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Access Port Uuid detail....");
  	    }
  	    if (getAccessPortUuidDetail == null) {
  	    	getAccessPortUuidDetail = "select tp.tpnativename,tp.tpcardname as cardname,node.userlabel as Wavelite_Name,node.licencetype as Wavelite_Type,tpparam.networkparametervalue as Wavelite_Mode\r\n"
  	    			+ ",tpgroup.grouptype from tp tp  \r\n"
  	        		+ "left join ason_ne node on node.wdmnodehandle=tp.neid and node.model='Wavelite' \r\n"
  	        		+ "left join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=797 \r\n"
  	    			+ "left join tpgroup tpgroup on tpgroup.tpgroupid=tp.tpgroupid\r\n"
  	        		+ "where tp.tptype in (0,2) and tp.tpid = :tpid ";
  	    }
  	    return getAccessPortUuidDetail;
  	}
  	
  	/**
  	 * Lists the type-3 children of :equipid with their holder mapper uuid, which is null where
  	 * unmapped. The alias tp here names the holder mapper, not a TP.
  	 */
  	public String getAllContentHolderDetails() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get All Content Holder Details....");
  	    }
  	    if (getAllContentHolderDetails == null) {
  	    	getAllContentHolderDetails = "select eq.displayname as DISPLAYNAME,tp.uuid as UUID from sna_equipment eq left join tapi_equipment_holder_uuid_fdn_mapper tp on eq.equipid=tp.identifier where eq.parentid = :equipid and eq.equiptype =3";
  	    }
  	    return getAllContentHolderDetails;
  	}
  	
  	/**
  	 * Returns one row for :equipid with its mapper uuid, NE site and coordinates, a HOLDERUUID
  	 * list and an EQUIPATTRIBUTE list. Equipment without an equipment mapper row returns nothing.
  	 */
  	public String getEquipmentDetails() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Equipment Details....");
  	    }
  	    if (getEquipmentDetails == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("            select distinct equipmentAttributes.equiptype as EQUIPTYPE,equipmentAttributes.equipid as EQUIPID,   ");
  	    	queryBuilder.append("            equipmentAttributes.displayname as DISPLAYNAME,   ");
  	    	queryBuilder.append("            equipmentAttributes.holder_uuid as HOLDERUUID,   ");
  	    	queryBuilder.append("            listagg(equipmentAttributes.attributename ||'='|| equipmentAttributes.attributevalue , ',')   ");
  	    	queryBuilder.append("            within group (order by equipmentAttributes.equipid) as EQUIPATTRIBUTE,equipmentAttributes.sitename as IPADDRESS,equipmentAttributes.uuid as EQUIPMENTUUID ,equipmentAttributes.latitude,equipmentAttributes.longitude,equipmentAttributes.neid AS NEID ");
  	    	// The inner query aggregates one row per attribute. holder_uuid joins, per holder, its
  	    	// uuid, equipment name and child equipment uuid, e.g. "h1=SLOT-1=e9,h2=SLOT-2=". In
  	    	// this SQL a null concatenates as empty text, so an unmapped child leaves a trailing
  	    	// '='.
  	    	queryBuilder.append("            from (select distinct ea.attributename,ea.attributevalue,eq.equiptype,eq.equipid,eq.displayname,listagg(eq_holder_mapper.uuid ||'='|| eq_holder_mapper.EQUIPNAME|| '=' || eh_mapper.uuid , ',')    ");
  	    	queryBuilder.append("            within group (order by eq_holder_mapper.uuid) as holder_uuid,ne.sitename,eq_mapper.uuid,ne.latitude,ne.longitude,eq.neid from    ");
  	    	queryBuilder.append("            ason_ne ne join sna_equipment eq on ne.neid=eq.neid   ");
  	    	queryBuilder.append("            left join sna_equipattribute ea on eq.equipid=ea.equipid   ");
  	    	// Only attributes named in the comma list :attributename are joined. Because the
  	    	// filter sits in the ON clause, equipment without those attributes still returns a
  	    	// row.
  	    	queryBuilder.append("            and ea.attributename in (select regexp_substr(:attributename ,'[^,]+', 1, level)    ");
  	    	queryBuilder.append("            from dual connect by regexp_substr(:attributename , '[^,]+', 1, level) is not null)   ");
  	    	queryBuilder.append("            join tapi_equipment_uuid_fdn_mapper eq_mapper on eq_mapper.identifier = eq.equipid   ");
  	    	queryBuilder.append("            left join tapi_equipment_holder_uuid_fdn_mapper eq_holder_mapper on eq_holder_mapper.parentuuid = eq_mapper.uuid  ");
  	    	// eh_mapper resolves the equipment inside each holder. It is either the type-4 child
  	    	// of the holder or the holder itself when it is type 6.
  	    	queryBuilder.append("            left join sna_equipment eqq on eqq.parentid= eq_holder_mapper.identifier and eqq.equiptype=4  ");
  	    	queryBuilder.append("            left join sna_equipment eqqq on eqqq.equipid=eq_holder_mapper.identifier and eqqq.equiptype=6 ");
  	    	queryBuilder.append("            left join tapi_equipment_uuid_fdn_mapper eh_mapper on eh_mapper.identifier = eqq.equipid or eh_mapper.identifier=eqqq.equipid ");
  	    	queryBuilder.append("            where eq.equipid= :equipid");
  	    	queryBuilder.append("            group by ea.attributename,ea.attributevalue,eq.equiptype,eq.equipid,eq.displayname,ne.sitename,eq_mapper.uuid,ne.latitude,ne.longitude,eq.neid)   ");
  	    	queryBuilder.append("            equipmentAttributes   ");
  	    	// The outer grouping collapses the per-attribute rows into one, with EQUIPATTRIBUTE
  	    	// such as "actualtype=X,provisionedtype=Y".
  	    	queryBuilder.append("            group by equipmentAttributes.equiptype,equipmentAttributes.equipid,equipmentAttributes.displayname,equipmentAttributes.holder_uuid,equipmentAttributes.sitename,equipmentAttributes.uuid,equipmentAttributes.latitude,equipmentAttributes.longitude, equipmentAttributes.neid ");
  	      getEquipmentDetails = queryBuilder.toString();
  	    }
  	    return getEquipmentDetails;
  	}
  	
  	/**
  	 * For one :tpid, finds the device and the equipment the port belongs to, plus the same TP
  	 * details as getAccessPortUuidDetail. The UNION adds a second branch for shelf slots and
  	 * removes duplicate rows.
  	 */
  	public String getEquipmentAccessPortDetailsForNotification() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Equipment Access Port Detail For Notification....");
  	    }
  	    if (getEquipmentAccessPortDetailsForNotification == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	// equips holds mapper rows already named :eqname. A row joins only when its parent is
  	    	// this device and its name equals the TP name, and the CASE below tests whether it is
  	    	// absent.
  	    	queryBuilder.append("\t\t with equips as(select PARENTUUID, EQUIPNAME from tapi_equipment_uuid_fdn_mapper where equipname=:eqname) ");
  	    	queryBuilder.append("\t\t select distinct tp.tpid as IDENTIFIER,tp.tpnativename as TPNATIVENAME,weq.cardname as CARDNAME, devmapper.uuid as DEVICEUUID, equipmapper.uuid as EQUIPMENTUUID,");
  	    	queryBuilder.append("\t\t node.userlabel as Wavelite_Name,node.licencetype as Wavelite_Type,tpparam.networkparametervalue as Wavelite_Mode,tpgroup.grouptype");
  	    	queryBuilder.append("\t\t from tp tp ");
  	    	queryBuilder.append("\t\t join wdm.equipment weq on weq.equipid = tp.equipid  ");
  	    	queryBuilder.append("\t\t join ason_ne node on node.wdmnodehandle = tp.neid  ");
  	    	queryBuilder.append("\t\t join tapi_device_uuid_fdn_mapper devmapper on devmapper.identifier = node.neid   ");
  	    	queryBuilder.append("\t\t left join equips on (devmapper.uuid=equips.PARENTUUID and equips.EQUIPNAME = tp.tpnativename) ");
  	    	// The equiptype that the equipment must have is chosen per row. It is 6 when the TP
  	    	// name equals the equipment name. It is 2 when the NE has no type-4 equipment and
  	    	// equips did not match, and 4 when equips did not match. Otherwise the CASE is null
  	    	// and no equipment joins.
  	    	queryBuilder.append("\t\t join sna_equipment eq on eq.neid = node.neid and eq.equiptype= ");
  	    	queryBuilder.append("\t\t case ");
  	    	queryBuilder.append("\t\t when tp.tpnativename=eq.displayname then 6 ");
  	    	queryBuilder.append("\t\t when (((select count(*) from sna_equipment where equiptype = 4 and neid = eq.neid) <= 0) and equips.EQUIPNAME is null) then 2  ");
  	    	queryBuilder.append("\t\t when equips.EQUIPNAME is null then 4 end ");
  	    	queryBuilder.append("\t\t join tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.equipid");
  	    	queryBuilder.append("\t\t left join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=797");
  	    	queryBuilder.append("\t\t left join tpgroup tpgroup on tpgroup.tpgroupid=tp.tpgroupid");
  	    	queryBuilder.append("\t\t where ");
  	    	queryBuilder.append("\t\t tp.tptype in (0,2) and tp.tpid=:tpid and eq.displayname not like 'YCABLE%'   ");
  	    	// The name test then depends on the chosen type. Type 6 must equal the TP name, type 2
  	    	// accepts any name, and type 4 must end in the slot pattern, e.g. "1/5" becomes
  	    	// '%-1-5'.
  	    	queryBuilder.append("\t\t and eq.displayname like ");
  	    	queryBuilder.append("\t\t case ");
  	    	queryBuilder.append("\t\t when eq.equiptype=6 then tp.tpnativename ");
  	    	queryBuilder.append("\t\t when eq.equiptype = 2 then eq.displayname ");
  	    	queryBuilder.append("\t\t else  ('%-' || REPLACE(tp.slotinfo, '/', '-'))  ");
  	    	queryBuilder.append("\t\t end");
  	    	// A TP with no group is kept unless its state is 2.
  	    	queryBuilder.append("\t\t AND CASE WHEN tpgroup.TPGROUPID IS NOT NULL THEN 1");
  	    	queryBuilder.append("\t\t when tpgroup.TPGROUPID IS NULL AND tp.TPSTATE !=2 THEN 1 ELSE 0 END=1");
  	    	queryBuilder.append("\t\t union");
  	    	queryBuilder.append("\t\tselect distinct tp.tpid as IDENTIFIER,tp.tpnativename as TPNATIVENAME,weq.cardname as CARDNAME, devmapper.uuid as DEVICEUUID, equipmapper.uuid as EQUIPMENTUUID,");
  	    	queryBuilder.append("\t\tnode.userlabel as Wavelite_Name,node.licencetype as Wavelite_Type,tpparam.networkparametervalue as Wavelite_Mode,tpgroup.grouptype");
  	    	queryBuilder.append("\t\tfrom tp tp     ");
  	    	queryBuilder.append("\t\tjoin wdm.equipment weq on weq.equipid = tp.equipid    ");
  	    	queryBuilder.append("\t\tjoin ason_ne node on node.wdmnodehandle = tp.neid and node.model <> 'BBOX_NE'");
  	    	queryBuilder.append("\t\tjoin sna_equipment eq on eq.neid = node.neid and eq.equiptype=2");
  	    	queryBuilder.append("\t\tjoin tapi_device_uuid_fdn_mapper devmapper on devmapper.identifier = node.neid  ");
  	    	queryBuilder.append("\t\tjoin tapi_equipment_uuid_fdn_mapper equipmapper on equipmapper.identifier = eq.equipid");
  	    	queryBuilder.append("\t\tleft join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=797");
  	    	queryBuilder.append("\t\tleft join tpgroup tpgroup on tpgroup.tpgroupid=tp.tpgroupid");
  	    	// Second branch: for slotinfo containing '/71' or '/72', the port maps to the type-2
  	    	// shelf named from the text before '/'. Slotinfo "3/72" gives 'SHELF-3'.
  	    	queryBuilder.append("\t\twhere tp.tptype in (0,2) and tp.tpid=:tpid and eq.displayname like ('SHELF-' || SUBSTR(tp.slotinfo,1,INSTR(tp.slotinfo, '/')-1)) and   ");
  	    	queryBuilder.append("\t\tcase  ");
  	    	queryBuilder.append("\t\twhen tp.slotinfo like '%/71%' then 1  ");
  	    	queryBuilder.append("\t\twhen tp.slotinfo like '%/72%' then 1  ");
  	    	queryBuilder.append("\t\telse 0   ");
  	    	queryBuilder.append("\t\tend=1");
  	      getEquipmentAccessPortDetailsForNotification = queryBuilder.toString();
  	    }
  	    return getEquipmentAccessPortDetailsForNotification;
  	}
  	
  	/**
  	 * Reads NE attributes by :neid. An NE whose model is 'BBOX_NE' returns no row. The unqualified
  	 * neid resolves to ason_ne, the only table joined.
  	 */
  	public String getDeviceDetailsForNotification() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Device Detail For Notification....");
  	    }
  	    if (getDeviceDetailsForNotification == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("select n.neid as NEID,n.emlnetype as NE_TYPE,n.ipaddress as IP,n.CREATIONDATE as CREATION_TIME, n.SUPERVISIONSTATE, n.COMMUNICATIONSTATE, n.CONFDOWNLDST from ason_ne n  ");
  	    	queryBuilder.append("where n.model <> 'BBOX_NE'   ");
  	    	queryBuilder.append(" and neid=:neid  ");
  	      getDeviceDetailsForNotification = queryBuilder.toString();
  	    }
  	    return getDeviceDetailsForNotification;
  	}
  	
  	/**
  	 * Returns a type-3 or type-6 holder found by NE and display name, with its parent equipment's
  	 * uuid (EQUIPMENTUUID) and that parent's device uuid (DEVICEUUID). The parent must have an
  	 * equipment mapper row.
  	 */
  	public String getEquipmentHolderDetailsForNotification() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Equipment Holder Detail For Notification....");
  	    }
  	    if (getEquipmentHolderDetailsForNotification == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("            select eq.equipid as EQUIPID,eq.equiptype as EQUIPTYPE,equipmentmapper.uuid as UUID, n.emldomid||'-'||eq.equipid as uuididentifier,equipmentmapper.parentuuid as PARENTUUID,eq.displayname as DISPLAYNAME,emapper.uuid as EQUIPMENTUUID,emapper.parentuuid as DEVICEUUID from ");
  	    	queryBuilder.append("\t\t\tsna_equipment eq  left join tapi_equipment_uuid_fdn_mapper equipmentmapper on ");
  	    	// The scalar subquery picks the holder's child equipment. It must return at most one
  	    	// row; with no child, UUID and PARENTUUID come back null.
  	    	queryBuilder.append("\t\t\tequipmentmapper.identifier =(select equip.equipid from sna_equipment equip where equip.parentid=eq.equipid) ");
  	    	queryBuilder.append("\t\t\tjoin tapi_equipment_uuid_fdn_mapper emapper on eq.parentid=emapper.identifier ");
  	    	// For a 'BBOX_NE' model, n stays null and uuididentifier becomes just "-" plus the
  	    	// equipid.
  	    	queryBuilder.append("\t\t\tleft join ason_ne n on n.neid = eq.neid ");
  	    	queryBuilder.append("\t\t\tand n.model <> 'BBOX_NE' ");
  	    	queryBuilder.append("\t\t\twhere  eq.neid= :neid and eq.displayname= :displayname and eq.equiptype in (3,6)");
  	      getEquipmentHolderDetailsForNotification = queryBuilder.toString();
  	    }
  	    return getEquipmentHolderDetailsForNotification;
  	}
  	
  	/**
  	 * Returns type-2, type-4 or type-6 equipment found by NE and display name, with its device
  	 * uuid and an EQUIPATTRIBUTE list built from the names in :attributename.
  	 */
  	public String getEquipmentDetailsForNotification() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Equipment Detail For Notification....");
  	    }
  	    if (getEquipmentDetailsForNotification == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	// ne supplies IPADDRESS from sitename, while n, joined again below, supplies the
  	    	// domain and coordinates only for models other than 'BBOX_NE'. For such models
  	    	// uuididentifier for equipid 450 is "-450".
  	    	queryBuilder.append("\t\tselect  ne.sitename as IPADDRESS,eq.equipid as EQUIPID, n.emldomid||'-'||eq.equipid as uuididentifier, eq.equiptype as EQUIPTYPE,device.uuid as DEVICEUUID,eq.displayname as DISPLAYNAME,listagg(ea.attributename ||'='|| ea.attributevalue , ',')    ");
  	    	queryBuilder.append("\t\twithin group (order by ea.equipid) as EQUIPATTRIBUTE ,n.latitude,n.longitude from ason_ne ne   ");
  	    	queryBuilder.append("\t\tinner join sna_equipment eq on ne.neid=eq.neid   ");
  	    	queryBuilder.append("\t\tleft join sna_equipattribute ea on ea.equipid=eq.equipid  ");
  	    	queryBuilder.append("\t\tand ea.attributename in (select regexp_substr(:attributename ,'[^,]+', 1, level)      ");
  	    	queryBuilder.append("\t\tfrom dual connect by regexp_substr(:attributename , '[^,]+', 1, level) is not null)   ");
  	    	queryBuilder.append("\t\tleft join tapi_device_uuid_fdn_mapper device on device.identifier=eq.neid ");
  	    	queryBuilder.append("\t\tleft join ason_ne n on n.neid = eq.neid ");
  	    	queryBuilder.append("\t\tand n.model <> 'BBOX_NE' ");
  	    	queryBuilder.append("\t\twhere eq.neid= :neid and eq.displayname= :displayname and eq.equiptype in (2,4,6)  ");
  	    	queryBuilder.append("\t\tgroup by ne.sitename,eq.equipid,n.emldomid||'-'||eq.equipid,eq.equiptype,device.uuid,eq.displayname,n.latitude,n.longitude");
  	      getEquipmentDetailsForNotification = queryBuilder.toString();
  	    }
  	    return getEquipmentDetailsForNotification;
  	}
  	
  	/**
  	 * The EQUIPID column actually carries the equipment mapper uuid. IDENTIFIER carries the
  	 * equipid stored in the mapper, matched by NE through the device mapping and by equipment
  	 * name.
  	 */
  	public String getEquipIdForEquipment() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get EquipId For Equipment....");
  	    }
  	    if (getEquipIdForEquipment == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("select eq.uuid as EQUIPID,eq.identifier as IDENTIFIER from tapi_device_uuid_fdn_mapper device_mapper join tapi_equipment_uuid_fdn_mapper eq ");
  	    	queryBuilder.append("on device_mapper.uuid=eq.parentuuid ");
  	    	queryBuilder.append("where device_mapper.identifier =:neid and eq.equipname=:displayname ");
  	      getEquipIdForEquipment = queryBuilder.toString();
  	    }
  	    return getEquipIdForEquipment;
  	}
  	
  	/**
  	 * Finds the NE behind a device uuid. The WHERE on the mapper's uuid drops NEs with no mapping,
  	 * so the left join acts like an inner one.
  	 */
  	public String getNeDetailsForDevice() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Ne Details For Device....");
  	    }
  	    if (getNeDetailsForDevice == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("select ne.userlabel as NE_NAME,ne.neid as NEID,ne.emlnetype as NE_TYPE,ne.ipaddress as IP,ne.CREATIONDATE as CREATION_TIME, ");
  	    	queryBuilder.append("ne.supervisionstate as SUPERVISIONSTATE, ne.communicationstate as COMMUNICATIONSTATE, ne.CONFDOWNLDST as DOWNLOADDISABLESTATE\t");
  	    	queryBuilder.append("from ason_ne ne left join tapi_device_uuid_fdn_mapper devicemapper ");
  	    	queryBuilder.append("on ne.neid=devicemapper.identifier ");
  	    	queryBuilder.append("where devicemapper.uuid =:uuid ");
  	      getNeDetailsForDevice = queryBuilder.toString();
  	    }
  	    return getNeDetailsForDevice;
  	}
  	
  	/**
  	 * Same shape as getEquipmentDetails, but for all equipment of one :neid, giving one row per
  	 * mapped equipment.
  	 */
  	public String getEquipmentDetailsForDevice() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Equipment Details For Device....");
  	    }
  	    if (getEquipmentDetailsForDevice == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("\t\t\tselect distinct equipmentAttributes.equipid as EQUIPID,equipmentAttributes.equiptype as EQUIPTYPE,   ");
  	    	queryBuilder.append("\t\t\tequipmentAttributes.displayname as DISPLAYNAME,   ");
  	    	queryBuilder.append("\t\t\tequipmentAttributes.holder_uuid as HOLDERUUID,   ");
  	    	queryBuilder.append("\t\t\tlistagg(equipmentAttributes.attributename ||'='|| equipmentAttributes.attributevalue , ',')   ");
  	    	queryBuilder.append("\t\t\twithin group (order by equipmentAttributes.equipid) as EQUIPATTRIBUTE,equipmentAttributes.sitename as IPADDRESS,equipmentAttributes.uuid as EQUIPMENTUUID,equipmentAttributes.latitude,equipmentAttributes.longitude,equipmentAttributes.neid AS NEID   ");
  	    	queryBuilder.append("\t\t\tfrom (select distinct ea.attributename,ea.attributevalue,eq.equiptype,eq.equipid,eq.displayname,listagg(eq_holder_mapper.uuid ||'='|| eq_holder_mapper.equipname || '=' || eh_mapper.uuid , ',')    ");
  	    	queryBuilder.append("\t\t\twithin group (order by eq_holder_mapper.uuid) as holder_uuid,ne.sitename,eq_mapper.uuid,ne.latitude,ne.longitude,eq.neid from    ");
  	    	queryBuilder.append("\t\t\tason_ne ne join sna_equipment eq on ne.neid=eq.neid   ");
  	    	queryBuilder.append("\t\t\tleft join sna_equipattribute ea on eq.equipid=ea.equipid   ");
  	    	queryBuilder.append("\t\t\tand ea.attributename in (select regexp_substr(:attributename ,'[^,]+', 1, level)    ");
  	    	queryBuilder.append("\t\t\tfrom dual connect by regexp_substr(:attributename , '[^,]+', 1, level) is not null)   ");
  	    	queryBuilder.append("\t\t\tjoin tapi_equipment_uuid_fdn_mapper eq_mapper on eq_mapper.identifier = eq.equipid   ");
  	    	queryBuilder.append("\t\t\tleft join tapi_equipment_holder_uuid_fdn_mapper eq_holder_mapper on eq_holder_mapper.parentuuid = eq_mapper.uuid  ");
  	    	queryBuilder.append("\t\t\tleft join sna_equipment eqq on eqq.parentid= eq_holder_mapper.identifier and eqq.equiptype=4  ");
  	    	queryBuilder.append("\t\t\tleft join sna_equipment eqqq on eqqq.equipid=eq_holder_mapper.identifier and eqqq.equiptype=6 ");
  	    	queryBuilder.append("\t\t\tleft join tapi_equipment_uuid_fdn_mapper eh_mapper on eh_mapper.identifier = eqq.equipid or eh_mapper.identifier=eqqq.equipid   ");
  	    	queryBuilder.append("\t\t\twhere eq.neid= :neid  ");
  	    	queryBuilder.append("\t\t\tgroup by ea.attributename,ea.attributevalue,eq.equiptype,eq.equipid,eq.displayname,ne.sitename,eq_mapper.uuid,ne.latitude,ne.longitude,eq.neid)   ");
  	    	queryBuilder.append("\t\t\tequipmentAttributes   ");
  	    	queryBuilder.append("\t\t\tgroup by equipmentAttributes.equipid,equipmentAttributes.equiptype,equipmentAttributes.displayname,equipmentAttributes.holder_uuid,equipmentAttributes.sitename,equipmentAttributes.uuid,equipmentAttributes.latitude,equipmentAttributes.longitude,equipmentAttributes.neid \t\t\t\t\t\t");
  	      getEquipmentDetailsForDevice = queryBuilder.toString();
  	    }
  	    return getEquipmentDetailsForDevice;
  	}

  	/**
  	 * Lists only ports with a mapper row whose parentuuid is the given device uuid. The NE columns
  	 * are filled only for model 'Wavelite', as in getAccessPortUuidDetail.
  	 */
  	public String getAccessPortDetailsForDevice() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Access Port Details For Device....");
  	    }
  	    if (getAccessPortDetailsForDevice == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("\tselect tp.tpid as identifier, tp.tpnativename as displayname,tp.tpcardname as cardname, ");
  	    	queryBuilder.append("\tmapper.uuid as ACCESSPORTUUID,mapper.parentuuid as DEVICEUUID,mapper.equipmentref as EQUIPMENTUUID");
  	    	queryBuilder.append("\t,node.userlabel as Wavelite_Name,node.licencetype as Wavelite_Type,tpparam.networkparametervalue as Wavelite_Mode");
  	    	queryBuilder.append("\t ,tpgroup.grouptype from tp tp  ");
  	    	queryBuilder.append("\t inner join tapi_access_port_uuid_fdn_mapper mapper on mapper.identifier=tp.tpid");
  	    	queryBuilder.append("\tleft join ason_ne node on node.wdmnodehandle=tp.neid and node.model='Wavelite'");
  	    	queryBuilder.append("\tleft join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=797");
  	        queryBuilder.append("\tleft join tpgroup tpgroup on tpgroup.tpgroupid=tp.tpgroupid");
  	    	queryBuilder.append("\twhere mapper.parentuuid=:uuid ");
  	      getAccessPortDetailsForDevice = queryBuilder.toString();
  	    }
  	    return getAccessPortDetailsForDevice;
  	}
  	
  	/**
  	 * Returns holder equipids named :displayname under any mapped equipment. There is no NE
  	 * filter, so a name used on several NEs returns several rows.
  	 */
  	public String getEquipIdForEquipmentHolder() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get EquipId For Equipment Holder....");
  	    }
  	    if (getEquipIdForEquipmentHolder == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("select eqHolder.identifier as EQUIPID from tapi_equipment_uuid_fdn_mapper equip join tapi_equipment_holder_uuid_fdn_mapper eqHolder ");
  	    	queryBuilder.append("on equip.uuid=eqHolder.parentuuid ");
  	    	queryBuilder.append("where eqHolder.equipname=:displayname ");
  	      getEquipIdForEquipmentHolder = queryBuilder.toString();
  	    }
  	    return getEquipIdForEquipmentHolder;
  	}
  	
  	/**
  	 * Removes one port mapping by uuid, unlike the identifier-list variant above.
  	 */
  	public String getAccessPortDeleteQuery() {
  	    if (getAccessPortDeleteQuery == null) {
  	    	getAccessPortDeleteQuery = "delete from tapi_access_port_uuid_fdn_mapper where uuid =:uuid";
  	    }
  	    return getAccessPortDeleteQuery;
  	}
  	
  	/**
  	 * Removes equipment mapper rows by uuid.
  	 */
  	public String getEquipmetDeleteQuery() {
  	    if (getEquipmetDeleteQuery == null) {
  	    	getEquipmetDeleteQuery = "delete from tapi_equipment_uuid_fdn_mapper where uuid =:uuid";
  	    }
  	    return getEquipmetDeleteQuery;
  	}
  	
  	/**
  	 * Removes holder mapper rows by uuid.
  	 */
  	public String getEquipmetHolderDeletionQuery() {
  	    if (getEquipmetHolderDeletionQuery == null) {
  	    	getEquipmetHolderDeletionQuery = "delete from tapi_equipment_holder_uuid_fdn_mapper where uuid =:uuid";
  	    }
  	    return getEquipmetHolderDeletionQuery;
  	}
  	
  	/**
  	 * Removes device mapper rows by uuid.
  	 */
  	public String getEqmDeviceDeletionQuery() {
  	    if (getEqmDeviceDeletionQuery == null) {
  	    	getEqmDeviceDeletionQuery = "delete from tapi_device_uuid_fdn_mapper where uuid =:uuid";
  	    }
  	    return getEqmDeviceDeletionQuery;
  	}
  	
  	
  	/**
  	 * Returns the equiptype of equipment matched by NE and display name. It returns one row per
  	 * match, or none.
  	 */
  	public String getEquipmentTypeQuery() {
  	    if (getEquipmentTypeQuery == null) {
  	    	getEquipmentTypeQuery = "select equiptype from sna_equipment where neid=:neid and displayname=:displayname";
  	    }
  	    return getEquipmentTypeQuery;
  	}
  	
  	/**
  	 * Like getEquipmentDetailsForNotification, but it also returns the parent id, the cpktype and
  	 * a type label. 4 becomes 'EQUIPMENT_HOLDER', 2 'EQUIPMENT', 6 'EQUIPMENT_PORT_HOLDER', and
  	 * any other or null value falls back to 'EQUIPMENT'.
  	 */
  	public String getOCSEquipmentDetailsForNotification() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get OCS Equipment Detail For Notification....");
  	    }
  	    if (getOCSEquipmentDetailsForNotification == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("\t\tselect ason.sitename as IPADDRESS,ason.latitude,ason.longitude,eq.equipid as EQUIPID,eq.parentid as PARENTID,eq.displayname as DISPLAYNAME,");
  	    	queryBuilder.append("\t\tcase when eq.equiptype is not null and eq.equiptype=4 then 'EQUIPMENT_HOLDER' ");
  	    	queryBuilder.append("\t\twhen eq.equiptype is not null and eq.equiptype=2 then 'EQUIPMENT'");
  	    	queryBuilder.append("\t\twhen eq.equiptype is not null and eq.equiptype=6 then 'EQUIPMENT_PORT_HOLDER'");
  	    	queryBuilder.append("\t\telse 'EQUIPMENT' end as EQUIPTYPE,");
  	    	queryBuilder.append("\t\teq.equiptype,device.uuid as DEVICEUUID,eq_mapper.uuid as EQUIPMENTUUID,eq.cpktype as CPKTYPE, ason.emldomid||'-'||eq.equipid as uuididentifier, ");
  	    	queryBuilder.append("\t\tlistagg(ea.attributename ||'='|| ea.attributevalue , ',') within group (order by ea.equipid) as EQUIPATTRIBUTE ");
  	    	queryBuilder.append("\t\tfrom sna_equipment eq ");
  	    	queryBuilder.append("\t\tjoin ason_ne ason on eq.neid=ason.neid");
  	    	// The device mapping is inner-joined, so equipment on an unmapped NE returns nothing.
  	    	queryBuilder.append("\t\tjoin tapi_device_uuid_fdn_mapper device on device.identifier=eq.neid");
  	    	// EQUIPMENTUUID is the parent's mapper uuid, keyed on eq.parentid, not this
  	    	// equipment's own.
  	    	queryBuilder.append("\t\tleft join tapi_equipment_uuid_fdn_mapper eq_mapper on eq_mapper.identifier=eq.parentid");
  	    	queryBuilder.append("\t\tleft join sna_equipattribute ea on ea.equipid=eq.equipid ");
  	    	queryBuilder.append("\t\tand ea.attributename in (select regexp_substr(:attributename ,'[^,]+', 1, level) ");
  	    	queryBuilder.append("\t\tfrom dual connect by regexp_substr(:attributename , '[^,]+', 1, level) is not null) ");
  	    	queryBuilder.append("\t\twhere eq.neid=:neid and eq.displayname=:displayname");
  	    	queryBuilder.append("\t\tgroup BY ason.sitename, ason.latitude,ason.longitude,eq.equipid, eq.parentid,eq.displayname, eq.equiptype, ");
  	    	queryBuilder.append("\t\tdevice.uuid, eq_mapper.uuid,eq.cpktype, ason.emldomid||'-'||eq.equipid");
  	      getOCSEquipmentDetailsForNotification = queryBuilder.toString();
  	    }
  	    return getOCSEquipmentDetailsForNotification;
  	}
  	
  	/**
  	 * Returns one row per actualtype or provisionedtype attribute of :equipId with the same type
  	 * label. Equipment with neither attribute returns no rows, because the join is inner.
  	 */
  	public String getOCSEquipmentForNotification() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get OCS Equipment Detail For Notification....");
  	    }
  	    if (getOCSEquipmentForNotification == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("\tselect eq.displayname as DISPLAYNAME,eqattribute.attributename as NAME,eqattribute.attributevalue as VALUE,");
  	    	queryBuilder.append("\tcase when eq.equiptype is not null and eq.equiptype=4 then 'EQUIPMENT_HOLDER' ");
  	    	queryBuilder.append("\twhen eq.equiptype is not null and eq.equiptype=2 then 'EQUIPMENT'");
  	    	queryBuilder.append("\twhen eq.equiptype is not null and eq.equiptype=6 then 'EQUIPMENT_PORT_HOLDER'");
  	    	queryBuilder.append("\telse 'EQUIPMENT' end as EQUIPTYPE");
  	    	queryBuilder.append("\tfrom sna_equipment eq join sna_equipattribute eqattribute on eq.equipid=eqattribute.equipid where eq.equipid=:equipId and eqattribute.attributename in ('actualtype','provisionedtype')");
  	      getOCSEquipmentForNotification = queryBuilder.toString();
  	    }
  	    return getOCSEquipmentForNotification;
  	}
  	
  	/**
  	 * For equipment found by NE and name, lists the holders whose parent is this equipment
  	 * (EQUIPMENT_HOLDER_UUID) and the holder rows sharing its identifier
  	 * (XFP_EQUIPMENT_HOLDER_UUID), each joined with commas. The row also carries the equiptype
  	 * from sna_equipment.
  	 */
  	public String getEquipmentReferenceObjectsForNotification() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Equipment reference objects For Notification....");
  	    }
  	    if (getEquipmentReferenceObjectsForNotification == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("            select eq.uuid as EQUIPMENTUUID,seq.equiptype, ");
  	    	queryBuilder.append("            LISTAGG( eq_h1.uuid, ',') WITHIN GROUP (ORDER BY eq_h1.uuid) as EQUIPMENT_HOLDER_UUID, ");
  	    	queryBuilder.append("            LISTAGG( eq_h2.uuid, ',') WITHIN GROUP (ORDER BY eq_h2.uuid) as XFP_EQUIPMENT_HOLDER_UUID ");
  	    	queryBuilder.append("            from tapi_equipment_uuid_fdn_mapper eq ");
  	    	queryBuilder.append("            join sna_equipment seq on seq.equipid=eq.identifier");
  	    	queryBuilder.append("            left join TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER eq_h1 on eq_h1.parentuuid = eq.uuid ");
  	    	queryBuilder.append("            left join tapi_device_uuid_fdn_mapper device_mapper on device_mapper.uuid = eq.parentuuid ");
  	    	queryBuilder.append("            left join TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER eq_h2 on eq_h2.identifier = eq.identifier ");
  	    	queryBuilder.append("            where device_mapper.identifier = :neid and eq.equipname= :displayname  ");
  	    	queryBuilder.append("            group by eq.uuid,seq.equiptype");
  	      getEquipmentReferenceObjectsForNotification = queryBuilder.toString();
  	    }
  	    return getEquipmentReferenceObjectsForNotification;
  	}
  	
  	/**
  	 * Same as getEquipmentReferenceObjectsForNotification, but without the sna_equipment join. The
  	 * equipment needs only a mapper row, and equiptype is returned as null.
  	 */
  	public String getEquipmentForNotification() {
  	    if (log.isDebugEnabled()) {
  	      log.debug("Get Equipment reference objects For Notification....");
  	    }
  	    if (getEquipmentObjectsForNotification == null) {
  	    	StringBuilder queryBuilder = new StringBuilder();
  	    	queryBuilder.append("            select eq.uuid as EQUIPMENTUUID,null as equiptype, ");
  	    	queryBuilder.append("            LISTAGG( eq_h1.uuid, ',') WITHIN GROUP (ORDER BY eq_h1.uuid) as EQUIPMENT_HOLDER_UUID, ");
  	    	queryBuilder.append("            LISTAGG( eq_h2.uuid, ',') WITHIN GROUP (ORDER BY eq_h2.uuid) as XFP_EQUIPMENT_HOLDER_UUID ");
  	    	queryBuilder.append("            from tapi_equipment_uuid_fdn_mapper eq ");
  	    	queryBuilder.append("            left join TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER eq_h1 on eq_h1.parentuuid = eq.uuid ");
  	    	queryBuilder.append("            left join tapi_device_uuid_fdn_mapper device_mapper on device_mapper.uuid = eq.parentuuid ");
  	    	queryBuilder.append("            left join TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER eq_h2 on eq_h2.identifier = eq.identifier ");
  	    	queryBuilder.append("            where device_mapper.identifier = :neid and eq.equipname= :displayname  ");
  	    	queryBuilder.append("            group by eq.uuid");
  	      getEquipmentObjectsForNotification = queryBuilder.toString();
  	    }
  	    return getEquipmentObjectsForNotification;
  	}
}

/*
 * Holds the text of native SQL statements that read and, in one case, update network inventory
 * tables such as tp, ason_ne, networkconnection, sna_equipment and the *_uuid_fdn_mapper tables,
 * and hands each statement to callers as a String. Every public getter follows one pattern. On its
 * first call it assembles the statement with a StringBuilder or a literal and stores it in its own
 * private static field; later calls return that stored instance. Nothing here runs a query:
 * callers execute the text and bind each named placeholder, such as :tpid or :connectionid, by the
 * name written in the statement. The getters share no state with one another and need no
 * particular call order.
 */
package com.nokia.nrct.tapi.common.dao.impl;

public class TapiCommonRetrievalQueries {
    /**
     * Private, so the class is never instantiated and every member is reached statically.
     */
    private TapiCommonRetrievalQueries() {
    }

    /**
     * Each of these fields caches one statement: it is null until its getter first runs, then
     * holds the built text for the life of the class. A field's name does not always match its
     * getter. For example, getPtpIdFromFdn backs getPtpIdFromIdentifierQuery, getNodeIdentifier
     * backs getEquipIdForCardorShelf, getCardNameFromConnection backs getCardNameFromTpid and
     * getMCLinkDetailsForConnection backs getClientLinkDetailsForConnection. Check a field's uses
     * before renaming or reusing it.
     */
    private static String getCardNameFromFdn = null;
    private static String getPtpIdFromFdn = null;
    private static String getNeIdFromConnectionId = null;
    private static String getConnIdFromInvariantConnId = null;
    private static String getInvariantConnIdFromConnId = null;
    private static String getInvariantConnIdFromConnName = null;
    private static String getConnectionNameFromConnectionId = null;
    private static String getCardNameFromShelfSlotNrpNeId = null;
    private static String getCardFromTpId = null;
    private static String getOmsConnectionFromOtsConnectionId = null;
    private static String getNodeEdgePointDetails = null;
    private static String getConnectionEndPointDetail = null;
    private static String getPmMonitoringData = null;
    private static String getCardNameFromConnection = null;
    private static String getNprComponentIdFromNEName = null;
    private static String getEffectivRateFromConnectionId = null;
    private static String getConnectionInfoFromTrailId = null;
    private static String getNEIDFromNeName = null;
    private static String getDisplayNameForNode = null;
    private static String getNodeIdentifier = null;
    private static String getOMSNEPDetails = null;
    private static String getNEPDetails = null;
    private static String getMCLinkDetailsForConnection = null;
    private static String getMCConnectionDetails = null;
    private static String validatePortForDeletion = null;
    private static String emlDomId = null;
    private static String availableCapacity = null;
    private static String sipAvailableCapacity = null;
    private static String getEquipIdForEquipment = null;
    private static String nepAvailableCapacityList = null;
    private static String profileData = null;
    private static String getMCConnectionDetailsForOPSAPortectedAsonImplicitServer = null;
    private static String sipAvailableCapacityForIndividual = null;
    private static String  nepDetailsForIdentifier = null;
    private static String updateAccessPortEquipmentRefUuid = null;
    private static String getCardNameAndNodeModelFromTpId = null;
    private static String dsrClientLcQuery = null;
    private static String getOpsConnectionId = null;
    private static String getTpIdNeIdFromLcc = null;
    private static String getNeIdFromNeName = null;
    private static String deviceRefList = null;
    private static String equipmentRefList = null;
    private static String cepRefList = null;
    private static String connectionRefList = null;
    /**
     * Finds the distinct card names of ports whose native name ends with shelf, slot and port
     * joined by hyphens, on the NE whose ason_ne neid equals :nprneid, limited to tptype 0 or 2.
     * The tp row reaches ason_ne through tp.neid = wdmnodehandle.
     */
    public static String getTpDetailFromFdnQuery() {
        if (getCardNameFromFdn == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select distinct t.tpcardname as cardname from tp t ");
            queryBuilder.append(
                    "left join ason_ne n on t.neid = n.wdmnodehandle ");
            // The pattern is built in SQL as '%-'||shelf||'-'||slot||'-'||port, so shelf 1, slot 3
            // and port L2 give '%-1-3-L2', which matches 'X-1-3-L2' but not 'X-1-3-L20'. Because
            // the WHERE clause tests n.neid, the left join acts as an inner join and tp rows
            // without an ason_ne match are dropped.
            queryBuilder.append(
                    "where t.tpnativename like '%' || '-' || :shelf ||'-' ||:slot || '-' || :port and n.neid = :nprneid and t.tptype in (0,2)");
            getCardNameFromFdn = queryBuilder.toString();
        }
        return getCardNameFromFdn;
    }

    /**
     * Resolves a tp id to its parent ptpid, falling back to the tp id itself when ptpid is null.
     * Tp 500 with ptpid 120 yields 120, and tp 120 with a null ptpid also yields 120. An unknown
     * id returns no row.
     */
    public static String getPtpIdFromIdentifierQuery() {
        if (getPtpIdFromFdn == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select (case when t.ptpid is null then t.tpid else t.ptpid end) tpid from tp t where t.tpid = :tpid ");
            getPtpIdFromFdn = queryBuilder.toString();
        }
        return getPtpIdFromFdn;
    }


    /**
     * Gets the neid of the NE at the sink end of a connection's components: sinkneid is matched to
     * ason_ne.wdmnodehandle and then joined again on neid. With every join a left join, a
     * connection with no component still returns one row whose neid is null. A connection with
     * several components, or several ason_ne rows sharing a neid, can return several rows.
     */
    public static String getNeIdFromConnectionId() {
        if (getNeIdFromConnectionId == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select an.neid from networkconnection netcon ");
            queryBuilder.append(
                    "left join nccomponent nc on netcon.connectionid=nc.connectionid ");
            queryBuilder.append(
                    "left join ason_ne n on nc.sinkneid=n.wdmnodehandle ");
            queryBuilder.append("left join ason_ne an on  n.neid=an.neid ");
            queryBuilder.append("where netcon.connectionid = :connectionid");
            getNeIdFromConnectionId = queryBuilder.toString();
        }
        return getNeIdFromConnectionId;
    }

    /**
     * Maps an invariant connection id to the connection ids that carry it. DISTINCT removes
     * repeats, but more than one id can still come back. The placeholder is written in upper case
     * as :INVARIANTCONNID and is bound by that name.
     */
    public static String getConnIdFromInvariantConnid() {
        if (null == getConnIdFromInvariantConnId) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "SELECT DISTINCT CONNECTIONID FROM NETWORKCONNECTION WHERE INVARIANTCONNID = :INVARIANTCONNID");
            getConnIdFromInvariantConnId = queryBuilder.toString();
        }
        return getConnIdFromInvariantConnId;
    }

    /**
     * Reverse of getConnIdFromInvariantConnid: returns the distinct invariant ids recorded for
     * :CONNECTIONID, and no row for an unknown id.
     */
    public static String getInvariantConnIdFromConnId() {
        if (null == getInvariantConnIdFromConnId) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "SELECT DISTINCT INVARIANTCONNID FROM NETWORKCONNECTION WHERE CONNECTIONID = :CONNECTIONID");
            getInvariantConnIdFromConnId = queryBuilder.toString();
        }
        return getInvariantConnIdFromConnId;
    }

    /**
     * Returns the name of the connection with id :CONNECTIONID. No DISTINCT is applied, so
     * duplicate rows in networkconnection would surface as duplicate results.
     */
    public static String getConnectionNameFromConnectionId() {
        if (null == getConnectionNameFromConnectionId) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "SELECT CONNECTIONNAME FROM NETWORKCONNECTION WHERE CONNECTIONID = :CONNECTIONID");
            getConnectionNameFromConnectionId = queryBuilder.toString();
        }
        return getConnectionNameFromConnectionId;
    }

    /**
     * Same lookup shape as getConnectionNameFromConnectionId, but it reads the EFFECTIVERATE
     * column instead of the name.
     */
    public static String getEffectivRateFromConnectionId() {
        if (null == getEffectivRateFromConnectionId) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "SELECT EFFECTIVERATE FROM NETWORKCONNECTION WHERE CONNECTIONID = :CONNECTIONID");
            getEffectivRateFromConnectionId = queryBuilder.toString();
        }
        return getEffectivRateFromConnectionId;
    }

    /**
     * Finds the distinct card names on one NE whose port native names start with :tpnativename.
     * The NE filter sits in the join condition: only ason_ne rows with neid :nodeid join, and a tp
     * row is kept when its neid equals that row's wdmnodehandle.
     */
    public static String getCardNameFromShelfSlotNrpNeId() {
        if (null == getCardNameFromShelfSlotNrpNeId) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select distinct t.tpcardname as cardname from tp t ");
            queryBuilder.append(
                    "join ason_ne n on n.neid = :nodeid and n.wdmnodehandle = t.neid ");
            // This is a prefix match: binding 'X-1-3' builds 'X-1-3%', which matches 'X-1-3-L1'
            // and also 'X-1-30-L1'. Any % or _ inside the bound value also acts as a LIKE
            // wildcard.
            queryBuilder.append(
                    "where t.tpnativename like :tpnativename ||'%' ");
            getCardNameFromShelfSlotNrpNeId = queryBuilder .toString();
        }
        return getCardNameFromShelfSlotNrpNeId;
    }


    /**
     * Returns, for each tp id in :tpid, the card name and a comma-separated list of every category
     * that tapi_card_classifier gives that card. :tpid sits in an IN list, so it can be bound to a
     * collection. Grouping by both card name and tp id gives one row per tp, even when two tps
     * share a card. With no classifier row, the left join supplies only a null category, and the
     * aggregated list is null.
     */
    public static String getCardDetailsFromTpId() {
        if (null == getCardFromTpId) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("\t\t\tselect  t.tpcardname as cardname ,LISTAGG(classifier.cardcategory,',') cardcategory from tp t  ");
            queryBuilder.append("\t\t\tleft join tapi_card_classifier classifier on classifier.cardname=t.tpcardname where t.tpid in (:tpid) group by t.tpcardname,t.tpid ");
            getCardFromTpId = queryBuilder.toString();
        }
        return getCardFromTpId;
    }

    /**
     * Finds OMS connections that are clients of the OTS link whose topologicallink.NPRTLID is
     * :OTSNPRCONNID. The path runs from topologicallink.NCID to CONNSERVERRELATION.SERVERCONNID,
     * then from CONNSERVERRELATION.CONNECTIONID to the client networkconnection, keeping only rows
     * with effectiverate 'OMS'.
     */
    public static String getOmsConnectionFromOtsConnectionId() {
        if (null == getOmsConnectionFromOtsConnectionId) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select nc.connectionid, nc.connectionname, nc.effectiverate, ");
            queryBuilder.append(
                    "'link-nc'||nc.connectionid||'-'||lower(nc.effectiverate) as FDN, TAPILINK.UUID ");
            queryBuilder.append("from  networkconnection nc inner join CONNSERVERRELATION connserver on ");
            queryBuilder.append(
                    "nc.connectionid = CONNSERVER.CONNECTIONID inner join TOPOLOGICALLINK topolink on ");
            queryBuilder.append(
                    "topolink.NCID = CONNSERVER.SERVERCONNID left join TAPI_LINK_UUID_FDN_MAPPER ");
            queryBuilder.append(
                    "tapilink on tapilink.fdn = 'link-nc'||nc.connectionid||'-'||lower(nc.effectiverate) ");
            queryBuilder.append(
                    "where topolink.NPRTLID = :OTSNPRCONNID and nc.effectiverate = 'OMS'");
            getOmsConnectionFromOtsConnectionId = queryBuilder.toString();
        }
        return getOmsConnectionFromOtsConnectionId;
    }

    /**
     * Looks up the connections referenced by the topological link whose nprtlid is :OPSCONNID,
     * filtered to connectionrate 20 and physicallink 2. It builds the same 'link-nc...' FDN as
     * getOmsConnectionFromOtsConnectionId. However, it joins the mapper on identifier =
     * connectionid rather than on that FDN, so the mapper row found here is not matched by its
     * FDN.
     */
    public static String getOpsConnectionId(){

        if (null == getOpsConnectionId) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" select nc.connectionid, nc.connectionname, ");
            queryBuilder.append(" 'link-nc'||nc.connectionid||'-'||lower(nc.effectiverate) as FDN, TAPILINK.UUID ");
            queryBuilder.append(" from networkconnection nc join topologicallink topolink on topolink.ncid = nc.connectionid ");
            queryBuilder.append(" left join TAPI_LINK_UUID_FDN_MAPPER  tapilink on tapilink.identifier = nc.connectionid ");
            queryBuilder.append(" where topolink.nprtlid =:OPSCONNID and nc.connectionrate = 20 and nc.physicallink = 2 ");
            getOpsConnectionId = queryBuilder.toString();
        }
        return getOpsConnectionId;
    }

    /**
     * Pivots two rows of connectionparameters into one row. Each DECODE yields the value only when
     * the parameter name equals the bound name, and MAX keeps that non-null value. For a
     * connection with rows (name A, 'true') and (name B, '1,2'), binding :collectionType to A and
     * :tpMonitoring to B gives PM_ENABLE 'true' and PM_MONITORING_PORTS '1,2'.
     */
    public static String getPmMonitoringData() {
        if (null == getPmMonitoringData) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select max(decode(CONNECTIONPARAMETERNAME,:collectionType,CONNECTIONPARAMETERVALUE)) PM_ENABLE, ");
            queryBuilder.append(
                    "max(decode(CONNECTIONPARAMETERNAME,:tpMonitoring,CONNECTIONPARAMETERVALUE)) PM_MONITORING_PORTS ");
            // Having no GROUP BY, the aggregate returns exactly one row even when nothing matches,
            // with both columns null. If a parameter name occurs twice for the connection, MAX
            // keeps the greater value.
            queryBuilder
                    .append("from connectionparameters where connectionid=:connectionId");

            getPmMonitoringData = queryBuilder.toString();

        }
        return getPmMonitoringData;
    }

    /**
     * Given one NEP uuid in :listNep, returns it together with its parent node's uuid and that
     * node's own parentuuid. Despite its name, the placeholder is compared with '=', so it takes a
     * single value. The left join leaves NODE_UUID and PARENTUUID null when the NEP's parent is
     * not in the node mapper.
     */
    public static String getNodeEdgePointDetail() {
        if (getNodeEdgePointDetails == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select nep.uuid as NEP_UUID,node.uuid as NODE_UUID,node.parentuuid as PARENTUUID from tapi_node_edge_point_uuid_fdn_mapper nep left join ");
            queryBuilder.append(
                    "tapi_node_uuid_fdn_mapper node on nep.parentuuid=node.uuid where nep.uuid = :listNep");
            getNodeEdgePointDetails = queryBuilder.toString();
        }
        return getNodeEdgePointDetails;
    }

    /**
     * Walks a CEP uuid up to its NEP and node: the CEP's parentuuid selects the NEP, and the NEP's
     * parentuuid must exist in the node mapper. All joins are inner, so a CEP missing either level
     * returns nothing. NODE_UUID is read from nep.parentuuid, and the node join only checks that
     * the node exists. :listConnNep is compared with '=' and takes a single value.
     */
    public static String getConnectionEndPointDetail() {
        if (getConnectionEndPointDetail == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select connend.uuid as CEP_UUID,nep.uuid as NEP_UUID,nep.parentuuid as NODE_UUID from tapi_connection_endpoint_uuid_fdn_mapper connend ");
            queryBuilder.append(
                    "join tapi_node_edge_point_uuid_fdn_mapper nep on connend.parentuuid = nep.uuid join ");
            queryBuilder.append(
                    "tapi_node_uuid_fdn_mapper node on nep.parentuuid=node.uuid where connend.uuid = :listConnNep");
            getConnectionEndPointDetail = queryBuilder.toString();
        }
        return getConnectionEndPointDetail;
    }

    /**
     * Plain card-name lookup for one tp id; its text is cached in getCardNameFromConnection.
     */
    public static String getCardNameFromTpid() {
        if (getCardNameFromConnection == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select tp.tpcardname as cardname from tp tp where tpid = :tpid ");
            getCardNameFromConnection = queryBuilder.toString();
        }
        return getCardNameFromConnection;
    }

    /**
     * Returns the ason_ne neid of nodes whose userlabel equals :name. Nothing in the query forces
     * the label to be unique, so several rows can come back.
     */
    public static String getNprComponentIdFromNEName() {
        if (getNprComponentIdFromNEName == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select node.neid as nprcomponentneid from ason_ne node where node.userlabel=:name ");
            getNprComponentIdFromNEName = queryBuilder.toString();
        }
        return getNprComponentIdFromNEName;
    }

    /**
     * Returns one string per matching trail: the end-to-end trail id, the upper-cased layer rate
     * name and the connection name, separated by '|'. Trail 77 on a connection whose layer rate
     * name is 'odu2' and whose name is 'A-B' gives '77|ODU2|A-B'. The inner joins drop the trail
     * when its connection or rate mapping is missing.
     */
    public static String getConnectionInfoFromTrailId() {
        if (getConnectionInfoFromTrailId == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select asv.ENDTOENDOTNTRAILID || '|' || upper(lmap.layerratename) || '|' || nc.connectionname from ASON_ASONTRAIL_VIEW asv  ");
            queryBuilder.append(
                    "join networkconnection nc on nc.connectionid = asv.ENDTOENDOTNTRAILID  ");
            queryBuilder.append(
                    "join layerratemap lmap on lmap.layerratevalue = nc.connectionrate  ");
            queryBuilder.append(
                    "where TRAILID = :trailId  ");
            getConnectionInfoFromTrailId = queryBuilder.toString();
        }
        return getConnectionInfoFromTrailId;
    }

    /**
     * Same SQL as getNprComponentIdFromNEName except that the placeholder is :neName, so the name
     * the caller binds decides which getter fits. getNeIdFromNeName differs in returning
     * wdmnodehandle rather than neid.
     */
    public static String getNeIdFromNeNameQuery() {
        if (null == getNEIDFromNeName) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select neid as nprcomponentneid from ason_ne where userlabel = :neName");
            getNEIDFromNeName = queryBuilder.toString();
        }
        return getNEIDFromNeName;
    }

    /**
     * Finds equipment on the tp's NE whose parent is any equipment with display name :displayname,
     * and returns the children's display names, not the parent's. The subquery searches every NE,
     * so the parent set can include same-named equipment elsewhere. The outer eq.neid = node.neid
     * test keeps the results on the tp's NE.
     */
    public static String getDisplayNameForNode() {
        if (getDisplayNameForNode == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select eq.displayname as DISPLAYNAME from tp tp join ason_ne node on node.wdmnodehandle = tp.neid    ");
            queryBuilder.append(
                    "join sna_equipment eq on eq.neid = node.neid and eq.parentid in (select eqm.equipid from sna_equipment eqm where eqm.displayname=:displayname)   ");
            queryBuilder.append(
                    "where tp.tpid=:tpId  ");
            getDisplayNameForNode = queryBuilder.toString();
        }
        return getDisplayNameForNode;
    }

    /**
     * Pairs each end port with its client port through snccomponent, and both :atpid and :ztpid
     * must be bound. The tpdetail part takes tps whose ptpid is either end, labels them with
     * endtype 'atpid' or 'ztpid', and sets poolport to 'yes' when slotinfo ends in '/71'. If both
     * ends are bound to the same id, every row is labelled 'atpid'.
     */
    public static String getDsrClientLcQuery() {
        if (dsrClientLcQuery == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "with tpdetail as (select tpid,ptpid,case when ptpid =:atpid then 'atpid' else 'ztpid' end as endtype, ");
            queryBuilder.append(
                    " case when slotinfo like '%/71' then 'yes' else 'no' end as poolport from tp where ptpid IN (:atpid,:ztpid)) ,");
            queryBuilder.append(
                    " sncdetail as (select tpd.tpid,tpd.ptpid,tpd.poolport,tpd.endtype, ");
            // A pool port that is an SNC source takes the SNC sink as its client; every other case
            // takes the SNC source. Pool tp 10 in SNC 10→20 gives 20. Non-pool tp 10 in SNC 30→10
            // gives 30, and non-pool tp 10 in SNC 10→40 gives 10 itself.
            queryBuilder.append(
                    " case when tpd.poolport='yes'and snc.srctp=tpd.tpid then snc.sinktp else snc.srctp end as clientporttpid ");
            // The right join keeps tps that have no SNC, but their clientporttpid is null and the
            // final inner join to tp drops them. The outer select then adds the client port's own
            // ptpid as clientportptpid.
            queryBuilder.append(
                    " from snccomponent snc right join tpdetail tpd on snc.srctp=tpd.tpid or snc.sinktp=tpd.tpid) ");
            queryBuilder.append(
                    " select sncd.tpid,sncd.ptpid,sncd.poolport,sncd.endtype,sncd.clientporttpid,tp.ptpid as clientportptpid ");
            queryBuilder.append(
                    " from tp tp inner join sncdetail sncd on sncd.clientporttpid=tp.tpid");
            dsrClientLcQuery = queryBuilder.toString();
        }
        return dsrClientLcQuery;
    }

    /**
     * Returns the NEP attributes of a port. The subquery first resolves :tpid to its ptpid, or to
     * itself, so a child tp reports its parent's row. Parameters 426, 117 and 1639 are read
     * through three separate left joins as admin_state, encapsulation and TPPORTROLE. Each stays
     * null when absent, and a parameter stored more than once multiplies the output rows.
     */
    public static String getOMSNEPDetails() {
        if (getOMSNEPDetails == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select tp.tpid,n.neid as NEID,tp.tpcardname as cardname,tparams1.NETWORKPARAMETERVALUE as admin_state,    ");
            queryBuilder.append("           tparams2.NETWORKPARAMETERVALUE as encapsulation,tp.tpdirection,tparams3.NETWORKPARAMETERVALUE as TPPORTROLE,tp.effectiverate from tp tp  ");
            queryBuilder.append("           join ason_ne n on tp.neid=n.wdmnodehandle   ");
            // For parameter 117, the non-null test sits in the ON clause, so a row with a null
            // value reads as a missing parameter instead of removing the port from the result.
            queryBuilder.append("           left join TPPARAMETERS tparams2 on (tp.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.networkparametervalue is not null)    ");
            queryBuilder.append("           left join TPPARAMETERS tparams1 on (tp.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in (426))  ");
            queryBuilder.append("           left join TPPARAMETERS tparams3 on (tp.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639))   ");
            queryBuilder.append("           where tp.tpid in (select   ");
            queryBuilder.append("            case ");
            queryBuilder.append("            when tp.ptpid is not null then tp.ptpid  ");
            queryBuilder.append("            else tp.tpid end as tpid from tp tp ");
            queryBuilder.append("            where tp.tpid =:tpid ) ");
            getOMSNEPDetails = queryBuilder.toString();
        }
        return getOMSNEPDetails;
    }


    /**
     * Like getOMSNEPDetails, this first resolves :tpid to its parent ptpid. It then returns node
     * id, card, NE name, model, slotinfo and the value of parameter 1273 as NETWORKVALUE. DISTINCT
     * collapses repeated identical rows, but two different 1273 values still give two rows.
     */
    public static String getNEPDetails() {
        if (getNEPDetails == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("   select distinct tp.tpid,n.neid as NEID,tp.tpcardname as cardname,n.userlabel as NENAME,tpparam.networkparametervalue as NETWORKVALUE,tp.slotinfo as SLOTINFO,n.model as MODEL from tp tp ");
            queryBuilder.append("   join ason_ne n on tp.neid=n.wdmnodehandle");
            queryBuilder.append("   left join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=1273");
            queryBuilder.append("   where tp.tpid in (select case when tp.ptpid is not null then tp.ptpid else tp.tpid end as tpid from tp tp where tp.tpid =:tpid )");
            getNEPDetails = queryBuilder.toString();
        }
        return getNEPDetails;
    }

    /**
     * Finds equipment with display name :displayname on the NE of tp :tpid. ason_ne is joined
     * twice: node is the row for the tp's wdmnodehandle, and ne is every row with the same neid,
     * through which sna_equipment is matched. uuididentifier joins ne.emldomid, '-' and equipid,
     * so emldomid 5 and equipid 1200 give '5-1200'. Several ason_ne rows sharing one neid repeat
     * the results.
     */
    public static String getEquipIdForCardorShelf() {
        if (getNodeIdentifier == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select eq.equipid as EQUIPID , ne.emldomid||'-'||eq.equipid as uuididentifier from tp tp join  ");
            queryBuilder.append(
                    "ason_ne node on node.wdmnodehandle=tp.neid  ");
            queryBuilder.append(
                    "join ason_ne ne on ne.neid = node.neid  ");
            queryBuilder.append(
                    "join sna_equipment eq on eq.neid=ne.neid ");
            queryBuilder.append(
                    "where tp.tpid= :tpid and eq.displayname= :displayname ");
            getNodeIdentifier = queryBuilder.toString();
        }
        return getNodeIdentifier;
    }

    /**
     * For one tp, returns capacity rows for every link that lists :tpid in any of its four
     * endpoint columns: atpid, ztpid, a1tpid or z1tpid. link_utilization is matched on the link
     * identifier with objecttype 2, and networkconnection on the same identifier. layerratemap
     * turns the connection rate into an upper-cased name.
     */
    public static String getAvailableCapacity() {
        if (availableCapacity == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("   select lu.availablecapacity as availablecapacity, upper(lmp.layerratename) as layerrate, nc.connectionid, nc.effectiverate from tapi_link_uuid_fdn_mapper li  ");
            queryBuilder.append("   join link_utilization lu on lu.objectid = li.identifier     ");
            queryBuilder.append("   join networkconnection nc on nc.connectionid = li.identifier    ");
            queryBuilder.append("   join layerratemap lmp on nc.connectionrate = lmp.layerratevalue     ");
            queryBuilder.append("   where :tpid in (li.atpid,li.ztpid,li.a1tpid,li.z1tpid) and lu.objecttype=2  ");

            // String.valueOf on the builder yields the same text as toString.
            availableCapacity = String.valueOf(queryBuilder);
        }
        return availableCapacity;
    }

    /**
     * Unparameterised counterpart of getAvailableCapacity. It joins tp on the same four endpoint
     * columns, so each link gives one row per distinct endpoint tp found, and the TPID column
     * tells callers which port a row belongs to.
     */
    public static String getNepAvailableCapacityList() {
        if (nepAvailableCapacityList == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("   select t.tpid as TPID, lu.availablecapacity as availablecapacity, upper(lmp.layerratename) as layerrate, nc.connectionid from tapi_link_uuid_fdn_mapper li  ");
            queryBuilder.append("   join link_utilization lu on lu.objectid = li.identifier     ");
            queryBuilder.append("   join networkconnection nc on nc.connectionid = li.identifier    ");
            queryBuilder.append("   join layerratemap lmp on nc.connectionrate = lmp.layerratevalue     ");
            queryBuilder.append("   join tp t on t.tpid in (li.atpid,li.ztpid,li.a1tpid,li.z1tpid)  ");
            queryBuilder.append("   where lu.objecttype=2 ");
            nepAvailableCapacityList = String.valueOf(queryBuilder);
        }
        return nepAvailableCapacityList;
    }

    /**
     * Maps link capacity to service interface points instead of tps: a SIP joins when its
     * identifier equals any of the link's four endpoint columns. Unlike getAvailableCapacity, the
     * objecttype filter and the availablecapacity != -1 filter sit in the join, so links with
     * capacity -1 are left out. There is no placeholder, so every SIP is covered.
     */
    public static String getSipAvailableCapacity() {
        if (sipAvailableCapacity == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("   select sip.uuid as sipuuid, lu.availablecapacity as availablecapacity,  ");
            queryBuilder.append("   upper(lmp.layerratename) as layerrate, nc.connectionid from tapi_link_uuid_fdn_mapper li        ");
            queryBuilder.append("   join link_utilization lu on lu.objectid = li.identifier and lu.objecttype=2 and lu.availablecapacity != -1      ");
            queryBuilder.append("   join networkconnection nc on nc.connectionid = li.identifier        ");
            queryBuilder.append("   join layerratemap lmp on nc.connectionrate = lmp.layerratevalue         ");
            queryBuilder.append("   join tapi_service_interface_point_uuid_fdn_mapper sip on sip.identifier in  ");
            queryBuilder.append("   (li.atpid,li.ztpid,li.a1tpid,li.z1tpid)     ");

            sipAvailableCapacity = String.valueOf(queryBuilder);
        }
        return sipAvailableCapacity;
    }

    /**
     * Unites two ways of listing the links of a connection. The first branch takes connections
     * with a rate other than 20, found through lc and lcc. It groups per end pair, so LAYERRATE
     * lists each lc layer rate once, comma-separated. The second branch handles rate 20 with
     * linktype 2 directly from nccomponent, with a fixed 'och' layer and both end NEs outside
     * 'External Network'. UNION removes rows repeated across the branches.
     */
    public static String getClientLinkDetailsForConnection() {
        if (getMCLinkDetailsForConnection == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("       select mclink.srctpid as ATPID,mclink.sinktpid as ZTPID, ");
            queryBuilder.append("       listagg(distinct mclink.layerrate , ',') within group (order by mclink.connectionid) as LAYERRATE ");
            queryBuilder.append("       ,mclink.connectionid,mclink.connectionname,tparams3.NETWORKPARAMETERVALUE AS CARDMODE from (select  ");
            queryBuilder.append("       distinct ");
            // coalesce picks ptpid when it is set and tpid otherwise. Tp 500 with ptpid 120 gives
            // 120, so child tps of one parent fold into one end.
            queryBuilder.append("       coalesce(src.ptpid, src.tpid) as SRCTPID, ");
            queryBuilder.append("       coalesce(sink.ptpid,sink.tpid) as SINKTPID, ");
            queryBuilder.append("       lmap.layerratename as LAYERRATE, ");
            queryBuilder.append("       nc.connectionid as CONNECTIONID, ");
            queryBuilder.append("       nc.connectionname as CONNECTIONNAME ");
            queryBuilder.append("       from lc lc ");
            queryBuilder.append("       join lcc lcc on lcc.lcid = lc.lcid ");
            queryBuilder.append("       join networkconnection nc on nc.connectionid = lc.ncid and nc.connectionrate != 20 ");
            queryBuilder.append("       join tp src on src.tpid = lcc.srctp ");
            queryBuilder.append("       join tp sink on sink.tpid = lcc.sinktp ");
            queryBuilder.append("       join layerratemap lmap on lmap.layerratevalue = lc.lcrate ");
            // :connectionid appears in an IN list here and in an '=' test in the second branch,
            // but it is a single named placeholder, bound once for both uses.
            queryBuilder.append("       where lc.ncid in (:connectionid)) ");
            queryBuilder.append("       mclink ");
            queryBuilder.append("       LEFT JOIN tpparameters tparams3 ON ( ");
            // CARDMODE is parameter 797 of either end tp. If the two ends carry different values,
            // grouping on that column splits the pair into two rows, one per value, and the second
            // branch behaves the same way.
            queryBuilder.append("       (mclink.SRCTPID = tparams3.TPID OR mclink.SINKTPID = tparams3.TPID) ");
            queryBuilder.append("       AND tparams3.PARAMETERNAME IN (797) AND tparams3.networkparametervalue IS NOT NULL)");
            queryBuilder.append("       group by mclink.srctpid,mclink.sinktpid,mclink.connectionid,mclink.connectionname,tparams3.NETWORKPARAMETERVALUE");
            // The leading tabs keep 'union' apart from the preceding GROUP BY text, since the
            // appended strings are joined with no other separator.
            queryBuilder.append("\t\t\t\tunion \t");
            queryBuilder.append("\t\t\t\tselect nccomp.srctpid as ATPID, nccomp.sinktpid as ZTPID,'och' as LAYERRATE,  ");
            queryBuilder.append("\t\t\t\tnc.connectionid as CONNECTIONID ,\t");
            queryBuilder.append("       nc.connectionname as CONNECTIONNAME, tparams3.NETWORKPARAMETERVALUE AS CARDMODE ");
            queryBuilder.append("\t\t\t\tfrom networkconnection nc \t");
            queryBuilder.append("\t\t\t\tjoin nccomponent nccomp on nccomp.connectionid = nc.connectionid  \t");
            queryBuilder.append("\t\t\t\tjoin ason_ne n on (n.wdmnodehandle = nccomp.srcneid and n.productname != 'External Network') \t");
            queryBuilder.append("\t\t\t\tjoin ason_ne n1 on (n1.wdmnodehandle = nccomp.sinkneid and n1.productname != 'External Network') \t");
            queryBuilder.append("       LEFT JOIN tpparameters tparams3 ON ( ");
            queryBuilder.append("       (nccomp.SRCTPID = tparams3.TPID OR nccomp.SINKTPID = tparams3.TPID) ");
            queryBuilder.append("       AND tparams3.PARAMETERNAME IN (797) AND tparams3.networkparametervalue IS NOT NULL)");
            queryBuilder.append("\t\t\t\twhere nc.connectionrate = 20 and nc.linktype=2 and nc.connectionid = :connectionid \t");

            getMCLinkDetailsForConnection = queryBuilder.toString();
        }
        return getMCLinkDetailsForConnection;
    }

    /**
     * Returns the emldomid of the NE owning tp :tpid, through the same two-step ason_ne join as
     * getEquipIdForCardorShelf. Duplicate ason_ne rows for one neid repeat the value.
     */
    public static String getEmlDomId() {
        if (emlDomId == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                    "select ne.emldomid as EMLDOMID from tp tp join  ");
            queryBuilder.append(
                    "ason_ne node on node.wdmnodehandle=tp.neid  ");
            queryBuilder.append(
                    "join ason_ne ne on ne.neid = node.neid  ");
            queryBuilder.append(
                    "where tp.tpid=:tpid ");
            emlDomId = queryBuilder.toString();
        }
        return emlDomId;
    }

    /**
     * Finds the CEPs of an MC connection as seen from one port. tp_list resolves :tpid to its
     * parent ptpid. nc_tpid takes the opposite end of every nccomponent touching that port,
     * restricted to connections with linktype 1. The main select keeps child tps of those far ends
     * that are the source or sink of an lcc whose inuseconnectionid is :connectionId. It then
     * attaches the 'OCH' NEP mapper row for the tp or its parent.
     */
    public static String getMCConnectionDetails() {
        if(getMCConnectionDetails==null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("        with tp_list as (select case  ");
            queryBuilder.append("        when tp.ptpid is null then tp.tpid else tp.ptpid end as TPID from tp tp ");
            queryBuilder.append("        where tp.tpid=:tpid), ");
            queryBuilder.append("        nc_tpid as( ");
            // The CASE returns the end that is not the port. For component 120→300, port 120
            // yields 300 and port 300 yields 120.
            queryBuilder.append("         select distinct case when nc.sinktpid = tp.tpid then  nc.srctpid else nc.sinktpid end l0ptp  from tp_list tp join  ");
            queryBuilder.append("        nccomponent nc on (nc.srctpid=tp.tpid or nc.sinktpid =tp.tpid) ");
            queryBuilder.append("        join networkconnection nconn on nc.connectionid=nconn.connectionid and nconn.linktype=1 ) ");
            queryBuilder.append("         select distinct tp.tpid as TPID,tp.ptpid,tp.tpnativename,nep.uuid as NEP_UUID,nep.parentuuid as NODE_UUID, ");
            // CEP_FDN example: neid 7, tptype 1, slotinfo '2/5' and native name 'X-2-5-L3' give
            // 'cepn7:MC:tptype-1:shelf-2:slot-5:card:port-L3'. Shelf is the text before the first
            // '/', slot is the text after it, and tptype 2 switches ':port-' to ':lport-'.
            queryBuilder.append("        'cepn'||node.neid ||':'|| 'MC'||':tptype-'||tp.tptype||");
            queryBuilder.append("        ':shelf-' ||substr(tp.slotinfo,1, instr(tp.slotinfo, '/')-1) || ':slot-' ||    ");
            queryBuilder.append("         substr(tp.slotinfo,instr(tp.slotinfo, '/')+1) ||':card' || case when tp.tptype =2 then ':lport-' else ':port-' end ||    ");
            // The port part is whatever follows the last occurrence of '-', then slotinfo with '/'
            // turned into '-', then '-'. That search text is length(slotinfo)+2 characters long,
            // so adding this to its position lands on the first port character. In 'X-2-5-L3',
            // '-2-5-' starts at 2, 2+3+2 = 7, and the substring from 7 is 'L3'.
            queryBuilder.append(
                    "         substr(tp.tpnativename,instr(tp.tpnativename,'-' || REPLACE(tp.slotinfo,  '/',  '-' ) || '-',-1 )+length(tp .slotinfo)+2) CEP_FDN ");
            queryBuilder.append("         from  nc_tpid L0tp ");
            queryBuilder.append("         join tp tp on tp.ptpid = L0tp.L0ptp ");
            queryBuilder.append("         join lcc lcc on (lcc.srctp = tp.tpid or lcc.sinktp = tp.tpid) and inuseconnectionid =:connectionId ");
            queryBuilder.append("         join ason_ne node on tp.neid=node.wdmnodehandle ");
            queryBuilder.append("         join tapi_node_edge_point_uuid_fdn_mapper nep on ((tp.ptpid=nep.identifier and layerrate='OCH') or (tp.tpid=nep.identifier and layerrate='OCH')) ");
            getMCConnectionDetails=queryBuilder.toString();
        }
        return getMCConnectionDetails;
    }

    /**
     * Variant of getMCConnectionDetails without the lcc filter on a connection. nc_tpid is the
     * union of sink ends where the port is the source and source ends where it is the sink, over
     * linktype 1 connections. The result is the tps whose ptpid equals that far end, with the same
     * CEP_FDN and the same 'OCH' NEP join.
     */
    public static String getMCConnectionDetailsForOPSAPortectedAsonImplicitServer() {
        if (getMCConnectionDetailsForOPSAPortectedAsonImplicitServer == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("                   with tp_list as (select case ");
            queryBuilder.append("                   when tp.ptpid is null then tp.tpid else tp.ptpid end as TPID from tp tp");
            queryBuilder.append("                   where tp.tpid=:tpid),");
            queryBuilder.append("                   nc_tpid as(");
            queryBuilder.append("                   select distinct nc.sinktpid from tp tp join ");
            // These tests compare with '=' against subqueries, so tp_list and nc_tpid are each
            // expected to yield a single value.
            queryBuilder.append("                   nccomponent nc on nc.srctpid=(select * from tp_list)");
            queryBuilder.append("                   join networkconnection nconn on nc.connectionid=nconn.connectionid and nconn.linktype=1");
            queryBuilder.append("                   union");
            queryBuilder.append("                   select distinct nc.srctpid from tp tp join ");
            queryBuilder.append("                   nccomponent nc on nc.sinktpid=(select * from tp_list)");
            queryBuilder.append("                   join networkconnection nconn on nc.connectionid=nconn.connectionid and nconn.linktype=1 )");
            queryBuilder.append("                   select distinct tp.tpid as TPID,tp.ptpid,tp.tpnativename,nep.uuid as NEP_UUID,nep.parentuuid as NODE_UUID,");
            queryBuilder.append("                   'cepn'||node.neid||':'|| 'MC'||':tptype-'||tp.tptype||':shelf-' ||substr(tp.slotinfo,1, instr(tp.slotinfo, '/')-1) || ':slot-' ||    ");
            queryBuilder.append("                    substr(tp.slotinfo,instr(tp.slotinfo, '/')+1) ||':card' || case when tp.tptype =2 then ':lport-' else ':port-' end ||    ");
            queryBuilder.append(
                    "                    substr(tp.tpnativename,instr(tp.tpnativename,'-' || REPLACE(tp.slotinfo,  '/',  '-' ) || '-',-1 )+length(tp .slotinfo)+2)CEP_FDN");
            queryBuilder.append(
                    "                   from tp tp");
            queryBuilder.append(
                    "                   join ason_ne node on tp.neid=node.wdmnodehandle");
            queryBuilder.append(
                    "                   join tapi_node_edge_point_uuid_fdn_mapper nep on ((tp.ptpid=nep.identifier and layerrate='OCH') or (tp.tpid=nep.identifier and layerrate='OCH'))");
            queryBuilder.append("                   where tp.ptpid=(select * from nc_tpid)");
            getMCConnectionDetailsForOPSAPortectedAsonImplicitServer = queryBuilder.toString();
        }
        return getMCConnectionDetailsForOPSAPortectedAsonImplicitServer;
    }

    /**
     * Counts the tp's rows in cep_eligible_ports whose card type equals the tp's card and whose
     * condition is 'Path'. COUNT(*) always returns one row. The count is 0 for an unknown tpid or
     * an ineligible card, and above 1 when the card type has several 'Path' rows. A non-zero test,
     * not a test for 1, tells whether any row exists.
     */
    public static String validatePortForDeletion() {
        if (validatePortForDeletion == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select count(*) from tp tp ");
            queryBuilder.append("join cep_eligible_ports cep on tp.tpcardname=cep.cardtype ");
            queryBuilder.append("where tpid=:tpid and cep.condition='Path'");
            validatePortForDeletion = queryBuilder.toString();
        }
        return validatePortForDeletion;
    }

    /**
     * Extends getEquipIdForCardorShelf with the equipment's NEID and its mapped uuid as
     * EQUIPMENTUUID. The mapper is left-joined on identifier = equipid, so EQUIPMENTUUID is null
     * when the equipment has no mapper row, and the row is still returned.
     */
    public static String getEquipIdForEquipment() {
        if (getEquipIdForEquipment == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("       select eq.equipid as EQUIPID,eq.neid as NEID, ne.emldomid||'-'||eq.equipid as uuididentifier,equip.uuid as EQUIPMENTUUID from tp tp");
            queryBuilder.append("       join ason_ne node on node.wdmnodehandle = tp.neid");
            queryBuilder.append("       join ason_ne ne on ne.neid = node.neid ");
            queryBuilder.append("       join sna_equipment eq on eq.neid = ne.neid");
            queryBuilder.append("       left join tapi_equipment_uuid_fdn_mapper equip on equip.identifier=eq.equipid");
            queryBuilder.append("       where tp.tpid=:tpid and eq.displayname=:displayname");
            getEquipIdForEquipment = queryBuilder.toString();
        }
        return getEquipIdForEquipment;
    }

    /**
     * Lists, for every connection of rate 100 or 101, its line mode profile payload rate divided
     * by 100 and its noOfCarrier parameter. The profile is found by matching the connection's
     * 'ProfileId' parameter to linemodeprofileid. A connection missing either parameter, or whose
     * profile id has no profile row, drops out. A payloadrate of 400 gives an otsig_count of 4.
     */
    public static String getProfileData() {
        if (profileData == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" \tselect nc.connectionid as connectionid,(lmp.payloadrate/100) as otsig_count,connparam1.connectionparametervalue as noOfCarrier from line_mode_profiles lmp ");
            queryBuilder.append(" \tjoin connectionparameters connparam on connparam.connectionparametername='ProfileId' and connparam.connectionparametervalue=lmp.linemodeprofileid ");
            queryBuilder.append(" \tjoin networkconnection nc on nc.connectionid=connparam.connectionid ");
            queryBuilder.append(" \tjoin  connectionparameters connparam1 on connparam1.connectionid=nc.connectionid and connparam1.connectionparametername='noOfCarrier' ");
            queryBuilder.append(" \twhere ( nc.connectionrate=101 or nc.connectionrate=100 )\t");
            profileData =  String.valueOf(queryBuilder);
        }
        return profileData;
    }

    /**
     * Same as getSipAvailableCapacity, narrowed to the SIP whose uuid is :uuid. The uuid test sits
     * in the SIP join, so no other SIP joins.
     */
    public static String getSipAvailableCapacityForIndividual() {
        if (sipAvailableCapacityForIndividual == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("   select sip.uuid as sipuuid, lu.availablecapacity as availablecapacity,  ");
            queryBuilder.append("   upper(lmp.layerratename) as layerrate, nc.connectionid from tapi_link_uuid_fdn_mapper li        ");
            queryBuilder.append("   join link_utilization lu on lu.objectid = li.identifier and lu.objecttype=2 and lu.availablecapacity != -1      ");
            queryBuilder.append("   join networkconnection nc on nc.connectionid = li.identifier        ");
            queryBuilder.append("   join layerratemap lmp on nc.connectionrate = lmp.layerratevalue         ");
            queryBuilder.append("   join tapi_service_interface_point_uuid_fdn_mapper sip on sip.identifier in  ");
            queryBuilder.append("   (li.atpid,li.ztpid,li.a1tpid,li.z1tpid) and sip.uuid =:uuid ");

            sipAvailableCapacityForIndividual = String.valueOf(queryBuilder);
        }
        return sipAvailableCapacityForIndividual;

    }

    /**
     * Returns one summary row for the NEP whose mapper identifier is :tpid. The filterednep part
     * joins the port, its NE model, eligible CEP rows for the card (input rates 200, 406 or 9999
     * with condition 'Path'), any potentialctpids row naming the port as server, and parameter 797
     * as PSDMODE. Grouping on the CEP-side columns can give one NEP several inner rows. The outer
     * query folds them into one row, listing each distinct CEPLAYERRATENAME once, sorted and
     * comma-separated.
     */
    public static String getNepDetailsForIdentifier() {
        if (nepDetailsForIdentifier == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // CEPLAYERRATENAME becomes the sorted list of INPUTCONNERATE values in the group for a
            // 'DSR' NEP when three tests hold. The port must be a server in potentialctpids or the
            // CEP row must have ifctps 0, and REGEXP_INSTR must find the pattern in the
            // upper-cased, comma-wrapped PTPERATE. In every other case it is the NEP's own
            // layerrate. Inner rows giving 'DSR' and 'X,Y' end up as 'DSR,X,Y'.
            queryBuilder.append("        with filterednep as (select nepmap.uuid,nepmap.parentuuid, nepmap.layerrate,t.tpcardname as cardname, case when nepmap.layerrate = 'DSR' and (pots.servertpid is not null or cep_port.ifctps=0) and (REGEXP_INSTR(','||UPPER(cep_port.PTPERATE)||',',','|| 'OS|2' ||',') >0) then LISTAGG( cep_port.INPUTCONNERATE, ',') WITHIN GROUP (ORDER BY cep_port.INPUTCONNERATE)  ");
            queryBuilder.append("        else  nepmap.layerrate end as CEPLAYERRATENAME,node.model,tparams.NETWORKPARAMETERVALUE as PSDMODE,t.effectiverate ");
            queryBuilder.append("        from TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER nepmap ");
            queryBuilder.append("        join tp t on t.tpid = nepmap.identifier and nepmap.IDENTIFIER = :tpid");
            queryBuilder.append("        join ason_ne node on t.neid=node.wdmnodehandle");
            queryBuilder.append("        left join CEP_ELIGIBLE_PORTS  cep_port on  t.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE  in (200,406, 9999) and condition = 'Path' ");
            queryBuilder.append("        left join potentialctpids pots on pots.servertpid=t.tpid");
            queryBuilder.append("        left join TPPARAMETERS tparams on (t.TPID = tparams.TPID AND tparams.PARAMETERNAME in(797))");
            queryBuilder.append("        group by nepmap.uuid,nepmap.parentuuid, nepmap.layerrate,t.tpcardname,node.model,tparams.NETWORKPARAMETERVALUE,t.effectiverate,pots.servertpid,cep_port.ifctps,cep_port.PTPERATE )");
            queryBuilder.append("        select distinct fnep.uuid,fnep.parentuuid, fnep.layerrate,fnep.cardname ,LISTAGG( distinct fnep.CEPLAYERRATENAME, ',') WITHIN GROUP (ORDER BY fnep.CEPLAYERRATENAME) as CEPLAYERRATENAME,fnep.model,fnep.PSDMODE,fnep.effectiverate from filterednep fnep");
            queryBuilder.append("        group by fnep.uuid,fnep.parentuuid, fnep.layerrate,fnep.cardname,fnep.model,fnep.PSDMODE,fnep.effectiverate");
            nepDetailsForIdentifier = String.valueOf(queryBuilder);
        }
        return nepDetailsForIdentifier;

    }

    /**
     * Sets the equipment reference of the access port whose identifier is :tpId to the mapper uuid
     * of the parent of equipment :equipid, read through sna_equipment.parentid. The inner select
     * is a scalar subquery, so it must return at most one distinct uuid, and with no match the
     * column is set to null. An unknown :tpId updates no rows.
     */
    public static String updateAccessPortEquipmentRefUuid() {
        if (updateAccessPortEquipmentRefUuid == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("update TAPI_ACCESS_PORT_UUID_FDN_MAPPER set equipmentref = ( ");
            queryBuilder.append("select distinct teq.uuid from sna_equipment seq  ");
            queryBuilder.append("join TAPI_EQUIPMENT_UUID_FDN_MAPPER teq on teq.identifier = seq.parentid ");
            queryBuilder.append("where seq.equipid = :equipid) ");
            queryBuilder.append("where identifier = :tpId ");
            updateAccessPortEquipmentRefUuid = String.valueOf(queryBuilder);
        }
        return updateAccessPortEquipmentRefUuid;
    }

    /**
     * Reads the card name and NE model for one tp. The inner join to ason_ne returns nothing when
     * the tp's neid has no matching wdmnodehandle.
     */
    public static  String getCardNameAndNodeModelFromTpId() {
        if(getCardNameAndNodeModelFromTpId==null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select tp.tpcardname as cardName , n.model as MODEL  from tp tp join  ason_ne n on tp.neid = n.wdmnodehandle where tpid = :tpid ");
            getCardNameAndNodeModelFromTpId=queryBuilder.toString();
        }
        return getCardNameAndNodeModelFromTpId;

    }

    /**
     * Finds invariant ids by connection name. Names can repeat, so several ids may come back. The
     * statement is a single fragment, so it is assigned as a literal.
     */
    public static String getInvariantConnIdFromConnName() {
        if (null == getInvariantConnIdFromConnName) {
            getInvariantConnIdFromConnName = "SELECT DISTINCT INVARIANTCONNID FROM NETWORKCONNECTION WHERE CONNECTIONNAME = :CONNECTIONNAME";
        }
        return getInvariantConnIdFromConnName;
    }

    /**
     * For the lccs in use by connection :connectionid, lists the server ptpids in potentialctpids
     * that match each end tp's parent, or the tp itself, skipping subnodes whose layer is 'L0'.
     * DISTINCT applies to the whole row, not only the parenthesised column, so one ptpid can
     * appear with several native names. ORDER BY neid keeps the rows of one NE together, and a
     * subnode with a null layer also fails the != test.
     */
    public  static String getTpIdNeIdFromLcc() {
        if(null==getTpIdNeIdFromLcc) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" select distinct(ctp.servertpid) as ptpid, t.neid, t.tpnativename from lcc l  ");
            queryBuilder.append(" join tp t on t.tpid in (l.srctp,l.sinktp) ");
            queryBuilder.append(" join potentialctpids ctp on ctp.servertpid=COALESCE(t.ptpid,t.tpid) ");
            queryBuilder.append(" join subnode sn on sn.subnodeid = ctp.subneid  ");
            queryBuilder.append(" where l.inuseconnectionid = :connectionid and sn.layer != 'L0' order by t.neid ");
            getTpIdNeIdFromLcc = queryBuilder.toString();

        }
        return getTpIdNeIdFromLcc;
    }

    /**
     * Returns the ason_ne wdmnodehandle, the key that tp.neid joins to throughout this class, for
     * NEs labelled :userlabel. getNeIdFromNeNameQuery returns neid instead.
     */
    public static String getNeIdFromNeName() {
        if (null == getNeIdFromNeName) {
            getNeIdFromNeName = "select wdmnodehandle from ason_ne where userlabel = :userlabel";
        }
        return getNeIdFromNeName;
    }

    /**
     * Pairs each tapi_ref in the device mapper with the alarm ids in temp_alarm_tapi_ref whose
     * identifier matches and whose objecttype is 'DEVICE'. There is no placeholder, so every pair
     * is returned, and a device with several alarms appears once per alarm.
     */
    public static String getDeviceRefList() {
        if (deviceRefList == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" SELECT d.tapi_ref, a.alarmid     \t   ");
            queryBuilder.append(" FROM tapi_device_uuid_fdn_mapper d   ");
            queryBuilder.append(" JOIN temp_alarm_tapi_ref a           ");
            queryBuilder.append(" ON a.identifier = d.identifier       ");
            queryBuilder.append(" WHERE a.objecttype='DEVICE'          ");
            deviceRefList = queryBuilder.toString();
        }
        return deviceRefList;
    }

    /**
     * Same pairing as getDeviceRefList, for the equipment mapper and objecttype 'EQUIPMENT'. The
     * four ref-list getters differ only in mapper table and objecttype literal, so a change to
     * temp_alarm_tapi_ref affects all of them.
     */
    public static String getEquipmentRefList() {
        if (equipmentRefList == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" SELECT e.tapi_ref, a.alarmid     \t      ");
            queryBuilder.append(" FROM tapi_equipment_uuid_fdn_mapper e      ");
            queryBuilder.append(" JOIN temp_alarm_tapi_ref a              ");
            queryBuilder.append(" ON a.identifier = e.identifier       \t  ");
            queryBuilder.append(" WHERE a.objecttype='EQUIPMENT'          ");
            equipmentRefList= queryBuilder.toString();
        }
        return equipmentRefList;
    }

    /**
     * Connection-endpoint variant, matching objecttype 'CONNECTION_END_POINT'. The tabs and
     * trailing spaces inside the strings are plain whitespace in the SQL.
     */
    public static String getCepRefList() {
        if (cepRefList == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" SELECT c.tapi_ref, a.alarmid     \t      \t\t\t ");
            queryBuilder.append(" FROM tapi_connection_endpoint_uuid_fdn_mapper c    ");
            queryBuilder.append(" JOIN temp_alarm_tapi_ref a              \t\t\t ");
            queryBuilder.append(" ON a.identifier = c.identifier                     ");
            queryBuilder.append(" WHERE a.objecttype='CONNECTION_END_POINT'          ");
            cepRefList= queryBuilder.toString();
        }
        return cepRefList;
    }

    /**
     * Connection variant, matching objecttype 'CONNECTION'. An alarm row whose identifier has no
     * connection-mapper row produces nothing here.
     */
    public static String getConnectionRefList() {
        if (connectionRefList == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" SELECT co.tapi_ref, a.alarmid     \t     ");
            queryBuilder.append(" FROM tapi_connection_uuid_fdn_mapper co    ");
            queryBuilder.append(" JOIN temp_alarm_tapi_ref a                 ");
            queryBuilder.append(" ON a.identifier = co.identifier        \t ");
            queryBuilder.append(" WHERE a.objecttype='CONNECTION'       \t ");
            connectionRefList= queryBuilder.toString();
        }
        return connectionRefList;
    }
}

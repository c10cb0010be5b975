/*
 * Builds four Oracle SQL strings that read service interface points (SIPs) from transport-point
 * tables. Each string is built on the first call and cached in a static field, so later calls
 * return the same text. Two queries read SIPs already recorded in the uuid-to-FDN mapper table:
 * one for the uuid bound to :uuid, one for every uuid loaded into top_temp_string. The other two
 * start from a transport point bound to :tpid and run a chain of common table expressions: select
 * related TPs, keep those whose card and rate match cep_eligible_ports, map the rate to a layer
 * protocol, build an FDN string, join the mapper for the uuid and aggregate the usable input
 * rates. Callers run the returned text and bind the named parameter where one appears.
 */
package com.nokia.nrct.tapi.common.dao.impl;

/**
 * Provides query for retrieving Service interface point from database.
 */

public class TapiCommonServiceInterfacePointRetrievalQueries {

    /**
     * Cache for the single-uuid detail query; null until getServiceInterfacePointDetailQuery first
     * runs, then holds the built text.
     */
    public static String serviceInterfacePointDetail;
    /**
     * Cache for the query built by getFilteredServiceInterfacePointListQuery, filled on its first
     * call.
     */
    public static String serviceInterfacePointListForNotification;

    /**
     * Cache for the query driven by top_temp_string, filled on the first call to
     * getServiceInterfacePointWithDetailsInList.
     */
    public static String serviceInterfacePointWithDetailsInList;
private static String ftpServiceInterfacePointForNotification;
/**
 * Cache for the query built by getServiceInterfacePointListQueryForCapability, filled on its first
 * call.
 */
private static String serviceInterfacePointCapabilityListForNotification;

    /**
     * Returns the detail query for many SIPs at once. It has no bind parameter and keeps only
     * mapper rows whose uuid appears in top_temp_string.name, so the rows returned are chosen by
     * filling that table before running; an empty table gives an empty result. Its select list
     * matches getServiceInterfacePointDetailQuery column for column.
     */
    public static String getServiceInterfacePointWithDetailsInList() {

        // Builds the text once; later calls skip the builder and return the cached string.
        if (serviceInterfacePointWithDetailsInList == null) {
            StringBuilder queryBuilder = new StringBuilder();

            // Fragments are appended with no separator, so the leading spaces on each fragment are
            // what keep SQL tokens apart; keep a separating space when editing or adding a
            // fragment.
            queryBuilder.append("       SELECT distinct tp.TPID,ne.userlabel as NENAME,tp.tpnativename as TPNAME, tp.EFFECTIVERATE,tp.slotinfo, ");
            queryBuilder.append("         sip.layerprotocolqualifier as LAYERPROTOCOLQUALIFIER,");
            // admin_state: for each joined row, the parameter 1294 row (tparams1) is used when its
            // value is non-null, otherwise the parameter 426 row (tparams). The chosen row becomes
            // name|value|connectionid, e.g. name 1294, value v and connection 7 give '1294|v|7'.
            // LISTAGG drops nulls and duplicates and joins the rest with commas in sorted order,
            // so a TP with no value in either parameter gets null.
            queryBuilder.append("         listagg(distinct   ");
            queryBuilder.append("        case when tparams1.NETWORKPARAMETERVALUE IS not null     ");
            queryBuilder.append("        then tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid       ");
            queryBuilder.append("        when tparams.NETWORKPARAMETERVALUE is not null");
            queryBuilder.append("        then tparams.parametername||'|'||tparams.NETWORKPARAMETERVALUE||'|'|| tparams.connectionid else null end , ',')       ");
            queryBuilder.append("        within group (order by  case when tparams1.NETWORKPARAMETERVALUE IS not null     ");
            queryBuilder.append("        then tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid");
            queryBuilder.append("        when tparams.NETWORKPARAMETERVALUE is not null");
            queryBuilder.append("        then tparams.parametername||'|'||tparams.NETWORKPARAMETERVALUE||'|'|| tparams.connectionid else null end) as admin_state,    ");

            // Layer protocol is found by substring test in this order: OTU, then ODU, then OCH,
            // OTS, OMS. So 'ODU4' gives ODU, 'OTU4' gives PHOTONIC_MEDIA, and a qualifier holding
            // both OTU and ODU gives PHOTONIC_MEDIA. Anything else, including a null qualifier
            // (REGEXP_INSTR returns null and the comparison is not true), falls to DSR.
            queryBuilder.append("         CASE WHEN (REGEXP_INSTR(sip.layerprotocolqualifier,'OTU')!=0) then 'PHOTONIC_MEDIA'       ");
            queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'ODU')!=0) then 'ODU'       ");
            queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OCH')!=0) then 'PHOTONIC_MEDIA'       ");
            queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OTS')!=0) then 'PHOTONIC_MEDIA'       ");
            queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OMS')!=0) then 'PHOTONIC_MEDIA'       ");
            queryBuilder.append("         else 'DSR'       ");
            queryBuilder.append("         END LAYERPROTOCOL,sip.uuid as SERVICE_INTERFACE_POINT_UUID,");
            queryBuilder.append("         sip.fdn as SERVICE_INTERFACE_POINT_FDN,");
            // PSD_MODE and TPPORTROLE come from single parameter rows (797 and 1639). They are
            // grouped by rather than aggregated, so a TP with two different values for either
            // parameter yields one output row per value.
            queryBuilder.append("         tparams2.NETWORKPARAMETERVALUE as PSD_MODE,");
            queryBuilder.append("         ne.model as NE_TYPE,tp.capability,tp.tpcardname as cardname,tp.frequency,tp.TPDIRECTION,tparams3.NETWORKPARAMETERVALUE as TPPORTROLE");
            queryBuilder.append("         from tapi_service_interface_point_uuid_fdn_mapper sip ");
            // Inner join on the temporary uuid list; this is the only row filter in the query.
            queryBuilder.append("         join top_temp_string temp on temp.name = sip.uuid ");
            queryBuilder.append("         join tp tp on sip.identifier=tp.tpid");
            queryBuilder.append("         left join ason_ne ne on (tp.neid = ne.wdmnodehandle)     ");
            // Parameters 426 and 1294 match only at the layer rate equal to the TP's primary rate.
            // The outer joins keep TPs that lack them, leaving admin_state null.
            queryBuilder.append("         LEFT OUTER join TPPARAMETERS tparams on ((tp.tpid = tparams.TPID AND tparams.PARAMETERNAME in(426))  and tparams.layerrate = tp.tpprimaryrate)     ");
            queryBuilder.append("         LEFT OUTER join TPPARAMETERS tparams1 on ((tp.tpid = tparams1.TPID AND tparams1.PARAMETERNAME in(1294))  and tparams1.layerrate = tp.tpprimaryrate)  ");
            queryBuilder.append("         LEFT OUTER join tpparameters tparams2 on (tp.TPID = tparams2.TPID and tparams2.PARAMETERNAME = 797) ");
            queryBuilder.append("        left join TPPARAMETERS tparams3 on (tp.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639))  ");
            // GROUP BY must name every non-aggregated select column. Any column added to the
            // select list outside the LISTAGG has to be added here too, or the statement fails.
            queryBuilder.append("        group by tp.TPID,ne.userlabel,tp.tpnativename, tp.EFFECTIVERATE,tp.slotinfo,sip.layerprotocolqualifier, sip.uuid ,sip.fdn,tparams2.NETWORKPARAMETERVALUE ,ne.model,tp.capability,tp.tpcardname,tp.frequency, tp.TPDIRECTION,tparams3.NETWORKPARAMETERVALUE ");


            // String.valueOf on the builder yields its current text, which becomes the cached
            // query.
            serviceInterfacePointWithDetailsInList = String.valueOf(queryBuilder);
        }
        return serviceInterfacePointWithDetailsInList;
    }

    /**
     * Returns the detail query for one SIP, selected by the named parameter :uuid that the caller
     * binds. It returns zero rows when the uuid is not in the mapper or its identifier matches no
     * tp row.
     */
    public static String getServiceInterfacePointDetailQuery() {

        if (serviceInterfacePointDetail == null) {
            StringBuilder queryBuilder = new StringBuilder();

            queryBuilder.append("        SELECT distinct tp.TPID,ne.userlabel as NENAME,tp.tpnativename as TPNAME, tp.EFFECTIVERATE,tp.slotinfo, ");
            queryBuilder.append("         sip.layerprotocolqualifier as LAYERPROTOCOLQUALIFIER,");
            queryBuilder.append("         listagg(distinct   ");
            queryBuilder.append("        case when tparams1.NETWORKPARAMETERVALUE IS not null     ");
            queryBuilder.append("        then tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid  ");
            queryBuilder.append("        when tparams.NETWORKPARAMETERVALUE is not null");
            queryBuilder.append("        then tparams.parametername||'|'||tparams.NETWORKPARAMETERVALUE||'|'|| tparams.connectionid else null end , ',')       ");
            queryBuilder.append("        within group (order by  case when tparams1.NETWORKPARAMETERVALUE IS not null     ");
            queryBuilder.append("        then tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid ");
            queryBuilder.append("        when tparams.NETWORKPARAMETERVALUE is not null");
            queryBuilder.append("        then tparams.parametername||'|'||tparams.NETWORKPARAMETERVALUE||'|'|| tparams.connectionid else null end) as admin_state,    ");

            queryBuilder.append("         CASE WHEN (REGEXP_INSTR(sip.layerprotocolqualifier,'OTU')!=0) then 'PHOTONIC_MEDIA'       ");
            queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'ODU')!=0) then 'ODU'       ");
            queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OCH')!=0) then 'PHOTONIC_MEDIA'       ");
            queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OTS')!=0) then 'PHOTONIC_MEDIA'       ");
            queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OMS')!=0) then 'PHOTONIC_MEDIA'       ");
            queryBuilder.append("         else 'DSR'       ");
            queryBuilder.append("         END LAYERPROTOCOL,sip.uuid as SERVICE_INTERFACE_POINT_UUID,");
            queryBuilder.append("         sip.fdn as SERVICE_INTERFACE_POINT_FDN,");
            queryBuilder.append("         tparams2.NETWORKPARAMETERVALUE as PSD_MODE,");
            queryBuilder.append("         ne.model as NE_TYPE,tp.capability,tp.tpcardname as cardname,tp.frequency,tp.TPDIRECTION,tparams3.NETWORKPARAMETERVALUE as TPPORTROLE");
            queryBuilder.append("         from tapi_service_interface_point_uuid_fdn_mapper sip ");
            // Inner join: a mapper row whose identifier has no tp row is dropped rather than
            // returned with nulls.
            queryBuilder.append("         join tp tp on sip.identifier=tp.tpid");
            queryBuilder.append("         left join ason_ne ne on (tp.neid = ne.wdmnodehandle)     ");
            queryBuilder.append("          LEFT OUTER join TPPARAMETERS tparams on ((tp.tpid = tparams.TPID AND tparams.PARAMETERNAME in(426))  and tparams.layerrate = tp.tpprimaryrate)     ");
            queryBuilder.append("          LEFT OUTER join TPPARAMETERS tparams1 on ((tp.tpid = tparams1.TPID AND tparams1.PARAMETERNAME in(1294))  and tparams1.layerrate = tp.tpprimaryrate)  ");
            queryBuilder.append("         LEFT OUTER join tpparameters tparams2 on (tp.TPID = tparams2.TPID and tparams2.PARAMETERNAME = 797) ");
            queryBuilder.append("       left join TPPARAMETERS tparams3 on (tp.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639)) ");
            // The only filter here. Apart from this line and the top_temp_string join, the
            // statement is the same as the list query.
            queryBuilder.append("         where sip.uuid=:uuid ");
            queryBuilder.append("         group by tp.TPID,ne.userlabel,tp.tpnativename, tp.EFFECTIVERATE,tp.slotinfo,sip.layerprotocolqualifier, sip.uuid ,sip.fdn,tparams2.NETWORKPARAMETERVALUE ,ne.model,tp.capability,tp.tpcardname,tp.frequency,tp.TPDIRECTION,tparams3.NETWORKPARAMETERVALUE");


            serviceInterfacePointDetail = String.valueOf(queryBuilder);
        }
        return serviceInterfacePointDetail;
    }

    /**
     * Returns the query that derives SIPs around one transport point bound to :tpid. The CTEs
     * splittp, split_tp and filtered_tp find the TPs sharing that point's shelf, slot and port.
     * SERVICE_INTERFACE_POINTS picks eligible ones through three UNION ALL branches.
     * SERVICE_INTERFACE_POINT1 to 3 then add the layer protocol, FDN, uuid and parameters and
     * aggregate the input rates. TPs whose aggregated INPUTRATE is null are left out.
     */
    public static String getFilteredServiceInterfacePointListQuery() {
        if (serviceInterfacePointListForNotification == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // splittp is the :tpid row itself. It is kept only when its tptype is 0 or 2 and it
            // either belongs to a tpgroup of grouptype 14 or has tpstate 1; otherwise every later
            // CTE is empty and the query returns no rows.
            queryBuilder.append("           with splittp as (");
            queryBuilder.append("            select t.neid,slotinfo,tpnativename");
            queryBuilder.append("            from tp t  ");
            queryBuilder.append("            left join tpgroup tpg on tpg.tpgroupid = t.tpgroupid and tpg.grouptype=14 where t.tpid=:tpid and t.tptype in (0,2)  and    ");
            queryBuilder.append("            case when tpg.grouptype is not null then 1");
            queryBuilder.append("                 when t.tpstate=1 then 1");
            queryBuilder.append("                 else 0");
            queryBuilder.append("                 end =1 ");
            queryBuilder.append("            ),");
            queryBuilder.append("            split_tp as(");
            // split_tp cuts SLOTINFO at its first '/' into shelfinfo and slinfo, and takes
            // portinfo after the last '-' of the native name (instr with -1 searches backwards).
            // Example: slotinfo '1/3/2' and name 'A-1-3-2-5' give shelf '1', slinfo '3/2' and port
            // '5'. With no '/' in slotinfo, shelfinfo is null and slinfo is the whole string.
            queryBuilder.append("            select t.neid,substr(SLOTINFO,1, instr(SLOTINFO, '/')-1) as shelfinfo,substr(SLOTINFO,instr(SLOTINFO, '/')+1) as slinfo,");
            queryBuilder.append("            substr(tpnativename,instr(tpnativename, '-',-1 )+1) as portinfo,tpnativename");
            queryBuilder.append("            from splittp t ");
            // filtered_tp holds every TP on the same NE whose native name ends in
            // -shelf-slot-port, with slashes in slinfo turned into dashes. In the example the
            // pattern is '%-1-3-2-5', which also matches the :tpid row. A null
            // iscapconstrainedport or capability becomes 0.
            queryBuilder.append("            )  , filtered_tp as ( select t.tpid,t.neid, t.ptpid,t.tptype,t.effectiverate,t.tpprimaryrate,t.tpcardname, t.equipid, t.tpstate, t.tpnativename, ");
            queryBuilder.append("            t.tpdirection,case when t.iscapconstrainedport is null then 0 else t.iscapconstrainedport end iscapconstrainedport,stp.shelfinfo,stp.slinfo,stp.portinfo,t.slotinfo,t.frequency, case when t.capability is null then 0 else t.capability end capability from tp t join");
            queryBuilder.append("            split_tp stp on t.neid=stp.neid and t.tpnativename like '%-'|| stp.shelfinfo ||'-'|| REPLACE(stp.slinfo,  '/',  '-' ) ||'-'|| stp.portinfo");
            // Only TPs without an otsiList pass, and only if they are tptype 0, or tptype 2 with
            // tpstate 1. A tptype 2 :tpid row admitted through the group rule but not in state 1
            // is therefore filtered out here.
            queryBuilder.append("            and t.otsiList is null");
            queryBuilder.append("            and (t.tptype=0 or (t.tptype=2 and t.tpstate=1)) )");

            // Each of the three UNION ALL branches yields the same 20 columns in the same order,
            // and the column names come from this first branch, so any change to the select list
            // must be made in all three.
            queryBuilder.append("            ,SERVICE_INTERFACE_POINTS AS(               ");
            queryBuilder.append("            SELECT distinct ptp.tpcardname as cardtype,ne.neid as nprneid, ptp.TPID,     ");
            queryBuilder.append("            ptp.tpnativename as TPNAME, cep.inputconnerate INPUTRATE ,ptp.tptype  , ptp.TPPRIMARYRATE ,        ");
            queryBuilder.append("            ne.userlabel as NENAME,ne.productname as PRODUCTNAME,     ");
            queryBuilder.append("            ptp.TPSTATE , ptp.tpdirection, ");
            queryBuilder.append("            ptp.effectiverate,ptp.iscapconstrainedport,ptp.neid,ptp.shelfinfo,ptp.slinfo,ptp.portinfo,ptp.slotinfo,ptp.frequency,ptp.capability ");
            queryBuilder.append("            from             ");
            queryBuilder.append("            filtered_tp PTP             ");
            queryBuilder.append("            join ason_ne ne on (ptp.neid = ne.wdmnodehandle)         ");
            // First branch: physical TPs (tptype 0) whose card type has cep_eligible_ports rows.
            // Each matching cep row is a separate candidate whose inputconnerate becomes
            // INPUTRATE, so one port can yield several rates.
            queryBuilder.append("            inner join CEP_ELIGIBLE_PORTS CEP on (CEP.CARDTYPE=ptp.tpcardname)and  ptp.tptype=0    ");
            queryBuilder.append("            left join POTENTIALCTPIDS POTS ON (POTS.SERVERTPID=PTP.TPID)   ");
            queryBuilder.append("            where");
            // The CASE returns 1 to keep a row. A name containing '-L' with a potential CTP of
            // rate 200 is dropped first. With a potential CTP, the row is kept when that CTP's
            // rate equals the cep ctprate or is 235 and the effective rate is in the cep rate
            // list, or else by the Path rule below. With no potential CTP, only the Path rule
            // applies.
            queryBuilder.append("            case when ptp.tpnativename like '%-L%'  and pots.ctprate = 200 then 0 ");
            queryBuilder.append("            when POTS.SERVERTPID is not null then ");
            // Whole-item list test: wrapping both sides in commas makes '10GE' match
            // ',10GE,100GE,' but not a list holding only '100GE'. UPPER makes the test
            // case-insensitive.
            queryBuilder.append("            case when (POTS.ctprate=cep.ctprate or POTS.CTPRATE=235) and (INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',') >0 ) then 1");
            // Path rule: cep inputconnrate 200 or 9999, ifctps 0, condition 'Path', and a native
            // name without -L, -UPLINK or -NETWORK. The effective rate must then be in the list,
            // or be 'OS' against a FlexClientRate entry.
            queryBuilder.append("            when CEP.INPUTCONNRATE in (200,9999) and CEP.ifctps=0 and cep.condition='Path' and not regexp_like(ptp.tpnativename,'-L|-UPLINK|-NETWORK') then ");
            queryBuilder.append("            case when INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',')>0  then 1");
            queryBuilder.append("            when UPPER(PTP.EFFECTIVERATE)='OS' and cep.inputconnerate = 'FlexClientRate' then 1");
            queryBuilder.append("            else 0");
            queryBuilder.append("            end ");
            queryBuilder.append("            else 0");
            queryBuilder.append("            end");
            // Without a potential CTP, the same Path test applies but without the inputconnrate
            // 200 or 9999 condition.
            queryBuilder.append("            when POTS.SERVERTPID is null and CEP.ifctps=0 and cep.condition='Path' and not regexp_like(ptp.tpnativename,'-L|-UPLINK|-NETWORK') then ");
            queryBuilder.append("            case when INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',')>0  then 1");
            queryBuilder.append("            when UPPER(PTP.EFFECTIVERATE)='OS' and cep.inputconnerate = 'FlexClientRate' then 1");
            queryBuilder.append("            else 0");
            queryBuilder.append("            end ");
            queryBuilder.append("            else 0");
            queryBuilder.append("            end=1                                             ");
            // UNION ALL keeps duplicates between branches; rows for the same TP merge later in the
            // GROUP BY of SERVICE_INTERFACE_POINT3.
            queryBuilder.append("            UNION ALL           ");
            // Second branch: logical TPs (tptype 2). When a physical TP (tp2) on the same NE
            // shares the native-name text after the first '-', its id, name, effective rate and
            // cap flag replace the logical TP's; for example 'B-1-3-5' stands in for 'A-1-3-5'.
            // INPUTRATE is the matched cep input rate, or the logical TP's effective rate when no
            // cep row matched.
            queryBuilder.append("            select distinct ptp.tpcardname as cardtype, ne.neid as nprneid, nvl(tp2.tpid,ptp.tpid) as TPID,         ");
            queryBuilder.append("            nvl(tp2.tpnativename,ptp.tpnativename) as TPNAME,case when Cep.Inputconnerate is null then ptp.EFFECTIVERATE else Cep.Inputconnerate end as INPUTRATE,          ");
            queryBuilder.append("            ptp.tptype ,ptp.TPPRIMARYRATE,                  ");
            queryBuilder.append("            ne.userlabel as NENAME,ne.productname as PRODUCTNAME,    ");
            queryBuilder.append("            ptp.TPSTATE, ptp.tpdirection, ");
            queryBuilder.append("            case when tp2.EFFECTIVERATE is not null  ");
            queryBuilder.append("            then tp2.EFFECTIVERATE  ");
            queryBuilder.append("            else ptp.EFFECTIVERATE   ");
            queryBuilder.append("            end as EFFECTIVERATE ,nvl(tp2.iscapconstrainedport,ptp.iscapconstrainedport),ptp.neid,ptp.shelfinfo,ptp.slinfo,ptp.portinfo,ptp.slotinfo,ptp.frequency,ptp.capability");
            queryBuilder.append("            from           ");
            queryBuilder.append("            filtered_tp ptp");
            // The inner join to tp on the same equipid adds no columns. It keeps only logical TPs
            // whose equipment has some tp row, and DISTINCT collapses the copies it creates. Names
            // starting with ODUP that contain a later literal underscore (escaped with '/'), and
            // names containing PTF, are left out.
            queryBuilder.append("            inner join tp on (tp.equipid=ptp.equipid)  and (ptp.tptype=2) and PTP.TPNATIVENAME not like 'ODUP%/_%' ESCAPE '/'           ");
            queryBuilder.append("            and PTP.TPNATIVENAME not like '%PTF%'    ");
            queryBuilder.append("            inner join ason_ne ne on (ptp.neid = ne.wdmnodehandle)                 ");
            // Optional cep match, only for conditions Trail or LogicalLink and only when the
            // effective rate is set. It matches a Trail row whose inputconnerate equals the
            // effective rate, or any such row whose PTPERATE list holds the effective rate.
            queryBuilder.append("            left join cep_eligible_ports cep on cep.cardtype=ptp.tpcardname      ");
            queryBuilder.append("            and ptp.EFFECTIVERATE is not null and (cep.condition='Trail' or cep.condition='LogicalLink') and ");
            queryBuilder.append("\t\t\t case when (cep.condition='Trail' and PTP.EFFECTIVERATE=cep.Inputconnerate      ");
            queryBuilder.append("\t\t\t and (INSTR(','||UPPER(CEP.Inputconnerate)||',', ','||UPPER(PTP.EFFECTIVERATE)||',' )>=0 )) then 1  ");
            queryBuilder.append("\t\t\t when (INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',' )>0 ) then 1   ");
            queryBuilder.append("\t\t\t else 0  ");
            queryBuilder.append("\t\t\t end =1    ");
            queryBuilder.append("            left join tp tp2 on ( ptp.neid = tp2.neid and tp2.tptype = 0 and (substr(ptp.TPNATIVENAME, instr(ptp.TPNATIVENAME, '-') + 1) =         ");
            queryBuilder.append("            substr(tp2.TPNATIVENAME, instr(tp2.TPNATIVENAME, '-') + 1)))           ");
            // Logical TPs with '-BP' in the name are excluded from this branch; only the third
            // branch can return them.
            queryBuilder.append("            where case when ptp.tpnativename like '%-BP%' then 0 else 1 end = 1    ");
            // A row stays when tp2 was found. With no tp2, it stays only if slotinfo contains
            // '/71' or '/72' or a cep row matched. The CASE has no ELSE, so any other row gives
            // null and is dropped.
            queryBuilder.append(" \t\t\t and case when tp2.tpid is null and (ptp.slotinfo like '%/71%'  or ptp.slotinfo like '%/72%' or cep.Inputconnerate is not null) then 1   ");
            queryBuilder.append("            when tp2.tpid is not null then 1  ");
            queryBuilder.append("            end = 1   ");
            queryBuilder.append("            UNION ALL ");
            // Third branch: logical TPs whose slotinfo ends in 71 or 72, or whose name contains
            // '-BP', that are the source or sink of an Nccomponent whose connection type is not 4.
            // They report their own effective rate as INPUTRATE, and DISTINCT removes the copies a
            // TP gets from several components.
            queryBuilder.append("            select distinct  ");
            queryBuilder.append("            ftp.tpcardname as cardtype, ne.neid as nprneid, ftp.tpid as TPID,           ");
            queryBuilder.append("            ftp.tpnativename as TPNAME, ");
            queryBuilder.append("            ftp.EFFECTIVERATE   ");
            queryBuilder.append("            as INPUTRATE,  ");
            queryBuilder.append("            ftp.tptype  , ftp.TPPRIMARYRATE ,  ");
            queryBuilder.append("            ne.userlabel as NENAME,ne.productname as PRODUCTNAME, ");
            queryBuilder.append("            ftp.TPSTATE, ftp.tpdirection,  ");
            queryBuilder.append("            ftp.EFFECTIVERATE ,ftp.iscapconstrainedport,ftp.neid,ftp.shelfinfo,ftp.slinfo,ftp.portinfo,ftp.slotinfo ,ftp.frequency,ftp.capability");
            queryBuilder.append("            from  filtered_tp ftp       ");
            queryBuilder.append("            inner join Nccomponent ncc on (ftp.slotinfo like '%71' or ftp.slotinfo like '%72' or ftp.tpnativename like '%-BP%') ");
            queryBuilder.append("            and ftp.tpid in (ncc.Srctpid,ncc.sinktpid) and ftp.tptype=2 ");
            queryBuilder.append("            inner join ason_ne ne on (ftp.neid = ne.wdmnodehandle)");
            queryBuilder.append("            join base_networkconnection nc on nc.connectionid=ncc.connectionid and nc.connectiontype <> 4");
            queryBuilder.append("            ),         ");
            // SERVICE_INTERFACE_POINT1 maps INPUTRATE to a layer protocol with the same OTU-first
            // order as the detail queries. It drops names containing -VA, -CRAFT, -ETH, -MNG, -PSU
            // or -GL, names starting with MDL- or ending with -FAN, and physical TPs containing
            // -BP.
            queryBuilder.append("            SERVICE_INTERFACE_POINT1 AS (               ");
            queryBuilder.append("            SELECT CARDTYPE, NPRNEID, TPID, TPNAME, INPUTRATE , TPTYPE ,TPPRIMARYRATE ,         ");
            queryBuilder.append("            CASE WHEN (REGEXP_INSTR(INPUTRATE,'OTU')!=0) then 'PHOTONIC_MEDIA'                  ");
            queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'ODU')!=0) then 'ODU'                    ");
            queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'OCH')!=0) then 'PHOTONIC_MEDIA'                  ");
            queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'OTS')!=0) then 'PHOTONIC_MEDIA'                  ");
            queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'OMS')!=0) then 'PHOTONIC_MEDIA'          ");
            queryBuilder.append("            else 'DSR'                  ");
            queryBuilder.append("            END LAYERPROTOCOL,      ");
            queryBuilder.append("            NENAME,PRODUCTNAME,  ");
            queryBuilder.append("            TPSTATE, tpdirection, EFFECTIVERATE ,iscapconstrainedport,NEID,shelfinfo,slinfo,portinfo,slotinfo,frequency,capability   ");
            queryBuilder.append("            FROM SERVICE_INTERFACE_POINTS    ");
            queryBuilder.append("            where              ");
            queryBuilder.append("            case when TPNAME like '%-VA%' or TPNAME like '%-CRAFT%' or TPNAME like '%-ETH%' or TPNAME like '%-MNG%' or TPNAME like '%-PSU%' or TPNAME like 'MDL-%' then 0    ");
            queryBuilder.append("            when TPNAME like '%-BP%' and TPTYPE = 0 then 0               ");
            queryBuilder.append("            when TPNAME like '%-FAN' then 0     when TPNAME like '%-GL%' then 0         ");
            queryBuilder.append("            else 1             ");
            queryBuilder.append("            end =1             ");
            queryBuilder.append("            ) ,              ");
            queryBuilder.append("            SERVICE_INTERFACE_POINT2 AS (               ");
            queryBuilder.append("            SELECT sip.CARDTYPE, sip.NPRNEID, sip.TPID, sip.INPUTRATE, sip.TPTYPE, sip.TPPRIMARYRATE, sip.TPNAME, sip.LAYERPROTOCOL,         ");
            // Builds the FDN from the NE id, layer protocol, shelf, slot and port. With neid 12,
            // DSR, shelf '1', slinfo '3/2' and port '5' it is
            // 'sipn12:DSR:shelf-1:slot-3/2:card:port-5'. A null part concatenates as empty in
            // Oracle. The uuid lookup below only hits when this text equals a stored mapper fdn.
            queryBuilder.append("            'sipn'||sip.NPRNEID||':'||sip.LAYERPROTOCOL||':shelf-' || shelfinfo || ':slot-'");
            queryBuilder.append("            || slinfo || ':card:port-'|| portinfo   ");
            queryBuilder.append("            as SERVICE_INTERFACE_POINT_FDN,      ");
            queryBuilder.append("            sip.NENAME,sip.PRODUCTNAME, sip.TPSTATE, sip.tpdirection, sip.EFFECTIVERATE ,sip.iscapconstrainedport,sip.neid,sip.slotinfo,sip.frequency,sip.capability    ");
            queryBuilder.append("            FROM SERVICE_INTERFACE_POINT1 sip             ");
            queryBuilder.append("            ) ,   ");
            // SERVICE_INTERFACE_POINT3 collapses all rows of a TP, from every branch and cep
            // match, into one row per grouped key and lists its input rates.
            queryBuilder.append("            SERVICE_INTERFACE_POINT3 AS(  ");
            queryBuilder.append("            select distinct sip2.NENAME,sip2.PRODUCTNAME,sip2.TPID,sip2.EFFECTIVERATE, sip2.TPNAME, sip2.LAYERPROTOCOL, sipfdnmapper.layerprotocolqualifier LAYERPROTOCOLQUALIFIERINDB,               ");
            queryBuilder.append("            LISTAGG(distinct     ");
            // Rate choice per row. A tptype 2 TP in state 1 always contributes its rate. A TP with
            // a capconstrainedtp row contributes only if availability is not DISALLOWED and the
            // matched cep inputconnerate is an item of its INPUTRATE, case-insensitively. With no
            // capconstrainedtp row, the TP contributes unless it is flagged cap-constrained.
            queryBuilder.append("            case when sip2.tptype=2 and sip2.tpstate=1 then sip2.INPUTRATE");
            queryBuilder.append("            when  caps_tp.availability is not null and caps_tp.availability != 'DISALLOWED' and regexp_like(','||sip2.INPUTRATE||',' , ','|| cep.inputconnerate ||',','i') then sip2.INPUTRATE");
            // In Oracle '' is NULL, so these branches add nothing to LISTAGG. A TP for which every
            // row yields '' gets a null INPUTRATE and is removed by the final WHERE.
            queryBuilder.append("            when caps_tp.availability is NULL AND sip2.iscapconstrainedport=1 then '' ");
            queryBuilder.append("            when caps_tp.availability is null then sip2.INPUTRATE");
            queryBuilder.append("            else '' end,',')");
            queryBuilder.append("            WITHIN GROUP (ORDER BY sip2.LAYERPROTOCOL, sip2.TPNAME ) AS INPUTRATE,    ");
            queryBuilder.append("            sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid as SERVICE_INTERFACE_POINT_UUID,sip2.iscapconstrainedport,sip2.neid");
            queryBuilder.append("            ,sip2.cardtype as cardname,sip2.slotinfo,sip2.frequency, case when sip2.capability = 0 then null else sip2.capability end as capability , param.networkparametervalue as cardmode, param1.networkparametervalue as ADMIN_STATE, param2.networkparametervalue as TPPORTROLE, sip2.tpdirection as TPDIRECTION    ");
            queryBuilder.append("            from SERVICE_INTERFACE_POINT2 sip2              ");
            // Left join on the computed FDN: an unmapped SIP still appears, with a null
            // SERVICE_INTERFACE_POINT_UUID.
            queryBuilder.append("            left join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper sipfdnMapper on (sip2.SERVICE_INTERFACE_POINT_FDN=sipfdnMapper.fdn)");
            queryBuilder.append("            left join tapi_card_classifier tcc on sip2.cardtype = tcc.cardname ");
            queryBuilder.append("            left join capconstrainedtp caps_tp on caps_tp.tpid = sip2.tpid");
            // cep is joined here only for TPs with a capconstrainedtp row. It matches that row's
            // signaltype as an item of the card's PTPERATE list and skips OS input rates; its
            // inputconnerate feeds the availability test above.
            queryBuilder.append("            left join cep_eligible_ports cep on caps_tp.tpid is not null  and sip2.CARDTYPE = cep.cardtype and     ");
            queryBuilder.append("            regexp_like(','||cep.ptperate||',' , ','|| caps_tp.signaltype ||',','i') and cep.inputconnerate <> 'OS'");
            // cardmode is parameter 797, limited to the four listed values; any other value gives
            // null. ADMIN_STATE is the raw parameter 426 value with no layer-rate condition, not
            // the name|value|connection list built by the detail queries. TPPORTROLE is parameter
            // 1639.
            queryBuilder.append("            left join tpparameters param on param.tpid=sip2.tpid and parametername=797 and networkparametervalue in ('Client-Hairpin','otu2demux','admA','admB')");
            queryBuilder.append("\t\t\t left join tpparameters param1 on param1.tpid = sip2.tpid and param1.parametername=426 ");
            queryBuilder.append("\t\t\t left join tpparameters param2 on param2.tpid = sip2.tpid and param2.parametername=1639 ");
            queryBuilder.append("            where            ");
            // Drops YCABLE cards and cards classed ExcludeL2Cards. A null CARDTYPE also fails the
            // != test and is dropped.
            queryBuilder.append("            (sip2.CARDTYPE != 'YCABLE' AND case when tcc.cardcategory is not null and tcc.cardcategory ='ExcludeL2Cards' then 0");
            queryBuilder.append("            else 1");
            queryBuilder.append("            end=1)  group by sip2.NENAME,sip2.PRODUCTNAME,sip2.TPID,sip2.EFFECTIVERATE,sip2.TPNAME, sip2.LAYERPROTOCOL,                     ");
            // Capability 0, which filtered_tp produced from null, turns back into null. The same
            // expression must appear here because it is a selected non-aggregate.
            queryBuilder.append("            sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid,sipfdnMapper.layerprotocolqualifier, sip2.iscapconstrainedport,sip2.neid,sip2.cardtype,sip2.slotinfo,sip2.frequency,case when sip2.capability = 0 then null else sip2.capability end, param.networkparametervalue, param1.networkparametervalue, param2.networkparametervalue, sip2.tpdirection)  ");
            // Keeps only TPs with at least one usable input rate.
            queryBuilder.append("            select * from SERVICE_INTERFACE_POINT3 sip where inputrate is not null  ");
            serviceInterfacePointListForNotification = String.valueOf(queryBuilder);
        }
        return serviceInterfacePointListForNotification;
    }

    /**
     * Returns a narrower query for one physical TP bound to :tpid. It uses only that row, and only
     * when it is tptype 0 with tpstate 1, with no sibling lookup and only the cep-eligible branch.
     * Compared with the filtered list query, ODU is tested before OTU and the name exclusions are
     * a single regular expression. Cap-constrained ports with no capconstrainedtp row keep their
     * rate. The output adds LAYERPROTOCOLQUALIFIER and TPPORTROLE but has no PRODUCTNAME, cardmode
     * or ADMIN_STATE.
     */
    public static String getServiceInterfacePointListQueryForCapability() {
        if (serviceInterfacePointCapabilityListForNotification == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // filtered_tp splits SLOTINFO and the native name inline, the same way split_tp does
            // in the filtered list query.
            queryBuilder.append("            with filtered_tp as (select t.tpid,t.neid, t.ptpid,t.tptype,t.effectiverate,t.tpprimaryrate, t.equipid, t.tpstate, t.tpnativename, ");
            queryBuilder.append("            t.tpdirection,case when t.iscapconstrainedport is null then 0 else t.iscapconstrainedport end iscapconstrainedport,substr(SLOTINFO,1, instr(SLOTINFO, '/')-1) as shelfinfo,");
            queryBuilder.append("            substr(SLOTINFO,instr(SLOTINFO, '/')+1) as slinfo,substr(tpnativename,instr(tpnativename, '-',-1 )+1) as portinfo,t.slotinfo,t.frequency,t.capability, t.tpcardname from tp t where t.tpid =:tpid and t.tptype=0 and t.tpstate=1)");
            queryBuilder.append("            ,SERVICE_INTERFACE_POINTS AS(               ");
            queryBuilder.append("            SELECT distinct ptp.tpcardname as cardtype,ne.neid as nprneid, ptp.TPID,     ");
            queryBuilder.append("            ptp.tpnativename as TPNAME, cep.inputconnerate INPUTRATE ,ptp.tptype  , ptp.TPPRIMARYRATE ,        ");
            queryBuilder.append("            ne.userlabel as NENAME,     ");
            queryBuilder.append("            ptp.TPSTATE , ptp.tpdirection,  ");
            queryBuilder.append("            ptp.effectiverate,ptp.iscapconstrainedport,ptp.neid,ptp.shelfinfo,ptp.slinfo,ptp.portinfo,ptp.slotinfo,ptp.frequency,ptp.capability ");
            queryBuilder.append("            from             ");
            queryBuilder.append("            filtered_tp PTP             ");
            queryBuilder.append("            join ason_ne ne on (ptp.neid = ne.wdmnodehandle)         ");
            // Same eligibility CASE as the first branch of the filtered list query, including the
            // '-L' exclusion and the Path rule.
            queryBuilder.append("            inner join CEP_ELIGIBLE_PORTS CEP on (CEP.CARDTYPE=ptp.tpcardname)and  ptp.tptype=0    ");
            queryBuilder.append("            left join POTENTIALCTPIDS POTS ON (POTS.SERVERTPID=PTP.TPID)   ");
            queryBuilder.append("            where");
            queryBuilder.append("            case when ptp.tpnativename like '%-L%'  and pots.ctprate = 200 then 0 ");
            queryBuilder.append("            when POTS.SERVERTPID is not null then ");
            queryBuilder.append("            case when (POTS.ctprate=cep.ctprate or POTS.CTPRATE=235) and (INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',') >0 ) then 1");
            queryBuilder.append("            when CEP.INPUTCONNRATE in (200,9999) and CEP.ifctps=0 and cep.condition='Path' and not regexp_like(tpnativename,'-L|-UPLINK|-NETWORK') then ");
            queryBuilder.append("            case when INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',')>0  then 1");
            queryBuilder.append("            when UPPER(PTP.EFFECTIVERATE)='OS' and cep.inputconnerate = 'FlexClientRate' then 1");
            queryBuilder.append("            else 0");
            queryBuilder.append("            end ");
            queryBuilder.append("            else 0");
            queryBuilder.append("            end");
            queryBuilder.append("            when POTS.SERVERTPID is null and CEP.ifctps=0 and cep.condition='Path' and not regexp_like(tpnativename,'-L|-UPLINK|-NETWORK') then ");
            queryBuilder.append("            case when INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',')>0  then 1");
            queryBuilder.append("            when UPPER(PTP.EFFECTIVERATE)='OS' and cep.inputconnerate = 'FlexClientRate' then 1");
            queryBuilder.append("            else 0");
            queryBuilder.append("            end ");
            queryBuilder.append("            else 0");
            queryBuilder.append("            end=1                                             ");
            queryBuilder.append("            ),         ");
            queryBuilder.append("            SERVICE_INTERFACE_POINT1 AS (               ");
            queryBuilder.append("            SELECT CARDTYPE, NPRNEID, TPID, TPNAME, INPUTRATE , TPTYPE ,TPPRIMARYRATE ,         ");
            // ODU is tested first here, so a rate containing both ODU and OTU maps to ODU, while
            // the other queries give PHOTONIC_MEDIA.
            queryBuilder.append("     \t\t CASE when (REGEXP_INSTR(INPUTRATE,'ODU')!=0) then 'ODU' ");
            queryBuilder.append("   \t\t when (REGEXP_INSTR(INPUTRATE,'OTU')!=0) then 'PHOTONIC_MEDIA'          ");
            queryBuilder.append("    \t\t when (REGEXP_INSTR(INPUTRATE,'OCH')!=0) then 'PHOTONIC_MEDIA'       ");
            queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'OTS')!=0) then 'PHOTONIC_MEDIA'  ");
            queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'OMS')!=0) then 'PHOTONIC_MEDIA'  ");
            queryBuilder.append("            else 'DSR'   ");
            queryBuilder.append("            END LAYERPROTOCOL,  ");
            queryBuilder.append("            NENAME,  ");
            queryBuilder.append("            TPSTATE, tpdirection, EFFECTIVERATE ,iscapconstrainedport,NEID,shelfinfo,slinfo,portinfo,slotinfo,frequency,capability   ");
            queryBuilder.append("            FROM SERVICE_INTERFACE_POINTS    ");
            // Drops names containing -BP, -VA, -ETH, -MNG, -PSU, -FAN or -GL anywhere. Unlike the
            // filtered list query, -FAN need not be at the end, and -CRAFT and MDL- names are not
            // excluded.
            queryBuilder.append("            where  not regexp_like(TPNAME,'-BP|-VA|-ETH|-MNG|-PSU|-FAN|-GL')                       ");
            queryBuilder.append("            ) ,              ");
            queryBuilder.append("            SERVICE_INTERFACE_POINT2 AS (               ");
            queryBuilder.append("            SELECT sip.CARDTYPE, sip.NPRNEID, sip.TPID, sip.INPUTRATE, sip.TPTYPE, sip.TPPRIMARYRATE, sip.TPNAME, sip.LAYERPROTOCOL,         ");
            // Same FDN format as the filtered list query, so both resolve through the same mapper
            // rows.
            queryBuilder.append("            'sipn'||sip.NPRNEID||':'||sip.LAYERPROTOCOL||':shelf-' || shelfinfo || ':slot-'");
            queryBuilder.append("            || slinfo || ':card:port-'|| portinfo   ");
            queryBuilder.append("            as SERVICE_INTERFACE_POINT_FDN,      ");
            queryBuilder.append("            sip.NENAME, sip.TPSTATE, sip.tpdirection, sip.EFFECTIVERATE ,sip.iscapconstrainedport,sip.neid,sip.slotinfo,sip.frequency ,sip.capability   ");
            queryBuilder.append("            FROM SERVICE_INTERFACE_POINT1 sip             ");
            queryBuilder.append("            ) ,   ");
            queryBuilder.append("            SERVICE_INTERFACE_POINT3 AS(  ");
            queryBuilder.append("            select distinct sip2.NENAME,sip2.TPID,sip2.EFFECTIVERATE, sip2.TPNAME, sip2.LAYERPROTOCOL,                ");
            queryBuilder.append("            LISTAGG(distinct     ");
            queryBuilder.append("            case when sip2.tptype=2 and sip2.tpstate=1 then sip2.INPUTRATE");
            queryBuilder.append("            when  caps_tp.availability is not null and caps_tp.availability != 'DISALLOWED' and regexp_like(','||sip2.INPUTRATE||',' , ','|| cep.inputconnerate ||',','i') then sip2.INPUTRATE");
            // There is no separate rule for cap-constrained ports without a capconstrainedtp row;
            // they contribute their rate here.
            queryBuilder.append("            when caps_tp.availability is null then sip2.INPUTRATE");
            queryBuilder.append("            else '' end,',')");
            queryBuilder.append("            WITHIN GROUP (ORDER BY sip2.LAYERPROTOCOL, sip2.TPNAME ) AS INPUTRATE,    ");
            queryBuilder.append("            sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid as SERVICE_INTERFACE_POINT_UUID,sip2.iscapconstrainedport,sip2.neid");
            queryBuilder.append("            ,sip2.cardtype as cardname,sip2.slotinfo,sip2.frequency, tpparams.NETWORKPARAMETERVALUE as TPPORTROLE, sip2.tpdirection as TPDIRECTION, sipfdnMapper.LAYERPROTOCOLQUALIFIER,case when sip2.capability = 0 then null else sip2.capability end as capability   ");
            queryBuilder.append("            from SERVICE_INTERFACE_POINT2 sip2              ");
            queryBuilder.append("            left join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper sipfdnMapper on (sip2.SERVICE_INTERFACE_POINT_FDN=sipfdnMapper.fdn)");
            queryBuilder.append("            left join tapi_card_classifier tcc on sip2.cardtype = tcc.cardname ");
            queryBuilder.append("            left join capconstrainedtp caps_tp on caps_tp.tpid = sip2.tpid");
            queryBuilder.append("            left join cep_eligible_ports cep on caps_tp.tpid is not null  and sip2.CARDTYPE = cep.cardtype and     ");
            queryBuilder.append("            regexp_like(','||cep.ptperate||',' , ','|| caps_tp.signaltype ||',','i') and cep.inputconnerate <> 'OS'");
            // TPPORTROLE is parameter 1639. It is grouped by, so several values for one TP give
            // several rows.
            queryBuilder.append("\t\t\t left join tpparameters tpparams on sip2.tpid = tpparams.tpid and tpparams.parametername = 1639         ");
            queryBuilder.append("            where            ");
            queryBuilder.append("            (sip2.CARDTYPE != 'YCABLE' AND case when tcc.cardcategory is not null and tcc.cardcategory ='ExcludeL2Cards' then 0");
            queryBuilder.append("            else 1");
            queryBuilder.append("            end=1)  group by sip2.NENAME,sip2.TPID,sip2.EFFECTIVERATE,sip2.TPNAME, sip2.LAYERPROTOCOL,                     ");
            queryBuilder.append("            sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid,tpparams.NETWORKPARAMETERVALUE, sip2.tpdirection, sip2.iscapconstrainedport,sip2.neid,sip2.cardtype,sip2.slotinfo,sip2.frequency,sipfdnMapper.LAYERPROTOCOLQUALIFIER,case when sip2.capability = 0 then null else sip2.capability end)  ");
            // Same final filter as the filtered list query: TPs with no usable rate are removed.
            queryBuilder.append("            select * from SERVICE_INTERFACE_POINT3 sip where inputrate is not null  ");
            serviceInterfacePointCapabilityListForNotification = String.valueOf(queryBuilder);
        }
        return serviceInterfacePointCapabilityListForNotification;
    }

}

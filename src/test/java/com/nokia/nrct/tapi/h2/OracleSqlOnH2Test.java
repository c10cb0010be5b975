/*
 * Runs SQL held by the query classes on the H2 database that the tests use, inside a transaction
 * that the Spring test rolls back after each test, so the rows it inserts don't remain. Each test
 * inserts the fewest network and mapper rows a query needs. It then runs the query through the
 * named-parameter template and checks the columns of the rows returned. The checks cover splitting
 * comma lists, mapping layer protocol qualifiers, parameters inside a WITH clause, and NVL over
 * text.
 */
package com.nokia.nrct.tapi.h2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.nokia.nrct.tapi.common.dao.impl.TapiCommonServiceInterfacePointRetrievalQueries;
import com.nokia.nrct.tapi.common.dao.impl.TapiServiceIntefacePointSyncQueries;
import com.nokia.nrct.tapi.equipment.sync.service.helper.TapiEquipmentRetrievalQueries;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * The jobs' Oracle queries, as the query classes hold them, on the H2 stand-in database.
 */
@SpringBootTest(webEnvironment = WebEnvironment.NONE)
@Transactional
class OracleSqlOnH2Test {

    /**
     * The named-parameter template queries; update reaches its plain JdbcOperations for the insert
     * statements.
     */
    @Autowired
    @Qualifier("primaryNamedParameterJdbcTemplate")
    private NamedParameterJdbcTemplate jdbc;

    @Autowired
    private TapiEquipmentRetrievalQueries equipmentQueries;

    /**
     * The attribute names come as one comma-separated parameter, and the query must split it:
     * serialNumber is not in the list and must not appear.
     */
    @Test
    void commaListSplitSelectsTheNamedAttributes() {
        update("insert into ASON_NE (NEID, WDMNODEHANDLE, SITENAME) values (1, 101, 'site-1')");
        update("insert into SNA_EQUIPMENT (EQUIPID, NEID, EQUIPTYPE, DISPLAYNAME) values (7001, 1, 2, 'SHELF-1-1')");
        update("insert into SNA_EQUIPATTRIBUTE (EQUIPID, ATTRIBUTENAME, ATTRIBUTEVALUE) values (7001, 'actualtype', 'PSS32'),"
                + " (7001, 'provisionedtype', 'PSS32'), (7001, 'serialNumber', 'X1')");
        update("insert into TAPI_EQUIPMENT_UUID_FDN_MAPPER (IDENTIFIER, UUID, PARENTUUID, EQUIPNAME, INSERTEDBY)"
                + " values ('7001', 'eq-1', 'dev-1', 'SHELF-1-1', 'SYNC')");

        Map<String, Object> lParams = new HashMap<>();
        lParams.put("equipid", "7001");
        lParams.put("attributename", "actualtype,provisionedtype");
        // The attributes come back as a single row whose EQUIPATTRIBUTE column joins name=value
        // pairs with commas; they are compared as a set because their order is not fixed.
        List<String> lAttributes = jdbc.queryForList(equipmentQueries.getEquipmentDetails(), lParams)
                .stream().map(lRow -> (String) lRow.get("EQUIPATTRIBUTE")).collect(Collectors.toList());

        assertEquals(1, lAttributes.size());
        assertEquals(Set.of("actualtype=PSS32", "provisionedtype=PSS32"), Set.of(lAttributes.get(0).split(",")));
    }

    @Test
    void otherOracleConstructsOfTheJobsRunOnTheStandIn() {
        // Element 1 has WDM node handle 101, and the TP row's NEID is 101; the SIP sync for neid
        // "1" finds that port through the handle.
        update("insert into ASON_NE (NEID, WDMNODEHANDLE, MODEL) values (1, 101, '1830PSS'), (2, 102, '1830PSS')");
        update("insert into TP (TPID, NEID, TPNATIVENAME, TPTYPE, TPSTATE, TPCARDNAME, SLOTINFO, EFFECTIVERATE)"
                + " values (1001, 101, '11QPA4-1-3-C1', 0, 1, '11QPA4', '1/3', 'OTU2')");
        update("insert into CEP_ELIGIBLE_PORTS (CARDTYPE, CONDITION, PTPERATE, INPUTCONNERATE, INPUTCONNRATE, CTPRATE, IFCTPS)"
                + " values ('11QPA4', 'Path', 'OTU2,10GBE', 'ODU2', 200, 20, 0)");

        // REGEXP_INSTR (an alias of the stand-in schema) sorts the SIPs into layer protocols
        update("insert into TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER (UUID, FDN, LAYERPROTOCOLQUALIFIER, IDENTIFIER)"
                + " values ('sip-odu', 'f1', 'ODU2', '1001'), ('sip-otu', 'f2', 'OTU4', '1001'), ('sip-dsr', 'f3', '10GBE', '1001')");
        // Each SIP is read on its own and its LAYERPROTOCOL column is kept: ODU2 maps to ODU, OTU4
        // to PHOTONIC_MEDIA and 10GBE to DSR.
        Map<String, String> lLayerProtocols = new HashMap<>();
        for (String lUuid : List.of("sip-odu", "sip-otu", "sip-dsr")) {
            lLayerProtocols.put(lUuid, jdbc.queryForMap(TapiCommonServiceInterfacePointRetrievalQueries.getServiceInterfacePointDetailQuery(),
                    Map.of("uuid", lUuid)).get("LAYERPROTOCOL").toString());
        }
        assertEquals(Map.of("sip-odu", "ODU", "sip-otu", "PHOTONIC_MEDIA", "sip-dsr", "DSR"), lLayerProtocols);

        // parameters inside WITH: the SIP sync of one NE finds only that NE's ports
        assertEquals(List.of("sipn1:ODU:shelf-1:slot-3:card:port-C1"), sipSync("1"));
        // Element 2 has no TP row, so its sync finds nothing, while a null neid finds the ports of
        // every element.
        assertEquals(List.of(), sipSync("2"));
        assertEquals(List.of("sipn1:ODU:shelf-1:slot-3:card:port-C1"), sipSync(null));

        // NVL(text, 0) keeps the text: equipment in a shelf of an excluded card type is left out
        update("insert into TAPI_DEVICE_UUID_FDN_MAPPER (IDENTIFIER, UUID, INSERTEDBY) values ('1', 'dev-1', 'SYNC')");
        // Shelf 7002 has card type L2CARD, which is in the excluded list.
        update("insert into SNA_EQUIPMENT (EQUIPID, NEID, PARENTID, EQUIPTYPE, DISPLAYNAME, CPKTYPE) values"
                + " (7001, 1, null, 2, 'SHELF-1-1', 'PSS32'), (7002, 1, null, 2, 'SHELF-1-2', 'L2CARD'),"
                + " (7011, 1, 7001, 4, 'SLOT-1-1-1', null), (7012, 1, 7002, 4, 'SLOT-1-2-1', null)");
        Map<String, Object> lParams = new HashMap<>();
        lParams.put("neid", "1");
        lParams.put("ExcludeL2Cards", "L2CARD,OTHERCARD");
        // The exclusion list is passed as a single comma-separated string.
        Set<String> lEquipment = jdbc.queryForList(equipmentQueries.getAllEquipmentDetailsQuery(), lParams)
                .stream().map(lRow -> lRow.get("IDENTIFIER").toString()).collect(Collectors.toSet());
        // Shelf 7002 itself is still returned; only 7012, the slot inside it, is dropped.
        assertEquals(Set.of("7001", "7002", "7011"), lEquipment);
    }

    /**
     * Runs the SIP sync query for one element, or for all elements when aInNeId is null, with no
     * excluded card type, and returns the FDNs in the query's row order.
     */
    private List<String> sipSync(String aInNeId) {
        Map<String, Object> lParams = new HashMap<>();
        lParams.put("neid", aInNeId);
        lParams.put("ExcludedCardType", null);
        return jdbc.queryForList(TapiServiceIntefacePointSyncQueries.getSrviceInterfacePointSyncQuery(), lParams)
                .stream().map(lRow -> (String) lRow.get("SERVICE_INTERFACE_POINT_FDN")).collect(Collectors.toList());
    }

    /**
     * Runs a statement with no parameters.
     */
    private void update(String aInSql) {
        jdbc.getJdbcOperations().update(aInSql);
    }
}

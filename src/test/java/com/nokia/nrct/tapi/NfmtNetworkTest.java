package com.nokia.nrct.tapi;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Tests on the small NFM-T network of db/nfmt-rows.sql, put into the stand-in database before each test and removed,
 * with all that the jobs wrote, after it. The T-API cache is off: it would hand a test the results of the one before.
 */
@SpringBootTest(properties = "nrct.tapi.cache.service.enable=false")
public abstract class NfmtNetworkTest {

	/**
	 * Every table that the SQL file or the jobs write. A table left out here keeps its rows into
	 * the next test.
	 */
	private static final String[] TABLES = { "ASON_NE", "SNA_EQUIPMENT", "SNA_EQUIPATTRIBUTE", "TP", "TPGROUP", "TPPARAMETERS",
			"CEP_ELIGIBLE_PORTS", "OMS_SPAN", "OMS_SPAN_MAP", "TAPI_DEVICE_UUID_FDN_MAPPER", "TAPI_EQUIPMENT_UUID_FDN_MAPPER",
			"TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER", "TAPI_ACCESS_PORT_UUID_FDN_MAPPER",
			"TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER", "TAPI_OMS_SPAN", "TAPI_CONNECTION_UUID_FDN_MAPPER", "TAPI_PARAMETER" };

	@Autowired
	private DataSource dataSource;

	@Autowired
	@Qualifier("primaryJdbcTemplate")
	protected JdbcTemplate jdbcTemplate;

	@BeforeEach
	void loadNetwork() {
		// Runs before each test, so its inserts rely on removeRows having emptied the tables after
		// the previous test.
		new ResourceDatabasePopulator(new ClassPathResource("db/nfmt-rows.sql")).execute(dataSource);
	}

	@AfterEach
	void removeRows() {
		for (String lTable : TABLES) {
			// Each table is emptied completely, including rows the jobs wrote beyond those of the
			// SQL file.
			jdbcTemplate.update("delete from " + lTable);
		}
	}

	/**
	 * The rows of a mapper table as identifier -> the value of the given column.
	 */
	protected Map<String, String> column(String aInTable, String aInColumn) {
		Map<String, String> lRows = new HashMap<>();
		// Only IDENTIFIER is quoted, and aInColumn goes in as given. A repeated identifier
		// overwrites the earlier entry in the map.
		jdbcTemplate.query("select \"IDENTIFIER\", " + aInColumn + " from " + aInTable,
				(RowCallbackHandler) rs -> lRows.put(rs.getString(1), rs.getString(2)));
		return lRows;
	}
}

/*
 * Boots the whole application on a random free port and checks two things: the primary
 * JdbcTemplate reads a schema whose device mapper table starts empty, and the HTTP server answers
 * a request.
 */
package com.nokia.nrct.tapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class NrctTapiApplicationTest {

    @LocalServerPort
    private int port;

    /**
     * The qualifier picks the bean named primaryJdbcTemplate, so the count reads the schema that
     * bean is bound to.
     */
    @Autowired
    @Qualifier("primaryJdbcTemplate")
    private JdbcTemplate jdbcTemplate;

    @Test
    void serverStartsOnItsSchemaAndListens() {
        assertEquals(0, jdbcTemplate.queryForObject("select count(*) from TAPI_DEVICE_UUID_FDN_MAPPER", Integer.class));
        // the server answers; ControllerExceptionHandler turns what no route serves into a 500 with its message
        HttpServerErrorException lNoRoute = assertThrows(HttpServerErrorException.class,
                () -> new RestTemplate().getForObject("http://127.0.0.1:" + port + "/no-such-path", String.class));
        // RestTemplate raises HttpServerErrorException for any 5xx answer, so assertThrows alone
        // proves a 5xx; this line pins the status to exactly 500.
        assertEquals(500, lNoRoute.getStatusCode().value());
    }
}

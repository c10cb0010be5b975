/*
 * Spring RowMapper that turns each result row into a TapiCommonNodeEdgeDetails. It reads NEP_UUID,
 * NODE_UUID and PARENTUUID and leaves cepUuid null.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class TapiCommonNodeEdgeDetailsMapper implements RowMapper<TapiCommonNodeEdgeDetails>{
    
    
    @Override
    public TapiCommonNodeEdgeDetails mapRow(ResultSet rs, int rowNum) throws SQLException {
        TapiCommonNodeEdgeDetails tapiCommonNodeEdgeDetails = new TapiCommonNodeEdgeDetails();
        tapiCommonNodeEdgeDetails.setNepUuid(rs.getString("NEP_UUID"));
        tapiCommonNodeEdgeDetails.setNodeUuid(rs.getString("NODE_UUID"));
        tapiCommonNodeEdgeDetails.setParentUuid(rs.getString("PARENTUUID"));
        return tapiCommonNodeEdgeDetails;
    }
}

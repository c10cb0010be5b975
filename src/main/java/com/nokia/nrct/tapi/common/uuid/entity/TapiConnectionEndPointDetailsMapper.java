/*
 * Spring RowMapper that builds TapiCommonNodeEdgeDetails from rows carrying CEP_UUID, NEP_UUID and
 * NODE_UUID. It leaves parentUuid null, unlike TapiCommonNodeEdgeDetailsMapper.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class TapiConnectionEndPointDetailsMapper implements RowMapper<TapiCommonNodeEdgeDetails>{
    
    
    @Override
    public TapiCommonNodeEdgeDetails mapRow(ResultSet rs, int rowNum) throws SQLException {
        TapiCommonNodeEdgeDetails tapiCommonNodeEdgeDetails = new TapiCommonNodeEdgeDetails();
        tapiCommonNodeEdgeDetails.setCepUuid(rs.getString("CEP_UUID"));
        tapiCommonNodeEdgeDetails.setNepUuid(rs.getString("NEP_UUID"));
        tapiCommonNodeEdgeDetails.setNodeUuid(rs.getString("NODE_UUID"));
        return tapiCommonNodeEdgeDetails;
    }
}

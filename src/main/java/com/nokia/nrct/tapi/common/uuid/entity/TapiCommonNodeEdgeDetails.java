/*
 * Plain holder for a node edge point's UUIDs, filled by two JDBC row mappers. Each mapper sets
 * only three of the four fields, so cepUuid or parentUuid stays null depending on which query
 * produced the object.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

public class TapiCommonNodeEdgeDetails {
    
    private String nepUuid;
    private String cepUuid;
    private String nodeUuid;
    private String parentUuid;
    
    public String getNepUuid() {
        return nepUuid;
    }
    
    public void setNepUuid(String nepUuid) {
        this.nepUuid = nepUuid;
    }
    
    public String getCepUuid() {
        return cepUuid;
    }
    
    public void setCepUuid(String cepUuid) {
        this.cepUuid = cepUuid;
    }
    
    public String getNodeUuid() {
        return nodeUuid;
    }
    
    public void setNodeUuid(String nodeUuid) {
        this.nodeUuid = nodeUuid;
    }
    
    public String getParentUuid() {
        return parentUuid;
    }
    
    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

}

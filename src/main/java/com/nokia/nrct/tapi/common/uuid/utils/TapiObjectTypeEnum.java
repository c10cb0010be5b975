/*
 * Lists the TAPI object kinds with their exact text forms. toString returns that text and
 * fromValue parses it back, so each constant makes the round trip through its text.
 */
package com.nokia.nrct.tapi.common.uuid.utils;

import com.nokia.nrct.tapi.common.userexceptions.InvalidParameterException;

public enum TapiObjectTypeEnum {

    TOPOLOGY("TOPOLOGY"),

    NODE("NODE"),

    LINK("LINK"),

    CONNECTION("CONNECTION"),

    AGGREGATED_NODE_EDGE_POINT("AGGREGATED_NODE_EDGE_POINT"),

    CONNECTIVITY_SERVICE("CONNECTIVITY_SERVICE"),

    LOWERCONNECTION("LOWERCONNECTION"),
    
    NODE_EDGE_POINT("NODE_EDGE_POINT"),

    SERVICE_INTERFACE_POINT("SERVICE_INTERFACE_POINT"),
    
    CONNECTION_END_POINT("CONNECTION_END_POINT"),

    DEVICE("DEVICE"),
    
    EQUIPMENT("EQUIPMENT"),
    
    EQUIPMENT_HOLDER("EQUIPMENT_HOLDER"),
    
    ACCESS_PORT("ACCESS_PORT")
    ;

    /**
     * The real text value.
     */
    private String value;

    TapiObjectTypeEnum(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    /**
     * Matching is exact and case-sensitive, so "node" throws InvalidParameterException. Only null
     * or empty input returns null instead of throwing.
     */
    public static TapiObjectTypeEnum fromValue(String text) {
        for (TapiObjectTypeEnum b : TapiObjectTypeEnum.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }

        if ((text != null) && !text.isEmpty()) {
            String lErrorMsg = "Invalid TapiObjectType (" + text + ")";
            throw new InvalidParameterException(lErrorMsg);
        }

        return null;
    }
}

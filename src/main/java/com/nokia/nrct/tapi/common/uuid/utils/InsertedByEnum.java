/*
 * Lists the three sources a record can be inserted by; each prints as its own uppercase name.
 */
package com.nokia.nrct.tapi.common.uuid.utils;

public enum InsertedByEnum {
	SYNC("SYNC"),
    NOTIFICATION("NOTIFICATION"),
    PROVISIONING("PROVISIONING");
    
    private String value;

    InsertedByEnum(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

/*
 * Plain enum of constant names with no fields or methods; reordering it changes each constant's
 * ordinal.
 */
package com.nokia.nrct.tapi.common.enums;

//@formatter:off
public enum MCConnectionAndCEP {
	connectionid,connectionfdn,connectionuuid,A1CTP,Z1CTP,A2CTP,Z2CTP,CONNECTION_ENDPOINT1,CONNECTION_ENDPOINT2,CONNECTION_ENDPOINT3,CONNECTION_ENDPOINT4,
	A1PTP,Z1PTP,A2PTP,Z2PTP,uuididentifier

}
//@formatter:on

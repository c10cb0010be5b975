/*
 * Lists protection kinds and resolves an integer position back to a constant, falling back to NA.
 */
package com.nokia.nrct.tapi.common.enums;

public enum TapiProtectionType {
	NA,
	
	UN_PROTECTED, 
	PROTECTED, 
	YCABLE, 
	OCHP,
	OPSB, 
	
	// protection type
	SNCP,
	OMSP,

	// server protection type
	SERVER_PROTECTED,
	SERVER_PROTECTED_OCHP,
	SERVER_PROTECTED_OMSP,
	SERVER_PROTECTED_SNC_N,
	SERVER_PROTECTED_SNC_I,
	SERVER_PROTECTED_SNC_NC,
	SERVER_PROTECTED_SNCP_N,

	ESNCP,
	SNC_I,
	SNC_N,
	SNC_NC,
	SNCP_N,
	
	OLP,
	SERVER_PROTECTED_OLP;

	/**
	 * Linear scan of the 22 constants at positions 0 to 21: fromOrdinal(20) gives OLP, while 22 or
	 * -1 gives NA, so inserting a constant shifts every later mapping.
	 */
	public static TapiProtectionType fromOrdinal(int value) {
		for (TapiProtectionType type : TapiProtectionType.values()) {
			if (type.ordinal() == value) {
				return type;
			}
		}
		return NA;
	}

}

package com.nokia.nrct.tapi.model.model.proprietary;

/**
 * Entry of the identifier to uuid cache of the TAPI objects (CacheIdentifierUuidForTapiObjects).
 */
public class TapiCacheObjectModel {

	private String fdn;

	private String uuid;

	private String identifier;

	public TapiCacheObjectModel(String fdn, String uuid, String identifier) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.identifier = identifier;
	}

	public String getFdn() {
		return fdn;
	}

	public String getUuid() {
		return uuid;
	}

	public String getIdentifier() {
		return identifier;
	}
}

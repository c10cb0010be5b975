/*
 * Carries the two tokens of a token answer, and JSON fields other than these two are ignored.
 */
package com.nokia.oms.restclient.token;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer of the NSP token service (/rest-gateway/rest/api/v1/auth/token).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NfmtToken {
	private String access_token;
	private String refresh_token;

	public String getAccess_token() {
		return access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	@Override
	public String toString() {
		// Shows only whether each token is set ("****") or null ("none"), so printing this object
		// never reveals a token value.
		return "NfmtToken [access_token=" + (access_token == null ? "none" : "****") + ", refresh_token="
				+ (refresh_token == null ? "none" : "****") + "]";
	}
}

/*
 * Supplies fallback configuration values as strings keyed by property name, filled once in a
 * static initializer into a public static map that any code can read or change.
 */
package com.nokia.nrct.tapi.common.utils;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213" , matchIfMissing = false)
public class DefaultProp {
	
	/**
	 * The map is static, so it is filled when the class loads, whether or not the conditional bean
	 * is created; values are strings, and readers must parse numbers and booleans themselves.
	 */
	public static Map<String,String> map = new HashMap<>();
	
	static {

	    map.put("NRCT_TAPI_NOTIFICATION_SUBSCRIPTION_MAX", "20");
        map.put("NRCT_TAPI_NOTIFICATION_WAIT_REROUTE_CONNECTION" , "5000");
        map.put("NRCT_TAPI_CONTEXT_SCALABILITY_CONTROL_ENABLED" , "true");
        map.put("NRCT_TAPI_CONTEXT_SCALABILITY_CONTROL_WATERMARK", "600000");
        map.put("NRCT_TAPI_CONTEXT_SCALABILITY_CONTROL_WATERMARK_HIGH", "1000000");
        map.put("NRCT_TAPI_LICENSEPOINT_DIVIDEND_FACTOR" , "100");
        map.put("NRCT_TAPI_NETWORK_SIZE_REFRESH_INTERVAL", "3600");
        map.put("NRCT_TAPI_CHUNK_SIZE","5000");
		map.put("WSRC_DUPLICATE_CACHE_TIMEOUT" , "5");
		map.put("WSRC_SIP_CHUNK_SIZE", "50000");
		map.put("WSRC_NODE_CHUNK_SIZE","2000");
		map.put("WSRC_LINK_CHUNK_SIZE" , "20000");
		map.put("WSRC_DEVICE_CHUNK_SIZE", "500");
		map.put("WSRC_CONNECTIVITY_CHUNK_SIZE","10000");
    }
	
}

/*
 * Produces random UUID strings through one static call to java.util.UUID.randomUUID.
 */
package com.nokia.nrct.tapi.common.uuid.utils;

import java.util.UUID;

/*
Generates UUID values.
*/
public class Uuid {
	
	public static String generateUuid() {
		
		UUID lUuid1 = UUID.randomUUID();
	
		// Returns the standard 36-character hyphenated text form.
		return lUuid1.toString();
	}
}

package com.nokia.nrct.tapi.h2;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Oracle SQL functions that the NFM-T queries call and H2 lacks. The H2 stand-in
 * database declares them with CREATE ALIAS in db/nfmt-schema.sql.
 */
public final class OracleFunctions {

	private OracleFunctions() {
	}

	/**
	 * Oracle TO_NUMBER(char): the number that the text holds; null for null.
	 */
	public static BigDecimal toNumber(String aInValue) {
		if (aInValue == null) {
			return null;
		}
		return new BigDecimal(aInValue.trim());
	}

	/**
	 * Oracle REGEXP_INSTR(source, pattern): the 1-based position of the first match, 0 when none;
	 * null when either argument is null.
	 */
	public static Integer regexpInstr(String aInSource, String aInPattern) {
		if (aInSource == null || aInPattern == null) {
			return null;
		}
		// Java regex syntax here, not Oracle's POSIX-based dialect.
		Matcher matcher = Pattern.compile(aInPattern).matcher(aInSource);
		return matcher.find() ? matcher.start() + 1 : 0;
	}
}

/*
 * Maps a raw direction code to TapiDirection, with rules that differ by entity. Links and
 * connections accept only "1" (UNIDIRECTIONAL) and "2" (BIDIRECTIONAL) and return null for
 * anything else, warning only when the value is non-null. Connectivity services map the same two
 * codes but turn any other non-null value into UNIDENTIFIED_OR_UNKNOWN. Endpoint-like entities use
 * a separate code set in which "1" means BIDIRECTIONAL.
 */
package com.nokia.nrct.tapi.common.enums.mapper;

import com.nokia.nrct.tapi.common.enums.EnumValuesMapper;
import com.nokia.nrct.tapi.common.enums.TapiDirection;
import com.nokia.nrct.tapi.common.enums.TapiEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TapiDirectionMapper implements EnumValuesMapper {

	private static final Logger logger = LoggerFactory.getLogger(TapiDirectionMapper.class);

	/**
	 * mapper function specific to direction
	 *
	 * @see com.nokia.nrct.tapi.common.enums.EnumValuesMapper#getMappedValue(com.nokia.nrct.tapi.common.enums.TapiEntity,
	 *      java.lang.String)
	 */
	@Override
	public TapiDirection getMappedValue(TapiEntity entity, String inputValue) throws IllegalArgumentException {
		switch (entity) {
		// Each braced case block returns on every branch, so control never falls through into the
		// next case.
		case LINK: {
			if ("1".equals(inputValue)) {
				return TapiDirection.UNIDIRECTIONAL;
			} else if ("2".equals(inputValue)) {
				return TapiDirection.BIDIRECTIONAL;
			} else {
				if (inputValue == null) {
					return null;
				} else {
					StringBuilder errorMessage = new StringBuilder();
					errorMessage.append(" Illegal Argument for Mapping ").append(entity).append("  inputValue:")
							.append(inputValue);
					if (logger.isWarnEnabled()) {
						logger.warn(errorMessage.toString());
					}
					return null;
				}
			}
		}
		case CONNECTION: {

			if ("1".equals(inputValue)) {
				return TapiDirection.UNIDIRECTIONAL;
			} else if ("2".equals(inputValue)) {
				return TapiDirection.BIDIRECTIONAL;
			} else {
				if (inputValue == null) {
					return null;
				} else {
					StringBuilder errorMessage = new StringBuilder();
					errorMessage.append(" Illegal Argument for Mapping ").append(entity).append("  inputValue:")
							.append(inputValue);
					if (logger.isWarnEnabled()) {
						logger.warn(errorMessage.toString());
					}
					return null;
				}
			}
		}
		case CONNECTIVITY_SERVICE:

			if ("1".equals(inputValue)) {
				return TapiDirection.UNIDIRECTIONAL;
			} else if ("2".equals(inputValue)) {
				return TapiDirection.BIDIRECTIONAL;
			} else {
				// Null stays null here, while any other unmatched text, such as "5", becomes
				// UNIDENTIFIED_OR_UNKNOWN.
				if (inputValue == null) {
					return null;
				} else {
					return TapiDirection.UNIDENTIFIED_OR_UNKNOWN;
				}
			}

		case CONNECTIVITY_SERVICE_END_POINTS:
		case SERVICE_INTERFACE_POINTS:
			// Here "1" is BIDIRECTIONAL, unlike the link and connection cases where it is
			// UNIDIRECTIONAL.
			if ("1".equals(inputValue)) {
				return TapiDirection.BIDIRECTIONAL;
			} else if ("2".equals(inputValue) || "OUT".equalsIgnoreCase(inputValue)) {
				return TapiDirection.OUTPUT;
			} else if ("3".equals(inputValue) || "IN".equalsIgnoreCase(inputValue)) {
				return TapiDirection.INPUT;
			} else {
				// This branch has no null check, so null, unknown codes such as "4" and any other
				// text all become UNIDENTIFIED_OR_UNKNOWN, and it never returns null.
				return TapiDirection.UNIDENTIFIED_OR_UNKNOWN;

			}

		default:
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}
	}

}

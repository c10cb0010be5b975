/*
 * Translates a raw port-direction string into a TapiCommonPortDirection for node edge points,
 * connection endpoints and service interface points, and rejects every other entity with an
 * IllegalArgumentException. Numeric codes are compared exactly, while the word forms "OUT", "IN"
 * and "Undetermined" ignore case. Unmatched input, including null, is logged at warn level and
 * yields null, so callers must handle a null result.
 */
package com.nokia.nrct.tapi.common.enums.mapper;

import com.nokia.nrct.tapi.common.enums.EnumValuesMapper;
import com.nokia.nrct.tapi.common.enums.TapiEntity;
import com.nokia.nrct.tapi.model.model.TapiCommonPortDirection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TapiCommonPortDirectionMapper implements EnumValuesMapper {

	private static final Logger logger = LoggerFactory.getLogger(TapiCommonPortDirectionMapper.class);

	/**
	 * mapper function specific to common port direction
	 *
	 * @see com.nokia.nrct.tapi.common.enums.EnumValuesMapper#getMappedValue(com.nokia.nrct.tapi.common.enums.TapiEntity,
	 *      java.lang.String)
	 */
	@Override
	public TapiCommonPortDirection getMappedValue(TapiEntity entity, String inputValue) {
		// A null entity makes the enum switch throw NullPointerException before any mapping
		// happens.
		switch (entity) {
		case NODE_EDGEPOINT:
		case CONNECTION_ENDPOINT:
		case SERVICE_INTERFACE_POINTS:
			if ("1".equals(inputValue)) {
				return TapiCommonPortDirection.BIDIRECTIONAL;
			} else if ("2".equals(inputValue) || "OUT".equalsIgnoreCase(inputValue)) {
				return TapiCommonPortDirection.OUTPUT;
			} else if ("3".equals(inputValue) || "IN".equalsIgnoreCase(inputValue)) {
				return TapiCommonPortDirection.INPUT;
			} else if ("Undetermined".equalsIgnoreCase(inputValue)) {
				return TapiCommonPortDirection.UNIDENTIFIED_OR_UNKNOWN;
			} else {
				logger.warn(" Illegal Argument for Mapping : {} inputValue {} ", entity, inputValue);
				return null;
			}

		default:
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}
	}
}

/*
 * Converts a raw direction string into a TapiCommonTerminationDirection for node edge points and
 * connection endpoints only, and any other entity raises IllegalArgumentException. It accepts the
 * same inputs as the port-direction mapper but yields termination values: "2" or "OUT" becomes
 * SOURCE and "3" or "IN" becomes SINK. Word forms match without regard to case and numeric codes
 * match exactly.
 */
package com.nokia.nrct.tapi.common.enums.mapper;

import com.nokia.nrct.tapi.common.enums.EnumValuesMapper;
import com.nokia.nrct.tapi.common.enums.TapiEntity;
import com.nokia.nrct.tapi.model.model.TapiCommonTerminationDirection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TapiCommonTerminationDirectionMapper  implements EnumValuesMapper {

	private static final Logger logger = LoggerFactory.getLogger(TapiCommonTerminationDirectionMapper.class);

	/**
	 * mapper function specific to common termination direction
	 *
	 * @see com.nokia.nrct.tapi.common.enums.EnumValuesMapper#getMappedValue(com.nokia.nrct.tapi.common.enums.TapiEntity,
	 *      java.lang.String)
	 */
	@Override
	public TapiCommonTerminationDirection getMappedValue(TapiEntity entity, String inputValue) {
		switch (entity) {
		case NODE_EDGEPOINT:
		case CONNECTION_ENDPOINT:
			if ("1".equals(inputValue)) {
				return TapiCommonTerminationDirection.BIDIRECTIONAL;
			} else if ("2".equals(inputValue) || "OUT".equalsIgnoreCase(inputValue)) {
				return TapiCommonTerminationDirection.SOURCE;
			} else if ("3".equals(inputValue) || "IN".equalsIgnoreCase(inputValue)) {
				return TapiCommonTerminationDirection.SINK;
			} else if ("Undetermined".equalsIgnoreCase(inputValue)) {
				return TapiCommonTerminationDirection.UNDEFINED_OR_UNKNOWN;
			} else {
				// Null and unknown strings both reach this branch, so a null return means
				// unrecognised input rather than an error.
				logger.warn(" Illegal Argument for Mapping : {} inputValue {} ", entity, inputValue);
				return null;
			}

		default:
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}
	}
}

/*
 * Maps a raw operational value to TapiOperationalState per entity and throws
 * IllegalArgumentException for unsupported entities. Nodes, devices, links, connectivity services,
 * connections and OMS spans read numeric codes. Equipment, node edge points and service interface
 * points read text status tokens, matched exactly and case-sensitively. Nodes and devices return
 * null for unknown codes, the other numeric branches fall back to DISABLED, and the token branches
 * fall back to ENABLED.
 */
package com.nokia.nrct.tapi.common.enums.mapper;

import com.nokia.nrct.tapi.common.enums.EnumValuesMapper;
import com.nokia.nrct.tapi.common.enums.TapiEntity;
import com.nokia.nrct.tapi.common.enums.TapiOperationalState;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***********************************************************************
 * Usage: This is mapper Implementation Class for Operational State
 */
public class TapiOperationalStateMapper implements EnumValuesMapper {

	private static final Logger logger = LoggerFactory.getLogger(TapiOperationalStateMapper.class);

	/**
	 * mapper function specific to operational state
	 *
	 * @see com.nokia.nrct.tapi.common.enums.EnumValuesMapper#getMappedValue(com.nokia.nrct.tapi.common.enums.TapiEntity,
	 *      java.lang.String)
	 */
	@Override
	public TapiOperationalState getMappedValue(TapiEntity entity, String inputValue) throws IllegalArgumentException {

		switch (entity) {
		case NODE:
		case DEVICE:

			// "0" and "1" both count as enabled and "2" and "3" as disabled. Anything else,
			// including null, is logged and returns null.
			if ("0".equals(inputValue) || "1".equals(inputValue)) {
				return TapiOperationalState.ENABLED;
			} else if ("2".equals(inputValue) || "3".equals(inputValue)) {
				return TapiOperationalState.DISABLED;
			}

			else {
				logger.warn(" Illegal Argument for Mapping {} inputValue: {}", entity, inputValue);
				return null;
			}

		case EQUIPMENT:

			// The list is rebuilt on every call, and any value not in it, including null or a
			// lower-case "flt", yields ENABLED.
			List<String> states = Arrays.asList("FLT", "MEA", "MT", "SGEO", "UEQ");
			if (states.contains(inputValue))
				return TapiOperationalState.DISABLED;
			else
				return TapiOperationalState.ENABLED;
		case LINK:
			if ("0".equals(inputValue))
				return TapiOperationalState.ENABLED;
			else if ("1".equals(inputValue))
				return TapiOperationalState.DISABLED;
			else if ("2".equals(inputValue))
				return TapiOperationalState.DISABLED;
			else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue: {}", entity, inputValue);
				return TapiOperationalState.DISABLED;
			}
		case NODE_EDGEPOINT:
		case SERVICE_INTERFACE_POINTS:
			List<String> disabledStates = Arrays.asList("OOS-MA", "OOS-AUMA", "OOS", "OOS-AU");
			// A null or empty value counts as disabled, so "" gives DISABLED while any token
			// outside the list gives ENABLED.
			if (disabledStates.contains(inputValue) || StringUtils.isEmpty(inputValue)) {
				return TapiOperationalState.DISABLED;
			} else {
				return TapiOperationalState.ENABLED;
			}

		case CONNECTIVITY_SERVICE:
			// Uses the same table as links and connections: only "0" is ENABLED, while "1", "2"
			// and unknown codes are DISABLED, the last with a warning.
			if ("0".equals(inputValue))
				return TapiOperationalState.ENABLED;
			else if ("1".equals(inputValue))
				return TapiOperationalState.DISABLED;
			else if ("2".equals(inputValue))
				return TapiOperationalState.DISABLED;
			else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiOperationalState.DISABLED;
			}

		case CONNECTION:
		// OMS spans share the connection rules.
		case OMS_SPAN:
			if ("0".equals(inputValue)) {
				return TapiOperationalState.ENABLED;
			} else if ("1".equals(inputValue)) {
				return TapiOperationalState.DISABLED;
			} else if ("2".equals(inputValue)) {
				return TapiOperationalState.DISABLED;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiOperationalState.DISABLED;
			}

		default:
			throw new IllegalArgumentException("Illegal Entity for Mapping");

		}

	}
}

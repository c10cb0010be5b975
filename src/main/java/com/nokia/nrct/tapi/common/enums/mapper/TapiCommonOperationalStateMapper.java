/*
 * Derives an enabled or disabled operational state from raw strings whose meaning depends on the
 * entity kind. Some kinds take numeric codes compared exactly, while others take state strings
 * where only listed out-of-service values disable. getMappedValue keeps no state, so each call is
 * independent. Entity kinds without a case throw IllegalArgumentException, and a null entity
 * throws NullPointerException at the switch.
 */
package com.nokia.nrct.tapi.common.enums.mapper;

import com.nokia.nrct.tapi.common.enums.EnumValuesMapper;
import com.nokia.nrct.tapi.common.enums.TapiEntity;
import com.nokia.nrct.tapi.model.model.TapiCommonOperationalState;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TapiCommonOperationalStateMapper implements EnumValuesMapper {

	private static final Logger logger = LoggerFactory.getLogger(TapiCommonOperationalStateMapper.class);
	@Override
	public TapiCommonOperationalState getMappedValue(TapiEntity entity, String inputValue)
			throws IllegalArgumentException {
		switch (entity) {

		case NODE: {
			
				// Codes 0 and 1 enable, and 2 and 3 disable. Unknown codes and null warn and
				// return null instead of a default, unlike every other branch here.
				if ("0".equals(inputValue)) {
					return TapiCommonOperationalState.ENABLED;
				} else if ("1".equals(inputValue)) {
					return TapiCommonOperationalState.ENABLED;
				} else if ("2".equals(inputValue)) {
					return TapiCommonOperationalState.DISABLED;
				} else if ("3".equals(inputValue)) {
					return TapiCommonOperationalState.DISABLED;
				} else {
					logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
					return null;
				}
			}
		case EQUIPMENT: {
			// Blacklist test: any value not listed, including null or an empty string, counts as
			// ENABLED. "OOS-AU" disables here but not for CONNECTION_ENDPOINT.
			List<String> adminStates = Arrays.asList("OOS", "OOS-MA", "OOS-AUMA", "OOS-AU");
			if (adminStates.contains(inputValue)) {
				return TapiCommonOperationalState.DISABLED;
			} else {
				return TapiCommonOperationalState.ENABLED;
			}
		}

		case LINK:
			// Only "0" enables; "1", "2" and unknown codes all give DISABLED, with a warning for
			// the unknown ones.
			if ("0".equals(inputValue)) {
				return TapiCommonOperationalState.ENABLED;
			} else if ("1".equals(inputValue)) {
				return TapiCommonOperationalState.DISABLED;
			} else if ("2".equals(inputValue)) {
				return TapiCommonOperationalState.DISABLED;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiCommonOperationalState.DISABLED;
			}

		case CONNECTION_ENDPOINT: {
			// Shorter list than EQUIPMENT and NODE_EDGEPOINT, so "OOS-AU" maps to ENABLED for this
			// entity.
			List<String> adminStates = Arrays.asList("OOS", "OOS-MA", "OOS-AUMA");
			if (adminStates.contains(inputValue)) {
				return TapiCommonOperationalState.DISABLED;
			} else {
				return TapiCommonOperationalState.ENABLED;
			}
		}
		case NODE_EDGEPOINT: {
			List<String> adminStates = Arrays.asList("OOS", "OOS-MA", "OOS-AUMA", "OOS-AU");
			if (adminStates.contains(inputValue)) {
				return TapiCommonOperationalState.DISABLED;
			} else {
				return TapiCommonOperationalState.ENABLED;
			}
		}

		// Input is ignored, and every service interface point is reported DISABLED.
		case SERVICE_INTERFACE_POINTS:
			return TapiCommonOperationalState.DISABLED;
		

		case CONNECTIVITY_SERVICE: {
			
				// Same code table as LINK and CONNECTION: for example, "0" gives ENABLED, and "9"
				// warns and gives DISABLED.
				if ("0".equals(inputValue)) {
					return TapiCommonOperationalState.ENABLED;
				} else if ("1".equals(inputValue)) {
					return TapiCommonOperationalState.DISABLED;
				} else if ("2".equals(inputValue)) {
					return TapiCommonOperationalState.DISABLED;
				} else {
					logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
					return TapiCommonOperationalState.DISABLED;
				}
			}
		case CONNECTION: {
				if ("0".equals(inputValue)) {
					return TapiCommonOperationalState.ENABLED;
				} else if ("1".equals(inputValue)) {
					return TapiCommonOperationalState.DISABLED;
				} else if ("2".equals(inputValue)) {
					return TapiCommonOperationalState.DISABLED;
				} else {
					logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
					return TapiCommonOperationalState.DISABLED;
				}
			}
		default:
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}
	}

}

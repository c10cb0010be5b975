/*
 * Converts numeric state codes held as strings into lifecycle enum constants, with a separate code
 * table per entity kind. getMappedValue logs each call at trace level, then switches on the
 * entity. The same code can mean different states for different entities: for example, "3" is
 * PENDING_REMOVAL for NODE but INSTALLED for EQUIPMENT. Unmatched codes fall back to a per-entity
 * default, except for the endpoint and interface-point kinds, whose unmatched codes break out of
 * the switch and return null. Entity kinds without a case throw IllegalArgumentException.
 */
package com.nokia.nrct.tapi.common.enums.mapper;

import com.nokia.nrct.tapi.common.enums.EnumValuesMapper;
import com.nokia.nrct.tapi.common.enums.TapiEntity;
import com.nokia.nrct.tapi.model.model.TapiCommonLifecycleState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TapiCommonLifecycleStateMapper implements EnumValuesMapper {

	private static final Logger logger = LoggerFactory.getLogger(TapiCommonLifecycleStateMapper.class);

	@Override
	public TapiCommonLifecycleState getMappedValue(TapiEntity entity, String inputValue)throws IllegalArgumentException {
		// Logged before the switch so the raw pair is recorded even when the switch then throws.
		logger.trace("entity:{}  inputValue:{}", entity, inputValue);
		switch (entity) {

		case NODE:
			// Codes "0", "1" and "4" all collapse to PLANNED. Null reaches its own test only after
			// the literal comparisons, which return false for null rather than throwing.
			if ("0".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			} else if ("1".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			} else if ("2".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			} else if ("3".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			} else if ("4".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			} else if ("5".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("6".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_BUSY;
			} else if (inputValue == null) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}

		case EQUIPMENT:
			// Codes run 0 to 4 here, shifted from LINK's 1 to 5. Null and unknown codes both end
			// as PENDING_REMOVAL, but only the unknown ones log a warning.
			if ("0".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			} else if ("1".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_BUSY;
			} else if ("3".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			} else if ("4".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			} else if (inputValue == null) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}

		case LINK:
			// There is no explicit null test here: null falls to the else branch, logs a warning
			// and becomes INSTALLED.
			if ("1".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			} else if ("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("3".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_BUSY;
			} else if ("4".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			} else if ("5".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiCommonLifecycleState.INSTALLED;
			}

		// Only "2", "4" and "5" are mapped; any other code, such as "1", breaks out and the method
		// returns null with no warning, so callers must handle null.
		case CONNECTION_ENDPOINT:
			if ("4".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			} else if ("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("5".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}
			break;

		// Same three-code table as CONNECTION_ENDPOINT, with the same null result for anything
		// else.
		case NODE_EDGEPOINT:
			if ("4".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			} else if ("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("5".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}
			break;

		// Only "0" maps, to INSTALLED; every other value, null included, returns null.
		case SERVICE_INTERFACE_POINTS:
			if ("0".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			}
			break;

		// Identical table to LINK and CONNECTION: codes 1 to 5 map PLANNED through
		// PENDING_REMOVAL, and anything else warns and yields INSTALLED.
		case CONNECTIVITY_SERVICE:
			if ("1".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			} else if ("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("3".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_BUSY;
			} else if ("4".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			} else if ("5".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiCommonLifecycleState.INSTALLED;
			}

		case CONNECTION:
			if ("1".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			} else if ("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("3".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_BUSY;
			} else if ("4".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			} else if ("5".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiCommonLifecycleState.INSTALLED;
			}

		default:
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}
		// Reached only from the three break statements above; every other case returns or throws
		// inside the switch.
		return null;
	}
}

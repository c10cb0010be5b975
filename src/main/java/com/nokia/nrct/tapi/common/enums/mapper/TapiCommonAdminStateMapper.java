/*
 * Translates raw state strings into the administrative LOCKED/UNLOCKED enum, choosing a rule table
 * by entity kind. getMappedValue switches on the entity, and most branches test membership in
 * small string lists. Input matching neither list usually gives UNLOCKED, sometimes with a
 * warning; DEVICE is the exception and falls back to LOCKED. The static getAdminStateValue works
 * on its own, combining two codes into a plain string rather than the enum. No state is kept
 * between calls apart from the logger.
 */
package com.nokia.nrct.tapi.common.enums.mapper;

import com.nokia.nrct.tapi.common.enums.EnumValuesMapper;
import com.nokia.nrct.tapi.common.enums.TapiEntity;
import com.nokia.nrct.tapi.model.model.TapiCommonAdministrativeState;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TapiCommonAdminStateMapper implements EnumValuesMapper {
	private static final Logger logger = LoggerFactory.getLogger(TapiCommonAdminStateMapper.class);

	@Override
	public TapiCommonAdministrativeState getMappedValue(TapiEntity entity, String inputValue) {

		List<String> enabledStates = null;
		List<String> disabledStates = null;
		// A null entity makes this switch throw NullPointerException before any branch runs; an
		// entity with no case reaches default and throws IllegalArgumentException.
		switch (entity) {
		case NODE: {
			return TapiCommonAdministrativeState.UNLOCKED;
		}
		case EQUIPMENT: {
				// EQUIPMENT accepts "AINS" as unlocked, unlike the endpoint group below; unknown
				// values, null included, log a warning and fall back to UNLOCKED.
				enabledStates = Arrays.asList("IS", "IS-NR", "OOS-AU", "AINS", "IS-ANR");
				disabledStates = Arrays.asList("OOS-MA", "OOS-AUMA");
				if (enabledStates.contains(inputValue)) {
					return TapiCommonAdministrativeState.UNLOCKED;
				} else if (disabledStates.contains(inputValue)) {
					return TapiCommonAdministrativeState.LOCKED;
				} else {
					logger.warn("EQUIPMENT Illegal Argument for Mapping : {}  inputValue : {}", entity, inputValue);
					return TapiCommonAdministrativeState.UNLOCKED;
				}
			}
		case LINK: {
				// Example: "0" gives LOCKED, "5" gives UNLOCKED, and "7" logs a warning but still
				// gives UNLOCKED.
				List<String> lockStates = Arrays.asList("0", "2", "3", "4");

				if (lockStates.contains(inputValue)) {
					return TapiCommonAdministrativeState.LOCKED;
				} else if ("1".equals(inputValue) || "5".equals(inputValue)) {
					return TapiCommonAdministrativeState.UNLOCKED;
				} else {
					logger.warn("LINK Illegal Argument for Mapping : {}  inputValue : {}", entity, inputValue);
					return TapiCommonAdministrativeState.UNLOCKED;
				}
			}
		

		// Four entity kinds share one table through fall-through; "AINS" is absent here, so it
		// takes the warning path yet still maps to UNLOCKED.
		case NODE_EDGEPOINT:
		case CONNECTIVITY_SERVICE_END_POINTS:
		case SERVICE_INTERFACE_POINTS:
		case CONNECTION_ENDPOINT: {
			enabledStates = Arrays.asList("IS", "IS-NR", "OOS-AU", "IS-ANR");
			disabledStates = Arrays.asList("OOS-MA", "OOS-AUMA");

			if (enabledStates.contains(inputValue)) {
				return TapiCommonAdministrativeState.UNLOCKED;
			} else if (disabledStates.contains(inputValue)) {
				return TapiCommonAdministrativeState.LOCKED;
			} else {
				logger.warn(
						"NODE_EDGEPOINT/SERVICE_INTERFACE_POINTS/CONNECTIVITY_SERVICE_END_POINTS Illegal Argument for Mapping : {}  inputValue : {}",
						entity, inputValue);
				return TapiCommonAdministrativeState.UNLOCKED;

			}
		}

		// Same lock codes as LINK but with no warning: anything outside the list, including "1" or
		// null, is UNLOCKED.
		case CONNECTIVITY_SERVICE: {
				List<String> lockStates = Arrays.asList("0", "2", "3", "4");
				return lockStates.contains(inputValue) ? TapiCommonAdministrativeState.LOCKED : TapiCommonAdministrativeState.UNLOCKED;
			}

		case CONNECTION: {
				List<String> lockStates = Arrays.asList("0", "2", "3", "4");
				return lockStates.contains(inputValue) ? TapiCommonAdministrativeState.LOCKED : TapiCommonAdministrativeState.UNLOCKED;
			}

		// Inverted default: only "2" unlocks, and every other value, null included, is LOCKED.
		case DEVICE:
			if ("2".equals(inputValue)) {
				return TapiCommonAdministrativeState.UNLOCKED;
			} else {
				return TapiCommonAdministrativeState.LOCKED;
			}

		default:
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}

	}

	/**
	 * Returns a string instead of the enum, and supervision must be "2" before the second code is
	 * consulted. Example: ("2","0") gives UNLOCKED, ("2","3") gives LOCKED, and ("1", anything)
	 * gives LOCKED.
	 */
	public static String getAdminStateValue(final String supervisionState, final String downloadDisableState) {

		List<String> supervised = Arrays.asList("2");
		List<String> downloadStateDisabled = Arrays.asList("1", "2", "3", "4");
		if (supervised.contains(supervisionState)) {
			if (downloadStateDisabled.contains(downloadDisableState)) {
				return "LOCKED";

			} else {
				return "UNLOCKED";
			}

		} else {
			return "LOCKED";

		}

	}

}

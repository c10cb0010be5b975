/*
 * Maps a raw lifecycle code to TapiLifecycleState, using a separate code table for each supported
 * entity and throwing IllegalArgumentException for the rest. The same digit can mean different
 * states per entity: "2" is INSTALLED for nodes and devices, POTENTIAL_BUSY for equipment and
 * POTENTIAL_AVAILABLE for connections. Fallbacks differ as well: nodes, devices and equipment
 * default to PENDING_REMOVAL, links and services to INSTALLED, and edge points to null.
 */
package com.nokia.nrct.tapi.common.enums.mapper;

import com.nokia.nrct.tapi.common.enums.EnumValuesMapper;
import com.nokia.nrct.tapi.common.enums.TapiEntity;
import com.nokia.nrct.tapi.common.enums.TapiLifecycleState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * set value for the LifeCycleState enum
 */

public class TapiLifecycleStateMapper implements EnumValuesMapper {
	private static final Logger logger = LoggerFactory.getLogger(TapiLifecycleStateMapper.class);

	/**
	 * mapper function specific to life cycle state
	 *
	 * @see com.nokia.nrct.tapi.common.enums.EnumValuesMapper#getMappedValue(com.nokia.nrct.tapi.common.enums.TapiEntity,
	 *      java.lang.String)
	 */
	@Override
	public TapiLifecycleState getMappedValue(TapiEntity entity, String inputValue) throws IllegalArgumentException {
		// Traces every call, including calls with an unsupported entity that throw afterwards.
		logger.trace("entity:{}  inputValue:{}", entity, inputValue);
		switch (entity) {

		// Codes "2" and "4" both give INSTALLED, and "3" is not matched, so it falls through to
		// PENDING_REMOVAL.
		case NODE:
		case DEVICE:
			if ("0".equals(inputValue)) {
				return TapiLifecycleState.PLANNED;
			} else if ("1".equals(inputValue)) {
				return TapiLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("2".equals(inputValue)) {
				return TapiLifecycleState.INSTALLED;
			} else if ("4".equals(inputValue)) {

				return TapiLifecycleState.INSTALLED;
			} else {
				// Null and unknown input both end in PENDING_REMOVAL, and only non-null values are
				// logged.
				if (inputValue == null) {
					return TapiLifecycleState.PENDING_REMOVAL;
				} else {
					logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
					return TapiLifecycleState.PENDING_REMOVAL;
				}
			}
		// Equipment accepts "0" through "4", so "4" means PENDING_REMOVAL here but INSTALLED for
		// nodes and devices.
		case EQUIPMENT:
			if ("0".equals(inputValue)) {
				return TapiLifecycleState.PLANNED;
			} else if ("1".equals(inputValue)) {
				return TapiLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("2".equals(inputValue)) {
				return TapiLifecycleState.POTENTIAL_BUSY;
			} else if ("3".equals(inputValue)) {
				return TapiLifecycleState.INSTALLED;
			} else if ("4".equals(inputValue)) {
				return TapiLifecycleState.PENDING_REMOVAL;
			} else {
				if (inputValue == null) {
					return TapiLifecycleState.PENDING_REMOVAL;
				} else {
					logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
					return TapiLifecycleState.PENDING_REMOVAL;
				}
			}
		case LINK:

			// Links have no entry for "2", so "2" and null both take the else branch, log a
			// warning and return INSTALLED.
			if ("1".equals(inputValue)) {
				return TapiLifecycleState.PLANNED;
			} else if ("3".equals(inputValue)) {
				return TapiLifecycleState.POTENTIAL_BUSY;
			} else if ("4".equals(inputValue)) {
				return TapiLifecycleState.INSTALLED;
			} else if ("5".equals(inputValue)) {
				return TapiLifecycleState.PENDING_REMOVAL;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiLifecycleState.INSTALLED;

			}

		case NODE_EDGEPOINT:
		case SERVICE_INTERFACE_POINTS:
			// Codes other than "2", "4" and "5", including null, drop to the null return below
			// without any logging.
			if ("4".equals(inputValue)) {
				return TapiLifecycleState.INSTALLED;
			} else if ("2".equals(inputValue)) {
				return TapiLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("5".equals(inputValue)) {
				return TapiLifecycleState.PENDING_REMOVAL;
			}

			return null;
		case CONNECTIVITY_SERVICE:

			// Connectivity services and connections share the same five-code table, "1" through
			// "5", with INSTALLED as the fallback.
			if ("1".equals(inputValue)) {
				return TapiLifecycleState.PLANNED;
			} else if ("2".equals(inputValue)) {
				return TapiLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("3".equals(inputValue)) {
				return TapiLifecycleState.POTENTIAL_BUSY;
			} else if ("4".equals(inputValue)) {
				return TapiLifecycleState.INSTALLED;
			} else if ("5".equals(inputValue)) {
				return TapiLifecycleState.PENDING_REMOVAL;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiLifecycleState.INSTALLED;
			}

		case CONNECTION:

			if ("1".equals(inputValue)) {
				return TapiLifecycleState.PLANNED;
			} else if ("2".equals(inputValue)) {
				return TapiLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("3".equals(inputValue)) {
				return TapiLifecycleState.POTENTIAL_BUSY;
			} else if ("4".equals(inputValue)) {
				return TapiLifecycleState.INSTALLED;
			} else if ("5".equals(inputValue)) {
				return TapiLifecycleState.PENDING_REMOVAL;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiLifecycleState.INSTALLED;
			}

		// OMS_SPAN is accepted by the operational-state mapper but is rejected here.
		default:
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}

	}
}

/*
 * Maps an entity kind plus raw string value to an enum constant.
 */
package com.nokia.nrct.tapi.common.enums;

public interface EnumValuesMapper {

	Enum<?> getMappedValue(TapiEntity entity, String inputValue) throws IllegalArgumentException;
}

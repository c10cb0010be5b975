/*
 * Declares name-keyed access to stored parameters: fetching one or several, reading a value,
 * updating and deleting.
 */
package com.nokia.nrct.tapi.common.dao;

import com.nokia.nrct.tapi.common.userexceptions.InvalidParameterException;
import com.nokia.nrct.tapi.common.uuid.entity.TapiParameter;

import java.util.List;

public interface TapiParameterDao {
	TapiParameter getTapiParameter(String name) throws InvalidParameterException;

	String getParameterValue(String name);

	void updateTapiParameter(String name, String value);

	List<TapiParameter> getTapiParameters(String[] names);

	boolean deleteParameter(String name);

	/**
	 * Overload of the update that takes a third string argument besides the name and the value.
	 */
	void updateTapiParameter(String systemParamMemoryLimit, String value,
			String string);

}

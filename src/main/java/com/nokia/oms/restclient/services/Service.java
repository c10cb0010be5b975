/*
 * Gives subclasses one shared ObjectMapper and two helpers: one parses JSON text into a tree, and
 * the other binds a tree to a given class. Both turn off failing on unknown properties on the
 * shared mapper before use. On a JsonProcessingException, both print the stack trace and return
 * null instead of throwing.
 */
package com.nokia.oms.restclient.services;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Class to have common methods
 */
public class Service {
	
	protected ObjectMapper mapper = new ObjectMapper();

	public JsonNode createJsonNodeFromString(String jsonString)
	{
		JsonNode node = null;
		try {			
			// Reconfigures the shared mapper itself, so the setting also holds for every later use
			// of mapper in subclasses.
			mapper.configure(
			        DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			node = mapper.readTree(jsonString);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}

		return node;
	}

	public <T> T convertJsonNodeToPojoObject(JsonNode tree, Class<T> valueType)
	{
		T t = null;
		try {					
			mapper.configure(
			        DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			t = mapper.treeToValue(tree, valueType);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		
		return t;
	}
	
}

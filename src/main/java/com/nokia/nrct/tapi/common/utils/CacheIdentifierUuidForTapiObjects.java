/*
 * Keeps two concurrent two-level caches of TapiCacheObjectModel entries, one for node edge points
 * and one for service interface points. Each is keyed first by an identifier and then by the
 * entry's uuid. Every method switches on the element type and touches only the matching cache. Any
 * other type makes the call do nothing, return null or return false. The bean is created only when
 * the tapiVersion property equals Tapi213.
 */
package com.nokia.nrct.tapi.common.utils;

import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.model.model.proprietary.TapiCacheObjectModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name ="tapiVersion", havingValue="Tapi213",matchIfMissing=false)
public class CacheIdentifierUuidForTapiObjects {
	
	private static final int MAX_NEP_SIZE = 1591373;
	
	private static final int MAX_SIP_SIZE = 1591373;

	/**
	 * Large initial capacity so the maps do not need to grow and rehash.
	 */
	private Map<String,Map<String,TapiCacheObjectModel>> tapiNEPCache = new ConcurrentHashMap<String,Map<String,TapiCacheObjectModel>>(MAX_NEP_SIZE);
	private Map<String,Map<String,TapiCacheObjectModel>> tapiSIPCache = new ConcurrentHashMap<String,Map<String,TapiCacheObjectModel>>(MAX_SIP_SIZE);
	
	public <T> void deleteEntryInTapiCache(ElementTypeEnum elementType,String identifier)
	{
		switch(elementType)
		{
		case NODE_EDGE_POINT:
			// Drops the whole inner map for the identifier, so every uuid under it goes at once;
			// an absent identifier changes nothing.
			tapiNEPCache.remove(identifier);
			break;
		case SERVICE_INTERFACE_POINT:
			tapiSIPCache.remove(identifier);
			break;
		}
	}
	
	public <T> void deleteUuidEntryForGivenIdentifierInTapiCache(ElementTypeEnum elementType, String identifier,String uuid)
	{
		switch(elementType)
		{
		case NODE_EDGE_POINT:
			// An absent identifier is ignored; an inner map emptied this way stays in the outer
			// cache until its identifier is deleted or the cache is cleared.
			if(tapiNEPCache.get(identifier) != null)
			{
				tapiNEPCache.get(identifier).remove(uuid);
			}
			break;
		case SERVICE_INTERFACE_POINT:
			if(tapiSIPCache.get(identifier) != null)
			{
				tapiSIPCache.get(identifier).remove(uuid);
			}
			break;
		}
	}
	
	public Map<String,TapiCacheObjectModel> getUuidInTapiCache(ElementTypeEnum elementType,String identifier)
	{
		switch(elementType)
		{
		case NODE_EDGE_POINT:
			// Returns the cache's own inner map, not a copy, so changes the caller makes show up
			// in the cache; returns null when the identifier is absent.
			return tapiNEPCache.get(identifier);
		case SERVICE_INTERFACE_POINT:
			return tapiSIPCache.get(identifier);
		}
		return null;
	}

	public <T> void AddEntryInTapiCache(ElementTypeEnum elementType,String key,TapiCacheObjectModel value)
	{
		switch(elementType)
		{
		case NODE_EDGE_POINT:
			// computeIfAbsent creates the inner map atomically on first use of a key, so
			// concurrent adds for a new key share one map; a later value with the same uuid
			// replaces the earlier one.
			tapiNEPCache.computeIfAbsent(key, k -> new ConcurrentHashMap<>()).put(value.getUuid(), value);
			break;
		case SERVICE_INTERFACE_POINT:
			tapiSIPCache.computeIfAbsent(key, k -> new ConcurrentHashMap<>()).put(value.getUuid(), value);
			break;
		}
	}
	
	public boolean clearCache(ElementTypeEnum elementType)
	{
		boolean isCacheCleared = false;
		switch(elementType)
		{
		case NODE_EDGE_POINT:
			tapiNEPCache.clear();
			isCacheCleared = true;
			break;
		case SERVICE_INTERFACE_POINT:
			tapiSIPCache.clear();
			isCacheCleared = true;
			break;
		}
		return isCacheCleared;
	}
}

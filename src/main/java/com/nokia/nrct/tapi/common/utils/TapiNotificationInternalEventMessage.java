/*
 * Carries a connection error event as a CometD Message backed by a plain HashMap. The first
 * constructor builds a nested "data" map holding the type CONNECTION_EVENT, a target object and
 * the attributes (message, uuid, connection name, and connection id 0). It also stores the fixed
 * internal-events channel. The getters read keys from the backing map, while most of the other Map
 * methods answer constants and do not touch it.
 */
package com.nokia.nrct.tapi.common.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.cometd.bayeux.ChannelId;
import org.cometd.bayeux.Message;

public class TapiNotificationInternalEventMessage implements Message {

    private HashMap<String, Object> map = new HashMap<>();

    public static final String COMET_OTN_INTERNAL_EVENTS = "/mcp/wsrc/internal/events";

    public TapiNotificationInternalEventMessage(String connName, String errorMsg, String uuid) {
    // Raw HashMaps are used for the nested structure, so any value type can be stored without
    // casts.
    HashMap lAttributes = new HashMap();
    HashMap lData = new HashMap();
    HashMap lTargetObject = new HashMap();

    lAttributes.put("msg", errorMsg);
    lAttributes.put("CONNECTION_ID", 0);
    lAttributes.put("uuid", uuid);
    lAttributes.put("CONNECTION_NAME", connName);
    // The connection name is used both as the target class name and as CONNECTION_NAME, and id and
    // key are left as empty strings.
    lTargetObject.put("className", connName);
    lTargetObject.put("id", "");
    lTargetObject.put("key", "");

    lData.put("type", "CONNECTION_EVENT");
    lData.put("targetObj", lTargetObject);
    lData.put("attributes", lAttributes);
    map.put("data", lData);
    map.put("channel", getChannel());
    }

    /**
     * Uses the caller's map as the backing store without copying it, so later put calls here also
     * change the caller's map.
     */
    public TapiNotificationInternalEventMessage(HashMap aInHashMap) {
	map = aInHashMap;
    }

    public Map<String, Object> getAdvice() {
	return null;
    }

    /**
     * Always returns the constant, whatever is stored under the "channel" key.
     */
    public String getChannel() {
	return COMET_OTN_INTERNAL_EVENTS;
    }

    public ChannelId getChannelId() {
	return (ChannelId) map.get("id");
    }

    public String getClientId() {
	return (String) map.get("clientId");
    }

    public Object getData() {
	return map.get("data");
    }

    public boolean isMeta() {
	return false;
    }

    public boolean isPublishReply() {
	return false;
    }

    public boolean isSuccessful() {
	return false;
    }

    @Override
    public Map<String, Object> getDataAsMap() {
        return null;
    }

    @Override
    public Map<String, Object> getExt() {
        return null;
    }

    public String getId() {
	return (String) map.get("id");
    }

    public int size() {
	return map.size();
    }

    public boolean isEmpty() {
	return map.isEmpty();
    }

    public boolean containsKey(Object o) {
	return false;
    }

    public boolean containsValue(Object o) {
	return false;
    }

    /**
     * The key is cast to String, so a non-String argument throws ClassCastException.
     */
    public Object get(Object o) {
	return map.get((String) o);
    }

    @Override
    public Object put(String s, Object o) {
	map.put(s, o);
	return map;
    }

    public Object remove(Object o) {
	return null;
    }

    public void putAll(Map<? extends String, ?> map) {
    }

    public void clear() {
    }

    public Set<String> keySet() {
	return null;
    }

    public Collection<Object> values() {
	return null;
    }

    public Set<Entry<String, Object>> entrySet() {
	return null;
    }

}

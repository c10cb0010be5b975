/*
 * Static helpers that flatten a CometD message into a HashMap for consumers.
 * convertCommonChannelData copies the data map and adds the channel. convertMessageData accepts
 * data as a map or as a JSON string and, when a target object is present, reshapes it into
 * attributes, type, id, class, channel and notificationID entries.
 */
package com.nokia.oms.restclient.comet;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;

import org.cometd.bayeux.Message;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CometUtil
{

    private static Logger logger = LoggerFactory.getLogger(CometUtil.class);
    // Update operation types

    public static String NOTIF_MODIFY = "Modify";
    public static String NOTIF_SYNCHRONIZE = "Synchronize";
    public static String NOTIF_DELETE = "Delete";
    public static String NOTIF_CREATE = "Create";
    public static String NOTIF_ADD = "Add";

    public static String COMMON_CREATE = "NT_OBJECT_CREATION";
    public static String COMMON_DELETE = "NT_OBJECT_DELETION";
    public static String COMMON_MODIFY = "NT_ATTRIBUTE_VALUE_CHANGE";
    public static String COMMON_TERMINATION_POINT = "OT_TERMINATION_POINT";
    public static String COMMON_EQUIPMENT_HOLDER = "OT_EQUIPMENT_HOLDER";
    public static String COMMON_EQUIPMENT = "OT_EQUIPMENT";



    public static HashMap convertCommonChannelData(Message message){
        HashMap lData = new HashMap();
        // The data must be a HashMap with String keys, or a cast fails; a data entry named channel
        // replaces the message channel put just before.
        HashMap objectData = (HashMap)message.get("data");
        String channel = (String)message.get("channel");
        lData.put("channel",channel);

        for(Object obj : objectData.keySet()){
            String key = (String)obj;
            lData.put(key, objectData.get(key));
        }

        return lData;
    }

    public static HashMap convertMessageData(Message aInMessage)
    {
        HashMap lData = new HashMap();
        HashMap lDataMap = null;
        Object lMessageData = aInMessage.get("data");
        if (lMessageData instanceof String)
        {
            // data delivered as a JSON string
            try {
                lDataMap = new ObjectMapper().readValue((String)lMessageData, HashMap.class);
            }
            catch (Exception e)
            {
                // When the JSON cannot be parsed, only the message id is returned, and that id
                // must be a numeric string or parseLong throws.
                lData.put("id",Long.parseLong((String)aInMessage.get("id")));
                logger.warn("Exception occurred while trying to convert message {} ", aInMessage);
                return  lData;
            }
        }
        else{
            lDataMap = (HashMap)lMessageData;
        }

        // without a target object the data is used as is
        if (!lDataMap.containsKey("targetObj"))
        {
            // In this case the returned map is the data map itself, or the map parsed from the
            // JSON string.
            lData = lDataMap;
        }
        else
        {
            if (lDataMap.containsKey("attributes"))
            {
                lData.put("attributes", lDataMap.get("attributes"));
            }
            else
            {
                // Missing attributes become an empty map, so the key is present in this branch.
                lData.put("attributes", new HashMap());
            }
            lData.put("type", lDataMap.get("type"));
            HashMap lTargetObjMap = (HashMap)lDataMap.get("targetObj");
            // A non-empty String id such as "42" becomes Long 42; other ids are stored as they
            // are.
            if (lTargetObjMap.get("id") instanceof String && !((String)lTargetObjMap.get("id")).isEmpty())
                lData.put("id", Long.parseLong((String)lTargetObjMap.get("id")));
            else
                lData.put("id", lTargetObjMap.get("id"));
            lData.put("class", lTargetObjMap.get("myclass"));

            lData.put("channel", aInMessage.get("channel"));

            // Unlike the target object id above, the message's own id is kept unconverted.
            lData.put("notificationID",aInMessage.get("id"));
        }

        return lData;
    }

}

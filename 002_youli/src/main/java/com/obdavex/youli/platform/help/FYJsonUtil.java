package com.obdavex.youli.platform.help;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FYJsonUtil {
    /**
     * The reply's fields as strings; a nested object becomes a Map of string values. Text that is
     * no JSON object gives an empty map.
     */
    public static Map jsonStringToMap(String json) {
        HashMap map = new HashMap();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.get(key);
                map.put(key, value instanceof JSONObject ? jsonStringToMap(value.toString()) : String.valueOf(value));
            }
        } catch (JSONException e) {
            FYLogUtils.d("jsonStringToMap " + e);
        }
        return map;
    }
}

package com.cyvatra.youchi.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pretty-prints JSON text for the logs. Anything else comes back unchanged; never null.
 */
public class JSONFormatTools {

    public static String stringToJSON(String text) {
        if (text == null) {
            return "";
        }
        String s = text.trim();
        try {
            if (s.startsWith("{")) {
                return new JSONObject(s).toString(4);
            }
            if (s.startsWith("[")) {
                return new JSONArray(s).toString(4);
            }
        } catch (Exception e) {
            // not JSON: keep as is
        }
        return text;
    }
}

/*
 * Collects a base URL and encoded key-value pairs; toString joins them.
 */
package com.cyvatra.youchi.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a GET URL: url?k1=v1&k2=v2, names and values URL-encoded as UTF-8 (null value = "").
 */
public class StrUtil {

    private String url = "";
    private final StringBuilder query = new StringBuilder();

    public StrUtil() {
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    public void add(String key, String value) {
        if (key == null) {
            return;
        }
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(encode(key)).append('=').append(encode(value == null ? "" : value));
    }

    private static String encode(String s) {
        try {
            // URLEncoder writes a space as '+'; the replacement turns "a b" into "a%20b", while a
            // literal '+' was already encoded as %2B.
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        if (query.length() == 0) {
            return url;
        }
        // If the base already has a query, pairs are joined with '&', so "x?a=1" plus b=2 gives
        // "x?a=1&b=2".
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}

package com.obdavex.youli.platform.help;

import com.obdavex.youli.platform.page.FYAnnouceLoginPage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class FYPlatformUtils {
    /** Seconds since the epoch, as text. */
    public static String getSystemTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** MD5 of the k=v pairs sorted by key and joined with '&', followed by the app key. */
    public static String generateSign(Map<String, String> params, String appKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        return FYAnnouceLoginPage.md5Encrypt(text + appKey);
    }

    public static String urlEncoding(String text) {
        try {
            return URLEncoder.encode(String.valueOf(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}

/*
 * Stand-in for the remote-config service's client (not served by any registry). Values come from
 * the defaults XML the app registers with setDefaults (<entry><key>..</key><value>..</value></entry>),
 * overridden by the JSON object in the file that the system property "remote.config" names: that
 * file stands in for the server's answer, and is read again on each call.
 */
package com.umeng.cconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaults(Context context, int xmlId) {
        try (XmlResourceParser parser = context.getResources().getXml(xmlId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlResourceParser.TEXT && "value".equals(tag) && key != null) {
                    defaults.put(key, parser.getText().trim());
                } else if (event == XmlResourceParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("remote-config defaults", e);
        }
    }

    public String getConfigValue(String key) {
        String path = System.getProperty("remote.config");
        if (path != null && new File(path).isFile()) {
            try {
                JSONObject answer = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
                if (answer.has(key)) {
                    return answer.getString(key);
                }
            } catch (Exception ignored) {
                // an unreadable answer leaves the defaults in force
            }
        }
        return defaults.get(key);
    }
}

/*
 * Maps URL keys to values read from an XML asset, chosen by the app's
 * common.Constants.ENVIRONMENT. The asset is parsed once, on the first getUrlFromMap call, and the
 * result is kept in urlMap for all later lookups.
 */
package com.pingan.common.tools;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * UrlUtils
 * <p>
 * URL工具类
 */
public final class UrlUtils {

    /**
     * This stays null until the first lookup and is never reloaded, so the environment seen on
     * that first call applies for the life of the process.
     */
    private static Map<String, String> urlMap = null;

    private UrlUtils() {
    }

    /**
     * 加载URL资源文件
     *
     * @param context Context
     * @return Map
     */
    private static Map<String, String> loadUrlMap(Context context) {
        Map<String, String> map = null;
        String ENVIRONMENT = ReflectionUtils.getConstantsValueFromName(
                context.getPackageName(), "common.Constants.ENVIRONMENT");
        String resName = "";
        // Matching ignores case. An unknown value throws before any asset is opened, and a missing
        // constant makes ReflectionUtils throw earlier still.
        if ("prod".equalsIgnoreCase(ENVIRONMENT)) {
            resName = "strings_url_prod.xml";
        } else if ("test".equalsIgnoreCase(ENVIRONMENT)) {
            resName = "strings_url_test.xml";
        } else if ("p3".equalsIgnoreCase(ENVIRONMENT)) {
            resName = "strings_url_p3.xml";
        } else if ("p1".equalsIgnoreCase(ENVIRONMENT)) {
            resName = "strings_url_p1.xml";
        } else {
            throw new IllegalArgumentException("应用环境配置错误！！！");
        }
        map = new HashMap<String, String>();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(resName);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inputStream, "utf-8");
            int eventType = parser.getEventType();
            String attrName = "";
            while (true) {
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // The key comes from the first attribute of each string element, whatever
                        // that attribute is named.
                        if ("string".equals(parser.getName())) {
                            attrName = parser.getAttributeValue(0);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    // Whitespace between tags trims to empty and is skipped. A repeated key
                    // overwrites the earlier value.
                    case XmlPullParser.TEXT:
                        String text = parser.getText();
                        text = text.trim();
                        if (!TextUtils.isEmpty(attrName) && !TextUtils.isEmpty(text)) {
                            map.put(attrName, text);
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // An open or parse error leaves the map holding whatever entries were read so far,
            // possibly none, and that map is still cached.
            e.printStackTrace();
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return map;
    }

    /**
     * 从URL资源文件获取URL
     *
     * @param context Context
     * @param key     String
     * @return String
     */
    public static String getUrlFromMap(Context context, String key) {
        // The context passed on the first call decides which asset is loaded, and later contexts
        // are ignored.
        if (null == urlMap) {
            urlMap = loadUrlMap(context);
        }
        return urlMap.get(key);
    }

}

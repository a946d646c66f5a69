/*
 * Static helpers for URLs and for the add-score worker. getCDNURL prefers a key_cdn field over
 * key, and getCMSURL prefixes relative paths with the advert_img_host base. The two synchronized
 * methods hold at most one AddScoreThread reference at a time.
 */
package com.pingan.pinganhui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pingan.common.tools.UrlUtils;

import org.json.JSONObject;

public final class WLTTools {

    /**
     * 如果能取到cdn的地址，优先取cdn地址
     */
    public static String getCDNURL(JSONObject obj, String key){
        String url = obj.optString(key + "_cdn", "");
        if(TextUtils.isEmpty(url)){
            url = obj.optString(key, "");
        }
        return url;
    }
    
    public static String getCMSURL(Context context, String url){
    	if(!url.startsWith("http://") && !url.startsWith("https://")){
    		url = UrlUtils.getUrlFromMap(context.getApplicationContext(), "advert_img_host")
			+ url;
    	}
    	return url;
    }
    
    public synchronized static void requestForAddScore(Context context, String mid){
    	SharedPreferences prefs = context.getSharedPreferences(WLTTools.class.getCanonicalName(), Context.MODE_PRIVATE);
    	boolean scored = prefs.getBoolean(mid, false);
    	// Starts nothing once the member is marked as scored or while a thread is held. After
    	// exitAddScoreThread drops the reference, a later call can start a new thread.
    	if(!scored && scoreThread == null){
    		scoreThread = new AddScoreThread(context, mid);
    		scoreThread.start();
    	}
    }
    
    public synchronized static void exitAddScoreThread(){
    	if(scoreThread != null){
    		scoreThread.cancel();
    		scoreThread = null;
    	}
    }
    
    private WLTTools(){}
    
    private static AddScoreThread scoreThread;
    
}

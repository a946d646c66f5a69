/*
 * Stores a Weibo OAuth token in one preferences file and reads it back. The token string and its
 * expiry time are kept under two keys. The share flow reads them before each share, and the auth
 * callback writes them after a successful login.
 */
package com.pingan.common.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * <p> 微博Token保存和读取工具类</p>
 */
public class AccessTokenKeeper {

	/** 
	 * 保存Token对象到SharedPreferences。
	 * 
	 * @param context 应用程序上下文环境
	 * @param    token Token对象 
	 */
    public static void keepAccessToken(Context context, Oauth2AccessToken token) {
    	SharedPreferences pref = 
    		context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putString("token", token.getToken());
    	editor.putLong("expiresTime", token.getExpiresTime());
    	// commit writes synchronously, so the values are in place before the share request that
    	// follows.
    	editor.commit();
    }
    
    /** 
     * 清空SharedPreferences中Token信息。
     * 
     * @param context 应用程序上下文环境
     */
    public static void clear(Context context) {
        SharedPreferences pref = 
        	context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        // Removes both keys, so the next read yields an empty token with an expiry of 0.
        editor.clear();
        editor.commit();            
    }
    
    /** 
     * 从SharedPreferences读取Token信息。
     * 
     * @param    context 应用程序上下文环境
     * 
     * @return   返回Token对象
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
    	Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = 
        	context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
        // When nothing was saved, the defaults give an empty token string and an expiry of 0.
        token.setToken(pref.getString("token", ""));
        token.setExpiresTime(pref.getLong("expiresTime", 0));
        return token;
    }
}

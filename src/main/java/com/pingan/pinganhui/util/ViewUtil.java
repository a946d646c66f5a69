/*
 * Display helpers. init stores the screen density and dip2pixel converts dips to pixels with it.
 * setLayoutTransition attaches a default LayoutTransition by reflection, so the class still loads
 * below API 11.
 */
package com.pingan.pinganhui.util;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.pingan.common.tools.LogsPrinter;

import java.lang.reflect.Method;

public class ViewUtil {

    public static int dip2pixel(float dip){
        // Adds 0.5 before the int cast to round: 10 dip at density 1.5 gives 15.5, which casts to
        // 15. Before init is called, density stays 1.5.
        return (int)(density * dip + 0.5f);
    }

    public static void init(Context ctx){
        density = ctx.getResources().getDisplayMetrics().density;
        LogsPrinter.debugInfo("density:" + density);
    }

    public static void setLayoutTransition(ViewGroup container){
    	// 通过反射调用，兼容API 11以下的系统
    	if (Build.VERSION.SDK_INT >= 11) {
    		try {
    			Class<?> clz = Class
    					.forName("android.animation.LayoutTransition");
    			Object layoutTransition = clz.newInstance();
    			Method method = ViewGroup.class.getDeclaredMethod(
    					"setLayoutTransition", clz);
    			method.invoke(container, layoutTransition);
    		} catch (Exception e) {
    		}
    	}
    }
    
    private static float density = 1.5f;

    private ViewUtil(){}

}

/*
 * Handles a tap on the home view's ad gallery: the tapped position is wrapped onto the shared
 * AdBean.adInfoList. That entry's type id, relative link and title go to HomeView.onAdItemClicked,
 * and then a TCAgent event records the slot and title.
 */
package com.pingan.pinganhui.view;

import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.bean.AdBean;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;

final class HomeViewItemClickListener implements AdapterView.OnItemClickListener {
		
	   final HomeView homeView;
	   HomeViewItemClickListener (HomeView view){
	    	this.homeView = view;
	    }
	    @Override
	    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
	            long arg3) {
	        if (AdBean.adInfoList != null && null != AdBean.adInfoList && AdBean.adInfoList.size() != 0) {
	            // Positions wrap with modulo, so a gallery that repeats the list maps back to real
	            // entries: with 3 ads, position 7 reads entry 1 and logs slot 2, since the slot is
	            // one-based.
	            String tid = AdBean.adInfoList.get(arg2 % AdBean.adInfoList.size()).typeId;
	            String url = AdBean.adInfoList.get(arg2 % AdBean.adInfoList.size()).relative;
	            final String adName = AdBean.adInfoList.get(arg2 % AdBean.adInfoList.size()).title;
	            homeView.onAdItemClicked(url, adName, tid);
	            Map<String,String> map=new HashMap<String,String>();
	            map.clear();
	            map.put("广告位序号", String.valueOf(1 + (arg2 % AdBean.adInfoList.size())));
	            map.put("广告名称", adName);
	            TCAgent.onEvent(homeView.activity.getApplicationContext(), "30000", "首页焦点图点击",map);
	        }
	    }

	}

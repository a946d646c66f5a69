/*
 * Shows a map with the traffic layer and plans a driving route from the user's position to a
 * chosen site. onCreate sets the layout, binds the back control and calls initMap. initMap reads
 * the intent coordinates, prepares the search with NearbySiteRouteSearchListener, and posts
 * NearbySiteRouteSearchRunnable one second later. The shared map manager is started in onResume
 * and stopped in onPause.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.MyApplication;

/**
 * 理财子模块 - 地图导航路线页面
 *
 */
public class NearbySiteRouteActivity extends MapActivity {
	MapView mapView = null;
    MKSearch search = null;
    private MapController controller = null;
    /**
     * Package-visible so that NearbySiteRouteSearchRunnable can read both nodes when it runs.
     */
    MKPlanNode startNode = null;
    MKPlanNode endNode = null;

	public void initMap() {
		// Ties this activity to the shared map manager before any map view is looked up.
		super.initMapActivity(MyApplication.mBMapMan);
		Intent intent  = this.getIntent();
			// Without an intent, no map view, search or nodes are set up and no route is
			// requested.
			if(intent != null){
				int siteLatitude  = intent.getIntExtra("siteLatitude", 0);
				
				int siteLongitude = intent.getIntExtra("siteLongitude", 0);
				
				double myLatitude  = intent.getDoubleExtra("myLatitude", 0);
				
				double myLongitude = intent.getDoubleExtra("myLongitude", 0);
				
				mapView  = (MapView)findViewById(R.id.route_mapview_id);
				mapView.setTraffic(true);  // 打开交通图层
				
				mapView.setBuiltInZoomControls(true);
				
				mapView.setDrawOverlayWhenZooming(true);//设置支持放大缩小回调
				
		        controller = mapView.getController(); 
		        controller.setZoom(14);
		        mapView.invalidate();
		        
		        search  = new MKSearch();
				search.init(MyApplication.mBMapMan, new NearbySiteRouteSearchListener(this));//注册监听函数
				
				startNode = new MKPlanNode();
				// The user's position arrives in degrees and is scaled here, so 22.54 becomes
				// 22540000. The site's position already arrives in microdegrees from the list
				// screen.
				startNode.pt = new GeoPoint((int)(myLatitude*1e6),(int)(myLongitude*1e6));
				endNode = new MKPlanNode();
				endNode.pt = new GeoPoint(siteLatitude, siteLongitude);
				// Asks the search to plan for the shortest driving time.
				search.setDrivingPolicy(MKSearch.ECAR_TIME_FIRST);
				//实例Handler
				final Handler handler = new Handler();
				//延迟1秒执行驾车路线搜索
				handler.postDelayed(new NearbySiteRouteSearchRunnable(this), 1000);
	    }
	}
	@Override
	protected boolean isRouteDisplayed()
	{
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_nearby_site_route_layout);
		((TextView)findViewById(R.id.titlt_tv_id)).setText("附近网点");
		//返回按钮
		findViewById(R.id.back_relativelayout_id).setOnClickListener(new NearbySiteRouteCloseListener(this));

		initMap();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		// The null check lets the screen pause and resume even if the shared map manager was never
		// created.
		if (MyApplication.mBMapMan != null)
		{
			MyApplication.mBMapMan.stop();
		}
		super.onPause();
	}
	@Override
	protected void onResume()
	{
		if (MyApplication.mBMapMan != null)
		{
			MyApplication.mBMapMan.start();
		}
		super.onResume();
	}
}

/*
 * Shows one site's phone, address and distance from intent extras, along with a map. It prepares
 * start and end plan nodes for a time-first driving route search, which
 * NearbySiteDetailRouteRunnable starts one second later. The "to" row opens
 * NearbySiteRouteActivity with the same coordinates. The map manager is taken from MyApplication
 * and started and stopped with the screen's visibility.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.MyApplication;

public class NearbySiteDetailActivity extends MapActivity implements View.OnClickListener {
	private TextView phoneText = null;
	private TextView addressText = null;
	private TextView distanceText = null;
	MapView mapView = null;
	MKSearch search = null;
	private MapController controller = null;
	/**
	 * Site coordinates arrive as ints that go straight into GeoPoint, so they are degrees × 1E6.
	 * The user's coordinates are double degrees.
	 */
	private int siteLatitude = 0;
	private int siteLongitude = 0;
	private double myLatitude = 0.0;
	private double myLongitude = 0.0;
	MKPlanNode startNode = null;
	MKPlanNode endNode = null;

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	protected void onResume() {
		if (MyApplication.mBMapMan != null) {
            MyApplication.mBMapMan.start();
        }
        super.onResume();
	}
	
	@Override
	protected void onPause() {
		if (MyApplication.mBMapMan != null) {
            MyApplication.mBMapMan.stop();
        }
        super.onPause();
	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.inputpwd_back_rly:
			finish();
			break;
		case R.id.nearby_site_detail_to_layout: {
			Intent intent = new Intent(NearbySiteDetailActivity.this, NearbySiteRouteActivity.class);
 			// The coordinates are forwarded in the units they arrived in: ints for the site and
 			// doubles for the user.
 			intent.putExtra("siteLatitude", siteLatitude);
 			intent.putExtra("siteLongitude", siteLongitude);
 			intent.putExtra("myLatitude", myLatitude);
 			intent.putExtra("myLongitude", myLongitude);
 			startActivity(intent);
			break;
		}
		}
	}
	
	public void initMap() {
        // Uses MyApplication.mBMapMan without creating it, so another screen must already have
        // initialised it.
        super.initMapActivity(MyApplication.mBMapMan);	
        Intent intent = getIntent();
        // Without an intent, neither the text views nor the map or search are set up.
        if (intent != null) {
        	 String phoneNum = intent.getStringExtra("phoneNum");
        	 phoneText.setText(phoneNum);
        	 String address = intent.getStringExtra("address");
        	 addressText.setText(address);
        	 String distance = intent.getStringExtra("distance");
        	 distanceText.setText(distance);
        	 
        	 siteLatitude =  intent.getIntExtra("siteLatitude", 0);
        	 siteLongitude = intent.getIntExtra("siteLongitude", 0);
        	 myLatitude = intent.getDoubleExtra("myLatitude", 0.0);
        	 myLongitude = intent.getDoubleExtra("myLongitude", 0.0);
        	
        	mapView = (MapView) findViewById(R.id.mapView);
    	    mapView.setTraffic(true);
    	    controller = mapView.getController();
    		controller.setZoom(14);
    		mapView.invalidate();
    		
    		search = new MKSearch();
    		search.init(MyApplication.mBMapMan, new NearbySiteDetailSearchListener(this));
    		
    		startNode = new MKPlanNode();
			// Degrees are scaled to GeoPoint's integer unit, and the cast truncates toward zero;
			// for example, 22.5431234 becomes 22543123.
			GeoPoint ptStart = new GeoPoint((int)(myLatitude*1E6), (int)(myLongitude*1E6));
			startNode.pt = ptStart;
			
			endNode = new MKPlanNode();
			GeoPoint ptEnd = new GeoPoint(siteLatitude, siteLongitude);
			endNode.pt = ptEnd;
			
    	    search.setDrivingPolicy(MKSearch.ECAR_TIME_FIRST);
    	    Handler handler = new Handler();
    		// The route search runs 1000 ms later on this thread's Handler. startNode, endNode and
    		// search are package-visible so the runnable and listener can reach them.
    		handler.postDelayed(new NearbySiteDetailRouteRunnable(this), 1000);
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_nearbysite_detail);
		
		((TextView) findViewById(R.id.product_detail_title)).setText("位置");
		phoneText = (TextView) findViewById(R.id.nearby_site_detail_phone_subtext);
		addressText = (TextView) findViewById(R.id.nearby_site_detail_address_subtext);
		distanceText = (TextView) findViewById(R.id.nearby_site_detail_distance_subtext);
		findViewById(R.id.inputpwd_back_rly).setOnClickListener(this);
		findViewById(R.id.nearby_site_detail_to_layout).setOnClickListener(this);
		// Runs last because initMap writes into the text views looked up above.
		initMap();
	}
	
}

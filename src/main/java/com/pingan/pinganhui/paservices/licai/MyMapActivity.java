/*
 * Shows a Baidu map with the user's GPS position and markers for nearby bank sites. initMap
 * creates the shared BMapManager once and stores it in MyApplication. It then wires up location
 * updates, a location overlay, an MKSearch, and a hidden popup for marker details.
 * MyApplication.geoPointList is emptied on create, and MyOverlay builds its markers from that list
 * when it is constructed, so it must be created after the list is filled. The shared manager runs
 * while the screen is visible and is stopped in onPause and onDestroy.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.MKPoiInfoBean;
import com.pingan.pinganhui.common.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class MyMapActivity extends MapActivity {

	/**
	 * mapView and bankPopupView are package-visible because MyOverlay moves and fills the popup
	 * through its activity reference.
	 */
	MapView mapView = null;
	MKSearch search = null;
    private MylocationOverlayView locationOverlay = null;
    private MKLocationManager locationManager = null;
    private MyMapLocationListener locationListener = null;
    MapController mapController = null;
    View bankPopupView = null;
    String bankName = null;
    double currentLatitude = 0.0;
    double currentLongitude = 0.0;
    /**
     * afterLocated sets this on the first fix.
     */
    boolean locationFixed = false;
    
    /**
     * These are the degree-to-radian factor (π/180), an Earth radius in metres, π and 2π;
     * getDistance uses the same numbers as literals.
     */
    private final double degToRad = 0.01745329252;
    private final double earthRadius = 6370693.5;
	private final double PI = 3.14159265359;
	private final double TWO_PI = 6.28318530712;

	/**
	 * Approximate distance in metres between two points given in degrees
	 * (longitude, latitude), using a flat projection around the first point.
	 */
	static double getDistance(double lng1, double lat1, double lng2, double lat2) {
		double radLat1 = 0.01745329252 * lat1;
		double radLat2 = 0.01745329252 * lat2;
		// The longitude difference is folded into [-π, π] so that a pair straddling the 180°
		// meridian takes the short way. For example, 179° and -179° give 358° (about 6.248 rad),
		// which folds to 2π - 6.248, about 0.035 rad or 2°. The sign can flip, which does not
		// matter because the value is squared.
		double deltaLng = 0.01745329252 * lng1 - 0.01745329252 * lng2;
		if (deltaLng > 3.14159265359) {
			deltaLng = 6.28318530712 - deltaLng;
		} else if (deltaLng < -3.14159265359) {
			deltaLng += 6.28318530712;
		}
		// An east-west span shrinks with cos(lat1). At latitude 30°, 0.01 rad of longitude gives
		// 0.01 × 6370693.5 × 0.866, about 55,170 m.
		double dx = deltaLng * (6370693.5 * Math.cos(radLat1));
		double dy = (radLat1 - radLat2) * 6370693.5;
		// Pythagoras on the flat projection, which is close only over short distances.
		return Math.sqrt(dx * dx + dy * dy);
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		((TextView) findViewById(R.id.product_detail_title)).setText("附近网点");
		findViewById(R.id.product_detail_rightlly).setVisibility(View.VISIBLE);
		findViewById(R.id.symbol).setVisibility(View.VISIBLE);
		
		findViewById(R.id.symbol).setBackgroundResource(R.drawable.progressbar);
		((TextView) findViewById(R.id.product_detail_message_text)).setText(R.string.location);
		findViewById(R.id.symbol).setBackgroundResource(R.drawable.progressbar);
		 
        ((TextView) findViewById(R.id.product_detail_message_text)).setText(getString(R.string.location));
        
        findViewById(R.id.inputpwd_back_rly).setOnClickListener(new MyMapBackClickListener(this));
        findViewById(R.id.product_detail_rightlly).setOnClickListener(new MyMapListClickListener(this));
        
        Intent intent = getIntent();
    	if (intent != null) {
    		bankName = intent.getStringExtra("bankName");
    		bankPhone = intent.getStringExtra("bankPhone");
    	}
    		
		// geoPointList is static and shared, so it is reset to keep markers from an earlier visit
		// out of this map.
		if (MyApplication.geoPointList == null)
	        MyApplication.geoPointList = new ArrayList<MKPoiInfoBean>();
		else if (MyApplication.geoPointList.size() > 0)
			MyApplication.geoPointList.clear();
		
		initMap();
	}
	
	public void initMap() {
		// The manager is built and initialised with MyApplication.mStrKey once per process; later
		// map screens reuse it.
		if (MyApplication.mBMapMan == null) {
			MyApplication.mBMapMan = new BMapManager(getApplication());
			MyApplication.mBMapMan.init(MyApplication.mStrKey, null);
		}
	    
        super.initMapActivity(MyApplication.mBMapMan);
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.setTraffic(true);
		mapView.setBuiltInZoomControls(true);
	    mapView.setDrawOverlayWhenZooming(true);
	    
	    mapController = mapView.getController();
        mapController.setZoom(14);

        locationManager = MyApplication.mBMapMan.getLocationManager();
        locationListener = new MyMapLocationListener(this);
        // Only the GPS provider stays enabled, so fixes come from GPS and not from the network
        // provider.
        locationManager.requestLocationUpdates(locationListener);
        locationManager.enableProvider(MKLocationManager.MK_GPS_PROVIDER);
        locationManager.disableProvider(MKLocationManager.MK_NETWORK_PROVIDER);
        
        
        // The activity is passed twice, as the owner and as the Context for the toast.
        locationOverlay = new MylocationOverlayView(MyMapActivity.this,MyMapActivity.this, mapView);
        locationOverlay.enableMyLocation();
        mapView.getOverlays().add(locationOverlay);
        locationOverlay.enableCompass();
        mapView.invalidate();
        
        search = new MKSearch();
        search.init(MyApplication.mBMapMan, new MyMapSearchListener(this));
	    
        // The popup is inflated once and added with no geo point. It stays hidden until a marker
        // tap re-anchors it.
        bankPopupView = super.getLayoutInflater().inflate(R.layout.map_markerinfo, null);
        mapView.addView(bankPopupView, 
        				new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        						ViewGroup.LayoutParams.WRAP_CONTENT,
        						null,
        						MapView.LayoutParams.TOP_LEFT)
    	);
        
        bankPopupView.setVisibility(View.GONE);
	}
	
	/**
	 * 第一次定位成功、已发出网点搜索后调用：之后的定位不再重复搜索，定位进度隐藏
	 */
	void afterLocated() {
		locationFixed = true;
		findViewById(R.id.symbol).setVisibility(View.GONE);
		((TextView) findViewById(R.id.product_detail_message_text)).setText("已定位，查找5公里内的网点");
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onDestroy() {
		if (locationManager != null) {
			// The listener is removed before the shared manager stops.
			locationManager.removeUpdates(locationListener);
		}
		if (MyApplication.mBMapMan != null) {
            MyApplication.mBMapMan.stop();
        }
        super.onDestroy();
		
	}

	@Override
	protected void onPause() {
		// The manager is paused with the screen, and NearbySiteDetailActivity starts and stops the
		// same instance.
		if (MyApplication.mBMapMan != null) {
            MyApplication.mBMapMan.stop();
        }
        super.onPause();
	}
	
	String bankPhone = null;

	@Override
	protected void onResume() {
		if (MyApplication.mBMapMan != null) {
            MyApplication.mBMapMan.start();
        }
        super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Each entry in geoPointList becomes a marker titled with the point's name and an empty
	 * snippet. populate() has to run after the items are filled, since ItemizedOverlay reads them
	 * through size and createItem. selectedPoint and selectedIndex remember the last tapped
	 * marker.
	 */
	public static class MyOverlay extends ItemizedOverlay<OverlayItem> {
	        List<OverlayItem> items = new ArrayList<OverlayItem>();
	        GeoPoint selectedPoint = null;
	        int selectedIndex = 0;
	        final MyMapActivity mapActivity;

	        public MyOverlay(MyMapActivity activity, Drawable drawable, Context context)
	        {
	            super(drawable);
	        	mapActivity = activity;
            
	            for(MKPoiInfoBean point : MyApplication.geoPointList)
	            {
	            	String title = point.name;
	        		GeoPoint pt = point.geoPoint;
	            	items.add(new OverlayItem(pt, title, ""));
	            }
	            populate();
	        }

	    	@Override
	        protected OverlayItem createItem(int i)
	       	{
	            return this.items.get(i);
	        }

	        @Override
	       	protected boolean onTap(int i)
	        {
	        	// The popup is anchored bottom-centre at the marker's point so the bubble sits
	        	// over it. The bubble's click listener receives this overlay, which keeps the
	        	// tapped index.
	        	selectedPoint = items.get(i).getPoint();
	        	selectedIndex = i;
	        	mapActivity.mapView.updateViewLayout(mapActivity.bankPopupView, 
		        			new MapView.LayoutParams(
		        					ViewGroup.LayoutParams.WRAP_CONTENT, 
		        					ViewGroup.LayoutParams.WRAP_CONTENT, 
		        					selectedPoint, 
		        					MapView.LayoutParams.BOTTOM_CENTER)
	        	);
	        	mapActivity.bankPopupView.setVisibility(View.VISIBLE);
	    		TextView title = (TextView) mapActivity.bankPopupView.findViewById(R.id.map_popup_title);
	    		title.setText(items.get(i).getTitle());
	    		mapActivity.bankPopupView.findViewById(R.id.map_bubble_layout).setOnClickListener(new MyMapOverlayClickListener(this));
	            return true;
	        }

	    	@Override
	       	public boolean onTap(GeoPoint point, MapView view)
	        {
	    		// A map tap hides the popup before super runs, so a tap that lands on
	    		// a marker shows it again through onTap(int).
	    		mapActivity.bankPopupView.setVisibility(View.GONE);
            
	    		return super.onTap(point, view);
	        }

	    	@Override
	       	public int size()
	       	{
	       		return this.items.size();
	       	}
	    }

	/**
	 * Tapping the user's own location shows a short toast before the default tap handling.
	 */
	public static class MylocationOverlayView extends MyLocationOverlay{
	    private Context context = null;
		final MyMapActivity mapActivity;

	    public MylocationOverlayView(MyMapActivity activity,Context context, MapView mapView)
	    {
	      super(context, mapView);
	      mapActivity = activity;
	      this.context = context;
	    }

	    @Override
	    protected boolean dispatchTap()
	    {
	    	Toast.makeText(this.context, "当前位置", Toast.LENGTH_SHORT).show();
	      return super.dispatchTap();
	    }
	}
}

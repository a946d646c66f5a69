package com.pingan.pinganhui.paservices.licai;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.MKPoiInfoBean;
import com.pingan.pinganhui.common.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Marker overlay whose items are copied from MyApplication.geoPointList at construction. Later
 * changes to the list are not shown.
 */
public class MyMapActivity$MyOverlay extends ItemizedOverlay<OverlayItem> {
        List<OverlayItem> items = new ArrayList<OverlayItem>();
        GeoPoint selectedPoint = null;
        int selectedIndex = 0;
        final MyMapActivity mapActivity;

        public MyMapActivity$MyOverlay(MyMapActivity activity, Drawable drawable, Context context)
        {
            super(drawable);
        	mapActivity = activity;
            
            for(MKPoiInfoBean point : MyApplication.geoPointList)
            {
            	String title = point.name;
        		GeoPoint pt = point.geoPoint;
            	items.add(new OverlayItem(pt, title, ""));
            }
            // Called after the items are filled, because populate reads them through size and
            // createItem.
            populate();
        }

    	@Override
        protected OverlayItem createItem(int i)
       	{
            return (OverlayItem)this.items.get(i);
        }

        @Override
       	protected boolean onTap(int i)
        {
        	selectedPoint = items.get(i).getPoint();
        	selectedIndex = i;
        	// The popup is anchored BOTTOM_CENTER at the marker's point, so it sits above the
        	// marker.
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
    		// 8 is View.GONE. A map tap hides the popup before super runs, so a tap that lands on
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

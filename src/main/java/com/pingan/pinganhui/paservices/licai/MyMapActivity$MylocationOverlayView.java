package com.pingan.pinganhui.paservices.licai;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;

/**
 * Shows the user's own position. Tapping it shows a short toast before the default handling.
 */
public class MyMapActivity$MylocationOverlayView extends MyLocationOverlay{
    private Context context = null;
	final MyMapActivity mapActivity;

    public MyMapActivity$MylocationOverlayView(MyMapActivity activity,Context context, MapView mapView)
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

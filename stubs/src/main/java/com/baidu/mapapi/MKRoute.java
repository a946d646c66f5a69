// Stand-in for the Baidu map SDK's MKRoute: one route as the points it passes, its length in
// metres and its time in seconds, as MKSearch computed them.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKRoute {

	final List<GeoPoint> points = new ArrayList<GeoPoint>();
	int distance;
	int time;
}

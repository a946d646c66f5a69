// Stand-in for the Baidu map SDK's MKSearch, whose search server can't be had. It does the work
// itself over a small data file of bank branches (stubs/baidu/branches.json, read from the class
// path or the project directory):
// - poiSearchNearBy: the branches whose name contains the keyword within the radius of the
//   centre, nearest first, one page of at most 10;
// - drivingSearch: a route computed between the two points given, along a street grid (first
//   east-west, then north-south), with its length and a time at town speed.
// Results go to the listener on the main thread, as the SDK's replies do. Only the members the app
// calls are here.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MKSearch {

	/** 驾车策略：时间优先 */
	public static final int ECAR_TIME_FIRST = 0;
	private static final int ECAR_FEE_FIRST = 2;

	/** 结果类型：POI列表 */
	private static final int TYPE_POI_LIST = 11;
	/** 错误：没有结果 */
	private static final int ERROR_RESULT_NOT_FOUND = 100;
	/** 每页POI数 */
	private static final int POI_PAGE_CAPACITY = 10;
	/** 市区驾车速度，米/秒（30公里/小时） */
	private static final double DRIVING_SPEED = 30000.0 / 3600.0;
	private static final double EARTH_RADIUS = 6378137.0;

	private static final String DATA_RESOURCE = "baidu/branches.json";
	private static final String DATA_FILE = "stubs/baidu/branches.json";
	private static List<MKPoiInfo> branches;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private BMapManager manager;
	private MKSearchListener listener;
	private int drivingPolicy = ECAR_TIME_FIRST;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		if (manager == null || listener == null) {
			return false;
		}
		this.manager = manager;
		this.listener = listener;
		return true;
	}

	/** 引擎启动后才能检索 */
	private boolean ready() {
		return manager != null && manager.isStarted();
	}

	/**
	 * 周边检索
	 * @param key 关键字
	 * @param center 中心点
	 * @param radius 半径（米）
	 * @return 0：已发出；-1：失败
	 */
	public int poiSearchNearBy(String key, final GeoPoint center, int radius) {
		if (!ready() || key == null || key.trim().length() == 0 || center == null || radius <= 0) {
			return -1;
		}
		final List<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (MKPoiInfo branch : loadBranches()) {
			if (branch.name.contains(key.trim()) && distance(center, branch.pt) <= radius) {
				found.add(copy(branch));
			}
		}
		Collections.sort(found, new Comparator<MKPoiInfo>() {
			@Override
			public int compare(MKPoiInfo a, MKPoiInfo b) {
				return Double.compare(distance(center, a.pt), distance(center, b.pt));
			}
		});
		final MKPoiResult result;
		if (found.isEmpty()) {
			result = null;
		} else {
			result = new MKPoiResult(new ArrayList<MKPoiInfo>(
					found.subList(0, Math.min(POI_PAGE_CAPACITY, found.size()))));
		}
		final MKSearchListener target = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetPoiResult(result, TYPE_POI_LIST,
						result == null ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/**
	 * 设置驾车策略（时间优先、距离优先、费用优先）；网格路网上最短的路线只有一种长度，各策略得到同一路线
	 * @return 0：成功；-1：策略无效
	 */
	public int setDrivingPolicy(int policy) {
		if (policy < ECAR_TIME_FIRST || policy > ECAR_FEE_FIRST) {
			return -1;
		}
		drivingPolicy = policy;
		return 0;
	}

	/**
	 * 驾车路线检索（城市不用，起终点以坐标给出）
	 * @return 0：已发出；-1：失败
	 */
	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		if (!ready() || start == null || end == null || start.pt == null || end.pt == null) {
			return -1;
		}
		final MKDrivingRouteResult result = new MKDrivingRouteResult();
		result.start = start;
		result.end = end;
		MKRoutePlan plan = new MKRoutePlan();
		plan.routes.add(gridRoute(start.pt, end.pt));
		result.plans.add(plan);
		final MKSearchListener target = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetDrivingRouteResult(result, 0);
			}
		});
		return 0;
	}

	/** 沿网格路网：先东西向到终点的经度，再南北向到终点 */
	private static MKRoute gridRoute(GeoPoint from, GeoPoint to) {
		MKRoute route = new MKRoute();
		route.points.add(from);
		GeoPoint corner = new GeoPoint(from.getLatitudeE6(), to.getLongitudeE6());
		if (!corner.equals(from) && !corner.equals(to)) {
			route.points.add(corner);
		}
		route.points.add(to);
		double length = 0;
		for (int i = 1; i < route.points.size(); i++) {
			length += distance(route.points.get(i - 1), route.points.get(i));
		}
		route.distance = (int) Math.round(length);
		route.time = (int) Math.round(length / DRIVING_SPEED);
		return route;
	}

	/** 两点间的球面距离（米） */
	static double distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6);
		double lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	private static MKPoiInfo copy(MKPoiInfo branch) {
		MKPoiInfo info = new MKPoiInfo();
		info.name = branch.name;
		info.pt = branch.pt;
		info.address = branch.address;
		info.phoneNum = branch.phoneNum;
		return info;
	}

	/** 网点数据，第一次用时读入 */
	private static synchronized List<MKPoiInfo> loadBranches() {
		if (branches == null) {
			List<MKPoiInfo> list = new ArrayList<MKPoiInfo>();
			try {
				JSONArray array = new JSONArray(readData());
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					MKPoiInfo info = new MKPoiInfo();
					info.name = o.getString("name");
					info.address = o.optString("address");
					info.phoneNum = o.optString("phone");
					info.pt = new GeoPoint((int) Math.round(o.getDouble("lat") * 1E6),
							(int) Math.round(o.getDouble("lng") * 1E6));
					list.add(info);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			branches = list;
		}
		return branches;
	}

	private static String readData() throws IOException {
		InputStream in = MKSearch.class.getClassLoader() == null ? null
				: MKSearch.class.getClassLoader().getResourceAsStream(DATA_RESOURCE);
		if (in == null) {
			in = new FileInputStream(new File(System.getProperty("user.dir"), DATA_FILE));
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}

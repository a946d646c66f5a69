/*
 * Data for a merchant search: lists of cities, categories, merchants and range filters, plus
 * regions and districts grouped by city id. addRegion and addDistrict append an entry to the list
 * stored under its cityId and create that list on first use. Every collection starts null, so
 * regionMap and districtMap must be assigned before either add method runs.
 */
package com.pingan.pinganhui.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class PreferentialMerchantBean {
	
	public static class City {
		
		public String cityId;
		public String cityName;
		
	}
	
	public static class Classification {
		
		public String classId;
		public String className;
		
	}
	
	public static class Region {
		
		public String regionId;
		public String regionName;
		public String cityId;
	}
	
	public static class District {
		
		public String districtId;
		public String districtName;
		public String cityId;
		
	}
	
	public static class Range {
		public String rangeId = "";
		public String rangeName = "";
	}
	
	public static class Merchant {
		
		public String merchantId;
		public String merchantName;
		public String merchantAddress;
		public String merchantSummary;
		public HashMap<String, String> imageUrlMap;
		public String distance;
		public String merchantCoupon;
		public String latitude;
		public String longitude;
		public String cityId;
		public String merchantThumbnail;
		
	}
	
	public ArrayList<City> cityList = null;

	public ArrayList<Classification> classficationList = null;

	public ArrayList<Merchant> merchantList = null;

	public HashMap<String, ArrayList<Region>> regionMap = null;

	public HashMap<String, ArrayList<District>> districtMap = null;

	public ArrayList<Range> rangeFilterList = null;
	
	/**
	 * Groups regions by region.cityId. For example, two regions with cityId "1" end up in one list
	 * of two. A null cityId is a valid HashMap key, so such regions are grouped under null.
	 */
	public void addRegion(Region region) {
		ArrayList<Region> regions = regionMap.get(region.cityId);
		if (regions == null) {
			regions = new ArrayList<Region>();
			regions.add(region);
			regionMap.put(region.cityId, regions);
		} else {
			regions.add(region);
		}
	}
	
	/**
	 * Same grouping for districts; entries within one city keep the order in which they were
	 * added.
	 */
	public void addDistrict(District district) {
		ArrayList<District> districts = districtMap.get(district.cityId);
		if (districts == null) {
			districts = new ArrayList<District>();
			districts.add(district);
			districtMap.put(district.cityId, districts);
		} else {
			districts.add(district);
		}
	}
	
}

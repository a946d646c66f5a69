/*
 * Backs the filter popup list for the merchant screen, reading the shared activity's data directly
 * instead of holding its own copy. `activity.filterMode` picks which source feeds both the row
 * count and each row: 1 city, 2 region, 3 district, 4 class, 5 range. Modes 2 to 5 put an extra
 * "all/unlimited" row at position 0 and shift real items down by one. A row is checked when the
 * matching activity label shows the same text. After changing `filterMode`, call
 * `notifyDataSetChanged` so the count and rows are recomputed.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.PreferentialMerchantBean;

final class PreferentialMerchantActivity$PopListAdapter extends BaseAdapter {
	/**
	 * Scratch slots reassigned on every `getView` call to the item just bound; they carry no state
	 * between rows.
	 */
	private PreferentialMerchantBean.City cityItem;
	private PreferentialMerchantBean.Region regionItem;
	private PreferentialMerchantBean.District districtItem;
	private PreferentialMerchantBean.Classification classItem;
	private LayoutInflater inflater;
	/**
	 * One holder field shared by all rows and overwritten on each `getView`, so it only points at
	 * the row currently being bound.
	 */
	ViewHolder holder;
	final PreferentialMerchantActivity activity;
	public PreferentialMerchantActivity$PopListAdapter(PreferentialMerchantActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		// Stays 0 when the backing data is missing or `filterMode` is outside 1 to 5, so the popup
		// shows as empty.
		int count = 0;
		if (activity.filterMode == 1) {	// 城市
			if (activity.merchantBean != null &&
					activity.merchantBean.cityList != null &&
					activity.merchantBean.cityList.size() > 0) {
				// Cities have no leading "all" row, so positions map one-to-one onto `cityList`.
				count = activity.merchantBean.cityList.size();
			}
		} else if (activity.filterMode == 2) {	// 地区
			if (activity.regionList != null && activity.regionList.size() > 0) {
				// One extra row for the leading "all regions" entry: with 4 regions the count is
				// 5, position 0 is "all" and positions 1 to 4 read indexes 0 to 3.
				count = activity.regionList.size() + 1;
			}
		} else if (activity.filterMode == 3) {	// 商圈
			if ((activity.districtList != null) && (activity.districtList.size() > 0)) {
				count = activity.districtList.size() + 1;
			}
		} else if (activity.filterMode == 4) {	// 行业
			if (activity.merchantBean != null
					&& activity.merchantBean.classficationList != null
					&& activity.merchantBean.classficationList.size() > 0) {
				count = activity.merchantBean.classficationList.size() + 1;
			}
		} else if (activity.filterMode == 5) {	// 范围
			if (activity.merchantBean != null
					&& activity.merchantBean.rangeFilterList != null
					&& activity.merchantBean.rangeFilterList.size() > 0) {
				count = activity.merchantBean.rangeFilterList.size() + 1;
			}
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		// No item object is exposed; a row is identified only by its position, which `getItemId`
		// returns unchanged.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent and then tagged with its holder, so recycled rows skip
			// the `findViewById` lookups.
			convertView = inflater.inflate(R.layout.wallet_city_select_item, null);
			holder = new ViewHolder(this);
			holder.labelView = (TextView) convertView.findViewById(R.id.select_label);
			holder.checkedIcon = (ImageView) convertView.findViewById(R.id.select_flag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Clears the check mark first so a recycled row never keeps the mark from its previous
		// use; this also covers an unknown `filterMode`.
		holder.checkedIcon.setVisibility(View.GONE);
		if (activity.filterMode == 1) {	// 城市
			// No null check here, because `getCount` only reports rows when `cityList` is present
			// and non-empty.
			cityItem = activity.merchantBean.cityList.get(position);
			holder.labelView.setText(cityItem.cityName);
			// Selection is matched by the label's displayed name, not by id, so two cities with
			// the same name would both be checked.
			if (activity.cityLabel.getText().toString().equals(cityItem.cityName)) {
				holder.checkedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.checkedIcon.setVisibility(View.GONE);
			}
		} else if (activity.filterMode == 2) {	// 地区
			if (position == 0) {
				holder.labelView.setText(activity.getString(R.string.wallet_all_region_text));
				// An empty `regionId` means "all regions" is active; a null id leaves the "all"
				// row unchecked.
				if ("".equals(activity.regionId)) {
					holder.checkedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.checkedIcon.setVisibility(View.GONE);
				}
			} else {
				// Subtracts one to skip the leading "all" row.
				regionItem = activity.regionList.get(position - 1);
				holder.labelView.setText(regionItem.regionName);
				if (activity.regionLabel.getText().toString().equals(regionItem.regionName)) {
					holder.checkedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.checkedIcon.setVisibility(View.GONE);
				}
			}
		} else if (activity.filterMode == 3) {	// 商圈
			if (position == 0) {
				holder.labelView.setText(activity.getString(R.string.wallet_district_text));
				if ("".equals(activity.districtId)) {
					holder.checkedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.checkedIcon.setVisibility(View.GONE);
				}
			} else {
				districtItem = activity.districtList.get(position - 1);
				holder.labelView.setText(districtItem.districtName);
				if (activity.districtLabel.getText().toString().equals(districtItem.districtName)) {
					holder.checkedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.checkedIcon.setVisibility(View.GONE);
				}
			}
		} else if (activity.filterMode == 4) {	// 行业
			if (position == 0) {
				holder.labelView.setText(activity.getString(R.string.wallet_class_text));
				if ("".equals(activity.classId)) {
					holder.checkedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.checkedIcon.setVisibility(View.GONE);
				}
			} else {
				classItem = activity.merchantBean.classficationList.get(position - 1);
				holder.labelView.setText(classItem.className);
				if (activity.classLabel.getText().toString().equals(classItem.className)) {
					holder.checkedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.checkedIcon.setVisibility(View.GONE);
				}
			}
		} else if (activity.filterMode == 5) {	// 范围
			if (position == 0) {
				holder.labelView.setText(R.string.wallet_range_unlimit_text);
				// Unlike the other modes, `TextUtils.isEmpty` treats both a null and an empty
				// `distance` as "unlimited".
				if (TextUtils.isEmpty(activity.distance)) {
					holder.checkedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.checkedIcon.setVisibility(View.GONE);
				}
			} else {
				// Displays `rangeId`; for entries built from the parsed distance list, `rangeId`
				// and `rangeName` hold the same string.
				String name = activity.merchantBean.rangeFilterList.get(position - 1).rangeId;
				holder.labelView.setText(name);
				if (activity.rangeLabel.getText().toString().equals(name)) {
					holder.checkedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.checkedIcon.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	/**
	 * Caches a row's label and check icon in the row's tag; the references are set right after
	 * inflation in `getView`.
	 */
	public static class ViewHolder {
		final PreferentialMerchantActivity$PopListAdapter owner;
		TextView labelView;
		ImageView checkedIcon;
		public ViewHolder(PreferentialMerchantActivity$PopListAdapter adapter) {
			owner = adapter;
			labelView = null;
			checkedIcon = null;
		}
	}
}

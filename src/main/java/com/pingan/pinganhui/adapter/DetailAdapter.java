/*
 * Shows account records grouped under title rows, using one item layout that holds both a title
 * part and a record part and shows only one of them. Each DetailData is either a title with
 * expense and income totals, or a single AccountRecord; isTitle tells them apart by a null record.
 * Record rows show amount, note, time of day and category, with colours and an optional icon
 * chosen by record type. Expense icons are loaded through the context, which must be an
 * AccountDetailActivity.
 */
package com.pingan.pinganhui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.Constants;
import com.pingan.pinganhui.paservices.wacai.AccountDetailActivity;
import com.pingan.pinganhui.paservices.wacai.data.AccountRecord;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;
import com.pingan.pinganhui.paservices.wacai.util.UnitUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetailAdapter extends BaseAdapter {
	/**
	 * Key for storing an expense's imageId on the icon view; it reuses the icon's resource id as
	 * the tag key.
	 */
	public static final int IMAGE_TAG = R.id.detail_item_header_icon;
	private Context context = null;
	/**
	 * Mixed title and record rows in display order; set only through setDatas, so it is null until
	 * then.
	 */
	private List<DetailData> datas = null;
	
	public DetailAdapter(Context context) {
		super();
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return this.datas != null ? this.datas.size() : 0;
	}

	@Override
	public DetailData getItem(int position) {
		return this.datas != null ? this.datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh Calendar per call converts the record timestamp into a local hour and minute.
		Calendar calendar = Calendar.getInstance();
		DetailData data = this.getItem(position);
		// Null for title rows; it is only used after the isTitle check.
		AccountRecord record = data.record;
		DetailViewHolder holder = null;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.detail_list_item, null);
			holder = new DetailViewHolder(this);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.detail_item_title);
			holder.nameText = (TextView) convertView.findViewById(R.id.detail_item_title_name_text);
			holder.valueText = (TextView) convertView.findViewById(R.id.detail_item_title_value_text);
			holder.descText = (TextView) convertView.findViewById(R.id.detail_item_title_desc_text);
			holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.detail_item_header);
			holder.icon = (ImageView) convertView.findViewById(R.id.detail_item_header_icon);
			holder.headerNameText = (TextView) convertView.findViewById(R.id.detail_item_header_name_text);
			holder.headerValueText = (TextView) convertView.findViewById(R.id.detail_item_header_value_text);
			holder.headerDescText = (TextView) convertView.findViewById(R.id.detail_item_header_desc_text);
			holder.headerArrow = (TextView) convertView.findViewById(R.id.detail_item_header_right_arrow);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}
		
		// Both parts live in every inflated row, so each branch must hide the other part or a
		// recycled row would show both.
		if (!data.isTitle()) {
			
			calendar.setTime(new Date(record.getTimestamp()));
			holder.layout.setVisibility(View.GONE);
			holder.headerLayout.setVisibility(View.VISIBLE);
			
			// The amount goes in headerDescText, and the note goes in headerValueText, with a
			// fixed placeholder text when the note is empty.
			holder.headerDescText.setText(UnitUtil.getYuan(this.getItem(position).record.getMoney()));
			if(!TextUtils.isEmpty(record.getComment())){
				holder.headerValueText.setText(record.getComment());	
			}else{
				holder.headerValueText.setText("无备注项");
			}
			// Zero-padded 24-hour time, e.g. a timestamp at 9:05 in the evening gives "21:05".
			holder.headerArrow.setText(new StringBuilder()
					.append(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY))).append(":")
					.append(String.format("%02d", calendar.get(Calendar.MINUTE))).toString());
			
			if (record instanceof ExpenseRecord) {
				holder.icon.setVisibility(View.VISIBLE);
				String imageId = ((ExpenseRecord) record).getImageId();
				//若是手工录制的则显示图标否则隐藏图标
				if(!TextUtils.isEmpty(imageId) && ((ExpenseRecord) record).getExternalId()==null){
					holder.icon.setTag(IMAGE_TAG,imageId);
					// The first two characters of imageId pick a folder, so imageId must be at
					// least two characters long; e.g. "ab1234" loads prefix + "ab/ab1234.jpg".
					String dir = imageId.substring(0, 2);
					((AccountDetailActivity)context).inflateImage(Constants.IMAGEUURL_PREFIX+dir+"/"+imageId+".jpg"
							, holder.icon , R.drawable.wacai_category_default);
				}else if(TextUtils.isEmpty(imageId)||((ExpenseRecord) record).getExternalId()!=null){
					holder.icon.setVisibility(View.GONE);
				}
				
				holder.headerNameText.setText(((ExpenseRecord) record).getCategory());
				// Expenses and transfers share one amount colour and incomes use another; a record
				// of any other type keeps whatever colour and icon the recycled view had.
				holder.headerDescText.setTextColor(this.context.getResources().getColor(R.color.color_paycommission_money));
			} else if (record instanceof IncomeRecord) {
				holder.icon.setVisibility(View.GONE);
				holder.headerNameText.setText(((IncomeRecord) record).getCategory());
				holder.headerDescText.setTextColor(this.context.getResources().getColor(R.color.color_doing));
			} else if (record instanceof TransferRecord) {
				holder.icon.setVisibility(View.GONE);
				holder.headerNameText.setText(((TransferRecord) record).getCategory());
				holder.headerDescText.setTextColor(this.context.getResources().getColor(R.color.color_paycommission_money));
			}
		} else {
			holder.layout.setVisibility(View.VISIBLE);
			holder.headerLayout.setVisibility(View.GONE);
			holder.nameText.setText(data.title);
			// The expense total goes in descText and the income total in valueText, both formatted
			// in yuan.
			holder.descText.setText(UnitUtil.getYuan(data.expenseTotal));
			holder.valueText.setText(UnitUtil.getYuan(data.incomeTotal));
		}
		
		return convertView;
	}

	public void setDatas(List<DetailData> datas) {
		this.datas = datas;
		this.notifyDataSetChanged();
	}

	/**
	 * Row model for the list: the one-argument constructor makes a record row, the three-argument
	 * one makes a title row.
	 */
	public static class DetailData {
		/* 影响列表项*/
		AccountRecord record = null;
		/* 影响列表头*/
		String title;
		/**
		 * Totals are formatted through UnitUtil.getYuan, the same call used for record amounts.
		 */
		long expenseTotal;
		long incomeTotal;
	
		public DetailData(AccountRecord record) {
			super();
			this.record = record;
		}

		public DetailData(String title, long expenseTotal,
				long incomeTotal) {
			super();
			this.title = title;
			this.expenseTotal = expenseTotal;
			this.incomeTotal = incomeTotal;
		}
	
		public AccountRecord getRecord(){
			return this.record;
		}

		public boolean isTitle() {
			return this.record == null;
		}
	}
}

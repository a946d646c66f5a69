/*
 * Lists products the user follows, in two display modes set by setFlag: appointment mode, which
 * counts days until the product's end date, and overdue mode, which shows the start-to-end date
 * range. Each row also shows a bank icon and bank name looked up by bankId, the period in days and
 * the rate with two decimals. A checkbox-like selected view can be shown for bulk removal, and one
 * row can be highlighted through setSelection. setSelection and removeCheckedProducts refresh the
 * list; setProductList, setFlag and setSelectedViewVisible take effect on the next rebind.
 */
package com.pingan.pinganhui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.ComparatorProduct;
import com.pingan.pinganhui.bean.ProductBean;
import com.pingan.pinganhui.common.BankAndPhoneConstants;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyFocusAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater;
    private List<ProductBean> productList;
    /**
     * Holder of the row bound most recently; getView reassigns it on every call.
     */
    private ViewHolder holder = null;
    /**
     * Applied to every row on each bind, overriding the visibility the ViewHolder constructor set.
     */
    private boolean selectedViewVisible = false;
    /**
     * Position of the highlighted row; -1 matches no position, so nothing is highlighted.
     */
    private int selection = -1;
    public static final int SUBSCRIBE=1;//预约
    public static final int OVERDUE=2;//逾期
    /**
     * Compared with 1 (SUBSCRIBE) in getView; any other value, OVERDUE included, gives the
     * date-range display.
     */
    int flag;

    public MyFocusAdapter(Context context, List<ProductBean> productList) {
        super();
        this.context = context;
        this.productList = productList;
        inflater = LayoutInflater.from(this.context);
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    @Override
    public int getCount() {
        return productList == null ? 0 : productList.size();
    }

    /**
     * 两个日期相减得到的天数
     */
    public int getDaysBetween(Date endDate) {
        // Delegates to ComparatorProduct so the list and any product sorting count days the same
        // way.
        return ComparatorProduct.getDaysBetween(endDate);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "SimpleDateFormat"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read before view reuse; productList must be non-null here, though getCount treats null
        // as empty.
        ProductBean pb = productList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_focus_item, null);
            holder = new ViewHolder(this, convertView, false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setSelectedViewVisivle(selectedViewVisible);
        // A row's isSelected maps to a drawable each time, so recycled rows never keep the
        // previous product's mark.
        if (pb.isSelected) {
            holder.getSelectedView().setBackgroundResource(R.drawable.focus_normal);
        } else {
            holder.getSelectedView().setBackgroundResource(R.drawable.focus_selected);
        }
        if (selection==position) {
            holder.getView().setBackgroundResource(R.drawable.listview_item_selected);
        }else{
            holder.getView().setBackgroundResource(R.drawable.listview_item);
        }
        if (flag==1) {//预约
            // This fixed end date is shown as an uncertain renewal date in red instead of a day
            // count.
            if (pb.end.equals("2099-12-31")) {
                holder.getProductStartTime().setText(R.string.renew_date_uncertain);
                holder.getProductStartTime().setTextColor(Color.RED);
            }else{
                int dayCount=0;
                try {
                    // The end date must be yyyy-MM-dd; if parsing fails the error is printed and
                    // dayCount stays 0, so the row shows a zero count.
                    dayCount=getDaysBetween(new SimpleDateFormat("yyyy-MM-dd").parse(pb.end));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The day count fills the time_interval resource, which is then rendered as HTML
                // so the resource can carry markup.
                String time = String.format(context.getResources().getString(R.string.time_interval), dayCount);
                holder.getProductStartTime().setTextColor(0xff878787);
                holder.getProductStartTime().setText(Html.fromHtml(time));
            }
            // The stop-time view is cleared in both modes; only the start-time view carries text.
            holder.getProductStopTime().setText("");
        }else {//逾期
            holder.getProductStartTime().setTextColor(0xff878787);
            // Overdue mode shows the range as start + "至" + end with the raw date strings.
            holder.getProductStartTime().setText(pb.start + "至" + pb.end);
            holder.getProductStopTime().setText("");
        }
        // Unknown bank ids fall back to the launcher icon.
        if (BankAndPhoneConstants.bankIcon.containsKey(pb.bankId)) {
            int iconId = BankAndPhoneConstants.bankIcon.get(pb.bankId);
            holder.getProductImg().setBackgroundResource(iconId);
        }else {
            holder.getProductImg().setBackgroundResource(R.drawable.ic_launcher);
        }
        
        List<String> bankInfo = null;
        if (BankAndPhoneConstants.bankMap.containsKey(pb.bankId)) {
            bankInfo = BankAndPhoneConstants.bankMap.get(pb.bankId);
        }
        // The first entry of the bank's list prefixes the name with two spaces, e.g. bank "X" and
        // product "P" give "X  P"; without an entry only the product name shows.
        if (bankInfo == null || bankInfo.size() == 0) {
            holder.getProductTitle().setText(pb.name);
        } else {
            holder.getProductTitle().setText(bankInfo.get(0) + "  " + pb.name);
        }
        
        holder.getProductDayCount().setText("期限 " + pb.period2 + "天");
        // Two fixed decimals, e.g. a rate of 4.5 shows as "4.50%".
        holder.getProductYields().setText(new DecimalFormat("#0.00")
                .format(pb.rate) + "%");
        return convertView;
    }

    public void setSelectedViewVisible(boolean visible) {
        selectedViewVisible = visible;
    }

    /**
     * 删除选中的产品
     */
    public void removeCheckedProducts(List<ProductBean> checkedProductList) {
        // Removal uses equals on each item; a null list is ignored without a refresh.
        if (checkedProductList != null) {
            for (ProductBean pb : checkedProductList) {
                productList.remove(pb);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 设置是预约或者已逾期的标志位
     */
    public void setFlag(int f){
        flag=f;
    }

    /**
     * 设置选中的项
     */
    public void setSelection(int selection) {
        this.selection = selection;
        // Refreshes at once so the old highlight is cleared and the new one drawn.
        notifyDataSetChanged();
    }

	/**
	 * MyFocusList每一行item对应的ViewHolder
	 */
	public static class ViewHolder {
	        /**
	         * Back reference to the owning adapter; the holder's methods do not use it.
	         */
	        final MyFocusAdapter adapter;
	        private TextView productTitle;
	        private ImageView productImg;
	        private TextView productStartTime;
	        private TextView productStopTime;
	        private TextView productDayCount;
	        private TextView productYields;
	        private ImageView rightArrows;
	        private ImageView selectedView;
	        private View view;

	        /**
	         * Looks up every row view once so rebinding skips findViewById; visible sets the
	         * initial state of the selected view.
	         */
	        public ViewHolder(MyFocusAdapter adapter, View view, boolean visible) {
	            this.adapter = adapter;
	            this.view = view;
	            this.productTitle = (TextView) this.view
	                    .findViewById(R.id.listview_focus_item_title);
	            this.productImg = (ImageView) this.view
	                    .findViewById(R.id.listview_focus_item_img);
	            this.productStartTime = (TextView) this.view
	                    .findViewById(R.id.listview_focus_item_start_time);
	            this.productStopTime = (TextView) this.view
	                    .findViewById(R.id.listview_focus_item_stop_time);
	            this.productDayCount = (TextView) this.view
	                    .findViewById(R.id.listview_focus_item_days);
	            this.productYields = (TextView) this.view
	                    .findViewById(R.id.listview_focus_item_percent);
	            this.rightArrows = (ImageView) this.view
	                    .findViewById(R.id.listview_focus_item_right_arrows);
	            this.selectedView = (ImageView) this.view
	                    .findViewById(R.id.listview_focus_item_selected_view);
	            if (visible) {
	                selectedView.setVisibility(View.VISIBLE);
	            } else {
	                selectedView.setVisibility(View.GONE);
	            }
	        }

	        /**
	         * Called on every bind so that reused rows follow the adapter's current
	         * selectedViewVisible value.
	         */
	        public void setSelectedViewVisivle(boolean visible) {
	            if (visible) {
	                selectedView.setVisibility(View.VISIBLE);
	            } else {
	                selectedView.setVisibility(View.GONE);
	            }
	        }

	        public View getView() {
	            return view;
	        }

	        public TextView getProductDayCount() {
	            return productDayCount;
	        }

	        public ImageView getProductImg() {
	            return productImg;
	        }

	        public TextView getProductStartTime() {
	            return productStartTime;
	        }

	        public TextView getProductStopTime() {
	            return productStopTime;
	        }

	        public TextView getProductTitle() {
	            return productTitle;
	        }

	        public TextView getProductYields() {
	            return productYields;
	        }

	        public ImageView getRight_arrows() {
	            return rightArrows;
	        }

	        public ImageView getSelectedView() {
	            return selectedView;
	        }
	    }
}

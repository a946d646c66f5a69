/*
 * Adapter for bank product rows. Callers set the list, highlighted position, sort type and
 * end-of-scroll flag through setters. Only setScrolling refreshes the list itself, and only when
 * the flag changes. getView picks the background from selectable and selectItem and looks up the
 * bank icon and name by bankId in BankAndPhoneConstants. It then writes either the sale and
 * closing dates (TYPE_BOOK) or the minimum amount. On the last row, once scrolled to the end, the
 * second text is replaced by the product count.
 */
package com.pingan.pinganhui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.bean.ProductBean;
import com.pingan.pinganhui.bean.ProductListBean.ProductSortEnum;
import com.pingan.pinganhui.common.BankAndPhoneConstants;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 理财产品列表：银行图标、银行名+产品名、起购金额或开售日期、期限、预期收益率。
 * 在售产品显示起购金额，预售产品（TYPE_BOOK）显示开售和截止日期。
 */
public class ProductListApdater extends BaseAdapter {

	private final LayoutInflater inflater;
	private List<ProductBean> productList;
	/**
	 * 是否高亮选中的行
	 */
	private final boolean selectable;
	/**
	 * -1 表示没有选中的行
	 */
	private int selectItem = -1;
	/**
	 * Defaults to online products, so rows show the minimum amount until setType is called.
	 */
	private ProductSortEnum type = ProductSortEnum.TYPE_ONLINE_PRODUCT;
	/**
	 * 最后一行已经可见（滚到了底部），最后一行显示产品总数
	 */
	private boolean scrolledToEnd = false;

	public ProductListApdater(Context context, List<ProductBean> productList, boolean selectable) {
		this.inflater = LayoutInflater.from(context);
		this.productList = productList;
		this.selectable = selectable;
	}

	public void setProductList(List<ProductBean> productList) {
		// Does not refresh; the caller must call notifyDataSetChanged, as with setSelectItem and
		// setType.
		this.productList = productList;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	public void setType(ProductSortEnum type) {
		this.type = type;
	}

	public void setScrolling(boolean scrolledToEnd) {
		// A repeated call with the same value does nothing, so no redraw is triggered.
		if (this.scrolledToEnd != scrolledToEnd) {
			this.scrolledToEnd = scrolledToEnd;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return productList == null ? 0 : productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_focus_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProductBean pb = productList.get(position);

		// The background is set both ways on each bind because rows are reused; with selectable
		// false no row is ever highlighted.
		if (selectable && selectItem == position) {
			convertView.setBackgroundResource(R.drawable.listview_item_selected);
		} else {
			convertView.setBackgroundResource(R.drawable.listview_item);
		}
		// 没有图标的银行用默认图
		if (BankAndPhoneConstants.bankIcon.containsKey(pb.bankId)) {
			holder.img.setBackgroundResource(BankAndPhoneConstants.bankIcon.get(pb.bankId));
		} else {
			holder.img.setBackgroundResource(R.drawable.bank_default);
		}
		List<String> bankInfo = BankAndPhoneConstants.bankMap.get(pb.bankId);
		if (bankInfo == null || bankInfo.size() == 0) {
			holder.title.setText(pb.name);
		} else {
			// The entry's first element is put before the product name with two spaces, e.g. entry
			// ["X"] and name "P" give "X  P".
			holder.title.setText(bankInfo.get(0) + "  " + pb.name);
		}
		if (type == ProductSortEnum.TYPE_BOOK) {// 预售
			holder.startTime.setText("开售 " + pb.start);
			holder.stopTime.setText("  截止 " + pb.end);
		} else {
			holder.startTime.setText("起购 " + pb.amount + "元");
			holder.stopTime.setText("");
		}
		// e.g. 20 products with scrolledToEnd true: row 19 shows "  （共20款产品）" in place of the
		// closing date or the empty text.
		if (scrolledToEnd && position == getCount() - 1) {
			holder.stopTime.setText("  （共" + getCount() + "款产品）");
		}
		holder.dayCount.setText("期限 " + pb.period2 + "天");
		// Two decimals with a leading zero kept, e.g. 4.5 gives "4.50%" and 0.5 gives "0.50%".
		holder.yields.setText(new DecimalFormat("#0.00").format(pb.rate) + "%");
		return convertView;
	}

	/**
	 * Holds the row's child views, looked up once when the row is inflated.
	 */
	private static final class ViewHolder {
		final ImageView img;
		final TextView title;
		final TextView startTime;
		final TextView stopTime;
		final TextView dayCount;
		final TextView yields;

		ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.listview_focus_item_img);
			title = (TextView) view.findViewById(R.id.listview_focus_item_title);
			startTime = (TextView) view.findViewById(R.id.listview_focus_item_start_time);
			stopTime = (TextView) view.findViewById(R.id.listview_focus_item_stop_time);
			dayCount = (TextView) view.findViewById(R.id.listview_focus_item_days);
			yields = (TextView) view.findViewById(R.id.listview_focus_item_percent);
		}
	}
}

/*
 * Adapter for a list that mixes group titles and checkable services. Each row is a
 * PingAnServiceAdapterItem, and a null service marks a title. getView keeps one
 * PingAnServiceViewHolder per inflated row. It either shows the title or binds the service with
 * its checked state from checkedServices. Each new row gets its own PingAnServiceClickListener
 * holding this adapter, which changes the package-visible set; callers read it through
 * getCheckedServices.
 */
package com.pingan.pinganhui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.PingAnService;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * 添加服务页面的列表：分组标题和可勾选的服务
 */
public class PingAnServiceListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<PingAnServiceAdapterItem> items;
	/**
	 * 已勾选的服务，由PingAnServiceClickListener增删
	 */
	final Set<PingAnService> checkedServices = EnumSet.noneOf(PingAnService.class);

	public PingAnServiceListAdapter(Context context, List<PingAnServiceAdapterItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * 已勾选的服务（副本）
	 */
	public EnumSet<PingAnService> getCheckedServices() {
		// checkedServices is an EnumSet, so copyOf works even when nothing is checked; changes to
		// the returned copy do not reach the adapter.
		return EnumSet.copyOf(checkedServices);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// 点击的是勾选框，行本身不响应
		return false;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PingAnServiceViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so layout params on the row's root element are not
			// applied.
			convertView = inflater.inflate(R.layout.listitem_pingan_service, null);
			// The click listener is made once per inflated row and lives in its holder across
			// reuse.
			holder = new PingAnServiceViewHolder(convertView, new PingAnServiceClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (PingAnServiceViewHolder) convertView.getTag();
		}
		PingAnServiceAdapterItem item = items.get(position);
		// A reused row may have shown the other kind before; each bind calls exactly one of
		// showTitle or bind.
		if (item.isSeperator()) {
			holder.showTitle(item.titleId);
		} else {
			holder.bind(item.service, checkedServices.contains(item.service));
		}
		return convertView;
	}

	/**
	 * 添加服务列表的一行：分组标题或一个服务
	 */
	public static class PingAnServiceAdapterItem {

		/**
		 * 分组标题的文字资源，服务行为0
		 */
		final int titleId;
		/**
		 * 服务行的服务，分组标题为null
		 */
		final PingAnService service;

		/**
		 * Private, so rows come only from the two factories: titles have a null service and
		 * services have titleId 0.
		 */
		private PingAnServiceAdapterItem(int titleId, PingAnService service) {
			this.titleId = titleId;
			this.service = service;
		}

		/**
		 * 分组标题
		 */
		public static PingAnServiceAdapterItem seperator(int titleId) {
			return new PingAnServiceAdapterItem(titleId, null);
		}

		/**
		 * 服务
		 */
		public static PingAnServiceAdapterItem pinganService(PingAnService service) {
			return new PingAnServiceAdapterItem(0, service);
		}

		final boolean isSeperator() {
			// A row is a title only when its service is null, so pinganService(null) would also
			// act as a title.
			return service == null;
		}
	}
}

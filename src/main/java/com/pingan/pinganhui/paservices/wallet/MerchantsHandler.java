/*
 * Applies the outcome of each merchant page request to OtherPreferentialMerchantsActivity on the
 * main thread. Unless the activity has set mIsExit, it first dismisses the loading dialog. It then
 * works out totalPages, creates the adapter for the first page that brings merchants, and switches
 * between the list and the nodata view. Each of the three handled codes sets canLoadMore back to
 * true, which reopens the gate that the scroll listeners close before requesting the next page.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pingan.pinganhui.R;

/**
 * Handles the result of a merchant page request: 1 carries a page, 1111 a page without merchants
 * (the no-data view when none are loaded yet), and 1112 a failed request with the network error
 * dialog.
 */
final class MerchantsHandler extends Handler{

    final OtherPreferentialMerchantsActivity activity;
    MerchantsHandler(OtherPreferentialMerchantsActivity otherpreferentialmerchantsactivity) {
        super();
        this.activity = otherpreferentialmerchantsactivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages arriving after mIsExit is set are dropped without touching any view.
        if (!activity.mIsExit) {
            activity.dialogTools.dismissLoadingdialog();
            activity.b();
            if (msg.what == 1) {
                activity.canLoadMore = true;
                if (activity.merchantsBean != null) {
                    if ("0000".equals(activity.merchantsBean.statusCode)) {
                        if (!"".equals(activity.merchantsBean.totalCount)) {
                            // totalPages is rounded up. For example, a totalCount of "45" with a
                            // pageSize of 20 gives ceil(2.25) = 3. An empty totalCount keeps the
                            // previous value.
                            activity.totalPages = (int) Math.ceil(Double
                                    .parseDouble(activity.merchantsBean.totalCount)
                                    / activity.pageSize);
                        }
                        if (activity.merchants != null && activity.merchants.size() > 0) {
                            // The adapter is created on the first page that brings merchants.
                            // Later pages only notify it, because MerchantsAddRunnable has already
                            // appended their merchants to the shared list.
                            if (activity.adapter == null) {

                                // 如果listview的适配器为空，则设置适配器
                                activity.adapter = new MerchantListAdapter(activity);
                                activity.listView.setAdapter(activity.adapter);
                                // 设置listView可见
                                activity.listView.setVisibility(View.VISIBLE);
                            }


                            // 如果listview适配器不为空，刷新listView
                            activity.adapter.notifyDataSetChanged();
                            // 设置listView可见
                            activity.listView.setVisibility(View.VISIBLE);
                            // 设置无数据提示隐藏
                            activity.findViewById(R.id.nodata).setVisibility(View.GONE);

                        } else {
                            activity.listView.setVisibility(View.GONE);
                            activity.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A status other than "0000" switches to the no-data view without an error
                        // dialog when no merchants have been loaded yet.
                        if (activity.merchants == null || activity.merchants.size() == 0) {
                            activity.listView.setVisibility(View.GONE);
                            activity.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A null merchantsBean is reported with the net_error dialog, and the list and
                    // nodata views are left as they are.
                    activity.dialogTools.showOneButtonAlertDialog(
                            activity.getString(R.string.net_error), activity, false);
                }
            } else if (msg.what == 1111) {
                // 这一页没有商户：已加载的商户照常显示，可接着加载下一页
                if (activity.merchants == null || activity.merchants.size() == 0) {
                    activity.listView.setVisibility(View.GONE);
                    activity.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
                }
                activity.canLoadMore = true;
            } else if (msg.what == 1112) {
                // 下一页请求失败：退回页号，可再次加载这一页
                if (activity.pageNo > 1) {
                    activity.pageNo--;
                }
                activity.canLoadMore = true;
                activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.net_error), activity, false);
            }
        }
    }
}

/*
 * Binds each entry of the activity's shared apps list to a recycled row that shows a name, an HTML
 * intro, an icon and a download button. getView inflates a row once and caches its four child
 * views in an AppRemmendViewHolder stored as the row's tag, so later reuse only rebinds data. Each
 * bind attaches a new download listener carrying that row's bean, so a recycled row never acts for
 * the app it showed before.
 */
package com.pingan.pinganhui;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.bean.AppRemmendBean;

final class AppRemmendAdapter extends BaseAdapter {
    final AppRemmendActivity activity;
    AppRemmendViewHolder holder;

    AppRemmendAdapter(AppRemmendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The count reads activity.apps directly, so the activity has to call notifyDataSetChanged
        // after it changes that list.
        return this.activity.apps.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.app_recommend_item_layout, parent, false);
            this.holder = new AppRemmendViewHolder(this);
            this.holder.nameView = (TextView) convertView.findViewById(R.id.app_title_textview);
            this.holder.introView = (TextView) convertView.findViewById(R.id.intro);
            this.holder.iconView = (ImageView) convertView.findViewById(R.id.icon_imageview);
            this.holder.downloadButton = (ImageView) convertView.findViewById(R.id.download_button);
            convertView.setTag(this.holder);
        } else {
            this.holder = (AppRemmendViewHolder) convertView.getTag();
        }
        // Alternate row backgrounds
        if ((position + 1) % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.item_herf_bg_white);
        } else {
            convertView.setBackgroundResource(R.drawable.item_hor_bg_huibai);
        }
        AppRemmendBean.AppRemmendDetailBean bean = (AppRemmendBean.AppRemmendDetailBean) this.activity.apps.get(position);
        this.holder.nameView.setText(bean.appname);
        // The intro is parsed as HTML, so tags in appintro become styled text instead of showing
        // literally.
        this.holder.introView.setText(Html.fromHtml(bean.appintro));
        this.activity.inflateImage(bean.appicon, this.holder.iconView, R.drawable.app_recom_icon_bg);
        this.holder.downloadButton.setOnClickListener(new AppRemmendDownloadClickListener(this, bean));
        return convertView;
    }
}

/*
 * Caches the name and check views of one item_selected row for MemberSetAdapter. It reuses that
 * shared layout's currency_txt and radioButton ids, so member names appear in the view with the
 * currency id.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;

final class MemberSetViewHolder {
    final MemberSetAdapter adapter;
    private ImageView checkView;
    private TextView nameView;

    public MemberSetViewHolder(MemberSetAdapter membersetadapter, View view) {
        adapter = membersetadapter;
        nameView = (TextView) view.findViewById(R.id.currency_txt);
        checkView = (ImageView) view.findViewById(R.id.radioButton);
    }

    public final TextView getNameView() {
        return nameView;
    }

    public final ImageView getCheckView() {
        return checkView;
    }
}

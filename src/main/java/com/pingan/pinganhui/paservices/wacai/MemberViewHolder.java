/*
 * Caches the name view and the edit and delete buttons of one member row. MemberAdapter assigns
 * all three fields after construction.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.widget.ImageButton;
import android.widget.TextView;

final class MemberViewHolder {
    final MemberAdapter adapter;
    public ImageButton deleteButton;
    public ImageButton editButton;
    public TextView nameView;

    MemberViewHolder(MemberAdapter memberadapter) {
        adapter = memberadapter;
    }
}

/*
 * Makes the tapped member's name the selection in MemberSetActivity's memberAdapter, which redraws
 * the check marks. Nothing is saved here, and taps are ignored while the adapter is null.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;
import android.widget.AdapterView;

final class MemberSetItemClickListener implements AdapterView.OnItemClickListener {
    final MemberSetActivity activity;

    MemberSetItemClickListener(MemberSetActivity membersetactivity) {
        activity = membersetactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (activity.memberAdapter != null)
            activity.memberAdapter.setSelectedName(
                    activity.memberAdapter.getMember(i).getName());
    }
}

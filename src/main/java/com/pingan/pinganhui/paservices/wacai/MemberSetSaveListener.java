/*
 * Saves the chosen member as the default when it differs from the stored one, then marks the
 * configuration modified and requests a sync. An unchanged choice skips all three steps. The
 * screen closes either way.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.paservices.wacai.sync.SyncService;

final class MemberSetSaveListener implements View.OnClickListener {
    final MemberSetActivity activity;

    MemberSetSaveListener(MemberSetActivity membersetactivity) {
        activity = membersetactivity;
    }

    @Override
    public final void onClick(View v) {
        if (!WacaiConfig.MEMBER_DEFAULT.getValueAsString().equals(
                activity.memberAdapter.getSelectedName())) {
            WacaiConfig.MEMBER_DEFAULT.saveValue(activity.memberAdapter
                    .getSelectedName());
            WacaiConfig.setModify(true);
            SyncService.trySync(activity);
        }
        activity.finish();
    }
}

/*
 * Confirm action for deleting one member. It removes the member and saves through MemberDao,
 * repairs the default-member setting, requests a sync, and reloads the manager's list.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.View;

import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.data.Member;
import com.pingan.pinganhui.paservices.wacai.sync.SyncService;

import java.util.List;

final class MemberDeleteListener implements View.OnClickListener {
    private final Member member;
    final MemberManagerClickListener listener;

    MemberDeleteListener(MemberManagerClickListener membermanagerclicklistener, Member member) {
        listener = membermanagerclicklistener;
        this.member = member;
    }

    @Override
    public final void onClick(View v) {
        MemberDao.INSTANCE.deleteMember(member.getId());
        MemberDao.INSTANCE.saveData();
        String s = WacaiConfig.MEMBER_DEFAULT.getValueAsString();
        List list = MemberDao.INSTANCE.getMembers();
        // If the deleted member's name was the default, the first remaining member becomes the
        // default, or an empty name if none remain. For example, deleting default A from [A, B]
        // leaves [B] and makes B the default.
        if (member.getName().equals(s)) {
            if (list != null && list.size() > 0)
                WacaiConfig.MEMBER_DEFAULT
                        .saveValue(((Member) list.get(0)).getName());
            else
                WacaiConfig.MEMBER_DEFAULT.saveValue("");
        }
        SyncService.trySync(listener.activity.getApplicationContext());
        // The member list is fetched again after the default is updated, then the list view is
        // redrawn.
        listener.activity.members = MemberDao.INSTANCE.getMembers();
        listener.activity.refreshMemberList();
    }
}

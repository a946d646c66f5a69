/*
 * Handles the edit and delete buttons of MemberAdapter rows, reading the Member from the clicked
 * view's tag. Delete asks for confirmation in a two-button dialog whose confirm action is a
 * MemberDeleteListener. Edit opens CategoryMemberSetActivity for a result with request code 100.
 * It passes the member, typeKey 3, a title and isEditable true.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Intent;
import android.view.View;

import com.pingan.pinganhui.R;

import com.pingan.pinganhui.paservices.wacai.data.Member;

final class MemberManagerClickListener implements View.OnClickListener {
    final MemberManagerActivity activity;

    MemberManagerClickListener(MemberManagerActivity membermanageractivity) {
        activity = membermanageractivity;
    }

    @Override
    public final void onClick(View view) {
        Member member = (Member) view.getTag();
        if (view.getId() == R.id.member_delete)
            activity.dialogTools.showTwoButtonAlertDialog("确定要删除该成员?",
                    activity, "确定", "取消", new MemberDeleteListener(this, member),
                    null);
        else if (view.getId() == R.id.member_edit)
            activity.startActivityForResult(
                    new Intent(activity, com.pingan.pinganhui.paservices.wacai.CategoryMemberSetActivity.class).putExtra("member", member)
                            .putExtra("typeKey", 3).putExtra("name", "编辑名称")
                            .putExtra("isEditable", true), 100);
    }
}

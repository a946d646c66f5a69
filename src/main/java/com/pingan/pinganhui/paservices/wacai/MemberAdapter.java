/*
 * Lists MemberManagerActivity's members; each row shows the name plus edit and delete buttons.
 * Both buttons carry their Member as the tag and share the activity's clickListener, which tells
 * them apart by view id. The edit button is hidden for a member whose isDefault returns true. Row
 * views are reused through a MemberViewHolder kept in the view tag.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pingan.pinganhui.R;

import com.pingan.pinganhui.paservices.wacai.data.Member;

final class MemberAdapter extends BaseAdapter {
    final MemberManagerActivity activity;

    MemberAdapter(MemberManagerActivity membermanageractivity) {
        activity = membermanageractivity;
    }

    @Override
    public final int getCount() {
        // A null list shows as empty. getItem and getView index the list directly and rely on
        // being asked only for positions below this count.
        return activity.members != null ? activity.members.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return activity.members.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        Member member = (Member) activity.members.get(i);
        MemberViewHolder memberviewholder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.item_member, null);
            memberviewholder = new MemberViewHolder(this);
            memberviewholder.nameView = (TextView) view.findViewById(
                    R.id.member_name);
            memberviewholder.editButton = (ImageButton) view.findViewById(
                    R.id.member_edit);
            memberviewholder.deleteButton = (ImageButton) view.findViewById(
                    R.id.member_delete);
            view.setTag(memberviewholder);
        } else {
            memberviewholder = (MemberViewHolder) view.getTag();
        }
        // Visibility is set in both branches, because a reused row may have hidden the button for
        // an earlier default member.
        if (member.isDefault())
            memberviewholder.editButton.setVisibility(View.GONE);
        else
            memberviewholder.editButton.setVisibility(View.VISIBLE);
        // Tags and listeners are reset on every bind, so a recycled row's buttons act on the
        // member it now shows, not on the one it showed before.
        memberviewholder.editButton.setTag(member);
        memberviewholder.deleteButton.setTag(member);
        memberviewholder.editButton.setOnClickListener(activity.clickListener);
        memberviewholder.deleteButton.setOnClickListener(activity.clickListener);
        memberviewholder.nameView.setText(member.getName());
        return view;
    }
}

/*
 * Single-choice list over MemberSetActivity's members; the row whose member name equals
 * selectedName gets a checked box. Selection is by name, not by identity, so members sharing a
 * name would all appear checked. MemberSetItemClickListener changes the selection and
 * MemberSetSaveListener reads it.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pingan.pinganhui.R;

import com.pingan.pinganhui.paservices.wacai.data.Member;

final class MemberSetAdapter extends BaseAdapter {
    final MemberSetActivity activity;
    /**
     * Must be set through setSelectedName before the first getView, because getView calls equals
     * on it and a null value throws.
     */
    private String selectedName;

    MemberSetAdapter(MemberSetActivity membersetactivity) {
        activity = membersetactivity;
    }

    public final Member getMember(int i) {
        return (Member) activity.members.get(i);
    }

    public final String getSelectedName() {
        return selectedName;
    }

    public final void setSelectedName(String s) {
        selectedName = s;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Unlike MemberAdapter, this count does not guard against null, so activity.members must
        // be set before the list asks for it.
        return activity.members.size();
    }

    @Override
    public final Object getItem(int i) {
        return getMember(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        Member member = getMember(i);
        MemberSetViewHolder membersetviewholder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.item_selected, null);
            membersetviewholder = new MemberSetViewHolder(this, view);
            view.setTag(membersetviewholder);
        } else {
            membersetviewholder = (MemberSetViewHolder) view.getTag();
        }
        membersetviewholder.getNameView().setText(member.getName());
        if (selectedName.equals(member.getName()))
            membersetviewholder.getCheckView().setBackgroundResource(
                    R.drawable.itemcheckbox);
        else
            membersetviewholder.getCheckView().setBackgroundResource(
                    R.drawable.itemuncheckbox);
        return view;
    }
}

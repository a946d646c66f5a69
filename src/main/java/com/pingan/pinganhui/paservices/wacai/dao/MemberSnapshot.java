package com.pingan.pinganhui.paservices.wacai.dao;

import com.google.gson.annotations.SerializedName;
import com.pingan.pinganhui.paservices.wacai.data.Member;

import java.util.Map;

// JSON keys are kept as stored by earlier versions
class MemberSnapshot {
    @SerializedName("b")
    final MemberDao owner;
    /**
     * Key "a" holds the name-keyed member map that MemberDao reads back. Renaming it makes saved
     * members unreadable.
     */
    @SerializedName("a")
    Map<String, Member> members;

    MemberSnapshot(MemberDao owner, Map members) {
        this.owner = owner;
        this.members = members;
    }
}

/*
 * Keeps members in memory, keyed by name, and persists them as one Gson-serialized snapshot in a
 * private SharedPreferences file. The constructor loads that snapshot once. Later changes stay in
 * memory until saveData writes the whole map back. Adds, renames and deletes are reported to
 * SyncManager when they happen, unless needSync is false.
 */
package com.pingan.pinganhui.paservices.wacai.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.MyApplication;
import com.pingan.pinganhui.paservices.wacai.data.Clearable;
import com.pingan.pinganhui.paservices.wacai.data.Member;
import com.pingan.pinganhui.paservices.wacai.sync.SyncManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum MemberDao implements Clearable {

    INSTANCE;

    /**
     * Keyed by member name, not id, so names are unique; lookups by id scan the values.
     */
    private Map<String, Member> members;
    private Gson gson;

    MemberDao() {
        members = new ConcurrentHashMap<>();
        gson = new Gson();
        // With no stored JSON, Gson returns null for the snapshot and the map starts empty.
        String json = getPreferences().getString("MEMBER_DATA_NAME", null);
        MemberSnapshot snapshot = gson.fromJson(json, MemberSnapshot.class);
        if (snapshot != null) {
            members.putAll(snapshot.members);
        }
    }

    public void deleteMember(String memberId) {
        deleteMember(memberId, true);
    }

    public void deleteMember(String memberId, boolean needSync) {
        checkNotEmpty(memberId);

        Member target = null;
        // Linear scan by id; if several members shared an id the last one found wins, and removal
        // then uses its name key.
        for (Member m : members.values()) {
            if (memberId.equals(m.getId())) {
                target = m;
            }
        }
        if (target != null) {
            members.remove(target.getName());
            if (needSync) {
                SyncManager.MEMBER.delete(target.getId());
            }
        }
    }

    public List<String> getMemberNames() {
        List<String> nameList = new ArrayList<>();
        for (Member member: members.values()) {
            nameList.add(member.getName());
        }
        return nameList;
    }

    public List<Member> getMembers() {
        return new ArrayList<>(members.values());
    }

    public boolean isMemberNameExist(String name) {
        checkNotEmpty(name);
        return members.containsKey(name);
    }

    public void rename(String oldName, String newName) {
        Member member = members.get(oldName);
        if (member != null) {
            // Renaming to the same name is allowed; only a name held by another member is
            // rejected. An unknown oldName does nothing, and a successful rename is always
            // reported to SyncManager.
            if (!oldName.equals(newName) && members.containsKey(newName)) {
                throw new IllegalArgumentException(newName + " has been exist.");
            }
            members.remove(oldName);
            member.setName(newName);
            members.put(newName, member);
            SyncManager.MEMBER.update(member.getId());
        }
    }

    public void saveData() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        MemberSnapshot snapshot = new MemberSnapshot(this, members);
        String json = gson.toJson(snapshot);
        editor.putString("MEMBER_DATA_NAME", json);
        // commit writes synchronously, so the snapshot is stored when this method returns.
        editor.commit();
    }

    public void saveMember(Member member) {
        saveMember(member, true);
    }

    public void saveMember(Member member, boolean needSync) {
        String name = member.getName();
        // isMemberNameExist also rejects a null or empty name with IllegalArgumentException before
        // the duplicate check.
        if (isMemberNameExist(name)) {
            throw new IllegalArgumentException(name + " has been exist.");
        }
        // Sync is notified before the member is added, so a duplicate name throws before either
        // step.
        if (needSync) {
            SyncManager.MEMBER.add(member.getId());
        }
        members.put(name, member);
    }

    public void setDefaultValues(Context context) {
        try {
            // Each entry of the default-member JSON array becomes a default member saved without
            // sync, then the map is persisted once. A name already present throws
            // IllegalArgumentException, which is not caught here, so later entries and saveData
            // are skipped.
            JSONArray jsonArray = new JSONArray(context.getString(R.string.wacai_default_member));
            JSONObject object = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                object = jsonArray.getJSONObject(i);
                String id = object.optString("memberId");
                String name = object.optString("memberName");
                Member member = new Member(id, name);
                member.setDefault(true);
                saveMember(member, false);
            }
            saveData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {
        members.clear();
        // Clears every key in this preference file, not only the snapshot.
        getPreferences().edit().clear().commit();
    }

    private static SharedPreferences getPreferences() {
        Context context = MyApplication.instance;
        // The file is named after this class's fully qualified name.
        return context.getSharedPreferences(MemberDao.class.getName(), Context.MODE_PRIVATE);
    }

    private static void checkNotEmpty(String str) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("string should not be null or empty.");
        }
    }

}

/*
 * Keeps, for each kind of synced data, the ids waiting to be added, updated or deleted, the ids
 * with new images, and a sync version number. Each kind persists these to its own
 * SharedPreferences file. Each enum constant loads its sets when the enum initialises. Every
 * mutator changes the in-memory set and then rewrites the whole set to preferences as one
 * comma-joined string, so memory and storage agree after each call. Readers get copies, so a sync
 * can work from a snapshot while new ids arrive, and the matching *Finished and imageUploaded
 * calls remove only the ids that were sent.
 */
package com.pingan.pinganhui.paservices.wacai.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.pinganhui.common.MyApplication;
import com.pingan.pinganhui.paservices.wacai.data.Clearable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public enum SyncManager implements Clearable
{
    ACCOUNT_RECORD, FIXED_RECORD, EXPENSE_CATEGORY, INCOME_CATEGORY, MEMBER;
    
    /**
     * Each set is guarded by the instance monitor: outside the constructor, every access happens
     * in a synchronized method.
     */
    private volatile Set<String> newImageIds;
    private volatile Set<String> addIds;
    private volatile Set<String> updateIds;
    private volatile Set<String> deleteIds;
    /**
     * Volatile so that getVersion can read it without the lock that saveVersion and clear hold
     * while writing.
     */
    private volatile int version;
    
    /**
     * Runs once per constant when the enum class initialises, so MyApplication.instance must
     * already be set by then.
     */
    SyncManager()
    {
        addIds = new HashSet<String>();
        deleteIds = new HashSet<String>();
        updateIds = new HashSet<String>();
        newImageIds = new HashSet<String>();
        
        final SharedPreferences preferences = this.getPreferences();
        this.version = preferences.getInt("VERSION", 0);
        loadIds(this.addIds, preferences.getString("ADD_IDS", null));
        loadIds(this.deleteIds, preferences.getString("DELETE_IDS", null));
        loadIds(this.updateIds, preferences.getString("UPDATE_IDS", null));
        loadIds(this.newImageIds, preferences.getString("NEW_IMAGE_RECORDS", null));
    }
    
    private SharedPreferences getPreferences()
    {
        // The file name is the class name followed by the constant name, so the five constants
        // never share keys.
        return MyApplication.instance.getSharedPreferences(SyncManager.class.getName() + this.name(), Context.MODE_PRIVATE);
    }
    
    private static void loadIds(Collection<String> targetCollection, String ids)
    {
        if (ids != null)
        {
            for (String id : ids.split(","))
            {
                // Empty pieces are skipped; for example "a,,b" loads {a, b}.
                if ((id != null) && (!id.equals("")))
                    targetCollection.add(id);
            }
        }
    }
    
    private void saveIds(Collection<String> sourceCollection, String key)
    {
        final StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (String id : sourceCollection)
        {
            if (!isFirst)
            {
                builder.append(",");
            }
            builder.append(id);
            isFirst = false;
        }
        
        final SharedPreferences preferences = this.getPreferences();
        final SharedPreferences.Editor editor = preferences.edit();
        // An empty set is stored as null rather than an empty string, and loadIds reads that back
        // as no ids. commit writes synchronously before returning.
        editor.putString(key, builder.length() == 0 ? null : builder.toString());
        editor.commit();
    }
    
    /**
     * Calls clear on each constant in declaration order.
     */
    public static void clearAll()
    {
        for (SyncManager adapter : SyncManager.values())
        {
            adapter.clear();
        }
    }
    
    public final synchronized void add(String id)
    {
        this.addIds.add(id);
        this.saveIds(this.addIds, "ADD_IDS");
    }
    
    /**
     * Removes only the given ids, so ids added after the snapshot was taken stay pending.
     */
    public final synchronized void addFinished(Collection<String> ids)
    {
        this.addIds.removeAll(ids);
        this.saveIds(this.addIds, "ADD_IDS");
    }
    
    @Override
    public final synchronized void clear()
    {
        final SharedPreferences preferences = this.getPreferences();
        final SharedPreferences.Editor editor = preferences.edit();
        // Wipes the whole preferences file, version included, before the in-memory state, so a
        // later restart loads nothing either.
        editor.clear().commit();
        this.version = 0;
        this.addIds.clear();
        this.deleteIds.clear();
        this.updateIds.clear();
        this.newImageIds.clear();
    }
    
    public final synchronized void delete(String id)
    {
        this.deleteIds.add(id);
        this.saveIds(this.deleteIds, "DELETE_IDS");
    }
    
    public final synchronized void deleteFinished(Collection<String> ids)
    {
        this.deleteIds.removeAll(ids);
        this.saveIds(this.deleteIds, "DELETE_IDS");
    }
    
    /**
     * Returns a copy, so callers can iterate it or pass it on while other threads keep changing
     * the live set.
     */
    public final synchronized Set<String> getAddIds()
    {
        return new HashSet<String>(this.addIds);
    }
    
    public final synchronized Set<String> getDeleteIds()
    {
        return new HashSet<String>(this.deleteIds);
    }
    
    public final synchronized Set<String> getNewImageIds()
    {
        return new HashSet<String>(this.newImageIds);
    }
    
    public final synchronized Set<String> getUpdateIds()
    {
        return new HashSet<String>(this.updateIds);
    }
    
    /**
     * Not synchronized; the volatile field gives the latest written value.
     */
    public final int getVersion()
    {
        return this.version;
    }
    
    public final synchronized void imageUploaded(String id)
    {
        newImageIds.remove(id);
        this.saveIds(newImageIds, "NEW_IMAGE_RECORDS");
    }
    
    public final synchronized void newImage(String recordId)
    {
        newImageIds.add(recordId);
        this.saveIds(newImageIds, "NEW_IMAGE_RECORDS");
    }
    
    public final synchronized void saveVersion(int version)
    {
        this.version = version;
        final SharedPreferences preferences = this.getPreferences();
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("VERSION", version);
        editor.commit();
    }
    
    public final synchronized void update(String id)
    {
        this.updateIds.add(id);
        this.saveIds(this.updateIds, "UPDATE_IDS");
    }
    
    public final synchronized void updateFinished(Collection<String> ids)
    {
        this.updateIds.removeAll(ids);
        this.saveIds(this.updateIds, "UPDATE_IDS");
    }
}

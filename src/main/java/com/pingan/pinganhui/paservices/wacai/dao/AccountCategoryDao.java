/*
 * Keeps expense and income account categories in memory in two id-keyed, insertion-ordered maps
 * and persists them as one Gson JSON snapshot in a private SharedPreferences file. The single enum
 * instance loads that snapshot the first time it is used. Save and delete calls change only memory
 * and report the id to SyncManager when their sync flag is true, so saveData must be called to
 * write the changes to disk. setDefaultValues seeds built-in categories from JSON string resources
 * without reporting them, then saves. Expense categories form a two-level tree, which
 * getExpenseCategories rebuilds from each sub category's parent id.
 */
package com.pingan.pinganhui.paservices.wacai.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.common.MyApplication;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;
import com.pingan.pinganhui.paservices.wacai.data.Clearable;
import com.pingan.pinganhui.paservices.wacai.sync.SyncManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum AccountCategoryDao implements Clearable {
    INSTANCE;

    /**
     * Expense parents and sub categories share this map, keyed by id and linked only through each
     * sub's parent id. Insertion order becomes the order of the returned lists.
     */
    private Map<String, AccountCategory> expenseCategories = new LinkedHashMap<String, AccountCategory>();
    /**
     * Income categories are flat, with no parent links, and are keyed by id.
     */
    private Map<String, AccountCategory> incomeCategories = new LinkedHashMap<String, AccountCategory>();
    private Gson gson = new Gson();

    /**
     * Runs once when the enum is first touched, and needs MyApplication.instance already set
     * because getPreferences reads it. With no stored snapshot, both maps start empty.
     */
    private AccountCategoryDao() {
        SharedPreferences preferences = getPreferences();
        String json = preferences.getString("ACCOUNT_CATEGORY_DATA_NAME", null);
        if (json != null) {
            AccountCategorySnapshot snapshot = gson.fromJson(json, AccountCategorySnapshot.class);
            // The snapshot's categoryMap fills the expense map and categoryNameMap fills the
            // income map. Any change to the snapshot layout must keep this pairing with what
            // saveData writes.
            expenseCategories.putAll(snapshot.categoryMap);
            incomeCategories.putAll(snapshot.categoryNameMap);
        }
    }

    /**
     * The file is named after this class's fully qualified name, so clear() wipes only this
     * store's data.
     */
    private static SharedPreferences getPreferences() {
        return MyApplication.instance.getSharedPreferences(AccountCategoryDao.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Each top-level JSON element gives a parent (parentId, parentName) and a "subs" array of
     * children. Each child is saved before its parent, all are marked default, and none are
     * reported to SyncManager. A JSON error stops the loop and is only printed, so categories
     * saved before it stay in the map.
     */
    private void loadExpenseDefaults(final Context context) {
        try {
            JSONArray mainElements = new JSONArray(context.getString(R.string.wc_expense_category_json));
            for (int i = 0, mainLength = mainElements.length(); i < mainLength; i++) {
                JSONObject mainElement = mainElements.getJSONObject(i);

                String parentName = mainElement.optString("parentName");
                String parentId = mainElement.optString("parentId");

                AccountCategory parentCategory = new AccountCategory(parentId, parentName);

                JSONArray subElements = mainElement.optJSONArray("subs");

                for (int j = 0, subLength = subElements.length(); j < subLength; j++) {
                    JSONObject subElement = subElements.getJSONObject(j);

                    String subName = subElement.optString("subName");
                    String subId = subElement.optString("subId");

                    AccountCategory subCategory = new AccountCategory(subId, subName, parentId);
                    subCategory.setDefaultCategory(true);
                    saveExpense(subCategory, false);
                }

                parentCategory.setDefaultCategory(true);
                saveExpense(parentCategory, false);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null categories are ignored. Saving an existing id replaces the object but keeps its
     * original place in the LinkedHashMap.
     */
    private static void putCategory(final Map<String, AccountCategory> categories, final AccountCategory category) {
        if (category != null) {
            categories.put(category.getId(), category);
        }
    }

    /**
     * A linear scan with exact, case-sensitive equals. For expenses, parents and sub categories
     * are checked alike.
     */
    public static boolean isNameExist(final Collection<AccountCategory> categories, final String name) {
        for (AccountCategory category : categories) {
            if (category.getName().equals(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Empties both maps and the preferences file; commit writes synchronously before returning.
     */
    @Override
    public final synchronized void clear() {
        expenseCategories.clear();
        incomeCategories.clear();
        getPreferences().edit().clear().commit();
    }

    public final synchronized void deleteExpense(final String categoryId) {
        deleteExpense(categoryId, true);
    }

    /**
     * With sync on, the deletion is reported before the removal, even for an id that is not
     * stored.
     */
    public final synchronized void deleteExpense(final String categoryId, final boolean sync) {
        if (sync) {
            SyncManager.EXPENSE_CATEGORY.delete(categoryId);
        }

        AccountCategory category = expenseCategories.remove(categoryId);

        // A deleted sub is also removed from its parent's cached child list. A deleted parent
        // leaves its subs in the map, and getExpenseCategories drops them on its next call.
        if (category != null && category.getParentId() != null) {
            AccountCategory parentCategory = expenseCategories.get(category.getParentId());
            if (parentCategory != null) {
                parentCategory.removeSubCategory(categoryId);
            }
        }
    }

    public final synchronized void deleteIncome(final String categoryId) {
        deleteIncome(categoryId, true);
    }

    /**
     * Income categories have no hierarchy, so only the map entry is removed.
     */
    public final synchronized void deleteIncome(final String categoryId, final boolean sync) {
        if (sync) {
            SyncManager.INCOME_CATEGORY.delete(categoryId);
        }

        incomeCategories.remove(categoryId);
    }

    /**
     * Rebuilds the tree on every call by walking the map in insertion order and appending each sub
     * to its parent's child list. The result holds parents only, in the order each was first met,
     * either directly or through one of its subs. Example: a map order of sub A1 (parent A),
     * parent A, parent B gives [A holding A1, B].
     */
    public final synchronized List<AccountCategory> getExpenseCategories() {
        Map<String, AccountCategory> tempMap = new LinkedHashMap<String, AccountCategory>();
        for (Iterator<AccountCategory> iterator = expenseCategories.values().iterator(); iterator.hasNext();) {
            AccountCategory category = iterator.next();
            String parentId = category.getParentId();

            if (parentId != null) {
                // The first time this call meets a parent, its stale child list from an earlier
                // call is cleared before anything is appended.
                if (!tempMap.containsKey(parentId)) {
                    AccountCategory parentCategory = expenseCategories.get(parentId);
                    if (parentCategory != null) {
                        parentCategory.clearSubCategory();
                        tempMap.put(parentId, parentCategory);
                    }
                }

                // Null here means the parent id names no stored category. The iterator removal
                // below deletes the sub from the backing map itself, so it is gone for good once
                // saveData runs.
                AccountCategory parentCategory = tempMap.get(parentId);

                if (parentCategory == null) {
                    // Drop sub categories whose parent no longer exists
                    iterator.remove();
                    tempMap.remove(parentId);
                } else {
                    parentCategory.addSubCategory(category);
                }
            } else {
                // A parent already added through one of its subs keeps the children gathered so
                // far; clearing it again here would lose them.
                if (!tempMap.containsKey(category.getId())) {
                    category.clearSubCategory();
                    tempMap.put(category.getId(), category);
                }
            }
        }
        // The list is new on each call, but its elements are the live category objects held in the
        // map.
        return new ArrayList<AccountCategory>(tempMap.values());
    }

    public final synchronized AccountCategory getExpenseCategory(final String categoryId) {
        return expenseCategories.get(categoryId);
    }

    public final synchronized List<AccountCategory> getIncomeCategories() {
        return new ArrayList<AccountCategory>(incomeCategories.values());
    }

    public final synchronized AccountCategory getIncomeCategory(final String categoryId) {
        return incomeCategories.get(categoryId);
    }

    public final synchronized boolean isExpenseNameExist(final String name) {
        return isNameExist(expenseCategories.values(), name);
    }

    public final synchronized boolean isIncomeNameExist(final String name) {
        return isNameExist(incomeCategories.values(), name);
    }

    /**
     * Writes both maps as a single JSON string, and commit blocks until it is stored. Only this
     * method and setDefaultValues write to disk.
     */
    public final synchronized void saveData() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("ACCOUNT_CATEGORY_DATA_NAME", gson.toJson(new AccountCategorySnapshot(this, expenseCategories, incomeCategories)));
        editor.commit();
    }

    public final synchronized void saveExpense(final AccountCategory category) {
        saveExpense(category, true);
    }

    /**
     * The containsKey check runs before the put, so with sync on, a known id is reported as an
     * update and a new id as an add.
     */
    public final synchronized void saveExpense(final AccountCategory category, final boolean sync) {
        if (sync) {
            String id = category.getId();
            if (expenseCategories.containsKey(id)) {
                SyncManager.EXPENSE_CATEGORY.update(id);
            } else {
                SyncManager.EXPENSE_CATEGORY.add(id);
            }
        }
        putCategory(expenseCategories, category);
    }

    public final synchronized void saveIncome(final AccountCategory category) {
        saveIncome(category, true);
    }

    /**
     * Same add-or-update reporting as saveExpense, applied to the income map.
     */
    public final synchronized void saveIncome(final AccountCategory category, final boolean sync) {
        if (sync) {
            String id = category.getId();
            if (incomeCategories.containsKey(id)) {
                SyncManager.INCOME_CATEGORY.update(id);
            } else {
                SyncManager.INCOME_CATEGORY.add(id);
            }
        }
        putCategory(incomeCategories, category);
    }

    /**
     * Not synchronized itself, though each save and saveData call it makes takes the lock. Incomes
     * come from a flat array of id/name objects. A JSON error there stops the remaining incomes,
     * but expense defaults still load and the data is still saved.
     */
    public final void setDefaultValues(final Context context) {
        List<AccountCategory> categories = new ArrayList<AccountCategory>();

        try {
            JSONArray jsonArray = new JSONArray(context.getString(R.string.wc_income_category_json));
            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                JSONObject element = jsonArray.getJSONObject(i);

                String id = element.optString("id");
                String name = element.optString("name");

                AccountCategory category = new AccountCategory(id, name);
                categories.add(category);
                category.setDefaultCategory(true);
                saveIncome(category, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadExpenseDefaults(context);
        saveData();
    }
}

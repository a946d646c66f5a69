/*
 * Bundles the two category maps for Gson, which writes them under short keys; the constructor
 * takes raw maps and stores them without checks.
 */
package com.pingan.pinganhui.paservices.wacai.dao;

import com.google.gson.annotations.SerializedName;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;

import java.util.Map;

// JSON keys are kept as stored by earlier versions
class AccountCategorySnapshot {
    /**
     * transient makes Gson skip this field in both directions, so its serialized name is never
     * written and dao is not restored from JSON.
     */
    @SerializedName("c")
    final transient AccountCategoryDao dao;
    @SerializedName("a")
    Map<String, AccountCategory> categoryMap;
    @SerializedName("b")
    Map<String, AccountCategory> categoryNameMap;

    AccountCategorySnapshot(AccountCategoryDao dao, Map categoryMap, Map categoryNameMap) {
        this.dao = dao;
        this.categoryMap = categoryMap;
        this.categoryNameMap =categoryNameMap;
    }
}

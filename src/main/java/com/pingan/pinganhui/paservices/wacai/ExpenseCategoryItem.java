/*
 * One selectable category row for ExpensePkActivity: a display name, its position, and whether
 * ExpenseCategoryAdapter draws it as selected.
 */
package com.pingan.pinganhui.paservices.wacai;

final class ExpenseCategoryItem {
    final ExpensePkActivity activity;
    String name;
    int position;
    boolean selected;

    ExpenseCategoryItem(ExpensePkActivity expensepkactivity) {
        activity = expensepkactivity;
    }
}

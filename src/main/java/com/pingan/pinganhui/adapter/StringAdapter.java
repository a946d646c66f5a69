/*
 * Serves a fixed list of strings to a wheel, giving null items and a count of 0 when the list is
 * null.
 */
package com.pingan.pinganhui.adapter;

import java.util.List;

public class StringAdapter implements WheelAdapter {

    private List<String> items;

    private int itemsCount = 0;

    public StringAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public String getItem(int index) {
    	// The index must be within the list size, or List.get throws.
    	return items != null ? items.get(index).toString() : null;
    }

    @Override
    public int getItemsCount() {
    	if (items != null) {
    		itemsCount = items.size(); 
    	}
        return itemsCount;
    }


    @Override
    public int getMaximumLength() {
        // Returns 0 whatever the items are.
        return 0;
    }
}

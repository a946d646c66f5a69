package com.pingan.pinganhui.adapter;

/**
 * Supplies the items a wheel shows. getItem is indexed from 0 to getItemsCount() - 1.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);


    /**
     * Gets maximum item length.
     *
     * @return the maximum item length
     */
    public int getMaximumLength();
}

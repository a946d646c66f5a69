/*
 * Carries a province change down the address picker. It reloads the cities for the province under
 * the province wheel, reloads the areas for the first of those cities, and rebuilds both name
 * lists. It then reports the new region to ProductSelectView and resets the city and area wheels
 * to item 0 with new adapters. All of this works on NewAddressActivity's static lists and wheels,
 * which are shared with CityChangedListener and DistrictChangedListener.
 */
package com.pingan.pinganhui.paservices.wallet;

import com.pingan.pinganhui.adapter.StringAdapter;
import com.pingan.pinganhui.view.OnWheelChangedListener;
import com.pingan.pinganhui.view.WheelView;

final class ProvinceChangedListener implements OnWheelChangedListener {

    final NewAddressActivity.ProductSelectView productSelectView;

    ProvinceChangedListener(NewAddressActivity.ProductSelectView productSelectview) {
        this.productSelectView = productSelectview;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {

        // The province index is read from the wheel rather than from newValue, and the same index
        // is reused for every lookup below.
        int currItem = NewAddressActivity.provinceWheel.getCurrentItem();
        NewAddressActivity.cities.clear();
        // The entries returned for the province id with 2 become the city list, while
        // CityChangedListener uses 3 for areas.
        NewAddressActivity.cities.addAll(NewAddressActivity.addressResolver
                .getAddressList(NewAddressActivity.provinces.get(currItem).id, 2));
        NewAddressActivity.cityNames.clear();
        for (int i = 0; i < NewAddressActivity.cities.size(); i++) {
            // Names longer than five characters show their first three characters plus "...", so a
            // seven-character name becomes three characters and an ellipsis. Unlike areaNames, an
            // empty city list leaves cityNames empty.
            if (NewAddressActivity.cities.get(i).name.length() > 5) {
                NewAddressActivity.cityNames.add(NewAddressActivity.cities.get(i).name.substring(0,
                        3)
                        + "...");
            } else {
                NewAddressActivity.cityNames.add(NewAddressActivity.cities.get(i).name);
            }

        }
        NewAddressActivity.areas.clear();
        // Areas always follow the first city, because the city wheel is reset to item 0 below. A
        // province with no cities leaves the area list empty.
        if (NewAddressActivity.cities.size() > 0) {
            NewAddressActivity.areas.addAll(NewAddressActivity.addressResolver.getAddressList(
                    NewAddressActivity.cities.get(0).id, 3));
        }
        NewAddressActivity.areaNames.clear();
        if (NewAddressActivity.areas.size() > 0) {
            for (int i = 0; i < NewAddressActivity.areas.size(); i++) {
                if (NewAddressActivity.areas.get(i).name.length() > 5) {
                    NewAddressActivity.areaNames.add(NewAddressActivity.areas.get(i).name
                            .substring(0, 3)
                            + "...");
                } else {
                    NewAddressActivity.areaNames.add(NewAddressActivity.areas.get(i).name);
                }

            }
        } else {
            // One blank entry keeps a single row in the area wheel when there are no areas.
            NewAddressActivity.areaNames.add("");
        }
        // The full names are reported, taken from province currItem and from the first city and
        // area. These match the wheels that are reset to 0 below.
        if (NewAddressActivity.provinces.size() > 0 && NewAddressActivity.cities.size() > 0
                && NewAddressActivity.areas.size() > 0) {
            productSelectView.updateSelectedRegion(
                    NewAddressActivity.provinces.get(currItem).name,
                    NewAddressActivity.cities.get(0).name,
                    NewAddressActivity.areas.get(0).name);
        } else if (NewAddressActivity.provinces.size() > 0
                && NewAddressActivity.cities.size() > 0 && NewAddressActivity.areas.size() == 0) {
            productSelectView.updateSelectedRegion(
                    NewAddressActivity.provinces.get(currItem).name,
                    NewAddressActivity.cities.get(0).name, "");
        } else if (NewAddressActivity.provinces.size() > 0
                && NewAddressActivity.cities.size() < 0 && NewAddressActivity.areas.size() > 0) {
            productSelectView.updateSelectedRegion(
                    NewAddressActivity.provinces.get(currItem).name, "",
                    NewAddressActivity.areas.get(0).name);
        }
        // Both adapters are replaced after the name lists are rebuilt, and the positions are reset
        // last, so each wheel shows its new list from the first row.
        NewAddressActivity.cityWheel.setAdapter(new StringAdapter(
                NewAddressActivity.cityNames));
        NewAddressActivity.areaWheel.setAdapter(new StringAdapter(
                NewAddressActivity.areaNames));
        NewAddressActivity.cityWheel.setCurrentItem(0);
        NewAddressActivity.areaWheel.setCurrentItem(0);
    }
}

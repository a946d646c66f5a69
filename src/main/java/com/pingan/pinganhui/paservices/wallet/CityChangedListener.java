/*
 * Rebuilds the area list whenever the city wheel moves. It works only on the static lists and
 * wheels held by NewAddressActivity: it loads the entries under the city at the city wheel's
 * current item, rebuilds the display names, reports the province, city and area to the
 * ProductSelectView, and then gives the area wheel a new adapter at item 0. The city list must
 * already hold the wheel's current item before a change event arrives, because the first lookup
 * indexes it directly.
 */
package com.pingan.pinganhui.paservices.wallet;

import com.pingan.pinganhui.adapter.StringAdapter;
import com.pingan.pinganhui.view.OnWheelChangedListener;
import com.pingan.pinganhui.view.WheelView;

final class CityChangedListener implements OnWheelChangedListener {

    final NewAddressActivity.ProductSelectView productSelectView;

    CityChangedListener(NewAddressActivity.ProductSelectView productSelectview) {
        this.productSelectView = productSelectview;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The list is cleared and refilled with the entries returned for the current city's id.
        // ProvinceChangedListener passes 2 when it fills cities and 3 when it fills areas, and
        // this call uses 3 in the same way.
        NewAddressActivity.areas.clear();
        NewAddressActivity.areas.addAll(NewAddressActivity.addressResolver.getAddressList(
                NewAddressActivity.cities.get(NewAddressActivity.cityWheel.getCurrentItem()).id,
                3));
        NewAddressActivity.areaNames.clear();
        if (NewAddressActivity.areas.size() > 0) {
            for (int i = 0; i < NewAddressActivity.areas.size(); i++) {
                // A name longer than five characters is cut to its first three characters plus
                // "...". For example, a six-character name shows as three characters and an
                // ellipsis, while the full name stays in areas for the region text.
                if (NewAddressActivity.areas.get(i).name.length() > 5) {

                    NewAddressActivity.areaNames.add(NewAddressActivity.areas.get(i).name
                            .substring(0, 3)
                            + "...");
                } else {
                    NewAddressActivity.areaNames.add(NewAddressActivity.areas.get(i).name);
                }
            }
        } else {
            // With no areas, one blank entry gives the area wheel a single empty row instead of an
            // empty adapter.
            NewAddressActivity.areaNames.add("");
        }

        // The area reported is item 0, which matches the reset of the area wheel to item 0 at the
        // end. A missing area is passed as an empty string.
        if (NewAddressActivity.provinces.size() > 0 && NewAddressActivity.cities.size() > 0
                && NewAddressActivity.areas.size() > 0) {
            productSelectView.updateSelectedRegion(
                    NewAddressActivity.provinces.get(NewAddressActivity.provinceWheel
                            .getCurrentItem()).name,
                    NewAddressActivity.cities.get(
                            NewAddressActivity.cityWheel.getCurrentItem()).name,
                    NewAddressActivity.areas.get(0).name);
        } else if (NewAddressActivity.provinces.size() > 0
                && NewAddressActivity.cities.size() > 0 && NewAddressActivity.areas.size() == 0) {
            productSelectView.updateSelectedRegion(
                    NewAddressActivity.provinces.get(NewAddressActivity.provinceWheel
                            .getCurrentItem()).name,
                    NewAddressActivity.cities.get(
                            NewAddressActivity.cityWheel.getCurrentItem()).name, "");
        } else if (NewAddressActivity.provinces.size() > 0
                && NewAddressActivity.cities.size() <= 0
                && NewAddressActivity.areas.size() > 0) {
            productSelectView.updateSelectedRegion(
                    NewAddressActivity.provinces.get(NewAddressActivity.provinceWheel
                            .getCurrentItem()).name, "",
                    NewAddressActivity.areas.get(0).name);
        }
        // The adapter is replaced only after the names are rebuilt, and the position is reset
        // afterwards, so the wheel shows the new list from its first row.
        NewAddressActivity.areaWheel.setAdapter(new StringAdapter(
                NewAddressActivity.areaNames));
        NewAddressActivity.areaWheel.setCurrentItem(0);
    }
}

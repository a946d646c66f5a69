/*
 * Reports the chosen region when the area wheel moves. Unlike the province and city listeners, it
 * reloads nothing. It only reads the current items of the three static wheels in
 * NewAddressActivity and passes their names to ProductSelectView.updateSelectedRegion.
 */
package com.pingan.pinganhui.paservices.wallet;

import com.pingan.pinganhui.view.OnWheelChangedListener;
import com.pingan.pinganhui.view.WheelView;

final class DistrictChangedListener implements OnWheelChangedListener {

    final NewAddressActivity.ProductSelectView productSelectView;

    DistrictChangedListener(NewAddressActivity.ProductSelectView productSelectview) {
        this.productSelectView = productSelectview;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The area name here comes from the area wheel's current item rather than item 0, so it
        // follows the row the user scrolled to. An empty area list sends an empty string as the
        // area. When no branch matches, for example when there are no provinces, the view is left
        // unchanged.
        if (NewAddressActivity.provinces.size() > 0 && NewAddressActivity.cities.size() > 0
                && NewAddressActivity.areas.size() > 0) {
            productSelectView.updateSelectedRegion(
                    NewAddressActivity.provinces.get(NewAddressActivity.provinceWheel
                            .getCurrentItem()).name,
                    NewAddressActivity.cities.get(
                            NewAddressActivity.cityWheel.getCurrentItem()).name,
                    NewAddressActivity.areas.get(
                            NewAddressActivity.areaWheel.getCurrentItem()).name);
        } else if (NewAddressActivity.provinces.size() > 0
                && NewAddressActivity.cities.size() > 0 && NewAddressActivity.areas.size() == 0) {
            productSelectView.updateSelectedRegion(
                    NewAddressActivity.provinces.get(NewAddressActivity.provinceWheel
                            .getCurrentItem()).name,
                    NewAddressActivity.cities.get(
                            NewAddressActivity.cityWheel.getCurrentItem()).name, "");
        } else if (NewAddressActivity.provinces.size() > 0
                && NewAddressActivity.cities.size() < 0
                && NewAddressActivity.areas.size() > 0) {
            productSelectView.updateSelectedRegion(
                    NewAddressActivity.provinces.get(NewAddressActivity.provinceWheel
                            .getCurrentItem()).name, "",
                    NewAddressActivity.areas.get(
                            NewAddressActivity.areaWheel.getCurrentItem()).name);
        }
    }
}

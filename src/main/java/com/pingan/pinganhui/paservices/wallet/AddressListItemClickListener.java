/*
 * Handles a tap on an address row by reading the matching AddressBean from the activity's
 * addressListBean and then acting on the activity's type field. With type 0 it opens
 * AddressDetailsActivity carrying every address field. With type 1 it hands a smaller set of
 * fields back as the activity result and finishes. Any other type does nothing.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pingan.pinganhui.bean.AddressListBean;

/********************************************************************
 * @comment Details on address item click
 *********************************************************************/
final class AddressListItemClickListener implements AdapterView.OnItemClickListener {
    final AddressListActivity activity;

    AddressListItemClickListener(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    	// arg2 is the tapped row position and is used directly as the index into addressList, so
    	// adapter rows and list entries must line up one to one.
    	AddressListBean.AddressBean bean = activity.addressListBean.addressList.get(arg2);
        if (activity.type == 0) {
            // Jump to the address details screen
        	Intent intent = new Intent(activity, AddressDetailsActivity.class);
        	// type 1 is passed on to the details screen, and street is sent under the key
        	// "address", as it is on the result path below.
        	intent.putExtra("type", 1);
            intent.putExtra("addressId", bean.addressId);
            intent.putExtra("name", bean.name);
            intent.putExtra("mobile", bean.mobile);
            intent.putExtra("phone", bean.phone);
            intent.putExtra("province", bean.province);
            intent.putExtra("city", bean.city);
            intent.putExtra("area", bean.area);
            intent.putExtra("address", bean.street);
            intent.putExtra("zipcode", bean.zipcode);
            activity.startActivity(intent);
        } else if (1 == activity.type) {
        	// Return the chosen address to the order screen
        	Intent intent = new Intent(activity, AffirmActivity.class);
            intent.putExtra("addressId", bean.addressId);
            intent.putExtra("name", bean.name);
            intent.putExtra("province", bean.province);
            intent.putExtra("city", bean.city);
            intent.putExtra("area", bean.area);
            intent.putExtra("address", bean.street);
            // Result code 2 carries the chosen address. mobile, phone and zipcode are not included
            // on this path.
            activity.setResult(2, intent);
            activity.finish();
        }
    }
}

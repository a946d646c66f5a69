/*
 * Turns an address-list response into an AddressListBean. The top-level status code and message
 * are copied first, then each entry of the "result" array becomes one AddressBean, with every
 * field read as a string. The parsed root is kept in the json field, which each call overwrites.
 * Malformed input is logged and yields null, and the File overload always returns null.
 */
package com.pingan.pinganhui.parser;

import com.pingan.pinganhui.bean.AddressListBean;
import com.pingan.pinganhui.bean.AddressListBean.AddressBean;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListParser implements DefaultJSONData {

    JSONObject json;

    @Override
    public Object parse(File cacheFile) {
        return null;
    }

    @Override
    public Object parse(String jsonStr) {
        try {
            // Only this constructor can throw JSONException here; the optString reads return an
            // empty string for an absent key instead of failing.
            json = new JSONObject(jsonStr);

            AddressListBean bean = new AddressListBean();

            bean.statusCode = json.optString("statusCode");
            bean.message = json.optString("message");

            JSONArray array = json.optJSONArray("result");
            // A missing or empty "result" array leaves addressList unassigned by this method.
            if (array != null && array.length() > 0) {
                bean.addressList = new ArrayList<AddressBean>();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject addressJson = array.optJSONObject(i);
                    AddressBean address = new AddressBean();
                    address.addressId = addressJson.optString("addressId");
                    address.name = addressJson.optString("name");
                    address.provinceId = addressJson.optString("provinceId");
                    address.province = addressJson.optString("province");
                    address.cityId = addressJson.optString("cityId");
                    address.city = addressJson.optString("city");
                    address.areaId = addressJson.optString("areaId");
                    address.area = addressJson.optString("area");
                    address.street = addressJson.optString("street");
                    address.address = addressJson.optString("address");
                    address.phone = addressJson.optString("phone");
                    address.mobile = addressJson.optString("mobile");
                    address.deliveryTime = addressJson
                            .optString("deliveryTime");
                    address.zipcode = addressJson.optString("zipcode");

                    bean.addressList.add(address);
                }
            }

            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}

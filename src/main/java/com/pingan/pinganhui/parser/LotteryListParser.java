/*
 * Converts a paged lottery-prize response into a LotteryListBean. It copies the status, message
 * and paging counters, then builds one Product per "productList" entry. A shared image path is
 * read once from "result" and copied into every product. Malformed input is logged and yields
 * null, and the File overload returns null.
 */
package com.pingan.pinganhui.parser;

import com.pingan.pinganhui.bean.LotteryListBean;
import com.pingan.pinganhui.bean.LotteryListBean.Product;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽奖列表解析类
 * 
 * 
 */
public class LotteryListParser implements DefaultJSONData {

    JSONObject json;

    @Override
    public Object parse(File file) {
        return null;
    }

    @Override
    public Object parse(String data) {
        try {
            // The root lands in the json field, which is replaced on each call.
            json = new JSONObject(data);

            LotteryListBean bean = new LotteryListBean();

            bean.statusCode = json.optString("statusCode");
            bean.message = json.optString("message");

            JSONObject result = json.optJSONObject("result");
            if (result != null) {
                bean.totalCount = result.optString("totalCount");
                bean.pageCount = result.optString("pageCount");
                bean.pageNo = result.optString("pageNo");

                // imgPath is read once here, so every product below gets the same value alongside
                // its own smallPic value.
                String imgPath = result.optString("imgPath");

                JSONArray array = result.optJSONArray("productList");

                // productList is only created when there is at least one entry.
                if (array != null && array.length() > 0) {
                    bean.productList = new ArrayList<Product>();

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);

                        Product product = new Product();
                        // Keys are stored under other names: productRowid as productId, usePoint
                        // as productscore, endTime as limitday and smallPic as imgUrl.
                        product.productId = obj.optString("productRowid");
                        product.productname = obj.optString("productName");
                        product.productscore = obj.optString("usePoint");
                        product.limitday = obj.optString("endTime");
                        product.rewardNum = obj.optString("rewardNum");
                        product.lotteryNum = obj.optString("lotteryNum");
                        product.imgUrl = obj.optString("smallPic");
                        product.imgPath = imgPath;

                        bean.productList.add(product);
                    }
                }
            }

            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}

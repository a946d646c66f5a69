/*
 * Process-wide store of the products the user follows. It keeps a productId map for lookups and an
 * ordered list that is serialised to JSON under focusList in the focusInfo preferences after each
 * add or remove. The static block loads that list once, when the enum class initialises, so
 * MyApplication.instance must already be set by then. All state is static, so the single instance
 * serves only as an access point.
 */
package com.pingan.pinganhui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pingan.pinganhui.bean.ProductBean;
import com.pingan.pinganhui.bean.ProductListBean;
import com.pingan.pinganhui.common.MyApplication;
import com.pingan.pinganhui.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public enum LicaiUtils {
	instance;

	public final void addFocusedProduct(ProductBean product) {
		focusedProductMap.put(product.productId, product);
		if (focusedProducts == null) {
			focusedProducts = new ArrayList<ProductBean>();
		}
		// Duplicates are skipped through contains, which depends on ProductBean's equals. The map
		// entry is replaced either way.
		if (focusedProducts.size() > 0) {
			if (!focusedProducts.contains(product)) {
				focusedProducts.add(product);
			}
		} else {
			focusedProducts.add(product);
		}
		ProductListBean datas = new ProductListBean();
		datas.list = focusedProducts;
		String focusedProductListJson = JsonUtil.toJson(datas);
		prefs.edit().putString("focusList", focusedProductListJson).commit();
	}

	public final List<ProductBean> getFocusedProducts() {
		return focusedProducts == null ? null : focusedProducts;
	}

	public final boolean isFocus(int id) {
		// The int id is boxed to Integer so it matches the map's keys.
		return focusedProductMap.isEmpty() ? false : focusedProductMap.containsKey(id);
	}

	public final void removeFocusedProduct(Integer key) {
		ProductBean removedProduct = null;
		if (focusedProductMap != null) {
			focusedProductMap.remove(key);
		}
		if (focusedProducts != null) {
			// Removes every list entry with this productId, not only the first one.
			Iterator<ProductBean> iter = focusedProducts.iterator();
			while (iter.hasNext()) {
				removedProduct = iter.next();
				if (removedProduct.productId == key.intValue()) {
					iter.remove();
				}
			}
			ProductListBean datas = new ProductListBean();
			datas.list = focusedProducts;
			String focusedProductListJson = JsonUtil.toJson(datas);
			prefs.edit().putString("focusList", focusedProductListJson).commit();
		} else {
			// With no list loaded, the stored JSON is removed instead of rewritten.
			prefs.edit().remove("focusList").commit();
		}
	}

	public final void removeFocusedProducts(List<ProductBean> products) {
		if (products != null) {
			if (focusedProductMap != null) {
				for (ProductBean product : products) {
					// Each removal rewrites the preferences, so n products cause n commits.
					removeFocusedProduct(product.productId);
				}
			}
		}
	}

	public final void saveFocusList(String jsonData) {
		// Replaces only the stored JSON. The in-memory map and list keep their contents until the
		// class is loaded again.
		prefs.edit().putString("focusList", jsonData).commit();
	}

	private static Map<Integer, ProductBean> focusedProductMap = new HashMap<Integer, ProductBean>();
	private static List<ProductBean> focusedProducts = null;
	private static SharedPreferences prefs = null;

	// 从本地存储加载已关注的产品
	static {
		prefs = MyApplication.instance.getSharedPreferences("focusInfo", Context.MODE_PRIVATE);
		String focusedProductListJson = prefs.getString("focusList", "");
		ProductListBean datas = null;
		if (focusedProductListJson != null && !focusedProductListJson.equals("")
				&& focusedProductListJson.length() != 0) {
			datas = JsonUtil.fromJson(focusedProductListJson, ProductListBean.class);
		}
		if (datas != null && datas.list != null && datas.list.size() != 0) {
			focusedProducts = datas.list;
			for (ProductBean product : datas.list) {
				focusedProductMap.put(product.productId, product);
			}
		}
	}
}

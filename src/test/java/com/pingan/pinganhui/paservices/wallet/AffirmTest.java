/*
 * Exercises the confirm-order screen of a draw, reached from a product detail, with the backend's
 * wallet JSON as the shared store. The helpers reset and seed a login's address array. affirm()
 * signs in, opens the detail, taps buy and waits until the address load has settled. The tests
 * then drive quantity checks and the delivery-time and address screens, whose results come back
 * through returnResult. They also cover the address detail and edit screens, and the cascading
 * province, city and district wheels. Several tests set NewAddressActivity.selectView to null
 * before starting that screen, because its wheels and name lists are static. Waiting for
 * selectView to be set again shows that the new screen has filled them.
 */
package com.pingan.pinganhui.paservices.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pingan.pinganhui.R;

import backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The confirm-order screen of a lottery draw: quantity rules, delivery time, address list, new address. */
public class AffirmTest extends WalletTestCase {

	/**
	 * Replaces the login's address array with an empty one, so later seeds start fresh and the
	 * screen can find no address.
	 */
	static void clearAddresses(String loginId) {
		walletData().getAsJsonObject("addresses").add(loginId, new JsonArray());
	}

	/**
	 * Appends one address shaped like a server record; several fields are fixed, such as the
	 * mobile, the zipcode and deliveryTime "0".
	 */
	static void seedAddress(String loginId, String id, String name, String province, String city, String area,
			String street, boolean isDefault) {
		JsonObject a = new JsonObject();
		a.addProperty("addressId", id);
		a.addProperty("isDefault", isDefault);
		a.addProperty("deliveryTime", "0");
		a.addProperty("name", name);
		a.addProperty("mobile", "13900139000");
		a.addProperty("phone", "");
		a.addProperty("province", province);
		a.addProperty("city", city);
		a.addProperty("area", area);
		a.addProperty("street", street);
		a.addProperty("zipcode", "518000");
		// The combined field leaves out the street; for example 广东省, 深圳市 and 福田区 give "广东省深圳市福田区",
		// and the screen shows the street after it.
		a.addProperty("address", province + city + area);
		walletData().getAsJsonObject("addresses").getAsJsonArray(loginId).add(a);
	}

	/** Signs in, opens the product's detail and taps "立即抽奖"; the confirm screen has loaded the addresses. */
	static AffirmActivity affirm(String loginId, String productId) throws Exception {
		login(loginId);
		final ProductDetailsActivity detail = start(ProductDetailsActivity.class, new Intent().putExtra("productId", productId));
		waitUntil(() -> detail.productBean != null);
		click(detail, R.id.productDetailsBuy);
		waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		// Remembers the address-list call made before the confirm screen exists. The wait below
		// ends either when the screen reports an address or when a newer address-list call is
		// recorded. The second case covers an empty list, where hasAddress stays false.
		final Backend.Call listed = backend.lastCall("addresslist");
		final AffirmActivity affirm = follow(detail, AffirmActivity.class);
		waitUntil(() -> affirm.hasAddress || backend.lastCall("addresslist") != listed);
		settle();
		return affirm;
	}

	/** Lets replies already on their way arrive. */
	static void settle() throws Exception {
		// Waits 300 ms of wall-clock time through waitUntil.
		long end = System.currentTimeMillis() + 300;
		waitUntil(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void quantityRules() throws Exception {
		setPoints("zhangsan", 1280);
		clearAddresses("zhangsan");
		AffirmActivity affirm = affirm("zhangsan", "P001");
		EditText quantity = (EditText) affirm.findViewById(R.id.rl_edit_number);
		// With the starting quantity of 1, the cost shown is one draw of 80 points.
		assertEquals("80分", text(affirm, R.id.txt_gk_fill_oil_order_edit_points));

		quantity.setText("0");
		// Setting the text triggers the check at once; 0 is rejected, and confirming the dialog
		// puts the quantity back to 1.
		assertEquals("抱歉,兑换数量有误,请重新输入。", dialogMessage());
		confirmDialog();
		assertEquals("1", quantity.getText().toString());

		// 1280 points buy at most 16 draws of 80
		quantity.setText("17");
		// 17 × 80 = 1360 is more than 1280. After confirming, the quantity becomes the most that
		// can be paid for, 1280 / 80 = 16, and the cost is shown grouped as "1,280分".
		assertTrue(dialogMessage().startsWith("抱歉，您的积分余额不足。您当前的积分余额为1,280"));
		confirmDialog();
		assertEquals("16", quantity.getText().toString());
		assertEquals("1,280分", text(affirm, R.id.txt_gk_fill_oil_order_edit_points));

		quantity.setText("3");
		assertEquals("240分", text(affirm, R.id.txt_gk_fill_oil_order_edit_points));
		// 3 × 80 = 240, both in the text and in scoreNum.
		assertEquals(240, affirm.scoreNum);

		quantity.setText("3a");
		assertEquals("您输入的数字过大或非数字，请重新输入!", dialogMessage());
		confirmDialog();
		// Non-numeric input also resets the quantity to 1.
		assertEquals("1", quantity.getText().toString());

		click(affirm, R.id.createOrder);
		// With no address loaded, creating the order stops at this dialog.
		assertEquals("请先选择收货地址", dialogMessage());
	}

	@Test
	public void deliveryTimeChosen() throws Exception {
		AffirmActivity affirm = affirm("zhangsan", "P001");
		click(affirm, R.id.llDeliverType);
		// The time screen is built from the intent that was sent for a result, and its result goes
		// back through the same request.
		ShadowActivity.IntentForResult request = requested(affirm, SelectTimeActivity.class);
		SelectTimeActivity time = start(SelectTimeActivity.class, request.intent);
		assertEquals("选择配送时间", text(time, R.id.textView_toptitle));
		click(time, R.id.time_workday);
		assertTrue(time.isFinishing());
		returnResult(affirm, request, time);
		assertEquals("配送时间: 只工作日配送", text(affirm, R.id.tvDeliverType));
	}

	@Test
	public void defaultAddressShownAndAnotherPicked() throws Exception {
		clearAddresses("lisi");
		seedAddress("lisi", "L1", "李四", "广东省", "深圳市", "福田区", "福华路1号", true);
		seedAddress("lisi", "L2", "李四", "上海市", "上海市", "浦东新区", "世纪大道100号", false);
		AffirmActivity affirm = affirm("lisi", "P001");
		// The address marked as default, L1, is the one shown and selected when the screen loads.
		assertEquals("收货人: 李四  收货地址: 广东省深圳市福田区福华路1号", text(affirm, R.id.count_address_select_value));
		assertEquals("L1", affirm.addressId);

		click(affirm, R.id.rlAddress);
		ShadowActivity.IntentForResult request = requested(affirm, AddressListActivity.class);
		final AddressListActivity list = start(AddressListActivity.class, request.intent);
		waitUntil(() -> list.adapter != null);
		ListView view = (ListView) list.findViewById(R.id.listView);
		assertEquals(2, view.getAdapter().getCount());
		// Picks row 1, the non-default L2; the chosen address returns as the screen's result.
		view.performItemClick(view.getAdapter().getView(1, null, view), 1, 1);
		returnResult(affirm, request, list);
		assertEquals("L2", affirm.addressId);
		assertEquals("收货人: 李四  收货地址: 上海市上海市浦东新区世纪大道100号", text(affirm, R.id.count_address_select_value));
	}

	@Test
	public void managedAddressShownAndOpenedForEdit() throws Exception {
		clearAddresses("lisi");
		seedAddress("lisi", "L1", "李四", "广东省", "深圳市", "福田区", "福华路1号", true);
		login("lisi");
		final AddressListActivity list = start(AddressListActivity.class, new Intent());
		waitUntil(() -> list.adapter != null);
		ListView view = (ListView) list.findViewById(R.id.listView);
		view.performItemClick(view.getAdapter().getView(0, null, view), 0, 0);
		AddressDetailsActivity details = follow(list, AddressDetailsActivity.class);
		assertEquals("李四", text(details, R.id.detail_name));
		assertEquals("广东省 深圳市 福田区", text(details, R.id.detail_region));
		assertEquals("福华路1号", text(details, R.id.detail_street));

		click(details, R.id.address_edit);
		// Reset before following, so that the wait below sees this screen's own load.
		NewAddressActivity.selectView = null;
		final NewAddressActivity edit = follow(details, NewAddressActivity.class);
		waitUntil(() -> NewAddressActivity.selectView != null && NewAddressActivity.cities.size() > 0);
		assertEquals("编辑配送地址", text(edit, R.id.address_title));
		assertEquals("福华路1号", text(edit, R.id.address_street));
		assertEquals("广东省 深圳市 福田区", text(edit, R.id.address_region));
		// Wheel indices 2 and 1 correspond to 广东省 and 深圳市, matching the saved region; the cascade
		// test shows 深圳市 second in that province's cities.
		assertEquals(2, NewAddressActivity.provinceWheel.getCurrentItem());
		assertEquals(1, NewAddressActivity.cityWheel.getCurrentItem());

		((EditText) edit.findViewById(R.id.address_street)).setText("福华路2号");
		click(edit, R.id.address_save);
		waitUntil(() -> dialogShowing("配送地址修改成功"));
		// Saving an edit sends the existing id L1 with the request.
		assertEquals("L1", backend.lastCall("saveAddress").param("addressId"));
		confirmDialog();
		assertTrue(edit.isFinishing());
		// Confirming the success dialog finishes the edit screen and starts the address list.
		assertEquals(AddressListActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newAddressFromTheWheelsBecomesTheOrderAddress() throws Exception {
		clearAddresses("zhangsan");
		final AffirmActivity affirm = affirm("zhangsan", "P001");
		click(affirm, R.id.rlAddress);
		ShadowActivity.IntentForResult request = requested(affirm, NewAddressActivity.class);
		NewAddressActivity.selectView = null;
		final NewAddressActivity add = start(NewAddressActivity.class, request.intent);
		waitUntil(() -> NewAddressActivity.selectView != null);

		click(add, R.id.address_region);
		assertEquals(View.VISIBLE, add.findViewById(R.id.region_panel).getVisibility());
		// Sets the wheels directly: province 2, city 1 and area 2 give 广东省 深圳市 南山区 once Done is
		// tapped.
		NewAddressActivity.provinceWheel.setCurrentItem(2);
		NewAddressActivity.cityWheel.setCurrentItem(1);
		NewAddressActivity.areaWheel.setCurrentItem(2);
		click(add, R.id.region_done);
		assertEquals("广东省 深圳市 南山区", text(add, R.id.address_region));
		((EditText) add.findViewById(R.id.address_name)).setText("张三");
		((EditText) add.findViewById(R.id.address_mobile)).setText("13800138000");
		((EditText) add.findViewById(R.id.address_street)).setText("科技园路1号");
		click(add, R.id.address_save);
		waitUntil(() -> dialogShowing("配送地址保存成功"));
		confirmDialog();
		assertTrue(add.isFinishing());

		returnResult(affirm, request, add);
		waitUntil(() -> affirm.hasAddress);
		assertEquals("收货人: 张三  收货地址: 广东省深圳市南山区科技园路1号", text(affirm, R.id.count_address_select_value));
		JsonObject saved = walletData().getAsJsonObject("addresses").getAsJsonArray("zhangsan").get(0).getAsJsonObject();
		assertEquals("深圳市", saved.get("city").getAsString());
		// The first address saved into an empty list is stored as the default.
		assertTrue(saved.get("isDefault").getAsBoolean());
	}

	@Test
	public void wheelsCascadeProvinceCityDistrict() throws Exception {
		login("zhangsan");
		NewAddressActivity.selectView = null;
		final NewAddressActivity add = start(NewAddressActivity.class, new Intent());
		waitUntil(() -> NewAddressActivity.selectView != null);
		// A fresh screen selects the first item of each wheel.
		assertEquals("北京市 北京市 东城区", text(add, R.id.address_region));

		// Changing the province resets the city to index 0 and reloads the districts; names in the
		// district list are shortened, while the region text keeps the full name.
		NewAddressActivity.provinceWheel.setCurrentItem(4);
		assertEquals("新疆维吾尔自治区 乌鲁木齐市 天山区", text(add, R.id.address_region));
		assertEquals(0, NewAddressActivity.cityWheel.getCurrentItem());
		assertEquals("[天山区, 经济技...]", NewAddressActivity.areaNames.toString());
		NewAddressActivity.areaWheel.setCurrentItem(1);
		assertEquals("新疆维吾尔自治区 乌鲁木齐市 经济技术开发区", text(add, R.id.address_region));

		// back to a province with several cities: city and district start over at the first
		NewAddressActivity.provinceWheel.setCurrentItem(2);
		assertEquals("[广州市, 深圳市, 珠海市]", NewAddressActivity.cityNames.toString());
		NewAddressActivity.cityWheel.setCurrentItem(2);
		// City 2 of 广东省 is 珠海市, and its district list holds two names, with the first selected.
		assertEquals("[香洲区, 斗门区]", NewAddressActivity.areaNames.toString());
		assertEquals("广东省 珠海市 香洲区", text(add, R.id.address_region));

		((EditText) add.findViewById(R.id.address_mobile)).setText("1380013800");
		((EditText) add.findViewById(R.id.address_name)).setText("张三");
		click(add, R.id.address_save);
		// A 10-digit mobile number is rejected before anything is saved.
		assertEquals("手机号码有误，11位数字", dialogMessage());
	}
}

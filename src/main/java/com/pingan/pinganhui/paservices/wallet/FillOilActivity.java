/*
 * Lets a logged-in user spend points to top up a fuel card. On start it requests the product list
 * and saved card numbers with a signed request, turns the reply into display strings, and posts
 * popup setup to the handler. Three dropdown popups (amount, area and card number) size themselves
 * the same way, through measureMaxWidth and the pixel values set in initPageView, so those values
 * must exist before any popup is built. A submit click runs an ordered chain of checks that stops
 * at the first failure and reports it through handler message 1. When every check passes, it hands
 * the chosen product and form fields to the confirmation screen in a map, while static flags in
 * GlobalVariables carry agreement and clearing state across screens.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.PopListAdapter;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.OilCardBean;
import com.pingan.pinganhui.bean.OilProductBean;
import com.pingan.pinganhui.common.GlobalVariables;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.parser.FillOilCardsParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 加油卡充值
 */
public class FillOilActivity extends BaseActivity implements View.OnClickListener, HttpDataHandler
{	
	/**
	 * Names for the area dropdown. The first one is the default set in process, and submit
	 * compares the area text against these by index.
	 */
	private final String[] areaNames = {"上海" , "深圳" , "广东(除深圳)"};
	/**
	 * Each pattern is an eight-digit prefix followed by 11 digits, 19 characters in all, which
	 * matches the length check on submit. Submit pairs area 0 with pattern 1, area 1 with pattern
	 * 0, and area 2 with pattern 2.
	 */
	private final String[] cardNumberPatterns = {"^10001190\\d{11}$" , "^10001131\\d{11}$" , "^10001144\\d{11}$"};
	/**
	 * Accepts 1 to 25 characters, each a CJK unified ideograph, an ASCII letter or a space. It is
	 * applied to trimmed text, so outer spaces are dropped before counting.
	 */
	private final String nameRegex = "^([\u4e00-\u9fa5]|[a-z]|[A-Z]|( )){1,25}$";
	/**
	 * Pre-incremented for each request, so the first request uses 20001, and response accepts only
	 * the reply whose code equals the latest value.
	 */
	int requestSeq = 20000;
	/**
	 * Request code for the statement screen; a RESULT_OK return ticks the agreement box.
	 */
	public final static int REQUESTCODE_FORSTATEMENT = 0;
	/**
	 * Pixel row height (45dp) and text size (14dp) for popup sizing; both stay zero until
	 * initPageView runs.
	 */
	private int itemHeight;
	private int textSize;
	/**
	 * Built with the activity on the main thread, so posted tasks and messages run there. Message
	 * code 1 carries the user-facing text for every failed check.
	 */
	private Handler handler = new Handler(new FillOilHandlerCallback(this));

	/**
	 * Products from the last successful reply; submit reads the entry at selectedIndex.
	 */
	private List<OilProductBean> productList;
	List<OilCardBean> cardList;
	/**
	 * Popup strings built in response. They stay null until a reply supplies data, and
	 * measureMaxWidth returns 0 for null.
	 */
	String[] amountItems;
	String[] cardNumItems;
	TextView cashView;
	TextView areaView;
	EditText cardNumberEdit;
	private EditText contactNameEdit;
	private EditText phoneEdit;
	private CheckBox agreementCheckBox;
	private Button submitButton;
	
	//充值方式
	private String chargeType = "1";
	/**
	 * Each popup stays null until its init method runs with non-empty data, and onClick shows it
	 * only when non-null, so earlier taps do nothing.
	 */
	PopupWindow cashPopup;
	PopupWindow areaPopup;
	PopupWindow oilPopup;
	/**
	 * Index into productList of the chosen amount; -1 means nothing is chosen yet.
	 */
	int selectedIndex = -1;
	
	/**
	 * For example, amount "100" with allPoint "10000" gives "100元  (10000分)".
	 */
	private final String amountFormat = "%s元  (%s分)";//"1000元  (1000分)"
	
	/**
	 * Measures each string's bounds at textSize pixels, keeps the widest, then adds padding. It
	 * returns 0 for a null or empty array.
	 */
	private int measureMaxWidth(String[] items) {
		int maxWidth = 0;
		if(items != null && items.length != 0) {
			String aItem = "";
			for (int n = 0; n < items.length; n++) {
				aItem = items[n];
				Paint pFont = new Paint();
				pFont.setTextSize(textSize);
				Rect rect = new Rect();
				pFont.getTextBounds(aItem, 0, aItem.length(), rect);
				int strWidth = rect.width();
				if (strWidth > maxWidth)
					maxWidth = strWidth;
			}
			// Padding is added once, after the loop. For example, a widest text of 120px at
			// density 2 gives 120 + 128 = 248.
			maxWidth += (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, mDisplayMetrics);
		}
		return maxWidth;
	}

	/**
	 * Width is the larger of the area view's width and the measured content. getWidth reports 0
	 * before layout, in which case the content width decides.
	 */
	public void initAreaPopupWindow(String[] popData) {
		if(popData != null && popData.length != 0) {
			int textViewWidth = areaView.getWidth();
			int contentWidth = measureMaxWidth(popData);
			if (contentWidth > textViewWidth) {
				textViewWidth = contentWidth;
			}
			
			int popWindowHeight = itemHeight * popData.length
			+ (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, mDisplayMetrics);

			View layout = getLayoutInflater().inflate(R.layout.pop_unit_list, null, false);
			// With more than three rows, the height is capped at three rows and the image view is
			// shown. For example, at density 2 five items give 90 × 3 + 104 = 374px instead of
			// 554px.
			if(popData.length > 3){
				layout.findViewById(R.id.image).setVisibility(View.VISIBLE);
				int maxHeight = itemHeight * 3 + (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, mDisplayMetrics);
				popWindowHeight = maxHeight;
			}else{
				layout.findViewById(R.id.image).setVisibility(View.GONE);
			}

			// The trailing true makes the popup focusable, and a non-null background together with
			// outside-touchable lets a tap outside close it.
			areaPopup = new PopupWindow(layout, textViewWidth, popWindowHeight, true);
			areaPopup.setBackgroundDrawable(new BitmapDrawable());
			areaPopup.setOutsideTouchable(true);
			areaPopup.setFocusable(true);
			ListView listView = (ListView) layout.findViewById(R.id.pop_list);
			// Records the first entry as the current area selection in static state before any
			// tap.
			GlobalVariables.selectTextArea = popData[0];
			PopListAdapter listAdapter = new PopListAdapter(this, popData);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new AreaPopupItemListener(this, popData, listAdapter));
		}
	}
	
	/**
	 * Uses the same layout and height rules as the area popup, with width based on the amount
	 * view.
	 */
	public void initCashPopupWindow( String[] popData) {
		if(popData != null && popData.length != 0) {

			int textViewWidth = cashView.getWidth();
			int contentWidth = measureMaxWidth(popData);
			if (contentWidth > textViewWidth) {
				textViewWidth = contentWidth;
			}

			int popWindowHeight = itemHeight * popData.length
					+ (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, mDisplayMetrics);

			View layout = getLayoutInflater().inflate(R.layout.pop_unit_list, null, false);
			if(popData.length > 3){
				layout.findViewById(R.id.image).setVisibility(View.VISIBLE);
				int maxHeight = itemHeight * 3 + (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, mDisplayMetrics);
				popWindowHeight = maxHeight;
			}else{
				layout.findViewById(R.id.image).setVisibility(View.GONE);
			}

			cashPopup = new PopupWindow(layout, textViewWidth, popWindowHeight, true);
			cashPopup.setBackgroundDrawable(new BitmapDrawable());
			cashPopup.setOutsideTouchable(true);
			cashPopup.setFocusable(true);
			ListView listView = (ListView) layout.findViewById(R.id.pop_list);
			GlobalVariables.selectTextCash = popData[0];
			PopListAdapter listAdapter = new PopListAdapter(this, popData);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new CashPopupItemListener(this, popData, listAdapter));
		}
	}

	public void initOilPopupWindow(String[] popData) {
		if(popData != null && popData.length != 0) {

			// Width runs from the card-number field's left edge to the card row's right edge, both
			// taken from the last layout pass.
			int textViewWidth = findViewById(R.id.oil_layout).getRight() - findViewById(R.id.card_num).getLeft();
			int contentWidth = measureMaxWidth(popData);
			if (contentWidth > textViewWidth) {
				textViewWidth = contentWidth;
			}

			int popWindowHeight = itemHeight * popData.length
					+ (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, mDisplayMetrics);

			View layout = getLayoutInflater().inflate(R.layout.pop_unit_list, null, false);
			if(popData.length > 3){
				layout.findViewById(R.id.image).setVisibility(View.VISIBLE);
				int maxHeight = itemHeight * 3 + (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, mDisplayMetrics);
				popWindowHeight = maxHeight;
			}else{
				layout.findViewById(R.id.image).setVisibility(View.GONE);
			}

			oilPopup = new PopupWindow(layout, textViewWidth, popWindowHeight, true);
			oilPopup.setBackgroundDrawable(new BitmapDrawable());
			oilPopup.setOutsideTouchable(true);
			oilPopup.setFocusable(true);
			ListView listView = (ListView) layout.findViewById(R.id.pop_list);
			GlobalVariables.selectTextOidCard = popData[0];
			PopListAdapter listAdapter = new PopListAdapter(this, popData);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new OilCardPopupItemListener(this, popData, listAdapter));
		}
	}
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.fill_oil_activity;
	}

	/**
	 * Binds the views and resets cleanPassword so onResume keeps name and phone. It also converts
	 * 45dp and 14dp to pixels for popup sizing.
	 */
	@Override
	protected void initPageView() {
		super.initPageView(); 
		
		GlobalVariables.cleanPassword = false;
		cashView = (TextView) this.findViewById(R.id.text_cash);
		areaView = (TextView) this.findViewById(R.id.text_area);
		cardNumberEdit = (EditText) this.findViewById(R.id.card_num);
		contactNameEdit = (EditText) this.findViewById(R.id.contact_name);
		phoneEdit = (EditText) this.findViewById(R.id.phone);
		agreementCheckBox = (CheckBox) this.findViewById(R.id.agreement_checkbox);
		submitButton = (Button) this.findViewById(R.id.fill_oil_btn);
		
		this.findViewById(R.id.rightLayout).setVisibility(View.VISIBLE);
		TextView titelLable = (TextView) this.findViewById(R.id.titleLabel);
		titelLable.setText(R.string.fill_oil_activity_title);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		itemHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, mDisplayMetrics);
		textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mDisplayMetrics);
	}

	/**
	 * Area, amount, card row, statement row and submit go to this activity's onClick, while the
	 * title's right button has its own listener.
	 */
	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		
		cashView.setOnClickListener(this);
		areaView.setOnClickListener(this);
		this.findViewById(R.id.oil_layout).setOnClickListener(this);
		this.findViewById(R.id.statement_layout).setOnClickListener(this);
		submitButton.setOnClickListener(this);
		this.findViewById(R.id.rightBtn).setOnClickListener(new FillOilClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//充值声明返回
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUESTCODE_FORSTATEMENT && resultCode == RESULT_OK)
		{
			agreementCheckBox.setChecked(true);
		}
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.oil_layout://加油卡号
			// A negative x offset shifts the popup left by the overflow so wide content stays
			// within the row. For example, a 300px span with 400px content gives -100. The 10px y
			// offset leaves a gap below the field.
			int textViewWidth = findViewById(R.id.oil_layout).getRight() - cardNumberEdit.getLeft();
			int contentWidth = measureMaxWidth(cardNumItems);
			int tempOffset = 0;
			if (contentWidth > textViewWidth) {
				tempOffset = textViewWidth - contentWidth;
			}
			if (oilPopup != null) {
				oilPopup.showAsDropDown(findViewById(R.id.card_num),
						tempOffset, 10);
			}
			break;
		case R.id.text_area:
			// Uses the same overflow shift as the card popup, measured against the area view.
			int textViewWidth2 = areaView.getWidth();
			int contentWidth2 = measureMaxWidth(areaNames);
			int tempOffset2 = 0;
			if (contentWidth2 > textViewWidth2) {
				tempOffset2 = textViewWidth2 - contentWidth2;
			}
			if (areaPopup != null) {
				areaPopup.showAsDropDown(findViewById(R.id.text_area),
						tempOffset2, 0);
			}
			break;
		case R.id.text_cash:
			if (cashPopup != null) {
				// No offset is needed, since the amount popup is at least as wide as its anchor.
				cashPopup.showAsDropDown(findViewById(R.id.text_cash),
						0, 0);
			}
			break;
		case R.id.statement_layout:
			startActivityForResult(new Intent(getApplicationContext(), OilStatementActivity.class), REQUESTCODE_FORSTATEMENT);
			break;
		case R.id.fill_oil_btn:{
			
			// Checks run top to bottom and stop at the first failure. A score below 0.1 counts as
			// having no points.
			if (Double.parseDouble(UserInfoCommon.getInstance(this).getUserScore()) < 0.1) {
				handler.sendMessage(handler.obtainMessage(1,
								"抱歉，您的积分余额不足。您当前的积分余额为" + CommonHelper.formatWithThousandSeparatorAndDecimalPoint(UserInfoCommon.getInstance(this).getUserScore())
								+ "分."));
				break;
			}else if (TextUtils.isEmpty(cashView.getText())) {
				handler.sendMessage(handler.obtainMessage(
						1,
						"请选择充值金额."));
				break;
			}else if (productList != null && productList.size() > 0
					&& Double.parseDouble(UserInfoCommon.getInstance(this).getUserScore()) < 
					Double.parseDouble(productList.get(selectedIndex).getAllPoint())) {
				// Reached when the score is below the chosen product's allPoint; for example, a
				// score of 5000 against a product needing 10000 stops here.
				handler.sendMessage(handler.obtainMessage(
						1,
						"账户积分不足，请选择其他面值."));
				break;
			}else if(TextUtils.isEmpty(cardNumberEdit.getText().toString().trim())) {
				handler.sendMessage(handler.obtainMessage(
						1,
						"请输入加油卡号."));
				break;
			} else if (19 != cardNumberEdit.getText().toString().trim().length()) {
				handler.sendMessage(handler.obtainMessage(
						1, 
						"请重新输入正确的油卡卡号，需为深圳、上海、广东(除深圳)地区卡号."));
				break;
			} else if (areaNames[0].equals(areaView.getText().toString().trim())
					&& !cardNumberEdit.getText().toString().trim()
							.matches(cardNumberPatterns[1])) {
				// Each area branch compares the trimmed area text with one name and rejects card
				// numbers that fail its paired pattern.
				handler.sendMessage(handler.obtainMessage(
						1, 
						"加油卡卡号不能在上海地区圈存使用."));
				break;
			} else if (areaNames[1].equals(areaView.getText().toString().trim())
					&& !cardNumberEdit.getText().toString().trim()
							.matches(cardNumberPatterns[0])) {
				handler.sendMessage(handler.obtainMessage(
						1,
						"加油卡卡号不能在深圳地区圈存使用."));
				break;
			} else if (areaNames[2].equals(areaView.getText().toString().trim())
					&& !cardNumberEdit.getText().toString().trim()
							.matches(cardNumberPatterns[2])) {
				handler.sendMessage(handler.obtainMessage(
						1,
						"加油卡卡号不能在广东(除深圳)地区圈存使用."));
				break;
			} else if (TextUtils.isEmpty(contactNameEdit.getText())) {
				handler.sendMessage(handler.obtainMessage(
						1, 
						"请输入联系人姓名."));
				break;
			} else if (!contactNameEdit.getText().toString().trim()
					.matches(nameRegex)) {
				// The name is trimmed before matching, so spaces are allowed only inside it.
				handler.sendMessage(handler.obtainMessage(
						1,
						"姓名不符合规范，请重新输入."));
				break;
			} else if (TextUtils.isEmpty(phoneEdit.getText())) {
				handler.sendMessage(handler.obtainMessage(
						1,
						"请输入手机号."));
				break;
			}else if (!CommonHelper.isCellPhoneNumber(phoneEdit.getText().toString())) {
				// Unlike the card number and name, the phone text is checked without trimming.
				handler.sendMessage(handler.obtainMessage(1,
						"手机号码不符合规范，请您重新输入."));
				break;
			}else if (UserInfoCommon.getInstance(this).isLogined()) { 
				if (!agreementCheckBox.isChecked()) {
					handler.sendMessage(handler
							.obtainMessage(
									1, 
									"请您阅读并同意《万里通积分充值加油卡条款》."));
					break;
				} else {
					Intent intent = new Intent();
					if (null != intent.getExtras())
						intent.getExtras().clear();

					// ConfirmFillingOilInfoActivity receives this map under the extra "map".
					// Product fields come from productList at selectedIndex, and the rest comes
					// from the form or fixed values.
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("submitAmount", productList
							.get(selectedIndex).getAmount()); // 充值金额
					hashMap.put("pointSection", productList
							.get(selectedIndex).getPoints());// 积分段
					hashMap.put("cashSection", productList.get(selectedIndex)
							.getCash()); // 兑现金额
					hashMap.put("purPoints", productList
							.get(selectedIndex).getAllPoint()); // 总积分数
					hashMap.put("productId", productList
							.get(selectedIndex).getProdId());// 积分商品编码
					hashMap.put("productName", productList.get(selectedIndex)
							.getProdName()); // 商品名称
					hashMap.put("Organize", productList
							.get(selectedIndex).getOrganize()); // 商家编码
					hashMap.put("payType", "0"); // 支付方式
					hashMap.put("cardArea", areaView.getText().toString()); // 地区
					hashMap.put("chargeType", chargeType); // 充值方式
					hashMap.put("cardNumber", cardNumberEdit.getText()
							.toString()); // 加油卡卡号
					hashMap.put("contactName", contactNameEdit.getText()
							.toString()); // 联系人姓名
					hashMap.put("mobilePhoneNo", phoneEdit.getText().toString()); // 手机号码
					hashMap.put("Fee", "0"); // 实付金额
					hashMap.put("mediaId", "mobie"); // 渠道
					hashMap.put("hiddenSpendPoints", productList
							.get(selectedIndex).getAllPoint()); // 总积分数
					hashMap.put("Organize", productList
							.get(selectedIndex).getOrganize()); // 商家编码
					// The user's total score is passed as the string UserInfoCommon holds.
					hashMap.put("totalPointCounts", UserInfoCommon.getInstance(this).getUserScore()); // 用户总积分
					// 保存加油卡信息
					hashMap.put("isSaveCard", "Y");
					hashMap.put("isReadLicense", "yes");
					hashMap.put("authType", "md5");

					intent.putExtra("map", hashMap);

					intent.setClass(FillOilActivity.this,
							ConfirmFillingOilInfoActivity.class);
					startActivity(intent);

				}
			} else {
				break;
			}
		}
		}
		
		
	}
	


	/**
	 * 注销前清空已填写的加油卡号、联系人、手机号和条款确认
	 */
	void initData() {
		// Also resets readStatement so the next onResume does not tick the box again.
		cardNumberEdit.setText("");
		contactNameEdit.setText("");
		phoneEdit.setText("");
		agreementCheckBox.setChecked(false);
		GlobalVariables.readStatement = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the flag so a new instance of this screen starts with the agreement unticked.
		GlobalVariables.readStatement = false;
	}


	@Override
	protected void onResume() {
		// When cleanPassword is set, only name and phone are cleared; the card number is kept.
		if (GlobalVariables.cleanPassword) {
			contactNameEdit.setText("");
			phoneEdit.setText("");
		}
		// A true readStatement ticks the agreement; initData and onDestroy clear it.
		if (GlobalVariables.readStatement) {
			agreementCheckBox.setChecked(true);
		}
		super.onResume();
	}

	@Override
	protected void process(Bundle extras) {
		// Starts the request, then sets the default area and builds its popup without waiting for
		// the reply.
		requestNetData();
		
		areaView.setText(areaNames[0]);//设置默认地区
		initAreaPopupWindow(areaNames); //地区列表
	}

	@Override
	public void requestNetData() {
		dialogTools.showModelessLoadingDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("authType", "md5");
		String dataStr = CommonHelper.sortParameters(FillOilActivity.this, params);
		// A fixed key is appended to the sorted parameter string before hashing. Because "sign" is
		// added afterwards, it is not part of the hashed text.
		dataStr = dataStr + "SIGN_KEY_PLACEHOLDER";
		params.put("sign", MD5Encryptor.encrypt(dataStr));
		// The pre-increment gives each request a new code, which response compares against.
		new CommonNetHelper(this).requestNetData(
				params, UrlUtils.getUrlFromMap(getApplicationContext(), "fillOil"),
				++requestSeq, "FillOil.txt", this);
	}

	@Override
	public void response(int type, Object data, int resultCode, int requestCode) {
		super.response(type, data, resultCode, requestCode);
		// The loading dialog is dismissed for every reply, including stale or empty ones.
		dialogTools.dismissLoadingdialog();
		// Replies to earlier requests, or replies without data, are ignored.
		if (this.requestSeq == requestCode && data != null) {
			byte[] buf = (byte[]) data;
			// The bytes are decoded with the platform default charset.
			String ret = new String(buf);
			FillOilCardsParser parser = new FillOilCardsParser();
			parser.parse(ret);
			
			// Only status "0000" counts as success; any other status shows the parser's message.
			if ("0000".equals(parser.statusCode)) {
				
				//充值金额数据
				if(parser.oilProdList != null && parser.oilProdList.size() > 0){
					productList = parser.oilProdList;
					
					List<String> amountList = new ArrayList<String>();
					for (int i = 0; i < productList.size(); i++) {
						
						// A product missing allPoint or amount gets no amount string. If no
						// product qualifies, amountItems keeps its previous value.
						if(!TextUtils.isEmpty(productList.get(i).getAllPoint().trim()) 
								&& !TextUtils.isEmpty(productList.get(i).getAmount().trim())) {
							amountList.add(String.format(amountFormat, productList.get(i).getAmount(), productList.get(i).getAllPoint()));
						}
					}
					if(amountList.size() != 0) {
						amountItems = new String[amountList.size()];
						for (int i = 0; i < amountList.size(); i++) {
							amountItems[i] = amountList.get(i);
						}
					}
				}
				//加油卡号码数据
				if(parser.oilCardList != null && parser.oilCardList.size() > 0){
					// Card numbers are copied in reply order, one string per card.
					cardList = parser.oilCardList;
					cardNumItems = new String[cardList.size()];
					for (int i = 0; i < cardList.size(); i++) {
						cardNumItems[i]= cardList.get(i).getCardNum();
					}
				}
				// Popup setup is posted rather than run inline, so it runs on the handler's thread
				// after this method returns.
				handler.post(new FillOilPopupInitTask(this));
				
				
				
			} else {
				// Uses the same message code as the validation failures, carrying the server's
				// text.
				handler.sendMessage(handler.obtainMessage(
						1, parser.message));
			}
		}
	}
	
}

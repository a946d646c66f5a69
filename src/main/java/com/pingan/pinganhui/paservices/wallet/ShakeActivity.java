/*
 * Runs a daily shake-for-points screen. A device shake or a tap on the shake image asks the server
 * for a bonus, rocks a tree, drops a leaf and then shows the points won in a dialog. process
 * starts the shake detector and sends an init request. Every server reply comes back through
 * response, which routes it by connection id to one of four parsers and then updates shared state
 * such as grade, gradeDays, currentDays and the customers list. Three flags gate the flow:
 * initialized blocks shakes until init data is applied, initPending replays a shake once init
 * completes, and canShake blocks a second bonus request until the current one ends or its dialog
 * is dismissed.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.common.bean.AbsUserBean;
import com.pingan.common.common.AbsUserInfoCommon;
import com.pingan.common.common.ShakeDetector;
import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.ShakeBean;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.util.WLTTools;
import com.pingan.pinganhui.view.CustomShakingDialog;
import com.pingan.pinganhui.view.ShakeLayout;
import com.pingan.pinganhui.view.ShakeSplashImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShakeActivity extends BaseActivity implements ShakeDetector.Listener {
	/**
	 * Sent as the count parameter of the init, bonus and customer requests.
	 */
	private final int requestCount = 15;
	/**
	 * Last parsed bonus reply. showPointsDialog, requestAd and the ad reply all read its points
	 * and extraPoints, so a bonus reply must have set it before any of them runs.
	 */
	private ShakeBean.BonusBean bonusBean;
	/**
	 * Logged-in user read in process; while it is null the request methods below send nothing.
	 */
	private AbsUserBean userBean = null;
	private CommonNetHelper netHelper;
	/**
	 * Becomes true once init data has been applied, through the first-time setup in response,
	 * applyGradeState or showShakeBtn. hearShake refuses to shake until then.
	 */
	private boolean initialized = false;
	/**
	 * Cleared by hearShake when a bonus request starts. It is set back by the no-network and
	 * no-user exits of requestBonusPointsNetData, an unusable grade in a bonus reply, a 9004
	 * reply, showNetWarningInfo and the dismissal of any result dialog.
	 */
	boolean canShake = true;
	/**
	 * Set when a shake was asked for before init finished. The init reply then goes through
	 * applyGradeState, which clears the flag and runs the shake.
	 */
	private boolean initPending = false;
	public static final String HAS_READED_SHAKING_GUIDE = "hasReadedShakingGuide";

	/**
	 * Layout the base activity inflates for this screen.
	 */
	protected int initPageLayoutID() {
		return R.layout.shake_activity;
	}

	/**
	 * Binds the tree, fruit, badge, bubble, leaf and button views into fields and sets the title
	 * text. It shows the right-hand button with the introduction icon while hiding the rest of the
	 * right area, and creates the network helper that all four request methods use.
	 */
	protected void initPageView() {
		super.initPageView();
		this.treeImage = ((ImageView) findViewById(R.id.iv_tree));
		this.slideImage = ((ImageView) findViewById(R.id.iv_ad));
		this.customersView = ((TextView) findViewById(R.id.tv_customers));
		this.fruitImage = ((ImageView) findViewById(R.id.iv_fruits));
		this.gradeBadge = ((ImageView) findViewById(R.id.iv_cloud_sign));
		this.bubbleOne = ((ImageView) findViewById(R.id.iv_cloud_left_top));
		this.bubbleTwo = ((ImageView) findViewById(R.id.iv_cloud_bottom1));
		this.bubbleThree = ((ImageView) findViewById(R.id.iv_cloud_bottom2));
		this.bubbleFour = ((ImageView) findViewById(R.id.iv_cloud_right_top));
		this.shakeLayout = ((ShakeLayout) findViewById(R.id.days_grade));
		this.shakeButton = ((ImageView) findViewById(R.id.iv_shake_motion));
		this.splashView = ((ShakeSplashImageView) findViewById(R.id.iv_shake_hand));
		this.leftFlyImage = ((ImageView) findViewById(R.id.iv_leaf_left));
		this.rightFlyImage = ((ImageView) findViewById(R.id.iv_leaf_right));
		((TextView) findViewById(R.id.center)).setText("手机摇一摇");
		findViewById(R.id.button_splash).setVisibility(View.VISIBLE);
		findViewById(R.id.right_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.right_layout).setVisibility(View.GONE);
		findViewById(R.id.right_btn).setBackgroundResource(R.drawable.btn_shake_introduce);
		setGuideResId(R.drawable.guide_shake);
		netHelper = new CommonNetHelper(this);
	}

	/**
	 * Routes the right-hand button to onClick and gives the shake image its own click handler.
	 */
	protected void initPageViewListener() {
		super.initPageViewListener();
		findViewById(R.id.right_btn).setOnClickListener(this);
		findViewById(R.id.iv_shake_motion).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before init data exists, a tap requests init again with a pending shake, so the
				// shake fires by itself once the reply has been applied.
				if (!(initialized)) {
					initPending = true;
					requestInitNetData(true);
				} else {
					hearShake();
				}
			}
		});
	}

	/**
	 * The only handled id opens the shake introduction screen; the base handler is called first
	 * for every id.
	 */
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.right_btn:
				startActivity(new Intent(getApplicationContext(), ShakeIntroduceActivity.class));
		}

	}

	/**
	 * Draws grade, currentDays and gradeDays onto the tree, fruit, badge and day-progress layout,
	 * then marks the screen ready; nothing happens when isGradeValid fails. Only four badge images
	 * exist, so grade 4 hides the badge instead of indexing past signIds, while grade 2 uses index
	 * 2 for tree, fruit and badge alike. Called after a successful bonus reply and after an init
	 * reply that carried a pending shake; in that second case it clears the flag and runs
	 * hearShake.
	 */
	private void applyGradeState() {
		if (isGradeValid()) {
			treeImage.setImageResource(treeIds[grade]);
			fruitImage.setImageResource(fruitIds[grade]);
			if (grade < 4) {
				gradeBadge.setImageResource(signIds[grade]);
				gradeBadge.setVisibility(View.VISIBLE);
			} else {
				gradeBadge.setVisibility(View.GONE);
			}
			shakeButton.requestLayout();
			shakeLayout.setCurrentDays(currentDays);
			shakeLayout.setGradeDays(gradeDays);
			shakeLayout.setGrade(grade);
			shakeLayout.requestLayout();
			initialized = true;
			if (initPending) {
				initPending = false;
				hearShake();
			}
		}
	}

	/**
	 * Stops the sensor listening started in process and cancels the shared timer, which ends the
	 * repeating bubble and shake-button tasks scheduled on it.
	 */
	@Override
	protected void onDestroy() {
		if (shakeDetector != null)
			shakeDetector.stop();
		timer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Turns a bonus reply into a BonusBean, or returns null when the text is not a JSON object.
	 * Missing fields become empty strings through optString. gradeDays is filled from five named
	 * entries of mapGrade in a fixed order. If any entry is missing, optString gives an empty
	 * string, Integer.parseInt throws, and the whole array is set to null, which later fails
	 * isGradeValid. Example: entries 0, 2, 5, 9, 14 give gradeDays {0, 2, 5, 9, 14}.
	 */
	public Object parseBonus(String json) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
		ShakeBean.BonusBean bonusBean2 = new ShakeBean.BonusBean();
		bonusBean2.message = jsonObject.optString("message");
		bonusBean2.statusCode = jsonObject.optString("statusCode");
		JSONObject jsonObjectResult = jsonObject.optJSONObject("result");
		if (jsonObjectResult != null) {
			bonusBean2.conDay = jsonObjectResult.optString("conDay");
			bonusBean2.extraPoints = jsonObjectResult.optString("extraPoints");
			bonusBean2.grade = jsonObjectResult.optString("grade");
			bonusBean2.unusedPoints = jsonObjectResult.optString("unusedPoints");
			bonusBean2.points = jsonObjectResult.optString("points");
			JSONObject gradeJSONObject = jsonObjectResult.optJSONObject("mapGrade");
			if (gradeJSONObject != null) {
				try {
					bonusBean2.gradeDays = new int[5];
					bonusBean2.gradeDays[0] = Integer.parseInt(gradeJSONObject.optString("树苗"));
					bonusBean2.gradeDays[1] = Integer.parseInt(gradeJSONObject.optString("小树"));
					bonusBean2.gradeDays[2] = Integer.parseInt(gradeJSONObject.optString("中树"));
					bonusBean2.gradeDays[3] = Integer.parseInt(gradeJSONObject.optString("大树"));
					bonusBean2.gradeDays[4] = Integer.parseInt(gradeJSONObject.optString("特大"));
				} catch (Exception e) {
					bonusBean2.gradeDays = null;
				}

			}
		}
		return bonusBean2;
	}

	/**
	 * Turns a recent-winners reply into a CustomersBean, or null when the text is not a JSON
	 * object. Entries of result that are not objects are logged and skipped. listCustomers is only
	 * created when result is a non-empty array, and both branches return the same bean.
	 */
	public Object parseCustomers(String json) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
		ShakeBean.CustomersBean customersBean = new ShakeBean.CustomersBean();
		customersBean.message = jsonObject.optString("message");
		customersBean.statusCode = jsonObject.optString("statusCode");
		JSONArray resultArray = jsonObject.optJSONArray("result");
		if (resultArray != null && resultArray.length() > 0) {
			customersBean.listCustomers = new ArrayList<ShakeBean.CustomerBean>();
			for (int i = 0; i < resultArray.length(); ++i) {
				JSONObject customerJSONObject = null;
				try {
					customerJSONObject = resultArray.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (customerJSONObject != null) {
					ShakeBean.CustomerBean customerBean = new ShakeBean.CustomerBean();
					customerBean.EARNPOINTS = customerJSONObject.optString("EARNPOINTS");
					customerBean.LOGINNAME = customerJSONObject.optString("LOGINNAME");
					customerBean.EARNDATE = customerJSONObject.optString("EARNDATE");
					customersBean.listCustomers.add(customerBean);
				}
			}
			return customersBean;
		} else {
			return customersBean;
		}
	}

	/**
	 * Parses the init reply with the same rules as parseBonus for status, conDay, grade and
	 * mapGrade, and also reads the winners list nested under result. Only NumberFormatException is
	 * caught while filling gradeDays. listCustomers stays unset when that array is missing or
	 * empty.
	 */
	public Object parseInit(String json) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
		ShakeBean.InitBean initBean = new ShakeBean.InitBean();
		initBean.message = jsonObject.optString("message");
		initBean.statusCode = jsonObject.optString("statusCode");
		JSONObject jsonObjectResult = jsonObject.optJSONObject("result");
		if (jsonObjectResult != null) {
			initBean.conDay = jsonObjectResult.optString("conDay");
			initBean.grade = jsonObjectResult.optString("grade");
			JSONObject gradeJSONObject = jsonObjectResult.optJSONObject("mapGrade");
			if (gradeJSONObject != null) {
				try {
					initBean.gradeDays = new int[5];
					initBean.gradeDays[0] = Integer.parseInt(gradeJSONObject.optString("树苗"));
					initBean.gradeDays[1] = Integer.parseInt(gradeJSONObject.optString("小树"));
					initBean.gradeDays[2] = Integer.parseInt(gradeJSONObject.optString("中树"));
					initBean.gradeDays[3] = Integer.parseInt(gradeJSONObject.optString("大树"));
					initBean.gradeDays[4] = Integer.parseInt(gradeJSONObject.optString("特大"));
				} catch (NumberFormatException e) {
					initBean.gradeDays = null;
				}
			}
			JSONArray resultArray = jsonObjectResult.optJSONArray("listCustomers");
			if (resultArray != null && resultArray.length() > 0) {
				initBean.listCustomers = new ArrayList<ShakeBean.CustomerBean>();
				for (int i = 0; i < resultArray.length(); ++i) {
					JSONObject customerJSONObject = null;
					try {
						customerJSONObject = resultArray.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					if (customerJSONObject != null) {
						ShakeBean.CustomerBean customerBean = new ShakeBean.CustomerBean();
						customerBean.EARNPOINTS = customerJSONObject.optString("EARNPOINTS");
						customerBean.LOGINNAME = customerJSONObject.optString("LOGINNAME");
						customerBean.EARNDATE = customerJSONObject.optString("EARNDATE");
						initBean.listCustomers.add(customerBean);
					}
				}
			}
		}
		return initBean;
	}

	/**
	 * Parses an ad reply. Status and message are read for any parsed object; the ad fields are
	 * read only for status "0000" with a result object, and pic goes through WLTTools.getCDNURL. A
	 * JSON syntax error returns null, which response handles the same way as a non-success status.
	 */
	public Object parserAd(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			ShakeBean.AdBean adBean = new ShakeBean.AdBean();
			adBean.statusCode = jsonObject.optString("statusCode");
			adBean.message = jsonObject.optString("message");
			if ("0000".equals(adBean.statusCode)) {
				JSONObject result = jsonObject.optJSONObject("result");
				if (result != null) {
					adBean.id = result.optString("id");
					adBean.point = result.optString("point");
					adBean.pic = WLTTools.getCDNURL(result, "pic");
					adBean.link = result.optString("link");
					adBean.addtime = result.optString("addtime");
					adBean.user_id = result.optString("user_id");
					adBean.type = result.optString("type");
					adBean.content = result.optString("content");
				}
				return adBean;
			}
			return adBean;
		} catch (JSONException e) {

		}
		return null;

	}

	/**
	 * View fields bound in initPageView; the bubble views are null-checked before the timer task
	 * animates them.
	 */
	ImageView gradeBadge;
	ImageView treeImage;
	ShakeLayout shakeLayout;
	ImageView fruitImage;
	ImageView bubbleOne;
	ImageView bubbleTwo;
	ImageView bubbleThree;
	ImageView bubbleFour;
	ImageView shakeButton;
	private ImageView leftFlyImage;
	private ImageView rightFlyImage;
	ShakeSplashImageView splashView;
	private TextView customersView;
	private TranslateAnimation slideAnimation;
	private ImageView slideImage = null;

	/**
	 * One interpolator shared by most animations here; an AccelerateDecelerateInterpolator keeps
	 * no per-animation state.
	 */
	private final AccelerateDecelerateInterpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
	/**
	 * Drawable ids indexed by grade 0 to 4. signIds has only four entries, so every use of it is
	 * guarded by grade < 4.
	 */
	private final int[] fruitIds = new int[] { R.drawable.shake_fruit_0, R.drawable.shake_fruit_1,
			R.drawable.shake_fruit_2, R.drawable.shake_fruit_3, R.drawable.shake_fruit_4 };
	private final int[] signIds = new int[] { R.drawable.shake_sign_0, R.drawable.shake_sign_1, R.drawable.shake_sign_2,
			R.drawable.shake_sign_3 };
	private final int[] treeIds = new int[] { R.drawable.shake_tree_0, R.drawable.shake_tree_1, R.drawable.shake_tree_2,
			R.drawable.shake_tree_3, R.drawable.shake_tree_4 };
	// 连续摇树天数与所得积分逻辑
	int[] gradeDays = new int[] { 0, 2, 5, 9, 14 };
	/**
	 * With these starting values grade -1 fails isGradeValid, so nothing is drawn from gradeDays
	 * or currentDays until a server reply has set all three.
	 */
	int currentDays = 7;// 已获得积分的天数
	int grade = -1;// 当前等级
	/**
	 * Animations built once during the first-time init setup and then reused. scaleSet and
	 * scaleFadeSet have their listeners removed right before they are replayed from a timer, so
	 * those runs trigger no further follow-up steps.
	 */
	AnimationSet scaleFadeSet = null;
	AnimationSet scaleSet = null;
	TranslateAnimation floatAnimation = null;
	AnimationSet gradeScaleSet = null;
	RotateAnimation shakeRightAnim = null;
	RotateAnimation shakeLeftAnim = null;
	/**
	 * Built on the first shake and reused for every later one.
	 */
	private RotateAnimation treeShakeAnim = null;

	private SensorManager sensorManager = null;// 用来管理传感器的一个类
	/**
	 * Created in process with this activity as listener, so detected shakes arrive in hearShake;
	 * stopped in onDestroy.
	 */
	private ShakeDetector shakeDetector = null;

	/**
	 * Reads the user, starts shake detection, shows the back button and sends the init request
	 * without a pending shake.
	 */
	@Override
	protected void process(Bundle bundle) {
		userBean = AbsUserInfoCommon.getInstance(this).getUserInfo();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		shakeDetector = new ShakeDetector(this);
		shakeDetector.start(sensorManager);
		findViewById(R.id.left_btn).setVisibility(View.VISIBLE);
		requestInitNetData(false);
	}

	/**
	 * Asks for an ad after a bonus, signing act, st, point and authType. It needs bonusBean,
	 * because point comes from bonusBean.points. Without network an alert is shown instead, and
	 * without a user nothing is sent.
	 */
	public void requestAd() {
		if (!CommonHelper.isNetworkAvailable(this)) {
			dialogTools.showOneButtonAlertDialog(getString(R.string.str_tip_net_notavailable), this, false);
		} else {
			HashMap<String, String> para = new HashMap<String, String>();
			HashMap<String, String> header = new HashMap<String, String>();
			if (userBean != null) {
				para.put("act", "shake");
				para.put("st", "getSuccess");
				para.put("point", bonusBean.points);
				para.put("authType", "md5");
				// The sign is an MD5 digest of the parameters as ordered by
				// CommonHelper.sortParameters plus a fixed key suffix. It is computed after
				// authType is added so that value is covered, and sign itself is added afterwards
				// so it is not part of its own input.
				para.put("sign", MD5Encryptor.encrypt(CommonHelper.sortParameters(this, para) + "SIGN_KEY_PLACEHOLDER"));
				netHelper.requestNetData(para, UrlUtils.getUrlFromMap(getApplicationContext(), "get_pushnews_list"),
						requestAdtype, "get_pushnews_list.txt", this, true);
			}
		}

	}

	/**
	 * Sends the bonus request after a shake. hearShake has already cleared canShake, so both early
	 * exits set it back; the no-user exit also closes the loading dialog opened here. Once a
	 * request is sent, the reply paths and dialog dismissal re-enable shaking.
	 */
	public void requestBonusPointsNetData() {
		if (!CommonHelper.isNetworkAvailable(this)) {
			dialogTools.showOneButtonAlertDialog(getString(R.string.str_tip_net_notavailable), this, false);
			canShake = true;
		} else {
			dialogTools.showModelessLoadingDialog();
			HashMap<String, String> para = new HashMap<String, String>();
			HashMap<String, String> header = new HashMap<String, String>();
			if (userBean != null) {
				para.put("loginId", userBean.getLoginId());
				para.put("memberId", userBean.getMemberId());
				para.put("count", String.valueOf(requestCount));
				para.put("authType", "md5");
				para.put("sign", MD5Encryptor.encrypt(CommonHelper.sortParameters(this, para) + "SIGN_KEY_PLACEHOLDER"));
				netHelper.requestNetData(para, UrlUtils.getUrlFromMap(getApplicationContext(), "bonusPoints"), requestBonustype,
						"bonusPoints.txt", this);
			} else {
				dialogTools.dismissLoadingdialog();
				canShake = true;
			}
		}
	}

	/**
	 * Refreshes the recent-winners list. It runs after each successful bonus, so the list can
	 * include the latest win. Nothing is sent without a user.
	 */
	public void requestCustomersNetData() {
		if (!CommonHelper.isNetworkAvailable(this)) {
			dialogTools.showOneButtonAlertDialog(getString(R.string.str_tip_net_notavailable), this, false);
		} else {
			HashMap<String, String> para = new HashMap<String, String>();
			HashMap<String, String> header = new HashMap<String, String>();
			if (userBean != null) {
				para.put("loginId", userBean.getLoginId());
				para.put("memberId", userBean.getMemberId());
				para.put("count", String.valueOf(requestCount));
				para.put("authType", "md5");
				para.put("sign", MD5Encryptor.encrypt(CommonHelper.sortParameters(this, para) + "SIGN_KEY_PLACEHOLDER"));
				netHelper.requestNetData(para, UrlUtils.getUrlFromMap(getApplicationContext(), "getLatestCustomers"), requestCustomerstype,
						"getLatestCustomers.txt", this);
			}
		}
	}

	/**
	 * Guards every array index taken from grade: gradeDays must hold exactly five entries, grade
	 * must be 0 to 4 and currentDays must not be negative. A bad mapGrade leaves gradeDays null,
	 * which fails here.
	 */
	private boolean isGradeValid() {
		return (gradeDays != null && 5 == gradeDays.length && currentDays >= 0 && grade >= 0 && grade < 5);
	}

	/**
	 * Converts 10 dp to pixels using metrics read once from the default display; on a display with
	 * density 2.0 this returns 20.
	 */
	private int getMarginPx() {
		if (mDisplayMetrics == null) {
			mDisplayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		}
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mDisplayMetrics);
	}

	/**
	 * Distinct request ids passed as connectionId and matched in response to choose the parser.
	 */
	private final int requestInittype = 1;
	private final int requestBonustype = 2;
	private final int requestCustomerstype = 4;
	private final int requestAdtype = 8;
	/**
	 * Base duration in ms that other timings are built from: animDuration * 4 = 2000 ms for a leaf
	 * fall and animDuration * 3 = 1500 ms between bubble restarts.
	 */
	private final int animDuration = 500;
	/**
	 * Created with the activity on the main thread and used only through post. Timer tasks run on
	 * a background thread and hand their view work back here.
	 */
	final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return false;
		}
	});
	/**
	 * Shared timer for the repeating bubble and shake-button tasks. It is cancelled in onDestroy,
	 * and a cancelled Timer accepts no new tasks.
	 */
	private final Timer timer = new Timer();
	/**
	 * Current recent-winners list, replaced whole by each init and customer reply.
	 */
	private final List<ShakeBean.CustomerBean> customers = new ArrayList<ShakeBean.CustomerBean>();

	/**
	 * Sorts customers by the natural order of CustomerBean and writes one entry per winner: date,
	 * masked login name and points between fixed connective text. Each entry starts and ends with
	 * a tab, so neighbours are separated by two tabs. The mask is chosen in this order: email,
	 * then mobile number, then a generic mask.
	 */
	private void showCustomers() {
		customersView.setVisibility(View.VISIBLE);
		customersView.requestFocus();
		Collections.sort(customers);
		StringBuffer sb = new StringBuffer();
		for (ShakeBean.CustomerBean customer : customers) {
			sb.append(String.format("%s%s %s摇到%s积分%s", new Object[] { '\t', customer.EARNDATE,
					CommonHelper.isEmail(customer.LOGINNAME) ? CommonHelper.markEmail(customer.LOGINNAME)
							: CommonHelper.isCellPhoneNumber(customer.LOGINNAME) ? CommonHelper
									.markPhoneNumber(customer.LOGINNAME) : CommonHelper.markCommonString(customer.LOGINNAME), customer.EARNPOINTS, '\t' }));
		}
		customersView.setText(sb.toString());
	}

	/**
	 * Single callback for all four requests. It closes the loading dialog and shows a failure
	 * alert when data is null; otherwise it picks a branch by connectionId. Each branch decodes
	 * the bytes with the platform default charset, adds a space after every angle bracket, runs
	 * the text through Html.fromHtml and passes the result to the matching parser.
	 */
	@Override
	public void response(int what, Object data, int type, int connectionId) {
		super.response(what, data, type, connectionId);
		dialogTools.dismissLoadingdialog();
		if (data == null) {
			dialogTools.showOneButtonAlertDialog("请求数据失败", this, "确定", false);
		} else if (connectionId == requestInittype) {
			String jsonStr = new String((byte[]) data);
			ShakeBean.InitBean bean = (ShakeBean.InitBean) parseInit(Html.fromHtml(jsonStr.replace(">", "> ").replace("<", "< ")).toString());
			if (bean != null) {
				// Only status "0000" is applied; any other status shows the server message.
				if ("0000".equals(bean.statusCode)) {
					try {
						gradeDays = bean.gradeDays;
						grade = Integer.parseInt(bean.grade);
						currentDays = Integer.parseInt(bean.conDay);
						if (isGradeValid()) {
							// On a first load with no pending shake, this fills the winners list
							// and tree images and builds the entrance animations. With a pending
							// shake, applyGradeState draws the state and fires the shake instead.
							if (!initPending) {
								customers.clear();
								customers.addAll(bean.listCustomers);
								showCustomers();
								treeImage.setImageResource(treeIds[grade]);
								fruitImage.setImageResource(fruitIds[grade]);
								if (grade < 4)
									gradeBadge.setImageResource(signIds[grade]);
								// Slides slideImage up from one of its own heights below its place
								// into its place, then hides it when done.
								slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
										Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
								slideAnimation.setDuration(animDuration);
								slideAnimation.setInterpolator(accelerateInterpolator);
								slideAnimation.setAnimationListener(new Animation.AnimationListener() {
									public void onAnimationEnd(Animation animation) {
										slideImage.setVisibility(View.INVISIBLE);
									}

									public void onAnimationRepeat(Animation animation) {
									}

									public void onAnimationStart(Animation animation) {
									}
								});
								scaleFadeSet = new AnimationSet(true);
								// Grows from nothing while fading in, pivoting at the bottom
								// centre. setDuration on the set gives both parts 500 ms, and
								// because the set shares its interpolator one interpolator drives
								// both.
								ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
								AlphaAnimation alpha = new AlphaAnimation(0, 1);
								scaleFadeSet.addAnimation(scale);
								scaleFadeSet.addAnimation(alpha);
								scaleFadeSet.setDuration(animDuration);
								scaleFadeSet.setInterpolator(accelerateInterpolator);
								scaleFadeSet.setAnimationListener(new Animation.AnimationListener() {
									public void onAnimationEnd(Animation animation) {
										// When scaleFadeSet ends, this starts a fixed-rate task
										// 300 ms later, repeating every 1500 ms. On the UI thread
										// it shows the four bubbles and the tree shadow and
										// restarts their swing.
										timer.scheduleAtFixedRate(new TimerTask() {
											public void run() {
												handler.post(new Runnable() {
													public void run() {
														// floatAnimation is normally already built further
														// down with 2000 ms legs, so this 1000 ms version is
														// only made if the field is still null.
														if (floatAnimation == null) {
															floatAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.25f,
																	Animation.RELATIVE_TO_SELF, 0.25f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
															floatAnimation.setDuration(animDuration * 2);
															floatAnimation.setRepeatCount(-1);
															floatAnimation.setRepeatMode(Animation.REVERSE);
															floatAnimation.setInterpolator(accelerateInterpolator);
														}
														if (bubbleFour != null) {
															bubbleFour.setVisibility(View.VISIBLE);
															bubbleFour.startAnimation(floatAnimation);
														}
														if (bubbleOne != null) {
															bubbleOne.setVisibility(View.VISIBLE);
															bubbleOne.startAnimation(floatAnimation);
														}
														if (bubbleThree != null) {
															bubbleThree.setVisibility(View.VISIBLE);
															bubbleThree.startAnimation(floatAnimation);
														}
														if (bubbleTwo != null) {
															bubbleTwo.setVisibility(View.VISIBLE);
															bubbleTwo.startAnimation(floatAnimation);
														}
														if (findViewById(R.id.tv_tree_shadow) != null)
															findViewById(R.id.tv_tree_shadow).setVisibility(View.VISIBLE);
													}
												});
											}
										}, 300, animDuration * 3);

									}

									public void onAnimationRepeat(Animation animation) {
									}

									public void onAnimationStart(Animation animation) {
									}
								});
								scaleSet = new AnimationSet(true);
								ScaleAnimation scale2 = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
								scale2.setDuration(animDuration);
								scaleSet.addAnimation(scale2);
								scaleSet.setInterpolator(accelerateInterpolator);
								// When this scale ends, two one-shot timers chain the next steps.
								// At 333 ms (500 * 2 / 3 in integer math) the tv_bonus_for_sign
								// view grows in, and at 500 ms the grade badge does.
								scale2.setAnimationListener(new Animation.AnimationListener() {
									public void onAnimationEnd(Animation animation) {
										new Timer().schedule(new TimerTask() {
											@Override
											public void run() {
												handler.post(new Runnable() {
													public void run() {
														scaleFadeSet.setAnimationListener(null);
														findViewById(R.id.tv_bonus_for_sign).startAnimation(scaleFadeSet);
													}
												});
											}
										}, animDuration * 2 / 3);
										new Timer().schedule(new TimerTask() {
											@Override
											public void run() {
												handler.post(new Runnable() {
													public void run() {
														scaleSet.setAnimationListener(null);
														gradeBadge.startAnimation(scaleSet);
													}
												});
											}
										}, animDuration);

									}

									public void onAnimationRepeat(Animation animation) {
									}

									public void onAnimationStart(Animation animation) {
									}
								});

								gradeScaleSet = new AnimationSet(true);
								ScaleAnimation scale3 = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);

								scale3.setDuration(animDuration);
								// The end of this scale makes the badge grow in 500 ms later,
								// reusing scaleSet.
								scale3.setAnimationListener(new Animation.AnimationListener() {
									public void onAnimationEnd(Animation animation) {
										new Timer().schedule(new TimerTask() {
											@Override
											public void run() {
												handler.post(new Runnable() {
													public void run() {
														scaleSet.setAnimationListener(null);
														gradeBadge.startAnimation(scaleSet);
													}
												});
											}
										}, animDuration);
									}

									public void onAnimationRepeat(Animation animation) {
									}

									public void onAnimationStart(Animation animation) {
									}
								});

								gradeScaleSet.addAnimation(scale3);
								gradeScaleSet.setInterpolator(accelerateInterpolator);
								// Swings a view from a quarter of its width to the left to a
								// quarter to the right and back, without end, each leg taking 2000
								// ms.
								floatAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.25f, Animation.RELATIVE_TO_SELF, 0.25f,
										Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
								floatAnimation.setDuration(animDuration * 4);
								floatAnimation.setRepeatCount(-1);
								floatAnimation.setRepeatMode(Animation.REVERSE);
								floatAnimation.setInterpolator(accelerateInterpolator);
								slideImage.setVisibility(View.VISIBLE);
								slideImage.startAnimation(slideAnimation);
								// Marks init done here, because this branch does not go through
								// applyGradeState.
								initialized = true;
							} else {
								applyGradeState();
							}
						}
					} catch (Exception e) {
						// A grade or day count that is not an integer, or any other failure while
						// drawing the state, ends here.
						dialogTools.showOneButtonAlertDialog("请求数据失败", this, "确定", false);
					}

				} else {
					dialogTools.showOneButtonAlertDialog(bean.message, this, false);
				}
			} else {
				dialogTools.showOneButtonAlertDialog("请求数据失败", this, "确定", false);
			}
		} else if (connectionId == requestBonustype) {
			String jsonStr = new String((byte[]) data);
			// Stored in the field rather than a local, because showPointsDialog, requestAd and the
			// ad reply read it later.
			bonusBean = (ShakeBean.BonusBean) parseBonus(Html.fromHtml(jsonStr.replace(">", "> ").replace("<", "< ")).toString());
			if (bonusBean != null) {
				if ("0000".equals(bonusBean.statusCode)) {
					try {
						gradeDays = bonusBean.gradeDays;
						grade = Integer.parseInt(bonusBean.grade);
						currentDays = Integer.parseInt(bonusBean.conDay);
						if (isGradeValid()) {
							// Grades 0 and 1 drop the left leaf, bouncing horizontally; higher
							// grades drop the right leaf, bouncing vertically.
							if (grade < 2) {
								BounceInterpolator interpolator = new BounceInterpolator();
								LinearInterpolator linearInterpolator = new LinearInterpolator();
								leftFlyImage.setVisibility(View.VISIBLE);
								rightFlyImage.setVisibility(View.INVISIBLE);
								// Each leaf starts offset to a point near the top of the tree and
								// moves back to its own layout position. Example for the left
								// leaf: with the tree at left 100 and width 200, a 20 px margin
								// and the leaf at left 40, toLeft is 100 + 100 + 20 = 220, so the
								// x offset starts at 180 px and falls to 0.
								float toLeft = treeImage.getLeft() + treeImage.getWidth() / 2 + getMarginPx();
								float fromLeft = leftFlyImage.getLeft();
								float toTop = treeImage.getTop() + getMarginPx();
								float fromTop = leftFlyImage.getTop();
								AnimationSet set = new AnimationSet(false);
								TranslateAnimation left = new TranslateAnimation(toLeft - fromLeft, 0, 0, 0);
								left.setInterpolator(interpolator);
								left.setDuration(animDuration * 4);
								TranslateAnimation top = new TranslateAnimation(0, 0, toTop - fromTop, 0);
								top.setInterpolator(linearInterpolator);
								top.setDuration(animDuration * 4);
								set.addAnimation(top);
								set.addAnimation(left);
								top.setFillEnabled(false);
								left.setFillEnabled(false);
								set.setFillEnabled(false);
								set.setDuration(animDuration * 4);
								leftFlyImage.startAnimation(set);
								treeImage.clearAnimation();
								// The end of the fall opens the bonus result, either directly
								// through showPointsDialog or through requestAd, whose reply shows
								// the dialog.
								set.setAnimationListener(new Animation.AnimationListener() {
									public void onAnimationEnd(Animation animation) {
										if (grade == 8) {
											new Timer().schedule(new TimerTask() {
												@Override
												public void run() {
													handler.post(new Runnable() {
														public void run() {
															leftFlyImage.setVisibility(View.INVISIBLE);
														}
													});
												}
											}, animDuration);
											requestAd();
										} else if (grade == 9) {
											requestAd();
										} else {
											showPointsDialog();
										}
									}

									public void onAnimationRepeat(Animation animation) {
									}

									public void onAnimationStart(Animation animation) {
									}
								});

							} else {
								LinearInterpolator linearInterpolator = new LinearInterpolator();
								rightFlyImage.setVisibility(View.VISIBLE);
								leftFlyImage.setVisibility(View.INVISIBLE);
								// The right leaf aims at the tree's right edge less the margin and
								// its own width, so its start lies inside the tree's right side.
								float toLeft = treeImage.getLeft() + treeImage.getWidth() - getMarginPx() - rightFlyImage.getWidth();
								float fromLeft = rightFlyImage.getLeft();
								float toTop = treeImage.getTop() + getMarginPx();
								float fromTop = rightFlyImage.getTop();
								AnimationSet set = new AnimationSet(false);
								TranslateAnimation left = new TranslateAnimation(toLeft - fromLeft, 0, 0, 0);
								left.setInterpolator(linearInterpolator);
								left.setDuration(animDuration * 4);
								TranslateAnimation top = new TranslateAnimation(0, 0, toTop - fromTop, 0);
								top.setInterpolator(new BounceInterpolator());
								top.setDuration(animDuration * 4);
								set.addAnimation(top);
								set.addAnimation(left);
								top.setFillEnabled(false);
								left.setFillEnabled(false);
								set.setFillEnabled(false);
								set.setDuration(animDuration * 4);
								rightFlyImage.startAnimation(set);
								treeImage.clearAnimation();
								set.setAnimationListener(new Animation.AnimationListener() {

									public void onAnimationEnd(Animation animation) {
										if (grade == 8) {
											new Timer().schedule(new TimerTask() {
												@Override
												public void run() {
													handler.post(new Runnable() {
														public void run() {
															rightFlyImage.setVisibility(View.INVISIBLE);
														}
													});
												}
											}, animDuration);
											requestAd();
										} else {
											showPointsDialog();

										}
									}

									public void onAnimationRepeat(Animation animation) {
									}

									public void onAnimationStart(Animation animation) {
									}
								});
							}

							// Redraws the tree for the new grade while the leaf is still falling,
							// stores the new unused points balance and refreshes the winners list.
							applyGradeState();
							UserInfoCommon.getInstance(this).setUserScore(bonusBean.unusedPoints);
							requestCustomersNetData();
						} else {
							canShake = true;
							dialogTools.showOneButtonAlertDialog("请求数据失败", this, "确定", false);
						}

					} catch (NumberFormatException e) {
						e.printStackTrace();
						canShake = true;
						dialogTools.showOneButtonAlertDialog("请求数据失败", this, "确定", false);
					}
				} else if ("9004".equals(bonusBean.statusCode)) {
					// A 9004 status re-enables shaking and reloads init with a pending shake, so
					// the shake is retried once init has been applied.
					canShake = true;
					requestInitNetData(true);
				} else {
					// Any other status shows the server message in an error dialog. Its close
					// button also restarts the shake-button wiggle, and any dismissal re-enables
					// shaking.
					final CustomShakingDialog shakingDialog = new CustomShakingDialog(this, R.layout.shake_bonus_error, R.style.dialog);
					((TextView) shakingDialog.findViewById(R.id.shaking_item_text)).setText(bonusBean.message);
					shakingDialog.findViewById(R.id.bt_close).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							shakingDialog.dismiss();
							showShakeBtn();
						}
					});
					shakingDialog.setCanceledOnTouchOutside(true);
					shakingDialog.setOnDismissListener(dismissListener);
					shakingDialog.show();
				}
			} else {
				dialogTools.showOneButtonAlertDialog("请求数据失败", this, "确定", false);
			}
			// Stops the tree shake on every bonus outcome, failures included.
			treeImage.clearAnimation();
		} else if (connectionId == requestCustomerstype) {
			String jsonStr = new String((byte[]) data);
			ShakeBean.CustomersBean bean = (ShakeBean.CustomersBean) parseCustomers(Html.fromHtml(jsonStr.replace(">", "> ").replace("<", "< ")).toString());
			if (bean != null) {
				// A successful reply replaces the whole winners list and redraws it.
				if ("0000".equals(bean.statusCode)) {
					customers.clear();
					customers.addAll(bean.listCustomers);
					showCustomers();
				} else {
					dialogTools.showOneButtonAlertDialog(bean.message, this, false);
				}
			} else {
				dialogTools.showOneButtonAlertDialog("请求数据失败", this, "确定", false);
			}

		} else if (connectionId == requestAdtype) {
			String jsonStr = new String((byte[]) data);
			final ShakeBean.AdBean bean = (ShakeBean.AdBean) parserAd(Html.fromHtml(jsonStr.replace(">", "> ").replace("<", "< ")).toString());
			// A failed or non-success ad reply still shows the points, with the picture, text and
			// link parts hidden.
			if (bean == null || !"0000".equals(bean.statusCode)) {
				final CustomShakingDialog shakingDialog = new CustomShakingDialog(this, R.layout.shake_bonus, R.style.dialog);
				shakingDialog.findViewById(R.id.shaking_item_pic).setVisibility(View.GONE);
				shakingDialog.findViewById(R.id.shaking_item_text).setVisibility(View.GONE);
				shakingDialog.findViewById(R.id.tv_link).setVisibility(View.GONE);
				((TextView) shakingDialog.findViewById(R.id.tv_shaking_point)).setText(bonusBean.points);
				if (TextUtils.isEmpty(bonusBean.extraPoints) || TextUtils.equals("0", bonusBean.extraPoints)) {
					shakingDialog.findViewById(R.id.shaking_extra_bonus).setVisibility(View.GONE);
				} else {
					shakingDialog.findViewById(R.id.shaking_extra_bonus).setVisibility(View.VISIBLE);
					((TextView) shakingDialog.findViewById(R.id.tv_extra_point)).setText(bonusBean.extraPoints);
				}
				shakingDialog.findViewById(R.id.bt_close).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						shakingDialog.dismiss();
						showShakeBtn();
					}
				});
				shakingDialog.setCanceledOnTouchOutside(true);
				shakingDialog.setOnDismissListener(dismissListener);
				shakingDialog.show();

			} else {
				final CustomShakingDialog shakingDialog = new CustomShakingDialog(this, R.layout.shake_bonus, R.style.dialog);
				shakingDialog.findViewById(R.id.shaking_item_pic).setVisibility(View.VISIBLE);
				shakingDialog.findViewById(R.id.shaking_item_text).setVisibility(View.VISIBLE);
				shakingDialog.findViewById(R.id.tv_link).setVisibility(View.VISIBLE);
				((TextView) shakingDialog.findViewById(R.id.tv_shaking_point)).setText(bonusBean.points);
				if (TextUtils.isEmpty(bonusBean.extraPoints) || TextUtils.equals("0", bonusBean.extraPoints)) {
					shakingDialog.findViewById(R.id.shaking_extra_bonus).setVisibility(View.GONE);
				} else {
					shakingDialog.findViewById(R.id.shaking_extra_bonus).setVisibility(View.VISIBLE);
					((TextView) shakingDialog.findViewById(R.id.tv_extra_point)).setText(bonusBean.extraPoints);
				}
				// inflateImage loads bean.pic into the picture view. The picture and the link text
				// both open bean.link through an ACTION_VIEW intent when it is not empty, then
				// close the dialog.
				inflateImage(bean.pic, shakingDialog.findViewById(R.id.shaking_item_pic), -1);
				((TextView) shakingDialog.findViewById(R.id.shaking_item_text)).setText(bean.content);

				// This close button only dismisses; dismissListener still re-enables shaking.
				shakingDialog.findViewById(R.id.bt_close).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						shakingDialog.dismiss();
					}
				});

				shakingDialog.findViewById(R.id.shaking_item_pic).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(bean.link)) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.link)));
						}
						shakingDialog.dismiss();
					}
				});
				shakingDialog.findViewById(R.id.tv_link).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(bean.link)) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.link)));
						}
						shakingDialog.dismiss();
					}
				});
				shakingDialog.setCanceledOnTouchOutside(true);
				shakingDialog.setOnDismissListener(dismissListener);
				shakingDialog.show();
			}
		}

	}

	/**
	 * Shows the points from bonusBean with the ad parts hidden, and shows the extra-points row
	 * only when extraPoints is neither empty nor "0". Close also starts the shake-button wiggle,
	 * and any dismissal, including a touch outside, re-enables shaking.
	 */
	final void showPointsDialog() {
		final CustomShakingDialog shakingDialog = new CustomShakingDialog(this, R.layout.shake_bonus, R.style.dialog);
		shakingDialog.findViewById(R.id.shaking_item_pic).setVisibility(View.GONE);
		shakingDialog.findViewById(R.id.shaking_item_text).setVisibility(View.GONE);
		shakingDialog.findViewById(R.id.tv_link).setVisibility(View.GONE);
		((TextView) shakingDialog.findViewById(R.id.tv_shaking_point)).setText(bonusBean.points);
		if (TextUtils.isEmpty(bonusBean.extraPoints) || TextUtils.equals("0", bonusBean.extraPoints)) {
			shakingDialog.findViewById(R.id.shaking_extra_bonus).setVisibility(View.GONE);
		} else {
			shakingDialog.findViewById(R.id.shaking_extra_bonus).setVisibility(View.VISIBLE);
			((TextView) shakingDialog.findViewById(R.id.tv_extra_point)).setText(bonusBean.extraPoints);
		}
		shakingDialog.findViewById(R.id.bt_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shakingDialog.dismiss();
				showShakeBtn();
			}
		});
		shakingDialog.setCanceledOnTouchOutside(true);
		shakingDialog.setOnDismissListener(dismissListener);
		shakingDialog.show();
	}

	/**
	 * Sends the init request and records whether a shake should run once the reply is applied. The
	 * flag is set before the network check, so a request that is never sent still leaves a pending
	 * shake for the next init reply.
	 */
	public void requestInitNetData(boolean exeCurrentAfterInit) {
		initPending = exeCurrentAfterInit;
		if (!CommonHelper.isNetworkAvailable(this)) {
			dialogTools.showOneButtonAlertDialog(getString(R.string.str_tip_net_notavailable), this, false);
		} else {
			dialogTools.showModelessLoadingDialog();
			HashMap<String, String> para = new HashMap<String, String>();
			HashMap<String, String> header = new HashMap<String, String>();
			if (userBean != null) {
				para.put("loginId", userBean.getLoginId());
				para.put("memberId", userBean.getMemberId());
				para.put("count", String.valueOf(requestCount));
				para.put("authType", "md5");
				para.put("sign", MD5Encryptor.encrypt(CommonHelper.sortParameters(this, para) + "SIGN_KEY_PLACEHOLDER"));
				netHelper.requestNetData(para, UrlUtils.getUrlFromMap(getApplicationContext(), "shakeInit"), requestInittype,
						"shakeInit.txt", this);
			}
		}
	}

	/**
	 * Rocks the tree between 2 and -2 degrees about its bottom centre. With 10 repeats in reverse
	 * mode it plays 11 passes of 500 ms, about 5.5 s, unless the bonus reply clears it first.
	 */
	public void ShakingTree() {
		if (treeShakeAnim == null) {
			treeShakeAnim = new RotateAnimation(2,-2,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,1f);
			treeShakeAnim.setInterpolator(accelerateInterpolator);
			treeShakeAnim.setDuration(500);
			treeShakeAnim.setRepeatCount(10);
			treeShakeAnim.setRepeatMode(Animation.REVERSE);
			treeShakeAnim.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationStart(Animation animation) {
				}
			});
			
		}
		treeImage.startAnimation(treeShakeAnim);

	}

	/**
	 * Any network warning re-enables shaking. When the failed request was the ad request, the user
	 * gets the bonus dialog instead of the warning, because requestAd only runs after a successful
	 * bonus.
	 */
	@Override
	public void showNetWarningInfo() {
		canShake = true;
		if (lastFailedConnectionId == requestAdtype) {
			showPointsDialog();
		} else {
			super.showNetWarningInfo();
		}
	}

	/**
	 * Builds two 100 ms rotations of 3 degrees about a point one third of the way along the
	 * button's bottom edge. It then schedules a task on the shared timer that, after 1 s and every
	 * 3 s, rocks the button right and 200 ms later left. Each call adds another such task. The
	 * method also marks init done and runs a pending shake.
	 */
	public void showShakeBtn() {
		if (shakeRightAnim == null) {
			shakeRightAnim = new RotateAnimation(3, -3, Animation.RELATIVE_TO_SELF, 0.33333334f, Animation.RELATIVE_TO_SELF, 1f);
			shakeRightAnim.setInterpolator(accelerateInterpolator);
			shakeRightAnim.setDuration(100);
		}
		if (shakeLeftAnim == null) {
			shakeLeftAnim = new RotateAnimation(-3, 3, Animation.RELATIVE_TO_SELF, 0.33333334f, Animation.RELATIVE_TO_SELF, 1f);
			shakeLeftAnim.setInterpolator(accelerateInterpolator);
			shakeLeftAnim.setDuration(100);
		}
		shakeButton.setVisibility(View.VISIBLE);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						// The wiggle is skipped until init is done and while the rotations are
						// missing.
						if (!initialized)
							return;
						if (shakeRightAnim == null || shakeLeftAnim == null)
							return;
						if (shakeButton != null) {
							shakeButton.clearAnimation();
							// The listener is removed before the restart, so an old end callback
							// cannot start the left swing, and is attached again for this run.
							shakeRightAnim.setAnimationListener(null);
							shakeButton.startAnimation(shakeRightAnim);
							shakeRightAnim.setAnimationListener(new Animation.AnimationListener() {
								public void onAnimationEnd(Animation animation) {
									handler.postDelayed(new Runnable() {
										public void run() {
											shakeButton.clearAnimation();
											shakeLeftAnim.setAnimationListener(null);
											shakeButton.startAnimation(shakeLeftAnim);
											shakeLeftAnim.setAnimationListener(new Animation.AnimationListener() {
												public void onAnimationEnd(Animation animation) {
												}

												public void onAnimationRepeat(Animation animation) {
												}

												public void onAnimationStart(Animation animation) {
												}
											});
										}
									}, 200);
								}

								public void onAnimationRepeat(Animation animation) {
								}

								public void onAnimationStart(Animation animation) {
								}
							});
						}
					}
				});
			}
		};
		timer.scheduleAtFixedRate(task, 1000, 3000);
		initialized = true;
		if (initPending) {
			initPending = false;
			hearShake();
		}
	}

	/**
	 * Listener method for ShakeDetector, also called from the shake image. Before init it only
	 * shows a wait toast; while a bonus request is running, canShake is false and the shake is
	 * ignored. Otherwise it vibrates for 500 ms, starts the tree shake, clears canShake and sends
	 * the bonus request.
	 */
	@Override
	public void hearShake() {
		if (!initialized) {
			Toast.makeText(this, "未加载完成，请稍后！", Toast.LENGTH_SHORT).show();
		} else if (canShake) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(500);
			}
			ShakingTree();// 摇树
			canShake = false;
			requestBonusPointsNetData();
		}
	}

	/**
	 * Shared by every result dialog, so closing one by any means ends the shake cycle and allows
	 * the next shake.
	 */
	DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			canShake = true;
		}

	};

	/**
	 * On release of the back key, closes the given dialog and finishes the activity; returning
	 * false leaves the key event unconsumed.
	 */
	DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
			if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
				if (dialogInterface != null)
					dialogInterface.dismiss();
				finish();
			}
			return false;
		}
	};

}

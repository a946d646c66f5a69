/*
 * Catalogue of every service the app offers. Each service is fixed to a string id, a title string,
 * an icon, the activity that opens it, and whether opening it needs a logged-in user. A static map
 * built from values() turns ids received as text back into constants. The manager stores and
 * counts services by enum name and puts that name into the launch intent under EXTRA_SERVICE_TYPE,
 * so several services can share one activity and still be told apart.
 */
package com.pingan.pinganhui.paservices;

import android.app.Activity;

import com.pingan.pinganhui.OnekeyReportCaseActivity;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.WealthNavigationActivity;
import com.pingan.pinganhui.WebViewActivity;
import com.pingan.pinganhui.paservices.licai.LicaiProductActivity;
import com.pingan.pinganhui.paservices.shouxian.ShouxianItemActivity;
import com.pingan.pinganhui.paservices.wacai.AccountDetailActivity;
import com.pingan.pinganhui.paservices.wacai.AccountSetActivity;
import com.pingan.pinganhui.paservices.wacai.AccountingActivity;
import com.pingan.pinganhui.paservices.wacai.AddFanliActivity;
import com.pingan.pinganhui.paservices.wacai.FixedPaymentsManager;
import com.pingan.pinganhui.paservices.wacai.MessageAccountingActivity;
import com.pingan.pinganhui.paservices.wacai.MonthlyBudgetActivity;
import com.pingan.pinganhui.paservices.wacai.ReportActivity;
import com.pingan.pinganhui.paservices.wacai.SpeechRecognizerActivity;
import com.pingan.pinganhui.paservices.wallet.FillCallsActivity;
import com.pingan.pinganhui.paservices.wallet.LotteryActivity;
import com.pingan.pinganhui.paservices.wallet.PreferentialMerchantActivity;
import com.pingan.pinganhui.paservices.wallet.ScoreLotteryActivity;
import com.pingan.pinganhui.paservices.wallet.ShakeActivity;

import java.util.HashMap;
import java.util.Map;

public enum PingAnService {

	/**
	 * The first argument is the id sent to the server and looked up by fromServiceId. Ids must be
	 * unique, or a later constant replaces an earlier one in the lookup map.
	 */
	OTHER_KEFUJIE("10001", R.string.pa_services_other_kefujie, R.drawable.pa_services_other_kefujie,
			WebViewActivity.class),
	
	/**
	 * A fifth argument of true marks the service as needing login; only this one, WLT_SHARK_IT_OFF
	 * and ACCOUNT_TAOBAO_REBATE pass it.
	 */
	WLT_FILL_CALLS("101", R.string.pa_services_wallet_fill_calls, R.drawable.pa_services_wallet_fill_calls,
			FillCallsActivity.class, true),

	WLT_LOTTERY_TICKET("10002", R.string.pa_services_wallet_lottery_ticket, R.drawable.pa_services_wallet_lottery_ticket,
			LotteryActivity.class),

	WLT_PREFERENTIAL_MERCHANT("103", R.string.pa_services_wallet_preferential_merchant,
			R.drawable.pa_services_wallet_preferential_merchant, PreferentialMerchantActivity.class),

	WLT_SCORE_LOTTERY("102", R.string.pa_services_wallet_score_lottery, R.drawable.pa_services_wallet_score_lottery,
			ScoreLotteryActivity.class),

	WLT_SHARK_IT_OFF("104", R.string.pa_services_wallet_shark_it_off, R.drawable.pa_services_wallet_shark_it_off,
			ShakeActivity.class, true),

	/**
	 * All eight life services open ShouxianItemActivity, which can only tell them apart by the
	 * enum name put into the intent extra.
	 */
	LIFE_POLICY_CHECK("301", R.string.pa_services_life_policy_check, R.drawable.pa_services_life_policy_check,
			ShouxianItemActivity.class),

	LIFE_SERVICE("302", R.string.pa_services_life_service, R.drawable.pa_services_life_service,
			ShouxianItemActivity.class),

	LIFE_PRODUCT("303", R.string.pa_services_life_product, R.drawable.pa_services_life_product,
			ShouxianItemActivity.class),

	LIFE_PRICE("304", R.string.pa_services_life_price, R.drawable.pa_services_life_price,
			ShouxianItemActivity.class),

	LIFE_NEWS("305", R.string.pa_services_life_news, R.drawable.pa_services_life_news, ShouxianItemActivity.class),

	LIFE_ACTIVITY("306", R.string.pa_services_life_activity, R.drawable.pa_services_life_activity,
			ShouxianItemActivity.class),

	LIFE_WIKI("307", R.string.pa_services_life_wiki, R.drawable.pa_services_life_wiki, ShouxianItemActivity.class),

	LIFE_MANAGER("308", R.string.pa_services_life_manager, R.drawable.pa_services_life_manager,
			ShouxianItemActivity.class),

	/**
	 * OTHER_KEFUJIE, this service, the three credit card services, LICAI_LOAN and LICAI_TOOL all
	 * open WebViewActivity, so that activity also depends on the service name extra.
	 */
	AUTO_PRICES("401", R.string.pa_services_auto_prices, R.drawable.pa_services_auto_prices, WebViewActivity.class),

	AUTO_REPORT("402", R.string.pa_services_auto_report, R.drawable.pa_services_auto_report,
			OnekeyReportCaseActivity.class),

	CREDIT_CARD_ACCOUNT("201", R.string.pa_services_credit_card_account, R.drawable.pa_services_credit_card_account,
			WebViewActivity.class),

	CREDIT_CARD_CHECK_ALREADY("202", R.string.pa_services_credit_card_check_already,
			R.drawable.pa_services_credit_card_check_already, WebViewActivity.class),

	CREDIT_CARD_CHECK_NOT_YET("203", R.string.pa_services_credit_card_check_not_yet,
			R.drawable.pa_services_credit_card_check_not_yet, WebViewActivity.class),

	LICAI_PRODUCT("501", R.string.pa_services_licai_product, R.drawable.pa_services_licai_product,
			LicaiProductActivity.class),

	LICAI_LOAN("503", R.string.pa_services_licai_loan, R.drawable.pa_services_licai_loan, WebViewActivity.class),

	LICAI_WEBS("502", R.string.pa_services_licai_webs, R.drawable.pa_services_licai_webs,
			WealthNavigationActivity.class),

	LICAI_TOOL("504", R.string.pa_services_licai_tool, R.drawable.pa_services_licai_tool, WebViewActivity.class),
	
	ACCOUNT_VOICE("601", R.string.pa_services_account_voice, R.drawable.pa_services_account_voice,
			SpeechRecognizerActivity.class),

	ACCOUNT_NOTE("602", R.string.pa_services_account_note, R.drawable.pa_services_account_note,
			MessageAccountingActivity.class),

	ACCOUNT_REPORT("603", R.string.pa_services_account_report, R.drawable.pa_services_account_report,
			ReportActivity.class),

	ACCOUNT_FIXEDRECORD("604", R.string.pa_services_account_fix_record, R.drawable.pa_services_account_fix_record,
			FixedPaymentsManager.class),

	ACCOUNT_BUDGET_SET("605", R.string.pa_services_account_budget_set, R.drawable.pa_services_account_budget_set,
			MonthlyBudgetActivity.class),

	ACCOUNT_SET("606", R.string.pa_services_account_set, R.drawable.pa_services_account_set, AccountSetActivity.class),
	
	ACCOUNT_TAOBAO_REBATE("607", R.string.pa_services_account_taobao_rebate,
			R.drawable.pa_services_account_taobao_rebate, AddFanliActivity.class, true),
	
	ACCOUNT_DETAIL("608", R.string.pa_services_account_detail, R.drawable.pa_services_account_detail,
			AccountDetailActivity.class),
	
	/**
	 * ACCOUNTING is among the default "my services" and is the last item of the account section on
	 * the add page.
	 */
	ACCOUNTING("609", R.string.pa_services_account_accounting, R.drawable.quick_account,
			AccountingActivity.class);

	/**
	 * Filled once in the static block below. An enum's constants are created before its other
	 * static initialisers run, so values() is complete there.
	 */
	private static final Map<String, PingAnService> servicesById = new HashMap<String, PingAnService>();

	static {
		for (PingAnService pingAnService : PingAnService.values()) {
			servicesById.put(pingAnService.getServiceId(), pingAnService);
		}
	}

	/**
	 * Returns null for an id that no constant has, since HashMap.get returns null for a missing
	 * key.
	 */
	public static PingAnService fromServiceId(String serviceId) {
		return servicesById.get(serviceId);
	}
	
	/**
	 * Intent extra key whose value is the service's name(), as set by
	 * PingAnServiceManager.startServiceActivity.
	 */
	public static final String EXTRA_SERVICE_TYPE = "paservices.EXTRA_SERVICE_TYPE";

	private String serviceId;

	private int titleTextId;

	private int imageResId;

	private Class<? extends Activity> targetActivity;
	
	private boolean needLogin;

	/**
	 * Services built with four arguments default to not needing login.
	 */
	private PingAnService(final String serviceId, final int titleTextId, final int imageResId,
			final Class<? extends Activity> targetActivity) {
		this(serviceId, titleTextId, imageResId, targetActivity, false);
	}

	private PingAnService(final String serviceId, final int titleTextId, final int imageResId,
			final Class<? extends Activity> targetActivity, final boolean needLogin) {
		this.serviceId = serviceId;
		this.titleTextId = titleTextId;
		this.imageResId = imageResId;
		this.targetActivity = targetActivity;
		this.needLogin = needLogin;
	}

	public final int getImageResId() {
		return imageResId;
	}

	public final String getServiceId() {
		return serviceId;
	}

	public final Class<? extends Activity> getTargetActivity() {
		return targetActivity;
	}

	public final int getTitleTextId() {
		return titleTextId;
	}

	/**
	 * Checked by PingAnServiceManager.startServiceActivity. When true and no user is logged in,
	 * the activity is not started; login is requested or a notice is shown instead.
	 */
	public final boolean isNeedLogin() {
		return needLogin;
	}

}

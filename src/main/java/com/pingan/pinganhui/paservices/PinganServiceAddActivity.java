/*
 * Page listing the services a user can still add, grouped into six categories. Each category list
 * is copied and stripped of services already in the user's list from PingAnServiceManager. If
 * anything remains, it goes into the adapter under a separator header. The title action and back
 * button get listeners built with this activity. The list is built once in initPageView and is not
 * rebuilt while the page stays open.
 */
package com.pingan.pinganhui.paservices;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.PingAnServiceListAdapter;
import com.pingan.pinganhui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 把服务添加到我的服务中的页面
 */
public class PinganServiceAddActivity extends BaseActivity {

	public static final int ACTIVITY_REQUEST_CODE = 1000;
	
	/**
	 * The category lists are shared and never changed here. OTHER_KEFUJIE and WLT_LOTTERY_TICKET
	 * are in none of them, so this page never offers those two.
	 */
	private static final List<PingAnService> wltServices = new ArrayList<PingAnService>();
	static {
		wltServices.add(PingAnService.WLT_FILL_CALLS);
		wltServices.add(PingAnService.WLT_PREFERENTIAL_MERCHANT);
		wltServices.add(PingAnService.WLT_SCORE_LOTTERY);
		wltServices.add(PingAnService.WLT_SHARK_IT_OFF);
	}
	
	private static final List<PingAnService> lifeServices = new ArrayList<PingAnService>();
	static {
		lifeServices.add(PingAnService.LIFE_POLICY_CHECK);
		lifeServices.add(PingAnService.LIFE_SERVICE);
		lifeServices.add(PingAnService.LIFE_PRODUCT);
		lifeServices.add(PingAnService.LIFE_PRICE);
		lifeServices.add(PingAnService.LIFE_NEWS);
		lifeServices.add(PingAnService.LIFE_ACTIVITY);
		lifeServices.add(PingAnService.LIFE_WIKI);
		lifeServices.add(PingAnService.LIFE_MANAGER);
	}
	
	private static final List<PingAnService> autoServices = new ArrayList<PingAnService>();
	static {
		autoServices.add(PingAnService.AUTO_PRICES);
		autoServices.add(PingAnService.AUTO_REPORT);
	}
	
	private static final List<PingAnService> creditCardServices = new ArrayList<PingAnService>();
	static {
		creditCardServices.add(PingAnService.CREDIT_CARD_ACCOUNT);
		creditCardServices.add(PingAnService.CREDIT_CARD_CHECK_ALREADY);
		creditCardServices.add(PingAnService.CREDIT_CARD_CHECK_NOT_YET);
	}
	
	private static final List<PingAnService> licaiServices = new ArrayList<PingAnService>();
	static {
		licaiServices.add(PingAnService.LICAI_PRODUCT);
		licaiServices.add(PingAnService.LICAI_LOAN);
		licaiServices.add(PingAnService.LICAI_WEBS);
		licaiServices.add(PingAnService.LICAI_TOOL);
	}
	
	private static final List<PingAnService> accountServices = new ArrayList<PingAnService>();
	static{
		accountServices.add(PingAnService.ACCOUNT_VOICE);
		accountServices.add(PingAnService.ACCOUNT_NOTE);
		accountServices.add(PingAnService.ACCOUNT_REPORT);
		accountServices.add(PingAnService.ACCOUNT_FIXEDRECORD);
		accountServices.add(PingAnService.ACCOUNT_BUDGET_SET);
		accountServices.add(PingAnService.ACCOUNT_SET);
		accountServices.add(PingAnService.ACCOUNT_TAOBAO_REBATE);
		accountServices.add(PingAnService.ACCOUNT_DETAIL);
		accountServices.add(PingAnService.ACCOUNTING);
	}

	PingAnServiceListAdapter adapter;

	private void addServiceSection(final List<PingAnServiceListAdapter.PingAnServiceAdapterItem> list,
			final int seperatorCaseId,
			List<PingAnService> listServices) {
		// Copying keeps the shared static list intact, since removeAll changes the list it is
		// called on.
		List<PingAnService> tempList = new ArrayList<PingAnService>(listServices);
		tempList.removeAll(PingAnServiceManager.INSTANCE.getMyPingAnServices(this));
		// A category whose services are all already added gets no header at all. Example: with the
		// eight default services, the sections show three wallet, eight life, two auto, two credit
		// card, two licai and seven account services.
		if(!tempList.isEmpty()){
			list.add(PingAnServiceListAdapter.PingAnServiceAdapterItem.seperator(seperatorCaseId));
			for (PingAnService pingAnService : tempList) {
				list.add(PingAnServiceListAdapter.PingAnServiceAdapterItem.pinganService(pingAnService));
			}
		}
	}
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the page leaves with the dialog_exit animation and no enter
		// animation.
		overridePendingTransition(0, R.anim.dialog_exit);
	}
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_services_add;
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		findViewById(R.id.title_back_img).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_title_bar)).setText(R.string.pingan_services);
		ListView servicesListView = (ListView) findViewById(R.id.lv_services);

		List<PingAnServiceListAdapter.PingAnServiceAdapterItem> combinedItems = new ArrayList<PingAnServiceListAdapter.PingAnServiceAdapterItem>();

		// Sections appear in this order: wallet, life, auto, credit card, licai, account.
		addServiceSection(combinedItems, R.string.pinganfuwu_wallet,
				wltServices);
		
		addServiceSection(combinedItems, R.string.pinganfuwu_life,
				lifeServices);
		
		addServiceSection(combinedItems, R.string.pinganfuwu_auto,
				autoServices);
		
		addServiceSection(combinedItems, R.string.pinganfuwu_credit_card,
				creditCardServices);
		
		addServiceSection(combinedItems, R.string.pinganfuwu_licai,
				licaiServices);
		
		addServiceSection(combinedItems, R.string.pinganfuwu_account,
				accountServices);

		adapter = new PingAnServiceListAdapter(this, combinedItems);
		servicesListView.setAdapter(adapter);

		View titleActionView = findViewById(R.id.title_set_lyt);
		titleActionView.setVisibility(View.VISIBLE);
		titleActionView.setOnClickListener(new AddServicesClickListener(this));
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
		View returnBtn = findViewById(R.id.btn_title_back);
		returnBtn.setEnabled(true);
		returnBtn.setOnClickListener(new CancelAddClickListener(this));
	}

	@Override
	protected void process(Bundle arg0) {
	}

}

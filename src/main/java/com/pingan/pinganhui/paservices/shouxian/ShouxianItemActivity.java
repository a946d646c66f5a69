/*
 * Hosts one life-insurance web service per launch. initPageView reads the service's enum name from
 * the intent, picks that service's page URL through UrlUtils and wires the views.
 * initPageViewListener relies on the fields set there: it configures the WebView, registers the
 * bridges and loads the URL. The helper classes in this package read and change webView,
 * errorLayout, serviceAddView, pageUrl and service directly. The back key steps through the
 * WebView history before it closes the activity.
 */
package com.pingan.pinganhui.paservices.shouxian;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.view.ServiceAddView;

/**
 * 手先的各种服务在同一个Activity里面，通过bundle里面传递的参数决定显示哪个服务的页面。
 *
 */
public class ShouxianItemActivity extends BaseActivity {
    private InputMethodManager inputMethodManager = null;
    WebView webView;

    ServiceAddView serviceAddView;
    LinearLayout errorLayout;
    /**
     * Entry URL of the chosen service. It is empty for a service with no case below.
     * PageWebViewClient compares page URLs against it to decide when serviceAddView may show.
     */
    String pageUrl;
    PingAnService service;

    /**
     * Reports whether the SIM state is READY. Any exception from the service lookup or the query
     * is printed and counts as false.
     */
    public static boolean isCanUseSim(Context context) {
        try {
            TelephonyManager mgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        webView = (WebView) findViewById(R.id.webview);
        serviceAddView = (ServiceAddView) findViewById(R.id.serviceAddView);
        // valueOf throws if the extra is missing or is not the exact name of a PingAnService
        // constant, such as LIFE_WIKI, so the launching intent must carry one.
        service = PingAnService.valueOf(getIntent().getStringExtra(
                "paservices.EXTRA_SERVICE_TYPE"));
        serviceAddView.setServiceType(service);
        // Each LIFE_* case reads its own key from the URL map; for example, LIFE_NEWS reads
        // url_sx_news.
        switch (service) {
            case LIFE_MANAGER:
                pageUrl = UrlUtils.getUrlFromMap(getApplicationContext(),
                        "url_sx_manager");
                break;
            case LIFE_WIKI:
                pageUrl = UrlUtils.getUrlFromMap(getApplicationContext(),
                        "url_sx_wiki");
                break;
            case LIFE_ACTIVITY:
                pageUrl = UrlUtils.getUrlFromMap(getApplicationContext(),
                        "url_sx_activity");
                break;
            case LIFE_NEWS:
                pageUrl = UrlUtils.getUrlFromMap(getApplicationContext(),
                        "url_sx_news");
                break;
            case LIFE_PRICE:
                pageUrl = UrlUtils.getUrlFromMap(getApplicationContext(),
                        "url_sx_price");
                break;
            case LIFE_PRODUCT:
                pageUrl = UrlUtils.getUrlFromMap(getApplicationContext(),
                        "url_sx_product");
                break;
            case LIFE_SERVICE:
                pageUrl = UrlUtils.getUrlFromMap(getApplicationContext(),
                        "url_sx_service");
                break;
            case LIFE_POLICY_CHECK:
                pageUrl = UrlUtils.getUrlFromMap(getApplicationContext(),
                        "url_sx_policycheck");
                break;
            default:
                // With an empty pageUrl no page start matches it, so serviceAddView stays hidden.
                pageUrl = "";
                break;
        }
        errorLayout = (LinearLayout) findViewById(R.id.errorLayout);
        // The error layout starts hidden. onReceivedError shows it and RetryClickListener hides it
        // again.
        errorLayout.setVisibility(View.GONE);
        Button retry = (Button) findViewById(R.id.retryButton);
        retry.setOnClickListener(new RetryClickListener(this));

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // This loading dialog is dismissed by PageWebViewClient when the page finishes or fails.
        dialogTools.showModelessLoadingDialog();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();
        webView.setScrollbarFadingEnabled(true);

        webView.addJavascriptInterface(new ShouxianBridge(this), "shouxian");
        if (service == PingAnService.LIFE_POLICY_CHECK) {
            // Only the policy check page gets the dialer bridge. Every service gets the shouxian
            // object.
            webView.addJavascriptInterface(new CallPhoneBridge(this),
                    "sxcallphone");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginsEnabled(true);
        webView.getSettings().setPluginState(PluginState.ON);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= 11) {
            // setDisplayZoomControls is only available from API 11, so it is called by reflection
            try {
                Method m = WebSettings.class.getDeclaredMethod(
                        "setDisplayZoomControls", boolean.class);
                WebSettings s = webView.getSettings();
                // Passing false hides the on-screen zoom buttons while the pinch zoom turned on by
                // setBuiltInZoomControls stays on. If reflection fails, the exception is ignored
                // and the buttons stay visible.
                m.invoke(s, false);
            } catch (Exception e) {

            }
        }
        // Both clients are set before loadUrl, so the events of the first page already reach them.
        webView.setWebViewClient(new PageWebViewClient(this));
        webView.setWebChromeClient(new PageChromeClient(this));
        webView.loadUrl(pageUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press is handled, so holding the key does not pop several
        // pages at once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // With history, back goes to the previous web page. Without it, back closes the
            // activity.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_syq_shouxian_item;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }


}

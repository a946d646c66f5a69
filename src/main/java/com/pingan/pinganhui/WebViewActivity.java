/*
 * Hosts a WebView whose page is chosen by intent extras. A PingAnService name in
 * paservices.EXTRA_SERVICE_TYPE takes priority and selects a configured URL and title; otherwise
 * the int "type" extra selects the URL source and title. process clears cookies, resolves pageUrl
 * and configures the WebView, including the NATIVE_JS bridge on API 17 and above. It then sets the
 * header and bottom bar from the URL's style parameter and loads the page. The bottom-bar buttons
 * and the back key move through the WebView history, and onActivityResult passes a picked result
 * to the pending uploadCallback.
 */
package com.pingan.pinganhui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.view.ServiceAddView;

import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * WebView容器
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    // 是否隐藏添加按钮intent参数
    public static final String INTENT_EXTRA_IS_HIDE_ADD_BUTTON = "isHideAddButton";

    /**
     * These are the values of the "type" extra that process handles. Any other value leaves
     * pageUrl empty, so no page is loaded.
     */
    private final int typeWebUrl = 3; // 网络视图
    private final int typeAdvert = 5; // 广告
    private final int typePaBank = 7; // 银行
    private final int typeLifeInsurance = 8; // 寿险
    private final int typeCustom = 9; // 自定义
    private final int typeLoan = 10; // 贷款申请

    /**
     * Stays -1 until process reads the type extra. On the service path it stays -1 unless the
     * service is OTHER_KEFUJIE, which sets it to the custom type.
     */
    int contentType = -1;
    /**
     * The URL that process loads; if it is empty, no page is loaded.
     */
    String pageUrl = "";

    LinearLayout errorLayout;

    // 上传文件响应
    ValueCallback<Uri> uploadCallback;

    /**
     * Hidden on the type path, and on either path when the hide-add-button extra is true.
     */
    PingAnService pingAnService; // 此服务类型非空时, 使用加载URL替换contentType和pageUrl加载内容, 优先级较高

    // 是否HIDE方式创建
    boolean hideAddButton = false;

    // 自定义URL SubType参数
    int subType = -1;

    WebView webView;

    ServiceAddView serviceAddView;

    /**
     * Set on page_back whenever a style value or the web-url type shows the header. It replaces
     * whatever listener page_back had before.
     */
    View.OnClickListener dismissListener = new WebViewBackClickListener(this);

    // 判断URL是否以url_sx_host配置的地址开头
    boolean isSxHostUrl(String url) {
        // The configured prefix is looked up on every call. A URL equal to the prefix also counts
        // as a match.
        return url.startsWith(UrlUtils.getUrlFromMap(getApplicationContext(), "url_sx_host"));
    }

    /**
     * KFJ活动2013URL添加参数
     * 
     * @param url
     * @return
     */
    static String appendKfjParam(String url) {
        // Adds kfjapp=a after "?" if the URL has no query and after "&" otherwise, e.g.
        // a/b.shtml?x=1 becomes a/b.shtml?x=1&kfjapp=a. The URI is parsed only to check for a
        // query; a URL that fails to parse is returned unchanged.
        try {
            URI uri = new URI(url);
            String query = "kfjapp=a";
            if (uri.getQuery() == null) {
                query = "?" + query;
            } else {
                query = "&" + query;
            }
            url += query;
        } catch (URISyntaxException e) {
        }
        return url;
    }

    /**
     * 判断是否是KFJ活动2013URL
     * 
     * @param aUrl
     * @return
     */
    static boolean isKfj2013Url(String aUrl) {
        // Matches by prefix against four fixed activity-page addresses, so URLs that carry a query
        // after them still match.
        return (aUrl.startsWith("http://wap-stg.insurer.example:8010/c2/shouxian/huodong/kfj2013/index.shtml")
                || aUrl.startsWith("http://wap-stg.insurer.example:8010/c2/shouxian/huodong/kfj2013/zjs/index_app.shtml")
                || aUrl.startsWith("http://m.insurer.example/c2/shouxian/huodong/kfj2013/index.shtml") || aUrl
                    .startsWith("http://m.insurer.example/c2/shouxian/huodong/kfj2013/zjs/index_app.shtml"));
    }

    /**
     * 根据URL的style参数控制标题栏和底部栏的显示与隐藏
     * 
     * @param aUrl
     */
    final void applyStyleParam(String aUrl) {
        // Only the first style= pair with a value is applied. A bare "style=" splits into one
        // part, so it is skipped and the search continues. A URL that fails to parse changes
        // nothing.
        try {
            URI uri = new URI(aUrl);
            String query = uri.getQuery();
            if (query != null) {
                String[] strs = query.split("&");
                for (String str : strs) {
                    if (str.startsWith("style=")) {
                        String[] parts = str.split("=");
                        if (parts.length > 1) {
                            applyStyleVisibility(parts[1]);
                            break;
                        }
                    }
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value needs at least two characters; anything shorter is ignored. The first character
     * controls the header: 0 hides it, and 1 shows it with the back listener and a fixed title.
     * The second controls the bottom bar: 0 hides it and 1 shows it. Any other character leaves
     * that view unchanged, and characters after the second are ignored. For example, style=01
     * hides the header and shows the bottom bar.
     */
    final void applyStyleVisibility(String aStyle) {
        String value;
        if (aStyle != null && aStyle.length() >= 2) {
            value = aStyle.substring(0, 1);
            if (value.equals("0"))
                findViewById(R.id.page_header).setVisibility(View.GONE);
            else if (value.equals("1")) {
                findViewById(R.id.page_header).setVisibility(View.VISIBLE);
                findViewById(R.id.page_back).setOnClickListener(dismissListener);
                ((TextView) findViewById(R.id.page_title)).setText(R.string.pingan_membercard_activity_titile);
            }
            value = aStyle.substring(1, 2);
            if (value.equals("0")) {
                findViewById(R.id.btnBottom).setVisibility(View.GONE);
            } else if (value.equals("1")) {
                findViewById(R.id.btnBottom).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        webView = (WebView) findViewById(R.id.WebView_content);

        // 错误页面
        errorLayout = (LinearLayout) findViewById(R.id.My_LinearLayout_err);
        // The error view starts hidden; the navigation buttons hide it again before each load.
        errorLayout.setVisibility(View.GONE);

        // 重新加載按钮
        ((Button) findViewById(R.id.my_btn_reconnet_err)).setOnClickListener(new WebViewReloadClickListener(this));
    }

    @Override
    protected void initPageViewListener() {
        // 关闭不显示loginpopup
        if (contentType == typeWebUrl) { // 是网络视图
            isHaveLoginPopup = false;
        }
        super.initPageViewListener();
        // process may later replace this close listener with dismissListener when it shows the
        // header.
        findViewById(R.id.page_back).setOnClickListener(new WebViewCloseClickListener(this));
        // 底部浏览器操作按钮
        findViewById(R.id.webView_Back).setOnClickListener(this);
        findViewById(R.id.webView_Forward).setOnClickListener(this);
        findViewById(R.id.Reload).setOnClickListener(this);
        findViewById(R.id.myHome).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
        super.onActivityResult(aRequestCode, aResultCode, aData);

        // Request code 1000 answers the pending upload callback. A cancelled result sends null,
        // and the callback is always cleared so a later result cannot reach a finished request.
        if (aRequestCode == 1000) {
            if (uploadCallback == null) {
                // 回调已失效（如Activity重建）
            } else if (aResultCode == RESULT_OK)
                uploadCallback.onReceiveValue(aData.getData());
            else
                uploadCallback.onReceiveValue(null);

            uploadCallback = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then covers only the browser buttons.
        super.onClick(v);

        switch (v.getId()) {
        // 关闭
            case R.id.myHome:
                finish();
                break;
            case R.id.Reload:
                // Reload, back and forward each hide the error view and show the WebView before
                // navigating, so the new load replaces a failed page. Back and forward do nothing
                // when there is no history in that direction.
                errorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.reload();
                break;
            case R.id.webView_Back:
                if (webView.canGoBack()) {
                    errorLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.goBack();
                }
                break;
            case R.id.webView_Forward:
                if (webView.canGoForward()) {
                    errorLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.goForward();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If a login popup is showing, back closes it. Otherwise back goes back in the page
            // history, or finishes the activity at its start. Back is always consumed, and other
            // keys return false without the base handling.
            if (!isHaveLoginPopup || !isPopDialogState) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                hidePopupWindow();
            }
            return true;
        } else
            return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Every cookie is removed before setup, so each page starts without earlier sessions.
        CookieManager.getInstance().removeAllCookie();

        serviceAddView = (ServiceAddView) findViewById(R.id.ServiceAddView);

        // 接收Intent参数
        Intent i = this.getIntent();
        String extra = i.getStringExtra("paservices.EXTRA_SERVICE_TYPE");
        if (!TextUtils.isEmpty(extra)) { // 优先使用pingAnService
            // valueOf throws IllegalArgumentException if the extra does not match one of the enum
            // names.
            pingAnService = PingAnService.valueOf(extra);

            // 设置标题
            PingAnService paService = pingAnService;
            ((TextView) findViewById(R.id.page_title)).setText(paService.getTitleTextId());

            // 找到URL
            String tmpUrl = "";
            // A service with no case here still gets its title, but pageUrl stays empty, so
            // nothing is loaded.
            switch (paService) {
                case CREDIT_CARD_ACCOUNT:
                    tmpUrl = UrlUtils.getUrlFromMap(getApplicationContext(), "url_card_account");
                    break;
                case CREDIT_CARD_CHECK_ALREADY:
                    tmpUrl = UrlUtils.getUrlFromMap(getApplicationContext(), "url_card_already");
                    break;
                case CREDIT_CARD_CHECK_NOT_YET:
                    tmpUrl = UrlUtils.getUrlFromMap(getApplicationContext(), "url_card_not_set");
                    break;
                case LICAI_LOAN:
                    tmpUrl = UrlUtils.getUrlFromMap(getApplicationContext(), "url_loan_application");
                    break;
                case LICAI_TOOL:
                    tmpUrl = UrlUtils.getUrlFromMap(getApplicationContext(), "url_licai_tool");
                    break;
                case AUTO_PRICES:
                    tmpUrl = UrlUtils.getUrlFromMap(getApplicationContext(), "url_autoinsurance_quote");
                    break;
                case OTHER_KEFUJIE:
                    tmpUrl = UrlUtils.getUrlFromMap(getApplicationContext(), "url_kefujie");
                    break;
            }
            pageUrl = tmpUrl;

            // 设置服务ID
            serviceAddView.setServiceType(pingAnService);
        } else { // 其次使用原始的contentType提供内容
            serviceAddView.setVisibility(View.GONE);

            contentType = i.getIntExtra("type", -1);
            // Without a type extra, setup stops here: the WebView is not configured and no page is
            // loaded.
            if (contentType == -1) {
                return;
            }

            String tmpUrl = "";
            String tmpTitle = "";
            switch (contentType) {
                case typeAdvert:
                    // The advert URL and title are read as CharSequence extras and cast to String.
                    tmpUrl = (String) getIntent().getExtras().getCharSequence("advertUrl");
                    tmpTitle = (String) getIntent().getExtras().getCharSequence("title");
                    ((TextView) findViewById(R.id.page_title)).setText(tmpTitle);
                    break;
                case typeWebUrl:
                    tmpUrl = getIntent().getExtras().getString("url");
                    break;
                case typePaBank:
                    tmpUrl = UrlUtils.getUrlFromMap(getApplicationContext(), "url_pa_bank");
                    // 设置标题
                    ((TextView) findViewById(R.id.page_title)).setText(getString(R.string.pa_phonebank_activity_titile));
                    break;
                case typeLifeInsurance:
                    tmpUrl = UrlUtils.getUrlFromMap(getApplicationContext(), "url_life_insurance");
                    // 设置标题
                    ((TextView) findViewById(R.id.page_title)).setText(getString(R.string.life_insurance_activity_titile));
                    break;
                case typeCustom:
                    tmpUrl = getIntent().getExtras().getString("url");
                    tmpTitle = getIntent().getExtras().getString("title");
                    ((TextView) findViewById(R.id.page_title)).setText(tmpTitle);
                    break;
                case typeLoan:
                    tmpUrl = UrlUtils.getUrlFromMap(getApplicationContext(), "url_loan_application");
                    // 设置标题
                    ((TextView) findViewById(R.id.page_title)).setText(getString(R.string.loan_application_activity_title));
                    break;
            }
            pageUrl = tmpUrl;
        }

        // 是否隐藏加号按钮
        hideAddButton = getIntent().getBooleanExtra(INTENT_EXTRA_IS_HIDE_ADD_BUTTON, false);
        if (hideAddButton) {
            serviceAddView.setVisibility(View.GONE);
        }

        // 取得子类型
        if (contentType == typeCustom) {
            // subType is read only for the custom type. The OTHER_KEFUJIE service then forces the
            // custom type with subType 1.
            subType = getIntent().getIntExtra("subType", -1);
        }
        if (pingAnService == PingAnService.OTHER_KEFUJIE) {
            contentType = typeCustom;
            subType = 1;
        }

        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // 启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        // 支持缩放
        webView.getSettings().setSupportZoom(true);
        // 使用宽视口
        webView.getSettings().setUseWideViewPort(true);
        // 启用地理定位
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // setDisplayZoomControls exists from API 11 on. Calling it through reflection lets this
        // code compile against SDKs that lack it. It hides the on-screen zoom buttons while pinch
        // zoom stays enabled, and any failure is ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Method m = WebSettings.class.getDeclaredMethod("setDisplayZoomControls",
                        new Class[] { boolean.class });
                m.invoke(webView.getSettings(), new Object[] { false });
            } catch (Exception e) {
                // do nothing.
            }
        }

        // JS接聽類（仅在支持@JavascriptInterface注解限制的系统版本上注册）
        if (Build.VERSION.SDK_INT >= 17) {
            // Page scripts reach the bridge as window.NATIVE_JS; only its annotated methods, such
            // as playVideo, are callable.
            webView.addJavascriptInterface(new JavaScriptInterface(this), "NATIVE_JS");
        }

        // Scale 1 percent together with the wide viewport opens the page zoomed out to fit its
        // width.
        webView.setInitialScale(1);
        webView.requestFocus();
        webView.setScrollbarFadingEnabled(true);
        webView.setWebViewClient(new WebViewActivityClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        if (!TextUtils.isEmpty(pageUrl)) {
            // The kfj parameter is appended before the style parameter is read and before loading,
            // so the loaded URL carries it.
            if (isKfj2013Url(pageUrl))
                pageUrl = appendKfjParam(pageUrl);
            applyStyleParam(pageUrl);
            webView.loadUrl(pageUrl);
            // For web-url pages the header is always shown, even when the style value hid it.
            // loadUrl is asynchronous, so the title is taken from the WebView only if it already
            // has a non-empty one that differs from the current title.
            if (contentType == typeWebUrl) { // 网络视图
                findViewById(R.id.page_header).setVisibility(View.VISIBLE);
                findViewById(R.id.page_back).setOnClickListener(dismissListener);
                if (!TextUtils.equals(((TextView) findViewById(R.id.page_title)).getText(), webView.getTitle())
                        && !TextUtils.isEmpty(webView.getTitle()))
                    ((TextView) findViewById(R.id.page_title)).setText(webView.getTitle());
            }
        }
    }
}

/*
 * Shows a paged list of lottery products in a ListView with a loading footer. Each page is fetched
 * through CommonNetHelper with an MD5-signed parameter map. process starts the first load in the
 * busy state, which shows a modeless loading dialog; a load made while loadState is idle uses the
 * footer animation instead. Each reply is parsed into lotteryList on the network callback and
 * passed to ScoreLotteryHandler as a message code, and that handler does the UI work. Item clicks
 * and scrolling are handled by ProductItemClickListener and ScoreLotteryScrollListener, each of
 * which is given this activity.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.LotteryListBean;
import com.pingan.pinganhui.bean.LotteryListBean.Product;
import com.pingan.pinganhui.parser.LotteryListParser;
import com.pingan.pinganhui.paservices.PingAnService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 积分抽奖
 */
public class ScoreLotteryActivity extends BaseActivity implements
        HttpDataHandler {
    ListView listView;
    ProductAdapter helper;
    LotteryListBean lotteryList;
    private View footerView;

    /**
     * Hides both footer views and stops the animation; initPageView calls it so that the footer
     * starts out hidden.
     */
    final void hideLoadingFooter() {
        footerView.findViewById(R.id.footer_imageView).setVisibility(View.GONE);
        footerView.findViewById(R.id.footer_textView).setVisibility(View.GONE);
        loadingAnimation6.stop();
    }

    // 加载下一页时显示底部加载框（不弹加载对话框）
    final void showLoadingFooter() {
        // Marks the state as idle, so the next requestNetData shows this footer instead of the
        // loading dialog.
        loadState = stateIdle;
        footerView.findViewById(R.id.footer_imageView).setVisibility(View.VISIBLE);
        footerView.findViewById(R.id.footer_textView).setVisibility(View.VISIBLE);
        loadingAnimation6.start();
    }

    // 业务状态常量
    private final int stateIdle = 1;
    private final int stateBusy = 2;

    /**
     * Starts as busy so the first request shows the loading dialog; process sets busy again before
     * it loads.
     */
    int loadState = stateBusy;

    /**
     * The footer image's background animation, obtained in initPageView; the footer methods need
     * it to be set first.
     */
    private AnimationDrawable loadingAnimation6;

    // 每次请求加载15条数据
    int pageNo = 1, pageSize = 15;

    // 加载分页数据
    private CommonNetHelper netHelper;

    int itemCount = 0;

    // 当前用户积分
    double balance = 0;

    public ArrayList<Product> allList = new ArrayList<Product>();

    /**
     * Set to true after any reply with requestResult 0, whether or not parsing produced a bean.
     */
    boolean loaded = true;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_scorelottery;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        findViewById(R.id.topMenu_left).setVisibility(View.VISIBLE);

        ((TextView)findViewById(R.id.textView_toptitle))
                .setText(PingAnService.WLT_SCORE_LOTTERY.getTitleTextId());

        listView = (ListView) findViewById(R.id.listView1);

        // Inflated without a parent and added as a list footer before any adapter is set.
        footerView = getLayoutInflater().inflate(
                R.layout.load_footer_layout_oneline, null);
        // The footer image's background must be an AnimationDrawable, or this cast fails.
        loadingAnimation6 = (AnimationDrawable) footerView.findViewById(
                R.id.footer_imageView).getBackground();
        listView.addFooterView(footerView);

        hideLoadingFooter();

        netHelper = new CommonNetHelper(this);

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        listView.setOnItemClickListener(new ProductItemClickListener(this));

        listView.setOnScrollListener(new ScoreLotteryScrollListener(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void process(Bundle bundle) {
        // The first load always uses the busy path.
        loadState = stateBusy;
        // 加载列表数据
        requestNetData();
    }

    // 加载数据中
    @Override
    public void requestNetData() {
        // Idle state shows the inline footer spinner, and busy state shows the modeless dialog.
        if (loadState == stateIdle) {
            footerView.findViewById(R.id.footer_imageView).setVisibility(
                    View.VISIBLE);
            footerView.findViewById(R.id.footer_textView).setVisibility(
                    View.VISIBLE);
            loadingAnimation6.start();
        } else {
            dialogTools.showModelessLoadingDialog();
        }

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("authType", "md5");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");

        // The sign is the MD5 of the sorted parameters (authType, pageNo, pageSize) with the key
        // appended. It is computed before sign is added to the map, so sign never covers itself.
        String sortStr = CommonHelper.sortParameters(this, params);
        String md5Str = MD5Encryptor.encrypt(sortStr
                + "YOUR_SIGN_KEY");

        params.put("sign", md5Str);

        // Sent with request id 0; the reply comes back through response.
        netHelper.requestNetData(params,
                UrlUtils.getUrlFromMap(this.getApplicationContext(), "luckydraw"),
                0, "lotterylist.txt", this);
    }

    @Override
    public void response(int reqId, Object httpResponse,
            int parseType, int requestResult) {
        // Dismissed first on every outcome.
        dialogTools.dismissLoadingdialog();
        if (httpResponse == null) {
            //刷新
            handler.sendEmptyMessage(1000);
        } else {
            // 返回数据不为空
            byte[] response = (byte[]) httpResponse;
            // Decoded with the platform default charset.
            String result = new String(response);

            switch (requestResult) {
                case 0:
                    // 转换Json返回
                    lotteryList = (LotteryListBean) new LotteryListParser().parse(result);
                    // A parsed bean is sent as code 0 and a null parse result as 100. A null body
                    // or a nonzero requestResult is sent as 1000.
                    if (lotteryList != null) {
                        handler.sendEmptyMessage(0);
                    } else {
                        //内容为空刷新
                        handler.sendEmptyMessage(100);
                    }
                    loaded = true;
                    break;
                default:
                    //请求失败刷新
                    handler.sendEmptyMessage(1000);
                    break;
            }
        }

    }

    // 积分判断
    public void scoreJudge() {
        // Requests account info with request id 1. Its reply also reaches response, which does not
        // branch on reqId.
        dialogTools.showModelessLoadingDialog();

        netHelper
                .getUserInfo(
                        UrlUtils.getUrlFromMap(this.getApplicationContext(), "myaccount"),
                        "myaccount.txt", this, 1);

    }

    /**
     * Created with the activity, so every code sent above reaches ScoreLotteryHandler bound to
     * this instance.
     */
    Handler handler = new ScoreLotteryHandler(this);

    // 实体类的引用
    Product product;
}

/*
 * Runs the SMS-code step for five points flows, which are chosen by Constants.SENDTYPE: 0 store
 * spending, 1 gift exchange and 2 lottery submit an order, 3 tops up a phone and 4 tops up a fuel
 * card. process requests a code right away and reads the flow's order fields from the Intent. A
 * successful code reply sets codeSent and stores sendOtpTime. Next then submits the typed code
 * through submitOrder, FillCalls or FillOil. All requests share response, which uses firstSend to
 * tell a code reply from an order reply and forwards results to messageHandler as message codes.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.common.Constants;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.parser.ValidatCodeParser;
import com.tendcloud.tenddata.TCAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

/**
 * 短信验证
 */
public class SendValidateCodeActivity extends BaseActivity
implements View.OnClickListener, HttpDataHandler {
    /** 秒数 */
    TextView countdownView;

    /** 重新获取按钮 */
    TextView resendView;

    /** 提示信息 */
    TextView tipView;

    /** 颜色 */
    Resources resources;

    ColorStateList colorStates;

    /** 计时器 */
    Timer countdownTimer;

    /** 倒计时是否在运行 */
    boolean timerRunning = false;

    /** 配送时间 */
    String deliverLabel;

    /** 充油卡参数 */
    private HashMap<String, String> oilParams;

    /** 充话费 */
    private String mobileNum, amount;

    /** 订单参数 */
    private String sendOtpTime = "", productArray = "", addressId = "", deliverType = "", promoProductId = "",
            allPoints = "", couponEndTime;

    /** 商品id */
    String productId = "";

    /** 商品名称 */
    String productName = "";

    /** 商品需要积分 */
    String productScore = "";

    /** 商品数量 */
    int number = 1;

    /** 是否是第一次发送 */
    private boolean firstSend = true;

    /** 允许最大的重试次数 */
    int maxRetry = 99999;

    /** 验证码 */
    public String verifyKey = "";

    /** 服务器Log日志id */
    public String logId = "";

    /** 倒计时 */
    int countdownSeconds = 60;

    /** 重试 */
    int retryCount = 0;

    /** 用户手机号码 */
    String userMobile = "";

    /** 错误信息 */
    String errorMessage = "";

    /** 已经发送过验证码 */
    boolean codeSent = false;

    /** 积分抽奖 */
    String city = "", province = "", area = "", address = "", scoreNum = "";

    /** 兑换时间 */
    String orderTime = "";

    /** 订单号 */
    String orderNum = "";

    /** 短信验证码最后时间 */
    long lastSendStamp = 0;

    /** 暂停的时候系统的时间 */
    long pauseStamp = 0;

    /** 格式化时间 */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 开始60秒倒计时
     */
    void startCountdown() {
        // Resets the count to 60 and cancels any existing timer so that two tasks never tick
        // together. The task is scheduled to start now and repeat every 1000 ms, so its first run
        // is immediate.
        countdownSeconds = 60;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        countdownTimer.schedule(new ValidateCodeCountdownTask(this), new Date(), 1000L);
        // timerRunning gates the Send button: a new code is requested only while it is false.
        timerRunning = true;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_sendvalidatecode;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        findViewById(R.id.topMenu_left).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.textView_toptitle)).setText("短信验证");

        // Send requests a new code and Next submits the entered code with the order.
        findViewById(R.id.send).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);

        countdownView = (TextView) findViewById(R.id.countdown);
        resendView = (TextView) findViewById(R.id.resend);
        tipView = (TextView) findViewById(R.id.validateCodeTip);
        // The tip starts hidden.
        tipView.setVisibility(View.GONE);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.send:

                ((TextView) findViewById(R.id.validateCode)).setFocusable(true);

                // Taps are ignored while the countdown runs, so codes cannot be requested back to
                // back.
                if (!timerRunning) {
                    requestNetData();
                }
                break;

            case R.id.next:

                // A blank or whitespace-only code is rejected before any other check.
                if ("".equals(((TextView) findViewById(R.id.validateCode)).getText().toString().trim())) {
                    dialogTools.showOneButtonAlertDialog("请输入验证码", SendValidateCodeActivity.this, false);
                    return;
                }
                // codeSent is set only by a successful code reply and is cleared by each new code
                // request. This means a failed or pending request makes the user fetch the code
                // again.
                if (codeSent) {
                    // Types 0, 1 and 2 share submitOrder, 3 goes to FillCalls and 4 to FillOil;
                    // any other value does nothing.
                    if (Constants.SENDTYPE == 0) {
                        submitOrder();
                    } else if (1 == Constants.SENDTYPE) {
                        submitOrder();
                    } else if (2 == Constants.SENDTYPE) {
                        submitOrder();
                    } else if (3 == Constants.SENDTYPE) {
                        FillCalls();
                    } else if (4 == Constants.SENDTYPE) {
                        FillOil();
                    }

                } else {
                    dialogTools.showOneButtonAlertDialog("请重新获取验证码", SendValidateCodeActivity.this, false);
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs an exit event through TCAgent for the same flow whose entry event process logged.
        if (Constants.SENDTYPE == 0) {
            TCAgent.onEvent(this, "10510", "积分店面消费_短信验证码_退出");
        } else if (1 == Constants.SENDTYPE) {
            TCAgent.onEvent(this, "10110", "积分换礼_短信验证码_退出");
        } else if (2 == Constants.SENDTYPE) {
            TCAgent.onEvent(this, "10308", "积分抽奖_短信验证码_退出");
        } else if (3 == Constants.SENDTYPE) {
            TCAgent.onEvent(this, "10204", "积分充话费_短信验证码_退出");
        } else if (4 == Constants.SENDTYPE) {
            TCAgent.onEvent(this, "10403", "积分充油卡_短信验证码_退出");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the remaining seconds after a pause. For example, if 15 s have passed since
        // lastSendStamp, the count becomes 45; a gap of 0 s or less, or over 60 s, gives 0.
        if (countdownSeconds > 0) {
            try {
                // 同步服务器时间
                Date date = dateFormat.parse(dateFormat.format(new Date(CommonHelper.getNowTimeStamp() * 1000L)));
                // The format-and-parse round trip leaves a whole-second Date in the default time
                // zone, and the gap is in milliseconds before it is divided into seconds.
                long difference = date.getTime() - lastSendStamp;
                long min = difference / 1000;
                if (min > 0 && min <= 60) {
                    countdownSeconds = 60 - (int)min;
                } else {
                    countdownSeconds = 0;
                }

            } catch (ParseException e) {
                // A parse failure leaves countdownSeconds unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Carries result codes from response to ValidateCodeHandlerCallback on the thread that created
     * the activity.
     */
    Handler messageHandler = new Handler(new ValidateCodeHandlerCallback(this));

    @Override
    protected void process(Bundle bundle) {
        // 开始请求验证码网络请求
        ((TextView) findViewById(R.id.validateCode)).setFocusable(true);
        // The code request carries only bizType, so it can be sent before the Intent fields below
        // are read.
        requestNetData();

        resources = getBaseContext().getResources();
        // Replaced later by the tel value in a successful code reply.
        userMobile = UserInfoCommon.getInstance(this.getApplicationContext()).getUserInfo().getUserMobile();

        if (null != getIntent()) {

            scoreNum = getIntent().getStringExtra("scoreNum");
            city = getIntent().getStringExtra("city");
            province = getIntent().getStringExtra("province");
            area = getIntent().getStringExtra("area");
            address = getIntent().getStringExtra("address");

            productId = getIntent().getStringExtra("productId");
            productName = getIntent().getStringExtra("productName");
            productScore = getIntent().getStringExtra("productScore");

            // A missing or empty number defaults to 1, and a non-numeric one throws
            // NumberFormatException.
            if (getIntent().getStringExtra("number") != null && !"".equals(getIntent().getStringExtra("number"))) {
                number = Integer.parseInt(getIntent().getStringExtra("number"));
            } else {
                number = 1;
            }
            deliverType = getIntent().getStringExtra("deliverType");

            // An absent or empty deliverType becomes "0"; any value other than 0, 1 or 2 leaves
            // deliverLabel null.
            if (deliverType == null || "".equals(deliverType))
                deliverType = "0";

            if ("0".equals(deliverType)) {
                deliverLabel = "不限";
            } else if ("1".equals(deliverType)) {
                deliverLabel = "只在工作日配送";
            } else if ("2".equals(deliverType)) {
                deliverLabel = "只节假日配送";
            }

            if (Constants.SENDTYPE == 0) {
                TCAgent.onEvent(this, "10510", "积分店面消费_短信验证码_进入");

                // productArray has the form id@count@1; for example, productId 88 and number 2
                // give "88@2@1". number is parsed again here without the fallback, so flow 0 needs
                // a numeric number extra.
                productArray = getIntent().getStringExtra("productId") + "@" + getIntent().getStringExtra("number")
                        + "@1";
                number = Integer.parseInt(getIntent().getStringExtra("number"));
                couponEndTime = getIntent().getStringExtra("yhjEndTime");
                mobileNum = getIntent().getStringExtra("czMobile");

            } else if (1 == Constants.SENDTYPE) {

                TCAgent.onEvent(this, "10110", "积分换礼_短信验证码_进入");
                // Gift exchange takes the count from productNum and re-reads deliverType with the
                // same "0" default.
                productArray = getIntent().getStringExtra("productId") + "@" + getIntent().getStringExtra("productNum")
                        + "@1";
                number = Integer.parseInt(getIntent().getStringExtra("productNum"));
                mobileNum = "";
                addressId = getIntent().getStringExtra("addressId");
                deliverType = getIntent().getStringExtra("deliverType");
                if (deliverType == null || "".equals(deliverType))
                    deliverType = "0";
            } else if (2 == Constants.SENDTYPE) {

                TCAgent.onEvent(this, "10308", "积分抽奖_短信验证码_进入");
                // Lottery takes the count from productCount.
                productArray = getIntent().getStringExtra("productId") + "@"
                        + getIntent().getStringExtra("productCount") + "@1";
                number = Integer.parseInt(getIntent().getStringExtra("productCount"));
                mobileNum = "";
                addressId = getIntent().getStringExtra("addressId");
                deliverType = getIntent().getStringExtra("deliverType");
                if (deliverType == null || "".equals(deliverType))
                    deliverType = "0";
            } else if (3 == Constants.SENDTYPE) {

                TCAgent.onEvent(this, "10204", "积分充话费_短信验证码_进入");
                // The phone flow stores the product id in both promoProductId and productId, and
                // its point total is also used as scoreNum.
                promoProductId = getIntent().getStringExtra("prodId");
                productId = promoProductId;
                allPoints = getIntent().getStringExtra("productScore");
                mobileNum = getIntent().getStringExtra("phone");
                amount = getIntent().getStringExtra("money");
                scoreNum = allPoints;
            } else if (4 == Constants.SENDTYPE) {

                TCAgent.onEvent(this, "10403", "积分充油卡_短信验证码_进入");
                // oilParams is set only when a map extra is present, and FillOil writes into it.
                if (getIntent().getSerializableExtra("map") != null) {
                    oilParams = (HashMap<String, String>) getIntent().getSerializableExtra("map");
                }
            }
        }

    }

    /**
     * *获取短信验证码 *
     */
    @Override
    public void requestNetData() {

        ((TextView) findViewById(R.id.validateCode)).setText("");

        // Setting firstSend marks the pending reply as a code reply. Clearing codeSent and the
        // input blocks Next until the reply succeeds.
        firstSend = true;
        codeSent = false;
        dialogTools.showModelessLoadingDialog();

        HashMap<String, String> params = new HashMap<String, String>();

        // Only bizType and authType are signed, so the code request depends on the flow type
        // alone.
        params.put("bizType", Constants.SENDTYPE + "");

        params.put("authType", "md5");

        String sortStr = CommonHelper.sortParameters(this, params);
        String md5Str = MD5Encryptor.encrypt(sortStr + "YOUR_SIGN_KEY");
        params.put("sign", md5Str);

        // Each request uses a new helper, and every reply returns to response.
        CommonNetHelper netHelper = new CommonNetHelper(this);

        netHelper.requestNetData(params, UrlUtils.getUrlFromMap(this.getApplicationContext(), "ValidateCodeUrl"),
                "ValidateCode.txt", this);
    }

    @Override
    public void response(int reqId, Object httpResponse, int parseType, int requestResult) {

        dialogTools.dismissLoadingdialog();
        // A null body sets a network error text and sends 6666, which is also the code used for a
        // server-side failure.
        if (httpResponse == null) {
            errorMessage = "网络异常，请稍后重试";

            Message msg = new Message();

            msg.what = 6666;
            messageHandler.sendMessage(msg);
        } else {
            // 返回数据不为空
            byte[] response = (byte[]) httpResponse;
            String result = new String(response);

            ValidatCodeParser parser = new ValidatCodeParser();

            parser.parse(result);
            if ("0000".equals(parser.result)) // 返回正确
            {
                // Order time and number are copied from every successful reply, so an order reply
                // overwrites any values from the code reply.
                orderTime = parser.orderTime;
                orderNum = parser.orderNum;

                // The stored user score changes only when the reply carries a non-empty
                // availPoints.
                if (parser.availPoints != null && !"".equals(parser.availPoints))// 兑换完积分，更新积分
                {
                    UserInfoCommon.getInstance(this).setUserScore(parser.availPoints);
                }

                Message msg = new Message();
                // firstSend is true for a code reply (set by requestNetData) and false for an
                // order reply (cleared by the three submit methods).
                if (firstSend) {
                    codeSent = true;

                    // userMobile takes the number the server reports. sendOTPTime is sent back by
                    // every later order request.
                    userMobile = parser.tel;
                    sendOtpTime = parser.sendOTPTime;

                    msg.what = 111111;
                    messageHandler.sendMessage(msg);

                } else {
                    // Order replies for flows 0 to 3 map to 2222, 3333, 4444 and 5555. Flow 4
                    // posts OilRechargeRunnable instead of sending a code.
                    if (Constants.SENDTYPE == 0) {
                        // 积分店面消费
                        msg.what = 2222;
                        messageHandler.sendMessage(msg);
                    }

                    else if (1 == Constants.SENDTYPE) {
                        // 积分换礼

                        msg.what = 3333;
                        messageHandler.sendMessage(msg);
                    }

                    else if (2 == Constants.SENDTYPE) {
                        // 积分抽奖

                        msg.what = 4444;
                        messageHandler.sendMessage(msg);
                    } else if (3 == Constants.SENDTYPE) {
                        // 积分充话费

                        msg.what = 5555;
                        messageHandler.sendMessage(msg);

                    } else if (4 == Constants.SENDTYPE) {
                        // 积分充油卡
                        messageHandler.post(new OilRechargeRunnable(this));

                    }

                }

            }

            else {
                // The text is stored before 6666 is sent, so it is in place when the message is
                // handled.
                errorMessage = parser.message;

                Message msg = new Message();

                msg.what = 6666;
                messageHandler.sendMessage(msg);
            }
        }

    }

    /**
     * *积分兑换 *
     */
    public void submitOrder() {
        // Clearing firstSend first makes response treat the reply as an order result.
        firstSend = false;
        // Uses a modal dialog, unlike the modeless one shown for code requests.
        dialogTools.showModelLoadingDialog();

        HashMap<String, String> params = new HashMap<String, String>();

        // The trimmed input code is sent together with sendOtpTime from the code reply.
        params.put("otpCode", ((TextView) findViewById(R.id.validateCode)).getText().toString().trim());
        params.put("sendOTPTime", sendOtpTime);
        params.put("productArray", productArray);
        params.put("timeSend", deliverType);
        params.put("mobilePhoneNum", mobileNum);
        params.put("addressId", addressId);
        // phoneNo is read again from the stored user info rather than taken from userMobile.
        params.put("phoneNo", UserInfoCommon.getInstance(this.getApplicationContext()).getUserInfo().getUserMobile());
        // A null name or coupon end time becomes an empty string before the map is signed.
        if (productName == null)
            productName = "";
        if (couponEndTime == null)
            couponEndTime = "";
        params.put("productName", productName);
        params.put("yhjEndTime", couponEndTime);

        params.put("mediaID", "mobile");

        // Signs the sorted parameters with the key appended, and adds sign only afterwards.
        String sortStr = CommonHelper.sortParameters(this, params);
        String md5Str = MD5Encryptor.encrypt(sortStr + "YOUR_SIGN_KEY");

        params.put("sign", md5Str);

        CommonNetHelper netHelper = new CommonNetHelper(this);
        netHelper.requestNetData(params, UrlUtils.getUrlFromMap(this.getApplicationContext(), "submitOrder"),
                "SubmitOrder.txt", this);

    }

    /**
     * *充话费订单提交
     */
    public void FillCalls() {
        firstSend = false;
        dialogTools.showModelLoadingDialog();

        HashMap<String, String> params = new HashMap<String, String>();

        // 调用充话费订单提交
        params.put("otpCode", ((TextView) findViewById(R.id.validateCode)).getText().toString().trim());
        params.put("sendOTPTime", sendOtpTime);
        // For flow 3, process never sets productArray, so it is sent as its initial empty string.
        params.put("productArray", productArray);
        // payType is always "01" for phone top-ups.
        params.put("payType", "01");
        params.put("productId", promoProductId);
        params.put("allpoints", allPoints);
        params.put("mobileNum", mobileNum);
        params.put("amount", amount + "");

        String sortStr = CommonHelper.sortParameters(this, params);
        String md5Str = MD5Encryptor.encrypt(sortStr + "YOUR_SIGN_KEY");

        params.put("sign", md5Str);

        CommonNetHelper netHelper = new CommonNetHelper(this);
        netHelper.requestNetData(params, UrlUtils.getUrlFromMap(this.getApplicationContext(), "fillCalls"),
                "SubmitOrder.txt", this);
    }

    /**
     * *充油卡订单提交
     */
    public void FillOil() {
        firstSend = false;
        dialogTools.showModelLoadingDialog();

        // The code and send time are written into the map taken from the Intent, so the signed
        // fields are the caller's entries plus these two.
        oilParams.put("otpCode", ((TextView) findViewById(R.id.validateCode)).getText().toString().trim());
        oilParams.put("sendOTPTime", sendOtpTime);

        String sortStr = CommonHelper.sortParameters(this, oilParams);
        String md5Str = MD5Encryptor.encrypt(sortStr + "YOUR_SIGN_KEY");

        // Added after signing, so sign is not part of its own hash.
        oilParams.put("sign", md5Str);

        CommonNetHelper netHelper = new CommonNetHelper(this);
        netHelper.requestNetData(oilParams, UrlUtils.getUrlFromMap(this.getApplicationContext(), "submitOil"),
                "submitOil.txt", this);
    }
}

/*
 * Collects a product review made of free text, a star rating and one of ten expression tags, and
 * submits it as a signed request. initPageView looks up the five star views and the ten expression
 * views and creates the net helper. initPageViewListener needs those views, so initPageView must
 * run first; it routes their clicks, plus the clear and submit buttons, to onClick. Each tap
 * stores a two-digit code in stars or expression and repaints its row, and submit checks that all
 * three inputs are set before requestNetData builds and signs the parameter map. response parses
 * the reply into responseJson and hands off to messageHandler, while process and onDestroy log
 * entry and exit events chosen by activityType.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */
public class NewCommentActivity extends BaseActivity {

    /**
     * Created in initPageView and used only by requestNetData, which passes this activity as the
     * final argument of the request.
     */
    private CommonNetHelper netHelper;
    /**
     * Overwritten in process from the "productId" intent extra; the empty default remains only
     * when there is no intent.
     */
    private String productId = "";          // 商品Id
    /**
     * Captured from etComment only when submit is tapped; clear empties the text box but leaves
     * this field holding the last submitted text until the next submit re-reads it.
     */
    private String comment = "";            // 评论
    /**
     * Empty means no tag is chosen, which blocks submit; set by the ivEmotion cases and reset to
     * empty by clear.
     */
    private String expression = "";         // 表情（01-伤心 02-窘迫 03-委屈 04-想哭 05-激动 06-幸福 07-开心 08-大笑 09-炫耀 10-惊讶）
    /**
     * Empty until a star is tapped; tapping the Nth star stores N zero-padded, so the third star
     * gives "03".
     */
    private String stars = "";              // 星级(01-05)
    
    /**
     * Kept in left-to-right order: the tapped star and every star before it get star_red, and the
     * later ones get star.
     */
    ImageView starImage1;
	ImageView starImage2;
	ImageView starImage3;
	ImageView starImage4;
	ImageView starImage5;
	
	/**
	 * At most one of these shows its _check drawable at a time, because every tag tap repaints all
	 * ten.
	 */
	ImageView expressionImage1;
	ImageView expressionImage2;
	ImageView expressionImage3;
	ImageView expressionImage4;
	ImageView expressionImage5;
	ImageView expressionImage6;
	ImageView expressionImage7;
	ImageView expressionImage8;
	ImageView expressionImage9;
	ImageView expressionImage10;
    
    /**
     * Set only in response; if the reply body is not valid JSON it keeps its previous value, which
     * is null before the first reply.
     */
    JSONObject responseJson = null;
    //消息处理
    Handler messageHandler = new CommentHandler(this);
    /**
     * Read from the "type" extra in process; 0 takes the points-exchange analytics branch, and any
     * other value takes the lottery branch.
     */
    int activityType = 0;  //0:表示积分换礼评论；1:表示积分抽奖评论

    /**
     * 初始化页面
     *
     * @see com.pingan.pinganhui.base.BaseActivity#initPageView()
     */
    @Override
    protected void initPageView() {
        super.initPageView();

        // 返回 
        findViewById(R.id.title_back_button).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_text)).setText("新建评论");
        
        // 按钮
        starImage1 = (ImageView) findViewById(R.id.ivStar1);
        starImage2 = (ImageView) findViewById(R.id.ivStar2);
        starImage3 = (ImageView) findViewById(R.id.ivStar3);
        starImage4 = (ImageView) findViewById(R.id.ivStar4);
        starImage5 = (ImageView) findViewById(R.id.ivStar5);
        expressionImage1 = (ImageView) findViewById(R.id.ivEmotion1);
        expressionImage2 = (ImageView) findViewById(R.id.ivEmotion2);
        expressionImage3 = (ImageView) findViewById(R.id.ivEmotion3);
        expressionImage4 = (ImageView) findViewById(R.id.ivEmotion4);
        expressionImage5 = (ImageView) findViewById(R.id.ivEmotion5);
        expressionImage6 = (ImageView) findViewById(R.id.ivEmotion6);
        expressionImage7 = (ImageView) findViewById(R.id.ivEmotion7);
        expressionImage8 = (ImageView) findViewById(R.id.ivEmotion8);
        expressionImage9 = (ImageView) findViewById(R.id.ivEmotion9);
        expressionImage10 = (ImageView) findViewById(R.id.ivEmotion10);
        
        // 创建网络请求对象
        netHelper = new CommonNetHelper(this);
    }

    /**
     * 初始化控件监听事件
     *
     * @see com.pingan.pinganhui.base.BaseActivity#initPageViewListener()
     */
    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        // Every view registered here is dispatched by id in onClick, so a new clickable view needs
        // both a listener line here and a case there.
        findViewById(R.id.btnClear).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        starImage1.setOnClickListener(this);
        starImage2.setOnClickListener(this);
        starImage3.setOnClickListener(this);
        starImage4.setOnClickListener(this);
        starImage5.setOnClickListener(this);
        expressionImage1.setOnClickListener(this);
        expressionImage2.setOnClickListener(this);
        expressionImage3.setOnClickListener(this);
        expressionImage4.setOnClickListener(this);
        expressionImage5.setOnClickListener(this);
        expressionImage6.setOnClickListener(this);
        expressionImage7.setOnClickListener(this);
        expressionImage8.setOnClickListener(this);
        expressionImage9.setOnClickListener(this);
        expressionImage10.setOnClickListener(this);
    }

    /**
     * 点击事件
     *
     * @see com.pingan.pinganhui.base.BaseActivity#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The base handler runs first, and the switch still runs for every id afterwards; ids with
        // no case fall to default and do nothing here.
        super.onClick(v);

        switch (v.getId()) {
        // Clears the text box, stars and expression and restores all unselected drawables, so
        // submit is blocked again until a star and a tag are picked anew.
        case R.id.btnClear: // 清空
        	//清空内容
        	((TextView) findViewById(R.id.etComment)).setText("");
        	//清空评分
        	stars = "";        	
        	starImage1.setBackgroundResource(R.drawable.star);
        	starImage2.setBackgroundResource(R.drawable.star);
        	starImage3.setBackgroundResource(R.drawable.star);
        	starImage4.setBackgroundResource(R.drawable.star);
        	starImage5.setBackgroundResource(R.drawable.star);
        	//清空标签
        	expression = "";
        	expressionImage1.setBackgroundResource(R.drawable.label_sad);        	
        	expressionImage2.setBackgroundResource(R.drawable.label_embarrassed);
        	expressionImage3.setBackgroundResource(R.drawable.label_little);
        	expressionImage4.setBackgroundResource(R.drawable.label_cry);
        	expressionImage5.setBackgroundResource(R.drawable.label_excited);
        	expressionImage6.setBackgroundResource(R.drawable.label_happy);
        	expressionImage7.setBackgroundResource(R.drawable.label_joy);
        	expressionImage8.setBackgroundResource(R.drawable.label_laugh);
        	expressionImage9.setBackgroundResource(R.drawable.label_show);
        	expressionImage10.setBackgroundResource(R.drawable.label_surprised);
            break;
        case R.id.btnSubmit: // 提交评论  
        	// Trimming makes input of only spaces count as empty, so it triggers the first alert.
        	comment =((TextView) findViewById(R.id.etComment)).getText().toString().trim();
    		// Checks run in the order text, stars, expression and return at the first gap, so one
    		// tap shows one alert; with text but no star, the user sees only the star prompt.
    		if("".equals(comment)){
    			// 提醒评论内容不能为空
    			dialogTools.showOneButtonAlertDialog("评论内容不能为空", this, false);
    			return;
    		}
    		if("".equals(stars)){
    			// 提醒给商品评个星级
    			dialogTools.showOneButtonAlertDialog("给商品评个星级！", this, false);
    			return;
    		}
    		if("".equals(expression)){
    			// 提醒选择表情
    			dialogTools.showOneButtonAlertDialog("请任意选择一个表情！", this, false);
    			return;
    		}
            // 提交到后台
            requestNetData();
            break;
        // Star N stores "0N" and colours stars 1 to N red and the rest plain. Tapping a lower star
        // after a higher one lowers the rating: tapping 5 then 2 leaves stars "02" with two red
        // stars.
        case R.id.ivStar1:
        	stars = "01";
        	starImage1.setBackgroundResource(R.drawable.star_red);
        	starImage2.setBackgroundResource(R.drawable.star);
        	starImage3.setBackgroundResource(R.drawable.star);
        	starImage4.setBackgroundResource(R.drawable.star);
        	starImage5.setBackgroundResource(R.drawable.star);
        	break;
        case R.id.ivStar2:
        	stars = "02";
        	starImage1.setBackgroundResource(R.drawable.star_red);
        	starImage2.setBackgroundResource(R.drawable.star_red);
        	starImage3.setBackgroundResource(R.drawable.star);
        	starImage4.setBackgroundResource(R.drawable.star);
        	starImage5.setBackgroundResource(R.drawable.star);
        	break;
        case R.id.ivStar3:
        	stars = "03";
        	starImage1.setBackgroundResource(R.drawable.star_red);
        	starImage2.setBackgroundResource(R.drawable.star_red);
        	starImage3.setBackgroundResource(R.drawable.star_red);
        	starImage4.setBackgroundResource(R.drawable.star);
        	starImage5.setBackgroundResource(R.drawable.star);
        	break;
        case R.id.ivStar4:
        	stars = "04";
        	starImage1.setBackgroundResource(R.drawable.star_red);
        	starImage2.setBackgroundResource(R.drawable.star_red);
        	starImage3.setBackgroundResource(R.drawable.star_red);
        	starImage4.setBackgroundResource(R.drawable.star_red);
        	starImage5.setBackgroundResource(R.drawable.star);
        	break;
        case R.id.ivStar5:
        	stars = "05";
        	starImage1.setBackgroundResource(R.drawable.star_red);
        	starImage2.setBackgroundResource(R.drawable.star_red);
        	starImage3.setBackgroundResource(R.drawable.star_red);
        	starImage4.setBackgroundResource(R.drawable.star_red);
        	starImage5.setBackgroundResource(R.drawable.star_red);
        	break;
        // Each emotion case stores its code, gives the tapped view its _check drawable and
        // repaints the other nine plain. Tapping an already chosen tag keeps it chosen and does
        // not clear it.
        case R.id.ivEmotion1: // 伤心 
        	expression = "01";
        	expressionImage1.setBackgroundResource(R.drawable.label_sad_check);        	
        	expressionImage2.setBackgroundResource(R.drawable.label_embarrassed);
        	expressionImage3.setBackgroundResource(R.drawable.label_little);
        	expressionImage4.setBackgroundResource(R.drawable.label_cry);
        	expressionImage5.setBackgroundResource(R.drawable.label_excited);
        	expressionImage6.setBackgroundResource(R.drawable.label_happy);
        	expressionImage7.setBackgroundResource(R.drawable.label_joy);
        	expressionImage8.setBackgroundResource(R.drawable.label_laugh);
        	expressionImage9.setBackgroundResource(R.drawable.label_show);
        	expressionImage10.setBackgroundResource(R.drawable.label_surprised);
        	break;
        case R.id.ivEmotion2: // 窘迫
        	expression = "02";
        	expressionImage1.setBackgroundResource(R.drawable.label_sad);        	
        	expressionImage2.setBackgroundResource(R.drawable.label_embarrassed_check);
        	expressionImage3.setBackgroundResource(R.drawable.label_little);
        	expressionImage4.setBackgroundResource(R.drawable.label_cry);
        	expressionImage5.setBackgroundResource(R.drawable.label_excited);
        	expressionImage6.setBackgroundResource(R.drawable.label_happy);
        	expressionImage7.setBackgroundResource(R.drawable.label_joy);
        	expressionImage8.setBackgroundResource(R.drawable.label_laugh);
        	expressionImage9.setBackgroundResource(R.drawable.label_show);
        	expressionImage10.setBackgroundResource(R.drawable.label_surprised);
        	break;
        case R.id.ivEmotion3: // 委屈
        	expression = "03";
        	expressionImage1.setBackgroundResource(R.drawable.label_sad);        	
        	expressionImage2.setBackgroundResource(R.drawable.label_embarrassed);
        	expressionImage3.setBackgroundResource(R.drawable.label_little_check);
        	expressionImage4.setBackgroundResource(R.drawable.label_cry);
        	expressionImage5.setBackgroundResource(R.drawable.label_excited);
        	expressionImage6.setBackgroundResource(R.drawable.label_happy);
        	expressionImage7.setBackgroundResource(R.drawable.label_joy);
        	expressionImage8.setBackgroundResource(R.drawable.label_laugh);
        	expressionImage9.setBackgroundResource(R.drawable.label_show);
        	expressionImage10.setBackgroundResource(R.drawable.label_surprised);
        	break;
        case R.id.ivEmotion4: // 想哭
        	expression = "04";
        	expressionImage1.setBackgroundResource(R.drawable.label_sad);        	
        	expressionImage2.setBackgroundResource(R.drawable.label_embarrassed);
        	expressionImage3.setBackgroundResource(R.drawable.label_little);
        	expressionImage4.setBackgroundResource(R.drawable.label_cry_check);
        	expressionImage5.setBackgroundResource(R.drawable.label_excited);
        	expressionImage6.setBackgroundResource(R.drawable.label_happy);
        	expressionImage7.setBackgroundResource(R.drawable.label_joy);
        	expressionImage8.setBackgroundResource(R.drawable.label_laugh);
        	expressionImage9.setBackgroundResource(R.drawable.label_show);
        	expressionImage10.setBackgroundResource(R.drawable.label_surprised);
        	break;
        case R.id.ivEmotion5: // 激动
        	expression = "05";
        	expressionImage1.setBackgroundResource(R.drawable.label_sad);        	
        	expressionImage2.setBackgroundResource(R.drawable.label_embarrassed);
        	expressionImage3.setBackgroundResource(R.drawable.label_little);
        	expressionImage4.setBackgroundResource(R.drawable.label_cry);
        	expressionImage5.setBackgroundResource(R.drawable.label_excited_check);
        	expressionImage6.setBackgroundResource(R.drawable.label_happy);
        	expressionImage7.setBackgroundResource(R.drawable.label_joy);
        	expressionImage8.setBackgroundResource(R.drawable.label_laugh);
        	expressionImage9.setBackgroundResource(R.drawable.label_show);
        	expressionImage10.setBackgroundResource(R.drawable.label_surprised);
        	break;
        case R.id.ivEmotion6: // 幸福
        	expression = "06";
        	expressionImage1.setBackgroundResource(R.drawable.label_sad);        	
        	expressionImage2.setBackgroundResource(R.drawable.label_embarrassed);
        	expressionImage3.setBackgroundResource(R.drawable.label_little);
        	expressionImage4.setBackgroundResource(R.drawable.label_cry);
        	expressionImage5.setBackgroundResource(R.drawable.label_excited);
        	expressionImage6.setBackgroundResource(R.drawable.label_happy_check);
        	expressionImage7.setBackgroundResource(R.drawable.label_joy);
        	expressionImage8.setBackgroundResource(R.drawable.label_laugh);
        	expressionImage9.setBackgroundResource(R.drawable.label_show);
        	expressionImage10.setBackgroundResource(R.drawable.label_surprised);
        	break;
        case R.id.ivEmotion7: // 开心
        	expression = "07";
        	expressionImage1.setBackgroundResource(R.drawable.label_sad);        	
        	expressionImage2.setBackgroundResource(R.drawable.label_embarrassed);
        	expressionImage3.setBackgroundResource(R.drawable.label_little);
        	expressionImage4.setBackgroundResource(R.drawable.label_cry);
        	expressionImage5.setBackgroundResource(R.drawable.label_excited);
        	expressionImage6.setBackgroundResource(R.drawable.label_happy);
        	expressionImage7.setBackgroundResource(R.drawable.label_joy_check);
        	expressionImage8.setBackgroundResource(R.drawable.label_laugh);
        	expressionImage9.setBackgroundResource(R.drawable.label_show);
        	expressionImage10.setBackgroundResource(R.drawable.label_surprised);
        	break;
        case R.id.ivEmotion8: // 大笑
        	expression = "08";
        	expressionImage1.setBackgroundResource(R.drawable.label_sad);        	
        	expressionImage2.setBackgroundResource(R.drawable.label_embarrassed);
        	expressionImage3.setBackgroundResource(R.drawable.label_little);
        	expressionImage4.setBackgroundResource(R.drawable.label_cry);
        	expressionImage5.setBackgroundResource(R.drawable.label_excited);
        	expressionImage6.setBackgroundResource(R.drawable.label_happy);
        	expressionImage7.setBackgroundResource(R.drawable.label_joy);
        	expressionImage8.setBackgroundResource(R.drawable.label_laugh_check);
        	expressionImage9.setBackgroundResource(R.drawable.label_show);
        	expressionImage10.setBackgroundResource(R.drawable.label_surprised);
        	break;
        case R.id.ivEmotion9: // 炫耀
        	expression = "09";
        	expressionImage1.setBackgroundResource(R.drawable.label_sad);        	
        	expressionImage2.setBackgroundResource(R.drawable.label_embarrassed);
        	expressionImage3.setBackgroundResource(R.drawable.label_little);
        	expressionImage4.setBackgroundResource(R.drawable.label_cry);
        	expressionImage5.setBackgroundResource(R.drawable.label_excited);
        	expressionImage6.setBackgroundResource(R.drawable.label_happy);
        	expressionImage7.setBackgroundResource(R.drawable.label_joy);
        	expressionImage8.setBackgroundResource(R.drawable.label_laugh);
        	expressionImage9.setBackgroundResource(R.drawable.label_show_check);
        	expressionImage10.setBackgroundResource(R.drawable.label_surprised);
        	break;
        case R.id.ivEmotion10: // 惊讶
        	// The tenth tag stores "10", so every code is two characters, like the star codes.
        	expression = "10";
        	expressionImage1.setBackgroundResource(R.drawable.label_sad);        	
        	expressionImage2.setBackgroundResource(R.drawable.label_embarrassed);
        	expressionImage3.setBackgroundResource(R.drawable.label_little);
        	expressionImage4.setBackgroundResource(R.drawable.label_cry);
        	expressionImage5.setBackgroundResource(R.drawable.label_excited);
        	expressionImage6.setBackgroundResource(R.drawable.label_happy);
        	expressionImage7.setBackgroundResource(R.drawable.label_joy);
        	expressionImage8.setBackgroundResource(R.drawable.label_laugh);
        	expressionImage9.setBackgroundResource(R.drawable.label_show);
        	expressionImage10.setBackgroundResource(R.drawable.label_surprised_check);
        	break;
        default:
        	break;
        }
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Logs the exit event under the same event id as the entry event in process, picked by the
		// same activityType test.
		if(activityType == 0){
			//新建评论页面消失（返回等）
	    	TCAgent.onEvent(this, "10108", "积分换礼_评论_退出");
		}else{
			//新建评论页面消失（返回等）
	    	TCAgent.onEvent(this, "10306", "积分抽奖_评论_退出");
		}

	}

	/**
     * 绑定布局资源
     *
     * @see com.pingan.pinganhui.base.BaseActivity#initPageLayoutID()
     */
    @Override
    protected int initPageLayoutID() {
        // The layout must contain every id looked up in initPageView and onClick; findViewById
        // returns null for an id that is missing, and the setup calls on that view then fail.
        return R.layout.fl_comment;
    }

    /**
     * 处理上一个页面传递的数据 ( 例如：id 等 )
     *
     * @see com.pingan.pinganhui.base.BaseActivity#process(android.os.Bundle)
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        
        //获取商品Id
        if(getIntent() != null) {
            // getStringExtra returns null when the extra is absent, and that null replaces the
            // empty default and goes into the request map as it is.
            productId = getIntent().getStringExtra("productId");
            // A missing "type" extra yields 0, the points-exchange case.
            activityType = getIntent().getIntExtra("type", 0);
        }
        
		// Logs the entry event as soon as the page processes its intent, before any user action.
		if(activityType == 0){
			//新建评论页面进入
	    	TCAgent.onEvent(this, "10108", "积分换礼_评论_进入");
		}else{
			//新建评论页面进入
	    	TCAgent.onEvent(this, "10306", "积分抽奖_评论_进入");
		}
    }
    
    /**
     * 网络请求
     */
    @Override
    public void requestNetData() {
        // 显示模态对话框
        dialogTools.showModelessLoadingDialog();
        // 提交评论
		if(activityType == 0){
			//新建评论页面提交
	    	TCAgent.onEvent(this, "10109", "积分换礼_提交评论");
		}else{
			//新建评论页面提交
	    	TCAgent.onEvent(this, "10307", "积分抽奖_提交评论");
		}
        // 传递文本
        HashMap<String, String> params = new HashMap<String, String>();
        // Only submit calls this in the code shown, after it has checked that comment, stars and
        // expression are non-empty.
        params.put("comment", comment);          // 评论
        params.put("productId", productId);      // 商品Id
        params.put("expression", expression);    // 表情
        params.put("stars", stars);              // 星级
        
        // Added before signing, so authType is itself part of the string that is signed.
        params.put("authType", "md5");
        // sign
        String value = CommonHelper.sortParameters(this, params) + "YOUR_SIGN_KEY";
        String shaValue = MD5Encryptor.encrypt(value);
        params.put("sign", shaValue);
        
        // Posts the map to the URL mapped to the "submitcomment" key, passing the 0 and
        // "commentlist.txt" arguments through unchanged, with this activity as the listener.
        netHelper.requestNetData(params,
                UrlUtils.getUrlFromMap(getApplicationContext(), "submitcomment"),
                0, "commentlist.txt", this);
    }

    /**
     * 网络请求回调
     *
     * @param type
     * @param result
     */
    @Override
    public void response(int status, Object result, int resultCode, int type) {
        // Dismisses the loading dialog shown in requestNetData before the null check, so both
        // branches remove it.
        dialogTools.dismissLoadingdialog();
        // A null result sends message 1000 to messageHandler instead of 0, so the handler can tell
        // a missing reply from a received one.
        if (result == null) {
            // 没有返回
            messageHandler.sendEmptyMessage(1000);
        } else {
            // A non-null result is cast to byte[] and decoded with the platform default charset.
            byte[] data = (byte[]) result;
            String content = new String(data);
            // 请求结果
            try {
                // If parsing fails, the stack trace is printed and responseJson keeps its previous
                // value; message 0 is still sent either way.
                responseJson = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            messageHandler.sendEmptyMessage(0);
        }
    }
}

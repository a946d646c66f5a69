/*
 * Shows rebate orders for the member held by UserInfoCommon, fetched a page at a time from a
 * signed HTTP service, and leaves out orders whose ids are already stored as TAOBAO external ids.
 * process restores the page-to-image address map from private storage, reads the stored ids and
 * calls requestOrders. The answer comes back in response, which hands it to parseOrders and
 * refreshes the adapter. removeLastItem and appendPlaceholderItem take the footer row off and put
 * it back around a page change, and isRequesting allows one page request at a time. Item pictures
 * go through inflateTaobaoImage and inflateImage with background tasks, and onDestroy writes the
 * address map back to the same file.
 */
package com.pingan.pinganhui.paservices.wacai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.common.encrypt.MD5Encryptor;
import com.pingan.common.nethelper.CommonNetHelper;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.LogsPrinter;
import com.pingan.common.tools.UrlUtils;
import com.pingan.paframe.util.http.HttpDataHandler;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.UserBean;
import com.pingan.pinganhui.common.UserInfoCommon;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.data.ExternalId;
import com.pingan.pinganhui.paservices.wacai.data.FanliBean;
import com.pingan.pinganhui.paservices.wacai.data.FanliBean.OneOrderBean;
import com.pingan.pinganhui.paservices.wacai.util.DoubleHashMap;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the network answers of requestOrders through response, as the HttpDataHandler passed to
 * CommonNetHelper.
 */
public class AddFanliActivity extends BaseActivity implements HttpDataHandler{
    
    public static final int ACTIVITY_TYPE = 2;

    private ListView listView = null;
    
    /**
     * Rows shown by the list; parseOrders replaces it with a new list on every answer, and
     * onActivityResult removes selectedBean from it.
     */
    List<FanliBean> fanliList = null;
    
    private FanliAdapter adapter = null;
    /**
     * Page numbers start at 1, and pageNo begins here.
     */
    private final int startPage = 1;
    
    /**
     * Row taken out of fanliList when a result for requestCode 1 comes back with non-null data.
     */
    FanliBean selectedBean = null;
    
    
    /**
     * Page number sent as pageNo by requestOrders.
     */
    int pageNo = startPage;
    
    //页面尺寸
    private int pageSize = 100;// 默认100条
    
    //总页数
    int pageCount = 0;
    private final int firstPage = startPage;
    
    /**
     * Source ids of orders already imported; parseOrders skips any order whose orderId equals one
     * of them. It is loaded in process before the first request, so the first answer is already
     * filtered.
     */
    private Set<ExternalId> externalIds = null;
    
    /**
     * Loading row kept at the bottom of the list; its text and image are visible only while a
     * later page is loading.
     */
    private View footerView = null;
    
    private AnimationDrawable loadingAnimation3 = null;
    
    /**
     * Chooses the indicator in requestOrders: the modeless loading dialog while true, the footer
     * animation otherwise. response also shows the empty view only while it is true.
     */
    boolean firstLoad = true;

    
    /**
     * True when no page request is outstanding: appendPlaceholderItem clears it when a page is
     * about to be requested, and response sets it again when a type 1 answer arrives.
     */
    boolean isRequesting = true;
    
    @Override
    protected int initPageLayoutID() {
        return R.layout.add_fanli_list_activity;
    }
    
    @Override
    protected void initPageView() {
        super.initPageView();
        
        ((TextView) findViewById(R.id.title_name)).setText("导入返利");
        
        listView = (ListView)findViewById(R.id.add_fanli_list);
        footerView = getLayoutInflater().inflate(R.layout.wacai_loading, null);
        // The footer's loading text view has an AnimationDrawable background; it is started and
        // stopped together with showing and hiding that view.
        loadingAnimation3 = (AnimationDrawable) (footerView
                .findViewById(R.id.loading_textView).getBackground());
        
        // The footer is added before setAdapter, because older ListView versions only accept
        // footers added before the adapter is set. hideLoading then keeps it present but empty
        // until a later page loads.
        listView.addFooterView(footerView);
        
        hideLoading();
        
        adapter = new FanliAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 列表最后一行是"加载中"行（footer），翻页时先移走
     */
    static void removeLastItem(AddFanliActivity activity) {
        activity.listView.removeFooterView(activity.footerView);
    }
    
    /**
     * 在列表末尾放回"加载中"行，requestOrders随后显示其中的进度；这一页的应答到达前不再翻页
     */
    static void appendPlaceholderItem(AddFanliActivity activity) {
        activity.listView.addFooterView(activity.footerView);
        activity.isRequesting = false;
    }
    
    private void hideLoading() {
        footerView.findViewById(R.id.loading_textView).setVisibility(View.GONE);
        footerView.findViewById(R.id.loading_image).setVisibility(View.GONE);
        loadingAnimation3.stop();
    }
    
    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        listView.setOnItemClickListener(new FanliItemClickListener(this));
        listView.setOnScrollListener(new FanliScrollListener(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        // A result without data is ignored; the result code itself is never checked, so any
        // returned Intent for requestCode 1 removes the selected row.
        if(data == null ){
            return;
        }
        
        if(requestCode==1){
            fanliList.remove(selectedBean);
            adapter.notifyDataSetChanged();
        }
    }
    
    @Override
    protected void process(Bundle savedInstanceState) {
        
        ObjectInputStream input = null;
        try {
            // Restores the map that onDestroy writes. When the file is missing or unreadable, the
            // exception is only printed and the empty map created with the field stays in use.
            input = new ObjectInputStream(openFileInput("taobaoImgMap"));
            //doublehashmap实现了Serializable接口
            imageUrlMap = (DoubleHashMap<String, String>) input.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        // The comparator is set after loading, so a restored map and a fresh one both use the
        // num_iid ordering that isSameImage uses.
        imageUrlMap.setComparator(urlComparator);
        
        
        externalIds = AccountRecordDao.INSTANCE.getExternalIds(ExternalId.Type.TAOBAO);
        
        requestOrders();
    }
    
    final boolean isSameImage(String url1, String url2) {
        // Two page addresses count as one image when urlComparator returns 0, for example two
        // addresses with num_iid=7 but different other parameters; addresses without num_iid must
        // be equal strings.
        return urlComparator.compare(url1, url2) == 0;
    }
    
    final void requestOrders() {
        // The first page shows the modeless dialog, and later pages show the footer's text and
        // animation instead; response hides both.
        if (firstLoad) {
            dialogTools.showModelessLoadingDialog();
        } else {
            footerView.findViewById(R.id.loading_textView).setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.loading_image).setVisibility(View.VISIBLE);
            loadingAnimation3.start();
        }
        
        Map<String, String> param = new HashMap<String, String>();
        param.put("msgVersion", "1.0");// 报文版本号
        param.put("reqAppId", "YOUR_REQ_APP_ID"); // 来源
        param.put("custString", "abc");
        // Request time in milliseconds since the epoch, so each signed request string differs.
        param.put("reqTime", String.valueOf(System.currentTimeMillis()));
        param.put("authType", "md5");
        param.put("memberId", ( (UserBean) UserInfoCommon.getInstance(this).getUserInfo()).getMemberId());

        param.put("pageNo", pageNo + ""); // 页码
        param.put("pageSize", pageSize + "");// 一页数量
        param.put("riskStatus", "00"); // 约定的状态字
        param.put("timeType", "00"); // 回复的时间类型

        // 计算MD5验签串
        String baseStr = CommonHelper.sortParameters(this, param)
                + "YOUR_SIGN_SECRET";
        // The sign is the MD5 of the sorted parameter string with the secret appended. It goes
        // into param only after hashing, so it is not part of its own input, and every other
        // parameter must already be in param at this point.
        String sign = MD5Encryptor.encrypt(baseStr);
        param.put("sign", sign);
        
        // The answer arrives later in response, with this activity as handler; response only acts
        // on requestType 1.
        new CommonNetHelper(this).requestNetData(
                param,
                UrlUtils.getUrlFromMap(getApplicationContext(), "url_tao_rebate_order"),
                1,
                null, this
        );
    }
    
    private boolean parseOrders(String responseString) {
        // fanliList is replaced before any check, so a failed parse leaves it empty or partly
        // filled.
        fanliList = new ArrayList<FanliBean>();
        JSONObject obj = null;
        try {
            obj = new JSONObject(responseString);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        if(obj!=null){
            JSONObject bodyObj = obj.optJSONObject("body");
            if(bodyObj!=null){
                JSONArray itemsArr = bodyObj.optJSONArray("list");
                // An answer without body.list counts as a failure, just as text that is not a JSON
                // object or has no body does.
                if (itemsArr == null) {
                    return false;
                }
                
                for(int i=0;i<itemsArr.length();i++){
                    JSONObject item = null;
                    try {
                        item = itemsArr.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return false;
                    }
                    
                    String orderId = item.optString("orderId");
                    
                    // Linear scan over the stored ids: an order found there adds no row, and a
                    // null or empty set lets every order through.
                    boolean newOrder = true;
                    if (externalIds != null && externalIds.size() > 0) {
                        for (ExternalId externalId : externalIds) {
                            if (externalId.getSourceId().equals(orderId)) {
                                newOrder = false;
                                break;
                            }
                        }
                        
                        if (!newOrder) {
                            continue;
                        }
                    }
                    
                    FanliBean fanli = new FanliBean();
                    
                    fanli.setId(item.optString("orderId"));
                    fanli.setTime(item.optString("createTime"));
                    // optDouble gives NaN when sumAM is missing or not a number.
                    fanli.setMoney(item.optDouble("sumAM"));
                    
                    JSONArray subItemsArr = item.optJSONArray("sublist");
                    // One order without a sublist fails the whole answer, leaving fanliList
                    // holding the rows built so far.
                    if (subItemsArr == null) {
                        return false;
                    }
                    List<OneOrderBean> orderList = new ArrayList<OneOrderBean>();
                    OneOrderBean oneOrder = null;
                    JSONObject subItem = null;
                    for (int j = 0; j < subItemsArr.length(); j++) {
                        try {
                            subItem = subItemsArr.getJSONObject(j);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return false;
                        }
                        // Each sub-item becomes one OneOrderBean; through the opt getters, missing
                        // string fields become empty strings and missing int fields become 0.
                        oneOrder = new OneOrderBean();
                        oneOrder.setItemTitle(subItem.optString("itemTitle"));
                        oneOrder.setItemNum(subItem.optInt("itemNum"));
                        oneOrder.setTbOrderAmount(subItem.optString("tbOrderAmount"));
                        oneOrder.setReturnPoint(subItem.optString("returnPoint"));
                        oneOrder.setReturnCash(subItem.optString("returnCash"));
                        oneOrder.setRiskStatusCode(subItem.optString("riskStatusCode"));
                        oneOrder.setRiskStatusName(subItem.optString("riskStatusName"));
                        oneOrder.setCreateTime(subItem.optString("createTime"));
                        oneOrder.setPartnerOrderId(subItem.optString("partnerOrderId"));
                        oneOrder.setHasValue(subItem.optInt("hasValue"));
                        oneOrder.setCreatedDate(subItem.optString("createdDate"));
                        oneOrder.setIsLarge(subItem.optInt("isLarge"));
                        oneOrder.setPayCreateTime(subItem.optString("payCreateTime"));
                        oneOrder.setTaobaoApiUrl(subItem.optString("taobaoApiUrl"));
                        oneOrder.setNumIid(subItem.optString("numIid"));
                        
                        orderList.add(oneOrder);
                    }
                    
                    fanli.setOrderList(orderList);
                    
                    
                    
                    fanliList.add(fanli);
                }
                
                //计算页数
                int allPageNum = bodyObj.optInt("allpage");
                // allpage is divided by pageSize and rounded up: with pageSize 100, 250 gives 3,
                // 200 gives 2, and 0 or a missing field gives 0.
                pageCount = allPageNum % pageSize == 0 ? allPageNum / pageSize : (allPageNum / pageSize) + 1 ;
                
                return true;
            }
        }

        return false;
    }
    
    
    @Override
    public void response(int id, Object obj, int statusCode, int requestType) {
        String responseString = null;
        // Both loading indicators are hidden for every answer, including a null body or another
        // request type.
        dialogTools.dismissLoadingdialog();
        hideLoading();
        if (obj != null) {
            // The bytes are decoded with the platform default charset.
            byte[] bytes = (byte[]) obj;
            // A space is put after every '<' and '>' before Html.fromHtml turns the body into
            // plain text; that text is what parseOrders receives.
            responseString = Html.fromHtml(new String(bytes).replace(">", "> ")
                    .replace("<", "< ")).toString();
            if (requestType == 1) {
                // Set before parsing, so a failed parse still allows the next page request.
                isRequesting = true;
                if (parseOrders(responseString)) {// 处理订单列表
                    // An answer with no new rows redraws nothing, and the empty view appears only
                    // on the first load.
                    if (fanliList != null && fanliList.size() > 0){
                        adapter.notifyDataSetChanged();
                    } else {
                        if (firstLoad) {
                            findViewById(R.id.list_empty_view).setVisibility(View.VISIBLE);
                        }
                    }
                } else {// 解析失败
                    dialogTools.showOneButtonAlertDialog(
                            getString(R.string.data_error), this, false);
                }
            }
        }
    }
    
    static String extractPicUrl(String writer) {
      // Only text containing success_jsonpCallback is parsed; for
      // success_jsonpCallback({"item_get_response":{"item":{"pic_url":"p"}}}) the JSON between the
      // first '(' and the last ')' is read and "p" is returned. Without the marker the result is
      // the empty string.
      if (writer.contains("success_jsonpCallback")) {
          
          //获取json内容
          int startIndex = writer.indexOf("(");
          int endIndex = writer.lastIndexOf(")");
          String jsonStr = writer.substring(startIndex + 1, endIndex);
          JSONObject jo;
          String picUrl = "";
          try {
              jo = new JSONObject(jsonStr);

              // A missing item_get_response or item makes optJSONObject return null, and the
              // resulting exception is caught below, leaving picUrl empty.
              picUrl = jo.optJSONObject("item_get_response").optJSONObject("item").optString("pic_url", "");
              
          } catch (Exception e) {
              e.printStackTrace();
          }
          return picUrl;
      } else {
          return "";
      }
    }
    
    static String fetchText(String urlStr) {
        // Reads the whole body of urlStr into memory in 16 KiB chunks. It returns null when the
        // URL is malformed, when opening or reading throws, or when closing a stream fails.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 16];
        int len;
        InputStream in = null;
        String writer = null;
        boolean closed = true;
        
        try {
            URL url = new URL(urlStr);

            in = url.openStream();
            if (in == null)
                return writer;
            
            // read returns -1 at end of stream; each chunk is copied with its real length, so a
            // short last read adds no stale bytes.
            while (-1 != (len = in.read(buffer))) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return writer;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                closed = false;
            }
        }
        
        // 关闭失败时不返回内容
        if (!closed) {
            return null;
        }
        
        try {
            // toString decodes the collected bytes with the platform default charset.
            writer = new String(out.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return writer;
    }
    
    /**
     * Maps item image addresses to item page addresses: inflateImage reads the page address with
     * get(imageUrl), and inflateTaobaoImage looks up by page address with getbyValue. process
     * restores it and onDestroy saves it.
     */
    DoubleHashMap<String, String> imageUrlMap = new DoubleHashMap<String, String>();
    
    /**
     * View tag key holding the page address a view was last bound to; the untagged slot holds the
     * image address set in inflateImage.
     */
    private final int tagKey = R.id.tag_imgurl;
    
    /**
     * One comparator shared by imageUrlMap and isSameImage, so both treat addresses with the same
     * num_iid as one item.
     */
    private final Comparator<String> urlComparator = new SerializableComparator();
    
    /**
     * Shows the picture for the item page address url, and does nothing for a null or empty url. A
     * known image address goes to inflateImage only if the view's tagKey tag still equals url, so
     * a view now tagged with another page is left alone. Otherwise a FanliImageLoadTask is queued
     * to find the address and picture.
     */
    public void inflateTaobaoImage(String url, View view, int resourceId) {
        if (url != null && !url.equals("")) {
            String imageUrl = imageUrlMap.getbyValue(url);
            if (!TextUtils.isEmpty(imageUrl)) {
                String taobaoUrl = (String) view.getTag(tagKey);
                if (TextUtils.equals(taobaoUrl, url)) {
                    LogsPrinter.debugError(TAG, "inflateTaobaoImage in HashMap " + taobaoUrl + " " + view);
                    inflateImage(imageUrl, view, resourceId);
                }
            } else {
                //从网络上获取真实图片地址,并且inflate到界面上
                mTaskExecutor.addNewTask(new FanliImageLoadTask(this, url, url, view, resourceId));
            }
        }
    }
    
    @Override
    public void inflateImage(String url, View view, int resourceId) {
        if (null != url) {
            try {
                //将图片地址封装到ImageView,可能重复使用了,以设定Tag为准
                view.setTag(url);
                Bitmap bitmap = mImageFactory.getCachedImage(url, view);
                
                //取得商品主页地址
                String taobaounUrl = imageUrlMap.get(url);
                
                if (bitmap != null) {
                    if (null != view && view instanceof ImageView) {
                        //取得存储的taobao主页地址
                        String viewTagTaobaoUrl = (String) view.getTag(tagKey);

                        if (!TextUtils.isEmpty(viewTagTaobaoUrl)
                                && isSameImage(viewTagTaobaoUrl, taobaounUrl)) {
                            //存储的taobao地址与当前图片对应的地址相同时才显示
                            if (bitmap != null) {
                                ImageView imageView2 = (ImageView)view;
                                imageView2.setBackgroundDrawable(new BitmapDrawable(bitmap));
                            }
                        }
                    }
                } else {
                    if (resourceId > 0) {
                        ((ImageView) view).setBackgroundResource(resourceId);
                    }
                    mTaskExecutor.addNewTask(new FanliBackgroundImageTask(this, url, url, view, taobaounUrl));
                }
            } catch (Exception e) {
                LogsPrinter.debugError("Error --> BaseActivity.inflateImage(): e = " + e.toString());
            }
        }
    }
    
    @Override
    protected void onDestroy() {
       //存储taobao地址与图片地址的对应表，
        if (null != imageUrlMap && imageUrlMap.size() > 0) {
            // The map is written only when it has entries, so an empty map leaves the previous
            // file in place; MODE_PRIVATE replaces the file's content.
            ObjectOutputStream os = null;
            try {
                os = new ObjectOutputStream(openFileOutput("taobaoImgMap", Context.MODE_PRIVATE));
                os.writeObject(imageUrlMap);
                os.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        super.onDestroy();
    }

	/**
	 * When both strings contain "num_iid=<digits>", they are ordered by that number, so
	 * "a?num_iid=42&x" and "b?num_iid=42" compare as 0. A string with that number comes before
	 * one without it. Otherwise plain string order is used.
	 */
	public static class SerializableComparator implements Serializable, Comparator<String> {
	    /**
	     * Objects of this class written through Java serialization read back only while this value
	     * stays unchanged.
	     */
	    private static final long serialVersionUID = 4733557608160741034L;
	    String regex = "num_iid=\\d+";
	    /**
	     * Compiled once per comparator and serialized along with it.
	     */
	    Pattern pattern = Pattern.compile(regex);
    
	    @Override
	    public int compare(String arg0, String arg1) {
	        int result;
        
	        Matcher matcher1 = pattern.matcher(arg0);
	        Matcher matcher2 = pattern.matcher(arg1);
        
	        if (arg0 == null) {
	            result = -1;
	        } else {
	            try {
	                String tagName;
	                boolean found1 = matcher1.find();
	                boolean found2 = matcher2.find();
	                // Only the first match in each string counts. For example, num_iid=9 against
	                // num_iid=10 gives -1 from the numbers, where plain string order would give a
	                // positive result.
	                if (found1 && found2) {
	                        tagName = arg0.substring(matcher1.start(), matcher1.end());
	                        // BigInteger keeps digits of any length in numeric order.
	                        BigInteger id1 = new BigInteger(tagName.substring(tagName.indexOf("=") + 1));
	                        tagName = arg1.substring(matcher2.start(), matcher2.end());
	                        BigInteger id2 = new BigInteger(tagName.substring(tagName.indexOf("=") + 1));
                        
	                        result = id1.compareTo(id2);
	                } else if (found1 != found2) {
	                    result = found1 ? -1 : 1;
	                } else {
	                    result = arg0.compareTo(arg1);
	                }

	            } catch (Exception e) {
	                e.printStackTrace();
	                // Any failure while matching or parsing falls back to plain string order.
	                result = arg0.compareTo(arg1);
	            }
	        }
	        return result;
	    }
	}
}

/*
 * Applies product-detail results to ProductDetailsActivity on the handler's thread. Message 0
 * fills the screen from productBean when its statusCode is "0000". It also stores productName,
 * productMsg and score on the activity and, when the image list is non-empty, builds the gallery
 * adapter and two gallery listeners that reach the activity back through this handler. Message 1
 * compares score with userBalance and either shows a balance warning or opens AffirmActivity.
 * Message 2 shows the activity's message. Nothing runs once mIsExit is set.
 */
package com.pingan.pinganhui.paservices.wallet;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.DetailsGalleryAdapter;

final class ProductDetailsHandler extends Handler {
    final ProductDetailsActivity activity;
    
    ProductDetailsHandler(ProductDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        
        // If activity is finishing, then stop handling messages
        if (activity.mIsExit) {
            return;
        }
        
        if (msg.what == 0) {
            // Only status "0000" fills the views. Any other code shows productBean.message in a
            // one-button dialog.
            if ("0000".equals(activity.productBean.statusCode)) {
                // usePoint, when not empty, is parsed as a double and cut to an int for
                // display, so "1299.9" shows as 1299. The struck-through value is usePoint, while
                // initialPointValue shows phonePrice.
                activity.productName = activity.productBean.productName;
                
                ((TextView) activity.findViewById(R.id.productName)).setText(activity.productName);
                
                ((TextView) activity.findViewById(R.id.currentPointValue)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                if (!TextUtils.isEmpty(activity.productBean.usePoint)) {
                    ((TextView) activity.findViewById(R.id.currentPointValue)).setText(CommonHelper.format((int) Double
                            .parseDouble(activity.productBean.usePoint))
                            + "分");
                }
                        
                ((TextView) activity.findViewById(R.id.initialPointValue)).setText(activity.productBean.phonePrice
                        + "分");
                        
                // Participants
                ((TextView) activity.findViewById(R.id.participants)).setText(activity.productBean.exchangeNum + "人");
                
                if (!TextUtils.isEmpty(activity.productBean.usePoint)) {
                    ((TextView) activity.findViewById(R.id.costPointValue)).setText(CommonHelper.format((int) Double
                            .parseDouble(activity.productBean.usePoint))
                            + "分");
                }
                        
                ((TextView) activity.findViewById(R.id.costParticipants)).setText(activity.productBean.lotteryNum
                        + "人");
                        
                ((TextView) activity.findViewById(R.id.awardPeoples)).setText(activity.productBean.rewardNum + "名");
                
                // Both the lottery and award times show only the text before the first space, so a
                // date followed by a time shows just the date.
                String[] endDate = activity.productBean.endTime.split(" ");
                if (endDate != null && endDate.length > 0) {
                    ((TextView) activity.findViewById(R.id.lotteryTime)).setText(endDate[0]);
                    ((TextView) activity.findViewById(R.id.awardTime)).setText(endDate[0]);
                } else {
                    ((TextView) activity.findViewById(R.id.lotteryTime)).setText(activity.productBean.endTime);
                    ((TextView) activity.findViewById(R.id.awardTime)).setText(activity.productBean.endTime);
                }
                
                activity.productMsg = activity.productBean.productMsg;
                // The count is added to the comment label only when the view exists and noteCount
                // is neither null, empty nor "0". For example, noteCount "12" shows 商品评论(12).
                // Otherwise the label keeps its existing text.
                if (activity.findViewById(R.id.comment) != null && activity.productBean.noteCount != null
                        && !"".equals(activity.productBean.noteCount) && !"0".equals(activity.productBean.noteCount)) {
                    ((TextView) activity.findViewById(R.id.comment)).setText("商品评论(" + activity.productBean.noteCount + ")");
                }
                
                // score keeps the full double parsed from usePoint, unlike the truncated display
                // above. An empty usePoint leaves score unchanged.
                if (!TextUtils.isEmpty(activity.productBean.usePoint)) {
                    activity.score = Double.parseDouble(activity.productBean.usePoint);
                }
                
                // Each image URL is the mapped locationURL, then imgPath, then the list entry,
                // joined with no separator.
                if (activity.productBean.imagelist != null && activity.productBean.imagelist.size() > 0) {
                    String[] imgs = new String[activity.productBean.imagelist.size()];
                    for (int i = 0; i < activity.productBean.imagelist.size(); i++) {
                        imgs[i] = UrlUtils.getUrlFromMap(activity.getApplicationContext(), "locationURL")
                                + activity.productBean.imgPath + activity.productBean.imagelist.get(i);
                    }
                    activity.galleryAdapter = new DetailsGalleryAdapter(activity, imgs);
                    activity.galleryView.setAdapter(activity.galleryAdapter);
                    
                    // Both gallery listeners receive this handler and reach productBean, imageView
                    // and galleryPosition through its activity field.
                    activity.galleryView.setOnItemSelectedListener(new ProductGalleryItemSelectedListener(this));
                    
                    activity.galleryView.setOnTouchListener(new ProductGalleryTouchListener(this));
                }
            } else {
                activity.dialogTools.showOneButtonAlertDialog(activity.productBean.message, activity, true);
            }
        } else if (msg.what == 1) {
            // Message 1 compares the full score against userBalance, and equal values count as
            // enough. For example, score 500 with balance 500 opens AffirmActivity.
            if (activity.score > activity.userBalance) {
                activity.dialogTools.showOneButtonAlertDialog("抱歉，您的积分余额不足。您当前的积分余额为"
                        + CommonHelper.formatWithThousandSeparatorAndDecimalPoint("" + activity.userBalance) + "分。", activity, false);
            } else {
                Intent intent = new Intent(activity, AffirmActivity.class);
                
                // type 2 goes with productId, productName, userBalance as balanceAmount, and
                // score.
                intent.putExtra("type", 2);
                intent.putExtra("productId", activity.productId);
                intent.putExtra("productName", activity.productName);
                intent.putExtra("balanceAmount", activity.userBalance);
                intent.putExtra("score", activity.score);
                
                activity.startActivity(intent);
            }
        } else if (msg.what == 2) {
            // Shows whatever text the activity holds in its message field at that moment.
            activity.dialogTools.showOneButtonAlertDialog(activity.message, activity, true);
        }
        
    }
}

/*
 * Runs on the activity's handler when loading the details finishes. It does nothing once the
 * activity is exiting; otherwise it dismisses the loading dialog. For message 1 it fills the
 * screen from activity.details: screenshot gallery, icon, name, size, version, download count and
 * HTML description. Message 1112 shows a one-button network warning instead. Returning false lets
 * the Handler continue its own handling.
 */
package com.pingan.pinganhui;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

final class AppDetailsMessageHandler implements Handler.Callback {

    final AppRemmendDetailsActivity activity;

    AppDetailsMessageHandler(AppRemmendDetailsActivity appremmenddetailsactivity) {
        activity = appremmenddetailsactivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (activity.mIsExit) {
            return false;
        }
        activity.dialogTools.dismissLoadingdialog();
        if (message.what == 1) {
            // The adapter reads images, so the three screenshot URLs must be set before it is
            // bound to the gallery below.
            activity.images = (new String[]{
                    activity.details.screen1, activity.details.screen2, activity.details.screen3
            });
            // The adapter is built once and reused on later loads. Rebinding it makes the gallery
            // read the new images array.
            if (activity.adapter == null) {
                activity.adapter = new AppScreenshotAdapter(activity, activity);
            }
            activity.gallery.setAdapter(activity.adapter);
            activity.inflateImage(activity.details.appicon, activity.findViewById(R.id.img_app), 
                    R.drawable.app_default_icon);
            ((TextView)activity.findViewById(R.id.app_name)).setText(activity.details.appname);
            // Size is shown only when filesize is present. It must then hold a decimal integer,
            // since Integer.parseInt throws on anything else, and formatFileSize turns that number
            // into the displayed text.
            if (!TextUtils.isEmpty(activity.details.filesize)) {
                TextView sizeView = (TextView)activity.findViewById(R.id.app_size);
                AppRemmendDetailsActivity appremmenddetailsactivity = activity;
                StringBuilder sizeText = (new StringBuilder("软件大小 : ")).append(
                                appremmenddetailsactivity.formatFileSize(Integer.parseInt(activity.details.filesize)));
                sizeView.setText(sizeText.toString());
            }
            TextView versionView = (TextView)activity.findViewById(R.id.app_version);
            StringBuilder versionText = (new StringBuilder("版本 : ")).append(activity.details.versionname);
            versionView.setText(versionText.toString());
            TextView downloadView = (TextView)activity.findViewById(R.id.app_number);
            StringBuilder downloadText = (new StringBuilder("下载 : ")).append(activity.details.downloadnum).append("次");
            downloadView.setText(downloadText.toString());
            String s = activity.details.appdesc;
            // The two-character sequence backslash-percent is turned back into a plain percent
            // sign before the text is parsed as HTML.
            String descriptionHtml = s.replace("\\%", "%");
            ((TextView)activity.findViewById(R.id.app_detail)).setText(Html.fromHtml(descriptionHtml));
        } else if (message.what != 1111 && message.what == 1112) {
            activity.dialogTools.showOneButtonAlertDialog(activity.getString(R.string.NetWarningInfo), activity, false);
        }
        return false;
    }
}

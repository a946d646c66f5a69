/*
 * Bridge exposed to page JavaScript. playVideo builds a view intent for the given address and MIME
 * type. The first call on a device shows a tip dialog that is handed the intent; later calls start
 * the intent directly.
 */
package com.pingan.pinganhui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.pingan.common.common.DialogTools;
import com.pingan.pinganhui.base.BaseActivity;

public class JavaScriptInterface {

    private BaseActivity baseActivity;
    private DialogTools dialogTools;

    public JavaScriptInterface(BaseActivity activity) {
        super();
        this.baseActivity = activity;
        this.dialogTools = new DialogTools(activity);
    }

    /**
     * The annotation makes this method callable from page scripts on API 17 and above.
     */
    @JavascriptInterface
    public void playVideo(String address, String type) {
        SharedPreferences settings = baseActivity.getSharedPreferences("videoWarning", 0);
        boolean isWarned = settings.getBoolean("isWarned", false);
        Intent it = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(address);
        it.setDataAndType(uri, type);
        if (isWarned) {
            baseActivity.startActivity(it);
        } else {
            // The flag is committed before the dialog appears, so the tip is shown only once,
            // whatever the user then does in the dialog.
            settings.edit().putBoolean("isWarned", true).commit();
            String msg = baseActivity.getString(R.string.video_play_tip);
            dialogTools.showOneButtonAlertDialog(msg, baseActivity, baseActivity.getString(R.string.alert_button_ok), it);
        }
    }
}

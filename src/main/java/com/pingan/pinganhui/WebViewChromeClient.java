/*
 * Gives WebViewActivity's web view progress handling, image upload, geolocation prompts and JS
 * alerts in the app's own style. onProgressChanged copies the page title into the header for
 * content type 3 and shows the loading dialog while loading. At 100 it hides the dialog and sets
 * the back and forward icons the same way WebViewActivityClient.onPageFinished does. File picking
 * stores the page's callback on the activity and starts a chooser whose result comes back to the
 * activity.
 */
package com.pingan.pinganhui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.common.view.CustomDialog;

final class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The title is checked on every progress step because the web view may report it only
        // after loading has begun.
        if (this.activity.contentType == 3 && !TextUtils.equals(((TextView) this.activity.findViewById(R.id.page_title)).getText(), this.activity.webView.getTitle()) && !TextUtils.isEmpty(this.activity.webView.getTitle())) {
            ((TextView) this.activity.findViewById(R.id.page_title)).setText(this.activity.webView.getTitle());
        }
        // Below 100 the modeless dialog is requested on every update; only exactly 100 hides it.
        if (newProgress < 100) {
            this.activity.dialogTools.showModelessLoadingDialog();
        } else if (newProgress == 100) {
            this.activity.dialogTools.dismissLoadingdialog();
            if (this.activity.webView.canGoBack()) {
                ((ImageView) this.activity.findViewById(R.id.back_icon)).setImageResource(R.drawable.webview_action_back_icon_selector);
                this.activity.findViewById(R.id.back_icon).setEnabled(true);
            } else {
                ((ImageView) this.activity.findViewById(R.id.back_icon)).setImageResource(R.drawable.ic_webview_menu_back_disabled);
                this.activity.findViewById(R.id.back_icon).setEnabled(false);
            }
            if (this.activity.webView.canGoForward()) {
                ((ImageView) this.activity.findViewById(R.id.forward_icon)).setImageResource(R.drawable.webview_action_forward_icon_selector);
                this.activity.findViewById(R.id.forward_icon).setEnabled(true);
                // This early return keeps the disabled-forward lines from running.
                return;
            }
            ((ImageView) this.activity.findViewById(R.id.forward_icon)).setImageResource(R.drawable.ic_webview_menu_forward_disabled);
            this.activity.findViewById(R.id.forward_icon).setEnabled(false);
        }
    }

    // File upload from the page: lets the user pick an image
    public final void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // The callback is kept on the activity so the picked image, returned through
        // onActivityResult with request code 1000, can be passed back to the page.
        this.activity.uploadCallback = uploadMsg;
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        // Only images are offered, whatever type the page asks for.
        i.setType("image/*");
        this.activity.startActivityForResult(Intent.createChooser(i, "Image Browser"), 1000);
    }

    /**
     * This overload and the next ignore acceptType and capture and fall back to the one-argument
     * form.
     */
    public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg);
    }

    public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(this.activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The final false means the choice is not remembered, so the origin is
                        // asked again next time.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        // Closing the dialog without pressing a button denies access, so the
                        // page's request is still answered.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        CustomDialog dialog = new CustomDialog(this.activity, R.layout.layout_confirm_dialog, R.style.common_dialog, false);
        dialog.setConfirmButtonText("确定");
        dialog.setMessage(message);
        dialog.setConfirmListener(new WebViewJsAlertClickListener(this, dialog, result));
        dialog.show();
        // Returning true tells the WebView the alert is shown here; WebViewJsAlertClickListener
        // confirms the result when its button is tapped.
        return true;
    }
}

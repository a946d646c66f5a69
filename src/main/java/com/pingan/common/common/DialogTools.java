/*
 * Shows and hides an activity's loading indicators and confirm dialogs: a modal
 * CustomLoadingDialog, the modeless overlay owned by AbsBaseActivity, and one- or two-button
 * CustomDialog alerts. The intent-based and finish-flag alert overloads build click listeners and
 * funnel into the listener-based versions. Those close any loading dialog and previous alert
 * before building a new one. Layouts and styles are looked up by resource name in the activity's
 * package.
 */
package com.pingan.common.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pingan.common.base.AbsBaseActivity;
import com.pingan.common.tools.CommonHelper;
import com.pingan.common.tools.ReflectionUtils;
import com.pingan.common.view.CustomDialog;
import com.pingan.common.view.CustomLoadingDialog;

public class DialogTools {
	
	/**
	 * Holds at most one alert at a time; the prebuilt click listeners dismiss whatever dialog this
	 * field refers to when clicked.
	 */
	CustomDialog dialog;
	CustomLoadingDialog loadingDialog;
	Activity activity;
	
	 /**
	  * Bound to the main looper, so dismissLoadingdialog can be called from any thread.
	  */
	 private Handler handler = new Handler(Looper.getMainLooper());
	
	public DialogTools(Activity activity){
		this.activity=activity;
	}

	/**
	 * 关闭信息加载对话框
	 */
	public void dismissLoadingdialog()
	{
		// The request is dropped when there is no activity or it is already finishing.
		if (activity != null && !activity.isFinishing())
		{
			handler.post(new Runnable()
					{
		
						@Override
						public void run() {
							if (loadingDialog != null)
							{
								loadingDialog.dismiss();
							}
							// 非模态的loading浮层也一并关闭
							if (activity instanceof AbsBaseActivity)
							{
								((AbsBaseActivity) activity).dismissLoadingPopupWindow();
							}
						}
					}
			);
			
		}
	}
	/**
	 * 模态打开loading框
	 */
	public void showModelLoadingDialog()
	{
		// Nothing is shown when the network is unavailable.
		if(CommonHelper.isNetworkAvailable(activity)){
			// An existing loading dialog is closed first so two are never stacked.
			if(loadingDialog!=null){
				loadingDialog.dismiss();
			}
			loadingDialog = new CustomLoadingDialog(activity, 
					ReflectionUtils.getResIdFromName(this.activity.getPackageName(), "R.layout.layout_loading_dialog"),
					ReflectionUtils.getResIdFromName(this.activity.getPackageName(), "R.style.dialog"));
			// The back key cannot close it; only dismissLoadingdialog or a later alert does.
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
	}
	/**
	 * 非模态打开loading框
	 */
	public void showModelessLoadingDialog()
	{
		// Activities that are not AbsBaseActivity get no indicator.
		if(activity instanceof AbsBaseActivity){
			((AbsBaseActivity)activity).showLoadingPopupWindow();
		}
	}
	
	/**
	 * 带一个按钮的对话框
	 * @param message
	 * @param context
	 * @param ret
	 * @param intent
	 */
	public void showOneButtonAlertDialog(String message,final Activity context,String ret,final Intent intent)
	{
		// The click starts the intent if one is given, dismisses the alert and then finishes the
		// context in every case.
		showOneButtonAlertDialog(message, context, ret, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(intent!=null)
				{
					context.startActivity(intent);
				}
				dialog.dismiss();
				context.finish();
			}
		});
		
	}
	
	public void showOneButtonAlertDialog(String message,final Activity context,String ret,final boolean isfinish)
	{
		showOneButtonAlertDialog(message, context, ret, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				if(isfinish)
				{
					context.finish();
				}
			}
		});
	}
	
	public void showOneButtonAlertDialog(String message,final Activity context,final boolean isfinish)
	{
		// Uses a fixed built-in label for the confirm button.
		showOneButtonAlertDialog(message, context, "\u786e\u5b9a", isfinish);
	}
	
	public void showOneButtonAlertDialog(String message,final Activity context,String ret,final View.OnClickListener onClickListener)
	{
		// Any loading dialog and previous alert are closed first, even when the method then
		// returns early because the context is finishing.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		if(dialog!=null){
			dialog.dismiss();
			dialog=null;
		}
		if(context.isFinishing()){
			return;
		}
		// Resource ids come from this.activity's package, while the dialog itself is attached to
		// the context argument.
		dialog = new CustomDialog(context,
				ReflectionUtils.getResIdFromName(this.activity.getPackageName(), "R.layout.layout_confirm_dialog"),
				ReflectionUtils.getResIdFromName(this.activity.getPackageName(), "R.style.dialog"),
				false);
		dialog.setConfirmButtonText(ret);
		dialog.setMessage(message);
		// 转发点击事件给调用者的监听
		dialog.setConfirmListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(onClickListener!=null)
				{
					onClickListener.onClick(v);
				}
			}
		});
		dialog.show();
	}

	/**
	 * 带两个按钮的对话框
	 * 
	 * @param message
	 * @param context
	 * @param retiselect1
	 * @param retiSelect2
	 */
	public void showTwoButtonAlertDialog(String message,
			final Activity context, String retiselect1, String retiSelect2,
			final Intent intent1,final Intent intent2)
	{
		// Each button starts its intent if non-null and then dismisses the alert without finishing
		// the activity.
		showTwoButtonAlertDialog(message, context, retiselect1, retiSelect2, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(intent1!=null)
				{
					context.startActivity(intent1);
				}
				dialog.dismiss();
			}
		}, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(intent2!=null)
				{
					context.startActivity(intent2);
				}
				dialog.dismiss();
			}
		});
	}
	
	public void showTwoButtonAlertDialog(String message,
			final Activity context, String retiselect1, String retiSelect2,
			final View.OnClickListener onClickListener1,final View.OnClickListener onClickListener2)
	{
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		if(dialog!=null){
			dialog.dismiss();
			dialog = null;
		}
		if(context.isFinishing()){
			return;
		}
		
		// The last argument is true here and false in the one-button version.
		dialog = new CustomDialog(context,
				ReflectionUtils.getResIdFromName(this.activity.getPackageName(), "R.layout.layout_confirm_dialog"),
				ReflectionUtils.getResIdFromName(this.activity.getPackageName(), "R.style.dialog"),
				true);
		dialog.setLeftButtonText(retiselect1);
		dialog.setRightButtonText(retiSelect2);
		dialog.setMessage(message);
		// 转发点击事件给调用者的监听
		dialog.setLeftButtonListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(onClickListener1!=null)
				{
					onClickListener1.onClick(v);
				}
			}
		});
		dialog.setRightButtonListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(onClickListener2!=null)
				{
					onClickListener2.onClick(v);
				}
			}
		});
		dialog.show();
	}

}

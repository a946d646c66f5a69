/*
 * Base Android activity that fixes the startup order for every page and supplies shared UI
 * services. onCreate asks the subclass for a layout id, then calls initPageView,
 * initPageViewListener and process in that order. The activity owns an image cache and a
 * background task executor that inflateImage feeds; the executor pauses and resumes with the
 * activity and is shut down in onDestroy. It also holds a loading overlay attached to the window's
 * decor view, a DialogTools instance, and a main-thread Handler whose callback reacts to message
 * codes for dismissing the loading state and for re-login.
 */
package com.pingan.common.base;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pingan.common.common.DialogTools;
import com.pingan.common.imagecache.ImageFactory;
import com.pingan.common.imagecache.ImageHelper;
import com.pingan.common.imagecache.ImageTaskExecutor;
import com.pingan.common.tools.AbsInitApplication;
import com.pingan.common.tools.ActivityManagerTool;
import com.pingan.common.tools.LogsPrinter;
import com.pingan.common.tools.ReflectionUtils;
import com.tendcloud.tenddata.TCAgent;

public abstract class AbsBaseActivity extends FragmentActivity
{
    private View loadingPopup;
    private ImageView loadingImage;
    /**
     * Package-private so LoadingAnimationStarter can start it; it is the loading image's
     * background, so the layout must give that view an AnimationDrawable background or the cast in
     * onCreate fails.
     */
    AnimationDrawable loadingAnimation;
	
	public DialogTools dialogTools;
    
    /**
     * Evaluated per instance from the runtime class, so logs and crash reports carry the concrete
     * subclass name.
     */
    protected final String TAG = getClass().getSimpleName();
    
    /**
     * Read once at the end of onCreate, so a subclass must set it earlier (in initPageView or
     * process) for its class to be recorded as ActivityManagerTool.indexActivity.
     */
    protected boolean mIsTop = false;
    
    /**
     * Set in onDestroy; BaseActivityMessageCallback ignores every message once this is true.
     */
    public boolean mIsExit = false;
    public DisplayMetrics mDisplayMetrics = null;
    /**
     * Matched against Message.arg1 by BaseActivityMessageCallback: 1 ends loading and shows the
     * network warning, 2 calls showDialog.
     */
    public final int DISMISSLOADINGDIALOG = 1;
	public final int REFRESHLOGIN = 2;
	protected boolean isShowDialog = true;
	
    /**
     * 图片缓存工厂
     */
	public ImageFactory mImageFactory = null;
    /**
     * 任务执行器 -- 图片任务
     */
    protected ImageTaskExecutor mTaskExecutor = null;
    /**
     * 链接失败的id
     */
    protected int lastFailedConnectionId = Integer.MIN_VALUE; 
    
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		
        LogsPrinter.debugError(TAG, "onCreate: " + toString());
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        
        //全局捕捉异常处理
        if (!AbsInitApplication.isDebug)
		{
        	// Installed only in non-debug builds and only on the thread running onCreate, which is
        	// the main thread; a crash there is logged and the app exits.
        	Thread.currentThread().setUncaughtExceptionHandler(new BaseActivityCrashHandler(this));
		}
        
        mDisplayMetrics = new DisplayMetrics();
		dialogTools=new DialogTools(this);
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        
        mImageFactory = new ImageFactory();
        mTaskExecutor = new ImageTaskExecutor();
        
        // Content is set before the overlay is added and before initPageView, so the subclass can
        // look up its views right away.
        setContentView(initPageLayoutID());
        
        if(loadingPopup == null){
			// Resource ids are resolved by name at runtime, so the app package must define
			// layout_loading_popup and loadingImageView.
			loadingPopup= getLayoutInflater().inflate(ReflectionUtils.getResIdFromName(this.getPackageName(), "R.layout.layout_loading_popup"), null);
			loadingImage = (ImageView) loadingPopup.findViewById(ReflectionUtils.getResIdFromName(this.getPackageName(), "R.id.loadingImageView"));
			loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			// Starts hidden; added to the decor view after the content, so it draws above the
			// page.
			loadingPopup.setVisibility(View.GONE);
			((ViewGroup)getWindow().getDecorView()).addView(loadingPopup, params);
		}
        
        // initPageView, initPageViewListener and process run in this fixed order, so process can
        // rely on views and listeners already being set up.
        initPageView();
        initPageViewListener();
        process(savedInstanceState);
        
		/** add current activity */
		ActivityManagerTool.getActivityManager().add(this);
		if(mIsTop)
		{
			ActivityManagerTool.indexActivity = getClass();
		}
    }
	
	
	/**
	 * 加载界面布局
	 */
	protected abstract void initPageView();

	/**
	 * 界面内容元素监听
	 */
	protected abstract void initPageViewListener();

	/**
	 * 初始化页面布局
	 */
	protected abstract int initPageLayoutID();

	
	@Override
    protected void onDestroy()
    {
        LogsPrinter.debugError(TAG, "onDestroy: " + toString());
        super.onDestroy();
        
        // Hides the overlay and stops its animation before the rest of the teardown.
        dismissLoadingPopupWindow();
        
        ActivityManagerTool.getActivityManager().removeActivity(this);
        
        mIsExit = true;
        
        // The task thread is stopped before the cached bitmaps are recycled; the factory is then
        // cleared, so inflateImage must not be called after onDestroy.
        mTaskExecutor.terminateTaskThread();
        mImageFactory.recycleBitmaps();
        
        mImageFactory = null;
    }
	
	/**
     * 流程处理
     */
    protected abstract void process(Bundle savedInstanceState);
    
	@Override
    protected void onPause()
    {
        LogsPrinter.debugError(TAG, "onPause: " + toString());
        /** 1. 切换所有任务数据队列, 停止所有任务执行者 */
        mTaskExecutor.pauseTaskThread();
        // The task executor is paused before super.onPause, and onResume resumes it before
        // super.onResume, so image work runs only while the page is in the foreground.
        super.onPause();
        //暂停数据统计
        TCAgent.onPause(this);
    }
    
	@Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        LogsPrinter.debugError(TAG, "onPostCreate: " + toString());
        super.onPostCreate(savedInstanceState);
    }
    
	@Override
	protected void onResume()
	{
	    LogsPrinter.debugError(TAG, "onResume: " + toString());
	    /** 1. 切换所有任务数据队列, 恢复所有任务执行者 */
	    mTaskExecutor.resumeTaskThread();
	    super.onResume();
	    //开始数据统计
	    TCAgent.onResume(this);
	}
	
	@Override
	protected void onStart()
	{
	    LogsPrinter.debugError(TAG, "onStart: " + toString());
	    super.onStart();
	}
    
	@Override
    protected void onStop()
    {
        LogsPrinter.debugError(TAG, "onStop: " + toString());
        super.onStop();
    }
    
	/**
     * 网络请求
     */
    public void requestNetData()
    {
    }
    
    /**
     * 显示对话框方法 --
     * 由子类实现
     */
    public abstract void showDialog();
    
    /**
     * show网络警告信息框 --
     * 由子类实现
     */
    public abstract void showNetWarningInfo();
	
	/**
	 * Hides the DialogTools loading dialog and the overlay from showLoadingPopupWindow.
	 */
	public void dismissLoadingdialog()
	{
		// DialogTools posts the hide to the main looper and skips it when the activity is
		// finishing.
		dialogTools.dismissLoadingdialog();
        
	}
	
	/**
     * 退出程序 
     * @description 调用 ActivityManagerTool.getActivityManager().exit() 退出activity,
     * 并结束进程(杀死本身进程)及 虚拟机.
     */
    public void exitApp()
    {
    	// Asks ActivityManagerTool to exit the tracked activities, then kills this process.
    	ActivityManagerTool.getActivityManager().exit();
        android.os.Process.killProcess(android.os.Process.myPid());
        this.finish();
        System.exit(0);
    }
    
    /**
     * inflate图片
     * @param i_scheme:(<b>图片地址</b>).<b>if(i_scheme为空): 装填缺省图片.</b>
     * @param i_view:(<b>显示图片的View</b>).
     * @param i_my_layout_resource_id:(<b>缺省图片资源ID</b>).
     */
	public void inflateImage(String i_scheme, View i_view, int i_my_layout_resource_id)
	{
		// With a null or empty URL, the default resource is set on any View type; a non-empty URL
		// requires an ImageView.
		if (TextUtils.isEmpty(i_scheme))
		{
			if (i_view != null)
			{
				i_view.setBackgroundResource(i_my_layout_resource_id);
			}
		}
		else
		{
			// Any exception, such as a null view or a view that is not an ImageView, is logged and
			// swallowed, and nothing is displayed.
			try
			{
				/** 1.1. 图片装填TAG绑定 */
				i_view.setTag(i_scheme);
				
				/** 1.2. 启动器获取高速缓存中的图片 */
				Bitmap bitmap = mImageFactory.getCachedImage(i_scheme, i_view);
				
				if (bitmap != null)
				{
					/** 1.2.1. 直接装填高速缓存中的图片 */
					((ImageView) i_view).setBackgroundDrawable(
							new BitmapDrawable(bitmap));
				}
				else
				{
					/** Defaulf img */
					if ((i_my_layout_resource_id > 0))
					{
						((ImageView)i_view).setBackgroundResource(i_my_layout_resource_id);
					}
					
					// URLs recorded in ImageHelper.set404 are not requested again, so the view
					// keeps its default image.
					if (!ImageHelper.set404.contains(i_scheme))
					{
						// The URL serves as both the priority scheme and the key. The result comes
						// back through baseHandlers and is applied only if the view's tag still
						// equals this URL.
						mTaskExecutor.addNewTask(
								new InflateImageTask(this, i_scheme, i_scheme, i_view));
					}
				}
			}
			catch (Exception e)
			{
				LogsPrinter.debugError("Error --> BaseActivity.inflateImage(): e = " + e.toString());
			}
		}
	}
	

    /**
     * 显示加载中的浮层并启动加载动画
     */
    public void showLoadingPopupWindow(){
		
		// A no-op if the overlay was never created.
		if(loadingPopup != null){
			loadingPopup.setVisibility(View.VISIBLE);
			// The start is posted to the image view's queue rather than called directly, so it
			// runs on the UI thread after the visibility change.
			loadingImage.post(new LoadingAnimationStarter(this));
		}
	}
    /**
     * Called from onDestroy and from DialogTools; calling it while the overlay is already hidden
     * only sets GONE again.
     */
    public void dismissLoadingPopupWindow(){
		
		if(loadingPopup != null){
			loadingPopup.setVisibility(View.GONE);
			
			if(loadingAnimation.isRunning())loadingAnimation.stop();
		}
	}

    /**
     * 图片下载完成之后回调UI主线程更新UI
     */
	public final Handler baseHandlers = new Handler(new BaseActivityMessageCallback(this));


}

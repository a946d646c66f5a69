/*
 * Base for screen-level actions: subclasses send a Request through sendXMLRequest or
 * sendOtherRequest and receive results in actionResponse. Before sending, the request is looked up
 * in DataCache by the hash of its URL and its connectionId. A hit goes straight to onFinish and
 * makes no network call; otherwise HttpDispatcher sends the request, and this object, as its
 * listener, receives the Response. A success is passed to an ActionResponseRunnable on a new
 * thread, while a connection failure calls actionResponse directly with null data.
 */
package com.pingan.paframe.util.http;

import android.app.Activity;
import android.content.Context;

import com.pingan.paframe.PAFrameConfig;
import com.pingan.paframe.exception.ReadFromCacheException;
import com.pingan.paframe.util.DataCache;
import com.pingan.paframe.util.PAHashMap;
import com.pingan.paframe.util.log.PALog;

/**
 * http action
 *
 */
public abstract class PABaseAction extends HttpListener {
	static final String TAG = PABaseAction.class.getSimpleName();

	/**关联的界面*/
	Activity activity;

	/**缓存状态*/
	int cacheState;

	
	public PABaseAction(HttpDataHandler src) {
		try {
			// A handler that is not an Activity fails this first cast, so only a log entry is left
			// and PAFrameConfig.context is not set.
			activity = (Activity) src;
			PAFrameConfig.context = (Context) src;

		} catch (Exception e) {
			PALog.e(TAG, e.toString());
		}

	}
	
	/**
	 * 检查是否有缓存，如果有，直接去缓存，如果没有，则去请求。
	 * @param req
	 */
	private void checkCacheAndSend(Request req) {
		// urlId is the hash of the URL as given, before HttpConnector normalizes it. clearCache
		// hashes the same way, so it must be given the same string.
		req.urlId = req.url.hashCode();
		int urlID = req.urlId;
		int connectionID = req.connectionId;
		PAHashMap<String, Object> map = null;

		try {
			if((map = DataCache.getCache(urlID, connectionID))!=null){
				// The exception only routes a cache hit to the catch, which hands the cached map
				// to onFinish.
				throw new ReadFromCacheException();
			}
			//<p>to send request.
			HttpDispatcher.sendRequest(req);
		} catch (ReadFromCacheException ex) {
			PALog.e(TAG, ex.getMessage());
			onFinish(map, urlID, connectionID);
		}
	}

	
	/**
	 * 发送xml文档请求。
	 * @param req
	 */
	protected void sendXMLRequest(Request req) {
		req.listener = this;
		req.requestDataType = 1;
		checkCacheAndSend(req);
	}
	
	/**
	 * 向后台发送其它请求
	 * 
	 * @param req
	 */
	protected void sendOtherRequest(Request req) {
		req.listener = this;
		req.requestDataType = 3;
		checkCacheAndSend(req);
	}

	@Override
	protected void response(Response response) {
		cacheState = 0;
		switch (response.errCode) {
		case HttpDataHandler.net_SUCCES:// 成功解析方式。
			Thread thread = new Thread(new ActionResponseRunnable(
							this, response));
			thread.start();
			break;
		case HttpDataHandler.net_ConnectFailed:
			int urlID = response.request.urlId;
			int connectionID = response.request.connectionId;
			cacheState = HttpDataHandler.net_ConnectFailed;
			// Runs on the connector's worker thread, unlike the success path.
			actionResponse(cacheState, null, urlID, connectionID);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSetSize(int size) {

	}

	@Override
	protected final void onError(int errCode, String msg) {
	}


	protected void onFinish(Object obj, int urlID, int connectionID) {
		// Throws if obj is null; checkCacheAndSend passes a non-null cached map.
		PALog.e(TAG, "map = " + obj.toString());

		cacheState = DataCache.getCacheState(urlID, connectionID);
		actionResponse(cacheState, obj, urlID, connectionID);
	}

	/**
	 * 动作的响应方法 由实现类实现。
	 * 
	 * @param responseCode
	 * @param data
	 * @param urlID
	 * @param connectionID
	 */
	protected abstract void actionResponse(int responseCode, Object data, int urlID,
			int connectionID);
	
	/**
	 * 取消当前请求
	 */
	public void cancelRequest() {
		HttpDispatcher.cancelCurrentRequest();
	}
	
	/**
	 * 删除缓存数据
	 * 
	 * @param url
	 * @param connectionID
	 */
	public void clearCache(String url, int connectionID) {
		DataCache.clearCacheById(url.hashCode(), connectionID);
	}


}

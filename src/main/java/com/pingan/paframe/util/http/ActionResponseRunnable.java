/*
 * Runs as a worker-thread callback that turns a finished Response into a call to its PABaseAction.
 * When requestDataType is 1 it parses the bytes with PADataHandler; otherwise the raw bytes are
 * passed on. The result is saved to DataCache when the request asks for caching. No callback is
 * made for a cancelled request, or for a finishing activity unless the request opts in. Otherwise
 * actionResponse is called with a cache state of 0, or 1 after any exception or error.
 */
package com.pingan.paframe.util.http;

import com.pingan.paframe.datahandle.PADataHandler;
import com.pingan.paframe.util.DataCache;
import com.pingan.paframe.util.PAHashMap;
import com.pingan.paframe.util.log.PALog;

/**
 * 运行在线程中的回调,根据解析类型调用解析,并调用actionResponse
 * 
 */
final class ActionResponseRunnable implements Runnable {

	final PABaseAction action;

	private final Response response;

	ActionResponseRunnable(PABaseAction model, Response resp) {
		this.action = model;
		this.response = resp;
	}

	@Override
	public final void run() {

		int urlId, connectionId;
			urlId = response.request.urlId;
			connectionId = response.request.connectionId;

		Object map = null;
		PAHashMap<String, Object> ret = new PAHashMap<String, Object>();
		// Reset on every run, so a failure state left by an earlier response is not reported for
		// this one.
		action.cacheState = 0;

		try {
			if (response.request.requestDataType == 1) {
				final PADataHandler handler = new PADataHandler();
				handler.parseData(response.data);
				map = handler.getObjectMap();
				ret = (PAHashMap<String, Object>) map;
			}

			// 未解析出数据时回传原始数据
			if (map == null) {
				map = response.data;
			}
			PALog.e(PABaseAction.TAG, "map=" + ret.toString());
			if (response.request.isCache) {
				DataCache.saveToCache(urlId, connectionId, ret, response.request.data,
						action.cacheState);
			}

			// Returning here skips actionResponse entirely; an exception thrown before these
			// checks still reaches it, with state 1.
			if (response.request.isCancel) {
				return;
			}

			if (!response.request.responseAfterActivityFinish
					&& action.activity != null
					&& action.activity.isFinishing()) {
				return;
			}

		} catch (Exception e) {
			PALog.e(PABaseAction.TAG, e.toString());
			action.cacheState = 1;
		} catch (Error e) {
			PALog.e(PABaseAction.TAG, e.toString());
			action.cacheState = 1;
		}

		action.actionResponse(action.cacheState, map, urlId, connectionId);

	}
}

/*
 * Routes each Request either to a fixed pool of five threads, with one HttpConnector per request,
 * or to HttpConnector's single queued worker, depending on PAFrameConfig.ENABLE_CONCURRENCY.
 * Cancelling applies only to the queued worker.
 */
package com.pingan.paframe.util.http;

import com.pingan.paframe.PAFrameConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDispatcher {

	private static ExecutorService executor = null;

	public static void cancelCurrentRequest() {
		if (!PAFrameConfig.ENABLE_CONCURRENCY) {
			HttpConnector.cancelCurrentRequest();
		}
	}

	public static void sendRequest(Request req) {
		if (PAFrameConfig.ENABLE_CONCURRENCY) {
			if (null == executor) {
				executor = Executors.newFixedThreadPool(5);
			}
			HttpConnector http = new HttpConnector(req);
			executor.execute(http);
		}else{
			HttpConnector.sendRequest(req);
		}
	}

}

/*
 * Runs the HTTP requests that Request objects describe and hands each Response to the request's
 * listener. HttpDispatcher either gives each request its own instance on a thread pool or calls
 * sendRequest. sendRequest starts one shared worker thread, which takes requests from a static
 * queue that dispatch orders by request mode. performRequest opens the connection through
 * openConnection, sets timeouts, cookies and headers, writes any POST body, reads the status and
 * body, and then calls the listener once. When the WAP proxy is in use and the status is not 200,
 * it flips the shared cmwapEnabled flag and runs the request once more, saving the flag only if
 * that retry gets 200.
 */
package com.pingan.paframe.util.http;

import com.pingan.paframe.PAFrameConfig;
import com.pingan.paframe.util.log.PALog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;

public class HttpConnector implements Runnable {
	/**
	 * The single worker used when concurrency is off; sendRequest creates it on the first request,
	 * and cancelCurrentRequest reads it.
	 */
	private static HttpConnector instance;

	/**
	 * The request this worker is running. It is null between requests in the queue loop, and run
	 * uses that to decide when to take the next one.
	 */
	private Request currentRequest;

	private Response response;

	/**存储封装好的http请求*/
	private static Vector<Request> requestQueue;

	/**
	 * Guards requestQueue and is the monitor the worker waits on while the queue is empty.
	 */
	private static Object lock = new Object();

	/**
	 * Shared by all connectors and read from saved preferences when the class loads.
	 * openConnection goes through the WAP proxy only when both this flag and HttpHelper.USE_APN
	 * are true.
	 */
	private static boolean cmwapEnabled = HttpHelper.getCmwapState();

	/**
	 * Limits the gateway-switch retry in performRequest to one per request; run resets it for each
	 * dequeued request.
	 */
	private boolean retried = false;

	/**
	 * Last status code seen. -1 means no status was received, which the finally block in
	 * performRequest reports as a connection failure.
	 */
	private int responseCode = -1;

	static {
		// Runs at class load, so the TLS socket factory is installed before any HTTPS connection
		// is opened.
		HttpHelper.trustAllHosts();
	}

	/**
	 * http客户端构造函数
	 * 
	 * @param req
	 */
	protected HttpConnector(Request req) {
		currentRequest = req;
	}

	protected HttpConnector() {
	}

	private void execute() {
		try {
			// Catches anything that escapes performRequest, such as an exception thrown by the
			// listener, so the worker loop in run keeps going.
			performRequest();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 建立链接
	 * 
	 * @throws IOException
	 */
	private static synchronized void openConnection(Request req) throws IOException {
		// Static synchronized, so it locks the class. The retry block in performRequest holds the
		// same lock while it re-runs a request, so other threads' openConnection calls wait for
		// the whole retry.
		PALog.e("openConnector-request.url", req.url);
		// 链接初始化 判断是否有http协议。
		req.url = HttpHelper.initURL(req.url);
		PALog.i("HttpConnector", "request.url : " + req.url);
		// initURL prefixes the host URL when the string has no protocol. urlEncode then
		// percent-encodes spaces and non-ASCII characters.
		req.url = HttpHelper.urlEncode(req.url);

		// Refreshes USE_APN, ADRESS and PORT from the current network before they are read below.
		HttpHelper.checkAPN();
		URL url = new URL(req.url);
		if (HttpHelper.USE_APN && cmwapEnabled) {
			Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
					HttpHelper.ADRESS, HttpHelper.PORT));

			String protocol = HttpHelper.getUrlProtocol(req.url);
			URL reqUrl = new URL(req.url);

			if (protocol != null) {
				if (protocol.equals("https")) {
					req.conn = (HttpsURLConnection) reqUrl
							.openConnection(proxy);
				} else {
					req.conn = (HttpURLConnection) reqUrl.openConnection(proxy);
				}
			}
		} else {
			// 判断地址是不是https开头。
			if (req.url.startsWith("https")) {
				req.conn = (HttpsURLConnection) url.openConnection();
			} else {
				req.conn = (HttpURLConnection) url.openConnection();
			}
		}
		// 判断连接类型 设置不同的自动输出值
		if (req.request_type != Request.GET)// GET
			req.conn.setDoOutput(true);
		// Output is enabled above for every type except GET, so a POST body can be written later;
		// input is always needed to read the response.
		req.conn.setDoInput(true);

		// 设置重定向
		HttpURLConnection.setFollowRedirects(true);

	}

	/**
	 * 将请求添加到队列中
	 * 
	 * @param request
	 * @param location
	 */
	private static void enqueue(Request request, int location) {
		// A negative location appends; any other value inserts at that index. notify wakes the
		// single worker if it is waiting in run.
		synchronized (lock) {
			if (location < 0) {
				requestQueue.addElement(request);
				lock.notify();
			} else {
				requestQueue.insertElementAt(request, location);
				lock.notify();
			}
		}

	}

	/**
	 * 通过连接，发送数据。
	 */
	private void performRequest() {

		int rc = -1;

		try {
			// A new Response is made for each attempt, so the gateway retry builds its own
			// Response and the listener receives the one from the last attempt.
			response = new Response();
			response.request = currentRequest;
			response.mode = currentRequest.mode;

			// Copied before openConnection rewrites request.url, so response.url keeps the URL in
			// the form the caller gave.
			response.url = currentRequest.url;

			Request request = currentRequest;

			// ***********设置conn***************//

			openConnection(request);

			request.conn.setConnectTimeout(request.timeout);
			request.conn.setReadTimeout(request.timeout);
			// 设置cookie

			Object ck = CookieUtils.getRequestCookies(request.url);

			// When CookieUtils has nothing for this URL, a null Cookie value is passed through.
			String str = ck != null ? ck.toString() : null;

			request.conn.setRequestProperty("Cookie", str);

			request.conn.setRequestProperty("connection", "keep-alive");

			// 设置请求heather
			if (request.requestHeader != null && !request.requestHeader.isEmpty()) {
				Iterator<Map.Entry<String, String>> ite = request.requestHeader
						.entrySet().iterator();
				while (ite.hasNext()) {
					Map.Entry<String, String> en = ite.next();
					// Custom headers are applied after Cookie and keep-alive, so a header with one
					// of those names is set again here. A key equal to COOKIE in any case is also
					// passed to CookieUtils.saveCookies with the request URL.
					request.conn.setRequestProperty(en.getKey(), en.getValue());

					if (en.getKey().toUpperCase().equals("COOKIE")) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(en.getKey(), en.getValue());
						CookieUtils.saveCookies(map, request.url);
					}
				}
			}
			// *************end***************//

			// *************发送************//
			// 发送内容不等于null 发送数据
			if (request.request_type == Request.POST && request.data != null) {
				// Only a POST with non-null data writes a body. A POST with null data falls to the
				// else branch and is sent as GET.
				PALog.d("HttpConnector", "POST TYPE!");
				request.conn.setRequestMethod("POST");
				PrintStream ps = new PrintStream(request.conn.getOutputStream());
				ps.print(request.data.toString());

				PALog.e("getHttpContent", "sendContent->"+request.data.toString());

				ps.close();
			} else {
				// 发送请求
				PALog.d("HttpConnector", "GET TYPE!");
				request.conn.setRequestMethod("GET");
			}
			// *************end************//

			// 链接 开始
			PALog.d("HttpConnector", "Before Connect!");
			request.conn.connect();// 不能重复连接
			PALog.d("HttpConnector", "After Connect!");
			// 状态值
			rc = request.conn.getResponseCode();// 成功200
			responseCode = rc;
			// Any status other than 200, including other 2xx codes, is reported as
			// net_ConnectFailed.
			if (rc != HttpURLConnection.HTTP_OK) {
				this.response.errCode = HttpDataHandler.net_ConnectFailed;
				// 关闭这个链接
				request.conn.disconnect();

			} else {
				this.response.errCode = HttpDataHandler.net_SUCCES;
			}
			PALog.e("HttpConnector", "rc =" + rc);

			CookieUtils.getResponseCookies(request.conn);

			// readResponse also runs after a non-200 disconnect. Any exception it raises goes to
			// the catch, which sets the failure code.
			readResponse();

		} catch (Exception ex) {
			PALog.e("HttpConnector", ex.toString());
			this.response.errCode = HttpDataHandler.net_ConnectFailed;
		} finally {

			// When no connection was opened, for example when openConnection throws first, the
			// listener is called with the failure code and no retry is made.
			if (currentRequest.conn != null) {

				// 使用wap代理且请求失败时，切换网关状态重试一次
				if (HttpHelper.USE_APN && responseCode != 200 && !retried) {
					// The retry re-enters performRequest for the same request, which opens a new
					// connection and calls the listener itself; that is why the return below makes
					// no second callback. Example: with USE_APN on and cmwapEnabled false, a 502
					// sets the flag to true for the retry. A 200 then saves true; any other result
					// sets it back to false.
					retried = true;
					synchronized (HttpConnector.class) {
						cmwapEnabled = !cmwapEnabled;
						performRequest();

						if (responseCode == 200) {// 成功

							HttpHelper.putCmwapState(cmwapEnabled);
						} else {
							// 如果切换网关失败，则恢复bearer设置
							cmwapEnabled = !cmwapEnabled;
						}
					}

					return;
				}
				// invoke response
				
				
				if(responseCode==-1){
					// Covers an exception thrown before getResponseCode, where no status code was
					// ever read.
					this.response.errCode = HttpDataHandler.net_ConnectFailed;
				} 
				
				
				currentRequest.listener.response(this.response);

				PALog.e("HttpConnector", Integer.toString(this.response.errCode));

				// The connection is released only after the callback and then cleared, so the
				// Request no longer holds it.
				currentRequest.conn.disconnect();
				currentRequest.conn = null;
				PALog.e("HttpConnector", "currentRequest.conn.disconnect()");

			} else {
				currentRequest.listener.response(this.response);
			}
		}

	}

	/**
	 * 将异步请求事件加入到后台任务队列。
	 * 
	 * @param request
	 */
	private static void dispatch(Request request) {

		// MODE_3 appends. MODE_2 clears the queue and then appends. MODE_1 is inserted just before
		// the first queued MODE_3 request, or appended when there is none. Example: a queue with
		// modes [1, 3, 3] gets a new MODE_1 at index 1, giving [1, 1, 3, 3].
		switch (request.mode) {
		case Request.REQUEST_MODE_3:
			enqueue(request, -1);
			break;
		case Request.REQUEST_MODE_2:
			removeAllReqList();
			break;
		case Request.REQUEST_MODE_1:
			// 安装优先级 插入请求
			if (requestQueue != null) {
				for (int i = 0; i < requestQueue.size(); i++) {
					int mode = ((Request) requestQueue.elementAt(i)).mode;
					if (mode == Request.REQUEST_MODE_3) {
						enqueue(request, i);
						return;
					}

				}
			} else {
				// requestQueue is null only before sendRequest first runs, and sendRequest creates
				// it before it calls dispatch.
				return;
			}

			break;
		default:
			break;
		}
		enqueue(request, -1);

	}

	/**
	 * 读取数据流信息
	 * 
	 * @throws IOException
	 */

	private void readResponse() throws IOException {
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		try {
			// 设置返回数据流大小
			response.transportData = new byte[1024];

			is = currentRequest.conn.getInputStream();
			baos = new ByteArrayOutputStream();
			if (null != is) {
				while (true) {
					// The 1024-byte buffer is reused for every read. osWidth holds the byte count
					// of the last read and ends at -1 at end of stream.
					response.osWidth = is.read(response.transportData);
					if (response.osWidth == -1) {
						break;
					}
					baos.write(response.transportData, 0, response.osWidth);
					baos.flush();
				}

			}
			// An empty body gives an empty array, not null.
			this.response.data = baos.toByteArray();

		} catch (Exception ex) {
			throw ex;
		} finally {
			if (baos != null) {
				baos.close();
			}
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * Sets isCancel only when the worker has a response object and a current request. It always
	 * returns true.
	 */
	protected static boolean cancelCurrentRequest() {

		if (instance != null && instance.response != null && instance.currentRequest != null) {
			instance.currentRequest.isCancel = true;
		}
		return true;
	}

	/**
	 * 清空队列
	 */
	protected static void removeAllReqList() {
		synchronized (lock) {
			// Drops every waiting request; the request already running is not affected.
			requestQueue.clear();
		}

	}

	/**
	 * 发送创建后的requst给后台线程发送http请求。
	 * 
	 * @param req
	 */
	protected static void sendRequest(Request req) {
		// Does nothing when concurrency is on, because HttpDispatcher runs those requests on its
		// own pool.
		if (!PAFrameConfig.ENABLE_CONCURRENCY) {
			synchronized (lock) {
				// The worker thread and the queue are created once, under the lock, on the first
				// request.
				if (instance == null) {
					instance = new HttpConnector();
					requestQueue = new Vector<Request>();
					new Thread(instance).start();
				}
				dispatch(req);
			}
		}
	}

	/**
	 * http的get请求，获取返回的流
	 * 
	 * @return
	 */
	protected InputStream doGet4stream(String url) throws IOException {

		// 链接初始化 判断是否有http协议。
		url = HttpHelper.initURL(url);
		// openConnection repeats both steps. On this already normalized URL they change nothing,
		// since it has a protocol and no spaces or non-ASCII characters.
		url = HttpHelper.urlEncode(url);
		Request req = new Request();
		req.url = url;
		req.urlId = url.hashCode();
		req.request_type = Request.GET;
		// Runs on the caller's thread and does not go through the queue.
		openConnection(req);
		if (null == req.conn)
			return null;
		req.conn.setConnectTimeout(req.timeout);
		req.conn.setReadTimeout(req.timeout);
		req.conn.setRequestMethod("GET");
		try {
			req.conn.connect();
			int rc = req.conn.getResponseCode();
			if (rc == HttpURLConnection.HTTP_OK) {
				// On success the connection stays open so the caller can read the returned stream.
				return req.conn.getInputStream();
			} else {
				PALog.e("debug", "图片下载异常: " + req.conn.getResponseCode());
				req.conn.disconnect();
				return null;
			}
		} catch (IOException e) {
			req.conn.disconnect();
			throw e;
		}
	}

	@Override
	public void run() {
		// In concurrency mode each instance runs the one request given to its constructor and then
		// ends.
		if (PAFrameConfig.ENABLE_CONCURRENCY) {
			execute();
			currentRequest = null;
		} else {
			for (;;) {
				if (currentRequest == null) {
					synchronized (lock) {
						if (requestQueue.size() <= 0) {
							try {
								lock.wait();
								continue;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						} else {
							currentRequest = (Request) requestQueue
									.firstElement();
							// retried and responseCode are per-request state on the shared worker,
							// so they are reset before each dequeued request runs.
							retried = false;
							responseCode = -1;
							requestQueue.removeElementAt(0);
						}
					}
				}
				execute();
				currentRequest = null;
			}
		}
	}

}

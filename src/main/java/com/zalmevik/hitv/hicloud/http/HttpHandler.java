package com.zalmevik.hitv.hicloud.http;

import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * The HTTP calls of every service: a GET, or a POST of a form, that returns the reply's body as
 * text, or null when the URL is empty, the request fails or the reply is not 200.
 */
public class HttpHandler {

	private static final int CONNECT_TIMEOUT = 10000;

	private static final int SOCKET_TIMEOUT = 20000;

	public static String httpGetString(String url, String encode) {
		if (SDKUtil.isEmpty(url)) {
			return null;
		}
		return execute(new HttpGet(url), encode, true);
	}

	public static String httpPostString(String url, String encode, HashMap<String, String> params) {
		return httpPostString(url, encode, params, true);
	}

	/**
	 * @param retry
	 *            whether a failed request is sent again (HttpRequestRetryHandlerImpl); false for
	 *            requests that must not be repeated, such as a sign-on or a payment
	 */
	public static String httpPostString(String url, String encode, HashMap<String, String> params,
			boolean retry) {
		if (SDKUtil.isEmpty(url)) {
			return null;
		}
		if (encode == null) {
			encode = "UTF-8";
		}
		HttpPost post = new HttpPost(url);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String value = entry.getValue() == null ? "" : entry.getValue();
				pairs.add(new BasicNameValuePair(entry.getKey(), value));
			}
		}
		try {
			post.setEntity(new UrlEncodedFormEntity(pairs, encode));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return execute(post, encode, retry);
	}

	private static String execute(HttpUriRequest request, String encode, boolean retry) {
		if (encode == null) {
			encode = "UTF-8";
		}
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), SOCKET_TIMEOUT);
		client.setHttpRequestRetryHandler(retry ? new HttpRequestRetryHandlerImpl()
				: new DefaultHttpRequestRetryHandler(0, false));
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK || response.getEntity() == null) {
				return null;
			}
			return EntityUtils.toString(response.getEntity(), encode);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}

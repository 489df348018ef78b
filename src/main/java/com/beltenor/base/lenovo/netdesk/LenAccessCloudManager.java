/*
 * loginCloud sends one form-encoded POST per call and returns the response body unparsed, so
 * reading the JSON is left to the caller.
 */
package com.beltenor.base.lenovo.netdesk;

import android.accounts.NetworkErrorException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Logs the user into the cloud disk: POSTs user and password to the login URL (system property
 * netdesk.login.url) and returns the JSON answer, which carries the token.
 */
public class LenAccessCloudManager {

	public String loginCloud(String user, String password) throws NetworkErrorException {
		String url = System.getProperty("netdesk.login.url");
		// Without the property there is nowhere to send the login, so the call fails before any
		// connection is opened.
		if (url == null) {
			throw new NetworkErrorException("No cloud login server");
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// With output enabled the request goes as a POST; getOutputStream below sends its
			// body.
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			// URLEncoder escapes & and = inside the values, so a password such as a=b&c stays one
			// field instead of splitting the form.
			out.write(("user=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
			out.close();
			// Any status other than 200, for example 401, becomes a NetworkErrorException carrying
			// the code.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new NetworkErrorException("Cloud login answered " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// read returns -1 at the end of the stream, which ends the loop. The bytes are
				// collected first and decoded as UTF-8 once, so a multi-byte character split
				// across two reads stays intact.
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			} finally {
				in.close();
				connection.disconnect();
			}
		} catch (java.io.IOException e) {
			throw new NetworkErrorException(e);
		}
	}
}

/*
 * Builds a new HttpClient on each call. A pooling connection manager is given a scheme registry
 * that maps http to httpPort and https to httpsPort. With ports 80 and 443, for example, a request
 * to an https URL with no port goes to 443.
 */
package com.beltenor.base.wan.assets;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

/** An HTTP client for the account server: http on httpPort, https (TLS) on httpsPort. */
public class HttpClientFactory {

	/**
	 * The Scheme constructor that takes a SocketFactory is deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	public static HttpClient getInstance(int httpPort, int httpsPort) throws KeyManagementException, NoSuchAlgorithmException {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), httpPort));
		// Uses the library's default TLS socket factory from SSLSocketFactory.getSocketFactory().
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), httpsPort));
		// Each call creates its own pool, so only callers that keep one returned client share
		// connections.
		return new DefaultHttpClient(new PoolingClientConnectionManager(registry));
	}
}

/*
 * Tells Apache HttpClient whether a failed request should be sent again. The type checks decide
 * first, inside the attempt limit; a last check on the request stored in the context can still
 * turn a yes into a no. Worked case: a GET that times out on its first and second tries is retried
 * both times, and a failure on the fourth try returns false.
 */
package com.zalmevik.hitv.hicloud.http;

import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.protocol.HttpContext;

public class HttpRequestRetryHandlerImpl implements HttpRequestRetryHandler {

	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		// Stays false for counts above 3, so nothing is retried past that point.
		boolean retry = false;
		// 设置恢复策略，在发生异常时候将自动重试次数为3
		if (executionCount <= 3) {
			if (exception instanceof NoHttpResponseException) {
				// NoHttpResponseException。重试。
				retry = true;
			} else if (exception instanceof SSLHandshakeException) {
				// SSL handshake exception。不重试。
				retry = false;
			} else if (exception instanceof ConnectTimeoutException) {
				// Apart from an SSL handshake failure, or a request with a body that was already
				// sent, every IOException within the count is retried.
				retry = true;
			} else if (exception instanceof IOException) {
				// IO exception重试。
				retry = true;
			} else if (exception instanceof SocketException) {
				retry = true;
			} else {
				HttpRequest request = (HttpRequest) context
						.getAttribute("http.request");
				boolean idempotent = (request instanceof HttpEntityEnclosingRequest);
				if (!idempotent) {
					retry = true;
				} else {
					retry = true;
				}
			}
		}
		// Runs after the type checks on purpose: a request with a body whose http.request_sent
		// flag is true is not resent, since sending it twice could repeat its effect on the
		// server.
		if (retry
				&& context.getAttribute("http.request") instanceof HttpEntityEnclosingRequest
				&& Boolean.TRUE.equals(context.getAttribute("http.request_sent"))) {
			retry = false;
		}
		return retry;

	}

}

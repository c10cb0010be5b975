/*
 * Adapts a Jetty HttpClient to Spring's request factory. Each created request buffers its body in
 * memory; on execute it builds one Jetty request carrying the method, URI, headers, body and
 * timeout, sends it, and blocks until the whole answer is buffered. Failures and interrupts reach
 * the caller as IOException. The timeout is read at execute time, so setTimeout also affects
 * requests that were created earlier but not yet executed.
 */
package com.nokia.oms.restclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.client.api.Request;
import org.eclipse.jetty.client.util.BytesContentProvider;
import org.eclipse.jetty.client.util.FutureResponseListener;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.client.AbstractClientHttpRequest;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.util.Assert;

/**
 * {@link ClientHttpRequestFactory} implementation over a Jetty {@link HttpClient}; the answers come as a
 * {@link JettyClientHttpResponse}.
 */
public class JettyClientHttpRequestFactory implements ClientHttpRequestFactory {
	/**
	 * 64 * 1024 * 1024 gives 67,108,864 bytes, the most the listener buffers; a longer answer
	 * makes the exchange fail and surfaces through the ExecutionException branch.
	 */
	private static final int MAX_RESPONSE_LENGTH = 64 * 1024 * 1024;

	private final HttpClient httpClient;
	private int timeout = 60; // seconds

	public JettyClientHttpRequestFactory(final HttpClient httpClient) {
		// Spring's Assert throws IllegalArgumentException on null, so a missing client fails at
		// construction rather than on the first request.
		Assert.notNull(httpClient, "httpClient can't be null");
		this.httpClient = httpClient;
	}

	/**
	 * Sets the time, in seconds, that a request may take until its whole answer is read.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	@Override
	public ClientHttpRequest createRequest(URI uri, HttpMethod httpMethod) throws IOException {
		return new JettyClientHttpRequest(uri, httpMethod);
	}

	private class JettyClientHttpRequest extends AbstractClientHttpRequest {
		private final URI uri;
		private final HttpMethod method;
		/**
		 * Everything written to this stream stays in memory until executeInternal copies it; 1024
		 * is only the starting capacity.
		 */
		private final ByteArrayOutputStream body = new ByteArrayOutputStream(1024);

		JettyClientHttpRequest(URI uri, HttpMethod method) {
			this.uri = uri;
			this.method = method;
		}

		@Override
		public HttpMethod getMethod() {
			return method;
		}

		@Override
		public URI getURI() {
			return uri;
		}

		@Override
		protected OutputStream getBodyInternal(HttpHeaders headers) {
			return body;
		}

		@Override
		protected ClientHttpResponse executeInternal(HttpHeaders headers) throws IOException {
			Request request = httpClient.newRequest(uri).method(method.name()).timeout(timeout, TimeUnit.SECONDS);
			// Each value of a multi-valued header is added separately, so a header with values a
			// and b is sent twice.
			for (Map.Entry<String, List<String>> header : headers.entrySet()) {
				for (String value : header.getValue()) {
					request.header(header.getKey(), value);
				}
			}
			// An empty body attaches no content, as with a plain GET.
			if (body.size() > 0) {
				request.content(new BytesContentProvider(body.toByteArray()));
			}
			FutureResponseListener listener = new FutureResponseListener(request, MAX_RESPONSE_LENGTH);
			request.send(listener);
			try {
				// Waits with no limit of its own; the request timeout set above is what ends a
				// stalled exchange.
				ContentResponse response = listener.get();
				return new JettyClientHttpResponse(response);
			} catch (InterruptedException e) {
				// Restores the interrupt flag, which was cleared when the exception was thrown, so
				// callers further up still see the interrupt.
				Thread.currentThread().interrupt();
				throw new IOException("Interrupted while waiting for " + method + " " + uri, e);
			} catch (ExecutionException e) {
				// Unwraps the cause, so the message reads like "GET <uri> failed: <cause>" and the
				// cause is the underlying failure.
				throw new IOException(method + " " + uri + " failed: " + e.getCause(), e.getCause());
			}
		}
	}
}

/*
 * Adapts a fully buffered Jetty ContentResponse to Spring's ClientHttpResponse, so a RestTemplate
 * using a Jetty-backed request factory can read the status, reason, headers and body from it.
 * Every getter reads the wrapped response directly and nothing is cached.
 */
package com.nokia.oms.restclient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.http.HttpField;
import org.springframework.http.HttpHeaders;
import org.springframework.http.client.AbstractClientHttpResponse;
import org.springframework.util.Assert;

/**
 * {@link org.springframework.http.client.ClientHttpResponse} implementation around a Jetty {@link ContentResponse}.
 */
public class JettyClientHttpResponse extends AbstractClientHttpResponse {
	private final ContentResponse response;

    JettyClientHttpResponse(final ContentResponse response) {
        Assert.notNull(response, "httpMethod can't be null");
        this.response = response;
    }

    @Override
    public int getRawStatusCode() throws IOException {
        return response.getStatus();
    }

    @Override
    public String getStatusText() throws IOException {
        return response.getReason();
    }

    @Override
    public void close() {
        // no-op
    }

    /**
     * Each call wraps the buffered bytes in a new stream, so the body can be read more than once.
     */
    @Override
    public InputStream getBody() throws IOException {
        return new ByteArrayInputStream(response.getContent());
    }

    @Override
    public HttpHeaders getHeaders() {
    	// The headers are built afresh on each call, and add keeps repeated header fields as
    	// separate values under one name.
    	HttpHeaders headers = new HttpHeaders();
        for (HttpField header : response.getHeaders()) {
        	headers.add(header.getName(), header.getValue());
        }
        return headers;
    }
}

/*
 * Token authentication for the offers API: authenticate does no network work, and createRequest
 * adds the token and uid as query parameters to the given URL, so each GET built here carries its
 * own credentials and needs no session.
 */
package com.telvotec.sdk.auth;

import com.telvotec.sdk.error.AuthException;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;

/**
 * implementation for authentication by token
 * 
 * 
 */
public class AuthenticationObjectToken implements AuthenticationObject {

	private final String token;
	private final String uid;

	public AuthenticationObjectToken(String token, String uid) {
		this.token = token;
		this.uid = uid;
	}

	@Override
	public void authenticate(HttpClient httpClient) throws AuthException,
			ClientProtocolException, IOException {
		assert httpClient != null; 	// no authentication here; the token is sent with each request
	}

	@Override
	public HttpUriRequest createRequest(String offerApiURL) {
		// Timeouts are in milliseconds, so connecting, waiting for a pooled connection and each
		// socket read may each take up to 60 seconds.
		RequestConfig requestConfig = RequestConfig.copy(RequestConfig.DEFAULT)
				.setSocketTimeout(60 * 1000).setConnectTimeout(60 * 1000)
				.setConnectionRequestTimeout(60 * 1000).build();

		// append to an existing query string or start a new one
		if (StringUtils.contains(offerApiURL, '?')) {
			offerApiURL += '&';
		} else {
			offerApiURL += '?';
		}
		return RequestBuilder.get()
				.setUri(offerApiURL + "utoken=" + getToken() + "&uid=" + getUid())
				.setConfig(requestConfig).build();
	}

	private String getUid() {
		return uid;
	}

	private String getToken() {
		return token;
	}

}

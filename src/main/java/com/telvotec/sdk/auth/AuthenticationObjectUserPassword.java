/*
 * User/password authentication in two steps: authenticate posts the account name and password to
 * the login URL through the caller's client, and createRequest then builds a plain GET for the
 * offers URL. Offers.init runs both on one client that has a cookie store, so whatever session the
 * login reply sets is what goes along with the later GET.
 */
package com.telvotec.sdk.auth;

import com.telvotec.sdk.error.AuthException;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.util.EntityUtils;

/**
 * implementation for authentication by user/password
 */
public class AuthenticationObjectUserPassword implements AuthenticationObject {

	public static final String URL_API_LOGIN_DEFAULT = "https://offersapi.adnetwork.example/v2/login_api";
	/**
	 * Form field names that carry the account name and the password to the login endpoint.
	 */
	static final String PARAM_EMAIL = "api_email";
	static final String PARAM_PASSWORD = "api_password";

	private final String loginAPI;
	private final String password;
	private final String account;

	public AuthenticationObjectUserPassword(String loginAPI, String account, String password) {
		this.loginAPI = loginAPI;
		this.account = account;
		this.password = password;
	}

	@Override
	public void authenticate(HttpClient httpClient) throws AuthException, ClientProtocolException, IOException {
		RequestConfig requestConfig = RequestConfig.copy(RequestConfig.DEFAULT).setSocketTimeout(60 * 1000)
				.setConnectTimeout(60 * 1000).setConnectionRequestTimeout(60 * 1000).build();

		// With a POST and no entity set, RequestBuilder sends these parameters as a URL-encoded
		// form body rather than in the query string.
		HttpUriRequest login = RequestBuilder.post().setUri(getUrlLoginAPI())
				.addParameter(PARAM_EMAIL, getAccountName())
				.setConfig(requestConfig)
				.addParameter(PARAM_PASSWORD, getAccountPassword()).build();

		HttpResponse httpResponse = httpClient.execute(login);
		// The reply is read only to drain it, which lets the connection return to the client for
		// the next request.
		EntityUtils.consume(httpResponse.getEntity());
	}

	@Override
	public HttpUriRequest createRequest(String url) {

		RequestConfig requestConfig = RequestConfig.copy(RequestConfig.DEFAULT).setSocketTimeout(60 * 1000)
				.setConnectTimeout(60 * 1000).setConnectionRequestTimeout(60 * 1000).build();
		return RequestBuilder.get().setUri(url).setConfig(requestConfig).build();
	}

	private String getAccountName() {
		return account;
	}

	private String getAccountPassword() {
		return password;
	}

	private String getUrlLoginAPI() {
		return loginAPI;
	}

}

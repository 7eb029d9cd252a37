package com.telvotec.sdk.auth;

import com.telvotec.sdk.error.AuthException;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Interface to {@link com.telvotec.sdk.Offers}; it gives possibility to make an authentication.
 * implementation contains code for creation an request
 * 
 * 
 */
public interface AuthenticationObject {
	/**
	 * authentication method
	 * @param httpClient
	 * @throws AuthException
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	void authenticate(HttpClient httpClient) throws AuthException, ClientProtocolException, IOException;

	/**
	 * method to create authenticated request
	 * @param offerApiURL - url to get the request
	 * @return {@link HttpUriRequest} object to access the endpoint
	 */
	HttpUriRequest createRequest(String offerApiURL);
}

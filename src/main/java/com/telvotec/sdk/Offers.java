package com.telvotec.sdk;

import com.telvotec.sdk.auth.AuthenticationObject;
import com.telvotec.sdk.entity.ApiError;
import com.telvotec.sdk.entity.OfferPresentation;
import com.telvotec.sdk.entity.UserPayout;
import com.telvotec.sdk.error.TelvotecException;
import com.telvotec.sdk.error.InitializationException;
import com.telvotec.sdk.util.XStreamGraceful;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads offer presentations from the offers API and filters them.
 */
public class Offers {

	public static final String URL_API_SECURED_DEFAULT = "https://offersapi.adnetwork.example/v2/offers.xml";
	public static final String URL_API_TOKEN_AUTH_DEFAULT = "https://offersapi.adnetwork.example/v2/auth/offers.xml";
	private final Logger logger = LoggerFactory.getLogger(getClass());

	private final String offerApiURL;
	private List<OfferPresentation> offerPresentations;

	/**
	 * create an access to the offers API
	 */
	public Offers(final String offerApiURL) {
		this.offerApiURL = offerApiURL;
	}

	/**
	 * get all available offer presentations
	 * 
	 * @return all offer presentations, or null
	 */
	public List<OfferPresentation> getAllOffers() {
		return offerPresentations;
	}

	/**
	 * get offer presentations for the given platforms and countries; an empty
	 * or null filter matches everything
	 * 
	 * @param platforms
	 * @param countries
	 * @return all the offers if both the platforms and countries are not set,
	 * otherwise only the offers having the given platforms and countries
	 */
	public List<OfferPresentation> getOffersForPlatformsAndCountries(Collection<String> platforms,
			Collection<String> countries) {
		final Set<OfferPresentation> presentations = new HashSet<OfferPresentation>();
		boolean isPlatformsNotSet = (platforms == null || platforms.isEmpty());
		boolean isCountriesNotSet = (countries == null || countries.isEmpty());

		// Return all the offers if both platforms & countries are not set 
		if(isPlatformsNotSet && isCountriesNotSet) return getAllOffers();

		// return only the offer having the given platforms & countries in the parameter
		for (final OfferPresentation offerPresentation : offerPresentations) {
			for (final UserPayout userPayout : offerPresentation.userPayouts) {
				for (final String platform : userPayout.platformsNormalized) {
					if (!isPlatformsNotSet && !(platforms.contains(platform.toLowerCase()) || platforms.contains(platform.toUpperCase())))
						continue;
					if (isCountriesNotSet) presentations.add(offerPresentation);
					for (final String country : userPayout.countries) {
						if (!isCountriesNotSet && !(countries.contains(country.toLowerCase()) || countries.contains(country.toUpperCase())))
							continue;
						presentations.add(offerPresentation);
						logger.trace("for {}/{} found {}", platform, country, offerPresentation.toString());
					}
				}
			}
		}
		return new LinkedList<OfferPresentation>(presentations);
	}

	private String getOfferApiURL() {
		return offerApiURL;
	}

	/**
	 * 
	 * @param authObject  authentication used to access the offers API
	 * @throws TelvotecException if the API returns an error or unexpected data
	 */
	public void init(final AuthenticationObject authObject) throws ClientProtocolException, IOException, TelvotecException {
		final BasicCookieStore cookieStore = new BasicCookieStore();

		final CloseableHttpClient httpClient = HttpClients.custom().setDefaultCookieStore(cookieStore).build();
		final String answer;
		try {
			authObject.authenticate(httpClient);
			final HttpUriRequest pullDataRequest = authObject.createRequest(getOfferApiURL());
			final HttpResponse response = httpClient.execute(pullDataRequest);
			final HttpEntity entity = response.getEntity();
			answer = EntityUtils.toString(entity);
			EntityUtils.consume(entity);
		}
		finally {
			httpClient.close();
		}
		final XStreamGraceful xStream = new XStreamGraceful();
		final Object o = xStream.fromXML(answer);
		if (o instanceof ApiError) {
			logger.error("Error '{}' is received ", o);
			throw new InitializationException(o.toString());
		}
		if (o instanceof List<?>) {
			setOfferPresentations((List<OfferPresentation>) o);
		}
		else {
			logger.error("Wrong data type '{}' is received ", o.getClass().getName());
			throw new InitializationException("Wrong data type: " + o.getClass().getName());
		}
	}

	private void setOfferPresentations(List<OfferPresentation> offerPresentations) {
		this.offerPresentations = offerPresentations;
	}

}

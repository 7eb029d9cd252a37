/*
 * Runs Offers against a local HTTP server that is started once for the whole class and serves
 * stubs/offers.xml. The tests cover loading with a token and with a login, error answers, an
 * answer of the wrong shape, and filtering. Each test builds a fresh Offers through load and
 * compares offers by their sorted ids. The static server and base are shared by every test, so
 * startApi must run before any test and stopApi after all of them.
 */
package com.telvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.telvotec.sdk.auth.AuthenticationObject;
import com.telvotec.sdk.auth.AuthenticationObjectToken;
import com.telvotec.sdk.auth.AuthenticationObjectUserPassword;
import com.telvotec.sdk.entity.OfferPresentation;
import com.telvotec.sdk.error.InitializationException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import offersapi.OffersApiStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class OffersTest {

	private static HttpServer server;
	private static String base;

	@BeforeClass
	public static void startApi() throws Exception {
		// The server accepts only the credentials passed in start, and each test below uses
		// exactly those.
		server = start(Paths.get("stubs/offers.xml"));
		// Port 0 lets the system pick a free port, so base is built from the port actually bound.
		// It ends in "/v2/" because every server path lives under it, and tests append
		// "auth/offers.xml", "offers.xml" or "login_api".
		base = "http://localhost:" + server.getAddress().getPort() + "/v2/";
	}

	@AfterClass
	public static void stopApi() {
		server.stop(0);
	}

	private static HttpServer start(Path offersFile) throws Exception {
		// If any of these four credentials changes, the matching constants in the tests must
		// change with it.
		return OffersApiStub.start(0, offersFile, "user@example.com", "secret", "tok123", "42");
	}

	/**
	 * The constructor only takes the URL. Authentication and the HTTP requests happen in init,
	 * which throws InitializationException when loading fails.
	 */
	private static Offers load(String url, AuthenticationObject authObject) throws Exception {
		Offers offers = new Offers(url);
		offers.init(authObject);
		return offers;
	}

	/**
	 * Sorting makes the assertions independent of the order in which Offers returns its offers.
	 */
	private static List<Long> ids(List<OfferPresentation> offers) {
		List<Long> ids = new ArrayList<Long>();
		for (OfferPresentation offer : offers)
			ids.add(offer.id);
		Collections.sort(ids);
		return ids;
	}

	/**
	 * fail throws an AssertionError, which is not an InitializationException. It therefore escapes
	 * the catch and fails the test when init succeeds.
	 */
	private static void assertInitFails(String url, AuthenticationObject authObject, String message) throws Exception {
		try {
			load(url, authObject);
			fail("init should fail");
		} catch (InitializationException e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void loadsOffersWithAToken() throws Exception {
		// On this path the server answers offers only when the query carries utoken=tok123 and
		// uid=42.
		Offers offers = load(base + "auth/offers.xml", new AuthenticationObjectToken("tok123", "42"));
		assertEquals(Arrays.asList(1L, 2L, 3L), ids(offers.getAllOffers()));
	}

	@Test
	public void loadsOffersWithALogin() throws Exception {
		// The server sets a session cookie only for a POST to login_api with matching api_email
		// and api_password. offers.xml answers only a request that sends that cookie back.
		Offers offers = load(base + "offers.xml",
				new AuthenticationObjectUserPassword(base + "login_api", "user@example.com", "secret"));
		assertEquals(Arrays.asList(1L, 2L, 3L), ids(offers.getAllOffers()));
	}

	@Test
	public void apiErrorsEndInitWithTheirMessage() throws Exception {
		// The server answers each rejection with status 403 and an Error element. The expected
		// text is that element's toString. With the wrong password, login_api fails, yet the
		// expected message is the offers request's "Not logged in". So the failed login itself is
		// not what ends init.
		assertInitFails(base + "auth/offers.xml", new AuthenticationObjectToken("wrong", "42"),
				"Error [errMessage=Wrong token or uid]");
		assertInitFails(base + "offers.xml",
				new AuthenticationObjectUserPassword(base + "login_api", "user@example.com", "wrong"),
				"Error [errMessage=Not logged in]");
	}

	@Test
	public void anAnswerThatIsNotAListIsAWrongDataType() throws Exception {
		// The file holds a bare Offer with no enclosing list, served by a second server on its own
		// free port.
		Path single = Files.createTempFile("offer", ".xml");
		Files.write(single, "<Offer><id>1</id></Offer>".getBytes(StandardCharsets.UTF_8));
		HttpServer singleOffer = start(single);
		try {
			assertInitFails("http://localhost:" + singleOffer.getAddress().getPort() + "/v2/auth/offers.xml",
					new AuthenticationObjectToken("tok123", "42"),
					"Wrong data type: " + OfferPresentation.class.getName());
		} finally {
			// Runs even when the assertion fails, so the extra server and the temp file never
			// outlive the test.
			singleOffer.stop(0);
			Files.delete(single);
		}
	}

	@Test
	public void filtersByPlatformAndCountry() throws Exception {
		Offers offers = load(base + "auth/offers.xml", new AuthenticationObjectToken("tok123", "42"));
		Collection<String> none = Collections.emptyList();
		// Offers 1 and 3 match "android". "ANDROID" with "fr" still matches offer 3, so platform
		// and country are compared ignoring case.
		assertEquals(Arrays.asList(1L, 3L), ids(offers.getOffersForPlatformsAndCountries(Arrays.asList("android"), null)));
		assertEquals(Arrays.asList(2L), ids(offers.getOffersForPlatformsAndCountries(none, Arrays.asList("GB"))));
		assertEquals(Arrays.asList(3L),
				ids(offers.getOffersForPlatformsAndCountries(Arrays.asList("ANDROID"), Arrays.asList("fr"))));
		// A null filter and an empty list both mean no restriction, so all three offers are
		// returned.
		assertEquals(3, offers.getOffersForPlatformsAndCountries(null, null).size());
		assertEquals(3, offers.getOffersForPlatformsAndCountries(none, none).size());
	}
}

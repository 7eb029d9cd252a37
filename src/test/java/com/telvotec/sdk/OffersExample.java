package com.telvotec.sdk;

import com.telvotec.sdk.auth.AuthenticationObject;
import com.telvotec.sdk.auth.AuthenticationObjectToken;
import com.telvotec.sdk.auth.AuthenticationObjectUserPassword;
import com.telvotec.sdk.entity.OfferPresentation;
import com.telvotec.sdk.error.InitializationException;

import java.util.Arrays;
import java.util.List;

/**
 * Loads the offers and prints those for the given platforms and countries. Arguments:
 * token OFFERS_URL TOKEN UID [PLATFORMS [COUNTRIES]], or
 * login OFFERS_URL LOGIN_URL EMAIL PASSWORD [PLATFORMS [COUNTRIES]], the filters comma-separated.
 */
public class OffersExample {

	public static void main(String[] args) throws Exception {
		final boolean login = "login".equals(args[0]);
		final AuthenticationObject authObject = login
				? new AuthenticationObjectUserPassword(args[2], args[3], args[4])
				: new AuthenticationObjectToken(args[2], args[3]);
		final int filters = login ? 5 : 4;

		final Offers offers = new Offers(args[1]);
		try {
			offers.init(authObject);
		} catch (InitializationException e) {
			System.out.println(e.getMessage());
			return;
		}
		final List<OfferPresentation> matching = offers.getOffersForPlatformsAndCountries(filter(args, filters),
				filter(args, filters + 1));
		for (final OfferPresentation offer : matching)
			System.out.println(offer);
		System.out.println(matching.size() + " of " + offers.getAllOffers().size() + " offers matched");
	}

	private static List<String> filter(String[] args, int index) {
		return args.length > index && !args[index].isEmpty() ? Arrays.asList(args[index].split(",")) : null;
	}
}

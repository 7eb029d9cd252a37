/*
 * Maps one "OfferPayout" element: a payout amount, the countries it applies to and its platforms.
 * addPlatform stores each platform code twice. The raw code goes into platforms, which is never
 * serialized. The display name from beautify goes into platformsNormalized, which XStream writes
 * as "platforms".
 */
package com.telvotec.sdk.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.thoughtworks.xstream.converters.extended.NamedCollectionConverter;

import java.util.HashSet;
import java.util.Set;

/**
 * Simple POJO corresponds to OfferPayout settings in API
 */

@XStreamAlias("OfferPayout")
public class UserPayout {

	/**
	 * Matches the code exactly and case-sensitively. "IPHONE" gives "iPhone", but "iphone",
	 * "OTHER" and any unknown code give "Other". A null argument throws NullPointerException.
	 */
	public static String beautify(String platformUgly) {
	
		String platformFixed="Other";
		if (platformUgly.equals("ANDROID"))
			platformFixed = "Android";
		else if (platformUgly.equals("IPAD"))
			platformFixed = "iPad";
		else if (platformUgly.equals("IPHONE"))
			platformFixed = "iPhone";
		else if (platformUgly.equals("IPOD"))
			platformFixed = "iPod";
		else if (platformUgly.equals("WINDOWS"))
			platformFixed = "Windows Phone";	
		return platformFixed;
	}
	
	/**
	 * Written as one "country" child element per String in the set.
	 */
	@XStreamAlias("countries")
	@XStreamConverter(value = NamedCollectionConverter.class, strings = { "country" }, types = { String.class })
	public HashSet<String> countries = new HashSet<String>();
	public Double payout;
	@XStreamOmitField
	public final Set<String> platforms = new HashSet<String>();
	@XStreamAlias("platforms")
	public final Set<String> platformsNormalized = new HashSet<String>();

	public void addCountry(String country) {
		countries.add(country);
	}

	/**
	 * Holds this object's lock while updating both sets. Different codes can share a display name:
	 * "OTHER" and "FOO" both become "Other". So platformsNormalized can end up smaller than
	 * platforms.
	 */
	public synchronized void addPlatform(String platform) {
		platformsNormalized.add(beautify(platform));
		platforms.add(platform);
	}

	@Override
	public String toString()
	{
		StringBuilder buff = new StringBuilder();
		buff.append("UserPayout [");
		
		if (null != countries)
			buff.append("countries=").append(countries).append(", ");
		if (null != payout)
			buff.append("payout=").append(payout).append(", ");
		if (null != platforms)
			buff.append("platforms=").append(platforms).append(", ");
		if (null != platformsNormalized)
			buff.append("platformsNormalized=").append(platformsNormalized);
	
		buff.append("]");
		return buff.toString();
	}
}

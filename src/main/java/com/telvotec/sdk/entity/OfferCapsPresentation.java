/*
 * XStream-mapped cap entry for one set of countries and platforms: a daily cap value plus two
 * holders, each wrapping a set of country or platform codes read from repeated child elements.
 * toString nests the holders' own toString output and skips any null part.
 */
package com.telvotec.sdk.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.HashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XStreamAlias("OfferCap")
public class OfferCapsPresentation {

	static Logger logger = LoggerFactory.getLogger(OfferCapsPresentation.class);

	/**
	 * Checked exception carrying the per-user cap value; the message reads "User cap 5.0" for 5.0
	 * and "User cap null" for null.
	 */
	public static class NoCapError extends Exception {

		private static final long serialVersionUID = 1L;

		public final Double capPerUser;

		public NoCapError(Double capPerUser) {
			super("User cap " + capPerUser);
			this.capPerUser = capPerUser;
		}

	}

	/**
	 * store all countries; everything which is not there is not included in
	 * presentation
	 */
	static class CountryHolder {
		/**
		 * Each country child element adds one string; as a HashSet, a repeated code is kept once
		 * and element order is not preserved.
		 */
		@XStreamImplicit(itemFieldName = "country", keyFieldName = "country")
		HashSet<String> countries;

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("CountryHolder [");
			if (countries != null) {
				builder.append("countries=");
				builder.append(countries);
			}
			builder.append("]");
			return builder.toString();
		}
		
	}

	/**
	 * store all platforms; everything which is not there is not included in
	 * presentation
	 */
	static class PlatformHolder {
		/**
		 * Same as for countries: each platform child element adds one string, duplicates collapse
		 * and order is lost.
		 */
		@XStreamImplicit(itemFieldName = "platform", keyFieldName = "platform")
		HashSet<String> platforms;

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("PlatformHolder [");
			if (platforms != null) {
				builder.append("platforms=");
				builder.append(platforms);
			}
			builder.append("]");
			return builder.toString();
		}

		
	}

	@XStreamAlias("dailyCap")
	Double userCap;

	@XStreamAlias("Countries")
	CountryHolder countryHolder = new CountryHolder();
	@XStreamAlias("Platforms")
	PlatformHolder platformHolder = new PlatformHolder();

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("OfferCapsPresentation [");
		if (countryHolder != null) {
			builder.append("countryHolder=");
			builder.append(countryHolder);
			builder.append(", ");
		}
		if (platformHolder != null) {
			builder.append("platformHolder=");
			builder.append(platformHolder);
			builder.append(", ");
		}
		if (userCap != null) {
			builder.append("userCap=");
			builder.append(userCap);
		}
		// With a null userCap the result ends in ", ]", e.g. OfferCapsPresentation
		// [countryHolder=CountryHolder [countries=[DE]], platformHolder=PlatformHolder [], ].
		builder.append("]");
		return builder.toString();
	}

	
}

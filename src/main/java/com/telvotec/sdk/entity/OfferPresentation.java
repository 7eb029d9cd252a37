/*
 * Holds one offer's settings as XStream reads and writes them for an "Offer" XML element. It has
 * plain strings, sets of categories, targets and payouts, and a caps object. Most yes/no flags go
 * through XStream's BooleanConverter as "1"/"0". Two flags and two members take XML element names
 * that differ from their field names. Fields the XML leaves out stay null, except offerCaps, which
 * starts filled. toString prints only the non-null fields, and addCaps feeds extra cap records
 * into that same caps object.
 */
package com.telvotec.sdk.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.basic.BooleanConverter;

import java.util.Set;

/**
 * Simple POJO corresponds to Offer settings in API
 */

@XStreamAlias("Offer")
public class OfferPresentation {

	public Long id;
	public String name;
	public String subheadline;
	public String description;
	/**
	 * toString shows only the size of this set, not its contents.
	 */
	public Set<Category> categories;
	/**
	 * conversionUserFlow, restrictions and note may be long free text, so toString prints only
	 * their lengths.
	 */
	public String conversionUserFlow;
	public String restrictions;
	public String note;
	public String androidPackageName;
	public String iOSBundleID;
	public String conversionMode;
	/**
	 * This converter setting is repeated on every flag below. It reads "1" as true and "0" as
	 * false, matching case-insensitively, and writes the values back as "1"/"0". A flag whose
	 * element is absent keeps its null default.
	 */
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean adultTraffic;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean incentiveAllowed;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean mediabuyerAllowed;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean keyworderAllowed;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean pushAllowed;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean applicationTrafficAllowed;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean publisherValidationAutomatic;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean allowedUseOwnCreative;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean allowedCustomizeBannerTarget;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean eachCreativeMustHaveDifferentLink;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean approvalRequired;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean needAcceptTerms;
	/**
	 * Bound to the XML element "allowedWiFi" rather than to the field name.
	 */
	@XStreamAlias("allowedWiFi")
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean wifiAllowed;
	/**
	 * Bound to the element "allowed3G". The field needs a leading underscore because a Java
	 * identifier can't start with a digit.
	 */
	@XStreamAlias("allowed3G")
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean _3GAllowed;
	/**
	 * The age and OS version bounds stay raw strings. Nothing here parses them or checks that a
	 * minimum is below a maximum.
	 */
	public String minimalAge;
	public String iosMinimalVersion;
	public String iosMaximalVersion;
	public String androidMinimalVersion;
	public String androidMaximalVersion;
	public String windowsPhoneMinimalVersion;
	public String windowsPhoneMaximalVersion;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean rebrockerAllowed;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean smsAllowed;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean discoveryAllowed;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean emailingAllowed;
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean isAPK;
	
	/**
	 * These URLs are printed in full by toString.
	 */
	public String bannersURL;
	public String targetURL;
	public String thumbnailURL;
	
	/**
	 * OfferTargetPresentation compares and hashes its six preview URLs while ignoring case. So two
	 * targets whose URLs differ only in letter case count as one entry in this set.
	 */
	public Set<OfferTargetPresentation> targets;	
	
	/**
	 * Bound to the element "payouts". Unlike the other sets, toString prints every UserPayout in
	 * full.
	 */
	@XStreamAlias("payouts")
	public Set<UserPayout> userPayouts;
	
	/**
	 * Bound to the element "OfferCaps". It starts as new Caps(false, 0) instead of null, because
	 * both toString and addCaps reach into it without a null check.
	 */
	@XStreamAlias("OfferCaps")
	public Caps offerCaps = new Caps(false, 0);	

	/**
	 * Appends only the non-null fields, in a fixed order that differs from the declaration order:
	 * id, targets, payouts, then the rest. Each entry ends in ", ", so the last one leaves a
	 * trailing separator before "]". For example, id 5 and name "X" give "OfferPresentation [id=5,
	 * name=X, " followed by any caps values and "]".
	 */
	@Override
	public String toString()
	{
		StringBuilder buff = new StringBuilder();
		buff.append("OfferPresentation [");
		
		if (null != id)
			buff.append("id=").append(id).append(", ");
		// Only the number of targets is printed.
		if (null != targets)
			buff.append("targets.size=").append(targets.size()).append(", ");
		// Payouts are put between two newlines with no ", " after them, so the summary spans
		// several lines whenever payouts are set.
		if (null != userPayouts)
			buff.append("\nuserPayouts=").append(userPayouts).append('\n');

		if (null != name)
			buff.append("name=").append(name).append(", ");
		if (null != categories)
			buff.append("categories.size=").append(categories.size()).append(", ");
		// Only the length is shown. A conversionUserFlow of 120 characters prints as
		// "conversionUserFlow.length=120, ".
		if (null != conversionUserFlow)
			buff.append("conversionUserFlow.length=").append(conversionUserFlow.length()).append(", ");
		if (null != restrictions)
			buff.append("restrictions.length=").append(restrictions.length()).append(", ");
		if (null != note)
			buff.append("note.length=").append(note.length()).append(", ");
		if (null != androidPackageName)
			buff.append("androidPackageName=").append(androidPackageName).append(", ");
		if (null != iOSBundleID)
			buff.append("iOSBundleID=").append(iOSBundleID).append(", ");
		if (null != conversionMode)
			buff.append("conversionMode=").append(conversionMode).append(", ");
		if (null != adultTraffic)
			buff.append("adultTraffic=").append(adultTraffic).append(", ");
		if (null != incentiveAllowed)
			buff.append("incentiveAllowed=").append(incentiveAllowed).append(", ");
		if (null != mediabuyerAllowed)
			buff.append("mediabuyerAllowed=").append(mediabuyerAllowed).append(", ");
		if (null != keyworderAllowed)
			buff.append("keyworderAllowed=").append(keyworderAllowed).append(", ");
		if (null != pushAllowed)
			buff.append("pushAllowed=").append(pushAllowed).append(", ");
		if (null != applicationTrafficAllowed)
			buff.append("applicationTrafficAllowed=").append(applicationTrafficAllowed).append(", ");
		if (null != publisherValidationAutomatic)
			buff.append("publisherValidationAutomatic=").append(publisherValidationAutomatic).append(", ");
		if (null != allowedUseOwnCreative)
			buff.append("allowedUseOwnCreative=").append(allowedUseOwnCreative).append(", ");
		if (null != allowedCustomizeBannerTarget)
			buff.append("allowedCustomizeBannerTarget=").append(allowedCustomizeBannerTarget).append(", ");
		if (null != eachCreativeMustHaveDifferentLink)
			buff.append("eachCreativeMustHaveDifferentLink=").append(eachCreativeMustHaveDifferentLink).append(", ");
		if (null != approvalRequired)
			buff.append("approvalRequired=").append(approvalRequired).append(", ");
		if (null != needAcceptTerms)
			buff.append("needAcceptTerms=").append(needAcceptTerms).append(", ");
		if (null != wifiAllowed)
			buff.append("wifiAllowed=").append(wifiAllowed).append(", ");
		if (null != _3GAllowed)
			buff.append("_3GAllowed=").append(_3GAllowed).append(", ");
		if (null != minimalAge)
			buff.append("minimalAge=").append(minimalAge).append(", ");
		if (null != iosMinimalVersion)
			buff.append("iosMinimalVersion=").append(iosMinimalVersion).append(", ");
		if (null != iosMaximalVersion)
			buff.append("iosMaximalVersion=").append(iosMaximalVersion).append(", ");
		if (null != androidMinimalVersion)
			buff.append("androidMinimalVersion=").append(androidMinimalVersion).append(", ");
		if (null != androidMaximalVersion)
			buff.append("androidMaximalVersion=").append(androidMaximalVersion).append(", ");
		if (null != windowsPhoneMinimalVersion)
			buff.append("windowsPhoneMinimalVersion=").append(windowsPhoneMinimalVersion).append(", ");
		if (null != windowsPhoneMaximalVersion)
			buff.append("windowsPhoneMaximalVersion=").append(windowsPhoneMaximalVersion).append(", ");
		if (null != rebrockerAllowed)
			buff.append("rebrockerAllowed=").append(rebrockerAllowed).append(", ");
		if (null != smsAllowed)
			buff.append("smsAllowed=").append(smsAllowed).append(", ");
		if (null != discoveryAllowed)
			buff.append("discoveryAllowed=").append(discoveryAllowed).append(", ");
		if (null != emailingAllowed)
			buff.append("emailingAllowed=").append(emailingAllowed).append(", ");
		if (null != isAPK)
			buff.append("isAPK=").append(isAPK).append(", ");
		// Each caps value gets its own null check. offerCaps itself is taken as non-null because
		// of its initial value.
		if (null != offerCaps.noDailyCap)
			buff.append("noDailyCap=").append(offerCaps.noDailyCap).append(", ");
		if (null != offerCaps.capsLimitNum)
			buff.append("capsLimitNum=").append(offerCaps.capsLimitNum).append(", ");
		if (null != bannersURL)
			buff.append("bannersURL=").append(bannersURL).append(", ");
		if (null != targetURL)
			buff.append("targetURL=").append(targetURL).append(", ");
		if (null != thumbnailURL)
			buff.append("thumbnailURL=").append(thumbnailURL).append(", ");
		buff.append("]");
		return buff.toString();
	}

	/**
	 * Passes the record to offerCaps.add. How several records combine is decided inside Caps.
	 */
	public void addCaps(OfferCapsPresentation offerCaps) {
		this.offerCaps.add(offerCaps);
	}
	
}

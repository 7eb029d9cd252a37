package com.telvotec.sdk.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

@XStreamAlias("OfferTarget")
public class OfferTargetPresentation {

	/**
	 * The platform codes are omitted from XML. They are the values that getPlatforms returns, and
	 * UserPayout.beautify maps the same codes to display names.
	 */
	@XStreamOmitField
	public static String ANDROID = "ANDROID";
	
	@XStreamOmitField
	public static String IPAD = "IPAD";
	
	@XStreamOmitField
	public static String IPHONE = "IPHONE";
	
	@XStreamOmitField
	public static String IPOD = "IPOD";
	
	@XStreamOmitField
	public static String OTHER = "OTHER";
	
	@XStreamOmitField
	public static String WINDOWS = "WINDOWS";

	public String androidPreviewURL;
	
	public String ipadPreviewURL;
	
	public String iphonePreviewURL;
	
	public String ipodPreviewURL;
	
	public String otherPreviewURL;

	public String windowsPhonePreviewURL;
	
	/**
	 * Two targets are equal when the six URLs match, ignoring case. The URLs are joined in this
	 * fixed order, one per line, with nulls treated as empty.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		
		if (null == obj)
			return false;
		
		OfferTargetPresentation otp = OfferTargetPresentation.class.cast(obj);
		
		String stringMine = joinedURLs();
		String stringTheirs = otp.joinedURLs();
		
		return StringUtils.equalsIgnoreCase(stringMine, stringTheirs);
	}

	private String joinedURLs() {
		return StringUtils.join(new Object[] {androidPreviewURL, ipadPreviewURL, iphonePreviewURL, ipodPreviewURL, otherPreviewURL, windowsPhonePreviewURL}, '\n');
	}
	
	/**
	 * The result holds one platform code for each preview URL that is not null, and is empty when
	 * all are null. An empty-string URL still counts.
	 */
	public Set<String> getPlatforms()
	{
		Set<String> ret = new HashSet<String>();
		
		if (null != androidPreviewURL)
			ret.add(ANDROID);
		
		if (null != ipadPreviewURL)
			ret.add(IPAD);
		
		if (null != iphonePreviewURL)
			ret.add(IPHONE);
		
		if (null != ipodPreviewURL)
			ret.add(IPOD);
		
		if (null != windowsPhonePreviewURL)
			ret.add(WINDOWS);
		
		if (null != otherPreviewURL)
			ret.add(OTHER);
		
		return ret;
	}

	/**
	 * The hash starts at 7 and folds each character of the joined URLs in as hash*31 + char. For
	 * example, the key "ab" gives (7*31+97)*31+98 = 9832. Long keys overflow int and wrap
	 * silently. Each character's case is folded first, as equals ignores it.
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		
		String key = joinedURLs();
		
		for (int i=0; i < key.length(); i++)
			hash = hash*31 + Character.toLowerCase(Character.toUpperCase(key.charAt(i)));
		
		return hash;
	}

	@Override
	public String toString()
	{
		StringBuilder buff = new StringBuilder();
		buff.append("OfferTargetPresentation [");
		
		if (null != androidPreviewURL)
			buff.append("androidPreviewURL=").append(androidPreviewURL).append(", ");
		if (null != ipadPreviewURL)
			buff.append("ipadPreviewURL=").append(ipadPreviewURL).append(", ");
		if (null != iphonePreviewURL)
			buff.append("iphonePreviewURL=").append(iphonePreviewURL).append(", ");
		if (null != ipodPreviewURL)
			buff.append("ipodPreviewURL=").append(ipodPreviewURL).append(", ");
		if (null != otherPreviewURL)
			buff.append("otherPreviewURL=").append(otherPreviewURL).append(", ");
		// This is the last field, so no separator follows it.
		if (null != windowsPhonePreviewURL)
			buff.append("windowsPhonePreviewURL=").append(windowsPhonePreviewURL);			

		buff.append("]");
		return buff.toString();
	}	
	
}

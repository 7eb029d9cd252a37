/*
 * Checks rules kept by the entity classes. UserPayout stores raw platform codes alongside their
 * display names. OfferTargetPresentation derives platforms from its preview URLs and compares them
 * ignoring case. OfferPresentation collects caps and prints only the fields that are set.
 */
package com.telvotec.sdk.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class EntityRulesTest {

	@Test
	public void addPlatformKeepsTheCodeAndItsDisplayName() {
		UserPayout payout = new UserPayout();
		payout.addPlatform("IPAD");
		payout.addPlatform("BLACKBERRY");
		payout.addPlatform("ipad");
		// "IPAD" and "ipad" stay separate raw codes. Both map to the single display name "iPad",
		// and "BLACKBERRY" falls to "Other".
		assertEquals(new HashSet<String>(Arrays.asList("IPAD", "BLACKBERRY", "ipad")), payout.platforms);
		assertEquals(new HashSet<String>(Arrays.asList("iPad", "Other")), payout.platformsNormalized);
		assertEquals("Windows Phone", UserPayout.beautify("WINDOWS"));
	}

	@Test
	public void targetPlatformsAndEquality() {
		OfferTargetPresentation target = new OfferTargetPresentation();
		target.iphonePreviewURL = "http://x.example/Y";
		// An empty URL still counts as set, so OTHER appears. A fresh target with every URL null
		// has no platforms.
		target.otherPreviewURL = "";
		assertEquals(new HashSet<String>(Arrays.asList(OfferTargetPresentation.IPHONE, OfferTargetPresentation.OTHER)),
				target.getPlatforms());
		assertTrue(new OfferTargetPresentation().getPlatforms().isEmpty());

		OfferTargetPresentation other = new OfferTargetPresentation();
		other.iphonePreviewURL = "HTTP://X.EXAMPLE/y";
		// URLs are compared ignoring case. The empty otherPreviewURL does not keep target from
		// equalling other, whose field is unset. The same URL in the ipad field, however, makes a
		// different target.
		assertTrue(target.equals(other));
		assertEquals(target.hashCode(), other.hashCode());
		OfferTargetPresentation ipad = new OfferTargetPresentation();
		ipad.ipadPreviewURL = "http://x.example/Y";
		assertFalse(target.equals(ipad));
		// Only set fields are printed, each followed by ", ".
		assertEquals("OfferTargetPresentation [iphonePreviewURL=HTTP://X.EXAMPLE/y, ]", other.toString());
	}

	@Test
	public void addCapsGoesIntoTheOfferCapsAndToStringSkipsNulls() {
		OfferPresentation offer = new OfferPresentation();
		OfferCapsPresentation caps = new OfferCapsPresentation();
		offer.addCaps(caps);
		assertEquals(Arrays.asList(caps), offer.offerCaps);
		offer.id = 5L;
		offer.note = "four";
		// The note is shown only by its length, 4. noDailyCap and capsLimitNum appear with their
		// defaults, false and 0, while unset fields are skipped.
		assertEquals("OfferPresentation [id=5, note.length=4, noDailyCap=false, capsLimitNum=0, ]", offer.toString());
	}
}

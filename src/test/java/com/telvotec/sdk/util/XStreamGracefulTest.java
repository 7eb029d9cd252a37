/*
 * Feeds XML strings through XStreamGraceful and checks the objects it builds. The cases cover an
 * offer list with unknown elements skipped, 0 and 1 read as booleans, nested categories, payouts
 * and caps mapped onto entity fields, targets that differ only in case collapsed to one, and an
 * Error element read as ApiError.
 */
package com.telvotec.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvotec.sdk.entity.ApiError;
import com.telvotec.sdk.entity.OfferPresentation;
import com.telvotec.sdk.entity.UserPayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class XStreamGracefulTest {

    private static Object read(String xml) {
        // A new reader per call, so no state carries over between tests.
        return new XStreamGraceful().fromXML(xml);
    }

    private static OfferPresentation readOffer(String offerBody) {
        // Offers arrive wrapped in a list element, which reads as a List. OffersTest shows that
        // init rejects a bare Offer.
        List<?> list = (List<?>) read("<list><Offer>" + offerBody + "</Offer></list>");
        assertEquals(1, list.size());
        return (OfferPresentation) list.get(0);
    }

    @Test
    public void readsAnOfferListDroppingUnknownElements() {
        // unknownThing is dropped rather than failing the read. incentiveAllowed 1 becomes true
        // and allowedWiFi 0 sets wifiAllowed to false. The payouts element fills userPayouts with
        // UserPayout objects.
        OfferPresentation offer = readOffer("<id>7</id><incentiveAllowed>1</incentiveAllowed>"
                + "<allowedWiFi>0</allowedWiFi><unknownThing>x</unknownThing>"
                + "<categories><Category><id>3</id><name>Games</name></Category></categories>"
                + "<payouts><OfferPayout><countries><country>US</country><country>DE</country></countries>"
                + "<payout>1.5</payout><platforms><string>Android</string></platforms></OfferPayout></payouts>"
                + "<OfferCaps><totalCapsLimit>100</totalCapsLimit><noDailyCap>1</noDailyCap>"
                + "<OfferCap><dailyCap>5.0</dailyCap><Countries><country>US</country></Countries>"
                + "<Platforms><platform>Android</platform></Platforms></OfferCap></OfferCaps>");
        assertEquals(Long.valueOf(7), offer.id);
        assertTrue(offer.incentiveAllowed);
        assertFalse(offer.wifiAllowed);
        assertEquals("Games", offer.categories.iterator().next().name);
        UserPayout payout = offer.userPayouts.iterator().next();
        assertEquals(new HashSet<String>(Arrays.asList("US", "DE")), payout.countries);
        assertEquals(new HashSet<String>(Arrays.asList("Android")), payout.platformsNormalized);
        // totalCapsLimit lands in capsLimitNum, and noDailyCap 1 becomes true. The single OfferCap
        // becomes the one list entry, with its Countries and Platforms wrapped in holders and
        // dailyCap read as userCap.
        assertEquals(Integer.valueOf(100), offer.offerCaps.capsLimitNum);
        assertTrue(offer.offerCaps.noDailyCap);
        assertEquals(1, offer.offerCaps.size());
        assertEquals("OfferCapsPresentation [countryHolder=CountryHolder [countries=[US]], "
                + "platformHolder=PlatformHolder [platforms=[Android]], userCap=5.0]",
                offer.offerCaps.get(0).toString());
    }

    @Test
    public void targetsDifferingOnlyInCaseCollapse() {
        // The two URLs differ only in case, so the targets are equal, and the collection keeps
        // just one of them.
        OfferPresentation offer = readOffer("<targets>"
                + "<OfferTarget><androidPreviewURL>http://a.example/X</androidPreviewURL></OfferTarget>"
                + "<OfferTarget><androidPreviewURL>http://A.example/x</androidPreviewURL></OfferTarget>"
                + "</targets>");
        assertEquals(1, offer.targets.size());
    }

    @Test
    public void readsAnErrorAnswer() {
        // This toString format is the message OffersTest expects from a failed init.
        Object error = read("<Error><message>bad token</message></Error>");
        assertTrue(error instanceof ApiError);
        assertEquals("Error [errMessage=bad token]", error.toString());
    }
}

/*
 * Configures an XStream XML mapper for the SDK's entity classes and makes it tolerate elements
 * that match no field. Both constructors run init, which registers the annotated entities and
 * permits their package for deserialization. wrapMapper installs a mapper layer that skips unknown
 * members with a warning instead of failing.
 */
package com.telvotec.sdk.util;

import com.telvotec.sdk.entity.ApiError;
import com.telvotec.sdk.entity.Category;
import com.telvotec.sdk.entity.OfferCapsPresentation;
import com.telvotec.sdk.entity.OfferPresentation;
import com.telvotec.sdk.entity.OfferTargetPresentation;
import com.telvotec.sdk.entity.UserPayout;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XStreamGraceful extends XStream {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());


    public XStreamGraceful() {
        init();
    }

    public XStreamGraceful(final DomDriver domDriver) {
        super(domDriver);
        init();
    }

    private void init() {
        // Reads these classes' XStream annotations so their aliases apply before any XML is
        // processed.
        processAnnotations(new Class[]{
                OfferPresentation.class,
                Category.class,
                OfferTargetPresentation.class,
                UserPayout.class,
                OfferCapsPresentation.class,
                ApiError.class
        });
        allowTypesByWildcard(new String[]{"com.telvotec.sdk.entity.*"});
    }

    @Override
    protected MapperWrapper wrapMapper(MapperWrapper next) {
       return new MapperWrapper(next) {
           @Override
           @SuppressWarnings("rawtypes")
           public boolean shouldSerializeMember(Class definedIn, String fieldName) {
               // XStream reports Object.class as the owner when an element maps to no declared
               // field; returning false skips it rather than raising an error.
               if (definedIn == Object.class) {
                   logger.warn("Gracefully dropping {} field in class {} for missing definition", fieldName, definedIn.getSimpleName());
                   return false;
               }
               return super.shouldSerializeMember(definedIn, fieldName);
           }
       };
    }
}

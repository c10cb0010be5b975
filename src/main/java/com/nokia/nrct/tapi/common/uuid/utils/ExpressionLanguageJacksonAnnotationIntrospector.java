/*
 * Renames JSON property names during both serialization and deserialization. It passes the name
 * found by Jackson's default introspection through TapiCommonUtil.getNameSpaceName when the
 * is-tapi-name-space-enabled property is true. Environment comes in through the constructor while
 * TapiCommonUtil is field-injected, so both must be set before any name lookup. The property is
 * read again from the Environment on every lookup, replacing the flag set at init. Null names, and
 * names on annotated elements that are not members, pass through unchanged.
 */
package com.nokia.nrct.tapi.common.uuid.utils;

import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;
import com.nokia.nrct.tapi.common.utils.TapiCommonUtil;

import jakarta.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

public class ExpressionLanguageJacksonAnnotationIntrospector extends JacksonAnnotationIntrospector {
    private static final Logger logger = LoggerFactory.getLogger(ExpressionLanguageJacksonAnnotationIntrospector.class);

	@Autowired
	TapiCommonUtil tapiCommonUtil;

    @Autowired
    private final Environment environment;
    /**
     * Starts true, but init overwrites it. parseBoolean turns a missing property (null) into
     * false.
     */
    private boolean isNameSpaceEnabled = true;

    @PostConstruct
    private void init() {
        isNameSpacePropertyEnabled();
    }

    /**
     * Reads the property, stores it, logs it and returns it. Called once at startup and again on
     * every name lookup.
     */
    private boolean isNameSpacePropertyEnabled() {
        String isTapiNameSpaceEnabled = environment.getProperty("is-tapi-name-space-enabled");
        isNameSpaceEnabled = Boolean.parseBoolean(isTapiNameSpaceEnabled);
        logger.info("NameSpaceEnabled value : is {}",isNameSpaceEnabled);
        return isNameSpaceEnabled;
    }

    public ExpressionLanguageJacksonAnnotationIntrospector(Environment environment) {
        this.environment = environment;
    }

    @Override
    public PropertyName findNameForSerialization(Annotated annotated) {
        PropertyName name = super.findNameForSerialization(annotated);
        return getSerializeDeserializeNameSpacePropertyName(annotated, name);
    }

	public PropertyName findNameForDeserialization(Annotated annotated) {
		PropertyName name =  super.findNameForDeserialization(annotated);
        return getSerializeDeserializeNameSpacePropertyName(annotated, name);
	}

    private PropertyName getSerializeDeserializeNameSpacePropertyName (Annotated annotated, PropertyName name){
        // Null means Jackson found no explicit name, and returning null keeps Jackson's default
        // naming.
        if (name == null) {
            return null;
        }
        PropertyName pn = name;
        if (annotated instanceof AnnotatedMember) {
            if (isNameSpacePropertyEnabled()) {
                // modify property name when the name space property is enabled
                String simpleName = name.getSimpleName();
                String sName  = tapiCommonUtil.getNameSpaceName(simpleName);
                // Only the simple name changes; the original namespace is carried over.
                pn = PropertyName.construct(sName, name.getNamespace());
                logger.debug("SimpleName:{}, PropertyName: {}", simpleName, pn);
            }
        }
        return pn;
    }
}

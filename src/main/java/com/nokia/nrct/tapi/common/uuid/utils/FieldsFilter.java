/*
 * Trims objects down to a requested set of fields and validates field expressions; the bean exists
 * only when tapiVersion is Tapi213. apply rewrites the fields expression into Squiggly syntax and
 * builds a Squiggly-filtered copy of a shared ObjectMapper. It then round-trips the object through
 * CustomSquigglyUtils, so the returned instance of the same class carries only the selected
 * fields. getTapiFields validates an expression with NestedContext before wrapping it in
 * TapiRestFields.
 */
package com.nokia.nrct.tapi.common.uuid.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.bohnman.squiggly.Squiggly;
import com.nokia.nrct.tapi.common.userexceptions.InvalidRestFieldsException;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class FieldsFilter {
    /**
     * Shared template that is never configured itself, only copied for each request.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    public <T> T apply(T aInObject, String aInFields) {
        // No any attributes to be filtered out
        if ((aInObject == null) || (aInFields == null)) {
            // The same instance comes back, not a copy.
            return aInObject;
        }

        String lFields = prepareFieldsForSquiggly(aInFields);
        ObjectMapper lObjectMapper = getObjectMapper(lFields);
        // The target is the input's runtime class, so a subclass is read back as that subclass.
        // The cast is unchecked.
        T lResult = CustomSquigglyUtils.customObjectify(lObjectMapper, aInObject, (Class<T>)aInObject.getClass());

        return lResult;
    }

    private ObjectMapper getObjectMapper(String aInRequestFields) {
        // Copying keeps each request's Squiggly filter off the shared mapper, so filters from
        // concurrent requests don't mix.
        ObjectMapper lObjectMapper = objectMapper.copy();
        lObjectMapper = Squiggly.init(lObjectMapper, aInRequestFields);

        return lObjectMapper;
    }

    /**
     * Maps the request syntax to Squiggly's. For example, "a;b/c(d)" becomes "a,b.c[d]".
     */
    private String prepareFieldsForSquiggly(String aInFields) {
        String lFields = aInFields;

        if (lFields.contains(";")) {
            lFields = lFields.replace(';', ',');
        }

        if (lFields.contains("/")) {
            lFields = lFields.replace('/', '.');
        }

        if (lFields.contains("(")) {
            lFields = lFields.replace('(', '[');
        }

        if (lFields.contains(")")) {
            lFields = lFields.replace(')', ']');
        }

        return lFields;
    }

    public TapiRestFields getTapiFields(String aInFields, TapiRestFields.TapiContextEnumType aInContextEnum) {
        NestedContext lNestedContext = new NestedContext(aInFields);

        if (!lNestedContext.validateFields()) {
            // An invalid expression is rejected with NestedContext's error message before any
            // TapiRestFields is built.
            throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
        }

        TapiRestFields lTapiRestFields = new TapiRestFields(aInFields, aInContextEnum);

        return lTapiRestFields;
    }

    public TapiRestFields getTapiFieldsDefault() {
        return TapiRestFields.tapiFieldsDefault;
    }
}

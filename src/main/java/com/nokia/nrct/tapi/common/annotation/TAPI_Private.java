/*
 * Runtime-retained marker annotation restricted to methods, with no elements to configure on use.
 */
package com.nokia.nrct.tapi.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TAPI_Private {
}

/*
 * Declares a marker annotation for methods, kept at runtime so reflection can find it; it has no
 * elements.
 */
package com.talbemex.tss.hikvision.retrofithikvision;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@interface Json {
}

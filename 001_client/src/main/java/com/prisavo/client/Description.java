/*
 * Runtime-retained annotation that attaches a single string value to methods, readable through
 * reflection.
 */
package com.prisavo.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Description {
    String value();
}

/*
 * Declares a method annotation kept at runtime, so reflection can read its one required name
 * value.
 */
package com.prisavo.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodBinding {
   String name();
}

/*
 * Applies @Nonnull by default to types and method returns in the annotated scope, kept in class
 * files but not at runtime.
 */
package com.prisavo.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

@Nonnull
@Retention(RetentionPolicy.CLASS)
@TypeQualifierDefault({ElementType.TYPE, ElementType.METHOD})
public @interface NonnullDefault {
}

/*
 * Through JSR-305's TypeQualifierDefault on METHOD, makes @Nonnull the default for method return
 * values in the annotated scope, and is retained at runtime.
 */
package com.prisavo.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

@Nonnull
@TypeQualifierDefault(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNullByDefault {
}

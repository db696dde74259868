/*
 * Annotation whose JSR-305 TypeQualifierDefault makes methods in the annotated scope treated as
 * @Nonnull by default.
 */
package com.prisavo.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

@Nonnull
@TypeQualifierDefault({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface NonnullMethods {
}

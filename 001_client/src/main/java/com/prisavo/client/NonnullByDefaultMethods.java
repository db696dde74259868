/*
 * Annotation that uses the JSR-305 TypeQualifierDefault mechanism to make @Nonnull the default for
 * methods in the annotated scope; it is retained at run time.
 */
package com.prisavo.client;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

@TypeQualifierDefault({ElementType.METHOD})
@Nonnull
@Retention(RetentionPolicy.RUNTIME)
public @interface NonnullByDefaultMethods {
}

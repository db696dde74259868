/*
 * Single-method contract that maps one float value to another float.
 */
package com.prisavo.client;

public interface FloatTransform {
   public float transform(float value);
}

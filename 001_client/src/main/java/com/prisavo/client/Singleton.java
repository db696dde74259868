/*
 * Declares an enum with one constant, INSTANCE, as a single shared value.
 */
package com.prisavo.client;

public enum Singleton {
   INSTANCE
}

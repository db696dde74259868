/*
 * Declares one check, isValid, that implementing objects answer with a boolean.
 */
package com.prisavo.client;

public interface Checkable {
    
    boolean isValid();
}

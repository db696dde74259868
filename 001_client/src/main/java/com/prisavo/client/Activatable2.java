/*
 * Single-method contract that reports whether an implementor is currently active.
 */
package com.prisavo.client;

public interface Activatable2 {
    boolean isActive();
}

/*
 * A handler with no behaviour beyond its fixed string form, UNLOADED.
 */
package com.prisavo.client;

public final class UnloadedState implements NoOpHandler{

    @Override
    public String toString() {
        return "UNLOADED";
    }
}

/*
 * Holds a GlCapability built from a fixed number, plus a mutable integer offset.
 */
package com.prisavo.client;

public final class ConstantsHolder {
    public final GlCapability primaryHandle = new GlCapability(3058);
    public int offset = 5379;
}

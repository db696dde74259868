/*
 * Outline renderer that never highlights: shouldHighlight casts to Mammoth, which throws
 * ClassCastException for any other mob, and then returns false.
 */
package com.prisavo.client;

public final class NeverAcceptingFilter extends OutlineRenderer {
    public NeverAcceptingFilter(PartModel part) {
        super(part);
    }

    public boolean accepts(Mammoth Entity) {
        return false;
    }

    @Override
    public boolean shouldHighlight(HostileMob entity) {
        return this.accepts((Mammoth) entity);
    }
}

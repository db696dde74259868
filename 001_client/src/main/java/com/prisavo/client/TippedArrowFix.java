/*
 * Entity rename fix that maps the id "TippedArrow" to "Arrow" and returns any other id, including
 * null, unchanged.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Objects;

public final class TippedArrowFix extends EntityRenameFix {

    @Override
    public String remap(final String key) {
        return Objects.equals(key, "TippedArrow") ? "Arrow" : key;
    }

    public TippedArrowFix(final Schema schema, final boolean b) {
        super("EntityTippedArrowFix", schema, b);
    }
}

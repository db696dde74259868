package com.prisavo.client;

/**
 * Levels of chunk loading, in increasing order.
 */
public enum LoadLevel
{
    INACCESSIBLE,

    BORDER,

    TICKING,

    ENTITY_TICKING;

    /**
     * Compares declaration order, so reordering the constants changes every result.
     */
    public boolean isAtLeast(LoadLevel level)
    {
        return this.ordinal() >= level.ordinal();
    }
}

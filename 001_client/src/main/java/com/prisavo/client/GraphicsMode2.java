/*
 * Three modes, each flagging whether it uses the integrated side, the dedicated side, or both.
 */
package com.prisavo.client;

public enum GraphicsMode2 {
    ALL(true, true),
    DEDICATED(false, true),
    INTEGRATED(true, false);

    public final boolean usesIntegrated, usesDedicated;

    GraphicsMode2(boolean integrated, boolean dedicated) {
        this.usesIntegrated = integrated;
        this.usesDedicated = dedicated;
    }
}

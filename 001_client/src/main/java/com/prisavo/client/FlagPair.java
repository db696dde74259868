/*
 * An immutable pair of flags, one enabled and one visible.
 */
package com.prisavo.client;

public final class FlagPair implements TagInterface
{
    public final boolean enabledFlag;
    public final boolean visibleFlag;
    
    /**
     * Takes the visible flag first and the enabled flag second, which is the reverse of the field
     * order.
     */
    public FlagPair(final boolean visible, final boolean enabled) {
        this.visibleFlag = visible;
        this.enabledFlag = enabled;
    }
}

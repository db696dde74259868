package com.prisavo.client;

/**
 * How much an item tooltip tells: the normal lines, or the advanced details too (such as the exact dye colour).
 */
public enum ComplexityLevel implements Checkable {
    NORMAL(false),
    ADVANCED(true);

    private final boolean advanced;

    ComplexityLevel(boolean advanced) {
        this.advanced = advanced;
    }

    /**
     * True for the advanced tooltip.
     */
    @Override
    public boolean isValid() {
        return this.advanced;
    }
}

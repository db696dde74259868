/*
 * Immutable language entry whose identity is its code alone. equals, hashCode and the Comparable
 * order all use code, while region, name and the right-to-left flag are carried only for display
 * and queries.
 */
package com.prisavo.client;

import com.mojang.bridge.game.Language;

public final class LanguageInfo implements Language, Comparable {
    private final String code;
    private final String region;
    private final String name;
    private final boolean rightToLeft;

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    public boolean isRightToLeft() {
        return rightToLeft;
    }

    @Override
    public String getCode() {
        return code;
    }

    public LanguageInfo(String code, String region, String name, boolean rightToLeft) {
        this.code = code;
        this.region = region;
        this.name = name;
        this.rightToLeft = rightToLeft;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Object o) {
        // Casts without a check, so comparing with a non-LanguageInfo throws ClassCastException;
        // the order is the String order of the codes.
        return this.compareCode((LanguageInfo) o);
    }

    public String getRegion() {
        return this.region;
    }

    public String toString() {
        // Formats as the name followed by the region in parentheses, so name "English" and region
        // "US" give "English (US)".
        return String.format("%s (%s)", this.name, this.region);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LanguageInfo)) {
            return false;
        } else {
            return this.code.equals(((LanguageInfo) other).code);
        }
    }

    public int compareCode(LanguageInfo other) {
        return this.code.compareTo(other.code);
    }
}

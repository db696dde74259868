package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The patterns a banner layer can carry. The base layer comes first; the patterns that need a
 * pattern item in the loom come last. Each is stored in banner data under its hash name.
 */
public enum BannerPattern {
    BASE("base", false),
    FLOWER("flower", true),
    CREEPER("creeper", true),
    SKULL("skull", true),
    LOGO("logo", true),
    GLOBE("globe", true),
    PIGLIN("piglin", true);

    public static final int PATTERN_COUNT = values().length;
    public static final int FIXED_PATTERN_COUNT = countFixed();
    public final String hashName;
    public final boolean hasPatternItem;

    BannerPattern(String hashName, boolean hasPatternItem) {
        this.hashName = hashName;
        this.hasPatternItem = hasPatternItem;
    }

    private static int countFixed() {
        int count = 0;

        for (BannerPattern pattern : values()) {
            if (pattern.hasPatternItem) {
                ++count;
            }
        }

        return count;
    }

    /**
     * The pattern stored under the hash name; null for an unknown name.
     */
    @Nullable
    public static BannerPattern fromName(String hashName) {
        for (BannerPattern pattern : values()) {
            if (pattern.hashName.equals(hashName)) {
                return pattern;
            }
        }

        return null;
    }
}

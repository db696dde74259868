package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Small string checks shared by blocks, items and the player.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(@Nullable String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The text without its formatting codes.
     */
    @Nullable
    public static String stripColor(@Nullable String text) {
        return ChatColor.stripFormatting(text);
    }
}

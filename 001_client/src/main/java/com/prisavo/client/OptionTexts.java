package com.prisavo.client;

/**
 * The value part of a shader option button's label (ShaderOptionButton), by the kind of value:
 * on/off, a level that may be off, a multiplier and a depth factor. The number formats are plain
 * ones of this client's own.
 */
public final class OptionTexts {
    private OptionTexts() {
    }

    /** "On" or "Off", in the player's language. */
    public static String formatBoolean(boolean value) {
        return Translations.translate(value ? "options.on" : "options.off");
    }

    /** A level such as an antialiasing level: "Off" at 0 or below, else the level. */
    public static String formatLevel(int level) {
        return level <= 0 ? formatBoolean(false) : String.valueOf(level);
    }

    /** A multiplier such as a resolution scale: the value with a trailing "x", e.g. 0.5x. */
    public static String formatMultiplier(float multiplier) {
        return String.format(java.util.Locale.ROOT, "%.2fx", multiplier);
    }

    /** A depth factor such as the hand depth: the value to three places. */
    public static String formatDepth(float depth) {
        return String.format(java.util.Locale.ROOT, "%.3f", depth);
    }
}

/*
 * Represents an RGB text color that may carry a name. BY_LEGACY is built once from each ChatColor
 * for which isColor holds, giving each one a named instance, and BY_NAME indexes those same
 * instances by name. parse looks up plain names in BY_NAME and reads hex after a leading '#'.
 * equals and hashCode compare only rgb, so a named color equals an unnamed one with the same
 * value.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class TextColor {
    @Nullable
    private final String name;
    private static final Map BY_LEGACY = (Map) Stream.of(ChatColor.values())
            .filter(ChatColor::isColor)
            .collect(ImmutableMap.toImmutableMap(Function.identity(),
                    (color) -> {
                        return new TextColor(color
                                .getColor().intValue(), color.getName());
                    }));
    private final int rgb;
    /**
     * Static fields initialize in declaration order, so BY_LEGACY is already filled when this
     * runs; two colors with the same name would make toImmutableMap throw
     * IllegalArgumentException.
     */
    private static final Map BY_NAME = (Map) BY_LEGACY.values().stream()
            .collect(ImmutableMap.toImmutableMap((entry) -> {
                return ((TextColor) entry).name;
            }, Function.identity()));
    private static final String HASH_PREFIX = "#";
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            other = (TextColor) other;
            if (this.rgb == ((TextColor) other).rgb) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
    @Override
    public String toString() {
        // Named colors print their name; unnamed ones print '#' and hex, so rgb 0xFF8800 gives
        // #FF8800.
        return this.name != null ? this.name : this.toHexString();
    }
    
    private TextColor(int rgbValue) {
        this.rgb = rgbValue;
        this.name = null;
    }
    
    public String getName() {
        return this.name != null ? this.name : this.toHexString();
    }
    
    private TextColor(int rgbValue, String nameValue) {
        this.rgb = rgbValue;
        this.name = nameValue;
    }
    
    public static TextColor fromRgb(int rgb) {
        return new TextColor(rgb);
    }
    
    private String toHexString() {
        // %06X pads to six uppercase digits, so 0x00FF00 gives #00FF00; a negative rgb prints all
        // eight hex digits of the int.
        return String.format("#%06X", this.rgb);
    }
    
    @Nullable
    public static TextColor parse(String value) {
        // A null value throws NullPointerException. After '#' the text is read as a signed base-16
        // int, so #FF8800 gives 0xFF8800, while #FFFFFFFF overflows int and, like any non-hex
        // text, returns null. Unknown names also return null.
        if (value.startsWith("#")) {
            try {
                int parseInt;
                return fromRgb(parseInt = Integer.parseInt
                        (value.substring(1), 16));
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return (TextColor) BY_NAME.get(value);
        }
    }
    
    @Nullable
    public static TextColor fromLegacy(ChatColor color) {
        return (TextColor) BY_LEGACY.get(color);
    }
    
    public int getRgb() {
        return rgb;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(rgb);
    }
}

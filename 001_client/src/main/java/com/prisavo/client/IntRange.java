package com.prisavo.client;

import com.google.gson.JsonElement;

import java.util.function.BiFunction;

import javax.annotation.Nullable;

/**
 * A range of whole numbers that a count, level or score must fall in. A missing side is open, and
 * both ends are inclusive.
 */
public final class IntRange extends NumberRange {
    public static final IntRange ANY = new IntRange((Integer) null, (Integer) null);

    private IntRange(@Nullable Integer min, @Nullable Integer max) {
        super(min, max);
    }

    public static IntRange atLeast(int min) {
        return new IntRange(min, (Integer) null);
    }

    /**
     * A missing or null element gives ANY; a number gives exactly that number.
     */
    public static IntRange fromJson(@Nullable JsonElement element) {
        return (IntRange) fromJson(element, ANY, (BiFunction<JsonElement, String, Integer>) JsonUtils::convertToInt, (min, max) -> new IntRange((Integer) min, (Integer) max));
    }

    public boolean matches(int value) {
        if (this.min != null && (Integer) this.min > value) {
            return false;
        }
        return this.max == null || (Integer) this.max >= value;
    }
}

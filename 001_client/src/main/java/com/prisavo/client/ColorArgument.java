package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * A whole-number range argument: "n", "min..", "..max" or "min..max" (the score ranges of the
 * execute command, read back with IntRangeArgument.getRange).
 */
public final class ColorArgument implements ArgumentType<IntRange> {
    @Override
    public IntRange parse(StringReader reader) throws CommandSyntaxException {
        return (IntRange) NumberRange.parse(reader, ColorArgument::toRange, (Function<String, Integer>) Integer::parseInt, (Supplier) CommandSyntaxException.BUILT_IN_EXCEPTIONS::readerInvalidInt, Function.identity());
    }

    /**
     * The range between the bounds (either may be open); a lower bound above the upper one is an
     * error. IntRange is built through its JSON form, the one way it takes both bounds.
     */
    private static IntRange toRange(StringReader reader, @Nullable Number min, @Nullable Number max) throws CommandSyntaxException {
        if (min != null && max != null && min.intValue() > max.intValue()) {
            throw NumberRange.ERROR_SWAPPED.createWithContext(reader);
        }
        JsonObject json = new JsonObject();
        if (min != null) {
            json.addProperty("min", min);
        }
        if (max != null) {
            json.addProperty("max", max);
        }
        return IntRange.fromJson(json);
    }
}

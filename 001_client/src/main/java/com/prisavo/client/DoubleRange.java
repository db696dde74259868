/*
 * Range of doubles where either bound may be null, meaning unbounded. It is built by factories, by
 * command-text parsing or from JSON. The constructor stores the raw bounds in NumberRange and also
 * precomputes their squares.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.BiFunction;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class DoubleRange extends NumberRange
{

    private final Double minSquared;
    /**
     * With both bounds null, both match methods accept every number.
     */
    public static final DoubleRange ANY = new DoubleRange((Double)null, (Double)null);
    private final Double maxSquared;

    @Nullable
    private static Double squared(@Nullable Double value)
    {
        // A null bound stays null, so an open side stays open after squaring.
        return value == null ? null : value * value;
    }

    public static DoubleRange parse(StringReader stringReader) throws CommandSyntaxException
    {
        // The identity converter passes parsed values through unchanged.
        return parseWithConverter(stringReader, (value) -> {return value;});
    }

    public static DoubleRange exactly(double num)
    {
        return new DoubleRange(num, num);
    }
    public static DoubleRange atLeast(double numMin)
    {
        return new DoubleRange(numMin, (Double)null);
    }

    private DoubleRange(@Nullable Double numMin, @Nullable Double numMax)
    {
        super(numMin, numMax);
        this.minSquared = squared(numMin);
        this.maxSquared = squared(numMax);
    }

    private static DoubleRange create(StringReader reader, @Nullable Double numMin, @Nullable Double numMax) throws CommandSyntaxException
    {
        // Only the parsing path rejects min > max, and it reports the reader position; the public
        // factories build whatever they are given.
        if (numMin != null && numMax != null && numMin > numMax)
        {
            throw ERROR_SWAPPED.createWithContext(reader);
        }
        else
        {
            return new DoubleRange(numMin, numMax);
        }
    }

    public static DoubleRange between(double numMin, double numMax)
    {
        return new DoubleRange(numMin, numMax);
    }

    public static DoubleRange fromJson(@Nullable JsonElement jsonElement)
    {
        // ANY is passed as the fallback to the base JSON reader, and each bound is converted with
        // JsonUtils.convertToDouble.
        return (DoubleRange) fromJson(jsonElement, ANY, (BiFunction<JsonElement, String, Double>) JsonUtils::convertToDouble, (min, max) -> {return new DoubleRange((Double)min, (Double)max);});
    }

    public static DoubleRange parseWithConverter(StringReader stringReader, Function converter) throws CommandSyntaxException
    {
        // Parsing supplies Double::parseDouble and the invalid-double error, and routes the bounds
        // through create so that swapped bounds fail.
        return (DoubleRange) parse(stringReader, (reader, min, max) -> {return create(reader,(Double)min, (Double)max);}, (Function<String, Double>) Double::parseDouble, CommandSyntaxException.BUILT_IN_EXCEPTIONS::readerInvalidDouble, converter);
    }
    /** The range as JSON, as NumberRange.toJson writes it. */
    public JsonElement serialize()
    {
        return this.toJson();
    }

    public static DoubleRange atMost(double numMax)
    {
        return new DoubleRange((Double)null, numMax);
    }

    public boolean matchesSquared(double num)
    {
        // Compares num against the raw bounds; a null bound passes.
        if (this.min != null && ((Double)this.min) > num)
        {
            return false;
        }
        else
        {
            return this.max == null || !((Double)this.max < num);
        }
    }

    public boolean matches(double num)
    {
        // Compares num against the squared bounds, so for the range 2..3 the bounds become 4..9,
        // and num 5 matches while 10 does not.
        if (this.minSquared != null && this.minSquared > num)
        {
            return false;
        }
        else
        {
            return this.maxSquared == null || !(this.maxSquared < num);
        }
    }

}

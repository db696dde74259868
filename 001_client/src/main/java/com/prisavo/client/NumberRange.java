/*
 * Holds an optional lower and upper numeric bound and converts it to and from JSON and command
 * text. Subclasses or callers supply the functions that turn JSON elements or strings into
 * numbers, and the factory that builds the concrete range from a pair of bounds. Text parsing
 * reads an optional number, an optional ".." separator and an optional second number. On any
 * syntax error it rewinds the reader to where the range began.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public abstract class NumberRange {
    public final Number min;
    public final Number max;

    /**
     * Either bound may be null, which means that side is open; both null means unbounded.
     */
    public NumberRange(@Nullable Number min, @Nullable Number max) {
        this.min = min;
        this.max = max;
    }

    @Nullable
    private static Object applyIfNonNull(@Nullable Object pValue, Function pFormatterFunction) {
        if (pValue == null) {
            return null;
        } else {
            return pFormatterFunction.apply(pValue);
        }
    }

    @Nullable
    public Number getMax() {
        return this.max;
    }

    /**
     * A missing or JSON-null element gives the default. A bare number such as 5 gives the pair (5,
     * 5). An object gives whichever of min and max are present, so {"min":3} becomes (3, null).
     */
    public static NumberRange fromJson(@Nullable JsonElement pElement, NumberRange pDefaultValue, BiFunction pBiFunction, NumberPairMapper pBoundedFactory) {
        NumberRange result;
        if (pElement != null && !pElement.isJsonNull()) {
            if (JsonUtils.isNumberValue(pElement)) {
                Number number = (Number)pBiFunction.apply(pElement, "value");
                result = pBoundedFactory.map(number, number);
            } else {
                JsonObject jsonObject = JsonUtils.convertToJsonObject(pElement, "value");
                Number number1 = jsonObject.has("min") ? (Number)pBiFunction.apply(jsonObject.get("min"), "min") : null;
                Number number2 = jsonObject.has("max") ? (Number)pBiFunction.apply(jsonObject.get("max"), "max") : null;
                result = pBoundedFactory.map(number1, number2);
            }
        } else {
            result = pDefaultValue;
        }
        return result;
    }

    public static final SimpleCommandExceptionType ERROR_EMPTY = new SimpleCommandExceptionType(new TranslatableComponent("argument.range.empty"));
    public static final SimpleCommandExceptionType ERROR_SWAPPED = new SimpleCommandExceptionType(new TranslatableComponent("argument.range.swapped"));

    @Nullable
    private static Number readNumber(StringReader input, Function parser, Supplier exceptionType) throws CommandSyntaxException {
        int i = input.getCursor();

        while(input.canRead() && isNumericStart(input)) {
            input.skip();
        }

        String s = input.getString().substring(i, input.getCursor());
        if (s.isEmpty()) {
            return null;
        } else {
            try {
                return (Number)parser.apply(s);
            } catch (NumberFormatException e) {
                throw ((DynamicCommandExceptionType)exceptionType.get()).createWithContext(input, s);
            }
        }
    }

    private static boolean isNumericStart(StringReader reader) {
        char peek = reader.peek();
        boolean result;
        // Digits and '-' are accepted at any position, so the parser function, not this scan,
        // rejects a misplaced minus sign.
        if ((peek < '0' || peek > '9') && peek != '-') {
            if (peek != '.') {
                result = false;
            } else {
                // A '.' followed by another '.' is the range separator, not a number
                result = !reader.canRead(2) || reader.peek(1) != '.';
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Mirrors fromJson: an unbounded range becomes JSON null, equal bounds become a single number,
     * and otherwise the object lists only the bounds that are set.
     */
    public JsonElement toJson() {
        if (this.isUnbounded()) {
            return JsonNull.INSTANCE;
        } else if (this.min != null && this.min.equals(this.max)) {
            return new JsonPrimitive(this.min);
        } else {
            JsonObject jsonObject = new JsonObject();
            if (this.min != null) {
                jsonObject.addProperty("min", this.min);
            }
            if (this.max != null) {
                jsonObject.addProperty("max", this.max);
            }
            return jsonObject;
        }
    }

    /**
     * Examples: "5" gives (5, 5), "3.." gives (3, null), "..7" gives (null, 7), and ".." or an
     * input starting with a non-number throws ERROR_EMPTY. Each non-null number goes through the
     * formatter before the range parser builds the result.
     */
    public static NumberRange parse(StringReader reader, RangeParser parser, Function numberParser, Supplier exceptionType, Function formatter) throws CommandSyntaxException {
        NumberRange result;
        if (!reader.canRead()) {
            throw ERROR_EMPTY.createWithContext(reader);
        }
        int i = reader.getCursor();
        try {
            Number n1 = (Number)applyIfNonNull(readNumber(reader, numberParser, exceptionType), formatter);
            Number n2;
            if (reader.canRead(2) && reader.peek() == '.' && reader.peek(1) == '.') {
                reader.skip();
                reader.skip();
                n2 = (Number)applyIfNonNull(readNumber(reader, numberParser, exceptionType), formatter);
                if (n1 == null && n2 == null) {
                    throw ERROR_EMPTY.createWithContext(reader);
                }
            } else {
                // Without a separator, a single number is an exact range, with min equal to max.
                n2 = n1;
            }
            // Catches the case with no separator and no number, which the inner check cannot
            // reach.
            if (n1 == null && n2 == null) {
                throw ERROR_EMPTY.createWithContext(reader);
            }
            result = parser.parse(reader, n1, n2);
        } catch (CommandSyntaxException e) {
            // Rewinding and rebuilding the exception with cursor i makes the error point at the
            // start of the range, not at where reading stopped.
            reader.setCursor(i);
            throw new CommandSyntaxException(e.getType(), e.getRawMessage(), e.getInput(), i);
        }
        return result;
    }

    public boolean isUnbounded() {
        return this.min == null && this.max == null;
    }

    @Nullable
    public Number getMin() {
        return this.min;
    }
}

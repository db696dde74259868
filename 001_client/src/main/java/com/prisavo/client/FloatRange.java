/*
 * Holds an optional float lower and upper bound, where a null side is unbounded and ANY leaves
 * both sides open. Ranges come from the factories, from JSON (a number means an exact value, an
 * object has optional "min" and "max"), or from command text such as "1..5", "..5", "3.." or "3".
 * toJson writes the same shapes back. matches tests a value against the bounds, and matchesSquared
 * tests an already-squared value against the squared bounds.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Function;

import javax.annotation.Nullable;

public final class FloatRange {
	/**
	 * Thrown by parse when a '.' follows a number while floats are not allowed. It is assigned in
	 * the static block.
	 */
	public static final SimpleCommandExceptionType INVALID_RANGE;
	private final Float max;
	public static final FloatRange ANY = new FloatRange((Float) null, (Float) null);
	private final Float min;

	public static FloatRange atMost(float max) {
		return new FloatRange((Float) null, Float.valueOf(max));
	}

	/**
	 * A null or JSON null gives ANY. A bare number n gives [n, n]. Anything else is read as an
	 * object whose missing keys stay unbounded.
	 */
	public static FloatRange fromJson(@Nullable JsonElement json) {
		if (json != null && !json.isJsonNull()) {
			float value;
			if (JsonUtils.isNumberValue(json)) {
				value = JsonUtils.convertToFloat(json, "value");
				return new FloatRange(Float.valueOf(value), Float.valueOf(value));
			} else {
				JsonObject object;
				Float min = (object = JsonUtils.getJsonObject(json, "value")).has("min") ? Float.valueOf(JsonUtils.getFloat(object, "min")) : null;
				Float max = object.has("max") ? Float.valueOf(JsonUtils.getFloat(object, "max")) : null;
				return new FloatRange(min, max);
			}
		} else return ANY;
	}

	public static FloatRange between(float min, float max) {
		return new FloatRange(Float.valueOf(min), Float.valueOf(max));
	}

	public com.google.gson.JsonElement toJson() {
		// This is an identity check, so only the shared ANY instance is written as JSON null.
		// Another range with both sides null becomes an empty object.
		if (this == ANY) {
			return JsonNull.INSTANCE;
		} else if (min != null && max != null && min.equals(max)) {
			return new JsonPrimitive(min);
		} else {
			JsonObject object = new JsonObject();
			if (min != null) {
				object.addProperty("min", min);
			}
			if (max != null) {
				object.addProperty("max", max);
			}
			return object;
		}
	}

	/**
	 * Reads an optional number, then an optional ".." and a second optional number. Both numbers
	 * are passed through valueFunction, and null sides are skipped. On any error the cursor is
	 * moved back to where parsing started.
	 */
	public static FloatRange parse(
			StringReader reader, boolean allowFloats, Function valueFunction
	) throws CommandSyntaxException {
		if (!reader.canRead()) {
			throw NumberRange.ERROR_EMPTY.createWithContext(reader);
		} else {
			int cursor = reader.getCursor();
			Float min = applyFunction(
					parseNumber(reader, allowFloats), valueFunction
			);
			Float max;
			// The ".." separator marks a range. For "..5" the first number is null and the second
			// is 5.
			if (reader.canRead(2) && reader.peek() == '.' && reader.peek(1) == '.') {
				reader.skip();
				reader.skip();
				max = applyFunction(
						parseNumber(reader, allowFloats), valueFunction
				);
				// A bare ".." has no number on either side and is rejected.
				if (min == null && max == null) {
					reader.setCursor(cursor);
					throw NumberRange.ERROR_EMPTY.createWithContext(reader);
				}
			} else {
				// In integer mode, parseNumber stops before a '.', so text like "1.5" reaches this
				// point and is rejected.
				if (!allowFloats && reader.canRead() && reader.peek() == '.') {
					reader.setCursor(cursor);
					throw INVALID_RANGE.createWithContext(reader);
				}

				// A single number such as "3" gives the exact range [3, 3].
				max = min;
			}

			// This catches input with no number at all, such as "abc", where min is null and no
			// ".." follows.
			if (min == null && max == null) {
				reader.setCursor(cursor);
				throw NumberRange.ERROR_EMPTY.createWithContext(reader);
			} else {
				return new FloatRange(min, max);
			}
		}
	}

	public static FloatRange atLeast(float min) {
		return new FloatRange(Float.valueOf(min), (Float) null);
	}

	@Nullable
	private static Float applyFunction(
			@Nullable Float pValue, Function pValueFunction
	) {
		// A missing bound stays missing, so the function only ever sees real values.
		if (pValue == null) {
			return null;
		} else return (Float) pValueFunction.apply(pValue);
	}

	public static FloatRange exactly(float value) {
		return new FloatRange(Float.valueOf(value), Float.valueOf(value));
	}

	/**
	 * Parses with an identity function, so the values are used as written.
	 */
	public static FloatRange parse(StringReader reader, boolean allowFloats) throws CommandSyntaxException {
		Function<Float, Float> function = (value) -> {
			return value;
		};
		return parse(reader, allowFloats, function);
	}

	public FloatRange(
			@Nullable Float min, @Nullable Float max
	) {
		this.min = min;
		this.max = max;
	}

	public boolean matches(float value) {
		if (min != null && max != null && min > max && min > value && max < value) {
			return false;
		} else if (min != null && min > value) {
			return false;
		} else if (max != null && max < value) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Compares against the squared bounds. With a max of 3, a value of 10 fails because 9 < 10.
	 */
	public boolean matchesSquared(double value) {
		if (min != null && max != null && min > max && min * min > value && max * max < value) {
			return false;
		} else if (min != null && min * min > value) {
			return false;
		} else if (max != null && max * max < value) {
			return false;
		} else {
			return true;
		}
	}

	@Nullable
	public Float getMin() {
		return min;
	}

	@Nullable
	public Float getMax() {
		return max;
	}

	@Nullable
	private static Float parseNumber(StringReader input, boolean allowFloats) throws CommandSyntaxException {
		StringReader reader = input;
		int cursor = reader.getCursor();

		while (reader.canRead() && isNumberChar(input, allowFloats)) {
			reader = input;
			reader.skip();
		}

		String s;
		if ((s = input.getString()
				.substring(cursor, input.getCursor())).isEmpty()) {
			return null;
		} else {
			try {
				return Float.parseFloat(s);
			} catch (NumberFormatException e) {
				if (allowFloats) {
					throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidDouble()
							.createWithContext(input, s);
				} else {
					throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidInt()
							.createWithContext(input, s);
				}
			}
		}
	}

	private static boolean isNumberChar(StringReader reader, boolean allowFloats) {
		char peek;
		if ((peek = reader.peek()) >= '0' && peek <= '9' || peek == '-') {
			return true;
		} else if (allowFloats && peek == '.') {
			// A '.' counts only if the next character is not also '.'. This way "1.5..3" reads
			// "1.5" and leaves ".." for the range separator.
			return !reader.canRead(2) || reader.peek(1) != '.';
		} else {
			return false;
		}
	}

	static {
		INVALID_RANGE = new SimpleCommandExceptionType(new TranslatableComponent("argument.range.ints"));
	}
}

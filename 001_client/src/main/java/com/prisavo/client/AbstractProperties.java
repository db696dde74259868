/*
 * Reads, defaults and writes back typed settings over one shared Properties object, and loads or
 * saves that object from a file. The lookup methods all go through getRaw. The takeValue path
 * removes a key once it is read. The getOrSet and defineOrSet paths put the chosen value back in
 * serialized form, so a later store writes every key that was asked for. Number parsers are
 * wrapped by parseNumber, so bad text yields null and the caller's default wins.
 */
package com.prisavo.client;

import com.google.common.base.MoreObjects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;
import java.util.Properties;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractProperties {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Public and mutable; each lookup method below can remove or rewrite entries in it.
     */
    public final Properties properties;

    public abstract AbstractProperties withProperties(RegistryLoader2 registryLoader, Properties properties);

    public AbstractProperties(Properties properties) {
        this.properties = properties;
    }

    @Nullable
    public Boolean getBoolean(String key) {
        return (Boolean) takeValue(key, (Function<String, Boolean>) Boolean::valueOf);
    }

    /**
     * Consumes the key: a present value is removed before parsing, so a second call, or a later
     * getOr on the same key, sees nothing and falls back to its default. An absent key returns
     * null without calling the function.
     */
    @Nullable
    public Object takeValue(String key, Function function) {
        String rawValue = getRaw(key);
        if (rawValue == null) {
            return null;
        } else {
            properties.remove(key);
            return function.apply(rawValue);
        }
    }

    public Object getOr(String key, Function function, Object defaultValue) {
        return getOrSet(key, function, Objects::toString, defaultValue);
    }

    /**
     * The operator runs only on a parsed value, never on the default. For example, with raw "7"
     * and an operator that doubles, updateInt returns 14 and stores "14", while with raw "x" it
     * returns and stores the untouched default.
     */
    public Object getMapped(String key, Function function1, UnaryOperator unaryOperator, Function function2, Object defaultValue) {
        return getOrSet(key, (string) -> {
            Object object = function1.apply(string);
            return object != null ? unaryOperator.apply(object) : null;
        }, function2, defaultValue);
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        return (Boolean) getOr(key, (Function<String, Boolean>) Boolean::valueOf, defaultValue);
    }

    /**
     * Returns a separate Properties holding the same entries, so changing the copy's keys leaves
     * the shared set alone.
     */
    public Properties copyProperties() {
        Properties properties = new Properties();
        properties.putAll(this.properties);
        return properties;
    }

    public Property define(String viewId, Function function, Object defaultValue) {
        return defineOrSet(viewId, function, Objects::toString, defaultValue);
    }

    /**
     * Tries an int first and otherwise hands the original text to the fallback: "12" goes to
     * parser.apply(12), and "abc" goes to fallback.apply("abc").
     */
    public static Function parseIntOr(IntFunction parser, Function fallback) {
        return (string) -> {
            try {
                int value = Integer.parseInt((String) string);
                return parser.apply(value);
            } catch (NumberFormatException e) {
                return fallback.apply(string);
            }
        };
    }

    public int updateInt(String key, UnaryOperator operator, int defaultValue) {
        return (Integer) getMapped(key, parseNumber((Function<String, Integer>) Integer::parseInt), operator, (Function<Integer, String>) Objects::toString, defaultValue);
    }

    public int getIntOr(String key, int defaultValue) {
        return (Integer) getOr(key, parseNumber((Function<String, Integer>) Integer::parseInt), defaultValue);
    }

    public Property defineInt(String key, int defaultValue) {
        return define(key, parseNumber((Function<String, Integer>) Integer::parseInt), defaultValue);
    }

    public String getStringOr(String key, String defaultValue) {
        return (String) getOrSet(key, Function.identity(), Function.identity(), defaultValue);
    }

    /**
     * Parser output of null means the text was missing or unreadable. Guava's firstNonNull then
     * picks the default, which must not be null, or it throws. For example, raw "abc" under
     * getIntOr with default 10 returns 10 and writes "10" back, so the file is repaired on the
     * next store.
     */
    public Object getOrSet(String key, Function parser, Function serializer, Object defaultValue) {
        String rawValue = getRaw(key);
        Object value = MoreObjects.firstNonNull(rawValue != null ? parser.apply(rawValue) : null, defaultValue);
        properties.put(key, serializer.apply(value));
        return value;
    }

    public long getLong(String key, long defaultValue) {
        return (Long) getOr(key, parseNumber((Function<String, Long>) Long::parseLong), defaultValue);
    }

    /**
     * Same choice and write-back as getOrSet, but wraps the result in a Property that keeps this
     * object, the key and the serializer for later updates.
     */
    public Property defineOrSet(String viewId, Function parser, Function serializer, Object defaultValue) {
        String rawValue = getRaw(viewId);
        Object value = MoreObjects.firstNonNull(rawValue != null ? parser.apply(rawValue) : null, defaultValue);
        properties.put(viewId, serializer.apply(value));
        return new Property(this, viewId, value, serializer);
    }

    /**
     * An IOException is only logged, so callers get no sign of failure. On any other throwable the
     * stream is closed first and the error is rethrown, with any close error attached as
     * suppressed.
     */
    public void store(Path path) {
        try {
            OutputStream outputStream = Files.newOutputStream(path);

            try {
                properties.store(outputStream, "Minecraft server properties");
            } catch (Throwable e) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                }

                throw e;
            }

            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException exception) {
            LOGGER.error("Failed to store properties to file: {}", path);
        }

    }

    @Nullable
    private String getRaw(String key) {
        return (String) properties.get(key);
    }

    @Nullable
    public String getString(String key) {
        return (String) takeValue(key, Function.identity());
    }

    public Property defineBoolean(String key, boolean defaultValue) {
        return define(key, (Function<String, Boolean>) Boolean::valueOf, defaultValue);
    }

    /**
     * Turns a NumberFormatException into null, which getOrSet reads as "use the default".
     */
    private static Function parseNumber(Function parser) {
        return (string) -> {
            try {
                return (Number) parser.apply(string);
            } catch (NumberFormatException e) {
                return null;
            }
        };
    }

    /**
     * Always returns the Properties object. If the file is missing or unreadable, the error is
     * logged and the caller gets whatever was loaded, often nothing, instead of an exception.
     */
    public static Properties loadProperties(Path path) {
        Properties properties = new Properties();

        try {
            InputStream inputStream = Files.newInputStream(path);

            try {
                properties.load(inputStream);
            } catch (Throwable e) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                }

                throw e;
            }

            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException exception) {
            LOGGER.error("Failed to load properties from file: {}", path);
        }

        return properties;
    }
}

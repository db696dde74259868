/*
 * Holds a set of options made of ten constructor-set values plus a mutable seed, name and forced
 * flag, and converts them to and from a Gson JsonObject. fromJson reads each value under a key
 * from CallerNamedString or TextLookupHelper, passing a default for each, and toJson writes a
 * value only when it differs from that same default. describeLabel chooses the text to show: the
 * label if present, else a fixed translation when forced, else a translation formatted with the
 * given number.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.Objects;

import javax.annotation.Nullable;

public final class JsonOptions extends FieldDumpBase {

    public final boolean allowAttack;
    public final boolean allowSprint;
    public final boolean allowPlace;
    public final boolean allowBreak;
    public final boolean allowFlight;
    public final boolean hideChat;
    /**
     * Assigned by fromJson after construction; toJson never writes it.
     */
    public long seed;
    @Nullable
    public String name;
    public final int delay;
    public final int mode;
    public final int level;
    /**
     * May be null; describeLabel treats null and empty alike, but toJson treats them differently.
     */
    @Nullable
    private final String label;
    /**
     * Set by createForced; it changes describeLabel's fallback when no label is present.
     */
    public boolean forced;
    private static final boolean debugFlagA = true;
    private static final boolean debugFlagB = true;
    private static final boolean debugFlagC = false;
    private static final boolean debugFlagD = false;
    private static final boolean debugFlagE = true;

    static {
        // Assigns the blank static finals declared further down; DEFAULT_DELAY and DEFAULT_MODE
        // are also what toJson compares against to decide whether to omit delay and mode.
        EMPTY = "";
        DEFAULT_NAME = null;
        DEFAULT_SEED = -1L;
        DEFAULT_DELAY = 0;
        DEFAULT_MODE = 2;
        DEFAULT_LEVEL = 0;
    }

    public void setForced(boolean bl) {
        this.forced = bl;
    }

    private static final String EMPTY;

    public static JsonOptions fromJson(JsonObject jsonObject) {
        // Arguments are positional in the constructor's order (attack, sprint, place, break,
        // delay, flight, mode, level, hideChat, label), each read with the same default
        // createDefault uses.
        JsonOptions jsonOptions = new JsonOptions(JsonValues.getBoolean(CallerNamedString.xorWithCallerName(""), jsonObject, true), JsonValues.getBoolean(TextLookupHelper.lookup(""), jsonObject, true), JsonValues.getBoolean(CallerNamedString.xorWithCallerName(""), jsonObject, true), JsonValues.getBoolean(TextLookupHelper.lookup(""), jsonObject, true), JsonValues.getInt(CallerNamedString.xorWithCallerName(""), jsonObject, DEFAULT_DELAY), JsonValues.getBoolean(TextLookupHelper.lookup(""), jsonObject, false), JsonValues.getInt(CallerNamedString.xorWithCallerName(""), jsonObject, DEFAULT_MODE), JsonValues.getInt(TextLookupHelper.lookup(""), jsonObject, DEFAULT_LEVEL), JsonValues.getBoolean(CallerNamedString.xorWithCallerName(""), jsonObject, false), JsonValues.getString(TextLookupHelper.lookup(""), jsonObject, EMPTY));
        // seed and name are not constructor parameters, so they are set on the new instance
        // afterwards.
        jsonOptions.seed = JsonValues.getLong(CallerNamedString.xorWithCallerName(""), jsonObject, DEFAULT_SEED);
        jsonOptions.name = JsonValues.getString(TextLookupHelper.lookup(""), jsonObject, DEFAULT_NAME);
        return jsonOptions;
    }

    public String toJson() {
        JsonObject jsonObject = new JsonObject();
        // Each value is written only when it differs from its default, e.g. allowAttack only when
        // false and delay only when not DEFAULT_DELAY; fromJson restores omitted values from the
        // same defaults.
        if (!this.allowAttack) {
            jsonObject.addProperty(CallerNamedString.xorWithCallerName(""), Boolean.valueOf(this.allowAttack));
        }
        if (!this.allowSprint) {
            jsonObject.addProperty(TextLookupHelper.lookup(""), Boolean.valueOf(this.allowSprint));
        }
        if (!this.allowPlace) {
            jsonObject.addProperty(CallerNamedString.xorWithCallerName(""), Boolean.valueOf(this.allowPlace));
        }
        if (!this.allowBreak) {
            jsonObject.addProperty(TextLookupHelper.lookup(""), Boolean.valueOf(this.allowBreak));
        }
        if (this.delay != DEFAULT_DELAY) {
            jsonObject.addProperty(CallerNamedString.xorWithCallerName(""), Integer.valueOf(this.delay));
        }
        if (this.allowFlight) {
            jsonObject.addProperty(TextLookupHelper.lookup(""), Boolean.valueOf(this.allowFlight));
        }
        if (this.mode != DEFAULT_MODE) {
            jsonObject.addProperty(CallerNamedString.xorWithCallerName(""), Integer.valueOf(this.mode));
        }
        // The literal 0 here equals DEFAULT_LEVEL.
        if (this.level != 0) {
            jsonObject.addProperty(TextLookupHelper.lookup(""), Integer.valueOf(this.level));
        }
        if (this.hideChat) {
            jsonObject.addProperty(CallerNamedString.xorWithCallerName(""), Boolean.valueOf(this.hideChat));
        }
        // A null label is not equal to EMPTY, so it is still added, and Gson stores it as a JSON
        // null.
        if (!Objects.equals(this.label, EMPTY)) {
            jsonObject.addProperty(TextLookupHelper.lookup(""), this.label);
        }
        return jsonObject.toString();
    }

    private static final long DEFAULT_SEED;
    private static final int DEFAULT_DELAY;
    private static final int DEFAULT_MODE;
    private static final String DEFAULT_NAME;
    private static final int DEFAULT_LEVEL;

    /**
     * Translates a fixed key with n as the format argument.
     */
    public String describeMode(int n) {
        return Translations.translate(TextLookupHelper.lookup(""), n);
    }

    @Override
    public JsonOptions clone() {
        // Copies only the ten constructor values; in the copy, seed is 0, name is null and forced
        // is false.
        return new JsonOptions(this.allowAttack, this.allowSprint, this.allowPlace, this.allowBreak, this.delay, this.allowFlight, this.mode, this.level, this.hideChat, this.label);
    }

    public String describeLabel(int n) {
        // Null and empty labels both fall through to the forced check.
        if (this.label != null && !this.label.isEmpty()) {
            return this.label;
        }
        if (this.forced) {
            return Translations.translate(CallerNamedString.xorWithCallerName(""));
        }
        return this.describeMode(n);
    }

    public static JsonOptions createDefault() {
        // Every value here matches what toJson omits, so toJson on this result gives {}.
        return new JsonOptions(true, true, true, true, DEFAULT_DELAY, false, DEFAULT_MODE, 0, false, EMPTY);
    }

    /**
     * Fields not set here start at Java defaults: seed 0 rather than DEFAULT_SEED, name null and
     * forced false.
     */
    public JsonOptions(boolean bl, boolean bl2, boolean bl3, boolean bl4, int n, boolean bl5, int n2, int n3, boolean bl6, @Nullable String string) {
        this.allowAttack = bl;
        this.allowSprint = bl2;
        this.allowPlace = bl3;
        this.allowBreak = bl4;
        this.delay = n;
        this.allowFlight = bl5;
        this.mode = n2;
        this.level = n3;
        this.hideChat = bl6;
        this.label = string;
    }

    public static JsonOptions createForced() {
        // Same values as createDefault plus forced, which affects only describeLabel's fallback.
        JsonOptions jsonOptions = JsonOptions.createDefault();
        jsonOptions.setForced(true);
        return jsonOptions;
    }
}

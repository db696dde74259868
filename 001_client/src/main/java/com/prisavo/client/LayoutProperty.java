package com.prisavo.client;

import java.awt.Color;
import java.util.function.Function;

/**
 * A property a widget may hold. Each has a default, read when the widget stores none, and a
 * parser that turns a style sheet value (e.g. "margin-top: 4") into the property's type.
 */
public enum LayoutProperty {
    ANCHOR(SizeMode.DEFAULT, SizeMode.PARSER),
    ORIENTATION(Orientation.VERTICAL, Orientation.BY_NAME),
    HORIZONTAL_ALIGNMENT(TextAlignment.CENTER, TextAlignment.PARSER),
    VERTICAL_ALIGNMENT(VerticalAlignment.TOP, VerticalAlignment.PARSER),
    TEXT_ALIGNMENT(TextAlignment.CENTER, TextAlignment.PARSER),
    TEXT_VERTICAL_ALIGNMENT(VerticalAlignment.CENTER, VerticalAlignment.PARSER),
    OFFSET_X(0, IntParser.INSTANCE),
    OFFSET_Y(0, IntParser.INSTANCE),
    PADDING(0, IntParser.INSTANCE),
    PADDING_X(0, IntParser.INSTANCE),
    PADDING_Y(0, IntParser.INSTANCE),
    MARGIN_LEFT(0, IntParser.INSTANCE),
    MARGIN_RIGHT(0, IntParser.INSTANCE),
    MARGIN_TOP(0, IntParser.INSTANCE),
    MARGIN_BOTTOM(0, IntParser.INSTANCE),
    SPACING(0, IntParser.INSTANCE),
    WEIGHT(0, IntParser.INSTANCE),
    ZORDER(0, IntParser.INSTANCE),
    FOCUS_GLOW_WIDTH(1, IntParser.INSTANCE),
    VISIBLE(true, LayoutProperty::parseBoolean),
    ENABLED(true, LayoutProperty::parseBoolean),
    FILL(false, LayoutProperty::parseBoolean),
    SHOW_TEXT(true, LayoutProperty::parseBoolean),
    TEXT_SHADOW(true, LayoutProperty::parseBoolean),
    BOLD(false, LayoutProperty::parseBoolean),
    ITALIC(false, LayoutProperty::parseBoolean),
    UNDERLINE(false, LayoutProperty::parseBoolean),
    BACKGROUND_ENABLED(false, LayoutProperty::parseBoolean),
    COLOR(Color.WHITE, LayoutProperty::parseColor),
    TEXT_COLOR(Color.WHITE, LayoutProperty::parseColor),
    TEXT_COLOR_UNFOCUSED(Color.LIGHT_GRAY, LayoutProperty::parseColor),
    FILL_COLOR(Color.WHITE, LayoutProperty::parseColor),
    BACKGROUND(new Color(0, 0, 0, 0), LayoutProperty::parseColor),
    HIGHLIGHT_COLOR(Color.WHITE, LayoutProperty::parseColor),
    SELECTION_COLOR(new Color(0, 0, 255, 128), LayoutProperty::parseColor),
    BORDER_COLOR(Color.GRAY, LayoutProperty::parseColor),
    BORDER_FOCUSED_COLOR(Color.WHITE, LayoutProperty::parseColor);

    private final Object defaultValue;
    private final Asserter parser;

    LayoutProperty(Object defaultValue, Asserter parser) {
        this.defaultValue = defaultValue;
        this.parser = parser;
    }

    public Object getDefault() {
        return this.defaultValue;
    }

    /**
     * The style sheet name is the constant's name in lower case with dashes, e.g. "margin-top".
     */
    public static LayoutProperty fromName(String name) {
        for (LayoutProperty property : values()) {
            if (property.name().replace('_', '-').equalsIgnoreCase(name) || property.name().equalsIgnoreCase(name)) {
                return property;
            }
        }
        throw new IllegalArgumentException("Unknown layout property: " + name);
    }

    /**
     * A value the parser can't read gives the property's default.
     */
    public static Function<String, Object> getConverter(LayoutProperty property) {
        return value -> property.parser.assertValue(value, property.defaultValue);
    }

    private static Object parseBoolean(String value, Object fallback) {
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        return "false".equalsIgnoreCase(value) ? false : fallback;
    }

    // "#RRGGBB" or "#AARRGGBB"
    private static Object parseColor(String value, Object fallback) {
        if (!value.startsWith("#")) {
            return fallback;
        }
        try {
            long argb = Long.parseLong(value.substring(1), 16);
            return value.length() > 7 ? new Color((int) argb, true) : new Color((int) argb);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

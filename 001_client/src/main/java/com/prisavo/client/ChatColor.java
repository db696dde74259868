package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

/**
 * The legacy text formats: sixteen colors (ids 0-15), five styles and the reset. Each is written in
 * text as the section sign followed by its code character.
 */
public enum ChatColor {
    BLACK('0', 0, 0),
    DARK_BLUE('1', 1, 170),
    DARK_GREEN('2', 2, 43520),
    DARK_AQUA('3', 3, 43690),
    DARK_RED('4', 4, 11141120),
    DARK_PURPLE('5', 5, 11141290),
    GOLD('6', 6, 16755200),
    GRAY('7', 7, 11184810),
    DARK_GRAY('8', 8, 5592405),
    BLUE('9', 9, 5592575),
    GREEN('a', 10, 5635925),
    AQUA('b', 11, 5636095),
    RED('c', 12, 16733525),
    LIGHT_PURPLE('d', 13, 16733695),
    YELLOW('e', 14, 16777045),
    WHITE('f', 15, 16777215),
    OBFUSCATED('k', true),
    BOLD('l', true),
    STRIKETHROUGH('m', true),
    UNDERLINE('n', true),
    ITALIC('o', true),
    RESET('r', -1, null);

    public static final char PREFIX_CODE = '\u00a7';
    // The roles the screens give the formats.
    public static final ChatColor gray = GRAY;
    public static final ChatColor itemColor = GREEN;
    public static final ChatColor separatorColor = GRAY;
    public static final ChatColor ERROR = RED;
    public static final ChatColor ENABLED = GREEN;
    public static final ChatColor DISABLED = RED;
    public static final ChatColor KEY_COLOR = YELLOW;
    public static final ChatColor TITLE_COLOR = GOLD;
    public static final ChatColor PREFIX = GRAY;
    public static final ChatColor STYLE = ITALIC;
    public static final ChatColor SEARCH_TAG_COLOR = DARK_PURPLE;
    public static final ChatColor ENCHANT_GROUP_COLOR = DARK_GRAY;
    public static final ChatColor EMPHASIS = BOLD;
    public static final ChatColor ACCENT = YELLOW;
    private static final Map<String, ChatColor> FORMATTING_BY_NAME = Arrays.stream(values()).collect(Collectors.toMap(f -> cleanName(f.name()), Function.identity()));
    private static final Pattern STRIP_FORMATTING_PATTERN = Pattern.compile("(?i)" + PREFIX_CODE + "[0-9A-FK-OR]");
    private final char code;
    private final boolean isFormat;
    private final String toString;
    private final int id;
    @Nullable
    private final Integer color;

    private static String cleanName(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
    }

    ChatColor(char code, int id, @Nullable Integer color) {
        this(code, false, id, color);
    }

    ChatColor(char code, boolean isFormat) {
        this(code, isFormat, -1, null);
    }

    ChatColor(char code, boolean isFormat, int id, @Nullable Integer color) {
        this.code = code;
        this.isFormat = isFormat;
        this.id = id;
        this.color = color;
        this.toString = "" + PREFIX_CODE + code;
    }

    /**
     * The color index 0-15; -1 for the styles and the reset.
     */
    public int getId() {
        return this.id;
    }

    public boolean isFormat() {
        return this.isFormat;
    }

    public boolean isColor() {
        return !this.isFormat && this != RESET;
    }

    @Nullable
    public Integer getColor() {
        return this.color;
    }

    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return this.toString;
    }

    @Nullable
    public static String stripFormatting(@Nullable String text) {
        return text == null ? null : STRIP_FORMATTING_PATTERN.matcher(text).replaceAll("");
    }

    /**
     * Finds a format by name; case, '_' and other non-letters do not count.
     */
    @Nullable
    public static ChatColor byName(@Nullable String name) {
        return name == null ? null : FORMATTING_BY_NAME.get(cleanName(name));
    }

    @Nullable
    public static ChatColor getByName(@Nullable String name) {
        return byName(name);
    }

    /**
     * The color with this index, RESET for a negative index, null past the colors.
     */
    @Nullable
    public static ChatColor getById(int id) {
        if (id < 0) {
            return RESET;
        }
        for (ChatColor format : values()) {
            if (format.getId() == id) {
                return format;
            }
        }
        return null;
    }

    @Nullable
    public static ChatColor fromCode(char code) {
        char c = Character.toString(code).toLowerCase(Locale.ROOT).charAt(0);
        for (ChatColor format : values()) {
            if (format.code == c) {
                return format;
            }
        }
        return null;
    }

    public static Collection<String> listColors(boolean colors, boolean formats) {
        List<String> list = Lists.newArrayList();
        for (ChatColor format : values()) {
            if ((!format.isColor() || colors) && (!format.isFormat() || formats)) {
                list.add(format.getName());
            }
        }
        return list;
    }
}

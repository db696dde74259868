package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads the one-line text form of tags that TagStringifier writes: {key:value,...} compounds,
 * [a,b] lists, [B;..], [I;..] and [L;..] arrays, quoted strings, and numbers typed by their
 * letter (b, s, L, f, d; a plain whole number is an int, one with a point a double). An unquoted
 * word that is no number is a string; true and false are bytes.
 */
public final class TagParser {
    private static final SimpleCommandExceptionType ERROR_TRAILING_DATA = new SimpleCommandExceptionType(() -> "Unexpected trailing data");
    private static final SimpleCommandExceptionType ERROR_EXPECTED_KEY = new SimpleCommandExceptionType(() -> "Expected key");
    private static final SimpleCommandExceptionType ERROR_EXPECTED_VALUE = new SimpleCommandExceptionType(() -> "Expected value");
    private static final DynamicCommandExceptionType ERROR_INVALID_ARRAY = new DynamicCommandExceptionType(type -> () -> "Invalid array type '" + type + "'");
    private static final DynamicCommandExceptionType ERROR_MIXED_LIST = new DynamicCommandExceptionType(type -> () -> "Can't insert " + type + " into a list of another type");
    private static final Pattern DOUBLE_NO_SUFFIX = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?d", Pattern.CASE_INSENSITIVE);
    private static final Pattern FLOAT = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?f", Pattern.CASE_INSENSITIVE);
    private static final Pattern BYTE = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)b", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)l", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)s", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    private final StringReader reader;

    public TagParser(StringReader reader) {
        this.reader = reader;
    }

    /**
     * The whole text must be one compound.
     */
    public static CompoundTag parseTag(String text) throws CommandSyntaxException {
        TagParser parser = new TagParser(new StringReader(text));
        CompoundTag tag = parser.parseCompound();
        parser.reader.skipWhitespace();
        if (parser.reader.canRead()) {
            throw ERROR_TRAILING_DATA.createWithContext(parser.reader);
        }
        return tag;
    }

    public CompoundTag parseCompound() throws CommandSyntaxException {
        this.expect('{');
        CompoundTag compound = new CompoundTag();
        this.reader.skipWhitespace();
        while (this.reader.canRead() && this.reader.peek() != '}') {
            int start = this.reader.getCursor();
            String key = this.readKey();
            if (key.isEmpty()) {
                this.reader.setCursor(start);
                throw ERROR_EXPECTED_KEY.createWithContext(this.reader);
            }
            this.expect(':');
            compound.put(key, this.readValue());
            if (!this.hasElementSeparator()) {
                break;
            }
        }
        this.expect('}');
        return compound;
    }

    public Tag readValue() throws CommandSyntaxException {
        this.reader.skipWhitespace();
        if (!this.reader.canRead()) {
            throw ERROR_EXPECTED_VALUE.createWithContext(this.reader);
        }
        char c = this.reader.peek();
        if (c == '{') {
            return this.parseCompound();
        }
        if (c == '[') {
            return this.readList();
        }
        return this.readTypedValue();
    }

    private String readKey() throws CommandSyntaxException {
        this.reader.skipWhitespace();
        return this.reader.readString();
    }

    private Tag readTypedValue() throws CommandSyntaxException {
        this.reader.skipWhitespace();
        int start = this.reader.getCursor();
        if (isQuote(this.reader.peek())) {
            return StringTag.of(this.reader.readString());
        }
        String text = this.reader.readUnquotedString();
        if (text.isEmpty()) {
            this.reader.setCursor(start);
            throw ERROR_EXPECTED_VALUE.createWithContext(this.reader);
        }
        return type(text);
    }

    private static Tag type(String text) {
        try {
            if (FLOAT.matcher(text).matches()) {
                return FloatTag.of(Float.parseFloat(text.substring(0, text.length() - 1)));
            }
            if (BYTE.matcher(text).matches()) {
                return ByteTag.valueOf(Byte.parseByte(text.substring(0, text.length() - 1)));
            }
            if (LONG.matcher(text).matches()) {
                return LongTag.valueOf(Long.parseLong(text.substring(0, text.length() - 1)));
            }
            if (SHORT.matcher(text).matches()) {
                return ShortValue.valueOf(Short.parseShort(text.substring(0, text.length() - 1)));
            }
            if (INT.matcher(text).matches()) {
                return IntTag.of(Integer.parseInt(text));
            }
            if (DOUBLE.matcher(text).matches()) {
                return DoubleTag.fromDouble(Double.parseDouble(text.substring(0, text.length() - 1)));
            }
            if (DOUBLE_NO_SUFFIX.matcher(text).matches()) {
                return DoubleTag.fromDouble(Double.parseDouble(text));
            }
            if ("true".equalsIgnoreCase(text)) {
                return ByteTag.TRUE;
            }
            if ("false".equalsIgnoreCase(text)) {
                return ByteTag.FALSE;
            }
        } catch (NumberFormatException e) {
            // Out of the type's range: kept as text.
        }
        return StringTag.of(text);
    }

    private Tag readList() throws CommandSyntaxException {
        if (this.reader.canRead(3) && !isQuote(this.reader.peek(1)) && this.reader.peek(2) == ';') {
            return this.readArray();
        }
        this.expect('[');
        ListTag list = new ListTag();
        this.reader.skipWhitespace();
        while (this.reader.canRead() && this.reader.peek() != ']') {
            int start = this.reader.getCursor();
            Tag tag = this.readValue();
            if (!list.addTagChecked(list.size(), tag)) {
                this.reader.setCursor(start);
                throw ERROR_MIXED_LIST.createWithContext(this.reader, tag.getType().getTypeName());
            }
            if (!this.hasElementSeparator()) {
                break;
            }
        }
        this.expect(']');
        return list;
    }

    private Tag readArray() throws CommandSyntaxException {
        this.expect('[');
        int start = this.reader.getCursor();
        char type = this.reader.read();
        this.reader.read();
        this.reader.skipWhitespace();
        if (type != 'B' && type != 'I' && type != 'L') {
            this.reader.setCursor(start);
            throw ERROR_INVALID_ARRAY.createWithContext(this.reader, String.valueOf(type));
        }
        List<Number> values = Lists.newArrayList();
        while (this.reader.canRead() && this.reader.peek() != ']') {
            int valueStart = this.reader.getCursor();
            Tag tag = this.readValue();
            boolean fits = type == 'B' ? tag instanceof ByteTag : type == 'I' ? tag instanceof IntTag : tag instanceof LongTag || tag instanceof IntTag;
            if (!fits) {
                this.reader.setCursor(valueStart);
                throw ERROR_MIXED_LIST.createWithContext(this.reader, tag.getType().getTypeName());
            }
            values.add(((NumericValue) tag).getNumberValue());
            if (!this.hasElementSeparator()) {
                break;
            }
        }
        this.expect(']');
        if (type == 'B') {
            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i).byteValue();
            }
            return new ByteListTag(bytes);
        }
        if (type == 'I') {
            int[] ints = new int[values.size()];
            for (int i = 0; i < ints.length; i++) {
                ints[i] = values.get(i).intValue();
            }
            return new IntArrayTag(ints);
        }
        long[] longs = new long[values.size()];
        for (int i = 0; i < longs.length; i++) {
            longs[i] = values.get(i).longValue();
        }
        return new LongArrayTag(longs);
    }

    private boolean hasElementSeparator() {
        this.reader.skipWhitespace();
        if (this.reader.canRead() && this.reader.peek() == ',') {
            this.reader.skip();
            this.reader.skipWhitespace();
            return true;
        }
        return false;
    }

    private static boolean isQuote(char c) {
        return c == '"' || c == '\'';
    }

    private void expect(char c) throws CommandSyntaxException {
        this.reader.skipWhitespace();
        this.reader.expect(c);
    }
}

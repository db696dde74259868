package com.prisavo.client;

import java.util.regex.Pattern;

/**
 * Writes a tag in the one-line text form: numbers with their type letter (b, s, L, f, d; none for
 * int), quoted strings, [a,b] lists, [B;..], [I;..] and [L;..] arrays, and {key:value} compounds
 * whose keys are quoted where they hold other than [A-Za-z0-9._+-].
 */
public final class TagStringifier implements TagVisitor {
    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private final StringBuilder builder = new StringBuilder();

    public String print(Tag tag) {
        tag.accept(this);
        return this.builder.toString();
    }

    private static String formatKey(String key) {
        return SIMPLE_KEY.matcher(key).matches() ? key : StringTag.quoteAndEscape(key);
    }

    @Override
    public void visit(StringTag tag) {
        this.builder.append(StringTag.quoteAndEscape(tag.asString()));
    }

    @Override
    public void visit(ByteTag tag) {
        this.builder.append(tag.getNumberValue()).append('b');
    }

    @Override
    public void visit(ShortValue tag) {
        this.builder.append(tag.getNumberValue()).append('s');
    }

    @Override
    public void visit(IntTag tag) {
        this.builder.append(tag.getNumberValue());
    }

    @Override
    public void visit(LongTag tag) {
        this.builder.append(tag.getNumberValue()).append('L');
    }

    @Override
    public void visit(FloatTag tag) {
        this.builder.append(tag.getFloatValue()).append('f');
    }

    @Override
    public void visit(DoubleTag tag) {
        this.builder.append(tag.getDoubleValue()).append('d');
    }

    @Override
    public void visit(ByteListTag tag) {
        this.builder.append("[B;");
        byte[] values = tag.getBytes();
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                this.builder.append(',');
            }
            this.builder.append(values[i]).append('B');
        }
        this.builder.append(']');
    }

    @Override
    public void visit(IntArrayTag tag) {
        this.builder.append("[I;");
        int[] values = tag.getData();
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                this.builder.append(',');
            }
            this.builder.append(values[i]);
        }
        this.builder.append(']');
    }

    @Override
    public void visit(LongArrayTag tag) {
        this.builder.append("[L;");
        long[] values = tag.getRaw();
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                this.builder.append(',');
            }
            this.builder.append(values[i]).append('L');
        }
        this.builder.append(']');
    }

    @Override
    public void visit(ListTag tag) {
        this.builder.append('[');
        for (int i = 0; i < tag.size(); i++) {
            if (i != 0) {
                this.builder.append(',');
            }
            this.builder.append(new TagStringifier().print(tag.get(i)));
        }
        this.builder.append(']');
    }

    @Override
    public void visit(CompoundTag tag) {
        this.builder.append('{');
        boolean first = true;
        for (Object key : tag.getAllKeys()) {
            if (!first) {
                this.builder.append(',');
            }
            first = false;
            this.builder.append(formatKey((String) key)).append(':').append(new TagStringifier().print(tag.getTag((String) key)));
        }
        this.builder.append('}');
    }

    @Override
    public void visit(EndTag tag) {
        this.builder.append("END");
    }
}

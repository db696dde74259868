package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.annotation.Nullable;

/**
 * One titled section of a crash report: named details, each a value or the text of a failure to
 * get it.
 */
public final class CrashCategory {
    private final String title;
    private final List<String[]> details = Lists.newArrayList();

    public CrashCategory(String title) {
        this.title = title;
    }

    public CrashCategory setDetail(String name, Object value) {
        this.details.add(new String[]{name, String.valueOf(value)});
        return this;
    }

    /**
     * The value is asked for now; an exception is kept as the detail's text.
     */
    public CrashCategory setDetail(String name, Callable<?> supplier) {
        try {
            this.setDetail(name, supplier.call());
        } catch (Throwable t) {
            this.setDetailError(name, t);
        }
        return this;
    }

    public CrashCategory addDetail(String name, Object value) {
        return this.setDetail(name, value);
    }

    public CrashCategory addDetail(String name, Callable<?> supplier) {
        return this.setDetail(name, supplier);
    }

    public CrashCategory setLazyDetail(String name, Callable<?> supplier) {
        return this.setDetail(name, supplier);
    }

    public CrashCategory setDetailSupplier(String name, Callable<?> supplier) {
        return this.setDetail(name, supplier);
    }

    public CrashCategory setDetailError(String name, Throwable error) {
        this.details.add(new String[]{name, "~~ERROR~~ " + error.getClass().getSimpleName() + ": " + error.getMessage()});
        return this;
    }

    public void appendTo(StringBuilder builder) {
        builder.append("-- ").append(this.title).append(" --\nDetails:");
        for (String[] detail : this.details) {
            builder.append("\n\t").append(detail[0]).append(": ").append(detail[1]);
        }
        builder.append('\n');
    }

    /**
     * A block position with the section, chunk and region it lies in. The level is not read:
     * these crash details stay free of the level classes.
     */
    public static String formatLocation(Object level, int x, int y, int z) {
        return String.format(Locale.ROOT, "World: (%d,%d,%d), Section: (%d,%d,%d), Chunk: (%d,%d), Region: (%d,%d)", x, y, z, x >> 4, y >> 4, z >> 4, x >> 4, z >> 4, x >> 9, z >> 9);
    }

    public static String formatLocation(Object level, double x, double y, double z) {
        return String.format(Locale.ROOT, "%.2f,%.2f,%.2f - %s", x, y, z, formatLocation(level, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)));
    }

    public static String getLocationInfo(Object level, Object pos) {
        return "World: " + pos;
    }

    /**
     * The block state, when known, and where it is.
     */
    public static void populateBlockDetails(CrashCategory category, Object level, Object pos, @Nullable Object state) {
        if (state != null) {
            category.setDetail("Block", state);
        }
        category.setDetail("Block location", getLocationInfo(level, pos));
    }
}

package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Callable;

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
}

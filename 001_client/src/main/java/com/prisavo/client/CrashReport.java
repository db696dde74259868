package com.prisavo.client;

import com.google.common.collect.Lists;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * What went wrong: a title, the exception and the sections that describe the state at the time.
 */
public final class CrashReport {
    private final String title;
    private final Throwable exception;
    private final List<CrashCategory> categories = Lists.newArrayList();

    public CrashReport(String title, Throwable exception) {
        this.title = title;
        this.exception = exception;
    }

    /**
     * The report an exception already carries, or a new one for it.
     */
    public static CrashReport forThrowable(Throwable throwable, String title) {
        while (throwable instanceof java.util.concurrent.CompletionException && throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        if (throwable instanceof ReportedException) {
            return ((ReportedException) throwable).payload;
        }
        return new CrashReport(title, throwable);
    }

    public static CrashReport makeCrashReport(Throwable throwable, String title) {
        return forThrowable(throwable, title);
    }

    public String getDescription() {
        return this.title;
    }

    public Throwable getException() {
        return this.exception;
    }

    public CrashCategory addCategory(String name) {
        return this.addCategory(name, 1);
    }

    /**
     * The stack depth only places the section's origin; every section is kept.
     */
    public CrashCategory addCategory(String name, int stackDepth) {
        CrashCategory category = new CrashCategory(name);
        this.categories.add(category);
        return category;
    }

    public String getFriendlyReport() {
        StringBuilder builder = new StringBuilder();
        builder.append("---- Crash Report ----\n\nDescription: ").append(this.title).append("\n\n");
        StringWriter trace = new StringWriter();
        this.exception.printStackTrace(new PrintWriter(trace));
        builder.append(trace).append("\n\nA detailed walkthrough of the error, its code path and all known details is as follows:\n");
        for (CrashCategory category : this.categories) {
            builder.append('\n');
            category.appendTo(builder);
        }
        return builder.toString();
    }
}

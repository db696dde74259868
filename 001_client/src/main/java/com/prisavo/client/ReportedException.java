package com.prisavo.client;

/**
 * Carries a crash report up to where it is shown.
 */
public final class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        super(report.getTitle(), report.getException());
        this.report = report;
    }

    public CrashReport getReport() {
        return this.report;
    }
}

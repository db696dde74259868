package com.prisavo.client;

/**
 * Carries a CrashReport to whoever catches it. No message or cause is set.
 */
public final class ReportedException extends RuntimeException {
    public final CrashReport payload;

    public ReportedException(CrashReport a) {
        super();
        payload = a;
    }
}

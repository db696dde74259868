package com.prisavo.client;

/**
 * Carries a BlockStateFile to whoever catches it. No message or cause is set.
 */
public final class ReportedException extends RuntimeException {
    public final BlockStateFile payload;

    public ReportedException(BlockStateFile a) {
        super();
        payload = a;
    }
}

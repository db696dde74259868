package com.prisavo.client;

import javax.annotation.Nullable;

public final class ThrowableCollector {

    @Nullable
    private Throwable firstError;

    public void rethrow() throws Throwable {
        if (this.firstError != null) {
            throw this.firstError;
        }
    }

    public void collect(Throwable throwable) {
        if (this.firstError == null) {
            this.firstError = throwable;
        } else {
            this.firstError.addSuppressed(throwable);
        }
    }
}

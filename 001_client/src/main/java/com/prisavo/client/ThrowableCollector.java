/*
 * Gathers throwables, keeping the first one and attaching each later one to it as suppressed.
 * rethrow does nothing if none was collected. For example, collect(a) then collect(b) makes
 * rethrow throw a with b suppressed.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class ThrowableCollector<T extends Throwable> {

    @Nullable
    private T firstError;

    public void rethrow() throws T {
        if (this.firstError != null) {
            throw this.firstError;
        }
    }

    public void collect(T throwable) {
        if (this.firstError == null) {
            this.firstError = throwable;
        } else {
            this.firstError.addSuppressed(throwable);
        }
    }
}

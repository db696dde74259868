/*
 * Adapts a reflected no-argument method on a target object to LongSupplier and unboxes its result.
 * After the first exception it logs once, latches failed, and returns -1 on every later call
 * without invoking again.
 */
package com.prisavo.client;

import java.lang.reflect.Method;
import java.util.function.LongSupplier;

public final class ReflectiveLongSupplier implements LongSupplier {
    public final Object target;
    private boolean failed;
    public final Method method;
    
    @Override
    public long getAsLong() {
        if (failed) {
            return -1L;
        } else {
            try {
                return (long) this.method.invoke(this.target);
            } catch (Throwable throwable) {
                ClientState.logWarnMessage(throwable.getClass().getName() + ": " + throwable.getMessage());
                this.failed = true;
                return -1L;
            }
        }
    }
    
    public ReflectiveLongSupplier(Method getTime, Object timer) {
        this.method = getTime;
        this.target = timer;
        this.failed = false;
    }
}

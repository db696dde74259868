/*
 * Reports the JVM's maximum heap size in bytes, as Runtime.maxMemory gives it on each call.
 */
package com.prisavo.client;

import java.util.function.LongSupplier;

public final class MaxMemorySupplier implements LongSupplier
{
    @Override
    public long getAsLong()
    {
        return Runtime.getRuntime().maxMemory();
    }
}

/*
 * Checked exception that only wraps another throwable as its cause.
 */
package com.prisavo.client;

public final class WrappedException extends Exception
{
    public WrappedException(Throwable cause)
    {
        super(cause);
    }
}

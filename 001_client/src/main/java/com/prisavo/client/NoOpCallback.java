/*
 * Error logger that ignores every reported failure, its image data and exception.
 */
package com.prisavo.client;

public final class NoOpCallback implements ErrorLogger
{
    @Override
    public void logFailure(String location, byte[] imageData, Throwable throwable)
    {
    }
}

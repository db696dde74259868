package com.prisavo.client;

import java.io.OutputStream;

public final class LoggingPrintStream2 extends LoggingPrintStream{
    public LoggingPrintStream2(String name, OutputStream output) {
        super(name, output);
    }

    @Override
    public void logLine(String message) {
        StackTraceElement[] stacktraceelement = Thread.currentThread().getStackTrace();
        StackTraceElement stacktraceelement1 = stacktraceelement[Math.min(3, stacktraceelement.length)];
        LOGGER.info("", this.prefix, stacktraceelement1.getFileName(), stacktraceelement1.getLineNumber(), message);
    }
}

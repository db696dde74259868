package com.prisavo.client;

public final class LoadException2 extends Exception {
    public LoadException2(String message, Throwable cause) {
        super(message, cause);
    }

    public LoadException2(String message)
    {
        super(message);
    }
}

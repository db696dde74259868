package com.prisavo.client;

public final class ExpressionParseException extends Exception {
    public ExpressionParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public ExpressionParseException(String message)
    {
        super(message);
    }
}

/*
 * Wraps a failure raised while encoding in Netty's EncoderException and keeps the original cause.
 */
package com.prisavo.client;

import io.netty.handler.codec.EncoderException;

public final class EncodingFailure extends EncoderException {
    public EncodingFailure(Throwable cause) {
        super(cause);
    }
}

package com.prisavo.client;

import io.netty.channel.ChannelHandlerContext;

/**
 * A read held back by DelayedReadHandler, with the context it is to be passed on through.
 */
public final class PendingMessage {
    public final ChannelHandlerContext context;
    public final Object message;

    public PendingMessage(ChannelHandlerContext context, Object message) {
        this.context = context;
        this.message = message;
    }
}

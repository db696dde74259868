package com.prisavo.client;

import io.netty.buffer.ByteBuf;

/**
 * A packet of the client's own link: a one-byte id that tells the kinds apart, and a body that
 * each kind writes itself.
 */
public abstract class CustomPacket {
    public abstract byte getPacketId();

    public abstract void write(ByteBuf buf);
}

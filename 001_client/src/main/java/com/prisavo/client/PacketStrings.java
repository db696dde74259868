package com.prisavo.client;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Strings in the voice server's packets (PacketHeader). The code gives no string format; this
 * client's own is an unsigned 16-bit byte length followed by that many UTF-8 bytes.
 */
public final class PacketStrings {
    private PacketStrings() {
    }

    public static String readString(ByteBuf buffer) {
        int length = buffer.readUnsignedShort();
        return buffer.readCharSequence(length, StandardCharsets.UTF_8).toString();
    }
}

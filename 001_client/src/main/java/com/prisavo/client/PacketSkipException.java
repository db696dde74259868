package com.prisavo.client;

/**
 * Thrown to stop handling a packet on the current thread; ClientConnection drops it silently.
 */
public final class PacketSkipException extends RuntimeException {
    public static final PacketSkipException INSTANCE = new PacketSkipException();
}

package com.prisavo.client;

/**
 * Another name the bee uses for its debug hook in DebugPacketWriter.
 */
public final class DebugSender {
    private DebugSender() {
    }

    public static void sendBeeInfo(PollinatingBee bee) {
        DebugPacketWriter.ignoreEvent(bee);
    }
}

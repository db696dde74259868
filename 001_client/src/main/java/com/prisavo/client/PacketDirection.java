package com.prisavo.client;

public enum PacketDirection {

    /**
     * For packets coming from the client and sent to the server.
     */
    SERVERBOUND,
    /**
     * For packets coming from the server and sent to the client.
     */
    CLIENTBOUND;

    /**
     * Gets the direction opposite to this one.
     */
    public PacketDirection getOpposite() {
        // Only two constants exist, so anything other than CLIENTBOUND maps to CLIENTBOUND.
        return this == CLIENTBOUND ? SERVERBOUND : CLIENTBOUND;
    }
}

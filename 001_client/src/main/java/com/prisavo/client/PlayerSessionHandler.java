/*
 * Receives packet buffers, exposes a SerializerFactory connection and registers players by UUID
 * with a listener.
 */
package com.prisavo.client;

import java.util.UUID;

public interface PlayerSessionHandler {
    void handlePacket(ExtendedByteBuf p0);

    SerializerFactory getConnection();

    void addPlayer(UUID p0, BossBarListener p1);
}

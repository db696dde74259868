/*
 * Player-list action with no payload: reading consumes no bytes, and addPlayer tells the listener
 * that the given player was removed.
 */
package com.prisavo.client;

import java.util.UUID;

public final class RemoveEntryAction implements PlayerSessionHandler {
    @Override
    public SerializerFactory getConnection() {
        return SerializerFactory.REMOVE;
    }

    @Override
    public void handlePacket(ExtendedByteBuf buffer) {
    }

    @Override
    public void addPlayer(UUID playerId, BossBarListener listener) {
        listener.onPlayerRemoved(playerId);
    }
}

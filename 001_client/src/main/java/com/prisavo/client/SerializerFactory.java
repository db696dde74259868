package com.prisavo.client;

import java.util.function.Function;

/**
 * The kinds of boss-bar operation. Each holds the reader for the operation's data, which follows
 * the kind in a UnitSpawnData packet.
 */
public enum SerializerFactory {
    ADD(FlaggedDataPacket::new),
    REMOVE(buf -> UnitSpawnData.REMOVE_ENTRY),
    UPDATE_NAME(UpdateNamePacket::new),
    UPDATE_PROGRESS(DataUpdatePacket::new),
    UPDATE_STYLE(ResourceKeyHolder::new),
    UPDATE_PROPERTIES(PlayerAbilitiesMessage::new);

    public final Function<ExtendedByteBuf, PlayerSessionHandler> factory;

    SerializerFactory(Function<ExtendedByteBuf, PlayerSessionHandler> factory) {
        this.factory = factory;
    }
}

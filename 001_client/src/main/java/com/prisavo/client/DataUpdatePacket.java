package com.prisavo.client;

import java.util.UUID;

/**
 * Boss-bar operation that sets the bar's progress.
 */
public final class DataUpdatePacket implements PlayerSessionHandler {
    private final float progress;

    public DataUpdatePacket(float progress) {
        this.progress = progress;
    }

    DataUpdatePacket(ExtendedByteBuf buf) {
        this(buf.readFloat());
    }

    @Override
    public void handlePacket(ExtendedByteBuf buf) {
        buf.writeFloat(this.progress);
    }

    @Override
    public SerializerFactory getConnection() {
        return SerializerFactory.UPDATE_PROGRESS;
    }

    @Override
    public void addPlayer(UUID id, BossBarListener listener) {
        listener.onProgressUpdate(id, this.progress);
    }
}

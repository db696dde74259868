package com.prisavo.client;

import java.util.UUID;

/**
 * Boss-bar operation that sets the bar's colour and overlay style.
 */
public final class ResourceKeyHolder implements PlayerSessionHandler {
    private final BossBarColor color;
    private final BossBarOverlay overlay;

    public ResourceKeyHolder(BossBarColor color, BossBarOverlay overlay) {
        this.color = color;
        this.overlay = overlay;
    }

    ResourceKeyHolder(ExtendedByteBuf buf) {
        this.color = buf.readEnum(BossBarColor.class);
        this.overlay = buf.readEnum(BossBarOverlay.class);
    }

    @Override
    public void handlePacket(ExtendedByteBuf buf) {
        buf.writeEnum(this.color);
        buf.writeEnum(this.overlay);
    }

    @Override
    public SerializerFactory getConnection() {
        return SerializerFactory.UPDATE_STYLE;
    }

    @Override
    public void addPlayer(UUID id, BossBarListener listener) {
        listener.onStyleUpdate(id, this.color, this.overlay);
    }
}

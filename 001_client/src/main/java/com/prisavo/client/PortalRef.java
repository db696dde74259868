package com.prisavo.client;

/**
 * An action of the player's own entity, such as sneaking or sprinting, with an optional amount
 * (the strength of a riding jump, 0 otherwise).
 */
public final class PortalRef implements Listenable {
    private final int entityId;
    private final PlayerInputAction action;
    private final int data;

    public PortalRef(Entity entity, PlayerInputAction action) {
        this(entity, action, 0);
    }

    public PortalRef(Entity entity, PlayerInputAction action, int data) {
        this.entityId = entity.getId();
        this.action = action;
        this.data = data;
    }

    public PortalRef(ExtendedByteBuf buf) {
        this.entityId = buf.readVarInt();
        this.action = buf.readEnum(PlayerInputAction.class);
        this.data = buf.readVarInt();
    }

    public PlayerInputAction getAction() {
        return this.action;
    }

    public int getData() {
        return this.data;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.entityId);
        buf.writeEnum(this.action);
        buf.writeVarInt(this.data);
    }

    @Override
    public void removeListener(ScreenHost listener) {
        ((MessageVisitor) listener).visitPortalRef(this);
    }
}

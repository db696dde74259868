/*
 * A custom packet with id 2 whose body is only the entity id, written as a four-byte int.
 */
package com.prisavo.client;

import io.netty.buffer.ByteBuf;

public final class EntityIdPacket2 extends CustomPacket {
    private final int entityId;

    public EntityIdPacket2(int entityId) {
        this.entityId = entityId;
    }

    @Override
    public byte getPacketId() {
        return 2;
    }

    @Override
    public void write(ByteBuf buf) {
        buf.writeInt(this.entityId);
    }
}

/*
 * Holds the fields of one outgoing packet whose id is 1 and writes them to a Netty buffer: the int
 * entity id, then the type, mode and level bytes, then the byte array through BufferUtil.
 */
package com.prisavo.client;

import io.netty.buffer.ByteBuf;

public final class DataPacket extends CustomPacket {
    private byte mode;

    private byte level;

    private int entityId;

    private byte type;

    private byte[] data;

    @Override
    public byte getPacketId() {
        return 1;
    }

    @Override
    public void write(ByteBuf out) {
        // The write order matches the constructor's argument order, not the order the fields are
        // declared in.
        out.writeInt(entityId);
        out.writeByte(type);
        out.writeByte(mode);
        out.writeByte(level);
        BufferUtil.writeByteArray(data, out);
    }

    public DataPacket(int entityId, byte type, byte mode, byte level, byte[] data) {
        this.entityId = entityId;
        this.type = type;
        this.mode = mode;
        this.level = level;
        this.data = data;
    }
}

package com.prisavo.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Writes each outgoing packet as its id in the connection's current state (ProtocolState) followed
 * by the packet's own fields. A packet the state does not list is logged and not written.
 */
public final class PacketEncoder extends MessageToByteEncoder<Listenable> {
    private static final Logger LOGGER = LogManager.getLogger();
    private final PacketDirection direction;

    public PacketEncoder(PacketDirection direction) {
        this.direction = direction;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Listenable packet, ByteBuf out) {
        ProtocolState state = (ProtocolState) ctx.channel().attr(ClientConnection.PROTOCOL_KEY).get();
        int id = state == null ? -1 : state.getPacketId(packet.getClass());
        if (id < 0) {
            LOGGER.error("Can't send {} packet {}: not in state {}", this.direction, packet.getClass().getSimpleName(), state);
            return;
        }
        ExtendedByteBuf buf = new ExtendedByteBuf(out);
        buf.writeVarInt(id);
        packet.addListener(buf);
    }
}

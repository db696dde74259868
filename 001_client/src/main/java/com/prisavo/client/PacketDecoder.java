package com.prisavo.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads each incoming frame as a packet id in the connection's current state (ProtocolState) and
 * builds that packet through its static reader (a static method that takes the buffer and returns
 * the packet), else through its buffer constructor: the reading side of PacketEncoder. A frame of
 * an unknown id, or one the packet cannot read, is logged and dropped.
 */
public final class PacketDecoder extends ByteToMessageDecoder {
    private static final Logger LOGGER = LogManager.getLogger();
    private final PacketDirection direction;

    public PacketDecoder(PacketDirection direction) {
        this.direction = direction;
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        if (in.readableBytes() == 0) {
            return;
        }
        ExtendedByteBuf buf = new ExtendedByteBuf(in);
        int id = buf.readVarInt();
        ProtocolState state = (ProtocolState) ctx.channel().attr(ClientConnection.PROTOCOL_KEY).get();
        Class packetClass = state == null ? null : state.getPacketClass(id);
        if (packetClass == null) {
            LOGGER.error("Dropped {} packet of unknown id {} in state {}", this.direction, id, state);
            in.skipBytes(in.readableBytes());
            return;
        }
        try {
            // A read error inside the reader arrives wrapped as InvocationTargetException.
            out.add(read(packetClass, buf));
        } catch (ReflectiveOperationException e) {
            LOGGER.error("Dropped {} packet {}: it could not be read", this.direction, packetClass.getSimpleName(), e);
        }
        // Whatever the packet left unread belongs to no other packet.
        in.skipBytes(in.readableBytes());
    }

    private static Object read(Class packetClass, ExtendedByteBuf buf) throws ReflectiveOperationException {
        for (Method method : packetClass.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getReturnType() == packetClass && method.getParameterCount() == 1 && method.getParameterTypes()[0] == ExtendedByteBuf.class) {
                return method.invoke(null, buf);
            }
        }
        return packetClass.getConstructor(ExtendedByteBuf.class).newInstance(buf);
    }
}

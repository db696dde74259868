package com.prisavo.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.EncoderException;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Writes each outgoing frame after its length as a VarInt of at most 3 bytes, the widest that
 * VarIntFrameDecoder reads.
 */
public final class VarIntFramePrepender extends MessageToByteEncoder<ByteBuf> {
    @Override
    protected void encode(ChannelHandlerContext context, ByteBuf in, ByteBuf out) {
        int length = in.readableBytes();
        int lengthSize = ExtendedByteBuf.varIntSize(length);
        if (lengthSize > 3) {
            throw new EncoderException("unable to fit " + length + " into 3");
        }
        out.ensureWritable(lengthSize + length);
        new ExtendedByteBuf(out).writeVarInt(length);
        out.writeBytes(in);
    }
}

/*
 * Splits an incoming byte stream into frames, each prefixed by a VarInt length of at most three
 * bytes. A frame is passed on only when its whole body is buffered; otherwise the reader index is
 * rewound to the mark so the next call starts again at the prefix.
 */
package com.prisavo.client;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public final class VarIntFrameDecoder extends ByteToMessageDecoder {
    public void decode(ChannelHandlerContext ctx, ByteBuf in, List out) {
        in.markReaderIndex();
        byte[] bytes = new byte[3];
        int n = 0;
        while (n < bytes.length) {
            int n2;
            if (!in.isReadable()) {
                in.resetReaderIndex();
                return;
            }
            bytes[n] = in.readByte();
            // A non-negative byte has its high bit clear and ends the VarInt; for example, 0xAC
            // 0x02 gives 44 + 2·128 = 300. Three bytes with the high bit set throw below.
            if (bytes[n] >= 0) {
                ExtendedByteBuf buf = new ExtendedByteBuf(Unpooled.wrappedBuffer(bytes));
                try {
                    n2 = buf.readVarInt();
                    if (in.readableBytes() >= n2) {
                        out.add(in.readBytes(n2));
                    } else {
                        // If the body is incomplete, the prefix bytes are unread too, so the whole
                        // frame is retried once more data arrives.
                        in.resetReaderIndex();
                    }
                } finally {
                    buf.release();
                }
                return;
            }
            ++n;
        }
        throw new CorruptedFrameException("length wider than 21-bit");
    }
}

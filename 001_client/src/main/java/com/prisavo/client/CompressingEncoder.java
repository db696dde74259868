package com.prisavo.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.zip.Deflater;

/**
 * Deflates outgoing packets of at least the threshold's size, each after its length as a var int.
 * A smaller packet goes out as it is, after a 0.
 */
public final class CompressingEncoder extends MessageToByteEncoder<ByteBuf> {
    private final byte[] encodeBuffer = new byte[8192];
    private final Deflater deflater = new Deflater();
    private int threshold;

    public CompressingEncoder(int threshold) {
        this.threshold = threshold;
    }

    @Override
    protected void encode(ChannelHandlerContext context, ByteBuf in, ByteBuf out) {
        int length = in.readableBytes();
        ExtendedByteBuf buf = new ExtendedByteBuf(out);
        if (length < this.threshold) {
            buf.writeVarInt(0);
            out.writeBytes(in);
            return;
        }
        byte[] data = new byte[length];
        in.readBytes(data);
        buf.writeVarInt(length);
        this.deflater.setInput(data, 0, length);
        this.deflater.finish();
        while (!this.deflater.finished()) {
            int written = this.deflater.deflate(this.encodeBuffer);
            out.writeBytes(this.encodeBuffer, 0, written);
        }
        this.deflater.reset();
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}

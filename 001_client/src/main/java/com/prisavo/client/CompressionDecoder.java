package com.prisavo.client;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.DecoderException;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.Inflater;

/**
 * Inflates incoming packets. Each starts with its inflated length as a var int; 0 means it was
 * sent as it is, being smaller than the threshold.
 */
public final class CompressionDecoder extends ByteToMessageDecoder {
    private final Inflater inflater = new Inflater();
    private int threshold;
    private boolean validateDecompressed;

    public CompressionDecoder(int threshold, boolean validateDecompressed) {
        this.threshold = threshold;
        this.validateDecompressed = validateDecompressed;
    }

    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws Exception {
        if (in.readableBytes() == 0) {
            return;
        }
        ExtendedByteBuf buf = new ExtendedByteBuf(in);
        int length = buf.readVarInt();
        if (length == 0) {
            out.add(in.readBytes(in.readableBytes()));
            return;
        }
        // Only a packet at or above the threshold may have been compressed.
        if (this.validateDecompressed && length < this.threshold) {
            throw new DecoderException("Badly compressed packet - size of " + length + " is below the threshold of " + this.threshold);
        }
        byte[] compressed = new byte[in.readableBytes()];
        in.readBytes(compressed);
        this.inflater.setInput(compressed);
        ByteArrayOutputStream inflated = new ByteArrayOutputStream(Math.min(length, compressed.length));
        byte[] chunk = new byte[Math.max(1, compressed.length)];
        while (inflated.size() < length && !this.inflater.finished()) {
            int count = this.inflater.inflate(chunk, 0, Math.min(chunk.length, length - inflated.size()));
            if (count == 0 && (this.inflater.needsInput() || this.inflater.needsDictionary())) {
                break;
            }
            inflated.write(chunk, 0, count);
        }
        this.inflater.reset();
        out.add(Unpooled.wrappedBuffer(inflated.toByteArray()));
    }

    public void setThreshold(int threshold, boolean validateDecompressed) {
        this.threshold = threshold;
        this.validateDecompressed = validateDecompressed;
    }
}

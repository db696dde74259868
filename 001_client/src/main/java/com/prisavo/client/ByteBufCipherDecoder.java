package com.prisavo.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import javax.crypto.Cipher;

/**
 * Netty decoder that runs every incoming buffer through the cipher.
 */
public final class ByteBufCipherDecoder extends MessageToMessageDecoder<ByteBuf> {
    private final CipherHandler decryptor;

    public ByteBufCipherDecoder(Cipher cipher) {
        this.decryptor = new CipherHandler(cipher);
    }

    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws Exception {
        out.add(this.decryptor.process(context, in));
    }
}

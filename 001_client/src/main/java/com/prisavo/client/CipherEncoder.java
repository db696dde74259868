/*
 * Netty outbound stage that encrypts each outgoing buffer: the CipherHandler reads the message
 * bytes and writes the encrypted result to the output buffer.
 */
package com.prisavo.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;

public final class CipherEncoder extends MessageToByteEncoder {
   private final CipherHandler encryptor;

   public CipherEncoder(Cipher cipher) {
      this.encryptor = new CipherHandler(cipher);
   }

   public void encode(ChannelHandlerContext context, ByteBuf buf, ByteBuf buf2) throws Exception {
      this.encryptor.update(buf, buf2);
   }

   /**
    * Netty calls this raw-typed overload, and the cast needs every message reaching this encoder
    * to be a ByteBuf, or it throws ClassCastException.
    */
   public void encode(ChannelHandlerContext channelHandlerContext, Object object, ByteBuf byteBuf) throws Exception {
      this.encode(channelHandlerContext, (ByteBuf)object, byteBuf);
   }
}

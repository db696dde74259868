/*
 * Netty initializer that appends the one ClientConnection it was given to each new channel's
 * pipeline under the name packet_handler.
 */
package com.prisavo.client;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

public final class PacketChannelInitializer extends ChannelInitializer {
   public final ClientConnection packetHandler;

   public PacketChannelInitializer(ClientConnection handler) {
      this.packetHandler = handler;
   }

   public void initChannel(Channel channel) {
      channel.pipeline().addLast("packet_handler", this.packetHandler);
   }
}

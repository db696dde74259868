package com.prisavo.client;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

public final class ServerChannelInitializer extends ChannelInitializer<Channel> {
   public final ServerNetwork network;

   public ServerChannelInitializer(ServerNetwork pNetwork) {
      this.network = pNetwork;
   }

   /**
    * Each channel gets its own serverbound connection. Its listener is set before it joins the
    * network list and, last, the pipeline as "packet_handler".
    */
   public void initChannel(Channel channel) {
      ClientConnection connection = new ClientConnection(PacketDirection.SERVERBOUND);
      connection.setPacketListener(new NetworkHandler2(this.network.server, connection));
      this.network.connections.add(connection);
      channel.pipeline().addLast("packet_handler", connection);
   }
}

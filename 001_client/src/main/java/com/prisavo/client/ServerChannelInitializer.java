package com.prisavo.client;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.local.LocalChannel;
import io.netty.handler.timeout.ReadTimeoutHandler;

public final class ServerChannelInitializer extends ChannelInitializer<Channel> {
   public final ServerNetwork network;

   public ServerChannelInitializer(ServerNetwork pNetwork) {
      this.network = pNetwork;
   }

   /**
    * Each channel gets its own serverbound connection. Its listener is set before it joins the
    * network list and, last, the pipeline as "packet_handler". A TCP channel first gets the codec
    * the client's own side has (NetworkChannelInitializer), in the other direction; an in-process
    * one passes the packets as they are.
    */
   public void initChannel(Channel channel) {
      if (!(channel instanceof LocalChannel)) {
         channel.pipeline().addLast("timeout", new ReadTimeoutHandler(30)).addLast("splitter", new VarIntFrameDecoder()).addLast("decoder", new PacketDecoder(PacketDirection.SERVERBOUND)).addLast("prepender", new VarIntFramePrepender()).addLast("encoder", new PacketEncoder(PacketDirection.CLIENTBOUND));
      }
      ClientConnection connection = new ClientConnection(PacketDirection.SERVERBOUND);
      connection.setPacketListener(new ServerHandshakeHandler(this.network.server, connection));
      this.network.connections.add(connection);
      channel.pipeline().addLast("packet_handler", connection);
   }
}

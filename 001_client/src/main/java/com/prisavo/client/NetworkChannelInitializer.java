/*
 * Sets up each new Netty channel for the client by trying to turn on TCP_NODELAY and then building
 * a handler pipeline that ends in the one connection handler passed to the constructor.
 */
package com.prisavo.client;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

public final class NetworkChannelInitializer extends ChannelInitializer<Channel>
{
    public final ClientConnection packetHandler;

    public NetworkChannelInitializer(ClientConnection connection)
    {
        this.packetHandler = connection;
    }

    @Override
    public void initChannel(Channel channel) 
    {
        try 
        {
            channel.config().setOption(ChannelOption.TCP_NODELAY, true);
        } 
        catch (ChannelException channelexception) 
        {
            // A channel that rejects the option is still set up, just without it.
            ;
        }

        // Netty runs inbound handlers in the order they were added and outbound ones in reverse,
        // so reads go through the splitter and then the decoder, and writes go through the encoder
        // and then the prepender; ReadTimeoutHandler(30) fires after 30 seconds with no reads.
        channel.pipeline().addLast("timeout", new ReadTimeoutHandler(30)).addLast("splitter", new VarIntFrameDecoder()).addLast("decoder", new PacketDecoder(PacketDirection.CLIENTBOUND)).addLast("prepender", new VarIntFramePrepender()).addLast("encoder", new PacketEncoder(PacketDirection.SERVERBOUND)).addLast("packet_handler", this.packetHandler);
    }
}

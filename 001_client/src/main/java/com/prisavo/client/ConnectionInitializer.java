/*
 * Prepares each new Netty channel for a server status ping by asking for TCP_NODELAY and adding
 * one handler. The handler gets this initializer, and through it the pinger, address and server
 * data.
 */
package com.prisavo.client;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;

import java.net.InetSocketAddress;

@SuppressWarnings("ALL")
public final class ConnectionInitializer extends ChannelInitializer {
    public final ServerStatusPinger listener;
    public final ServerData protocol;
    public final InetSocketAddress address;

    public ConnectionInitializer(ServerStatusPinger listener, InetSocketAddress address, ServerData protocol) {
        this.listener = listener;
        this.address = address;
        this.protocol = protocol;
    }

    @Override
    public void initChannel(Channel channel) {
        try {
            channel.config().setOption(ChannelOption.TCP_NODELAY, true);
        } catch (ChannelException exception) {

        }
        channel.pipeline().addLast(new ChannelHandler[]{new PingHandler(this)});
    }
}

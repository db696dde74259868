package com.prisavo.client;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.DefaultEventLoopGroup;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

/**
 * A server's side of its connections: the server they belong to and the serverbound connections
 * its channels have opened (ServerChannelInitializer adds each one), in-process or over TCP.
 */
public final class ServerNetwork {
    /** The in-process server channels' event loop, built on first use; daemon threads. */
    public static final MemoizedSupplier LOCAL_SERVER_GROUP = new MemoizedSupplier(() -> new DefaultEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat("Netty Local Server IO #%d").setDaemon(true).build()));
    /** The TCP listener's event loop, built on first use; daemon threads. */
    public static final MemoizedSupplier SERVER_GROUP = new MemoizedSupplier(() -> new NioEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat("Netty Server IO #%d").setDaemon(true).build()));
    public final ListenerHub server;
    /** Added to from the network threads, so the list is synchronized. */
    public final List<ClientConnection> connections = Collections.synchronizedList(Lists.newArrayList());
    private ChannelFuture localChannel;
    private ChannelFuture tcpChannel;

    public ServerNetwork(ListenerHub server) {
        this.server = server;
    }

    /**
     * Opens the in-process listener the owner's client connects to (ClientConnection
     * connectToLocalServer) and returns its address. Blocks until it is bound.
     */
    public SocketAddress startLocal() {
        this.localChannel = new ServerBootstrap().channel(LocalServerChannel.class).childHandler(new ServerChannelInitializer(this)).group((EventLoopGroup) LOCAL_SERVER_GROUP.get()).localAddress(LocalAddress.ANY).bind().syncUninterruptibly();
        return this.localChannel.channel().localAddress();
    }

    /**
     * Opens the TCP listener at that address and port that clients connect to. Blocks until it is
     * bound.
     */
    public void startTcp(InetAddress address, int port) {
        this.tcpChannel = new ServerBootstrap().channel(NioServerSocketChannel.class).childHandler(new ServerChannelInitializer(this)).group((EventLoopGroup) SERVER_GROUP.get()).localAddress(address, port).bind().syncUninterruptibly();
    }

    /**
     * One server tick for each connection; a closed one is told once (its listener hears why) and
     * dropped.
     */
    public void tick() {
        synchronized (this.connections) {
            Iterator<ClientConnection> iterator = this.connections.iterator();
            while (iterator.hasNext()) {
                ClientConnection connection = iterator.next();
                if (connection.hasNoChannel()) {
                    continue;
                }
                connection.tick();
                if (!connection.isConnected()) {
                    iterator.remove();
                }
            }
        }
    }

    /** Closes the listener and every connection. */
    public void stop() {
        if (this.localChannel != null) {
            this.localChannel.channel().close().syncUninterruptibly();
        }
        if (this.tcpChannel != null) {
            this.tcpChannel.channel().close().syncUninterruptibly();
        }
        synchronized (this.connections) {
            for (ClientConnection connection : this.connections) {
                connection.disconnect(new TranslatableComponent("multiplayer.disconnect.server_shutdown"));
            }
        }
    }
}

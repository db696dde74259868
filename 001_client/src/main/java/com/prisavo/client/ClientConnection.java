/*
 * Netty inbound handler that owns one client-side connection. The static connect methods build a
 * channel with this object as its handler; channelActive stores the channel and sets the protocol
 * to handshaking, and channelRead0 hands each decoded packet to the current packet listener.
 * Outgoing packets go through sendPacket, which queues them while no open channel exists and
 * otherwise drains that queue first, then writes on the channel's event loop, switching the
 * protocol attribute when a packet belongs to another state. tick, meant to be called once per
 * game tick, flushes the queue, ticks the listener, reports disconnection once and refreshes the
 * packet-rate averages every 20 ticks.
 */
package com.prisavo.client;

import com.google.common.collect.Queues;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.DefaultEventLoopGroup;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollSocketChannel;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.TimeoutException;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Queue;

import javax.annotation.Nullable;
import javax.crypto.Cipher;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class ClientConnection extends SimpleChannelInboundHandler {
    /**
     * Set by the first exceptionCaught that is not an encoding failure. After that, a later error
     * closes the channel directly instead of trying to send a disconnect packet.
     */
    private boolean errorHandled;
    /**
     * Weight given to the previous average when updateAverages blends in a new window's count.
     */
    private static final float AVERAGE_SMOOTHING = 0.75F;
    private SocketAddress remoteAddress;
    public static final MemoizedSupplier NIO_CLIENT_GROUP;
    private final PacketDirection direction;
    /**
     * Packets, each paired with its listener, held while the channel is not open.
     * flushOutboundQueue drains them in arrival order while holding this queue's lock.
     */
    private final Queue pendingPackets = Queues.newConcurrentLinkedQueue();
    public static final Marker NETWORK_MARKER;
    private float averageReceivedPackets;
    public static final MemoizedSupplier EPOLL_CLIENT_GROUP;
    public static final MemoizedSupplier LOCAL_CLIENT_GROUP;
    public static final Marker NETWORK_PACKETS_MARKER;
    private static final Logger LOGGER;
    /**
     * Channel attribute holding the current ProtocolState. getCurrentProtocol reads it, and only
     * setProtocol writes it.
     */
    public static final AttributeKey PROTOCOL_KEY;
    private TextNode disconnectReason;
    /**
     * Makes handleDisconnection2 act only once; tick also checks it before calling.
     */
    private boolean disconnectHandled;
    private Channel channel;
    /**
     * Packets sent since the last updateAverages; receivedPacketCount counts the same way for
     * inbound packets.
     */
    private int sentPacketCount;
    private ScreenHost packetListener;
    private int tickCount;
    private int receivedPacketCount;
    private float averageSentPackets;
    private boolean encrypted;

    @Nullable
    public TextNode getDisconnectReason() {
        return this.disconnectReason;
    }

    /**
     * Packets arriving after the channel has closed are dropped without being counted. A
     * PacketSkipException drops just that packet. A ClassCastException, raised when a packet's
     * handler casts the listener to a type it is not, is logged and disconnects. In both of those
     * cases the packet still counts as received.
     */
    public void processPacket(ChannelHandlerContext context, Listenable packet) {
        if (this.channel.isOpen()) {
            try {
                handlePacket(packet, this.packetListener);
            } catch (PacketSkipException validate) {

            } catch (ClassCastException classcastexception) {
                LOGGER.error("Received {} that couldn't be processed", packet.getClass(), classcastexception);
                this.disconnect(new TranslatableComponent("multiplayer.disconnect.invalid_packet"));
            }

            ++this.receivedPacketCount;
        }

    }

    /**
     * Dispatch goes through the packet's removeListener, which calls back into the listener;
     * EncryptionResponsePacket, for one, casts it to NetworkHandler and calls handleEnd.
     */
    private static void handlePacket(Listenable packet, ScreenHost listener) {
        packet.removeListener(listener);
    }

    private ProtocolState getCurrentProtocol() {
        return (ProtocolState)this.channel.attr(PROTOCOL_KEY).get();
    }

    public PacketDirection getDirection() {
        return this.direction;
    }

    public void disableAutoRead() {
        this.channel.config().setAutoRead(false);
    }

    /**
     * Blocks until the close completes. On a channel that is already closed it does nothing, so
     * only a call made while the channel is open records its reason.
     */
    public void disconnect(TextNode reason) {
        if (this.channel.isOpen()) {
            this.channel.close().awaitUninterruptibly();
            this.disconnectReason = reason;
        }

    }

    /**
     * Blends this window's counts into the running averages with the 0.75 weight, then zeroes the
     * counters so the next window starts fresh. tick calls this once every 20 ticks.
     */
    public void updateAverages() {
        this.averageSentPackets = MathUtils.lerpFloat(AVERAGE_SMOOTHING, (float)this.sentPacketCount, this.averageSentPackets);
        this.averageReceivedPackets = MathUtils.lerpFloat(AVERAGE_SMOOTHING, (float)this.receivedPacketCount, this.averageReceivedPackets);
        this.sentPacketCount = 0;
        this.receivedPacketCount = 0;
    }

    public ScreenHost getPacketListener() {
        return this.packetListener;
    }

    /**
     * Uses epoll only when the caller asks for it and the platform supports it; otherwise it uses
     * NIO. Each transport shares one lazily created event loop group across all connections.
     * syncUninterruptibly blocks until the connect finishes and rethrows its failure. The
     * connection's channel field is filled in later, by channelActive.
     */
    public static ClientConnection connectToServer(InetSocketAddress address, boolean useEpoll) {
        final ClientConnection connection = new ClientConnection(PacketDirection.CLIENTBOUND);
        Class clazz;
        MemoizedSupplier memoizedsupplier;
        if (Epoll.isAvailable() && useEpoll) {
            clazz = EpollSocketChannel.class;
            memoizedsupplier = EPOLL_CLIENT_GROUP;
        } else {
            clazz = NioSocketChannel.class;
            memoizedsupplier = NIO_CLIENT_GROUP;
        }

        (new Bootstrap()).group((EventLoopGroup)memoizedsupplier.get()).handler(new NetworkChannelInitializer(connection)).channel(clazz).connect(address.getAddress(), address.getPort()).syncUninterruptibly();
        return connection;
    }

    public float getAverageSentPackets() {
        return this.averageSentPackets;
    }

    /**
     * A non-negative threshold inserts or updates a decompressor before "decoder" and a compressor
     * before "encoder"; evaluateLevel reaches only the decompressor. A negative value removes
     * whichever of the two is present. The instanceof checks make repeated calls update the
     * existing handlers instead of adding duplicates.
     */
    public void setupCompression(int level, boolean evaluateLevel) {
        if (level >= 0) {
            if (this.channel.pipeline().get("decompress") instanceof CompressionDecoder) {
                ((CompressionDecoder)this.channel.pipeline().get("decompress")).setThreshold(level, evaluateLevel);
            } else {
                this.channel.pipeline().addBefore("decoder", "decompress", new CompressionDecoder(level, evaluateLevel));
            }

            if (this.channel.pipeline().get("compress") instanceof CompressingEncoder) {
                ((CompressingEncoder)this.channel.pipeline().get("compress")).setThreshold(level);
            } else {
                this.channel.pipeline().addBefore("encoder", "compress", new CompressingEncoder(level));
            }
        } else {
            if (this.channel.pipeline().get("decompress") instanceof CompressionDecoder) {
                this.channel.pipeline().remove("decompress");
            }

            if (this.channel.pipeline().get("compress") instanceof CompressingEncoder) {
                this.channel.pipeline().remove("compress");
            }
        }

    }

    @Override
    public void channelActive(ChannelHandlerContext context) throws Exception {
        super.channelActive(context);
        this.channel = context.channel();
        this.remoteAddress = this.channel.remoteAddress();

        try {
            this.setProtocol(ProtocolState.HANDSHAKING);
        } catch (Throwable throwable) {
            LOGGER.fatal(throwable);
        }

    }

    public void send(Listenable packet) {
        this.sendPacket(packet, (GenericFutureListener)null);
    }

    /**
     * Always runs on the event loop. The protocol attribute is switched before the write so that
     * it matches the packet when the packet is written, and setProtocol also turns auto read back
     * on. FIRE_EXCEPTION_ON_FAILURE routes a failed write to exceptionCaught.
     */
    private void doSendPacket(Listenable packet, @Nullable GenericFutureListener listener, ProtocolState packetProtocol, ProtocolState currentProtocol) {
        if (packetProtocol != currentProtocol) {
            this.setProtocol(packetProtocol);
        }

        ChannelFuture channelfuture = this.channel.writeAndFlush(packet);
        if (listener != null) {
            channelfuture.addListener(listener);
        }

        channelfuture.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
    }


    public PacketDirection getOppositeDirection() {
        return this.direction.getOpposite();
    }

    /**
     * Queued packets are drained before this one is sent, so packets sent while disconnected still
     * go out first and in order.
     */
    public void sendPacket(Listenable packetIn, @Nullable GenericFutureListener listener) {
        if (this.isConnected()) {
            this.flushOutboundQueue();
            this.sendPacketNow(packetIn, listener);
        } else {
            this.pendingPackets.add(new ListenerPacket(packetIn, listener));
        }

    }





    /**
     * A null listener throws NullPointerException from Validate.notNull.
     */
    public void setPacketListener(ScreenHost listener) {
        Validate.notNull(listener, "packetListener", new Object[0]);
        this.packetListener = listener;
    }

    /**
     * Counts the packet and compares its protocol with the channel's. If they differ, auto read is
     * paused at once on the caller's thread, so inbound data waits until doSendPacket has switched
     * the protocol. The write always happens on the event loop: inline when the caller is already
     * on it, otherwise as a task that captures both protocols as they were seen here.
     */
    private void sendPacketNow(Listenable packetIn, @Nullable GenericFutureListener listener) {
        ProtocolState enumconnectionstate = ProtocolState.getFromPacket(packetIn);
        ProtocolState enumconnectionstate1 = this.getCurrentProtocol();
        ++this.sentPacketCount;

        if (enumconnectionstate1 != enumconnectionstate) {
            LOGGER.debug("Disabled auto read");
            this.channel.config().setAutoRead(false);
        }

        if (this.channel.eventLoop().inEventLoop())
            this.doSendPacket(packetIn, listener, enumconnectionstate, enumconnectionstate1);
        else
            this.channel.eventLoop().execute(() -> this.doSendPacket(packetIn, listener, enumconnectionstate, enumconnectionstate1));

    }

    public void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        this.processPacket(ctx, (Listenable)msg);
    }

    public boolean isConnected() {
        return this.channel != null && this.channel.isOpen();
    }

    public void channelInactive(ChannelHandlerContext context) {
        this.disconnect(new TranslatableComponent("disconnect.endOfStream"));
    }

    /**
     * True for in-process channels created by connectToLocalServer, false for socket connections
     * or before a channel exists.
     */
    public boolean isLocalChannel() {
        return this.channel instanceof LocalChannel || this.channel instanceof LocalServerChannel;
    }

    /**
     * Acts only when a channel exists and is closed, and only once; a second call logs a warning
     * and returns. It shows the stored reason, or a generic message when no reason was stored and
     * a listener is set.
     */
    public void handleDisconnection2() {
        if (this.channel != null && !this.channel.isOpen()) {
            if (this.disconnectHandled) {
                LOGGER.warn("handleDisconnection() called twice");
                return;
            }

            this.disconnectHandled = true;
            if (this.getDisconnectReason() != null)
                this.getPacketListener().setScreen(this.getDisconnectReason());
            else if (this.getPacketListener() != null)
                this.getPacketListener().setScreen(new TranslatableComponent("multiplayer.disconnect.generic"));
        }
    }

    /**
     * Encoding failures drop only the failing packet. Otherwise, the first error on an open
     * channel that is not a timeout sends a disconnect message and stops reading; the message is a
     * login-state packet while logging in, and its completion listener closes the channel. A
     * timeout, or any later error, closes the channel directly. errorHandled is set even when the
     * channel is already closed.
     */
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        if (cause instanceof EncodingFailure) {
            LOGGER.debug("Skipping packet due to errors", cause.getCause());
        } else {
            boolean flag = !this.errorHandled;
            this.errorHandled = true;
            if (this.channel.isOpen())
                if (cause instanceof TimeoutException) {
                    LOGGER.debug("Timeout", cause);
                    this.disconnect(new TranslatableComponent("disconnect.timeout"));
                } else {
                    TranslatableComponent itextcomponent = new TranslatableComponent("disconnect.genericReason", "Internal Exception: " + cause);
                    if (flag) {
                        LOGGER.debug("Failed to sent packet", cause);
                        this.sendPacket(this.getCurrentProtocol() == ProtocolState.LOGIN ? new ComponentPacket(itextcomponent) : new DisconnectPacket(itextcomponent), (future) -> this.disconnect(itextcomponent));
                        this.disableAutoRead();
                    } else {
                        LOGGER.debug("Double fault", cause);
                        this.disconnect(itextcomponent);
                    }
                }

        }
    }

    public ClientConnection(PacketDirection direction) {
        this.direction = direction;
    }

    /**
     * The decryptor sits before "splitter", so inbound bytes are decrypted before framing. The
     * encryptor sits before "prepender", so outbound bytes are encrypted after the length prefix
     * is added, and the prefix is encrypted too. Both named handlers must already be in the
     * pipeline, or addBefore throws NoSuchElementException.
     */
    public void enableEncryption(Cipher decryptCipher, Cipher encryptCipher) {
        this.encrypted = true;
        this.channel.pipeline().addBefore("splitter", "decrypt", new ByteBufCipherDecoder(decryptCipher));
        this.channel.pipeline().addBefore("prepender", "encrypt", new CipherEncoder(encryptCipher));
    }

    /**
     * Holding the queue's lock stops two threads draining it at once, which could interleave and
     * reorder queued packets. Nothing is drained until the channel is open.
     */
    private void flushOutboundQueue() {
        if (this.channel != null && this.channel.isOpen()) {
            synchronized(this.pendingPackets) {
                ListenerPacket i;
                while((i = (ListenerPacket)this.pendingPackets.poll()) != null) {
                    this.sendPacketNow(i.packet, i.listener);
                }
            }
        }

    }

    /**
     * Works like connectToServer, but over an in-process LocalChannel and its own shared event
     * loop group.
     */
    public static ClientConnection connectToLocalServer(SocketAddress address) {
        final ClientConnection connection = new ClientConnection(PacketDirection.CLIENTBOUND);
        (new Bootstrap()).group((EventLoopGroup)LOCAL_CLIENT_GROUP.get()).handler(new PacketChannelInitializer(connection)).channel(LocalChannel.class).connect(address).syncUninterruptibly();
        return connection;
    }

    public float getAverageReceivedPackets() {
        return this.averageReceivedPackets;
    }

    /**
     * The remote address under the name the server player uses when it cuts the IP out of its
     * text ("host/ip:port").
     */
    public SocketAddress getDimensionLocation() {
        return this.getRemoteAddress();
    }

    public SocketAddress getRemoteAddress() {
        return this.remoteAddress;
    }

    /**
     * Re-enables auto read, ending the pause that sendPacketNow starts before a protocol switch.
     * A pause begun off the event loop clears the channel's read interest later, on the loop,
     * where it may come after auto read was turned back on; so reading is asked for again after
     * it, as a task of its own (an in-process channel reads what waits at once, which must not
     * happen inside the packet being handled).
     */
    public void setProtocol(ProtocolState protocolIn) {
        this.channel.attr(PROTOCOL_KEY).set(protocolIn);
        this.channel.config().setAutoRead(true);
        this.channel.eventLoop().execute(this.channel::read);
        LOGGER.debug("Enabled auto read");
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    /**
     * Uses the value from before the increment, so ticks 0, 20, 40 and so on update the averages,
     * and the very first call refreshes them. The queue is flushed before the listener ticks, so
     * packets queued earlier still go ahead of anything the listener sends during its tick.
     */
    public void tick() {
        this.flushOutboundQueue();
        if (this.packetListener instanceof TickablePacketListener)
            ((TickablePacketListener)this.packetListener).tick();

        if (this.packetListener instanceof TickableNetHandler)
            ((TickableNetHandler)this.packetListener).tick();

        if (!this.isConnected() && !this.disconnectHandled)
            this.handleDisconnection2();

        if (this.channel != null)
            this.channel.flush();

        if (this.tickCount++ % 20 == 0)
            this.updateAverages();

    }

    public boolean hasNoChannel() {
        return this.channel == null;
    }

    public boolean hasPendingPackets() {
        return !this.pendingPackets.isEmpty();
    }

    /**
     * Sends the packets queued while the channel was not open.
     */
    public void flush() {
        this.flushOutboundQueue();
    }

    /**
     * Sends what the channel holds written but not yet flushed.
     */
    public void sendBuffered() {
        if (this.channel != null) {
            this.channel.flush();
        }
    }

    static {
        LOGGER = LogManager.getLogger();
        NETWORK_MARKER = MarkerManager.getMarker("NETWORK");
        NETWORK_PACKETS_MARKER = MarkerManager.getMarker("NETWORK_PACKETS", NETWORK_MARKER);
        PROTOCOL_KEY = AttributeKey.valueOf("protocol");
        // Each group is created on its first get and then shared. A thread count of 0 lets Netty
        // choose its default. The threads are daemons, so they do not keep the JVM running.
        NIO_CLIENT_GROUP = new MemoizedSupplier(() -> new NioEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat("Netty Client IO #%d").setDaemon(true).build()));
        EPOLL_CLIENT_GROUP = new MemoizedSupplier(() -> new EpollEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat("Netty Epoll Client IO #%d").setDaemon(true).build()));
        LOCAL_CLIENT_GROUP = new MemoizedSupplier(() -> new DefaultEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat("Netty Local Client IO #%d").setDaemon(true).build()));
    }
}

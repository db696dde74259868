/*
 * Netty handler that writes a legacy-format request naming the target host and port as soon as the
 * channel opens. It then reads one reply, copies its two texts and player counts into the server's
 * protocol record, and closes the connection. Control runs through channelActive, then
 * channelRead0 into handlePingResponse for the inbound buffer. Any exception closes the channel.
 */
package com.prisavo.client;

import com.google.common.collect.Iterables;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.nio.charset.StandardCharsets;

public final class PingHandler extends SimpleChannelInboundHandler {
    public final ConnectionInitializer server;

    public PingHandler(ConnectionInitializer server) {
        this.server = server;
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext context, Throwable cause) {
        // Closes without logging, so a failed ping leaves the protocol record untouched by this
        // handler.
        context.close();
    }

    @Override
    public void channelActive(ChannelHandlerContext context) throws Exception {
        super.channelActive(context);
        ByteBuf buf = Unpooled.buffer();
        try {
            // Legacy server list ping followed by the "MC|PingHost" plugin message
            buf.writeByte(254);
            buf.writeByte(1);
            buf.writeByte(250);
            // Each string is written as a short char count followed by two bytes per UTF-16 char.
            char[] chars = "MC|PingHost".toCharArray();
            buf.writeShort(chars.length);
            char[] chars1 = chars;
            int length = chars1.length;
            int index;
            for (int loop = index = 0; loop < length; loop = index) {
                char c = chars1[index];
                index++;
                char c1 = c;
                buf.writeChar(c);
            }
            // This is the byte count of what follows: 1 for the next byte, 2 for the host length
            // short, 2 per host char and 4 for the port int. A 9-char host such as localhost gives
            // 7 + 18 = 25.
            buf.writeShort(7 + 2 * server.address.getHostName().length());
            buf.writeByte(127);
            char[] hostChars = server.address.getHostName().toCharArray();
            buf.writeShort(hostChars.length);
            char[] hostChars1 = hostChars;
            int hostLength = hostChars1.length;
            int hostIndex;
            for (int hostLoop = hostIndex = 0; hostLoop < hostLength; hostLoop = hostIndex) {
                char c = hostChars1[hostIndex];
                hostIndex++;
                char c1 = c;
                buf.writeChar(c);
            }
            buf.writeInt(server.address.getPort());
            // retain raises the reference count, so the release in finally leaves one reference
            // for the write to free. CLOSE_ON_FAILURE drops the channel if the write fails.
            context.channel().writeAndFlush(buf.retain()).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
        } finally {
            buf.release();
        }
    }

    public void channelRead0(ChannelHandlerContext context, Object msg) throws Exception {
        // The cast requires inbound messages to be ByteBufs. With the default constructor, the
        // superclass releases msg after this returns.
        handlePingResponse(context, (ByteBuf)msg);
    }

    public void handlePingResponse(ChannelHandlerContext context, ByteBuf buf) {
        // The reply is a 0xFF packet holding a UTF-16 string of separated status fields
        if (buf.readUnsignedByte() == 255) {
            // The short is a char count, so twice that many bytes are read.
            String response = new String(buf.readBytes(buf.readShort() * 2).array(), StandardCharsets.UTF_16BE);
            String[] parts = (String[])Iterables.toArray(ServerStatusPinger.RESPONSE_SPLITTER.split(response), String.class);
            // Only a reply whose first field matches this marker updates the record. Fields 1 to 5
            // are read by index, so the reply must split into at least six parts.
            if ("\u00a71".equals(parts[0])) {
                MathUtils.parseIntOr(parts[1], 0);
                String firstText = parts[2];
                String secondText = parts[3];
                // Counts that fail to parse become -1 and are passed on to formatPlayerCount as
                // such.
                int online = MathUtils.parseIntOr(parts[4], -1);
                int max = MathUtils.parseIntOr(parts[5], -1);
                server.protocol.protocolVersion = -1;
                server.protocol.ping = new PlainTextComponent(firstText);
                server.protocol.motdState = new PlainTextComponent(secondText);
                server.protocol.pingState = ServerStatusPinger.formatPlayerCount(online, max);
            }
        }
        // Runs whether or not the reply matched, so each connection handles one reply.
        context.close();
    }
}

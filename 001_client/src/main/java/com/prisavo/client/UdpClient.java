package com.prisavo.client;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The voice session's UDP link to the voice server: sendAction sends one frame of captured audio,
 * and run (on the session thread AudioStreamManager starts) receives the server's datagrams and
 * hands each to the voice core until stop.
 * The code gives no wire format; a frame here is this client's own: the client version char, the
 * activation, values and volume bytes, the job flag (1 or 0), then the audio bytes.
 */
public final class UdpClient implements Runnable {
    private static final Logger LOGGER = LogManager.getLogger();
    /** The largest payload a UDP datagram can carry. */
    private static final int MAX_DATAGRAM = 65507;
    private static final int HEADER_SIZE = 6;

    private final TaskManager core;
    private final InetSocketAddress server;
    private final char clientVersion;
    private volatile boolean running;
    private DatagramSocket socket;

    /**
     * @param port the number the connect message gives: the only one a UDP link can take as the
     *             voice server's port on host
     */
    public UdpClient(TaskManager core, int port, String host, char clientVersion) {
        this.core = core;
        this.server = new InetSocketAddress(host, port);
        this.clientVersion = clientVersion;
        this.running = true;
    }

    public boolean isRunning() {
        return this.running;
    }

    @Override
    public void run() {
        try {
            this.socket = new DatagramSocket();
            this.socket.connect(this.server);
            byte[] buffer = new byte[MAX_DATAGRAM];
            while (this.running) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                this.socket.receive(packet);
                this.core.receive(Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength()));
            }
        } catch (SocketException e) {
            // stop closes the socket, which ends a receive that is waiting.
            if (this.running) {
                LOGGER.warn("Voice link to {} failed", this.server, e);
            }
        } catch (IOException e) {
            LOGGER.warn("Voice link to {} failed", this.server, e);
        } finally {
            this.running = false;
            if (this.socket != null) {
                this.socket.close();
            }
        }
    }

    /**
     * Sends one audio frame; dropped while the link is not up yet or has stopped.
     */
    public void sendAction(byte[] buffer, byte activation, byte values, byte volume, boolean jobType) {
        DatagramSocket socket = this.socket;
        if (!this.running || socket == null || !socket.isConnected()) {
            return;
        }

        ByteBuffer frame = ByteBuffer.allocate(HEADER_SIZE + buffer.length);
        frame.putChar(this.clientVersion);
        frame.put(activation);
        frame.put(values);
        frame.put(volume);
        frame.put((byte) (jobType ? 1 : 0));
        frame.put(buffer);
        try {
            socket.send(new DatagramPacket(frame.array(), frame.position()));
        } catch (IOException e) {
            LOGGER.warn("Could not send a voice frame to {}", this.server, e);
        }
    }

    public void stop() {
        this.running = false;
        if (this.socket != null) {
            this.socket.close();
        }
    }
}

package com.prisavo.client;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Listens on a multicast group for the announcements of servers opened to the local network and
 * adds each one to the list it was given. Runs as a daemon thread until interrupted.
 */
public final class LanServerDetector extends Thread {
    private static final Logger LOGGER = LogManager.getLogger();
    // Plain values: the code names no group or port; a LAN announcer must send to the same ones.
    private static final String GROUP = "239.255.0.1";
    private static final int PORT = 4446;
    private static final int TIMEOUT_MS = 5000;

    private final LanServerList serverList;
    private final InetAddress group;
    private final MulticastSocket socket;

    public LanServerDetector(LanServerList serverList) throws IOException {
        super("LanServerDetector");
        this.serverList = serverList;
        this.setDaemon(true);
        this.group = InetAddress.getByName(GROUP);
        MulticastSocket socket = new MulticastSocket(PORT);
        try {
            socket.setSoTimeout(TIMEOUT_MS);
            socket.joinGroup(this.group);
        } catch (IOException | RuntimeException e) {
            socket.close();
            throw e;
        }
        this.socket = socket;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        while (!this.isInterrupted()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                this.socket.receive(packet);
            } catch (SocketTimeoutException e) {
                continue;
            } catch (IOException e) {
                LOGGER.error("LAN server detection stopped", e);
                break;
            }
            String motd = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
            this.serverList.addServer(motd, packet.getAddress());
        }
        try {
            this.socket.leaveGroup(this.group);
        } catch (IOException e) {
            LOGGER.debug("Could not leave the LAN group", e);
        }
        this.socket.close();
    }
}

/*
 * Daemon worker that drains a queue of voice packets filled by enqueuePacket and hands them to a
 * TaskManager. Each entry with data is encoded by this thread's VoiceChunkEncoder and then either
 * starts a new task or updates the existing one. An entry with null data removes its task instead.
 * The loop runs while the UDP client exists and is running and shutdown has not been called.
 */
package com.prisavo.client;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class PacketSenderThread extends Thread {
    private int index;
    private TaskManager server;
    private ConcurrentLinkedQueue packetQueue;
    private VoiceChunkEncoder buffer;
    private volatile boolean running = true;

    public void run() {
        // The UDP client is fetched once at start, so the loop checks only that client's running
        // state.
        UdpClient udpClient = this.server.getClient().getConnection().getUdpClient();
        while (udpClient != null && udpClient.isRunning() && this.running) {
            while (!this.packetQueue.isEmpty()) {
                PackedEntry entry;
                if ((entry = (PackedEntry) this.packetQueue.poll()).getData() == null) {
                    this.server.removeTask(entry.getId());
                } else {
                    this.buffer.encodeFrame(entry);
                    if (this.server.hasNoTask(entry)) {
                        this.server.startTask(entry);
                    } else {
                        this.server.updateTask(entry);
                    }
                }
            }

            // Between drains the thread waits up to 5 seconds on itself. enqueuePacket and
            // shutdown do not notify, so new packets and a shutdown request are seen at the latest
            // after that wait.
            synchronized (this) {
                try {
                    this.wait(5000L);
                } catch (InterruptedException e) {
                    // An interrupt ends the thread immediately and discards any packets still
                    // queued.
                    e.printStackTrace();
                    return;
                }
            }

        }

    }

    public PacketSenderThread(TaskManager server, int index) {
        super.setDaemon(true);
        super.setName(ProxyHolder.decodeString("") + index);
        this.server = server;
        this.buffer = new VoiceChunkEncoder();
        this.index = index;
        this.packetQueue = new ConcurrentLinkedQueue();
    }

    public void enqueuePacket(byte[] data, byte first, byte second, byte third) {
        // The concurrent queue lets other threads offer entries while run polls them, and each
        // entry is tagged with this sender's index.
        this.packetQueue.offer(new PackedEntry(this.index, data, first, second, third));
    }

    public void shutdown() {
        this.running = false;
    }
}

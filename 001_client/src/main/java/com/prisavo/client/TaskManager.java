package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * The voice core of a voice session (AudioStreamManager makes one per session): the incoming
 * streams (Task, one per speaker slot) and one PacketSenderThread per slot that turns the
 * datagrams UdpClient receives into frames of its stream. EntityTickRunner walks getTasks under
 * its lock.
 * The code gives no wire format for incoming datagrams; one here is this client's own, as
 * UdpClient's outgoing frame is: the speaker slot (int), three header bytes, then the audio bytes,
 * none of them for the end of the stream.
 */
public final class TaskManager {
    private static final int HEADER_SIZE = 7;
    private final ClientApplication client;
    private final Collection<Task> tasks = Collections.synchronizedList(Lists.newArrayList());
    private final Map<Integer, Task> byId = Maps.newConcurrentMap();
    private final Map<Integer, PacketSenderThread> workers = Maps.newConcurrentMap();

    public TaskManager(ClientApplication client) {
        this.client = client;
    }

    public ClientApplication getClient() {
        return this.client;
    }

    public Collection<Task> getTasks() {
        return this.tasks;
    }

    /**
     * One datagram from the voice server: queued on its slot's worker, which is started on the
     * slot's first datagram. A datagram too short for the header is dropped.
     */
    public void receive(byte[] datagram) {
        if (datagram.length < HEADER_SIZE) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(datagram);
        int slot = buffer.getInt();
        byte first = buffer.get();
        byte second = buffer.get();
        byte third = buffer.get();
        byte[] audio = new byte[buffer.remaining()];
        buffer.get(audio);
        PacketSenderThread worker = this.workers.computeIfAbsent(slot, index -> {
            PacketSenderThread thread = new PacketSenderThread(this, index);
            thread.start();
            return thread;
        });
        worker.enqueuePacket(audio.length == 0 ? null : audio, first, second, third);
        synchronized (worker) {
            worker.notify();
        }
    }

    public boolean hasNoTask(PackedEntry entry) {
        return !this.byId.containsKey(entry.getId());
    }

    public void startTask(PackedEntry entry) {
        Task task = new Task(entry);
        this.byId.put(task.getId(), task);
        this.tasks.add(task);
    }

    /** A further frame of a running stream; starts one if its stream has gone meanwhile. */
    public void updateTask(PackedEntry entry) {
        Task task = this.byId.get(entry.getId());
        if (task == null) {
            this.startTask(entry);
        } else {
            task.update(entry);
        }
    }

    /** The stream of the slot has ended. */
    public void removeTask(int id) {
        Task task = this.byId.remove(id);
        if (task != null) {
            this.tasks.remove(task);
        }
    }

    /**
     * A task the tick runner has taken out of getTasks (old and quiet): its slot is free for a new
     * stream.
     */
    public void stopTask(Task task) {
        this.byId.remove(task.getId(), task);
    }

    /** Ends every stream and every worker; the session starts over. */
    public void reset() {
        this.tasks.clear();
        this.byId.clear();
        for (PacketSenderThread worker : this.workers.values()) {
            worker.shutdown();
        }
        this.wakeWorker();
        this.workers.clear();
    }

    /** Wakes the slot workers waiting for datagrams, so they handle their queue or see they are shut down. */
    public void wakeWorker() {
        for (PacketSenderThread worker : this.workers.values()) {
            synchronized (worker) {
                worker.notify();
            }
        }
    }
}

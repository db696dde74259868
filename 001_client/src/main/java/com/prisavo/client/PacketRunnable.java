/*
 * Pairs a task with the packet it came from. Running it runs the task, and the packet stays
 * available for lookup and for toString.
 */
package com.prisavo.client;

public final class PacketRunnable implements Runnable
{
    private Runnable task;
    private Listenable packet;

    @Override
    public String toString() {
        return "PacketRunnable: " + this.packet;
    }
    
    @Override
    public void run() {
        this.task.run();
    }
    
    public Listenable getPacket() {
        return this.packet;
    }
    
    public PacketRunnable(final Listenable packet, final Runnable task) {
        this.packet = packet;
        this.task = task;
    }
}

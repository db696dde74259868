/*
 * Runs as a background loop for as long as the connection's UDP client is running, about every 10
 * ms walking the task manager's tasks under a lock. Expired tasks are removed and stopped. With
 * debug enabled, each remaining task's tracker gets the entity position, and the entity's tick is
 * queued onto the Minecraft main thread.
 */
package com.prisavo.client;

import java.util.Collection;
import java.util.Iterator;

public final class EntityTickRunner implements Runnable {
    private final TaskManager level;

    public EntityTickRunner(TaskManager level) {
        this.level = level;
    }

    @Override
    public void run() {
        UdpClient udpClient = this.level.getClient().getConnectionManager().getUdpClient();
        Collection<Task> set = this.level.getTasks();
        // If no UDP client exists at start, the loop never runs and the method returns at once.
        while (udpClient != null && udpClient.isRunning()) {
            Options debugOptions = Minecraft.getInstance().options.debug;
            if (!set.isEmpty()) {
                synchronized (this.level.getTasks()) {
                    Iterator<Task> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        Task task;
                        if ((task = iterator.next()) != null) {
                            // A task is retired only when it is older than 350 and its tracker has
                            // expired; iterator.remove is used so the collection can change during
                            // the walk.
                            if (task.getAge() > 350 && task.getTracker().isExpired()) {
                                iterator.remove();
                                this.level.stopTask(task);
                                continue;
                            }
                            if (debugOptions.isEnabled()) {
                                Vector3 vec3 = task.getEntity().getPos();
                                task.getTracker().update(new Vector3(vec3.x, vec3.y, vec3.z));
                            }

                            // The entity tick is only queued here, so it runs later on the main
                            // thread with the client's level.
                            Minecraft.getInstance().execute(() -> {
                                task.getEntity().tick(Minecraft.getInstance().level);
                            });
                        }
                    }
                }
            }

            try {
                synchronized (this) {
                    // Waits up to 10 ms per cycle; an interrupt prints the trace and ends the
                    // loop.
                    this.wait(10L);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}

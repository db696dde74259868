package com.prisavo.client;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Writes region data in the background, on one thread of its own, so the writes reach the region
 * files in the order they were stored. A read sees a stored tag at once, before it is written.
 */
public class RegionStorageWorker implements AutoCloseable {
    private static final Logger LOGGER = LogManager.getLogger();
    private final RegionFileCache regions;
    private final Map<Long, CompoundTag> pending = new ConcurrentHashMap<>();
    private final ExecutorService executor;

    public RegionStorageWorker(File folder, boolean sync, String name) {
        this.regions = new RegionFileCache(folder, sync);
        this.executor = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "IO-Worker-" + name);
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * The tag stored last for pos: a pending one if its write has not run yet, else the one in the
     * region file, or null when there is none.
     */
    @Nullable
    public CompoundTag load(ColumnPos pos) throws IOException {
        CompoundTag tag = this.pending.get(pos.toLong());
        if (tag != null) {
            return tag;
        }
        synchronized (this.regions) {
            return this.regions.read(pos);
        }
    }

    public void store(ColumnPos pos, CompoundTag tag) {
        this.pending.put(pos.toLong(), tag);
        this.executor.execute(() -> this.write(pos, tag));
    }

    private void write(ColumnPos pos, CompoundTag tag) {
        try {
            synchronized (this.regions) {
                this.regions.write(pos, tag);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to store chunk {}", pos, e);
        }
        // A newer tag stored meanwhile stays pending for its own write.
        this.pending.remove(pos.toLong(), tag);
    }

    /**
     * Completes once every write stored before this call has run; with flush the region files are
     * then flushed too.
     */
    public CompletableFuture<Void> synchronize(boolean flush) {
        return CompletableFuture.runAsync(() -> {
            if (flush) {
                try {
                    synchronized (this.regions) {
                        this.regions.flush();
                    }
                } catch (IOException e) {
                    LOGGER.error("Failed to flush chunk storage", e);
                }
            }
        }, this.executor);
    }

    @Override
    public void close() throws IOException {
        this.synchronize(true).join();
        this.executor.shutdown();
        synchronized (this.regions) {
            this.regions.close();
        }
    }
}

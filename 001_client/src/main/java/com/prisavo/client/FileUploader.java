package com.prisavo.client;

import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stand-in for the world upload service client (an outside service; the code hides its address).
 * It reads the packed world on its own thread and counts the bytes into the shared Progress, as a
 * real upload would, then reports that no upload service answered (status 503). Cancel stops it.
 */
public final class FileUploader {
    private static final Logger LOGGER = LogManager.getLogger();
    /** Plain value: the status reported when the upload is done, since no service takes it. */
    private static final int NO_SERVICE = 503;
    private static final int CHUNK = 8192;
    private final File file;
    private final long worldId;
    private final int slot;
    private final UploadInfo accessInfo;
    private final MinecraftSessionService sessionService;
    private final String username;
    private final Progress progress;
    private volatile boolean cancelled;
    private volatile boolean finished;

    public FileUploader(File file, long worldId, int slot, UploadInfo accessInfo, MinecraftSessionService sessionService, String username, Progress progress) {
        this.file = file;
        this.worldId = worldId;
        this.slot = slot;
        this.accessInfo = accessInfo;
        this.sessionService = sessionService;
        this.username = username;
        this.progress = progress;
    }

    /** Starts the upload on its own thread; the callback gets the result once it is done. */
    public void upload(Consumer<Result> callback) {
        Thread thread = new Thread(() -> {
            Result result;
            try (InputStream in = new FileInputStream(this.file)) {
                this.progress.first = this.file.length();
                this.progress.second = 0L;
                byte[] buffer = new byte[CHUNK];
                int read;
                while (!this.cancelled && (read = in.read(buffer)) != -1) {
                    this.progress.second += read;
                }
                LOGGER.info("World {} slot {} of {} read for upload ({} bytes); no upload service in this build", this.worldId, this.slot, this.username, this.progress.second);
                result = new Result(NO_SERVICE, null);
            } catch (IOException e) {
                LOGGER.error("Could not read the world to upload: {}", e.getMessage());
                result = new Result(NO_SERVICE, e.getMessage());
            }
            this.finished = true;
            if (!this.cancelled) {
                callback.accept(result);
            }
        }, "World upload");
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel() {
        this.cancelled = true;
    }

    public boolean isFinished() {
        return this.finished;
    }

    /** What the upload ended with: an HTTP-like status and, for a refused upload, the reason. */
    public static final class Result {
        public final int numericId;
        public final String name;

        public Result(int numericId, String name) {
            this.numericId = numericId;
            this.name = name;
        }
    }
}

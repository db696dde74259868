/*
 * Watches a directory and its direct subdirectories for created, deleted and modified entries,
 * letting callers poll whether anything changed. create turns a failing constructor into a logged
 * warning and null. The constructor registers the root, then each subdirectory present at that
 * time, and closes the watch service if any step throws. pollChanges drains every queued key and
 * registers directories later made in the root; deeper levels are never registered.
 */
package com.prisavo.client;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PackDirectoryWatcher implements AutoCloseable {
    private static final Logger LOGGER = LogManager.getLogger();

    private final Path watchedRoot;
    private final WatchService watchService;

    /**
     * Creates a watcher for the given directory, or returns null if monitoring can't be set up.
     * @param dir the directory to watch.
     */
    @Nullable
    public static PackDirectoryWatcher create(File dir) {
        try {
            return new PackDirectoryWatcher(dir);
        } catch (IOException ex) {
            LOGGER.warn("Failed to initialize pack directory {} monitoring", dir, ex);
            return null;
        }
    }

    public PackDirectoryWatcher(File dir) throws IOException {
        this.watchedRoot = dir.toPath();
        this.watchService = this.watchedRoot.getFileSystem().newWatchService();

        try {
            this.registerDirectory(this.watchedRoot);

            try (DirectoryStream<Path> directorystream = Files.newDirectoryStream(this.watchedRoot)) {
                for (Path path : directorystream) {
                    // NOFOLLOW_LINKS makes a symbolic link to a directory count as not a
                    // directory, so it is not registered.
                    if (Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS)) {
                        this.registerDirectory(path);
                    }
                }
            }

        } catch (Exception ioexception) {
            // The half-built watcher is never returned, so the service is closed here before the
            // exception goes on unchanged.
            this.watchService.close();
            throw ioexception;
        }
    }

    /**
     * Watches the directory for created, deleted and modified entries.
     */
    private void registerDirectory(Path dir) throws IOException {
        dir.register(this.watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
    }

    @Override
    public void close() throws IOException {
        this.watchService.close();
    }

    /**
     * Drains the pending events and returns whether there were any; directories newly created in the root are watched too.
     */
    public boolean pollChanges() throws IOException {
        boolean flag = false;
        WatchKey watchkey;
        while ((watchkey = this.watchService.poll()) != null) {
            for (WatchEvent<?> watchevent : watchkey.pollEvents()) {
                flag = true;
                // Only creations directly in the root are followed; the event context is relative
                // to the watched directory, hence the resolve against the root.
                if (watchkey.watchable() == this.watchedRoot && watchevent.kind() == StandardWatchEventKinds.ENTRY_CREATE) {
                    Path path = this.watchedRoot.resolve((Path)watchevent.context());
                    if (Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS)) {
                        this.registerDirectory(path);
                    }
                }
            }
            // A key that is not reset reports no further events, so every drained key is reset.
            watchkey.reset();
        }

        return flag;
    }
}

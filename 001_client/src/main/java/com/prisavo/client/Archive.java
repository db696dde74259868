package com.prisavo.client;

import com.mojang.serialization.Dynamic;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * One world folder of the saves, opened for use: while open it holds the world's session lock
 * (session.lock in the folder), so a second opening sees the world as locked. It reads the
 * world's summary from its level data, names the folders of its dimensions and parts, and can
 * delete the whole world. The caller closes it.
 */
public final class Archive implements AutoCloseable {
    // Plain file names inside the world folder.
    private static final String LEVEL_DATA_FILE = "level.dat";
    private static final String LOCK_FILE = "session.lock";

    /** The world folder. */
    public final Path archiveRoot;
    /** The world folder, as the root that the files of a backup are named from. */
    public final Path backupRoot;
    /** The open session lock file; closing it releases the lock. Null when the folder is missing. */
    @Nullable
    public final FileChannel fileSystem;
    @Nullable
    private final FileLock lock;
    private final String name;

    public Archive(Path dir) throws IOException {
        this.archiveRoot = dir;
        this.backupRoot = dir;
        this.name = dir.getFileName().toString();
        if (Files.isDirectory(dir)) {
            this.fileSystem = FileChannel.open(dir.resolve(LOCK_FILE), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            this.lock = tryLock(this.fileSystem);
        } else {
            this.fileSystem = null;
            this.lock = null;
        }
    }

    /**
     * The lock, or null when another opening (in this or another program) holds it.
     */
    @Nullable
    private static FileLock tryLock(FileChannel channel) throws IOException {
        try {
            return channel.tryLock();
        } catch (OverlappingFileLockException e) {
            return null;
        }
    }

    /**
     * The folder of a part of the world (given by its folder name, such as Paths.STRUCTURES).
     */
    public Path getDirectory(String folderName) {
        return this.archiveRoot.resolve(folderName);
    }

    /**
     * The folder that holds one dimension's data: dimensions/namespace/path (a plain layout).
     */
    public File getDimensionFolder(ResourceKey dimension) {
        ResourceLocation location = dimension.location();
        return this.archiveRoot.resolve("dimensions").resolve(location.getNamespace()).resolve(location.getPath()).toFile();
    }

    /**
     * The world's summary from its level data, or null when the world has none or it cannot be
     * read. A world whose level data carries no version block is shown as one to convert.
     */
    @Nullable
    public WorldSummary getSummary() {
        Path file = this.archiveRoot.resolve(LEVEL_DATA_FILE);
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try (InputStream stream = Files.newInputStream(file)) {
            CompoundTag data = NbtIo.readCompressed(stream).getCompound("Data");
            Dynamic dynamic = new Dynamic(NbtOps.INSTANCE, data);
            WorldVersionInfo version = WorldVersionInfo.parse(dynamic);
            Optional<Dynamic> packData = dynamic.get("DataPacks").get().result();
            DataPackSelection packs = (DataPackSelection) packData.flatMap(d -> DataPackSelection.CODEC.parse(d).result()).orElse(DataPackSelection.DEFAULT);
            LevelSettings2 settings = LevelSettings2.parse(dynamic, packs);
            boolean conversion = !dynamic.get("Version").result().isPresent();
            return new WorldSummary(settings, version, this.name, conversion, this.isLocked(), this.archiveRoot.toFile());
        } catch (Exception e) {
            ArchiveStorage.LOGGER.error("Exception reading {}", file, e);
            return null;
        }
    }

    /**
     * True when the world exists but another opening holds its session lock.
     */
    public boolean isLocked() {
        return this.fileSystem != null && this.lock == null;
    }

    /**
     * Deletes the whole world folder; the lock is released and its file deleted last. A world
     * that another opening holds is not touched.
     */
    public void delete() throws IOException {
        if (this.isLocked()) {
            throw new IOException("World " + this.name + " is in use");
        }
        ArchiveStorage.LOGGER.info("Deleting world {}", this.name);
        Files.walkFileTree(this.archiveRoot, new DeleteDirectoryVisitor(this, this.archiveRoot.resolve(LOCK_FILE)));
    }

    @Override
    public void close() throws IOException {
        if (this.fileSystem != null) {
            this.fileSystem.close();
        }
    }
}

/*
 * Caches named SavedData objects and loads or saves them as name.dat files in one directory.
 * getOrLoad checks the cache first, then falls back to loadFromDisk, which calls readData to read
 * the file, compressed or plain, and upgrade its NBT through the data fixer, then hands the nested
 * "data" compound to the caller's loader. computeIfAbsent adds a factory fallback, and saveAll
 * writes each non-null cached entry back to its file.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.datafixers.DataFixer;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SavedDataStorage {
    private final DataFixer dataFixer;
    private final Map dataCache = Maps.newHashMap();
    private final File dataDir;
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Peeks at the first two bytes and pushes back whatever was read, so the caller's next read
     * still starts at byte 0; a file shorter than two bytes counts as not gzipped.
     */
    private boolean isGzipped(PushbackInputStream stream) throws IOException {
        byte[] buf = new byte[2];
        boolean isZip = false;
        int read;
        if ((read = stream.read(buf, 0, 2)) == 2) {
            // gzip magic bytes 0x1f 0x8b, read little-endian
            int gzi = (buf[1] & 255) << 8 | buf[0] & 255;
            if (gzi == 35615) {
                isZip = true;
            }
        }

        if (read != 0) {
            stream.unread(buf, 0, read);
        }

        return isZip;
    }

    public void putData(String string, SavedData savedData) {
        this.dataCache.put(string, savedData);
    }

    public SavedDataStorage(File dataDir, DataFixer dataFixer) {
        this.dataFixer = dataFixer;
        this.dataDir = dataDir;
    }

    private File getDataFile(String string) {
        return new File(this.dataDir, string + ".dat");
    }

    public void saveAll() {
        // Names cached as null after an absent or failed load are skipped.
        this.dataCache.forEach((BiConsumer<String, SavedData>) (name, savedData) -> {
            if (savedData != null) {
                savedData.save(this.getDataFile(name));
            }

        });
    }

    /**
     * Picks compressed or plain NBT reading from the gzip check, then upgrades the tag from the
     * file's version to dataVersion. Every stream is closed on success and on failure; a close
     * error during a failure is attached as suppressed to the first error, which is rethrown.
     */
    public CompoundTag readData(String string, int dataVersion) throws IOException {
        File file = this.getDataFile(string);
        FileInputStream fis = new FileInputStream(file);

        CompoundTag result;
        try {
            PushbackInputStream pushbackStream = new PushbackInputStream(fis, 2);

            try {
                CompoundTag rawData;
                CompoundTag data;
                if (this.isGzipped(pushbackStream)) {
                    data = NbtIo.readCompressed(pushbackStream);
                } else {
                    DataInputStream dataStream = new DataInputStream(pushbackStream);

                    try {
                        rawData = NbtIo.read(dataStream);
                    } catch (Throwable readError) {
                        try {
                            dataStream.close();
                        } catch (Throwable closeError) {
                            readError.addSuppressed(closeError);
                        }

                        throw readError;
                    }

                    dataStream.close();
                    data = rawData;
                }

                rawData = data;
                // files without a DataVersion tag are treated as version 1343
                int fileVersion = rawData.hasTagType("DataVersion", 99) ? data.getInt("DataVersion") : 1343;
                result = NbtUtils.update(this.dataFixer, DataFixTypes.SAVED_DATA, data, fileVersion, dataVersion);
            } catch (Throwable readError) {
                try {
                    pushbackStream.close();
                } catch (Throwable closeError) {
                    readError.addSuppressed(closeError);
                }

                throw readError;
            }

            pushbackStream.close();
        } catch (Throwable readError) {
            try {
                fis.close();
            } catch (Throwable closeError) {
                readError.addSuppressed(closeError);
            }

            throw readError;
        }

        fis.close();
        return result;
    }

    public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        T savedData = this.getOrLoad(loader, name);
        if (savedData != null) {
            return savedData;
        } else {
            // Reached only when nothing is cached or loaded; the new object replaces any cached
            // null for this name.
            T savedData2 = factory.get();
            this.putData(name, savedData2);
            return savedData2;
        }
    }

    @Nullable
    public <T extends SavedData> T getOrLoad(Function<CompoundTag, T> loader, String name) {
        T savedData = (T) this.dataCache.get(name);
        // A null value under a present key means an earlier load found nothing, so that miss is
        // remembered and the disk is not read again for this name.
        if (savedData == null && !this.dataCache.containsKey(name)) {
            savedData = this.loadFromDisk(loader, name);
            this.dataCache.put(name, savedData);
        }

        return savedData;
    }

    @Nullable
    private <T extends SavedData> T loadFromDisk(Function<CompoundTag, T> loader, String name) {
        try {
            File file = this.getDataFile(name);
            if (file.exists()) {
                // The target version is the running game's world version.
                CompoundTag compoundTag = this.readData(name, Minecraft.getGameVersion().getWorldVersion());
                // Only the nested data compound reaches the loader; the rest of the root tag is
                // dropped.
                CompoundTag compoundTag2 = compoundTag.getCompound("data");
                return loader.apply(compoundTag2);
            }
        } catch (Exception e) {
            // Any exception is logged with the name and becomes a null result, which getOrLoad
            // then caches.
            LOGGER.error("Error loading saved data: {}", name, e);
        }

        return null;
    }
}

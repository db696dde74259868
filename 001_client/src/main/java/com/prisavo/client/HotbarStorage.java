/*
 * Keeps nine hotbars of item entries backed by a hotbar.nbt file inside the given directory. The
 * file is read lazily on the first getHotbar call, upgraded through the DataFixer from its stored
 * DataVersion to the current world version, and the list under each index key is loaded into its
 * slot. save writes all nine back under keys 0 to 8 along with the current DataVersion. Read and
 * write errors are logged, not thrown.
 */
package com.prisavo.client;

import com.mojang.datafixers.DataFixer;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class HotbarStorage {

    private final ItemEntryList[] hotbars = new ItemEntryList[9];
    private boolean loaded;
    private static final Logger logger = LogManager.getLogger();
    public static final int HOTBAR_COUNT = 9;
    private final DataFixer dataFixer;
    private final File file;

    public ItemEntryList getHotbar(int n) {
        // loaded is set even when load fails or finds no file, so the file is read at most once
        // and later calls keep the lists as they are.
        if (!this.loaded) {
            this.load();
            this.loaded = true;
        }
        // n must be 0 to 8; any other value throws ArrayIndexOutOfBoundsException.
        return this.hotbars[n];
    }

    public void save() {
        try {
            CompoundTag compoundTag = new CompoundTag();
            compoundTag.putInt("DataVersion", ForbiddenChars.getCurrentVersion().getWorldVersion());
            for (int i = 0; i < 9; ++i) {
                // Going through getHotbar means a save before any read loads the file first, so
                // its stored hotbars are written back rather than nine empty lists.
                compoundTag.put(String.valueOf(i), this.getHotbar(i).copyToStore());
            }
            NbtIo.write(compoundTag, this.file);
        }
        catch (Exception exception) {
            logger.error("Failed to save creative mode options", (Throwable)exception);
        }
    }

    public HotbarStorage(File file, DataFixer dataFixer) {
        this.file = new File(file, "hotbar.nbt");
        this.dataFixer = dataFixer;
        for (int i = 0; i < 9; ++i) {
            this.hotbars[i] = new ItemEntryList();
        }
    }

    private void load() {
        try {
            CompoundTag compoundTag = NbtIo.read(this.file);
            if (compoundTag == null) {
                return;
            }
            // A file lacking a usable DataVersion is assumed to be at version 1343, so the upgrade
            // starts from there.
            if (!compoundTag.hasTagType("DataVersion", 99)) {
                compoundTag.putInt("DataVersion", 1343);
            }
            CompoundTag compoundTag2 = NbtUtils.update(this.dataFixer, DataFixTypes.HOTBAR, compoundTag, compoundTag.getInt("DataVersion"), ForbiddenChars.getCurrentVersion().getWorldVersion());
            for (int i = 0; i < 9; ++i) {
                // Slot i reads the list stored under the key String.valueOf(i), matching the keys
                // save writes.
                this.hotbars[i].loadFrom(compoundTag2.getList(String.valueOf(i), 10));
            }
        }
        catch (Exception exception) {
            logger.error("Failed to load creative mode options", (Throwable)exception);
        }
    }
}

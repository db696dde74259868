/*
 * Caches per-section data objects keyed by packed section position and persists them one column at
 * a time through RegionFileStorage. A lookup of an uncached section loads the whole column from
 * disk, upgrades it with the DataFixer and fills an entry for every Y index of segmentRange. Every
 * factory and codec gets a callback that marks its section dirty. saveSome and saveIfDirty then
 * write whole columns, and serializing a column clears its dirty flags.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.mojang.datafixers.DataFixer;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.OptionalDynamic;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongLinkedOpenHashSet;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SectionStorage implements AutoCloseable {
    private static final String SECTIONS_KEY = "Sections";
    private static final Logger LOGGER = LogManager.getLogger();
    public final SegmentRange segmentRange;
    private final DataFixer dataFixer;
    /**
     * A null value means the column has never been loaded; Optional.empty means it was loaded but
     * holds no data for that section.
     */
    private final Long2ObjectMap sections = new Long2ObjectOpenHashMap();
    /**
     * A linked set keeps insertion order, so saveSome writes the column of the oldest dirty
     * section first.
     */
    private final LongLinkedOpenHashSet dirtyPositions = new LongLinkedOpenHashSet();
    private final DataFixTypes fixType;
    private final Function factory;
    private final Function codecFactory;
    private final RegionFileStorage storage;
    @Override
    public void close() throws IOException {
        this.storage.close();
    }

    public void markDirty(long sectionPos) {
        Optional optional;
        // Only sections that hold data can be marked. For others a warning is logged and nothing
        // is queued, so a callback that fires before its section is stored is ignored.
        if ((optional = (Optional)this.sections.get(sectionPos)) == null || !optional.isPresent()) {
            LOGGER.warn("No data for position: {}", (Object)PackedSectionPos.fromLong(sectionPos));
            return;
        }
        this.dirtyPositions.add(sectionPos);
    }

    @Nullable
    public Optional getCached(long pos) {
        return (Optional)this.sections.get(pos);
    }

    private void readSections(ColumnPos pos, DynamicOps ops, @Nullable Object sectionsTag) {
        int n;
        // With no tag (no stored data or a read error), every index is stored as empty, so later
        // lookups in this column find a cached entry and don't read the disk again.
        if (sectionsTag == null) {
            for (n = this.segmentRange.offset(); n < this.segmentRange.endIndex(); ++n) {
                this.sections.put(SectionStorage.toSectionKey(pos, n), Optional.empty());
            }
        } else {
            Dynamic dynamic = new Dynamic(ops, sectionsTag);
            int inputVersion = SectionStorage.getDataVersion((Dynamic<?>)dynamic);
            int serverVersion = ForbiddenChars.getCurrentVersion().getWorldVersion();
            // sections stored by another version are written back after loading
            boolean outdated = inputVersion != serverVersion;
            OptionalDynamic sectionsTagDynamic = this.dataFixer.update(this.fixType.getType(), dynamic, inputVersion, serverVersion).get("Sections");
            for (n = this.segmentRange.offset(); n < this.segmentRange.endIndex(); ++n) {
                final long pos2 = SectionStorage.toSectionKey(pos, n);
                // Each section is stored under its Y index as a decimal string. Parse errors are
                // logged, and a partial result is used when the codec yields one, otherwise the
                // entry stays empty.
                Optional optional = sectionsTagDynamic.get(Integer.toString(n)).result().flatMap(sectionTag -> ((Codec)this.codecFactory.apply((Runnable)() -> this.markDirty(pos2))).parse(sectionTag).resultOrPartial(LOGGER::error));
                // The entry must be stored before the ifPresent below, because markDirty looks the
                // position up in sections and would otherwise only log a warning.
                this.sections.put(pos2, optional);
                optional.ifPresent(obj -> {
                    this.onSectionLoaded(pos2);
                    if (outdated) {
                        this.markDirty(pos2);
                    }
                });
            }
        }
    }

    @Nullable
    private CompoundTag readFromDisk(ColumnPos pos) {
        // An IOException is logged and turned into null, which readSections treats as a column
        // with no data.
        try {
            return this.storage.read(pos);
        }
        catch (IOException iOException) {
            LOGGER.error("Error reading chunk {} data from disk", (Object)pos, (Object)iOException);
            return null;
        }
    }

    /**
     * Hook run for each section that holds data after it is parsed from disk; it does nothing here
     * and can be overridden.
     */
    public void onSectionLoaded(long sectionPos) {}

    public  SectionStorage(File folder, Function codecFactory, Function factory, DataFixer dataFixer, DataFixTypes fixType, boolean dsync, SegmentRange segmentRange) {
        this.codecFactory = codecFactory;
        this.factory = factory;
        this.dataFixer = dataFixer;
        this.fixType = fixType;
        this.segmentRange = segmentRange;
        this.storage = new RegionFileStorage(folder, dsync, folder.getName());
    }

    private void writeSection(ColumnPos pos) {
        Tag tag;
        Dynamic<?> dynamic = this.serialize(pos, NbtOps.INSTANCE);
        // Only a compound tag is written; any other result of serialize is logged and not stored,
        // even though serialize has already cleared the column's dirty flags.
        if ((tag = (Tag)dynamic.getValue()) instanceof CompoundTag) {
            this.storage.write(pos, (CompoundTag)tag);
        } else {
            LOGGER.error("Expected compound tag, got {}", (Object)tag);
        }
    }

    public Object getOrCreate(long sectionPos) {
        Object object;
        Optional optional;
        // Out-of-range positions fail loudly here, while getOrLoad just returns empty for them.
        if (this.isOutOfBounds(sectionPos)) {
            throw (IllegalArgumentException)Util.pauseInIde(new IllegalArgumentException("sectionPos out of bounds"));
        }
        if ((optional = this.getOrLoad(sectionPos)).isPresent()) {
            return optional.get();
        }
        // The new object is not queued for saving now; it becomes dirty only when it runs the
        // callback it was given.
        object = this.factory.apply((Runnable)() -> this.markDirty(sectionPos));
        this.sections.put(sectionPos, Optional.of(object));
        return object;
    }

    public boolean isOutOfBounds(long sectionPos) {
        // The packed Y is converted with PackedSectionPos.toBlock before the range check.
        int sectionY = PackedSectionPos.toBlock(PackedSectionPos.unpackY(sectionPos));
        return this.segmentRange.isOutside(sectionY);
    }

    public Optional getOrLoad(long sectionPos) {
        Optional optional;
        if (this.isOutOfBounds(sectionPos)) {
            return Optional.empty();
        }
        // A cached entry, even an empty one, is returned without touching the disk.
        if ((optional = this.getCached(sectionPos)) != null) {
            return optional;
        }
        this.loadSection(PackedSectionPos.fromLong(sectionPos).toChunkPos());
        optional = this.getCached(sectionPos);
        // readSections stores an entry for every index of the range, so a missing entry here means
        // the key was not covered, and this is treated as an internal error.
        if (optional == null) {
            throw (IllegalStateException)Util.pauseInIde(new IllegalStateException());
        }
        return optional;
    }

    private static int getDataVersion(Dynamic<?> tag) {
        // A tag with no DataVersion key is taken to be version 1945 and upgraded from there.
        return tag.get("DataVersion").asInt(1945);
    }

    public void saveIfDirty(ColumnPos pos) {
        int n;
        if (this.dirtyPositions.isEmpty()) {
            return;
        }
        // The whole column is written at most once, on finding the first of its sections that is
        // dirty.
        for (n = this.segmentRange.offset(); n < this.segmentRange.endIndex(); ++n) {
            long l = SectionStorage.toSectionKey(pos, n);
            if (!this.dirtyPositions.contains(l)) continue;
            this.writeSection(pos);
            return;
        }
    }

    private void loadSection(ColumnPos pos) {
        this.readSections(pos, NbtOps.INSTANCE, this.readFromDisk(pos));
    }

    private Dynamic serialize(ColumnPos pos, DynamicOps ops) {
        // The result has the shape {"Sections": {"3": ..., "4": ...}, "DataVersion": current},
        // with keys only for the indices that hold data.
        HashMap map = Maps.newHashMap();
        for (int n = this.segmentRange.offset(); n < this.segmentRange.endIndex(); ++n) {
            Optional optional;
            final long l = SectionStorage.toSectionKey(pos, n);
            // The dirty flag is cleared for every index of the column, including empty ones,
            // before encoding, so one write settles the whole column.
            this.dirtyPositions.remove(l);
            if ((optional = (Optional)this.sections.get(l)) == null || !optional.isPresent()) continue;
            DataResult dataResult = ((Codec)this.codecFactory.apply((Runnable)() -> this.markDirty(l))).encodeStart(ops, optional.get());
            String sectionName = Integer.toString(n);
            // Encoding errors are logged; a section with no usable result is left out of the map.
            dataResult.resultOrPartial(LOGGER::error).ifPresent(tag -> map.put(ops.createString(sectionName), tag));
        }
        return new Dynamic(ops, ops.createMap(ImmutableMap.of(ops.createString(SECTIONS_KEY), ops.createMap(map), ops.createString("DataVersion"), ops.createInt(ForbiddenChars.getCurrentVersion().getWorldVersion()))));
    }

    public void saveSome(BooleanSupplier supplier) {
        // Progress relies on writeSection removing the column's keys from dirtyPositions through
        // serialize. The supplier is checked before each column, so it can stop saving between
        // columns.
        while (!this.dirtyPositions.isEmpty() && supplier.getAsBoolean()) {
            ColumnPos pos = PackedSectionPos.fromLong(this.dirtyPositions.firstLong()).toChunkPos();
            this.writeSection(pos);
        }
    }

    private static long toSectionKey(ColumnPos pos, int yIndex) {
        // The column's blockX and blockZ are packed together with the Y index into one long key.
        return PackedSectionPos.packSection(pos.blockX, yIndex, pos.blockZ);
    }
}

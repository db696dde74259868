package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.shorts.Short2ObjectMap;
import it.unimi.dsi.fastutil.shorts.Short2ObjectOpenHashMap;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The points of interest of one section, by their position in the section and by type. A section
 * read from an old save is not yet valid: its records are scanned again from the blocks.
 */
public final class PoiSection {
    private final Short2ObjectMap<TicketHolder> records = new Short2ObjectOpenHashMap<>();
    private final Map<PoiType, Set<TicketHolder>> byType = Maps.newHashMap();
    private final Runnable setDirty;
    private boolean valid;

    /**
     * Written as the valid flag and the list of records; each record read gets setDirty.
     */
    public static Codec codec(Runnable setDirty) {
        return RecordCodecBuilder.<PoiSection>create((instance) -> instance.group(
                RecordCodecBuilder.point(setDirty),
                Codec.BOOL.optionalFieldOf("Valid", false).forGetter((section) -> section.valid),
                TicketHolder.codec(setDirty).listOf().fieldOf("Records").forGetter((section) -> (List) section.records.values().stream().collect(Collectors.toList()))
        ).apply(instance, (dirty, valid, list) -> new PoiSection(dirty, valid, list)));
    }

    public PoiSection(Runnable setDirty) {
        this(setDirty, true, List.of());
    }

    private PoiSection(Runnable setDirty, boolean valid, List records) {
        this.setDirty = setDirty;
        this.valid = valid;
        for (Object record : records) {
            this.add((TicketHolder) record);
        }
    }

    private static short indexOf(BlockPos pos) {
        return (short) ((pos.getX() & 15) << 8 | (pos.getZ() & 15) << 4 | pos.getY() & 15);
    }

    private boolean add(TicketHolder record) {
        short index = indexOf(record.getPos());
        TicketHolder old = this.records.get(index);
        if (old != null) {
            return old.getType() == record.getType() ? false : this.replace(index, old, record);
        }
        this.records.put(index, record);
        this.byType.computeIfAbsent(record.getType(), (type) -> Sets.newHashSet()).add(record);
        return true;
    }

    private boolean replace(short index, TicketHolder old, TicketHolder record) {
        this.byType.get(old.getType()).remove(old);
        this.records.put(index, record);
        this.byType.computeIfAbsent(record.getType(), (type) -> Sets.newHashSet()).add(record);
        return true;
    }

    public Stream<TicketHolder> streamPoiTickets(Predicate typePredicate, SlotFilter filter) {
        return this.byType.entrySet().stream().filter((entry) -> typePredicate.test(entry.getKey())).flatMap((entry) -> entry.getValue().stream()).filter(filter.getTest());
    }

    public void addPoi(BlockPos pos, PoiType type) {
        if (this.add(new TicketHolder(pos, type, this.setDirty))) {
            this.setDirty.run();
        }
    }

    /**
     * Drops the point at pos, if there is one.
     */
    public void refreshPoi(BlockPos pos) {
        TicketHolder record = this.records.remove(indexOf(pos));
        if (record != null) {
            this.byType.get(record.getType()).remove(record);
            this.setDirty.run();
        }
    }

    /**
     * Gives a taken ticket of the point at pos back; there must be a point there.
     */
    public boolean isValidPos(BlockPos pos) {
        TicketHolder record = this.records.get(indexOf(pos));
        if (record == null) {
            throw new IllegalStateException("No point of interest at " + pos);
        }
        return record.tryAdd();
    }

    public boolean hasPoiMatching(BlockPos pos, Predicate typePredicate) {
        TicketHolder record = this.records.get(indexOf(pos));
        return record != null && typePredicate.test(record.getType());
    }

    public Optional getPoiType(BlockPos pos) {
        TicketHolder record = this.records.get(indexOf(pos));
        return record != null ? Optional.of(record.getType()) : Optional.empty();
    }

    public int getFreeTickets(BlockPos pos) {
        TicketHolder record = this.records.get(indexOf(pos));
        return record != null ? record.getFreeTickets() : 0;
    }

    /**
     * A section that isn't valid is scanned again: rescan hands each point of the blocks to the
     * consumer it is given, and points already held keep their tickets.
     */
    public void forEachRecord(Consumer<BiConsumer> rescan) {
        if (!this.valid) {
            Short2ObjectMap<TicketHolder> old = new Short2ObjectOpenHashMap<>(this.records);
            this.records.clear();
            this.byType.clear();
            rescan.accept((BiConsumer<BlockPos, PoiType>) (pos, type) -> {
                short index = indexOf(pos);
                TicketHolder kept = old.get(index);
                this.add(kept != null && kept.getType() == type ? kept : new TicketHolder(pos, type, this.setDirty));
            });
            this.valid = true;
            this.setDirty.run();
        }
    }

    public boolean isInitialized() {
        return this.valid;
    }
}

/*
 * Section-based storage of points of interest, each looked up by packed section position through
 * getOrLoad, getOrCreate or getCached. Queries are layered: collectPoisInChunk streams tickets
 * over the vertical segment range of one column, getPoisInBox spans a square of columns, and
 * getPoisInRadius trims that to a squared distance. The find, count, stream, reserve and random
 * helpers all start from getPoisInRadius. sectionTracker is enqueued when a section loads or is
 * marked dirty, and cleared after saving and before its level is read.
 */
package com.prisavo.client;

import com.mojang.datafixers.DataFixer;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class PoiStorage extends SectionStorage {
    private final SkyLightMap sectionTracker;
    /**
     * Columns already requested by sendUpdatesToPlayer; a column added here is skipped on later
     * calls.
     */
    private final LongSet loadedChunks = new LongOpenHashSet();
    public static final int MAX_CHUNK_RANGE = 6;
    public static final int MIN_CHUNK_RANGE = 1;

    public PoiStorage(final File regionDir, final DataFixer dataFixer, final boolean sync, final SegmentRange range) {
        super(regionDir, (Function<Runnable,Codec>) PoiSection::codec,
                (Function<Runnable,PoiSection>) PoiSection::new,
                dataFixer, DataFixTypes.POI_CHUNK, sync, range);
        this.sectionTracker = new SkyLightMap(this);
    }

    public Optional getPoiType(final BlockPos pos) {
        // Empty when no section is stored for the position.
        return this.getOrLoad(PackedSectionPos.packFromBlockPos(pos)).flatMap(poiSection -> ((PoiSection) poiSection).getPoiType(pos));
    }

    /**
     * An existing section receives a consumer from this code and calls forEachRecord to feed it
     * the rescanned POIs. A missing section is created only when the chunk section may contain a
     * POI state, and each found POI is added to it.
     */
    public void ensurePoisLoaded(final ColumnPos columnPos, final ChunkSection section) {
        final PackedSectionPos packedSectionPos = PackedSectionPos.fromChunkPos(columnPos, PackedSectionPos.toSection(section.getMinBlockY()));
        Util.ifPresentOrElse(this.getOrLoad(packedSectionPos.pack()), (Consumer<PoiSection>) poiSection -> poiSection.forEachRecord((Consumer<BiConsumer>) biConsumer -> {
            if (hasRelevantPoi(section)) {
                this.forEachPoi(section, packedSectionPos, biConsumer);
            }
        }), () -> {
            if (hasRelevantPoi(section)) {
                this.forEachPoi(section, packedSectionPos, (BiConsumer<BlockPos, PoiType>) ((PoiSection) this.getOrCreate(packedSectionPos.pack()))::addPoi);
            }
        });
    }

    /**
     * Cheap pre-check so the full block scan in forEachPoi runs only when a POI state might be
     * present.
     */
    private static boolean hasRelevantPoi(final ChunkSection section) {
        return section.maybeHas((Predicate<BlockState>) PoiType.ALL_STATES::contains);
    }

    /**
     * Visits every block position of the section, reads its state with local coordinates, and
     * reports each one that maps to a PoiType.
     */
    private void forEachPoi(final ChunkSection section, final PackedSectionPos packedSectionPos, final BiConsumer biConsumer) {
        ((Stream<BlockPos>) packedSectionPos.streamBlockPositions()).forEach(blockPos -> PoiType.forState(section.getState(PackedSectionPos.toLocal(blockPos.getX()), PackedSectionPos.toLocal(blockPos.getY()), PackedSectionPos.toLocal(blockPos.getZ())))
                .ifPresent(poiType -> biConsumer.accept(blockPos, poiType)));
    }

    public void addPoi(final BlockPos pos, final PoiType type) {
        ((PoiSection) this.getOrCreate(PackedSectionPos.packFromBlockPos(pos))).addPoi(pos, type);
    }

    public Stream<TicketHolder> getPoisInBox(final Predicate typePredicate, final BlockPos pos, final int radius, final SlotFilter filter) {
        // Adds one chunk to cover partial chunks: radius 20 gives floorDiv(20,16)+1 = 2, and
        // radius 0 still gives 1. The later filter keeps only POIs within radius on X and Z; Y is
        // not checked here.
        final int chunkRadius = Math.floorDiv(radius, 16) + 1;
        return ((Stream<ColumnPos>) ColumnPos.blocksInSquare(new ColumnPos(pos), chunkRadius))
                .flatMap(columnPos -> this.collectPoisInChunk(typePredicate, columnPos, filter)).filter(ticketHolder -> {
                    final BlockPos poiPos = ticketHolder.getPos();
                    return Math.abs(poiPos.getX() - pos.getX()) <= radius && Math.abs(poiPos.getZ() - pos.getZ()) <= radius;
                });
    }

    @Deprecated
    @ItemAccessor
    public int getFreeTickets(final BlockPos pos) {
        // Returns 0 when the section is absent.
        return (Integer) this.getOrLoad(PackedSectionPos.packFromBlockPos(pos)).map(poiSection -> ((PoiSection) poiSection).getFreeTickets(pos)).orElse(0);
    }

    /**
     * Visits neighbour sections within floorDiv(range,16) columns across the segment range and
     * keeps those missing or not initialized. Each column is requested once through
     * getOrCreateChunk with ChunkStatus.empty, because loadedChunks.add returns false for repeats.
     */
    public void sendUpdatesToPlayer(final BlockAccess level, final BlockPos pos, final int range) {
        ((Stream<PackedSectionPos>) PackedSectionPos.streamNeighbors(new ColumnPos(pos), Math.floorDiv(range, 16), this.segmentRange.offset(), this.segmentRange.endIndex()))
                .map(packedSectionPos -> Pair.of(packedSectionPos, this.getOrLoad(packedSectionPos.pack()))).filter(pair -> !(Boolean) pair.getSecond().map((Function<PoiSection, Boolean>) PoiSection::isInitialized).orElse(false))
                .map(pair -> pair.getFirst().toChunkPos()).filter(columnPos -> this.loadedChunks.add(columnPos.toLong()))
                .forEach(columnPos -> level.getOrCreateChunk(columnPos.blockX, columnPos.blockZ, ChunkStatus.empty));
    }

    @ItemAccessor
    public Stream<TicketHolder> collectPoisInChunk(final Predicate typePredicate, final ColumnPos columnPos, final SlotFilter filter) {
        // Sections from offset inclusive to endIndex exclusive; absent sections are skipped, not
        // created.
        return IntStream.range(this.segmentRange.offset(), this.segmentRange.endIndex()).boxed().map(integer -> this.getOrLoad(PackedSectionPos.fromChunkPos(columnPos, integer).pack())).filter(Optional::isPresent).flatMap(optional -> ((PoiSection) optional.get()).streamPoiTickets(typePredicate, filter));
    }

    @Override
    public void onSectionLoaded(final long sectionPos) {
        super.onSectionLoaded(sectionPos);
        // Each newly loaded section is queued with its heuristic level; markDirty repeats this.
        this.sectionTracker.enqueueRoot(sectionPos, this.sectionTracker.heuristic(sectionPos), false);
    }

    public boolean hasPoiMatching(final BlockPos pos, final Predicate typePredicate) {
        // False when the section is absent.
        return (Boolean) this.getOrLoad(PackedSectionPos.packFromBlockPos(pos)).map(poiSection -> ((PoiSection) poiSection).hasPoiMatching(pos, typePredicate)).orElse(false);
    }

    public boolean hasPoiAt(final PoiType type, final BlockPos pos) {
        return this.hasPoiMatching(pos, (Predicate<PoiType>)type::equals);
    }

    public Optional findClosest(final Predicate typePredicate, final BlockPos pos, final int radius, final SlotFilter filter) {
        return this.getPoisInRadius(typePredicate, pos, radius, filter).map(TicketHolder::getPos).min(Comparator.comparingDouble(blockPos -> blockPos.distSqr(pos)));
    }

    public Optional findFirstPoi(final Predicate typePredicate, final Predicate posPredicate, final BlockPos pos, final int radius, final SlotFilter filter) {
        // Returns the first POI in column-then-section stream order, which is not necessarily the
        // nearest.
        return this.streamPois(typePredicate, posPredicate, pos, radius, filter).findFirst();
    }

    public Optional findClosestFiltered(final Predicate typePredicate, final Predicate posPredicate, final BlockPos pos, final int radius, final SlotFilter filter) {
        return this.getPoisInRadius(typePredicate, pos, radius, filter).map(TicketHolder::getPos).filter(posPredicate).min(Comparator.comparingDouble(blockPos -> ((BlockPos) blockPos).distSqr(pos)));
    }

    public long countPois(final Predicate typePredicate, final BlockPos pos, final int radius, final SlotFilter filter) {
        return this.getPoisInRadius(typePredicate, pos, radius, filter).count();
    }

    public boolean isValidPos(final BlockPos pos) {
        // Unlike the other lookups, an absent section throws an IllegalStateException that is
        // routed through Util.pauseInIde.
        return (Boolean) ((Optional<?>) this.getOrLoad(PackedSectionPos.packFromBlockPos(pos)).map(poiSection -> ((PoiSection) poiSection).isValidPos(pos)))
                .orElseThrow(() -> (IllegalStateException) Util.pauseInIde(new IllegalStateException("POI never registered at " + pos)));
    }

    @Override
    public void markDirty(final long sectionPos) {
        super.markDirty(sectionPos);
        // Queues the tracker with the same call onSectionLoaded makes.
        this.sectionTracker.enqueueRoot(sectionPos, this.sectionTracker.heuristic(sectionPos), false);
    }

    public boolean hasOccupiedPoi(final long sectionPos) {
        final Optional optional = this.getCached(sectionPos);
        // getCached's result is null-checked before use; the section counts as occupied when at
        // least one ticket passes SlotFilter.IS_OCCUPIED.
        return optional != null && (Boolean) optional.map((Function<PoiSection, Boolean>) poiSection -> poiSection.streamPoiTickets(PoiType.ALWAYS_TRUE, SlotFilter.IS_OCCUPIED).count() > 0L).orElse(false);
    }

    public Optional reservePoi(final Predicate typePredicate, final Predicate posPredicate, final BlockPos pos, final int radius) {
        // Only POIs with space are considered, and the first that passes posPredicate gets
        // tryRemove called on its holder before its position is returned; tryRemove's result is
        // ignored.
        return this.getPoisInRadius(typePredicate, pos, radius, SlotFilter.HAS_SPACE).filter(ticketHolder -> posPredicate.test(ticketHolder.getPos())).findFirst().map(ticketHolder -> {
            ticketHolder.tryRemove();
            return ticketHolder.getPos();
        });
    }

    public int getSectionTicketCount(final PackedSectionPos pos) {
        // Calls clearAll on the tracker, as saveSome does, before reading the level for this
        // section.
        this.sectionTracker.clearAll();
        return this.sectionTracker.getLevel(pos.pack());
    }

    public Stream streamPois(final Predicate typePredicate, final Predicate posPredicate, final BlockPos pos, final int radius, final SlotFilter filter) {
        return this.getPoisInRadius(typePredicate, pos, radius, filter).map(TicketHolder::getPos).filter(posPredicate);
    }

    public Stream streamSortedPois(final Predicate typePredicate, final Predicate posPredicate, final BlockPos pos, final int radius, final SlotFilter filter) {
        // Ascending squared distance from pos, so the nearest comes first.
        return this.streamPois(typePredicate, posPredicate, pos, radius, filter).sorted(Comparator.comparingDouble(blockPos -> ((BlockPos) blockPos).distSqr(pos)));
    }

    @Override
    public void saveSome(final BooleanSupplier hasTimeLeft) {
        super.saveSome(hasTimeLeft);
        this.sectionTracker.clearAll();
    }

    public void refreshPoi(final BlockPos pos) {
        this.getOrLoad(PackedSectionPos.packFromBlockPos(pos)).ifPresent(poiSection -> ((PoiSection) poiSection).refreshPoi(pos));
    }

    public Stream<TicketHolder> getPoisInRadius(final Predicate typePredicate, final BlockPos pos, final int radius, final SlotFilter filter) {
        // radius 10 gives 100; radii above 46340 overflow int.
        final int radiusSq = radius * radius;
        return this.getPoisInBox(typePredicate, pos, radius, filter).filter(ticketHolder -> {
            return ticketHolder.getPos().distSqr(pos) <= radiusSq;
        });
    }

    public Optional getRandomPoi(final Predicate typePredicate, final Predicate posPredicate, final SlotFilter filter, final BlockPos pos, final int radius, final Random random) {
        // Every candidate is collected and shuffled before posPredicate runs, so the result is
        // random among those that pass.
        final List<TicketHolder> list = (List<TicketHolder>) this.getPoisInRadius(typePredicate, pos, radius, filter).collect(Collectors.toList());
        Collections.shuffle(list, random);
        return list.stream().filter(ticketHolder -> posPredicate.test(ticketHolder.getPos())).findFirst().map(TicketHolder::getPos);
    }
}

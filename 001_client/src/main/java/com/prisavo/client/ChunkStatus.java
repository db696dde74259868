/*
 * Defines the ordered stages of chunk generation as registered ChunkStatus objects that form a
 * parent chain from empty to full. Each stage sits one step farther (its distance) than its
 * parent. Each stage carries a generation worker, run through generate with a list of neighbouring
 * chunks, and a task, run through runTask on a single chunk. Most stages share a task that only
 * raises the chunk's recorded status. The static block registers the thirteen stages in chain
 * order, then builds the statuses list used by byIndex and the taskDistances table used by
 * getTaskDistance; both depend on the chain already existing.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class ChunkStatus
{
    public static final ChunkStatus structureStarts;
    public static final ChunkStatus spawn;
    public static final ChunkStatus noise;
    private final AsyncLoader3 generationWorker;
    public static final ChunkStatus features;
    private static final EnumSet fullHeightmaps;
    /**
     * Values used here are -1 for empty, 8 for structure_references, noise and features, 1 for
     * light, and 0 for every other stage.
     */
    private final int taskRange;
    private final String name;
    public static final ChunkStatus light;
    private static final EnumSet earlyHeightmaps;
    public static final ChunkStatus structureReferences;
    /**
     * Indexed by distance, 0 to 12; each entry is an index into statuses, filled in at the end of
     * the static block.
     */
    private static final IntList taskDistances;
    private final int distance;
    public static final ChunkStatus full;
    public static final ChunkStatus empty;
    public static final ChunkStatus liquidCarvers;
    /**
     * The root stage points to itself rather than to null, and getStatusChain stops there.
     */
    private final ChunkStatus parent;
    private final ChunkType chunkType;
    private final EnumSet heightmaps;
    public static final ChunkStatus biomes;
    public static final ChunkStatus carvers;
    public static final ChunkStatus surface;
    private static final AsyncLoader passthroughTask;
    private final AsyncLoader task;
    public static final ChunkStatus heightmapsStatus;
    /**
     * Holds eleven entries rather than the whole chain: full, features, liquid_carvers, then
     * structure_starts eight times. Their distances are therefore 12, 8, 7 and then 1 repeated.
     */
    private static final List statuses;

    public ChunkType getChunkType()
    {
        return this.chunkType;
    }

    /**
     * Counts the statuses list (11 entries), not the 13 registered stages.
     */
    public static int getCount()
    {
        return ChunkStatus.statuses.size();
    }

    /**
     * Compares only distances, e.g. features (8) is at least noise (4), and every stage is at
     * least empty.
     */
    public boolean isAtLeast(final ChunkStatus other)
    {
        return this.getDistance() >= other.getDistance();
    }

    public EnumSet getHeightmaps()
    {
        return this.heightmaps;
    }

    public ChunkStatus getParent()
    {
        return this.parent;
    }

    public String getName()
    {
        return this.name;
    }

    public static ChunkStatus byIndex(final int index)
    {
        // Out-of-range indices are clamped rather than rejected: 11 or more gives empty and
        // negatives give full. Inside the range, 0 gives full, 1 gives features, 2 gives
        // liquid_carvers, and 3 to 10 give structure_starts.
        if (index >= ChunkStatus.statuses.size()) {
            return ChunkStatus.empty;
        }
        if (index < 0) {
            return ChunkStatus.full;
        }
        return (ChunkStatus)ChunkStatus.statuses.get(index);
    }

    private static boolean isLit(final ChunkStatus status, final ChunkData2 chunk)
    {
        // True only when the chunk already records this stage or a later one and also reports its
        // light as correct.
        return chunk.getStructureData().isAtLeast(status) && chunk.isLightCorrect();
    }

    public static ChunkStatus byName(final String name)
    {
        return (ChunkStatus)Registries.CHUNK_STATUS.get(ResourceLocation.create(name));
    }

    public ChunkStatus(final String name, @Nullable final ChunkStatus parent, final int taskRange, final EnumSet heightmaps, final ChunkType chunkType, final AsyncLoader3 generationWorker, final AsyncLoader task)
    {
        this.name = name;
        // A null parent makes the stage its own parent with distance 0, so empty, the only stage
        // built with null, is the root. Every other stage gets its parent's distance plus one.
        this.parent = ((parent == null) ? this : parent);
        this.generationWorker = generationWorker;
        this.task = task;
        this.taskRange = taskRange;
        this.chunkType = chunkType;
        this.heightmaps = heightmaps;
        this.distance = ((parent == null) ? 0 : (parent.getDistance() + 1));
    }

    /**
     * Takes the shorter worker form with no executor, structure manager or light engine, which the
     * stages with bodies that return nothing use, and registers it with the passthrough task just
     * as register does.
     */
    private static ChunkStatus registerSimple(final String name, @Nullable final ChunkStatus parent, final int taskRange, final EnumSet heightmaps, final ChunkType chunkType, final LoadStep generationWorker) {
        return register(name, parent, taskRange, heightmaps, chunkType, generationWorker);
    }

    public int getTaskRange()
    {
        return this.taskRange;
    }

    private static CompletableFuture lightChunk(final ChunkStatus status, final LightEngine lightEngine, final ChunkData2 chunk) {
        // lit is read before the status is raised below, so a chunk reaching this stage for the
        // first time is always lit with false, even if its light is marked correct.
        final boolean lit = isLit(status, chunk);
        // Unlike the passthrough task, this casts without an instanceof check, so a chunk below
        // this stage must be a ChunkData.
        if (!chunk.getStructureData().isAtLeast(status)) {
            ((ChunkData)chunk).setChunkStatus(status);
        }
        // The light result is wrapped as the left side of an Either, the same shape that the other
        // workers and tasks return.
        return lightEngine.light(chunk, lit).thenApply(Either::left);
    }

    public CompletableFuture generate(final Executor executor, final ServerLevel level, final ChunkGenerator generator, final StructureManager structureManager, final LightEngine lightEngine, final Function fullChunkConverter, final List neighbors) {
        // The chunk being generated is the middle entry of neighbors: with 9 entries, 9 / 2 = 4.
        // An empty list throws IndexOutOfBoundsException here.
        return this.generationWorker.loadAsync(this, executor, level, generator, structureManager, lightEngine, fullChunkConverter, neighbors, (ChunkData2)neighbors.get(neighbors.size() / 2));
    }

    public int getDistance()
    {
        return this.distance;
    }

    @Override
    public String toString()
    {
        // Prints the registry key, not the plain name field.
        return Registries.CHUNK_STATUS.getKey(this).toString();
    }

    private static ChunkStatus registerInternal(final String name, @Nullable final ChunkStatus parent, final int taskRange, final EnumSet heightmaps, final ChunkType chunkType, final AsyncLoader3 generationWorker, final AsyncLoader task) {
        // Constructs and registers in one step and returns the registered instance; each public
        // static stage field holds what this returns.
        return (ChunkStatus)Registries.register(Registries.CHUNK_STATUS, name, new ChunkStatus(name, parent, taskRange, heightmaps, chunkType, generationWorker, task));
    }

    public static int getTaskDistance(final ChunkStatus status)
    {
        // Looks up taskDistances by the stage's distance: features (distance 8) gives 1, noise (4)
        // gives 2, full (12) gives 0 and empty (0) gives 10.
        return ChunkStatus.taskDistances.getInt(status.getDistance());
    }

    public static List getStatusChain()
    {
        final List chain = Lists.newArrayList();

        // Walks parent links from full until it reaches the self-parented root, adds the root,
        // then reverses, giving the 13 stages from empty to full. Each call builds a new list.
        ChunkStatus status = ChunkStatus.full;
        while (status.getParent() != status) {
            chain.add(status);
            status = status.getParent();
        }
        chain.add(status);
        Collections.reverse(chain);
        return chain;
    }

    private static ChunkStatus register(final String name, @Nullable final ChunkStatus parent, final int taskRange, final EnumSet heightmaps, final ChunkType chunkType, final AsyncLoader3 generationWorker) {
        // Every stage registered through here shares passthroughTask as its task; only light and
        // full supply their own.
        return registerInternal(name, parent, taskRange, heightmaps, chunkType, generationWorker, ChunkStatus.passthroughTask);
    }

    public CompletableFuture runTask(final ServerLevel level, final StructureManager structureManager, final LightEngine lightEngine, final Function fullChunkConverter, final ChunkData2 chunk)
    {
        // Runs the single-chunk task, which for most stages only records the status. Unlike
        // generate, it gets no neighbours and no executor.
        return this.task.loadAsync(this, level, structureManager, lightEngine, fullChunkConverter, chunk);
    }

    static {
        earlyHeightmaps = EnumSet.of(Heightmap.WORLD_SURFACE_WG, Heightmap.OCEAN_FLOOR_WG);
        fullHeightmaps = EnumSet.of(Heightmap.WORLD_SURFACE, Heightmap.OCEAN_FLOOR, Heightmap.MOTION_BLOCKING, Heightmap.HEIGHTMAP_DEFAULT);
        // Assigned before any register call, because register reads this field at call time. A
        // later assignment would give the earlier stages a null task. It raises the status only
        // for a ChunkData that has not reached it yet, and completes at once with the same chunk.
        passthroughTask = (ChunkStatus status, ServerLevel level, StructureManager structureManager, LightEngine lightEngine, Function fullChunkConverter, ChunkData2 chunk) -> {
            if (chunk instanceof ChunkData && !chunk.getStructureData().isAtLeast(status)) {
                ((ChunkData)chunk).setChunkStatus(status);
            }
            return CompletableFuture.completedFuture(Either.left(chunk));
        };
        // empty is the root (null parent), and its worker does nothing; its task range of -1 is
        // the only negative one.
        empty = registerSimple("empty", (ChunkStatus)null, -1, earlyHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, ServerLevel level, ChunkGenerator generator, List neighbors, ChunkData2 chunk) -> {});
        structureStarts = register("structure_starts", ChunkStatus.empty, 0, earlyHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, Executor executor, ServerLevel level, ChunkGenerator generator, StructureManager structureManager, LightEngine lightEngine, Function fullChunkConverter, List neighbors, ChunkData2 chunk) -> {
            // The work is skipped when the chunk already records this stage, so repeated calls do
            // nothing. generateFeatures runs only when the world's generation settings enable it,
            // but the status is raised either way.
            if (!chunk.getStructureData().isAtLeast(status)) {
                if (level.getMapData().getWorldData().getGenSettings().isGenerateFeatures()) {
                    generator.generateFeatures(level.getRegistryAccess(), level.getFeatureLookup(), chunk, structureManager, level.getSeed());
                }
                if (chunk instanceof ChunkData) {
                    ((ChunkData)chunk).setChunkStatus(status);
                }
            }
            return CompletableFuture.completedFuture(Either.left(chunk));
        });
        structureReferences = registerSimple("structure_references", ChunkStatus.structureStarts, 8, earlyHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, ServerLevel level, ChunkGenerator generator, List neighbors, ChunkData2 chunk) -> {
            final WorldGenRegion region = new WorldGenRegion(level, neighbors, status, -1);
            generator.createReferences(region, level.getFeatureLookup().forSource(region), chunk);
        });
        biomes = registerSimple("biomes", ChunkStatus.structureReferences, 0, earlyHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, ServerLevel level, ChunkGenerator generator, List neighbors, ChunkData2 chunk) -> {
            generator.createStructureStarts(level.getRegistryAccess().getRegistry(Registries.BIOME), chunk);
        });
        noise = register("noise", ChunkStatus.biomes, 8, earlyHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, Executor executor, ServerLevel level, ChunkGenerator generator, StructureManager structureManager, LightEngine lightEngine, Function fullChunkConverter, List neighbors, ChunkData2 chunk) -> {
            // The fill runs asynchronously on executor. The status is set on the chunk the future
            // yields, not on the one passed in, and only if that chunk is a ChunkData.
            if (!chunk.getStructureData().isAtLeast(status)) {
                final WorldGenRegion region = new WorldGenRegion(level, neighbors, status, 0);
                return generator.fillAsync(executor, level.getFeatureLookup().forSource(region), chunk).thenApply(filled -> {
                    if (filled instanceof ChunkData) {
                        ((ChunkData)filled).setChunkStatus(status);
                    }
                    return Either.left(filled);
                });
            }
            return CompletableFuture.completedFuture(Either.left(chunk));
        });
        surface = registerSimple("surface", ChunkStatus.noise, 0, earlyHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, ServerLevel level, ChunkGenerator generator, List neighbors, ChunkData2 chunk) -> {
            final WorldGenRegion region = new WorldGenRegion(level, neighbors, status, 0);
            generator.buildSurface(region, chunk);
        });
        carvers = registerSimple("carvers", ChunkStatus.surface, 0, earlyHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, ServerLevel level, ChunkGenerator generator, List neighbors, ChunkData2 chunk) -> {
            generator.applyCarvers(level.getSeed(), level.getChunkSource(), chunk, FluidType.AIR);
        });
        // From liquid_carvers on, stages carry the full heightmap set instead of the early
        // world-generation pair.
        liquidCarvers = registerSimple("liquid_carvers", ChunkStatus.carvers, 0, fullHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, ServerLevel level, ChunkGenerator generator, List neighbors, ChunkData2 chunk) -> {
            generator.applyCarvers(level.getSeed(), level.getChunkSource(), chunk, FluidType.LIQUID);
        });
        features = register("features", ChunkStatus.liquidCarvers, 8, fullHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, Executor executor, ServerLevel level, ChunkGenerator generator, StructureManager structureManager, LightEngine lightEngine, Function fullChunkConverter, List neighbors, ChunkData2 chunk) -> {
            // The chunk is cast without a check, so this stage requires a ChunkData, and the light
            // engine is attached even when the stage's work is skipped.
            final ChunkData protoChunk = (ChunkData)chunk;
            protoChunk.setLightEngine(lightEngine);
            if (!chunk.getStructureData().isAtLeast(status)) {
                // The four heightmaps are primed before the region is decorated, and the status is
                // set last, after decoration.
                ChunkHeightmap.primeHeightmaps(chunk, EnumSet.of(Heightmap.MOTION_BLOCKING, Heightmap.HEIGHTMAP_DEFAULT, Heightmap.WORLD_SURFACE, Heightmap.OCEAN_FLOOR));
                WorldGenRegion region = new WorldGenRegion(level, neighbors, status, 1);
                generator.decorateBiome(region, level.getFeatureLookup().forSource(region));
                protoChunk.setChunkStatus(status);
            }
            return CompletableFuture.completedFuture(Either.left(chunk));
        });
        // Both the worker and the task route to lightChunk, so light is applied whether the chunk
        // goes through generate or only through runTask.
        light = registerInternal("light", ChunkStatus.features, 1, fullHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, Executor executor, ServerLevel level, ChunkGenerator generator, StructureManager structureManager, LightEngine lightEngine, Function fullChunkConverter, List neighbors, ChunkData2 chunk) ->
                lightChunk(status, lightEngine, chunk), (ChunkStatus status, ServerLevel level, StructureManager structureManager, LightEngine lightEngine, Function fullChunkConverter, ChunkData2 chunk) -> lightChunk(status, lightEngine, chunk));
        spawn = registerSimple("spawn", ChunkStatus.light, 0, fullHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, ServerLevel level, ChunkGenerator generator, List neighbors, ChunkData2 chunk) -> { generator.onLoad(new WorldGenRegion(level, neighbors, status, -1)); });
        // heightmaps does no work of its own; its worker body is empty.
        heightmapsStatus = registerSimple("heightmaps", ChunkStatus.spawn, 0, fullHeightmaps, ChunkType.PROTOCHUNK, (ChunkStatus status, ServerLevel level, ChunkGenerator generator, List neighbors, ChunkData2 chunk) -> {});
        // full is the only stage with chunk type LEVELCHUNK. Both of its paths hand the chunk to
        // fullChunkConverter and return that future unchanged.
        full = registerInternal("full", ChunkStatus.heightmapsStatus, 0, fullHeightmaps, ChunkType.LEVELCHUNK, (ChunkStatus status, Executor executor, ServerLevel level, ChunkGenerator generator, StructureManager structureManager, LightEngine lightEngine, Function fullChunkConverter, List neighbors, ChunkData2 chunk) ->
        {
            return (CompletableFuture)fullChunkConverter.apply(chunk);
        }, (ChunkStatus status, ServerLevel level, StructureManager structureManager, LightEngine lightEngine, Function fullChunkConverter, ChunkData2 chunk) ->
        {
            return (CompletableFuture)fullChunkConverter.apply(chunk);
        });
        // Must be built after full, features and liquidCarvers are assigned and before
        // taskDistances, which reads it.
        statuses = ImmutableList.of(ChunkStatus.full, ChunkStatus.features, ChunkStatus.liquidCarvers, ChunkStatus.structureStarts, ChunkStatus.structureStarts, ChunkStatus.structureStarts, ChunkStatus.structureStarts, ChunkStatus.structureStarts, ChunkStatus.structureStarts, ChunkStatus.structureStarts, ChunkStatus.structureStarts);
        // For every status distance, the index of the farthest status range entry it still needs
        taskDistances = Util.make(new IntArrayList(getStatusChain().size()), (Consumer<IntArrayList>)(distances -> {
            // Walks distances from 12 down to 0, advancing j while the next statuses entry's
            // distance is at least i. Each value is inserted at the front, so the list ends up
            // indexed by distance. Trace: i = 12 to 9 keep j = 0; i = 8 reaches features, so j =
            // 1; i = 7 reaches liquid_carvers, so j = 2, which holds down to i = 2; i = 1 passes
            // every structure_starts entry to j = 10, which also holds for i = 0.
            int j = 0;
            int k = getStatusChain().size() - 1;

            for (int i = k; i >= 0; --i) {
                // The j + 1 < size test stops j at 10, the last valid index.
                while (j + 1 < ChunkStatus.statuses.size() && i <= ((ChunkStatus)ChunkStatus.statuses.get(j + 1)).getDistance()) {
                    ++j;
                }
                distances.add(0, j);
            }
        }));
    }
}

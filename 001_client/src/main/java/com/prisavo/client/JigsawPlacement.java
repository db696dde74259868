/*
 * Grows a structure out of jigsaw pieces using a first-in, first-out queue on a FeaturePlacer.
 * Each queue entry holds a piece, its free region, a height limit and a depth, and
 * spreadPlacements handles one entry at a time against the shared piece list. placeJigsawPieces
 * chooses and positions the start piece itself, then bounds growth to a box around it.
 * placeRootPiece runs the same loop on a piece the caller supplies.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import org.apache.commons.lang3.mutable.MutableObject;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class JigsawPlacement {
    public static final Logger LOGGER = LogManager.getLogger();

    public static void placeJigsawPieces(RegistryLoader2 dynamicRegistryManager, PoolConfig jigsawConfiguration, SpawnFactory3 abstractVillagePiece, ChunkGenerator chunkGenerator, StructureManager structureManager, BlockPos blockPos, HandlerLookup list, Random random, boolean bl, boolean bl2, SegmentRange heightAccessor) {
        Feature3.bootstrap();
        List<BlockEntityObject> list2 = Lists.newArrayList();
        Registries registry = dynamicRegistryManager.getRegistry(Registries.PROCESSOR_LIST);
        Rotation3 rotation = Rotation3.random(random);
        PoolElement structurePool = ((WeightedEntries)jigsawConfiguration.getStartPool().get()).pick(random);
        // An empty start element ends placement with nothing added to list.
        if (structurePool == EmptyPoolElement.INSTANCE) {
            return;
        }
        BlockEntityObject jigsawPiece = abstractVillagePiece.create(structureManager, structurePool, blockPos, structurePool.getGroundLevelDelta(), rotation, structurePool.getBoundingBox(structureManager, blockPos, rotation));
        BoundingBox2 mutableBoundingBox = jigsawPiece.getBoundingBox();
        int n = (mutableBoundingBox.getMaxX() + mutableBoundingBox.getMinX()) / 2;
        int n2 = (mutableBoundingBox.getMaxZ() + mutableBoundingBox.getMinZ()) / 2;
        // With bl2, the blockPos y is an offset on top of the surface height at the piece's
        // horizontal center. Otherwise it is used as an absolute height.
        int n3 = bl2 ? blockPos.getY() + chunkGenerator.getBaseHeight(n, n2, Heightmap.WORLD_SURFACE, heightAccessor) : blockPos.getY();
        // Shifts the piece so its ground level lands on n3. For example, minY 60, ground delta 1
        // and n3 64 give a move of 3.
        jigsawPiece.move(0, n3 - (mutableBoundingBox.getMinY() + jigsawPiece.getGroundLevelDelta()), 0);
        list2.add(jigsawPiece);
        // Returning here also skips the final dispatch, so with size 0 even the start piece never
        // reaches list.
        if (jigsawConfiguration.getSize() <= 0) {
            return;
        }
        int n4 = 80;
        // The box spans n - 80 to n + 81 on x, and likewise around n3 on y and around n2 on z.
        BoundingBox boxOctree = new BoundingBox(n - 80, n3 - 80, n2 - 80, n + 80 + 1, n3 + 80 + 1, n2 + 80 + 1);
        FeaturePlacer voxelShapePart = new FeaturePlacer(registry, jigsawConfiguration.getSize(), abstractVillagePiece, chunkGenerator, structureManager, list2, random);
        FeaturePlacer voxelShapePart2 = voxelShapePart;
        // The start entry's free region is that box with the piece's own box removed. Its height
        // limit is n3 + 80 and its depth starts at 0.
        voxelShapePart.pending.addLast(new PackedPosition(jigsawPiece, new MutableObject(RegionOps.combineAndOptimize(RegionOps.fromBounds(boxOctree), RegionOps.fromBounds(BoundingBox.fromBlockPos(mutableBoundingBox)), BoolOp.ONLY_FIRST)), n3 + 80, 0));
        // Runs until the queue is empty. voxelShapePart2 always refers to the same placer as
        // voxelShapePart.
        while (!voxelShapePart.pending.isEmpty()) {
            PackedPosition voxelShapePart3 = (PackedPosition)voxelShapePart2.pending.removeFirst();
            voxelShapePart2 = voxelShapePart;
            voxelShapePart2.spreadPlacements(voxelShapePart3.piece, voxelShapePart3.free, voxelShapePart3.boundsTop, voxelShapePart3.depth, bl, heightAccessor);
        }
        list2.forEach((Consumer<BlockEntityObject>) list::dispatch);
    }

    public static void placeRootPiece(RegistryLoader2 manager, BlockEntityObject piece, int maxDepth, SpawnFactory3 factory, ChunkGenerator chunkGenerator, StructureManager structureManager, List<BlockEntityObject> pieces, Random random, SegmentRange heightAccessor) {
        Registries registry = manager.getRegistry(Registries.PROCESSOR_LIST);
        FeaturePlacer voxelShapePart = new FeaturePlacer(registry, maxDepth, factory, chunkGenerator, structureManager, pieces, random);
        FeaturePlacer voxelShapePart2 = voxelShapePart;
        // Here the free space is RegionOps.INFINITE and the height limit is 0. Pieces go only into
        // the caller's list and are not dispatched.
        voxelShapePart.pending.addLast(new PackedPosition(piece, new MutableObject(RegionOps.INFINITE), 0, 0));
        while (!voxelShapePart.pending.isEmpty()) {
            PackedPosition voxelShapePart3 = (PackedPosition)voxelShapePart2.pending.removeFirst();
            voxelShapePart2 = voxelShapePart;
            voxelShapePart2.spreadPlacements(voxelShapePart3.piece, voxelShapePart3.free, voxelShapePart3.boundsTop, voxelShapePart3.depth, false, heightAccessor);
        }
    }

}

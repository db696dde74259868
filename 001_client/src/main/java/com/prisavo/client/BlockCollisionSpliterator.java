/*
 * Walks a padded grid of block cells around a bounding box and, for use as a stream spliterator,
 * hands out the collision shapes that overlap the box, one per tryAdvance call. When an entity is
 * given, the world border shape comes first, at most once, and only if the entity lies right at
 * the border. Block cells then come from the shared cursor, whose position carries over between
 * calls. Cells on the grid's outer faces count only for blocks with large or support shapes, and
 * cells in chunks the view cannot supply are skipped.
 */
package com.prisavo.client;

import java.util.Objects;
import java.util.Spliterators;
import java.util.function.BiPredicate;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class BlockCollisionSpliterator extends Spliterators.AbstractSpliterator {
    private final RangeIterator cursor;
    private final CollisionView chunkSource;
    private final BoundingBox box;
    /**
     * Starts true only when an entity is given, and is cleared on the first border check so the
     * border is offered at most once.
     */
    private boolean pendingBorder;
    /**
     * The area box as a shape, used for the exact overlap test on block shapes that are not the
     * full cube.
     */
    private final VoxelShape collisionLimit;
    @Nullable
    private final Entity entity;
    private final MutableVec3 mutablePos;
    private final BiPredicate predicate;
    private final PredicateHolder context;

    public BlockCollisionSpliterator(CollisionView view, @Nullable Entity pEntity, BoundingBox pArea, BiPredicate pPredicate) {
        // The size is unknown, and 1280 is the NONNULL plus IMMUTABLE characteristic bits.
        super(Long.MAX_VALUE, 1280);
        this.context = pEntity == null ? PredicateHolder.always() : PredicateHolder.of(pEntity);
        this.mutablePos = new MutableVec3();
        this.collisionLimit = RegionOps.fromBounds(pArea);
        this.chunkSource = view;
        this.pendingBorder = pEntity != null;
        this.entity = pEntity;
        this.box = pArea;
        this.predicate = pPredicate;
        // Each bound is pushed out by 1.0E-7 and then padded by one block: minX 0.5 and maxX 1.5
        // give cells -1 to 2, and an exact minX of 1.0 still floors to 0 and so becomes -1.
        int i = MathUtils.floorToInt(pArea.minX - 1.0E-7D) - 1;
        int j = MathUtils.floorToInt(pArea.maxX + 1.0E-7D) + 1;
        int k = MathUtils.floorToInt(pArea.minY - 1.0E-7D) - 1;
        int l = MathUtils.floorToInt(pArea.maxY + 1.0E-7D) + 1;
        int i1 = MathUtils.floorToInt(pArea.minZ - 1.0E-7D) - 1;
        int j1 = MathUtils.floorToInt(pArea.maxZ + 1.0E-7D) + 1;
        this.cursor = new RangeIterator(i, k, i1, j, l, j1);
    }

    public BlockCollisionSpliterator(CollisionView pLevel, @Nullable Entity pEntity, BoundingBox pArea) {
        // Accepts every block state, so only shape overlap decides.
        this(pLevel, pEntity, pArea, (pState, pPos) -> {
            return true;
        });
    }

    @Nullable
    private BestPathSearch getChunkAt(int pChunkX, int pChunkZ) {
        // Block coordinates become section coordinates before the lookup; a null chunk makes the
        // caller skip the cell.
        int i = PackedSectionPos.toSection(pChunkX);
        int j = PackedSectionPos.toSection(pChunkZ);
        return this.chunkSource.getChunk(i, j);
    }

    private static boolean isTouching(VoxelShape pShape, BoundingBox pEntityBox) {
        // The box is shrunk by 1.0E-7 so that shapes which only share a face do not count as
        // touching.
        return RegionOps.overlaps(pShape, RegionOps.fromBounds(pEntityBox.deflate(1.0E-7D)), BoolOp.AND);
    }

    public boolean tryAdvanceBlocks(Consumer collisionGoer) {
        while(this.cursor.advance()) {
            int i = this.cursor.getX();
            int j = this.cursor.getY();
            int k = this.cursor.getZ();
            int boundryAxes = this.cursor.countBoundaryAxes();
            // corner cells of the padded range are never checked
            if (boundryAxes != 3) {
                BestPathSearch blockgetter = this.getChunkAt(i, k);
                if (blockgetter != null) {
                    this.mutablePos.setComponents(i, j, k);
                    BlockState blockstate = blockgetter.getState(this.mutablePos);
                    // Cells on exactly one outer face are kept only for states with large
                    // collision shapes.
                    if (!this.predicate.test(blockstate, this.mutablePos) || boundryAxes == 1 && !blockstate.hasLargeCollisionShape()) {
                        continue;
                    }
                    // Cells on two outer faces are kept only for support-block states.
                    if (boundryAxes != 2 || blockstate.isBehaviour(Blocks2.SUPPORT_BLOCK)) {
                        VoxelShape voxelshape;
                        // The identity check against the full cube allows a plain box overlap test
                        // in place of a shape intersection.
                        if ((voxelshape = blockstate.getShape(this.chunkSource, this.mutablePos, this.context)) == RegionOps.one()) {
                            if (this.box.overlaps((double)i, (double)j, (double)k, (double)i + 1.0D, (double)j + 1.0D, (double)k + 1.0D)) {
                                collisionGoer.accept(voxelshape.offset((double)i, (double)j, (double)k));
                                // Returns after a single shape; the cursor has already moved on,
                                // so the next call resumes at the following cell.
                                return true;
                            }
                        } else {
                            voxelshape = voxelshape.offset((double)i, (double)j, (double)k);
                            if (RegionOps.overlaps(voxelshape, this.collisionLimit, BoolOp.AND)) {
                                collisionGoer.accept(voxelshape);
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public boolean tryAdvance(Consumer collisionGoer) {
        // The border path runs only while it is pending, and a false result from it falls through
        // to the block walk.
        return this.pendingBorder && this.tryAdvanceBorder(collisionGoer) || this.tryAdvanceBlocks(collisionGoer);
    }

    public boolean tryAdvanceBorder(Consumer collisionGoer) {
        // This holds because pendingBorder starts true only with a non-null entity.
        Objects.requireNonNull(this.entity);
        this.pendingBorder = false;
        WorldView boder = this.chunkSource.getWorldBorder();
        BoundingBox box;
        if (!isFullyInside(boder, (box = this.entity.getBoundingBox()))) {
            VoxelShape vs = boder.getCollisionShape();
            // The border is offered only when the entity box misses it after shrinking by 1.0E-7
            // yet hits it after growing by 1.0E-7, that is, when the box lies right at the border
            // surface.
            if (!isTouching(vs, box) && isTouchingEdge(vs, box)) {
                collisionGoer.accept(vs);
                return true;
            }
        }

        return false;
    }

    private static boolean isTouchingEdge(VoxelShape shape, BoundingBox aabb) {
        return RegionOps.overlaps(shape, RegionOps.fromBounds(aabb.grow(1.0E-7D)), BoolOp.AND);
    }

    public static boolean isFullyInside(WorldView WorldView, BoundingBox pBox) {
        // Border limits are rounded outward to whole blocks, and both box corners must lie
        // strictly inside on X and Z, with Y unchecked; a border minX of 10.3 becomes 10, so a box
        // with minX 10.0 is not inside.
        double d0 = (double)MathUtils.floorToInt(WorldView.getMinX());
        double d1 = (double)MathUtils.floorToInt(WorldView.getMinZ());
        double d2 = (double)MathUtils.ceilDoubleToInt(WorldView.getMaxX());
        double d3 = (double)MathUtils.ceilDoubleToInt(WorldView.getMaxZ());
        return pBox.minX > d0 && pBox.minX < d2 && pBox.minZ > d1 && pBox.minZ < d3 && pBox.maxX > d0 && pBox.maxX < d2 && pBox.maxZ > d1 && pBox.maxZ < d3;
    }
}

/*
 * Base class for a generated structure piece that places blocks inside its world bounding box.
 * Subclasses supply postProcessChunk and addAdditionalData. Callers pass local piece coordinates,
 * which getWorldX, getWorldY and getWorldZ map to world positions using the piece direction.
 * setDirection also chooses the mirror and rotation that placeBlock applies to each block state.
 * Box, sphere, random and air fills all go through placeBlock, which clips to a caller-supplied
 * bounding box and to canPlace. saveToTag writes the keys "id", "BB", "O" and "GD", and the tag
 * constructor reads "GD", "BB" and "O" back.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class StructurePiece {
    /**
     * Blocks whose placement also marks the position for post-processing in its chunk; checked at
     * the end of placeBlock.
     */
    private static final Set postProcessBlocks;
    private static final Logger LOGGER;
    /**
     * Null means no transform: local coordinates are used as world coordinates, and setDirection
     * resets rotation and mirror to NONE.
     */
    @Nullable
    private Direction3 direction;
    private Rotation3 rotation;
    private Mirror mirror;
    public int genDepth;
    /**
     * World-space extent of the piece; its min and max corners anchor every local-to-world
     * mapping, so moving it shifts all later placements.
     */
    public BoundingBox2 boundingBox;
    private final StructurePieceType type;
    public static final BlockState defaultState;

    public abstract boolean postProcessChunk(StreamSource p0, FeatureLookup p1, ChunkGenerator p2, Random p3, BoundingBox2 p4, ColumnPos p5, BlockPos p6);

    /**
     * NORTH counts z back from maxZ and SOUTH counts forward from minZ, while WEST and EAST map
     * local x onto z. With minZ 10 and maxZ 20, local z 3 gives 17 for NORTH and 13 for SOUTH.
     */
    public int getWorldZ(int x, int z) {
        Direction3 direction = this.getDirection();
        if (direction == null) {
            return z;
        }
        switch (direction) {
            case NORTH:
            {
                return this.boundingBox.getMaxZ() - z;
            }
            case SOUTH:
            {
                return this.boundingBox.getMinZ() + z;
            }
            case WEST:
            case EAST:
            {
                return this.boundingBox.getMinZ() + x;
            }
        }
        return z;
    }

    /**
     * Covers the inclusive range in y, x, z order. Any position lying on one of the six faces gets
     * edge and the rest get fill, so a 3x3x3 box gets fill only at its centre. With skipAir, only
     * positions that are not air now are written; positions outside bb read as air and are
     * skipped.
     */
    public void generateBox(final StreamSource level, final BoundingBox2 bb, final int x0, final int y0, final int z0, final int x1, final int y1, final int z1, final BlockState edge, final BlockState fill, final boolean skipAir) {
        int int12 = y0;
        while (int12 <= y1) {
            int int13 = x0;
            while (int13 <= x1) {
                int int14 = z0;
                while (int14 <= z1) {
                    if (!skipAir || !this.getStateIfInside(level, int13, int12, int14, bb).isAir()) {
                        if (int12 == y0 || int12 == y1 || int13 == x0 || int13 == x1 || int14 == z0 || int14 == z1) {
                            this.placeBlock(level, edge, int13, int12, int14, bb);
                        }
                        else {
                            this.placeBlock(level, fill, int13, int12, int14, bb);
                        }
                    }
                    ++int14;
                }
                ++int13;
            }
            ++int12;
        }
    }

    public StructurePiece(final StructurePieceType type, final CompoundTag nbt) {
        // A missing or unparsable "BB" is logged and then throws IllegalArgumentException; the
        // stored "O" value -1 restores a null direction.
        this(type, nbt.getInt("GD"), (BoundingBox2)((java.util.Optional<?>)BoundingBox2.CODEC.parse(NbtOps.INSTANCE, nbt.getTag("BB")).resultOrPartial(LOGGER::error)).orElseThrow(() -> new IllegalArgumentException("Invalid boundingbox")));
        final int integer3 = nbt.getInt("O");
        this.setDirection((integer3 == -1) ? null : Direction3.fromHorizontalIndex(integer3));
    }

    /**
     * Faces a state away from the single solid horizontal neighbour. A chest met before the scan
     * ends returns r unchanged, and a second solid neighbour stops the scan with no choice. The
     * fallback starts from r's own facing and, while the block in front is solid, tries the
     * opposite, then a rotated, then that one's opposite; the last one tried is kept even if it is
     * blocked.
     */
    public static BlockState findSupportDirection(final BestPathSearch level, final BlockPos self, final BlockState r) {
        Direction3 direction = null;
        for (final Direction3 direction2 : Direction2DSet.HORIZONTAL) {
            final BlockPos blockPos5 = self.offset(direction2);
            final BlockState blockState6 = level.getBlockState(blockPos5);
            if (blockState6.is(Blocks2.CHEST)) {
                return r;
            }
            if (!blockState6.isSolidRender(level, blockPos5)) {
                continue;
            }
            if (direction != null) {
                direction = null;
                break;
            }
            direction = direction2;
        }
        if (direction != null) {
            return r.setValue(FacingBlockBase.facingProperty, direction.getOpposite());
        }
        Direction3 direction3 = (Direction3)r.getValue(FacingBlockBase.facingProperty);
        BlockPos blockPos5 = self.offset(direction3);
        if (level.getBlockState(blockPos5).isSolidRender(level, blockPos5)) {
            direction3 = direction3.getOpposite();
            blockPos5 = self.offset(direction3);
        }
        if (level.getBlockState(blockPos5).isSolidRender(level, blockPos5)) {
            direction3 = direction3.rotateY();
            blockPos5 = self.offset(direction3);
        }
        if (level.getBlockState(blockPos5).isSolidRender(level, blockPos5)) {
            direction3 = direction3.getOpposite();
            blockPos5 = self.offset(direction3);
        }
        return r.setValue(FacingBlockBase.facingProperty, direction3);
    }

    /**
     * Only the starting position is checked against bb. The walk then goes down in world space,
     * replacing blocks while isReplaceable holds and y stays above the minimum build height plus
     * one.
     */
    public void fillColumnDown(final StreamSource level, final BlockState block, final int x, final int y, final int z, final BoundingBox2 bb) {
        final MutableVec3 pos = this.getWorldPos(x, y, z);
        if (bb.isInside(pos)) {
            while (this.isReplaceable(level.getBlockState(pos)) && pos.getY() > level.getMinBuildHeight() + 1) {
                level.setBlock(pos, block, 2);
                pos.move(Direction3.DOWN);
            }
        }
    }

    /**
     * Sets no direction, rotation or mirror; only setDirection assigns those.
     */
    public StructurePiece(final StructurePieceType type, final int genDepth, final BoundingBox2 bb) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = bb;
    }

    /**
     * nextFloat lies in [0, 1), so chance 1.0 always places and 0 never does; each call uses one
     * random value either way.
     */
    public void placeBlockWithChance(final StreamSource level, final BoundingBox2 bb, final Random random, final float chance, final int x, final int y, final int z, final BlockState block) {
        if (random.nextFloat() < chance) {
            this.placeBlock(level, block, x, y, z, bb);
        }
    }

    public BoundingBox2 getBoundingBox() {
        return this.boundingBox;
    }

    /**
     * The inner box corners are passed to generateBox as local coordinates, so they go through
     * getWorldPos again.
     */
    public void fillBoundingBox(final StreamSource level, final BoundingBox2 bb, final BoundingBox2 innerBox, final BlockState frame, final BlockState fill, final boolean skipAir) {
        generateBox(level, bb, innerBox.getMinX(), innerBox.getMinY(), innerBox.getMinZ(), innerBox.getMaxX(), innerBox.getMaxY(), innerBox.getMaxZ(), frame, fill, skipAir);
    }

    public void fillBoundingBox(final StreamSource level, final BoundingBox2 bb, final BoundingBox2 innerBox, final boolean skipAir, final Random random, final AbstractLayer selector) {
        generateBox(level, bb, innerBox.getMinX(), innerBox.getMinY(), innerBox.getMinZ(), innerBox.getMaxX(), innerBox.getMaxY(), innerBox.getMaxZ(), skipAir, random, selector);
    }

    /**
     * The selector is asked for a state only at positions that pass the skipAir check, getting a
     * flag for whether the position lies on a face; whatever state it then holds is placed.
     */
    public void generateBox(final StreamSource level, final BoundingBox2 boundingBox, final int x0, final int y0, final int z0, final int x1, final int y1, final int z1, final boolean skipAir, final Random random, final AbstractLayer selector) {
        int int11 = y0;
        while (int11 <= y1) {
            int int12 = x0;
            while (int12 <= x1) {
                int int13 = z0;
                while (int13 <= z1) {
                    if (!skipAir || !this.getStateIfInside(level, int12, int11, int13, boundingBox).isAir()) {
                        selector.generate(random, int12, int11, int13, int11 == y0 || int11 == y1 || int12 == x0 || int12 == x1 || int13 == z0 || int13 == z1);
                        this.placeBlock(level, selector.getBlockState(), int12, int11, int13, boundingBox);
                    }
                    ++int13;
                }
                ++int12;
            }
            ++int11;
        }
    }

    /**
     * Positions outside bb read as air, which makes skipAir callers skip them.
     */
    public BlockState getStateIfInside(final BestPathSearch level, final int x, final int y, final int z, final BoundingBox2 bb) {
        final BlockPos blockPos6 = getWorldPos(x, y, z);
        if (!bb.isInside(blockPos6)) {
            return Blocks2.AIR.defaultBlockState();
        }
        return level.getBlockState(blockPos6);
    }

    @Nullable
    public Direction3 getDirection() {
        return this.direction;
    }

    public abstract void addAdditionalData(final ServerLevel p0, final CompoundTag p1);

    public static Direction3 randomHorizontalDirection(final Random random) {
        return Direction2DSet.HORIZONTAL.randomDirection(random);
    }

    /**
     * Tests the position one above the given one: it returns false outside bb, and true when its
     * world y lies below the WORLD_SURFACE_WG height at that column.
     */
    public boolean isBelowHeightmap(final BlockAccess level, final int x, final int y, final int z, final BoundingBox2 bb) {
        final BlockPos blockPos6 = getWorldPos(x, y + 1, z);
        if (!bb.isInside(blockPos6)) {
            return false;
        }
        if (blockPos6.getY() < level.getHeight(Heightmap.WORLD_SURFACE_WG, blockPos6.getX(), blockPos6.getZ())) {
            return true;
        }
        return false;
    }

    /**
     * pPos is already a world position. The chest is set directly, so mirror, rotation and
     * canPlace do not apply, and a null state is oriented by findSupportDirection. The loot table
     * gets a seed from pRand only when the block entity is a ChestBlockEntity3, yet true is
     * returned whenever the block was set.
     */
    public boolean placeChestWithLoot(final Container pLevel, final BoundingBox2 pBounds, final Random pRand, final BlockPos pPos, final ResourceLocation pResourceLocation, @Nullable BlockState pDesiredBlockState) {
        if (pBounds.isInside(pPos) && !pLevel.getBlockState(pPos).is(Blocks2.CHEST)) {
            if (pDesiredBlockState == null) {
                pDesiredBlockState = findSupportDirection(pLevel, pPos, Blocks2.CHEST.defaultBlockState());
            }
            pLevel.setBlock(pPos, pDesiredBlockState, 2);
            final BlockEntity blockEntity7;
            if ((blockEntity7 = pLevel.getBlockEntity(pPos)) instanceof ChestBlockEntity3) {
                ((ChestBlockEntity3)blockEntity7).setLootTable(pResourceLocation, pRand.nextLong());
            }
            return true;
        }
        return false;
    }

    /**
     * Places a dispenser facing the given direction through placeBlock, then seeds its loot table.
     * The result reflects only the bounds check and whether a dispenser was already there.
     */
    public boolean placeBlockAndChest(final StreamSource level, final BoundingBox2 bb, final Random random, final int x, final int y, final int z, final Direction3 facing, final ResourceLocation lootTable) {
        final BlockPos blockPos7 = getWorldPos(x, y, z);
        if (bb.isInside(blockPos7) && !level.getBlockState(blockPos7).is(Blocks2.DISPENSER)) {
            this.placeBlock(level, Blocks2.DISPENSER.defaultBlockState().setValue(DispenserBlock.FACING, facing), x, y, z, bb);
            final BlockEntity blockEntity8;
            if ((blockEntity8 = level.getBlockEntity(blockPos7)) instanceof DispenserBlockEntity) {
                ((DispenserBlockEntity)blockEntity8).setLootTable(lootTable, random.nextLong());
            }
            return true;
        }
        return false;
    }

    /**
     * Air, any liquid, glow lichen, seagrass and tall seagrass count as replaceable for
     * fillColumnDown.
     */
    public boolean isReplaceable(final BlockState state) {
        return state.isAir() || state.getMaterial().isLiquid() || state.is(Blocks2.GLOW_LICHEN) || state.is(Blocks2.SEAGRASS) || state.is(Blocks2.TALL_SEAGRASS);
    }

    /**
     * x and z are scaled by half the span around a centre at min + span/2, and y by the full
     * height from y0, so the y term runs from 0 up and never goes negative. With x0 0 and x1 4,
     * the centre is 2.5, so x 0 gives -1 and x 4 gives 0.6. A position is placed when the sum of
     * the squared terms is at most 1.05.
     */
    public void generateSphere(final StreamSource level, final BoundingBox2 bb, final int x0, final int y0, final int z0, final int x1, final int y1, final int z1, final BlockState block, final boolean skipAir) {
        final float float10 = (float)(x1 - x0 + 1);
        final float float11 = (float)(y1 - y0 + 1);
        final float float12 = (float)(z1 - z0 + 1);
        final float float13 = x0 + float10 / 2.0f;
        final float float14 = z0 + float12 / 2.0f;
        int int16 = y0;
        while (int16 <= y1) {
            final float float15 = (int16 - y0) / float11;
            int int17 = x0;
            while (int17 <= x1) {
                final float float16 = (int17 - float13) / (float10 * 0.5f);
                int int18 = z0;
                while (int18 <= z1) {
                    final float float17 = (int18 - float14) / (float12 * 0.5f);
                    if (skipAir) {
                        if (this.getStateIfInside(level, int17, int16, int18, bb).isAir()) {
                            ++int18;
                            continue;
                        }
                    }
                    final float float18 = float16 * float16 + float15 * float15 + float17 * float17;
                    if (float18 <= 1.05f) {
                        this.placeBlock(level, block, int17, int16, int18, bb);
                    }
                    ++int18;
                }
                ++int17;
            }
            ++int16;
        }
    }

    /**
     * Order matters: clip to bb and canPlace, mirror before rotate, set the block, schedule a
     * zero-delay tick for any fluid now present, then mark post-processing blocks in their chunk.
     */
    public void placeBlock(final StreamSource level, BlockState block, final int x, final int y, final int z, final BoundingBox2 bb) {
        final MutableVec3 worldPos = getWorldPos(x, y, z);
        if (!bb.isInside(worldPos) || !this.canPlace(level, x, y, z, bb)) {
            return;
        }
        if (this.mirror != Mirror.NONE) {
            block = block.mirror(this.mirror);
        }
        if (this.rotation != Rotation3.NONE) {
            block = block.rotate(this.rotation);
        }
        level.setBlock(worldPos, block, 2);
        final FluidState blockStateHolder7;
        if (!(blockStateHolder7 = level.getFluidState(worldPos)).isEmpty()) {
            level.getFluidTicks().scheduleTick(worldPos, blockStateHolder7.getType(), 0);
        }
        if (StructurePiece.postProcessBlocks.contains(block.getBlock())) {
            level.getChunk(worldPos).markPosForPostprocessing(worldPos);
        }
    }

    public BlockPos getOrigin() {
        return new BlockPos(this.boundingBox.getCenter());
    }

    /**
     * Extra per-position check run after the bounds test; here it accepts every position.
     */
    public boolean canPlace(final BlockAccess level, final int x, final int y, final int z, final BoundingBox2 bb) {
        return true;
    }

    /**
     * SOUTH mirrors LEFT_RIGHT, WEST mirrors and rotates CLOCKWISE_90, EAST only rotates, and
     * NORTH or any other value uses neither.
     */
    public void setDirection(@Nullable final Direction3 direction) {
        if ((this.direction = direction) == null) {
            this.rotation = Rotation3.NONE;
            this.mirror = Mirror.NONE;
        }
        else {
            switch (direction) {
                case SOUTH: {
                    this.mirror = Mirror.LEFT_RIGHT;
                    this.rotation = Rotation3.NONE;
                    break;
                }
                case WEST: {
                    this.mirror = Mirror.LEFT_RIGHT;
                    this.rotation = Rotation3.CLOCKWISE_90;
                    break;
                }
                case EAST: {
                    this.mirror = Mirror.NONE;
                    this.rotation = Rotation3.CLOCKWISE_90;
                    break;
                }
                default: {
                    this.mirror = Mirror.NONE;
                    this.rotation = Rotation3.NONE;
                    break;
                }
            }
        }
    }

    public Mirror getMirror() {
        return this.mirror;
    }

    public Rotation3 getRotation() {
        return this.rotation;
    }

    public void moveBoundingBox(final int dx, final int dy, final int dz) {
        this.boundingBox.move(dx, dy, dz);
    }

    /**
     * With a direction, y is counted from minY, so minY 64 and y 2 give 66; without one, y passes
     * through unchanged.
     */
    public int getWorldY(final int y) {
        if (this.getDirection() == null) {
            return y;
        }
        return y + this.boundingBox.getMinY();
    }

    /**
     * One random float is drawn for every position before any other check, so the number of draws
     * depends only on the box size. With onlyBelowHeightmap, a position is placed only when the
     * block above it lies under the surface heightmap.
     */
    public void generateRandomBox(final StreamSource level, final BoundingBox2 boundingBox, final Random random, final float pctInner, final int x0, final int y0, final int z0, final int x1, final int y1, final int z1, final BlockState edge, final BlockState fill, final boolean skipAir, final boolean onlyBelowHeightmap) {
        int int14 = y0;
        while (int14 <= y1) {
            int int15 = x0;
            while (int15 <= x1) {
                int int16 = z0;
                while (int16 <= z1) {
                    if (random.nextFloat() <= pctInner) {
                        if (!skipAir || !this.getStateIfInside(level, int15, int14, int16, boundingBox).isAir()) {
                            if (!onlyBelowHeightmap || isBelowHeightmap(level, int15, int14, int16, boundingBox)) {
                                if (int14 == y0 || int14 == y1 || int15 == x0 || int15 == x1 || int16 == z0 || int16 == z1) {
                                    this.placeBlock(level, edge, int15, int14, int16, boundingBox);
                                }
                                else {
                                    this.placeBlock(level, fill, int15, int14, int16, boundingBox);
                                }
                            }
                        }
                    }
                    ++int16;
                }
                ++int15;
            }
            ++int14;
        }
    }

    /**
     * Each position is written with air through placeBlock, so clipping and canPlace still apply
     * and there is no skipAir test.
     */
    public void fillWithAir(final StreamSource level, final BoundingBox2 bb, final int x0, final int y0, final int z0, final int x1, final int y1, final int z1) {
        int int8 = y0;
        while (int8 <= y1) {
            int int9 = x0;
            while (int9 <= x1) {
                int int10 = z0;
                while (int10 <= z1) {
                    this.placeBlock(level, Blocks2.AIR.defaultBlockState(), int9, int8, int10, bb);
                    ++int10;
                }
                ++int9;
            }
            ++int8;
        }
    }

    /**
     * Converts to world coordinates and passes a null state, so the chest faces away from a solid
     * neighbour as findSupportDirection decides.
     */
    public boolean placeChestAtRandom(final StreamSource level, final BoundingBox2 bb, final Random random, final int x, final int y, final int z, final ResourceLocation lootTable) {
        final BlockPos blockPos7 = getWorldPos(x, y, z);
        return this.placeChestWithLoot(level, bb, random, blockPos7, lootTable, null);
    }

    /**
     * w always sets the y extent. For Z-axis directions h spans x and d spans z, and otherwise the
     * two swap: with h 5, w 3 and d 7 from the origin, Z gives max corner (4, 2, 6) and X gives
     * (6, 2, 4).
     */
    public static BoundingBox2 makeBoundingBox(final int x, final int y, final int z, final Direction3 dir, final int h, final int w, final int d) {
        if (dir.getAxis() == Axis.Z) {
            return new BoundingBox2(x, y, z, x + h - 1, y + w - 1, z + d - 1);
        }
        return new BoundingBox2(x, y, z, x + d - 1, y + w - 1, z + h - 1);
    }

    // True when the bounding box overlaps the chunk's 16x16 column widened by the given distance.
    public boolean isCloseToChunk(final ColumnPos chunkPos, final int distance) {
        final int minX = chunkPos.localX();
        final int minZ = chunkPos.localZ();
        // With a column starting at x 32 and distance 8, the x range tested is 24 to 55.
        return this.boundingBox.intersects(minX - distance, minZ - distance, minX + 15 + distance, minZ + 15 + distance);
    }

    public void postProcess(final StructurePiece structurePieceAccessor, final HandlerLookup holder, final Random random) {
    }

    /**
     * A new mutable vector is built on each call, so fillColumnDown can move it without affecting
     * other callers.
     */
    public MutableVec3 getWorldPos(final int x, final int y, final int z) {
        return new MutableVec3(this.getWorldX(x, z), this.getWorldY(y), this.getWorldZ(x, z));
    }

    public SampleType getGenerationType() {
        return SampleType.BEARD;
    }

    /**
     * If encoding the box fails, the error is logged and "BB" is left out, which makes the tag
     * constructor throw on reload. Subclass data is written last, into the same tag.
     */
    public final CompoundTag saveToTag(final ServerLevel level) {
        final CompoundTag tag;
        (tag = new CompoundTag()).putString("id", Registries.STRUCTURE_PIECE.getKey(this.getType()).toString());
        BoundingBox2.CODEC.encodeStart(NbtOps.INSTANCE, this.boundingBox).resultOrPartial(LOGGER::error).ifPresent(bbTag -> tag.put("BB", (Tag) bbTag));
        final Direction3 direction3 = this.getDirection();
        tag.putInt("O", (direction3 == null) ? -1 : direction3.getHorizontalIndex());
        tag.putInt("GD", this.genDepth);
        this.addAdditionalData(level, tag);
        return tag;
    }

    /**
     * NORTH and SOUTH offset local x from minX; WEST counts z back from maxX and EAST counts z
     * forward from minX. With minX 100 and maxX 110, WEST with z 2 gives 108.
     */
    public int getWorldX(final int x, final int z) {
        final Direction3 direction = this.getDirection();
        if (direction == null) {
            return x;
        }
        switch (direction) {
            case NORTH:
            case SOUTH:
            {
                return this.boundingBox.getMinX() + x;
            }
            case WEST:
            {
                return this.boundingBox.getMaxX() - z;
            }
            case EAST:
            {
                return this.boundingBox.getMinX() + z;
            }
            default: {
                return x;
            }
        }
    }

    public int getGenDepth() {
        return this.genDepth;
    }

    public StructurePieceType getType() {
        return this.type;
    }

    static {
        LOGGER = LogManager.getLogger();
        defaultState = Blocks2.CAVE_AIR.defaultBlockState();
        // Fences, torches, ladders and iron bars make up the set used by placeBlock for
        // post-processing marks.
        postProcessBlocks = ImmutableSet.builder().add(Blocks2.NETHER_BRICK_FENCE).add(Blocks2.TORCH).add(Blocks2.WALL_TORCH).add(Blocks2.OAK_FENCE).add(Blocks2.SPRUCE_FENCE).add(Blocks2.DARK_OAK_FENCE).add(Blocks2.ACACIA_FENCE).add(Blocks2.BIRCH_FENCE).add(Blocks2.JUNGLE_FENCE).add(Blocks2.LADDER).add(Blocks2.IRON_BARS).build();
    }
}

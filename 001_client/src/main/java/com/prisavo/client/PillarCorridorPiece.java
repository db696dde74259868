/*
 * Builds one three-wide corridor piece of a generated structure, made of five-block segments. Each
 * segment is carved out, propped with a pillar pair, and may get cobwebs, chest minecarts and, in
 * a trap corridor, one cave-spider spawner; rails are laid when hasPillars is set. The random
 * constructor rolls the flags and the segment count, while addAdditionalData and the tag
 * constructor save and restore the same four values. postProcess attaches follow-on pieces at the
 * far end and along the sides. postProcessChunk places blocks for each bounds it is given, and
 * trapPlaced carries over between those calls so a spawner placed in one call is not placed again
 * in a later one.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class PillarCorridorPiece extends AbstractFaceBlock {
    private final boolean hasPillars;
    private final boolean hasTrap;
    private boolean trapPlaced;
    private final int segments;

    /**
     * Steps mPos to each neighbour in Direction3 order and counts the neighbours that lie inside
     * bounds and can attach on the face pointing back at the centre. It returns true as soon as
     * the count reaches minCount, so with minCount 2 the second qualifying side ends the search.
     */
    private boolean hasEnoughSpots(StreamSource select, BoundingBox2 bounds, int x, int y, int z, int minCount) {
        MutableVec3 mPos = getWorldPos(x, y, z);
        int sides = 0;
        Direction3[] arr = Direction3.values();
        int len = arr.length;

        for(int i = 0; i < len; i++) {
            Direction3 side = arr[i];
            mPos.offsetBy(side);
            if (bounds.isInside(mPos) && select.getBlockState(mPos)
                    .canPlaceDefault(select, mPos, side.getOpposite()) && ++sides >= minCount) {
                return true;
            }
            // Undoes the step so the next direction is measured from the centre again; the early
            // return skips this, and mPos is not used after it.
            mPos.offsetBy(side.getOpposite());
        }
        return false;
    }

    /**
     * These keys must match the ones read in the tag constructor, or a reloaded piece gets
     * different flags and segment count.
     */
    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag) {
        super.addAdditionalData(level, tag);
        tag.putBoolean("hr", this.hasPillars);
        tag.putBoolean("sc", this.hasTrap);
        tag.putBoolean("hps", this.trapPlaced);
        tag.putInt("Num", this.segments);
    }

    /**
     * Probes one block further up and down on each pass. Down is tested first, so when a floor and
     * a ceiling turn up at the same offset, the floor wins. If both searches give up, for example
     * after 20 steps down and 50 up through replaceable blocks, nothing is placed. The origin
     * block itself is never set here.
     */
    public void fillColumn(StreamSource level, BlockState state, int x, int y, int z, BoundingBox2 bounds) {
        MutableVec3 mPos = getWorldPos(x, y, z);
        if (bounds.isInside(mPos)) {
            int oriY = mPos.getY();
            int off = 1;
            boolean goDown = true;
            boolean goUp = true;

            // search downwards for a floor and upwards for a ceiling to attach the column to
            while(goDown || goUp) {
                boolean canFill;
                BlockState blockState;
                if (goDown) {
                   canFill = isReplaceable((blockState = level.getBlockState(mPos.withY(oriY - off))))
                           && !blockState.isBehaviour(Blocks2.WATER);
                   // A blocking block that is neither rail nor water is the floor: the column runs
                   // from just above it to just below the origin. For example, a floor at off 3
                   // fills oriY-2 and oriY-1.
                   if (!canFill && isReplaceable2(blockState)) {
                       fillRange(level, state, mPos, (oriY - off) + 1, oriY);
                       return;
                   }

                   // The downward search stops after offset 20, at a non-replaceable or water
                   // block, or near the minimum build height.
                   goDown = off <= 20 && canFill && mPos.getY() > level.getMinBuildHeight() + 1;
                }

                if (goUp) {
                    canFill = isReplaceable((blockState = level.getBlockState(mPos.withY(oriY + off))));
                    // A ceiling that can hold a block below it gets one filler block at oriY+1,
                    // then stone bricks from oriY+2 up to just under the ceiling. For example, a
                    // ceiling at off 4 gives stone bricks at oriY+2 and oriY+3.
                    if (!canFill && this.canSupportBelow(level, mPos, blockState)) {
                        level.setBlock(mPos.withY(oriY + 1), this.variant.getFillerState(), 2);
                        fillRange(level, Blocks2.STONE_BRICKS.defaultBlockState(), mPos, oriY + 2, oriY + off);
                        return;
                    }

                    goUp = off <= 50 && canFill && mPos.getY() < level.getMaxBuildHeight() - 1;
                }

                off++;
            }

        }
    }

    /**
     * The lower bound is inclusive and the upper bound exclusive, so nothing is set when from >=
     * to.
     */
    private static void fillRange(StreamSource level, BlockState state, MutableVec3 mPos, int from, int to) {
        for(int i = from; i < to; i++) {
            level.setBlock(mPos.withY(i), state, 2);
        }
    }

    /**
     * The checks short-circuit, so the random float is only drawn when the position passes the
     * heightmap test; this makes random-number use depend on the world contents.
     */
    private void tryPlaceDecor(StreamSource level, BoundingBox2 bounds, Random rand, float chance, int x, int y, int z) {
        if (isBelowHeightmap(level, x, y, z, bounds) && rand.nextFloat() < chance
                && hasEnoughSpots(level, bounds, x, y, z, 2)) {
            this.placeBlock(level, Blocks2.COBWEB.defaultBlockState(), x, y, z, bounds);
        }
    }

    /**
     * Tries corridor lengths j = 5 × i, starting from a random i of 2 to 4 and shrinking by 5 each
     * attempt, always with a 3×3 cross-section that extends from the origin in the given
     * direction. For example, i = 3 tries lengths 15, 10 and 5; going EAST with length 15 spans x
     * 0..14. It returns the first box for which lookup gives null, or null if every length
     * collides. Directions other than SOUTH, WEST and EAST are treated as NORTH.
     */
    @Nullable
    public static BoundingBox2 createRandomBox(HandlerLookup level, Random rand, int x, int y, int z, Direction3 direction) {
        for(int i = rand.nextInt(3) + 2; i > 0; --i) {
           int j = i * 5;
           BoundingBox2 bounds;
           switch(direction) {
           case SOUTH:
              bounds = new BoundingBox2(0, 0, 0, 2, 2, j - 1);
              break;
           case WEST:
              bounds = new BoundingBox2(-(j - 1), 0, 0, 0, 2, 2);
              break;
           case EAST:
              bounds = new BoundingBox2(0, 0, 0, j - 1, 2, 2);
              break;
           case NORTH:
           default:
              bounds = new BoundingBox2(0, 0, -(j - 1), 2, 2, 0);
           }

           bounds.move(x, y, z);
           if (level.lookup(bounds) == null) {
              return bounds;
           }
        }

        return null;
     }

    /**
     * type 0 or 1 (half the time) continues straight on, type 2 turns one way and type 3 the
     * other. Each new end piece starts up to one block below or above this piece's floor and keeps
     * this piece's generation depth.
     */
    @Override
    public void postProcess(StructurePiece structurePiece, HandlerLookup pieces, Random rand) {
        int i = this.getGenDepth();
        int type = rand.nextInt(4);
        Direction3 direction = this.getDirection();
        // With a null direction no end piece is added, but the side-branch check below still
        // treats the corridor as running along X.
        if (direction != null) {
            // continue straight on or turn off sideways at the far end of the corridor
            switch(direction) {
            case SOUTH:
                if (type <= 1) {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMinX(),
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMaxZ() + 1,
                            direction, i);
                } else if (type == 2) {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMinX() - 1,
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMaxZ() - 3,
                            Direction3.WEST, i);
                } else {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMaxX() + 1,
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMaxZ() - 3,
                            Direction3.EAST, i);
                }
                break;
            case WEST:
                if (type <= 1) {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMinX() - 1,
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMinZ(),
                            direction, i);
                } else if (type == 2) {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMinX(),
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMinZ() - 1,
                            Direction3.NORTH, i);
                } else {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMinX(),
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMaxZ() + 1,
                            Direction3.SOUTH, i);
                }
                break;
            case EAST:
                if (type <= 1) {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMaxX() + 1,
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMinZ(),
                            direction, i);
                } else if (type == 2) {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMaxX() - 3,
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMinZ() - 1,
                            Direction3.NORTH, i);
                } else {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMaxX() - 3,
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMaxZ() + 1,
                            Direction3.SOUTH, i);
                }
                break;
            case NORTH:
            default:
                if (type <= 1) {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMinX(),
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMinZ() - 1,
                            direction, i);
                } else if (type == 2) {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMinX() - 1,
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMinZ(),
                            Direction3.WEST, i);
                } else {
                    VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMaxX() + 1,
                            this.boundingBox.getMinY() - 1 + rand.nextInt(3), this.boundingBox.getMinZ(),
                            Direction3.EAST, i);
                }
                break;
            }
        }

        // Side branches get depth i + 1, so chains of side branches stop once the depth reaches 8.
        if (i < 8) {
            // side branches along the corridor, one chance every 5 blocks
            if (direction != Direction3.NORTH && direction != Direction3.SOUTH) {
                // Branch points start 3 blocks in and repeat every 5 blocks while at least 3
                // blocks remain. For example, minX 0 and maxX 14 give x = 3 and x = 8. Each point
                // branches north or south with probability 1/5 each, or not at all.
                for(int x = this.boundingBox.getMinX() + 3; x + 3 <= this.boundingBox.getMaxX(); x += 5) {
                    int roll = rand.nextInt(5);
                    if (roll == 0) {
                        VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, x,
                                this.boundingBox.getMinY(), this.boundingBox.getMinZ() - 1, Direction3.NORTH,
                                i + 1);
                    } else if (roll == 1) {
                        VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, x,
                                this.boundingBox.getMinY(), this.boundingBox.getMaxZ() + 1, Direction3.SOUTH,
                                i + 1);
                    }
                }

            } else {
                // Same spacing along Z for a north-south corridor, with branches going west or
                // east.
                int zz = this.boundingBox.getMinZ() + 3;

                while(zz + 3 <= this.boundingBox.getMaxZ()) {
                    switch(rand.nextInt(5)) {
                    case 0:
                       VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMinX() - 1,
                               this.boundingBox.getMinY(), zz, Direction3.WEST, i + 1);
                       break;
                    case 1:
                       VillagePieceGenerator.generatePiece(structurePiece, pieces, rand, this.boundingBox.getMaxX() + 1,
                               this.boundingBox.getMinY(), zz, Direction3.EAST, i + 1);
                    }

                    zz += 5;
                }
            }
        }
    }

    /**
     * True for every state that is neither rail nor water. fillColumn and fillColumnDown use it to
     * decide whether a blocking block counts as a floor.
     */
    private boolean isReplaceable2(BlockState state) {
        return !state.isBehaviour(Blocks2.RAIL) && !state.isBehaviour(Blocks2.WATER);
    }

    /**
     * hasPillars is rolled at 1 in 3, and hasTrap only when hasPillars is false, at 1 in 23. The
     * segment count is the span along the travel axis divided by 5 with integer division, so a
     * span of 14 gives 2.
     */
    public PillarCorridorPiece(int i, Random rand, BoundingBox2 bounds, Direction3 direction, WorldType type) {
        super(StructurePieceType.PILLAR_CORRIDOR, i, type, bounds);
        this.setDirection(direction);
        this.hasPillars = rand.nextInt(3) == 0;
        this.hasTrap = !this.hasPillars && rand.nextInt(23) == 0;
        if (this.getDirection().getAxis() == Axis.Z) {
            this.segments = bounds.getZSpan() / 5;
        } else {
            this.segments = bounds.getXSpan() / 5;
        }
    }

    /**
     * Returns false without placing anything when hasAdjacentBlock reports a hit. length is the
     * last local z, so 3 segments give 14.
     */
    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup feature, ChunkGenerator generator, Random rand, BoundingBox2 bounds, ColumnPos chunk, BlockPos pos) {
        if (this.hasAdjacentBlock(level, bounds)) {
            return false;
        } else {
            int length = 5 * this.segments - 1;
            BlockState underState = this.variant.getUnderState();
            // The two lower rows are always carved. The top row is carved with 0.8 chance per
            // block, and trap corridors fill the lower rows with cobwebs at 0.6 chance.
            this.generateBox(level, bounds, 0, 0, 0, 2, 1, length, this.defaultState, this.defaultState, false);
            this.generateRandomBox(level, bounds, rand, 0.8F, 0, 2, 0, 2, 2, length, this.defaultState, this.defaultState, false, false);
            if (this.hasTrap) {
                this.generateRandomBox(level, bounds, rand, 0.6F, 0, 0, 0, 2, 1, length,
                        Blocks2.COBWEB.defaultBlockState(), this.defaultState, false, true);
            }

            // Segment i centres on z = 2 + 5i, for example 2, 7 and 12. Cobwebs get 0.1 chance one
            // block from the pillar and 0.05 chance two blocks away, and each of the two chest
            // spots gets a 1 in 100 roll.
            for(int i = 0; i < this.segments; ++i) {
                int j = 2 + i * 5;
                this.buildPillarPair(level, bounds, 0, 0, j, 2, 2, rand);
                this.tryPlaceDecor(level, bounds, rand, 0.1F, 0, 2, j - 1);
                this.tryPlaceDecor(level, bounds, rand, 0.1F, 2, 2, j - 1);
                this.tryPlaceDecor(level, bounds, rand, 0.1F, 0, 2, j + 1);
                this.tryPlaceDecor(level, bounds, rand, 0.1F, 2, 2, j + 1);
                this.tryPlaceDecor(level, bounds, rand, 0.05F, 0, 2, j - 2);
                this.tryPlaceDecor(level, bounds, rand, 0.05F, 2, 2, j - 2);
                this.tryPlaceDecor(level, bounds, rand, 0.05F, 0, 2, j + 2);
                this.tryPlaceDecor(level, bounds, rand, 0.05F, 2, 2, j + 2);
                if (rand.nextInt(100) == 0) {
                    this.placeChestAtRandom(level, bounds, rand, 2, 0, j - 1, LootTableIds.CHEST_LOOT);
                }

                if (rand.nextInt(100) == 0) {
                    this.placeChestAtRandom(level, bounds, rand, 0, 0, j + 1, LootTableIds.CHEST_LOOT);
                }

                // at most one spawner per corridor
                if (this.hasTrap && !this.trapPlaced) {
                    // The spawner goes in the middle lane at a random z of j-1 to j+1. If that
                    // spot falls outside bounds or fails the heightmap test, trapPlaced stays
                    // false, so a later segment or a later call can try again.
                    int m = j - 1 + rand.nextInt(3);
                    MutableVec3 pWorld = this.getWorldPos(1, 0, m);
                    if (bounds.isInside(pWorld) && isBelowHeightmap(level, 1, 0, m, bounds)) {
                        // The flag is set before placement, and the instanceof check skips
                        // configuration when no spawner block entity is found.
                        this.trapPlaced = true;
                        level.setBlock(pWorld, Blocks2.SPAWNER.defaultBlockState(), 2);
                        BlockEntity tile = level.getBlockEntity(pWorld);
                        if (tile instanceof SpawnerBlockEntity) {
                           ((SpawnerBlockEntity)tile).getBehavior().setEntityType(EntityType.CAVE_SPIDER);
                        }
                    }
                }
            }

            // Replaces eligible blocks in the row under the whole floor with the variant's
            // under-state.
            for(int x = 0; x <= 2; ++x) {
                for(int z = 0; z <= length; ++z) {
                    this.replaceIfEligible(level, bounds, underState, x, -1, z);
                }
            }

            // Supports the first pillar pair at z 2 and, when there is more than one segment, the
            // last pair at length - 2, which equals 2 + 5 × (segments - 1).
            this.buildColumns(level, bounds, 0, -1, 2);
            if (this.segments > 1) {
                this.buildColumns(level, bounds, 0, -1, length - 2);
            }

            if (this.hasPillars) {
                BlockState state = Blocks2.RAIL.defaultBlockState().withProperty(RailBlock2.shape,
                        RailShape.NORTH_SOUTH);

                // Rails only go on the middle lane where the block below occludes and has a solid
                // face. The chance is 0.7 below the heightmap and 0.9 otherwise.
                for(int z = 0; z <= length; ++z) {
                    BlockState below = this.getStateIfInside(level, 1, -1, z, bounds);
                    if (!below.isNoOcclusion() && below.hasSolidFace(level, this.getWorldPos(1, -1, z))) {
                        float f = this.isBelowHeightmap(level, 1, 0, z, bounds) ? 0.7F : 0.9F;
                        this.placeBlockWithChance(level, bounds, rand, f, 1, 0, z, state);
                    }
                }
            }

            return true;
        }
    }

    /**
     * Does nothing unless isAreaClear passes. When called with x1 = 0, x2 = 2 and y2 = 2, it
     * builds filler posts at y 0..1 on both walls, connected towards each other.
     */
    private void buildPillarPair(StreamSource level, BoundingBox2 bounds, int x1, int y1, int z, int x2, int y2, Random rand) {
        if (isAreaClear(level, bounds, x1, x2, y2, z)) {
            BlockState under = this.variant.getUnderState();
            BlockState filler = this.variant.getFillerState();
            this.generateBox(level, bounds, x1, y1, z, x1, y2 - 1, z,
                    filler.withProperty(ConnectingBlock.WEST, true), this.defaultState, false);
            this.generateBox(level, bounds, x2, y1, z, x2, y2 - 1, z,
                    filler.withProperty(ConnectingBlock.EAST, true), this.defaultState, false);
            // One time in four only the two post tops are capped. Otherwise a beam spans x1..x2 at
            // y2 and may carry a wall torch on either side at 0.05 chance each.
            if (rand.nextInt(4) == 0) {
                this.generateBox(level, bounds, x1, y2, z, x1, y2, z, under, this.defaultState, false);
                this.generateBox(level, bounds, x2, y2, z, x2, y2, z, under, this.defaultState, false);
            } else {
                this.generateBox(level, bounds, x1, y2, z, x2, y2, z, under, this.defaultState, false);
                this.placeBlockWithChance(level, bounds, rand, 0.05F, x1 + 1, y2, z - 1, Blocks2.WALL_TORCH
                        .defaultBlockState().withProperty(WallTorchProperties.FACING, Direction3.NORTH));
                this.placeBlockWithChance(level, bounds, rand, 0.05F, x1 + 1, y2, z + 1, Blocks2.WALL_TORCH
                        .defaultBlockState().withProperty(WallTorchProperties.FACING, Direction3.SOUTH));
            }

        }
    }

    /**
     * Needs a non-occluding target with an occluding block below it. It then places a rail with a
     * random orientation and spawns a chest minecart at the block centre, with a loot seed drawn
     * from rand. On failure no random values are drawn.
     */
    @Override
    public boolean placeChestAtRandom(StreamSource level, BoundingBox2 bounds, Random rand, int x, int y, int z,
            ResourceLocation chest) {
        BlockPos mPos = this.getWorldPos(x, y, z);
        if (bounds.isInside(mPos) && level.getBlockState(mPos).isNoOcclusion()
                && !level.getBlockState(mPos.down()).isNoOcclusion()) {
            this.placeBlock(level, Blocks2.RAIL.defaultBlockState().withProperty(RailBlock2.shape,
                            rand.nextBoolean() ? RailShape.NORTH_SOUTH : RailShape.EAST_WEST),
                    x, y, z, bounds);
            ChestMinecart cart = new ChestMinecart(level.getLevel(), (double) mPos.getX() + 0.5D, (double) mPos.getY() + 0.5D, mPos.getZ() + 0.5D);
            cart.setLootTable(chest, rand.nextLong());
            level.addFreshEntity(cart);
            return true;
        } else {
            return false;
        }
    }

    public PillarCorridorPiece(ServerLevel level, CompoundTag tag) {
        super(StructurePieceType.PILLAR_CORRIDOR, tag);
        this.hasPillars = tag.getBoolean("hr");
        this.hasTrap = tag.getBoolean("sc");
        this.trapPlaced = tag.getBoolean("hps");
        this.segments = tag.getInt("Num");
    }

    /**
     * Walks down through replaceable blocks, stopping just above the minimum build height. If the
     * block it stops on passes isReplaceable2, it fills upward to baseY inclusive; for example,
     * base 10 stopping at 7 sets 8, 9 and 10.
     */
    @Override
    public void fillColumnDown(StreamSource level, BlockState state, int x, int y, int z, BoundingBox2 bounds) {
        MutableVec3 mWorld = this.getWorldPos(x, y, z);
        if (bounds.isInside(mWorld)) {
            int baseY = mWorld.getY();

            while(isReplaceable(level.getBlockState(mWorld)) && mWorld.getY() > level.getMinBuildHeight() + 1) {
                mWorld.offsetBy(Direction3.DOWN);
            }

            if (this.isReplaceable2(level.getBlockState(mWorld))) {
                while(mWorld.getY() < baseY) {
                    mWorld.offsetBy(Direction3.UP);
                    level.setBlock(mWorld, state, 2);
                }
            }
        }

    }

    /**
     * Tests the centre support of pos facing down and rejects leaves.
     */
    private boolean canSupportBelow(BlockAccess level, BlockPos pos, BlockState state) {
        return CustomBlock.canSupportCenter(level, pos, Direction3.DOWN) && !(state.getBehaviour() instanceof
                LeavesBlock);
    }

    /**
     * Each wall foot at x and x + 2 gets a column of the top-state only if its block already
     * matches the under-state, which postProcessChunk lays just before calling this with y = -1.
     */
    private void buildColumns(StreamSource level, BoundingBox2 bounds, int x, int y, int z) {
        BlockState top = this.variant.getTopState();
        BlockState under = this.variant.getUnderState();
        if (this.getStateIfInside(level, x, y, z, bounds).isBehaviour(under.getBehaviour())) {
            this.fillColumn(level, top, x, y, z, bounds);
        }

        if (this.getStateIfInside(level, x + 2, y, z, bounds).isBehaviour(under.getBehaviour())) {
            this.fillColumn(level, top, x + 2, y, z, bounds);
        }

    }
}

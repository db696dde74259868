/*
 * Places a walled room with a spawner around the context position. A first pass reads the floor
 * and ceiling layers and counts wall openings without writing anything. Only when 1 to 5 openings
 * are found does a second pass carve the interior and rebuild walls and floor, after which up to
 * two chests and a center spawner are added. Almost every write goes through placeIfMatching with
 * the predicate built from the block tag. The result says whether the room was placed.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.function.Predicate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class MonsterRoomFeature extends FeatureBase {
    @Override
    public boolean place(GenerationContext pContext) {
        final Predicate predicate = predicateFor(BlockTags.BLOCK_FILTER.getSpecialRenderer());
        final BlockPos blockPos = pContext.getPosition();
        final Random random = pContext.getRandom();
        final StreamSource level = pContext.getLevel();
        final int i = 3;
        // j is the interior x half-extent, 2 or 3, so the walls at k = -j-1 and l = j+1 give a
        // room 7 or 9 blocks wide on x.
        final int j = random.nextInt(2) + 2;
        final int k = -j - 1;
        final int l = j + 1;
        // Vertically the room runs from the floor at y -1 to the ceiling at y 4, relative to the
        // position.
        final int i1 = -1;
        final int j1 = 4;
        // k1 is the z half-extent, chosen the same way as j, with walls at l1 and i2.
        final int k1 = random.nextInt(2) + 2;
        final int l1 = -k1 - 1;
        final int i2 = k1 + 1;
        // j2 counts wall openings found by the check pass.
        int j2 = 0;

        int k2;
        int l2;
        int i3;
        // Check pass: every floor and ceiling spot must have a material that is solid.
        for(k2 = k; k2 <= l; ++k2) {
            for(l2 = -1; l2 <= 4; ++l2) {
                for(i3 = l1; i3 <= i2; ++i3) {
                    BlockPos blockPos1 = blockPos.offsetBy(k2, l2, i3);
                    boolean flag = level.getState(blockPos1).getMaterial().isSolidMaterial();
                    // Returning here aborts before any block is written, so a failed check leaves
                    // the world as it was.
                    if (l2 == -1 && !flag) return false;

                    if (l2 == 4 && !flag) return false;

                    // Counts wall spots at y=0 where isAirAt holds at that spot and the one
                    // above; the room is built only for 1 to 5 of them.
                    if ((k2 == k || k2 == l || i3 == l1 || i3 == i2) && l2 == 0 && level.isAirAt(blockPos1) && level.isAirAt(blockPos1.up())) ++j2;
                }
            }
        }

        // A fully sealed room (0 openings) or one with more than 5 is rejected.
        if (j2 >= 1 && j2 <= 5) {
            for(k2 = k; k2 <= l; ++k2) {
                // y runs down from 3 to -1, so the ceiling at y 4 is never rewritten. Each spot's
                // lower block is read before this pass changes it.
                for(l2 = 3; l2 >= -1; --l2) {
                    for(i3 = l1; i3 <= i2; ++i3) {
                        BlockPos blockPos2 = blockPos.offsetBy(k2, l2, i3);
                        BlockState blockState = level.getState(blockPos2);
                        // Interior spots become air, but existing chests and spawners are left in
                        // place.
                        if (k2 != k && l2 != -1 && i3 != l1 && k2 != l && l2 != 4 && i3 != i2) {
                            if (!blockState.isBehaviour(Blocks2.CHEST) && !blockState.isBehaviour(Blocks2.SPAWNER)) {
                                placeIfMatching(level, blockPos2, AIR_STATE, predicate);
                            }
                        } else if (blockPos2.getY() >= level.getMinBuildHeight() && !level.getState(blockPos2.down()).getMaterial().isSolidMaterial()) {
                            // A boundary spot whose block below is not solid is cleared directly
                            // with flag 2, without the predicate check.
                            level.setBlock(blockPos2, AIR_STATE, 2);
                        } else if (blockState.getMaterial().isSolidMaterial() && !blockState.isBehaviour(Blocks2.CHEST)) {
                            // Solid boundary blocks other than chests are re-laid. The floor gets
                            // FLOOR_PRIMARY with 3-in-4 odds (nextInt(4) != 0), and every other
                            // spot gets randomSeed. Non-solid wall spots are kept, so the openings
                            // stay.
                            if (l2 == -1 && random.nextInt(4) != 0) {
                                placeIfMatching(level, blockPos2, Blocks2.FLOOR_PRIMARY.defaultBlockState(), predicate);
                            } else {
                                placeIfMatching(level, blockPos2, Blocks2.randomSeed.defaultBlockState(), predicate);
                            }
                        }
                    }
                }
            }

            // Two chest attempts of up to 3 tries each; the offset nextInt(2j+1)-j spans -j..j,
            // e.g. -2..2 for j = 2, at the position's own y.
            for(k2 = 0; k2 < 2; ++k2) {
                for(l2 = 0; l2 < 3; ++l2) {
                    i3 = blockPos.getX() + random.nextInt(j * 2 + 1) - j;
                    int j3 = blockPos.getY();
                    int k3 = blockPos.getZ() + random.nextInt(k1 * 2 + 1) - k1;
                    BlockPos blockPos3 = new BlockPos(i3, j3, k3);
                    if (level.isAirAt(blockPos3)) {
                        int l3 = 0;

                        for(Direction3 direction : Direction2DSet.HORIZONTAL) {
                            if (level.getState(blockPos3.offset(direction)).getMaterial().isSolidMaterial()) ++l3;
                        }

                        // Exactly one solid horizontal neighbor means the spot touches a single
                        // wall, so corners (two neighbors) and open floor (none) are skipped.
                        // break ends that attempt.
                        if (l3 == 1) {
                            placeIfMatching(level, blockPos3, StructurePiece.findSupportDirection(level, blockPos3, Blocks2.CHEST.defaultBlockState()), predicate);
                            LootableContainer.setLootTable(level, random, blockPos3, LootTableIds.DUNGEON_LOOT);
                            break;
                        }
                    }
                }
            }

            // The spawner goes at the exact center position, and its mob is then drawn from
            // MOB_TYPES.
            placeIfMatching(level, blockPos, Blocks2.SPAWNER.defaultBlockState(), predicate);
            BlockEntity blockEntity = level.findEntry(blockPos);
            // If the predicate blocked the spawner or no spawner entity exists, only an error is
            // logged and the method still returns true.
            if (blockEntity instanceof SpawnerBlockEntity) {
                ((SpawnerBlockEntity)blockEntity).getBehavior().setEntityType(this.randomMobType(random));
            } else {
                LOGGER.error("Failed to fetch mob spawner entity at ({}, {}, {})", blockPos.getX(), blockPos.getY(), blockPos.getZ());
            }

            return true;
        } else {
            return false;
        }
    }

    private EntityType randomMobType(Random random) {
        return Util.getRandom(MOB_TYPES, random);
    }

    public MonsterRoomFeature(Codec pCodec) {
        super(pCodec);
    }

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * ZOMBIE fills two of the four entries.
     */
    private static final EntityType[] MOB_TYPES = new EntityType[]{EntityType.SKELETON, EntityType.ZOMBIE, EntityType.ZOMBIE, EntityType.SPIDER};
    private static final BlockState AIR_STATE;

    static {
        AIR_STATE = Blocks2.EMPTY_BLOCK.defaultBlockState();
    }
}

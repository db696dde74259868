package com.prisavo.client;

import java.util.Optional;

/**
 * A block that stores charges (0 to MAX_CHARGE) and, while charged, serves as a player's respawn
 * point in dimensions where beds don't work: each respawn spends one charge, and items that
 * charge it add one at a time.
 */
public final class ChargeableBlock extends CustomBlock {
    public static final int MAX_CHARGE = 4;
    public static final IntegerProperty CHARGE = IntegerProperty.create("charge", 0, MAX_CHARGE);
    // Columns tried for a standing spot: the four sides first, then the corners (plain order).
    private static final int[][] OFFSETS = new int[][]{{-1, 0}, {0, -1}, {0, 1}, {1, 0}, {-1, -1}, {1, -1}, {-1, 1}, {1, 1}};

    public ChargeableBlock(BehaviorBuilder properties) {
        super(properties);
        this.setDefaultState(this.defaultBlockState().withProperty(CHARGE, 0));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(CHARGE);
    }

    /**
     * Whether the block works as a respawn point in the level: where a bed doesn't.
     */
    public static boolean isHardcore(ServerLevel level) {
        return !BedBlock.doesBedWork(level);
    }

    /**
     * Adds one charge and plays the charge sound.
     */
    public static void increaseCharge(ServerLevel level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state.withProperty(CHARGE, state.getValue(CHARGE) + 1), 3);
        level.playSound(null, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, SoundEventKeys.BLOCK_RESPAWN_ANCHOR_CHARGE, MobType.BLOCKS, 1.0F, 1.0F);
    }

    /**
     * A spot next to the block where an entity of the type can stand: the columns around it at
     * its height, then one lower, first strictly and then leniently.
     */
    public static Optional findTarget(EntityType type, CollisionView level, BlockPos pos) {
        Optional strict = findSpot(type, level, pos, true);
        return strict.isPresent() ? strict : findSpot(type, level, pos, false);
    }

    private static Optional findSpot(EntityType type, CollisionView level, BlockPos pos, boolean strict) {
        MutableVec3 column = new MutableVec3();
        for (int dy = 0; dy >= -1; --dy) {
            for (int[] offset : OFFSETS) {
                column.setComponents(pos.getX() + offset[0], pos.getY() + dy, pos.getZ() + offset[1]);
                Vector3 target = MoveHelper.findReachableTarget(type, level, column, strict);
                if (target != null) {
                    return Optional.of(target);
                }
            }
        }
        return Optional.empty();
    }
}

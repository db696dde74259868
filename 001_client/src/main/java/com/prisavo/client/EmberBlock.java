/*
 * A thin block hung along its upper part that turns into air when an update from above finds it
 * unsupported, and that gives off spore particles on each animation tick. isPathfindable serves as
 * the support test, and updateShape calls it only for updates coming from the UP direction.
 * animateTick adds one falling spore inside the block, then makes a fixed number of tries to place
 * ambient spores in nearby cells that are not full blocks.
 */
package com.prisavo.client;

import java.util.Random;

public final class EmberBlock extends CustomBlock {

    /**
     * Bound for the x and z offsets passed to randomIntOrMin in animateTick, and the nextInt bound
     * for the downward y offset.
     */
    private static final int SPARK_MIN_Y = 10;

    /**
     * animateTick uses this as its number of ambient spore tries, 14 per tick.
     */
    private static final int SPARK_MAX_Y = 14;
    private static final VoxelShape SPARK_SHAPE = CustomBlock.box(2.0, 13.0, 2.0, 14.0, 16.0, 14.0);
    private static final int SPARK_TRIES = 10;

    @Override
    public BlockState updateShape(final BlockState blockState,
                                  final Direction3 direction,
                                  final BlockState blockState2,
                                  final WorldAccessor2 level,
                                  final BlockPos blockPos, final BlockPos blockPos2
    ) {
        // Only a change from the block above re-checks support; every other direction goes to the
        // inherited behavior.
        if (direction == Direction3.UP && !isPathfindable(blockState, level, blockPos)) {
            return Blocks2.AIR.defaultBlockState();
        }
        return super.updateShape(blockState, direction, blockState2, level, blockPos, blockPos2);
    }

    @Override
    public boolean isPathfindable(final BlockState blockState, final BlockAccess blockGetter, final BlockPos blockPos) {
        // Both parts must hold: the block above must pass canSupportCenter on its DOWN face, and
        // isSpawnableBiome must be false at this position.
        return CustomBlock.canSupportCenter(blockGetter, blockPos.up(), Direction3.DOWN) &&
                       !blockGetter.isSpawnableBiome(blockPos);
    }

    @Override
    public VoxelShape getShape(final BlockState blockState, final BestPathSearch blockGetter, final BlockPos blockPos,
                               final PredicateHolder collisionContext
    ) {
        return EmberBlock.SPARK_SHAPE;
    }

    @Override
    public void animateTick(final BlockState blockState, final Level level, final BlockPos blockPos, final Random random) {
        final int i = blockPos.getX();
        final int j = blockPos.getY();
        final int k = blockPos.getZ();
        level.addParticle(ParticleTypes.FALLING_SPORE,
                          i + random.nextDouble(),
                          j + 0.7d,
                          k + random.nextDouble(),
                          0.0D,
                          0.0D,
                          0.0D
        );
        // One MutableVec3 is reset on each pass instead of a new one being made for every try.
        final MutableVec3 mutableVec3d = new MutableVec3();
        for (int x = 0; x < EmberBlock.SPARK_MAX_Y; x++) {
            // nextInt(10) gives 0 to 9, so a candidate lies between the block's own y and 9 below
            // it; x and z are offset through randomIntOrMin with -10 and 10.
            mutableVec3d.setComponents(i + MathUtils.randomIntOrMin(random,
                                                                                -EmberBlock.SPARK_MIN_Y,
                                                                                EmberBlock.SPARK_MIN_Y
                                                ),
                                                     j - random.nextInt(EmberBlock.SPARK_MIN_Y),
                                                     k + MathUtils.randomIntOrMin(random,
                                                                                          -EmberBlock.SPARK_MIN_Y,
                                                                                          EmberBlock.SPARK_MIN_Y
                                                     )
            );
            // A try whose cell holds a full block adds nothing; otherwise the particle lands at a
            // random point inside that cell.
            if (!level.getState(mutableVec3d).isFullBlock(level, mutableVec3d)) {
                level.addParticle(ParticleTypes.AMBIENT_SPORE,
                                  mutableVec3d.getX() + random.nextDouble(),
                                  mutableVec3d.getY() + random.nextDouble(),
                                  mutableVec3d.getZ() + random.nextDouble(),
                                  0.0D,
                                  0.0D,
                                  0.0D
                );
            }
        }
    }

    public EmberBlock(final BehaviorBuilder properties) {
        super(properties);
    }
}

package com.prisavo.client;

import java.util.Random;

public final class TargetBlock extends CustomBlock {
  /**
   * These are the tick delays handed to scheduleTick: the slow one is used when the hitting entity
   * is an AbstractArrow, the fast one otherwise.
   */
  private static final int DELAY_SLOW = 20;
  private static final int DELAY_FAST = 8;
  private static final IntegerProperty POWER = BlockStateProperties.POWER;

  @Override
  public void createBlockStateDefinition(StateBuilder builder) {
    builder.add(POWER);
  }

  @Override
  public void spawnAfterBreak(Level level, BlockState state, BlockHitResult hit, AbstractProjectile projectile) {
    int power = updateSignal(level, state, hit, projectile);

    Entity entity;
    // A null or non-player owner skips both the stat and the criterion. The power is still applied
    // in either case.
    if ((entity = projectile.findOwner()) instanceof ServerSidePlayer) {
      ServerSidePlayer player;
      (player = (ServerSidePlayer)entity).awardStat(Stat.REDSTONE_USED);
      CriteriaTriggers.targetHit.trigger(player, projectile, hit.getPosition(), power);
    }
  }

  /**
   * Called after the block has been placed at the provided location.
   */
  @Override
  public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    // This runs only for a real placement, not for a state change within the same behaviour. A
    // powered state with no pending tick would otherwise stay lit until a random tick.
    if (!level.isClientSide() && !state.isBehaviour(oldState.getBehaviour())) {
      if (state.getValue(POWER) > 0 && !level.getBlockTicks().hasScheduledTick(pos, this)) {
        level.setBlock(pos, state.withProperty(POWER, 0), 18);
      }
    }
  }

  /**
   * Computes a signal strength from how close {@code point} lies to the centre of the hit face
   *
   * @param point The absolute point of reference
   *
   * @return A value between 1 and 15, higher the closer {@code point} is to the centre of the face
   */
  private static int getWireSignal(final BlockHitResult hit, final Vector3 point) {
    final Direction3 direction = hit.getDirection();
    // Each value is the distance from the block's centre along one axis, in the range 0 to 0.5.
    final double
    cX = Math.abs(MathUtils.fract(point.x) - 0.5D), cY = Math.abs(MathUtils.fract(point.y) - 0.5D), cZ = Math.abs(MathUtils.fract(point.z) - 0.5D);

    final double distance;
    final Axis axis = direction.getAxis();

    // Only the two axes lying in the hit face count; the axis along the face normal is ignored.
    if (axis == Axis.Y) {
      distance = Math.max(cX, cZ);
    }
    else if (axis == Axis.Z) {
      distance = Math.max(cX, cY);
    }
    else {
      distance = Math.max(cY, cZ);
    }

    // Examples: distance 0.1 gives 0.8, then ceil(12.0) = 12. The centre gives 15. An edge gives
    // 0, which is raised to the minimum of 1.
    return Math.max(1, MathUtils.ceilDoubleToInt(15.0D * MathUtils.clampDouble((0.5D - distance) / (0.5D), 0.0D, 1.0D)));
  }

  /**
   * Resets the power to zero if it is not already zero
   */
  @Override
  public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
    // Because isRandomlyTicking always returns true, this eventually clears power that no
    // scheduled tick reset.
    if (state.getValue(POWER) != 0) {
      level.setBlock(pos, state.withProperty(POWER, 0), 3);
    }
  }

  private static int updateSignal(WorldAccessor2 level, BlockState state, BlockHitResult hit, Entity entity) {
    final int signal = getWireSignal(hit, hit.getPosition());
    final int delay = entity instanceof AbstractArrow ? DELAY_SLOW : DELAY_FAST;

    // While a tick is pending, further hits do not change the stored power, but the computed
    // signal is still returned to the caller.
    if (!level.getBlockTicks().hasScheduledTick(hit.getPos(), state.getBehaviour())) {
      propagatePower(level, state, signal, hit.getPos(), delay);
    }

    return signal;
  }

  @Override
  public boolean isRandomlyTicking(BlockState state) {
    return true;
  }

  public TargetBlock(BehaviorBuilder behaviour) {
    super(behaviour);
    this.setDefaultState(this.stateDefinition.defaultBlockState().withProperty(POWER, 0));
  }

  private static void propagatePower(WorldAccessor2 level, BlockState state, int power, BlockPos pos, int delay) {
    // Power is written before the tick is scheduled, so the stored power is already in place when
    // the tick is queued.
    level.setBlock(pos, state.withProperty(POWER, power), 3);
    level.getBlockTicks().scheduleTick(pos, state.getBehaviour(), delay);
  }

  @Override
  public int getDirectSignal(BlockState state, BestPathSearch level, BlockPos pos, Direction3 direction) {
    // The stored power is returned whatever the direction.
    return (state.getValue(POWER));
  }
}

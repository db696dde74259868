/*
 * Downward-growing block with fixed answers: height offset 0.9375, valid on any ground, signal 3
 * whatever the state or position. onExplode kills the given entity only when hasHeadroom holds.
 */
package com.prisavo.client;

public final class ThinBlock extends AbstractGrowingBlock {
  @Override
  public double getHeightOffset(BlockState state) {
    return 0.9375;
  }

  @Override
  public boolean isValidGround(BlockState state) {
    return true;
  }

  @Override
  public void onExplode(BlockState state, Level level, BlockPos pos, Entity entity) {
    if (hasHeadroom(state, pos, entity)) {
      entity.kill();
    }
  }

  public ThinBlock(BlockBehaviour behaviour) {
    super(BehaviorBuilder.copyOf(behaviour), GrowDirection.DOWN);
  }

  @Override
  public int getSignal(BlockState state, Level level, BlockPos pos) {
    return 3;
  }
}

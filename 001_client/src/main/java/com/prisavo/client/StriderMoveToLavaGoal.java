package com.prisavo.client;

public final class StriderMoveToLavaGoal extends MoveToBlockGoal {
   private final Drowned drowned;

   public StriderMoveToLavaGoal(Drowned drowned, double speed) {
      super(drowned, speed, 8, 2);
      this.drowned = drowned;
   }

   @Override
   public boolean canUse() {
      // Never starts while the drowned is already in lava.
      return !this.drowned.isInLava() && super.canUse();
   }

   @Override
   public boolean canContinueToUse() {
      // The target is checked again each time, so the goal ends once the block stops being valid.
      return !this.drowned.isInLava() && this.isValidTargetPos(this.drowned.level, this.targetPos);
   }

   @Override
   public boolean shouldRecalculatePath() {
      // Path is recomputed every 20 try ticks: at 0, 20, 40 and so on.
      return this.tryTicks % 20 == 0;
   }

   @Override
   public BlockPos getMoveToTarget() {
      return this.targetPos;
   }

   @Override
   public boolean isValidTargetPos(BlockAccess level, BlockPos pos) {
      // A target must be lava with a pathable block above it.
      return level.getState(pos).isBehaviour(Blocks.LAVA) && level.getState(pos.up()).isPathfindable(level, pos, TravelMedium.LAND);
   }
}

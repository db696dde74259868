/*
 * Block with one boolean power flag, taken from ActivatorBlock.POWERED, that starts off, is
 * switched on when the block is used, stepped on or attacked, and is switched back off by tick.
 * While powered it reports a block entity and emits particles in animateTick; updatePower also
 * emits particles on each activation.
 */
package com.prisavo.client;

import java.util.Random;

public final class RedstoneWireBlock extends CustomBlock {
   public static final BooleanProperty POWER;

   @Override
   public void createBlockStateDefinition(final StateBuilder builder) {
      builder.add(POWER);
   }

   public RedstoneWireBlock(final BehaviorBuilder properties) {
      super(properties);
      this.setDefaultState(this.defaultBlockState().withProperty(POWER, false));
   }

   /**
    * A new state is written only while the flag is still false, so repeated activations cause no
    * further setBlock calls.
    */
   private static void updatePower(final BlockState state, final Level level, final BlockPos pos) {
      spawnParticles(level, pos);
      if (!(Boolean)state.getValue(POWER)) {
         level.setBlock(pos, state.withProperty(POWER, true), 3);
      }

   }

   @Override
   public ActionResult onUse(final BlockState state, final Level level, final BlockPos pos, final Player player, final HandSlot hand, final BlockHitResult hitResult) {
      // The client only shows particles; the state change runs in the other branch, when the level
      // is not client side.
      if (level.isClientSide) {
         spawnParticles(level, pos);
      } else  {
         updatePower(state, level, pos);
      }

      ItemStack stack = player.getItemInHand(hand);
      // PASS is returned only when a BlockItem is held and the PositionedState check succeeds;
      // every other case returns SUCCESS.
      return stack.getItem() instanceof BlockItem && new PositionedState(player, hand, stack, hitResult).checkValid() ? ActionResult.PASS : ActionResult.SUCCESS;
   }

   @Override
   public boolean hasBlockEntity(final BlockState state) {
      return (Boolean)state.getValue(POWER);
   }

   @Override
   public void stepOn(final Level level, final BlockPos pos, final BlockState state, final Entity entity) {
      updatePower(state, level, pos);
      super.stepOn(level, pos, state, entity);
   }

   @Override
   public void onProjectileHit(final BlockState state, final ServerLevel level, final BlockPos pos, final ItemStack tool) {
      super.onProjectileHit(state, level, pos, tool);
      // Experience is dropped only when the tool has no level of ENCHANTMENT_1; the amount is 1
      // plus nextInt(5), so from 1 to 5.
      if (EnchantmentHelper.getLevelOf(EnchantmentType.ENCHANTMENT_1, tool) == 0) {
         this.spawnAfterExp(level, pos, 1 + level.random.nextInt(5));
      }

   }

   @Override
   public void attack(final BlockState state, final Level level, final BlockPos pos, final Player player) {
      updatePower(state, level, pos);
      super.attack(state, level, pos, player);
   }

   @Override
   public void animateTick(final BlockState state, final Level level, final BlockPos pos, final Random random) {
      if ((Boolean)state.getValue(POWER)) {
         spawnParticles(level, pos);
      }

   }

   @Override
   public void tick(final BlockState state, final ServerLevel level, final BlockPos pos, final Random random) {
      if ((Boolean)state.getValue(POWER)) {
         level.setBlock(pos, state.withProperty(POWER, false), 3);
      }

   }

   // Spawns a particle on every side of the block that is not covered by a solid neighbour.
   private static void spawnParticles(final Level level, final BlockPos pos) {
      double offset = 0.5625;
      Random random = level.random;
      Direction3[] directions = Direction3.values();
      int count = directions.length;

      for(int i = 0; i < count; ++i) {
         Direction3 direction = directions[i];
         BlockPos neighbourPos = pos.offset(direction);
         if (!level.getState(neighbourPos).hasSolidFace(level, neighbourPos)) {
            Axis axis;
            // On the face's own axis the offset is 0.5 + 0.5625 * step, which gives -0.0625 or
            // 1.0625, just outside the block; the other two axes get a random float in [0, 1).
            double dx = (axis = direction.getAxis()) == Axis.X ? 0.5D + 0.5625D * direction.getStepX() : random.nextFloat();
            double dy = axis == Axis.Y ? 0.5D + 0.5625D * direction.getStepY() : random.nextFloat();
            double dz = axis == Axis.Z ? 0.5D + 0.5625D * direction.getStepZ() : random.nextFloat();
            level.addParticle(ColoredScaleEffect.REDSTONE_PARTICLE, pos.getX() + dx, pos.getY() + dy, pos.getZ() + dz, 0.0D, 0.0D, 0.0D);
         }
      }

   }

   static {
      // The property is aliased, not created, so it is the same instance that
      // ActivatorBlock.POWERED holds.
      POWER = ActivatorBlock.POWERED;
   }
}

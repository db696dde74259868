package com.prisavo.client;

import java.util.List;

/**
 * A type that presents the honey-handling behaviour of a Beehive
 */
public final class BeeNestTrigger extends ToggleableBase {
  @Override
  public ItemStack dispenseOne(WorldAccessor accessor, ItemStack stack) {
    Level level;
    // In a peaceful level nothing is done: the stack comes back unchanged and the enabled flag
    // keeps its previous value.
    if (!(level = accessor.getLevel()).isClientSide()) {
      Direction3 direction = accessor.getBlockState().getValue(DispenserBlock.FACING);
      BlockPos blockPos = accessor.getPos().offset(direction);

      // The full-hive check runs first, and the bees are checked only when it fails. The enabled
      // flag records whether either one acted.
      this.setEnabled(BeeNestTrigger.tryReleaseFullHive((ServerLevel)level, blockPos) || BeeNestTrigger.releaseBeesIfReady((ServerLevel)level, blockPos));
      // The stack is damaged only when something acted. If hurt reports the stack broke, its count
      // drops to zero, so the caller gets an empty stack.
      if (this.isEnabled() && stack.hurt(1, level.getRandom(), (ServerSidePlayer)null)) {
        stack.setCount(0);
      }
    }

    return stack;
  }

  /**
   * Shears (sound source {@link MobType#BLOCKS}) the first {@link Shearable} at {@code pos} whose
   * {@code readyForShearing()} holds, returning {@code true} if one was found
   */
  private static boolean releaseBeesIfReady(ServerLevel level, BlockPos pos) {
    LivingEntity entity;
    Shearable bee;

    for (LivingEntity living : (List<LivingEntity>) level.getEntitiesOfClass(LivingEntity.class, new BoundingBox(pos),
                                                        EntityPredicates.NOT_INVISIBLE)) {
      // Only the first matching bee is changed, because the loop returns as soon as it finds one.
      if ((entity = living) instanceof Shearable &&
          (bee = (Shearable)entity).readyForShearing()) {
        bee.shear(MobType.BLOCKS);
        level.sendToPlayer(null, Hand.MAIN_HAND, pos);

        return true;
      }
    }

    return false;
  }

  /**
   * Releases any honey from the beehive block at the given location, dropping
   * honeycomb blocks as necessary
   *
   * @return
   * {@code true} if a beehive with a honey level of at least 5 was at {@code pos},
   * otherwise {@code false}
   */
  private static boolean tryReleaseFullHive(ServerLevel level, BlockPos pos) {
    BlockState state;
    if ((state = level.getState(pos)).isInTag(BlockTags.BEEHIVES) &&
        (state.getValue(BeehiveBlock.HONEY_LEVEL)) >= 5) {
      level.playSoundAt(null, pos, SoundEventKeys.BLOCK_BEEHIVE_EXIT, MobType.BLOCKS, 1F, 1F);
      BeehiveBlock.dropHoneycomb(level, pos);
      ((BeehiveBlock)state.getBehaviour()).releaseAndResetHoney(level, state, pos, null, BeeEvent.BEE_RELEASED);
      level.sendToPlayer(null, Hand.MAIN_HAND, pos);

      return true;
    }

    return false;
  }
}

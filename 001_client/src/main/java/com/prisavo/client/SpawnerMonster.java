/*
 * A skeleton variant with its own sound keys, a spawn check that looks above stacked cover blocks,
 * and arrows that carry slowness.
 */
package com.prisavo.client;

import java.util.Random;

public final class SpawnerMonster extends AbstractSkeleton {

   public SpawnerMonster(EntityType<? extends AbstractSkeleton> type, Level worldIn)
   {
      super(type, worldIn);
   }

   @Override
   public ConfigHolder getAmbientSound() {
      return SoundEventKeys.SPAWNER_MONSTER_AMBIENT;
   }

   @Override
   public ConfigHolder getStepSound() {
      return SoundEventKeys.SPAWNER_MONSTER_STEP;
   }

   @Override
   public ConfigHolder getDeathSound(DamageSource damageSourceIn) {
      return SoundEventKeys.SPAWNER_MONSTER_DEATH;
   }

   @Override
   public ConfigHolder getWeaponItem() {
      return SoundEventKeys.SPAWNER_MONSTER_WEAPON;
   }

   public static boolean checkSpawnRules(EntityType<SpawnerMonster> p_223334_0_, Container worldIn, MobSpawnReason spawnReasonIn, BlockPos pos, Random par4Random) {
      // The loop moves up at least once. With no cover above pos, blockpos ends at pos + 1, so pos
      // itself must be empty; a SPAWNER reason skips that test, though canSpawnInDarkness still
      // runs on the original pos.
      BlockPos blockpos = pos;

      // Climb above any stacked cover blocks; the block below the result must be empty.
      do {
         blockpos = blockpos.up();
      } while(worldIn.getState(blockpos).is(Blocks.SPAWN_COVER));

      return canSpawnInDarkness(p_223334_0_, worldIn, spawnReasonIn, pos, par4Random) && (spawnReasonIn == MobSpawnReason.SPAWNER || worldIn.isEmptyBlock(blockpos.down()));
   }

   @Override
   public AbstractArrow createArrow(ItemStack p_213623_1_, float arrowSpeed) {
      AbstractArrow IArrow;
      // Only arrows that are PotionCloudEntity get the Slowness effect, with duration 600.
      if ((IArrow = super.createArrow(p_213623_1_, arrowSpeed)) instanceof PotionCloudEntity) {
         ((PotionCloudEntity)IArrow).addEffect(new MobEffectInstance(Effects.SLOWNESS, 600));
      }

      return IArrow;
   }
}

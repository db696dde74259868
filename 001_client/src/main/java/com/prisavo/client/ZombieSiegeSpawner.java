/*
 * Runs a night siege of up to 20 zombies near a player. When the time of day is exactly 0.5, tick
 * rolls a 1 in 10 chance. Then findSiegeLocation picks a centre 32 blocks from a non-spectator
 * player, and spawnZombie places one zombie every third tick at a fresh spot from
 * findValidSpawnPos. The fields carry this progress between ticks, and a debug world or disabled
 * enemy spawning resets it.
 */
package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ZombieSiegeSpawner implements Spawner {
   private static final Logger LOGGER = LogManager.getLogger();
   private SiegeState siegeState = SiegeState.SIEGE_DONE;
   private int zombiesLeft;
   private int spawnCooldown;
   private int spawnX;
   private int spawnY;
   private int spawnZ;
   private boolean siegeStarted;

   private void spawnZombie(ServerLevel level) {
      Vector3 pos;
      if ((pos = this.findValidSpawnPos(level, new BlockPos(this.spawnX, this.spawnY, this.spawnZ))) != null) {
         Zombie zombie;
         try {
            zombie = new Zombie(level);
            // Difficulty is read at the zombie's position before moveTo places it. A failure while
            // creating the zombie is logged and this spawn is skipped.
            zombie.finalizeSpawn(level, level.getCurrentDifficultyAt(zombie.getBlockPos()), MobSpawnReason.EVENT, (TagInterface)null, (CompoundTag)null);
         } catch (Exception exception) {
            LOGGER.warn("Failed to create zombie for village siege at {}", pos, exception);
            return;
         }
         zombie.moveTo(pos.x, pos.y, pos.z, level.random.nextFloat() * 360.0F, 0.0F);
         level.addFreshEntity(zombie);
      }

   }

   private boolean findSiegeLocation(ServerLevel level) {
      for(Player player2 : (List<? extends Player>) level.players()) {
         if (!player2.isSpectator()) {
            BlockPos blockpos = player2.getBlockPos();
            // Unloaded chunks and mushroom biomes are excluded. The first player who passes these
            // checks decides the result, and no later player is tried.
            if (level.hasChunkAt(blockpos) && level.getBiome(blockpos).getCategory() != BiomeCategory.MUSHROOM) {
               for(int i = 0; i < 10; ++i) {
                  // A random angle places the centre on a circle of radius 32; angle 0 gives about
                  // +32 on x and 0 on z.
                  float f = level.random.nextFloat() * (float)Math.PI * 2.0F;
                  this.spawnX = blockpos.getX() + MathUtils.floorFloatToInt(MathUtils.fastCos(f) * 32.0F);
                  this.spawnY = blockpos.getY();
                  this.spawnZ = blockpos.getZ() + MathUtils.floorFloatToInt(MathUtils.fastSinUnwrapped(f) * 32.0F);
                  if (this.findValidSpawnPos(level, new BlockPos(this.spawnX, this.spawnY, this.spawnZ)) != null) {
                     this.spawnCooldown = 0;
                     this.zombiesLeft = 20;
                     break;
                  }
               }

               // True is returned even if all 10 tries fail. In that case zombiesLeft and
               // spawnCooldown keep their earlier values, and with no zombies left the next
               // spawning tick ends the siege.
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public int tick(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies) {
      if (!level.isDebugWorld() && spawnEnemies) {
         // The roll happens only when the time of day is exactly 0.5, and it also clears
         // siegeStarted so that the next siege searches again.
         if (level.getTimeOfDay(0.0F) == 0.5D) {
            this.siegeState = level.random.nextInt(10) == 0 ? SiegeState.SIEGE_TONIGHT : SiegeState.SIEGE_DONE;
            this.siegeStarted = false;
         }

         if (this.siegeState == SiegeState.SIEGE_DONE) {
            return 0;
         } else {
            // siegeStarted is set only after a location is found, so a failed search is retried on
            // the next tick.
            if (!this.siegeStarted) {
               if (!this.findSiegeLocation(level)) {
                  return 0;
               }

               this.siegeStarted = true;
            }

            if (this.spawnCooldown > 0) {
               --this.spawnCooldown;
               return 0;
            } else {
               // A cooldown of 2 leaves two idle ticks between attempts. zombiesLeft drops even
               // when no valid spot was found.
               this.spawnCooldown = 2;
               if (this.zombiesLeft > 0) {
                  this.spawnZombie(level);
                  --this.zombiesLeft;
               } else {
                  this.siegeState = SiegeState.SIEGE_DONE;
               }

               // 1 is returned both for a spawn attempt and for the tick that ends the siege.
               return 1;
            }
         }
      } else {
         this.siegeState = SiegeState.SIEGE_DONE;
         this.siegeStarted = false;
         return 0;
      }
   }

   @Nullable
   private Vector3 findValidSpawnPos(ServerLevel level, BlockPos center) {
      for(int i = 0; i < 10; ++i) {
         // nextInt(16) - 8 gives offsets from -8 to 7, and the height comes from the WORLD_SURFACE
         // heightmap.
         int j = center.getX() + level.random.nextInt(16) - 8;
         int k = center.getZ() + level.random.nextInt(16) - 8;
         int l = level.getHeight(Heightmap.WORLD_SURFACE, j, k);
         BlockPos blockpos;
         if (level.hasChunkAt(blockpos = new BlockPos(j, l, k)) && HostileMob.canSpawnInDarkness(EntityType.ZOMBIE, level, MobSpawnReason.EVENT, blockpos, level.random)) {
            return Vector3.ofBlockCenterXZ(blockpos);
         }
      }

      return null;
   }
}

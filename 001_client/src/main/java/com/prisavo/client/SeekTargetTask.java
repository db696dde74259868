/*
 * Sets a ranged mob's WALK_TARGET memory; the goal is built to require that memory to be absent.
 * onStart calls findTarget. findTarget paths toward a cover position near the mob's packed section
 * position, or otherwise falls back to the nearest target from SpellTargeting. Both searches use
 * the horizontal and vertical ranges, 10 and 7 by default, and store the configured speed.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Function;

public class SeekTargetTask extends CooldownGoal {
   private final int verticalRange;
   private static final int DEFAULT_VERTICAL_RANGE = 7;
   private final int horizontalRange;
   private static final int DEFAULT_HORIZONTAL_RANGE = 10;
   private final float speed;

   public SeekTargetTask(float speed) {
      this(speed, DEFAULT_HORIZONTAL_RANGE, DEFAULT_VERTICAL_RANGE);
   }

   public SeekTargetTask(float speed, int horizontalRange, int verticalRange) {
      super(ImmutableMap.of(MemoryKey.WALK_TARGET, PresenceState.VALUE_ABSENT));
      this.speed = speed;
      this.horizontalRange = horizontalRange;
      this.verticalRange = verticalRange;
   }

   private void setPathTarget(RangedMob mob, PackedSectionPos target) {
      // a quarter turn: PI / 2 at float precision, passed as a double
      Optional<Vector3> result = Optional.ofNullable(
         PathSearchUtil.findPathToTarget(mob, this.horizontalRange, this.verticalRange, Vector3.ofBlockCenterXZ(target.toBlockCenter()), 1.5707963705062866)
      );
      // When no path is found, the memory is given an empty Optional rather than a walk target.
      mob.getBrain().setMemoryInternal(MemoryKey.WALK_TARGET, result.map(pos -> new SpawnEntry(pos, this.speed, 0)));
   }

   public void findTarget(ServerLevel level, RangedMob mob, long time) {
      BlockPos pos = mob.getBlockPos();
      if (level.isPositionInvalid(pos)) {
         this.setFallbackTarget(mob);
         return;
      }

      PackedSectionPos origin = PackedSectionPos.fromBlockPos(pos);
      PackedSectionPos cover;
      // The mob walks to the cover position only when the helper returns an object other than
      // origin itself, passing 2 as its last argument. Otherwise, as with an invalid block
      // position, the fallback search is used.
      if ((cover = CombatHelper.findClosestInCover(level, origin, 2)) != origin) {
         this.setPathTarget(mob, cover);
         return;
      }

      this.setFallbackTarget(mob);
   }

   private void setFallbackTarget(RangedMob mob) {
      Optional<Vector3> pos = Optional.ofNullable(SpellTargeting.findNearestTarget(mob, this.horizontalRange, this.verticalRange));
      mob.getBrain().setMemoryInternal(MemoryKey.WALK_TARGET, pos.map(value -> new SpawnEntry(value, this.speed, 0)));
   }

   @Override
   public void onStart(ServerLevel level, LivingEntity entity, long time) {
      this.findTarget(level, (RangedMob)entity, time);
   }
}

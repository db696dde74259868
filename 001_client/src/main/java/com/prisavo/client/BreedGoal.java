/*
 * AI goal that leads an in-love mob to its nearest eligible partner and breeds the pair. canUse
 * finds the partner and stores it in mate. tick, canContinueToUse and breed then read mate without
 * a null check, so canUse must succeed first. Each tick the mob looks at the partner, walks toward
 * it and bumps searchTimer. breed fires once the counter reaches 60 while the pair are under
 * squared distance 9, i.e. less than 3 units apart. stop clears mate and the counter.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public class BreedGoal extends Goal {
   public BreedableMob mate;
   public final Level level;
   private int searchTimer;
   private final double speed;
   private static final TargetPredicate MATE_PREDICATE = TargetPredicate.createAny().withMaxDistance((double)8.0F).withoutLineOfSight();
   private final Class mateClass;
   public final BreedableMob animal;

   public BreedGoal(BreedableMob animal, double speed) {
      this(animal, speed, animal.getClass());
   }

   public void stop() {
      this.mate = null;
      this.searchTimer = 0;
   }

   public void breed() {
      this.animal.breed((ServerLevel)this.level, this.mate);
   }

   public boolean canUse() {
      if (!this.animal.isInLove()) {
         return false;
      } else {
         this.mate = this.findNearestMate();
         return this.mate != null;
      }
   }

   public boolean canContinueToUse() {
      // The goal ends at 60, the same count tick waits for, so if this runs between ticks, breed
      // can only fire on the tick that lifts the counter to 60.
      return this.mate.isAlive() && this.mate.isInLove() && this.searchTimer < 60;
   }

   public void tick() {
      this.animal.getLookControl().setLookAt(this.mate, 10.0F, this.animal.getDefaultXpValue());
      this.animal.getRootNavigation().moveTo(this.mate, this.speed);
      ++this.searchTimer;
      if (this.searchTimer >= 60 && this.animal.distanceToSqr(this.mate) < (double)9.0F) {
         this.breed();
      }

   }

   public BreedGoal(BreedableMob animal, double speed, Class mateClass) {
      this.animal = animal;
      this.level = animal.level;
      this.mateClass = mateClass;
      this.speed = speed;
      this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
   }

   private @Nullable BreedableMob findNearestMate() {
      List list = this.level.findEntitiesWithin(this.mateClass, MATE_PREDICATE, this.animal, this.animal.getLevelData().expand((double)8.0F));
      double d = Double.MAX_VALUE;
      BreedableMob animalEntity = null;
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         BreedableMob animalEntity2 = (BreedableMob)iterator.next();
         // Keeps the closest candidate by squared distance among those canMateWith accepts, and
         // returns null when none qualifies.
         if (this.animal.canMateWith(animalEntity2) && this.animal.distanceToSqr(animalEntity2) < d) {
            animalEntity = animalEntity2;
            d = this.animal.distanceToSqr(animalEntity2);
         }
      }

      return animalEntity;
   }
}

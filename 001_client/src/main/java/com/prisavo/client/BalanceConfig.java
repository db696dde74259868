/*
 * Assembles the behaviour brain for a goat. create registers four activities (CORE, IDLE,
 * LONG_JUMP and RAM) on the given brain, keeps CORE active, makes IDLE the default and refreshes
 * the current activity. LONG_JUMP and RAM run only while certain memories are absent.
 * setupResources fills two of those memories with random values from the ranges built in the
 * static block, and CORE runs a CountdownBehavior on each of them. configureSlots asks the brain
 * to choose among RAM, LONG_JUMP and IDLE in that order. The ranges and the target filter are
 * static, so every goat brain built here shares them.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.function.Function;
import java.util.function.Predicate;

public final class BalanceConfig {
   public static final int FIVE = 5;
   /**
    * MEDIUM_RANGE, SMALL_RANGE, LARGE_RANGE and FILTER are assigned in the static block at the end
    * of the class; SMALL_CAP is the only range built inline.
    */
   private static final ParticleCounter MEDIUM_RANGE;
   public static final float SUPER_SCALE = 2.5F;
   private static final float TRIPLE_SCALE = 3.0F;
   public static final int MAX_ITEMS = 20;
   private static final float LONG_SCALE = 1.25F;
   private static final ParticleCounter SMALL_RANGE;
   private static final float SHORT_SCALE = 1.25F;
   private static final ParticleCounter LARGE_RANGE;
   private static final float BYTE_SCALE = 2.0F;
   public static final float BASE_SCALE = 1.5F;
   private static final float UNIT_SCALE = 1.0F;
   public static final int SEVEN = 7;
   private static final TargetPredicate FILTER;
   public static final int FOUR = 4;
   private static final ParticleCounter SMALL_CAP = ParticleCounter.range(5, 16);
   public static final float UNIT_WEIGHT = 1.0F;
   private static final float UNIT_FACTOR = 1.0F;
   public static final int FIVE_LIMIT = 5;
   private static final float SPEED_SCALE = 1.25F;

   /**
    * The four activities are registered before IDLE is made the default and updateActivity runs,
    * so the brain chooses among the full set. The same brain is returned so the call can be
    * chained.
    */
   public static Brain create(Brain brain) {
      addSpawns(brain);
      addTrades(brain);
      addRecipes(brain);
      addUpgrades(brain);
      brain.setActiveActivitiesNotRequired(ImmutableSet.of(Activity.CORE));
      brain.setDefaultActivity(Activity.IDLE);
      brain.updateActivity();
      return brain;
   }

   private static void addRecipes(Brain brain) {
      // LONG_JUMP runs only while all four listed memories are absent. One of them is MEMORY_H,
      // which setupResources seeds with a SMALL_RANGE sample. The jump goal receives SMALL_RANGE,
      // the values 5, 5 and 1.5F, and a sound chosen by whether the goat is screaming.
      brain.addActivityWithRequirements(Activity.LONG_JUMP, ImmutableList.of(Pair.of(0, new AlertBehavior(SMALL_RANGE, SoundEventKeys.ALERT)), Pair.of(1, new JumpTargetGoal(SMALL_RANGE, 5, 5, 1.5F, (Function<Goat, ConfigHolder>) (goat) -> {
         return (ConfigHolder)(goat.isScreaming() ? SoundEventKeys.SCREAMING : SoundEventKeys.NORMAL);
      }))), ImmutableSet.of(Pair.of(MemoryKey.TRANSIENT_MEMORY, PresenceState.VALUE_ABSENT), Pair.of(MemoryKey.MEMORY_C, PresenceState.VALUE_ABSENT), Pair.of(MemoryKey.CONTINUE_MEMORY, PresenceState.VALUE_ABSENT), Pair.of(MemoryKey.MEMORY_H, PresenceState.VALUE_ABSENT)));
   }

   private static void addSpawns(Brain brain) {
      // CORE, at priority 0, holds a CountdownBehavior for each of IF_MEMORY, MEMORY_H and
      // VOLATILE_MEMORY. The last two are the memories seeded in setupResources that LONG_JUMP and
      // RAM require to be absent.
      brain.setActivityWithPriority(Activity.CORE, 0, ImmutableList.of(new ChanceTrigger(0.8F), new TimedStatusEffect(2.0F), new LookAroundTask(45, 90), new FollowTargetTask(), new CountdownBehavior(MemoryKey.IF_MEMORY), new CountdownBehavior(MemoryKey.MEMORY_H), new CountdownBehavior(MemoryKey.VOLATILE_MEMORY)));
   }

   public static Tileset createRenderer() {
      return Tileset.forItem(ItemRegistry.SPAWN_EGG);
   }

   /**
    * MEMORY_H gets a SMALL_RANGE sample (bounds 600 and 1200) and VOLATILE_MEMORY a LARGE_RANGE
    * sample (bounds 600 and 6000), both drawn from the goat's level random. The goat therefore
    * does not start with those memories absent, and the requirements keep it out of LONG_JUMP and
    * RAM at first.
    */
   public static void setupResources(Goat goat) {
      goat.getBrain().setMemoryNullable(MemoryKey.MEMORY_H, SMALL_RANGE.sample(goat.level.random));
      goat.getBrain().setMemoryNullable(MemoryKey.VOLATILE_MEMORY, LARGE_RANGE.sample(goat.level.random));
   }

   public static void configureSlots(Goat goat) {
      // The list order sets the preference: RAM is tried before LONG_JUMP, and IDLE comes last.
      goat.getBrain().setFirstActivityFrom(ImmutableList.of(Activity.RAM, Activity.LONG_JUMP, Activity.IDLE));
   }

   private static void addTrades(Brain brain) {
      // IDLE requires ENUM_MEMORY and FOR_MEMORY to be absent. The player sensor is wrapped to run
      // at intervals taken from a range with bounds 30 and 60. The last slot shuffles three tasks
      // with weights 2, 2 and 1 out of a total of 5, so each of the first two weighs twice the
      // third.
      brain.addActivityWithRequirements(Activity.IDLE, ImmutableList.of(Pair.of(0, new RunSometimesBehavior(new NearestEntitySensor(EntityType.PLAYER, 6.0F), ParticleCounter.range(30, 60))), Pair.of(0, new MatchmakingBehavior(EntityType.GOAT, 1.0F)), Pair.of(1, new DistanceAwareSensor((entity) -> {
         return 1.25F;
      })), Pair.of(2, new TargetApproachGoal(SMALL_CAP, 1.25F)), Pair.of(3, new ShuffledRunFunction(ImmutableList.of(Pair.of(new TimedEffectSource(1.0F), 2), Pair.of(new ConditionalModifier(1.0F, 3), 2), Pair.of(new AlwaysTrueCondition(30, 60), 1))))), ImmutableSet.of(Pair.of(MemoryKey.ENUM_MEMORY, PresenceState.VALUE_ABSENT), Pair.of(MemoryKey.FOR_MEMORY, PresenceState.VALUE_ABSENT)));
   }

   private static void addUpgrades(Brain brain) {
      // RAM requires VOLATILE_MEMORY to be absent. A screaming goat uses MEDIUM_RANGE (bounds 100
      // and 300) and any other goat LARGE_RANGE (bounds 600 and 6000). The second lambda gives 1.0
      // for a baby and 2.5 otherwise, and the horn sound also depends on screaming.
      brain.addActivityWithRequirements(Activity.RAM, ImmutableList.of(Pair.of(0, new ZombieAttackBehavior((goat) -> {
         return goat.isScreaming() ? MEDIUM_RANGE : LARGE_RANGE;
      }, FILTER, 3.0F, (goat) -> {
         return goat.isBaby() ? 1.0D : 2.5D;
      }, (goat) -> {
         return (ConfigHolder)(goat.isScreaming() ? SoundEventKeys.SCREAMING_HORN : SoundEventKeys.HORN);
      })), Pair.of(1, new TargetDetectBehavior((goat) -> {
         // Makes the same screaming choice as the attack, but passes roll() of the chosen range
         // instead of the range itself.
         return goat.isScreaming() ? MEDIUM_RANGE.roll() : LARGE_RANGE.roll();
      }, 4, 7, 1.25F, FILTER, 20, (goat) -> {
         return (ConfigHolder)(goat.isScreaming() ? SoundEventKeys.SCREAMING_IMPACT : SoundEventKeys.IMPACT);
      }))), ImmutableSet.of(Pair.of(MemoryKey.TRANSIENT_MEMORY, PresenceState.VALUE_ABSENT), Pair.of(MemoryKey.MEMORY_C, PresenceState.VALUE_ABSENT), Pair.of(MemoryKey.VOLATILE_MEMORY, PresenceState.VALUE_ABSENT)));
   }

   static {
      // The static block runs during class initialisation, before any static method of the class
      // can be called, so the ranges are always set by the time create or setupResources uses
      // them.
      SMALL_RANGE = ParticleCounter.range(600, 1200);
      LARGE_RANGE = ParticleCounter.range(600, 6000);
      MEDIUM_RANGE = ParticleCounter.range(100, 300);
      // Narrows the hostile target predicate: goats are never targeted, and any entity whose level
      // rules return false from canTarget for its level data is excluded.
      FILTER = TargetPredicate.createHostile().withPredicate((Predicate<LivingEntity>) (entity) -> {
         return !entity.getType().equals(EntityType.GOAT) && entity.level.getRules().canTarget(entity.getLevelData());
      });
   }
}

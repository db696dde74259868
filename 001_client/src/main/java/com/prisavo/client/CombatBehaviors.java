package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;
import java.util.function.Function;

public final class CombatBehaviors {

   private static final int SEARCH_RADIUS = 8;
   private static final double TRIGGER_CHANCE = 0.0125;
   private static final int CLOSE_RANGE = 8;
   private static final int GROUP_LIMIT = 2;
   private static final int MAX_ATTEMPTS = 100;
   private static final float FLEE_HEALTH_RATIO = 0.6f;
   private static final int MEMORY_TICKS = 600;
   private static final int COOLDOWN = 20;
   private static final int MAX_TARGETS = 5;
   private static final double TARGET_RANGE = 12;

   /**
    * All three activity groups are registered before the default is set and updateActivity runs,
    * so the first update picks from activities that already exist.
    */
   public static Brain setupBrain(PiglinBruteEntity brute, Brain brain) {
      addIdleActivities(brute, brain);
      addFightActivities(brute, brain);
      addAvoidActivities(brute, brain);
      brain.setActiveActivitiesNotRequired(ImmutableSet.of(Activity.CORE));
      brain.setDefaultActivity(Activity.IDLE);
      brain.updateActivity();
      return brain;
   }

   public static void notifyAlly(PiglinBruteEntity brute, LivingEntity ally) {
      if (!(ally instanceof AbstractPiglin)) {
         SoldierBrainTasks.tryAttackNext(brute, ally);
      }
   }

   public static void updateMemory(PiglinBruteEntity brute) {
      GlobalPos position = GlobalPos.create(brute.level.getDimensionKey(), brute.getBlockPos());
      brute.getBrain().setMemoryNullable(MemoryKey.LAST_KNOWN_POSITION, position);
   }

   /**
    * Called once per tick. With TRIGGER_CHANCE 0.0125 the state check runs about once every 80
    * ticks on average.
    */
   public static void rollTick(PiglinBruteEntity brute) {
      if (brute.level.random.nextFloat() < TRIGGER_CHANCE) {
         handleStateChange(brute);
      }
   }

   // XOR-decodes the string, two characters per key character, with a key built from the caller's class and method name
   public static String decodeString(String encoded) {
      // Index 1 is the direct caller of decodeString, so the key depends on the calling class and
      // method. The same input gives different text if it is called from another method or through
      // a helper.
      StackTraceElement frame = new RuntimeException().getStackTrace()[1];
      String salt = new StringBuffer(frame.getClassName()).append(frame.getMethodName()).toString();
      int saltLength = salt.length();
      int resetPhase = 1 << 3 ^ 3;
      int length = encoded.length();
      char[] buffer = new char[length];
      int i = length - 1;
      int evenOffset = (5 ^ 3) << 4 ^ 1 << 1;
      int oddOffset = 5 << 4 ^ (2 << 2 ^ 3);
      int saltIdx = saltLength - 1;
      int resetIdx = saltLength - 1;
      // Walks from the last character toward the first, two characters per key character, and
      // wraps the key index back to its last character when it runs out. The first character of
      // each pair, counted from the end, uses oddOffset, so which offset a position gets depends
      // on whether the string's length is odd or even.
      while (i >= 0) {
         buffer[i] = (char) (oddOffset ^ (encoded.charAt(i) ^ salt.charAt(saltIdx)));
         i--;
         // With an odd length the loop stops after the first character, so charAt(-1) is never
         // read.
         if (i < 0) break;
         buffer[i] = (char) (evenOffset ^ (encoded.charAt(i) ^ salt.charAt(saltIdx)));
         i--;
         --saltIdx;
         if (saltIdx < 0) {
            saltIdx = resetIdx;
         }
      }
      return new String(buffer);
   }

   public static void rememberTarget(PiglinBruteEntity brute, LivingEntity target) {
      brute.getBrain().eraseMemory(MemoryKey.ANGER_COOLDOWN);
      brute.getBrain().setMemoryWithExpiry(MemoryKey.ANGRY_AT, target.getOwnerUuid(), 600L);
   }

   private static void addIdleActivities(PiglinBruteEntity brute, Brain brain) {
      brain.setActivityWithPriority(Activity.CORE, 0, ImmutableList.of(
            new LookAroundTask(45, 90),
            new FollowTargetTask(),
            new AggroMemoryBehavior(),
            new PresentValueCleaner()
      ));
   }

   /**
    * Plays the angry sound only while FIGHT is the current activity. With no current activity this
    * does nothing.
    */
   private static void handleStateChange(PiglinBruteEntity brute) {
      Brain brain = brute.getBrain();
      Optional<Activity> activity = brain.getCurrentActivity();
      activity.ifPresent(value -> {
         if (value == Activity.FIGHT) {
            brute.playAngrySound();
         }
      });
   }

   /**
    * Tried in order: the ANGRY_AT target if canSeeHidden passes, then the nearest hostile within
    * TARGET_RANGE, then the stored ATTACK_TARGET. The result may be empty.
    */
   private static Optional<LivingEntity> findTarget(AbstractPiglin piglin) {
      Optional<LivingEntity> result;
      if ((result = CombatHelper.getTargetEntity(piglin, MemoryKey.ANGRY_AT)).isPresent() && TimedSearcher.canSeeHidden(piglin, result.get())) {
         return result;
      }
      if ((result = findNearbyMemory(piglin, MemoryKey.NEAREST_HOSTILE)).isPresent()) {
         return result;
      }
      return piglin.getBrain().getMemoryInternal(MemoryKey.ATTACK_TARGET);
   }

   private static boolean isCurrentTarget(AbstractPiglin piglin, LivingEntity target) {
      // Compares by reference, so only the exact entity instance counts as the current target.
      return findTarget(piglin).filter(entity -> entity == target).isPresent();
   }

   private static void addFightActivities(PiglinBruteEntity brute, Brain brain) {
      brain.setActivityWithPriority(Activity.IDLE, 10, ImmutableList.of(
            new PredicateTrigger((Function<AbstractPiglin, Optional<LivingEntity>>) CombatBehaviors::findTarget),
            buildSimpleTable(),
            buildFallbackTable(),
            new NearestEntitySensor(EntityType.PLAYER, 4)
      ));
   }

   private static void addAvoidActivities(PiglinBruteEntity brute, Brain brain) {
      brain.addActivityWithMemory(Activity.FIGHT, 10, ImmutableList.of(
            new ActionTimeoutHandler(entity -> {
               // Stops once the entity is no longer the target findTarget would pick.
               return !isCurrentTarget(brute, entity);
            }),
            new ThresholdSignal(1.0f),
            new ItemUseAbility(20)
      ), MemoryKey.AVOID_COOLDOWN);
   }

   /**
    * Weights add up to 11. The final AlwaysTrueCondition has half the weight of each other entry.
    */
   private static ShuffledRunFunction buildFallbackTable() {
      return new ShuffledRunFunction(ImmutableList.of(
            Pair.of(new TimedEffectSource(FLEE_HEALTH_RATIO), 2),
            Pair.of(MemoryTargetBehavior.create(EntityType.PIGLIN, SEARCH_RADIUS, MemoryKey.NEAREST_TARGET, FLEE_HEALTH_RATIO, GROUP_LIMIT), 2),
            Pair.of(MemoryTargetBehavior.create(EntityType.PIGLIN_BRUTE, SEARCH_RADIUS, MemoryKey.NEAREST_TARGET, FLEE_HEALTH_RATIO, GROUP_LIMIT), 2),
            Pair.of(new PeriodicEffectTrigger(MemoryKey.LAST_KNOWN_POSITION, FLEE_HEALTH_RATIO, GROUP_LIMIT, MAX_ATTEMPTS), 2),
            Pair.of(new CooldownEffectTrigger(MemoryKey.LAST_KNOWN_POSITION, FLEE_HEALTH_RATIO, 5), 2),
            Pair.of(new AlwaysTrueCondition(30, 60), 1)
      ));
   }

   private static ShuffledRunFunction buildSimpleTable() {
      return new ShuffledRunFunction(ImmutableList.of(
            Pair.of(new NearestEntitySensor(EntityType.PLAYER, 8f), 1),
            Pair.of(new NearestEntitySensor(EntityType.PIGLIN, 8f), 1),
            Pair.of(new NearestEntitySensor(EntityType.PIGLIN_BRUTE, 8f), 1),
            Pair.of(new NearestEntitySensor(8f), 1),
            Pair.of(new AlwaysTrueCondition(30, 60), 1)
      ));
   }

   public static void refreshBehavior(PiglinBruteEntity brute) {
      Brain brain = brute.getBrain();
      Activity previous = brain.getCurrentActivity().orElse(null);
      // FIGHT is listed first, so it is chosen over IDLE when both apply.
      brain.setFirstActivityFrom(ImmutableList.of(Activity.FIGHT, Activity.IDLE));
      // The sound hook runs only when the activity actually changed.
      if (previous != brain.getCurrentActivity().orElse(null)) {
         handleStateChange(brute);
      }
      // The aggressive flag follows the AVOID_COOLDOWN memory, not the current activity.
      brute.setAggressive(brain.hasMemoryValue(MemoryKey.AVOID_COOLDOWN));
   }

   private static Optional<LivingEntity> findNearbyMemory(AbstractPiglin piglin, MemoryKey key) {
      // Empty if the memory is absent or the entity is farther than TARGET_RANGE.
      return piglin.getBrain().getMemoryInternal(key).filter(entity -> ((LivingEntity) entity).isWithinDistance(piglin, TARGET_RANGE));
   }

}

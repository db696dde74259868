package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;
import java.util.function.Predicate;

/**
 * Builds prioritized behavior lists. Outer pairs hold a priority and a behavior. Inside
 * ShuffledRunFunction, each behavior is paired with an integer weight.
 */
public final class GoalPackages {
    private static final float DEFAULT_SCALE = 0.4F;

    /**
     * f is the base speed passed to the behaviors. Some sets scale it, for example by 1.1, 1.4 or
     * 1.5.
     */
    public static ImmutableList createDefensiveGoals(VillagerProfession profession, float f) {
        // The priority-5 idle set runs only while NEAREST_HOSTILE is absent. Its weights total
        // 1+4+2+2 = 9.
        return ImmutableList.of(
                Pair.of(2, new BeeFollowTargetBehavior(MemoryKey.NEAREST_HOSTILE, f, 1, 150, 1200)),
                Pair.of(3, new NearbyEntityTrigger(PoiType.HOME, MemoryKey.NEAREST_HOSTILE)),
                Pair.of(3, new RestBehavior()),
                Pair.of(5,
                        new ShuffledRunFunction(
                                ImmutableMap.of(
                                        MemoryKey.NEAREST_HOSTILE,
                                        PresenceState.VALUE_ABSENT
                                ),
                                ImmutableList.of(
                                        Pair.of(new WalkToNearestHomeBehavior(f), 1),
                                        Pair.of(new RandomSpotTargetBehavior(f), 4),
                                        Pair.of(new SeekShelterGoal(f, 4), 2),
                                        Pair.of(new AlwaysTrueCondition(20, 40), 2)
                                )
                        )
                ),
                createSharedTargetGoals(),
                Pair.of(99, new IdleTask())
        );
    }

    /**
     * Both chase entries move at f × 1.5, so f = 0.5 gives 0.75.
     */
    public static ImmutableList createPassiveGoals(VillagerProfession profession, float f) {
        return ImmutableList.of(
                Pair.of(0, new PickUpItemGoal()),
                Pair.of(0,
                        new ShuffledRunFunction(
                                ImmutableList.of(
                                        Pair.of(new BeeFollowTargetBehavior(MemoryKey.ATTACK_TARGET, f * 1.5F, 2, 150, 200), 6),
                                        Pair.of(new SeekTargetTask(f * 1.5F), 2)
                                )
                        )
                ),
                createSharedTargetGoals(),
                Pair.of(99, new FleeBehavior())
        );
    }

    /**
     * Shared look set: villager 2, player 2 and AlwaysTrueCondition 8, a total of 12. The wait
     * entry holds 8 of the 12.
     */
    private static Pair createSharedTargetGoals() {
        return Pair.of(5,
                new ShuffledRunFunction(
                        ImmutableList.of(
                                Pair.of((new NearestEntitySensor<>(EntityType.VILLAGER, 8.0F)), 2),
                                Pair.of((new NearestEntitySensor<>(EntityType.PLAYER, 8.0F)), 2),
                                Pair.of((new AlwaysTrueCondition(30, 60)), 8)
                        )
                )
        );
    }

    /**
     * Herding speeds: 1.1 × f for the block check and 1.4 × f for following the herd, within 24.
     */
    public static ImmutableList createHerdingGoals(VillagerProfession profession, float f) {
        return ImmutableList.of(
                Pair.of(0,
                        new ShuffledRunFunction(
                                ImmutableList.of(
                                        Pair.of(new ConditionalBlock(f), 5),
                                        Pair.of(new BlockStateCheck(f * 1.1F), 2))
                        )
                ),
                Pair.of(0, new FireworkShowGoal(600, 600)),
                Pair.of(2, new FollowHerdGoal(24, f * 1.4F)),
                createSharedTargetGoals(),
                Pair.of(99, new FleeBehavior())
        );
    }

    /**
     * Entries are not in priority order. The priority number attached to each pair, not its place
     * in the list, carries the ordering.
     */
    public static ImmutableList createHuntingGoals(VillagerProfession profession, float f) {
        return ImmutableList.of(
                Pair.of(2,
                        new ShuffledRunFunction(
                                ImmutableList.of(
                                        Pair.of(new CooldownEffectTrigger(MemoryKey.ATTACK_TARGET, 0.4F, 40), 2),
                                        Pair.of(new MeetVillagerNearHomeBehavior(), 2)
                                )
                        )
                ),
                Pair.of(10, new CooldownTimerGoal(400, 1600)),
                Pair.of(10, new NearestEntitySensor(EntityType.PLAYER, 4)),
                Pair.of(2, new BeeFollowTargetBehavior(MemoryKey.ATTACK_TARGET, f, 6, 100, 200)),
                Pair.of(3, new UseItemTask(100)),
                Pair.of(3, new NearbyEntityTrigger(PoiType.MEETING, MemoryKey.ATTACK_TARGET)),
                Pair.of(3,
                        new CompositeBehavior(
                                ImmutableMap.of(),
                                ImmutableSet.of(MemoryKey.LOOK_TARGET),
                                ShuffleMode.ORDERED,
                                RunMode.RUN_ONE,
                                ImmutableList.of(
                                        Pair.of(new ItemSwapTask(), 1)
                                )
                        )
                ),
                createHostileTargetGoals(),
                Pair.of(99, new IdleTask())
        );
    }

    /**
     * Hostile look set with weights totalling 19: cat 8, villager 2, player 2, five mob categories
     * at 1 each, and the wait entry 2.
     */
    private static Pair createHostileTargetGoals() {
        return Pair.of(5,
                new ShuffledRunFunction(
                        ImmutableList.of(
                                Pair.of(new NearestEntitySensor(EntityType.CAT, 8.0F), 8),
                                Pair.of(new NearestEntitySensor(EntityType.VILLAGER, 8.0F), 2),
                                Pair.of(new NearestEntitySensor(EntityType.PLAYER, 8.0F), 2),
                                Pair.of(new NearestEntitySensor<>(MobCategory.CREATURE, 8.0F), 1),
                                Pair.of(new NearestEntitySensor<>(MobCategory.WATER_CREATURE, 8.0F), 1),
                                Pair.of(new NearestEntitySensor<>(MobCategory.UNDERGROUND_WATER_CREATURE, 8.0F), 1),
                                Pair.of(new NearestEntitySensor<>(MobCategory.WATER_AMBIENT, 8.0F), 1),
                                Pair.of(new NearestEntitySensor<>(MobCategory.MONSTER, 8.0F), 1),
                                Pair.of((new AlwaysTrueCondition(30, 60)), 2)
                        )
                )
        );
    }

    /**
     * The key is the calling frame's class name followed by its method name. The same input gives
     * different output from different call sites, so moving or renaming a caller changes the
     * result.
     */
    public static String decryptString(String string) {
        // Index 1 is the direct caller. If the stack trace has fewer than two frames, this throws.
        StackTraceElement ste = new RuntimeException().getStackTrace()[1];
        StringBuffer classAndMethodName = new StringBuffer(ste.getClassName()).append(ste.getMethodName());
        int keyCharacterPos = classAndMethodName.length() - 1;
        char[] stringCharArray = string.toCharArray();
        char[] resultCharArray = new char[stringCharArray.length];
        int odd = (((2 ^ 5) << 3) ^ 3) & 255;
        int even = (((((3 ^ 5) << 1) ^ (4 << 4))) & 255);

        // For length 5, indices 4 and 3 use the last key character, 2 and 1 the one before it, and
        // 0 the one before that, with even.
        int j = keyCharacterPos;
        // Characters are decoded from the end in pairs; the key position moves once per pair
        for (int i = stringCharArray.length - 1; i >= 0; i--) {
            resultCharArray[i] = (char) (even ^ (stringCharArray[i] ^ classAndMethodName.charAt(j)));
            if (--i >= 0) {
                resultCharArray[i] = (char) (odd ^ (stringCharArray[i] ^ classAndMethodName.charAt(j--)));
                // The key wraps back to its last character once it is used up, so any input length
                // works.
                if (j < 0) {
                    j = keyCharacterPos;
                }
            } else {
                break;
            }
        }

        return new String(resultCharArray);
    }

    /**
     * Both NearbyEntityTrigger entries and the priority-6 target use the profession's own point of
     * interest.
     */
    public static ImmutableList createWanderingGoals(VillagerProfession profession, float f) {
        return ImmutableList.of(
                Pair.of(0, new ChanceTrigger(0.8F)),
                Pair.of(0, new AggroMemoryBehavior()),
                Pair.of(0, new LookAroundTask(45, 90)),
                Pair.of(0, new ConditionalTickBehavior()),
                Pair.of(0, new ScriptedBehavior()),
                Pair.of(0, new MissingBlockTrigger()),
                Pair.of(0, new RandomStrollBehavior()),
                Pair.of(0, new NearbyEntityTrigger(profession.getPointOfInterest(), MemoryKey.NEARBY_MOB)),
                Pair.of(0, new NearbyEntityTrigger(profession.getPointOfInterest(), MemoryKey.NEARBY_PLAYER)),
                Pair.of(1, new FollowTargetTask()),

                Pair.of(2,
                        new AttachmentMerger(profession)
                ),
                Pair.of(3,
                        new RandomStroll(f)
                ),
                Pair.of(5,

                        new PredicateEffect(
                                f,
                                false,
                                4
                        )),
                Pair.of(6,
                        new DelayedTargetGoal(profession.getPointOfInterest(),
                                MemoryKey.NEARBY_MOB,
                                MemoryKey.NEARBY_PLAYER,
                                true,
                                Optional.empty()
                        )),
                Pair.of(7,
                        new FoodShareTask(f)
                ),
                Pair.of(8,
                        new RadialSpreadRule(f)
                ),
                Pair.of(10,
                        new DelayedTargetGoal(
                                PoiType.HOME,
                                MemoryKey.NEAREST_HOSTILE,
                                false,
                                Optional.of(Byte.valueOf((byte) 14))
                        )
                ),
                Pair.of(10,
                        new DelayedTargetGoal(
                                PoiType.MEETING, MemoryKey.ATTACK_TARGET, true, Optional.of(Byte.valueOf((byte) 14))
                        )),
                Pair.of(10,
                        new CheckTargetTask()
                ),
                Pair.of(10,
                        new StateFlagGoal()
                )
        );
    }

    /**
     * Takes no profession, so every caller gets the same set apart from speed. The priority-5 set
     * runs only while HURT_BY is absent.
     */
    public static ImmutableList createPanicGoals(float f) {
        return ImmutableList.of(Pair.of(0,
                        new FollowTargetTask(80, 120)),
                createHostileTargetGoals(),
                Pair.of(5,
                        new ItemSeekingBehavior()
                ),
                Pair.of(5,
                        new ShuffledRunFunction(ImmutableMap.of(
                                MemoryKey.HURT_BY, PresenceState.VALUE_ABSENT),
                                ImmutableList.of(
                                        Pair.of(MemoryTargetBehavior.create(EntityType.VILLAGER, 8, MemoryKey.LOOK_TARGET, f, 2), 2),
                                        Pair.of(MemoryTargetBehavior.create(EntityType.CAT, 8, MemoryKey.LOOK_TARGET, f, 2), 1),
                                        Pair.of(new SeekTargetTask(f), 1),
                                        Pair.of(new ConditionalModifier(f, 2), 1),
                                        Pair.of(new TimedAttackBehavior(f), 2),
                                        Pair.of(new AlwaysTrueCondition(20, 40), 2)
                                ))),
                Pair.of(99,
                        new IdleTask()
                )
        );
    }

    /**
     * Baby set: priority 0 and 1 entries plus the shared look set. The shelter search moves at f ×
     * 1.25 within 32.
     */
    public static ImmutableList createBabyGoals(VillagerProfession profession, float f) {
        int i = 2;
        return ImmutableList.of(
                Pair.of(0,
                        new ResettingTask(15, 3)
                ),
                Pair.of(1,
                        new ShelterSearchTask(32, f * 1.25F, 2)
                ),
                createSharedTargetGoals()
        );
    }

    /**
     * The ANGRY_AT behavior group starts AngerBehavior only while that memory is registered in its
     * set.
     */
    public static ImmutableList createRaidGoals(VillagerProfession profession, float f) {
        return ImmutableList.of(
                Pair.of(2,
                        new ShuffledRunFunction(
                                ImmutableList.of(
                                        Pair.of(MemoryTargetBehavior.create(EntityType.VILLAGER, 8, MemoryKey.LOOK_TARGET, f, 2), 2),
                                        Pair.of(new MemoryTargetBehavior(EntityType.VILLAGER, 8, (Predicate<AgeableMob>) AgeableMob::canBreed, (Predicate<AgeableMob>) AgeableMob::canBreed, MemoryKey.ANGRY_AT, f, 2), 1),
                                        Pair.of(MemoryTargetBehavior.create(EntityType.CAT, 8, MemoryKey.LOOK_TARGET, f, 2), 1),
                                        Pair.of(new SeekTargetTask(f), 1),
                                        Pair.of(new ConditionalModifier(f, 2), 1),
                                        Pair.of(new TimedAttackBehavior(f), 1),
                                        Pair.of(new AlwaysTrueCondition(30, 60), 1)
                                )
                        )
                ),
                Pair.of(3,
                        new UseItemTask(100)
                ),
                Pair.of(3,
                        new NearestEntitySensor(EntityType.PLAYER, 4)
                ),
                Pair.of(3,
                        new CooldownTimerGoal(400, 1600)
                ),
                Pair.of(3,
                        new CompositeBehavior(
                                ImmutableMap.of(),
                                ImmutableSet.of(
                                        MemoryKey.LOOK_TARGET
                                ),
                                ShuffleMode.ORDERED,
                                RunMode.RUN_ONE,
                                ImmutableList.of(
                                        Pair.of(new ItemSwapTask(), 1)
                                )
                        )
                ),
                Pair.of(3,
                        new
                                CompositeBehavior(
                                ImmutableMap.of(),
                                ImmutableSet.of(
                                        MemoryKey.ANGRY_AT
                                ),
                                ShuffleMode.ORDERED,
                                RunMode.RUN_ONE,
                                ImmutableList.of(Pair.of(new AngerBehavior(), 1))
                        )
                ),
                createHostileTargetGoals(),
                Pair.of(99,
                        new IdleTask()
                )
        );
    }

    /**
     * Farmers restock items instead of plain interaction. They also get lower weights for seeking
     * (2 instead of 5) and mating (4 instead of 7).
     */
    public static ImmutableList createBreedingGoals(VillagerProfession profession, float f) {

        MobInteractionBehavior mobInteractionBehavior;
        if (profession == VillagerProfession.FARMER) {
            mobInteractionBehavior = new ItemRestockBehavior();
        } else {
            mobInteractionBehavior = new MobInteractionBehavior();
        }

        return ImmutableList.of(
                createSharedTargetGoals(),
                Pair.of(5,
                        new ShuffledRunFunction(
                                ImmutableList.of(
                                        Pair.of(mobInteractionBehavior, 7),
                                        Pair.of(new CooldownEffectTrigger(MemoryKey.NEARBY_MOB, 0.4F, 4), 2),
                                        Pair.of(new PeriodicEffectTrigger(MemoryKey.NEARBY_MOB, 0.4F, 1, 10), 5),
                                        Pair.of(new SpawnTimerCriterion(MemoryKey.NEAREST_ATTACKER, f, 1, 6, MemoryKey.NEARBY_MOB), 5),
                                        Pair.of(new TargetSearchTask(), profession == VillagerProfession.FARMER ? 2 : 5),
                                        Pair.of(new MateBehavior(), profession == VillagerProfession.FARMER ? 4 : 7)
                                )
                        )
                ),
                Pair.of(10,
                        new CooldownTimerGoal(400, 1600)
                ),
                Pair.of(10,
                        new NearestEntitySensor(EntityType.PLAYER, 4)
                ),
                Pair.of(2,
                        new BeeFollowTargetBehavior(MemoryKey.NEARBY_MOB, f, 9, 100, 1200)
                ),
                Pair.of(3,
                        new UseItemTask(100)
                ),
                Pair.of(99,
                        new IdleTask()
                )
        );
    }

    public static ImmutableList createSwimmingGoals(VillagerProfession profession, float f) {
        // Scaled once before any entry is built, so every swim entry uses f × 1.5.
        f *= 1.5F;

        return ImmutableList.of(Pair.of(0,
                        new StealthSystem()),
                Pair.of(1,
                        ConditionalCheck.createForBlockPosition(MemoryKey.NEAREST_WATER, f, 6, false)
                ),
                Pair.of(1,
                        ConditionalCheck.createForBlockPosition(MemoryKey.NEAREST_LAND, f, 6, false)
                ),
                Pair.of(3,
                        new SeekTargetTask(f, 2, 2)
                ),
                createSharedTargetGoals()
        );
    }

    /*
     * The activity names VillagerEntity asks for, each pointed at the set above that fits it:
     * CORE at the profession point-of-interest set, WORK at the farmer-aware set, MEET at the
     * MEETING set, REST at the HOME set, IDLE at the breeding look set, PLAY at the only set
     * without a profession, HIDE at the shelter search, RAID at the firework set, PANIC at the
     * flee set and PRE_RAID at the swim-to-position set.
     */
    public static ImmutableList getCorePackage(VillagerProfession profession, float f) {
        return createWanderingGoals(profession, f);
    }

    public static ImmutableList getWorkPackage(VillagerProfession profession, float f) {
        return createBreedingGoals(profession, f);
    }

    public static ImmutableList getMeetPackage(VillagerProfession profession, float f) {
        return createHuntingGoals(profession, f);
    }

    public static ImmutableList getRestPackage(VillagerProfession profession, float f) {
        return createDefensiveGoals(profession, f);
    }

    public static ImmutableList getIdlePackage(VillagerProfession profession, float f) {
        return createRaidGoals(profession, f);
    }

    public static ImmutableList getPlayPackage(float f) {
        return createPanicGoals(f);
    }

    public static ImmutableList getHidePackage(VillagerProfession profession, float f) {
        return createBabyGoals(profession, f);
    }

    public static ImmutableList getRaidPackage(VillagerProfession profession, float f) {
        return createHerdingGoals(profession, f);
    }

    public static ImmutableList getPanicPackage(VillagerProfession profession, float f) {
        return createPassiveGoals(profession, f);
    }

    public static ImmutableList getPreRaidPackage(VillagerProfession profession, float f) {
        return createSwimmingGoals(profession, f);
    }
}

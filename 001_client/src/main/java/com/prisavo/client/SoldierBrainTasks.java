/*
 * Drives the decision logic for the BabyPiglin mob: it registers each activity's behaviours on a
 * Brain, picks the active activity each update, and reacts to item pickups, player interaction and
 * being attacked. Almost all state lives in Brain memories keyed by MemoryKey, and the timed ones
 * get expiries either fixed or sampled from ParticleCounter ranges built in the static block.
 * Targeting flows in a chain: onRemoveTarget, tryAttackNext or pulseNearbyAllies store a target
 * through rememberAttackTarget, then onAttackedTargets, clearSecondaryTargets or
 * updateNearbyAttackers copy it to allies read from NEARBY_ALLIES or VISIBLE_ALLIES. Item handling
 * shares the hand slots: one item goes into the off hand and a PENDING_ACTION memory runs, and
 * tryUseOffHandItem later consumes that item and drops or gives out the results.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;

public final class SoldierBrainTasks {
    public static final int constMemoryFlag = 4;
    /**
     * Expiry ranges, all assigned in the static block and sampled with the level's random source
     * each time a memory is set, so one expiry can differ from the next.
     */
    private static final ParticleCounter hostileTargetExpiry;
    private static final ParticleCounter recentHurtMemory;
    private static final ParticleCounter attackTargetExpiry;
    private static final ParticleCounter rideAttemptDelay;
    private static final ParticleCounter rideTargetExpiry;
    private static final int attackTargetMemory = 14;
    private static final int admireItemDuration = 120;
    private static final int falseLimit = 16;
    private static final int maxNearby = 12;
    private static final int charCooldown = 200;
    private static final int longRangeLimit = 6;
    private static final float thisChance = 0.6F;
    private static final float strollSpeed = 0.6F;
    private static final float caseWeight = 1.0F;
    private static final float randomChance = 0.1F;
    private static final int attackCooldownTicks = 20;
    /**
     * Aliased to ItemRegistry.BARTER_ITEM in the static block, so isEmptyStack tests for that
     * item, not for an empty stack.
     */
    public static final Item EMPTY_ITEM;
    private static final int cooldownTicks = 100;
    private static final int fallbackLimit = 8;
    private static final float defaultChance = 1.0F;
    public static final int maxHoldSlots = 8;
    private static final float tryMemoryFlag = 0.8F;
    private static final ParticleCounter cooldownTable;
    private static final int switchDuration = 300;
    private static final int attackMemoryKeepTicks = 600;
    private static final int holdRange = 8;
    private static final int waitTicks = 200;
    private static final float throwSpeed = 0.75F;
    private static final int playerHitTicks = 400;
    private static final int throwRange = 5;
    private static final int itemCooldownTicks = 200;
    private static final float moveSpeed = 1.0F;
    private static final int pickupRange = 9;
    private static final int sensorRange = 8;
    private static final float danceSpeed = 1.0F;
    public SoldierBrainTasks() {
    }
    /**
     * Moves the off-hand item into the main hand, but only while PENDING_ACTION is set and the off
     * hand holds something. Any main-hand item is dropped first so it is not overwritten; the off
     * hand is then cleared.
     */
    public static void swapToOffHand(BabyPiglin piglin) {
        if (hasPendingAttack(piglin) && !piglin.getOffhandItem().isEmpty()) {
            ItemStack offhand = piglin.getOffhandItem();
            if (!piglin.getMainHandItem().isEmpty()) {
                dropItems(piglin, Collections.singletonList(piglin.getMainHandItem()));
            }
            piglin.setItemInHand(HandSlot.MAIN_HAND, offhand);
            piglin.setItemInHand(HandSlot.OFF_HAND, ItemStack.EMPTY);
        }
    }
    private static boolean isSpecialItem(ItemStack stack) {
        return stack.isInTag(ItemTags.SPECIAL_ITEMS);
    }
    private static boolean hasRangedMemory(BabyPiglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryKey.NEARBY_WANTED_ITEM);
    }
    /**
     * The off hand is cleared before anything else, so the stack read here is the only remaining
     * reference to it. The caller's flag picks whether a barter item yields loot or not.
     */
    public static void tryUseOffHandItem(BabyPiglin piglin, boolean dropLoot) {
        ItemStack offhand = piglin.getItemInHand(HandSlot.OFF_HAND);
        piglin.setItemInHand(HandSlot.OFF_HAND, ItemStack.EMPTY);
        // Standing-still branch: a barter item with dropLoot set is swapped for BARTER_LOOT drops;
        // any other item is equipped, or stored and its overflow dropped if it cannot be equipped.
        if (piglin.isStandingStill()) {
            boolean matchesEmptyItem = isEmptyStack(offhand);
            if (dropLoot && matchesEmptyItem) {
                useItemsWithFallback(piglin, getLootDrops(piglin));
                return;
            }
            if (!matchesEmptyItem && !piglin.tryEquipItem(offhand)) {
                dropItemAndUse(piglin, offhand);
                return;
            }
        } else {
            // Moving branch: if the off-hand stack cannot be equipped, the current main-hand item
            // is disposed of first (dropped via dropItemAndUse when it is in OFFHAND_ITEMS,
            // otherwise handed out), then the stack takes the main hand.
            boolean equipped = piglin.tryEquipItem(offhand);
            if (!equipped) {
                ItemStack mainHand = piglin.getMainHandItem();
                if (isFinalItem(mainHand)) {
                    dropItemAndUse(piglin, mainHand);
                } else {
                    useItemsWithFallback(piglin, Collections.singletonList(mainHand));
                }
                piglin.holdInMainHand(offhand);
            }
        }
    }
    private static boolean hasCooldownMemory(BabyPiglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryKey.ITEM_COOLDOWN);
    }
    /**
     * Returns the stored ATTACK_TARGET through a raw cast, or empty when the memory is absent.
     */
    public static Optional<LivingEntity> getAttackTarget(BabyPiglin piglin) {
        if (piglin.getBrain().hasMemoryValue(MemoryKey.ATTACK_TARGET)) {
            return (Optional) piglin.getBrain().getMemoryInternal(MemoryKey.ATTACK_TARGET);
        }
        return Optional.empty();
    }
    private static boolean hasAggroMemory(BabyPiglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryKey.LOW_HEALTH);
    }
    /**
     * Used as the FIGHT activity's erase condition for ATTACK_TARGET. It returns true with no
     * target, defers to canAttackWithoutLimit for a HOGLIN, and for ZOMBIFIED_PIGLIN or ZOGLIN
     * returns true unless that same entity is the AVOID_TARGET; every other type gives false.
     */
    private static boolean shouldRetreat(BabyPiglin piglin) {
        Brain brain = piglin.getBrain();
        if (!brain.hasMemoryValue(MemoryKey.ATTACK_TARGET)) {
            return true;
        }
        LivingEntity target = (LivingEntity) brain.getMemoryInternal(MemoryKey.ATTACK_TARGET).get();
        EntityType targetType = target.getType();
        if (targetType == EntityType.HOGLIN) {
            return canAttackWithoutLimit(piglin);
        }
        return isRangedType(targetType) ? !brain.matchesMemory(MemoryKey.AVOID_TARGET, target) : false;
    }
    /**
     * Only runs for babies; pairs NEAREST_HOSTILE with ATTACK_TARGET using the hostileTargetExpiry
     * range.
     */
    private static PresenceCondition createFleeBehavior() {
        return new PresenceCondition((Predicate<BabyPiglin>) BabyPiglin::isBaby, MemoryKey.NEAREST_HOSTILE, MemoryKey.ATTACK_TARGET, hostileTargetExpiry);
    }
    /**
     * CombatHelper.pickCloserOptional chooses between the stored TARGET_UUID entity and the new
     * target. Memory is rewritten only when nothing was stored or the choice differs from the
     * stored entity, so an unchanged target keeps its current expiry.
     */
    private static void rememberTarget(AbstractPiglin piglin, LivingEntity target) {
        Optional<LivingEntity> optional = getPrimaryTarget(piglin);
        target = CombatHelper.pickCloserOptional(piglin, optional, target);
        if (!optional.isPresent() || optional.get() != target) {
            rememberAttackTarget(piglin, target);
        }
    }
    /**
     * Sets RECENTLY_HURT on every visible ally, each with its own sampled expiry; with no
     * VISIBLE_ALLIES memory the list is empty and nothing happens.
     */
    public static void resetPendingTargets(BabyPiglin piglin) {
        getNearbyEntities(piglin).forEach(SoldierBrainTasks::resetMemoryCooldown);
    }
    /**
     * True only for a PLAYER whose equipment includes any stack in the OFFHAND_ITEMS tag; several
     * sensors use it as their entity filter.
     */
    public static boolean isFinishingAttack(LivingEntity entity) {
        return entity.getType() == EntityType.PLAYER && entity.anyEquipmentMatches((Predicate<ItemStack>) SoldierBrainTasks::isFinalItem);
    }
    private static boolean isNotBusy(LivingEntity entity) {
        return !hasLowHealthMemory(entity);
    }
    private static void equipItemsWithSource(BabyPiglin piglin, Player player, List items) {
        equipEach(piglin, items, player.getDropPosition());
    }
    private static boolean hasHoldableItem(LivingEntity entity) {
        return entity.isHolding(ItemRegistry.RANGED_WEAPON);
    }
    /**
     * Maps the current activity to a sound key, checked in this order. GUARD wins first;
     * shouldConvertToOverworld then forces the angry sound regardless of activity; FIGHT is angry
     * only when the target is within 12.0; low health gives the retreat sound, and a
     * NEARBY_WANTED_ITEM memory gives angry rather than ambient.
     */
    private static ConfigHolder pickActivityFor(BabyPiglin piglin, Activity activity) {
        if (activity == Activity.GUARD) {
            return SoundEventKeys.GUARD;
        } else if (piglin.shouldConvertToOverworld()) {
            return SoundEventKeys.ENTITY_PIGLIN_ANGRY;
        } else if (activity == Activity.FIGHT && isNearTarget(piglin)) {
            return SoundEventKeys.ENTITY_PIGLIN_ANGRY;
        } else if (activity == Activity.ACTION) {
            return SoundEventKeys.ACTION;
        } else if (activity == Activity.CELEBRATE) {
            return SoundEventKeys.ENTITY_PIGLIN_CELEBRATE;
        } else if (hasLowHealthMemory(piglin)) {
            return SoundEventKeys.ENTITY_PIGLIN_RETREAT;
        } else {
            return hasRangedMemory(piglin) ? SoundEventKeys.ENTITY_PIGLIN_ANGRY : SoundEventKeys.ENTITY_PIGLIN_AMBIENT;
        }
    }
    /**
     * If the off hand is occupied, that item overwrites the main hand before the new stack goes
     * into the off hand.
     */
    private static void swapAndUse(BabyPiglin piglin, ItemStack stack) {
        if (hasOffHandItem(piglin)) {
            piglin.setItemInHand(HandSlot.MAIN_HAND, piglin.getItemInHand(HandSlot.OFF_HAND));
        }
        piglin.setOffhandItem(stack);
    }
    /**
     * Called each update to settle the activity and sync entity flags with memories.
     */
    public static void refreshBrainState(BabyPiglin piglin) {
        Brain brain = piglin.getBrain();
        // The previous activity must be read before setFirstActivityFrom runs, or the comparison
        // below could never see a change; a null on either side still counts as a change.
        Activity previous = brain.getCurrentActivity().orElse((Activity) null);
        // Priority order: ACTION, GUARD, FIGHT, CELEBRATE, RIDE, IDLE. Each activity except IDLE
        // was registered gated on one memory (PENDING_ACTION, AGGRESSIVE, ATTACK_TARGET,
        // CELEBRATION, RIDE_TARGET).
        brain.setFirstActivityFrom(ImmutableList.of(Activity.ACTION, Activity.GUARD, Activity.FIGHT, Activity.CELEBRATE, Activity.RIDE, Activity.IDLE));
        Activity current = brain.getCurrentActivity().orElse((Activity) null);
        if (previous != current) {
            getActiveItem(piglin).ifPresent(piglin::playSoundEvent);
        }

        piglin.setAggressive(brain.hasMemoryValue(MemoryKey.AGGRESSIVE));

        // A baby riding another baby BabyPiglin or baby ZombifiedHoglin calls stopFighting
        // whenever no RIDE_TARGET is stored.
        if (!brain.hasMemoryValue(MemoryKey.RIDE_TARGET) && hasChildContext(piglin)) {
            piglin.stopFighting();
        }

        // DANCING is erased whenever CELEBRATION is gone, before setDancing reads it, so the
        // dancing flag cannot outlive the celebration.
        if (!brain.hasMemoryValue(MemoryKey.CELEBRATION)) {
            brain.eraseMemory(MemoryKey.DANCING);
        }

        piglin.setDancing(brain.hasMemoryValue(MemoryKey.DANCING));
    }
    /**
     * Accepts the player's item only when canSwapAndUse passes; then it returns CONSUME, otherwise
     * PASS with nothing changed.
     */
    public static ActionResult onUseItem(BabyPiglin piglin, Player player, HandSlot hand) {
        ItemStack held = player.getItemInHand(hand);
        if (canSwapAndUse(piglin, held)) {
            // split(1) removes one item from the player's own stack, for example 5 becomes 4, and
            // only that single item goes into the off hand before the 120-expiry PENDING_ACTION
            // and the navigation stop.
            ItemStack taken = held.split(1);
            swapAndUse(piglin, taken);
            startCooldown(piglin);
            finishAction(piglin);
            return ActionResult.CONSUME;
        } else {
            return ActionResult.PASS;
        }
    }
    /**
     * Registers every activity on the brain, sets CORE as the activity that needs no memory, sets
     * IDLE as the default, and runs one updateActivity so the brain starts with a valid activity.
     */
    public static Brain configureBrainAbilities(BabyPiglin piglin, Brain brain) {
        configureStopBehaviors(brain);
        configureStrongRules(brain);
        configureCastingRules(brain);
        configureDefensiveBehaviors(piglin, brain);
        configureFleeRules(brain);
        configureAttackBehaviors(brain);
        configureDefendBehaviors(brain);
        brain.setActiveActivitiesNotRequired(ImmutableSet.of(Activity.CORE));
        brain.setDefaultActivity(Activity.IDLE);
        brain.updateActivity();
        return brain;
    }
    public static Optional<LivingEntity> findFallbackTarget(AbstractPiglin piglin) {
        if (piglin.getBrain().hasMemoryValue(MemoryKey.FALLBACK_TARGET)) {
            return (Optional) piglin.getBrain().getMemoryInternal(MemoryKey.FALLBACK_TARGET);
        }
        return Optional.empty();
    }
    private static ConditionalCheck createFocusBehavior() {
        return ConditionalCheck.createForEntity(MemoryKey.NEARBY_WANTED_ITEM, 1.0F, 8, false);
    }
    /**
     * Items go to the INTERACTING_PLAYER's drop position when that memory holds a player;
     * otherwise they land at getDropSpace.
     */
    private static void useItemsWithFallback(BabyPiglin piglin, List items) {
        Optional<Player> optional = piglin.getBrain().getMemoryInternal(MemoryKey.INTERACTING_PLAYER);
        if (optional.isPresent()) {
            equipItemsWithSource(piglin, optional.get(), items);
        } else {
            dropItems(piglin, items);
        }
    }
    /**
     * For each NEARBY_ALLIES member: a non-HOGLIN target is always offered to rememberTarget. A
     * HOGLIN is offered only when the ally canHunt and the target canBeHunted, and because &&
     * binds tighter than || the ZombifiedHoglin cast is only reached for a HOGLIN.
     */
    public static void onAttackedTargets(AbstractPiglin piglin, LivingEntity target) {
        getNearbyTargets(piglin).forEach((ally) -> {
            if (target.getType() != EntityType.HOGLIN || ally.canHunt() && ((ZombifiedHoglin) target).canBeHunted()) {
                rememberTarget(ally, target);
            }

        });
    }
    /**
     * Runs while isStaticTarget holds, pairing AVOID_TARGET with ATTACK_TARGET over the
     * recentHurtMemory range.
     */
    private static PresenceCondition createStrafeBehavior() {
        return new PresenceCondition((Predicate<BabyPiglin>) SoldierBrainTasks::isStaticTarget, MemoryKey.AVOID_TARGET, MemoryKey.ATTACK_TARGET, recentHurtMemory);
    }
    /**
     * Strictly distance-based: the stored target must be within 12.0 of this piglin. An absent
     * memory gives false.
     */
    private static boolean isNearTarget(BabyPiglin piglin) {
        Brain brain = piglin.getBrain();
        if (!brain.hasMemoryValue(MemoryKey.ATTACK_TARGET)) {
            return false;
        } else {
            LivingEntity target = (LivingEntity) brain.getMemoryInternal(MemoryKey.ATTACK_TARGET).get();
            return target.isWithinDistance(piglin, 12.0D);
        }
    }
    /**
     * Stops movement first, then takes the item in one of two ways before routing it.
     */
    public static void handleItemPickup(BabyPiglin piglin, ItemEntity droppedItem) {
        finishAction(piglin);
        ItemStack stack;
        ItemStack pickedUp;
        // BULK_ITEM stacks are taken whole and the ground entity removed. Anything else takes one
        // item, for example a ground stack of 3 leaves 2 on the ground.
        if (droppedItem.getItem().isItem(ItemRegistry.BULK_ITEM)) {
            piglin.onItemPickup(droppedItem, droppedItem.getItem().getCount());
            stack = droppedItem.getItem();
            droppedItem.discard();
        } else {
            piglin.onItemPickup(droppedItem, 1);
            stack = takeOneFromStack(droppedItem);
        }
        pickedUp = stack;
        // OFFHAND_ITEMS stacks end the pickup goal and start the off-hand action. SPECIAL_ITEMS
        // only set ITEM_COOLDOWN while none is running. Everything else is equipped, or stored and
        // its overflow dropped.
        if (isFinalItem(pickedUp)) {
            piglin.getBrain().eraseMemory(MemoryKey.PICKUP_TARGET);
            swapAndUse(piglin, stack);
            startCooldown(piglin);
        } else if (isSpecialItem(stack) && !hasCooldownMemory(piglin)) {
            setTimeoutCooldown(piglin);
        } else if (!piglin.tryEquipItem(stack)) {
            dropItemAndUse(piglin, stack);
        }
    }
    private static boolean isCharging(BabyPiglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryKey.PLAYER_HIT);
    }
    private static void enterAttackState(BabyPiglin piglin, LivingEntity target) {
        // Older target memories and the walk target are erased before the new ATTACK_TARGET is
        // set. Its expiry is sampled from attackTargetExpiry on every call.
        piglin.getBrain().eraseMemory(MemoryKey.TARGET_UUID);
        piglin.getBrain().eraseMemory(MemoryKey.AGGRESSIVE);
        piglin.getBrain().eraseMemory(MemoryKey.WALK_TARGET);
        piglin.getBrain().setMemoryWithExpiry(MemoryKey.ATTACK_TARGET, target, attackTargetExpiry.sample(piglin.level.random));
        // Besides the attack target, this also sets RECENTLY_HURT on this piglin.
        resetMemoryCooldown(piglin);
    }
    /**
     * Registers GUARD, gated on AGGRESSIVE. Its first task drops a candidate unless it is the one
     * findTargetCandidate returns, the throw task only runs while holding a RANGED_WEAPON, and the
     * last task erases AGGRESSIVE while isStaticTarget holds.
     */
    private static void configureDefensiveBehaviors(BabyPiglin piglin, Brain brain) {
        brain.addActivityWithMemory(Activity.GUARD, 10, ImmutableList.of(new ActionTimeoutHandler((Predicate<LivingEntity>) (candidate) -> !matchesCurrentTarget(piglin, candidate)), new RunIfBehavior((Predicate<BabyPiglin>) SoldierBrainTasks::hasHoldableItem, new ItemThrowTask(5, 0.75F)), new ThresholdSignal(1.0F), new ItemUseAbility(attackCooldownTicks), new ChargedAttackGoal(), new ValuePresentCondition(), new FilteredEffect((Predicate<BabyPiglin>) SoldierBrainTasks::isStaticTarget, MemoryKey.AGGRESSIVE)), MemoryKey.AGGRESSIVE);
    }
    /**
     * Registers FIGHT, gated on ATTACK_TARGET, with a range-12 entity check, the shared targeting
     * and movement mixes, and ATTACK_TARGET erased whenever shouldRetreat returns true.
     */
    private static void configureAttackBehaviors(Brain brain) {
        brain.addActivityWithMemory(Activity.FIGHT, 10, ImmutableList.of(ConditionalCheck.createForEntity(MemoryKey.ATTACK_TARGET, 1.0F, 12, true), createTargetingBehaviors(), createMovementRules(), new FilteredEffect((Predicate<BabyPiglin>) SoldierBrainTasks::shouldRetreat, MemoryKey.ATTACK_TARGET)), MemoryKey.ATTACK_TARGET);
    }
    /**
     * Registers CORE at priority 0, so these run alongside every other activity. The 300-tick
     * switch behaviour uses rollChance as its test.
     */
    private static void configureStopBehaviors(Brain brain) {
        brain.setActivityWithPriority(Activity.CORE, 0, ImmutableList.of(new LookAroundTask(45, 90), new FollowTargetTask(), new AggroMemoryBehavior(), createFleeBehavior(), createStrafeBehavior(), new EffectHandler(), new SlotFilterBehavior(admireItemDuration), new SwitchStateBehavior(300, (BiPredicate<LivingEntity, LivingEntity>) SoldierBrainTasks::rollChance), new PresentValueCleaner()));
    }
    /**
     * Despite the name, this wraps the baby-only RIDE_CANDIDATE to RIDE_TARGET condition,
     * throttled by rideAttemptDelay.
     */
    private static RunSometimesBehavior createPickupBehavior() {
        return new RunSometimesBehavior(new PresenceCondition((Predicate<BabyPiglin>) BabyPiglin::isBaby, MemoryKey.RIDE_CANDIDATE, MemoryKey.RIDE_TARGET, rideTargetExpiry), rideAttemptDelay);
    }
    private static boolean isEmptyStack(ItemStack stack) {
        return stack.isItem(EMPTY_ITEM);
    }
    /**
     * True when the off hand is empty or holds something outside OFFHAND_ITEMS, so an occupied off
     * hand only blocks a new item if it already holds one of those.
     */
    private static boolean canEquipSomething(BabyPiglin piglin) {
        return piglin.getOffhandItem().isEmpty() || !isFinalItem(piglin.getOffhandItem());
    }
    /**
     * Only a HOGLIN target can pass. The float comes from a Random built from the level seed and
     * must be below 0.1.
     */
    private static boolean rollChance(LivingEntity entity, LivingEntity target) {
        if (target.getType() != EntityType.HOGLIN) {
            return false;
        } else {
            return new Random(entity.level.getSeed()).nextFloat() < 0.1F;
        }
    }
    /**
     * True while IDLE is the active activity; pulseNearbyAllies uses it to skip piglins that are
     * busy with anything else.
     */
    public static boolean hasEmergencyFlag(AbstractPiglin piglin) {
        return piglin.getBrain().isActive(Activity.IDLE);
    }
    /**
     * Each NEARBY_ALLIES member that has a FALLBACK_TARGET remembers it as its attack target;
     * allies without one are left alone.
     */
    public static void clearSecondaryTargets(AbstractPiglin piglin) {
        getNearbyTargets(piglin).forEach((ally) -> {
            findFallbackTarget(ally).ifPresent((fallback) -> rememberAttackTarget(ally, fallback));
        });
    }
    /**
     * True only if findTargetCandidate currently yields exactly this entity, compared by
     * reference.
     */
    private static boolean matchesCurrentTarget(BabyPiglin piglin, LivingEntity entity) {
        return findTargetCandidate(piglin).filter((candidate) -> candidate == entity).isPresent();
    }
    /**
     * Skipped while FIGHT is active, when the target is not visible to canSeeHidden, or when
     * CombatHelper.isFarFromAnchor reports it beyond 4.0.
     */
    public static void tryAttackNext(AbstractPiglin piglin, LivingEntity target) {
        if (!piglin.getBrain().isActive(Activity.FIGHT) && TimedSearcher.canSeeHidden(piglin, target) && !CombatHelper.isFarFromAnchor(piglin, target, 4.0D)) {
            // With universalAnger on and a PLAYER target, the piglin and its allies switch to a
            // stored FALLBACK_TARGET where they have one. Otherwise the target is remembered and
            // spread to allies.
            if (target.getType() == EntityType.PLAYER && piglin.level.getGameRules().getBoolean(GameRules.universalAnger)) {
                retargetToSecondary(piglin, target);
                clearSecondaryTargets(piglin);
            } else {
                rememberAttackTarget(piglin, target);
                onAttackedTargets(piglin, target);
            }
        }
    }
    /**
     * The new target, the current ATTACK_TARGET and the AGGRESSIVE entity are narrowed to one by
     * two pickCloserOptional calls, and the winner enters the attack state.
     */
    private static void refreshTargets(BabyPiglin piglin, LivingEntity target) {
        Brain brain = piglin.getBrain();
        target = CombatHelper.pickCloserOptional(piglin, brain.getMemoryInternal(MemoryKey.ATTACK_TARGET), target);
        target = CombatHelper.pickCloserOptional(piglin, brain.getMemoryInternal(MemoryKey.AGGRESSIVE), target);
        enterAttackState(piglin, target);
    }
    /**
     * True only for a baby whose vehicle is a baby BabyPiglin or a baby ZombifiedHoglin.
     */
    private static boolean hasChildContext(BabyPiglin piglin) {
        if (!piglin.isBaby()) {
            return false;
        } else {
            Entity vehicle = piglin.getVehicle();
            return vehicle instanceof BabyPiglin && ((BabyPiglin) vehicle).isBaby() || vehicle instanceof ZombifiedHoglin && ((ZombifiedHoglin) vehicle).isBaby();
        }
    }
    /**
     * Whatever addToInventory returns, presumably the part that did not fit, is dropped at
     * getDropSpace.
     */
    private static void dropItemAndUse(BabyPiglin piglin, ItemStack stack) {
        List<ItemStack> items = Collections.singletonList(piglin.addToInventory(stack));
        dropItems(piglin, items);
    }
    /**
     * Reaction to being hurt; attacks from another BabyPiglin are ignored entirely.
     */
    public static void onRemoveTarget(BabyPiglin piglin, LivingEntity attacker) {
        if (!(attacker instanceof BabyPiglin)) {
            // A held off-hand item is resolved with dropLoot false, so a barter item gives no loot
            // here.
            if (hasOffHandItem(piglin)) {
                tryUseOffHandItem(piglin, false);
            }

            Brain brain = piglin.getBrain();
            brain.eraseMemory(MemoryKey.CELEBRATION);
            brain.eraseMemory(MemoryKey.DANCING);
            brain.eraseMemory(MemoryKey.PENDING_ACTION);
            // A PLAYER attacker sets PLAYER_HIT with expiry 400, which blocks canSwapAndUse until
            // it ends.
            if (attacker instanceof Player) {
                brain.setMemoryWithExpiry(MemoryKey.PLAYER_HIT, true, 400L);
            }
            // Any current target of a different type than the attacker is dropped; one of the same
            // type stays.
            getAttackTarget(piglin).ifPresent((currentTarget) -> {
                if (currentTarget.getType() != attacker.getType()) {
                    brain.eraseMemory(MemoryKey.ATTACK_TARGET);
                }

            });
            // Babies store the attacker directly with expiry 100 and alert allies only if the
            // attacker is visible. Adults outnumbered by a HOGLIN enter the attack state and
            // update visible BabyPiglin allies; other cases fall through to tryAttackNext.
            if (piglin.isBaby()) {
                brain.setMemoryWithExpiry(MemoryKey.ATTACK_TARGET, attacker, 100L);
                if (TimedSearcher.canSeeHidden(piglin, attacker)) {
                    onAttackedTargets(piglin, attacker);
                    return;
                }
            } else {
                if (attacker.getType() == EntityType.HOGLIN && hasExceededLimit(piglin)) {
                    enterAttackState(piglin, attacker);
                    updateNearbyAttackers(piglin, attacker);
                    return;
                }

                tryAttackNext(piglin, attacker);
            }
        }
    }
    private static Optional getPrimaryTarget(AbstractPiglin piglin) {
        return CombatHelper.getTargetEntity(piglin, MemoryKey.TARGET_UUID);
    }
    /**
     * Registers RIDE, gated on RIDE_TARGET. The targeting mix runs only when the entity
     * isTargetable, and the range-8 sensor uses isBlockedTarget.
     */
    private static void configureDefendBehaviors(Brain brain) {
        brain.addActivityWithMemory(Activity.RIDE, 10, ImmutableList.of(new ChanceTrigger(0.8F), new NearestEntitySensor((Predicate<LivingEntity>) SoldierBrainTasks::isFinishingAttack, 8.0F), new RunIfBehavior((Predicate<BabyPiglin>) Entity::isTargetable, createTargetingBehaviors()), new NearbyTargetSensor(8, (BiPredicate<BabyPiglin, Entity>) SoldierBrainTasks::isBlockedTarget)), MemoryKey.RIDE_TARGET);
    }
    /**
     * Prefers the stored FALLBACK_TARGET over the given target. Both paths still pass the
     * visibility check inside rememberAttackTarget.
     */
    private static void retargetToSecondary(AbstractPiglin piglin, LivingEntity target) {
        Optional<LivingEntity> optional = findFallbackTarget(piglin);
        if (optional.isPresent()) {
            rememberAttackTarget(piglin, optional.get());
        } else {
            rememberAttackTarget(piglin, target);
        }

    }
    public static boolean isFinalItem(ItemStack stack) {
        return stack.isInTag(ItemTags.OFFHAND_ITEMS);
    }
    private static boolean hasLowHealthMemory(LivingEntity entity) {
        return entity.getBrain().hasMemoryValue(MemoryKey.LOW_HEALTH);
    }
    /**
     * Erasing WALK_TARGET together with stopping navigation keeps a walk task from restarting the
     * path.
     */
    private static void finishAction(BabyPiglin piglin) {
        piglin.getBrain().eraseMemory(MemoryKey.WALK_TARGET);
        piglin.getRootNavigation().stop();
    }
    /**
     * All four must hold: no PLAYER_HIT, no PENDING_ACTION, standing still, and the offered stack
     * is the barter item.
     */
    public static boolean canSwapAndUse(BabyPiglin piglin, ItemStack stack) {
        return !isCharging(piglin) && !hasPendingAttack(piglin) && piglin.isStandingStill() && isEmptyStack(stack);
    }
    /**
     * A weighted mix of stroll, approach a PIGLIN within 8, a run-if move gated on isNotBusy, and
     * a 30 to 60 wait, with weights 2, 2, 2 and 1.
     */
    private static ShuffledRunFunction createMovementRules() {
        return new ShuffledRunFunction(ImmutableList.of(Pair.of(new RandomStroll(0.6F), 2), Pair.of(ApproachEntityTask.create(EntityType.PIGLIN, 8, MemoryKey.INTERACTION_TARGET, 0.6F, 2), 2), Pair.of(new RunIfBehavior((Predicate<BabyPiglin>) SoldierBrainTasks::isNotBusy, new ConditionalModifier(0.6F, 3)), 2), Pair.of(new AlwaysTrueCondition(30, 60), 1)));
    }
    /**
     * Only VISIBLE_ALLIES entries that are BabyPiglin instances are updated; other AbstractPiglin
     * types are skipped.
     */
    private static void updateNearbyAttackers(BabyPiglin piglin, LivingEntity target) {
        getNearbyEntities(piglin).stream().filter((ally) -> {
            return ally instanceof BabyPiglin;
        }).forEach((ally) -> {
            refreshTargets((BabyPiglin) ally, target);
        });
    }
    /**
     * True on the first armor slot holding an ArmorItem of GOLD material. Empty or non-armor slots
     * never count, and no match gives false.
     */
    public static boolean hasGoldItem(LivingEntity entity) {
        for (ItemStack stack : (Iterable<ItemStack>) entity.getArmorSlots()) {
            Item item = stack.getItem();
            if (item instanceof ArmorItem && ((ArmorItem) item).getMaterial() == ArmorMaterial.GOLD) {
                return true;
            }
        }
        return false;
    }
    private static boolean hasAbstractMemory(LivingEntity entity) {
        return entity.getBrain().hasMemoryValue(MemoryKey.RIDE_LOCK);
    }
    /**
     * Splitting one off empties the stack when only one was there; the entity is then discarded,
     * otherwise the reduced stack is written back.
     */
    private static ItemStack takeOneFromStack(ItemEntity droppedItem) {
        ItemStack stack = droppedItem.getItem();
        ItemStack taken = stack.split(1);
        if (stack.isEmpty()) {
            droppedItem.discard();
        } else {
            droppedItem.setItem(stack);
        }

        return taken;
    }
    public static boolean isRangedType(EntityType type) {
        return type == EntityType.ZOMBIFIED_PIGLIN || type == EntityType.ZOGLIN;
    }
    /**
     * Ordered checks: adult-only items for babies, ignored items, and PLAYER_HIT with AGGRESSIVE
     * set all refuse first.
     */
    public static boolean shouldUseItem(BabyPiglin piglin, ItemStack stack) {
        if (piglin.isBaby() && stack.isInTag(ItemTags.ADULT_ONLY_ITEMS)) {
            return false;
        } else if (stack.isInTag(ItemTags.IGNORED_ITEMS)) {
            return false;
        } else if (isCharging(piglin) && piglin.getBrain().hasMemoryValue(MemoryKey.AGGRESSIVE)) {
            return false;
        } else if (isEmptyStack(stack)) {
            return canEquipSomething(piglin);
        } else {
            boolean canAdd = piglin.canAddToInventory(stack);
            if (stack.isItem(ItemRegistry.BULK_ITEM)) {
                return canAdd;
            } else if (isSpecialItem(stack)) {
                return !hasCooldownMemory(piglin) && canAdd;
            } else if (!isFinalItem(stack)) {
                return piglin.canTakeItem(stack);
            } else {
                return canEquipSomething(piglin) && canAdd;
            }
        }
    }
    /**
     * Target search in priority order; empty while an avoid target is within 6.0.
     */
    private static Optional findTargetCandidate(BabyPiglin piglin) {
        Brain brain = piglin.getBrain();
        Optional<LivingEntity> fallbackTarget;
        Optional<LivingEntity> nearestHostile;
        if (isStaticTarget(piglin)) {
            return Optional.empty();
        } else {
            Optional<LivingEntity> primaryTarget = CombatHelper.getTargetEntity(piglin, MemoryKey.TARGET_UUID);
            // The stored TARGET_UUID entity wins if it passes canSeeHidden. Next comes
            // FALLBACK_TARGET, but only under UNIVERSAL_ANGER, then any NEAREST_HOSTILE.
            if (primaryTarget.isPresent() && TimedSearcher.canSeeHidden(piglin, primaryTarget.get())) {
                return primaryTarget;
            } else if (brain.hasMemoryValue(MemoryKey.UNIVERSAL_ANGER) && (fallbackTarget = (Optional) brain.getMemoryInternal(MemoryKey.FALLBACK_TARGET)).isPresent()) {
                return fallbackTarget;
            } else if ((nearestHostile = (Optional) brain.getMemoryInternal(MemoryKey.NEAREST_HOSTILE)).isPresent()) {
                return nearestHostile;
            } else {
                // Last resort: NEAREST_VISIBLE_TARGET, accepted only if canSeeFar passes.
                Optional<LivingEntity> visibleTarget = (Optional) brain.getMemoryInternal(MemoryKey.NEAREST_VISIBLE_TARGET);
                return visibleTarget.isPresent() && TimedSearcher.canSeeFar(piglin, visibleTarget.get()) ? visibleTarget : Optional.empty();
            }
        }
    }
    /**
     * Reads NEARBY_ALLIES. The narrower VISIBLE_ALLIES list is read by getNearbyEntities.
     */
    private static List<AbstractPiglin> getNearbyTargets(AbstractPiglin piglin) {
        return (List) piglin.getBrain().getMemoryInternal(MemoryKey.NEARBY_ALLIES).orElse(ImmutableList.of());
    }
    /**
     * Same effect as resetMemoryCooldown, with the expiry sampled from cooldownTable.
     */
    public static void markRecentlyHurt(BabyPiglin piglin) {
        int duration = cooldownTable.sample(piglin.level.random);
        piglin.getBrain().setMemoryWithExpiry(MemoryKey.RECENTLY_HURT, true, (long) duration);
    }
    /**
     * Returns false, allowing the entity, only for a baby, hunting EquippedMob where neither side
     * has RIDE_LOCK and the mob either is not a BabyPiglin or already has a vehicle.
     * Non-EquippedMob entities also give false.
     */
    private static boolean isBlockedTarget(BabyPiglin piglin, Entity entity) {
        if (!(entity instanceof EquippedMob)) {
            return false;
        }
        EquippedMob mob = (EquippedMob) entity;
        // Example: a baby hunting BabyPiglin with no vehicle fails the last clause, so the method
        // returns true.
        if (mob.isBaby() && mob.isHunting() && !hasAbstractMemory(piglin) && !hasAbstractMemory((LivingEntity) mob)
                && (!(mob instanceof BabyPiglin) || mob.getVehicle() != null)) {
            return false;
        }
        return true;
    }
    /**
     * Drops at the nearest free spot from getDropSpace rather than at the entity itself.
     */
    private static void dropItems(BabyPiglin piglin, List items) {
        equipEach(piglin, items, getDropSpace(piglin));
    }
    private static List<AbstractPiglin> getNearbyEntities(BabyPiglin piglin) {
        return (List) piglin.getBrain().getMemoryInternal(MemoryKey.VISIBLE_ALLIES).orElse(ImmutableList.of());
    }
    /**
     * Registers IDLE at priority 10: a range-14 sensor, a standing-still trigger fed by
     * findTargetCandidate, a hunt task gated on canHunt, the item focus and ride behaviours, and
     * the shared targeting and movement mixes.
     */
    private static void configureStrongRules(Brain brain) {
        brain.setActivityWithPriority(Activity.IDLE, 10, ImmutableList.of(new NearestEntitySensor((Predicate<LivingEntity>) SoldierBrainTasks::isFinishingAttack, 14.0F), new PredicateTrigger((Predicate<BabyPiglin>) AbstractPiglin::isStandingStill, (Function<BabyPiglin, Optional>) SoldierBrainTasks::findTargetCandidate), new RunIfBehavior((Predicate<BabyPiglin>) BabyPiglin::canHunt, new CompostableBlock2()), createFocusBehavior(), createPickupBehavior(), createTargetingBehaviors(), createMovementRules(), new NearestEntitySensor(EntityType.PLAYER, 4)));
    }
    /**
     * PENDING_ACTION with expiry 120 gates the ACTION activity and blocks canSwapAndUse until it
     * ends.
     */
    private static void startCooldown(LivingEntity entity) {
        entity.getBrain().setMemoryWithExpiry(MemoryKey.PENDING_ACTION, true, 120L);
    }
    /**
     * Empty when the brain has no current activity; otherwise it uses pickActivityFor's sound
     * choice.
     */
    public static Optional<ConfigHolder> getActiveItem(BabyPiglin piglin) {
        return piglin.getBrain().getCurrentActivity().map((activity) -> pickActivityFor(piglin, activity));
    }
    /**
     * findNearestTarget(piglin, 4, 2) may return null, in which case the entity's own drop
     * position is used.
     */
    private static Vector3 getDropSpace(BabyPiglin piglin) {
        Vector3 position = SpellTargeting.findNearestTarget(piglin, 4, 2);
        return position == null ? piglin.getDropPosition() : position;
    }
    /**
     * Nothing is stored unless the target passes canSeeHidden.
     */
    public static void rememberAttackTarget(AbstractPiglin piglin, LivingEntity target) {
        if (TimedSearcher.canSeeHidden(piglin, target)) {
            // STALE_TARGET is erased and TARGET_UUID stored for 600. A HOGLIN target with canHunt
            // also sets RECENTLY_HURT, and a PLAYER under universalAnger also sets UNIVERSAL_ANGER
            // for 600.
            piglin.getBrain().eraseMemory(MemoryKey.STALE_TARGET);
            piglin.getBrain().setMemoryWithExpiry(MemoryKey.TARGET_UUID, target.getUuid(), attackMemoryKeepTicks);
            if (target.getType() == EntityType.HOGLIN && piglin.canHunt()) {
                resetMemoryCooldown(piglin);
            }
            if (target.getType() == EntityType.PLAYER && piglin.level.getGameRules().getBoolean(GameRules.universalAnger)) {
                piglin.getBrain().setMemoryWithExpiry(MemoryKey.UNIVERSAL_ANGER, true, attackMemoryKeepTicks);
            }
        }
    }
    /**
     * Registers CELEBRATE, gated on CELEBRATION. Which nudge rule runs depends on isDancing (2 at
     * 1.0F when not dancing, 4 at 0.6F when dancing), followed by an equally weighted look, stroll
     * and wait mix.
     */
    private static void configureFleeRules(Brain brain) {
        brain.addActivityWithMemory(Activity.CELEBRATE, 10, ImmutableList.of(
                createFocusBehavior(),
                new NearestEntitySensor((Predicate<LivingEntity>) SoldierBrainTasks::isFinishingAttack, 14.0F),
                new PredicateTrigger((Predicate<BabyPiglin>) AbstractPiglin::isStandingStill, (Function<BabyPiglin, Optional>) SoldierBrainTasks::findTargetCandidate),
                new RunIfBehavior((Predicate<BabyPiglin>) piglin -> !piglin.isDancing(), new RandomNudgeRule(2, 1.0F)),
                new RunIfBehavior((Predicate<BabyPiglin>) BabyPiglin::isDancing, new RandomNudgeRule(4, 0.6F)),
                new ShuffledRunFunction(ImmutableList.of(
                        Pair.of(new NearestEntitySensor(EntityType.PIGLIN, 8.0F), 1),
                        Pair.of(new RandomStroll(strollSpeed, 2, 1), 1),
                        Pair.of(new AlwaysTrueCondition(10, 20), 1)))
        ), MemoryKey.CELEBRATION);
    }
    /**
     * ITEM_COOLDOWN for 200 blocks further SPECIAL_ITEMS pickups in shouldUseItem and
     * handleItemPickup.
     */
    private static void setTimeoutCooldown(BabyPiglin piglin) {
        piglin.getBrain().setMemoryWithExpiry(MemoryKey.ITEM_COOLDOWN, true, itemCooldownTicks);
    }
    /**
     * True if this piglin or any VISIBLE_ALLIES member has RECENTLY_HURT.
     */
    public static boolean isRecentlyHurtBy(BabyPiglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryKey.RECENTLY_HURT) || getNearbyEntities(piglin).stream().anyMatch((ally) -> ally.getBrain().hasMemoryValue(MemoryKey.RECENTLY_HURT));
    }
    /**
     * Whether this piglin or a visible ally still carries the mark a hunt leaves on the group, so
     * none of them starts another hunt yet; the check of isRecentlyHurtBy under the name the hunt
     * task uses.
     */
    public static boolean isOccupied(BabyPiglin piglin) {
        return isRecentlyHurtBy(piglin);
    }
    /**
     * Compares hostiles against allies plus this piglin. With ALLY_COUNT 2 and HOSTILE_COUNT 4, 4
     * > 3 gives true; with both memories absent, 0 > 1 gives false.
     */
    private static boolean hasExceededLimit(BabyPiglin piglin) {
        int allies = (Integer) piglin.getBrain().getMemoryInternal(MemoryKey.ALLY_COUNT).orElse(0) + 1;
        return (Integer) piglin.getBrain().getMemoryInternal(MemoryKey.HOSTILE_COUNT).orElse(0) > allies;
    }
    /**
     * Every call resamples from cooldownTable, so a repeat call can shorten or lengthen the
     * existing RECENTLY_HURT expiry.
     */
    public static void resetMemoryCooldown(AbstractPiglin piglin) {
        piglin.getBrain().setMemoryWithExpiry(MemoryKey.RECENTLY_HURT, true, cooldownTable.sample(piglin.level.random));
    }
    /**
     * Rolls the BARTER_LOOT table with this entity and the level random. The ServerLevel cast
     * means it only works on a server-side level.
     */
    private static List getLootDrops(BabyPiglin piglin) {
        return piglin.level.getServer().getLootTables().get(LootTableIds.BARTER_LOOT).generateLoot(new LootContextBuilder((ServerLevel) piglin.level).withParameter(ComponentKeys.THIS_ENTITY, piglin).withRandom(piglin.level.random).create(LootContextParamSets.BARTER));
    }
    /**
     * Equally weighted look-at choices (PLAYER, PIGLIN, any entity, all within 8.0) plus a 30 to
     * 60 wait.
     */
    private static ShuffledRunFunction createTargetingBehaviors() {
        return new ShuffledRunFunction(ImmutableList.of(Pair.of(new NearestEntitySensor(EntityType.PLAYER, 8.0F), 1), Pair.of(new NearestEntitySensor(EntityType.PIGLIN, 8.0F), 1), Pair.of(new NearestEntitySensor(8.0F), 1), Pair.of(new AlwaysTrueCondition(30, 60), 1)));
    }
    private static boolean hasPendingAttack(BabyPiglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryKey.PENDING_ACTION);
    }
    /**
     * An empty list changes nothing, not even the off hand.
     */
    private static void equipEach(BabyPiglin piglin, List items, Vector3 position) {
        if (!items.isEmpty()) {
            // The off hand is cleared before launching, so an item being resolved cannot be thrown
            // along with the drops.
            piglin.clearItemInHand(HandSlot.OFF_HAND);

            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                ItemStack stack = (ItemStack) iterator.next();
                // Each stack is aimed one block above the given position.
                CombatHelper.launchProjectile(piglin, stack, position.add(0.0D, 1.0D, 0.0D));
            }

        }
    }
    private static boolean hasOffHandItem(BabyPiglin piglin) {
        return !piglin.getOffhandItem().isEmpty();
    }
    /**
     * True only when an AVOID_TARGET exists within 6.0 of this piglin.
     */
    private static boolean isStaticTarget(BabyPiglin piglin) {
        Brain brain = piglin.getBrain();
        if (brain.hasMemoryValue(MemoryKey.AVOID_TARGET)) {
            LivingEntity avoided = (LivingEntity) brain.getMemoryInternal(MemoryKey.AVOID_TARGET).get();
            return piglin.isWithinDistance(avoided, 6.0D);
        } else {
            return false;
        }
    }
    /**
     * Registers ACTION, gated on PENDING_ACTION, whose first task only acts while
     * canEquipSomething holds.
     */
    private static void configureCastingRules(Brain brain) {
        brain.addActivityWithMemory(Activity.ACTION, 10, ImmutableList.of(
                new PredicateEffect((Predicate<BabyPiglin>) SoldierBrainTasks::canEquipSomething, 1.0F, true, 9),
                new FlagCheckingCondition(9),
                new AlwaysTrueCondition(200, 200)
        ), MemoryKey.PENDING_ACTION);
    }
    private static boolean canAttackWithoutLimit(BabyPiglin piglin) {
        return !hasExceededLimit(piglin);
    }
    /**
     * Searches BabyPiglins within 16.0 of the player's bounding box that are idle. When
     * sameTeamOnly is set it keeps only team members, then retargets each to its fallback under
     * universalAnger or to the player otherwise.
     */
    public static void pulseNearbyAllies(Player player, boolean sameTeamOnly) {
        player.level.getEntitiesOfClass(BabyPiglin.class, player.getBoundingBox().inflate(16.0D)).stream().filter(SoldierBrainTasks::hasEmergencyFlag).filter((nearby) -> {
            return !sameTeamOnly || CombatHelper.isInTeam(nearby, player);
        }).forEach((nearby) -> {
            if (nearby.level.getGameRules().getBoolean(GameRules.universalAnger)) {
                retargetToSecondary(nearby, player);
            } else {
                rememberAttackTarget(nearby, player);
            }

        });
    }
    static {
        // Each range object is built once here and shared by every piglin; only the sampled values
        // vary.
        cooldownTable = TimeUtil.scaledPos(30, 120);
        rideAttemptDelay = TimeUtil.scaledPos(10, 40);
        rideTargetExpiry = TimeUtil.scaledPos(10, 30);
        attackTargetExpiry = TimeUtil.scaledPos(5, 20);
        recentHurtMemory = TimeUtil.scaledPos(5, 7);
        hostileTargetExpiry = TimeUtil.scaledPos(5, 7);
        EMPTY_ITEM = ItemRegistry.BARTER_ITEM;
    }
}

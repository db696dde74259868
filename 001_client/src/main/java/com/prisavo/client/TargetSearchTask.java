/*
 * Has a villager apply bone meal from its inventory to nearby growing crops. canContinue(level,
 * entity) is the start check: it throttles itself and picks a random crop. onStart sets the look
 * and walk targets and puts bone meal in the hand. shouldTick keeps the task going while attempts
 * stay below 80 and a target exists. tickRunning uses bone meal once the villager is within 1.0 of
 * the target. onStop empties the hand and records the tick for the cooldown. targetPos is the
 * state shared by all these steps.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

public final class TargetSearchTask
extends CooldownGoal {
    private static final int MAX_ATTEMPTS = 80;
    /**
     * Tick count when the task last stopped. A value of 0 means it has not stopped yet, which
     * skips the 160-tick wait.
     */
    private long lastClaimTick;
    private Optional<BlockPos> targetPos = Optional.empty();
    private int attempts;
    /**
     * Game time before which performAction does nothing. It is set to the start time and moved 40
     * ticks ahead after each successful use.
     */
    private long nextTriggerTick;

    public boolean canContinue(ServerLevel level2, VillagerEntity villagerEntity, long l) {
        return this.attempts < 80 && this.targetPos.isPresent();
    }

    private void markTarget(VillagerEntity villagerEntity) {
        this.targetPos.ifPresent(blockPos -> {
            BlockPosTracker blockPosTracker = new BlockPosTracker(blockPos);
            villagerEntity.getBrain().setMemoryNullable(MemoryKey.LOOK_TARGET, blockPosTracker);
            villagerEntity.getBrain().setMemoryNullable(MemoryKey.WALK_TARGET, new SpawnEntry(blockPosTracker, 0.5f, 1));
        });
    }

    @Override
    public void tickRunning(ServerLevel level2, LivingEntity livingEntity, long l) {
        this.performAction(level2, (VillagerEntity) livingEntity, l);
    }

    public void clearHand(ServerLevel level2, VillagerEntity villagerEntity, long l) {
        villagerEntity.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        this.lastClaimTick = villagerEntity.tickCount;
    }

    public boolean checkConditions(ServerLevel level2, VillagerEntity villagerEntity) {
        // Checks run only on ticks divisible by 10 and at least 160 ticks after the last stop.
        // Example: after a stop at tick 1000, the first check comes at tick 1160.
        if (villagerEntity.tickCount % 10 == 0 && (this.lastClaimTick == 0L || this.lastClaimTick + 160L <= villagerEntity.tickCount)) {
            // Bone meal must be in the inventory before any search is made.
            if (villagerEntity.getInventory().countItem(ItemRegistry.BONE_MEAL) <= 0) {
                return false;
            }
            this.targetPos = this.findTarget(level2, villagerEntity);
            return this.targetPos.isPresent();
        }
        return false;
    }

    @Override
    public void onStart(ServerLevel level2, LivingEntity livingEntity, long l) {
        this.startSearch(level2, (VillagerEntity) livingEntity, l);
    }

    public void startSearch(ServerLevel level2, VillagerEntity villagerEntity, long l) {
        this.markTarget(villagerEntity);
        // This hand stack is separate from the inventory stack that performAction later finds and
        // passes to the growth call.
        villagerEntity.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.BONE_MEAL));
        this.nextTriggerTick = l;
        this.attempts = 0;
    }

    public void performAction(ServerLevel level2, VillagerEntity villagerEntity, long l) {
        ItemStack itemStack;
        // get() relies on shouldTick having seen a present targetPos.
        BlockPos blockPos = this.targetPos.get();
        // This return comes before the attempt is counted, so waiting out the cooldown or walking
        // to the target uses none of the 80 attempts.
        if (l < this.nextTriggerTick || !blockPos.isWithinDistance(villagerEntity.getPosition(), 1.0)) {
            return;
        }
        itemStack = ItemStack.EMPTY;
        ItemStackHandler itemStackHandler = villagerEntity.getInventory();
        int n = itemStackHandler.getContainerSize();
        // The first inventory stack holding bone meal is used. If none remains, itemStack stays
        // EMPTY and no growth is tried, but the attempt is still counted.
        for (int i = 0; i < n; ++i) {
            ItemStack itemStack2 = itemStackHandler.getItem(i);
            if (!itemStack2.isItem(ItemRegistry.BONE_MEAL)) continue;
            itemStack = itemStack2;
            break;
        }
        if (!itemStack.isEmpty() && BonemealItem.applyGrowthToBlock(itemStack, level2, blockPos)) {
            level2.playLevelEvent(1505, blockPos, 0);
            // After a success a new target is drawn. If none is found, targetPos is empty,
            // markTarget sets nothing, and the next shouldTick ends the task.
            this.targetPos = this.findTarget(level2, villagerEntity);
            this.markTarget(villagerEntity);
            this.nextTriggerTick = l + 40L;
        }
        ++this.attempts;
    }

    // picks one valid block around the villager at random (reservoir sampling)
    private Optional<BlockPos> findTarget(ServerLevel level2, VillagerEntity villagerEntity) {
        MutableVec3 mutableVec3 = new MutableVec3();
        Optional<BlockPos> optional = Optional.empty();
        int n = 0;
        // Covers the 27 positions of the 3x3x3 cube around the villager, including its own block.
        for (int i = -1; i <= 1; ++i) {
            for (int j = -1; j <= 1; ++j) {
                for (int k = -1; k <= 1; ++k) {
                    mutableVec3.addInts(villagerEntity.getBlockPos(), i, j, k);
                    // Because || short-circuits, ++n runs only for valid positions, so the k-th
                    // valid one replaces the pick with chance 1/k. Example: with three valid
                    // crops, the third replaces the pick with chance 1/3 and each crop ends up
                    // chosen with chance 1/3. immutable() copies the position because mutableVec3
                    // is reused on every step.
                    if (!this.isValidTarget(mutableVec3, level2) || level2.random.nextInt(++n) != 0) continue;
                    optional = Optional.of(mutableVec3.immutable());
                }
            }
        }
        return optional;
    }

    @Override
    public boolean canContinue(ServerLevel level2, LivingEntity livingEntity) {
        return this.checkConditions(level2, (VillagerEntity) livingEntity);
    }

    @Override
    public void onStop(ServerLevel level2, LivingEntity livingEntity, long l) {
        this.clearHand(level2, (VillagerEntity) livingEntity, l);
    }

    @Override
    public boolean shouldTick(ServerLevel level2, LivingEntity livingEntity, long l) {
        return this.canContinue(level2, (VillagerEntity) livingEntity, l);
    }

    private boolean isValidTarget(BlockPos blockPos, ServerLevel level2) {
        BlockState blockState = level2.getBlockState(blockPos);
        CustomBlock customBlock = blockState.getBlock();
        // Only crop blocks that are not yet fully grown qualify.
        return customBlock instanceof FarmlandCropBlock && !((FarmlandCropBlock) customBlock).isFullyGrown(blockState);
    }

    public TargetSearchTask() {
        // The task may start only when the villager has neither a look target nor a walk target in
        // memory.
        super(ImmutableMap.of(MemoryKey.LOOK_TARGET, PresenceState.VALUE_ABSENT, MemoryKey.WALK_TARGET, PresenceState.VALUE_ABSENT));
    }
}

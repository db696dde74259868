/*
 * A villager brain task that hands items to the interaction target while that remembered target is
 * a villager. At start it alerts both villagers and records pendingItems, the target profession's
 * specific items that the villager's own profession lacks. On each tick within squared distance 5
 * it shares gossip and makes up to three transfers: food when the reputation rules allow, wheat to
 * a farmer target when holding more than half a stack, and any pending items it holds. Stopping
 * erases the interaction-target memory.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.stream.Collectors;

public final class ItemSwapTask
extends CooldownGoal {
    private static final int maxTravelDistance = 5;
    private Set pendingItems;
    private static final float moveSpeed = 0.5f;

    public boolean isStillValid(ServerLevel level, VillagerEntity villager) {
        // Both shouldTick and canContinue reduce to this check.
        return CombatHelper.hasEntityOfType(villager.getBrain(), MemoryKey.INTERACTION_TARGET, EntityType.VILLAGER);
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity e, long currentTime) {
        VillagerEntity villager = (VillagerEntity)e;
        return this.stillValidAt(level, villager, currentTime);
    }

    public void performTick(ServerLevel level, VillagerEntity villager, long currentTimeMillis) {
        // get() throws if the memory is empty, so this relies on the memory requirements given to
        // the superclass being met.
        VillagerEntity target = (VillagerEntity) villager.getBrain().getMemoryInternal(MemoryKey.INTERACTION_TARGET).get();
        // The limit 5.0 is compared with a squared distance, so the villagers must be within about
        // 2.24 blocks.
        if (villager.distanceToSqr(target) > 5.0) {
            return;
        }
        CombatHelper.alertTeam(villager, target, 0.5f);
        villager.shareGossipWith(level, target, currentTimeMillis);
        // Food goes only from a villager with high reputation, and only when that villager is a
        // farmer or the target has low reputation.
        if (villager.hasHighReputation() && (villager.getVillagerData().getProfession() == VillagerProfession.FARMER || target.hasLowReputation())) {
            ItemSwapTask.transferItems(villager, VillagerEntity.FOOD_POINTS.keySet(), target);
        }
        // Wheat goes to a farmer target only when the villager holds more than half of wheat's
        // stack size.
        if (target.getVillagerData().getProfession() == VillagerProfession.FARMER && villager.getInventory().countItem(ItemRegistry.WHEAT) > ItemRegistry.WHEAT.getStackSize() / 2) {
            ItemSwapTask.transferItems(villager, ImmutableSet.of(ItemRegistry.WHEAT), target);
        }
        // pendingItems comes from the last start, so it reflects the target seen at that time.
        if (!this.pendingItems.isEmpty() && villager.getInventory().containsAnyOf(this.pendingItems)) {
            ItemSwapTask.transferItems(villager, this.pendingItems, target);
        }
    }

    public ItemSwapTask() {
        super(ImmutableMap.of(MemoryKey.INTERACTION_TARGET, PresenceState.VALUE_PRESENT, MemoryKey.VISIBLE_LIVING_ENTITIES, PresenceState.VALUE_PRESENT));
        // Starting empty makes the pending-item transfer skip until onStart has run.
        this.pendingItems = ImmutableSet.of();
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity e, long l) {
        VillagerEntity villager = (VillagerEntity)e;
        this.performTick(level, villager, l);
    }

    public void startPending(ServerLevel level, VillagerEntity villager, long currentTime) {
        VillagerEntity target = (VillagerEntity) villager.getBrain().getMemoryInternal(MemoryKey.INTERACTION_TARGET).get();
        CombatHelper.alertTeam(villager, target, 0.5f);
        // Recomputed on every start, replacing the set built for any earlier target.
        this.pendingItems = ItemSwapTask.diffItems(villager, target);
    }

    public boolean stillValidAt(ServerLevel level, VillagerEntity villager, long currentTimeMillis) {
        return this.isStillValid(level, villager);
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity livingEntity, long l) {
        VillagerEntity villager = (VillagerEntity)livingEntity;
        this.startPending(level, villager, l);
    }

    public void stopPending(ServerLevel level, VillagerEntity villager, long l) {
        villager.getBrain().eraseMemory(MemoryKey.INTERACTION_TARGET);
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity livingEntity) {
        VillagerEntity villager = (VillagerEntity)livingEntity;
        return this.isStillValid(level, villager);
    }

    private static Set diffItems(VillagerEntity villager, VillagerEntity target) {
        ImmutableSet<Item> targetItems = target.getVillagerData().getProfession().getSpecificItems();
        ImmutableSet<Item> villagerItems = villager.getVillagerData().getProfession().getSpecificItems();
        // Example: target items {A, B} and villager items {B} give {A}.
        return targetItems.stream().filter(i -> {
            if (villagerItems.contains((Object)i)) return false;
            return true;
        }).collect(Collectors.toSet());
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity livingEntity, long l) {
        VillagerEntity villager = (VillagerEntity)livingEntity;
        this.stopPending(level, villager, l);
    }

    // Gives away half of a large stack, or whatever lies above 24 items, from the first matching slot
    private static void transferItems(VillagerEntity villager, Set items, LivingEntity target) {
        ItemStackHandler inventory = villager.getInventory();
        ItemStack itemStack = ItemStack.EMPTY;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.isEmpty6()) {
                continue;
            }
            Item item = stack.getItem();
            if (!items.contains(item)) {
                continue;
            }
            int count;
            // Example with max stack 64: 40 items exceed 32, so 20 go; 30 items do not, but exceed
            // 24, so 6 go; 20 items are skipped.
            if (stack.getCount() > stack.getMaxStackSize() / 2) {
                count = stack.getCount() / 2;
            } else if (stack.getCount() > 24) {
                count = stack.getCount() - 24;
            } else {
                continue;
            }
            // The slot is shrunk in place before the new stack is built, so the villager loses
            // exactly count items.
            stack.shrink(count);
            itemStack = new ItemStack(item, count);
            // Only the first qualifying slot gives items; later slots are not examined.
            break;
        }
        if (itemStack.isEmpty6()) {
            return;
        }
        CombatHelper.launchProjectile(villager, itemStack, target.position());
    }
}

/*
 * Brain behavior for a baby piglin that starts only when a wanted item is remembered and no
 * admiring, admiring-disabled or walk-to-item-disabled memory is set. It keeps running while the
 * wanted item passes SoldierBrainTasks.isFinalItem, and on start sets the admiring-item memory to
 * expire after the duration given to the constructor.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class SlotFilterBehavior extends CooldownGoal {
    private final int admireDuration;

    public boolean canApply(ServerLevel level, BabyPiglin entity) {
        // The entry conditions require WANTED_ITEM to be present before this behavior starts.
        ItemEntity itemEntity = (ItemEntity) entity.getBrain().getMemoryInternal(MemoryKey.WANTED_ITEM).get();
        ItemStack item = itemEntity.getItem();
        if (SoldierBrainTasks.isFinalItem(item)) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        this.applyEffect(level, (BabyPiglin)entity, time);
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.canApply(level, (BabyPiglin)entity);
    }

    public void applyEffect(ServerLevel level, BabyPiglin entity, long time) {
        entity.getBrain().setMemoryWithExpiry(MemoryKey.ADMIRING_ITEM, true, this.admireDuration);
    }

    public SlotFilterBehavior(int slot) {
        super(
                ImmutableMap.of(
                        MemoryKey.WANTED_ITEM,
                        PresenceState.VALUE_PRESENT,
                        MemoryKey.ADMIRING_ITEM,
                        PresenceState.VALUE_ABSENT,
                        MemoryKey.ADMIRING_DISABLED,
                        PresenceState.VALUE_ABSENT,
                        MemoryKey.WALK_TO_ITEM_DISABLED,
                        PresenceState.VALUE_ABSENT
                )
        );
        // The constructor argument is stored as the admiring memory's expiry time.
        this.admireDuration = slot;
    }
}

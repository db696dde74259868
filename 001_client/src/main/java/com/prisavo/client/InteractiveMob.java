package com.prisavo.client;

import java.util.Optional;

/**
 * A mob a player can scoop into a water bucket: the bucket keeps the mob's state, and a mob let out
 * of a bucket remembers where it came from.
 */
public interface InteractiveMob {
    // The code names no keys for the common state: it is stored under what it is.
    String HEALTH_KEY = "Health";

    /** Whether the mob was let out of a bucket. */
    boolean isBeingRidden();

    /** Marks the mob as let out of a bucket, or not. */
    void setAiEnabled(boolean fromBucket);

    /** Writes the mob's state into the bucket stack. */
    void setItemInHand(ItemStack stack);

    /** Reads the mob's state back from a bucket stack's tag. */
    void loadAdditional(CompoundTag tag);

    /** A new bucket stack holding this kind of mob. */
    ItemStack getItemInHand();

    /** The sound of the mob being scooped up. */
    ConfigHolder getPickupSound();

    /**
     * The state every bucketed mob keeps: its custom name (as the stack's name) and its health.
     */
    static void writeMobState(LivingEntity mob, ItemStack stack) {
        if (mob.hasCustomName()) {
            stack.setHoverName(mob.getCustomName());
        }
        stack.getOrCreateTag().putFloat(HEALTH_KEY, mob.getHealth());
    }

    /** The counterpart of writeMobState: the health comes back when the tag holds it. */
    static void readMobState(LivingEntity mob, CompoundTag tag) {
        if (tag.contains(HEALTH_KEY)) {
            mob.setHealth(tag.getFloat(HEALTH_KEY));
        }
    }

    /**
     * A player holding a water bucket scoops the living mob up: the bucket in hand becomes a bucket
     * holding the mob's state and the mob leaves the level. Any other use is left to the mob.
     */
    static <T extends LivingEntity & InteractiveMob> Optional<ActionResult> tryInteract(Player player, HandSlot hand, T mob) {
        ItemStack held = player.getItemInHand(hand);
        if (!held.isItem(Items.WATER_BUCKET) || !mob.isAlive()) {
            return Optional.empty();
        }
        mob.playSound(mob.getPickupSound(), 1.0F, 1.0F);
        ItemStack bucket = mob.getItemInHand();
        mob.setItemInHand(bucket);
        player.setItemInHand(hand, PlacementUtil.insertSafely(held, player, bucket));
        if (!mob.level.isClientSide) {
            mob.remove(RemovalReason.DISCARDED);
        }
        return Optional.of(ActionResult.fromBoolean(mob.level.isClientSide));
    }
}

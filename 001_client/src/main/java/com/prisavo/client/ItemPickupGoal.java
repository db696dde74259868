/*
 * Goal that periodically searches for players the slime may target and makes the highest-priority
 * valid one its anger target. canUse waits 20 calls at first, then scans on the 21st and every
 * 61st call after that, because the scan resets cooldown to 60 whether or not it finds a player.
 * canContinueToUse keeps the goal alive only while the current attacking target is still valid.
 */
package com.prisavo.client;

import java.util.Comparator;
import java.util.List;

public final class ItemPickupGoal extends Goal {
    private final TargetPredicate targeting = TargetPredicate.createHostile().withMaxDistance(64.0D);
    private int cooldown = 20;
    public final Slime owner;

    public ItemPickupGoal(Slime s) {
        this.owner = s;
    }

    @Override
    public boolean canUse() {
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        this.cooldown = 60;
        // Search box extends 16 blocks horizontally and 64 vertically around the slime, filtered
        // by the hostile predicate capped at distance 64.
        List<Player> players = this.owner.level.getPlayersMatching(this.targeting, this.owner, this.owner.getBoundingBox().inflate(16.0D, 64.0D, 16.0D));
        if (!players.isEmpty()) {
            // Sorted by getPriority descending, so the first valid player in the loop has the
            // highest priority.
            players.sort(Comparator.comparing(Entity::getPriority).reversed());

            for (Player player : players) {
                if (this.owner.isValidTarget(player, TargetPredicate.HOSTILE)) {
                    this.owner.setAngerTargetInternal(player);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity living = this.owner.getAttackingTarget();
        if (living == null)
            return false;
        return this.owner.isValidTarget(living, TargetPredicate.HOSTILE);
    }
}

/*
 * Tracks a single pending spread set off by a game event. canPlace runs its gates in order: no
 * spread already pending, the hand in the vibration tag, the entity checks, a target found through
 * holder, approval by action, and an unblocked line from the base position to the target. It then
 * starts the spread. tick counts down and, on reaching zero, calls action.onPlaced with the stored
 * hand and delay and clears the pending state. canSpreadTo refuses while pendingTarget is set, so
 * only one spread is pending at a time.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class SpreadState implements Placeable {
    public void tick(final Level level) {
        if (pendingTarget.isPresent()) {
            ticks--;

            // With delay 5 set by startSpread, the count reaches 0 on the fifth tick and fires
            // then; a count already below zero is clamped back to 0.
            if (ticks <= 0) {
                ticks = 0;
                action.onPlaced(level, this, pendingTarget.get(), delay);
                pendingTarget = Optional.empty();
            }
        }
    }

    /**
     * One tick of the listener, as the sensor's block entity ticker runs it; the same as tick.
     */
    public void trigger(final Level level) {
        this.tick(level);
    }

    private boolean isSpreadBlocked(final Level level, final BlockPos from, final BlockPos to) {
        // Traces the segment between the two block centres through level.clip with a predicate
        // testing BLOCKING; a BLOCK hit type counts as blocked.
        return (level.clip(
            new PredicatedPair(
                Vector3.ofBlockCenter(from),
                Vector3.ofBlockCenter(to),
                (Predicate<BlockState>)state -> state.hasProperty(BlockTags.BLOCKING)
            )
        ).createBehavior() == HitResultType.BLOCK);
    }

    @Override
    public TypedEntry getKind() {
        return holder;
    }

    private boolean canSpreadTo(final Hand hand, @Nullable final Entity entity) {
        if (pendingTarget.isPresent()) {
            return false;
        }
        if (!(GameEventTags.vibrations.contains(hand))) {
            return false;
        }
        // A null entity skips the sneaking, spectator and removed checks, so events without a
        // source can still spread.
        if (entity != null) {
            if (GameEventTags.ignoreVibrationsSneaking.contains(hand) && entity.isSneaking()) {
                return false;
            }
            if (entity.isSpectator()) {
                return false;
            }
        }
        return (entity == null || !entity.isRemoved());
    }

    @Override
    public boolean canPlace(final Level level, final Hand hand, @Nullable final Entity entity, final BlockPos pos) {
        if (!(canSpreadTo(hand, entity))) {
            return false;
        }
        final Optional<BlockPos> targetOpt;
        if (!(targetOpt = holder.findFor(level)).isPresent()) {
            return false;
        }
        final BlockPos target = targetOpt.get();

        if (!(action.canPlace(level, this, pos, hand, entity))) {
            return false;
        }
        // Note: Blocking between the base pos and the spread target.
        if (isSpreadBlocked(level, pos, target)) {
            return false;
        }

        startSpread(level, hand, pos, target);
        return true;
    }

    public SpreadState(final TypedEntry holder, final int maxTicks, final ItemInteraction action) {
        this.ticks = 0;
        this.maxTicks = maxTicks;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public int getPriority() {
        return maxTicks;
    }

    private void startSpread(final Level level, final Hand hand, final BlockPos from, final BlockPos to) {
        pendingTarget = Optional.of(hand);

        // Outside ServerLevel, ticks and delay keep their old values, so the next tick fires at once
        // with the previous delay.
        if (level instanceof ServerLevel) {
            // Delay is the floored straight-line distance: from (0,0,0) to (3,4,0) distSqrTo gives
            // 25, so delay and ticks both become 5.
            delay = MathUtils.floorToInt(Math.sqrt(from.distSqrTo(to, false)));
            ticks = delay;
            ((ServerLevel)level).addVibration(new VibrationPath(from, holder, ticks));
        }
    }

    public final int maxTicks;
    public final ItemInteraction action;
    /**
     * Countdown to firing, set from delay in startSpread and lowered by one on each tick.
     */
    public int ticks;
    public int delay;
    /**
     * Holds the hand of the event being relayed, not a position; while it is present a spread is
     * in flight and new ones are refused.
     */
    public Optional<Hand> pendingTarget = Optional.empty();
    public final TypedEntry holder;
}

/*
 * A timed ability that, after its base readiness check passes, becomes ready only when the holder
 * has a target other than the one recorded at its last start and the local difficulty scores above
 * normal; when it expires it blinds the holder's current target.
 */
package com.prisavo.client;

public final class BlindnessEffect extends TimedAbility {
    public final SpellCastingEntity holder;

    private int savedLevel;

    public BlindnessEffect(SpellCastingEntity holder) {
        super(holder);
        this.holder = holder;
    }

    @Override
    public int getPhase() {
        return 20;
    }

    @Override
    public void start() {
        super.start();
        // Records the target's id at start. isReady stays false until the target differs from it.
        savedLevel = holder.getTarget().getId();
    }

    @Override
    public Action getAction() {
        return Action.BLINDNESS;
    }

    @Override
    public ConfigHolder getEffect() {
        return SoundEventKeys.ENTITY_ILLUSIONER_PREPARE_BLINDNESS;
    }

    @Override
    public int getCooldown() {
        return 180;
    }

    @Override
    public void onExpire() {
        // Blindness lasts 400 ticks and names the holder as its source; the target is read again
        // here, so it may differ from the one whose id start recorded.
        holder.getTarget().addEffect(new MobEffectInstance(Effects.BLINDNESS, 400), holder);
    }

    @Override
    public boolean isReady() {
        if (!super.isReady()) {
            return false;
        } else if (holder.getTarget() == null) {
            return false;
        } else if (holder.getTarget().getId() == savedLevel) {
            return false;
        } else {
            // Final gate: the difficulty at the holder's block position must score above the
            // ordinal of Difficulty.NORMAL.
            return holder.level.getCurrentDifficultyAt(holder.getBlockPos()).isScoreAbove(Difficulty.NORMAL.ordinal());
        }
    }
}

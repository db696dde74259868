package com.prisavo.client;

public final class BlindnessEffect extends TimedAbility {
    public final AbilityHolder holder;

    private int savedLevel;

    public BlindnessEffect(AbilityHolder holder) {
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
        // Records the level at start. isReady stays false until the level differs from this value.
        savedLevel = holder.getAbilityState().getLevel();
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
        // Applies blindness for 400 ticks once this ability expires.
        holder.getAbilityState().addEffect(new MobEffectInstance(Effects.BLINDNESS, 400), holder);
    }

    @Override
    public boolean isReady() {
        if (!super.isReady()) {
            return false;
        } else if (holder.getAbilityState() == null) {
            return false;
        } else if (holder.getAbilityState().getLevel() == savedLevel) {
            return false;
        } else {
            return holder.level.getBiome(holder.getBlockPos()).matches(Difficulty.NORMAL.ordinal());
        }
    }
}

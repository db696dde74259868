package com.prisavo.client;

public final class SpecialMobEffect extends MobEffect {
    public SpecialMobEffect(EffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public void applyEffectTick(LivingEntity entity, int amplifier) {
        // A player carrying this effect into a village starts or extends a raid there.
        if (entity instanceof ServerSidePlayer player) {
            ServerLevel level = player.getLevel();
            if (level.isVillage(player.getBlockPos())) {
                level.getRaids().createOrExtendRaid(player);
            }
        }
    }
}

/*
 * Mob effect marked instantaneous that asks for an effect tick whenever at least one tick of
 * duration remains.
 */
package com.prisavo.client;

public final class SingleLevelGate extends MobEffect
{
    public SingleLevelGate(EffectCategory category, int color)
    {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTick(int duraction, int amplifier)
    {
        return duraction >= 1;
    }

    @Override
    public boolean isInstantenous()
    {
        return true;
    }
}

/*
 * Block that, when hit with a tool stack lacking Silk Touch, rolls an amount from its
 * ParticleCounter and passes a positive result to spawnAfterExp.
 */
package com.prisavo.client;

public final class GrowingPlant extends CustomBlock
{
    private final ParticleCounter growthRate;

    public GrowingPlant(BehaviorBuilder properties)
    {
        // The one-argument form uses ParticleCounter.of(0, 0).
        this(properties, ParticleCounter.of(0,0));
    }

    public GrowingPlant(BehaviorBuilder properties, ParticleCounter growthRate)
    {
        super(properties);
        this.growthRate = growthRate;
    }

    @Override
    public void onProjectileHit(BlockState state, ServerLevel level, BlockPos pos, ItemStack toolLike)
    {
        super.onProjectileHit(state, level, pos, toolLike);
        // Any Silk Touch level on the stack skips the roll entirely.
        if(EnchantmentHelper.getLevelOf(EnchantmentType.SILK_TOUCH, toolLike) == 0)
        {
            int i = growthRate.rollGrowth(level.random);
            if(i > 0)
            {
                spawnAfterExp(level, pos, i);
            }
        }
    }
}

/*
 * A sign-based block that emits smoke, can also stand on netherrack, soul sand and soul soil, and
 * applies wither to living entities passed to onExplode.
 */
package com.prisavo.client;

import java.util.Random;

public final class ParticleSignBlock extends SignBlock {
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, Random random) {
        Vector3 vec3 = this.getShape(state, level, pos, PredicateHolder.always()).getBounds().getCenter();
        double d0 = (double)pos.getX() + vec3.x;
        double d1 = (double)pos.getZ() + vec3.z;

        // Three tries, each a coin flip, give zero to three smoke particles per call, up to 0.2
        // from the shape center in x and z and within half a block of the block's y.
        for(int i = 0; i < 3; ++i) {
            if (random.nextBoolean()) {
                level.addParticle(ParticleTypes.SMOKE, d0 + random.nextDouble() / 5.0D, (double)pos.getY() + (0.5D - random.nextDouble()), d1 + random.nextDouble() / 5.0D, 0.0D, 0.0D, 0.0D);
            }
        }

    }

    @Override
    public boolean isSupportedBy(BlockState state, BestPathSearch level, BlockPos pos) {
        return super.isSupportedBy(state, level, pos) || state.isBehaviour(Blocks.NETHERRACK) || state.isBehaviour(Blocks.SOUL_SAND) || state.isBehaviour(Blocks.SOUL_SOIL);
    }

    @Override
    public void onExplode(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Nothing happens on the client, in peaceful, or for non-living entities; the wither
        // effect lasts 40 ticks.
        if (!level.isClientSide && level.getDifficulty() != Difficulty.PEACEFUL && entity instanceof LivingEntity) {
            LivingEntity livingentity = (LivingEntity)entity;
            if (!livingentity.isImmuneTo(DamageSource.WITHER)) {
                livingentity.addEffect(new MobEffectInstance(Effects.WITHER, 40));
            }
        }

    }

    public ParticleSignBlock(MobEffect effect, BlockBehaviour properties) {
        super(effect, 8, properties);
    }
}

/*
 * Spider variant with 12 max health and a fixed eye height of 0.45. Its successful melee hits on
 * living entities also poison them, depending on difficulty, and finalizeSpawn returns the spawn
 * data unchanged without running the superclass setup.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class PoisonousMob extends Spider {
    @Nullable
    @Override
    public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag pDataTag) {
        return pSpawnData;
    }

    public static AttributeBuilder createPoisonousMobAttributes() {
        return Spider.createAttributes().setBaseValue(Mobs.MAX_HEALTH, 12.0D);
    }

    @Override
    public float getActiveEyeHeight(EntityPose pPose, EntityDimensions pSize) {
        return 0.45F;
    }

    public PoisonousMob(EntityType pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public boolean doHurtTarget(Entity pEntity) {
        int halfsecs;
        if (super.doHurtTarget(pEntity)) {
            if (pEntity instanceof LivingEntity) {
                // NORMAL gives 7 × 20 = 140 ticks of poison at amplifier 0 and HARD gives 15 × 20
                // = 300. Any other difficulty leaves 0, so no effect is added.
                halfsecs = 0;
                if (this.level.getDifficulty() == Difficulty.NORMAL)
                    halfsecs = 7;
                else if (this.level.getDifficulty() == Difficulty.HARD)
                    halfsecs = 15;
                if (halfsecs > 0)
                    ((LivingEntity) pEntity).addEffect(new MobEffectInstance(Effects.POISON, halfsecs * 20, 0), this);
            }
            // The return value reflects only whether the base attack landed, not whether poison
            // was applied.
            return true;
        } else {
            return false;
        }
    }
}

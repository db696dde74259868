/*
 * Effect that is always solid and cancels damage from arrows, reporting one absorbed hit to the
 * arrow; every other source falls through to the base damage calculation.
 */
package com.prisavo.client;

public abstract class ProtectiveEffect extends AbstractEffect {
    @Override
    public boolean isSolid() {
        return true;
    }

    @Override
    public float modifyDamage(DamageSource source, float damage) {
        if (source.getTrueEntity() instanceof AbstractArrow) {
            source.getTrueEntity().absorbHit(1);
            return 0.0f;
        }
        return super.modifyDamage(source, damage);
    }

    public ProtectiveEffect(EnderDragon effectHolder) {
        super(effectHolder);
    }
}

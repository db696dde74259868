/*
 * Biped model for hostile mobs. Both animation entry points cast the entity to HostileMob and go
 * through renderOutline. That method runs the parent animations, then poses both arms with the
 * crossbow-raise helper, using the subclass's shouldHighlight flag, the attack time and the
 * partial tick.
 */
package com.prisavo.client;

public abstract class OutlineRenderer extends BipedModel
{
    public OutlineRenderer(final PartModel part) {
        super(part);
    }
    
    public abstract boolean shouldHighlight(final HostileMob mob);
    
    public void renderOutline(final HostileMob mob, final float age, final float number, final float partialTick, final float headYaw, final float headPitch) {
        super.applyAnimations(mob, age, number, partialTick, headYaw, headPitch);
        PiglinArmPoses.animateCrossbowRaise(this.leftArm, this.rightArm, this.shouldHighlight(mob), this.attackTime, partialTick);
    }
    
    @Override
    public void applyAnimations(final LivingEntity mob, final float age, final float number, final float partialTick, final float headYaw, final float headPitch) {
        // The cast throws ClassCastException for an entity that is not a HostileMob.
        this.renderOutline((HostileMob)mob, age, number, partialTick, headYaw, headPitch);
    }
    
    @Override
    public void render(final Entity e, final float age, final float number, final float partialTick, final float headYaw, final float headPitch) {
        this.renderOutline((HostileMob)e, age, number, partialTick, headYaw, headPitch);
    }
}

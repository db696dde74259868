/*
 * Damage source that keeps a second, possibly null entity next to the direct one and reports it as
 * the attacker. Death messages name that entity, or the direct one when it is null, and switch to
 * an item variant of the translation key when the attacker is living and holds a custom-named
 * item.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class EntityDamageSource extends SingleEntityDamageSource {
    @Nullable
    private final Entity sourceEntity;

    public EntityDamageSource(String typeIn, Entity source, @Nullable Entity trueSourceIn) {
        super(typeIn, source);
        this.sourceEntity = trueSourceIn;
    }

    @Override
    @Nullable
    public Entity getEntity() {
        return this.sourceEntity;
    }

    @Override
    public TextNode getDeathMessage(LivingEntity entityLivingBaseIn) {
        TextNode component;
        if (this.sourceEntity == null) {
            component = this.directEntity.getDisplayName();
        } else {
            component = this.sourceEntity.getDisplayName();
        }


        ItemStack itemstack = this.sourceEntity instanceof LivingEntity ? ((LivingEntity)this.sourceEntity).getMainHandItem() : ItemStack.EMPTY;
        // With msgId "arrow" the keys are "death.attack.arrow" and "death.attack.arrow.item"; a
        // null or non-living attacker yields an empty stack and so the plain key.
        String s = "death.attack." + this.msgId;
        String s1 = s + ".item";
        return !itemstack.isEmpty6() && itemstack.hasCustomHoverName() ? new TranslatableComponent(s1, entityLivingBaseIn.getDisplayName(), component, itemstack.getFormattedHoverName()) : new TranslatableComponent(s, entityLivingBaseIn.getDisplayName(), component);
    }

    @Override
    @Nullable
    public Entity getDirectEntity() {
        return this.directEntity;
    }
}

package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Damage dealt by one entity directly, such as a mob's or a player's blow, thorns or a sting: the
 * entity is both the direct and the true source, and the death message names it.
 */
public class SingleEntityDamageSource extends DamageSource {
    protected final Entity directEntity;
    private boolean thorns;

    public SingleEntityDamageSource(String msgId, Entity directEntity) {
        super(msgId);
        this.directEntity = directEntity;
    }

    /**
     * Marks the damage as thorns, the hurt a struck entity hands back to its attacker.
     */
    public SingleEntityDamageSource setThorns() {
        this.thorns = true;
        return this;
    }

    public boolean isThorns() {
        return this.thorns;
    }

    @Nullable
    public Entity getEntity() {
        return this.directEntity;
    }

    @Override
    @Nullable
    public Entity getDirectEntity() {
        return this.directEntity;
    }

    /**
     * "death.attack." plus msgId, with the victim's and the entity's names; ".item" is added, with
     * the item's name, when the entity holds a named item.
     */
    @Override
    public TextNode getDeathMessage(LivingEntity entityLivingBaseIn) {
        ItemStack itemstack = this.directEntity instanceof LivingEntity ? ((LivingEntity)this.directEntity).getMainHandItem() : ItemStack.EMPTY;
        String s = "death.attack." + this.msgId;
        return !itemstack.isEmpty6() && itemstack.hasCustomHoverName() ? new TranslatableComponent(s + ".item", entityLivingBaseIn.getDisplayName(), this.directEntity.getDisplayName(), itemstack.getFormattedHoverName()) : new TranslatableComponent(s, entityLivingBaseIn.getDisplayName(), this.directEntity.getDisplayName());
    }
}

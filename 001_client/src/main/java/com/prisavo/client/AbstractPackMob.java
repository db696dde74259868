package com.prisavo.client;

/**
 * The base of the fish that swim in packs (PackMonster, and through it the two pack fish): a
 * water creature that a water bucket takes up as the fish's bucket item, as Fish does. The pack
 * fish write their hooks under two sets of names; each name is reached from the living entity's
 * own hook, and where a fish leaves one out, the other name or the living entity's default
 * stands in.
 */
public abstract class AbstractPackMob extends AbstractMonster {

    public AbstractPackMob(EntityType type, Level level) {
        super(type, level);
    }

    /**
     * Whether the fish's own AI may run: by default whenever its AI is on; PackMonster turns it off
     * while a leader leads it.
     */
    public boolean canUseAi() {
        return this.hasAiEnabled();
    }

    /** The bucket item that holds this fish. */
    public ItemStack getDropItem() {
        return this.createDefaultItem();
    }

    /**
     * The bucket item under its other name; a fish that names neither has none, and the water
     * bucket stays as it is.
     */
    public ItemStack createDefaultItem() {
        return new ItemStack(Items.WATER_BUCKET);
    }

    /** The sound of a hit from the given source. */
    public ConfigHolder getFallSound(DamageSource source) {
        return this.getTextureFor(source);
    }

    /** The hit sound under its other name; by default the living entity's plain hurt sound. */
    public ConfigHolder getTextureFor(DamageSource source) {
        return this.getHurtSound();
    }

    /** The ambient sound under the name the fish write it; by default the mob's own. */
    public ConfigHolder getSpawnMaterial() {
        return super.getAmbientSound();
    }

    /** The death sound under the name the fish write it; by default the living entity's. */
    public ConfigHolder getFluidMaterial() {
        return super.getDefaultDeathSound();
    }

    @Override
    public ConfigHolder getDeathSound(DamageSource source) {
        return this.getFallSound(source);
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return this.getSpawnMaterial();
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        return this.getFluidMaterial();
    }

    /** A water bucket takes the fish up: the bucket becomes the fish's bucket item. */
    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand) {
        ItemStack held = player.getItemInHand(hand);
        if (held.isItem(Items.WATER_BUCKET) && this.isAlive()) {
            if (!this.level.isClientSide) {
                player.setItemInHand(hand, this.getDropItem());
                this.remove(RemovalReason.DISCARDED);
            }
            return ActionResult.fromBoolean(this.level.isClientSide);
        }
        return super.interactWithPlayer(player, hand);
    }
}

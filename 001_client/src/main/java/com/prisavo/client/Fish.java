package com.prisavo.client;

/**
 * A fish: a water creature that flops about when it lies on land and that a water bucket takes up
 * as the fish's bucket item. Its hooks go by the names the fish write them in; each one is reached
 * from the living entity's own hook.
 */
public abstract class Fish extends AbstractMonster {

    /** Plain values (the code gives none): the upward push and the sideways spread of one flop on land. */
    private static final double FLOP_UP = 0.3D;
    private static final double FLOP_SIDE = 0.1D;

    public Fish(EntityType type, Level level) {
        super(type, level);
    }

    /** The sound of the fish flopping on land. */
    public abstract ConfigHolder getLivingSound();

    /** The bucket item that holds this fish. */
    public abstract ItemStack createStats();

    @Override
    public void onSyncedDataUpdated(EntityData key) {
        this.onDataChanged(key);
    }

    public void onDataChanged(EntityData key) {
        super.onSyncedDataUpdated(key);
    }

    /** Another name of refreshDimensions. */
    public void refreshSize() {
        this.refreshDimensions();
    }

    @Override
    public EntityDimensions getDimensions(EntityPose pose) {
        return this.getRenderTransform(pose);
    }

    public EntityDimensions getRenderTransform(EntityPose pose) {
        return super.getDimensions(pose);
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return this.getAmbientSound(this.getLastDamageSource());
    }

    /** The ambient sound in the form fish write it; the damage source plays no part. */
    public ConfigHolder getAmbientSound(DamageSource source) {
        return super.getAmbientSound();
    }

    @Override
    public void aiStep() {
        this.updateNearbyPuffs();
    }

    /**
     * The living update: a fish lying on the ground out of water hops a little in a random
     * direction and makes its flop sound.
     */
    public void updateNearbyPuffs() {
        if (!this.isInWater() && this.onGround && this.verticalCollision) {
            this.setDeltaMovement(this.getDeltaMovement().add((this.random.nextFloat() * 2.0F - 1.0F) * FLOP_SIDE, FLOP_UP, (this.random.nextFloat() * 2.0F - 1.0F) * FLOP_SIDE));
            this.onGround = false;
            this.hasImpulse = true;
            this.playSound(this.getLivingSound(), this.getSoundVolume(), this.getSoundPitch());
        }
        super.aiStep();
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        this.readNbt(tag);
    }

    public void readNbt(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        this.writeNbt(tag);
    }

    public void writeNbt(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
    }

    @Override
    public void playerTouch(Player player) {
        this.onEntityCollide(player);
    }

    public void onEntityCollide(Player player) {
        super.playerTouch(player);
    }

    /** A water bucket takes the fish up: the bucket becomes the fish's bucket item. */
    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand) {
        ItemStack held = player.getItemInHand(hand);
        if (held.isItem(Items.WATER_BUCKET) && this.isAlive()) {
            if (!this.level.isClientSide) {
                player.setItemInHand(hand, this.createStats());
                this.remove(RemovalReason.DISCARDED);
            }
            return ActionResult.fromBoolean(this.level.isClientSide);
        }
        return super.interactWithPlayer(player, hand);
    }
}

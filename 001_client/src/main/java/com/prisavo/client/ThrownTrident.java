/*
 * A thrown trident entity that keeps the thrown stack, tries 8 damage plus an enchantment bonus on
 * an entity hit, and flies back toward a living owner when its loyalty byte is positive. Loyalty
 * and IN_GROUND live in synched entity data, while the stack and dealtDamage go into the
 * CompoundTag. dealtDamage, set by a hit or after more than four ground ticks, stops further
 * entity hits and, with loyalty, lets tick start the return before the base tick runs.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class ThrownTrident extends AbstractArrow {
    /**
     * Synched flag, false by default, set only by the stack-taking constructor from
     * stack.isUsable(); isInGround reads it.
     */
    private static final EntityData IN_GROUND;
    /**
     * Synched loyalty byte from EnchantmentHelper.getTrueLevel; when positive it enables the
     * return in tick and, with ALLOWED pickup, skips the base tickLifetime.
     */
    private static final EntityData LOYALTY_ID;
    private ItemStack tridentItem;
    private boolean dealtDamage;
    /**
     * Counts return ticks; the return sound plays only on a tick where it is still 0.
     */
    public int loyaltyTicks;
    
    public ThrownTrident(final Level level, final LivingEntity owner, final ItemStack stack) {
        super(EntityType.TRIDENT, owner, level);
        this.tridentItem = new ItemStack(ItemRegistry.TRIDENT);
        this.tridentItem = stack.copy();
        this.entityData.<Byte>set(ThrownTrident.LOYALTY_ID, (byte)EnchantmentHelper.getTrueLevel(stack));
        this.entityData.<Boolean>set(ThrownTrident.IN_GROUND, stack.isUsable());
    }
    
    /**
     * Constructor without a stack: the item is a plain TRIDENT stack until readAdditionalSaveData
     * loads a saved one, and the synched values keep their defaults.
     */
    public ThrownTrident(final EntityType type, final Level level) {
        super(type, level);
        this.tridentItem = new ItemStack(ItemRegistry.TRIDENT);
    }
    
    @Override
    public void defineSynchedData() {
        super.defineSynchedData();
        this.entityData.<Byte>define(ThrownTrident.LOYALTY_ID, (byte)0);
        this.entityData.<Boolean>define(ThrownTrident.IN_GROUND, false);
    }
    
    @Override
    public boolean shouldRender(final double x, final double y, final double z) {
        return true;
    }
    
    @Override
    public void playerTouch(final Player player) {
        // Only the owner, or any player once no owner is found, reaches the base touch logic.
        if (this.isOwnedBy(player) || this.findOwner() == null)
            super.playerTouch(player);
    }
    
    @Override
    public void addAdditionalSaveData(final CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put("Trident", this.tridentItem.save(new CompoundTag()));
        tag.putBoolean("DealtDamage", this.dealtDamage);
    }
    
    @Override
    public void readAdditionalSaveData(final CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.hasTagType("Trident", 10))
            this.tridentItem = ItemStack.fromTag(tag.getCompound("Trident"));
        this.dealtDamage = tag.getBoolean("DealtDamage");
        // Loyalty is not in the saved tag, so it is recomputed from the loaded stack, or from the
        // default stack when none was saved.
        this.entityData.<Byte>set(ThrownTrident.LOYALTY_ID, (byte)EnchantmentHelper.getTrueLevel(this.tridentItem));
    }
    
    @Override
    public void tick() {
        // More than four ticks in the ground counts as having dealt damage, which stops entity
        // hits and lets a loyal trident begin returning.
        if (this.groundTime > 4)
            this.dealtDamage = true;
        final Entity owner = this.findOwner();
        final byte loyalty = this.entityData.<Byte>get(ThrownTrident.LOYALTY_ID);
        if (loyalty > 0 && (this.dealtDamage || this.isInGroundState()) && owner != null) {
            // An owner that is dead, or a ServerSidePlayer spectator, ends the return: the trident
            // is discarded, first dropping its item on the server when pickup is ALLOWED.
            if (!this.isAcceptableOwner()) {
                if (!this.level.isClientSide && this.pickup == BuildPermission.ALLOWED)
                    this.spawnAtLocation(this.getPickupItemStack(), 0.1f);
                this.discard();
            }
            else {
                this.setNoPhysics(true);
                final Vector3 offset = owner.getEyePosition().subtract(this.position());
                // Only Y moves directly, by 1.5% of the height gap per loyalty level; e.g. loyalty
                // 3 and a gap of 10 lift it 0.45 this tick.
                this.setPosRaw(this.getX(), this.getY() + offset.y * 0.015 * loyalty, this.getZ());
                if (this.level.isClientSide)
                    this.yOld = this.getY();
                // Velocity keeps 95% and gains 0.05 per loyalty level toward the owner's eyes, so
                // loyalty 3 adds 0.15 along the unit direction.
                this.setDeltaMovement(this.getDeltaMovement().scale(0.95).add(offset.normalize().scale(0.05 * loyalty)));
                if (this.loyaltyTicks == 0)
                    this.playSound(SoundEventKeys.ITEM_TRIDENT_RETURN, 10.0f, 1.0f);
                ++this.loyaltyTicks;
            }
        }
        super.tick();
    }
    
    @Override
    @Nullable
    public EntityTarget findHitEntity(final Vector3 start, final Vector3 end) {
        return this.dealtDamage ? null : super.findHitEntity(start, end);
    }
    
    @Override
    public void onEntityHit(final EntityTarget hit) {
        final Entity target = hit.getEntityType();
        float damage = 8.0f;
        if (target instanceof LivingEntity living) {
            // Only living targets get the bonus for their mob type; e.g. a bonus of 2.5 makes 10.5
            // damage.
            damage += EnchantmentHelper.getDamageBonus(this.tridentItem, living.getMobType());
        }
        final Entity owner = this.findOwner();
        final DamageSource source = DamageSource.trident(this, (owner == null) ? this : owner);
        // It is set before hurt is tried, so even a hurt that fails ends further entity hits.
        this.dealtDamage = true;
        ConfigHolder sound = SoundEventKeys.ITEM_TRIDENT_HIT;
        if (target.hurt(source, damage)) {
            // A hurt enderman returns here, which skips the enchantment callbacks, the bounce, any
            // lightning and the sound.
            if (target.getType() == EntityType.ENDERMAN)
                return;
            if (target instanceof LivingEntity) {
                final LivingEntity livingTarget = (LivingEntity)target;
                if (owner instanceof LivingEntity) {
                    EnchantmentHelper.runOnTargetHit(livingTarget, owner);
                    EnchantmentHelper.runOnPlayerHit((LivingEntity)owner, livingTarget);
                }
                this.onHitLiving(livingTarget);
            }
        }
        // The velocity is reversed and cut to 1% horizontally and 10% vertically, e.g. (1, 0.5, 1)
        // becomes (-0.01, -0.05, -0.01).
        this.setDeltaMovement(this.getDeltaMovement().multiply(-0.01, -0.1, -0.01));
        float volume = 1.0f;
        // Lightning needs a ServerLevel level, thunder, hasIfEnchant on the item and a sunlit target
        // position.
        if (this.level instanceof ServerLevel && this.level.isThundering() && this.isAcceptableReturnOwner()) {
            final BlockPos pos = target.getBlockPos();
            if (this.level.isSunlit(pos)) {
                final SnowContext lightning = EntityType.LIGHTNING_BOLT.create(this.level);
                lightning.setPosition(Vector3.ofBlockCenterXZ(pos));
                lightning.setCause((owner instanceof ServerSidePlayer) ? ((ServerSidePlayer)owner) : null);
                this.level.addFreshEntity(lightning);
                sound = SoundEventKeys.ITEM_TRIDENT_THUNDER;
                volume = 5.0f;
            }
        }
        this.playSound(sound, volume, 1.0f);
    }
    
    public boolean isAcceptableReturnOwner() {
        return EnchantmentHelper.hasIfEnchant(this.tridentItem);
    }
    
    private boolean isAcceptableOwner() {
        final Entity owner = this.findOwner();
        // A ServerSidePlayer owner must also not be a spectator; any other living owner qualifies.
        return owner != null && owner.isAlive() && (!(owner instanceof ServerSidePlayer) || !owner.isSpectator());
    }
    
    public boolean isInGround() {
        return this.entityData.<Boolean>get(ThrownTrident.IN_GROUND);
    }
    
    @Override
    public float getWaterDrag() {
        return 0.99f;
    }
    
    @Override
    public ConfigHolder getDefaultHitSound() {
        return SoundEventKeys.ITEM_TRIDENT_HIT_GROUND;
    }
    
    @Override
    public boolean canPickUp(final Player player) {
        // Besides the base rule, the owner may take it while it is in the ground if the inventory
        // can add the item.
        return super.canPickUp(player) || (this.isInGroundState() && this.isOwnedBy(player) && player.getInventory().canAdd(this.getPickupItemStack()));
    }
    
    @Override
    public ItemStack getPickupItemStack() {
        return this.tridentItem.copy();
    }
    
    @Override
    public void tickLifetime() {
        final byte loyalty = this.entityData.<Byte>get(ThrownTrident.LOYALTY_ID);
        if (this.pickup != BuildPermission.ALLOWED || loyalty <= 0)
            super.tickLifetime();
    }
    
    static {
        LOYALTY_ID = EntityDataManager.defineId(ThrownTrident.class, EntityDataSerializers.byteSerializer);
        IN_GROUND = EntityDataManager.defineId(ThrownTrident.class, EntityDataSerializers.booleanSerializer);
    }
}

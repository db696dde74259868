/*
 * Minecart that burns coal or charcoal to push itself along rails. Interacting adds fuel and aims
 * the push away from the player. The server counts the fuel down each tick and clears the push
 * when it runs out. moveAlongTrack turns the push to follow the rails, and applyFriction adds it
 * to the velocity. A synced powered flag carries the burning state to clients, where it drives the
 * furnace's lit display and the smoke. Push and fuel survive saving through the PushX, PushZ and
 * Fuel tags.
 */
package com.prisavo.client;

public final class FurnaceMinecart extends AbstractMinecart
{
    /**
     * Synced boolean created in the static block and registered with a false default in
     * defineSynchedData.
     */
    private static final EntityData poweredKey;
    private static final Tileset fuelTag;
    /**
     * Remaining burn time in ticks. interact keeps it at or below 32000, so the short cast on save
     * cannot overflow.
     */
    private int fuel;
    public double pushX;
    public double pushZ;

    @Override
    public void onDestroyed(final DamageSource d) {
        super.onDestroyed(d);
        // Explosions drop no furnace, and other damage drops one only when the doEntityDrops rule
        // is on.
        if (!d.isExplosion() && this.level.getWorldData().getBoolean(GameRules.doEntityDrops)) {
            this.spawnAtLocation(Blocks2.FURNACE);
        }
    }
    
    @Override
    public void addAdditionalSaveData(final CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        nbt.putDouble("PushX", this.pushX);
        nbt.putDouble("PushZ", this.pushZ);
        nbt.putShort("Fuel", (short)this.fuel);
    }
    
    @Override
    public void moveAlongTrack(final BlockPos pos, final BlockState state) {
        super.moveAlongTrack(pos, state);
        final Vector3 vec3d = this.getDeltaMovement();
        // Both values are squared lengths. Example: velocity (0.3, 0.4) and push (1, 0) give speed
        // 0.5 and strength 1, so the push becomes (0.6, 0.8). It keeps its strength but now points
        // along the travel.
        double d0 = vec3d.lengthSquaredXZ();
        double d2 = this.pushX * this.pushX + this.pushZ * this.pushZ;
        // Keep the push strength but align it with the current direction of travel
        if (d2 > 1.0E-4 && d0 > 0.001) {
            d0 = Math.sqrt(d0);
            d2 = Math.sqrt(d2);
            this.pushX = vec3d.x / d0 * d2;
            this.pushZ = vec3d.z / d0 * d2;
        }
    }
    
    @Override
    public MinecartType getMinecartType() {
        return MinecartType.FURNACE;
    }
    
    public FurnaceMinecart(final EntityType type, final Level level) {
        super(type, level);
    }
    
    public FurnaceMinecart(final Level world, final double x, final double y, final double z) {
        super(EntityType.FURNACE_MINECART, world, x, y, z);
    }
    
    @Override
    public BlockState getDefaultDisplayState() {
        return Blocks2.FURNACE.defaultBlockState().withProperty(SpreadingPlantBlock.FACING, Direction3.NORTH).withProperty(SpreadingPlantBlock.POWERED, isPowered());
    }
    
    public boolean isPowered() {
        return (boolean)this.entityData.get(FurnaceMinecart.poweredKey);
    }
    
    @Override
    public void tick() {
        super.tick();
        // On the client, fuel, push and the powered flag are all left unchanged.
        if (!this.level.isClientSide()) {
            if (this.fuel > 0) {
                --this.fuel;
            }
            // Clearing the push once fuel hits zero makes applyFriction fall back to plain damping
            // on the next update.
            if (this.fuel <= 0) {
                this.pushX = 0.0;
                this.pushZ = 0.0;
            }
            this.setPowered(this.fuel > 0);
        }
        // This reads the synced flag, so clients that never change fuel still show smoke, on about
        // one tick in four.
        if (this.isPowered() && random.nextInt(4) == 0) {
            this.level.addParticle(ParticleTypes.SMOKE, this.getX(), this.getY() + 0.8, this.getZ(), 0.0, 0.0, 0.0);
        }
    }
    
    @Override
    public double getMaxSpeed() {
        // Gives 0.15 in water and 0.2 otherwise.
        return (this.isInWater() ? 3.0 : 4.0) / 20.0;
    }
    
    @Override
    public void applyFriction() {
        final double d0 = this.pushX * this.pushX + this.pushZ * this.pushZ;
        if (d0 > 1.0E-7) {
            Vector3 vec3d = this.getDeltaMovement();
            // Normalizing the push keeps its direction but fixes its length at 1, so the push
            // strength stored by interact only sets its direction. For example (3, 4) becomes
            // (0.6, 0.8).
            this.pushX /= Math.sqrt(d0);
            this.pushZ /= Math.sqrt(d0);
            // Both branches multiply Y by zero, so this step drops the vertical velocity before
            // super.applyFriction runs.
            vec3d = vec3d.multiply(0.8, 0.0, 0.8).add(this.pushX, 0.0, this.pushZ);
            if (this.isInWater()) {
                // In water the whole pushed velocity is cut to a tenth.
                vec3d = vec3d.scale(0.1);
            }
            this.setDeltaMovement(vec3d);
        }
        else {
            this.setDeltaMovement(this.getDeltaMovement().multiply(0.98, 0.0, 0.98));
        }
        super.applyFriction();
    }
    
    @Override
    public void defineSynchedData() {
        super.defineSynchedData();
        this.entityData.define(FurnaceMinecart.poweredKey, (Boolean)false);
    }
    
    @Override
    public void readAdditionalSaveData(final CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        this.pushX = nbt.getDouble("PushX");
        this.pushZ = nbt.getDouble("PushZ");
        // The stored short widens back to int, so a saved value round-trips unchanged.
        this.fuel = nbt.getShort("Fuel");
    }
    
    public void setPowered(final boolean powered) {
        this.entityData.set(FurnaceMinecart.poweredKey, (Boolean)powered);
    }
    
    @Override
    public ActionResult interact(final Player player, final HandSlot hand) {
        final ItemStack itemstack = player.getItemInHand(hand);
        // Each fuel item adds 3600 ticks, as long as the total stays within 32000
        if (FurnaceMinecart.fuelTag.test(itemstack) && this.fuel + 3600 <= 32000) {
            if (!player.getAbilities().instabuild) {
                itemstack.shrink(1);
            }
            this.fuel += 3600;
        }
        // The push points from the player toward the cart, so the cart moves away from whoever
        // used it. Without fuel the push is left as it was.
        if (this.fuel > 0) {
            this.pushX = this.getX() - player.getX();
            this.pushZ = this.getZ() - player.getZ();
        }
        // The result depends only on which side runs this, not on whether fuel was added.
        return ActionResult.fromBoolean(this.level.isClientSide);
    }
    
    static {
        poweredKey = EntityDataManager.defineId(FurnaceMinecart.class, EntityDataSerializers.booleanSerializer);
        fuelTag = Tileset.of(ItemRegistry.COAL, ItemRegistry.CHARCOAL);
    }
}

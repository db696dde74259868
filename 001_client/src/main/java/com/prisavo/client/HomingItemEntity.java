/*
 * Drives an entity that carries one item, flies toward a chosen point and, once its lifetime runs
 * out, either drops the item or only fires a level event. aimAt fixes the target and resets the
 * lifetime. tick steers the velocity on the server, moves the entity on both sides and removes it
 * after 80 server ticks. The stack is kept in synced entity data, written by setItem and read by
 * getStack, and is saved and loaded under the "Item" key.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class HomingItemEntity extends Entity implements ItemHolder3 {
    /**
     * Chosen in aimAt; true spawns the stack as an ItemEntity on expiry, false fires level event
     * 2003 instead.
     */
    private boolean pickupReady;
    /**
     * Server tick counter; aimAt resets it, and expiry happens once it exceeds 80.
     */
    private int ticksAlive;
    private static final EntityData ITEM_DATA = EntityDataManager.defineId(HomingItemEntity.class, EntityDataSerializers.itemStackSerializer);
    private double targetX;
    private double targetZ;
    private double targetY;

    public HomingItemEntity(EntityType type, Level lvl) {
        super(type, lvl);
    }

    public void aimAt(BlockPos posAt) {
        double value = posAt.getX();
        int d1 = posAt.getY();
        double d2 = posAt.getZ();
        double d4 = value - this.getX();
        double d6 = d2 - this.getZ();
        double d5;
        // Targets farther than 12 blocks are clamped to 12 blocks in their direction, 8 blocks up
        if ((d5 = Math.sqrt(d4 * d4 + d6 * d6)) > 12.0D) {
            // Example: a target 20 blocks east gives d5 = 20, so targetX becomes x + 12, targetZ
            // stays z and targetY is y + 8.
            this.targetX = this.getX() + d4 / d5 * 12.0D;
            this.targetZ = this.getZ() + d6 / d5 * 12.0D;
            this.targetY = this.getY() + 8.0D;
        } else {
            this.targetX = value;
            this.targetY = d1;
            this.targetZ = d2;
        }

        this.ticksAlive = 0;
        // nextInt(5) yields 0 to 4, so four of the five outcomes make the item drop.
        this.pickupReady = this.random.nextInt(5) > 0;
    }

    @Override
    public void lerpMotion(double x, double y, double z) {
        this.setDeltaMovement(x, y, z);
        // Rotation is seeded from the velocity only while both previous angles are still zero, so
        // later motion updates keep the current facing.
        if (this.xRotO == 0.0F && this.yRotO == 0.0F) {
            double d0 = Math.sqrt(x * x + z * z);
            this.setYRot((float) (MathUtils.fastAtan2(x, z) * (double) (180F / (float) Math.PI)));
            this.setXRot((float) (MathUtils.fastAtan2(y, d0) * (double) (180F / (float) Math.PI)));
            this.yRotO = this.getYRot();
            this.xRotO = this.getXRot();
        }

    }

    @Override
    public void defineSynchedData() {
        // Registers the synced slot with an empty default, so getStoredItem returns EMPTY until
        // setItem stores a stack.
        this.getEntityData().define(ITEM_DATA, ItemStack.EMPTY);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        ItemStack itemstack = this.getStoredItem();
        // Empty stacks are not written, so the tag gets no "Item" key.
        if (!itemstack.isEmpty6()) {
            compound.put("Item", itemstack.save(new CompoundTag()));
        }

    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    private ItemStack getStoredItem() {
        return (ItemStack) this.getEntityData().get(ITEM_DATA);
    }

    @Override
    public float getBrightness() {
        return 1.0F;
    }

    @Override
    public ItemStack getStack() {
        ItemStack itemstack = this.getStoredItem();
        // An empty stored stack is reported as a new AIR stack.
        return itemstack.isEmpty6() ? new ItemStack(ItemRegistry.AIR) : itemstack;
    }

    @Override
    public void tick() {
        super.tick();
        Vector3 vector3d;
        // The next position d0, d1, d2 uses last tick's velocity, so a velocity changed below only
        // moves the entity on the next tick.
        double d5 = (vector3d = this.getDeltaMovement()).x;
        double d0 = this.getX() + d5;
        double d1 = this.getY() + vector3d.y;
        double d2 = this.getZ() + vector3d.z;
        double d3 = vector3d.lengthXZ();
        this.setXRot(AbstractProjectile.lerpAngle(this.xRotO, (float) (MathUtils.fastAtan2(vector3d.y, d3) * (double) (180F / (float) Math.PI))));
        this.setYRot(AbstractProjectile.lerpAngle(this.yRotO, (float) (MathUtils.fastAtan2(d5, vector3d.z) * (double) (180F / (float) Math.PI))));
        if (!this.level.isClientSide) {
            double d6 = this.targetX - d0;
            double d7 = this.targetZ - d2;
            float f2 = (float) Math.sqrt(d6 * d6 + d7 * d7);
            float f = (float) MathUtils.fastAtan2(d7, d6);
            // New horizontal speed blends current horizontal speed d3 and horizontal distance f2
            // with weight 0.0025, and is split along heading f by cos and sin below.
            double d14 = MathUtils.lerp(0.0025D, d3, (double) f2);
            double d9 = vector3d.y;
            // Within one block of the target, speed and vertical velocity are both cut to 80%.
            if (f2 < 1.0F) {
                d14 *= 0.8D;
                d9 *= 0.8D;
            }

            // Vertical velocity moves 1.5% of the way toward +1 below targetY and toward -1
            // otherwise; from d9 = 0 below the target it becomes 0.015.
            int i = this.getY() < this.targetY ? 1 : -1;
            vector3d = new Vector3(Math.cos(f) * d14, d9 + ((double) i - d9) * (double) 0.015F, Math.sin(f) * d14);
            this.setDeltaMovement(vector3d);
        }

        float f2 = 0.25F;
        // Particles sit a quarter of the velocity behind the new position: four bubbles in water,
        // otherwise one splash jittered by up to 0.3 on x and z and 0.5 lower.
        if (this.isInWater()) {
            for (int j = 0; j < 4; j++) {
                this.level.addParticle(ParticleTypes.BUBBLE, d0 - vector3d.x * (double) 0.25F, d1 - vector3d.y * (double) 0.25F, d2 - vector3d.z * (double) 0.25F, vector3d.x, vector3d.y, vector3d.z);
            }
        } else {
            this.level.addParticle(ParticleTypes.SPLASH, d0 - vector3d.x * (double) 0.25F + this.random.nextDouble() * 0.6D - 0.3D, d1 - vector3d.y * (double) 0.25F - 0.5D, d2 - vector3d.z * (double) 0.25F + this.random.nextDouble() * 0.6D - 0.3D, vector3d.x, vector3d.y, vector3d.z);
        }

        if (!this.level.isClientSide) {
            // The server moves with setPos; the client only updates the raw position.
            this.setPos(d0, d1, d2);
            ++this.ticksAlive;
            // After 80 ticks the entity is removed and either drops its item or plays a level event
            if (this.ticksAlive > 80 && !this.level.isClientSide) {
                this.playSound(SoundEventKeys.ENTITY_ITEM_PICKUP, 1.0F, 1.0F);
                this.discard();
                if (this.pickupReady) {
                    this.level.addFreshEntity(new ItemEntity(this.level, this.getX(), this.getY(), this.getZ(), this.getStack()));
                } else {
                    this.level.levelEventAt(2003, this.getBlockPos(), 0);
                }
            }
        } else {
            this.setPosRaw(d0, d1, d2);
        }

    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        this.setItem(ItemStack.fromTag(compound.getCompound("Item")));
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        double d0;
        // Range is four times the box size, or 4 if NaN, times 64, then squared; a size of 0.25
        // gives 64, so distances under 4096 pass.
        if (Double.isNaN(d0 = this.getBoundingBox().getSize() * 4.0D)) {
            d0 = 4.0D;
        }

        d0 *= 64.0D;
        return distance < d0 * d0;
    }

    @Override
    public Listenable createSpawnPacket() {
        return new EntitySpawnData(this);
    }

    public HomingItemEntity(Level lvl, double x, double y, double z) {
        this(EntityType.HOMING_ITEM, lvl);
        this.setPos(x, y, z);
    }

    public void setItem(ItemStack stack) {
        // A plain AIR stack without a tag is ignored; any other stack is stored as a copy with its
        // count set to 1.
        if (!stack.isItem(ItemRegistry.AIR) || stack.hasTag()) {
            this.getEntityData().set(ITEM_DATA, (ItemStack) Util.make(stack.copy(), (Consumer<ItemStack>) (stackCopy) -> {
                stackCopy.setCount(1);
            }));
        }

    }
}

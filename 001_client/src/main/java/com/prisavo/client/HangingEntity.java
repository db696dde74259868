package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import org.apache.commons.lang3.Validate;

public abstract class HangingEntity extends Entity{
    private int tickCounter;
    public static final Predicate<Entity> IS_FACING_BLOCK = (entity) ->{
        return entity instanceof HangingEntity;
    };
    public Direction3 facing = Direction3.SOUTH;
    public BlockPos position;

    @Override
    public boolean hurt(DamageSource damageSource, float damage) {
        if (this.isInvulnerableTo(damageSource)) {
            return false;
        } else {
            if (!this.isRemoved() && !this.level.isClientSide) {
                this.discard();
                // Each kind plays its own break sound in onRemoved; here the hit is only marked, so
                // the removal reaches the clients.
                this.markHurt();
                this.onRemoved(damageSource.getDirectEntity());
            }

            return true;
        }
    }

    @Override
    public float mirror(Mirror mirror) {
        return this.rotate(mirror.rotationFor(this.facing));
    }

    @Override
    public void refreshDimensions() {
    }

    public abstract void onBroken();

    public HangingEntity(EntityType<? extends HangingEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void defineSynchedData() {
    }

    public void updateBoundingBox() {
        if (this.facing != null) {
            double x = (double)this.position.getX() + 0.5D;
            double y = (double)this.position.getY() + 0.5D;
            double z = (double)this.position.getZ() + 0.5D;
            double wallOffset = 0.46875D;
            double widthOffset = this.getHalfOffset(this.getWidthPixels());
            double heightOffset = this.getHalfOffset(this.getHeightPixels());
            x -= (double)this.facing.getStepX() * 0.46875D;
            z -= (double)this.facing.getStepZ() * 0.46875D;
            y += heightOffset;
            Direction3 direction = this.facing.rotateYCounterClockwise();
            x += widthOffset * (double)direction.getStepX();
            z += widthOffset * (double)direction.getStepZ();
            this.setPos(x, y, z);
            double sizeX = (double)this.getWidthPixels();
            double sizeY = (double)this.getHeightPixels();
            double sizeZ = (double)this.getWidthPixels();
            if (this.facing.getAxis() == Axis.Z) {
                sizeZ = 1.0D;
            } else {
                sizeX = 1.0D;
            }

            sizeX /= 32.0D;
            sizeY /= 32.0D;
            sizeZ /= 32.0D;
            this.setBoundingBox(new BoundingBox(x - sizeX, y - sizeY, z - sizeZ, x + sizeX, y + sizeY, z + sizeZ));
        }

    }

    public BlockPos getPosition() {
        return this.position;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        BlockPos blockPos = this.getPosition();
        compoundTag.putInt("TileX", blockPos.getX());
        compoundTag.putInt("TileY", blockPos.getY());
        compoundTag.putInt("TileZ", blockPos.getZ());
    }

    public boolean canStayHere() {
        if (!this.level.isUnobstructed(this)) {
            return false;
        } else {
            int widthBlocks = Math.max(1, this.getWidthPixels() / 16);
            int heightBlocks = Math.max(1, this.getHeightPixels() / 16);
            BlockPos blockPos = this.position.offset(this.facing.getOpposite());
            Direction3 direction = this.facing.rotateYCounterClockwise();
            MutableVec3 pos = new MutableVec3();

            for(int dx = 0; dx < widthBlocks; ++dx) {
                for(int dy = 0; dy < heightBlocks; ++dy) {
                    int startX = (widthBlocks - 1) / -2;
                    int startY = (heightBlocks - 1) / -2;
                    pos.copyFrom(blockPos).offsetScaled(direction, dx + startX).offsetScaled(Direction3.UP, dy + startY);
                    BlockState blockState = this.level.getState(pos);
                    if (!blockState.getMaterial().isSolid() && !AbstractRedstoneWire.isRedstoneWire(blockState)) {
                        return false;
                    }
                }
            }

            return this.level.getEntitiesInBox(this, getBoundingBox(), IS_FACING_BLOCK).isEmpty();
        }
    }

    @Override
    public float rotate(Rotation3 rotation) {
        HangingEntity facingBlockEntity = this;
        if (this.facing.getAxis() != Axis.Y) {
            switch(rotation) {
                case CLOCKWISE_180:
                    this.facing = this.facing.getOpposite();
                    break;
                case COUNTERCLOCKWISE_90:
                    this.facing = this.facing.rotateYCounterClockwise();
                    break;
                case CLOCKWISE_90:
                    facingBlockEntity = this;
                    facingBlockEntity.facing = this.facing.rotateY();
            }
        }

        float yaw = MathUtils.wrapDegreesFloat(facingBlockEntity.getYRot());
        switch(rotation) {
            case CLOCKWISE_180:
                return yaw + 180.0F;
            case COUNTERCLOCKWISE_90:
                return yaw + 90.0F;
            case CLOCKWISE_90:
                return yaw + 270.0F;
            default:
                return yaw;
        }
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    public void setFacing(Direction3 facing) {
        Validate.notNull(facing);
        Validate.isTrue(facing.getAxis().isHorizontal());
        this.facing = facing;
        this.setYRot((float)(this.facing.getHorizontalIndex() * 90));
        this.yRotO = this.getYRot();
        this.updateBoundingBox();
    }

    @Override
    public void thunderHit(ServerLevel serverLevel, SnowContext snowContext) {
    }

    private double getHalfOffset(int size) {
        return size % 32 == 0 ? 0.5D : 0.0D;
    }

    @Override
    public void move(MoverType moverType, Vector3 movement) {
        if (!this.level.isClientSide && !this.isRemoved() && movement.lengthSquared() > 0.0D) {
            this.discard();
            this.onRemoved((Entity)null);
        }
    }

    @Override
    public Direction3 getDirection() {
        return this.facing;
    }

    public HangingEntity(EntityType<? extends HangingEntity> entityType, Level level, BlockPos pos) {
        this(entityType, level);
        this.position = pos;
    }

    @Override
    public void moveTo(double x, double y, double z) {
        position = new BlockPos(x, y, z);
        updateBoundingBox();
        hasImpulse = true;
    }

    public abstract int getWidthPixels();

    @Override
    public void tick() {
        if (!this.level.isClientSide) {
            this.baseTick();
            // re-check the placement every 101 ticks
            if (tickCounter++ == 100) {
                tickCounter = 0;
                if (!this.isRemoved() && !this.canStayHere()) {
                    this.dropItems();
                    this.onRemoved((Entity)null);
                }
            }
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        this.position = new BlockPos(compoundTag.getInt("TileX"), compoundTag.getInt("TileY"), compoundTag.getInt("TileZ"));
    }

    @Override
    public ItemEntity spawnAtLocation(ItemStack itemStack, float deltaY) {
        ItemEntity itemEntity = new ItemEntity(this.level, this.getX() + (double)((float)this.facing.getStepX() * 0.15F), this.getY() + (double)deltaY, this.getZ() + (double)((float)this.facing.getStepZ() * 0.15F), itemStack);
        itemEntity.setDefaultPickupDelay();
        this.level.addFreshEntity(itemEntity);
        return itemEntity;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }

    public abstract int getHeightPixels();

    @Override
    public boolean skipAttackInteraction(Entity collidingEntity) {
        if (collidingEntity instanceof Player) {
            Player playerEntity = (Player)collidingEntity;
            if (!this.level.canInteract(playerEntity, this.position)) {
                return true;
            } else {
                return this.hurt(DamageSource.playerAttack(playerEntity), 0.0F);
            }
        }
        return false;
    }

    public abstract void onRemoved(@Nullable Entity removedEntity);

    /**
     * Takes the entity down when its placement fails: it is removed, as the hit and push paths do
     * with discard, and onRemoved then drops what it held.
     */
    public void dropItems() {
        this.discard();
    }

    @Override
    public void push(double dx, double dy, double dz) {
        if (!this.level.isClientSide && !this.isRemoved() && dx * dx + dy * dy + dz * dz > 0.0D) {
            this.discard();
            this.onRemoved((Entity) null);
        }
    }
}

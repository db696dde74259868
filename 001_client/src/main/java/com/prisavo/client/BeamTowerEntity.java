package com.prisavo.client;

import java.util.Optional;

import javax.annotation.Nullable;

/**
 * The crystal on the pillars of the end island. It may aim a beam at a block and may show its
 * bottom plate; both are synced. Any damage it takes destroys it in an explosion of radius 6 and
 * tells the level's dragon fight, which counts crystals and tells the dragon.
 */
public final class BeamTowerEntity extends Entity {
    private static final EntityData DATA_BEAM_TARGET = EntityDataManager.defineId(BeamTowerEntity.class, EntityDataSerializers.optionalBlockPosSerializer);
    private static final EntityData DATA_SHOW_BOTTOM = EntityDataManager.defineId(BeamTowerEntity.class, EntityDataSerializers.booleanSerializer);
    /**
     * Ticks lived; the spin and bob of the crystal follow it.
     */
    public int time;

    public BeamTowerEntity(EntityType entityType, Level level) {
        super(entityType, level);
        this.blocksBuilding = true;
        this.time = this.random.nextInt(100000);
    }

    @Override
    public void defineSynchedData() {
        this.getEntityData().define(DATA_BEAM_TARGET, Optional.empty());
        this.getEntityData().define(DATA_SHOW_BOTTOM, true);
    }

    @Override
    public void tick() {
        ++this.time;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        if (this.getBeamTarget() != null) {
            tag.put("BeamTarget", NbtUtils.writeBlockPos(this.getBeamTarget()));
        }
        tag.putBoolean("ShowBottom", this.isShowBottom());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("BeamTarget")) {
            this.setBeamTarget(NbtUtils.readBlockPos(tag.getCompound("BeamTarget")));
        }
        if (tag.contains("ShowBottom")) {
            this.setShowBottom(tag.getBoolean("ShowBottom"));
        }
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        if (!this.isRemoved() && !this.level.isClientSide) {
            this.remove(RemovalReason.KILLED);
            this.level.explode(null, this.getX(), this.getY(), this.getZ(), 6.0F, DestroyResult.DESTROY);
            if (this.level instanceof ServerLevel && ((ServerLevel) this.level).getDragonFight() != null) {
                ((ServerLevel) this.level).getDragonFight().onCrystalDamaged(this, source);
            }
        }
        return true;
    }

    public void setBeamTarget(@Nullable BlockPos target) {
        this.getEntityData().set(DATA_BEAM_TARGET, Optional.ofNullable(target));
    }

    @Nullable
    public BlockPos getBeamTarget() {
        return (BlockPos) ((Optional) this.getEntityData().get(DATA_BEAM_TARGET)).orElse(null);
    }

    public void setShowBottom(boolean showBottom) {
        this.getEntityData().set(DATA_SHOW_BOTTOM, showBottom);
    }

    public boolean isShowBottom() {
        return (Boolean) this.getEntityData().get(DATA_SHOW_BOTTOM);
    }

    @Override
    public Listenable createSpawnPacket() {
        return new EntitySpawnData(this);
    }
}

/*
 * Base for piglin-like hostile mobs that keeps a synced zombification-immunity flag and a counter
 * of consecutive qualifying updates, and saves and restores both with the entity. Each
 * updateFollowers call either advances the counter or resets it, depending on
 * shouldConvertToOverworld. Once the counter passes 300, the subclass hook convertToOverworld runs
 * and the mob is converted into a zombified piglin with nausea. The immunity getter and setter use
 * the entry that resetMobFlags defines with a default of false.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class AbstractPiglin extends HostileMob {
    public static final EntityData IMMUNE_TO_ZOMBIFICATION = EntityDataManager.defineId(AbstractPiglin.class, EntityDataSerializers.booleanSerializer);
    public static final int MAX_TIME_IN_OVERWORLD = 300;
    public int timeInOverworld;

    public AbstractPiglin(EntityType mobType, Level level) {
        super(mobType, level);
        this.setCanPickUpLoot(true);
        // Door opening is enabled only when SpawnChecks.hasCarriedItem holds at construction time.
        // Fire-danger cells then get a malus of 16 and damaging fire cells get -1.
        this.configurePathing();
        this.setPathfindingMalus(PathType.DANGER_FIRE, 16.0f);
        this.setPathfindingMalus(PathType.DAMAGE_FIRE, -1.0f);
    }

    public abstract PiglinArmPose getPiglinActivity();

    public abstract boolean canHunt();

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        // The flag is written only when true, so a non-immune mob saves no key for it.
        if (this.isImmuneToZombification()) {
            compoundTag.putBoolean("IsImmuneToZombification", true);
        }
        compoundTag.putInt("TimeInOverworld", this.timeInOverworld);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        this.setImmuneToZombification(compoundTag.getBoolean("IsImmuneToZombification"));
        this.timeInOverworld = compoundTag.getInt("TimeInOverworld");
    }

    public boolean isImmuneToZombification() {
        return (Boolean) this.getEntityData().get(IMMUNE_TO_ZOMBIFICATION);
    }

    public void setImmuneToZombification(boolean bl) {
        this.getEntityData().set(IMMUNE_TO_ZOMBIFICATION, bl);
    }

    @Override
    @Nullable
    public LivingEntity getAttackingTarget() {
        // Reads the brain's attack-target memory and yields null when that memory is empty.
        return (LivingEntity) this.brain.getMemoryInternal(MemoryKey.ATTACK_TARGET).orElse(null);
    }

    /**
     * Decided only by the main-hand item: true when that item is a DelegatingEntry.
     */
    public boolean isRidingVehicle() {
        return this.getMainHandStack().getItem() instanceof DelegatingEntry;
    }

    @Override
    public double getPassengersRidingOffset() {
        // The passenger offset is -0.05 for babies and -0.45 for adults.
        return this.isBaby() ? -0.05 : -0.45;
    }

    @Override
    public void sendDebugPackets() {
        super.sendDebugPackets();
        DebugPacketWriter.onLivingEntityUpdate(this);
    }

    public boolean isStandingStill() {
        return !this.isBaby();
    }

    @Override
    public void updateFollowers() {
        AbstractPiglin abstractPiglin;
        super.updateFollowers();
        if (this.shouldConvertToOverworld()) {
            this.timeInOverworld = ++(abstractPiglin = this).timeInOverworld;
        } else {
            this.timeInOverworld = 0;
        }
        // The check runs after the counter update, so conversion first happens on the 301st
        // consecutive qualifying call (counter 301 > 300).
        if ((abstractPiglin = this).timeInOverworld > 300) {
            this.convertToOverworld();
            this.applyNauseaEffect((ServerLevel) this.level);
        }
    }

    public abstract void convertToOverworld();

    public void applyNauseaEffect(ServerLevel level) {
        AggressiveMob zombifiedPiglinEntity;
        // convertTo can return null; in that case no nausea is applied. On success nausea
        // lasts 200 ticks at amplifier 0.
        if ((zombifiedPiglinEntity = (AggressiveMob) convertTo(EntityType.ZOMBIFIED_PIGLIN, true)) != null) {
            zombifiedPiglinEntity.addEffect(new MobEffectInstance(Effects.NAUSEA, 200, 0));
        }
    }

    /**
     * Conversion applies only outside piglin-safe dimensions, to mobs that are not immune and
     * still have AI. Any failing condition resets the counter in updateFollowers.
     */
    public boolean shouldConvertToOverworld() {
        if (this.level.getDimension().isPiglinSafe()) {
            return false;
        }
        if (this.isImmuneToZombification()) {
            return false;
        }
        return !this.isNoAi();
    }

    @Override
    public void dropDefaultLoot() {
        // Default loot drops only when SoldierBrainTasks.hasEmergencyFlag reports true for this
        // mob.
        if (SoldierBrainTasks.hasEmergencyFlag(this)) {
            super.dropDefaultLoot();
        }
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        this.entityData.define(IMMUNE_TO_ZOMBIFICATION, false);
    }

    private void configurePathing() {
        if (SpawnChecks.hasCarriedItem(this)) {
            ((GroundPathNavigator) this.getRootNavigation()).setCanOpenDoors(true);
        }
    }
}

/*
 * Tameable animal whose tame state and owner are kept in synced entity data. A flag byte uses bit
 * 1 for sitting and bit 4 for tame, and the owner is an optional UUID that is resolved to a player
 * on demand. Alliance, team, death messages and targeting all defer to that owner when it
 * resolves. A separate sitting field is saved and loaded with the owner and is copied into the
 * sitting bit on load.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

public abstract class TamableAnimal extends BreedableMob implements OwnableEntity {
    /**
     * Saved under "Sitting"; readAdditionalSaveData copies it into bit 1 of TAME_FLAGS, but
     * setSitting does not.
     */
    private boolean sitting;
    public static final EntityData<Optional<UUID>> OWNER_UUID;
    public static final EntityData<Byte> TAME_FLAGS;

    static {
        // Both keys get their starting values, 0 and empty, in resetMobFlags.
        TAME_FLAGS = EntityDataManager.defineId(TamableAnimal.class, EntityDataSerializers.byteSerializer);
        OWNER_UUID = EntityDataManager.defineId(TamableAnimal.class, EntityDataSerializers.optionalUuidSerializer);
    }

    public void setOwnerUuid(@Nullable UUID ownerUuid) {
        this.entityData.set(OWNER_UUID, Optional.ofNullable(ownerUuid));
    }

    public boolean isOwner(LivingEntity entity) {
        if (entity == this.getOwner()) {
            return true;
        } else {
            return false;
        }
    }

    public void setTame(boolean tame) {
        // Example: flags 1 (sitting) with tame true give 1 | 4 = 5. Clearing uses the mask -5,
        // which keeps every bit but 4, so 5 becomes 1 again.
        byte flags = (Byte)this.entityData.get(TAME_FLAGS);
        if (tame) {
            this.entityData.set(TAME_FLAGS, (byte)(flags | 4));
        } else {
            this.entityData.set(TAME_FLAGS, (byte)(flags & -5));
        }

        // Empty here and also called from the constructor, so subclasses can react to the tame
        // bit.
        this.onFlagsChanged();
    }

    public void setSittingFlag(boolean sittingFlag) {
        byte flags = (Byte)this.entityData.get(TAME_FLAGS);
        if (sittingFlag) {
            this.entityData.set(TAME_FLAGS, (byte)(flags | 1));
        } else {
            // The mask -2 clears only bit 1 and leaves the tame bit in place.
            this.entityData.set(TAME_FLAGS, (byte)(flags & -2));
        }

    }

    public void spawnParticles(boolean success) {
        FixedCodecProvider particle = success ? ParticleTypes.HEART : ParticleTypes.SMOKE;

        // Seven particles, each at a random point on the body lifted half a block, with small
        // Gaussian speeds on every axis.
        for(int i = 0; i < 7; ++i) {
            double xSpeed = this.random.nextGaussian() * 0.02D;
            double ySpeed = this.random.nextGaussian() * 0.02D;
            double zSpeed = this.random.nextGaussian() * 0.02D;
            double x = this.getRandomX(1.0D);
            double y = this.getRandomY() + 0.5D;
            double z = this.getRandomZ(1.0D);
            this.level.addParticle(particle, x, y, z, xSpeed, ySpeed, zSpeed);
        }

    }

    public void onFlagsChanged() {
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only written when set, so an animal without an owner saves no Owner key.
        if (this.getOwnerUuid2() != null) {
            tag.putUUID("Owner", this.getOwnerUuid2());
        }

        tag.putBoolean("Sitting", this.sitting);
    }

    @Override
    public boolean isAlliedTo(Entity entity) {
        if (this.isTame()) {
            LivingEntity owner = this.getOwner();
            if (entity == owner) {
                return true;
            }

            // With no owner resolved, the default alliance check decides.
            if (owner != null) {
                return owner.isAlliedTo(entity);
            }
        }

        return super.isAlliedTo(entity);
    }

    @Override
    @Nullable
    public LivingEntity getOwner() {
        try {
            UUID ownerUuid;
            // Only players are looked up, so a UUID the lookup cannot match gives null; an
            // IllegalArgumentException from the lookup also becomes null.
            return (ownerUuid = this.getOwnerUuid2()) == null ? null : this.level.getPlayerById(ownerUuid);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        this.entityData.define(TAME_FLAGS, (byte)0);
        this.entityData.define(OWNER_UUID, Optional.empty());
    }

    @Override
    public boolean canBeLeashed(Player player) {
        return !this.isLeashed();
    }

    public boolean isSitting3() {
        return this.sitting;
    }

    @Override
    public void handleEntityEvent(byte event) {
        // Event 7 shows hearts and event 6 shows smoke; every other code goes to the superclass.
        if (event == 7) {
            this.spawnParticles(true);
        } else if (event == 6) {
            this.spawnParticles(false);
        } else {
            super.handleEntityEvent(event);
        }

    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        UUID owner;
        if (tag.hasUUID("Owner")) {
            owner = tag.getUUID("Owner");
        } else {
            // Without a stored UUID, the Owner string is resolved through the server. A null
            // result leaves owner and tame state as they were.
            String ownerName = tag.getString("Owner");
            owner = UUIDUtil.resolveUuid(this.getServer(), ownerName);
        }

        if (owner != null) {
            try {
                this.setOwnerUuid(owner);
                this.setTame(true);
            } catch (Throwable e) {
                this.setTame(false);
            }
        }

        this.sitting = tag.getBoolean("Sitting");
        // Puts the loaded value into the synced sitting bit.
        this.setSittingFlag(this.sitting);
    }

    @Override
    @Nullable
    public UUID getOwnerUuid2() {
        return (UUID)((Optional)this.entityData.get(OWNER_UUID)).orElse((UUID)null);
    }

    public void tame(Player player) {
        this.setTame(true);
        this.setOwnerUuid(player.getUUID());
        if (player instanceof ServerSidePlayer) {
            CriteriaTriggers.TAME_ANIMAL.trigger((ServerSidePlayer)player, this);
        }

    }

    public boolean isSittingFlag() {
        if ((((Byte)this.entityData.get(TAME_FLAGS)).byteValue() & 1) != 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }

    @Override
    public void die(DamageSource source) {
        // Only on the server, only with the death-message rule on, and only when the owner
        // resolves to a server player.
        if (!this.level.isClientSide && this.level.getWorldData().getBoolean(GameRules.showDeathMessages) && this.getOwner() instanceof ServerSidePlayer) {
            this.getOwner().sendMessage(this.getCombatTracker().getDeathMessage(), Util.NIL_UUID);
        }

        super.die(source);
    }

    @Override
    public boolean canTargetEntity(LivingEntity target) {
        // Never targets its own owner, whatever the superclass would allow.
        return this.isOwner(target) ? false : super.canTargetEntity(target);
    }

    public TamableAnimal(EntityType type, Level level) {
        super(type, level);
        this.onFlagsChanged();
    }

    public boolean canAttackTarget(LivingEntity target, LivingEntity owner) {
        return true;
    }

    public boolean isTame() {
        if ((((Byte)this.entityData.get(TAME_FLAGS)).byteValue() & 4) != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Team getTeam() {
        LivingEntity owner;
        // A tame animal whose owner resolves shares that owner's team; otherwise the default team
        // applies.
        if (this.isTame() && (owner = this.getOwner()) != null) {
            return owner.getTeam();
        } else {
            return super.getTeam();
        }
    }
}

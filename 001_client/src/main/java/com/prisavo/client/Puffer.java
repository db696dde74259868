/*
 * Pufferfish entity whose puff level (0 idle, 1 half, 2 puffed) lives in synced entity data and
 * drives its size, sounds and the harm it deals. On the server tick a positive inflateTicks raises
 * the level step by step, and otherwise stateTicks lowers it; a PUFF_STATE change reaching
 * onDataChanged calls refreshSize, and getRenderTransform rescales by the level. While the level
 * is above 0, nearby matching mobs and colliding server players take 1 + level damage and 60 ×
 * level ticks of poison. The level is saved under the "PuffState" NBT key.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;

public final class Puffer
extends Fish {
    private static final EntityData PUFF_STATE = EntityDataManager.defineId(Puffer.class, EntityDataSerializers.integerSerializer);
    public static final TargetPredicate targetQuery;
    public int stateTicks;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PUFFED = 2;
    public static final int STATE_HALF = 1;
    public int inflateTicks;
    /**
     * Targets everything except creative or spectator players and, apart from axolotls, entities
     * whose mob type is SMALL.
     */
    private static final Predicate ENTITY_FILTER = (Predicate<LivingEntity>)entity -> {
        if (entity instanceof Player && (((Player)entity).isCreative() || entity.isSpectator())) {
            return false;
        }
        if (entity.getType() != EntityType.AXOLOTL && entity.getMobType() == Category.SMALL) {
            return false;
        }
        return true;
    };

    static {
        // Ignores distance scaling and line of sight, so the only range limit is the box searched
        // in updateNearbyPuffs.
        targetQuery = TargetPredicate.createAny().withoutDistanceScaling().withoutLineOfSight().withPredicate(ENTITY_FILTER);
    }

    @Override
    public void onDataChanged(EntityData key) {
        if (PUFF_STATE.equals(key)) {
            this.refreshSize();
        }
        super.onDataChanged(key);
    }

    @Override
    public ConfigHolder getAmbientSound(DamageSource damage) {
        return SoundEventKeys.ENTITY_PUFFER_FISH_AMBIENT;
    }

    @Override
    public void initDataTracker() {
        super.initDataTracker();
        this.dataTracker.register(PUFF_STATE, 0);
    }

    public void setPuffState(int state) {
        this.dataTracker.setValue(PUFF_STATE, state);
    }

    @Override
    public EntityDimensions getRenderTransform(EntityPose pose) {
        return super.getRenderTransform(pose).scale(Puffer.scaleForState(this.getPuffState()));
    }

    /**
     * Maps state to a size factor: 0 gives 0.5, 1 gives 0.7, and any other value, including 2,
     * gives full size 1.0.
     */
    private static float scaleForState(int state) {
        switch (state) {
            case 0: {
                return 0.5f;
            }
            case 1: {
                return 0.7f;
            }
        }
        return 1.0f;
    }

    @Override
    public void updateNearbyPuffs() {
        super.updateNearbyPuffs();
        if (this.isAlive() && this.getPuffState() > 0) {
            // Searches the box from getLevelData() grown by 0.3, keeping mobs that pass
            // targetQuery with this puffer as the source.
            List<EquippedMob> targets = this.level.getEntitiesOfClass(EquippedMob.class, this.getLevelData().inflate(0.3), (Predicate<EquippedMob>)candidate -> Puffer.targetQuery.test(this, candidate));
            for (EquippedMob target : targets) {
                if (!target.isAlive()) continue;
                this.puffNearby(target);
            }
        }
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_PUFFER_FISH_DEATH;
    }

    @Override
    public void readNbt(CompoundTag tag) {
        super.readNbt(tag);
        this.setPuffState(tag.getInt("PuffState"));
    }

    @Override
    public void tick() {
        // Puff changes run only on the server, for a living puffer with AI enabled; super.tick
        // runs in every case.
        if (!(this.level.isClientSide || !this.isAlive() || !this.hasAiEnabled())) {
            if (this.inflateTicks > 0) {
                // Inflating: the first tick steps 0 to 1, and once inflateTicks passes 40 it steps
                // 1 to 2, each step playing the blow-up sound.
                if (this.getPuffState() == 0) {
                    this.playSound(SoundEventKeys.ENTITY_PUFFER_FISH_BLOW_UP, this.getSoundVolume(), this.getSoundPitch());
                    this.setPuffState(1);
                } else if (this.inflateTicks > 40 && this.getPuffState() == 1) {
                    this.playSound(SoundEventKeys.ENTITY_PUFFER_FISH_BLOW_UP, this.getSoundVolume(), this.getSoundPitch());
                    this.setPuffState(2);
                }
                ++this.inflateTicks;
            } else if (this.getPuffState() != 0) {
                if (this.stateTicks > 60 && this.getPuffState() == 2) {
                    this.playSound(SoundEventKeys.ENTITY_PUFFER_FISH_BLOW_OUT, this.getSoundVolume(), this.getSoundPitch());
                    this.setPuffState(1);
                } else if (this.stateTicks > 100 && this.getPuffState() == 1) {
                    this.playSound(SoundEventKeys.ENTITY_PUFFER_FISH_BLOW_OUT, this.getSoundVolume(), this.getSoundPitch());
                    this.setPuffState(0);
                }
                ++this.stateTicks;
            }
        }
        super.tick();
    }

    @Override
    public void onEntityCollide(Player entity) {
        int state = this.getPuffState();
        // Only server players take collision damage, and only while puffed: 1 + state gives 2 at
        // half puff and 3 when fully puffed; the effects below follow only if the damage call
        // returns true.
        if (entity instanceof ServerSidePlayer && state > 0 && entity.damage(DamageSource.mobAttackNoCooldown(this), 1 + state)) {
            if (!this.isSilent()) {
                ((ServerSidePlayer)entity).connection.send(new StatusEffectInstance(StatusEffectInstance.TYPE_9, 0.0f));
            }
            // Poison lasts 60 ticks at half puff and 120 when fully puffed.
            entity.addEffect(new MobEffectInstance(Effects.POISON, 60 * state, 0), this);
        }
    }

    @Override
    public ItemStack createStats() {
        return new ItemStack(ItemRegistry.PUFFERFISH);
    }

    @Override
    public void writeNbt(CompoundTag tag) {
        super.writeNbt(tag);
        tag.putInt("PuffState", this.getPuffState());
    }

    private void puffNearby(EquippedMob mob) {
        int state = this.getPuffState();
        // Same damage and poison formula as onEntityCollide; the sting sound plays only when the
        // hurt call succeeds.
        if (mob.hurt(DamageSource.mobAttackNoCooldown(this), 1 + state)) {
            mob.addEffect(new MobEffectInstance(Effects.POISON, 60 * state, 0), this);
            this.playSound(SoundEventKeys.ENTITY_PUFFER_FISH_STING, 1.0f, 1.0f);
        }
    }

    @Override
    public void registerGoals() {
        super.registerGoals();
        this.goalSelector.addGoal(1, new SeekTargetGoal(this));
    }

    @Override
    public ConfigHolder getHurtSound() {
        return SoundEventKeys.ENTITY_PUFFER_FISH_HURT;
    }

    @Override
    public ConfigHolder getLivingSound() {
        return SoundEventKeys.ENTITY_PUFFER_FISH_FLOP;
    }

    public Puffer(EntityType type, Level level) {
        super(type, level);
        this.refreshSize();
    }

    public int getPuffState() {
        return (Integer)this.dataTracker.getValue(PUFF_STATE);
    }
}

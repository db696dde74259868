/*
 * Models a stationary cloud that, on the server, counts ticks through a wait phase and an active
 * phase, and every five ticks applies potion and custom effects to living entities inside a
 * horizontal circle; on the client it only spawns particles. Radius, color, waiting flag and
 * particle type are synchronized entity data, so server-side setRadius and setWaiting calls drive
 * the client's particles and bounding box. Per-entity cooldowns live in affectedEntities, and
 * radius and duration can change over time or per use until the cloud discards itself. The save
 * and load methods write and read back all of this configuration.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AreaEffectCloud extends Entity {
    /**
     * Keys for synchronized values, created in the static block; defineSynchedData gives each one
     * its starting value.
     */
    private static final EntityData RADIUS;
    private static final EntityData WAITING;
    private static final EntityData PARTICLE;
    private static final EntityData COLOR;
    private static final float MAX_RADIUS = 32.0F;
    private static final int PARTICLE_INTERVAL = 5;
    /**
     * Added to the radius each time an entity is affected; a negative value shrinks the cloud and
     * can end it once the radius falls below 0.5.
     */
    private float radiusOnUse;
    /**
     * Active ticks after waitTime; the server discards the cloud once tickCount reaches waitTime +
     * duration.
     */
    private int duration;
    /**
     * Added to duration per affected entity; if the sum drops to zero or below, the cloud is
     * discarded.
     */
    private int durationOnUse;
    /**
     * Added to the radius on every active server tick, during the wait phase excluded.
     */
    private float radiusPerTick;
    private int waitTime;
    /**
     * Ticks an entity must wait before it can be affected again; stored in affectedEntities as
     * tickCount + reapplicationDelay.
     */
    private int reapplicationDelay;
    /**
     * Set by setColor; afterwards setPotion and addEffect no longer recompute the color, and only
     * a fixed color is saved.
     */
    private boolean fixedColor;
    @Nullable
    private LivingEntity owner;
    @Nullable
    private UUID ownerUuid;
    private static final Logger LOGGER;
    private ModifierGroup potion;
    /**
     * Extra effects applied at their full duration, unlike potion effects which are quartered in
     * tick.
     */
    private final List effects;
    /**
     * Maps each affected entity to the tick at which it may be affected again; entries are purged
     * in tick.
     */
    private final Map<LivingEntity, Integer> affectedEntities;

    /**
     * Defaults are 600 active ticks, a 20-tick wait and a 20-tick reapplication delay. The 3.0
     * radius takes effect only on the server, because setRadius ignores client calls; a client
     * copy keeps the synced default 0.5 until server data arrives.
     */
    public AreaEffectCloud(EntityType type, Level level) {
        super(type, level);
        this.potion = Potions.EMPTY;
        this.effects = Lists.newArrayList();
        this.affectedEntities = Maps.newHashMap();
        this.duration = 600;
        this.waitTime = 20;
        this.reapplicationDelay = 20;
        this.noPhysics = true;
        this.setRadius(3.0F);
    }

    public void setDuration(int value) {
        this.duration = value;
    }

    /**
     * Recolors from the combined potion and custom effects unless a fixed color was set.
     */
    public void setPotion(ModifierGroup value) {
        this.potion = value;
        if (!this.fixedColor) {
            this.syncPotionColor();
        }

    }

    public ModifierGroup getPotion() {
        return this.potion;
    }

    /**
     * Marks the color as fixed so later potion or effect changes keep this value.
     */
    public void setColor(int value) {
        this.fixedColor = true;
        this.getEntityData().set(COLOR, value);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, level);
        this.setPos(x, y, z);
    }

    @Override
    public void defineSynchedData() {
        this.getEntityData().define(COLOR, 0);
        this.getEntityData().define(RADIUS, 0.5F);
        this.getEntityData().define(WAITING, false);
        this.getEntityData().define(PARTICLE, ParticleTypes.ENTITY_EFFECT);
    }

    public float getRadius() {
        return (Float)this.getEntityData().get(RADIUS);
    }

    /**
     * Clamped to 0..32, so 40 becomes 32 and -1 becomes 0; calls on the client change nothing,
     * since the server owns this synced value.
     */
    public void setRadius(float f) {
        if (!this.level.isClientSide) {
            this.getEntityData().set(RADIUS, MathUtils.clampFloat(f, 0.0F, 32.0F));
        }

    }

    /**
     * Captures the position before resizing and restores it afterwards, so whatever
     * super.refreshDimensions does, the cloud ends at the same x, y, z.
     */
    @Override
    public void refreshDimensions() {
        double d = this.getX();
        double e = this.getY();
        double f = this.getZ();
        super.refreshDimensions();
        this.setPos(d, e, f);
    }

    public int getColor() {
        return (Integer)this.getEntityData().get(COLOR);
    }

    public Source getParticle() {
        return (Source)this.getEntityData().get(PARTICLE);
    }

    public void setParticle(Source value) {
        this.getEntityData().set(PARTICLE, value);
    }

    public void setWaiting(boolean value) {
        this.getEntityData().set(WAITING, value);
    }

    public boolean isWaiting() {
        return (Boolean)this.getEntityData().get(WAITING);
    }

    public int getDuration() {
        return this.duration;
    }

    public void setWaitTime(int value) {
        this.waitTime = value;
    }

    public int getWaitTime() {
        return this.waitTime;
    }

    public void setRadiusOnUse(float value) {
        this.radiusOnUse = value;
    }

    public float getRadiusOnUse() {
        return this.radiusOnUse;
    }

    public void setRadiusPerTick(float value) {
        this.radiusPerTick = value;
    }

    public float getRadiusPerTick() {
        return this.radiusPerTick;
    }

    public void setDurationOnUse(int value) {
        this.durationOnUse = value;
    }

    public int getDurationOnUse() {
        return this.durationOnUse;
    }

    @Override
    public void onSyncedDataUpdated(EntityData entityData) {
        // A new radius must resize the bounding box, because getDimensions derives width from it
        // and tick selects targets from that box.
        if (RADIUS.equals(entityData)) {
            this.refreshDimensions();
        }

        super.onSyncedDataUpdated(entityData);
    }

    @Override
    public PushBehavior getPushReaction() {
        return PushBehavior.IGNORE;
    }

    @Override
    public EntityDimensions getDimensions(EntityPose entityPose) {
        // Width is the diameter and height stays 0.5, e.g. radius 3 gives a 6-wide box.
        return EntityDimensions.scalable(this.getRadius() * 2.0F, 0.5F);
    }

    @Override
    public void tick() {
        super.tick();
        boolean bl = this.isWaiting();
        float f = this.getRadius();
        if (this.level.isClientSide) {
            // While waiting, about half the client ticks draw nothing at all.
            if (bl && this.random.nextBoolean()) {
                return;
            }

            Source particleOptions = this.getParticle();
            int k;
            float l;
            // Waiting clouds draw 2 particles within 0.2 of the center; active ones draw about one
            // per unit of disc area, e.g. radius 3 gives ceil(π·9) = ceil(28.27) = 29.
            if (bl) {
                k = 2;
                l = 0.2F;
            } else {
                k = MathUtils.ceilToInt((float)Math.PI * f * f);
                l = f;
            }

            for(int m = 0; m < k; ++m) {
                float g = this.random.nextFloat() * MathUtils.TWO_PI_F;
                // Taking the square root of a uniform value spreads particles evenly over the
                // disc's area instead of crowding them at the center.
                float h = MathUtils.sqrtFloat(this.random.nextFloat()) * l;
                double d = this.getX() + (double)(MathUtils.fastCos(g) * h);
                double e = this.getY();
                double n = this.getZ() + (double)(MathUtils.fastSinUnwrapped(g) * h);
                double o;
                double p;
                double q;
                // For this particle type the three velocity arguments carry the packed color split
                // into components from 0 to 1; while waiting, a fixed constant randomly replaces
                // the cloud color.
                if (particleOptions.getWorld() == ParticleTypes.ENTITY_EFFECT) {
                    int r = bl && this.random.nextBoolean() ? 16777215 : this.getColor();
                    o = (double)((float)(r >> 16 & 255) / 255.0F);
                    p = (double)((float)(r >> 8 & 255) / 255.0F);
                    q = (double)((float)(r & 255) / 255.0F);
                } else if (bl) {
                    o = 0.0D;
                    p = 0.0D;
                    q = 0.0D;
                } else {
                    // Other particle types get no motion while waiting, otherwise a small random
                    // horizontal drift of at most ±0.075 and a small fixed upward speed.
                    o = (0.5D - this.random.nextDouble()) * 0.15D;
                    p = 0.009999999776482582D;
                    q = (0.5D - this.random.nextDouble()) * 0.15D;
                }

                this.level.addParticleWithoutCull(particleOptions, d, e, n, o, p, q);
            }
        } else {
            // With the defaults, 20 + 600 means the cloud is discarded at tick 620.
            if (this.tickCount >= this.waitTime + this.duration) {
                this.discard();
                return;
            }

            boolean bl2 = this.tickCount < this.waitTime;
            // The synced flag is written only when it changes.
            if (bl != bl2) {
                this.setWaiting(bl2);
            }

            if (bl2) {
                return;
            }

            if (this.radiusPerTick != 0.0F) {
                f += this.radiusPerTick;
                // Growth or shrinkage is applied before effects, so a shrinking cloud ends as soon
                // as its radius falls below 0.5.
                if (f < 0.5F) {
                    this.discard();
                    return;
                }

                this.setRadius(f);
            }

            // Entities are checked only on every fifth tick.
            if (this.tickCount % 5 == 0) {
                // Drops cooldowns whose reapplication tick has been reached; e.g. an entity hit at
                // tick 100 with delay 20 is eligible again from the check at tick 120.
                this.affectedEntities.entrySet().removeIf(entry -> {
                    if (this.tickCount >= entry.getValue()) {
                        return true;
                    } else {
                        return false;
                    }
                });
                List<MobEffectInstance> list = Lists.newArrayList();
                Iterator potionEffects = this.potion.getChildren().iterator();

                // potion effects are applied at a quarter of their duration
                while(potionEffects.hasNext()) {
                    MobEffectInstance mobEffectInstance = (MobEffectInstance)potionEffects.next();
                    list.add(new MobEffectInstance(mobEffectInstance.getEffect(), mobEffectInstance.getDuration() / 4, mobEffectInstance.getAmplifier(), mobEffectInstance.getAmbient(), mobEffectInstance.getShowParticles()));
                }

                list.addAll(this.effects);
                // With nothing to apply, the cooldown map is cleared and no entities are examined.
                if (list.isEmpty()) {
                    this.affectedEntities.clear();
                } else {
                    // The square bounding box only pre-selects; the distance test below keeps
                    // entities inside the circle.
                    List<LivingEntity> list2 = this.level.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox());
                    double d2;
                    double r;
                    label103:
                    if (!list2.isEmpty()) {
                        Iterator entities = list2.iterator();

                        while(true) {
                            LivingEntity livingEntity;
                            do {
                                do {
                                    if (!entities.hasNext()) {
                                        break label103;
                                    }

                                    livingEntity = (LivingEntity)entities.next();
                                } while(this.affectedEntities.containsKey(livingEntity));
                            } while(!livingEntity.canBeAffected());

                            d2 = livingEntity.getX() - this.getX();
                            r = livingEntity.getZ() - this.getZ();
                            double t = d2 * d2 + r * r;
                            // Horizontal distance squared against radius squared: with radius 3,
                            // an entity 2 away on both axes (8 ≤ 9) is hit, one 2.5 away on both
                            // (12.5 > 9) is not.
                            if (t <= (double)(f * f)) {
                                // The cooldown is recorded before any effect is applied.
                                this.affectedEntities.put(livingEntity, this.tickCount + this.reapplicationDelay);
                                Iterator effectIterator = list.iterator();

                                while(effectIterator.hasNext()) {
                                    MobEffectInstance mobEffectInstance2 = (MobEffectInstance)effectIterator.next();
                                    if (mobEffectInstance2.getEffect().isInstantenous()) {
                                        // Instant effects fire directly with the owner as the
                                        // source and a 0.5 strength factor; lasting effects are
                                        // added as a fresh copy so each entity gets its own
                                        // instance.
                                        mobEffectInstance2.getEffect().applyInstantenousEffect(this, this.getOwner(), livingEntity, mobEffectInstance2.getAmplifier(), 0.5D);
                                    } else {
                                        livingEntity.addEffect(new MobEffectInstance(mobEffectInstance2), this);
                                    }
                                }

                                if (this.radiusOnUse != 0.0F) {
                                    // The local radius f changes too, so later entities in the
                                    // same pass are tested against the new radius; discarding
                                    // returns at once and leaves the rest untouched.
                                    f += this.radiusOnUse;
                                    if (f < 0.5F) {
                                        this.discard();
                                        return;
                                    }

                                    this.setRadius(f);
                                }

                                if (this.durationOnUse != 0) {
                                    this.duration += this.durationOnUse;
                                    if (this.duration <= 0) {
                                        this.discard();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Appends the effect and recolors unless the color is fixed.
     */
    public void addEffect(MobEffectInstance mobEffectInstance) {
        this.effects.add(mobEffectInstance);
        if (!this.fixedColor) {
            this.syncPotionColor();
        }

    }

    private void syncPotionColor() {
        // Color 0 stands for no potion and no custom effects; otherwise the color is computed from
        // the combined effect list.
        if (this.potion == Potions.EMPTY && this.effects.isEmpty()) {
            this.getEntityData().set(COLOR, 0);
        } else {
            this.getEntityData().set(COLOR, PotionUtils.getColorForEffects(PotionUtils.getAllEffectsOf(this.potion, this.effects)));
        }

    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        // Restoring Age into tickCount lets the wait and duration countdowns resume where they
        // were saved.
        this.tickCount = compoundTag.getInt("Age");
        this.duration = compoundTag.getInt("Duration");
        this.waitTime = compoundTag.getInt("WaitTime");
        this.reapplicationDelay = compoundTag.getInt("ReapplicationDelay");
        this.durationOnUse = compoundTag.getInt("DurationOnUse");
        this.radiusOnUse = compoundTag.getFloat("RadiusOnUse");
        this.radiusPerTick = compoundTag.getFloat("RadiusPerTick");
        this.setRadius(compoundTag.getFloat("Radius"));
        if (compoundTag.hasUUID("Owner")) {
            this.ownerUuid = compoundTag.getUUID("Owner");
        }

        // A particle string that fails to parse is logged, and the current particle is kept.
        if (compoundTag.hasTagType("Particle", 8)) {
            try {
                this.setParticle(ParticleArgument.parse(new StringReader(compoundTag.getString("Particle"))));
            } catch (CommandSyntaxException e) {
                LOGGER.warn("Couldn't load custom particle {}", compoundTag.getString("Particle"), e);
            }
        }

        // Color is read before Potion and Effects, so a saved fixed color is already set and their
        // recoloring is skipped.
        if (compoundTag.hasTagType("Color", 99)) {
            this.setColor(compoundTag.getInt("Color"));
        }

        if (compoundTag.hasTagType("Potion", 8)) {
            this.setPotion(PotionUtils.getPotionFromTag(compoundTag));
        }

        if (compoundTag.hasTagType("Effects", 9)) {
            ListTag listTag = compoundTag.getList("Effects", 10);
            // Loaded effects replace the current list instead of adding to it; entries that load
            // as null are skipped.
            this.effects.clear();

            for(int i = 0; i < listTag.size(); ++i) {
                MobEffectInstance mobEffectInstance = MobEffectInstance.load(listTag.getCompound(i));
                if (mobEffectInstance != null) {
                    this.addEffect(mobEffectInstance);
                }
            }
        }

    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        compoundTag.putInt("Age", this.tickCount);
        compoundTag.putInt("Duration", this.duration);
        compoundTag.putInt("WaitTime", this.waitTime);
        compoundTag.putInt("ReapplicationDelay", this.reapplicationDelay);
        compoundTag.putInt("DurationOnUse", this.durationOnUse);
        compoundTag.putFloat("RadiusOnUse", this.radiusOnUse);
        compoundTag.putFloat("RadiusPerTick", this.radiusPerTick);
        compoundTag.putFloat("Radius", this.getRadius());
        // Written as its name string, which readAdditionalSaveData parses back.
        compoundTag.putString("Particle", this.getParticle().getName());
        if (this.ownerUuid != null) {
            compoundTag.putUUID("Owner", this.ownerUuid);
        }

        // A computed color is not saved, because loading the potion and effects recomputes it.
        if (this.fixedColor) {
            compoundTag.putInt("Color", this.getColor());
        }

        if (this.potion != Potions.EMPTY) {
            compoundTag.putString("Potion", Registries.POTION.getKey(this.potion).toString());
        }

        if (!this.effects.isEmpty()) {
            ListTag listTag = new ListTag();
            Iterator iterator = this.effects.iterator();

            while(iterator.hasNext()) {
                MobEffectInstance mobEffectInstance = (MobEffectInstance)iterator.next();
                listTag.add(mobEffectInstance.save(new CompoundTag()));
            }

            compoundTag.put("Effects", listTag);
        }

    }

    @Nullable
    public LivingEntity getOwner() {
        // The owner is looked up from its UUID only on a server level and cached once found; if no
        // living entity matches, null is returned and the lookup is tried again next call.
        if (this.owner == null && this.ownerUuid != null && this.level instanceof ServerLevel) {
            Entity entity = ((ServerLevel)this.level).getEntityByUuid(this.ownerUuid);
            if (entity instanceof LivingEntity) {
                this.owner = (LivingEntity)entity;
            }
        }

        return this.owner;
    }

    /**
     * Keeps owner and ownerUuid in step; null clears both.
     */
    public void setOwner(@Nullable LivingEntity livingEntity) {
        this.owner = livingEntity;
        this.ownerUuid = livingEntity == null ? null : livingEntity.getUuid();
    }

    @Override
    public Listenable createSpawnPacket() {
        return new EntitySpawnData(this);
    }

    static {
        RADIUS = EntityDataManager.defineId(AreaEffectCloud.class, EntityDataSerializers.floatStreamCodec);
        COLOR = EntityDataManager.defineId(AreaEffectCloud.class, EntityDataSerializers.integerSerializer);
        WAITING = EntityDataManager.defineId(AreaEffectCloud.class, EntityDataSerializers.booleanSerializer);
        PARTICLE = EntityDataManager.defineId(AreaEffectCloud.class, EntityDataSerializers.particleSerializer);
        LOGGER = LogManager.getLogger();
    }
}

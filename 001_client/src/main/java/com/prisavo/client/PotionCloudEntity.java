/*
 * An arrow that carries a base potion and a set of extra effects, applies them to what it hits,
 * and syncs one packed color that drives its particles. applyItem and readAdditionalSaveData fill
 * potion and customEffects, then set COLOR_DATA either to a fixed color or to the color derived
 * from the effects, with -1 meaning no color. tick draws particles on the client and, on the
 * server, strips the effects once the arrow has lain in the ground long enough. getPickupItemStack
 * and the save methods turn the same state back into an item or a tag.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public final class PotionCloudEntity extends AbstractArrow {

    private static final byte PARTICLE_EVENT_ID = 0;
    private static final int NO_COLOR = -1;
    /**
     * A HashSet, so an effect equal to one already held is not added twice. An empty set together
     * with Potions.EMPTY counts as a plain arrow.
     */
    private final Set<MobEffectInstance> customEffects;
    private ModifierGroup potion = Potions.EMPTY;
    /**
     * True only after setFixedColor; it decides whether the color is saved and copied onto the
     * pickup item.
     */
    private boolean hasCustomColor;
    /**
     * Synced packed RGB color, or NO_COLOR; defineSynchedData registers it with that default.
     */
    private static final EntityData<Integer> COLOR_DATA = EntityDataManager.defineId(PotionCloudEntity.class, EntityDataSerializers.integerSerializer);
    /**
     * The ground-time threshold of 600 checked in tick.
     */
    private static final int REAPPLY_DELAY = 20 * 30;

    public PotionCloudEntity(Level level, LivingEntity shooter) {
        super(EntityType.ARROW, shooter, level);
        customEffects = Sets.newHashSet();
    }

    public PotionCloudEntity(EntityType pEntityType, Level entityWorld) {
        super(pEntityType, entityWorld);
        customEffects = Sets.newHashSet();
    }

    public PotionCloudEntity(Level entityWorld, double x, double y, double z) {
        super(EntityType.ARROW, x, y, z, entityWorld);
        customEffects = Sets.newHashSet();
    }

    @Override
    public ItemStack getPickupItemStack() {
        // Nothing to carry gives a plain arrow. Otherwise the potion, the custom effects and, only
        // when fixed, the color go onto a tipped arrow.
        if (customEffects.isEmpty() && potion == Potions.EMPTY) {
            return new ItemStack(ItemRegistry.ARROW);
        } else {
            ItemStack itemstack = new ItemStack(ItemRegistry.TIPPED_ARROW);
            PotionUtils.setPotion(itemstack, potion);
            PotionUtils.setCustomEffects(itemstack, customEffects);
            if (hasCustomColor) {
                itemstack.getOrCreateTag().putInt("CustomPotionColor", getColor());
            }

            return itemstack;
        }
    }

    @Override
    public void onHitLiving(LivingEntity pLivingEntity) {
        super.onHitLiving(pLivingEntity);
        Entity entity = getOwner();

        // Base potion effects are re-created at one eighth of their duration, with a minimum of 1.
        // For example, 3600 gives 450, and 5 gives 0, which is raised to 1. The owner is passed
        // along with each effect.
        for (MobEffectInstance effectInstance : (Iterable<MobEffectInstance>) potion.getChildren()) {
            pLivingEntity.addEffect(new MobEffectInstance(effectInstance.getEffect(),
                    Math.max(effectInstance.getDuration() / 8, 1),
                    effectInstance.getAmplifier(),
                    effectInstance.getAmbient(),
                    effectInstance.getShowParticles()),
                    entity);
        }

        // Custom effects are applied with their full stored duration, unlike the base potion's
        // effects.
        if (!customEffects.isEmpty()) {
            for (MobEffectInstance effectInstance1 : customEffects) {
                pLivingEntity.addEffect(effectInstance1, entity);
            }
        }

    }

    public void applyItem(ItemStack itemStack) {
        // Tipped arrows copy the item's potion, and each of its effects is added as a new instance
        // alongside any already in the set.
        if (itemStack.isItem(ItemRegistry.TIPPED_ARROW)) {
            potion = PotionUtils.getPotion(itemStack);
            Collection<MobEffectInstance> collection = PotionUtils.getCustomEffects(itemStack);
            if (!collection.isEmpty()) {
                for (MobEffectInstance effectInstance : collection) {
                    customEffects.add(new MobEffectInstance(effectInstance));
                }
            }

            // NO_COLOR means the stack has no color, so the color is computed from the effects;
            // any other value is kept as a fixed color.
            int i = getCustomColor(itemStack);
            if (i == NO_COLOR) {
                updateColorData();
            } else {
                setFixedColor(i);
            }
        } else if (itemStack.isItem(ItemRegistry.ARROW)) {
            potion = Potions.EMPTY;
            customEffects.clear();
            this.entityData.set(COLOR_DATA, NO_COLOR);
        }

    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // Tag type 8 pairs with the putString in addAdditionalSaveData; if the key is missing, the
        // potion stays at its current value.
        if (pCompound.hasTagType("Potion", 8)) {
            potion = PotionUtils.getPotionFromTag(pCompound);
        }

        // Each loaded effect goes through addEffect, which recomputes COLOR_DATA every time. The
        // Color check below runs afterwards, so updateColorData sees the full set.
        for (MobEffectInstance effectInstance : (Iterable<MobEffectInstance>) PotionUtils.getCustomEffectsFromTag(pCompound)) {
            addEffect(effectInstance);
        }

        if (pCompound.hasTagType("Color", 99)) {
            setFixedColor(pCompound.getInt("Color"));
        } else {
            updateColorData();
        }

    }

    @Override
    public void handleEntityEvent(byte id) {
        // Event 0 is the burst sent from tick: 20 particles tinted by the color, with each channel
        // scaled to 0..1. For example, 0xFF8000 gives 1.0, about 0.502 and 0.0.
        if (id == PARTICLE_EVENT_ID) {
            int i = getColor();
            if (i != NO_COLOR) {
                double d0 = (i >> 16 & 255) / 255D;
                double d1 = (i >> 8 & 255) / 255D;
                double d2 = (i >> 0 & 255) / 255D;

                for (int j = 0; j < 20; ++j) {
                    level.addParticle(ParticleTypes.ENTITY_EFFECT,
                            getRandomX(0.5D),
                            getRandomY(),
                            getRandomZ(0.5D), d0, d1, d2);
                }
            }
        } else {
            super.handleEntityEvent(id);
        }

    }

    public int getColor() {
        return this.entityData.get(COLOR_DATA);
    }

    public void addEffect(MobEffectInstance pEffect) {
        customEffects.add(pEffect);
        // Overwrites COLOR_DATA with the combined color of the potion and all custom effects;
        // hasCustomColor is left as it was.
        getEntityData().set(COLOR_DATA, PotionUtils.getColorForEffects(PotionUtils.getAllEffectsOf(potion, customEffects)));
    }

    private void updateColorData() {
        // When there is nothing to show, the color becomes NO_COLOR; otherwise it becomes the
        // combined color of the potion and the custom effects.
        hasCustomColor = false;
        if (potion == Potions.EMPTY && customEffects.isEmpty()) {
            this.entityData.set(COLOR_DATA, NO_COLOR);
        } else {
            this.entityData.set(COLOR_DATA, PotionUtils.getColorForEffects(PotionUtils.getAllEffectsOf(potion, customEffects)));
        }

    }

    public static int getCustomColor(ItemStack pStack) {
        CompoundTag compoundtag = pStack.getTag();
        // A stack with no tag or no CustomPotionColor key gives NO_COLOR, and a stored -1 reads
        // the same way.
        return compoundtag != null && compoundtag.hasTagType("CustomPotionColor", 99) ? compoundtag.getInt("CustomPotionColor") : NO_COLOR;
    }

    @Override
    public void tick() {
        super.tick();
        if (level.isClientSide) {
            // On the client, two particles spawn per tick in flight, and once landed one spawns on
            // every fifth ground tick (groundTime 0, 5, 10 and so on).
            if (!inGround) {
                spawnParticles(2);
            } else if (groundTime % 5 == 0) {
                spawnParticles(1);
            }
        } else if (inGround && groundTime != 0 && !customEffects.isEmpty() && groundTime >= REAPPLY_DELAY) {
            level.onEntityEvent(this, PARTICLE_EVENT_ID);
            potion = Potions.EMPTY;
            customEffects.clear();
            this.entityData.set(COLOR_DATA, NO_COLOR);
        }
    }

    private void setFixedColor(int pColor) {
        hasCustomColor = true;
        this.entityData.set(COLOR_DATA, pColor);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        // Potion and Color are written only when set. On load, a missing Potion keeps the current
        // potion and a missing Color recomputes the color from the effects.
        if (potion != Potions.EMPTY) {
            pCompound.putString("Potion", Registries.POTION.getKey(potion).toString());
        }

        if (hasCustomColor) {
            pCompound.putInt("Color", getColor());
        }

        if (!customEffects.isEmpty()) {
            ListTag listtag = new ListTag();

            // Each effect is saved into its own compound inside the CustomPotionEffects list.
            for (MobEffectInstance effectInstance : customEffects) {
                listtag.add(effectInstance.save(new CompoundTag()));
            }

            pCompound.put("CustomPotionEffects", listtag);
        }

    }

    @Override
    public void defineSynchedData() {
        super.defineSynchedData();
        this.entityData.define(COLOR_DATA, NO_COLOR);
    }

    private void spawnParticles(int pAmount) {
        int i = getColor();
        // Nothing spawns when there is no color or when the amount is not positive; the channels
        // are scaled as in handleEntityEvent.
        if (i != NO_COLOR && pAmount > 0) {
            double d0 = (i >> 16 & 255) / 255D;
            double d1 = (i >> 8 & 255) / 255D;
            double d2 = (i >> 0 & 255) / 255D;

            for (int j = 0; j < pAmount; ++j) {
                level.addParticle(ParticleTypes.ENTITY_EFFECT,
                        getRandomX(0.5D),
                        getRandomY(),
                        getRandomZ(0.5D), d0, d1, d2);
            }

        }
    }
}

package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * Base type for all living entities: players, mobs and armor stands. On top of Entity it keeps
 * health, the active effects, the attribute instances, the hand and use-item state, the hurt and
 * death timers, the body and head yaw, the movement input (xxa, yya, zza) and jumping, sleeping,
 * and the brain. The equipment itself lives in the subclasses, which answer getItemBySlot.
 *
 * Several methods come in more than one name because the subclasses override different ones
 * (hurt, damage and attackFrom; die and die2; defineSynchedData, initDataTracker, registerData and
 * resetMobFlags; and so on). The name the engine calls hands on to the next, and only the last of
 * each chain holds the behaviour, so an override of any name in the chain takes part.
 */
public abstract class LivingEntity extends Entity {
    /**
     * Bit 1 marks an item in use, bit 2 selects the off hand for it and bit 4 marks a spin attack.
     */
    public static final EntityData LIVING_FLAGS;
    private static final EntityData DATA_HEALTH_ID;
    private static final EntityData DATA_ARROW_COUNT_ID;
    private static final EntityData DATA_STINGER_COUNT_ID;
    private static final EntityData SLEEPING_POS_ID;
    public static final EntityDimensions SLEEPING_DIMENSIONS = EntityDimensions.fixed(0.2F, 0.2F);
    public static final int DEATH_DURATION = 20;
    public static final int SWING_DURATION = 6;
    public static final int INVULNERABLE_DURATION = 20;
    public static final double MIN_MOVEMENT_DISTANCE = 0.003;
    public static final double DEFAULT_BASE_GRAVITY = 0.08;
    private static final int FLAG_USING_ITEM = 1;
    private static final int FLAG_OFF_HAND = 2;
    private static final int FLAG_SPIN_ATTACK = 4;
    /** The raise a sprint puts on the walking speed: the figure mobs sprint at over walking. */
    private static final AttributeModifier SPRINTING_SPEED_BOOST = new AttributeModifier(java.util.UUID.fromString("44BD4A30-B555-4F93-A478-73D9982EAB0A"), "Sprinting speed boost", TrustingMob.SPRINT_SPEED - 1.0, ModifierOperation.MULTIPLY_TOTAL);
    private final AttributeInstanceMap attributes;
    private final Map<EquipmentSlot, ItemStack> lastEquipment = Maps.newEnumMap(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> activeEffects = Maps.newHashMap();
    private boolean effectsDirty = true;
    public Brain brain;
    public boolean swinging;
    public HandSlot swingingHand;
    public int swingTime;
    public int removeArrowTime;
    public int removeStingerTime;
    public int hurtTime;
    public int hurtDuration;
    public float hurtDir;
    public int deathTime;
    public float oAttackAnim;
    public float attackAnim;
    public int attackStrengthTicker;
    /** Limb swing: the old and current speed and the summed position the models read. */
    public float walkSpeedOld;
    public float walkSpeed;
    public float walkPosition;
    /** Ticks of animation since the entity appeared, the renderers' bob and shake base. */
    public float walkPos;
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public float flyingSpeed = 0.02F;
    @Nullable
    public Player lastHurtByPlayer;
    public int lastHurtByPlayerTime;
    public boolean dead;
    public int noActionTime;
    public float lastHurt;
    public boolean jumping;
    public float xxa;
    public float yya;
    public float zza;
    public int lerpSteps;
    public double lerpX;
    public double lerpY;
    public double lerpZ;
    public double lerpYRot;
    public double lerpXRot;
    public double lyHeadRot;
    public int lerpHeadSteps;
    public int deathScore;
    private float speed;
    private static Map<EntityType, AttributeMap> defaultAttributes;
    private int noJumpDelay;
    private float absorptionAmount;
    public ItemStack useItem = ItemStack.EMPTY;
    public int useItemRemaining;
    public int fallFlyTicks;
    public int autoSpinAttackTicks;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    @Nullable
    private DamageSource lastDamageSource;
    private long lastDamageStamp;

    static {
        LIVING_FLAGS = EntityDataManager.defineId(LivingEntity.class, EntityDataSerializers.byteSerializer);
        DATA_HEALTH_ID = EntityDataManager.defineId(LivingEntity.class, EntityDataSerializers.floatStreamCodec);
        DATA_ARROW_COUNT_ID = EntityDataManager.defineId(LivingEntity.class, EntityDataSerializers.integerSerializer);
        DATA_STINGER_COUNT_ID = EntityDataManager.defineId(LivingEntity.class, EntityDataSerializers.integerSerializer);
        SLEEPING_POS_ID = EntityDataManager.defineId(LivingEntity.class, EntityDataSerializers.optionalBlockPosSerializer);
    }

    /**
     * The attribute instances start from the defaults of the entity's kind, so health starts at
     * full. The brain is made from an empty memory record.
     */
    public LivingEntity(EntityType type, Level level) {
        super(type, level);
        this.attributes = new AttributeInstanceMap(LivingEntity.getDefaultAttributes(type));
        this.setHealth(this.getMaxHealth());
        this.blocksBuilding = true;
        this.stepHeight = 0.6F;
        this.brain = this.makeBrain(new Dynamic(NbtOps.INSTANCE, new CompoundTag()));
    }

    /**
     * The default attributes of the kind: the table of its own class (or the nearest class above
     * it that has one); a kind without one takes the living defaults.
     */
    private static synchronized AttributeMap getDefaultAttributes(EntityType type) {
        if (defaultAttributes == null) {
            defaultAttributes = ImmutableMap.<EntityType, AttributeMap>builder()
            .put(EntityType.PLAYER, Player.createAttributes().build())
            .put(EntityType.AXOLOTL, Axolotl.createAttributes().build())
            .put(EntityType.BAT, EquippedMob.createAttributes().build())
            .put(EntityType.BEE, PollinatingBee.createAttributes36().build())
            .put(EntityType.CAT, Cat.createAttributes22().build())
            .put(EntityType.CHICKEN, Chicken.createAttributes20().build())
            .put(EntityType.COW, Cow.createAttributes10().build())
            .put(EntityType.CREEPER, Creeper.createAttributes().build())
            .put(EntityType.DOLPHIN, TreasureFishEntity.createAttributes().build())
            .put(EntityType.DONKEY, AbstractChestedHorse.createAttributes34().build())
            .put(EntityType.ELDER_GUARDIAN, FlameSpirit.createAttributes().build())
            .put(EntityType.ENDERMAN, Enderman.createAttributes().build())
            .put(EntityType.ENDER_DRAGON, EnderDragon.createAttributes().build())
            .put(EntityType.EVOKER, SoldierEntity.createAttributes().build())
            .put(EntityType.FOX, EquippedMob.createAttributes().build())
            .put(EntityType.GHAST, ExplosiveMonster.createAttributes8().build())
            .put(EntityType.GLOW_SQUID, TentacledSwimmer.createAttributes().build())
            .put(EntityType.GOAT, Goat.createGoatAttributes().build())
            .put(EntityType.GUARDIAN, FlameSpirit.createAttributes().build())
            .put(EntityType.HOGLIN, ZombifiedHoglin.createAttributes().build())
            .put(EntityType.HORSE, AbstractHorse.createAttributes16().build())
            .put(EntityType.ILLUSIONER, HostileMob.getDefaultLootTable2().build())
            .put(EntityType.IRON_GOLEM, PlayerCreatedGolem.createAttributes().build())
            .put(EntityType.LLAMA, AbstractChestedHorse.createAttributes34().build())
            .put(EntityType.MAGMA_CUBE, EquippedMob.createAttributes().build())
            .put(EntityType.MOOSHROOM, Cow.createAttributes10().build())
            .put(EntityType.MULE, AbstractChestedHorse.createAttributes34().build())
            .put(EntityType.OCELOT, TrustingMob.createAttributes().build())
            .put(EntityType.PANDA, GeneticAnimal.createAttributes2().build())
            .put(EntityType.PARROT, FireVariantMob.createAttributes25().build())
            .put(EntityType.PIG, Strider.createAttributes().build())
            .put(EntityType.PIGLIN, BabyPiglin.createAttributes().build())
            .put(EntityType.PIGLIN_BRUTE, PiglinBruteEntity.createAttributes6().build())
            .put(EntityType.POLAR_BEAR, ChargeableMob.createAttributes17().build())
            .put(EntityType.RABBIT, KillerRabbitEntity.createAttributes().build())
            .put(EntityType.RAVAGER, RoaringGuardian.createAttributes4().build())
            .put(EntityType.SHEEP, Sheep.createAttributes33().build())
            .put(EntityType.SHULKER, Shulker.createShulkerAttributes().build())
            .put(EntityType.SILVERFISH, HostileMob.getDefaultLootTable2().build())
            .put(EntityType.SKELETON_HORSE, SkeletonTrapEntity.createAttributes18().build())
            .put(EntityType.SLIME, EquippedMob.createAttributes().build())
            .put(EntityType.SNOW_GOLEM, ScarecrowEntity.createAttributes24().build())
            .put(EntityType.SQUID, TentacledSwimmer.createAttributes().build())
            .put(EntityType.STRAY, HostileMob.getDefaultLootTable2().build())
            .put(EntityType.STRIDER, Drowned.createDrownedAttributes().build())
            .put(EntityType.TRADER_LLAMA, AbstractChestedHorse.createAttributes34().build())
            .put(EntityType.TROPICAL_FISH, EquippedMob.createAttributes().build())
            .put(EntityType.TURTLE, TravelingMob.createAttributes31().build())
            .put(EntityType.VILLAGER, VillagerEntity.createAttributes().build())
            .put(EntityType.VINDICATOR, HostileMob.getDefaultLootTable2().build())
            .put(EntityType.WANDERING_TRADER, EquippedMob.createAttributes().build())
            .put(EntityType.WITCH, PotionDrinker.createAttributes27().build())
            .put(EntityType.WITHER_SKELETON, HostileMob.getDefaultLootTable2().build())
            .put(EntityType.WOLF, Wolf.createAttributes13().build())
            .put(EntityType.ZOMBIE, Zombie.createAttributes5().build())
            .put(EntityType.ZOMBIE_HORSE, FarmAnimal.createAttributes23().build())
            .put(EntityType.ZOMBIE_VILLAGER, Zombie.createAttributes5().build())
            .put(EntityType.ZOMBIFIED_PIGLIN, AggressiveMob.createAttributes5().build())
            .build();
        }
        AttributeMap attributes = defaultAttributes.get(type);
        return attributes != null ? attributes : LivingEntity.createLivingAttributes().build();
    }

    public static AttributeBuilder createLivingAttributes() {
        return new AttributeBuilder().addAttribute(Mobs.MAX_HEALTH).addAttribute(Mobs.KNOCKBACK_RESISTANCE).addAttribute(Mobs.MOVEMENT_SPEED).addAttribute(Mobs.ARMOR);
    }

    public ResultParser brainProvider() {
        return Brain.createCodecProvider(ImmutableList.of(), ImmutableList.of());
    }

    public Brain makeBrain(Dynamic<?> dynamic) {
        return this.brainProvider().parse(dynamic);
    }

    public Brain getBrain() {
        return this.brain;
    }

    // ---- synced data and saving

    @Override
    public void defineSynchedData() {
        this.initDataTracker();
    }

    public void initDataTracker() {
        this.registerData();
    }

    public void registerData() {
        this.resetMobFlags();
    }

    public void resetMobFlags() {
        this.entityData.define(LIVING_FLAGS, (byte)0);
        this.entityData.define(DATA_ARROW_COUNT_ID, 0);
        this.entityData.define(DATA_STINGER_COUNT_ID, 0);
        this.entityData.define(DATA_HEALTH_ID, 1.0F);
        this.entityData.define(SLEEPING_POS_ID, Optional.empty());
    }

    @Override
    public void onSyncedDataUpdated(EntityData key) {
        this.notifyDataChange(key);
    }

    /**
     * On the client a new sleeping position moves the entity onto the bed.
     */
    public void notifyDataChange(EntityData key) {
        super.onSyncedDataUpdated(key);
        if (SLEEPING_POS_ID.equals(key)) {
            if (this.level.isClientSide) {
                this.getSleepingPos().ifPresent(this::setPosToBed);
            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        this.writeCustomData(tag);
    }

    public void writeCustomData(CompoundTag tag) {
        this.writeAdditional(tag);
    }

    public void writeAdditional(CompoundTag tag) {
        tag.putFloat("Health", this.getHealth());
        tag.putShort("HurtTime", (short)this.hurtTime);
        tag.putInt("HurtByTimestamp", this.lastHurtByMobTimestamp);
        tag.putShort("DeathTime", (short)this.deathTime);
        tag.putFloat("AbsorptionAmount", this.getAbsorptionAmount());
        tag.put("Attributes", this.attributes.save());
        if (!this.activeEffects.isEmpty()) {
            ListTag list = new ListTag();
            for (MobEffectInstance instance : this.activeEffects.values()) {
                list.add(instance.save(new CompoundTag()));
            }
            tag.put("ActiveEffects", list);
        }
        tag.putBoolean("FallFlying", this.isFallFlying());
        this.getSleepingPos().ifPresent(pos -> {
            tag.putInt("SleepingX", pos.getX());
            tag.putInt("SleepingY", pos.getY());
            tag.putInt("SleepingZ", pos.getZ());
        });
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        this.readCustomData(tag);
    }

    public void readCustomData(CompoundTag tag) {
        this.readAdditional(tag);
    }

    /**
     * Attributes and effects are read before health, so a saved health above the plain maximum
     * survives when they raised the maximum.
     */
    public void readAdditional(CompoundTag tag) {
        this.setAbsorptionAmount(tag.getFloat("AbsorptionAmount"));
        if (tag.hasTagType("Attributes", 9) && this.level != null && !this.level.isClientSide) {
            this.attributes.load(tag.getList("Attributes", 10));
        }
        if (tag.hasTagType("ActiveEffects", 9)) {
            ListTag list = tag.getList("ActiveEffects", 10);
            for (int i = 0; i < list.size(); ++i) {
                MobEffectInstance instance = MobEffectInstance.load(list.getCompound(i));
                if (instance != null) {
                    this.activeEffects.put(instance.getEffect(), instance);
                }
            }
        }
        if (tag.hasTagType("Health", 99)) {
            this.setHealth(tag.getFloat("Health"));
        }
        this.hurtTime = tag.getShort("HurtTime");
        this.deathTime = tag.getShort("DeathTime");
        this.lastHurtByMobTimestamp = tag.getInt("HurtByTimestamp");
        this.setSharedFlag(FLAG_FALL_FLYING, tag.getBoolean("FallFlying"));
        if (tag.hasTagType("SleepingX", 99) && tag.hasTagType("SleepingY", 99) && tag.hasTagType("SleepingZ", 99)) {
            BlockPos pos = new BlockPos(tag.getInt("SleepingX"), tag.getInt("SleepingY"), tag.getInt("SleepingZ"));
            this.setSleepingPos(pos);
            this.entityData.set(DATA_POSE, EntityPose.SLEEPING);
            if (!this.firstTick) {
                this.setPosToBed(pos);
            }
        }
    }

    // ---- entity events

    @Override
    public void handleEntityEvent(byte id) {
        this.handleStatus(id);
    }

    public void handleStatus(byte id) {
        this.handleStatusUpdate(id);
    }

    /**
     * Event 2 plays the hurt effects, 3 marks the death, and 47 to 52 a broken item in a slot.
     * Other ids go to Entity.
     */
    public void handleStatusUpdate(byte id) {
        switch (id) {
            case 2:
                this.animateHurt();
                this.hurtTime = this.hurtDuration = 10;
                this.invulnerableTime = INVULNERABLE_DURATION;
                ConfigHolder hurtSound = this.getHurtSound(DamageSource.GENERIC);
                if (hurtSound != null) {
                    this.playSound(hurtSound, this.getSoundVolume(), this.getVoicePitch());
                }
                this.lastDamageSource = DamageSource.GENERIC;
                this.lastDamageStamp = this.level.getStoredDayTime();
                break;
            case 3:
                ConfigHolder deathSound = this.getDeathSound();
                if (deathSound != null) {
                    this.playSound(deathSound, this.getSoundVolume(), this.getVoicePitch());
                }
                if (!(this instanceof Player)) {
                    this.setHealth(0.0F);
                    this.die(DamageSource.GENERIC);
                }
                break;
            case 47:
                this.breakItem(this.getItemBySlot(EquipmentSlot.MAINHAND));
                break;
            case 48:
                this.breakItem(this.getItemBySlot(EquipmentSlot.OFFHAND));
                break;
            case 49:
                this.breakItem(this.getItemBySlot(EquipmentSlot.HEAD));
                break;
            case 50:
                this.breakItem(this.getItemBySlot(EquipmentSlot.CHEST));
                break;
            case 51:
                this.breakItem(this.getItemBySlot(EquipmentSlot.LEGS));
                break;
            case 52:
                this.breakItem(this.getItemBySlot(EquipmentSlot.FEET));
                break;
            default:
                super.handleEntityEvent(id);
        }
    }

    // ---- health

    public float getHealth() {
        return (Float)this.entityData.get(DATA_HEALTH_ID);
    }

    /**
     * Health is kept between 0 and the maximum.
     */
    public void setHealth(float health) {
        this.entityData.set(DATA_HEALTH_ID, MathUtils.clampFloat(health, 0.0F, this.getMaxHealth()));
    }

    /**
     * The speed the player walks at, read each tick from its movement speed attribute.
     */
    public void setHealthAttribute(float speed) {
        this.setSpeed(speed);
    }

    public float getMaxHealth() {
        return (float)this.getAttributeValue(Mobs.MAX_HEALTH);
    }

    public float getMaxHealthValue() {
        return this.getMaxHealth();
    }

    /**
     * Healing adds to the current health while the entity lives; setHealth caps it.
     */
    public void heal(float amount) {
        float health = this.getHealth();
        if (health > 0.0F) {
            this.setHealth(health + amount);
        }
    }

    public boolean isDeadOrDying() {
        return this.getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !this.isRemoved() && this.getHealth() > 0.0F;
    }

    public float getAbsorptionAmount() {
        return this.absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        this.absorptionAmount = Math.max(amount, 0.0F);
    }

    /**
     * The armor attribute, rounded down.
     */
    public int getArmorValue() {
        return MathUtils.floor(this.getAttributeValue(Mobs.ARMOR));
    }

    // ---- attributes

    public AttributeInstanceMap getAttributes() {
        return this.attributes;
    }

    /** Another name callers use for getAttribute. */
    public AttributeInstance getAttributeInstance(NamedValue attribute) {
        return this.getAttribute(attribute);
    }

    public AttributeInstance getAttribute(NamedValue attribute) {
        return this.attributes.getInstance(attribute);
    }

    public double getAttributeValue(NamedValue attribute) {
        return this.attributes.getValue(attribute);
    }

    public double getAttributeBaseValue(NamedValue attribute) {
        return this.attributes.getBaseValue(attribute);
    }

    // ---- effects

    public boolean isAffectedByPotions() {
        return true;
    }

    public boolean canBeAffected() {
        return this.isAffectedByPotions();
    }

    /**
     * Undead take no regeneration or poison.
     */
    public boolean canBeAffected(MobEffectInstance instance) {
        if (this.isUndead()) {
            MobEffect effect = instance.getEffect();
            return effect != Effects.REGENERATION && effect != Effects.POISON;
        }
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return this.activeEffects.values();
    }

    public boolean hasEffect(MobEffect effect) {
        return this.activeEffects.containsKey(effect);
    }

    public boolean hasStatusEffect(MobEffect effect) {
        return this.hasEffect(effect);
    }

    @Nullable
    public MobEffectInstance getEffect(MobEffect effect) {
        return this.activeEffects.get(effect);
    }

    public boolean addEffect(MobEffectInstance instance) {
        return this.addEffect(instance, null);
    }

    /**
     * A new effect is added; an effect already present merges the new instance into itself. Returns
     * false when the entity cannot take the effect.
     */
    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        if (!this.canBeAffected(instance)) {
            return false;
        }
        MobEffectInstance current = this.activeEffects.get(instance.getEffect());
        if (current == null) {
            this.activeEffects.put(instance.getEffect(), instance);
            this.onEffectAdded(instance, source);
            return true;
        }
        if (current.mergeWith(instance)) {
            this.onEffectUpdated(current, true, source);
            return true;
        }
        return false;
    }

    /**
     * The effect takes the place of the one present, with no check: the client holds what the server
     * sends.
     */
    public void forceAddEffect(MobEffectInstance instance, @Nullable Entity source) {
        if (this.activeEffects.put(instance.getEffect(), instance) == null) {
            this.onEffectAdded(instance, source);
        } else {
            this.onEffectUpdated(instance, true, source);
        }
    }

    @Nullable
    public MobEffectInstance removeEffectNoUpdate(@Nullable MobEffect effect) {
        return this.activeEffects.remove(effect);
    }

    public boolean removeEffect(MobEffect effect) {
        MobEffectInstance instance = this.removeEffectNoUpdate(effect);
        if (instance != null) {
            this.onEffectRemoved(instance);
            return true;
        }
        return false;
    }

    public void onEffectAdded(MobEffectInstance instance, @Nullable Entity source) {
        this.effectsDirty = true;
        if (!this.level.isClientSide) {
            instance.getEffect().addAttributeModifiers(this, this.getAttributes(), instance.getAmplifier());
        }
    }

    /**
     * With reapply, the attribute modifiers of the effect are taken off and put back at the new
     * amplifier.
     */
    public void onEffectUpdated(MobEffectInstance instance, boolean reapply, @Nullable Entity source) {
        this.effectsDirty = true;
        if (reapply && !this.level.isClientSide) {
            MobEffect effect = instance.getEffect();
            effect.removeAttributeModifiers(this, this.getAttributes(), instance.getAmplifier());
            effect.addAttributeModifiers(this, this.getAttributes(), instance.getAmplifier());
        }
    }

    public void onEffectRemoved(MobEffectInstance instance) {
        this.effectsDirty = true;
        if (!this.level.isClientSide) {
            instance.getEffect().removeAttributeModifiers(this, this.getAttributes(), instance.getAmplifier());
        }
    }

    /**
     * Each effect ticks once; an expired one is removed. When the set changed, the invisibility
     * flag follows it.
     */
    public void tickEffects() {
        Iterator<MobEffect> iterator = this.activeEffects.keySet().iterator();
        while (iterator.hasNext()) {
            MobEffect effect = iterator.next();
            MobEffectInstance instance = this.activeEffects.get(effect);
            if (!instance.tick(this, () -> this.onEffectUpdated(instance, true, null))) {
                if (!this.level.isClientSide) {
                    iterator.remove();
                    this.onEffectRemoved(instance);
                }
            } else if (instance.getDuration() % 600 == 0) {
                this.onEffectUpdated(instance, false, null);
            }
        }
        if (this.effectsDirty) {
            if (!this.level.isClientSide) {
                this.updateInvisibilityStatus();
            }
            this.effectsDirty = false;
        }
    }

    public void updateInvisibilityStatus() {
        this.tickPlayerState();
    }

    public void tickPlayerState() {
        this.setInvisible(this.hasEffect(Effects.INVISIBILITY));
    }

    /**
     * The creature kind; a plain living entity has none in particular.
     */
    public Category getMobType() {
        return Category.EMPTY;
    }

    public Category getMobCategory() {
        return this.getMobType();
    }

    /**
     * The sound category the entity's sounds play under.
     */
    public MobType getCategory() {
        return MobType.NEUTRAL;
    }

    public boolean isUndead() {
        return this.getMobType() == Category.NONE;
    }

    // ---- hands and equipment

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        this.setStackInSlot(slot, stack);
    }

    public void setStackInSlot(EquipmentSlot slot, ItemStack stack) {
        this.setEquipment(slot, stack);
    }

    /**
     * Without slots of its own an entity keeps nothing, as Entity does.
     */
    public void setEquipment(EquipmentSlot slot, ItemStack stack) {
        super.setItemSlot(slot, stack);
    }

    @Override
    public Iterable getHandSlots() {
        return this.getHandItems();
    }

    public Iterable getHandItems() {
        return super.getHandSlots();
    }

    @Override
    public Iterable getArmorSlots() {
        return this.getArmorItems();
    }

    public Iterable getArmorItems() {
        return super.getArmorSlots();
    }

    /**
     * For each slot whose stack changed since the last look, the old stack's attribute modifiers
     * come off the entity's attributes and the new stack's go on.
     */
    private void updateEquipmentModifiers() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = this.lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            ItemStack stack = this.getItemBySlot(slot);
            if (!ItemStack.isSameStack(last, stack)) {
                this.attributes.removeAttributeModifiers(last.getAttributeModifiers(slot));
                this.attributes.addTransientAttributeModifiers(stack.getAttributeModifiers(slot));
                this.lastEquipment.put(slot, stack.copy());
            }
        }
    }

    public boolean hasItemInSlot(EquipmentSlot slot) {
        return !this.getItemBySlot(slot).isEmpty();
    }

    public ItemStack getItemInHand(HandSlot hand) {
        if (hand == HandSlot.MAIN_HAND) {
            return this.getItemBySlot(EquipmentSlot.MAINHAND);
        }
        if (hand == HandSlot.OFF_HAND) {
            return this.getItemBySlot(EquipmentSlot.OFFHAND);
        }
        throw new IllegalArgumentException("Invalid hand " + hand);
    }

    public ItemStack getStackInHand(HandSlot hand) {
        return this.getItemInHand(hand);
    }

    public void setItemInHand(HandSlot hand, ItemStack stack) {
        if (hand == HandSlot.MAIN_HAND) {
            this.setItemSlot(EquipmentSlot.MAINHAND, stack);
        } else {
            if (hand != HandSlot.OFF_HAND) {
                throw new IllegalArgumentException("Invalid hand " + hand);
            }
            this.setItemSlot(EquipmentSlot.OFFHAND, stack);
        }
    }

    public void setHeldItem(HandSlot hand, ItemStack stack) {
        this.setItemInHand(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return this.getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getMainHandStack() {
        return this.getMainHandItem();
    }

    public ItemStack getOffhandItem() {
        return this.getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getOffHandStack() {
        return this.getOffhandItem();
    }

    public boolean isHolding(Item item) {
        return this.isHolding(stack -> stack.isItem(item));
    }

    public boolean isHolding(Predicate<ItemStack> predicate) {
        return predicate.test(this.getMainHandItem()) || predicate.test(this.getOffhandItem());
    }

    public boolean anyEquipmentMatches(Predicate<ItemStack> predicate) {
        for (Object stack : this.getAllSlots()) {
            if (predicate.test((ItemStack)stack)) {
                return true;
            }
        }
        return false;
    }

    public HandSide getMainArm() {
        return this.getPrimaryHand();
    }

    public HandSide getPrimaryHand() {
        return HandSide.RIGHT;
    }

    public HandSide getMainHandSide() {
        return this.getMainArm();
    }

    /**
     * The slot an item is worn in: armor in its armor slot, everything else in the main hand.
     */
    public static EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        Item item = stack.getItem();
        if (item instanceof ArmorItem) {
            return ((ArmorItem)item).getEquipmentSlot2();
        }
        return EquipmentSlot.MAINHAND;
    }

    public EquipmentSlot getSlotForItem(ItemStack stack) {
        return LivingEntity.getEquipmentSlotForItem(stack);
    }

    /**
     * Plays the equip sound of the item, when it has one. Nothing plays while spectating or on the
     * first tick.
     */
    public void onEquipItem(ItemStack stack) {
        ConfigHolder sound = stack.isEmpty() ? null : stack.getItem().getUseAction();
        if (sound != null && !this.firstTick && !this.isSpectator()) {
            this.playSound(sound, 1.0F, 1.0F);
        }
    }

    public boolean canTakeItem(ItemStack stack) {
        return this.isSlotEmpty(stack);
    }

    public boolean isSlotEmpty(ItemStack stack) {
        return this.canPickUpItemInSlot(stack);
    }

    /**
     * Whether a dispenser or player may put the stack on this entity; a plain living entity takes
     * nothing.
     */
    public boolean canPickUpItemInSlot(ItemStack stack) {
        return false;
    }

    public void onEquipItemRemoved(ItemStack stack) {
        this.verifyEquippedItem(stack);
    }

    public void verifyEquippedItem(ItemStack stack) {
        this.validateEquip(stack);
    }

    /**
     * A stack put on the entity lets its item check the saved data it carries.
     */
    public void validateEquip(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        if (tag != null) {
            stack.getItem().onRegisterClient(tag);
        }
    }

    public void onEquipStack(ItemStack stack) {
        this.onEquipItem(stack);
    }

    public void playEquipSound(ItemStack stack) {
        this.onEquipItem(stack);
    }

    /** Other names callers use for broadcastBreakEvent. */
    public void broadcastBreak(EquipmentSlot slot) {
        this.broadcastBreakEvent(slot);
    }

    public void notifyBreak(EquipmentSlot slot) {
        this.broadcastBreakEvent(slot);
    }

    public void broadcastBreakEvent(EquipmentSlot slot) {
        this.level.broadcastEntityEvent(this, LivingEntity.entityEventForSlot(slot));
    }

    public void broadcastBreakEvent(HandSlot hand) {
        this.broadcastBreakEvent(hand == HandSlot.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void notifyItemBroken(HandSlot hand) {
        this.broadcastBreakEvent(hand);
    }

    private static byte entityEventForSlot(EquipmentSlot slot) {
        switch (slot) {
            case MAINHAND:
                return 47;
            case OFFHAND:
                return 48;
            case HEAD:
                return 49;
            case CHEST:
                return 50;
            case FEET:
                return 52;
            case LEGS:
                return 51;
            default:
                return 47;
        }
    }

    /**
     * The break sound and item particles of a worn-out stack.
     */
    public void breakItem(ItemStack stack) {
        if (!stack.isEmpty()) {
            if (!this.isSilent()) {
                this.level.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_ITEM_BREAK, this.getSoundSource(), 0.8F, 0.8F + this.level.random.nextFloat() * 0.4F);
            }
            this.spawnItemParticles(stack, 5);
        }
    }

    private void spawnItemParticles(ItemStack stack, int count) {
        for (int i = 0; i < count; ++i) {
            Vector3 speed = new Vector3((this.random.nextFloat() - 0.5) * 0.1, Math.random() * 0.1 + 0.1, 0.0);
            speed = speed.rotateX(-this.getXRot() * MathUtils.DEG_TO_RAD_F).rotateY(-this.getYRot() * MathUtils.DEG_TO_RAD_F);
            double y = -this.random.nextFloat() * 0.6 - 0.3;
            Vector3 pos = new Vector3((this.random.nextFloat() - 0.5) * 0.3, y, 0.6);
            pos = pos.rotateX(-this.getXRot() * MathUtils.DEG_TO_RAD_F).rotateY(-this.getYRot() * MathUtils.DEG_TO_RAD_F);
            pos = pos.add(this.getX(), this.getEyeY(), this.getZ());
            this.level.addParticle(new ItemParticleData(ParticleTypes.ITEM, stack), pos.x, pos.y, pos.z, speed.x, speed.y + 0.05, speed.z);
        }
    }

    // ---- using items

    public boolean isUsingItem() {
        return ((Byte)this.entityData.get(LIVING_FLAGS) & FLAG_USING_ITEM) > 0;
    }

    public HandSlot getUsedItemHand() {
        return ((Byte)this.entityData.get(LIVING_FLAGS) & FLAG_OFF_HAND) > 0 ? HandSlot.OFF_HAND : HandSlot.MAIN_HAND;
    }

    public ItemStack getUseItem() {
        return this.useItem;
    }

    public int getUseItemRemainingTicks() {
        return this.useItemRemaining;
    }

    public int getTicksUsingItem() {
        return this.isUsingItem() ? this.useItem.getUseDuration() - this.getUseItemRemainingTicks() : 0;
    }

    public int getUseTicks() {
        return this.getTicksUsingItem();
    }

    /**
     * Starts using the stack in the hand for its whole use duration. The server syncs the hand and
     * the using flag.
     */
    public void startUsingItem(HandSlot hand) {
        ItemStack stack = this.getItemInHand(hand);
        if (!stack.isEmpty() && !this.isUsingItem()) {
            this.useItem = stack;
            this.useItemRemaining = stack.getUseDuration();
            if (!this.level.isClientSide) {
                this.setLivingEntityFlag(FLAG_USING_ITEM, true);
                this.setLivingEntityFlag(FLAG_OFF_HAND, hand == HandSlot.OFF_HAND);
            }
        }
    }

    /** A shield put on cooldown is lowered: the item in use is let go. */
    public void stopUsingShield() {
        this.stopUsingItem();
    }

    public void stopUsingItem() {
        if (!this.level.isClientSide) {
            this.setLivingEntityFlag(FLAG_USING_ITEM, false);
        }
        this.useItem = ItemStack.EMPTY;
        this.useItemRemaining = 0;
    }

    /**
     * Lets go of the used item early; the item learns how many ticks were left.
     */
    public void releaseUsingItem() {
        if (!this.useItem.isEmpty()) {
            this.useItem.releaseUsing(this.level, this, this.getUseItemRemainingTicks());
        }
        this.stopUsingItem();
    }

    /**
     * The used item has run its full time: the hand gets what the item leaves behind.
     */
    public void completeUsingItem() {
        HandSlot hand = this.getUsedItemHand();
        if (!this.useItem.equals(this.getItemInHand(hand))) {
            this.releaseUsingItem();
            return;
        }
        if (!this.useItem.isEmpty() && this.isUsingItem()) {
            ItemStack result = this.useItem.useItem(this.level, this);
            if (result != this.useItem) {
                this.setItemInHand(hand, result);
            }
            this.stopUsingItem();
        }
    }

    /**
     * Counts the use down while the same stack stays in the hand, and completes it at zero.
     */
    private void updatingUsingItem() {
        if (this.isUsingItem()) {
            if (this.getItemInHand(this.getUsedItemHand()).isSameItem(this.useItem)) {
                this.useItem = this.getItemInHand(this.getUsedItemHand());
                if (--this.useItemRemaining == 0 && !this.level.isClientSide) {
                    this.completeUsingItem();
                }
            } else {
                this.stopUsingItem();
            }
        }
    }

    public ItemStack eat(Level level, ItemStack stack) {
        return this.finishUsingItem(level, stack);
    }

    /**
     * Eating plays the eat sound, gives (on the server) each of the food's effects by its chance and
     * takes one item from the stack.
     */
    public ItemStack finishUsingItem(Level level, ItemStack stack) {
        if (stack.getItem().isFood()) {
            level.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_GENERIC_EAT, this.getSoundSource(), 1.0F, 1.0F + (level.random.nextFloat() - level.random.nextFloat()) * 0.4F);
            for (Object entry : stack.getItem().getFoodProperties().getEffects()) {
                Pair<MobEffectInstance, Float> effect = (Pair<MobEffectInstance, Float>) entry;
                if (!level.isClientSide && level.random.nextFloat() < effect.getSecond()) {
                    this.addEffect(new MobEffectInstance(effect.getFirst()));
                }
            }
            if (!(this instanceof Player) || !((Player)this).getAbilities().instabuild) {
                stack.shrink(1);
            }
        }
        return stack;
    }

    /**
     * The ammunition for a weapon. A plain living entity carries none.
     */
    public ItemStack getFirstMatchingItem(ItemStack weapon) {
        return ItemStack.EMPTY;
    }

    public boolean isAutoSpinAttack() {
        return ((Byte)this.entityData.get(LIVING_FLAGS) & FLAG_SPIN_ATTACK) != 0;
    }

    public boolean isSpinAttacking() {
        return this.isAutoSpinAttack();
    }

    public void startAutoSpinAttack(int ticks) {
        this.autoSpinAttackTicks = ticks;
        if (!this.level.isClientSide) {
            this.setLivingEntityFlag(FLAG_SPIN_ATTACK, true);
        }
    }

    private void setLivingEntityFlag(int flag, boolean set) {
        int flags = (Byte)this.entityData.get(LIVING_FLAGS);
        flags = set ? flags | flag : flags & ~flag;
        this.entityData.set(LIVING_FLAGS, (byte)flags);
    }

    // ---- swinging

    public void swing(HandSlot hand) {
        this.swing(hand, false);
    }

    /**
     * Starts the arm swing unless one is already past its middle.
     */
    public void swing(HandSlot hand, boolean updateSelf) {
        if (!this.swinging || this.swingTime >= this.getCurrentSwingDuration() / 2 || this.swingTime < 0) {
            this.swingTime = -1;
            this.swinging = true;
            this.swingingHand = hand;
        }
    }

    public void swingHand(HandSlot hand) {
        this.swing(hand);
    }

    public void swingHand(HandSlot hand, boolean updateSelf) {
        this.swing(hand, updateSelf);
    }

    /**
     * Haste shortens the swing by one tick a level and mining fatigue lengthens it by two.
     */
    private int getCurrentSwingDuration() {
        if (this.hasEffect(Effects.HASTE)) {
            return SWING_DURATION - (1 + this.getEffect(Effects.HASTE).getAmplifier());
        }
        if (this.hasEffect(Effects.MINING_FATIGUE)) {
            return SWING_DURATION + (1 + this.getEffect(Effects.MINING_FATIGUE).getAmplifier()) * 2;
        }
        return SWING_DURATION;
    }

    public void updateSwingTime() {
        int duration = this.getCurrentSwingDuration();
        if (this.swinging) {
            ++this.swingTime;
            if (this.swingTime >= duration) {
                this.swingTime = 0;
                this.swinging = false;
            }
        } else {
            this.swingTime = 0;
        }
        this.attackAnim = (float)this.swingTime / (float)duration;
    }

    public float getAttackAnim(float partialTicks) {
        float delta = this.attackAnim - this.oAttackAnim;
        if (delta < 0.0F) {
            ++delta;
        }
        return this.oAttackAnim + delta * partialTicks;
    }

    // ---- damage and death

    @Override
    public boolean hurt(DamageSource source, float amount) {
        return this.damage(source, amount);
    }

    public boolean damage(DamageSource source, float amount) {
        return this.attackFrom(source, amount);
    }

    /**
     * Applies a hit on the server. While the entity is still invulnerable from an earlier hit only
     * the part above that hit counts. Fire resistance cancels fire damage. The attacker is
     * remembered, the hurt event is sent, the entity is knocked back from the attacker, and it dies
     * when health reaches 0.
     */
    public boolean attackFrom(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        if (this.level.isClientSide) {
            return false;
        }
        if (this.isDeadOrDying()) {
            return false;
        }
        if (source.isFire() && this.hasEffect(Effects.FIRE_RESISTANCE)) {
            return false;
        }
        if (this.isSleeping()) {
            this.stopSleeping();
        }
        this.noActionTime = 0;
        boolean fullHit = true;
        if ((float)this.invulnerableTime > 10.0F) {
            if (amount <= this.lastHurt) {
                return false;
            }
            this.applyDamage(source, amount - this.lastHurt);
            this.lastHurt = amount;
            fullHit = false;
        } else {
            this.lastHurt = amount;
            this.invulnerableTime = INVULNERABLE_DURATION;
            this.applyDamage(source, amount);
            this.hurtDuration = 10;
            this.hurtTime = this.hurtDuration;
        }
        this.hurtDir = 0.0F;
        Entity attacker = source.getTrueEntity();
        if (attacker != null) {
            if (attacker instanceof LivingEntity) {
                this.setLastHurtByMob((LivingEntity)attacker);
            }
            if (attacker instanceof Player) {
                this.lastHurtByPlayerTime = 100;
                this.lastHurtByPlayer = (Player)attacker;
            }
        }
        if (fullHit) {
            this.level.broadcastEntityEvent(this, (byte)2);
            if (source != DamageSource.DROWN) {
                this.markHurt();
            }
            if (attacker != null) {
                double dx = attacker.getX() - this.getX();
                double dz;
                for (dz = attacker.getZ() - this.getZ(); dx * dx + dz * dz < 1.0E-4; dz = (Math.random() - Math.random()) * 0.01) {
                    dx = (Math.random() - Math.random()) * 0.01;
                }
                this.hurtDir = (float)(Math.atan2(dz, dx) * 57.2957763671875 - (double)this.getYRot());
                this.knockback(0.4, dx, dz);
            } else {
                this.hurtDir = (float)((int)(Math.random() * 2.0) * 180);
            }
        }
        if (this.isDeadOrDying()) {
            ConfigHolder deathSound = this.getDeathSound();
            if (fullHit && deathSound != null) {
                this.playSound(deathSound, this.getSoundVolume(), this.getVoicePitch());
            }
            this.die(source);
        } else if (fullHit) {
            this.playHurtSound(source);
        }
        boolean hurt = amount > 0.0F;
        if (hurt) {
            this.lastDamageSource = source;
            this.lastDamageStamp = this.level.getStoredDayTime();
        }
        return hurt;
    }

    public void playHurtSound(DamageSource source) {
        ConfigHolder sound = this.getHurtSound(source);
        if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getVoicePitch());
        }
    }

    /**
     * Armor, then effects and absorption, take their share before health is lowered.
     */
    public void applyDamage(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return;
        }
        amount = this.applyArmorAbsorption(source, amount);
        amount = this.applyDamageReductions(source, amount);
        float dealt = Math.max(amount - this.getAbsorptionAmount(), 0.0F);
        this.setAbsorptionAmount(this.getAbsorptionAmount() - (amount - dealt));
        if (dealt != 0.0F) {
            this.setHealth(this.getHealth() - dealt);
        }
    }

    /**
     * Armor lowers the damage unless the source bypasses it. Each armor point takes off 4 percent,
     * up to 80 percent, and the worn armor wears down.
     */
    public float applyArmorAbsorption(DamageSource source, float amount) {
        if (!source.isBypassArmor()) {
            this.attackHurtArmor(source, amount);
            float armor = (float)this.getArmorValue();
            amount = amount * (1.0F - MathUtils.clampFloat(armor * 0.04F, 0.0F, 0.8F));
        }
        return amount;
    }

    /**
     * Protection enchantments on the worn armor take off 4 percent per point, up to 80 percent,
     * unless the source bypasses them.
     */
    public float applyDamageReductions(DamageSource source, float amount) {
        if (source.bypassesEnchantments() || amount <= 0.0F) {
            return amount;
        }
        int protection = EnchantmentHelper.getDamageProtection(this.getArmorSlots(), source);
        if (protection > 0) {
            amount = amount * (1.0F - MathUtils.clampFloat((float)protection, 0.0F, 20.0F) / 25.0F);
        }
        return amount;
    }

    /**
     * Worn armor wears down by a quarter of the damage, at least one point; a plain living entity
     * wears none.
     */
    public void attackHurtArmor(DamageSource source, float amount) {
        if (amount <= 0.0F) {
            return;
        }
        int wear = Math.max(1, (int)(amount / 4.0F));
        for (Object worn : this.getArmorSlots()) {
            ItemStack stack = (ItemStack)worn;
            if (stack.getItem() instanceof ArmorItem) {
                EquipmentSlot slot = ((ArmorItem)stack.getItem()).getEquipmentSlot2();
                stack.hurtAndBreak(wear, this, entity -> entity.broadcastBreakEvent(slot));
            }
        }
    }

    public void damageWithTool(DamageSource source, float amount) {
        this.attackHurtArmor(source, amount);
    }

    /**
     * Pushes the entity away from the given direction. Knockback resistance scales the push down
     * and a push in the air does not lift further.
     */
    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - this.getAttributeValue(Mobs.KNOCKBACK_RESISTANCE);
        if (strength > 0.0) {
            this.hasImpulse = true;
            Vector3 movement = this.getDeltaMovement();
            Vector3 push = new Vector3(x, 0.0, z).normalize().scale(strength);
            this.setDeltaMovement(movement.x / 2.0 - push.x, this.onGround ? Math.min(0.4, movement.y / 2.0 + strength) : movement.y, movement.z / 2.0 - push.z);
        }
    }

    /**
     * This entity blocked the attacker's hit: the attacker reacts (onAttackBlocked).
     */
    public void onStartRiding(LivingEntity attacker) {
        attacker.onAttackBlocked(this);
    }

    /**
     * How much of its speed the entity keeps each tick while it swims (the water drag; a sprinting
     * swimmer keeps more). SkeletonTrapEntity keeps more of it.
     */
    public float getEyeHeightScale() {
        return 0.8F;
    }

    /**
     * The attacker's side of a blocked hit: it is pushed back from the entity that blocked it.
     * Attackers with their own reaction override this (RoaringGuardian).
     */
    public void onAttackBlocked(LivingEntity defender) {
        this.knockback(0.5, this.getX() - defender.getX(), this.getZ() - defender.getZ());
    }

    /**
     * A target touched during a spin attack is hit as in melee (Player strikes it as a player).
     */
    public void attack(LivingEntity target) {
        this.doHurtTarget(target);
    }

    /**
     * Whether the entity can stand on the state: on solid material (a flying player also can).
     */
    public boolean canStandOn(BlockState state) {
        return state.isSolid();
    }

    public void die(DamageSource source) {
        this.die2(source);
    }

    /**
     * Marks the entity dead once: the killer gets the score, the loot drops on the server, and the
     * death event goes out.
     */
    public void die2(DamageSource source) {
        if (this.isRemoved() || this.dead) {
            return;
        }
        Entity killer = source.getTrueEntity();
        LivingEntity credit = this.getKillCredit();
        if (this.deathScore >= 0 && credit != null) {
            credit.awardKillScore(this, this.deathScore, source);
        }
        if (this.isSleeping()) {
            this.stopSleeping();
        }
        this.dead = true;
        if (!this.level.isClientSide) {
            if (killer instanceof LivingEntity) {
                killer.killed((ServerLevel)this.level, this);
                this.killedBy((ServerLevel)this.level, (LivingEntity)killer);
            }
            this.dropAllDeathLoot(source);
            this.level.broadcastEntityEvent(this, (byte)3);
        }
        this.setPose(EntityPose.DYING);
    }

    /**
     * A death the wither caused leaves a wither rose where the entity died, when mob griefing is on,
     * the block there is air and the rose can stand on the block below.
     */
    protected void createWitherRose(@Nullable LivingEntity killer) {
        if (this.level.isClientSide || !(killer instanceof WitherBoss) || !this.level.getWorldData().getBoolean(GameRules.mobGriefing)) {
            return;
        }
        BlockPos pos = this.blockPosition();
        BlockState rose = Blocks2.WITHER_ROSE.defaultBlockState();
        if (this.level.getBlockState(pos).isAir() && rose.canSurvive(this.level, pos)) {
            this.level.setBlock(pos, rose, 3);
        }
    }

    /**
     * The loot table, the equipment and the experience of a dead entity, when the entity drops
     * loot at all.
     */
    public void dropAllDeathLoot(DamageSource source) {
        boolean hitByPlayer = this.lastHurtByPlayerTime > 0;
        int looting = source.getTrueEntity() instanceof LivingEntity ? EnchantmentHelper.getLevel(Enchantments.MOB_LOOTING, (LivingEntity)source.getTrueEntity()) : 0;
        if (this.shouldDropLoot()) {
            this.clearLootTable(source, hitByPlayer);
            this.dropCustomDeathLoot(source, looting, hitByPlayer);
        }
        this.dropEquipment();
        this.dropExperience();
    }

    public boolean shouldDropLoot() {
        return !this.isBaby();
    }

    public void dropEquipment() {
        this.updateSpecialStatus();
    }

    /**
     * Drops what the entity carries besides its loot table; a plain living entity carries nothing,
     * and players, horses and the like drop their inventories here.
     */
    public void updateSpecialStatus() {
    }

    public void dropCustomDeathLoot(DamageSource source, int looting, boolean hitByPlayer) {
        this.dropEquipmentOnDeath(source, looting, hitByPlayer);
    }

    public void dropEquipmentOnDeath(DamageSource source, int looting, boolean hitByPlayer) {
    }

    /**
     * Experience drops on the server when a player hit the entity lately, or always for entities
     * that say so.
     */
    public void dropExperience() {
        if (this.level instanceof ServerLevel && (this.lastHurtByPlayerTime > 0 || this.alwaysDropsXp())) {
            ExperienceOrb.spawnOrbs((ServerLevel)this.level, this.position(), this.getExperienceReward(this.lastHurtByPlayer));
        }
    }

    public boolean alwaysDropsXp() {
        return false;
    }

    public int getExperienceReward(@Nullable Player player) {
        return this.getBaseXpReward(player);
    }

    public int getBaseXpReward(@Nullable Player player) {
        return this.getExpReward(player);
    }

    /**
     * A plain living entity is worth no experience; mobs and players add theirs.
     */
    public int getExpReward(@Nullable Player player) {
        return 0;
    }

    public ResourceKey getLootTable() {
        return ResourceKey.create(this.getType().getDefaultLootTable());
    }

    /**
     * Rolls this entity's loot table and drops what it gives at the entity.
     */
    public void clearLootTable(DamageSource source, boolean hitByPlayer) {
        LootTable table = this.level.getServer().getLootTables().get(this.getLootTable().location());
        LootContextBuilder builder = this.createLootContext(hitByPlayer, source);
        table.generate(builder.create(LootContextParamSets.ENTITY), stack -> this.spawnAtLocation((ItemStack)stack));
    }

    public LootContextBuilder createLootContext(boolean hitByPlayer, DamageSource source) {
        LootContextBuilder builder = new LootContextBuilder((ServerLevel)this.level).withRandom(this.random).withParameter(ComponentKeys.THIS_ENTITY, this).withParameter(ComponentKeys.ORIGIN, this.position()).withParameter(ComponentKeys.DAMAGE_SOURCE, source).withOptionalParameter(ComponentKeys.KILLER_ENTITY, source.getTrueEntity()).withOptionalParameter(ComponentKeys.DIRECT_KILLER_ENTITY, source.getDirectEntity());
        if (hitByPlayer && this.lastHurtByPlayer != null) {
            builder = builder.withParameter(ComponentKeys.LAST_DAMAGE_PLAYER, this.lastHurtByPlayer).withLuck((float)this.lastHurtByPlayer.getAttributeValue(Mobs.LUCK));
        }
        return builder;
    }

    /**
     * The dead body lies for 20 ticks, then the server removes the entity.
     */
    public void tickDeath() {
        ++this.deathTime;
        if (this.deathTime == DEATH_DURATION && !this.level.isClientSide) {
            this.remove(RemovalReason.KILLED);
        }
    }

    /**
     * Below the world a living entity is not removed: it takes out-of-world damage each tick.
     */
    @Override
    public void outOfWorld() {
        this.hurt(DamageSource.OUT_OF_WORLD, 4.0F);
    }

    @Nullable
    public ConfigHolder getHurtSound(DamageSource source) {
        return this.getPath(source);
    }

    @Nullable
    public ConfigHolder getPath(DamageSource source) {
        return this.getDeathSoundHurt(source);
    }

    @Nullable
    public ConfigHolder getDeathSoundHurt(DamageSource source) {
        return this.getDeathSound(source);
    }

    @Nullable
    public ConfigHolder getDeathSound(DamageSource source) {
        return this.getHurtSound();
    }

    @Nullable
    public ConfigHolder getHurtSound() {
        return SoundEventKeys.ENTITY_GENERIC_HURT;
    }

    @Nullable
    public ConfigHolder getDeathSound() {
        return this.getDefaultDeathSound();
    }

    @Nullable
    public ConfigHolder getDefaultDeathSound() {
        return SoundEventKeys.ENTITY_GENERIC_DEATH;
    }

    public ConfigHolder getFallSound(int distance) {
        return this.getStepSound(distance);
    }

    public ConfigHolder getStepSound(int distance) {
        return distance > 4 ? SoundEventKeys.ENTITY_GENERIC_BIG_FALL : SoundEventKeys.ENTITY_GENERIC_SMALL_FALL;
    }

    public float getSoundVolume() {
        return 1.0F;
    }

    /**
     * Babies speak higher.
     */
    public float getVoicePitch() {
        return this.isBaby() ? (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.5F : (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F;
    }

    public float getSoundPitch() {
        return this.getVoicePitch();
    }

    // ---- who hurt whom

    @Nullable
    public LivingEntity getKillCredit() {
        if (this.lastHurtByPlayer != null) {
            return this.lastHurtByPlayer;
        }
        return this.lastHurtByMob;
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return this.lastHurtByMob;
    }

    @Nullable
    public LivingEntity getLastAttacker() {
        return this.getLastHurtByMob();
    }

    public int getLastHurtByMobTimestamp() {
        return this.lastHurtByMobTimestamp;
    }

    public boolean isHidden() {
        return this.isInvisible();
    }

    public int getLastRevengeTimestamp() {
        return this.getLastHurtByMobTimestamp();
    }

    public int getRevengeTimestamp() {
        return this.getLastHurtByMobTimestamp();
    }

    public void setLastHurtByMob(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = this.tickCount;
    }

    @Nullable
    public LivingEntity getLastHurtMob() {
        return this.lastHurtMob;
    }

    public int getLastHurtMobTimestamp() {
        return this.lastHurtMobTimestamp;
    }

    /**
     * Only living targets are remembered.
     */
    /** Called after an attack lands: the target becomes the last mob hurt. */
    public void onTargetHit(Entity target) {
        this.setLastHurtMob(target);
    }

    public void setLastHurtMob(Entity target) {
        if (target instanceof LivingEntity) {
            this.lastHurtMob = (LivingEntity)target;
        } else {
            this.lastHurtMob = null;
        }
        this.lastHurtMobTimestamp = this.tickCount;
    }

    /**
     * The last damage is forgotten 40 ticks after it was taken.
     */
    @Nullable
    public DamageSource getLastDamageSource() {
        if (this.level.getStoredDayTime() - this.lastDamageStamp > 40L) {
            this.lastDamageSource = null;
        }
        return this.lastDamageSource;
    }

    public int getNoActionTime() {
        return this.noActionTime;
    }

    // ---- targeting and sight

    /**
     * A plain living entity deals no melee damage of its own; it only remembers the target.
     */
    public boolean doHurtTarget(Entity target) {
        this.setLastHurtMob(target);
        return false;
    }

    /**
     * Told on the victim, with its killer, when it dies; a plain living entity keeps no record.
     */
    public void killedBy(ServerLevel level, LivingEntity killer) {
    }

    public boolean canAttackType(EntityType type) {
        return true;
    }

    public boolean canAttack(LivingEntity target) {
        return target.canBeSeenAsEnemy() && this.canAttackType(target.getType());
    }

    public boolean canAttack(Level level, BlockPos pos) {
        return this.mayInteract(level, pos);
    }

    public boolean canBeSeenAsEnemy() {
        return this.canBeSwept();
    }

    public boolean canBeSwept() {
        return !this.isInvulnerable() && this.canBeSeenByAnyone();
    }

    public boolean canTarget(LivingEntity target) {
        return this.canAttack(target);
    }

    public boolean canBeSeenByAnyone() {
        return !this.isSpectator() && this.isAlive();
    }

    public boolean canBeTargeted() {
        return this.canBeSeenAsEnemy();
    }

    /** Whether this entity may take the target under the given targeting rules. */
    public boolean isValidTarget(LivingEntity target, TargetPredicate predicate) {
        return predicate.test(this, target);
    }

    public boolean isValidTarget() {
        return this.canBeTargeted();
    }

    /**
     * How visible the entity is to a looker, from 0 to 1. Sneaking hides a fifth; an invisible
     * entity shows only through the armor it wears, at least a tenth of it.
     */
    public double getVisibilityPercent(@Nullable Entity looker) {
        double percent = 1.0;
        if (this.isDiscrete()) {
            percent *= 0.8;
        }
        if (this.isInvisible()) {
            float armorCover = this.getArmorCoverPercentage();
            if (armorCover < 0.1F) {
                armorCover = 0.1F;
            }
            percent *= 0.7 * (double)armorCover;
        }
        return percent;
    }

    /**
     * The share of armor slots that hold an item.
     */
    public float getArmorCoverPercentage() {
        int total = 0;
        int worn = 0;
        for (Object stack : this.getArmorSlots()) {
            if (!((ItemStack)stack).isEmpty()) {
                ++worn;
            }
            ++total;
        }
        return total > 0 ? (float)worn / (float)total : 0.0F;
    }

    /**
     * A clear line from eye to eye within 128 blocks.
     */
    public boolean hasLineOfSight(Entity entity) {
        if (entity.level != this.level) {
            return false;
        }
        Vector3 from = new Vector3(this.getX(), this.getEyeY(), this.getZ());
        Vector3 to = new Vector3(entity.getX(), entity.getEyeY(), entity.getZ());
        if (to.distanceTo(from) > 128.0) {
            return false;
        }
        return this.level.clip(new ScriptedEntryHolder(from, to, HitboxType.COLLIDER, TargetSelectionMode.NONE, this)).createBehavior() == HitResultType.MISS;
    }

    public boolean canSee(Entity entity) {
        return this.hasLineOfSight(entity);
    }

    public boolean canSee(Player player) {
        return !this.isInvisibleTo(player);
    }

    public boolean isVisible() {
        return !this.isInvisible();
    }

    public boolean isSneaking() {
        return this.isShiftKeyDown();
    }

    // ---- body and head

    @Override
    public float getYHeadRot() {
        return this.yHeadRot;
    }

    public float tickHeadTurn(float yRot, float animStep) {
        return this.getFrictionMultiplier(yRot, animStep);
    }

    /**
     * Turns the body toward the walking direction, never more than 75 degrees away from the head.
     */
    public float getFrictionMultiplier(float yRot, float animStep) {
        float delta = MathUtils.wrapDegreesFloat(yRot - this.yBodyRot);
        this.yBodyRot += delta * 0.3F;
        float headDelta = MathUtils.wrapDegreesFloat(this.getYRot() - this.yBodyRot);
        boolean backwards = headDelta < -90.0F || headDelta >= 90.0F;
        if (headDelta < -75.0F) {
            headDelta = -75.0F;
        }
        if (headDelta >= 75.0F) {
            headDelta = 75.0F;
        }
        this.yBodyRot = this.getYRot() - headDelta;
        if (headDelta * headDelta > 2500.0F) {
            this.yBodyRot += headDelta * 0.2F;
        }
        if (backwards) {
            animStep *= -1.0F;
        }
        return animStep;
    }

    @Override
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYRot = yRot;
        this.lerpXRot = xRot;
        this.lerpSteps = steps;
    }

    @Override
    public void lerpHeadTo(float yRot, int steps) {
        this.lyHeadRot = yRot;
        this.lerpHeadSteps = steps;
    }

    // ---- Entity methods under the names the living subclasses override

    @Override
    public void remove(RemovalReason reason) {
        this.onCloseScreen(reason);
    }

    public void onCloseScreen(RemovalReason reason) {
        super.remove(reason);
    }

    public void removeEntity(RemovalReason reason) {
        this.remove(reason);
    }

    @Override
    public void kill() {
        this.killEntity();
    }

    public void killEntity() {
        super.kill();
    }

    @Override
    public void updateSwimming() {
        this.updateFlyingAbilities();
    }

    public void updateFlyingAbilities() {
        super.updateSwimming();
    }

    public void setFlying(boolean swimming) {
        this.setSwimming(swimming);
    }

    @Override
    public boolean isSwimming() {
        return this.isSwimmingAllowed();
    }

    public boolean isSwimmingAllowed() {
        return super.isSwimming();
    }

    @Override
    public void makeStuckInBlock(BlockState state, Vector3 speedMultiplier) {
        this.applyMovementEffects(state, speedMultiplier);
    }

    public void applyMovementEffects(BlockState state, Vector3 speedMultiplier) {
        super.makeStuckInBlock(state, speedMultiplier);
    }

    @Override
    public PushBehavior getPushReaction() {
        return this.getPistonPushReaction();
    }

    public PushBehavior getPistonPushReaction() {
        return super.getPushReaction();
    }

    @Override
    public Vector3 getLightProbePosition(float partialTicks) {
        return this.getRenderBrightnessPos(partialTicks);
    }

    public Vector3 getRenderBrightnessPos(float partialTicks) {
        return super.getLightProbePosition(partialTicks);
    }

    @Override
    public void refreshDimensions() {
        this.saveSizeAndUpdate();
    }

    public void saveSizeAndUpdate() {
        super.refreshDimensions();
    }

    @Override
    public ItemStack getPickResult() {
        return this.getPickedResult();
    }

    public ItemStack getPickedResult() {
        return super.getPickResult();
    }

    @Override
    public double getMyRidingOffset() {
        return this.getMountedHeight();
    }

    public double getMountedHeight() {
        return this.getMountedHeightOffset();
    }

    public double getMountedHeightOffset() {
        return this.getRidingOffset();
    }

    @Override
    public void move(MoverType type, Vector3 movement) {
        this.onMove(type, movement);
    }

    public void onMove(MoverType type, Vector3 movement) {
        super.move(type, movement);
    }

    public double getRidingOffset() {
        return super.getMyRidingOffset();
    }

    @Override
    public void removeAfterChangingDimensions() {
        this.onRemovedFromWorld();
    }

    public void onRemovedFromWorld() {
        super.removeAfterChangingDimensions();
    }

    @Override
    public Vector3 maybeBackOffFromEdge(Vector3 movement, MoverType type) {
        return this.adjustMovementForSneak(movement, type);
    }

    public Vector3 adjustMovementForSneak(Vector3 movement, MoverType type) {
        return super.maybeBackOffFromEdge(movement, type);
    }

    @Override
    public int getFireImmuneTicks() {
        return this.getLastHurtTicks();
    }

    public int getLastHurtTicks() {
        return super.getFireImmuneTicks();
    }

    @Override
    public int getPortalWaitTime() {
        return this.getMaxAirSwim();
    }

    public int getMaxAirSwim() {
        return super.getPortalWaitTime();
    }

    @Override
    public int getDimensionChangingDelay() {
        return this.getXpDropAmount();
    }

    public int getXpDropAmount() {
        return super.getDimensionChangingDelay();
    }

    @Override
    public ConfigHolder getSwimSplashSound() {
        return this.getSplashSound();
    }

    public ConfigHolder getSplashSound() {
        return super.getSwimSplashSound();
    }

    @Override
    public void doWaterSplashEffect() {
        this.updateFromTicker();
    }

    public void updateFromTicker() {
        super.doWaterSplashEffect();
    }

    @Override
    public void setYBodyRot(float yBodyRot) {
        this.applyYBodyRot(yBodyRot);
    }

    public void applyYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    @Override
    public float getYBodyRot() {
        return this.yBodyRot;
    }

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.applyYHeadRot(yHeadRot);
    }

    public void applyYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    @Override
    public boolean skipAttackInteraction(Entity attacker) {
        return this.isEntityHostile(attacker);
    }

    public boolean isEntityHostile(Entity attacker) {
        return super.skipAttackInteraction(attacker);
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distanceSqr) {
        return this.isInRangeToRender(distanceSqr);
    }

    public boolean isInRangeToRender(double distanceSqr) {
        return super.shouldRenderAtSqrDistance(distanceSqr);
    }

    @Override
    public void push(Entity entity) {
        this.onCollideWith(entity);
    }

    @Nullable
    private CombatTracker combatTracker;

    public void onCollideWith(Entity entity) {
        super.push(entity);
    }

    /** The damage taken in this entity's current fight, made on first use. */
    public CombatTracker getCombatTracker() {
        if (this.combatTracker == null) {
            this.combatTracker = new CombatTracker(this);
        }
        return this.combatTracker;
    }

    /** Hook: the combat tracker saw this entity's first hit of a fight. */
    public void onEnterCombat() {
    }

    /** Hook: the combat tracker ended the fight (death, or no damage for a while). */
    public void onLeaveCombat() {
    }

    /**
     * An attacker stunned by this entity's block (RoaringGuardian) is shoved off, the two pushed
     * apart as on a collision.
     */
    public void applyStun(Entity attacker) {
        this.push(attacker);
    }

    @Override
    public Vector3 getRopeHoldPosition(float partialTicks) {
        return this.getMainHandOffset(partialTicks);
    }

    public Vector3 getMainHandOffset(float partialTicks) {
        return super.getRopeHoldPosition(partialTicks);
    }

    @Override
    public void awardKillScore(Entity killed, int score, DamageSource source) {
        this.onKilled(killed, score, source);
    }

    public void onKilled(Entity killed, int score, DamageSource source) {
        super.awardKillScore(killed, score, source);
    }

    @Override
    public boolean isPushedByFluid() {
        return this.isMovedByWater();
    }

    public boolean isMovedByWater() {
        return super.isPushedByFluid();
    }

    @Override
    public float getViewXRot(float partialTicks) {
        return this.getViewPitch(partialTicks);
    }

    public float getViewPitch(float partialTicks) {
        return super.getViewXRot(partialTicks);
    }

    @Override
    public float getViewYRot(float partialTicks) {
        return this.getViewYaw(partialTicks);
    }

    public float getViewYaw(float partialTicks) {
        return super.getViewYRot(partialTicks);
    }

    public void sendTo(int flag, boolean set) {
        this.setSharedFlag(flag, set);
    }

    public void emitGameEvent(Hand event, @Nullable Entity entity) {
        this.gameEvent(event, entity);
    }

    public boolean isImmuneTo(DamageSource source) {
        return this.isInvulnerableTo(source);
    }

    public boolean isRecentlyHit(DamageSource source) {
        return this.isInvulnerableTo(source);
    }

    public boolean hasSpaceForPose() {
        return this.isOnFire();
    }

    public void damageArmorSlot(int seconds) {
        this.setSecondsOnFire(seconds);
    }

    public float getDamageTaken() {
        return this.getHealth();
    }

    public int getHurtTime() {
        return this.getLastHurtByMobTimestamp();
    }

    public double getOffsetY(double scale) {
        return this.getY(scale);
    }

    public float getWidthScaled() {
        return this.getBbWidth();
    }

    public float getHeightScaled() {
        return this.getBbHeight();
    }

    public float getWobble() {
        return this.getYRot();
    }

    public boolean isWithinDistance(Entity entity, double distance) {
        return this.closerThan(entity, distance);
    }

    public double distanceSquaredTo(double x, double y, double z) {
        return this.distanceToSqr(x, y, z);
    }

    public double squaredDistanceTo(Entity entity) {
        return this.distanceToSqr(entity);
    }

    public double squaredDistanceTo(double x, double y, double z) {
        return this.distanceToSqr(x, y, z);
    }

    public Vector3 getVelocity() {
        return this.getDeltaMovement();
    }

    public float getWidth() {
        return this.getBbWidth();
    }

    public EntityType getEntityType() {
        return this.getType();
    }

    public int getTickCount() {
        return this.tickCount;
    }

    public Vector3 getOldDeltaMovement() {
        return this.getLookAngle();
    }

    public boolean isHorseLike() {
        return this.showVehicleHealth();
    }

    @Override
    public Vector3 getRelativePortalPosition(Axis axis, BlockEntry rectangle) {
        return LivingEntity.resetPortalPosition(super.getRelativePortalPosition(axis, rectangle));
    }

    /**
     * Keeps the position across the portal and drops the depth, so the entity comes out in the
     * middle of the exit portal.
     */
    public static Vector3 resetPortalPosition(Vector3 relativePos) {
        return new Vector3(relativePos.x, relativePos.y, 0.0);
    }

    public static Vector3 clampPosition(Vector3 relativePos) {
        return LivingEntity.resetPortalPosition(relativePos);
    }

    public Iterable getAllItems() {
        return this.getAllSlots();
    }

    public HandSlot getActiveHand() {
        return this.getUsedItemHand();
    }

    public ItemStack throwItem2(ItemStack stack) {
        return this.spawnAtLocation(stack).getItem();
    }

    // ---- ticking

    @Override
    public void baseTick() {
        this.aiTickBase();
    }

    /**
     * The living part of the base tick: suffocation and drowning, the hurt and invulnerable
     * timers, death, and the effects.
     */
    public void aiTickBase() {
        this.oAttackAnim = this.attackAnim;
        if (this.firstTick) {
            this.getSleepingPos().ifPresent(this::setPosToBed);
        }
        super.baseTick();
        this.level.getProfiler().push("livingEntityBaseTick");
        if (this.isAlive()) {
            if (this.isInWall()) {
                this.damage(DamageSource.IN_WALL, 1.0F);
            }
            if (this.isEyeInFluid(FluidTags.water) && !this.canBreatheUnderwater()) {
                this.setAirSupply(this.decreaseAirSupply(this.getAirSupply()));
                if (this.getAirSupply() == -20) {
                    this.setAirSupply(0);
                    this.damage(DamageSource.DROWN, 2.0F);
                }
            } else if (this.getAirSupply() < this.getMaxAirSupply()) {
                this.setAirSupply(this.getNextAir(this.getAirSupply()));
            }
        }
        if (this.isAlive() && this.isInWaterRainOrBubble()) {
            this.clearFire();
        }
        if (this.hurtTime > 0) {
            --this.hurtTime;
        }
        if (this.invulnerableTime > 0) {
            --this.invulnerableTime;
        }
        if (this.isDeadOrDying()) {
            this.tickDeath();
        }
        if (this.lastHurtByPlayerTime > 0) {
            --this.lastHurtByPlayerTime;
        } else {
            this.lastHurtByPlayer = null;
        }
        if (this.lastHurtMob != null && !this.lastHurtMob.isAlive()) {
            this.lastHurtMob = null;
        }
        if (this.lastHurtByMob != null && (!this.lastHurtByMob.isAlive() || this.tickCount - this.lastHurtByMobTimestamp > 100)) {
            this.setLastHurtByMob(null);
        }
        this.tickEffects();
        this.yHeadRotO = this.yHeadRot;
        this.yBodyRotO = this.yBodyRot;
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
        this.level.getProfiler().pop();
    }

    public boolean canBreatheUnderwater() {
        return this.getMobType() == Category.SMALL || this.getMobType() == Category.NONE || this.hasEffect(Effects.WATER_BREATHING) || this.hasEffect(Effects.CONDUIT_POWER);
    }

    public int decreaseAirSupply(int air) {
        return air - 1;
    }

    public int getNextAir(int air) {
        return Math.min(air + 4, this.getMaxAirSupply());
    }

    @Override
    public void tick() {
        this.tickMovement();
    }

    /**
     * The living tick: the item in use, the arrows and stingers working loose, the movement step,
     * the body and head turn and the fall-flying count.
     */
    public void tickMovement() {
        super.tick();
        this.updateEquipmentModifiers();
        this.updatingUsingItem();
        if (!this.level.isClientSide) {
            int arrows = this.getArrowCount();
            if (arrows > 0) {
                if (this.removeArrowTime <= 0) {
                    this.removeArrowTime = 20 * (30 - arrows);
                }
                --this.removeArrowTime;
                if (this.removeArrowTime <= 0) {
                    this.setArrowCount(arrows - 1);
                }
            }
            int stingers = this.getStingerCount();
            if (stingers > 0) {
                if (this.removeStingerTime <= 0) {
                    this.removeStingerTime = 20 * (30 - stingers);
                }
                --this.removeStingerTime;
                if (this.removeStingerTime <= 0) {
                    this.setStingerCount(stingers - 1);
                }
            }
            if (this.isSleeping() && !this.checkBedLocation(this.getSleepingPos().get())) {
                this.stopSleeping();
            }
        }
        this.aiStep();
        double dx = this.getX() - this.xo;
        double dz = this.getZ() - this.zo;
        float moved = (float)(dx * dx + dz * dz);
        float bodyYaw = this.yBodyRot;
        float animStep = 0.0F;
        if (moved > 0.0025000002F) {
            animStep = (float)Math.sqrt(moved) * 3.0F;
            bodyYaw = (float)(Math.atan2(dz, dx) * 57.2957763671875) - 90.0F;
        }
        if (this.attackAnim > 0.0F) {
            bodyYaw = this.getYRot();
        }
        this.level.getProfiler().push("headTurn");
        this.tickHeadTurn(bodyYaw, animStep);
        this.level.getProfiler().pop();
        while (this.getYRot() - this.yRotO < -180.0F) {
            this.yRotO -= 360.0F;
        }
        while (this.getYRot() - this.yRotO >= 180.0F) {
            this.yRotO += 360.0F;
        }
        while (this.yBodyRot - this.yBodyRotO < -180.0F) {
            this.yBodyRotO -= 360.0F;
        }
        while (this.yBodyRot - this.yBodyRotO >= 180.0F) {
            this.yBodyRotO += 360.0F;
        }
        while (this.yHeadRot - this.yHeadRotO < -180.0F) {
            this.yHeadRotO -= 360.0F;
        }
        while (this.yHeadRot - this.yHeadRotO >= 180.0F) {
            this.yHeadRotO += 360.0F;
        }
        if (this.isFallFlying()) {
            ++this.fallFlyTicks;
        } else {
            this.fallFlyTicks = 0;
        }
        if (this.isSleeping()) {
            this.setXRot(0.0F);
        }
        ++this.walkPos;
    }

    public void aiStep() {
        this.onMovementTick();
    }

    public void onMovementTick() {
        this.updateFrequentPlayer();
    }

    public void updateFrequentPlayer() {
        this.pickUpNearbyItems();
    }

    /**
     * Movement for one tick: the position lerp from the server, the jump delay, the AI step on
     * the side that runs it, jumping, travel, and pushing of nearby entities.
     */
    public void pickUpNearbyItems() {
        // A player's own AI step runs its swing timer, so it is not counted twice there.
        if (!(this instanceof Player) || !this.isEffectiveAi()) {
            this.updateSwingTime();
        }
        if (this.noJumpDelay > 0) {
            --this.noJumpDelay;
        }
        if (this.isControlledByLocalInstance()) {
            this.lerpSteps = 0;
            this.setPacketCoordinates(this.getX(), this.getY(), this.getZ());
        }
        if (this.lerpSteps > 0) {
            double x = this.getX() + (this.lerpX - this.getX()) / (double)this.lerpSteps;
            double y = this.getY() + (this.lerpY - this.getY()) / (double)this.lerpSteps;
            double z = this.getZ() + (this.lerpZ - this.getZ()) / (double)this.lerpSteps;
            double yRot = MathUtils.wrapDegrees(this.lerpYRot - (double)this.getYRot());
            this.setYRot(this.getYRot() + (float)yRot / (float)this.lerpSteps);
            this.setXRot(this.getXRot() + (float)(this.lerpXRot - (double)this.getXRot()) / (float)this.lerpSteps);
            --this.lerpSteps;
            this.setPos(x, y, z);
            this.setRot(this.getYRot(), this.getXRot());
        } else if (!this.isEffectiveAi()) {
            this.setDeltaMovement(this.getDeltaMovement().scale(0.98));
        }
        if (this.lerpHeadSteps > 0) {
            this.yHeadRot += (float)MathUtils.wrapDegrees(this.lyHeadRot - (double)this.yHeadRot) / (float)this.lerpHeadSteps;
            --this.lerpHeadSteps;
        }
        Vector3 movement = this.getDeltaMovement();
        double mx = Math.abs(movement.x) < MIN_MOVEMENT_DISTANCE ? 0.0 : movement.x;
        double my = Math.abs(movement.y) < MIN_MOVEMENT_DISTANCE ? 0.0 : movement.y;
        double mz = Math.abs(movement.z) < MIN_MOVEMENT_DISTANCE ? 0.0 : movement.z;
        this.setDeltaMovement(mx, my, mz);
        this.level.getProfiler().push("ai");
        if (this.isImmobile()) {
            this.jumping = false;
            this.xxa = 0.0F;
            this.zza = 0.0F;
        } else if (this.isEffectiveAi()) {
            this.level.getProfiler().push("newAi");
            this.serverAiStep();
            this.level.getProfiler().pop();
        }
        this.level.getProfiler().pop();
        this.level.getProfiler().push("jump");
        if (this.jumping && this.isAffectedByFluids()) {
            double fluidHeight = this.isInLava() ? this.getFluidHeight(FluidTags.lava) : this.getFluidHeight(FluidTags.water);
            boolean inWater = this.isInWater() && fluidHeight > 0.0;
            double threshold = this.getFluidJumpThreshold();
            if (inWater && (!this.onGround || fluidHeight > threshold)) {
                this.jumpInLiquid(FluidTags.water);
            } else if (this.isInLava() && (!this.onGround || fluidHeight > threshold)) {
                this.jumpInLiquid(FluidTags.lava);
            } else if ((this.onGround || inWater && fluidHeight <= threshold) && this.noJumpDelay == 0) {
                this.jumpFromGround();
                this.noJumpDelay = 10;
            }
        } else {
            this.noJumpDelay = 0;
        }
        this.level.getProfiler().pop();
        this.level.getProfiler().push("travel");
        this.xxa *= 0.98F;
        this.zza *= 0.98F;
        this.travel(new Vector3(this.xxa, this.yya, this.zza));
        this.level.getProfiler().pop();
        this.level.getProfiler().push("push");
        if (this.autoSpinAttackTicks > 0) {
            --this.autoSpinAttackTicks;
            if (this.autoSpinAttackTicks == 0 && !this.level.isClientSide) {
                this.setLivingEntityFlag(FLAG_SPIN_ATTACK, false);
            }
        }
        this.pushEntities();
        this.level.getProfiler().pop();
        if (!this.level.isClientSide && this.isSensitiveToWater() && this.isInWaterRainOrBubble()) {
            this.damage(DamageSource.DROWN, 1.0F);
        }
    }

    public boolean isSensitiveToWater() {
        return false;
    }

    public void serverAiStep() {
        this.applyInput();
    }

    public void applyInput() {
        this.onSpawn();
    }

    /**
     * The AI step of the side that runs it. A plain living entity has no AI of its own; mobs and
     * players put theirs here.
     */
    public void onSpawn() {
    }

    /**
     * A jukebox at pos started or stopped playing near this entity. A plain living entity does not
     * react; mobs that dance to it override this.
     */
    public void setRecordPlayingNearby(BlockPos pos, boolean playing) {
    }

    /**
     * Whether this entity walks on the given fluid. A plain living entity walks on none; mobs that
     * do override this.
     */
    public boolean canPathThrough(Feature fluid) {
        return false;
    }

    /** The dimension type of the level this entity is in. */
    public SoundSet getDimension() {
        return this.level.getDimension();
    }

    public boolean isEffectiveAi() {
        return !this.level.isClientSide;
    }

    public boolean hasAiEnabled() {
        return this.isEffectiveAi();
    }

    public boolean isImmobile() {
        return this.isCollidable();
    }

    /**
     * Dead entities do not move on their own.
     */
    public boolean isCollidable() {
        return this.isDeadOrDying();
    }

    /**
     * Pushable entities touching this one get pushed apart.
     */
    public void pushEntities() {
        this.collideWithNearby();
    }

    public void collideWithNearby() {
        for (Object other : this.level.getEntitiesInBox(this, this.getBoundingBox(), entity -> entity.isPushable())) {
            this.doPush((Entity)other);
        }
    }

    public void doPush(Entity entity) {
        entity.push(this);
    }

    @Override
    public boolean isPushable() {
        return this.isAlive() && !this.isSpectator() && !this.onClimbable();
    }

    @Override
    public boolean isPickable() {
        return !this.isRemoved();
    }

    public boolean isAffectedByFluids() {
        return true;
    }

    // ---- movement

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Sprinting raises the movement speed attribute while it lasts, on whichever side sets it.
     */
    @Override
    public void setSprinting(boolean sprinting) {
        super.setSprinting(sprinting);
        AttributeInstance speed = this.getAttribute(Mobs.MOVEMENT_SPEED);
        speed.removeModifierInstance(SPRINTING_SPEED_BOOST);
        if (sprinting) {
            speed.restoreModifier(SPRINTING_SPEED_BOOST);
        }
    }

    public void setMovementSpeed(float speed) {
        this.setSpeed(speed);
    }

    public void onFall(float speed) {
        this.setSpeed(speed);
    }

    /**
     * The forward input, set from a move speed: LifetimeEntity's onFall (the move controllers'
     * speed hook) sets it before the speed itself, as EquippedMob.setSpeed does.
     */
    public void applyFall(float speed) {
        this.setForwardInput(speed);
    }

    /**
     * The forward input.
     */
    public void setForwardInput(float forward) {
        this.zza = forward;
    }

    /**
     * The sideways input.
     */
    public void setStrafeInput(float strafe) {
        this.xxa = strafe;
    }

    /**
     * The vertical input.
     */
    public void setUpwardInput(float upward) {
        this.yya = upward;
    }

    public double getSwimThreshold() {
        return this.getFluidJumpThreshold();
    }

    public double getSwimHeight() {
        return this.getFluidJumpThreshold();
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    /**
     * The jump speed: 0.42 scaled by the block's jump factor, plus a tenth per jump boost level.
     */
    public float getJumpPower() {
        return 0.42F * this.getBlockJumpFactor();
    }

    public double getJumpBoostPower() {
        return this.hasEffect(Effects.JUMP_BOOST) ? (double)(0.1F * (float)(this.getEffect(Effects.JUMP_BOOST).getAmplifier() + 1)) : 0.0;
    }

    /**
     * Jumps; sprinting jumps also push forward along the facing.
     */
    public void jumpFromGround() {
        this.onLanding();
    }

    public void onLanding() {
        double power = (double)this.getJumpPower() + this.getJumpBoostPower();
        Vector3 movement = this.getDeltaMovement();
        this.setDeltaMovement(movement.x, power, movement.z);
        if (this.isSprinting()) {
            float yaw = this.getYRot() * MathUtils.DEG_TO_RAD_F;
            this.setDeltaMovement(this.getDeltaMovement().add(-Math.sin(yaw) * 0.2, 0.0, Math.cos(yaw) * 0.2));
        }
        this.hasImpulse = true;
    }

    public void jumpInLiquid(SpecialBlockProvider fluidTag) {
        this.setDeltaMovement(this.getDeltaMovement().add(0.0, 0.04, 0.0));
    }

    public void goDownInWater() {
        this.setDeltaMovement(this.getDeltaMovement().add(0.0, -0.04, 0.0));
    }

    public float getFlyingSpeedMultiplier() {
        return this.getFlyingSpeedMultiplier2();
    }

    public float getFlyingSpeedMultiplier2() {
        return this.flyingSpeed;
    }

    public void travel(Vector3 input) {
        this.tickWhenActive(input);
    }

    /**
     * Moves by the input for one tick: in water with drag, in lava slowly, gliding with elytra
     * physics, and otherwise on the ground with the block friction and gravity.
     */
    public void tickWhenActive(Vector3 input) {
        if (!this.isEffectiveAi() && !this.isControlledByLocalInstance()) {
            this.updateLimbAnimation(this, false);
            return;
        }
        double gravity = DEFAULT_BASE_GRAVITY;
        boolean falling = this.getDeltaMovement().y <= 0.0;
        if (this.isInWater() && this.isAffectedByFluids()) {
            double startY = this.getY();
            float drag = this.isSprinting() ? 0.9F : this.getEyeHeightScale();
            this.moveRelative(0.02F, input);
            this.move(MoverType.SELF, this.getDeltaMovement());
            Vector3 movement = this.getDeltaMovement();
            if (this.horizontalCollision && this.onClimbable()) {
                movement = new Vector3(movement.x, 0.2, movement.z);
            }
            this.setDeltaMovement(movement.multiply(drag, 0.8, drag));
            this.setDeltaMovement(this.getFluidFallingAdjustedMovement(gravity, falling, this.getDeltaMovement()));
            movement = this.getDeltaMovement();
            if (this.horizontalCollision && this.isFree(movement.x, movement.y + 0.6 - this.getY() + startY, movement.z)) {
                this.setDeltaMovement(movement.x, 0.3, movement.z);
            }
        } else if (this.isInLava() && this.isAffectedByFluids()) {
            double startY = this.getY();
            this.moveRelative(0.02F, input);
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().scale(0.5));
            if (!this.isNoGravity()) {
                this.setDeltaMovement(this.getDeltaMovement().add(0.0, -gravity / 4.0, 0.0));
            }
            Vector3 movement = this.getDeltaMovement();
            if (this.horizontalCollision && this.isFree(movement.x, movement.y + 0.6 - this.getY() + startY, movement.z)) {
                this.setDeltaMovement(movement.x, 0.3, movement.z);
            }
        } else if (this.isFallFlying()) {
            Vector3 movement = this.getDeltaMovement();
            Vector3 look = this.getLookAngle();
            float pitch = this.getXRot() * MathUtils.DEG_TO_RAD_F;
            double horizontalLook = Math.sqrt(look.x * look.x + look.z * look.z);
            double horizontalSpeed = movement.horizontalDistance();
            double lookLength = look.length();
            float lift = (float)Math.cos(pitch);
            lift = (float)((double)lift * (double)lift * Math.min(1.0, lookLength / 0.4));
            movement = this.getDeltaMovement().add(0.0, gravity * (-1.0 + (double)lift * 0.75), 0.0);
            if (movement.y < 0.0 && horizontalLook > 0.0) {
                double down = movement.y * -0.1 * (double)lift;
                movement = movement.add(look.x * down / horizontalLook, down, look.z * down / horizontalLook);
            }
            if (pitch < 0.0F && horizontalLook > 0.0) {
                double up = horizontalSpeed * (-Math.sin(pitch)) * 0.04;
                movement = movement.add(-look.x * up / horizontalLook, up * 3.2, -look.z * up / horizontalLook);
            }
            if (horizontalLook > 0.0) {
                movement = movement.add((look.x / horizontalLook * horizontalSpeed - movement.x) * 0.1, 0.0, (look.z / horizontalLook * horizontalSpeed - movement.z) * 0.1);
            }
            this.setDeltaMovement(movement.multiply(0.99, 0.98, 0.99));
            this.move(MoverType.SELF, this.getDeltaMovement());
            if (this.onGround && !this.level.isClientSide) {
                this.setSharedFlag(FLAG_FALL_FLYING, false);
            }
        } else {
            BlockPos below = this.getBlockPosBelowThatAffectsMyMovement();
            float friction = this.level.getBlockState(below).getBlock().getFriction();
            float slip = this.onGround ? friction * 0.91F : 0.91F;
            Vector3 movement = this.handleRelativeFrictionAndCalculateMovement(input, friction);
            double y = movement.y;
            if (this.hasEffect(Effects.LEVITATION)) {
                y += (0.05 * (double)(this.getEffect(Effects.LEVITATION).getAmplifier() + 1) - movement.y) * 0.2;
                this.resetFallDistance();
            } else if (!this.level.isClientSide || this.level.hasChunkAt(below.getX(), below.getZ())) {
                if (!this.isNoGravity()) {
                    y -= gravity;
                }
            } else {
                y = this.getY() > (double)this.level.getMinBuildHeight() ? -0.1 : 0.0;
            }
            this.setDeltaMovement(movement.x * (double)slip, y * 0.9800000190734863, movement.z * (double)slip);
        }
        this.updateLimbAnimation(this, this.isNoGravity());
    }

    /**
     * Ground movement: the input at the friction-scaled speed, climbing and its fall cap, and the
     * climb up when pushing against a ladder.
     */
    public Vector3 handleRelativeFrictionAndCalculateMovement(Vector3 input, float friction) {
        this.moveRelative(this.getFrictionInfluencedSpeed(friction), input);
        this.setDeltaMovement(this.handleOnClimbable(this.getDeltaMovement()));
        this.move(MoverType.SELF, this.getDeltaMovement());
        Vector3 movement = this.getDeltaMovement();
        if ((this.horizontalCollision || this.jumping) && this.onClimbable()) {
            movement = new Vector3(movement.x, 0.2, movement.z);
        }
        return movement;
    }

    private float getFrictionInfluencedSpeed(float friction) {
        return this.onGround ? this.getSpeed() * (0.21600002F / (friction * friction * friction)) : this.flyingSpeed;
    }

    /**
     * On a ladder the sideways speed is capped at 0.15 and the fall at 0.15; sneaking holds the
     * entity in place.
     */
    private Vector3 handleOnClimbable(Vector3 movement) {
        if (this.onClimbable()) {
            this.resetFallDistance();
            double x = MathUtils.clampDouble(movement.x, -0.15000000596046448, 0.15000000596046448);
            double z = MathUtils.clampDouble(movement.z, -0.15000000596046448, 0.15000000596046448);
            double y = Math.max(movement.y, -0.15000000596046448);
            if (y < 0.0 && this.isSuppressingSlidingDownLadder()) {
                y = 0.0;
            }
            movement = new Vector3(x, y, z);
        }
        return movement;
    }

    public boolean isSuppressingSlidingDownLadder() {
        return this.isShiftKeyDown();
    }

    public Vector3 getFluidFallingAdjustedMovement(double gravity, boolean falling, Vector3 movement) {
        if (!this.isNoGravity() && !this.isSprinting()) {
            double y = falling && Math.abs(movement.y - 0.005) >= MIN_MOVEMENT_DISTANCE && Math.abs(movement.y - gravity / 16.0) < MIN_MOVEMENT_DISTANCE ? -MIN_MOVEMENT_DISTANCE : movement.y - gravity / 16.0;
            return new Vector3(movement.x, y, movement.z);
        }
        return movement;
    }

    /**
     * The limbs swing with the distance moved this tick.
     */
    public void calculateEntityAnimation(LivingEntity entity, boolean flying) {
        this.updateLimbAnimation(entity, flying);
    }

    public void updateLimbAnimation(LivingEntity entity, boolean flying) {
        entity.walkSpeedOld = entity.walkSpeed;
        double dx = entity.getX() - entity.xo;
        double dy = flying ? entity.getY() - entity.yo : 0.0;
        double dz = entity.getZ() - entity.zo;
        float distance = (float)Math.sqrt(dx * dx + dy * dy + dz * dz) * 4.0F;
        if (distance > 1.0F) {
            distance = 1.0F;
        }
        entity.walkSpeed += (distance - entity.walkSpeed) * 0.4F;
        entity.walkPosition += entity.walkSpeed;
    }

    public boolean onClimbable() {
        if (this.isSpectator()) {
            return false;
        }
        return this.getFeetBlockState().is(BlockTags.CLIMBABLE);
    }

    public boolean isClimbing() {
        return this.onClimbable();
    }

    public boolean isFallFlying() {
        return this.getSharedFlag(FLAG_FALL_FLYING);
    }

    public void resetFallDistance() {
        this.fallDistance = 0.0F;
    }

    public void setFallDistance(int distance) {
        this.fallDistance = (float)distance;
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        return this.hurtAttacked(distance, multiplier, source);
    }

    /**
     * A fall of more than three blocks hurts by the blocks beyond three, less jump boost levels.
     */
    public boolean hurtAttacked(float distance, float multiplier, DamageSource source) {
        return this.handleFall(distance, multiplier, source);
    }

    public boolean handleFall(float distance, float multiplier, DamageSource source) {
        int damage = this.calculateFallDamage(distance, multiplier);
        if (damage > 0) {
            this.playSound(this.getFallSound(damage), 1.0F, 1.0F);
            this.damage(source, (float)damage);
            return true;
        }
        return false;
    }

    public int calculateFallDamage(float distance, float multiplier) {
        MobEffectInstance jump = this.getEffect(Effects.JUMP_BOOST);
        float reduction = jump == null ? 0.0F : (float)(jump.getAmplifier() + 1);
        return MathUtils.ceil((distance - 3.0F - reduction) * multiplier);
    }

    /**
     * Knocks the entity up and away, as a leaping attack does.
     */
    public void leap(double strength, float yaw, double up) {
        float rad = yaw * MathUtils.DEG_TO_RAD_F;
        this.setDeltaMovement(this.getDeltaMovement().add(-Math.sin(rad) * strength, up, Math.cos(rad) * strength));
    }

    /**
     * On the server, tells the players tracking the taken entity that this entity picked up
     * amount items from it, so their clients can show the pickup.
     */
    /**
     * Moves the entity to the point when it fits there, out of any liquid; otherwise it stays
     * where it was. broadcast asks for the jump to be shown to watchers; the code has no teleport
     * event to send, so the move itself (teleportTo) is all they get.
     */
    public boolean randomTeleport(double x, double y, double z, boolean broadcast) {
        double oldX = this.getX();
        double oldY = this.getY();
        double oldZ = this.getZ();
        this.teleportTo(x, y, z);
        if (!this.level.isUnobstructed(this) || this.level.containsAnyLiquid(this.getBoundingBox())) {
            this.teleportTo(oldX, oldY, oldZ);
            return false;
        }
        return true;
    }

    /** Another name of position(), as the player's action records read it. */
    public Vector3 getPosition() {
        return this.position();
    }

    /** Another name callers use for take: an experience orb collected by a player. */
    public void collect(Entity entity, int amount) {
        this.take(entity, amount);
    }

    public void take(Entity entity, int amount) {
        if (!entity.isRemoved() && !this.level.isClientSide && this.level instanceof ServerLevel) {
            ((ServerLevel) this.level).getChunkManager().updateChunkTrackers(entity, new ItemPickupPacket(entity.getId(), this.getId(), amount));
        }
    }

    /**
     * After this entity picks up an item on the server, fires the thrown-item criterion for the
     * player who threw it, with this entity as the one that picked it up.
     */
    /**
     * Picks up count of the item's stack: those watching are shown the pickup (take), then it is
     * reported as onItemPickup.
     */
    public void onItemPickup(ItemEntity item, int count) {
        this.take(item, count);
        this.onItemPickup(item);
    }

    public void onItemPickup(ItemEntity item) {
        java.util.UUID thrower = item.getThrower();
        Player player = thrower == null || this.level.isClientSide ? null : this.level.getPlayerById(thrower);
        if (player instanceof ServerSidePlayer) {
            CriteriaTriggers.THROWN_ITEM_PICKED_UP_BY_ENTITY.trigger((ServerSidePlayer) player, item.getItem(), this);
        }
    }

    // ---- size and pose

    public boolean isBaby() {
        return false;
    }

    public float getScale() {
        return this.isBaby() ? 0.5F : 1.0F;
    }

    @Override
    public EntityDimensions getDimensions(EntityPose pose) {
        return this.getDimensionsForPose(pose);
    }

    public EntityDimensions getDimensionsForPose(EntityPose pose) {
        return this.getSize(pose);
    }

    public EntityDimensions getSize(EntityPose pose) {
        return this.getSizeForPose(pose);
    }

    public EntityDimensions getSizeForPose(EntityPose pose) {
        return pose == EntityPose.SLEEPING ? SLEEPING_DIMENSIONS : super.getDimensions(pose).scale(this.getScale());
    }

    @Override
    public float getEyeHeight(EntityPose pose, EntityDimensions dimensions) {
        return this.getActiveEyeHeight(pose, dimensions);
    }

    public float getActiveEyeHeight(EntityPose pose, EntityDimensions dimensions) {
        return this.getStandingEyeHeight(pose, dimensions);
    }

    /** The eye height in the current pose (= getEyeHeight()). */
    public float getStandingEyeHeight() {
        return this.getEyeHeight();
    }

    public float getStandingEyeHeight(EntityPose pose, EntityDimensions dimensions) {
        return dimensions.height * 0.85F;
    }

    public ImmutableList<EntityPose> getDismountPoses() {
        return ImmutableList.of(EntityPose.STANDING);
    }

    @Override
    public Listenable createSpawnPacket() {
        return new EntitySpawnData(this);
    }

    public BoundingBox getPoseBox(EntityPose pose) {
        return this.getBoundingBoxForPose(pose);
    }

    public BoundingBox boundingBoxFor(EntityPose pose) {
        return this.getPoseBox(pose);
    }

    public double getBodyY() {
        return this.getRandomY();
    }

    public double getBodyY(double scale) {
        return this.getY(scale);
    }

    public double getYAtHeight(double scale) {
        return this.getY(scale);
    }

    public double getBodyYAt(double scale) {
        return this.getY(scale);
    }

    public Random getRandom() {
        return this.random;
    }

    // ---- arrows and stingers stuck in the body

    public final int getArrowCount() {
        return (Integer)this.entityData.get(DATA_ARROW_COUNT_ID);
    }

    public final void setArrowCount(int count) {
        this.entityData.set(DATA_ARROW_COUNT_ID, count);
    }

    public final int getStingerCount() {
        return (Integer)this.entityData.get(DATA_STINGER_COUNT_ID);
    }

    public final void setStingerCount(int count) {
        this.entityData.set(DATA_STINGER_COUNT_ID, count);
    }

    // ---- sleeping

    public Optional<BlockPos> getSleepingPos() {
        return (Optional<BlockPos>)this.entityData.get(SLEEPING_POS_ID);
    }

    public void setSleepingPos(BlockPos pos) {
        this.entityData.set(SLEEPING_POS_ID, Optional.of(pos));
    }

    public void clearSleepingPos() {
        this.entityData.set(SLEEPING_POS_ID, Optional.empty());
    }

    public boolean isSleeping() {
        return this.getSleepingPos().isPresent();
    }

    public boolean isInBed() {
        return this.isSleeping();
    }

    /**
     * Lies down on the bed at the position.
     */
    public void onBlockBroken(BlockPos pos) {
        if (this.isPassenger()) {
            this.stopRiding();
        }
        this.setPose(EntityPose.SLEEPING);
        this.setPosToBed(pos);
        this.setSleepingPos(pos);
        this.setDeltaMovement(Vector3.ZERO);
        this.hasImpulse = true;
    }

    /**
     * Lies down on the bed at the position, as onBlockBroken. The rest behaviour (FollowBehavior)
     * calls it once the mob stands on its bed, and its stop wakes the mob again.
     */
    public void setWalkTarget(BlockPos pos) {
        this.onBlockBroken(pos);
    }

    /**
     * Whether the mob lies asleep, as isSleeping: the wake-up behaviour (ScriptedBehavior) starts
     * on it once the rest activity is over. Mob kinds that can be readied in their own sense (the
     * Activatable ones) override it.
     */
    public boolean isReady() {
        return this.isSleeping();
    }

    /**
     * Gets the mob up, as stopSleeping: the wake-up behaviour's start.
     */
    public void updateBrain() {
        this.stopSleeping();
    }

    private void setPosToBed(BlockPos pos) {
        this.setPos((double)pos.getX() + 0.5, (double)pos.getY() + 0.6875, (double)pos.getZ() + 0.5);
    }

    public boolean checkBedLocation(BlockPos pos) {
        return this.level.getBlockState(pos).getBlock() instanceof BedBlock;
    }

    /**
     * Gets up: the entity stands beside the bed again and the pose is standing.
     */
    public void stopSleeping() {
        this.getSleepingPos().filter(pos -> this.level.hasChunkAt(pos.getX(), pos.getZ())).ifPresent(pos -> {
            Vector3 standUp = Vector3.ofBlockCenterAt(pos, 0.6875);
            this.setPos(standUp.x, standUp.y, standUp.z);
        });
        this.setPose(EntityPose.STANDING);
        this.clearSleepingPos();
    }

    /**
     * The direction the bed the entity sleeps in faces, or null when it sleeps elsewhere.
     */
    @Nullable
    public Direction3 getBedDirection() {
        BlockPos pos = this.getSleepingPos().orElse(null);
        if (pos == null) {
            return null;
        }
        BlockState state = this.level.getBlockState(pos);
        return state.getBlock() instanceof BedBlock ? (Direction3)state.getValue(FacingBlockBase.facingProperty) : null;
    }

    @Override
    public boolean isInWall() {
        return !this.isSleeping() && super.isInWall();
    }

    @Override
    public void stopRiding() {
        Entity vehicle = this.getVehicle();
        super.stopRiding();
        if (vehicle != null && vehicle != this.getVehicle() && !this.level.isClientSide) {
            this.dismountVehicle(vehicle);
        }
    }

    /**
     * Leaves the vehicle at its dismount location for this entity.
     */
    public void dismountVehicle(Entity vehicle) {
        Vector3 pos = vehicle.getDismountLocationForPassenger(this);
        this.dismountTo(pos.x, pos.y, pos.z);
    }
}

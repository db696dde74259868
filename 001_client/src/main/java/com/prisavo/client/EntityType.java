package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * One kind of entity: how to build it, its spawn group, its size and whether it is saved, summoned
 * and hurt by burning blocks. Every type is registered under its id in Registries.ENTITY_TYPE, and
 * saved entities are rebuilt from the "id" in their tag. A type built by ofCategory has no factory,
 * so create returns null for it.
 */
public final class EntityType<T extends Entity> {
    public static final EntityType AREA_EFFECT_CLOUD = register("area_effect_cloud", EntityTypeBuilder.of(AreaEffectCloud::new, MobCategory.MISC));
    public static final EntityType ARMOR_STAND = register("armor_stand", EntityTypeBuilder.of(ArmorStandEntity::new, MobCategory.MISC));
    public static final EntityType ARROW = register("arrow", EntityTypeBuilder.of(PotionCloudEntity::new, MobCategory.MISC));
    public static final EntityType AXOLOTL = register("axolotl", EntityTypeBuilder.of(Axolotl::new, MobCategory.UNDERGROUND_WATER_CREATURE));
    public static final EntityType BAT = register("bat", EntityTypeBuilder.of(Bat::new, MobCategory.AMBIENT));
    public static final EntityType BEE = register("bee", EntityTypeBuilder.of(PollinatingBee::new, MobCategory.CREATURE));
    public static final EntityType BLAZE = register("blaze", EntityTypeBuilder.ofCategory(MobCategory.MONSTER).setImmuneToFire());
    // A boat is as broad and as deep as BoatModel's hull (20 and 9 pixels); it floats by that depth.
    public static final EntityType BOAT = register("boat", EntityTypeBuilder.of(Boat::new, MobCategory.MISC).setDimensions(1.25f, 0.5625f));
    public static final EntityType CAT = register("cat", EntityTypeBuilder.of(Cat::new, MobCategory.CREATURE));
    public static final EntityType CAVE_SPIDER = register("cave_spider", EntityTypeBuilder.ofCategory(MobCategory.MONSTER));
    public static final EntityType CHEST_MINECART = register("chest_minecart", EntityTypeBuilder.of(ChestMinecart::new, MobCategory.MISC));
    public static final EntityType CHICKEN = register("chicken", EntityTypeBuilder.of(Chicken::new, MobCategory.CREATURE));
    public static final EntityType COD = register("cod", EntityTypeBuilder.ofCategory(MobCategory.WATER_AMBIENT));
    public static final EntityType COMMAND_BLOCK_MINECART = register("command_block_minecart", EntityTypeBuilder.of(CommandBlockEntity::new, MobCategory.MISC));
    public static final EntityType COW = register("cow", EntityTypeBuilder.of(Cow::new, MobCategory.CREATURE));
    public static final EntityType CREEPER = register("creeper", EntityTypeBuilder.of(Creeper::new, MobCategory.MONSTER));
    public static final EntityType DOLPHIN = register("dolphin", EntityTypeBuilder.of(TreasureFishEntity::new, MobCategory.WATER_CREATURE));
    public static final EntityType DONKEY = register("donkey", EntityTypeBuilder.of(AbstractChestedHorse::new, MobCategory.CREATURE));
    public static final EntityType DRAGON_FIREBALL = register("dragon_fireball", EntityTypeBuilder.of(FangSummoner::new, MobCategory.MISC).setImmuneToFire());
    public static final EntityType DROWNED = register("drowned", EntityTypeBuilder.of(PotionThrowingWitch::new, MobCategory.MONSTER));
    public static final EntityType EGG = register("egg", EntityTypeBuilder.of(ParticleEntity::new, MobCategory.MISC));
    public static final EntityType ELDER_GUARDIAN = register("elder_guardian", EntityTypeBuilder.of(ElderGuardian::new, MobCategory.MONSTER));
    public static final EntityType ENDERMAN = register("enderman", EntityTypeBuilder.of(Enderman::new, MobCategory.MONSTER));
    public static final EntityType<LifetimeEntity> ENDERMITE = register("endermite", EntityTypeBuilder.of(LifetimeEntity::new, MobCategory.MONSTER));
    public static final EntityType ENDER_DRAGON = register("ender_dragon", EntityTypeBuilder.of(EnderDragon::new, MobCategory.MONSTER).setImmuneToFire());
    public static final EntityType ENDER_PEARL = register("ender_pearl", EntityTypeBuilder.of(SummonerMob::new, MobCategory.MISC));
    public static final EntityType END_CRYSTAL = register("end_crystal", EntityTypeBuilder.of(BeamTowerEntity::new, MobCategory.MISC));
    public static final EntityType EVOKER = register("evoker", EntityTypeBuilder.of(SoldierEntity::new, MobCategory.MONSTER));
    public static final EntityType EVOKER_FANGS = register("evoker_fangs", EntityTypeBuilder.of(EvokerFangsEntity::new, MobCategory.MISC));
    public static final EntityType EXPERIENCE_BOTTLE = register("experience_bottle", EntityTypeBuilder.of(ThrownExperienceBottle::new, MobCategory.MISC));
    public static final EntityType EXPERIENCE_ORB = register("experience_orb", EntityTypeBuilder.of(ExperienceOrb::new, MobCategory.MISC));
    public static final EntityType FIREBALL = register("fireball", EntityTypeBuilder.of(ExplosiveEntity::new, MobCategory.MISC).setImmuneToFire());
    public static final EntityType FIREWORK_ROCKET = register("firework_rocket", EntityTypeBuilder.of(FireworkRocketEntity::new, MobCategory.MISC));
    public static final EntityType FISHING_BOBBER = register("fishing_bobber", EntityTypeBuilder.of(FishingHookEntity::new, MobCategory.MISC).markNotSerializable().markNotSaveable());
    public static final EntityType FOX = register("fox", EntityTypeBuilder.of(Fox::new, MobCategory.CREATURE));
    public static final EntityType FURNACE_MINECART = register("furnace_minecart", EntityTypeBuilder.of(FurnaceMinecart::new, MobCategory.MISC));
    public static final EntityType GHAST = register("ghast", EntityTypeBuilder.of(ExplosiveMonster::new, MobCategory.MONSTER).setImmuneToFire());
    public static final EntityType GIANT = register("giant", EntityTypeBuilder.ofCategory(MobCategory.MONSTER));
    public static final EntityType GLOW_ITEM_FRAME = register("glow_item_frame", EntityTypeBuilder.of(DefaultMobModel::new, MobCategory.MISC));
    public static final EntityType GLOW_SQUID = register("glow_squid", EntityTypeBuilder.of(DarknessEffect::new, MobCategory.UNDERGROUND_WATER_CREATURE));
    public static final EntityType GOAT = register("goat", EntityTypeBuilder.of(Goat::new, MobCategory.CREATURE));
    public static final EntityType GUARDIAN = register("guardian", EntityTypeBuilder.of(FlameSpirit::new, MobCategory.MONSTER));
    public static final EntityType HOGLIN = register("hoglin", EntityTypeBuilder.of(ZombifiedHoglin::new, MobCategory.MONSTER));
    public static final EntityType HOMING_ITEM = register("eye_of_ender", EntityTypeBuilder.of(HomingItemEntity::new, MobCategory.MISC));
    public static final EntityType HOPPER_MINECART = register("hopper_minecart", EntityTypeBuilder.of(HopperMinecart::new, MobCategory.MISC));
    public static final EntityType HORSE = register("horse", EntityTypeBuilder.of(ArmoredEntity::new, MobCategory.CREATURE));
    public static final EntityType HUSK = register("husk", EntityTypeBuilder.ofCategory(MobCategory.MONSTER));
    public static final EntityType ILLUSIONER = register("illusioner", EntityTypeBuilder.of(Illusioner::new, MobCategory.MONSTER));
    public static final EntityType IRON_GOLEM = register("iron_golem", EntityTypeBuilder.of(PlayerCreatedGolem::new, MobCategory.MISC));
    public static final EntityType ITEM = register("item", EntityTypeBuilder.of(ItemEntity::new, MobCategory.MISC));
    public static final EntityType ITEM_FRAME = register("item_frame", EntityTypeBuilder.of(ItemFrame::new, MobCategory.MISC));
    public static final EntityType LEASH_KNOT = register("leash_knot", EntityTypeBuilder.of(LeashKnotEntity::new, MobCategory.MISC));
    public static final EntityType<SnowContext> LIGHTNING_BOLT = register("lightning_bolt", EntityTypeBuilder.of(SnowContext::new, MobCategory.MISC));
    public static final EntityType LLAMA = register("llama", EntityTypeBuilder.of(Mercenary::new, MobCategory.CREATURE));
    public static final EntityType LLAMA_SPIT = register("llama_spit", EntityTypeBuilder.of(ThrownProjectile::new, MobCategory.MISC));
    public static final EntityType MAGMA_CUBE = register("magma_cube", EntityTypeBuilder.of(HostileBrute::new, MobCategory.MONSTER).setImmuneToFire());
    public static final EntityType MINECART = register("minecart", EntityTypeBuilder.of(RideableMinecart::new, MobCategory.MISC));
    public static final EntityType MOOSHROOM = register("mooshroom", EntityTypeBuilder.of(MushroomCow::new, MobCategory.CREATURE));
    public static final EntityType MULE = register("mule", EntityTypeBuilder.of(AbstractChestedHorse::new, MobCategory.CREATURE));
    public static final EntityType OCELOT = register("ocelot", EntityTypeBuilder.of(TrustingMob::new, MobCategory.CREATURE));
    public static final EntityType PAINTING = register("painting", EntityTypeBuilder.of(PaintingEntity::new, MobCategory.MISC));
    public static final EntityType PANDA = register("panda", EntityTypeBuilder.of(GeneticAnimal::new, MobCategory.CREATURE));
    public static final EntityType PARROT = register("parrot", EntityTypeBuilder.of(FireVariantMob::new, MobCategory.CREATURE));
    public static final EntityType PHANTOM = register("phantom", EntityTypeBuilder.ofCategory(MobCategory.MONSTER));
    public static final EntityType PIG = register("pig", EntityTypeBuilder.of(Strider::new, MobCategory.CREATURE));
    public static final EntityType PIGLIN = register("piglin", EntityTypeBuilder.of(BabyPiglin::new, MobCategory.MONSTER));
    public static final EntityType PIGLIN_BRUTE = register("piglin_brute", EntityTypeBuilder.of(PiglinBruteEntity::new, MobCategory.MONSTER));
    public static final EntityType PILLAGER = register("pillager", EntityTypeBuilder.ofCategory(MobCategory.MONSTER));
    public static final EntityType PLAYER = register("player", EntityTypeBuilder.ofCategory(MobCategory.MISC).markNotSerializable().markNotSaveable());
    public static final EntityType POLAR_BEAR = register("polar_bear", EntityTypeBuilder.of(ChargeableMob::new, MobCategory.CREATURE));
    public static final EntityType POTION = register("potion", EntityTypeBuilder.of(ThrownPotionEntity::new, MobCategory.MISC));
    public static final EntityType PUFFERFISH = register("pufferfish", EntityTypeBuilder.of(Puffer::new, MobCategory.WATER_AMBIENT));
    public static final EntityType RABBIT = register("rabbit", EntityTypeBuilder.of(KillerRabbitEntity::new, MobCategory.CREATURE));
    public static final EntityType RAVAGER = register("ravager", EntityTypeBuilder.of(RoaringGuardian::new, MobCategory.MONSTER));
    public static final EntityType SALMON = register("salmon", EntityTypeBuilder.ofCategory(MobCategory.WATER_AMBIENT));
    public static final EntityType SHEEP = register("sheep", EntityTypeBuilder.of(Sheep::new, MobCategory.CREATURE));
    public static final EntityType SHULKER = register("shulker", EntityTypeBuilder.of(Shulker::new, MobCategory.MONSTER));
    public static final EntityType SHULKER_BULLET = register("shulker_bullet", EntityTypeBuilder.of(TargetSeekingMob::new, MobCategory.MISC));
    public static final EntityType SILVERFISH = register("silverfish", EntityTypeBuilder.of(Husk::new, MobCategory.MONSTER));
    public static final EntityType SKELETON = register("skeleton", EntityTypeBuilder.ofCategory(MobCategory.MONSTER));
    public static final EntityType SKELETON_HORSE = register("skeleton_horse", EntityTypeBuilder.of(SkeletonTrapEntity::new, MobCategory.CREATURE));
    public static final EntityType SLIME = register("slime", EntityTypeBuilder.of(SlimeEntity::new, MobCategory.MONSTER));
    public static final EntityType SMALL_FIREBALL = register("small_fireball", EntityTypeBuilder.of(SmallFireball::new, MobCategory.MISC).setImmuneToFire());
    public static final EntityType SNOWBALL = register("snowball", EntityTypeBuilder.of(Snowball::new, MobCategory.MISC));
    public static final EntityType SNOW_GOLEM = register("snow_golem", EntityTypeBuilder.of(ScarecrowEntity::new, MobCategory.MISC));
    public static final EntityType SPAWNER_MINECART = register("spawner_minecart", EntityTypeBuilder.of(SpawnerEntity::new, MobCategory.MISC));
    public static final EntityType SPECTRAL_ARROW = register("spectral_arrow", EntityTypeBuilder.of(TimedEffectBlock::new, MobCategory.MISC));
    public static final EntityType SPIDER = register("spider", EntityTypeBuilder.ofCategory(MobCategory.MONSTER));
    public static final EntityType SQUID = register("squid", EntityTypeBuilder.of(TentacledSwimmer::new, MobCategory.WATER_CREATURE));
    public static final EntityType STRAY = register("stray", EntityTypeBuilder.of(SpawnerMonster::new, MobCategory.MONSTER));
    public static final EntityType STRIDER = register("strider", EntityTypeBuilder.of(Drowned::new, MobCategory.CREATURE).setImmuneToFire());
    public static final EntityType TNT = register("tnt", EntityTypeBuilder.of(FusedBomb::new, MobCategory.MISC));
    public static final EntityType TNT_MINECART = register("tnt_minecart", EntityTypeBuilder.of(PrimedTnt::new, MobCategory.MISC));
    public static final EntityType TRADER_LLAMA = register("trader_llama", EntityTypeBuilder.of(Mercenary::new, MobCategory.CREATURE));
    public static final EntityType TRIDENT = register("trident", EntityTypeBuilder.of(ThrownTrident::new, MobCategory.MISC));
    public static final EntityType TROPICAL_FISH = register("tropical_fish", EntityTypeBuilder.of(Context::new, MobCategory.WATER_AMBIENT));
    public static final EntityType TURTLE = register("turtle", EntityTypeBuilder.of(TravelingMob::new, MobCategory.CREATURE));
    public static final EntityType TYPE2 = register("falling_block", EntityTypeBuilder.of(FallingBlockEntity::new, MobCategory.MISC));
    public static final EntityType<BoundedLifetimeMob> VEX = register("vex", EntityTypeBuilder.of(BoundedLifetimeMob::new, MobCategory.MONSTER));
    public static final EntityType VILLAGER = register("villager", EntityTypeBuilder.of(VillagerEntity::new, MobCategory.MISC));
    public static final EntityType VINDICATOR = register("vindicator", EntityTypeBuilder.of(MeleeRaider::new, MobCategory.MONSTER));
    public static final EntityType WANDERING_TRADER = register("wandering_trader", EntityTypeBuilder.of(WanderingTrader::new, MobCategory.CREATURE));
    public static final EntityType WITCH = register("witch", EntityTypeBuilder.of(PotionDrinker::new, MobCategory.MONSTER));
    public static final EntityType<WitherBoss> WITHER = register("wither", EntityTypeBuilder.of(WitherBoss::new, MobCategory.MONSTER).setImmuneToFire());
    public static final EntityType WITHER_SKELETON = register("wither_skeleton", EntityTypeBuilder.of(LavaBeast::new, MobCategory.MONSTER).setImmuneToFire());
    public static final EntityType WITHER_SKULL = register("wither_skull", EntityTypeBuilder.of(ExplosiveMob::new, MobCategory.MISC));
    public static final EntityType WOLF = register("wolf", EntityTypeBuilder.of(Wolf::new, MobCategory.CREATURE));
    public static final EntityType ZOGLIN = register("zoglin", EntityTypeBuilder.ofCategory(MobCategory.MONSTER).setImmuneToFire());
    public static final EntityType ZOMBIE = register("zombie", EntityTypeBuilder.of(Zombie::new, MobCategory.MONSTER));
    public static final EntityType ZOMBIE_HORSE = register("zombie_horse", EntityTypeBuilder.of(FarmAnimal::new, MobCategory.CREATURE));
    public static final EntityType ZOMBIE_VILLAGER = register("zombie_villager", EntityTypeBuilder.of(ZombieVillager::new, MobCategory.MONSTER));
    public static final EntityType ZOMBIFIED_PIGLIN = register("zombified_piglin", EntityTypeBuilder.of(AggressiveMob::new, MobCategory.MONSTER).setImmuneToFire());
    public static final EntityType HILLS_HERD_ANIMAL = GOAT;

    private final EntityFactory factory;
    private final MobCategory category;
    private final boolean serializable;
    private final boolean summonable;
    private final boolean fireImmune;
    private final boolean canSpawnFarFromPlayer;
    private final ImmutableSet immuneTo;
    private final EntityDimensions dimensions;
    private final int clientTrackingRange;
    private final int updateInterval;
    @Nullable
    private String descriptionId;
    @Nullable
    private TextNode description;
    @Nullable
    private ResourceLocation lootTable;

    public EntityType(EntityFactory factory, MobCategory category, boolean serializable, boolean summonable, boolean fireImmune,
            boolean canSpawnFarFromPlayer, ImmutableSet immuneTo, EntityDimensions dimensions, int clientTrackingRange, int updateInterval) {
        this.factory = factory;
        this.category = category;
        this.serializable = serializable;
        this.summonable = summonable;
        this.fireImmune = fireImmune;
        this.canSpawnFarFromPlayer = canSpawnFarFromPlayer;
        this.immuneTo = immuneTo;
        this.dimensions = dimensions;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
    }

    private static EntityType register(String id, EntityTypeBuilder builder) {
        return (EntityType) Registries.register(Registries.ENTITY_TYPE, id, builder.build(id));
    }

    public static ResourceLocation getKey(EntityType type) {
        return Registries.ENTITY_TYPE.getKey(type);
    }

    public static Optional<EntityType<?>> getFromName(String name) {
        return Registries.ENTITY_TYPE.getOptional(ResourceLocation.tryParse(name));
    }

    public static Optional<EntityType<?>> getFromTag(CompoundTag tag) {
        return getFromName(tag.getString(Entity.ID_KEY));
    }

    /**
     * Builds the entity named by the tag's id and loads the tag into it; empty when the id is
     * unknown or the type has no factory.
     */
    public static Optional<Entity> readEntity(CompoundTag tag, Level level) {
        return getFromTag(tag).map(type -> type.create(level)).map(entity -> {
            entity.load(tag);
            return entity;
        });
    }

    /**
     * Reads the entity, passes it through onLoad, then does the same for every passenger in its
     * tag and mounts each one that comes back on it. Null when the entity itself can't be read or
     * onLoad drops it.
     */
    @Nullable
    public static Entity loadEntityRecursive(CompoundTag tag, Level level, Function<Entity, Entity> onLoad) {
        Entity entity = readEntity(tag, level).map(onLoad).orElse(null);
        if (entity != null && tag.contains(Entity.PASSENGERS_KEY)) {
            ListTag passengers = tag.getList(Entity.PASSENGERS_KEY, 10);
            for (int i = 0; i < passengers.size(); ++i) {
                Entity passenger = loadEntityRecursive(passengers.getCompound(i), level, onLoad);
                if (passenger != null) {
                    passenger.startRiding(entity, true);
                }
            }
        }
        return entity;
    }

    /**
     * Merges the item's "EntityTag" into the entity's saved data, keeping its UUID. On the server
     * an entity that only operators may edit takes the tag only from a player with permission
     * level 2 or more.
     */
    public static void updateCustomEntityTag(Level level, @Nullable Player player, @Nullable Entity entity, @Nullable CompoundTag itemTag) {
        if (itemTag == null || entity == null || !itemTag.hasTagType("EntityTag", 10)) {
            return;
        }
        if (!level.isClientSide && entity.onlyOpCanSetNbt() && (player == null || player.getPermissionLevel() < 2)) {
            return;
        }
        CompoundTag data = entity.saveWithoutId(new CompoundTag());
        UUID uuid = entity.getUUID();
        data.merge(itemTag.getCompound("EntityTag"));
        entity.setUUID(uuid);
        entity.load(data);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public T create(Level level) {
        return (T) factory.createEntity(this, level);
    }

    /**
     * Builds the entity at pos for a spawn egg or a dispenser and adds it to the level, named after
     * the stack and with the stack's "EntityTag" applied. Null when the type has no factory.
     */
    @Nullable
    public Entity spawnFromStack(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnReason reason,
            boolean alignPosition, boolean invertY) {
        Entity entity = createSpawnedEntity(level, stack == null ? null : stack.getTag(),
                stack != null && stack.hasCustomHoverName() ? stack.getHoverName() : null, player, pos, reason, alignPosition, invertY);
        if (entity != null) {
            level.addFreshEntity(entity);
        }
        return entity;
    }

    /**
     * Builds the entity at pos as createSpawnedEntity does and adds it to the level. Null when the
     * type has no factory.
     */
    @Nullable
    public Entity spawnEntity(ServerLevel level, @Nullable CompoundTag itemTag, @Nullable TextNode customName, @Nullable Player player,
            BlockPos pos, MobSpawnReason reason, boolean alignPosition, boolean invertY) {
        Entity entity = createSpawnedEntity(level, itemTag, customName, player, pos, reason, alignPosition, invertY);
        if (entity != null) {
            level.addFreshEntity(entity);
        }
        return entity;
    }

    /**
     * Builds the entity at pos without adding it to the level. alignPosition centres it on the
     * block, invertY lifts it one block. A mob is finalized for the spawn reason; the custom name
     * and the item tag's "EntityTag" are applied. Null when the type has no factory.
     */
    @Nullable
    public Entity createSpawnedEntity(ServerLevel level, @Nullable CompoundTag itemTag, @Nullable TextNode customName, @Nullable Player player,
            BlockPos pos, MobSpawnReason reason, boolean alignPosition, boolean invertY) {
        Entity entity = create(level);
        if (entity == null) {
            return null;
        }
        double x = alignPosition ? pos.getX() + 0.5 : pos.getX();
        double z = alignPosition ? pos.getZ() + 0.5 : pos.getZ();
        entity.moveTo(x, pos.getY() + (invertY ? 1.0 : 0.0), z, level.random.nextFloat() * 360.0F, 0.0F);
        if (entity instanceof EquippedMob) {
            ((EquippedMob) entity).finalizeSpawn(level, level.getCurrentDifficultyAt(pos), reason, null, itemTag);
        }
        if (customName != null) {
            entity.setCustomName(customName);
        }
        updateCustomEntityTag(level, player, entity, itemTag);
        return entity;
    }

    public MobCategory getCategory() {
        return category;
    }

    public boolean canSerialize() {
        return serializable;
    }

    public boolean canSummon() {
        return summonable;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public boolean canSpawnFarFromPlayer() {
        return canSpawnFarFromPlayer;
    }

    /**
     * True when standing in the state hurts this type: a burning block for a type that isn't fire
     * immune, unless the type is immune to that block.
     */
    public boolean canSpawnOn(BlockState state) {
        if (immuneTo.contains(state.getBlock())) {
            return false;
        }
        return !fireImmune && WalkNodeEvaluator.isBurningBlock(state);
    }

    public boolean matchesFilter(PickableSet tag) {
        return tag.contains(this);
    }

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    public float getWidth() {
        return dimensions.width;
    }

    public float getHeight() {
        return dimensions.height;
    }

    public BoundingBox getBoundingBoxAt(double x, double y, double z) {
        return dimensions.makeBoundingBox(x, y, z);
    }

    public String getDescriptionId() {
        if (descriptionId == null) {
            descriptionId = Util.makeDescriptionId("entity", getKey(this));
        }
        return descriptionId;
    }

    public TextNode getDescription() {
        if (description == null) {
            description = new TranslatableComponent(getDescriptionId());
        }
        return description;
    }

    public ResourceLocation getDefaultLootTable() {
        if (lootTable == null) {
            ResourceLocation key = getKey(this);
            lootTable = new ResourceLocation(key.getNamespace(), "entities/" + key.getPath());
        }
        return lootTable;
    }

    @Override
    public String toString() {
        return getDescriptionId();
    }
}

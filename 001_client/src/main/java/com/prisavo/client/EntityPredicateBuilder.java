/*
 * Collects the sixteen parts of an EntityPredicate through chained setters and hands them to its
 * constructor in build. Each setter stores one value and returns the same builder, so calls can be
 * chained and the last call for a field wins. The constructor seeds every part with its ANY, EMPTY
 * or DEFAULT value, except name and lootTable, which stay null unless set.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class EntityPredicateBuilder {
   private EntityPredicate origin;
   private JsonMatcher sound;
   private PlayerPredicate shape;
   private NbtPredicate dimension;
   private EntityFlagsPredicate tint;
   private String name;
   private LocationPredicate fluid;
   private EntityPredicate targetPos;
   private EquipmentPredicate density;
   private LocationPredicate weather;
   private EffectPredicate scheme;
   private DistancePredicate biomeMode;
   private LightningPredicate lighting;
   private EntityPredicate spawnFilter;
   private ResourceLocation lootTable;
   private FishingHookPredicate layout;

   public EntityPredicateBuilder setLayout(FishingHookPredicate layout) {
      this.layout = layout;
      return this;
   }

   public EntityPredicateBuilder setSound(JsonMatcher sound) {
      this.sound = sound;
      return this;
   }

   public EntityPredicateBuilder setScheme(EffectPredicate scheme) {
      this.scheme = scheme;
      return this;
   }

   public EntityPredicateBuilder setDensity(EquipmentPredicate density) {
      this.density = density;
      return this;
   }

   /**
    * Same as calling the constructor; each call gives an independent builder with all defaults.
    */
   public static EntityPredicateBuilder create() {
      return new EntityPredicateBuilder();
   }

   public EntityPredicateBuilder setTargetPos(EntityPredicate targetPos) {
      this.targetPos = targetPos;
      return this;
   }

   public EntityPredicateBuilder setDimension(NbtPredicate dimension) {
      this.dimension = dimension;
      return this;
   }

   /**
    * fluid and weather both start as LocationPredicate.EMPTY, and spawnFilter, origin and
    * targetPos as EntityPredicate.EMPTY, so build with no setters yields a predicate of neutral
    * parts with a null name and a null loot table.
    */
   public EntityPredicateBuilder() {
      this.sound = JsonMatcher.ANY;
      this.biomeMode = DistancePredicate.ANY;
      this.fluid = LocationPredicate.EMPTY;
      this.weather = LocationPredicate.EMPTY;
      this.scheme = EffectPredicate.EMPTY;
      this.dimension = NbtPredicate.ANY;
      this.tint = EntityFlagsPredicate.EMPTY;
      this.density = EquipmentPredicate.ANY;
      this.shape = Shape.DEFAULT;
      this.layout = FishingHookPredicate.ANY;
      this.lighting = LightningPredicate.ANY;
      this.spawnFilter = EntityPredicate.EMPTY;
      this.origin = EntityPredicate.EMPTY;
      this.targetPos = EntityPredicate.EMPTY;
   }

   public EntityPredicateBuilder setOrigin(EntityPredicate origin) {
      this.origin = origin;
      return this;
   }

   public EntityPredicateBuilder setFluid(LocationPredicate fluid) {
      this.fluid = fluid;
      return this;
   }

   public EntityPredicateBuilder setLighting(LightningPredicate lighting) {
      this.lighting = lighting;
      return this;
   }

   /**
    * Does the same as setLootTableOptional; both store the argument as is, null included.
    */
   public EntityPredicateBuilder setLootTable(ResourceLocation lootTable) {
      this.lootTable = lootTable;
      return this;
   }

   /**
    * Replaces whatever setSound or setSoundFromKey stored earlier with a matcher derived from the
    * entity type.
    */
   public EntityPredicateBuilder setSoundFromSource(EntityType source) {
      this.sound = JsonMatcher.fromSoundSource(source);
      return this;
   }

   public EntityPredicateBuilder setShape(PlayerPredicate shape) {
      this.shape = shape;
      return this;
   }

   public EntityPredicateBuilder setName(@Nullable String name) {
      this.name = name;
      return this;
   }

   /**
    * Replaces any earlier sound value with a matcher derived from the key.
    */
   public EntityPredicateBuilder setSoundFromKey(PickableSet key) {
      this.sound = JsonMatcher.fromSoundKey(key);
      return this;
   }

   public EntityPredicateBuilder setTint(EntityFlagsPredicate tint) {
      this.tint = tint;
      return this;
   }

   public EntityPredicateBuilder setWeather(LocationPredicate weather) {
      this.weather = weather;
      return this;
   }

   public EntityPredicateBuilder setBiomeMode(DistancePredicate biomeMode) {
      this.biomeMode = biomeMode;
      return this;
   }

   public EntityPredicateBuilder setSpawnFilter(EntityPredicate spawnFilter) {
      this.spawnFilter = spawnFilter;
      return this;
   }

   public EntityPredicateBuilder setLootTableOptional(@Nullable ResourceLocation lootTable) {
      this.lootTable = lootTable;
      return this;
   }

   /**
    * The argument order must match the EntityPredicate constructor and differs from the field
    * declaration order. The builder keeps its state, so calling build again yields another
    * predicate with the same parts.
    */
   public EntityPredicate build() {
      return new EntityPredicate(this.sound, this.biomeMode, this.fluid, this.weather, this.scheme, this.dimension, this.tint, this.density, this.shape, this.layout, this.lighting, this.spawnFilter, this.origin, this.targetPos, this.name, this.lootTable);
   }
}

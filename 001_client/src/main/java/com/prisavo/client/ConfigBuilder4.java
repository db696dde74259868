package com.prisavo.client;

import javax.annotation.Nullable;

public final class ConfigBuilder4 {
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

   public ConfigBuilder4 setLayout(FishingHookPredicate layout) {
      this.layout = layout;
      return this;
   }

   public ConfigBuilder4 setSound(JsonMatcher sound) {
      this.sound = sound;
      return this;
   }

   public ConfigBuilder4 setScheme(EffectPredicate scheme) {
      this.scheme = scheme;
      return this;
   }

   public ConfigBuilder4 setDensity(EquipmentPredicate density) {
      this.density = density;
      return this;
   }

   public static ConfigBuilder4 create() {
      return new ConfigBuilder4();
   }

   public ConfigBuilder4 setTargetPos(EntityPredicate targetPos) {
      this.targetPos = targetPos;
      return this;
   }

   public ConfigBuilder4 setDimension(NbtPredicate dimension) {
      this.dimension = dimension;
      return this;
   }

   public ConfigBuilder4() {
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

   public ConfigBuilder4 setOrigin(EntityPredicate origin) {
      this.origin = origin;
      return this;
   }

   public ConfigBuilder4 setFluid(LocationPredicate fluid) {
      this.fluid = fluid;
      return this;
   }

   public ConfigBuilder4 setLighting(LightningPredicate lighting) {
      this.lighting = lighting;
      return this;
   }

   public ConfigBuilder4 setLootTable(ResourceLocation lootTable) {
      this.lootTable = lootTable;
      return this;
   }

   public ConfigBuilder4 setSoundFromSource(EntityType source) {
      this.sound = JsonMatcher.fromSoundSource(source);
      return this;
   }

   public ConfigBuilder4 setShape(PlayerPredicate shape) {
      this.shape = shape;
      return this;
   }

   public ConfigBuilder4 setName(@Nullable String name) {
      this.name = name;
      return this;
   }

   public ConfigBuilder4 setSoundFromKey(PickableSet key) {
      this.sound = JsonMatcher.fromSoundKey(key);
      return this;
   }

   public ConfigBuilder4 setTint(EntityFlagsPredicate tint) {
      this.tint = tint;
      return this;
   }

   public ConfigBuilder4 setWeather(LocationPredicate weather) {
      this.weather = weather;
      return this;
   }

   public ConfigBuilder4 setBiomeMode(DistancePredicate biomeMode) {
      this.biomeMode = biomeMode;
      return this;
   }

   public ConfigBuilder4 setSpawnFilter(EntityPredicate spawnFilter) {
      this.spawnFilter = spawnFilter;
      return this;
   }

   public ConfigBuilder4 setLootTableOptional(@Nullable ResourceLocation lootTable) {
      this.lootTable = lootTable;
      return this;
   }

   public EntityPredicate build() {
      return new EntityPredicate(this.sound, this.biomeMode, this.fluid, this.weather, this.scheme, this.dimension, this.tint, this.density, this.shape, this.layout, this.lighting, this.spawnFilter, this.origin, this.targetPos, this.name, this.lootTable);
   }
}

/*
 * Immutable condition on one entity, built from nested sub-predicates for type, distance,
 * location, effects, NBT, flags, equipment, player data, fishing hook, lightning, vehicle,
 * passenger, targeted entity, team and cat texture. deserialize reads it from JSON and serialize
 * writes it back under the same keys, while matches runs the sub-checks against a live entity in a
 * ServerLevel and stops at the first that fails. EMPTY is the match-everything value: it
 * short-circuits matching to true and serializes as JSON null, which deserialize turns back into
 * EMPTY. createContext wraps a player and an entity into a loot context for advancement checks.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public final class EntityPredicate {
    private final EntityPredicate passenger;
    private final DistancePredicate distance;
    private final EffectPredicate effects;
    /**
     * Null means no cat texture is required; non-null restricts matches to Cat entities whose
     * texture equals this value, so any non-Cat entity fails.
     */
    @Nullable
    private final ResourceLocation catType;
    private final LocationPredicate steppingOn;
    private final EquipmentPredicate equipment;
    private final LocationPredicate location;
    private final EntityFlagsPredicate flags;
    private final FishingHookPredicate fishingHook;
    /**
     * Null skips the team check; otherwise the entity's team name must equal this string.
     */
    @Nullable
    private final String team;
    /**
     * Built with the private constructor, so its vehicle, passenger and targetedEntity fields
     * point back to EMPTY itself and every nested check on an unset slot hits the identity test in
     * matches and returns true.
     */
    public static final EntityPredicate EMPTY = new EntityPredicate(JsonMatcher.ANY, DistancePredicate.ANY, LocationPredicate.EMPTY, LocationPredicate.EMPTY, EffectPredicate.EMPTY, NbtPredicate.ANY, EntityFlagsPredicate.EMPTY, EquipmentPredicate.ANY, PlayerPredicate.ANY, FishingHookPredicate.ANY, LightningPredicate.ANY, (String) null, (ResourceLocation)null);
    private final LightningPredicate lightningBolt;
    private final EntityPredicate vehicle;
    private final JsonMatcher entityType;
    private final PlayerPredicate player;
    private final NbtPredicate nbt;
    private final EntityPredicate targetedEntity;

    public boolean matches(ServerLevel level, @Nullable Vector3 vector, @Nullable Entity entity) {
        // The identity test comes before the null check, so EMPTY accepts even a null entity; this
        // lets an unset vehicle or target slot pass for entities that have none.
        if (this == EMPTY) {
            return true;
        } else if (entity == null) {
            return false;
        } else if (!this.entityType.matches(entity.getType())) {
            return false;
        }

        // Without an origin any distance constraint fails, since there is nothing to measure from;
        // only DistancePredicate.ANY lets a null vector through.
        if (vector == null) {
            if (this.distance != DistancePredicate.ANY) {
                return false;
            }
        } else if (!this.distance.matches(vector.x, vector.y, vector.z, entity.getX(), entity.getY(), entity.getZ())) {
            return false;
        }

        if (!this.location.matches(level, entity.getX(), entity.getY(), entity.getZ())) {
            return false;
        } else {
            // Skipped for EMPTY, so the on-position lookup only happens when a stepping-on
            // condition was given.
            if (this.steppingOn != LocationPredicate.EMPTY) {
                Vector3 stepPos;

                // The block under the entity is tested at its block center, not at the entity's
                // own coordinates.
                stepPos = Vector3.ofBlockCenter(entity.getOnPos());

                if (!this.steppingOn.matches(level, stepPos.getX(), stepPos.getY(), stepPos.getZ())) {
                    return false;
                }
            }

            // The remaining checks run in this order. An entity without a vehicle passes null to
            // vehicle.matches, which fails unless vehicle is EMPTY; the passenger check needs at
            // least one passenger to match; targetedEntity sees the attack target only for an
            // EquippedMob and null for anything else.
            if (!this.effects.matchesEntity(entity)) {
                return false;
            } else if (!this.nbt.matchesEntityNbt(entity)) {
                return false;
            } else if (!this.flags.matches(entity)) {
                return false;
            } else if (!this.equipment.matches(entity)) {
                return false;
            } else if (!this.player.matches(entity)) {
                return false;
            } else if (!this.fishingHook.matches(entity)) {
                return false;
            } else if (!this.lightningBolt.matches(entity, level, vector)) {
                return false;
            } else if (!this.vehicle.matches(level, vector, entity.getVehicle())) {
                return false;
            } else if (this.passenger != EMPTY && entity.getPassengers().stream().noneMatch((candidate) -> {
                return this.passenger.matches(level, vector, candidate);
            })) {
                return false;
            } else if (!this.targetedEntity.matches(level, vector, entity instanceof EquippedMob ? ((EquippedMob)entity).getAttackingTarget() : null)) {
                return false;
            } else {
                Team entityTeam;

                // Fails both when the entity has no team and when its team name differs.
                if (this.team != null && ((entityTeam = entity.getTeam()) == null || !this.team.equals(entityTeam.name()))) {
                    return false;
                }

                if (this.catType != null && (!(entity instanceof Cat) || !((Cat)entity).getTexture().equals(this.catType))) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Each sub-predicate is written through its own serializer; nested EMPTY entity predicates
     * come out as JSON null through this same identity check.
     */
    public JsonElement serialize() {
        if (this == EMPTY) {
            return JsonNull.INSTANCE;
        }

        JsonObject object;

        object = new JsonObject();
        object.add("type", this.entityType.toJson());
        object.add("distance", this.distance.serialize());
        object.add("location", this.location.toJson());
        object.add("stepping_on", this.steppingOn.toJson());
        object.add("effects", this.effects.toJson());
        object.add("nbt", this.nbt.toJson());
        object.add("flags", this.flags.toJson());
        object.add("equipment", this.equipment.toJson());
        object.add("player", this.player.toJson());
        object.add("fishing_hook", this.fishingHook.toJson());
        object.add("lightning_bolt", this.lightningBolt.toJson());
        object.add("vehicle", this.vehicle.serialize());
        object.add("passenger", this.passenger.serialize());
        object.add("targeted_entity", this.targetedEntity.serialize());
        // addProperty is called even with a null team, which Gson stores as a JSON null under
        // "team".
        object.addProperty("team", this.team);

        // Written only when set, matching deserialize, which checks has("catType") before reading
        // it.
        if (this.catType != null) {
            object.addProperty("catType", this.catType.toString());
        }

        return object;
    }

    /**
     * The entity becomes THIS_ENTITY and the player's position the ORIGIN, with the player's
     * random source, under the ADVANCEMENT_ENTITY parameter set.
     */
    public static LootContext3 createContext(ServerSidePlayer player, Entity entity) {
        return (new LootContextBuilder(player.getLevel())).withParameter(ComponentKeys.THIS_ENTITY, entity).withParameter(ComponentKeys.ORIGIN, player.position()).withRandom(player.getRandom()).create(LootContextParamSets.ADVANCEMENT_ENTITY);
    }

    /**
     * Takes every field, including the three nested entity predicates; pass EMPTY for a slot to
     * leave it unconstrained.
     */
    public EntityPredicate(JsonMatcher entityType, DistancePredicate distance, LocationPredicate location, LocationPredicate steppingOn, EffectPredicate effects, NbtPredicate nbt, EntityFlagsPredicate flags, EquipmentPredicate equipment, PlayerPredicate player, FishingHookPredicate fishingHook, LightningPredicate lightningBolt, EntityPredicate vehicle, EntityPredicate passenger, EntityPredicate targetedEntity, @Nullable String team, @Nullable ResourceLocation catType) {
        this.entityType = entityType;
        this.distance = distance;
        this.location = location;
        this.steppingOn = steppingOn;
        this.effects = effects;
        this.nbt = nbt;
        this.flags = flags;
        this.equipment = equipment;
        this.player = player;
        this.fishingHook = fishingHook;
        this.lightningBolt = lightningBolt;
        this.vehicle = vehicle;
        this.passenger = passenger;
        this.targetedEntity = targetedEntity;
        this.team = team;
        this.catType = catType;
    }

    /**
     * A missing element and JSON null both give EMPTY. Otherwise each key is handed to the
     * matching sub-predicate parser, and vehicle, passenger and targeted_entity recurse into this
     * method, so nested objects of any depth are parsed the same way.
     */
    public static EntityPredicate deserialize(@Nullable JsonElement element) {
        if (element != null && !element.isJsonNull()) {
            JsonObject object;
            JsonMatcher entityType;
            DistancePredicate distance;
            LocationPredicate location;
            LocationPredicate steppingOn;
            EffectPredicate effects;
            NbtPredicate nbt;
            EntityFlagsPredicate flags;
            EquipmentPredicate equipment;
            PlayerPredicate player;
            FishingHookPredicate fishingHook;
            LightningPredicate lightningBolt;
            EntityPredicate vehicle;
            EntityPredicate passenger;
            EntityPredicate targetedEntity;
            String team;
            ResourceLocation catType;

            object = JsonUtils.getJsonObject(element, "entity");
            JsonObject jsonObject2 = object;

            entityType = JsonMatcher.fromJson(object.get("type"));
            distance = DistancePredicate.deserialize(object.get("distance"));
            location = LocationPredicate.fromJson(object.get("location"));
            steppingOn = LocationPredicate.fromJson(object.get("stepping_on"));
            effects = EffectPredicate.fromJson(object.get("effects"));
            nbt = NbtPredicate.fromJson(object.get("nbt"));
            flags = EntityFlagsPredicate.fromJson(object.get("flags"));
            equipment = EquipmentPredicate.fromJson(object.get("equipment"));
            player = PlayerPredicate.fromJson(object.get("player"));
            fishingHook = FishingHookPredicate.fromJson(object.get("fishing_hook"));
            vehicle = deserialize(object.get("vehicle"));
            passenger = deserialize(object.get("passenger"));
            targetedEntity = deserialize(object.get("targeted_entity"));
            lightningBolt = LightningPredicate.fromJson(object.get("lightning_bolt"));
            // An absent "team" key leaves team null, which turns the team check off.
            team = JsonUtils.getStringOrDefault(object, "team", (String) null);
            catType = jsonObject2.has("catType") ? new ResourceLocation(JsonUtils.getString(jsonObject2, "catType")) : null;

            // The parsed values go through the EntityPredicateBuilder setters in the order listed,
            // and build() produces the result.
            return (new EntityPredicateBuilder()).setSound(entityType).setBiomeMode(distance).setFluid(location).setWeather(steppingOn).setScheme(effects).setDimension(nbt).setTint(flags)
                    .setDensity(equipment).setShape(player).setLayout(fishingHook).setLighting(lightningBolt).setName(team).setSpawnFilter(vehicle).setOrigin(passenger).setTargetPos(targetedEntity)
                    .setLootTableOptional(catType).build();
        } else {
            return EMPTY;
        }
    }

    /**
     * Distance is measured from the player's position, inside the player's level.
     */
    public boolean matches(ServerSidePlayer player, @Nullable Entity entity) {
        return this.matches(player.getLevel(), player.position(), entity);
    }

    /**
     * Called only to create EMPTY: it takes no nested entity predicates and fills those slots with
     * this.
     */
    private EntityPredicate(JsonMatcher entityType, DistancePredicate distance, LocationPredicate location, LocationPredicate steppingOn, EffectPredicate effects, NbtPredicate nbt, EntityFlagsPredicate flags, EquipmentPredicate equipment, PlayerPredicate player, FishingHookPredicate fishingHook, LightningPredicate lightningBolt, @Nullable String team, @Nullable ResourceLocation catType) {
        this.entityType = entityType;
        this.distance = distance;
        this.location = location;
        this.steppingOn = steppingOn;
        this.effects = effects;
        this.nbt = nbt;
        this.flags = flags;
        this.equipment = equipment;
        this.player = player;
        this.fishingHook = fishingHook;
        this.lightningBolt = lightningBolt;
        // Self-references keep these fields non-null without another empty instance, which cannot
        // exist yet while EMPTY itself is being built.
        this.passenger = this;
        this.vehicle = this;
        this.targetedEntity = this;
        this.team = team;
        this.catType = catType;
    }
}

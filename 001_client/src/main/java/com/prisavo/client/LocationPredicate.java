/*
 * Condition on a world location that can restrict the x, y and z ranges, dimension, biome,
 * structure feature, smokey flag, light, block and fluid, with fromJson and toJson converting it
 * to and from JSON. Unset nullable parts mean no restriction, and the shared EMPTY instance stands
 * for a predicate with no restriction at all, written and read as JSON null. The of-factories each
 * set one restriction; matches checks the coordinate and dimension conditions first, then those
 * that need the block position and its chunk.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LocationPredicate {

    @Nullable private final Feature3 feature;
    private final BlockPredicate block;
    private final DoubleRange positionX;
    private final DoubleRange positionY;
    @Nullable private final ResourceKey dimension;
    @Nullable private final Boolean smokey;
    /**
     * EMPTY is recognised by identity in toJson, so an equivalent predicate built through the
     * constructor is written out in full instead of as null.
     */
    public static final LocationPredicate EMPTY = new LocationPredicate(DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, null, null, null, null, LightCondition.NONE, BlockPredicate.ANY, FluidPredicate.ANY);
    @Nullable private final ResourceKey biome;
    private static final Logger LOGGER = LogManager.getLogger();
    private final LightCondition light;
    private final FluidPredicate fluid;
    private final DoubleRange positionZ;

    public static LocationPredicate ofBiome(final ResourceKey biome) {
        // The constructor takes biome, feature and dimension in that order, so each factory's
        // single non-null value must sit in the matching slot.
        return new LocationPredicate(DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, biome, null, null, null, LightCondition.NONE, BlockPredicate.ANY, FluidPredicate.ANY);
    }

    public JsonElement toJson() {
        if (this == EMPTY) {
            return JsonNull.INSTANCE;
        }
        final JsonObject json = new JsonObject();
        // The position object is written only when at least one axis is bounded; fromJson treats a
        // missing position as an empty object.
        if (!this.positionX.isUnbounded() || !this.positionY.isUnbounded() || !this.positionZ.isUnbounded()) {
            final JsonObject json2 = new JsonObject();
            json2.add("x", this.positionX.toJson());
            json2.add("y", this.positionY.toJson());
            json2.add("z", this.positionZ.toJson());
            json.add("position", json2);
        }
        if (this.dimension != null) {
            // An encoding failure is logged and the dimension is then left out, so the JSON would
            // match any dimension.
            BiomeCodecs.DIMENSION_CODEC.encodeStart(JsonOps.INSTANCE, this.dimension).resultOrPartial(LOGGER::error).ifPresent(element -> json.add("dimension", element));
        }
        if (this.feature != null) {
            json.addProperty("feature", this.feature.getName());
        }
        if (this.biome != null) {
            json.addProperty("biome", this.biome.getLocation().toString());
        }
        if (this.smokey != null) {
            json.addProperty("smokey", this.smokey);
        }
        // light, block and fluid are always written, even when they hold their defaults.
        json.add("light", this.light.toJson());
        json.add("block", this.block.toJson());
        json.add("fluid", this.fluid.toJson());
        return json;
    }

    public static LocationPredicate ofFeature(final Feature3 feature) {
        return new LocationPredicate(DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, null, feature, null, null, LightCondition.NONE, BlockPredicate.ANY, FluidPredicate.ANY);
    }

    public static LocationPredicate fromJson(@Nullable final JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return LocationPredicate.EMPTY;
        }
        // Everything below reads from primary; json only holds the position sub-object, defaulting
        // to an empty one so each axis is given null.
        final JsonObject primary = JsonUtils.getJsonObject(element, "location");
        final JsonObject json = JsonUtils.getObject(primary, "position", new JsonObject());
        final DoubleRange positionX = DoubleRange.fromJson(json.get("x"));
        final DoubleRange positionY = DoubleRange.fromJson(json.get("y"));
        final DoubleRange positionZ = DoubleRange.fromJson(json.get("z"));
        ResourceKey dimension = null;
        if (primary.has("dimension")) {
            // A dimension that fails to parse is logged and left null, so the predicate then
            // accepts every dimension.
            dimension = ResourceLocation.CODEC.parse(JsonOps.INSTANCE, primary.get("dimension")).resultOrPartial(LOGGER::error).map(location -> ResourceKey.create(Registries.DIMENSION, location)).orElse(null);
        }
        Feature3 feature = null;
        if (primary.has("feature")) {
            feature = (Feature3) Registries.STRUCTURE_FEATURES.get(new ResourceLocation(JsonUtils.getString(primary, "feature")));
        }
        ResourceKey biome = null;
        if (primary.has("biome")) {
            final ResourceLocation biomeLocation = new ResourceLocation(JsonUtils.getString(primary, "biome"));
            biome = ResourceKey.create(Registries.BIOME, biomeLocation);
        }
        Boolean smokey = null;
        if (primary.has("smokey")) {
            // Read with Gson's getAsBoolean, which throws if the value is an object or array
            // instead of a primitive.
            smokey = primary.get("smokey").getAsBoolean();
        }
        final LightCondition light = LightCondition.fromJson(primary.get("light"));
        final BlockPredicate block = BlockPredicate.fromJson(primary.get("block"));
        final FluidPredicate fluid = FluidPredicate.fromJson(primary.get("fluid"));
        return new LocationPredicate(positionX, positionY, positionZ, biome, feature, dimension, smokey, light, block, fluid);
    }

    public static LocationPredicate ofDimension(final ResourceKey dimension) {
        return new LocationPredicate(DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, null, null, dimension, null, LightCondition.NONE, BlockPredicate.ANY, FluidPredicate.ANY);
    }

    public LocationPredicate(final DoubleRange positionX, final DoubleRange positionY, final DoubleRange positionZ, @Nullable final ResourceKey biome, @Nullable final Feature3 feature, @Nullable final ResourceKey dimension, @Nullable final Boolean smokey, final LightCondition light, final BlockPredicate block, final FluidPredicate fluid){
        this.positionX = positionX;
        this.positionY = positionY;
        this.positionZ = positionZ;
        this.biome = biome;
        this.feature = feature;
        this.dimension = dimension;
        this.smokey = smokey;
        this.light = light;
        this.block = block;
        this.fluid = fluid;
    }

    public boolean matches(final ServerLevel level, final double x, final double y, final double z) {
        if (!this.positionX.matchesSquared(x)) {
            return false;
        }
        if (!this.positionY.matchesSquared(y)) {
            return false;
        }
        if (!this.positionZ.matchesSquared(z)) {
            return false;
        }
        // Dimension keys are compared by reference, so a match needs the very same key instance
        // the level returns.
        if (this.dimension != null && this.dimension != level.getDimensionKey()) {
            return false;
        }
        final BlockPos blockPos = new BlockPos(x, y, z);
        final boolean loaded = level.isChunkLoadedAt(blockPos);
        // The biome key is looked up for every position, and a failed lookup rejects the location
        // even when no biome is required.
        final Optional biomeOptional = level.registryAccess().getRegistry(Registries.BIOME).getResourceKey(level.getStateAt(blockPos));
        if (!biomeOptional.isPresent()) {
            return false;
        }
        // Biome, feature and smokey conditions all fail when the chunk is not loaded; with none of
        // them set, an unloaded chunk can still match. The biome key is also compared by
        // reference.
        if (this.biome != null && (!loaded || this.biome != biomeOptional.get())) {
            return false;
        }
        if (this.feature != null && (!loaded || !level.structureManager().getStructureAt(blockPos, true, this.feature).isValid())) {
            return false;
        }
        // smokey must equal what SmokingBlock.hasPoweredNeighbor reports, so a false setting
        // requires it to report false.
        if (this.smokey != null && (!loaded || (this.smokey != SmokingBlock.hasPoweredNeighbor(level, blockPos)))) {
            return false;
        }
        // Light, block and fluid are checked for every position, in this order, after all other
        // conditions pass.
        if (!this.light.matchesAt(level, blockPos)) {
            return false;
        }
        if (!this.block.matchesAt(level, blockPos)) {
            return false;
        }
        return this.fluid.matchesAt(level, blockPos);
    }
}

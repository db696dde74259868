package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * The "player" part of an entity predicate: it passes only for a server player whose experience
 * level lies in the range, who plays in the game mode (when one is set), whose statistics lie in
 * their ranges, who knows (or does not know) the recipes, whose advancements pass their matchers
 * (BooleanMatcher: done or not; BooleanStateMatcher: criterion by criterion) and who looks at an
 * entity the looking-at predicate accepts (when one is set). ANY passes for every entity.
 * <p>
 * The constructor takes the parts in the order RuleSetBuilder hands them on. The JSON keys are the
 * project's own plain names: level, gamemode, stats [{type, stat, value}], recipes {id: bool},
 * advancements {id: bool or {criterion: bool}}, looking_at.
 */
public class PlayerPredicate {
    public static final PlayerPredicate ANY = new PlayerPredicate(IntRange.ANY, null, Maps.newHashMap(), new Object2BooleanOpenHashMap(), Maps.newHashMap(), EntityPredicate.EMPTY);
    /** How far, in blocks, the entity a player looks at may be (plain value). */
    private static final double LOOK_RANGE = 100.0D;
    private final IntRange level;
    @Nullable
    private final GameMode gameMode;
    private final Map<StatType, IntRange> stats;
    private final Object2BooleanMap<ResourceLocation> recipes;
    private final Map<ResourceLocation, Predicate<AdvancementProgress>> advancements;
    private final EntityPredicate lookingAt;
    /** The advancement conditions as read from JSON, written back by toJson. */
    private final Map<ResourceLocation, JsonElement> advancementJson = Maps.newLinkedHashMap();

    public PlayerPredicate(IntRange level, @Nullable GameMode gameMode, Map stats, Object2BooleanMap recipes, Map advancements, EntityPredicate lookingAt) {
        this.level = level;
        this.gameMode = gameMode;
        this.stats = stats;
        this.recipes = recipes;
        this.advancements = advancements;
        this.lookingAt = lookingAt;
    }

    public boolean matches(Entity entity) {
        if (this == ANY) {
            return true;
        }
        if (!(entity instanceof ServerSidePlayer)) {
            return false;
        }
        ServerSidePlayer player = (ServerSidePlayer) entity;
        if (!this.level.matches(player.experienceLevel)) {
            return false;
        }
        if (this.gameMode != null && this.gameMode != player.gameMode.getGameMode()) {
            return false;
        }
        for (Map.Entry<StatType, IntRange> entry : this.stats.entrySet()) {
            if (!entry.getValue().matches(player.getStatsTracker().getCount(entry.getKey()))) {
                return false;
            }
        }
        for (Object2BooleanMap.Entry<ResourceLocation> entry : this.recipes.object2BooleanEntrySet()) {
            if (player.getRecipeBook().forcedChunks.contains(entry.getKey()) != entry.getBooleanValue()) {
                return false;
            }
        }
        for (Map.Entry<ResourceLocation, Predicate<AdvancementProgress>> entry : this.advancements.entrySet()) {
            AdvancementProgress progress = player.getStatsTrackerInternal().getProgress(entry.getKey());
            // An advancement with no progress kept yet is not started: nothing of it is done.
            if (!entry.getValue().test(progress != null ? progress : new AdvancementProgress())) {
                return false;
            }
        }
        if (this.lookingAt != EntityPredicate.EMPTY) {
            Vector3 eye = player.getEyePosition(1.0F);
            Vector3 view = player.getViewVector(1.0F).scale(LOOK_RANGE);
            BoundingBox searchBox = player.getBoundingBox().expandTowards(view).inflate(1.0D);
            EntityTarget target = TargetingHelper.findEntityInPath(player, eye, eye.add(view), searchBox,
                    (Predicate<Entity>) candidate -> !candidate.isSpectator(), LOOK_RANGE * LOOK_RANGE);
            if (target == null || !this.lookingAt.matches(player, target.getEntityType())) {
                return false;
            }
        }
        return true;
    }

    public static PlayerPredicate fromJson(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return ANY;
        }
        JsonObject object = JsonUtils.getJsonObject(json, "player");
        IntRange level = IntRange.fromJson(object.get("level"));
        GameMode gameMode = null;
        if (object.has("gamemode")) {
            String name = JsonUtils.getAsString(object, "gamemode");
            for (GameMode mode : GameMode.values()) {
                if (mode.getName().equals(name)) {
                    gameMode = mode;
                }
            }
        }
        Map<StatType, IntRange> stats = Maps.newHashMap();
        if (object.has("stats")) {
            for (JsonElement element : object.getAsJsonArray("stats")) {
                JsonObject statObject = JsonUtils.getJsonObject(element, "stats entry");
                StatMap type = (StatMap) Registries.STAT_TYPE.getByLocation(new ResourceLocation(JsonUtils.getAsString(statObject, "type")));
                if (type == null) {
                    continue;
                }
                Object value = type.getStatType().getByLocation(new ResourceLocation(JsonUtils.getAsString(statObject, "stat")));
                if (value != null) {
                    stats.put(type.get(value), IntRange.fromJson(statObject.get("value")));
                }
            }
        }
        Object2BooleanMap<ResourceLocation> recipes = new Object2BooleanOpenHashMap();
        if (object.has("recipes")) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("recipes").entrySet()) {
                recipes.put(new ResourceLocation(entry.getKey()), JsonUtils.convertToBoolean(entry.getValue(), "recipe present"));
            }
        }
        Map<ResourceLocation, Predicate<AdvancementProgress>> advancements = Maps.newHashMap();
        Map<ResourceLocation, JsonElement> advancementJson = Maps.newLinkedHashMap();
        if (object.has("advancements")) {
            for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("advancements").entrySet()) {
                ResourceLocation id = new ResourceLocation(entry.getKey());
                JsonElement condition = entry.getValue();
                if (condition.isJsonPrimitive()) {
                    advancements.put(id, new BooleanMatcher(JsonUtils.convertToBoolean(condition, "advancement done")));
                } else {
                    Object2BooleanMap<String> criteria = new Object2BooleanOpenHashMap();
                    for (Map.Entry<String, JsonElement> criterion : JsonUtils.getJsonObject(condition, "criteria").entrySet()) {
                        criteria.put(criterion.getKey(), JsonUtils.convertToBoolean(criterion.getValue(), "criterion done"));
                    }
                    advancements.put(id, new BooleanStateMatcher(criteria));
                }
                advancementJson.put(id, condition);
            }
        }
        EntityPredicate lookingAt = EntityPredicate.deserialize(object.get("looking_at"));
        PlayerPredicate predicate = new PlayerPredicate(level, gameMode, stats, recipes, advancements, lookingAt);
        predicate.advancementJson.putAll(advancementJson);
        return predicate;
    }

    /**
     * Advancement conditions handed to the constructor as ready matchers have no JSON form and are
     * left out; those read by fromJson are written back as read.
     */
    public JsonElement toJson() {
        if (this == ANY) {
            return JsonNull.INSTANCE;
        }
        JsonObject object = new JsonObject();
        object.add("level", this.level.toJson());
        if (this.gameMode != null) {
            object.addProperty("gamemode", this.gameMode.getName());
        }
        if (!this.stats.isEmpty()) {
            JsonArray array = new JsonArray();
            for (Map.Entry<StatType, IntRange> entry : this.stats.entrySet()) {
                StatMap type = entry.getKey().getType();
                JsonObject statObject = new JsonObject();
                statObject.addProperty("type", Registries.STAT_TYPE.getKey(type).toString());
                statObject.addProperty("stat", type.getStatType().getKey(entry.getKey().getValue()).toString());
                statObject.add("value", entry.getValue().toJson());
                array.add(statObject);
            }
            object.add("stats", array);
        }
        if (!this.recipes.isEmpty()) {
            JsonObject recipeObject = new JsonObject();
            for (Object2BooleanMap.Entry<ResourceLocation> entry : this.recipes.object2BooleanEntrySet()) {
                recipeObject.add(entry.getKey().toString(), new JsonPrimitive(entry.getBooleanValue()));
            }
            object.add("recipes", recipeObject);
        }
        if (!this.advancementJson.isEmpty()) {
            JsonObject advancementObject = new JsonObject();
            for (Map.Entry<ResourceLocation, JsonElement> entry : this.advancementJson.entrySet()) {
                advancementObject.add(entry.getKey().toString(), entry.getValue());
            }
            object.add("advancements", advancementObject);
        }
        object.add("looking_at", this.lookingAt.serialize());
        return object;
    }
}

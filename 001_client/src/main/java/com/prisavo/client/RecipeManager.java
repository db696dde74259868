package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The recipes a level knows, grouped by recipe type and keyed by id. Lookups match them against
 * a container, in the order the recipes were handed in. A server's are read from the "recipes"
 * folder of its data.
 */
public final class RecipeManager extends JsonReloadListener {
    private static final Logger LOGGER = LogManager.getLogger();
    private Map recipesByType = ImmutableMap.of();

    static {
        // The serializers are registered as their classes load: here, before a recipe file or a
        // recipe packet names one.
        RecipeSerializer.SHAPED_RECIPE.getClass();
        CookingSerializers.SMELTING.getClass();
    }

    public RecipeManager() {
        super(new Gson(), "recipes");
    }

    /**
     * Replaces all recipes with those of the recipe files, each read by the serializer its "type"
     * names; a file that names none, or that its serializer can't read, is logged and left out.
     */
    @Override
    public void apply(Object prepared, ResourceIndex resources, ProfilerSection profiler) {
        List recipes = Lists.newArrayList();
        ((Map<ResourceLocation, JsonElement>) prepared).forEach((id, json) -> {
            try {
                JsonObject object = JsonUtils.convertToJsonObject(json, "top element");
                ResourceLocation type = new ResourceLocation(JsonUtils.getString(object, "type"));
                RecipeSerializer serializer = (RecipeSerializer) ((Optional<?>) Registries.RECIPE_SERIALIZER.getOptional(type)).orElseThrow(() -> new JsonSyntaxException("Unknown recipe serializer " + type));
                recipes.add(serializer.fromJson(id, object));
            } catch (IllegalArgumentException | IllegalStateException | JsonParseException e) {
                LOGGER.error("Recipe {} could not be read", id, e);
            }
        });
        this.replaceRecipes(recipes);
    }

    /**
     * Reads the recipes of the built-in pack (its "data/<namespace>/recipes/..." files on the
     * class path), as a server's data.
     */
    public void loadBuiltIn() {
        MultiPackResourceManager data = new MultiPackResourceManager(PackCategory.SERVER_DATA);
        data.addPack(new VanillaPackSource().getDefaultPack());
        this.apply(this.prepare(data, NoOpSink.INSTANCE), data, NoOpSink.INSTANCE);
        data.close();
    }

    /**
     * Replaces all recipes, e.g. with those a recipe list packet carries (RecipeListPacket.getRecipes).
     */
    public void replaceRecipes(Iterable recipes) {
        Map byType = Maps.newHashMap();
        for (Object object : recipes) {
            SlotProvider recipe = (SlotProvider) object;
            Map byId = (Map) byType.computeIfAbsent(recipe.getLevel(), type -> Maps.newLinkedHashMap());
            if (byId.put(recipe.getNetwork(), recipe) != null) {
                throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.getNetwork());
            }
        }
        this.recipesByType = byType;
    }

    private Collection byType(FurnaceFlags type) {
        return ((Map) this.recipesByType.getOrDefault(type, ImmutableMap.of())).values();
    }

    /**
     * The first recipe of the type that matches the container.
     */
    public <T extends SlotProvider> Optional<T> getRecipeFor(FurnaceFlags type, ItemContainer container, Level level) {
        return this.byType(type).stream().filter(recipe -> ((SlotProvider) recipe).canMoveItem(container, level)).findFirst();
    }

    public <T extends SlotProvider> Optional<T> findRecipe(FurnaceFlags type, ItemContainer container, Level level) {
        return this.getRecipeFor(type, container, level);
    }

    /**
     * Every recipe of the type that matches the container.
     */
    public List getRecipesFor(FurnaceFlags type, ItemContainer container, Level level) {
        return (List) this.byType(type).stream().filter(recipe -> ((SlotProvider) recipe).canMoveItem(container, level)).collect(Collectors.toList());
    }

    /**
     * What stays in each slot after the matching recipe is made. With no matching recipe nothing
     * stays: every entry is EMPTY.
     */
    public NonNullList getRemainingItems(FurnaceFlags type, ItemContainer container, Level level) {
        Optional<SlotProvider> recipe = this.getRecipeFor(type, container, level);
        if (recipe.isPresent()) {
            return recipe.get().getContainedStacks(container);
        }
        return NonNullList.filled(container.getContainerSize(), ItemStack.EMPTY);
    }

    public Optional getRecipe(ResourceLocation id) {
        return this.recipesByType.values().stream().map(byId -> ((Map) byId).get(id)).filter(recipe -> recipe != null).findFirst();
    }

    /**
     * Every recipe, of every type, e.g. for a recipe list packet.
     */
    public Collection getRecipes() {
        return (Collection) this.recipesByType.values().stream().flatMap(byId -> ((Map) byId).values().stream()).collect(Collectors.toList());
    }

    public Stream getRecipeIds() {
        return this.recipesByType.values().stream().flatMap(byId -> ((Map) byId).keySet().stream());
    }
}

/*
 * Builds two kinds of value through one fluent type. The reward side collects experience, two
 * lists of resource locations and an optional loot table, which build() turns into
 * AdvancementRewards. The advancement side holds a parent id, named criteria, an optional display
 * and requirement groups; fromJson fills it, serializeToJson writes it, and build(id, parent)
 * turns it into an Advancement. The two sides share no fields.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public final class AdvancementBuilder
{
    /**
     * Passed on as the second AdvancementRewards argument, in insertion order, with duplicates
     * kept.
     */
    private final List criteria = Lists.newArrayList();
    /**
     * Filled by addRequirement and withRequirements and passed on as the third AdvancementRewards
     * argument, in insertion order.
     */
    private final List requirements = Lists.newArrayList();

    /**
     * Sum of every addExperience call; starts at zero.
     */
    private int experience;
    @Nullable
    private ResourceLocation lootTable;

    public static AdvancementBuilder withCriterion(ResourceLocation criterion)
    {
        return new AdvancementBuilder().addCriterion(criterion);
    }

    public AdvancementRewards build()
    {
        // The lists become arrays at build time, so later additions do not change an already built
        // AdvancementRewards; an unset loot table becomes LazyHolder.EMPTY rather than null.
        return new AdvancementRewards(this.experience, (ResourceLocation[])this.criteria.toArray(new ResourceLocation[0]), (ResourceLocation[])this.requirements.toArray(new ResourceLocation[0]), this.lootTable == null ? LazyHolder.EMPTY : new LazyHolder(this.lootTable));
    }

    public static AdvancementBuilder withLootTable(ResourceLocation lootTable)
    {
        return new AdvancementBuilder().setLootTable(lootTable);
    }

    public AdvancementBuilder(){}

    // The recipe builders also use this class for the advancement that unlocks a recipe: its
    // parent and its criteria by name.
    @Nullable
    private ResourceLocation parentId;
    /**
     * The linked map keeps criteria in the order they were added or read, which sets the order of
     * default requirement groups and of the serialized criteria.
     */
    private final Map<String, CriterionTriggerInstance> namedCriteria = Maps.newLinkedHashMap();
    private AdvancementRewards advancementRewards = AdvancementRewards.EMPTY;
    // What a loaded advancement adds: its display and its requirements (groups of criterion
    // names, each group met by any one of its names).
    @Nullable
    private AdvancementDisplay display;
    @Nullable
    private String[][] requirementGroups;

    @Nullable
    public ResourceLocation getParentId()
    {
        return this.parentId;
    }

    /**
     * The advancement under its id, below its (already built) parent. Without requirements every
     * criterion is needed.
     */
    public Advancement build(ResourceLocation id, @Nullable Advancement parent)
    {
        // Groups set by fromJson or requirements() are used as they stand; otherwise each
        // criterion gets a group of its own in map order, e.g. criteria "a" then "b" give [["a"],
        // ["b"]].
        String[][] groups = this.requirementGroups;
        if (groups == null)
        {
            groups = new String[this.namedCriteria.size()][];
            int i = 0;
            for (String name : this.namedCriteria.keySet())
            {
                groups[i++] = new String[]{name};
            }
        }
        // The group array is handed over without a copy, so this builder and the advancement share
        // it.
        return new Advancement(id, parent, this.display, this.advancementRewards, this.namedCriteria, groups);
    }

    /**
     * An advancement as its JSON file gives it: parent, display, criteria (each a trigger and its
     * conditions), requirements and rewards.
     */
    public static AdvancementBuilder fromJson(JsonObject json, DeserializationContext context)
    {
        AdvancementBuilder builder = new AdvancementBuilder();
        if (json.has("parent"))
        {
            // Only the parent's id is kept; build receives the parent object separately, so
            // callers must resolve and build parents first.
            builder.parent(new ResourceLocation(JsonUtils.getString(json, "parent")));
        }
        if (json.has("display"))
        {
            builder.display = displayFromJson(JsonUtils.convertToJsonObject(json.get("display"), "display"));
        }
        builder.advancementRewards = AdvancementRewards.fromJson(json.get("rewards"));
        JsonObject criteria = JsonUtils.getAsJsonObject(json, "criteria");
        for (Map.Entry<String, JsonElement> entry : criteria.entrySet())
        {
            // An unknown trigger id stops the whole parse with JsonSyntaxException.
            JsonObject criterion = JsonUtils.convertToJsonObject(entry.getValue(), "criterion");
            ResourceLocation triggerId = new ResourceLocation(JsonUtils.getString(criterion, "trigger"));
            TriggerRegistry trigger = CriteriaTriggers.byId(triggerId);
            if (trigger == null)
            {
                throw new JsonSyntaxException("Invalid criterion trigger: " + triggerId);
            }
            // Missing conditions are read as an empty object, and the trigger's deserialize
            // decides what that means.
            JsonObject conditions = JsonUtils.getAsJsonObject(criterion, "conditions", new JsonObject());
            builder.addCriterion(entry.getKey(), trigger.deserialize(conditions, context));
        }
        // This is checked after every criterion is read, so a file whose criteria object is empty
        // is rejected here.
        if (builder.namedCriteria.isEmpty())
        {
            throw new JsonSyntaxException("Advancement criteria cannot be empty");
        }
        if (json.has("requirements"))
        {
            JsonArray groups = JsonUtils.getAsJsonArray(json, "requirements");
            builder.requirementGroups = new String[groups.size()][];
            for (int i = 0; i < groups.size(); ++i)
            {
                JsonArray group = JsonUtils.convertToJsonArray(groups.get(i), "requirements[" + i + "]");
                builder.requirementGroups[i] = new String[group.size()];
                for (int j = 0; j < group.size(); ++j)
                {
                    String name = JsonUtils.convertToString(group.get(j), "requirements[" + i + "][" + j + "]");
                    // Names are checked against the criteria, which are all read before
                    // requirements; e.g. [["mined", "crafted"]] with only "mined" defined fails on
                    // "crafted". Empty groups and repeated names pass this check.
                    if (!builder.namedCriteria.containsKey(name))
                    {
                        throw new JsonSyntaxException("Unknown required criterion '" + name + "'");
                    }
                    builder.requirementGroups[i][j] = name;
                }
            }
        }
        return builder;
    }

    /**
     * The display: icon (an item, as recipes name it), title and description (text components),
     * background texture and whether completing it is announced in chat (plain default true).
     */
    private static AdvancementDisplay displayFromJson(JsonObject json)
    {
        // The icon is an item read the way shaped recipes read their items, wrapped in a new
        // ItemStack.
        ItemStack icon = new ItemStack(ShapedRecipe2.itemFromJson(JsonUtils.getAsJsonObject(json, "icon")));
        TextNode title = ComponentSerializer.fromJsonTree(json.get("title"));
        TextNode description = ComponentSerializer.fromJsonTree(json.get("description"));
        // With a null default, a missing background leaves the display's texture null instead of
        // building a ResourceLocation.
        String background = JsonUtils.getString(json, "background", null);
        return new AdvancementDisplay(icon, title, description, background == null ? null : new ResourceLocation(background), JsonUtils.getBoolean(json, "announce_to_chat", true));
    }

    public static AdvancementBuilder create()
    {
        return new AdvancementBuilder();
    }

    /**
     * Same as create; both return an empty builder.
     */
    public static AdvancementBuilder builder()
    {
        return create();
    }

    public AdvancementBuilder parent(ResourceLocation parentId)
    {
        this.parentId = parentId;
        return this;
    }

    public AdvancementBuilder addCriterion(String name, CriterionTriggerInstance criterion)
    {
        // A repeated name replaces the earlier criterion but keeps its original position in the
        // linked map.
        this.namedCriteria.put(name, criterion);
        return this;
    }

    public Map<String, CriterionTriggerInstance> getCriteria()
    {
        return this.namedCriteria;
    }

    public AdvancementBuilder rewards(AdvancementRewards rewards)
    {
        this.advancementRewards = rewards;
        return this;
    }

    public AdvancementBuilder withRewards(AdvancementRewards rewards)
    {
        return this.rewards(rewards);
    }

    /** The requirements the strategy makes of the criteria added so far (AdvancementRecipeBuilder). */
    public AdvancementBuilder requirements(RequirementsStrategy strategy)
    {
        // Only the names present at this call are used, so criteria added afterwards are in no
        // group; call this after the last addCriterion.
        this.requirementGroups = strategy.createRequirements(this.namedCriteria.keySet());
        return this;
    }

    public AdvancementBuilder addCriterion(ResourceLocation criterion)
    {
        this.criteria.add(criterion);
        return this;
    }

    public static AdvancementBuilder withExperience(int experience)
    {
        return new AdvancementBuilder().addExperience(experience);
    }

    public static AdvancementBuilder withRequirement(ResourceLocation requirement)
    {
        return new AdvancementBuilder().addRequirement(requirement);
    }

    public AdvancementBuilder addRequirement(ResourceLocation requirement)
    {
        this.requirements.add(requirement);
        return this;
    }

    /**
     * Adds the recipes the other builder unlocks (its requirements, as withRequirement makes them)
     * to the recipes this one unlocks (the recipe builders).
     */
    public AdvancementBuilder withRequirements(AdvancementBuilder other)
    {
        this.requirements.addAll(other.requirements);
        return this;
    }

    public AdvancementBuilder addExperience(int experience)
    {
        // This adds rather than replaces, e.g. withExperience(5).addExperience(3) leaves 8.
        this.experience += experience;
        return this;
    }

    /**
     * The advancement that unlocks a recipe, as JSON: its parent, its criteria by name (each as
     * its trigger and conditions), its requirements (when set) and its rewards.
     */
    public JsonObject serializeToJson()
    {
        JsonObject json = new JsonObject();
        if (this.parentId != null)
        {
            json.addProperty("parent", this.parentId.toString());
        }
        JsonObject criteriaJson = new JsonObject();
        for (Map.Entry<String, CriterionTriggerInstance> entry : this.namedCriteria.entrySet())
        {
            JsonObject criterionJson = new JsonObject();
            // Each criterion is written as its trigger's schema id plus its own conditions JSON,
            // the shape fromJson reads back.
            criterionJson.addProperty("trigger", entry.getValue().getSchema().toString());
            criterionJson.add("conditions", entry.getValue().toJson(GsonSerializer.INSTANCE));
            criteriaJson.add(entry.getKey(), criterionJson);
        }
        json.add("criteria", criteriaJson);
        // When no groups are set the key is left out, and build then falls back to one group per
        // criterion.
        if (this.requirementGroups != null)
        {
            json.add("requirements", new Gson().toJsonTree(this.requirementGroups));
        }
        // Rewards are always written, even when left at AdvancementRewards.EMPTY.
        json.add("rewards", this.advancementRewards.serializeToJson());
        return json;
    }

    public JsonObject toJson()
    {
        return this.serializeToJson();
    }

    public AdvancementBuilder setLootTable(ResourceLocation lootTable)
    {
        this.lootTable = lootTable;
        return this;
    }
}

package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public final class AdvancementBuilder
{
    private final List criteria = Lists.newArrayList();
    private final List requirements = Lists.newArrayList();

    private int experience;
    @Nullable
    private ResourceLocation lootTable;

    public static AdvancementBuilder withCriterion(ResourceLocation criterion)
    {
        return new AdvancementBuilder().addCriterion(criterion);
    }

    public AdvancementRewards build()
    {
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
    private final Map<String, JsonCodec2> namedCriteria = Maps.newLinkedHashMap();
    private AdvancementRewards advancementRewards = AdvancementRewards.EMPTY;

    public static AdvancementBuilder create()
    {
        return new AdvancementBuilder();
    }

    public static AdvancementBuilder builder()
    {
        return create();
    }

    public AdvancementBuilder parent(ResourceLocation parentId)
    {
        this.parentId = parentId;
        return this;
    }

    public AdvancementBuilder addCriterion(String name, JsonCodec2 criterion)
    {
        this.namedCriteria.put(name, criterion);
        return this;
    }

    public Map<String, JsonCodec2> getCriteria()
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

    public AdvancementBuilder addExperience(int experience)
    {
        this.experience += experience;
        return this;
    }

    /**
     * The advancement that unlocks a recipe, as JSON: its parent, its criteria by name (each as
     * its trigger and conditions) and its rewards.
     */
    public JsonObject serializeToJson()
    {
        JsonObject json = new JsonObject();
        if (this.parentId != null)
        {
            json.addProperty("parent", this.parentId.toString());
        }
        JsonObject criteriaJson = new JsonObject();
        for (Map.Entry<String, JsonCodec2> entry : this.namedCriteria.entrySet())
        {
            JsonObject criterionJson = new JsonObject();
            criterionJson.addProperty("trigger", entry.getValue().getSchema().toString());
            criterionJson.add("conditions", entry.getValue().toJson(GsonSerializer.INSTANCE));
            criteriaJson.add(entry.getKey(), criterionJson);
        }
        json.add("criteria", criteriaJson);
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

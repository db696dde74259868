package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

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

    public AdvancementBuilder setLootTable(ResourceLocation lootTable)
    {
        this.lootTable = lootTable;
        return this;
    }
}

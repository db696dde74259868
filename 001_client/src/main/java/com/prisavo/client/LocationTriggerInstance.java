package com.prisavo.client;

import com.google.gson.JsonObject;

public final class LocationTriggerInstance extends AbstractCriterionInstance
{
    
    public static LocationTriggerInstance create(CustomBlock block, Item item)
    {
        EntityPredicateBuilder builder = EntityPredicateBuilder.create().setDensity(ModeBuilder.builder().setShadowMode(PlacementBuilder.create().setFlags(item).build()).build());
        return fromBuilder(builder.setWeather(LocationPredicateBuilder.builder().setMode(EntityFilterBuilder.builder().memories(block).build()).build()).build());
    }
    
    public static LocationTriggerInstance anyLocation()
    {
        return new LocationTriggerInstance(CriteriaTriggers.sleptInBed.getId(), ConditionList.EMPTY, LocationPredicate.EMPTY);
    }
    
    public static LocationTriggerInstance privateLocation()
    {
        return new LocationTriggerInstance(CriteriaTriggers.heroOfTheVillage.getId(), ConditionList.EMPTY, LocationPredicate.EMPTY);
    }
    
    public static LocationTriggerInstance fromBuilder(EntityPredicate predicate)
    {
        return new LocationTriggerInstance(CriteriaTriggers.location.getId(), ConditionList.fromValue(predicate), LocationPredicate.EMPTY);
    }
    
    public static LocationTriggerInstance withPredicate(LocationPredicate locationPredicate)
    {
        return new LocationTriggerInstance(CriteriaTriggers.location.getId(), ConditionList.EMPTY, locationPredicate);
    }
    
    private final LocationPredicate location;
    public LocationTriggerInstance(ResourceLocation id, ConditionList conditions, LocationPredicate location)
    {
        super(id, conditions);
        this.location = location;
    }

    @Override
    public JsonObject toJson(GsonSerializer context) {
        JsonObject object = super.toJson(context);
        object.add("location", location.toJson());
        return object;
    }
    
    public boolean matches(ServerLevel level, double x, double y, double z) { return location.matches(level, x, y, z); }
}

/*
 * Criterion met when a given level falls inside its IntRange; createDefault accepts any level.
 * toJson stores the range under "level" alongside the base fields.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class LevelAdvancement extends AbstractCriterionInstance {
    private final IntRange level;

    public boolean isUnlocked(int level) {
        return this.level.matches(level);
    }

    public static LevelAdvancement createDefault() {
        return new LevelAdvancement(ConditionList.EMPTY, IntRange.ANY);
    }

    public static LevelAdvancement create(IntRange level) {
        return new LevelAdvancement(ConditionList.EMPTY, level);
    }

    public LevelAdvancement(ConditionList effects, IntRange level) {
        super(ConstructBeaconAbility.constructBeacon, effects);
        this.level = level;
    }

    @Override
    public JsonObject toJson(GsonSerializer gsonSerializer) {
        JsonObject obj;
        (obj = super.toJson(gsonSerializer)).add("level", this.level.toJson());
        return obj;
    }
}

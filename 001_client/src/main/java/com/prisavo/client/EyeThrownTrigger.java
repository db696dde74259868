package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * Fired when a player throws an eye that flies toward a found position (CriteriaTriggers.
 * eyeThrown, from EnderEyeItem), with that position. The callers name no id or JSON key:
 * the id follows the thrown eye entity, and "distance" bounds the horizontal distance from the
 * player to the position.
 */
public final class EyeThrownTrigger extends TriggerRegistry {
    public static final ResourceLocation ID = new ResourceLocation("eye_thrown");

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public EyeThrownCriterion parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        return new EyeThrownCriterion(conditions, DoubleRange.fromJson(json.get("distance")));
    }

    public void trigger(ServerSidePlayer player, BlockPos target) {
        double dx = player.getX() - (double) target.getX();
        double dz = player.getZ() - (double) target.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        this.triggerMatching(player, (EyeThrownCriterion criterion) -> criterion.matches(distance));
    }
}

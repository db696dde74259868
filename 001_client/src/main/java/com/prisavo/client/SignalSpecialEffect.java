/*
 * A criterion instance for the target-hit trigger holding an integer range for signal strength and
 * a condition list for the projectile. canHit passes only when the ray value lies in range and the
 * projectile conditions accept the context; toJson writes both under their keys.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class SignalSpecialEffect extends AbstractCriterionInstance {

    private final IntRange signalSpec;
    private final ConditionList projectileSpec;

    /**
     * The position argument is not consulted.
     */
    public boolean canHit(LootContext3 ctx, Vector3 pos, int ray) {
        if(!signalSpec.matches(ray)) return false;
        return projectileSpec.test(ctx);
    }

    @Override
    public JsonObject toJson(GsonSerializer conditions) {
        JsonObject jsonobject = super.toJson(conditions);
        jsonobject.add("signal_strength", this.signalSpec.toJson());
        jsonobject.add("projectile", this.projectileSpec.toJson(conditions));
        return jsonobject;
    }

    public SignalSpecialEffect(ConditionList under, IntRange ray, ConditionList proj) {
        super(TargetHitTrigger.ID, under);
        signalSpec = ray;
        projectileSpec = proj;
    }

    /**
     * The player-side conditions are left as ConditionList.EMPTY, and the given list becomes the
     * projectile conditions.
     */
    public static SignalSpecialEffect create(IntRange range, ConditionList under) {
        return new SignalSpecialEffect(ConditionList.EMPTY, range, under);
    }
}

/*
 * Static helpers that read a living entity's status effects. They report whether haste, conduit
 * power or water breathing are present, the larger of two effect amplifiers, and an effect's
 * remaining duration as text.
 */
package com.prisavo.client;

public final class DisplayUtils {

    /**
     * Returns the larger amplifier of haste and conduit power. An absent effect counts as 0, so
     * the result is never negative from a missing effect.
     */
    public static int getMaxDuration(LivingEntity entity){
        int hasteAmplifier = 0;
        int conduitAmplifier = 0;
        if(entity.hasEffect(Effects.HASTE)) hasteAmplifier = entity.getEffect(Effects.HASTE).getAmplifier();
        if(entity.hasEffect(Effects.CONDUIT_POWER)) conduitAmplifier = entity.getEffect(Effects.CONDUIT_POWER).getAmplifier();
        return Math.max(hasteAmplifier, conduitAmplifier);
    }

    /**
     * Scales the tick duration by m and floors it before formatting. For example, duration 200
     * with m 0.5 gives 100 ticks. Effects without a counter show a fixed placeholder instead.
     */
    public static String formatDuration(MobEffectInstance effect, float m) {
        if (effect.getNoCounter()) {
            return "**:**";
        } else {
            return TimeFormatter.formatTicks(MathUtils.floorFloatToInt(effect.getDuration() * m));
        }
    }

    public static boolean hasWaterBreathingOrConduitPower(LivingEntity entity) {
        return entity.hasEffect(Effects.WATER_BREATHING) || entity.hasEffect(Effects.CONDUIT_POWER);
    }

    /** Another name callers use for hasHasteOrConduitPower. */
    public static boolean isFloatOrTransient(LivingEntity entity) {
        return hasHasteOrConduitPower(entity);
    }

    public static boolean hasHasteOrConduitPower(LivingEntity entity) {
        return entity.hasEffect(Effects.HASTE) || entity.hasEffect(Effects.CONDUIT_POWER);
    }
}

package com.prisavo.client;

import java.util.Set;

/**
 * Yields a holder's score on one objective, multiplied by scale.
 */
public final class ScaledCondition implements Bound {
    public final String key;
    public final float scale;
    public final NameLookup source;

    public ScaledCondition(final NameLookup holderGetter, final String objectiveName, final float scale) {
        this.source = holderGetter;
        this.key = objectiveName;
        this.scale = scale;
    }

    @Override
    public SimpleWidget getType() {
        return FloatProviders.SCORE;
    }

    @Override
    public float getFloat(final LootContext3 context) {
        final String nameOf;
        if ((nameOf = this.source.nameOf(context)) == null) {
            return 0.0f;
        }
        final Scoreboard scoreboard;
        final PayloadSource objective;
        if ((objective = (scoreboard = context.getLevelInfo().getScoreboard()).getObjective(this.key)) == null) {
            return 0.0f;
        }
        if (!scoreboard.hasScore(nameOf, objective)) {
            return 0.0f;
        }
        // Example: a score of 7 with scale 0.5 gives 3.5.
        return scoreboard.getOrCreateScore(nameOf, objective).getScore() * this.scale;
    }

    @Override
    public Set getDependencies() {
        return this.source.keySet();
    }

    /**
     * Unscaled form: scale 1 returns the raw score.
     */
    public static ScaledCondition of(final BossBarStyle style, final String objectiveName) {
        return create(style, objectiveName, 1.0f);
    }

    public static ScaledCondition create(final BossBarStyle style, final String objectiveName, final float scale) {
        return new ScaledCondition(SlotValueProvider.of(style), objectiveName, scale);
    }
}

/*
 * Immutable difficulty score, computed once in the constructor from the world difficulty, time of
 * day, time inhabited and an area factor; the getters then compare or rescale that score.
 */
package com.prisavo.client;

import javax.annotation.concurrent.Immutable;

@Immutable
public final class LocalDifficulty {
    private static final float TIME_RANGE_TICKS = 1440000.f;
    private final float difficultyScore;
    private static final float MAX_TIME_TICKS = 3600000.f;
    private final Difficulty difficulty;
    private static final float START_OFFSET_TICKS = -72000.f;

    /**
     * Peaceful gives 0. Otherwise the base is 0.75 plus a day term up to 0.25. On top come an
     * inhabited term up to 1 (0.75 below hard) and an area term capped by the day term, halved on
     * easy. The sum is multiplied by getId(). Example: timeOfDay 792000 gives a day term of 0.125,
     * inhabitedTime 1800000 on normal gives 0.375, and areaDifficulty 1 gives 0.125, for a sum of
     * 1.375; an id of 2 then yields 2.75.
     */
    private float computeDifficultyScore(Difficulty difficulty, long timeOfDay, long inhabitedTime, float areaDifficulty) {
        if (difficulty == Difficulty.PEACEFUL) {
            return 0.f;
        }

        final boolean isHard = difficulty == Difficulty.HARD;
        float startTicks = 0.75f;
        float dayTicks = MathUtils.clampFloat((timeOfDay + START_OFFSET_TICKS) / TIME_RANGE_TICKS, 0.0f, 1.0f) * 0.25f;

        float inhabitedTicks = startTicks + dayTicks;
        float areaDif = 0.0f;
        areaDif += MathUtils.clampFloat(inhabitedTime / MAX_TIME_TICKS, 0.0f, 1.0f) * (isHard ? 1.0f : 0.75f);
        areaDif += MathUtils.clampFloat(areaDifficulty * 0.25f, 0.0f, dayTicks);

        if (difficulty == Difficulty.EASY) {
            areaDif *= 0.5f;
        }

        return difficulty.getId() * (inhabitedTicks + areaDif);
    }

    /**
     * Maps scores 2 to 4 linearly onto 0 to 1 and clamps outside that range; 2.75 gives 0.375.
     */
    public float getNormalizedScore() {
        if (difficultyScore < 2.f) {
            return 0.0f;
        }
        if (difficultyScore > 4.f) {
            return 1.0f;
        }
        return (difficultyScore - 2.f) / 2.f;
    }

    /**
     * Compares the score with HARD's ordinal, not with its id.
     */
    public boolean isAtLeastHard() {
        if (difficultyScore >= Difficulty.HARD.ordinal()) {
            return true;
        }
        return false;
    }

    public LocalDifficulty(Difficulty difficulty, long timeOfDay, long inhabitedTime, float areaDifficulty) {
        this.difficulty = difficulty;
        difficultyScore = computeDifficultyScore(difficulty, timeOfDay, inhabitedTime, areaDifficulty);
    }

    public float getScore() {
        return difficultyScore;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public boolean isScoreAbove(float difficulty) {
        if (difficultyScore > difficulty) {
            return true;
        }
        return false;
    }
}

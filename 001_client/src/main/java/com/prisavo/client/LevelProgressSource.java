/*
 * An interface exposing a level and an XP count, with defaults that derive floats from them: the
 * max value adds xp over xp-per-level to the offset, and the level value adds level over
 * xp-per-level to a minimum that defaults to 3.
 */
package com.prisavo.client;

public interface LevelProgressSource extends Tunable {
    boolean isEnabled();

    default float getBaseValue() {
        return getOffset();
    }

    default float getMaxValue() {
        return getBaseValue() + getXp() / getXpPerLevel();
    }

    default float getBaseSpeed() {
        return getMinimum();
    }

    @Override
    default float getMinimum() {
        return 3.0F;
    }

    int getLevel();

    int getXp();

    void setProgress(int level, int xp);

    default float getLevelValue() {
        // The int is divided by a float, so the result keeps its fraction; with level 4 and
        // xp-per-level 2 this gives 3 + 2 = 5 under the default minimum.
        return getBaseSpeed() + getLevel() / getXpPerLevel();
    }

    float getXpPerLevel();
}

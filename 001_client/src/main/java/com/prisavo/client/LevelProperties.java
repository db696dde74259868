/*
 * Read access to a level's weather, time, spawn point and mode flags, plus a default that adds
 * spawn location and game and day time to a crash report.
 */
package com.prisavo.client;

public interface LevelProperties {
    boolean isRaining();

    boolean isThundering();

    /**
     * Both details are passed as lambdas, so the getters run only when CrashCategory evaluates
     * them.
     */
    default void addCrashDetails(CrashCategory category, SegmentRange segment) { 
        category.setDetail("Level spawn location", () -> { 
            return CrashCategory.formatLocation(segment, this.getSpawnX(), this.getSpawnY(), this.getSpawnZ());
        });
        category.setDetail("Level time", () -> { 
            return String.format("%d game time, %d day time", this.getGameTime(), this.getDayTime());
        });
    }

    long getDayTime();

    void setRaining(boolean raining);

    int getSpawnZ();

    int getSpawnY();

    GameRules getDifficulty();

    Difficulty getWorldType();

    long getGameTime();

    boolean isHardcore();

    float getSpawnAngle();

    int getSpawnX();

    boolean isFlat();
}

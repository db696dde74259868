package com.prisavo.client;

import java.util.UUID;

/**
 * The data one level of a server keeps: its spawn, times, weather, border, wandering trader and
 * scheduled events, with the world-wide settings it reports.
 */
public interface ServerLevelData {
    int getXSpawn();

    void setXSpawn(int pXSpawn);

    void setGameTime(long pGameTime);

    void setZSpawn(int pZSpawn);

    void setWanderingTraderSpawnDelay(int pDelay);

    void setGameType(GameMode pGameMode);

    boolean isHardcore();

    int getYSpawn();

    float getSpawnAngle();

    void setWanderingTraderSpawnChance(int pChance);

    boolean isThundering();

    String getLevelName();

    void setDayTime(long pDayTime);

    GameRules getGameRules();

    void setWanderingTraderId(UUID pId);

    boolean isRaining();

    void setRaining(boolean pRaining);

    void setInitialized(boolean pInitialized);

    WorldView getWorldBorder();

    void setSpawn(BlockPos pSpawnPos, float pSpawnAngle);

    void setSpawnAngle(float pSpawnAngle);

    GameMode getGameType();

    long getGameTime();

    int getZSpawn();

    void setThunderTime(int pThunderTime);

    void setYSpawn(int pYSpawn);

    int getClearWeatherTime();

    int getThunderTime();

    void setWorldBorder(WorldView pWorldBorder);

    void fillCrashReportCategory(CrashCategory pReportedLevelInfo, SegmentRange pStatus);

    boolean getAllowCommands();

    long getDayTime();

    UUID getWanderingTraderId();

    int getWanderingTraderSpawnDelay();

    void setClearWeatherTime(int pClearWeatherTime);

    void setRainTime(int pRainTime);

    void setThundering(boolean pThundering);

    TimerQueue getScheduledEvents();

    boolean isDifficultyLocked();

    boolean isInitialized();

    int getWanderingTraderSpawnChance();

    Difficulty getDifficulty();

    int getRainTime();
}

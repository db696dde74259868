package com.prisavo.client;

/**
 * The settings of a saved world that every one of its levels shares: name, hardcore, game rules,
 * game mode, whether commands are allowed, the difficulty and the generation options.
 */
public interface WorldData {
    String getLevelName();

    boolean isHardcore();

    GameRules getGameRules();

    GameMode getGameType();

    boolean getAllowCommands();

    Difficulty getDifficulty();

    boolean isDifficultyLocked();

    WorldOptions getGenSettings();

    /**
     * The game time and time of day the world's levels go on from: those it was last saved with.
     */
    long getGameTime();

    void setGameTime(long gameTime);

    long getDayTime();

    void setDayTime(long dayTime);

    /**
     * The overworld's spawn, or null while the world is new and has none yet.
     */
    @javax.annotation.Nullable
    BlockPos getSpawn();

    void setSpawn(BlockPos spawn);

    /**
     * Writes the world's level data (level.dat) into the world folder.
     */
    void save(java.nio.file.Path folder) throws java.io.IOException;
}

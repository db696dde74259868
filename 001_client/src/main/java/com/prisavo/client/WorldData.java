package com.prisavo.client;

/**
 * The settings of a saved world that every one of its levels shares: name, hardcore, game rules,
 * game mode, whether commands are allowed and the difficulty.
 */
public interface WorldData {
    String getLevelName();

    boolean isHardcore();

    GameRules getGameRules();

    GameMode getGameType();

    boolean getAllowCommands();

    Difficulty getDifficulty();

    boolean isDifficultyLocked();
}

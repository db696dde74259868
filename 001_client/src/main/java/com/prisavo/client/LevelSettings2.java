/*
 * Immutable bundle of the settings a level starts with. parse reads them from a Dynamic tree,
 * using defaults for missing keys. Each with method returns a new instance that differs in one
 * field and shares the rest, GameRules included; copy instead builds its own GameRules through
 * gameRules.copy().
 */
package com.prisavo.client;

import com.mojang.serialization.Dynamic;

public final class LevelSettings2 {
    private final boolean hardcore;
    private final GameRules gameRules;
    private final GameMode gameType;
    private final String levelName;
    private final boolean allowCommands;
    private final Difficulty difficulty;
    private final DataPackSelection dataPackSettings;

    public boolean isHardcore() {
        return this.hardcore;
    }

    public GameRules getGameRules() {
        return this.gameRules;
    }

    public GameMode getGameType() {
        return this.gameType;
    }

    public LevelSettings2(String levelName, GameMode gameType, boolean hardcore, Difficulty difficulty, boolean allowCheats, GameRules gameRules, DataPackSelection dataPackSettings) {
        this.levelName = levelName;
        this.gameType = gameType;
        this.hardcore = hardcore;
        this.difficulty = difficulty;
        // The allowCheats argument is stored as allowCommands.
        this.allowCommands = allowCheats;
        this.gameRules = gameRules;
        this.dataPackSettings = dataPackSettings;
    }

    public LevelSettings2 copy() {
        // dataPackSettings stays shared with the original.
        return new LevelSettings2(this.levelName, this.gameType, this.hardcore, this.difficulty, this.allowCommands, this.gameRules.copy(), this.dataPackSettings);
    }

    public static LevelSettings2 parse(Dynamic dynamic, DataPackSelection dataPackSettings) {
        // A missing GameType reads as 0 and goes through GameMode.byId.
        GameMode gameType = GameMode.byId(dynamic.get("GameType").asInt(0));
        // Defaults when a key is absent: LevelName "", hardcore false, and Difficulty NORMAL,
        // which also applies when the value is not numeric because the failed result falls to
        // orElse. A numeric Difficulty is narrowed with byteValue before Difficulty.byId.
        // allowCommands defaults to true only when the parsed game type is CREATIVE.
        return new LevelSettings2(dynamic.get("LevelName").asString(""), gameType, dynamic.get("hardcore").asBoolean(false), dynamic.get("Difficulty").asNumber().map((number) -> {
            return Difficulty.byId(number.byteValue());
        }).result().orElse(Difficulty.NORMAL), dynamic.get("allowCommands").asBoolean(gameType == GameMode.CREATIVE), new GameRules(dynamic.get("GameRules")), dataPackSettings);
    }

    public LevelSettings2 withDataPackSettings(DataPackSelection dataPackSettings) {
        return new LevelSettings2(this.levelName, this.gameType, this.hardcore, this.difficulty, this.allowCommands, this.gameRules, dataPackSettings);
    }

    public DataPackSelection getDataPackSettings() {
        return this.dataPackSettings;
    }

    public LevelSettings2 withGameType(GameMode gameType) {
        return new LevelSettings2(this.levelName, gameType, this.hardcore, this.difficulty, this.allowCommands, this.gameRules, this.dataPackSettings);
    }

    public String getLevelName() {
        return this.levelName;
    }

    public LevelSettings2 withDifficulty(Difficulty difficulty) {
        return new LevelSettings2(this.levelName, this.gameType, this.hardcore, difficulty, this.allowCommands, this.gameRules, this.dataPackSettings);
    }

    public Difficulty getDifficulty() {
        return this.difficulty;
    }

    public boolean allowsCommands() {
        return this.allowCommands;
    }
}

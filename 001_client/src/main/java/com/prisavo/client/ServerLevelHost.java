package com.prisavo.client;

/**
 * What the integrated server hosts a newly made level with when the player picks nothing else:
 * the settings the title menu's demo button creates its world with, and the singleplayer entry
 * under the name the player typed.
 */
public final class ServerLevelHost {
    /**
     * Survival, not hardcore, normal difficulty, no commands, the default rules and the default
     * data packs (plain values: the code names no other), under the demo world's folder name.
     */
    public static final LevelSettings2 CODEC = new LevelSettings2("Demo_World", GameMode.SURVIVAL, false, Difficulty.NORMAL, false, new GameRules(), DataPackSelection.DEFAULT);

    private ServerLevelHost() {
    }

    /**
     * The same settings (with rules of its own) for a level of another name.
     */
    public static LevelSettings2 named(String levelName) {
        return new LevelSettings2(levelName, CODEC.getGameType(), CODEC.isHardcore(), CODEC.getDifficulty(), CODEC.allowsCommands(), CODEC.getGameRules().copy(), CODEC.getDataPackSettings());
    }
}

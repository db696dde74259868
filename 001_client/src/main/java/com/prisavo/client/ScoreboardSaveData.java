package com.prisavo.client;

/**
 * The saved data of a scoreboard: its scores, read from and written to a data tag. It is marked
 * dirty whenever the scoreboard tells its listeners of a change, so the next save writes it.
 */
public final class ScoreboardSaveData extends SavedData {
    // The code gives no key for the scores; this one names what the list holds.
    private static final String SCORES_KEY = "PlayerScores";
    private final Scoreboard scoreboard;

    public ScoreboardSaveData(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /**
     * Puts the scores the tag holds into the scoreboard.
     */
    public ScoreboardSaveData load(CompoundTag tag) {
        this.scoreboard.loadScores(tag.getList(SCORES_KEY, 10));
        return this;
    }

    @Override
    public CompoundTag writeExtra(CompoundTag tag) {
        tag.put(SCORES_KEY, this.scoreboard.saveScores());
        return tag;
    }

    public void notifyListeners() {
        this.markDirty();
    }
}

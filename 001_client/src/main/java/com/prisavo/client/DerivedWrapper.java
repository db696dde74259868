/*
 * Presents one level's data as a read-only view built from two sources. World-wide settings come
 * from the base: hardcore mode, level name, game rules, game type, command permission, difficulty
 * and its lock. Spawn, clock, weather, border, scheduled events and initialization come from the
 * overlay. Every setter has an empty body. The wandering-trader fields return fixed empty values
 * and consult neither source.
 */
package com.prisavo.client;

import java.util.UUID;

public final class DerivedWrapper implements ServerLevelData {
    /**
     * Supplies the settings shared by the whole world; this class only reads it.
     */
    private final WorldData base;
    /**
     * Supplies the per-level state; every getter not answered by the base or by a constant is
     * forwarded here.
     */
    private final ServerLevelData overlay;

    @Override
    public int getXSpawn() {
        return this.overlay.getXSpawn();
    }

    /**
     * Writes are dropped: this setter and each other one ignore their argument. A spawn, time or
     * weather change made through this view leaves both sources unchanged, and later getters still
     * return the overlay's value.
     */
    @Override
    public void setXSpawn(final int pXSpawn) {
    }

    @Override
    public void setGameTime(final long pGameTime) {
    }

    @Override
    public void setZSpawn(final int pZSpawn) {
    }

    @Override
    public void setWanderingTraderSpawnDelay(final int pDelay) {
    }

    @Override
    public void setGameType(final GameMode pGameMode) {
    }

    @Override
    public boolean isHardcore() {
        return this.base.isHardcore();
    }

    @Override
    public int getYSpawn() {
        return this.overlay.getYSpawn();
    }

    @Override
    public float getSpawnAngle() {
        return this.overlay.getSpawnAngle();
    }

    @Override
    public void setWanderingTraderSpawnChance(final int pChance) {
    }

    @Override
    public boolean isThundering() {
        return this.overlay.isThundering();
    }

    @Override
    public String getLevelName() {
        return this.base.getLevelName();
    }

    @Override
    public void setDayTime(final long pDayTime) {
    }

    @Override
    public GameRules getGameRules() {
        return this.base.getGameRules();
    }

    @Override
    public void setWanderingTraderId(final UUID pId) {
    }

    @Override
    public boolean isRaining() {
        return this.overlay.isRaining();
    }

    @Override
    public void setRaining(final boolean pRaining) {
    }

    @Override
    public void setInitialized(final boolean pInitialized) {
    }

    @Override
    public WorldView getWorldBorder() {
        return this.overlay.getWorldBorder();
    }

    @Override
    public void setSpawn(final BlockPos pSpawnPos, final float pSpawnAngle) {
    }

    @Override
    public void setSpawnAngle(final float pSpawnAngle) {
    }

    @Override
    public GameMode getGameType() {
        return this.base.getGameType();
    }

    @Override
    public long getGameTime() {
        return this.overlay.getGameTime();
    }

    @Override
    public int getZSpawn() {
        return this.overlay.getZSpawn();
    }

    @Override
    public void setThunderTime(final int pThunderTime) {
    }

    @Override
    public void setYSpawn(final int pYSpawn) {
    }

    @Override
    public int getClearWeatherTime() {
        return this.overlay.getClearWeatherTime();
    }

    @Override
    public int getThunderTime() {
        return this.overlay.getThunderTime();
    }

    /**
     * Border changes are dropped as well; getWorldBorder keeps returning the overlay's border.
     */
    @Override
    public void setWorldBorder(final WorldView pWorldBorder) {
    }

    @Override
    public void fillCrashReportCategory(final CrashCategory pReportedLevelInfo, final SegmentRange pStatus) {
        // Marks the report as coming from the derived view before the overlay adds its own
        // details.
        pReportedLevelInfo.setDetail("Derived", true);
        this.overlay.fillCrashReportCategory(pReportedLevelInfo, pStatus);
    }

    @Override
    public boolean getAllowCommands() {
        return this.base.getAllowCommands();
    }

    @Override
    public long getDayTime() {
        return this.overlay.getDayTime();
    }

    @Override
    public UUID getWanderingTraderId() {
        // No trader id is kept here, and the spawn delay and chance below are fixed at zero
        // whatever either source holds.
        return null;
    }

    @Override
    public int getWanderingTraderSpawnDelay() {
        return 0;
    }

    @Override
    public void setClearWeatherTime(final int pClearWeatherTime) {
    }

    @Override
    public void setRainTime(final int pRainTime) {
    }

    @Override
    public void setThundering(final boolean pThundering) {
    }

    @Override
    public TimerQueue getScheduledEvents() {
        return this.overlay.getScheduledEvents();
    }

    @Override
    public boolean isDifficultyLocked() {
        return this.base.isDifficultyLocked();
    }

    @Override
    public boolean isInitialized() {
        return this.overlay.isInitialized();
    }

    /**
     * Neither argument is checked, so a null source fails with a NullPointerException only when a
     * getter first delegates to it.
     */
    public DerivedWrapper(WorldData pLevelData, ServerLevelData pOverlay) {
        this.base = pLevelData;
        this.overlay = pOverlay;
    }

    @Override
    public int getWanderingTraderSpawnChance() {
        return 0;
    }

    @Override
    public Difficulty getDifficulty() {
        return this.base.getDifficulty();
    }

    @Override
    public int getRainTime() {
        return this.overlay.getRainTime();
    }
}

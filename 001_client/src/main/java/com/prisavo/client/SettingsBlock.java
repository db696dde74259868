/*
 * Spawner logic tied to one SpawnerBlockEntity. broadcastEvent hands the event id to
 * updateBlockShape for the spawner block. setSpawnData, after the superclass stores the data,
 * calls notifyBlockUpdate with the same state as old and new, and skips that step when the level
 * is null.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class SettingsBlock extends MobSpawnerLogic {
    public final SpawnerBlockEntity settings;

    public SettingsBlock(SpawnerBlockEntity settings) {
        super();
        this.settings = settings;
    }

    @Override
    public void broadcastEvent(Level level, BlockPos bpos, int ticks) {level.updateBlockShape(bpos, Blocks2.SPAWNER, ticks, 0);}

    @Override
    public void setSpawnData(@Nullable Level level, BlockPos bpos, WeightedEntityEntry spawndata) {
        super.setSpawnData(level, bpos, spawndata);
        if (level != null) {
            BlockState blockstate = level.getState(bpos);
            level.notifyBlockUpdate(bpos, blockstate, blockstate, 4);
        }
    }
}

/*
 * Refreshes a villager's list of nearby blocks that belong to its profession. The base class is
 * given 40. onTimerFired casts the entity to VillagerEntity and calls collectTargetPositions,
 * which scans around it and writes the NEARBY_WORK_BLOCKS memory, the one key that
 * getTargetClasses reports.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Set;

public final class ScanAreaBehavior
extends TimedSearcher {
    private static final int SCAN_INTERVAL = 40;

    public void collectTargetPositions(ServerLevel level2, VillagerEntity villagerEntity) {
        ResourceKey resourceKey = level2.dimension();
        BlockPos blockPos = villagerEntity.getBlockPos();
        List<GlobalPos> list = Lists.newArrayList();
        int n = 4;
        // The scan covers 9 by 5 by 9 = 405 positions around the villager's block: x and z from -4
        // to 4 and y from -2 to 2. Each match is stored with the level's dimension key.
        for (int i = -4; i <= 4; ++i) {
            for (int j = -2; j <= 2; ++j) {
                for (int k = -4; k <= 4; ++k) {
                    BlockPos blockPos2 = blockPos.offsetBy(i, j, k);
                    if (!villagerEntity.getVillagerData().getProfession().getRelatedBlocks().contains(level2.getBlockState(blockPos2).getBlock())) continue;
                    list.add(GlobalPos.create(resourceKey, blockPos2));
                }
            }
        }
        Brain brain = villagerEntity.getBrain();
        // An empty result erases the memory instead of storing an empty list, so the memory is
        // either absent or holds at least one position.
        if (!list.isEmpty()) {
            brain.setMemoryNullable(MemoryKey.NEARBY_WORK_BLOCKS, list);
        } else {
            brain.eraseMemory(MemoryKey.NEARBY_WORK_BLOCKS);
        }
    }

    @Override
    public Set<MemoryKey<?>> getTargetClasses() {
        return ImmutableSet.of(MemoryKey.NEARBY_WORK_BLOCKS);
    }

    @Override
    public void onTimerFired(ServerLevel level2, LivingEntity livingEntity) {
        this.collectTargetPositions(level2, (VillagerEntity) livingEntity);
    }

    public ScanAreaBehavior() {
        super(40);
    }
}

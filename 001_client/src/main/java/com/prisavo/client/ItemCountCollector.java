/*
 * Refreshes a mob's brain memories each time a timer fires. It stores the nearest block position
 * whose state has the waterlogged property. It then walks the visible-mobs memory once to pick
 * out, count and collect entities by type, and writes the results back. getTargetClasses returns
 * the six memory keys involved. onTimerFired is the entry point and needs the entity to be a
 * ZombifiedHoglin.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public final class ItemCountCollector extends TimedSearcher {

    /**
     * Updates the brain memories from the nearest matching block and the currently visible mobs.
     *
     * @param serverWorld
     * @param hoglin
     */
    @SuppressWarnings("unchecked")
    public void collectItems(ServerLevel serverWorld, ZombifiedHoglin hoglin) {
        Brain experiment = hoglin.getBrain();
        experiment.setMemoryInternal(MemoryKey.NEAREST_ITEM, findNextItem(serverWorld, hoglin));
        Optional<BabyPiglin> nearBabyPiglin = Optional.empty();
        int babyPiglinsCount = 0;
        List<ZombifiedHoglin> adults = Lists.newArrayList();
        // A missing VISIBLE_MOBS memory counts as an empty list, so the results become an empty
        // Optional, an empty list and two zero counts.
        Iterator<LivingEntity> mobIterator = ((List<LivingEntity>) experiment.getMemoryInternal(MemoryKey.VISIBLE_MOBS).orElse(Lists.newArrayList())).iterator();

        while (mobIterator.hasNext()) {
            LivingEntity mobInRange = mobIterator.next();

            if (mobInRange instanceof BabyPiglin) {
                BabyPiglin nearPiglin = (BabyPiglin) mobInRange;

                // Only BabyPiglin entities whose isBaby() is false are counted. The first one in
                // list order becomes the stored nearest one, so nearness rests on the order of the
                // visible-mobs list.
                if (!nearPiglin.isBaby()) {
                    babyPiglinsCount++;

                    if (!nearBabyPiglin.isPresent()) {
                        nearBabyPiglin = Optional.of(nearPiglin);
                    }
                }
            }

            // This is not an else branch: each entity is tested against both types on its own.
            if (mobInRange instanceof ZombifiedHoglin) {
                ZombifiedHoglin piglinInRange = (ZombifiedHoglin) mobInRange;

                if (!piglinInRange.isBaby()) {
                    adults.add(piglinInRange);
                }
            }
        }

        experiment.setMemoryInternal(MemoryKey.NEAREST_BABY_PIGLIN, nearBabyPiglin);
        experiment.setMemoryNullable(MemoryKey.ADULT_HOGLINS, adults);
        experiment.setMemoryNullable(MemoryKey.BABY_PIGLIN_COUNT, babyPiglinsCount);
        // For example, three adult hoglins and one baby hoglin in view store a list of three and a
        // count of 3.
        experiment.setMemoryNullable(MemoryKey.ADULT_HOGLIN_COUNT, adults.size());
    }

    @SuppressWarnings("unchecked")
    @Override
    public Set getTargetClasses() {
        return ImmutableSet.of(MemoryKey.VISIBLE_MOBS,
                MemoryKey.NEAREST_ITEM,
                MemoryKey.NEAREST_BABY_PIGLIN,
                MemoryKey.ADULT_HOGLINS,
                MemoryKey.BABY_PIGLIN_COUNT,
                MemoryKey.ADULT_HOGLIN_COUNT);
    }

    @Override
    public void onTimerFired(ServerLevel serverWorld, LivingEntity livingEntity) {
        // Any other entity type makes this cast throw ClassCastException.
        ZombifiedHoglin hoglin = (ZombifiedHoglin) livingEntity;
        collectItems(serverWorld, hoglin);
    }

    private Optional<BlockPos> findNextItem(ServerLevel serverWorld, ZombifiedHoglin hoglin) {
        // Searches around the hoglin's block position with extents 8 and 4. It returns the closest
        // position that passes the predicate, or an empty Optional when none does.
        return BlockPos.findClosest(hoglin.getBlockPos(), 8, 4, (blockPos) -> {
            BlockState blockState = serverWorld.getBlockState(blockPos);
            return blockState.hasProperty(BlockTags.WATERLOGGED);
        });
    }
}

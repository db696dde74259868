/*
 * Clears water-related blocks around a placed or updated block, then removes the block itself.
 * Placement (when the behaviour differs from the old state) and every neighbour change call
 * fellTree, which runs a breadth-first search from the position. The search empties or replaces
 * matching neighbours, so its return value comes from side effects on the level. The origin is set
 * to air only if at least one block was handled.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.Queue;

public final class TreeFeller extends CustomBlock {
    /**
     * Cap on the running count; the loop stops once the count exceeds it.
     */
    public static final int MAX_BLOCKS = 64;
    /**
     * Entries at this depth still process their six neighbours but enqueue none, so blocks up to 7
     * steps from the origin can be touched.
     */
    public static final int MAX_DEPTH = 6;

    public TreeFeller(BehaviorBuilder properties) {
        super(properties);
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, CustomBlock neighbor, BlockPos neighborPos, boolean movedByPiston) {
        // Runs before the superclass handling, so the level is already changed when it runs.
        fellTree(level, pos);
        super.neighborChanged(state, level, pos, neighbor, neighborPos, movedByPiston);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Re-placing a state with the same behaviour skips the search.
        if (!oldState.isBehaviour(state.getBehaviour())) {
            fellTree(level, pos);
        }
    }

    public void fellTree(Level level, BlockPos pos) {
        if (hasConnectedLogs(level, pos)) {
            // Reached only when the search handled at least one block.
            level.setBlock(pos, Blocks2.AIR.defaultBlockState(), 2);
            level.levelEvent(2001, pos, CustomBlock.getStateId(Blocks2.LOG.defaultBlockState()));
        }
    }

    // Breadth-first search outward from the origin, bounded by depth and by the total number of blocks handled.
    private boolean hasConnectedLogs(Level level, BlockPos originPos) {
        // Each entry pairs a position with its step count from the origin, which starts at 0.
        Queue<Pair<BlockPos, Integer>> searchQueue = Lists.newLinkedList();
        searchQueue.add(new Pair<>(originPos, 0));
        int blocksFound = 0;

        while (!searchQueue.isEmpty()) {
            Pair<BlockPos, Integer> entry = searchQueue.poll();
            BlockPos currentPos = entry.getFirst();
            int currentDepth = entry.getSecond();

            for (Direction3 direction : Direction3.values()) {
                BlockPos neighborPos = currentPos.offset(direction);
                BlockState neighborState = level.getState(neighborPos);
                FluidState fluidState = level.getSnapshot(neighborPos);
                Material material = neighborState.getMaterial();

                // Neighbours failing the water test are neither counted nor enqueued.
                if (fluidState.isPathfindable(FluidTags.water)) {
                    // Counts only when the pickup returns a non-empty result.
                    if (neighborState.getBehaviour() instanceof BucketPickup && !((BucketPickup) neighborState.getBehaviour()).use(level, neighborPos, neighborState).isEmpty()) {
                        blocksFound++;
                        if (currentDepth < MAX_DEPTH) {
                            searchQueue.add(new Pair<>(neighborPos, currentDepth + 1));
                        }
                    } else if (neighborState.getBehaviour() instanceof FluidBlock) {
                        blocksFound++;
                        level.setBlock(neighborPos, Blocks2.REDSTONE_WIRE.defaultBlockState(), 3);
                        if (currentDepth < MAX_DEPTH) {
                            searchQueue.add(new Pair<>(neighborPos, currentDepth + 1));
                        }
                    } else if (material == Material.finalToken || material == Material.nativeToken) {
                        // Non-entity blocks pass null to dropResources.
                        BlockEntity blockEntry = neighborState.isEntityBlock() ? level.findEntry(neighborPos) : null;
                        dropResources(neighborState, level, neighborPos, blockEntry);
                        blocksFound++;
                        level.setBlock(neighborPos, Blocks2.REDSTONE_WIRE.defaultBlockState(), 3);
                        if (currentDepth < MAX_DEPTH) {
                            searchQueue.add(new Pair<>(neighborPos, currentDepth + 1));
                        }
                    }
                }
            }

            // Checked only after all six directions, so the count can pass 64 by several (e.g. 63
            // plus 6 gives 69).
            if (blocksFound > MAX_BLOCKS) {
                break;
            }
        }

        // Positions are not marked as visited.
        return blocksFound > 0;
    }
}

package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

/**
 * Weighted A* search. The heuristic is multiplied by 1.5, so the result is not guaranteed to be
 * the shortest path.
 */
public final class AStarPathFinder {
    private static final float HEURISTIC_WEIGHT = 1.5F;
    private final IndexedHeap openSet;
    private final PathNode[] neighbors;
    private final AbstractChunkView nodeGenerator;
    private final int maxIterations;

    @Nullable
    public Path3 findPath(RegionBlockView lvl, EquippedMob creature, Set targets, float maxRange, int accuracy, float searchDepthMultiplier) {
        this.openSet.clear();
        this.nodeGenerator.setWorld(lvl, creature);
        PathNode node = this.nodeGenerator.createEmpty();
        // Keys are the generator's node-space targets, and values are the original positions
        // placed in the resulting Path3. Collectors.toMap throws IllegalStateException if two
        // targets yield equal keys.
        Map map = (Map)((Set<BlockPos>)targets).stream().collect(Collectors.toMap((target) -> {
            return this.nodeGenerator.createVector(target.getX(), target.getY(), target.getZ());
        }, Function.identity()));
        Path3 path = this.searchPath(lvl.getLevelData(), node, map, maxRange, accuracy, searchDepthMultiplier);
        this.nodeGenerator.reset();
        return path;
    }

    public AStarPathFinder(AbstractChunkView nodeGenerator, int maxIterations) {
        this.openSet = new IndexedHeap();
        this.neighbors = new PathNode[32];
        this.nodeGenerator = nodeGenerator;
        this.maxIterations = maxIterations;
    }

    /**
     * Follows parent links from the given end node back to the start, prepending each one so the
     * list runs from start to end.
     */
    private Path3 buildPath(PathNode startNode, BlockPos target, boolean accessible) {
        List nodes = Lists.newArrayList();
        PathNode node = startNode;
        nodes.add(0, node);

        while(node.parent != null) {
            node = node.parent;
            nodes.add(0, node);
        }

        return new Path3(nodes, target, accessible);
    }

    /**
     * Besides returning the smallest distance (Float.MAX_VALUE when there are no targets), calls
     * consider on every target with this node. getNearest later builds each target's path from
     * this.
     */
    private float minDistanceToTargets(PathNode node, Set targetNodes) {
        float f = Float.MAX_VALUE;
        Iterator iterator = targetNodes.iterator();

        while(iterator.hasNext()) {
            NearestBlockPos blockPos = (NearestBlockPos)iterator.next();
            float g = node.distanceToNode(blockPos);
            blockPos.consider(g, node);
            f = Math.min(g, f);
        }

        return f;
    }

    @Nullable
    private Path3 searchPath(ProfilerSection pProfiler, PathNode startNode, Map pInputTargetNodes, float collision, int targetNodeIndex, float pAccuracy) {
        pProfiler.setPath("find_path");
        pProfiler.pushTask(ProfilerCategory.PATH_FINDING);
        Set<NearestBlockPos> set = pInputTargetNodes.keySet();
        startNode.gScore = 0.0F;
        // This runs consider on every target for the start node before any expansion.
        startNode.fScore = this.minDistanceToTargets(startNode, set);
        startNode.hScore = startNode.fScore;
        this.openSet.clear();
        this.openSet.add(startNode);
        Set<NearestBlockPos> immutableset = ImmutableSet.of();
        int i = 0;
        Set<NearestBlockPos> set1 = Sets.newHashSetWithExpectedSize(set.size());
        // The poll budget scales with pAccuracy: maxIterations 1000 and pAccuracy 0.5 give j =
        // 500, so at most 499 nodes are polled.
        int j = (int)((float)this.maxIterations * pAccuracy);

        while(true) {
            if (this.openSet.isEmpty()) {
                immutableset = set1;
                break;
            }

            ++i;
            if (i >= j) {
                immutableset = set1;
                break;
            }

            PathNode pathnode = this.openSet.poll();
            pathnode.visited = true;
            Iterator iterator = set.iterator();

            NearestBlockPos blockpos;
            while(iterator.hasNext()) {
                blockpos = (NearestBlockPos)iterator.next();
                // A target counts as reached when the polled node lies within targetNodeIndex of
                // it by Manhattan distance. The search stops after the first node that reaches any
                // target, and that node may reach several at once.
                if (pathnode.manhattanDistanceToNode(blockpos) <= targetNodeIndex) {
                    blockpos.markFound();
                    set1.add(blockpos);
                }
            }

            if (!set1.isEmpty()) {
                immutableset = set1;
                break;
            }

            // Nodes at distance collision or more from the start are not expanded. Neighbours
            // whose walked distance reaches collision are skipped as well.
            if (!(pathnode.distanceToNode(startNode) >= collision)) {
                int k = this.nodeGenerator.findIndex(this.neighbors, pathnode);

                for(int l = 0; l < k; ++l) {
                    PathNode pathnode1 = this.neighbors[l];
                    float f = pathnode.distanceToNode(pathnode1);
                    pathnode1.walkedDistance = pathnode.walkedDistance + f;
                    float f1 = pathnode.gScore + f + pathnode1.penalty;
                    if (pathnode1.walkedDistance < collision && (!pathnode1.isInHeap() || f1 < pathnode1.gScore)) {
                        pathnode1.parent = pathnode;
                        pathnode1.gScore = f1;
                        // The literal 1.5F matches HEURISTIC_WEIGHT. The heap is keyed on g plus
                        // the weighted heuristic, and that key is stored in hScore for newly added
                        // nodes.
                        pathnode1.fScore = this.minDistanceToTargets(pathnode1, set) * 1.5F;
                        if (pathnode1.isInHeap()) {
                            this.openSet.updateKey(pathnode1, pathnode1.gScore + pathnode1.fScore);
                        } else {
                            pathnode1.hScore = pathnode1.gScore + pathnode1.fScore;
                            this.openSet.add(pathnode1);
                        }
                    }
                }
            }
        }

        // Reached targets give complete paths, and the one with the fewest nodes wins. Otherwise
        // every target gets a partial path, the one ending nearest its target wins, and ties go to
        // fewer nodes. The result is null only when there were no targets.
        Optional<Path3> optional = !immutableset.isEmpty() ? set1.stream().map((reachedTarget) -> {
            return this.buildPath(reachedTarget.getNearest(), (BlockPos)pInputTargetNodes.get(reachedTarget), true);
        }).min(Comparator.comparingInt(Path3::size)) : set.stream().map((target) -> {
            return this.buildPath(target.getNearest(), (BlockPos)pInputTargetNodes.get(target), false);
        }).min(Comparator.comparingDouble(Path3::getCost).thenComparingInt(Path3::size));
        pProfiler.flush();
        return !optional.isPresent() ? null : optional.get();
    }
}

/*
 * Tracks one 16-block cube of the level for a RegionDispatcher owner: its position and bounds,
 * links to the six adjacent nodes, dirty and visibility flags, and the current PathfindingCache in
 * stateRef. moveTo repositions the cube and discards everything derived from the old position.
 * buildMesh and openFor create compile or rebuild tasks for the dispatcher. cancelPending executes
 * and drops any held task, and buildMesh calls it first. getDistanceSq measures from the main
 * camera to the cube's centre and is passed into both kinds of task.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class RegionNode implements RegionCacheFactory {

    /**
     * The constructor sets this to (-1,-1,-1), so the first moveTo to any other point runs the
     * full setup; bounds stays null until then.
     */
    public final MutableVec3 origin;
    public BoundingBox bounds;
    /**
     * Set only when renderOnDemand. originX and originZ round down to multiples of 256, and localX
     * and localZ hold the remainder: x = 300 gives 256 and 44, and x = -10 gives -256 and 246.
     */
    public int originX;
    public int originY;
    public int originZ;
    public int localX;
    public int localZ;

    public final int index;
    /**
     * Starts as, and is reset by resetState to, PathfindingCache.EMPTY.
     */
    public final AtomicReference stateRef;
    /** The same reference as stateRef, under the name the level renderer's chunk pass reads. */
    public final AtomicReference compiled;
    /**
     * Both tasks are executed and nulled by cancelPending; openFor replaces pendingTask after
     * executing it.
     */
    @Nullable private ChunkCompileTask compileTask;
    @Nullable private ChunkRebuildTask pendingTask;
    private FaceState faceState;
    private WorldChunk cachedChunk;
    /**
     * neighbors holds whatever setNeighbor stored. neighborSlots holds that same view, whose
     * horizontal entries updateNeighbors filters by exact position.
     */
    private RegionNode[] neighbors;
    private RegionNode[] neighborSlots;
    /**
     * neighborNodes caches getNeighbor lookups. neighborPos holds each face's point one cube away,
     * rewritten in place by moveTo.
     */
    private final RegionNode[] neighborNodes;
    private final MutableVec3[] neighborPos;
    private boolean neighborsReady;
    private boolean neighborsLinked;
    private boolean renderOnDemand;
    private final boolean renderDistanceOverride;
    private final boolean useRemap;
    private final EnumValueMap visCache;

    /**
     * Last listener set passed to updateListeners, kept so the next call can compute a difference.
     */
    private final Set neighborsSet;
    private boolean dirty;
    private boolean visibleFlag;
    private boolean lightDirty;
    /**
     * -1 before any setFrame call, so frame 0 still counts as new.
     */
    private int frameIndex;

    public CachedVisibility cachedRegion;
    public final RegionDispatcher owner;
    public static final int SIZE = 16;

    public RegionNode(RegionDispatcher a, int b) {
        owner = a;
        stateRef = new AtomicReference<>(PathfindingCache.EMPTY);
        compiled = stateRef;
        neighborsSet = Sets.newHashSet();
        // One RenderBuffers per BlockRenderType, read by getCacheFor and closed by closeAll.
        visCache = new EnumValueMap((Function<BlockRenderType, RenderBuffers>) a2 -> new RenderBuffers());
        frameIndex = -1;
        dirty = true;
        int i = -1;
        origin = new MutableVec3(i, i, i);
        // Filled with six instances so moveTo can overwrite them rather than allocate.
        neighborPos = (MutableVec3[]) Util.make(new MutableVec3[6], (Consumer<MutableVec3[]>) a2 -> {
            int i1 = 0;
            while (i1 < a2.length) {
                a2[i1] = new MutableVec3();
                i1++;
            }
        });
        renderDistanceOverride = ClientState.hasRenderDistanceOverride();
        useRemap = !ClientSettings.LAYER_OPTION.isEnabled();
        lightDirty = false;
        renderOnDemand = ClientState.isRenderOnDemand();
        neighborNodes = new RegionNode[6];
        neighborsReady = false;
        neighbors = new RegionNode[Direction3.values().length];
        neighborSlots = new RegionNode[Direction3.values().length];
        neighborsLinked = false;
        faceState = new FaceState(this, (Direction3) null, 0);
        index = b;
    }

    /**
     * Builds a fresh compile task and schedules it on the given dispatcher instead of the owner.
     */
    public void sendDisplayTo(RegionDispatcher a) {
        a.schedule(buildMesh());
    }

    public boolean isStale() {
        return lightDirty;
    }

    /** As isStale: dirtied while the level itself applied a block update. */
    public boolean isPlayerUpdate() {
        return isStale();
    }

    /** As isCompleted: dirty with the visible flag set. */
    public boolean isDirtyFromPlayer() {
        return isCompleted();
    }

    /** As resetFlags. */
    public void setNotDirty() {
        resetFlags();
    }

    /** As getPos. */
    public BlockPos getOrigin() {
        return getPos();
    }

    /** As getState. */
    public PathfindingCache getCompiledChunk() {
        return getState();
    }

    /** As getFinalState: the face state the visibility pass records for this node. */
    public FaceState getRenderInfo() {
        return getFinalState();
    }

    public void moveTo(int x, int y, int z) {
        // Nothing changes when the position is the same. Otherwise resetState cancels tasks,
        // clears the compiled state and marks the node dirty.
        if(x != origin.getX() || y != origin.getY() || z != origin.getZ()) {
            resetState();
            origin.setComponents(x, y, z);
            int i = 8;
            if (renderOnDemand) {
                originX = x >> i << i;
                originZ = z >> i << i;
                localX = x - originX;
                originY = y;
                localZ = z - originZ;
            }
            // Cube of side 16; origin (32,0,-16) gives bounds (32,0,-16) to (48,16,0).
            bounds = new BoundingBox(x, y, z, x + SIZE, y + SIZE, z + SIZE);
            Direction3[] dirs = Direction3.values();
            int i2 = dirs.length;
            i = 0;
            while (i < i2) {
                Direction3 direction = dirs[i];
                neighborPos[direction.ordinal()].copyFrom(origin).offsetScaled(direction, SIZE);
                i++;
            }
            // Drops this node's neighbour caches and clears each neighbour's link flag, so both
            // sides recheck positions on their next getNeighborOrNull.
            neighborsReady = false;
            neighborsLinked = false;
            i = 0;
            while(i < neighbors.length) {
                RegionNode chunk;
                if((chunk = neighbors[i]) != null)
                    chunk.neighborsLinked = false;
                i++;
            }
            // The chunk and region caches depend on position, so they are rebuilt lazily after a
            // move.
            cachedChunk = null;
            cachedRegion = null;
        }
    }

    public void resetLightingState() {
        // Runs a new compile task directly on owner.uploadTarget rather than scheduling it.
        buildMesh().runTask(owner.uploadTarget);
    }

    public BlockPos getPos() {
        return origin;
    }

    @Override
    public RegionCache createSupport(Level a, BlockPos a1, BlockPos a2, int a3) {
        return RegionCache.create(a, a1, a2, a3, false);
    }

    public RenderBuffers getCacheFor(BlockRenderType a) {
        return (RenderBuffers) visCache.getValue(a);
    }

    final BlockRenderType[] fillShapes(FluidState a, BlockRenderType[] a1) {
        // When layers are disabled, returns the shared EMPTY_LAYERS and leaves a1 untouched.
        // Otherwise it fills slot 0 and returns the caller's own array.
        if (RegionDispatcher.layersDisabled) return RegionDispatcher.EMPTY_LAYERS;
        a1[0] = GameRuleCategories.fallbackCategory(a);
        return a1;
    }

    public void resetFlags() {
        dirty = false;
        visibleFlag = false;
        lightDirty = false;
    }

    public void updateListeners(Set a) {
        // set becomes added (new minus old) and set1 removed (old minus new); old {A,B} with new
        // {B,C} gives removed {A} and added {C}, which are then reported as (removed, added).
        Set set = Sets.newHashSet(a);
        Set set1 = Sets.newHashSet(neighborsSet);
        set.removeAll(neighborsSet);
        set1.removeAll(a);
        neighborsSet.clear();
        neighborsSet.addAll(a);
        owner.regionStore.onListenersChanged(set1, set);
    }

    public boolean openFor(BlockRenderType a, RegionDispatcher a1) {
        PathfindingCache visibility = this.getState();
        // Any existing rebuild task is executed first.
        if (this.pendingTask != null) {
            this.pendingTask.execute();
        }
        // Returns false without scheduling when layer a is not in the current state's blocked set.
        if (!visibility.blocked.contains(a)) return false;
        RegionDispatcher a2;
        if (RegionDispatcher.trackPositions) {
           a2 = a1;
            this.pendingTask = new ChunkRebuildTask(this, new ColumnPos(this.getPos()), this.getDistanceSq(), visibility);
        }
        else {
            a2 = a1;
            this.pendingTask = new ChunkRebuildTask(this, this.getDistanceSq(), visibility);
        }
        a2.schedule(this.pendingTask);
        return true;
    }

    public RegionNode getNeighbor(RegionLookup a, Direction3 a1) {
        // The first call fills all six entries by position lookup; they stay cached until moveTo
        // clears neighborsReady.
        if(!neighborsReady) {
            int i = 0;
            while (i < Direction3.values().length) {
                BlockPos blockPos = getNeighborPos(Direction3.values()[i]);
                neighborNodes[i] = a.nodeAt(blockPos);
                i++;
            }
            neighborsReady = true;
        }
        return neighborNodes[a1.ordinal()];
    }

    final ChunkCache buildShape(BlockPos a) {
        // Spans one block past the cube on every side, from a-1 to a+16, which is 18 blocks per
        // axis.
        BlockPos pos = a.offset(-1, -1, -1);
        BlockPos pos2 = a.offset(SIZE, SIZE, SIZE);
        RegionCache cache2 = createSupport(owner.world, pos, pos2, 1);
        return new ChunkCache(cache2, pos, pos2, 1);
    }

    public boolean isFarAway() {
        // True when the cube centre is within 24 blocks of the camera (squared 576). Farther away,
        // the answer is whether the world returns a full-status chunk for the column.
        double dist = 24;
        if(!(getDistanceSq() > dist * dist))
            return true;
        return hasLowCeiling(origin);
    }

    public FaceState getFinalState() {
        return faceState;
    }

    private boolean isOnFullChunk() {
        // Only a ServerLevel can report this; it decides whether markDirty sets lightDirty.
        if(owner.world instanceof ServerLevel)
            return ((ServerLevel) owner.world).isUpdatingBlockState();
        return false;
    }

    public PrioritizedTask buildMesh() {
        // Any outstanding tasks are executed and dropped before the new one is stored in
        // compileTask.
        cancelPending();
        origin.toImmutable();
        if (RegionDispatcher.trackPositions) {
            compileTask = new ChunkCompileTask(this, new BlockPos(getPos()), getDistanceSq(), null);
        }
        else {
            compileTask = new ChunkCompileTask(this, getDistanceSq(), null);
        }
        return compileTask;
    }

    public CachedVisibility getRegion() {
        if(cachedRegion == null) {
            BlockPos pos = getPos();
            int i = pos.getX();
            int j = pos.getY();
            int k = pos.getZ();
            // Rounds the position down to a 32-block grid. A cube at (48,16,0) looks at (32,0,0)
            // and reuses that node's region when it starts exactly there; otherwise it makes a new
            // 32-block region.
            int shift = 5;
            int l = i >> shift << shift;
            int i1 = j >> shift << shift;
            int j1 = k >> shift << shift;
            CachedVisibility sector;
            // A node at its own grid corner skips the lookup, so the recursion stops there.
            if ((l != i || i1 != j || j1 != k)
                && (sector = owner.regionStore.getNode(new BlockPos(l, i1, j1)).getRegion()) != null
                && sector.minX == l
                && sector.minY == i1
                && sector.minZ == j1)
                cachedRegion = sector;
            if (cachedRegion == null) {
                int i3 = 1 << shift;
                cachedRegion = new CachedVisibility(l, i1, j1, l + i3, i1 + i3, j1 + i3);
            }
        }
        return cachedRegion;
    }

    private void updateNeighbors() {
        int i = getPos().getX();
        int j = getPos().getZ();
        int k = Direction3.NORTH.ordinal();
        int l = Direction3.SOUTH.ordinal();
        int i1 = Direction3.WEST.ordinal();
        int j1 = Direction3.EAST.ordinal();
        // A horizontal neighbour is kept only when it sits exactly 16 away on the matching axis,
        // so north needs z = own z - 16. All four horizontal neighbours must already be set. Up
        // and down slots are left as setNeighbor stored them.
        neighborSlots[k] = neighbors[k].getPos().getZ() == j - SIZE ? neighbors[k] : null;
        neighborSlots[l] = neighbors[l].getPos().getZ() == j + SIZE ? neighbors[l] : null;
        neighborSlots[i1] = neighbors[i1].getPos().getX() == i - SIZE ? neighbors[i1] : null;
        neighborSlots[j1] = neighbors[j1].getPos().getX() == i + SIZE ? neighbors[j1] : null;
        neighborsLinked = true;
    }

    public boolean setFrame(int a) {
        // Returns true only on the first call for a given frame value, so a caller can visit the
        // node once per frame.
        if(frameIndex == a) return false;
        frameIndex = a;
        return true;
    }

    public Level getWorld() {
        return owner.world;
    }

    public boolean isCompleted() {
        return dirty && visibleFlag;
    }

    public void applyLightTypes(VertexBuilder a) {
        a.begin(DrawMode.QUADS, VertexLayout.STANDARD);
    }

    /**
     * Offsets run to the cube centre at min + 8; with minX 0 and camera x 8, dx is 0.
     */
    public double getDistanceSq() {
        EntityCamera a = Minecraft.getInstance().gameRenderer.getMainCamera();
        double a2 = bounds.minX + 8.0 - a.getPosition().x;
        double b = bounds.minY + 8.0 - a.getPosition().y;
        double c = bounds.minZ + 8.0 - a.getPosition().z;
        return a2 * a2 + b * b + c * c;
    }

    private boolean hasLowCeiling(BlockPos a) {
        return owner.world.getChunk(PackedSectionPos.toSection(a.getX()), PackedSectionPos.toSection(a.getZ()), ChunkStatus.full, false) != null;
    }

    public RegionNode getNeighborOrNull(Direction3 a) {
        // The horizontal filter is applied lazily, and only after moveTo or construction has
        // cleared neighborsLinked.
        if(!neighborsLinked)updateNeighbors();
        return neighborSlots[a.ordinal()];
    }

    public WorldChunk getRenderLightSource() {
        return getRenderCache(origin);
    }

    public boolean isDirty() {
        return dirty;
    }

    final BlockRenderType[] collectTasks(BlockState a, BlockRenderType[] a1) {
        if (RegionDispatcher.stateLayersDisabled) return RegionDispatcher.EMPTY_LAYERS;
        a1[0] = GameRuleCategories.getCategory(a);
        return a1;
    }

    public void markDirty(boolean a) {
        // visibleFlag becomes a, or stays set when the node was already dirty and visible. A clean
        // node with a false gets false. lightDirty is only ever set here and cleared by
        // resetFlags.
        boolean flag = dirty;
        dirty = true;
        visibleFlag = a | (flag && visibleFlag);
        if(isOnFullChunk())
            lightDirty = true;
    }

    public void setNeighbor(Direction3 a, RegionNode a1) {
        // Writes the unfiltered view as well, so the new node is used unchecked until
        // updateNeighbors next runs.
        neighbors[a.ordinal()] = a1;
        neighborSlots[a.ordinal()] = a1;
    }

    private WorldChunk getRenderCache(BlockPos a) {
        WorldChunk chunk;
        // The cached chunk is reused only while ChunkChecks.isBlocked accepts it; otherwise it is
        // refetched and stored.
        if((chunk = cachedChunk) != null && ChunkChecks.isBlocked(chunk))
            return chunk;
        return cachedChunk = owner.world.getChunkAt2(a);
    }

    public void cancelPending() {
        if(compileTask != null) {
            compileTask.execute();
            compileTask = null;
        }
        if(pendingTask != null) {
            pendingTask.execute();
            pendingTask = null;
        }
    }

    public PathfindingCache getState() {
        return (PathfindingCache) stateRef.get();
    }

    public boolean canSeeTarget(BoxCollider a, int a1) {
        // True if the region cache accepts the collider, or if the collider overlaps this cube's
        // bounds.
        return getRegion().isCacheValid(a, a1) || a.intersects(bounds.minX, bounds.minY, bounds.minZ, bounds.maxX, bounds.maxY, bounds.maxZ);
    }

    final BlockRenderType remapState(BestPathSearch a, BlockState a1, BlockPos a2, BlockRenderType a3) {
        BlockRenderType remapped;
        // An active layer override wins. With remapping off, the given layer is returned
        // unchanged.
        if (LayerOverrides.isActive() && (remapped = LayerOverrides.getLayer(a, a1, a2)) != null)
            return remapped;
        if (!useRemap) return a3;
        // With the override, PRIMARY becomes SECONDARY unless the block is a LayeredBlock or
        // OverlayBlock. Without it, SECONDARY becomes PRIMARY; other layers pass through.
        if (renderDistanceOverride) {
            if (a3 == RenderLayer.PRIMARY) {
                CustomBlock b;
                if ((b = a1.getBehaviour()) instanceof LayeredBlock) return a3;
                if (b instanceof OverlayBlock) return a3;
                return RenderLayer.SECONDARY;
            }
        }
        else if (a3 == RenderLayer.SECONDARY) {
            return RenderLayer.PRIMARY;
        }
        return a3;
    }

    final void applyStates(ModelHolderRegistry a, PathfindingCache a1) {
        updateOrClear(RenderLayer.PRIMARY, a, a1);
        updateOrClear(RenderLayer.SECONDARY, a, a1);
        updateOrClear(RenderLayer.TERTIARY, a, a1);
    }

    public void closeAll() {
        // Resets first, so held tasks are executed before every buffer is closed.
        resetState();
        ((Collection<RenderBuffers>) visCache.getAllValues()).forEach(RenderBuffers::close);
    }

    private void resetState() {
        cancelPending();
        stateRef.set(PathfindingCache.EMPTY);
        dirty = true;
    }

    final boolean isVisibleFrom(BlockPos a) {
        int m;
        // Asks the chunk at a whether sections from y through y+15 are empty.
        int i = (m = a.getY()) + 15;
        return getRenderCache(a).areSectionsEmpty(m, i);
    }

    public boolean isVisible() {
        return isVisibleFrom(origin);
    }

    @Override
    public String toString() {
        return "pos: " + getPos() + ", frameIndex: " + frameIndex;
    }

    public BlockPos getNeighborPos(Direction3 a) {
        return neighborPos[a.ordinal()];
    }

    private void updateOrClear(BlockRenderType a, ModelHolderRegistry a1, PathfindingCache a2) {
        VertexBuilder a3;
        // Only layers still building are blocked, and only those with vertices are also marked
        // visited; a started but empty layer is blocked without being visited.
        if ((a3 = a1.getEntry(a)).isBuilding()) {
            a2.block(a);
            if (a3.getVertexCount() > 0)
                a2.markVisited(a);
        }
    }
}

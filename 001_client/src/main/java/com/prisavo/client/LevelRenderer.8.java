package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class LevelRenderer implements AsyncReloadListener, AutoCloseable {
    private CompileContext world;
    private final ModelManager modelManager;
    private double lastCameraX;
    private double prevCamZ;
    private boolean rebuildNeeded;
    public boolean enabled;
    private Deque pendingQueue;
    private int lastCameraChunkY;
    private int prevCloudX;
    private List dirtySectionList;
    public boolean shouldRender;
    private int blockUpdateCount;
    private final Transform[] cubeVertices;
    private int prevCloudY;
    private CloudStorage cloudStorage;
    private double prevCamX;
    private final float[] fogColor;
    private static int frameCount2;
    private LongOpenHashSet newChunkSet;
    private boolean initialized;
    private int lastCameraChunkZ;
    private ObjectArrayList visibleChunks = new ObjectArrayList();
    private final Map chunkMap;
    public int debugEntryCount;
    private final SpriteCacheRegistry renderBuffers;
    public Set dirtyChunks;
    private Set blockEntities2;
    @Nullable
    private FrustumCuller capturedFrustum;
    private Map chunkCache;
    private int chunkCount;
    private int renderDistance;
    public Set changedSections;
    private ObjectArrayList sectionRebuilds;
    private final MutableVector cameraOffset;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private ObjectArrayList rebuildCandidates;
    private List blockEntityChunks;
    private LongOpenHashSet lightUpdates;
    private double prevCamRotX;
    private final Long2ObjectMap chunkRenderers;
    private final RenderSystem celestialRenderer;
    private double prevCamY;
    private double lastCameraY;
    private final Int2ObjectMap cloudsById;
    private final Minecraft client;
    private FrustumCuller cullingFrustum;
    private int frameCounter;
    private Map namedRegions;
    @Nullable
    private RenderTarget renderTarget;
    private LongOpenHashSet blockPositionCache;
    private ClientLevel level;
    private double prevCamRotY;
    private int lastCameraChunkX;
    private SectionGrid chunkStorage;
    private Vector3 cloudRegion;
    private List pendingSectionList;
    private RebuildQueue chunkRebuildQueue;
    private double lastCameraZ;
    private final float[] chunkOffsets;
    private int prevCloudZ;
    public static final Direction3[] BLOCK_RENDER_TYPES;
    public Entity cameraEntity;
    @Nullable
    private PostEffectChain postEffectChain;
    private boolean ready;

    @Nullable
    private Particle createLayer(ParticleType letOpacityIn, boolean legacyFire, boolean wallBlocks, double xIn, double y, double yCusp, double yArm, double yIn, double xSpeed) {
        EntityCamera camera = this.client.gameRenderer.getCamera();
        if (this.client == null || !camera.isInitialized() || this.client.particleEngine == null) {
            return null;
        }
        CloudQuality quality = chooseCloudQuality(wallBlocks);
        if (letOpacityIn == CarverStage.RAIN_SPLASH && !ClientState.isSwitchEnabled()) {
            return null;
        }
        if (letOpacityIn == CarverStage.RAIN_DRIP && !ClientState.isSwitchEnabled()) {
            return null;
        }
        if (letOpacityIn == CarverStage.SMOKE && !ClientState.isSwitchEnabled()) {
            return null;
        }
        if (letOpacityIn == CarverStage.BUBBLE && !ClientState.isFluidEnabled()) {
            return null;
        }
        if (letOpacityIn == CarverStage.SPARK && !ClientState.isGlowEnabled()) {
            return null;
        }
        if (letOpacityIn == CarverStage.EMBER && !ClientState.isGlowEnabled()) {
            return null;
        }
        if (letOpacityIn == CarverStage.FLAME && !ClientState.isCloudChange()) {
            return null;
        }
        if (letOpacityIn == CarverStage.LAVA_DRIP && !ClientState.isCloudChange()) {
            return null;
        }
        if (letOpacityIn == CarverStage.FIREFLY && !ClientState.isCloudChange()) {
            return null;
        }
        if (letOpacityIn == CarverStage.CLOUD_PUFF && !ClientState.isCloudChange()) {
            return null;
        }
        if (letOpacityIn == CarverStage.SNOW && !ClientState.isCloudChange()) {
            return null;
        }
        if (letOpacityIn == CarverStage.PORTAL && !ClientState.isEmissiveTextures()) {
            return null;
        }
        if (letOpacityIn == CarverStage.ENCHANT && !ClientState.isFastRender()) {
            return null;
        }
        if (letOpacityIn == CarverStage.ENCHANT_GLYPH && !ClientState.isFastRender()) {
            return null;
        }
        if (letOpacityIn == CarverStage.NOTE && !ClientState.isShowFps()) {
            return null;
        }
        if (letOpacityIn == CarverStage.HEART && !ClientState.isDoubleSided()) {
            return null;
        }
        if (letOpacityIn == CarverStage.CRIT && !ClientState.isDoubleSided()) {
            return null;
        }
        if (letOpacityIn == CarverStage.END_ROD && !ClientState.isOcclusion()) {
            return null;
        }
        // Distance and quality limits apply only when legacyFire is false.
        if (!legacyFire) {
            // 1024 is a squared distance, about 32 blocks.
            double maxDistanceSq = 1024.0d;
            if (letOpacityIn == CarverStage.LONG_RANGE) {
                // 38416 is 196 squared, so LONG_RANGE particles reach 196 blocks.
                maxDistanceSq = 38416.0d;
            }
            if (camera.getPosition().distanceSquaredTo(xIn, y, yCusp) > maxDistanceSq) {
                return null;
            }
            // Quality is computed for every call but only takes effect here.
            if (quality == CloudQuality.MINIMAL) {
                return null;
            }
        }
        Particle particle = this.client.particleEngine.createParticle(letOpacityIn, xIn, y, yCusp, yArm, yIn, xSpeed);
        if (letOpacityIn == CarverStage.DUST_A) {
            ParticleEffects.configure(particle, this.level, xIn, y, yCusp, this.world);
        }
        if (letOpacityIn == CarverStage.DUST_B) {
            ParticleEffects.configure(particle, this.level, xIn, y, yCusp, this.world);
        }
        if (letOpacityIn == CarverStage.DUST_C) {
            ParticleEffects.configure(particle, this.level, xIn, y, yCusp, this.world);
        }
        if (letOpacityIn == CarverStage.DUST_D) {
            ParticleEffects.markTransient(particle);
        }
        if (letOpacityIn == CarverStage.PORTAL) {
            ParticleEffects.disableShading(particle);
        }
        if (letOpacityIn == CarverStage.NOTE) {
            ParticleEffects.setLifetime(particle, this.level, xIn, y, yCusp);
        }
        return particle;
    }

    public LevelRenderer(Minecraft client, SpriteCacheRegistry renderBuffers) {
        this.cloudsById = new Int2ObjectOpenHashMap();
        this.chunkRenderers = new Long2ObjectOpenHashMap();
        this.chunkMap = Maps.newHashMap();
        this.lastCameraX = Double.MIN_VALUE;
        this.lastCameraY = Double.MIN_VALUE;
        this.lastCameraZ = Double.MIN_VALUE;
        // Integer.MIN_VALUE lies outside any chunk coordinate a camera reaches.
        this.lastCameraChunkX = Integer.MIN_VALUE;
        this.lastCameraChunkY = Integer.MIN_VALUE;
        this.lastCameraChunkZ = Integer.MIN_VALUE;
        this.prevCamX = Double.MIN_VALUE;
        this.prevCamY = Double.MIN_VALUE;
        this.prevCamZ = Double.MIN_VALUE;
        this.prevCamRotX = Double.MIN_VALUE;
        this.prevCamRotY = Double.MIN_VALUE;
        this.prevCloudX = Integer.MIN_VALUE;
        this.prevCloudY = Integer.MIN_VALUE;
        this.prevCloudZ = Integer.MIN_VALUE;
        this.cloudRegion = Vector3.ZERO;
        this.renderDistance = -1;
        this.cubeVertices = new Transform[8];
        this.cameraOffset = new MutableVector(0.0d, 0.0d, 0.0d);
        this.rebuildNeeded = true;
        // 1024 entries hold a 32x32 grid indexed by (row << 5) | col.
        this.chunkOffsets = new float[1024];
        this.fogColor = new float[1024];
        this.changedSections = new LinkedHashSet<>();
        this.dirtyChunks = new LinkedHashSet<>();
        this.blockEntities2 = new ObjectLinkedOpenHashSet();
        this.pendingQueue = new ArrayDeque<>();
        this.blockPositionCache = new LongOpenHashSet(1024);
        this.blockEntityChunks = new ArrayList<>(1024);
        this.sectionRebuilds = new ObjectArrayList(1024);
        this.lightUpdates = new LongOpenHashSet(1024);
        this.dirtySectionList = new ArrayList<>(1024);
        this.rebuildCandidates = new ObjectArrayList(1024);
        this.newChunkSet = new LongOpenHashSet(1024);
        this.pendingSectionList = new ArrayList<>(1024);
        this.frameCounter = 0;
        this.blockUpdateCount = 0;
        this.chunkCount = 0;
        this.world = new CompileContext(Blocks.AIR.defaultBlockState(), new BlockPos(0, 0, 0));
        this.shouldRender = false;
        this.enabled = false;
        this.ready = false;
        this.debugEntryCount = -1;
        this.chunkCache = new HashMap<>();
        this.namedRegions = new LinkedHashMap<>();
        this.client = client;
        this.entityRenderDispatcher = client.getEntityRenderDispatcher();
        this.modelManager = client.getModelManager();
        this.renderBuffers = renderBuffers;
        this.celestialRenderer = client.getRenderSystem();
        // 32x32 grid of unit vectors pointing away from the centre
        for (int row = 0; row < 32; row++) {
            for (int col = 0; col < 32; col++) {
                float dx = col - 16;
                float dz = row - 16;
                float length = MathUtils.sqrtFloat((dx * dx) + (dz * dz));
                // Row 3, column 5 maps to index 101. At column 20, row 16, dx = 4 and dz = 0, so
                // this entry is 0 and the fogColor entry is 1.
                this.chunkOffsets[(row << 5) | col] = (-dz) / length;
                this.fogColor[(row << 5) | col] = dx / length;
            }
        }
        rebuildBorder();
        rebuildTopSky();
        rebuildBottomSky();
    }

    /**
     * The range is inclusive and padded by one section on every side. A single-section range
     * therefore produces 3 x 3 x 3 = 27 calls.
     */
    public void queueSectionRange(int pMinSectionX, int pMinSectionY, int pMinSectionZ, int pMaxSectionX, int pMaxSectionY, int pMaxSectionZ) {
        for (int z = pMinSectionZ - 1; z <= pMaxSectionZ + 1; z++) {
            for (int x = pMinSectionX - 1; x <= pMaxSectionX + 1; x++) {
                for (int y = pMinSectionY - 1; y <= pMaxSectionY + 1; y++) {
                    markBlockRangeForRenderUpdate(Coords.toSection(x), Coords.toSection(y), Coords.toSection(z));
                }
            }
        }
    }

    public void playSound(@Nullable ConfigHolder pSound, BlockPos blockPos) {
        // A null sound passes null as the third argument instead of calling fromKey.
        playSoundAt(pSound, blockPos, pSound == null ? null : SpawnEggItem.fromKey(pSound));
    }

    private void buildRenderList(FrustumCuller visibleRegion, int frameId, boolean forceUpdate, Vector3 cameraPos, BlockPos cameraBlockPos, RegionNode showSky, int firstPersonPlayerFrame, BlockPos dayTime, int viewArea, int thirdPersonFrame, RegionNode raining, Vector3f activeRenderinfo) {
        prepareRenderLists();
        // The deque is a reused field, so leftovers from the previous pass are cleared first.
        this.pendingQueue.clear();
        Deque<FaceState> queue = this.pendingQueue;
        // Scale is sensitivity/8 clamped to [1, 2.5], times volume. Sensitivity 12 gives 1.5, and
        // 4 clamps to 1.
        Entity.setViewScale(MathUtils.clampDouble(this.client.options.sensitivity / 8.0d, 1.0d, 2.5d) * this.client.options.volume);
        boolean smartCull = this.client.smartCull;
        ChunkIndex chunkIndex = this.level.getChunkSnapshot();
        // Rounds Y down to a multiple of 16 with an arithmetic shift: 37 becomes 32, and -5
        // becomes -16.
        int cameraSectionY = cameraBlockPos.getY() >> 4 << 4;
        // viewArea is a local copy, so the 16-block raise affects only this pass.
        if (cameraSectionY > viewArea) {
            viewArea += 16;
            // The camera is still above the raised layer, so the code marches along the horizontal
            // look direction at height viewArea. It seeds the flood with the first frustum-visible
            // section.
            if (cameraSectionY > viewArea && viewArea < thirdPersonFrame) {
                if (raining != null) {
                    addVisibleChunk(this.blockPositionCache, chunkIndex, raining.getPos());
                }
                Vector3 start = new Vector3(cameraBlockPos.getX(), viewArea, cameraBlockPos.getZ());
                Vector3 current = new Vector3(start.getX(), start.getY(), start.getZ());
                Vector3f direction = new Vector3f(activeRenderinfo.getX(), 0.0f, activeRenderinfo.getZ());
                // A look direction with no horizontal part cannot be normalized, so +X is used to
                // keep the march moving.
                if (!direction.normalize()) {
                    direction = new Vector3f(1.0f, 0.0f, 0.0f);
                }
                double stepX = direction.getX() * 16.0f;
                double stepZ = direction.getZ() * 16.0f;
                // The march is capped at renderDistance sections. For example, 12 gives 192
                // blocks, a squared limit of 36864.
                double maxDistance = this.renderDistance * 16;
                double maxDistanceSq = maxDistance * maxDistance;
                while (current.distanceSquaredTo(start) < maxDistanceSq) {
                    RegionNode section = this.chunkStorage.getSectionAt(new BlockPos(current));
                    // Leaving the section grid ends the march with no seed.
                    if (section == null) {
                        break;
                    }
                    if (visibleRegion.isBoxVisible(section.boundingBox)) {
                        section.setFrame(frameId);
                        queue.add(new FaceState(section, (Direction3) null, 0));
                        break;
                    }
                    current = current.add(stepX, 0.0d, stepZ);
                }
            }
        }
        // This fallback runs only when the march added nothing.
        if (queue.isEmpty()) {
            if (showSky != null && showSky.getPos().getY() <= viewArea) {
                // When forced and the camera's own block renders, smartCull is turned off for this
                // pass, so every direction is tried.
                if (forceUpdate && this.level.getBlockState(cameraBlockPos).shouldRender(this.level, cameraBlockPos)) {
                    smartCull = false;
                }
                showSky.setFrame(frameId);
                queue.add(new FaceState(showSky, (Direction3) null, 0));
            } else {
                // The start layer is viewArea capped at max build height minus 8. When dayTime's Y
                // is at or below the minimum build height, it is minimum plus 8 instead.
                int startY = dayTime.getY() > this.level.getMinBuildHeight() ? Math.min(viewArea, this.level.getMaxBuildHeight() - 8) : this.level.getMinBuildHeight() + 8;
                if (raining != null) {
                    addVisibleChunk(this.blockPositionCache, chunkIndex, raining.getPos());
                }
                // Snaps to the firstPersonPlayerFrame grid with floor. With a frame of 16, x = -5
                // gives floor(-0.3125) = -1, so -16.
                int originX = MathUtils.floorToInt(cameraPos.x / firstPersonPlayerFrame) * firstPersonPlayerFrame;
                int originZ = MathUtils.floorToInt(cameraPos.z / firstPersonPlayerFrame) * firstPersonPlayerFrame;
                List<FaceState> sections = Lists.newArrayList();
                // With renderDistance still at its initial -1, this loop does not run.
                for (int dx = -this.renderDistance; dx <= this.renderDistance; dx++) {
                    for (int dz = -this.renderDistance; dz <= this.renderDistance; dz++) {
                        RegionNode section = this.chunkStorage.getSectionAt(new BlockPos(originX + Coords.toBlockWithOffset(dx, 8), startY, originZ + Coords.toBlockWithOffset(dz, 8)));
                        if (section != null && visibleRegion.isBoxVisible(section.boundingBox)) {
                            section.setFrame(frameId);
                            FaceState state = section.getFinalState();
                            // Seeds carry no incoming direction, an empty mask and zero steps.
                            state.setState(null, 0, 0);
                            sections.add(state);
                        }
                    }
                }
                // Seeds are ordered by squared distance from the camera block to the section
                // centre (pos + 8), so nearer sections are expanded first.
                sections.sort(Comparator.comparingDouble(entry -> {
                    return cameraBlockPos.distSqr(entry.level.getPos().offsetBy(8, 8, 8));
                }));
                queue.addAll(sections);
            }
        }
        // push and pop must stay paired around the loop.
        this.client.getProfiler().push("iteration");
        int sensitivity = this.client.options.sensitivity;
        this.chunkRebuildQueue.onDebugUpdate();
        boolean dynamicFov = ClientState.isDynamicFov();
        // FIFO polling makes this a breadth-first flood, so sections are reached in order of hop
        // count from the seeds.
        while (!queue.isEmpty()) {
            FaceState entry = (FaceState) queue.poll();
            RegionNode section = entry.level;
            PathfindingCache compiled = (PathfindingCache) section.compiled.get();
            // Sections that are not allowed or are dirty are collected in visibleChunks.
            if (!compiled.isAllowed() || section.isDirty()) {
                this.visibleChunks.add(entry);
            }
            addVisibleChunk(this.blockPositionCache, chunkIndex, section.getPos());
            // Only sections whose compiled data has entries go to blockEntityChunks.
            if (compiled.getEntries().size() > 0) {
                this.blockEntityChunks.add(entry);
            }
            // With smartCull the candidate directions come from the entry's accumulated sideMask;
            // without it, all six are tried.
            for (Direction3 direction : smartCull ? EffectTables.getInvertedDirections(entry.sideMask) : Direction3.values()) {
                // With smartCull, a direction is followed only if tryUpdate accepts it coming from
                // the opposite of at least one face already recorded on the entry; otherwise the
                // direction is skipped.
                if (smartCull && entry.hasAnyFace()) {
                    PathfindingCache state = section.getState();
                    boolean visible = false;
                    Direction3[] directions = EffectTables.getDirections(entry.faceMask);
                    int length = directions.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        Direction3 from = directions[i];
                        if (!state.tryUpdate(from.getOpposite(), direction)) {
                            i++;
                        } else {
                            visible = true;
                            break;
                        }
                    }
                    if (!visible) {
                        continue;
                    }
                }
                RegionNode neighbor = findCloud(dayTime, section, direction, dynamicFov, viewArea);
                if (neighbor != null) {
                    // setFrame runs before the frustum test. When it returns false, the neighbour
                    // is not queued again; only the face it was reached through is added to the
                    // state recorded for it.
                    if (neighbor.setFrame(frameId)) {
                        if (visibleRegion.isBoxVisible(neighbor.boundingBox)) {
                            FaceState next = neighbor.getFinalState();
                            // sideMask gains one bit per direction travelled (1 << ordinal), and
                            // power counts hops from the seed, so a seed with mask 0 and power 0
                            // reaches power 3 after three steps.
                            next.setState(direction, entry.sideMask | (1 << direction.ordinal()), entry.power + 1);
                            queue.add(next);
                            // The neighbour is recorded so findCandidate can return this same
                            // state when another section reaches it later in the pass.
                            this.chunkRebuildQueue.recordMatch(neighbor, next);
                        }
                    } else {
                        FaceState candidate = this.chunkRebuildQueue.findCandidate(neighbor);
                        if (candidate != null) {
                            candidate.addFace(direction);
                        }
                    }
                }
            }
        }
        this.client.getProfiler().pop();
    }
}

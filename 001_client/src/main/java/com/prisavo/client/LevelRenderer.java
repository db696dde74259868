/*
 * Turns the client's level into a frame of draw calls. renderWorld runs the frame. setupTerrain
 * and setupRender pick visible sections by a flood fill from the camera section, and rebuildChunks
 * takes finished builds. renderLayer then draws each block layer, followed by entities, block
 * entities, cracks, particles, clouds, weather and the world border. Breaking entries sit in an id
 * map and in a position map of sorted sets, which addCloud, untrackEntity and tick keep in step.
 * setLevel and allChanged must run first, because they create the dispatcher, view area and
 * section grid the frame uses. Many fields are second names for one object, joined in the
 * constructor and in allChanged.
 */
package com.prisavo.client;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import com.google.gson.JsonSyntaxException;
import java.io.IOException;
import java.util.SortedSet;
import it.unimi.dsi.fastutil.objects.ObjectListIterator;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import org.lwjgl.opengl.GL11;
import java.util.Collection;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Client renderer that builds the cloud mesh, manages the outline post chain and tracks cloud
 * entries by id and by packed block position.
 * Draws level sections one render layer at a time, draws rain and snow around the camera, and
 * holds the render targets of the transparency post chain.
 */
public final class LevelRenderer implements AsyncReloadListener, AutoCloseable
{
    /**
     * Compile context made in the constructor with air at the origin. The same object is also held
     * as renderEnv, is reset by setLevel, and is handed to ParticleEffects.configure for three
     * particle types.
     */
    private CompileContext world;
    @Nullable
    private PostChain cloudVboEdge;
    /**
     * The client's entity render dispatcher, the same object as entityRenderer and
     * entityRenderDispatcher. renderEntity draws through it and asks it for each entity's packed
     * light.
     */
    private final EntityRenderDispatcher cloudLayer;
    private static final ResourceLocation forcefieldTexture;
    public static final int SECTION_SIZE = 16;
    private static boolean fancyGraphics;
    private double lastCameraX;
    private double lastCameraY;
    @Nullable
    private Framebuffer cloudVboTop;
    /**
     * Sections that rebuildChunks checks first. The initializer here is replaced by a
     * LinkedHashSet in the constructor, so iteration and removal follow insertion order.
     */
    private Set changedSections = new ObjectLinkedOpenHashSet();
    private int ticks2;
    private int cachedChunkX;
    @Nullable
    private PostChain cloudVboExtra;
    private boolean initialized;
    public boolean enabled;
    private static final ResourceLocation rainTexture;
    private int ticks;
    private static final int CLOUD_SPAN = 21;
    /**
     * Breadth-first queue of updateRenderChunks. It is reused across passes and cleared at the
     * start of each one, so it holds entries only while a pass runs.
     */
    private Deque pendingQueue;
    private int cachedChunkY;
    private double lastCameraY2;
    private static final Logger LOGGER = LogManager.getLogger();
    private int cachedChunkZ;
    private List dirtySectionList;
    private static final ResourceLocation snowTexture;
    public boolean ready;
    @Nullable
    private Framebuffer cloudVboBottom;
    private int renderDistance;
    /**
     * Eight corners of the captured frustum, filled by captureFrustum. Indices 0 to 3 lie on the
     * near plane and 4 to 7 on the far plane, each four going round (-x,-y), (+x,-y), (+x,+y),
     * (-x,+y). buildCubeOutline, emitCornerVertices and drawVertex read them by these indices, so
     * the order must stay fixed.
     */
    private final Vector4[] cubeVertices;
    private int frameIndex;
    private RegionDispatcher cache;
    private double lastCamX;
    private double cloudOffset;
    private static final ResourceLocation endSkyTexture;
    @Nullable
    private Framebuffer beamBuffer;
    /**
     * Second 32x32 table built in the constructor, holding the X part of the unit vector from the
     * grid centre to each cell. renderRainAndSnow reads it, halved, as the Z half-extent of a rain
     * quad.
     */
    private final float[] fogColor;
    private static int frameCount2;
    private LongOpenHashSet newChunkSet;
    private int lastVisibleCount;
    private int lastCameraChunkX;
    private static final int FULL_BRIGHTNESS = 15;
    @Nullable
    private Framebuffer cloudVboDebug;
    private boolean rebuildRequested;
    private int debugEntryCount;
    @Nullable
    private Framebuffer entityOverlay;
    /**
     * Sections the last flood fill kept, in the order the fill reached them starting at the
     * camera. renderLayer walks it forwards for opaque layers and backwards for the translucent
     * layer. The same list is also held as renderChunksNormal.
     */
    private ObjectArrayList visibleChunks = new ObjectArrayList();
    /**
     * Record sound playing at each block position. playSoundAt stops and removes the stored entry
     * before it starts a new one, so a position holds at most one record at a time.
     */
    private final Map chunkMap;
    public int frameCount;
    private final SpriteCacheRegistry renderBuffers;
    /**
     * Sections picked for translucent re-sorting. renderLayer refills it with up to 15 sections
     * when the camera has moved far enough, and rebuildChunks removes sections from it.
     */
    public Set dirtyChunks;
    private Set blockEntities2;
    /**
     * Uploaded cloud geometry. renderCloudFrame closes and replaces it whenever cloudsDirty is
     * set, and draws it once or twice a frame depending on the cloud mode.
     */
    @Nullable
    private RenderBuffers cloudMesh;
    /**
     * Frustum frozen by captureFrustum. While it is non-null, renderWorld culls with it, prepared
     * at the position stored in camera, instead of the live frustum. clearCurrent sets it back to
     * null.
     */
    @Nullable
    private FrustumCuller cloudOrigin;
    private Map chunkCache;
    /**
     * Block entities that renderWorld draws every frame, apart from the per-section lists. The
     * render pass locks on this set while it iterates.
     */
    private final Set blockEntities = Sets.newHashSet();
    private static final ResourceLocation moonPhasesTexture = new ResourceLocation("textures/environment/moon_phases.png");
    private int chunkUpdateDelay;
    /**
     * Starts true so the first cloud frame builds the mesh. renderCloudFrame also sets it when the
     * cloud cell, height band, mode or colour changes, and markDirty sets it from outside.
     */
    private boolean cloudsDirty = true;
    private int chunkCount;
    public Set updatedSections;
    private static final Set RENDER_PASSES;
    private ObjectArrayList sectionRebuilds;
    /**
     * Camera position at the moment of capture. The captured frustum is prepared at it, and
     * renderDebugBoxes draws the captured corners relative to it.
     */
    private final MutableVector camera;
    private static final ResourceLocation sunTexture = new ResourceLocation("textures/environment/sun.png");
    private static final ResourceLocation cloudsTexture = new ResourceLocation("textures/environment/clouds.png");
    private static final int RADIUS = 10;
    private final GameRenderer celestialRenderer;
    /**
     * Cloud mode used for the current mesh. A different mode forces a rebuild, and FANCY adds a
     * depth-only pass before the colour pass.
     */
    private CloudStatus cloudQuality;
    private ObjectArrayList blockRebuildList;
    private static final float CLOUD_SCALE = 512.0F;
    private List blockEntityChunks;
    @Nullable
    private RenderBuffers activeSection;
    private int blockUpdateCount;
    private LongOpenHashSet lightUpdates;
    private double lastCloudX;
    /**
     * Breaking entries by packed block position. Each value is a tree set whose last element is
     * the one drawn, and untrackEntity drops a set once it is empty. The same map is read as
     * destructionProgress in the render pass.
     */
    private final Long2ObjectMap<Set<PrioritizedEntry>> chunkRenderers;
    private RenderRegistry renderRegistry;
    private double cloudOffsetY;
    private double lastYaw;
    /**
     * Breaking entries by id, at most one per id; the same map object as destroyingBlocks. tick
     * expires stale entries from it.
     */
    private final Int2ObjectMap cloudsById;
    private final Minecraft client;
    private FrustumCuller focusTarget;
    /**
     * setupTerrain passes this value as the tag of the chat messages it removes.
     */
    public static final int FLAG_MASK = 201435902;
    public static final int FLAGS_DEFAULT = 4356;
    private int cloudTicks;
    /**
     * Per render layer, a map from packed column to a map from index buffer to the section buffers
     * drawn with it. The batched path of renderLayer reuses these maps from frame to frame and
     * empties each list after drawing it. tick clears the whole structure every 20 ticks.
     */
    private Map namedRegions;
    @Nullable
    private PostChain overlayPostChain;
    private LongOpenHashSet blockPositionCache;
    public static final int BLOCK_DAMAGE_LIMIT = 66;
    private ClientLevel level;
    private double lastFogDistance;
    private int cloudUpdateCounter;
    private RebuildScheduler rebuildScheduler;
    private double cloudDensity;
    /**
     * Section grid taken from the view area in allChanged. markBlocksDirty, getTransparency and
     * updateRenderChunks look sections up in it, so allChanged must have run before any of them.
     */
    private SectionGrid chunkStorage;
    private List pendingSections;
    @Nullable
    private PostChain effectPostChain;
    private static final int CHUNK_SIZE = 32;
    private ChunkRebuildQueue chunkRebuildQueue;
    private final RollingAverage lightCache = new RollingAverage(100);
    private double prevCameraZ;
    /**
     * 32x32 table of the negated Z part of the unit vector from the grid centre to each cell,
     * indexed (row << 5) | col. renderRainAndSnow reads it, also under the name rainSizeX, as the
     * X half-extent of a rain quad.
     */
    private final float[] chunkOffsets;
    private int cloudOffset2;
    /**
     * All directions in ordinal order. renderDebugBoxes uses the index into this array as the face
     * bit number.
     */
    public static final Direction3[] BLOCK_RENDER_TYPES;
    public Entity cameraPos;
    @Nullable
    private Framebuffer auxiliaryFramebuffer;
    /**
     * When set, the next setupRender recomputes the visible sections. Camera movement or rotation,
     * pending compiles, a changed loaded-chunk count and the chunk source's change flag all set
     * it.
     */
    private boolean needsUpdate;

    static {
        endSkyTexture = new ResourceLocation("textures/environment/end_sky.png");
        forcefieldTexture = new ResourceLocation("textures/misc/forcefield.png");
        rainTexture = new ResourceLocation("textures/environment/rain.png");
        snowTexture = new ResourceLocation("textures/environment/snow.png");
        BLOCK_RENDER_TYPES = Direction3.values();
        // The same tables under the names the other parts of this class read them by.
        DIRECTIONS = Direction3.values();
        FORCEFIELD_LOCATION = forcefieldTexture;
        RENDER_PASSES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(Direction3.values())));
        frameCount2 = 0;
        fancyGraphics = false;
    }
    
    /**
     * Starts or stops a record at a block. Any record already stored for the position is stopped
     * and forgotten first. With a sound, the looked-up item (or the caller's item when the
     * override is on) names the now-playing overlay, and a new record instance is stored and
     * played. A null sound only stops. Nearby living entities are told at the end in both cases.
     */
    public void playSoundAt(@Nullable final ConfigHolder soundIn, final BlockPos pos, @Nullable final SpawnEggItem id) {
        final LivingEntityView playingsound = (LivingEntityView) this.chunkMap.get(pos);
        if (playingsound != null) {
            this.client.getSoundManager().stop(playingsound);
            this.chunkMap.remove(pos);
        }

        if (soundIn != null) {
            // fromKey may return null; the overlay is then skipped, but the record still plays.
            SpawnEggItem resourcelocation = SpawnEggItem.fromKey(soundIn);
            // With the override enabled, the caller's item replaces the one looked up for the sound
            if (ClientEnv.recordOverride.hasMethod())
                resourcelocation = id;

            if (resourcelocation != null)
                this.client.gui.setNowPlayingOverlay(resourcelocation.getDescription());

            // The instance is created at the block's integer coordinates and stored under the
            // position before it plays, so a later call at the same position can find and stop it.
            final PositionedSoundInstance pc = PositionedSoundInstance.createRecord(soundIn, pos.getX(), pos.getY(), pos.getZ());
            this.chunkMap.put(pos, pc);
            this.client.getSoundManager().play(pc);
        }
        
        // The flag is false when only stopping, so entities in range also learn that the music
        // ended.
        this.notifyEntitiesNearby(this.level, pos, soundIn != null);
    }
    
    /**
     * Freezes the current view for debugging. Callers pass the pose first and the projection
     * second, so the copy below is the projection multiplied by the pose, then inverted. That maps
     * clip space back to camera-relative world space. Transforming the eight corners of the clip
     * cube, each coordinate -1 or 1, gives the frustum's corners.
     */
    private void captureFrustum(final Matrix4 projection, final Matrix4 transform, final double x, final double y, final double z, final FrustumCuller transformation) {
        this.cloudOrigin = transformation;
        final Matrix4 vector43 = transform.copy();
        vector43.multiply(projection);
        vector43.invert();
        this.camera.xCoord = x;
        this.camera.yCoord = y;
        this.camera.zCoord = z;
        this.cubeVertices[0] = new Vector4(-1.0F, -1.0F, -1.0F, 1.0F);
        this.cubeVertices[1] = new Vector4(1.0F, -1.0F, -1.0F, 1.0F);
        this.cubeVertices[2] = new Vector4(1.0F, 1.0F, -1.0F, 1.0F);
        this.cubeVertices[3] = new Vector4(-1.0F, 1.0F, -1.0F, 1.0F);
        this.cubeVertices[4] = new Vector4(-1.0F, -1.0F, 1.0F, 1.0F);
        this.cubeVertices[5] = new Vector4(1.0F, -1.0F, 1.0F, 1.0F);
        this.cubeVertices[6] = new Vector4(1.0F, 1.0F, 1.0F, 1.0F);
        this.cubeVertices[7] = new Vector4(-1.0F, 1.0F, 1.0F, 1.0F);
        for (int j = 0; j < 8; ++j) {
            this.cubeVertices[j].transform(vector43);
            // The inverse of a perspective projection leaves w different from 1. Dividing by w
            // gives real positions; without it, the far corners would be off by their w factor.
            this.cubeVertices[j].perspectiveDivide();
        }
    }
    
    /**
     * Disposes the section dispatcher when one exists.
     */
    public void stopRenderer() {
        if (this.chunkRenderDispatcher != null) this.chunkRenderDispatcher.dispose();
    }
    
    /**
     * Fills a quad buffer with the star field; the fixed seed makes every build the same. Random
     * points in the cube are kept only inside the unit ball. Each kept point is pushed out to
     * radius 100 and gets a small square facing the origin, turned by a random roll. Because of
     * the rejections, fewer than 1500 stars are emitted.
     */
    private void renderStars(final VertexBuilder bufferBuilderIn) {
        final Random random = new Random(10842L);
        bufferBuilderIn.begin(DrawMode.QUADS, ShapeTables.positionFormat);
        
        for (int i = 0; i < 1500; ++i) {
            double d0 = random.nextFloat() * 2.0f - 1.0f;
            double d2 = random.nextFloat() * 2.0f - 1.0f;
            double d3 = random.nextFloat() * 2.0f - 1.0f;
            final double d4 = 0.15f + random.nextFloat() * 0.1f;
            double d5 = d0 * d0 + d2 * d2 + d3 * d3;
            
            // Rejection step. Points outside the unit ball would crowd toward the cube's corner
            // directions, and points very near the centre would make normalising unstable. For
            // example, (0.5, 0.5, 0.5) gives 0.75 and is kept, while (0.9, 0.9, 0.1) gives 1.63
            // and is dropped.
            if (d5 < 1.0 && d5 > 0.01) {
                // d5 now holds one over the length, so the three multiplications below give a unit
                // vector.
                d5 = 1.0 / Math.sqrt(d5);
                d0 *= d5;
                d2 *= d5;
                d3 *= d5;
                final double d6 = d0 * 100.0;
                final double d7 = d2 * 100.0;
                final double d8 = d3 * 100.0;
                // d9 is the angle around the vertical axis and d12 the angle from it. Their sines
                // and cosines turn the flat square so it faces the centre.
                final double d9 = Math.atan2(d0, d3);
                final double d10 = Math.sin(d9);
                final double d11 = Math.cos(d9);
                final double d12 = Math.atan2(Math.sqrt(d0 * d0 + d3 * d3), d2);
                final double d13 = Math.sin(d12);
                final double d14 = Math.cos(d12);
                // Random roll, so the squares are not all aligned the same way.
                final double d15 = random.nextDouble() * Math.PI * 2.0;
                final double d16 = Math.sin(d15);
                final double d17 = Math.cos(d15);
                
                for (int j = 0; j < 4; ++j) {
                    final double d18 = 0.0;
                    // These two expressions walk the square's corners in order: j = 0, 1, 2, 3
                    // give (-1, -1), (-1, 1), (1, 1), (1, -1), scaled by the half-size d4 of 0.15
                    // to 0.25.
                    final double d19 = ((j & 2) - 1) * d4;
                    final double d20 = ((j + 1 & 2) - 1) * d4;
                    final double d21 = 0.0;
                    // The corner is rotated by the roll in the square's own plane, then tilted by
                    // d12 and turned by d9. The star's centre is added in the vertex call.
                    final double d22 = d19 * d17 - d20 * d16;
                    final double d23 = d20 * d17 + d19 * d16;
                    final double d24 = d22 * d13 + d21 * d14;
                    final double d25 = d18 * d13 - d22 * d14;
                    final double d26 = d25 * d10 - d23 * d11;
                    final double d27 = d24;
                    final double d28 = d23 * d10 + d25 * d11;
                    bufferBuilderIn.vertex(d6 + d26, d7 + d27, d8 + d28).endVertex();
                }
            }
        }
    }
    
    /**
     * Counts loaded chunks in the level's chunk view, or 0 when there is no level or no view.
     * setupRender compares it with the last count to notice newly loaded chunks, and
     * loadVisibleChunks repeats while it keeps changing.
     */
    public int getRenderedChunkCount() {
        if (this.level == null) return 0;
        final ChunkViewManager chunksSnapshot = this.level.getLevelData2();
        if (chunksSnapshot == null) return 0;
        return chunksSnapshot.getLoadedCount();
    }
    
    /**
     * Marks the 3x3x3 block of coordinates around (x, y, z), 27 calls in all. The values go
     * straight to markBlockRangeForRenderUpdate, which treats them as section coordinates, so
     * callers must pass section coordinates.
     */
    public void markNeighborsDirty(final int x, final int y, final int z) {
        for (int zIndex = z - 1; zIndex <= z + 1; ++zIndex) {
            for (int xIndex = x - 1; xIndex <= x + 1; ++xIndex) {
                for (int yIndex = y - 1; yIndex <= y + 1; ++yIndex) {
                    this.markBlockRangeForRenderUpdate(xIndex, yIndex, zIndex);
                }
            }
        }
    }
    
    /**
     * Blits the entity outline target over the whole window when outlines are usable, using the
     * outline blend factors, and turns blending off afterwards. Nothing is drawn otherwise.
     */
    public void renderSkyLayer() {
        if (this.shouldUseOutline()) {
            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setBlendFuncSeparate(BlendFactor.OUTLINE_COLOR, BlendTarget.OUTLINE_COLOR, BlendFactor.OUTLINE_ALPHA, BlendTarget.OUTLINE_ALPHA);
            this.entityOverlay.blitToScreen(this.client.getWindow().getWidth(), this.client.getWindow().getHeight(), false);
            RenderStateManager.disableBlend();
        }
    }
    
    /**
     * Adds two line vertices for every edge of the shape, moved by the offset and coloured as
     * given. Each edge's normal is its own direction scaled to length one and passed through the
     * pose's normal matrix. renderVoxelShapes and renderHitOutline draw through it.
     */
    private static void addShapeLines(final PoseStack matrixStackIn, final BufferBuilder bufferIn, final VoxelShape shapeIn, final double xIn, final double yIn, final double zIn, final float redIn, final float greenIn, final float blueIn, final float alphaIn) {
        final PoseEntry pairRO = matrixStackIn.last();
        shapeIn.forEachEdge((x1, y1, z1, x2, y2, z2) -> {
            final float xD = (float)(x2 - x1);
            final float yD = (float)(y2 - y1);
            final float zD = (float)(z2 - z1);
            // Edge length, used to scale the direction to length one. For example, an edge
            // spanning 1 in X and 2 in Y gives about 2.236.
            final float f = MathUtils.sqrtFloat(xD * xD + yD * yD + zD * zD);
            final float xN = xD / f;
            final float yN = yD / f;
            final float zN = zD / f;
            bufferIn.vertex(pairRO.getFirst(), (float)(x1 + xIn), (float)(y1 + yIn), (float)(z1 + zIn)).color(redIn, greenIn, blueIn, alphaIn).normal(pairRO.getSecond(), xN, yN, zN).endVertex();
            bufferIn.vertex(pairRO.getFirst(), (float)(x2 + xIn), (float)(y2 + yIn), (float)(z2 + zIn)).color(redIn, greenIn, blueIn, alphaIn).normal(pairRO.getSecond(), xN, yN, zN).endVertex();
        });
    }
    
    /**
     * Marks one section without the flag that markBlocksDirty passes on.
     */
    public void markBlockRangeForRenderUpdate(final int x, final int y, final int z) {
        this.markBlocksDirty(x, y, z, false);
    }
    
    // Marks one section, given in section coordinates, for a rebuild; the flag goes to the section.
    private void markBlocksDirty(final int sectionX, final int sectionY, final int sectionZ, final boolean flag) {
        this.chunkStorage.markSection(sectionX, sectionY, sectionZ, flag);
    }
    
    /**
     * The outline chain is always rebuilt on reload. The transparency chain is rebuilt only while
     * a shader is active; otherwise this method leaves it as it is.
     */
    @Override
    public void reload(final ResourceIndex resourceManager) {
        this.loadShader();
        if (Minecraft.isShaderActive()) this.loadShaders();
    }
    
    /**
     * Tells every living entity in the block's box, grown by 3 on every side (a 7x7x7 box),
     * whether a record now plays at the position.
     */
    private void notifyEntitiesNearby(final Level level, final BlockPos c0, final boolean z0) {
        for (final Object entity : level.getEntitiesOfClass(LivingEntity.class, new BoundingBox(c0).grow(3.0D))) {
            ((LivingEntity) entity).setRecordPlayingNearby(c0, z0);
        }
    }
    
    /**
     * Advances the tick counter. Every 20th tick, breaking entries not refreshed for more than 400
     * ticks are dropped from both maps; the group field holds the tick of the last addCloud. For
     * example, an entry stamped at tick 100 is removed at the check on tick 520 (420 > 400), but
     * survives the check at tick 500 (exactly 400).
     */
    public void tick() {
        ++this.ticks;
        if (this.ticks % 20 == 0) {
            final Iterator<PrioritizedEntry> iterator = this.cloudsById.values().iterator();
            while (iterator.hasNext()) {
                final PrioritizedEntry record = iterator.next();
                final int i = record.getGroup();
                if (this.ticks - i > 400) {
                    // Removing through the iterator keeps the id map valid during the loop;
                    // untrackEntity then takes the entry out of its position set.
                    iterator.remove();
                    this.untrackEntity(record);
                }
            }
        }
        // In render-on-demand mode, the batched buffer maps of renderLayer are dropped every 20
        // ticks, so columns that left the view do not keep their maps forever.
        if (ClientState.isRenderOnDemand() && this.ticks % 20 == 0) {
            this.namedRegions.clear();
        }
    }
    
    public int getTicks() {
        return this.ticks;
    }

    public MarkerInterface getAssetType() {
        return AssetType.MODELS;
    }
    
    /**
     * Draws each box of a shape in its own colour, for debug views. The boxes are split into three
     * runs of ceil(n / 3): red, then green, then blue, with brightness within a run climbing from
     * 1/rings to 1. The colour and alpha arguments are overwritten, and lines always get alpha 1.
     * For 7 boxes, rings is 3: boxes 0 to 2 are red at 1/3, 2/3 and 1, boxes 3 to 5 are green, and
     * box 6 is blue at 1/3.
     */
    public static void renderVoxelShapes(final PoseStack matrixStack, final BufferBuilder bufferIn, final VoxelShape shapeIn, double range, double yOffset, double zOffset, float red, float green, float blue, float alpha) {
        final List boxes = shapeIn.toBoundingBoxList();
        // Dividing by 3.0 keeps the fraction, so ceil rounds up. With no boxes the loop below
        // never runs, so a rings of 0 is never divided by.
        final int rings = MathUtils.ceilDoubleToInt(boxes.size() / 3.0);

        for (int k = 0; k < boxes.size(); k++) {
            final BoundingBox aabb = (BoundingBox) boxes.get(k);
            final int r = (k % rings) + 1;
            alpha = (float) r / (float) rings;
            // Integer division picks the run: k / rings is 0, 1 or 2, and only that colour channel
            // gets the brightness.
            final float modulus = (float) (k / rings);
            red = alpha * (int) (modulus == 0.00f ? 1 : 0);
            green = alpha * (int) (modulus == 1.00f ? 1 : 0);
            blue = alpha * (int) (modulus == 2.00f ? 1 : 0);
            // Each box becomes its own shape, so addShapeLines draws only that box's edges.
            final VoxelShape voxelshape = RegionOps.fromBounds(aabb.move(0, 0, 0));
            addShapeLines(matrixStack, bufferIn, voxelshape, range, yOffset, zOffset, red, green, blue, 1.0f);
        }
    }
    /**
     * Sections waiting for the dispatcher. clearClouds empties it, and hasNoPendingWork and
     * getSortedCount read it.
     */
    private Set                          chunkRebuildQueue2 = new ObjectLinkedOpenHashSet();
	private List renderList;

	/**
	 * Writes cloud geometry in cloud cells, with the camera's cell near the origin. Texture
	 * coordinates step 1/256 per cell plus the camera's whole cell, so the pattern stays fixed in
	 * the world while renderCloudFrame slides the mesh by the fraction. Shading by face: top full
	 * colour, X sides 0.9, Z sides 0.8, bottom 0.7, all with alpha 0.8. One branch builds boxes
	 * with sides from 8x8 tiles; the other builds only flat quads.
	 */
	private void buildCloudMesh(VertexBuilder builder, double camX, double camY, double camZ, Vector3 color) {
		float cellSize = 4.0F;
		float uvScale = 0.00390625F;
		int cellWidth = 8;
		int cellHeight = 4;
		float epsilon = 0.0009765625F;
		// Only the whole part of the camera's cell shifts the texture; for camX 12.7 the offset is
		// 12 / 256.
		float offsetU = MathUtils.floorToInt(camX) * 0.00390625F;
		float offsetV = MathUtils.floorToInt(camZ) * 0.00390625F;
		
		float colorR = (float)color.x;
		float colorG = (float)color.y;
		float colorB = (float)color.z;
		
		float xSideR = colorR * 0.9F;
		float xSideG = colorG * 0.9F;
		float xSideB = colorB * 0.9F;
		
		float bottomR = colorR * 0.7F;
		float bottomG = colorG * 0.7F;
		float bottomB = colorB * 0.7F;
		
		float zSideR = colorR * 0.8F;
		float zSideG = colorG * 0.8F;
		float zSideB = colorB * 0.8F;
		RenderStateManager.setCurrentShader(GameRenderer::getPositionTexColorNormalShader);
		builder.begin(DrawMode.POSITION_TEX_COLOR_NORMAL, ShapeTables.positionTexColorNormalFormat);
		// Height of the cloud layer rounded down to a multiple of 4; for 92.33 that is 92.
		float baseY = (float)Math.floor(camY / 4.0) * 4.0F;
		// Box clouds: an 8x8 grid of tiles, each 8 cells wide, with indices -3 to 4, covering
		// cells -24 to 40 on both axes.
		if (ClientState.isShadowsEnabled()) {
			for (int xIndex = -3; xIndex <= 4; xIndex++) {
				for (int zIndex = -3; zIndex <= 4; zIndex++) {
					float originX = (float)(xIndex * 8);
					float originZ = (float)(zIndex * 8);
					
					// The bottom face is built only when the layer is above -5, and the top face
					// only when it is at most 5. From far below or far above, only the facing side
					// is built; near the layer, both are.
					if (baseY > -5.0F) {
						builder.addVertex(originX + 0.0F, baseY + 0.0F, originZ + 8.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(bottomR, bottomG, bottomB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 8.0F, baseY + 0.0F, originZ + 8.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(bottomR, bottomG, bottomB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 8.0F, baseY + 0.0F, originZ + 0.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(bottomR, bottomG, bottomB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 0.0F, baseY + 0.0F, originZ + 0.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(bottomR, bottomG, bottomB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
					}

					if (baseY <= 5.0F) {
						// The top is pulled down by 1/1024 of a cell, so it does not sit exactly
						// at the box's full 4-block height.
						builder.addVertex(originX + 0.0F, baseY + 4.0F - 0.0009765625F, originZ + 8.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, 1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 8.0F, baseY + 4.0F - 0.0009765625F, originZ + 8.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, 1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 8.0F, baseY + 4.0F - 0.0009765625F, originZ + 0.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, 1.0F, 0.0F).endVertex();
						builder.addVertex(originX + 0.0F, baseY + 4.0F - 0.0009765625F, originZ + 0.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, 1.0F, 0.0F).endVertex();
					}

					// Side faces are built one 1-cell slice at a time, eight slices per tile. Each
					// slice samples the texture at its centre (step + 0.5), so it takes one
					// texel's colour. Faces toward -X come only from tiles with xIndex above -1;
					// faces toward +X only from tiles with xIndex up to 1.
					if (xIndex > -1) {
						for (int step = 0; step < 8; step++) {
							builder.addVertex(originX + step + 0.0F, baseY + 0.0F, originZ + 8.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 0.0F, baseY + 4.0F, originZ + 8.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 0.0F, baseY + 4.0F, originZ + 0.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 0.0F, baseY + 0.0F, originZ + 0.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(-1.0F, 0.0F, 0.0F).endVertex();
						}
					}

					if (xIndex <= 1) {
						for (int step = 0; step < 8; step++) {
							// The +X face sits at the slice's far edge, pulled in by 1/1024 like
							// the top.
							builder.addVertex(originX + step + 1.0F - 0.0009765625F, baseY + 0.0F, originZ + 8.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 1.0F - 0.0009765625F, baseY + 4.0F, originZ + 8.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 8.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 1.0F - 0.0009765625F, baseY + 4.0F, originZ + 0.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(1.0F, 0.0F, 0.0F).endVertex();
							builder.addVertex(originX + step + 1.0F - 0.0009765625F, baseY + 0.0F, originZ + 0.0F).addPointTexture((originX + step + 0.5F) * 0.00390625F + offsetU, (originZ + 0.0F) * 0.00390625F + offsetV).setColor(xSideR, xSideG, xSideB, 0.8F).setNormal(1.0F, 0.0F, 0.0F).endVertex();
						}
					}

					// The same slicing along Z, with the Z-facing faces limited by zIndex in the
					// same way.
					if (zIndex > -1) {
						for (int step = 0; step < 8; step++) {
							builder.addVertex(originX + 0.0F, baseY + 4.0F, originZ + step + 0.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, -1.0F).endVertex();
							builder.addVertex(originX + 8.0F, baseY + 4.0F, originZ + step + 0.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, -1.0F).endVertex();
							builder.addVertex(originX + 8.0F, baseY + 0.0F, originZ + step + 0.0F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, -1.0F).endVertex();
							builder.addVertex(originX + 0.0F, baseY + 0.0F, originZ + step + 0.0F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, -1.0F).endVertex();
						}
					}

					if (zIndex <= 1) {
						for (int step = 0; step < 8; step++) {
							builder.addVertex(originX + 0.0F, baseY + 4.0F, originZ + step + 1.0F - 0.0009765625F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, 1.0F).endVertex();
							builder.addVertex(originX + 8.0F, baseY + 4.0F, originZ + step + 1.0F - 0.0009765625F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, 1.0F).endVertex();
							builder.addVertex(originX + 8.0F, baseY + 0.0F, originZ + step + 1.0F - 0.0009765625F).addPointTexture((originX + 8.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, 1.0F).endVertex();
							builder.addVertex(originX + 0.0F, baseY + 0.0F, originZ + step + 1.0F - 0.0009765625F).addPointTexture((originX + 0.0F) * 0.00390625F + offsetU, (originZ + step + 0.5F) * 0.00390625F + offsetV).setColor(zSideR, zSideG, zSideB, 0.8F).setNormal(0.0F, 0.0F, 1.0F).endVertex();
						}
					}
				}
			}
		} else {
			// Flat clouds: four 32-cell quads spanning -32 to 32 on both axes, all at the layer
			// height, facing down and in full colour.
			int step = 1;
			int size = 32;
			for (int xIndex = -32; xIndex < 32; xIndex += 32) {
				for (int zIndex = -32; zIndex < 32; zIndex += 32) {
					builder.addVertex(xIndex + 0, baseY, zIndex + 32).addPointTexture((xIndex + 0) * 0.00390625F + offsetU, (zIndex + 32) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
					builder.addVertex(xIndex + 32, baseY, zIndex + 32).addPointTexture((xIndex + 32) * 0.00390625F + offsetU, (zIndex + 32) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
					builder.addVertex(xIndex + 32, baseY, zIndex + 0).addPointTexture((xIndex + 32) * 0.00390625F + offsetU, (zIndex + 0) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
					builder.addVertex(xIndex + 0, baseY, zIndex + 0).addPointTexture((xIndex + 0) * 0.00390625F + offsetU, (zIndex + 0) * 0.00390625F + offsetV).setColor(colorR, colorG, colorB, 0.8F).setNormal(0.0F, -1.0F, 0.0F).endVertex();
				}
			}
		}
		
	}

	/**
	 * Drops the pending section set and the dispatcher's queued batches; the dispatcher must exist
	 * when this runs.
	 */
	public void clearClouds() {
		this.chunkRebuildQueue2.clear();
		this.chunkRenderDispatcher.clearBatchQueue();
	}

	/**
	 * Loads the transparency chain while a shader is active and releases it otherwise, the same
	 * choice that updateTransparency makes.
	 */
	public void render() {
		if (Minecraft.isShaderActive()) {
			this.loadShaders();
		} else {
			this.releaseBuffers();
		}
	}

	/**
	 * Rebuilds the entity outline chain. The old chain is closed first; the new one is sized to
	 * the window, and its "final" target is kept. A file that cannot be read, or a JSON error, is
	 * logged and leaves both fields null, which switches outlines off through shouldUseOutline.
	 * Other exceptions are not caught here.
	 */
	public void loadShader() {
		if (this.cloudVboExtra != null) {
			this.cloudVboExtra.close();
		}

		ResourceLocation shaderLocation = new ResourceLocation("shaders/post/entity_outline.json");
		try {
			this.cloudVboExtra = new PostChain(this.client.getGameRenderer(), this.client.getResourceIndex(), this.client.getMainRenderTarget(),
					shaderLocation);
			this.cloudVboExtra.resize(this.client.getWindow().getWidth(), this.client.getWindow().getHeight());
			this.entityOverlay = this.cloudVboExtra.getTarget("final");
		} catch (IOException e) {
			LOGGER.warn("Failed to load shader: {}", shaderLocation, e);
			this.cloudVboExtra = null;
			this.entityOverlay = null;
		} catch (JsonSyntaxException e) {
			LOGGER.warn("Failed to parse shader: {}", shaderLocation, e);
			this.cloudVboExtra = null;
			this.entityOverlay = null;
		}
	}

	/**
	 * Every condition must hold: both ClientState checks false, a player that is not spectating,
	 * the chain and its target loaded, and a level present.
	 */
	public boolean shouldUseOutline() {
		return !ClientState.isOptiFineLoaded() && !ClientState.hasQuality() && !this.client.player.isSpectator() && this.entityOverlay != null && this.cloudVboExtra != null && this.client.level != null;
	}

	public RegionDispatcher getCloudBuffer2() {
		return this.chunkRenderDispatcher;
	}

	/**
	 * Sets the breaking stage of an id at a position. The entry leaves its position set before its
	 * fields change and rejoins afterwards, so the tree set never holds an element whose fields
	 * changed while inside it. A new entry replaces the old one when the id moves. For example, id
	 * 5 at A with stage 3, then id 5 at B with stage 4, leaves only the B entry, and A's set is
	 * dropped if empty.
	 */
	public void addCloud(int cloudId, BlockPos position, int thickness) {
		// Values outside 0..9 remove the entry instead of updating it
		if (thickness < 0 || thickness >= 10) {
			PrioritizedEntry oldEntry = (PrioritizedEntry)this.cloudsById.remove(cloudId);
			if (oldEntry != null) {
				this.untrackEntity(oldEntry);
			}
			return;
		}
		PrioritizedEntry oldEntry = (PrioritizedEntry)this.cloudsById.get(cloudId);
		if (oldEntry != null) {
			this.untrackEntity(oldEntry);
		}
		
		// Positions are compared coordinate by coordinate; an unchanged position reuses the
		// existing entry object.
		if (oldEntry == null || oldEntry.getPos().getX() != position.getX() || oldEntry.getPos().getY() != position.getY() || oldEntry.getPos().getZ() != position.getZ()) {
			oldEntry = new PrioritizedEntry(cloudId, position);
			this.cloudsById.put(cloudId, oldEntry);
		}
		
		oldEntry.setPriority(thickness);
		// The tick stamp lets tick expire the entry 400 ticks after its last update.
		oldEntry.setGroup(this.ticks);
		((SortedSet) this.chunkRenderers.computeIfAbsent(oldEntry.getPos().asLong(), key -> Sets.newTreeSet())).add(oldEntry);
	}

	/**
	 * The same colour goes into both the axis and the other channels, so all twelve edges come out
	 * in one colour.
	 */
	public static void drawCloudsShaded(PoseStack poseStack, BufferBuilder builder, double x, double y, double z, double sizeX, double sizeY, double sizeZ, float red, float green, float blue, float alpha) {
		addBoxVertices(poseStack, builder, x, y, z, sizeX, sizeY, sizeZ, red, green, blue, alpha, red, green, blue);
	}

	/**
	 * An identity pose stack, so the coordinates are written exactly as given.
	 */
	public static void drawCloudsSimple(BufferBuilder builder, double x, double y, double z, double sizeX, double sizeY, double sizeZ, float red, float green, float blue, float alpha) {
		addBoxVertices(new PoseStack(), builder, x, y, z, sizeX, sizeY, sizeZ, red, green, blue, alpha, red, green, blue);
	}

	@Nullable
	private RegionNode findCloud(BlockPos pos, RegionNode source, Direction3 direction, boolean checkDistance, int maxHeight) {
		source = source.getNeighborOrNull(direction);
		if (source == null) {
			return null;
		}
		// maxHeight is the highest section origin Y allowed; updateRenderChunks passes the limit
		// that setupRender computed.
		if (source.getPos().getY() > maxHeight) {
			return null;
		}
		// Optionally reject neighbours beyond the squared horizontal distance limit
		if (checkDistance) {
			BlockPos neighborPos = source.getPos();
			int dx = pos.getX() - neighborPos.getX();
			int dz = pos.getZ() - neighborPos.getZ();
			// Compares squared horizontal distance to renderDistanceSq, and equality passes. For
			// example, dx = 3 and dz = 4 give 25, which is rejected only when renderDistanceSq is
			// below 25.
			if (dx * dx + dz * dz > this.renderDistanceSq) {
				return null;
			}
		}
		
		return source;
	}
    private List                         blockEntities3;
    private boolean                      closed;

    /**
     * Plays the sound and particles for a numbered level event at a block. Each case plays or
     * spawns its effect and returns; numbers without a case do nothing. data carries the case's
     * extra value: an item id, block state id, direction index, colour, axis index or flag. A
     * pitch of nextFloat() * 0.1 + 0.9 falls in 0.9 to 1.0. A pitch of (nextFloat() - nextFloat())
     * * 0.2 + 1.0 falls in 0.8 to 1.2, most often near 1.
     */
    public void levelEvent(Player player, int event, BlockPos pos, int data)
    {
        Random random = this.level.random;


        switch (event)
        {
            case 1000:

                // The loop body returns on its first pass, so this plays the sound once at pitch
                // 1.0.
                while (true)
                {
                    if (0==0)
                    {
                        this.level.playSound(pos, SoundEventKeys.EVENT_1000, MobType.BLOCKS, 1.0F, 1.0F, false);
                        return;
                    }
                }

            case 1001:
                this.level.playSound(pos, SoundEventKeys.EVENT_1001, MobType.BLOCKS, 1.0F, 1.2F, false);
                return;
            case 1002:
                this.level.playSound(pos, SoundEventKeys.EVENT_1002, MobType.BLOCKS, 1.0F, 1.2F, false);
                return;
            case 1003:
                this.level.playSound(pos, SoundEventKeys.EVENT_1003, MobType.NEUTRAL, 1.0F, 1.2F, false);
                return;
            case 1004:
                this.level.playSound(pos, SoundEventKeys.EVENT_1004, MobType.NEUTRAL, 1.0F, 1.2F, false);
                return;
            case 1005:
                this.level.playSound(pos, SoundEventKeys.EVENT_1005, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1006:
                this.level.playSound(pos, SoundEventKeys.EVENT_1006, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1007:
                this.level.playSound(pos, SoundEventKeys.EVENT_1007, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1008:
                this.level.playSound(pos, SoundEventKeys.EVENT_1008, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1009:

                // data selects one of two sounds; any other value plays nothing.
                if (data == 0)
                {
                    this.level.playSound(pos, SoundEventKeys.EVENT_1009_DATA_0, MobType.BLOCKS, 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F, false);
                }
                else if (data == 1)
                {
                    this.level.playSound(pos, SoundEventKeys.EVENT_1009_DATA_1, MobType.BLOCKS, 0.7F, 1.6F + (random.nextFloat() - random.nextFloat()) * 0.4F, false);
                }

                return;

            case 1010:
                // data is an item id. A SpawnEggItem's sound key starts as a record at the
                // position, through playSoundAt with the item itself when the hook is present. Any
                // other item stops the record playing there.
                if (Item.getById(data) instanceof SpawnEggItem)
                {
                    if (ClientEnv.itemSoundHook.hasMethod())
                        playSoundAt(((SpawnEggItem)Item.getById(data)).getKey(), pos, ((SpawnEggItem)Item.getById(data)));
                    else playSound(((SpawnEggItem)Item.getById(data)).getKey(), pos);
                }
                else
                {
                    playSound( null, pos);
                }

                return;
            case 1011:
                this.level.playSound(pos, SoundEventKeys.EVENT_1011, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1012:
                this.level.playSound(pos, SoundEventKeys.EVENT_1012, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1013:
                this.level.playSound(pos, SoundEventKeys.EVENT_1013, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1014:
                this.level.playSound(pos, SoundEventKeys.EVENT_1014, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1015:
                this.level.playSound(pos, SoundEventKeys.EVENT_1015, MobType.HOSTILE, 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1016:
                this.level.playSound(pos, SoundEventKeys.EVENT_1016, MobType.HOSTILE, 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1017:
                this.level.playSound(pos, SoundEventKeys.EVENT_1017, MobType.HOSTILE, 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1018:
                this.level.playSound(pos, SoundEventKeys.EVENT_1018, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1019:
                this.level.playSound(pos, SoundEventKeys.EVENT_1019, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1020:
                this.level.playSound(pos, SoundEventKeys.EVENT_1020, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1021:
                this.level.playSound(pos, SoundEventKeys.EVENT_1021, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1022:
                this.level.playSound(pos, SoundEventKeys.EVENT_1022, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1024:
                this.level.playSound(pos, SoundEventKeys.EVENT_1024, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1025:
                this.level.playSound(pos, SoundEventKeys.EVENT_1025, MobType.NEUTRAL, 0.05F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1026:
                this.level.playSound(pos, SoundEventKeys.EVENT_1026, MobType.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1027:
                this.level.playSound(pos, SoundEventKeys.EVENT_1027, MobType.NEUTRAL, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1029:
                this.level.playSound(pos, SoundEventKeys.EVENT_1029, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1030:
                this.level.playSound(pos, SoundEventKeys.EVENT_1030, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1031:
                this.level.playSound(pos, SoundEventKeys.EVENT_1031, MobType.BLOCKS, 0.3F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1032:
                // Heard without a position: an unattenuated ambient sound at volume 0.25 and pitch
                // 0.8 to 1.2, so pos plays no part here.
                client.getSoundManager().play(PositionedSoundInstance.createAmbientUnattenuated(SoundEventKeys.EVENT_1032, random.nextFloat() * 0.4F + 0.8F, 0.25F));
                return;

            case 1033:
                this.level.playSound(pos, SoundEventKeys.EVENT_1033, MobType.BLOCKS, 1.0F, 1.0F, false);
                return;
            case 1034:
                this.level.playSound(pos, SoundEventKeys.EVENT_1034, MobType.BLOCKS, 1.0F, 1.0F, false);
                return;
            case 1035:
                this.level.playSound(pos, SoundEventKeys.EVENT_1035, MobType.BLOCKS, 1.0F, 1.0F, false);
                return;
            case 1036:
                this.level.playSound(pos, SoundEventKeys.EVENT_1036, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;

            case 1037:
                this.level.playSound(pos, SoundEventKeys.EVENT_1037, MobType.BLOCKS, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1039:
                this.level.playSound(pos, SoundEventKeys.EVENT_1039, MobType.HOSTILE, 0.3F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1040:
                this.level.playSound(pos, SoundEventKeys.EVENT_1040, MobType.NEUTRAL, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1041:
                this.level.playSound(pos, SoundEventKeys.EVENT_1041, MobType.NEUTRAL, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1042:
                this.level.playSound(pos, SoundEventKeys.EVENT_1042, MobType.BLOCKS, 1.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;

            case 1043:
                this.level.playSound(pos, SoundEventKeys.EVENT_1043, MobType.BLOCKS, 1.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1044:
                this.level.playSound(pos, SoundEventKeys.EVENT_1044, MobType.BLOCKS, 1.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1045:
                this.level.playSound(pos, SoundEventKeys.EVENT_1045, MobType.BLOCKS, 2.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1046:
                this.level.playSound(pos, SoundEventKeys.EVENT_1046, MobType.BLOCKS, 2.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1047:
                this.level.playSound(pos, SoundEventKeys.EVENT_1047, MobType.BLOCKS, 2.0F, this.level.random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 1048:
                this.level.playSound(pos, SoundEventKeys.EVENT_1048, MobType.NEUTRAL, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
                return;
            case 1500:
                // A data value above zero is passed on as true.
                Composter.spawnBoneMealParticles(this.level, pos, data > 0);
                return;
            case 1501:
                this.level.playSound(pos, SoundEventKeys.EVENT_1501, MobType.BLOCKS, 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F, false);



                // Eight particles at random X and Z inside the block, 1.2 above its base.
                for (int i = 0; i < 8; ++i)
                {
                    this.level.addParticle(ParticleTypes.EVENT_1501, (double)pos.getX() + random.nextDouble(), (double)pos.getY() + 1.2D, (double)pos.getZ() + random.nextDouble(), 0.0D, 0.0D, 0.0D);
                }

                return;
            case 1502:
                this.level.playSound(pos, SoundEventKeys.EVENT_1502, MobType.BLOCKS, 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F, false);

                for (int i = 0; i < 5; ++i)
                {
                    // Points inside the inner 0.6 of the block, from 0.2 to 0.8 on each axis.
                    double x = (double)pos.getX() + random.nextDouble() * 0.6D + 0.2D;
                    double y = (double)pos.getY() + random.nextDouble() * 0.6D + 0.2D;
                    double z = (double)pos.getZ() + random.nextDouble() * 0.6D + 0.2D;
                    this.level.addParticle(ParticleTypes.COMMON, x, y, z, 0.0D, 0.0D, 0.0D);
                }

                return;
            case 1503:
                this.level.playSound(pos, SoundEventKeys.EVENT_1503, MobType.BLOCKS, 1.0F, 1.0F, false);

                for (int i = 0; i < 16; ++i)
                {
                    // X and Z between 5/16 and 11/16 of the block; Y at 13/16 of its height.
                    double x = (double)pos.getX() + (5.0D + random.nextDouble() * 6.0D) / 16.0D;
                    double y = (double)pos.getY() + 0.8125D;
                    double z = (double)pos.getZ() + (5.0D + random.nextDouble() * 6.0D) / 16.0D;
                    this.level.addParticle(ParticleTypes.COMMON, x, y, z, 0.0D, 0.0D, 0.0D);
                }

                return;
            case 1504:
                StalactiteBlock.tryPlaceDrip(this.level, pos, this.level.getBlockState(pos));
                return;
            case 1505:
                BonemealItem.spawnBonemealParticles(this.level, pos, data);
                this.level.playSound(pos, SoundEventKeys.EVENT_1505, MobType.BLOCKS, 1.0F, 1.0F, false);
                return;
            // Particles from a block face. data is a direction index. The origin lies 0.6 from the
            // block centre toward that face, which is 0.1 outside it.
            case 2000:
                Direction3 direction = Direction3.from3DDataValue(data);
                int stepX = direction.getStepX();
                int stepY = direction.getStepY();
                int stepZ = direction.getStepZ();
                double originX = (double)pos.getX() + (double)stepX * 0.6D + 0.5D;
                double originY = (double)pos.getY() + (double)stepY * 0.6D + 0.5D;
                double originZ = (double)pos.getZ() + (double)stepZ * 0.6D + 0.5D;

                for (int j = 0; j < 10; ++j)
                {
                    double speed = random.nextDouble() * 0.2D + 0.01D;
                    // Each axis's spread uses another axis's step. For east (stepX 1, the others
                    // 0), X and Y get no spread and Z spreads by up to 0.25 each way.
                    double x = originX + (double)stepX * 0.01D + (random.nextDouble() - 0.5D) * (double)stepZ * 0.5D;
                    double y = originY + (double)stepY * 0.01D + (random.nextDouble() - 0.5D) * (double)stepY * 0.5D;
                    double z = originZ + (double)stepZ * 0.01D + (random.nextDouble() - 0.5D) * (double)stepX * 0.5D;
                    // Speed 0.01 to 0.21 along the face direction, plus small Gaussian noise on
                    // every axis.
                    double velX = (double)stepX * speed + random.nextGaussian() * 0.01D;
                    double velY = (double)stepY * speed + random.nextGaussian() * 0.01D;
                    double velZ = (double)stepZ * speed + random.nextGaussian() * 0.01D;
                    renderEntityShadow(ParticleTypes.COMMON, x, y, z, velX, velY, velZ);
                }

                return;

            case 2001:
                // data is a block state id. For a non-empty state, its sound plays at volume
                // (widthScale + 1) / 2 and pitch heightScale * 0.8, after the hook may replace the
                // sound type. onBlockStatePlaced is called for every state, empty or not.
                BlockState blockState = CustomBlock.stateById(data);

                if (!blockState.isEmpty())
                {
                    BodyLayout soundtype = blockState.getOffsetType();
                    if (ClientEnv.blockSoundHook.hasMethod())
                    {
                        soundtype = (BodyLayout) ClientEnv.call(blockState, ClientEnv.blockSoundHook, this.level, pos, null);

                    }
                    this.level.playSound(pos, soundtype.getBody(), MobType.BLOCKS, (soundtype.getWidthScale() + 1.0F) / 2.0F, soundtype.getHeightScale() * 0.8F, false);
                }

                this.level.onBlockStatePlaced(pos, blockState);
                return;
            case 2002:
            case 2007:

                // Eight item particles burst from the block's centre in X and Z; then 100 coloured
                // particles spread outward.
                Vector3 vector3d = Vector3.ofBlockCenterXZ(pos);

                for (int i = 0; i < 8; ++i)
                {
                    renderEntityShadow(new ItemParticleData(ParticleTypes.ITEM, new ItemStack(Items.EVENT_2002)), vector3d.x, vector3d.y, vector3d.z, random.nextGaussian() * 0.15D, random.nextDouble() * 0.2D, random.nextGaussian() * 0.15D);
                }

                // data holds the colour as packed RGB
                float red = (float)(data >> 16 & 255) / 255.0F;
                // For data 0xFF8000, red is 1.0, green 128/255 ≈ 0.502 and blue 0.
                float green = (float)(data >> 8 & 255) / 255.0F;
                float blue = (float)(data >> 0 & 255) / 255.0F;
                // Event 2007 uses its own particle type; otherwise 2002 and 2007 share this case.
                FixedCodecProvider particletype = event==2007? ParticleTypes.EVENT_2007 : ParticleTypes.EVENT_2002;

                for (int i = 0; i < 100; ++i)
                {
                    // Each particle picks a distance up to 4 and an angle. It starts a tenth of
                    // that vector from the centre and 0.3 up, moves outward along it, and is
                    // scaled by the distance, so far-flying particles are larger.
                    double distance = random.nextDouble() * 4.0D;
                    double angle = random.nextDouble() * Math.PI * 2.0D;
                    double velX = Math.cos(angle) * distance;
                    double velY = 0.01D + random.nextDouble() * 0.5D;
                    double velZ = Math.sin(angle) * distance;
                    Particle particle = this.findSection(particletype, particletype.getWorld().isAlwaysShown(), vector3d.x + velX * 0.1D, vector3d.y + 0.3D, vector3d.z + velZ * 0.1D, velX, velY, velZ);

                    // findSection returns null when createLayer filters the particle, so colour
                    // and scale apply only to particles actually made.
                    if (particle != null)
                    {
                        // A brightness of 0.75 to 1.0 varies the shade of the packed colour per
                        // particle.
                        float brightness = 0.75F + random.nextFloat() * 0.25F;
                        particle.setColor(red * brightness, green * brightness, blue * brightness);
                        particle.scale((float)distance);
                    }
                }

                this.level.playSound(pos, SoundEventKeys.EVENT_2002, MobType.NEUTRAL, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                return;
            case 2003:
                // Centre of the block in X and Z, its base in Y.
                double centerX = (double)pos.getX() + 0.5D;
                double centerY = (double)pos.getY();
                double centerZ = (double)pos.getZ() + 0.5D;

                for (int i = 0; i < 8; ++i)
                {
                    renderEntityShadow(new ItemParticleData(ParticleTypes.ITEM, new ItemStack(Items.EVENT_2003)), centerX, centerY, centerZ, random.nextGaussian() * 0.15D, random.nextDouble() * 0.2D, random.nextGaussian() * 0.15D);
                }

                // The step is pi / 20, about 40 angles round the circle. At each angle, two
                // particles start on a circle of radius 5, 0.4 below the base, and move toward the
                // centre at speeds 5 and 7.
                for (double angle = 0.0D; angle < (Math.PI * 2D); angle += 0.15707963267948966D)
                {
                    renderEntityShadow(ParticleTypes.EVENT_2003, centerX + Math.cos(angle) * 5.0D, centerY - 0.4D, centerZ + Math.sin(angle) * 5.0D, Math.cos(angle) * -5.0D, 0.0D, Math.sin(angle) * -5.0D);
                    renderEntityShadow(ParticleTypes.EVENT_2003, centerX + Math.cos(angle) * 5.0D, centerY - 0.4D, centerZ + Math.sin(angle) * 5.0D, Math.cos(angle) * -7.0D, 0.0D, Math.sin(angle) * -7.0D);
                }

                return;
            case 2004:
                // Twenty points in the 2x2x2 cube around the block centre, each getting one
                // particle of each of the two types.
                for (int i = 0; i < 20; ++i)
                {
                    double x = (double)pos.getX() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
                    double y = (double)pos.getY() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
                    double z = (double)pos.getZ() + 0.5D + (random.nextDouble() - 0.5D) * 2.0D;
                    this.level.addParticle(ParticleTypes.COMMON, x, y, z, 0.0D, 0.0D, 0.0D);
                    this.level.addParticle(ParticleTypes.EVENT_2004, x, y, z, 0.0D, 0.0D, 0.0D);
                }

                return;
            case 2005:
                BonemealItem.spawnBonemealParticles(this.level, pos, data);
                return;
            case 2006:
                // 200 particles, like the 2002 burst but uncoloured and using the fast
                // trigonometry functions. The sound plays only when data is 1.
                for (int i = 0; i < 200; ++i)
                {
                    float distance = random.nextFloat() * 4.0F;
                    float angle = random.nextFloat() * (float)Math.PI * 2.0F;
                    double velX = MathUtils.fastCos(angle) * distance;
                    double velY = 0.01D + random.nextDouble() * 0.5D;
                    double velZ = MathUtils.fastSinUnwrapped(angle) * distance;
                    Particle particle = this.findSection(ParticleTypes.EVENT_2006, false, (double)pos.getX() + velX * 0.1D, (double)pos.getY() + 0.3D, (double)pos.getZ() + velZ * 0.1D, velX, velY, velZ);

                    if (particle != null)
                    {
                        particle.scale(distance);
                    }
                }

                if (data == 1)
                {
                    this.level.playSound(pos, SoundEventKeys.EVENT_2006, MobType.HOSTILE, 1.0F, random.nextFloat() * 0.1F + 0.9F, false);
                }

                return;
            case 2008:
                this.level.addParticle(ParticleTypes.EVENT_2008, (double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, 0.0D, 0.0D, 0.0D);
                return;
            case 2009:
                for (int j = 0; j < 8; ++j)
                {
                    this.level.addParticle(ParticleTypes.EVENT_2009, (double)pos.getX() + random.nextDouble(), (double)pos.getY() + 1.2D, (double)pos.getZ() + random.nextDouble(), 0.0D, 0.0D, 0.0D);
                }

                return;
            case 3000:
                // The true argument forces the particle. The sound is loud (volume 10) with pitch
                // 0.56 to 0.84.
                this.level.addParticle(ParticleTypes.EVENT_3000, true, (double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, 0.0D, 0.0D, 0.0D);
                this.level.playSound(pos, SoundEventKeys.EVENT_3000, MobType.BLOCKS, 10.0F, (1.0F + (this.level.random.nextFloat() - this.level.random.nextFloat()) * 0.2F) * 0.7F, false);
                return;

            case 3001:
                // Very large volume (64), pitch 0.8 to 1.1.
                this.level.playSound(pos, SoundEventKeys.EVENT_3001, MobType.HOSTILE, 64.0F, 0.8F + this.level.random.nextFloat() * 0.3F, false);
                return;

            case 3002:
                // A data value in range selects an axis and a larger count along it; any other
                // value spreads fewer particles in all directions.
                if (data >= 0 && data < Axis.values().length)
                {
                    ParticleSpawnUtil.spawnAxisParticles(Axis.values()[data], this.level, pos, 0.125D, ParticleTypes.EVENT_3002, ParticleCounter.range(10, 19));
                }
                else
                {
                    ParticleSpawnUtil.spawnAllDirections(this.level, pos, ParticleTypes.EVENT_3002, ParticleCounter.range(3, 5));
                }

                return;
            case 3003:
                ParticleSpawnUtil.spawnAllDirections(this.level, pos, ParticleTypes.EVENT_3003, ParticleCounter.range(3, 5));
                this.level.playSound(pos, SoundEventKeys.EVENT_3003, MobType.BLOCKS, 1.0F, 1.0F, false);
                return;
            case 3004:
                ParticleSpawnUtil.spawnAllDirections(this.level, pos, ParticleTypes.EVENT_3004, ParticleCounter.range(3, 5));
                return;
            case 3005:
                ParticleSpawnUtil.spawnAllDirections(this.level, pos, ParticleTypes.EVENT_3005, ParticleCounter.range(3, 5));
        }
    }

    /**
     * Black lines at alpha 0.4 around the block's shape for the entity, placed relative to the
     * camera. Skipped only when the night light setting is on and the filter hides this state.
     */
    private void renderHitOutline(PoseStack poseStack, BufferBuilder buffer, Entity entity, double camX, double camY, double camZ, BlockPos pos, BlockState state)
    {

        if (!ClientState.isNightLightEnabled() || !OutlineFilter.isHidden(state))
        {
            VoxelShape voxelShape = state.getShape(level, pos, PredicateHolder.of(entity));
            addShapeLines(poseStack, buffer, voxelShape, pos.getX() - camX, pos.getY() - camY, pos.getZ() - camZ, 0.0F, 0.0F, 0.0F, 0.4F);
        }
    }

    public SpriteCacheRegistry getParticleRenderer()
    {
        return this.renderBuffers;
    }

    /**
     * Removes the entry from the set at its position and drops the set once it is empty, so the
     * map holds only positions that have entries. A set must exist for the position; both callers
     * pass entries that addCloud put there.
     */
    private void untrackEntity(PrioritizedEntry entity)
    {
        long i = entity.getPos().asLong();
        Set<PrioritizedEntry> set = this.chunkRenderers.get(i);
        set.remove(entity);

        if (set.isEmpty())
        {
            this.chunkRenderers.remove(i);
        }
    }
    private static final int GRID_SIZE = 32;
    /**
     * Cloud colour the current mesh was built with, starting at zero from the constructor. A
     * colour change larger than the threshold in renderCloudFrame rebuilds the mesh.
     */
    private Vector3 cloudRegion;

    @Nullable
    private Framebuffer cloudBuffer;
    /**
     * renderLayer keeps the camera Z of the last translucent sort here, beside lastCamX and
     * lastCamY.
     */
    private double cloudHeight;

    /**
     * Draws two independent debug overlays. With chunk paths or visibility on, each visible
     * section gets lines toward the neighbours recorded in its face bits, coloured by fill depth.
     * It also gets red lines between faces it cannot see through, and a translucent yellow box
     * when there are any. With a captured frustum, the six faces are filled in colour and the
     * twelve edges drawn in white.
     */
    private void renderDebugBoxes(EntityCamera viewCamera) {
        BufferPool bufferPool;
        VertexBuilder builder = (bufferPool = BufferPool.getInstance()).getBuffer();
        RenderStateManager.setCurrentShader(GameRenderer::getPositionColorShader);
        if (client.showChunkPaths || client.showChunkVisibility) {
            double camX = viewCamera.getPosition().getX();
            double camY = viewCamera.getPosition().getY();
            double camZ = viewCamera.getPosition().getZ();
            RenderStateManager.setDepthWrite(true);
            RenderStateManager.disableCullFace();
            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setDefaultBlend();
            RenderStateManager.resetViewport();

            Iterator iterator1 = visibleChunks.iterator();
            while (iterator1.hasNext()) {
                FaceState entry;
                RegionNode renderChunk;
                BlockPos blockPos = (renderChunk = (entry = (FaceState) iterator1.next()).level).getPos();
                PoseStack poseStack = RenderStateManager.getMatrixStack();
                poseStack.pushPose();
                // The pose moves to the section's origin relative to the camera, so the drawing
                // below uses 0 to 16 within the section.
                poseStack.translate(blockPos.getX() - camX, blockPos.getY() - camY, blockPos.getZ() - camZ);
                RenderStateManager.updateProjection();
                if (client.showChunkPaths) {
                    builder.begin(DrawMode.LINES, ShapeTables.positionColorFormat);
                    RenderStateManager.setLineWidth(10.0F);

                    // Hue is the fill depth over 50, so depth 25 gives hue 0.5; depth 0, a start
                    // section, is black.
                    int color = entry.power == 0 ? 0 : MathUtils.hsvToRgb(entry.power / 50.0F, 0.9F, 0.9F);
                    int red = color >> 16 & 255;
                    int green = color >> 8 & 255;
                    int blue = color & 255;

                    for (int faceIndex = 0; faceIndex < BLOCK_RENDER_TYPES.length; ++faceIndex) {
                        if (entry.hasFaceBit(faceIndex)) {
                            Direction3 direction = BLOCK_RENDER_TYPES[faceIndex];
                            // Each line runs from the section centre (8, 8, 8) 16 blocks against
                            // the direction, to the centre of the neighbour on that side; for
                            // east, that is (-8, 8, 8).
                            builder.createVertexPart(8.0, 8.0, 8.0).color(red, green, blue, 255).endVertex();
                            builder.createVertexPart(8 - 16 * direction.getStepX(), 8 - 16 * direction.getStepY(), 8 - 16 * direction.getStepZ()).color(red, green, blue, 255).endVertex();
                        }
                    }

                    bufferPool.release();
                    RenderStateManager.setLineWidth(1.0F);
                }
                if (client.showChunkVisibility && !renderChunk.getState().isEmpty()) {
                    builder.begin(DrawMode.LINES, ShapeTables.positionColorFormat);
                    RenderStateManager.setLineWidth(10.0F);
                    int connections = 0;
                    Direction3[] directions = BLOCK_RENDER_TYPES;
                    int directionCount = directions.length;

                    for (int fromIndex = 0; fromIndex < directionCount; ++fromIndex) {
                        Direction3 direction1 = directions[fromIndex];
                        Direction3[] directions1 = BLOCK_RENDER_TYPES;
                        int directionCount1 = directions1.length;
                        for (int toIndex = 0; toIndex < directionCount1; ++toIndex) {
                            Direction3 direction2 = directions1[toIndex];
                            // Every ordered pair of directions is tested, so each pair is tried in
                            // both orders. A blocked pair adds a red line between the two face
                            // centres, at 8 + 8 * step on each axis.
                            if (!renderChunk.getState().canSeeThrough(direction1, direction2)) {
                                ++connections;
                                builder.createVertexPart(8 + 8 * direction1.getStepX(), 8 + 8 * direction1.getStepY(), 8 + 8 * direction1.getStepZ()).color(1, 0, 0, 1).endVertex();
                                builder.createVertexPart(8 + 8 * direction2.getStepX(), 8 + 8 * direction2.getStepY(), 8 + 8 * direction2.getStepZ()).color(1, 0, 0, 1).endVertex();
                            }
                        }
                    }
                    bufferPool.release();
                    RenderStateManager.setLineWidth(1.0F);
                    if (connections > 0) {
                        // 24 vertices, six quads, forming a box inset 0.5 from the section's
                        // 16-block edges.
                        builder.begin(DrawMode.QUADS, ShapeTables.positionColorFormat);
                        float inset = 0.5F;
                        float alpha = 0.2F;
                        builder.createVertexPart(0.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 15.5, 0.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 15.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(15.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        builder.createVertexPart(0.5, 0.5, 15.5).color(0.9F, 0.9F, 0.0F, 0.2F).endVertex();
                        bufferPool.release();
                    }
                }
                poseStack.popPose();
                RenderStateManager.updateProjection();
            }
            RenderStateManager.setDepthWrite(true);
            RenderStateManager.disableBlend();
            RenderStateManager.resetDepthState();
            RenderStateManager.clearBuffers();
        }
        // Captured frustum view. The pose moves from the current camera to the captured one,
        // because the corners are stored relative to the captured position.
        if (cloudOrigin != null) {
            RenderStateManager.disableCullFace();
            RenderStateManager.resetViewport();
            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setDefaultBlend();
            RenderStateManager.setLineWidth(10.0F);
            PoseStack poseStack = RenderStateManager.getMatrixStack();
            poseStack.pushPose();
            poseStack.translate((float) (camera.xCoord - viewCamera.getPosition().x), (float) (camera.yCoord - viewCamera.getPosition().y), (float) (camera.zCoord - viewCamera.getPosition().z));
            RenderStateManager.updateProjection();

            RenderStateManager.setDepthWrite(true);
            builder.begin(DrawMode.QUADS, ShapeTables.positionColorFormat);
            // Six faces, each from four corner indices (near 0 to 3, far 4 to 7), each in its own
            // colour at alpha 0.25.
            this.buildCubeOutline(builder, 0, 1, 2, 3, 0, 1, 1);
            buildCubeOutline(builder, 4, 5, 6, 7, 1, 0, 0);
            buildCubeOutline(builder, 0, 1, 5, 4, 1, 1, 0);
            buildCubeOutline(builder, 2, 3, 7, 6, 0, 0, 1);
            buildCubeOutline(builder, 0, 4, 7, 3, 0, 1, 0);
            buildCubeOutline(builder, 1, 5, 6, 2, 1, 0, 1);
            bufferPool.release();

            RenderStateManager.setDepthWrite(false);
            RenderStateManager.setCurrentShader(GameRenderer::getPositionShader);
            builder.begin(DrawMode.LINES, ShapeTables.positionFormat);
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            // Twelve edges as vertex pairs: the near loop, the far loop, then the four connectors
            // between them.
            drawVertex(builder, 0);
            drawVertex(builder, 1);
            drawVertex(builder, 1);
            drawVertex(builder, 2);
            drawVertex(builder, 2);
            drawVertex(builder, 3);
            drawVertex(builder, 3);
            drawVertex(builder, 0);
            drawVertex(builder, 4);
            drawVertex(builder, 5);
            drawVertex(builder, 5);
            drawVertex(builder, 6);
            drawVertex(builder, 6);
            drawVertex(builder, 7);
            drawVertex(builder, 7);
            drawVertex(builder, 4);
            drawVertex(builder, 0);
            drawVertex(builder, 4);
            drawVertex(builder, 1);
            drawVertex(builder, 5);
            drawVertex(builder, 2);
            drawVertex(builder, 6);
            drawVertex(builder, 3);
            drawVertex(builder, 7);
            bufferPool.release();

            poseStack.popPose();
            RenderStateManager.updateProjection();

            RenderStateManager.setDepthWrite(true);
            RenderStateManager.disableBlend();
            RenderStateManager.resetDepthState();
            RenderStateManager.clearBuffers();
            RenderStateManager.setLineWidth(1.0F);
        }
    }

    /**
     * Runs reloadRenderer once per setting of initialized, then clears the flag.
     */
    public void rebuildIfNeeded() {
        if (initialized) {
            reloadRenderer();
            initialized = false;
        }
    }

    /**
     * Closes the outline chain and the transparency chain when they are present.
     */
    @Override
    public void close() {
        if (cloudVboExtra != null) {
            cloudVboExtra.close();
        }

        if (cloudVboEdge != null) {
            cloudVboEdge.close();
        }
    }

    @Nullable
    public Framebuffer getCloudBuffer() {
        return beamBuffer;
    }

    /**
     * Draws one entity, with position and yaw interpolated by partialTick between previous and
     * current values, placed relative to the camera. For example, xo 10, x 11, partialTick 0.25
     * and camera X 10 give an X offset of 0.25.
     */
    public void renderEntity(Entity entity, double x, double y, double z, float partialTick, PoseStack poseStack, Renderable renderable) {
        double d = MathUtils.lerp(partialTick, entity.xo, entity.getX());
        double d1 = MathUtils.lerp(partialTick, entity.yo, entity.getY());
        double d2 = MathUtils.lerp(partialTick, entity.zo, entity.getZ());
        float lerpedYaw = MathUtils.lerpFloat(partialTick, entity.yRotO, entity.getYaw());
        this.cloudLayer.renderEntity(entity, d - x, d1 - y, d2 - z, lerpedYaw, partialTick, poseStack, renderable, this.cloudLayer.getPackedLight(entity, partialTick));
    }

    /**
     * True only when nothing is pending here and the dispatcher reports itself idle.
     */
    public boolean hasNoPendingWork() {
        if (!(this.chunkRebuildQueue2.isEmpty() && this.chunkRenderDispatcher.isIdle())) {
            return false;
        }
        return true;
    }

    /**
     * Draws the clouds unless they are off; a hook renderer from the biome manager takes over when
     * present. Otherwise a NaN from getThickness means no clouds. Positions are in cloud cells 12
     * blocks wide. The mesh is rebuilt only when the whole cell, 4-block height band, mode or
     * colour changes; the fraction is applied as a translation, so small movements need no
     * rebuild.
     */
    public void renderCloudFrame(PoseStack poseStack, Matrix4 projection, float partialTick, double camX, double camY, double camZ) {
        if (!ClientState.isCloudsOff()) {
            ParticleSpawner particleSpawner;
            if (ReflectorInvoker.cloudRenderHandler.exists() && (particleSpawner = (ParticleSpawner) ReflectorInvoker.getFieldValue(this.level.getBiomeManager(), ReflectorInvoker.cloudRenderHandler)) != null) {
                particleSpawner.spawn(this.ticks, partialTick, poseStack, this.level, this.client, camX, camY, camZ);
            } else {
                float floatValue;
                if (!Float.isNaN(floatValue = this.level.getBiomeManager().getThickness())) {
                    if (ClientState.isShaders()) {
                        DebugLabels.beginClouds();
                    }

                    RenderStateManager.disableCullFace();
                    RenderStateManager.clearDepthBuffer();
                    RenderStateManager.enableAlpha();
                    RenderStateManager.setBlendFuncSeparate(BlendFactor.SRC_ALPHA, BlendTarget.ONE_MINUS_SRC_ALPHA, BlendFactor.ONE, BlendTarget.ONE_MINUS_SRC_ALPHA);
                    RenderStateManager.setDepthWrite(true);
                    float cloudScale = 12.0f;
                    float cloudThickness = 4.0f;
                    double d = 2.0E-4;
                    // Clouds drift 0.03 blocks per tick along X; the position is then divided into
                    // 12-block cells.
                    double endX = (camX + (this.ticks + partialTick) * 0.03f) / 12.0f;
                    // camY is reused for the layer height relative to the camera, plus 0.33;
                    // cloudY then adds the option's height times 128. For a value of 192, camera Y
                    // 100 and option 0, the result is 92.33.
                    double cloudY = (camY = floatValue - (float) camY + 0.33f) + this.client.options.cloudHeight * 128.0;
                    double endZ = camZ / 12.0f + 0.33000001311302185;
                    // Wrap the cloud origin into a 2048-block window
                    endX -= (double) (MathUtils.floorToInt(endX / 2048.0) * 2048);
                    // For example, 4100.5 becomes 4100.5 - 2 * 2048 = 4.5; Z is wrapped the same
                    // way.
                    endZ -= (double) (MathUtils.floorToInt(endZ / 2048.0) * 2048);
                    // floatX and floatZ are the fractional cell parts. floatY is the position
                    // inside the 4-block band; for 92.33 that is 0.33.
                    float floatX = (float) (endX - (double) MathUtils.floorToInt(endX));
                    float floatY = (float) (cloudY / 4.0 - (double) MathUtils.floorToInt(cloudY / 4.0)) * 4.0f;
                    float floatZ = (float) (endZ - (double) MathUtils.floorToInt(endZ));
                    Vector3 cloudColor = this.level.getCloudColor(partialTick);
                    int intX = (int) Math.floor(endX);
                    int intY = (int) Math.floor(cloudY / 4.0);
                    int intZ = (int) Math.floor(endZ);
                    // Rebuild triggers: a new whole cell or band, a new mode, or a colour whose
                    // squared distance from the last exceeds 2e-4. intY is stored in cachedChunkZ
                    // and intZ in cachedChunkY, the same pairing this check reads.
                    if (intX != this.cachedChunkX || intY != this.cachedChunkZ || intZ != this.cachedChunkY || this.client.options.getCloudMode() != this.cloudQuality || this.cloudRegion.distanceSquaredTo(cloudColor) > d) {
                        this.cachedChunkX = intX;
                        this.cachedChunkZ = intY;
                        this.cachedChunkY = intZ;
                        this.cloudRegion = cloudColor;
                        this.cloudQuality = this.client.options.getCloudMode();
                        this.cloudsDirty = true;
                    }
                    if (this.cloudsDirty) {
                        this.cloudsDirty = false;
                        VertexBuilder builder = BufferPool.getInstance().getBuffer();
                        if (this.cloudMesh != null) {
                            this.cloudMesh.close();
                        }
                        // The old mesh is closed before its replacement is created and uploaded.
                        this.cloudMesh = new RenderBuffers();
                        buildCloudMesh(builder, endX, cloudY, endZ, cloudColor);
                        builder.finishPrimitive();
                        this.cloudMesh.upload(builder);
                    }
                    RenderStateManager.setCurrentShader(GameRenderer::getCloudShader);
                    RenderStateManager.bindTexture(0, cloudsTexture);
                    FogRenderer.applyColor();
                    poseStack.pushPose();
                    // One cell becomes 12 blocks horizontally. The translation moves the mesh back
                    // by the fractions, so it stays still in the world between rebuilds.
                    poseStack.scale(12.0f, 1.0f, 12.0f);
                    poseStack.translate(-floatX, floatY, -floatZ);
                    if (this.cloudMesh != null) {
                        // Fancy clouds first fill depth only, then draw color
                        for (int pass = this.cloudQuality == CloudStatus.FANCY ? 0 : 1; pass < 2; ++pass) {
                            // Other modes start at pass 1 and draw colour only. The depth-only
                            // pass first writes the nearest cloud surfaces, so the colour pass
                            // draws just those.
                            if (pass == 0) {
                                RenderStateManager.setColorMask(false, false, false, false);
                            } else {
                                RenderStateManager.setColorMask(true, true, true, true);
                            }
                            AttributeBinder renderTarget = RenderStateManager.getShader();
                            RenderBuffers cloudMesh = this.cloudMesh;
                            Matrix4 matrix = poseStack.last().pose();
                            cloudMesh.renderWithBuffers(matrix, projection, renderTarget);
                        }
                    }
                    poseStack.popPose();
                    RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
                    RenderStateManager.resetDepthState();
                    RenderStateManager.disableBlend();
                    if (ClientState.isShaders()) {
                        DebugLabels.endClouds();
                    }
                }
            }
        }
    }

    /**
     * Closes the transparency chain and destroys its five targets, then clears all six fields. The
     * chain field is the guard: loadShaders sets all six together, so the targets are non-null
     * whenever the chain is.
     */
    private void releaseBuffers() {
        if (this.cloudVboEdge != null) {
            this.cloudVboEdge.close();
            this.cloudBuffer.destroy();
            this.beamBuffer.destroy();
            this.cloudVboTop.destroy();
            this.cloudVboDebug.destroy();
            this.cloudVboBottom.destroy();
            this.cloudVboEdge = null;
            this.cloudBuffer = null;
            this.beamBuffer = null;
            this.cloudVboTop = null;
            this.cloudVboDebug = null;
            this.cloudVboBottom = null;
        }
    }

    /**
     * Counts frameCount down once per frame and stops at -1. On the frame it reads exactly 0,
     * every visible chunk is loaded synchronously and the tagged chat messages are removed. Set to
     * 2, it loads on the third frame: 2, then 1, then 0.
     */
    private void setupTerrain(EntityCamera camera, FrustumCuller frustum, boolean flag) {
        if (this.frameCount == 0) {
            loadVisibleChunks(camera, frustum, flag);
            this.client.gui.getChatHud().removeMessagesByTag(201435902);
        }
        if (this.frameCount > -1) {
            --this.frameCount;
        }
    }

    /**
     * Edges of a bounding box, all in one colour.
     */
    public static void renderChunkBox(PoseStack poseStack, BufferBuilder bufferBuilder, BoundingBox axisAlignedBB, float red, float green, float blue, float alpha) {
        addBoxVertices(poseStack, bufferBuilder, axisAlignedBB.minX, axisAlignedBB.minY, axisAlignedBB.minZ, axisAlignedBB.maxX, axisAlignedBB.maxY, axisAlignedBB.maxZ, red, green, blue, alpha, red, green, blue);
    }

    /** The box's edges in one color, in the coordinates given (no pose). */
    public static void addBoxVertices(BufferBuilder bufferBuilder, double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
                                      float red, float green, float blue, float alpha) {
        addBoxVertices(new PoseStack(), bufferBuilder, minX, minY, minZ, maxX, maxY, maxZ, red, green, blue, alpha, red, green, blue);
    }

    /**
     * Box vertices through drawBox, in one colour.
     */
    public static void addFilledBox(VertexBuilder buffer, double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
                                    float red, float green, float blue, float alpha) {
        drawBox(buffer, minX, minY, minZ, maxX, maxY, maxZ, red, green, blue, alpha);
    }

    /**
     * Same as renderChunkBox.
     */
    public static void renderBox(PoseStack poseStack, BufferBuilder bufferBuilder, BoundingBox axisAlignedBB, float red, float green, float blue, float alpha) {
        renderChunkBox(poseStack, bufferBuilder, axisAlignedBB, red, green, blue, alpha);
    }

    /**
     * Edges with separate colours for the three axis edges at the min corner; see addBoxVertices.
     */
    public static void renderLineBox(PoseStack poseStack, BufferBuilder bufferBuilder, double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
                                     float red, float green, float blue, float alpha, float otherRed, float otherGreen, float otherBlue) {
        addBoxVertices(poseStack, bufferBuilder, minX, minY, minZ, maxX, maxY, maxZ, red, green, blue, alpha, otherRed, otherGreen, otherBlue);
    }

    /** All twelve edges in one color. */
    public static void renderLineBox(PoseStack poseStack, BufferBuilder bufferBuilder, double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
                                     float red, float green, float blue, float alpha) {
        addBoxVertices(poseStack, bufferBuilder, minX, minY, minZ, maxX, maxY, maxZ, red, green, blue, alpha, red, green, blue);
    }

    /**
     * The outline edges of a shape, moved by the offset, as line segments in one color; each
     * segment's normal points along it.
     */
    public static void renderShape(PoseStack poseStack, BufferBuilder bufferBuilder, VoxelShape shape, double dx, double dy, double dz,
                                   float red, float green, float blue, float alpha) {
        PoseEntry pose = poseStack.last();
        shape.forEachEdge((x1, y1, z1, x2, y2, z2) -> {
            Vector3f normal = new Vector3f((float) (x2 - x1), (float) (y2 - y1), (float) (z2 - z1));
            normal.normalize();
            normal.transform(pose.normal());
            Vector4 start = new Vector4((float) (x1 + dx), (float) (y1 + dy), (float) (z1 + dz), 1.0F);
            Vector4 end = new Vector4((float) (x2 + dx), (float) (y2 + dy), (float) (z2 + dz), 1.0F);
            start.transform(pose.pose());
            end.transform(pose.pose());
            bufferBuilder.vertex(start.getX(), start.getY(), start.getZ()).color(red, green, blue, alpha).normal(normal.getX(), normal.getY(), normal.getZ()).endVertex();
            bufferBuilder.vertex(end.getX(), end.getY(), end.getZ()).color(red, green, blue, alpha).normal(normal.getX(), normal.getY(), normal.getZ()).endVertex();
        });
    }

    /**
     * Same as the one-colour renderLineBox.
     */
    public static void renderBoxRange(PoseStack poseStack, BufferBuilder bufferBuilder, double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
                                      float red, float green, float blue, float alpha) {
        renderLineBox(poseStack, bufferBuilder, minX, minY, minZ, maxX, maxY, maxZ, red, green, blue, alpha);
    }

    /**
     * Debug line: the drawn count over the level's entity count, then cloudTicks and the build
     * summary.
     */
    public String getDebugString2() {
        return "E: " + this.debugEntryCount + "/" + this.level.getEntityCount() + ", B: " + this.cloudTicks + ", " + ClientState.getBuildSummary();
    }

    /**
     * End sky: six faces of a cube 200 blocks wide around the camera, each textured 16 times
     * across. Face 0 is the bottom; faces 1 to 5 are the same quad rotated into place. The colour
     * is grey 40 unless custom colours replace it. SkyRenderer then adds its layers with partial
     * tick 0.
     */
    private void renderSkybox(PoseStack poseStack) {
        if (ClientState.isSkyEnabled()) {
            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setDefaultBlend();
            RenderStateManager.setDepthWrite(false);
            RenderStateManager.setCurrentShader(GameRenderer::getPositionTexColorShader);
            RenderStateManager.bindTexture(0, endSkyTexture);
            BufferPool bufferPool = BufferPool.getInstance();
            VertexBuilder builder = bufferPool.getBuffer();
            for (int i = 0; i < 6; ++i) {
                poseStack.pushPose();
                if (i == 1) {
                    poseStack.mulPose(Vector3f.UNIT_X.rotationDegrees(90.0f));
                }

                if (i == 2) {
                    poseStack.mulPose(Vector3f.UNIT_X.rotationDegrees(-90.0f));
                }
                if (i == 3) {
                    poseStack.mulPose(Vector3f.UNIT_X.rotationDegrees(180.0f));
                }
                if (i == 4) {
                    poseStack.mulPose(Vector3f.UNIT_Z.rotationDegrees(90.0f));
                }
                if (i == 5) {
                    poseStack.mulPose(Vector3f.UNIT_Z.rotationDegrees(-90.0f));
                }
                Matrix4 matrix = poseStack.last().pose();
                builder.begin(DrawMode.QUADS, ShapeTables.positionTexColorFormat);
                int red = 40;
                int green = 40;
                int blue = 40;
                if (ClientState.isCustomColors()) {
                    // Custom colours work on 0 to 1 values, so the grey goes in as 40/255 and
                    // comes back multiplied by 255 and truncated.
                    Vector3 color = new Vector3(red / 255.0, green / 255.0, blue / 255.0);
                    color = SkyColorUtil.getSkyColor(color, level, client.getCameraEntity(), 0.0F);
                    red = (int) (color.x * 255.0);
                    green = (int) (color.y * 255.0);
                    blue = (int) (color.z * 255.0);
                }
                builder.vertex(matrix, -100.0F, -100.0F, -100.0F).uv(0.0F, 0.0F).color(red, green, blue, 255).endVertex();
                builder.vertex(matrix, -100.0F, -100.0F, 100.0F).uv(0.0F, 16.0F).color(red, green, blue, 255).endVertex();
                builder.vertex(matrix, 100.0F, -100.0F, 100.0F).uv(16.0F, 16.0F).color(red, green, blue, 255).endVertex();
                builder.vertex(matrix, 100.0F, -100.0F, -100.0F).uv(16.0F, 0.0F).color(red, green, blue, 255).endVertex();
                bufferPool.release();
                poseStack.popPose();
            }
            RenderStateManager.setDepthWrite(true);
            RenderStateManager.clearBuffers();
            RenderStateManager.disableBlend();
            SkyRenderer.renderSky(this.level, this.celestialRenderer, poseStack, 0.0f);
        }
    }

    /**
     * The sky of the level's kind: none, the end's box, or the normal sky. The normal sky sets up
     * its fog first, then draws the upper sky disc and, as night falls, the stars at the level's
     * star brightness; the sky renderer adds its layers last.
     */
    private void renderSky(PoseStack poseStack, Matrix4 projection, float partialTicks, Runnable setupFog) {
        SkyMode mode = this.level.effects().getShape();
        if (mode == SkyMode.NONE) {
            return;
        }
        if (mode == SkyMode.END) {
            this.renderSkybox(poseStack);
            return;
        }
        setupFog.run();
        Matrix4 pose = poseStack.last().pose();
        this.topSkyBuffer.drawWithShader(pose, projection);
        float stars = this.level.getStarBrightness(partialTicks);
        if (stars > 0.0F) {
            // The brightness becomes the shader colour for the star draw only and is reset to
            // white right after, so later sky layers are not darkened.
            RenderStateManager.setShaderColor(stars, stars, stars, stars);
            this.starBuffer.drawWithShader(pose, projection);
            RenderStateManager.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
        SkyRenderer.renderSky(this.level, this.celestialRenderer, poseStack, partialTicks);
    }

    /**
     * Writes the twelve edges of a box as 24 line vertices. Each pair carries the edge direction
     * as its normal, through the pose's normal matrix. The three edges leaving the min corner take
     * one channel (red, green or blue) from the first colour and the other two from the second.
     * With distinct colours, the X, Y and Z edges stand out; all other edges use the first colour.
     */
    public static void addBoxVertices(PoseStack poseStack, BufferBuilder bufferBuilder, double minX, double minY, double minZ, double maxX, double maxY, double maxZ,
                                      float red, float green, float blue, float alpha, float otherRed, float otherGreen, float otherBlue) {
        Matrix4 matrix = poseStack.last().pose();
        RotationMatrix3 rotation = poseStack.last().normal();
        float floatX = (float) minX;
        float floatY = (float) minY;
        float floatZ = (float) minZ;
        float floatX2 = (float) maxX;
        float floatY2 = (float) maxY;
        float floatZ2 = (float) maxZ;
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ).color(red, otherGreen, otherBlue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ).color(red, otherGreen, otherBlue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ).color(otherRed, green, otherBlue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ).color(otherRed, green, otherBlue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ).color(otherRed, otherGreen, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ2).color(otherRed, otherGreen, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ).color(red, green, blue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ).color(red, green, blue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ).color(red, green, blue, alpha).normal(rotation, -1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ).color(red, green, blue, alpha).normal(rotation, -1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, -1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, -1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY, floatZ2).color(red, green, blue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ2).color(red, green, blue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, -1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, -1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 1.0F, 0.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, 1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(matrix, floatX2, floatY2, floatZ2).color(red, green, blue, alpha).normal(rotation, 0.0F, 0.0F, 1.0F).endVertex();
    }

    /** Entities drawn in the last frame. */
    public int getVisibleChunkCount() {
        return this.debugEntryCount;
    }

    /**
     * Number of sections kept by the last flood fill.
     */
    public int getEntryCount() {
        return this.visibleChunks.size();
    }

    private static final int LIMIT = 10;
    private RegionDispatcher sectionDispatcher;

    private int totalChunks;

    private double lastCamY;

    private boolean sectionsDirty;

    /**
     * Draws the visible sections of one block layer; it must run on the render thread. The shader
     * receives the current textures, matrices, fog and colour once. In the direct path, each
     * section sets its own camera-relative offset and draws. In render-on-demand mode, buffers are
     * grouped by column and index buffer and drawn group by group. Opaque layers run in fill order
     * from the camera; the translucent layer runs in reverse.
     */
    public void renderLayer(BlockRenderType layer,
                                                      PoseStack poseStack,
                                                      double camX,
                                                      double camY,
                                                      double camZ,
                                                      Matrix4 projection) {
        RenderStateManager.checkState(RenderStateManager::isRenderThread);
        layer.prepare();
        boolean optiFine = ClientState.isOptiFineLoaded();

        // Translucent sorting is skipped when the debug flag says so.
        if (layer == BlockRenderType.getTranslucent() && !DebugLabels.skipSort) {
            client.getProfiler().push("translucent_sort");
            double dx = camX - lastCamX;
            double dy = camY - lastCamY;
            double dz = camZ - cloudHeight;
            // Re-sort translucent sections once the camera has moved more than one block
            if (dx * dx + dy * dy + dz * dz > 1.0) {
                lastCamX = camX;
                lastCamY = camY;
                cloudHeight = camZ;
                int visibleCount = 0;

                this.dirtyChunks.clear();

                Iterator iterator = this.visibleChunks.iterator();
                while (iterator.hasNext()) {
                    FaceState faceState = (FaceState) iterator.next();
                    // Only the first 15 sections in fill order that hold this layer are queued for
                    // sorting.
                    if (visibleCount < 15 && faceState.level.getState().hasLayer(layer)) {
                        this.dirtyChunks.add(faceState.level);
                        ++visibleCount;
                    }
                }
            }

            client.getProfiler().pop();
        }

        client.getProfiler().push("filterempty");
        client.getProfiler().popPush(() -> "render_" + layer);
        // reverse is true for opaque layers and means a forward walk from index 0. The translucent
        // layer starts at the end and walks back, so the last sections reached by the fill draw
        // first.
        boolean reverse = layer != BlockRenderType.getTranslucent();
        ObjectListIterator iterator = this.visibleChunks.listIterator(reverse ? 0 : this.visibleChunks.size());
        ElementFormat format = layer.getVertexFormat();

        AttributeBinder binder = RenderStateManager.getShader();
        BufferUploader.unbindAll();

        int i;
        // Copies the bindings of texture units 0 to 11 into the shader; i is post-incremented on
        // each pass, and i1 follows it.
        for (int i1 = i = 0; i1 < 12; i1 = i) {
            int j1 = RenderStateManager.getTextureBinding(i);
            binder.setBinding(i++, j1);
        }

        // Each uniform is set only if the shader declares it.
        if (binder.modelMatrix != null) {
            binder.modelMatrix.set(poseStack.last().pose());
        }

        if (binder.projectionMatrix != null) {
            binder.projectionMatrix.set(projection);
        }

        if (binder.shaderColor != null) {
            binder.shaderColor.setColor(RenderStateManager.getShaderColor());
        }

        if (binder.fogStart != null) {
            binder.fogStart.setFloat(RenderStateManager.getFogStart());
        }

        if (binder.fogEnd != null) {
            binder.fogEnd.setFloat(RenderStateManager.getFogEnd());
        }

        if (binder.fogColor != null) {
            binder.fogColor.setColor(RenderStateManager.getFogColor());
        }

        if (binder.textureMatrix != null) {
            binder.textureMatrix.set(RenderStateManager.getTextureMatrix());
        }

        if (binder.dayPhase != null) {
            binder.dayPhase.setFloat(RenderStateManager.getDayPhase());
        }

        RenderStateManager.uploadShaderLightDirections(binder);
        binder.apply();
        // Per-section offset uniform; when it is null, sections draw without setting an offset.
        UniformValue modelViewUniform = binder.chunkOffset;

        if (optiFine) {
            EventDispatch.beginLayer(layer);
            DebugLabels.setModelMatrix(poseStack.last().pose());
            DebugLabels.setModelView(projection);
            DebugLabels.setTextureMatrix(RenderStateManager.getTextureMatrix());
            DebugLabels.setClearColor(RenderStateManager.getShaderColor());
        }

        boolean flag = CullingState.isActive();
        // With the loader flag read at the start and debug labels present, the offset uniform is
        // not used.
        if (optiFine && DebugLabels.debugLabelCount > 0) {
            modelViewUniform = null;
        }

        int drewAny = 0;
        // Batched path, for every layer except outlined ones in render-on-demand mode.
        if (ClientState.isRenderOnDemand() && !layer.isOutlined()) {
            int lastChunkX = Integer.MIN_VALUE;
            int lastChunkZ = Integer.MIN_VALUE;
            BufferTarget lastKey = null;
            // The layer's map is made once, with room for 16 columns, and kept between frames.
            Map regionMap = (Map) this.namedRegions.computeIfAbsent(layer, (k) ->
                    new LinkedHashMap(16));
            Map keyMap = null;
            List bufferList = null;

            while (reverse ? iterator.hasNext() : iterator.hasPrevious()) {
                RegionNode region;
                // Sections hidden for this layer are skipped before any grouping.
                if (!(region = (reverse ? (FaceState) iterator.next() : (FaceState) iterator.previous()).level).getState().isHidden(layer)) {
                    RenderBuffers buffers;
                    BufferTarget key2 = (buffers = region.getCacheFor(layer)).getIndexBuffer();
                    // Consecutive sections in the same column reuse that column's map, and the
                    // same index buffer reuses its list, so lookups happen only when the column or
                    // buffer changes.
                    if (region.originX != lastChunkX || region.originZ != lastChunkZ) {
                        keyMap = (Map) regionMap.computeIfAbsent(ChunkPos2.pack(region.originX, region.originZ), (k) -> new LinkedHashMap(8));
                        lastChunkX = region.originX;
                        lastChunkZ = region.originZ;
                        lastKey = null;
                    }

                    if (key2 != lastKey) {
                        bufferList = (List) keyMap.computeIfAbsent(key2, (k) -> new ArrayList());
                        lastKey = key2;
                    }

                    bufferList.add(buffers);
                    BitSet set;
                    // With the culling state active, every bit in the section's visible set for
                    // this layer is marked.
                    if (flag && (set = region.getState().visibleSetFor(layer)) != null) {
                        CullingState.markAllVisible(set);
                    }
                }
            }

            // Draw the collected buffers grouped by chunk column and index buffer
            for (Map.Entry chunkEntry : (Set<Map.Entry>) regionMap.entrySet()) {
                ChunkCoords chunkKey = (ChunkCoords) chunkEntry.getKey();
                Map keyValues = (Map) chunkEntry.getValue();

                for (Iterator keyIterator = keyValues.entrySet().iterator(); keyIterator.hasNext();) {
                    Map.Entry keyEntry = (Map.Entry) keyIterator.next();
                    BufferTarget key1 = (BufferTarget) keyEntry.getKey();
                    List value1 = (List) keyEntry.getValue();
                    if (!value1.isEmpty()) {
                        for (Iterator bufferIterator = value1.iterator(); bufferIterator.hasNext();) {
                            ((RenderBuffers) bufferIterator.next()).draw();
                        }

                        // The offset is set once per group, from the column's X and Z with Y 0.
                        this.renderBlockEntity(chunkKey.getX(), 0, chunkKey.getZ(), camX, camY, camZ, key1, modelViewUniform, optiFine);
                        // The list is emptied but kept, so the next frame reuses it.
                        value1.clear();
                        drewAny = 1;
                    }
                }
            }
        } else {
            while (reverse ? iterator.hasNext() : iterator.hasPrevious()) {
                RegionNode region;
                if (!(region = (reverse ? (FaceState) iterator.next() : (FaceState) iterator.previous()).level).getState().isHidden(layer)) {
                    RenderBuffers buffers = region.getCacheFor(layer);
                    BlockPos pos = region.getPos();
                    if (modelViewUniform != null) {
                        // The offset is worked out in double before the cast to float, which keeps
                        // precision far from the origin. For example, X 1600, camera 1605.5 and
                        // localX 0 give -5.5.
                        modelViewUniform.setVector((float) (pos.getX() - camX - region.localX),
                                (float) (pos.getY() - camY),
                                (float) (pos.getZ() - camZ - region.localZ));
                        modelViewUniform.upload();
                    }

                    if (optiFine) {
                        DebugLabels.shaderUniform.setFloats((float) (pos.getX() - camX - region.localX),
                                (float) (pos.getY() - camY),
                                (float) (pos.getZ() - camZ - region.localZ));
                    }

                    BitSet set;
                    if (flag && (set = region.getState().visibleSetFor(layer)) != null) {
                        CullingState.markAllVisible(set);
                    }

                    // Draws without uploading; the offset above is already in place.
                    buffers.drawNoUpload();
                    drewAny = 1;
                }
            }
        }

        if (ClientState.hasEnhancedLight()) {
            client.getGameRenderer().applyMaterial(MaterialTexture.DEFAULT);
        }

        // The offset is reset to zero, so later draws with this shader are not shifted by the last
        // section's offset.
        if (modelViewUniform != null) {
            modelViewUniform.setVec3(Vector3f.ZERO);
        }

        if (optiFine) {
            DebugLabels.shaderUniform.setFloats(0.0F, 0.0F, 0.0F);
        }

        binder.unbind();
        // Vertex format elements are refreshed only when at least one section drew.
        if (drewAny != 0) {
            format.refreshElements();
        }

        RenderBuffers.unbindBuffers();
        RenderBuffers.unbindAll();
        client.getProfiler().pop();
        if (optiFine) {
            EventDispatch.endLayer(layer);
        }

        layer.cleanup();
    }

    public int getSortedCount() {
        return this.chunkRebuildQueue2.size();
    }

    /**
     * cloudsDirty makes the next cloud frame rebuild its mesh.
     */
    public void markDirty() {
        this.sectionsDirty = true;
        this.cloudsDirty = true;
    }

    /**
     * The section holding the block, looked up in the grid set by allChanged.
     */
    public RegionNode getTransparency(BlockPos blockPos) {
        return this.chunkStorage.getSectionAt(blockPos);
    }

    /**
     * Rebuilds the transparency chain, releasing the old one first, sizing the new one to the
     * window and looking up five targets by name. On failure, the message says "parse" for JSON
     * errors and "load" otherwise. With several resource packs, the error is shown with the
     * shader's text, or null if unreadable. With one pack, options are saved and the client shuts
     * down with a crash report. Graphics mode becomes FANCY in both cases, and the fields stay
     * null after the release at the start.
     */
    private void loadShaders() {
        this.releaseBuffers();
        ResourceLocation shaderLocation = new ResourceLocation("shaders/post/transparency.json");

        try {
            PostChain effect = new PostChain(this.client.getGameRenderer(),
                    this.client.getResourceIndex(),
                    this.client.getTextureManager(),
                    shaderLocation);
            PostChain effectAlias = effect;
            effectAlias.resize(this.client.getWindow().getWidth(), this.client.getWindow().getHeight());
            // Targets by name: translucent, itemEntity, particles, weather and clouds, stored in
            // the five fields below in that order.
            Framebuffer buffer = effect.findTarget("translucent");
            Framebuffer buffer2 = effectAlias.findTarget("itemEntity");
            Framebuffer buffer3 = effect.findTarget("particles");
            Framebuffer buffer4 = effect.findTarget("weather");
            Framebuffer buffer5;
            Framebuffer weatherBuffer = buffer5 = effect.findTarget("clouds");
            this.cloudVboEdge = effectAlias;
            this.cloudBuffer = buffer;
            this.beamBuffer = buffer2;
            this.cloudVboTop = buffer3;
            this.cloudVboDebug = buffer4;
            this.cloudVboBottom = weatherBuffer;
        } catch (Exception exception) {
            String s1 = "Failed to " + (exception instanceof JsonSyntaxException ? "parse" : "load") +
                    " shader: " + shaderLocation;

            WrappedRuntimeException runtimeException = new WrappedRuntimeException(s1, exception);
            // With more than one resource pack, the failure is shown in the game instead of ending
            // it.
            if (this.client.getResources().getPacks().size() > 1) {
                PlainTextComponent text1;
                LevelRenderer self;
                try {
                    text1 = new PlainTextComponent(this.client.getResourceIndex().getResource(shaderLocation).readString());
                    self = this;
                } catch (IOException ioexception) {
                    text1 = null;
                    self = this;
                }

                self.client.options.graphicsMode = GraphicsMode.FANCY;
                this.client.showError(runtimeException, text1);
            } else {
                CrashReport crashReport = this.client.createReport(new CrashReport(s1, runtimeException));
                this.client.options.graphicsMode = GraphicsMode.FANCY;
                this.client.options.save();
                LOGGER.fatal(s1, runtimeException);
                this.client.shutdown();
                Minecraft.displayCrash(crashReport);
            }
        }
    }

    /**
     * Forwards to addParticle with decreased off; the chunk and centre parameters are the position
     * and the speed.
     */
    public void scheduleRender(Source source, boolean isForced,
                            double chunkX, double chunkY, double chunkZ,
                            double centerX, double centerY, double centerZ) {
        this.addParticle(source, isForced, false, chunkX, chunkY, chunkZ, centerX, centerY, centerZ);
    }

    // One face of the captured frustum's box: four corners in the given color, see-through.
    private void buildCubeOutline(BufferBuilder builder, int first, int second, int third, int fourth, int red, int green, int blue) {
        for (int index : new int[] {first, second, third, fourth}) {
            builder.vertex(this.cubeVertices[index].getX(), this.cubeVertices[index].getY(), this.cubeVertices[index].getZ()).color((float) red, (float) green, (float) blue, 0.25F).endVertex();
        }
    }

    /**
     * One position-only vertex at a captured corner, for the white edge lines.
     */
    private void drawVertex(BufferBuilder builder, int index) {
        builder.vertex(this.cubeVertices[index].getX(), this.cubeVertices[index].getY(), this.cubeVertices[index]
                .getZ()).endVertex();
    }

    /**
     * Thirty vertices in one colour, repeating corners between runs. The primitive mode comes from
     * the caller's begin call, so the order should change only together with that mode.
     */
    public static void drawBox(VertexBuilder buffer,
                               double minX,
                               double minY,
                               double minZ,
                               double maxX,
                               double maxY,
                               double maxZ,
                               float red, float green, float blue, float alpha) {
        buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(minX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, minZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
        buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
    }

    /**
     * Throws when a push was left without its pop; renderWorld calls it after the entity, block
     * entity and crack passes.
     */
    public void checkPoseStack(PoseStack poseStack) {
        if (!poseStack.isEmpty()) {
            throw new IllegalStateException("Pose stack not empty");
        }
    }

    /**
     * The transparency chain's translucent target; null without a shader.
     */
    @Nullable
    public Framebuffer getTranslucentTarget() {
        return this.cloudBuffer;
    }

    /**
     * decreased lowers the chosen particle level by one step in chooseCloudQuality.
     */
    public void addParticle(Source source, boolean force, boolean decreased, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.createLayer(source, force, decreased, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /**
     * Same as the decreased form with decreased set to false.
     */
    public void addParticle(Source source, boolean force, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.findSection(source, force, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void addParticleWithoutCull(Source source, boolean force, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.findSection(source, force, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /**
     * Creates a particle unless createLayer filters it; null is returned in that case.
     */
    @Nullable
    private Particle findSection(Source source, boolean clearContrast,
                              double x, double y, double z,
                              double xa, double ya, double za) {
        return this.createLayer(source, clearContrast, false, x, y, z, xa, ya, za);
    }

    /**
     * Draws rain and snow over a square of columns around the camera; a biome hook takes over when
     * present. Otherwise nothing is drawn at rain level zero or with fancy snow on. Each column
     * with precipitation gets one camera-facing quad from the surface up to camera height plus the
     * radius. The quad is rain where temperature is at least 0.15 and snow below that; switching
     * kinds flushes the batch and binds the other texture.
     */
    private void renderRainAndSnow(LightTexture lightTexture, float partialTicks,
                                                  double camX, double camY, double camZ) {
        EffectSpawner spawner;
        if (ClientEnv.renderer.hasMethod() &&
                (spawner = (EffectSpawner) ClientEnv.lookup(this.level.getBiomeManager(),
                        ClientEnv.renderer)) != null) {
            spawner.spawnEffect(this.ticks, partialTicks, this.level, this.client, lightTexture,
                    camX, camY, camZ);
        } else {
            float intensity;
            // Nothing is drawn while rain level is zero or below, or when fancy snow is on.
            if (!((intensity = this.client.level.getRainLevel(partialTicks)) <= 0.0F)) {
                if (ClientState.isFancySnow()) {
                    return;
                }

                lightTexture.bind();
                Level level = this.client.level;
                int baseX = MathUtils.floorToInt(camX);
                int baseY = MathUtils.floorToInt(camY);
                int baseZ = MathUtils.floorToInt(camZ);
                BufferPool pool;
                VertexBuilder builder = (pool = BufferPool.getInstance()).getBuffer();
                RenderStateManager.disableCullFace();
                RenderStateManager.clearDepthBuffer();
                RenderStateManager.setDefaultBlend();
                RenderStateManager.enableAlpha();
                // Radius 5 gives an 11x11 square of columns and radius 10 a 21x21 square. Both fit
                // the 32x32 tables, which are centred at 16.
                int radius = 5;
                if (ClientState.isRainEnabled()) {
                    radius = 10;
                }

                // Depth is written only while fog is enabled.
                RenderStateManager.setDepthWrite(Minecraft.isFogEnabled());
                int lastType = -1;
                float time = this.ticks + partialTicks;
                RenderStateManager.setCurrentShader(GameRenderer::renderFog);
                RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
                MutableVec3 pos = new MutableVec3();
                int zNext;
                for (int z = zNext = baseZ - radius; z <= baseZ + radius; z = zNext) {
                    int xNext;
                    for (int x = xNext = baseX - radius; x <= baseX + radius; x = xNext) {
                        // The table row and column are the offset from the camera column plus 16.
                        // Offset (3, 4) reads index (4 + 16) * 32 + 3 + 16 = 659, where the halved
                        // entries are -0.4 and 0.3, at right angles to (3, 4).
                        int index = (zNext - baseZ + 16) * 32 + xNext - baseX + 16;
                        // chunkOffsets and fogColor, halved, give the quad's half-extent along X
                        // and along Z for this column.
                        double dx = this.chunkOffsets[index] * 0.5;
                        double dz = this.fogColor[index] * 0.5;
                        pos.setComponents(xNext, 0, zNext);
                        Biome biome = level.getBiome(pos);
                        if (biome.getPrecipitation() != Precipitation.NONE) {
                            int topY = level.getHeightmapPos(Heightmap.WORLD_SURFACE,
                                    pos).getY();
                            int minY = baseY - radius;
                            int maxY = baseY + radius;
                            // minY and maxY are clamped up to the surface, so nothing is drawn
                            // below it. bottomY, used for light, is the higher of the surface and
                            // the camera.
                            if (minY < topY) {
                                minY = topY;
                            }

                            if (maxY < topY) {
                                maxY = topY;
                            }

                            int bottomY = topY;
                            if (topY < baseY) {
                                bottomY = baseY;
                            }

                            // Equal bounds leave nothing to draw. With camera Y 60, radius 5 and
                            // surface 70, both become 70 and the column is skipped.
                            if (minY != maxY) {
                                // Seeded from the column's coordinates, so each column gets the
                                // same random values every frame and its streak keeps a steady
                                // speed.
                                Random random = new Random(xNext * xNext * 3121 +
                                        xNext * 45238971 ^ (zNext * zNext * 418711 + zNext * 13761));
                                pos.setComponents(xNext, minY, zNext);
                                if (biome.getCachedTemperature(pos) >= 0.15F) {
                                    // lastType is -1 before the first quad, 0 for rain and 1 for
                                    // snow; any change finishes the open batch first.
                                    if (lastType != 0) {
                                        if (lastType >= 0) {
                                            pool.finish();
                                        }

                                        lastType = 0;
                                        RenderStateManager.bindTexture(0, rainTexture);
                                        builder.begin(DrawMode.COLOR,
                                                ShapeTables.positionTexColorLightFormat);
                                    }

                                    int hash;
                                    // The whole sum is masked with & 31, giving a per-column phase
                                    // of 0 to 31. The texture scrolls down over 32 ticks at a
                                    // speed factor of 3 to 4.
                                    float vOffset = -((hash = this.ticks + xNext * xNext * 3121 +
                                            xNext * 45238971 + zNext * zNext * 418711 + zNext * 13761 & 31)
                                            + partialTicks) / 32.0F * (3.0F + random.nextFloat());
                                    double dxc = xNext + 0.5 - camX;
                                    double dzc = zNext + 0.5 - camZ;
                                    float dist = (float) Math.sqrt(dxc * dxc + dzc * dzc) / radius;
                                    // Fades toward the edge. A column centre 5 blocks away with
                                    // radius 10 gives d = 0.5 and alpha 0.875 times the rain
                                    // level.
                                    float alpha = ((1.0F - dist * dist) * 0.5F + 0.5F) * intensity;
                                    pos.setComponents(xNext, bottomY, zNext);
                                    int packedLight = packLight(level, pos);
                                    // The corners are the column centre (+0.5) plus and minus the
                                    // half-extents, relative to the camera. The texture repeats
                                    // every 4 blocks of height.
                                    builder.pos(xNext - camX - dx + 0.5, maxY - camY
                                            , zNext - camZ - dz + 0.5)
                                            .addPointTexture(0.0F, minY * 0.25F + vOffset)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .light(packedLight).endVertex();
                                    builder.pos(xNext - camX + dx + 0.5, maxY - camY
                                            , zNext - camZ + dz + 0.5)
                                            .addPointTexture(1.0F, minY * 0.25F + vOffset)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .light(packedLight).endVertex();
                                    builder.pos(xNext - camX + dx + 0.5, minY - camY
                                            , zNext - camZ + dz + 0.5)
                                            .addPointTexture(1.0F, maxY * 0.25F + vOffset)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .light(packedLight).endVertex();
                                    builder.pos(xNext - camX - dx + 0.5, minY - camY
                                            , zNext - camZ - dz + 0.5)
                                            .addPointTexture(0.0F, maxY * 0.25F + vOffset)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .light(packedLight).endVertex();
                                } else {
                                    if (lastType != 1) {
                                        if (lastType >= 0) {
                                            pool.finish();
                                        }

                                        lastType = 1;
                                        RenderStateManager.bindTexture(0, snowTexture);
                                        builder.begin(DrawMode.COLOR,
                                                ShapeTables.positionTexColorLightFormat);
                                    }

                                    // Snow scrolls more slowly, over 512 ticks, and drifts by a
                                    // random shift that grows with time.
                                    float vOffset = -((this.ticks & 511) + partialTicks) / 512.0F;
                                    float uShift = (float) (random.nextDouble() + time * 0.01 *
                                            (float) random.nextGaussian());
                                    float vShift = (float) (random.nextDouble() + time *
                                            (float) random.nextGaussian() * 0.001);
                                    double dxc = xNext + 0.5 - camX;
                                    double dzc = zNext + 0.5 - camZ;
                                    float dist = (float) Math.sqrt(dxc * dxc + dzc * dzc) / radius;
                                    float alpha = ((1.0F - dist * dist) * 0.3F + 0.5F) * intensity;
                                    pos.setComponents(xNext, bottomY, zNext);
                                    int packedLight = packLight(level, pos);
                                    // Sky light sits in the high 16 bits of the packed value and
                                    // block light in the low 16.
                                    int skyLight = packedLight >> 16 & '\uffff';
                                    int blockLight = packedLight & '\uffff';
                                    // Snow is lit brighter than its spot: (L * 3 + 240) / 4, so 0
                                    // becomes 60 and 240 stays 240.
                                    int sky = (skyLight * 3 + 240) / 4;
                                    int block = (blockLight * 3 + 240) / 4;
                                    builder.pos(xNext - camX - dx + 0.5, maxY - camY
                                            , zNext - camZ - dz + 0.5)
                                            .addPointTexture(0.0F + uShift, minY * 0.25F +
                                                    vOffset + vShift)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .uv2(block, sky)
                                            .endVertex();
                                    builder.pos(xNext - camX + dx + 0.5, maxY - camY
                                            , zNext - camZ + dz + 0.5)
                                            .addPointTexture(1.0F + uShift, minY * 0.25F +
                                                    vOffset + vShift)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .uv2(block, sky)
                                            .endVertex();
                                    builder.pos(xNext - camX + dx + 0.5, minY - camY
                                            , zNext - camZ + dz + 0.5)
                                            .addPointTexture(1.0F + uShift, maxY * 0.25F +
                                                    vOffset + vShift)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .uv2(block, sky)
                                            .endVertex();
                                    builder.pos(xNext - camX - dx + 0.5, minY - camY
                                            , zNext - camZ - dz + 0.5)
                                            .addPointTexture(0.0F + uShift, maxY * 0.25F +
                                                    vOffset + vShift)
                                            .color(1.0F, 1.0F, 1.0F, alpha)
                                            .uv2(block, sky)
                                            .endVertex();
                                }
                            }
                        }

                        xNext += 1;
                    }

                    zNext += 1;
                }

                // Flushes the last open batch, if any quad was written.
                if (lastType >= 0) {
                    pool.finish();
                }

                RenderStateManager.resetDepthState();
                RenderStateManager.disableBlend();
                lightTexture.setupLightmap();
            }
        }
    }

    /**
     * Marks every section that the block's 3x3x3 neighbourhood touches. A block at x = 16 reaches
     * x 15 to 17, which lie in sections 0 and 1, so a change on a section edge also rebuilds the
     * neighbour. The same section can be passed several times.
     */
    private void setBlockDirty(BlockPos pos, boolean b) {
        int yNext;
        for (int z = yNext = pos.getZ() - 1; z <= pos.getZ() + 1; z = yNext) {
            int xNext;
            for (int x = xNext = pos.getX() - 1; x <= pos.getX() + 1; x = xNext) {
                int yValue;
                for (int y = yValue = pos.getY() - 1; y <= pos.getY() + 1; y = yValue) {
                    int sectionX = PackedSectionPos.toSection(x);
                    int sectionY = PackedSectionPos.toSection(yValue);
                    // yValue advances here, after sectionY was taken from it, so the loop
                    // condition sees the next value.
                    yValue++;
                    this.markBlocksDirty(sectionX, sectionY,
                            PackedSectionPos.toSection(z), b);
                }

                xNext += 1;
            }

            yNext += 1;
        }

    }

    /**
     * Pre-increment, so the first call returns 1.
     */
    public int nextFrameId() {
        return ++this.frameIndex;
    }

    /**
     * Drops the captured frustum, so renderWorld culls with the live frustum again.
     */
    public void clearCurrent() {
        this.cloudOrigin = null;
    }

    /**
     * Packed light for the block that stands at pos.
     */
    public static int packLight(LightingLevel lightingLevel, BlockPos pos) {
        return getLightColor(lightingLevel,
                lightingLevel.getState(pos), pos);
    }
    private final ModelManagerHolder blockEntityRenderer;
    private double prevCamRotX;
   @Nullable
   private RenderTarget translucentTarget;
    private int renderedBlockEntities;
    private boolean renderDirty;
    private int lastRenderDistance;
    private List chunkInfoCache;
    /**
     * True while renderWorld draws the breaking cracks.
     */
    public boolean renderingDestroyProgress;
    /** True while a model renders its overlay layer; parts with their own render type skip it then. */
    public boolean renderingOverlayLayer;
   @Nullable
   private RenderTarget particlesTarget;
    private int chunkUpdateCount;
    private RegionDispatcher chunkRenderDispatcher;
    @Nullable
    private Framebuffer cloudsTarget;
    /**
     * Incremented when renderWorld enters the entity pass and decremented after the crack pass.
     */
    private static int entityRenderDepth;
    private int culledEntities;
    private int renderedEntities;
   @Nullable
   private RenderTarget itemEntityTarget;
    private boolean captureFrustumRequested;
    @Nullable
    private Framebuffer entityOutlineTarget;
    /**
     * renderWorld routes translucency, clouds and weather through the transparency-chain path only
     * while this is non-null.
     */
    @Nullable
    private PostChain transparencyChain;
    @Nullable
    private FrustumCuller capturedFrustum;
    /**
     * Entities of the frame grouped by class name, so entities of one class are drawn one after
     * another. The lists are emptied after drawing, and the map itself is kept.
     */
    private Map entitiesByClass;
    private Vector3d frustumOrigin;
    private final EntityRenderDispatcher entityRenderer;
    private CloudStatus prevCloudStatus;
    private List renderChunksInFrustum;
    @Nullable
    private PostChain entityOutlineEffect;
    private double prevCamRotY;
    /**
     * Same map as chunkRenderers: breaking entries by packed position.
     */
    private final Long2ObjectMap destructionProgress;
    private final Int2ObjectMap destroyingBlocks;
    private FrustumCuller cullingFrustum;
    private LongOpenHashSet renderedSections;
    /**
     * Mean of the last 100 frame times, from which renderWorld derives the section update budget.
     */
    private final RunningAverage frameTimes = new RunningAverage(100);
    private int frameCounter;
    public static final Direction3[] DIRECTIONS;
    public Entity renderedEntity;
    @Nullable
    private Framebuffer weatherTarget;

    /**
     * Takes finished work off the rebuild queues in three steps. First, sections at the front of
     * changedSections are removed while the dispatcher reports them ready, stopping at the first
     * one that is not. Then the first dirty section is dropped if it is culled. Last, the rebuild
     * queue is walked in order until a section is not ready or the accumulated cost exceeds the
     * budget.
     */
    public void rebuildChunks(long deadline) {
        deadline = (long) (deadline + 1E08);
        // The dispatcher's dirty flag is added into renderDirty; this method never clears it.
        this.renderDirty |= this.chunkRenderDispatcher.consumeDirty();
        deadline = Util.getNanos();
        int count = 0;
        if (this.changedSections.size() > 0) {
            Iterator iterator = this.changedSections.iterator();
            RegionNode node;
            // A ready section is reset and removed from all three structures, so it is not handled
            // twice.
            while (iterator.hasNext() && this.chunkRenderDispatcher.isSectionReady(node = (RegionNode) iterator.next())) {
                node.resetFlags();
                iterator.remove();
                this.chunkRebuildQueue.remove(node);
                this.dirtyChunks.remove(node);
            }
        }
        if (this.dirtyChunks.size() > 0) {
            Iterator iterator = this.dirtyChunks.iterator();
            // only one dirty chunk is looked at per call
            if (iterator.hasNext()) {
                RegionNode node = (RegionNode) iterator.next();
                if (this.chunkRenderDispatcher.isSectionCulled(node)) {
                    iterator.remove();
                }
            }
        }
        double cost = 0.0;
        int budget = ClientState.getJitterAmount();
        if (!this.chunkRebuildQueue.isEmpty()) {
            Iterator iterator = this.chunkRebuildQueue.iterator();
            while (iterator.hasNext()) {
                RegionNode node = (RegionNode) iterator.next();
                boolean completed = node.isCompleted();
                boolean ready;
                // Sections that are neither visible nor completed only need to be ready; all
                // others must be loaded.
                if (!node.isVisible() && !completed) {
                    ready = this.chunkRenderDispatcher.isSectionReady(node);
                } else {
                    ready = this.chunkRenderDispatcher.isSectionLoaded(node);
                }
                if (!ready) {
                    return;
                }
                node.resetFlags();
                iterator.remove();
                // Each non-completed section costs twice its sky factor, and the section that
                // crosses the budget is already removed. With budget 5 and factors 1, 1, 1, the
                // costs run 2, 4, 6, and the third ends the walk.
                if (!completed && (cost += 2.0 * TerrainMath.getSkyFactor(node)) > budget) {
                    return;
                }
            }
        }
    }

    /**
     * Length of the grid's section array, returned as a double.
     */
    public double getSectionCount() {
        return this.chunkStorage.sections.length;
    }

    public ClientLevel getLevel() {
        return this.level;
    }

    /** The section builder, made with the first level; null before that and after close. */
    @Nullable
    public RegionDispatcher getChunkRenderDispatcher() {
        return this.chunkRenderDispatcher;
    }

    /**
     * Same as buildCubeOutline, with integer colour arguments.
     */
    private void emitCornerVertices(BufferBuilder consumer, int corner0, int corner1, int corner2, int corner3, int red, int green, int blue) {
        float alpha = 0.25F;
        consumer.vertex(this.cubeVertices[corner0].getX(), this.cubeVertices[corner0].getY(), this.cubeVertices[corner0].getZ()).color(red, green, blue, 0.25F).endVertex();
        consumer.vertex(this.cubeVertices[corner1].getX(), this.cubeVertices[corner1].getY(), this.cubeVertices[corner1].getZ()).color(red, green, blue, 0.25F).endVertex();
        consumer.vertex(this.cubeVertices[corner2].getX(), this.cubeVertices[corner2].getY(), this.cubeVertices[corner2].getZ()).color(red, green, blue, 0.25F).endVertex();
        consumer.vertex(this.cubeVertices[corner3].getX(), this.cubeVertices[corner3].getY(), this.cubeVertices[corner3].getZ()).color(red, green, blue, 0.25F).endVertex();
    }

    /**
     * Renders one frame of the level in a fixed order. Light updates and culling setup come first,
     * then clear and fog, sky, section selection and the rebuild budget, and the solid and cutout
     * layers. Entities, block entities, breaking cracks, the hit outline and debug shapes follow.
     * Translucent and tripwire layers with particles, clouds, weather, the world border and debug
     * boxes come last.
     */
    public void renderWorld(PoseStack poseStack, float partialTicks, long finishTimeNano, boolean renderOutline, EntityCamera camera, GameRenderer gameRenderer, LightTexture lightTexture, Matrix4 projection) {
        RenderStateManager.setDayTime(this.level.getStoredDayTime(), partialTicks);
        this.blockEntityRenderer.prepare(this.level, camera, this.client.hitResult);
        this.entityRenderer.prepare(this.level, camera, this.client.crosshairPickEntity);
        ProfilerSection profiler = this.level.getProfiler();
        profiler.push("light_updates");
        // Runs pending light updates with no limit on their number, before anything reads light.
        this.client.level.getLightEngine().getLevelState(Integer.MAX_VALUE, true, true);
        Vector3 cameraPos = camera.getPosition();
        double camX = cameraPos.getX();
        double camY = cameraPos.getY();
        double camZ = cameraPos.getZ();
        Matrix4 pose = poseStack.last().pose();
        profiler.push("culling");
        // A captured frustum is reused and prepared at its stored origin, so culling stays fixed
        // at the captured position while the camera moves.
        // captureFrustum keeps the frustum in cloudOrigin and its position in camera.
        boolean frustumCaptured = this.cloudOrigin != null;
        FrustumCuller frustum;
        if (frustumCaptured) {
            frustum = this.cloudOrigin;
            frustum.prepare(this.camera.xCoord, this.camera.yCoord, this.camera.zCoord);
        } else {
            frustum = this.cullingFrustum;
        }
        this.client.getProfiler().push("captureFrustum");
        // A requested capture takes the current view. When a capture already exists, a new culler
        // is built from the current matrices; otherwise the live culler becomes the captured one.
        if (this.captureFrustumRequested) {
            this.captureFrustum(pose, projection, cameraPos.x, cameraPos.y, cameraPos.z, frustumCaptured ? new FrustumCuller(pose, projection) : frustum);
            this.captureFrustumRequested = false;
        }
        profiler.push("clear");
        if (ClientState.isShaders()) {
            Shaders.setViewport(0, 0, this.client.getWindow().getWidth(), this.client.getWindow().getHeight());
        } else {
            RenderStateManager.viewport(0, 0, this.client.getWindow().getWidth(), this.client.getWindow().getHeight());
        }
        FogRenderer.updateFogColor(camera, partialTicks, this.client.level, this.client.options.renderDistance, gameRenderer.getDarknessEffect(partialTicks));
        FogRenderer.applyColor();
        RenderStateManager.clear(16640, Minecraft.ON_OSX);
        boolean shaders = ClientState.isShaders();
        if (shaders) {
            Shaders.beginRender();
            Shaders.setCamera(poseStack, camera, partialTicks);
            Shaders.renderShadowMap();
        }
        // Shader culling applies only outside the shadow pass.
        frustum.shaderCulling = ClientState.isShaders() && !Shaders.isShadowPass();
        float renderDistance = gameRenderer.getRenderDistance();
        // Fog is thick when the level reports it at the camera's X and Y, or when a boss bar asks
        // for world fog.
        boolean foggy = this.client.level.effects().isFoggyAt(MathUtils.floorToInt(camX), MathUtils.floorToInt(camY)) || this.client.gui.getBossBarOverlay().shouldCreateWorldFog();
        // The sky is drawn when any of sky, sun and moon, or stars is enabled and the shader pack
        // does not skip it.
        if ((ClientState.isSkyEnabled() || ClientState.isSunMoonEnabled() || ClientState.isStarsEnabled()) && !Shaders.skipSky) {
            profiler.push("sky");
            if (shaders) {
                Shaders.beginSky();
            }
            RenderStateManager.setShader(GameRenderer::getPositionShader);
            this.renderSky(poseStack, projection, partialTicks, () -> FogRenderer.setupFogDistances(camera, FogType.FOG_SKY, renderDistance, foggy, partialTicks));
            if (shaders) {
                Shaders.endSky();
            }
        } else {
            GlStateCache.flushBlendBlock();
        }
        profiler.push("fog");
        // Terrain fog ends 16 blocks inside the render distance but never below 32: 48 gives 32,
        // and 160 gives 144.
        FogRenderer.setupFogDistances(camera, FogType.FOG_TERRAIN, Math.max(renderDistance - 16.0F, 32.0F), foggy, partialTicks);
        profiler.push("terrain_setup");
        // setupTerrain runs first, so its one-time full load happens before this frame's
        // selection. frameIndex is post-incremented for the next frame.
        this.setupTerrain(camera, frustum, this.client.player.isSpectator());
        this.setupRender(camera, frustum, frustumCaptured, this.frameIndex++, this.client.player.isSpectator());
        profiler.push("updatechunks");
        int targetFps = 30;
        int framerateLimit = this.client.options.framerateLimit;
        long maxFrameTime = 33333333L;
        long minFrameTime;
        // At the unlimited setting there is no minimum; otherwise the minimum is one frame at the
        // limit, so 60 gives 16,666,666 ns.
        if (framerateLimit == Option.FRAMERATE_LIMIT.getMaxValue()) {
            minFrameTime = 0L;
        } else {
            minFrameTime = 1000000000 / framerateLimit;
        }
        long elapsed = Util.getNanos() - finishTimeNano;
        // The budget is 1.5 times the mean frame time, kept between that minimum and 33,333,333 ns
        // (one frame at 30 per second). A 10 ms mean with a limit of 60 gives 15 ms, raised to
        // 16.67 ms.
        long updateBudget = MathUtils.clampLong(this.frameTimes.registerValueAndGetMean(elapsed) * 3L / 2L, minFrameTime, 33333333L);
        Lagometer.chunkUpdateTimer.start();
        this.rebuildChunks(finishTimeNano + updateBudget);
        Lagometer.chunkUpdateTimer.end();
        profiler.push("terrain");
        Lagometer.terrainTimer.start();
        // When the option is on, glFinish waits for all queued GPU work before terrain is drawn.
        if (this.client.options.finishBeforeTerrain) {
            this.client.getProfiler().push("finish");
            GL11.glFinish();
            this.client.getProfiler().push("terrain");
        }
        if (ClientState.isFogOff() && FogRenderer.isFogFar) {
            RenderStateManager.setFogAllowed(false);
        }
        this.renderLayer(BlockRenderType.getSolid(), poseStack, camX, camY, camZ, projection);
        // Mipmapped cutout draws with the atlas filter set for mipmaps when mipmap levels exist;
        // restoreFilter brings back the saved setting before plain cutout.
        this.client.getModelManager().getAtlas(MaterialTexture.BLOCKS).setFilterSaved(false, this.client.options.mipmapLevels > 0);
        this.renderLayer(BlockRenderType.getCutoutMipped(), poseStack, camX, camY, camZ, projection);
        this.client.getModelManager().getAtlas(MaterialTexture.BLOCKS).restoreFilter();
        this.renderLayer(BlockRenderType.getCutout(), poseStack, camX, camY, camZ, projection);
        if (shaders) {
            ShadersRender.endTerrain();
        }
        Lagometer.terrainTimer.end();
        if (this.level.effects().constantAmbientLight()) {
            Lighting.setupNetherLevel(poseStack.last().pose());
        } else {
            Lighting.setupLevel(poseStack.last().pose());
        }
        if (shaders) {
            Shaders.beginEntities();
        }
        DebugLabels.update();
        profiler.push("entities");
        ++entityRenderDepth;
        this.renderedEntities = 0;
        this.culledEntities = 0;
        this.renderedBlockEntities = 0;
        // The item-entity target starts empty with a copy of the main target's depth; the main
        // target is then bound again for drawing.
        if (this.itemEntityTarget != null) {
            this.itemEntityTarget.clear(Minecraft.ON_OSX);
            this.itemEntityTarget.copyDepthFrom(this.client.getMainRenderTarget());
            this.client.getMainRenderTarget().bindWrite(false);
        }
        if (this.weatherTarget != null) {
            this.weatherTarget.clear(Minecraft.ON_OSX);
        }
        // The outline target is cleared before entities draw into it.
        if (this.shouldUseOutline()) {
            this.entityOverlay.clear(Minecraft.ON_OSX);
            this.client.getMainRenderTarget().bindWrite(false);
        }
        boolean glowingRendered = false;
        RenderBufferManager bufferSource = this.renderBuffers.getBlockCache();
        if (ClientState.isActivationEnabled()) {
            ActivationManager.begin();
        }
        int minBuildHeight = this.level.getMinBuildHeight();
        int maxBuildHeight = this.level.getMaxBuildHeight();
        if (ClientState.isFastRender() || ClientState.isAntialiasing()) {
            GameRenderer.getPositionShader().apply();
        }
        for (Entity entity : (Iterable<Entity>) this.level.getAllEntities()) {
            BlockPos blockPos = entity.blockPosition();
            // entities inside the build height are drawn only in columns with rendered sections
            if (!this.renderChunkPositions.contains(ColumnPos.packBlockPos(blockPos)) && blockPos.getY() > minBuildHeight && blockPos.getY() < maxBuildHeight) {
                continue;
            }
            boolean activePlayer = entity == this.client.player && !this.client.player.isSpectator();
            // Skipped are entities outside the frustum unless they carry the player, and the
            // camera's own entity in first person unless it is asleep. Client players other than
            // the camera entity are also skipped, unless it is the non-spectating local player.
            if (!this.entityRenderer.shouldRender(entity, frustum, camX, camY, camZ) && !entity.hasIndirectPassenger(this.client.player)
                    || entity == camera.getEntity() && !camera.isThirdPerson() && (!(camera.getEntity() instanceof LivingEntity) || !((LivingEntity) camera.getEntity()).isSleeping())
                    || entity instanceof ClientPlayer && camera.getEntity() != entity && !activePlayer) {
                continue;
            }
            // Grouping by class name lets all entities of one class draw together.
            String className = entity.getClass().getName();
            List list = (List) this.entitiesByClass.get(className);
            if (list == null) {
                list = new ArrayList<>();
                this.entitiesByClass.put(className, list);
            }
            list.add(entity);
        }
        for (Object value : this.entitiesByClass.values()) {
            List list = (List) value;
            for (Object element : list) {
                Entity entity = (Entity) element;
                ++this.renderedEntities;
                // On an entity's first tick, its old position is set to the current one, so
                // interpolation does not start from a stale value.
                if (entity.tickCount == 0) {
                    entity.xOld = entity.getX();
                    entity.yOld = entity.getY();
                    entity.zOld = entity.getZ();
                }
                Renderable buffers;
                // Glowing entities go to the outline buffers, tinted with their team colour.
                // glowingRendered makes the outline chain run later in the frame.
                if (this.shouldUseOutline() && this.client.shouldEntityAppearGlowing(entity)) {
                    glowingRendered = true;
                    TintedLightFilter outlineBuffers = this.renderBuffers.getCacheStore();
                    buffers = outlineBuffers;
                    int teamColor = entity.getTeamColor();
                    outlineBuffers.setTint(255, teamColor >> 16 & 0xFF, teamColor >> 8 & 0xFF, teamColor & 0xFF);
                } else {
                    buffers = bufferSource;
                }
                this.renderedEntity = entity;
                if (shaders) {
                    Shaders.nextEntity(entity);
                }
                this.renderEntity(entity, camX, camY, camZ, partialTicks, poseStack, buffers);
                this.renderedEntity = null;
            }
            list.clear();
        }
        // Entity batches are closed layer by layer once all entities are drawn.
        bufferSource.endLastBatch();
        this.checkPoseStack(poseStack);
        bufferSource.endBatch(BlockRenderType.entitySolid(MaterialTexture.BLOCKS));
        bufferSource.endBatch(BlockRenderType.getEntityCutout(MaterialTexture.BLOCKS));
        bufferSource.endBatch(BlockRenderType.getEntityCutoutNoCull(MaterialTexture.BLOCKS));
        bufferSource.endBatch(BlockRenderType.getEntitySmoothCutout(MaterialTexture.BLOCKS));
        if (shaders) {
            Shaders.endEntities();
            Shaders.beginBlockEntities();
        }
        profiler.push("blockentities");
        BlockEntityRenderHooks.update();
        boolean hasBoundingBoxHook = ReflectionHooks.RENDER_BOUNDING_BOX.exists();
        // Block entities of the visible sections. When the bounding-box hook exists, a non-null
        // box outside the frustum skips the block entity.
        for (Object infoObject : this.renderChunksInFrustum) {
            FaceState info = (FaceState) infoObject;
            List chunkBlockEntities = info.level.getCompiledChunk().getRenderableBlockEntities();
            if (chunkBlockEntities.isEmpty()) {
                continue;
            }
            for (Object blockEntityObject : chunkBlockEntities) {
                BlockEntity blockEntity = (BlockEntity) blockEntityObject;
                if (hasBoundingBoxHook) {
                    BoundingBox box = (BoundingBox) ReflectionHooks.call(blockEntity, ReflectionHooks.RENDER_BOUNDING_BOX);
                    if (box != null && !frustum.isVisible(box)) {
                        continue;
                    }
                }
                if (shaders) {
                    Shaders.nextBlockEntity(blockEntity);
                }
                BlockPos blockPos = blockEntity.getPos();
                Renderable buffers = bufferSource;
                poseStack.pushPose();
                poseStack.translate(blockPos.getX() - camX, blockPos.getY() - camY, blockPos.getZ() - camZ);
                // A non-negative breaking stage on this block adds the crack overlay. Layers that
                // affect crumbling then write both to the crack consumer and to their own buffer.
                SortedSet progressSet = (SortedSet) this.destructionProgress.get(blockPos.asLong());
                int progress;
                if (progressSet != null && !progressSet.isEmpty()
                        && (progress = ((PrioritizedEntry) progressSet.last()).getPriority()) >= 0) {
                    PoseEntry poseEntry = poseStack.last();
                    CrumblingVertexConsumer crumbling = new CrumblingVertexConsumer(this.renderBuffers.getItemCache().resolve(ModelBakery.DESTROY_TYPES.get(progress)), poseEntry.pose(), poseEntry.normal());
                    // layers that show cracks also write into the crumbling buffer
                    buffers = renderType -> {
                        BufferBuilder buffer = bufferSource.resolve(renderType);
                        if (renderType.affectsCrumbling()) {
                            return Combinators.combine(crumbling, buffer);
                        }
                        return buffer;
                    };
                }
                this.blockEntityRenderer.render(blockEntity, partialTicks, poseStack, buffers);
                poseStack.popPose();
                ++this.renderedBlockEntities;
            }
        }
        // The set is locked while it is walked.
        synchronized (this.blockEntities) {
            for (Object blockEntityObject : this.blockEntities) {
                BlockEntity blockEntity = (BlockEntity) blockEntityObject;
                if (hasBoundingBoxHook) {
                    BoundingBox box = (BoundingBox) ReflectionHooks.call(blockEntity, ReflectionHooks.RENDER_BOUNDING_BOX);
                    if (box != null && !frustum.isVisible(box)) {
                        continue;
                    }
                }
                if (shaders) {
                    Shaders.nextBlockEntity(blockEntity);
                }
                BlockPos blockPos = blockEntity.getPos();
                poseStack.pushPose();
                poseStack.translate(blockPos.getX() - camX, blockPos.getY() - camY, blockPos.getZ() - camZ);
                this.blockEntityRenderer.render(blockEntity, partialTicks, poseStack, bufferSource);
                poseStack.popPose();
                ++this.renderedBlockEntities;
            }
        }
        this.checkPoseStack(poseStack);
        bufferSource.endBatch(BlockRenderType.getSolid());
        bufferSource.endBatch(BlockRenderType.getEndPortal());
        bufferSource.endBatch(BlockRenderType.getEndGateway());
        bufferSource.endBatch(Sheets.solidBlockSheet());
        bufferSource.endBatch(Sheets.cutoutBlockSheet());
        bufferSource.endBatch(Sheets.bedSheet());
        bufferSource.endBatch(Sheets.shulkerBoxSheet());
        bufferSource.endBatch(Sheets.signSheet());
        bufferSource.endBatch(Sheets.chestSheet());
        bufferSource.endBatch(Sheets.bannerSheet());
        this.renderBuffers.getCacheStore().clearCache();
        if (ClientState.isActivationEnabled()) {
            ActivationManager.end();
        }
        // The outline chain is processed only when a glowing entity was drawn this frame.
        if (glowingRendered) {
            this.cloudVboExtra.process(partialTicks);
            this.client.getMainRenderTarget().bindWrite(false);
        }
        if (shaders) {
            Shaders.endBlockEntities();
        }
        this.renderingDestroyProgress = true;
        profiler.push("destroyProgress");
        // Cracks on whole blocks within 32 blocks of the camera, a squared distance of at most
        // 1024. Offsets 20, 20, 10 give 900 and are drawn; 20, 20, 20 give 1200 and are not. The
        // stage comes from the last element of the set.
        for (Object entryObject : this.destructionProgress.long2ObjectEntrySet()) {
            Long2ObjectMap.Entry entry = (Long2ObjectMap.Entry) entryObject;
            BlockPos blockPos = BlockPos.fromLong(entry.getLongKey());
            double dx = blockPos.getX() - camX;
            double dy = blockPos.getY() - camY;
            double dz = blockPos.getZ() - camZ;
            SortedSet progressSet;
            if (!(dx * dx + dy * dy + dz * dz > 1024.0) && (progressSet = (SortedSet) entry.getValue()) != null
                    && !progressSet.isEmpty()) {
                int progress = ((PrioritizedEntry) progressSet.last()).getPriority();
                poseStack.pushPose();
                poseStack.translate(blockPos.getX() - camX, blockPos.getY() - camY, blockPos.getZ() - camZ);
                PoseEntry poseEntry = poseStack.last();
                CrumblingVertexConsumer crumbling = new CrumblingVertexConsumer(this.renderBuffers.getItemCache().resolve(ModelBakery.DESTROY_TYPES.get(progress)), poseEntry.pose(), poseEntry.normal());
                this.client.getBlockRenderer().renderBlock(this.level.getBlockState(blockPos), blockPos, this.level, poseStack, crumbling);
                poseStack.popPose();
            }
        }
        this.renderingDestroyProgress = false;
        RenderBufferUtils.flushRenderBuffers();
        --entityRenderDepth;
        this.checkPoseStack(poseStack);
        PositionHolder hitResult = this.client.hitResult;
        // Draws the block outline when it is asked for and the crosshair hits a block. The hook
        // may draw it instead, and air or a block outside the world border gets none. An entity
        // hit goes only to the hook.
        if (renderOutline && hitResult != null && hitResult.createBehavior() == HitResultType.BLOCK) {
            profiler.push("outline");
            BlockPos blockPos = ((BlockHitResult) hitResult).getPos();
            BlockState blockState = this.level.getBlockState(blockPos);
            if (shaders) {
                ShadersRender.beginOutline();
            }
            if (!ReflectionHooks.callBoolean(ReflectionHooks.DRAW_HIGHLIGHT, this, camera, hitResult, partialTicks, poseStack, bufferSource) && !blockState.isAir() && this.level.getWorldBorder().isWithinBounds(blockPos)) {
                this.renderHitOutline(poseStack, bufferSource.resolve(BlockRenderType.getLines()), camera.getEntity(), camX, camY, camZ, blockPos, blockState);
            }
            if (shaders) {
                bufferSource.endBatch(BlockRenderType.getLines());
                ShadersRender.endOutline();
            }
        } else if (hitResult != null && hitResult.createBehavior() == HitResultType.ENTITY) {
            ReflectionHooks.DRAW_HIGHLIGHT.callVoid(this, camera, hitResult, partialTicks, poseStack, bufferSource);
        }
        // The debug renderer draws with the level pose pushed on the model-view stack, which is
        // popped right after.
        PoseStack modelViewStack = RenderStateManager.getModelViewStack();
        modelViewStack.pushPose();
        modelViewStack.mulPoseMatrix(poseStack.last().pose());
        RenderStateManager.applyModelViewMatrix();
        if (shaders) {
            ShadersRender.beginDebug();
        }
        this.client.debugRenderer.render(poseStack, bufferSource, camX, camY, camZ);
        modelViewStack.popPose();
        RenderStateManager.applyModelViewMatrix();
        bufferSource.endBatch(Sheets.translucentCullBlockSheet());
        bufferSource.endBatch(Sheets.bannerSheet());
        bufferSource.endBatch(Sheets.shieldSheet());
        bufferSource.endBatch(BlockRenderType.getArmorGlint());
        bufferSource.endBatch(BlockRenderType.getArmorEntityGlint());
        bufferSource.endBatch(BlockRenderType.getGlint());
        bufferSource.endBatch(BlockRenderType.getGlintDirect());
        bufferSource.endBatch(BlockRenderType.getGlintTranslucent());
        bufferSource.endBatch(BlockRenderType.getEntityGlint());
        bufferSource.endBatch(BlockRenderType.getEntityGlintDirect());
        bufferSource.endBatch(BlockRenderType.getWaterMask());
        this.renderBuffers.getItemCache().flushAll();
        if (shaders) {
            bufferSource.endAllBatches();
            ShadersRender.prepareHand();
            Shaders.beginHand();
            Matrix4 modelView = RenderStateManager.getModelView().copy();
            ShadersRender.renderHand(gameRenderer, poseStack, camera, partialTicks);
            RenderStateManager.setModelView(modelView);
            Shaders.endHand();
        }
        // With a transparency chain, translucent terrain, tripwire and particles each go to their
        // own targets, which are cleared and given the main depth first. Without one, they draw
        // straight into the main target, and lines are flushed between translucent and tripwire.
        if (this.transparencyChain != null) {
            bufferSource.endBatch(BlockRenderType.getLines());
            bufferSource.endAllBatches();
            this.translucentTarget.clear(Minecraft.ON_OSX);
            this.translucentTarget.copyDepthFrom(this.client.getMainRenderTarget());
            profiler.push("translucent");
            this.renderLayer(BlockRenderType.getTranslucent(), poseStack, camX, camY, camZ, projection);
            profiler.push("string");
            this.renderLayer(BlockRenderType.getTripwire(), poseStack, camX, camY, camZ, projection);
            this.particlesTarget.clear(Minecraft.ON_OSX);
            this.particlesTarget.copyDepthFrom(this.client.getMainRenderTarget());
            RenderStateShard.PARTICLES_TARGET.setupRenderState();
            profiler.push("particles");
            this.client.particleEngine.render(poseStack, bufferSource, lightTexture, camera, partialTicks, frustum);
            RenderStateShard.PARTICLES_TARGET.clearRenderState();
        } else {
            profiler.push("translucent");
            if (shaders) {
                Shaders.beginTranslucent();
            }
            if (this.translucentTarget != null) {
                this.translucentTarget.clear(Minecraft.ON_OSX);
            }
            this.renderLayer(BlockRenderType.getTranslucent(), poseStack, camX, camY, camZ, projection);
            if (shaders) {
                Shaders.endTranslucent();
            }
            bufferSource.endBatch(BlockRenderType.getLines());
            bufferSource.endAllBatches();
            profiler.push("string");
            this.renderLayer(BlockRenderType.getTripwire(), poseStack, camX, camY, camZ, projection);
            profiler.push("particles");
            if (shaders) {
                Shaders.beginParticles();
            }
            this.client.particleEngine.render(poseStack, bufferSource, lightTexture, camera, partialTicks, frustum);
            if (shaders) {
                Shaders.endParticles();
            }
        }
        RenderStateManager.setFogAllowed(true);
        modelViewStack.pushPose();
        modelViewStack.mulPoseMatrix(poseStack.last().pose());
        RenderStateManager.applyModelViewMatrix();
        // Clouds are drawn unless the cloud mode is off; on the chain path they go into the clouds
        // target.
        if (this.client.options.getCloudMode() != CloudStatus.OFF) {
            if (this.transparencyChain != null) {
                this.cloudsTarget.clear(Minecraft.ON_OSX);
                RenderStateShard.CLOUDS_TARGET.setupRenderState();
                profiler.push("clouds");
                this.renderCloudFrame(poseStack, projection, partialTicks, camX, camY, camZ);
                RenderStateShard.CLOUDS_TARGET.clearRenderState();
            } else {
                profiler.push("clouds");
                RenderStateManager.setShader(GameRenderer::getCloudShader);
                this.renderCloudFrame(poseStack, projection, partialTicks, camX, camY, camZ);
            }
        }
        // On the chain path, weather and the world border go to the weather target, and the chain
        // then combines all targets. Otherwise they draw with depth writing off, which is turned
        // back on afterwards.
        if (this.transparencyChain != null) {
            RenderStateShard.WEATHER_TARGET.setupRenderState();
            profiler.push("weather");
            this.renderRainAndSnow(lightTexture, partialTicks, camX, camY, camZ);
            this.renderWorldBorder(camera);
            RenderStateShard.WEATHER_TARGET.clearRenderState();
            this.transparencyChain.process(partialTicks);
            this.client.getMainRenderTarget().bindWrite(false);
        } else {
            RenderStateManager.setDepthWrite(false);
            if (ClientState.isShaders()) {
                GlStateCache.setDepthMask(Shaders.isRainDepth());
            }
            profiler.push("weather");
            if (shaders) {
                Shaders.beginWeather();
            }
            this.renderRainAndSnow(lightTexture, partialTicks, camX, camY, camZ);
            if (shaders) {
                Shaders.endWeather();
            }
            this.renderWorldBorder(camera);
            RenderStateManager.setDepthWrite(true);
        }
        // Debug boxes are drawn last. State and the model-view stack are then restored and fog is
        // reset.
        this.renderDebugBoxes(camera);
        RenderStateManager.setDepthWrite(true);
        RenderStateManager.disableLogicOp();
        modelViewStack.popPose();
        RenderStateManager.applyModelViewMatrix();
        FogRenderer.resetFog();
    }
   private CompileContext renderEnv;
   /**
    * Star field buffer. createStars closes and replaces it, and renderSky draws it while stars are
    * visible.
    */
   @Nullable
   private VertexBuffer starBuffer;
   /**
    * Upper sky disc, drawn by renderSky before the stars.
    */
   private VertexBuffer topSkyBuffer;
   private VertexBuffer bottomSkyBuffer;
   private static final ResourceLocation FORCEFIELD_LOCATION;
   private static boolean ambientOcclusion;
   private double lastCameraChunkUpdateX;
   private double prevCamZ;
   /**
    * Sections waiting for compilation. setupRender swaps it with chunksToCompilePrev every frame,
    * and compileChunksUntil drains it.
    */
   private Set chunksToCompile = new ObjectLinkedOpenHashSet();

   public void markNeedsUpdate() {
      this.needsUpdate = true;
   }

   public boolean hasNoChunkUpdates() {
      return this.chunksToCompile.isEmpty();
   }

   public int getCountChunksToUpdate() {
      return this.chunksToCompile.size();
   }

   /**
    * Finishes ready work through rebuildChunks, then compiles pending sections synchronously while
    * time remains. The time is checked before each compile, so the last one may run past the
    * deadline.
    */
   public void compileChunksUntil(long deadline) {
      this.rebuildChunks(deadline);
      Iterator iterator = this.chunksToCompile.iterator();
      while (iterator.hasNext() && Util.getNanos() < deadline) {
         RegionNode renderChunk = (RegionNode) iterator.next();
         this.chunkRenderDispatcher.rebuildChunkSync(renderChunk);
         renderChunk.setNotDirty();
         iterator.remove();
      }
   }
   private int frameId;
   private int lastCameraChunkY;
   private List renderChunksBlockEntitiesNormal;
   @Nullable
   private RenderTarget entityTarget;
   /**
    * Squared render distance in blocks, set in allChanged and read by findCloud's distance check.
    */
   private int renderDistanceSq;
   private int countEntitiesRendered;
   private double prevCamX;
   // While above zero, render lists are reallocated instead of cleared
   private static int renderChunksUsers;
   private LongOpenHashSet renderChunkPositionsShadow;
   private int countBlockEntitiesRendered;
   private boolean refreshRequested;
   private int lastCameraChunkZ;
   private ObjectArrayList renderChunks = new ObjectArrayList();
   /**
    * Sections that setupRender routes here when they are not a player update; setupRender only
    * adds to this set.
    */
   public Set chunksToUpdateForced;
   private Set chunksToCompilePrev = new ObjectLinkedOpenHashSet();
   private final Set globalBlockEntities = Sets.newHashSet();
   private int countLoadedChunksPrev;
   private boolean generateClouds = true;
   private int renderDistanceChunks;
   private ObjectArrayList renderChunksNormal;
   private final EntityRenderDispatcher entityRenderDispatcher;
   private ObjectArrayList renderChunksShadow;
   private List renderChunksBlockEntities;
   @Nullable
   private PostChain entityEffect;
   private LongOpenHashSet renderChunkPositionsNormal;
   private double prevCamY;
   private double lastCameraChunkUpdateY;
   private final Minecraft minecraft;
   private LongOpenHashSet renderChunkPositions;
   private ViewArea viewArea;
   private List renderChunksBlockEntitiesShadow;
   private RenderInfoMap renderInfoMap;
   private double lastCameraChunkUpdateZ;
   private final float[] rainSizeX;
   private boolean firstWorldLoad;

   /**
    * Removes first, then adds, so an entity found in both collections ends up present. Both steps
    * run with the set locked.
    */
   public void updateGlobalBlockEntities(Collection removed, Collection added) {
      synchronized (globalBlockEntities) {
         globalBlockEntities.removeAll(removed);
         globalBlockEntities.addAll(added);
      }
   }

   /**
    * Draws the world border's force field when the camera is within range (render distance chunks
    * times 16) of any side. Each near side gets a wall of 1-block strips from -height to +height
    * around the camera, with the texture scrolling and fading in as the camera approaches. Alpha
    * is (1 - distance / range)^4, so at 80 blocks with a 160-block range it is 0.0625.
    */
   private void renderWorldBorder(EntityCamera camera) {
      VertexBuilder builder = BufferPool.getInstance().getBuilder();
      WorldView border = level.getWorldBorder();
      double distance = minecraft.options.renderDistance * 16;
      if (!(camera.getPosition().x < border.getMaxX() - distance) || !(camera.getPosition().x > border.getMinX() + distance)
            || !(camera.getPosition().z < border.getMaxZ() - distance)
            || !(camera.getPosition().z > border.getMinZ() + distance)) {
         if (ClientState.isShaders()) {
            Shaders.pushProgram();
            Shaders.useProgram(Shaders.programTexturedLit);
            Shaders.setRenderStage(RenderStage.WORLD_BORDER);
         }
         double alpha = MathUtils.clamp(Math.pow(1.0 - border.getDistanceToBorder(camera.getPosition().x, camera.getPosition().z) / distance, 4.0), 0.0, 1.0);
         double camX = camera.getPosition().x;
         double camZ = camera.getPosition().z;
         double height = minecraft.gameRenderer.getRenderDistance();
         RenderStateManager.enableBlend();
         RenderStateManager.enableDepthTest();
         // Additive colour blending, so the field brightens whatever lies behind it.
         RenderStateManager.blendFuncSeparate(BlendFactor.SRC_ALPHA, BlendTarget.ONE, BlendFactor.ONE, BlendTarget.ZERO);
         RenderStateManager.setShaderTexture(0, FORCEFIELD_LOCATION);
         RenderStateManager.depthMask(Minecraft.useShaderTransparency());
         PoseStack poseStack = RenderStateManager.getModelViewStack();
         poseStack.pushPose();
         RenderStateManager.applyModelViewMatrix();
         int color;
         RenderStateManager.setShaderColor(((color = border.getStatus().getColor()) >> 16 & 0xff) / 255.0F, (color >> 8 & 0xff) / 255.0F, (color & 0xff) / 255.0F,
               (float) alpha);
         RenderStateManager.setShader(GameRenderer::getPositionTexShader);
         // A negative polygon offset pulls the wall toward the camera against surfaces on the same
         // plane. Culling is off, so the wall shows from both sides.
         RenderStateManager.polygonOffset(-3.0F, -3.0F);
         RenderStateManager.enablePolygonOffset();
         RenderStateManager.disableCull();
         // Scrolls the texture over a three second cycle
         float time = Util.getMillis() % 3000L / 3000.0F;
         float minU = 0.0F;
         float minV = 0.0F;
         // The V height is taken from the camera's fraction within its block, so the texture stays
         // fixed vertically as the camera moves.
         float vHeight = (float) (height - MathUtils.fract(camera.getPosition().y));
         builder.begin(DrawMode.QUADS, ShapeTables.TEXTURED_QUADS);
         // Strips cover only the part of the side that is within range and inside the border.
         double minZ = Math.max(MathUtils.floor(camZ - distance), border.getMinZ());
         double maxZ = Math.min(MathUtils.ceil(camZ + distance), border.getMaxZ());
         if (camX > border.getMaxX() - distance) {
            float u = 0.0F;
            for (double z = minZ; z < maxZ; z += 1.0) {
               // The last strip may be shorter than one block. u advances 0.5 per strip, so the
               // texture repeats every two blocks.
               double step = Math.min(1.0, maxZ - z);
               float du = (float) step * 0.5F;
               builder.vertex(border.getMaxX() - camX, -height, z - camZ).uv(time - u, time + vHeight).endVertex();
               builder.vertex(border.getMaxX() - camX, -height, z + step - camZ).uv(time - (du + u), time + vHeight).endVertex();
               builder.vertex(border.getMaxX() - camX, height, z + step - camZ).uv(time - (du + u), time + 0.0F).endVertex();
               builder.vertex(border.getMaxX() - camX, height, z - camZ).uv(time - u, time + 0.0F).endVertex();
               u += 0.5F;
            }
         }
         if (camX < border.getMinX() + distance) {
            float u = 0.0F;
            for (double z = minZ; z < maxZ; z += 1.0) {
               double step = Math.min(1.0, maxZ - z);
               float du = (float) step * 0.5F;
               builder.vertex(border.getMinX() - camX, -height, z - camZ).uv(time + u, time + vHeight).endVertex();
               builder.vertex(border.getMinX() - camX, -height, z + step - camZ).uv(time + du + u, time + vHeight).endVertex();
               builder.vertex(border.getMinX() - camX, height, z + step - camZ).uv(time + du + u, time + 0.0F).endVertex();
               builder.vertex(border.getMinX() - camX, height, z - camZ).uv(time + u, time + 0.0F).endVertex();
               u += 0.5F;
            }
         }
         double minX = Math.max(MathUtils.floor(camX - distance), border.getMinX());
         double maxX = Math.min(MathUtils.ceil(camX + distance), border.getMaxX());
         if (camZ > border.getMaxZ() - distance) {
            float u = 0.0F;
            for (double x = minX; x < maxX; x += 1.0) {
               double step = Math.min(1.0, maxX - x);
               float du = (float) step * 0.5F;
               builder.vertex(x - camX, -height, border.getMaxZ() - camZ).uv(time + u, time + vHeight).endVertex();
               builder.vertex(x + step - camX, -height, border.getMaxZ() - camZ).uv(time + du + u, time + vHeight).endVertex();
               builder.vertex(x + step - camX, height, border.getMaxZ() - camZ).uv(time + du + u, time + 0.0F).endVertex();
               builder.vertex(x - camX, height, border.getMaxZ() - camZ).uv(time + u, time + 0.0F).endVertex();
               u += 0.5F;
            }
         }
         if (camZ < border.getMinZ() + distance) {
            float u = 0.0F;
            for (double x = minX; x < maxX; x += 1.0) {
               double step = Math.min(1.0, maxX - x);
               float du = (float) step * 0.5F;
               builder.vertex(x - camX, -height, border.getMinZ() - camZ).uv(time - u, time + vHeight).endVertex();
               builder.vertex(x + step - camX, -height, border.getMinZ() - camZ).uv(time - (du + u), time + vHeight).endVertex();
               builder.vertex(x + step - camX, height, border.getMinZ() - camZ).uv(time - (du + u), time + 0.0F).endVertex();
               builder.vertex(x - camX, height, border.getMinZ() - camZ).uv(time - u, time + 0.0F).endVertex();
               u += 0.5F;
            }
         }
         builder.finishPrimitive();
         BufferUploader.end(builder);
         RenderStateManager.enableCull();
         RenderStateManager.polygonOffset(0.0F, 0.0F);
         RenderStateManager.disablePolygonOffset();
         RenderStateManager.blendFuncSeparate(BlendFactor.SRC_ALPHA, BlendTarget.ONE_MINUS_SRC_ALPHA, BlendFactor.ONE, BlendTarget.ZERO);
         RenderStateManager.disableLogicOp();
         poseStack.popPose();
         RenderStateManager.applyModelViewMatrix();
         RenderStateManager.depthMask(true);
         if (ClientState.isShaders()) {
            Shaders.popProgram();
            Shaders.setRenderStage(RenderStage.NONE);
         }
      }
   }

   /**
    * Closes the old star buffer and uploads a fresh one built by renderStars.
    */
   private void createStars() {
      VertexBuilder builder = BufferPool.getInstance().getBuilder();
      RenderStateManager.setShader(GameRenderer::getPositionShader);
      if (starBuffer != null) {
         starBuffer.close();
      }
      starBuffer = new VertexBuffer();
      renderStars(builder);
      builder.finishPrimitive();
      starBuffer.upload(builder);
   }

   /**
    * The first of the three buffers the constructor builds, beside the two sky discs: the star
    * field, as createStars builds it.
    */
   private void rebuildBorder() {
      this.createStars();
   }

   // The code gives no heights for the two sky discs: 16 above and 16 below the camera.
   private void rebuildTopSky() {
      topSkyBuffer = buildSkyBuffer(topSkyBuffer, 16.0F);
   }

   private void rebuildBottomSky() {
      bottomSkyBuffer = buildSkyBuffer(bottomSkyBuffer, -16.0F);
   }

   // Closes the previous buffer, as createStars does, and uploads a new disc at height y.
   private static VertexBuffer buildSkyBuffer(VertexBuffer previous, float y) {
      if (previous != null) {
         previous.close();
      }
      VertexBuilder builder = BufferPool.getInstance().getBuilder();
      VertexBuffer buffer = new VertexBuffer();
      buildSkyDisc(builder, y);
      buffer.upload(builder);
      return buffer;
   }

   private void clearRenderChunks() {
      this.clearRenderInfos();
   }

   public void reloadRenderer() {
      this.allChanged();
   }

   /**
    * While another user holds the lists, new ones are made, sized 16 above the old so the next
    * fill rarely grows them; the old lists stay untouched.
    */
   private void clearRenderInfos() {
      if (renderChunksUsers > 0) {
         renderChunks = new ObjectArrayList(renderChunks.size() + 16);
         renderChunkPositions = new LongOpenHashSet(renderChunkPositions.size() + 16);
         renderChunksBlockEntities = new ArrayList<>(renderChunksBlockEntities.size() + 16);
         return;
      }
      renderChunks.clear();
      renderChunkPositions.clear();
      renderChunksBlockEntities.clear();
   }

   /** The /reloadChunks debug command: every chunk is built again, as allChanged does. */
   public void reloadChunks() {
      this.allChanged();
   }

   /**
    * Rebuilds renderer state for the current level: transparency chain, tint caches, the
    * dispatcher (made once, then pointed at the new level), render distance values, render lists,
    * global block entities and a new view area. needsUpdate and generateClouds make the next frame
    * select sections and clouds anew. Without a level, only the final camera check runs.
    */
   public void allChanged() {
      if (level != null) {
         updateTransparency();
         level.clearTintCaches();
         if (chunkRenderDispatcher == null) {
            chunkRenderDispatcher = new RegionDispatcher(level, this, Util.backgroundExecutor(), minecraft.is64Bit(), renderBuffers.fixedBufferPack());
         } else {
            chunkRenderDispatcher.setLevel(level);
         }
         this.needsUpdate = true;
         generateClouds = true;
         GameRuleCategories.setSimpleMode(ClientState.isNotFastRender());
         SmartLeaves.updateLeavesModels();
         if (ClientState.isDynamicLights()) {
            DynamicLights.clear();
         }
         SmartAnimations.update();
         ambientOcclusion = Minecraft.useAmbientOcclusion();
         renderDistanceChunks = minecraft.options.renderDistance;
         renderDistance = renderDistanceChunks * 16;
         // The distance is kept in blocks and squared for findCloud: 12 chunks give 192, and
         // 36,864 squared.
         renderDistanceSq = renderDistance * renderDistance;
         if (viewArea != null) {
            // The old view area's buffers are released before its replacement is made.
            viewArea.releaseAllBuffers();
         }
         clearRenderChunks();
         synchronized (globalBlockEntities) {
            globalBlockEntities.clear();
         }
         viewArea = new ViewArea(chunkRenderDispatcher, level, minecraft.options.renderDistance, this);
         // The section-walking part of this class reads the view area's grid as chunkStorage.
         chunkStorage = viewArea.grid;
         renderInfoMap = new RenderInfoMap(viewArea.chunks.length);
         Entity cameraEntity;
         // The new view area is centred on the camera entity at once.
         if (level != null && (cameraEntity = minecraft.getCameraEntity()) != null) {
            viewArea.repositionCamera(cameraEntity.getX(), cameraEntity.getZ());
         }
      }
      // Without a camera entity, the first world load is still ahead.
      if (minecraft.cameraEntity == null) {
         firstWorldLoad = true;
      }
   }

   public List getRenderChunksBlockEntities() {
      return renderChunksBlockEntities;
   }

   /**
    * Marks sections only when the model manager says the change affects rendering. The block's
    * coordinates are passed as both corners of the range.
    */
   public void setBlockDirty(BlockPos pos, BlockState oldState, BlockState newState) {
      if (minecraft.getModelManager().requiresRender(oldState, newState)) {
         setBlocksDirty(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ());
      }
   }

   /**
    * Debug line: non-empty rendered sections over all sections, "(s)" when smart culling is on,
    * the render distance in chunks, and the dispatcher's stats or "null". For example, "C:
    * 120/4356 (s) D: 12, ...".
    */
   public String getChunkStatistics() {
      int total = viewArea.chunks.length;
      int rendered = countRenderedChunks();
      return String.format("C: %d/%d %sD: %d, %s", Integer.valueOf(rendered), Integer.valueOf(total),
            minecraft.smartCull ? "(s) " : "", Integer.valueOf(renderDistanceChunks), this.chunkRenderDispatcher == null ? "null" : this.chunkRenderDispatcher.getStats());
   }

   /**
    * On a new window size, the next frame re-selects sections and both post chains resize.
    */
   public void resize(int width, int height) {
      markNeedsUpdate();
      if (cloudVboExtra != null) {
         cloudVboExtra.resize(width, height);
      }
      if (cloudVboEdge != null) {
         cloudVboEdge.resize(width, height);
      }
   }

   /**
    * Marks the block's neighbourhood, passing whether bit value 8 of flags is set.
    */
   public void sendBlockUpdated(BestPathSearch level, BlockPos pos, BlockState oldState, BlockState newState, int flags) {
      setBlockDirty(pos, (flags & 8) != 0);
   }

   // The particles of level events (block breaks, potion splashes and the like).
   private void renderEntityShadow(Source options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      this.addParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
   }

   /**
    * The force flag comes from the particle type's override limiter.
    */
   private void addParticle(Source options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      addParticle(options, options.getType().getOverrideLimiter(), x, y, z, xSpeed, ySpeed, zSpeed);
   }

   /**
    * Sections in the current render list whose compiled data is not empty. The list is the shadow
    * or the normal one, depending on the last setupRender.
    */
   public int countRenderedChunks() {
      int count = 0;
      Iterator iterator = renderChunks.iterator();
      while (iterator.hasNext()) {
         if (!((FaceState) iterator.next()).level.getCompiledChunk().isEmpty()) {
            count++;
         }
      }
      return count;
   }

   public int getCountBlockEntitiesRendered() {
      return countBlockEntitiesRendered;
   }

   public double getRenderDistanceChunks() {
      return renderDistanceChunks;
   }

   /**
    * Builds the live culler from the current pose and projection and prepares it at the camera.
    * renderWorld uses it unless a frustum is captured, so it must be called before each frame.
    */
   public void prepareCullFrustum(PoseStack poseStack, Vector3 cameraPos, Matrix4 projection) {
      Matrix4 pose = poseStack.last().pose();
      double x = cameraPos.x();
      double y = cameraPos.y();
      double z = cameraPos.z();
      cullingFrustum = new FrustumCuller(pose, projection);
      cullingFrustum.prepare(x, y, z);
   }

   /**
    * Records the block's column only when a chunk is loaded there.
    */
   private void addChunkPosIfLoaded(LongOpenHashSet positions, ChunkViewManager chunkSource, BlockPos pos) {
      long chunkPos;
      if (chunkSource.getLoadedChunk(chunkPos = ColumnPos.packBlockPos(pos)) != null) {
         positions.add(chunkPos);
      }
   }

   // The section's column is recorded only when the index holds entries for that section.
   private void addVisibleChunk(LongOpenHashSet positions, ChunkIndex chunkIndex, BlockPos pos) {
      if (chunkIndex.get(PackedSectionPos.packFromBlockPos(pos)) != null) {
         positions.add(ColumnPos.packBlockPos(pos));
      }
   }

   // The transparency chain is loaded while shaders are active and released otherwise.
   private void updateTransparency() {
      if (Minecraft.isShaderActive()) {
         this.loadShaders();
      } else {
         this.releaseBuffers();
      }
   }

   // Events heard in the whole level go through the same handling as local level events.
   public void globalLevelEvent(int type, BlockPos pos, int data) {
      this.levelEvent(null, type, pos, data);
   }

   // The local player's own breaking: progress 0..1 becomes the crack stage (int)(progress * 10) - 1,
   // as the level event for it is computed; a negative progress removes the entry.
   public void destroyBlockProgress(Level level, BlockPos pos, BlockState state, float progress) {
      // For example, progress 0.45 gives (int) 4.5 - 1 = 3; progress 0 gives -1, which removes the
      // entry.
      this.addCloud(this.client.player.getId(), pos, (int) (progress * 10.0F) - 1);
   }

   /**
    * A triangle fan centred at height y with nine rim points from -180 to 180 degrees, 45 apart;
    * the last point repeats the first to close the fan. The radius takes the sign of y, so the
    * lower disc has X mirrored, its winding reversed, and it faces the other way.
    */
   private static void buildSkyDisc(VertexBuilder builder, float y) {
      float radius = Math.signum(y) * 512.0F;
      float size = 512.0F;
      RenderStateManager.setShader(GameRenderer::getPositionShader);
      builder.begin(DrawMode.TRIANGLE_FAN, ShapeTables.QUADS);
      builder.vertex(0.0, y, 0.0).endVertex();
      for (int angle = -180; angle <= 180; angle += 45) {
         double x = radius * MathUtils.cos(angle * MathUtils.DEG_TO_RAD_F);
         float z = 512.0F * MathUtils.sin(angle * MathUtils.DEG_TO_RAD_F);
         builder.vertex(x, y, z).endVertex();
      }
      builder.finishPrimitive();
   }

   public void clearCaches() {}

   public int getFrameCount() {
      return frameIndex;
   }

   /** The packed light at a position, for the block that stands there. */
   public static int getLightColor(LightingLevel level, BlockPos pos) {
      return getLightColor(level, level.getBlockState(pos), pos);
   }

   public static int computeValue(LightingLevel level, BlockState state, BlockPos pos) {
      return getLightColor(level, state, pos);
   }

   public static int packedLightAt(LightingLevel level, BlockPos pos) {
      return getLightColor(level, pos);
   }

   /**
    * Packed light for a state at a position; emissive states get a fixed full-bright value.
    * Otherwise sky light goes to bit 20 and up and block light, raised to the state's own
    * emission, to bit 4 and up. Sky 15, block 3 and emission 7 give 15 << 20 | 7 << 4 =
    * 15,728,752. Dynamic lights then adjust the value in path-search levels, unless ambient
    * occlusion is on and the block is solid.
    */
   public static int getLightColor(LightingLevel level, BlockState state, BlockPos pos) {
      if (state.emissiveRendering(level, pos)) {
         return 15728880;
      }
      int skyLight = level.getLightFor(LightType.SKY, pos);
      int blockLight = level.getLightFor(LightType.BLOCK, pos);
      int emission = state.getLightEmission(level, pos);
      if (blockLight < emission) {
         blockLight = emission;
      }
      int light = skyLight << 20 | blockLight << 4;
      if (ClientState.isDynamicLights() && level instanceof BestPathSearch && (!ambientOcclusion || !state.isSolidRender(level, pos))) {
         light = DynamicLights.getCombinedLight(pos, light);
      }
      return light;
   }

   /**
    * Sets the section offset relative to the camera, computed in double before the cast to float,
    * then draws the buffer.
    */
   private void renderSection(int x, int y, int z, double camX, double camY, double camZ, RenderBuffers buffer, UniformValue chunkOffset, boolean shaders) {
      if (chunkOffset != null) {
         chunkOffset.set((float) (x - camX), (float) (y - camY), (float) (z - camZ));
         chunkOffset.upload();
      }
      if (shaders) {
         Shaders.uniformChunkOffset.setValue((float) (x - camX), (float) (y - camY), (float) (z - camZ));
      }
      buffer.draw();
   }

   /**
    * The batched form of renderSection, for a column whose layer buffers share one target: the
    * buffers drew themselves through the target (RenderBuffers.draw), so only the column offset
    * is set here.
    */
   private void renderBlockEntity(int x, int y, int z, double camX, double camY, double camZ, BufferTarget target, UniformValue chunkOffset, boolean shaders) {
      if (chunkOffset != null) {
         chunkOffset.set((float) (x - camX), (float) (y - camY), (float) (z - camZ));
         chunkOffset.upload();
      }
      if (shaders) {
         Shaders.uniformChunkOffset.setValue((float) (x - camX), (float) (y - camY), (float) (z - camZ));
      }
   }

   /**
    * Prepares the frame's section lists. The view area is re-centred when the camera entity
    * changes section or moves more than 4 blocks. It then decides whether visibility must be
    * recomputed, fills the shadow lists during a shadow pass, and reruns the flood fill when
    * needed. Finally, dirty visible sections are sorted into synchronous rebuilds, forced updates
    * or deferred compiles.
    */
   public void setupRender(EntityCamera camera, FrustumCuller frustum, boolean hasCapturedFrustum, int frameId, boolean spectator) {
      Vector3 cameraPos = camera.getPosition();
      // A changed render distance rebuilds everything first.
      if (minecraft.options.renderDistance != renderDistanceChunks) {
         allChanged();
      }
      level.getProfiler().push("camera");
      double entityX = minecraft.cameraEntity.getX();
      double entityY = minecraft.cameraEntity.getY();
      double entityZ = minecraft.cameraEntity.getZ();
      double dx = entityX - lastCameraChunkUpdateX;
      double dy = entityY - lastCameraChunkUpdateY;
      double dz = entityZ - lastCameraChunkUpdateZ;
      int sectionX = PackedSectionPos.blockToSectionCoord(entityX);
      int sectionY = PackedSectionPos.blockToSectionCoord(entityY);
      int sectionZ = PackedSectionPos.blockToSectionCoord(entityZ);
      // 16 is 4 blocks, squared.
      if (lastCameraChunkX != sectionX || lastCameraChunkY != sectionY || lastCameraChunkZ != sectionZ || dx * dx + dy * dy + dz * dz > 16.0) {
         lastCameraChunkUpdateX = entityX;
         lastCameraChunkUpdateY = entityY;
         lastCameraChunkUpdateZ = entityZ;
         lastCameraChunkX = sectionX;
         lastCameraChunkY = sectionY;
         lastCameraChunkZ = sectionZ;
         viewArea.repositionCamera(entityX, entityZ);
      }
      if (ClientState.isDynamicLights()) {
         DynamicLights.update(this);
      }
      this.chunkRenderDispatcher.setCamera(cameraPos);
      level.getProfiler().popPush("cull");
      minecraft.getProfiler().popPush("culling");
      BlockPos cameraBlockPos = camera.getBlockPos();
      RegionNode cameraChunk = viewArea.getRenderChunkAt(cameraBlockPos);
      int sectionSize = 16;
      // Section origin of the camera: each coordinate floored to a multiple of 16, so X -0.5 gives
      // -16.
      BlockPos cameraSectionOrigin = new BlockPos(MathUtils.floor(cameraPos.x / 16.0) * 16, MathUtils.floor(cameraPos.y / 16.0) * 16, MathUtils.floor(cameraPos.z / 16.0) * 16);
      float xRot = camera.getPitch();
      float yRot = camera.getYaw();
      // Any camera move or turn, or any pending compile, calls for a new selection.
      needsUpdate = needsUpdate || !this.chunksToCompile.isEmpty() || cameraPos.x != prevCamX || cameraPos.y != prevCamY || cameraPos.z != prevCamZ || xRot != prevCamRotX
            || yRot != prevCamRotY;
      prevCamX = cameraPos.x;
      prevCamY = cameraPos.y;
      prevCamZ = cameraPos.z;
      prevCamRotX = xRot;
      prevCamRotY = yRot;
      minecraft.getProfiler().popPush("update");
      Lagometer.timerVisibility.start();
      int countLoadedChunks;
      if ((countLoadedChunks = getRenderedChunkCount()) != countLoadedChunksPrev) {
         countLoadedChunksPrev = countLoadedChunks;
         needsUpdate = true;
      }
      Entity viewEntity = camera.getEntity();
      int worldTop;
      int maxChunkY = worldTop = level.getMaxBuildHeight();
      ChunkViewManager chunkSource;
      if ((chunkSource = level.getLevelData2()).isChunksChanged()) {
         needsUpdate = true;
      }
      // Outside the shadow pass and without a captured frustum, the highest section Y to fill is
      // worked out here.
      if (!hasCapturedFrustum && needsUpdate && !Shaders.isShadowPass) {
         maxChunkY = ChunkVisibility.getMaxChunkY(level, viewEntity, renderDistanceChunks, viewArea);
         if (!ChunkVisibility.isFinished()) {
            needsUpdate = true;
         }
      }
      RegionNode viewEntityChunk = viewArea.getRenderChunkAt(new BlockPos(viewEntity.getX(), viewEntity.getY(), viewEntity.getZ()));
      // Shadow pass: the shadow lists become current and are refilled from the shadow iterator,
      // skipping sections above the limit. The camera entity's own column is added when its
      // section lies above the limit.
      if (Shaders.isShadowPass) {
         renderChunks = renderChunksShadow;
         renderChunkPositions = renderChunkPositionsShadow;
         renderChunksBlockEntities = renderChunksBlockEntitiesShadow;
         if (!hasCapturedFrustum && needsUpdate) {
            clearRenderInfos();
            if (viewEntityChunk != null && viewEntityChunk.getOrigin().getY() > maxChunkY) {
               addChunkPosIfLoaded(renderChunkPositions, chunkSource, viewEntityChunk.getOrigin());
            }
            Iterator iterator = ShadowUtils.makeShadowChunkIterator(level, 0.0, viewEntity, renderDistanceChunks, viewArea);
            while (iterator.hasNext()) {
               RegionNode renderChunk;
               if ((renderChunk = (RegionNode) iterator.next()) != null && renderChunk.getOrigin().getY() <= maxChunkY) {
                  FaceState info = renderChunk.getRenderInfo();
                  if (!((PathfindingCache) renderChunk.compiled.get()).isEmpty()) {
                     renderChunks.add(info);
                  }
                  addChunkPosIfLoaded(renderChunkPositions, chunkSource, renderChunk.getOrigin());
                  if (renderChunk.getCompiledChunk().getRenderableBlockEntities().size() > 0) {
                     renderChunksBlockEntities.add(info);
                  }
               }
            }
         }
      } else {
         // Otherwise the normal lists become current.
         renderChunks = renderChunksNormal;
         renderChunkPositions = renderChunkPositionsNormal;
         renderChunksBlockEntities = renderChunksBlockEntitiesNormal;
      }
      if (!hasCapturedFrustum && needsUpdate && !Shaders.isShadowPass) {
         needsUpdate = false;
         // setupRender passes the camera section origin as dayTime, 16 as the section size,
         // maxChunkY as the height limit and the world top as the upper bound.
         updateRenderChunks(frustum, frameId, spectator, cameraPos, cameraBlockPos, cameraChunk, 16, cameraSectionOrigin, maxChunkY, worldTop, viewEntityChunk, camera.getForwardAxis());
      }
      Lagometer.timerVisibility.end();
      if (Shaders.isShadowPass) {
         Shaders.endProfilerSection();
         return;
      }
      minecraft.getProfiler().popPush("rebuildNear");
      // Swap the pending sets so chunks deferred last frame are checked again
      Set previousChunks = this.chunksToCompile;
      this.chunksToCompile = chunksToCompilePrev;
      chunksToCompilePrev = previousChunks;
      // The set now current is the one from two frames ago; it is emptied before this frame's
      // additions.
      this.chunksToCompile.clear();
      Lagometer.timerChunkUpdate.start();
      Iterator iterator = renderChunks.iterator();
      while (iterator.hasNext()) {
         RegionNode renderChunk = ((FaceState) iterator.next()).level;
         // Only dirty sections, and those deferred last frame, are handled.
         if (!renderChunk.isDirty() && !previousChunks.contains(renderChunk)) {
            continue;
         }
         needsUpdate = true;
         BlockPos origin = renderChunk.getOrigin();
         // A section counts as near when its centre is within a squared distance of 768 (about
         // 27.7 blocks) of the camera's section origin. At the same height, 16 and 16 blocks away
         // give 512 and count as near; 24 and 16 give 832 and do not.
         boolean nearby = DistanceUtils.distanceSq(cameraSectionOrigin, origin.getX() + 8, origin.getY() + 8, origin.getZ() + 8) < 768.0;
         // Far sections not changed by the player are deferred to the compile queue.
         if (!renderChunk.isDirtyFromPlayer() && !nearby) {
            this.chunksToCompile.add(renderChunk);
            continue;
         }
         if (!renderChunk.isPlayerUpdate()) {
            chunksToUpdateForced.add(renderChunk);
            continue;
         }
         // What remains is rebuilt at once, on this thread, and marked clean.
         minecraft.getProfiler().push("build near");
         this.chunkRenderDispatcher.rebuildChunkSync(renderChunk);
         renderChunk.setNotDirty();
         minecraft.getProfiler().pop();
      }
      Lagometer.timerChunkUpdate.end();
      // Sections deferred last frame stay queued as well.
      this.chunksToCompile.addAll(previousChunks);
      minecraft.getProfiler().pop();
   }

   /**
    * Columns of the current list, shadow or normal after the last setupRender. renderWorld skips
    * entities within build height whose column is missing from it.
    */
   public LongOpenHashSet getRenderChunkPositions() {
      return renderChunkPositions;
   }

   public void requestRefresh() {
      refreshRequested = true;
   }

   /**
    * Does nothing without a dispatcher; otherwise queued batches are dropped.
    */
   public void clearCompileQueue() {
      if (chunkRenderDispatcher != null) {
         chunkRenderDispatcher.clearBatchQueue();
      }
   }

   @Nullable
   public RenderTarget getParticlesTarget() {
      return particlesTarget;
   }

   @Nullable
   public RenderTarget getEntityTarget() {
      return entityTarget;
   }

   /** The target the clouds are drawn into on the transparency-chain path (RenderStateShard). */
   @Nullable
   public Framebuffer getCloudsTarget() {
      return cloudsTarget;
   }

   /** The target the weather is drawn into on the transparency-chain path (RenderStateShard). */
   @Nullable
   public Framebuffer getWeatherTarget() {
      return weatherTarget;
   }

   /**
    * Loads every visible chunk at once, for setupTerrain. chunkUpdates and lazy loading are
    * overridden here and restored in the finally block. Up to 100 passes select sections and
    * compile until the queue is empty or stops shrinking. The outer loop repeats while the passes
    * found work or the loaded chunk count changed, logging progress every 5 seconds.
    */
   private void loadVisibleChunks(EntityCamera camera, FrustumCuller frustum, boolean spectator) {
      int chunkUpdates = minecraft.options.chunkUpdates;
      boolean lazyChunkLoading = minecraft.options.lazyChunkLoading;
      try {
         minecraft.options.chunkUpdates = 1000;
         minecraft.options.lazyChunkLoading = false;
         LevelRenderer renderer = ClientState.getLevelRenderer();
         int loadedChunks = renderer.getRenderedChunkCount();
         System.currentTimeMillis();
         ClientState.logDebug("Loading visible chunks");
         long nextLogTime = System.currentTimeMillis() + 5000L;
         int chunksUpdated = 0;
         boolean updated;
         do {
            updated = false;
            for (int pass = 0; pass < 100; pass++) {
               renderer.markNeedsUpdate();
               renderer.setupRender(camera, frustum, false, frameId++, spectator);
               if (!renderer.hasNoChunkUpdates()) {
                  updated = true;
               }
               // total is the count done before this pass plus those now queued; subtracting what
               // remains after compiling gives the running total.
               int total = chunksUpdated + renderer.getCountChunksToUpdate();
               // Compile until the queue is empty or stops shrinking
               while (!renderer.hasNoChunkUpdates()) {
                  int before = renderer.getCountChunksToUpdate();
                  renderer.compileChunksUntil(System.nanoTime() + 1000000000L);
                  // A second-long compile that makes no progress ends this pass, so a section that
                  // never finishes does not hold the loop.
                  if (before == renderer.getCountChunksToUpdate()) {
                     break;
                  }
               }
               chunksUpdated = total - renderer.getCountChunksToUpdate();
               if (!updated) {
                  break;
               }
            }
            if (renderer.getRenderedChunkCount() != loadedChunks) {
               updated = true;
               loadedChunks = renderer.getRenderedChunkCount();
            }
            if (System.currentTimeMillis() > nextLogTime) {
               ClientState.logInfo("Chunks loaded: " + chunksUpdated);
               nextLogTime = System.currentTimeMillis() + 5000L;
            }
         } while (updated);
         ClientState.logInfo("Chunks loaded: " + chunksUpdated);
         ClientState.logInfo("Finished loading visible chunks");
         // The dispatcher's update counter is reset after the full load.
         RegionDispatcher.renderChunksUpdated = 0;
      } finally {
         minecraft.options.chunkUpdates = chunkUpdates;
         minecraft.options.lazyChunkLoading = lazyChunkLoading;
      }
   }

   /**
    * Number of sections in the view area.
    */
   public int getChunkCount() {
      return viewArea.chunks.length;
   }

   @Nullable
   public RenderTarget getItemEntityTarget() {
      return itemEntityTarget;
   }

   /**
    * Switches to another level or to none. The camera trackers are reset to minimum values, so the
    * next setupRender re-centres. With a level, list capacity is reserved and allChanged rebuilds
    * everything. Without one, the queues and lists are emptied, the view area released, and the
    * dispatcher disposed and dropped.
    */
   public void setLevel(@Nullable ClientLevel level) {
      lastCameraChunkUpdateX = Double.MIN_VALUE;
      lastCameraChunkUpdateY = Double.MIN_VALUE;
      lastCameraChunkUpdateZ = Double.MIN_VALUE;
      lastCameraChunkX = Integer.MIN_VALUE;
      lastCameraChunkY = Integer.MIN_VALUE;
      lastCameraChunkZ = Integer.MIN_VALUE;
      entityRenderDispatcher.setLevel(level);
      this.level = level;
      if (ClientState.isDynamicLights()) {
         DynamicLights.clear();
      }
      ChunkVisibility.reset();
      renderEnv.reset((BlockState) null, (BlockPos) null);
      BiomeUtils.onWorldChanged(this.level);
      Shaders.checkWorldChanged(this.level);
      if (level != null) {
         // Room for a 66x66 chunk area at every vertical section
         renderChunks.ensureCapacity(4356 * level.getSectionsCount());
         allChanged();
         return;
      }
      chunksToCompile.clear();
      chunksToCompilePrev.clear();
      clearRenderInfos();
      if (viewArea != null) {
         viewArea.releaseAllBuffers();
         viewArea = null;
      }
      if (chunkRenderDispatcher != null) {
         chunkRenderDispatcher.dispose();
      }
      chunkRenderDispatcher = null;
      globalBlockEntities.clear();
   }
    private final ModelManager modelManager;
    private boolean rebuildNeeded;
    private int prevCloudX;
    public boolean shouldRender;
    private int prevCloudY;
    private RegionDispatcher cloudStorage;
    private final MutableVector cameraOffset;
    private ObjectArrayList rebuildCandidates;
    @Nullable
    private RenderTarget renderTarget;
    private List pendingSectionList;
    private double lastCameraZ;
    private int prevCloudZ;
    public Entity cameraEntity;
    @Nullable
    private PostEffectChain postEffectChain;

    // The particle level from the options. A decreased particle starts one level lower, and at the
    // DECREASED level about half of the particles are dropped (MINIMAL).
    private CloudQuality chooseCloudQuality(boolean decreased) {
        CloudQuality quality = this.client.options.particleLevel;
        if (decreased && quality == CloudQuality.ALL) {
            quality = CloudQuality.DECREASED;
        }
        if (quality == CloudQuality.DECREASED && this.level.random.nextBoolean()) {
            quality = CloudQuality.MINIMAL;
        }
        return quality;
    }

    @Nullable
    private Particle createLayer(Source letOpacityIn, boolean legacyFire, boolean wallBlocks, double xIn, double y, double yCusp, double yArm, double yIn, double xSpeed) {
        EntityCamera camera = this.client.gameRenderer.getMainCamera();
        if (this.client == null || !camera.isInitialized() || this.client.particleEngine == null) {
            return null;
        }
        CloudQuality quality = chooseCloudQuality(wallBlocks);
        if (letOpacityIn == ParticleTypes.RAIN_SPLASH && !ClientState.isSwitchEnabled()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.RAIN_DRIP && !ClientState.isSwitchEnabled()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.SMOKE && !ClientState.isSwitchEnabled()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.BUBBLE && !ClientState.isFluidEnabled()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.SPARK && !ClientState.isGlowEnabled()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.EMBER && !ClientState.isGlowEnabled()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.FLAME && !ClientState.isCloudChange()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.LAVA_DRIP && !ClientState.isCloudChange()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.FIREFLY && !ClientState.isCloudChange()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.CLOUD_PUFF && !ClientState.isCloudChange()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.SNOW && !ClientState.isCloudChange()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.PORTAL && !ClientState.isEmissiveTextures()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.ENCHANT && !ClientState.isFastRender()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.ENCHANT_GLYPH && !ClientState.isFastRender()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.NOTE && !ClientState.isShowFps()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.HEART && !ClientState.isDoubleSided()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.CRIT && !ClientState.isDoubleSided()) {
            return null;
        }
        if (letOpacityIn == ParticleTypes.END_ROD && !ClientState.isOcclusion()) {
            return null;
        }
        if (!legacyFire) {
            double maxDistanceSq = 1024.0d;
            if (letOpacityIn == ParticleTypes.LONG_RANGE) {
                maxDistanceSq = 38416.0d;
            }
            // Squared distances: 1024 is 32 blocks and 38,416 is 196 blocks.
            if (camera.getPosition().distanceSquaredTo(xIn, y, yCusp) > maxDistanceSq) {
                return null;
            }
            if (quality == CloudQuality.MINIMAL) {
                return null;
            }
        }
        Particle particle = this.client.particleEngine.createParticle(letOpacityIn, xIn, y, yCusp, yArm, yIn, xSpeed);
        if (letOpacityIn == ParticleTypes.DUST_A) {
            ParticleEffects.configure(particle, this.level, xIn, y, yCusp, this.world);
        }
        if (letOpacityIn == ParticleTypes.DUST_B) {
            ParticleEffects.configure(particle, this.level, xIn, y, yCusp, this.world);
        }
        if (letOpacityIn == ParticleTypes.DUST_C) {
            ParticleEffects.configure(particle, this.level, xIn, y, yCusp, this.world);
        }
        if (letOpacityIn == ParticleTypes.DUST_D) {
            ParticleEffects.markTransient(particle);
        }
        if (letOpacityIn == ParticleTypes.PORTAL) {
            ParticleEffects.disableShading(particle);
        }
        if (letOpacityIn == ParticleTypes.NOTE) {
            ParticleEffects.setLifetime(particle, this.level, xIn, y, yCusp);
        }
        return particle;
    }

    /**
     * Builds the renderer for a client. Camera trackers start at minimum values, so the first
     * frame always counts as moved. Several fields are joined as aliases of one object, and the
     * rain tables are filled. The star field and both sky discs are built last.
     */
    public LevelRenderer(Minecraft client, SpriteCacheRegistry renderBuffers) {
        this.cloudsById = new Int2ObjectOpenHashMap();
        this.chunkRenderers = new Long2ObjectOpenHashMap();
        this.chunkMap = Maps.newHashMap();
        this.lastCameraX = Double.MIN_VALUE;
        this.lastCameraY = Double.MIN_VALUE;
        this.lastCameraZ = Double.MIN_VALUE;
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
        this.cubeVertices = new Vector4[8];
        this.cameraOffset = new MutableVector(0.0d, 0.0d, 0.0d);
        this.rebuildNeeded = true;
        this.chunkOffsets = new float[1024];
        this.fogColor = new float[1024];
        this.changedSections = new LinkedHashSet<>();
        this.dirtyChunks = new LinkedHashSet<>();
        this.blockEntities2 = new ObjectLinkedOpenHashSet();
        this.pendingQueue = new ArrayDeque<>();
        this.blockPositionCache = new LongOpenHashSet(1024);
        this.blockEntityChunks = new ArrayList<>(1024);
        // The block-entity pass reads the sections with block entities as renderChunksInFrustum.
        this.renderChunksInFrustum = this.blockEntityChunks;
        // The camera-setup part keeps the normal pass's sections, their columns and the sections
        // with block entities under its own names: the lists updateRenderChunks fills. The shadow
        // pass gets lists of its own.
        this.renderChunksNormal = this.visibleChunks;
        this.renderChunkPositionsNormal = this.blockPositionCache;
        this.renderChunksBlockEntitiesNormal = this.blockEntityChunks;
        this.renderChunkPositions = this.renderChunkPositionsNormal;
        this.renderChunksBlockEntities = this.renderChunksBlockEntitiesNormal;
        this.renderChunksShadow = new ObjectArrayList();
        this.renderChunkPositionsShadow = new LongOpenHashSet();
        this.renderChunksBlockEntitiesShadow = new ArrayList<>();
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
        this.celestialRenderer = client.getGameRenderer();
        // The parts of this class read the client, its entity and block entity renderers and the
        // breaking-progress maps under their own names; each name gets the same object.
        this.minecraft = client;
        this.cloudLayer = this.entityRenderDispatcher;
        this.entityRenderer = this.entityRenderDispatcher;
        this.blockEntityRenderer = client.getModelManagerHolder();
        this.destroyingBlocks = this.cloudsById;
        this.destructionProgress = this.chunkRenderers;
        this.camera = new MutableVector(0.0d, 0.0d, 0.0d);
        this.renderEnv = this.world;
        this.entitiesByClass = new HashMap<>();
        this.chunksToUpdateForced = new ObjectLinkedOpenHashSet();
        this.chunkRebuildQueue = new ChunkRebuildQueue();
        // 32x32 grid of unit vectors pointing away from the centre
        for (int row = 0; row < 32; row++) {
            for (int col = 0; col < 32; col++) {
                float dx = col - 16;
                float dz = row - 16;
                float length = MathUtils.sqrtFloat((dx * dx) + (dz * dz));
                // Column 19, row 20 give dx 3, dz 4 and length 5, so the entries are -0.8 and 0.6:
                // a unit vector at right angles to (3, 4).
                this.chunkOffsets[(row << 5) | col] = (-dz) / length;
                this.fogColor[(row << 5) | col] = dx / length;
            }
        }
        // The rain part of this class names the first table rainSizeX.
        this.rainSizeX = this.chunkOffsets;
        rebuildBorder();
        rebuildTopSky();
        rebuildBottomSky();
    }

    /**
     * Marks the sections of a block range widened by one block on each side. Each coordinate is
     * turned into a section coordinate before marking, so for a small range the same section is
     * reached many times.
     */
    public void setBlocksDirty(int pMinSectionX, int pMinSectionY, int pMinSectionZ, int pMaxSectionX, int pMaxSectionY, int pMaxSectionZ) {
        for (int z = pMinSectionZ - 1; z <= pMaxSectionZ + 1; z++) {
            for (int x = pMinSectionX - 1; x <= pMaxSectionX + 1; x++) {
                for (int y = pMinSectionY - 1; y <= pMaxSectionY + 1; y++) {
                    markBlockRangeForRenderUpdate(PackedSectionPos.toSection(x), PackedSectionPos.toSection(y), PackedSectionPos.toSection(z));
                }
            }
        }
    }

    /**
     * Looks up the item for the sound (null when stopping) and plays it through playSoundAt.
     */
    public void playSound(@Nullable ConfigHolder pSound, BlockPos blockPos) {
        playSoundAt(pSound, blockPos, pSound == null ? null : SpawnEggItem.fromKey(pSound));
    }

    // The lists updateRenderChunks fills start empty on each pass.
    private void prepareRenderLists() {
        this.visibleChunks.clear();
        this.blockEntityChunks.clear();
    }

    /**
     * Flood fill from the camera. setupRender passes the camera section as showSky and 16 as
     * firstPersonPlayerFrame. It passes the camera section origin as dayTime, the height limit as
     * viewArea, and the world top as thirdPersonFrame. The camera entity's section comes in as
     * raining and the forward axis as activeRenderinfo. Each polled section is listed and spreads
     * to neighbours that pass visibility, the height limit and the frustum, at most once per
     * frame.
     */
    private void updateRenderChunks(FrustumCuller visibleRegion, int frameId, boolean forceUpdate, Vector3 cameraPos, BlockPos cameraBlockPos, RegionNode showSky, int firstPersonPlayerFrame, BlockPos dayTime, int viewArea, int thirdPersonFrame, RegionNode raining, Vector3f activeRenderinfo) {
        prepareRenderLists();
        this.pendingQueue.clear();
        Deque<FaceState> queue = this.pendingQueue;
        // View scale: sensitivity / 8 clamped to 1 to 2.5, multiplied by the volume option.
        Entity.setViewScale(MathUtils.clampDouble(this.client.options.sensitivity / 8.0d, 1.0d, 2.5d) * this.client.options.volume);
        boolean smartCull = this.client.smartCull;
        ChunkIndex chunkIndex = this.level.getChunkSnapshot();
        // Camera Y rounded down to a multiple of 16.
        int cameraSectionY = cameraBlockPos.getY() >> 4 << 4;
        // Camera above the height limit: the limit is raised by one section. If that is still
        // below the camera and below the world top, the camera entity's column is recorded. The
        // fill then starts from the first frustum-visible section found by stepping 16 blocks at a
        // time along the forward direction at that height.
        if (cameraSectionY > viewArea) {
            viewArea += 16;
            if (cameraSectionY > viewArea && viewArea < thirdPersonFrame) {
                if (raining != null) {
                    addVisibleChunk(this.blockPositionCache, chunkIndex, raining.getPos());
                }
                Vector3 start = new Vector3(cameraBlockPos.getX(), viewArea, cameraBlockPos.getZ());
                Vector3 current = new Vector3(start.getX(), start.getY(), start.getZ());
                Vector3f direction = new Vector3f(activeRenderinfo.getX(), 0.0f, activeRenderinfo.getZ());
                // A view straight up or down has no horizontal part, so +X is used instead.
                if (!direction.normalize()) {
                    direction = new Vector3f(1.0f, 0.0f, 0.0f);
                }
                double stepX = direction.getX() * 16.0f;
                double stepZ = direction.getZ() * 16.0f;
                double maxDistance = this.renderDistance * 16;
                double maxDistanceSq = maxDistance * maxDistance;
                while (current.distanceSquaredTo(start) < maxDistanceSq) {
                    RegionNode section = this.chunkStorage.getSectionAt(new BlockPos(current));
                    if (section == null) {
                        break;
                    }
                    if (visibleRegion.isBoxVisible(section.bounds)) {
                        section.setFrame(frameId);
                        queue.add(new FaceState(section, (Direction3) null, 0));
                        break;
                    }
                    current = current.add(stepX, 0.0d, stepZ);
                }
            }
        }
        if (queue.isEmpty()) {
            if (showSky != null && showSky.getPos().getY() <= viewArea) {
                // A spectator inside a block that renders turns smart culling off for this pass.
                if (forceUpdate && this.level.getBlockState(cameraBlockPos).shouldRender(this.level, cameraBlockPos)) {
                    smartCull = false;
                }
                showSky.setFrame(frameId);
                queue.add(new FaceState(showSky, (Direction3) null, 0));
            } else {
                // Otherwise every frustum-visible section in a square around the camera, at one
                // height, seeds the fill, nearest first. The height is the limit capped 8 below
                // the world top, or 8 above the bottom when the camera origin is at or below the
                // bottom.
                int startY = dayTime.getY() > this.level.getMinBuildHeight() ? Math.min(viewArea, this.level.getMaxBuildHeight() - 8) : this.level.getMinBuildHeight() + 8;
                if (raining != null) {
                    addVisibleChunk(this.blockPositionCache, chunkIndex, raining.getPos());
                }
                int originX = MathUtils.floorToInt(cameraPos.x / firstPersonPlayerFrame) * firstPersonPlayerFrame;
                int originZ = MathUtils.floorToInt(cameraPos.z / firstPersonPlayerFrame) * firstPersonPlayerFrame;
                List<FaceState> sections = Lists.newArrayList();
                for (int dx = -this.renderDistance; dx <= this.renderDistance; dx++) {
                    for (int dz = -this.renderDistance; dz <= this.renderDistance; dz++) {
                        RegionNode section = this.chunkStorage.getSectionAt(new BlockPos(originX + PackedSectionPos.toBlockWithOffset(dx, 8), startY, originZ + PackedSectionPos.toBlockWithOffset(dz, 8)));
                        if (section != null && visibleRegion.isBoxVisible(section.bounds)) {
                            section.setFrame(frameId);
                            FaceState state = section.getFinalState();
                            state.setState(null, 0, 0);
                            sections.add(state);
                        }
                    }
                }
                // Sorted by squared distance from the camera block to each section's centre.
                sections.sort(Comparator.comparingDouble(entry -> {
                    return cameraBlockPos.distSqr(entry.level.getPos().offsetBy(8, 8, 8));
                }));
                queue.addAll(sections);
            }
        }
        this.client.getProfiler().push("iteration");
        int sensitivity = this.client.options.sensitivity;
        this.chunkRebuildQueue.onDebugUpdate();
        boolean dynamicFov = ClientState.isDynamicFov();
        while (!queue.isEmpty()) {
            FaceState entry = queue.poll();
            RegionNode section = entry.level;
            PathfindingCache compiled = (PathfindingCache) section.stateRef.get();
            // A section joins the render list when isAllowed is false or it is dirty. Its column
            // and its block entities are recorded either way.
            if (!compiled.isAllowed() || section.isDirty()) {
                this.visibleChunks.add(entry);
            }
            addVisibleChunk(this.blockPositionCache, chunkIndex, section.getPos());
            if (compiled.getEntries().size() > 0) {
                this.blockEntityChunks.add(entry);
            }
            // With smart culling, directions already in the side mask are left out.
            for (Direction3 direction : smartCull ? EffectTables.getInvertedDirections(entry.sideMask) : Direction3.values()) {
                // The fill goes on in a direction only if some face the section was entered
                // through can see out that way.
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
                    // setFrame is true the first time a section is reached this frame. The
                    // neighbour is then queued, if in the frustum, with the direction, the side
                    // mask plus that direction's bit, and depth plus one. If it was reached
                    // before, only the extra entry face is recorded on its candidate.
                    if (neighbor.setFrame(frameId)) {
                        if (visibleRegion.isBoxVisible(neighbor.bounds)) {
                            FaceState next = neighbor.getFinalState();
                            next.setState(direction, entry.sideMask | (1 << direction.ordinal()), entry.power + 1);
                            queue.add(next);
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

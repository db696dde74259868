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

public final class LevelRenderer implements AsyncReloadListener, AutoCloseable
{
    private CompileContext world;
    @Nullable
    private PostChain cloudVboEdge;
    private final EntityRenderDispatcher cloudLayer;
    private static final ResourceLocation forcefieldTexture;
    public static final int SECTION_SIZE = 16;
    private static boolean fancyGraphics;
    private double lastCameraX;
    private double lastCameraY;
    @Nullable
    private OutlineFramebuffer cloudVboTop;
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
    private Deque pendingQueue;
    private int cachedChunkY;
    private double lastCameraY2;
    private static final Logger LOGGER = LogManager.getLogger();
    private int cachedChunkZ;
    private List dirtySectionList;
    private static final ResourceLocation snowTexture;
    public boolean ready;
    @Nullable
    private OutlineFramebuffer cloudVboBottom;
    private int renderDistance;
    private final Vector4[] cubeVertices;
    private int frameIndex;
    private CloudStorage cache;
    private double lastCamX;
    private double cloudOffset;
    private static final ResourceLocation endSkyTexture;
    @Nullable
    private OutlineFramebuffer beamBuffer;
    private final float[] fogColor;
    private static int frameCount2;
    private LongOpenHashSet newChunkSet;
    private int lastVisibleCount;
    private int lastCameraChunkX;
    private static final int FULL_BRIGHTNESS = 15;
    @Nullable
    private OutlineFramebuffer cloudVboDebug;
    private boolean rebuildRequested;
    private int debugEntryCount;
    @Nullable
    private OutlineFramebuffer entityOverlay;
    private ObjectArrayList visibleChunks = new ObjectArrayList();
    private final Map chunkMap;
    public int frameCount;
    private final SpriteCacheRegistry renderBuffers;
    public Set dirtyChunks;
    private Set blockEntities2;
    @Nullable
    private RenderBuffers cloudMesh;
    @Nullable
    private FrustumCuller cloudOrigin;
    private Map chunkCache;
    private final Set blockEntities = Sets.newHashSet();
    private static final ResourceLocation moonPhasesTexture = new ResourceLocation("textures/environment/moon_phases.png");
    private int chunkUpdateDelay;
    private boolean cloudsDirty = true;
    private int chunkCount;
    public Set updatedSections;
    private static final Set RENDER_PASSES;
    private ObjectArrayList sectionRebuilds;
    private final MutableVector camera;
    private static final ResourceLocation sunTexture = new ResourceLocation("textures/environment/sun.png");
    private static final ResourceLocation cloudsTexture = new ResourceLocation("textures/environment/clouds.png");
    private static final int RADIUS = 10;
    private final RenderSystem celestialRenderer;
    private CloudQuality cloudQuality;
    private ObjectArrayList blockRebuildList;
    private static final float CLOUD_SCALE = 512.0F;
    private List blockEntityChunks;
    @Nullable
    private RenderBuffers activeSection;
    private int blockUpdateCount;
    private LongOpenHashSet lightUpdates;
    private double lastCloudX;
    private final Long2ObjectMap chunkRenderers;
    private final RenderRegistry renderRegistry;
    private double cloudOffsetY;
    private double lastYaw;
    private final Int2ObjectMap cloudsById;
    private final Minecraft client;
    private FrustumCuller focusTarget;
    public static final int FLAG_MASK = 201435902;
    public static final int FLAGS_DEFAULT = 4356;
    private int cloudTicks;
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
    private SectionGrid chunkStorage;
    private List pendingSections;
    @Nullable
    private PostChain effectPostChain;
    private static final int CHUNK_SIZE = 32;
    private ChunkRebuildQueue chunkRebuildQueue;
    private final RollingAverage lightCache = new RollingAverage(100);
    private double prevCameraZ;
    private final float[] chunkOffsets;
    private int cloudOffset2;
    public static final Direction[] BLOCK_RENDER_TYPES;
    public Entity cameraPos;
    @Nullable
    private OutlineFramebuffer auxiliaryFramebuffer;
    private boolean needsUpdate;

    static {
        endSkyTexture = new ResourceLocation("textures/environment/end_sky.png");
        forcefieldTexture = new ResourceLocation("textures/misc/forcefield.png");
        rainTexture = new ResourceLocation("textures/environment/rain.png");
        snowTexture = new ResourceLocation("textures/environment/snow.png");
        BLOCK_RENDER_TYPES = Direction.values();
        // A read-only set of every Direction, which callers cannot change.
        RENDER_PASSES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(Direction.values())));
        frameCount2 = 0;
        fancyGraphics = false;
    }
    
    public void playSoundAt(@Nullable final SoundEvent soundIn, final BlockPos pos, @Nullable final SpawnEggItem id) {
        // At most one record is tracked per position: any record already playing here is stopped
        // and dropped before a new one starts. A null sound only stops it.
        final LivingEntityView playingsound = (LivingEntityView) this.chunkMap.get(pos);
        if (playingsound != null) {
            this.client.getSoundManager().stop(playingsound);
            this.chunkMap.remove(pos);
        }

        if (soundIn != null) {
            SpawnEggItem resourcelocation = SpawnEggItem.fromKey(soundIn);
            // With the override enabled, the caller's item replaces the one looked up for the sound
            if (ClientEnv.recordOverride.isEnabled())
                resourcelocation = id;

            // The now-playing text is shown only when an item was found. The sound still plays
            // without one.
            if (resourcelocation != null)
                this.client.gui.setNowPlaying(resourcelocation.getDescription());

            final PositionedSoundInstance pc = PositionedSoundInstance.createRecord(soundIn, pos.getX(), pos.getY(), pos.getZ());
            this.chunkMap.put(pos, pc);
            this.client.getSoundManager().play(pc);
        }
        
        // Nearby entities are told whether a record is now playing at this position, so stopping
        // also reaches them.
        this.notifyEntitiesNearby(this.level, pos, soundIn != null);
    }
    
    private void renderSkyboxCube(final Matrix4 projection, final Matrix4 transform, final double x, final double y, final double z, final FrustumCuller transformation) {
        this.cloudOrigin = transformation;
        final Matrix4 vector43 = transform.copy();
        // Combines the two matrices and inverts the result. The eight corners below are the
        // clip-space cube corners (each axis -1 or 1, w = 1); each is mapped through that inverse
        // and then divided by w.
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
            this.cubeVertices[j].perspectiveDivide();
        }
    }
    
    public void stopRenderer() {
        if (this.cache != null) this.cache.stop();
    }
    
    /**
     * Builds the star field with a fixed seed, so every rebuild puts the same stars in the same
     * places. Of the 1500 tries, only points that pass the distance test below become stars.
     */
    private void renderStars(final VertexBuilder bufferBuilderIn) {
        final Random random = new Random(10842L);
        bufferBuilderIn.begin(Attachment.QUADS, ShapeTables.topStates);
        
        for (int i = 0; i < 1500; ++i) {
            double d0 = random.nextFloat() * 2.0f - 1.0f;
            double d2 = random.nextFloat() * 2.0f - 1.0f;
            double d3 = random.nextFloat() * 2.0f - 1.0f;
            // Half the side of the star quad, from 0.15 up to just under 0.25.
            final double d4 = 0.15f + random.nextFloat() * 0.1f;
            double d5 = d0 * d0 + d2 * d2 + d3 * d3;
            
            // Keeps only points strictly inside the unit sphere, so the kept directions are spread
            // evenly rather than bunched toward the cube corners. The 0.01 floor drops points too
            // close to the centre to give a usable direction when normalised.
            if (d5 < 1.0 && d5 > 0.01) {
                d5 = 1.0 / Math.sqrt(d5);
                d0 *= d5;
                d2 *= d5;
                d3 *= d5;
                // After normalising, each star centre lies on a sphere of radius 100.
                final double d6 = d0 * 100.0;
                final double d7 = d2 * 100.0;
                final double d8 = d3 * 100.0;
                final double d9 = Math.atan2(d0, d3);
                final double d10 = Math.sin(d9);
                final double d11 = Math.cos(d9);
                final double d12 = Math.atan2(Math.sqrt(d0 * d0 + d3 * d3), d2);
                final double d13 = Math.sin(d12);
                final double d14 = Math.cos(d12);
                final double d15 = random.nextDouble() * Math.PI * 2.0;
                final double d16 = Math.sin(d15);
                final double d17 = Math.cos(d15);
                
                for (int j = 0; j < 4; ++j) {
                    final double d18 = 0.0;
                    // Since + binds tighter than &, this reads ((j + 1) & 2). For j = 0..3 the two
                    // factors give the corners (-1,-1), (-1,1), (1,1), (1,-1) times d4, which
                    // walks the quad in order.
                    final double d19 = ((j & 2) - 1) * d4;
                    final double d20 = ((j + 1 & 2) - 1) * d4;
                    final double d21 = 0.0;
                    // Turns the quad by the random angle d15 within its own plane. The next lines
                    // then tilt it by d12 and swing it by d9 so it faces the star's direction.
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
    
    public int getRenderedChunkCount() {
        // Reports 0 when there is no level or no snapshot, rather than failing.
        if (this.level == null) return 0;
        final ChunkViewManager chunksSnapshot = this.level.getLevelData2();
        if (chunksSnapshot == null) return 0;
        return chunksSnapshot.getLoadedCount();
    }
    
    public void markNeighborsDirty(final int x, final int y, final int z) {
        // Marks the 3x3x3 block around the given coordinates, 27 calls in all, including the
        // centre itself.
        for (int zIndex = z - 1; zIndex <= z + 1; ++zIndex) {
            for (int xIndex = x - 1; xIndex <= x + 1; ++xIndex) {
                for (int yIndex = y - 1; yIndex <= y + 1; ++yIndex) {
                    this.markBlockRangeForRenderUpdate(xIndex, yIndex, zIndex);
                }
            }
        }
    }
    
    public void renderSkyLayer() {
        // Nothing is drawn unless outlines are in use. The depth buffer is cleared first, then the
        // overlay is blitted at full window size.
        if (this.shouldUseOutline()) {
            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setBlendFuncSeparate(BlendFactor.OUTLINE_COLOR, BlendTarget.OUTLINE_COLOR, BlendFactor.OUTLINE_ALPHA, BlendTarget.OUTLINE_ALPHA);
            this.entityOverlay.blitToScreen(this.client.getWindow().getWidth(), this.client.getWindow().getHeight(), false);
            RenderStateManager.disableClipPlanes();
        }
    }
    
    private static void addShapeLines(final PoseStack matrixStackIn, final BufferBuilder bufferIn, final VoxelShape shapeIn, final double xIn, final double yIn, final double zIn, final float redIn, final float greenIn, final float blueIn, final float alphaIn) {
        // Each shape edge adds two vertices. Both share a normal equal to the edge's unit
        // direction, and the offsets move shape-local coordinates into place.
        final Pair2 pairRO = matrixStackIn.last();
        shapeIn.forEachEdge((x1, y1, z1, x2, y2, z2) -> {
            final float xD = (float)(x2 - x1);
            final float yD = (float)(y2 - y1);
            final float zD = (float)(z2 - z1);
            final float f = MathUtils.sqrtFloat(xD * xD + yD * yD + zD * zD);
            final float xN = xD / f;
            final float yN = yD / f;
            final float zN = zD / f;
            bufferIn.vertex(pairRO.getFirst(), (float)(x1 + xIn), (float)(y1 + yIn), (float)(z1 + zIn)).color(redIn, greenIn, blueIn, alphaIn).normal(pairRO.getSecond(), xN, yN, zN).endVertex();
            bufferIn.vertex(pairRO.getFirst(), (float)(x2 + xIn), (float)(y2 + yIn), (float)(z2 + zIn)).color(redIn, greenIn, blueIn, alphaIn).normal(pairRO.getSecond(), xN, yN, zN).endVertex();
        });
    }
    
    public void markBlockRangeForRenderUpdate(final int x, final int y, final int z) {
        this.markBlocksDirty(x, y, z, false);
    }
    
    @Override
    public void reload(final ResourceManager resourceManager) {
        // The base shader always loads. The extra shaders load only when shaders are enabled.
        this.loadShader();
        if (Minecraft.shadersEnabled()) this.loadShaders();
    }
    
    private void notifyEntitiesNearby(final Level level, final BlockPos c0, final boolean z0) {
        // Looks at living entities in the block's box grown by 3 in every direction.
        for (final Object entity : level.getEntitiesOfClass(LivingEntity.class, new BoundingBox(c0).grow(3.0D))) {
            ((LivingEntity) entity).setRecordPlayingNearby(c0, z0);
        }
    }
    
    public void tick() {
        ++this.ticks;
        // The sweep runs once every 20 ticks. An entry goes once it is more than 400 ticks behind:
        // one stamped at 100 survives the sweep at tick 500 and goes at tick 520.
        if (this.ticks % 20 == 0) {
            final Iterator<PrioritizedEntry> iterator = this.cloudsById.values().iterator();
            while (iterator.hasNext()) {
                final PrioritizedEntry record = iterator.next();
                final int i = record.getGroup();
                if (this.ticks - i > 400) {
                    // Removing through the iterator is what allows removal while walking the map's
                    // values.
                    iterator.remove();
                    this.untrackEntity(record);
                }
            }
        }
        // In render-on-demand mode, namedRegions is emptied on the same 20-tick beat.
        if (ClientState.isRenderOnDemand() && this.ticks % 20 == 0) {
            this.namedRegions.clear();
        }
    }
    
    public int getTicks() {
        return this.ticks2;
    }

    public MarkerInterface getAssetType() {
        return AssetType.MODELS;
    }
    
    public static void renderVoxelShapes(final PoseStack matrixStack, final BufferBuilder bufferIn, final VoxelShape shapeIn, double range, double yOffset, double zOffset, float red, float green, float blue, float alpha) {
        final List boxes = shapeIn.toBoundingBoxList();
        // Splits the boxes into three runs of at most "rings" boxes each. For example, 7 boxes
        // give rings = 3: boxes 0-2 are red, 3-5 green and 6 blue. An empty list gives rings = 0,
        // and the loop never runs, so nothing is divided by zero.
        final int rings = MathUtils.ceilDoubleToInt(boxes.size() / 3.0);

        for (int k = 0; k < boxes.size(); k++) {
            final BoundingBox aabb = (BoundingBox) boxes.get(k);
            // Brightness rises within each run from 1/rings up to 1. With rings = 3 that is 1/3,
            // 2/3, then 1.
            final int r = (k % rings) + 1;
            // The colour arguments passed in are overwritten here. The computed alpha only scales
            // the channel, while lines are always drawn with alpha 1.0.
            alpha = (float) r / (float) rings;
            // Integer division gives the run index 0, 1 or 2. It never reaches 3 because k < size
            // <= 3 * rings.
            final float modulus = (float) (k / rings);
            red = alpha * (int) (modulus == 0.00f ? 1 : 0);
            green = alpha * (int) (modulus == 1.00f ? 1 : 0);
            blue = alpha * (int) (modulus == 2.00f ? 1 : 0);
            final VoxelShape voxelshape = RegionOps.fromBounds(aabb.move(0, 0, 0));
            addShapeLines(matrixStack, bufferIn, voxelshape, range, yOffset, zOffset, red, green, blue, 1.0f);
        }
    }
}

package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.objects.Object2DoubleArrayMap;
import it.unimi.dsi.fastutil.objects.Object2DoubleMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class Entity implements Tickable, Tameable, CommandOutput, Nameable {
    /**
     * Set to true by push(double, double, double) each time it adds motion; nothing in this class
     * sets it back to false.
     */
    public boolean hasImpulse;
    /**
     * Same value that removePassenger writes into a dismounted rider's rideCooldown, although that
     * method uses the literal rather than this constant.
     */
    public static final int BOARDING_COOLDOWN = 60;
    public float prevWalkDistance;
    /**
     * Holds the string tags added by addTag and load; both of them stop at 1024 entries.
     */
    private final Set tags;
    /**
     * Bit index inside the DATA_SHARED_FLAGS byte; the other FLAG_ constants name the bits that
     * getSharedFlag and setSharedFlag are called with as literals (0 fire, 1 shift, 3 sprint, 4
     * swim, 5 invisible, 6 glowing).
     */
    public static final int FLAG_FALL_FLYING = 7;
    public double xOld;
    /**
     * Loudness memory for chime steps: playChimeStepSound lets it decay by the ticks since the
     * last chime and then raises it by 0.07, up to 1.
     */
    private float chimeIntensity;
    /**
     * The first entity made gets 1, because incrementAndGet on a fresh counter returns 1, and each
     * later one gets the next number. setId can overwrite it, and equals and hashCode compare only
     * this value.
     */
    private int entityId = Entity.ENTITY_COUNTER.incrementAndGet();
    /**
     * Stays true until the end of the first baseTick. While it is set, isInLava and isInFluidTag
     * report false and entering water plays no splash.
     */
    public boolean firstTick;
    public boolean hurtMarked;
    private boolean glowingTag;
    private static final int FLAG_SHIFT_KEY_DOWN = 1;
    /**
     * Per-entity generator for sound pitch, particle spread and random offsets; the constructor
     * also draws the starting UUID from it.
     */
    public final Random random;
    /**
     * canRide refuses while this is above 0. removePassenger sets it to 60 and each baseTick
     * lowers it by one.
     */
    public int rideCooldown;
    private static final int FLAG_SWIMMING = 4;
    private static final EntityData DATA_CUSTOM_NAME_VISIBLE;
    /**
     * Floor of position on each axis. setPosRaw replaces it only when one of the floored
     * coordinates changes.
     */
    private BlockPos blockPosition;
    /**
     * Motion for the current tick. move() zeroes the blocked axes and scales the horizontal part
     * by the block speed factor.
     */
    private Vector3 deltaMovement;
    /**
     * Lava push scale for dimensions that are not ultrawarm; FAST_FLUID_FLOW_SPEED is the one for
     * ultrawarm dimensions (see updateInWaterStateAndDoFluidPushing).
     */
    private static final double NORMAL_FLUID_FLOW_SPEED = 0.0023333333333333335;
    private final EntityType entityType;
    /**
     * Rebuilt from position and dimensions only by setPos and setBoundingBox. setPosRaw alone
     * leaves it where it was.
     */
    private BoundingBox boundingBox;
    /**
     * Counts up while the entity stands in a portal and falls by 4 per tick outside one, never
     * below 0; handleNetherPortal compares it with getPortalWaitTime.
     */
    public int portalWaitTime;
    public Level level;
    public static final int BASE_TICKS_REQUIRED_TO_FREEZE = 140;
    public static final Logger LOGGER = LogManager.getLogger();
    public boolean noCulling;
    /**
     * Result of the last water update; isInWater returns it, and a change from false to true
     * triggers the splash effect.
     */
    public boolean wasTouchingWater;
    private EntityDimensions dimensions;
    private float xRot;
    /**
     * Cached from getEyeHeight(pose, dimensions); only the constructor and refreshDimensions
     * recompute it.
     */
    private float eyeHeight;
    public float xRotO;
    /**
     * tickCount at the last chime sound; chimes are spaced at least 20 ticks apart.
     */
    private int lastChimeTick;
    private static final double FAST_FLUID_FLOW_SPEED = 0.007;
    public boolean verticalCollision;
    /**
     * Shared by all entities. It multiplies the render range in shouldRenderAtSqrDistance and
     * starts at 1.0.
     */
    private static double viewScale;
    /**
     * Raised by absorbHit to at least the ticks it is given, and never lowered there.
     */
    public int invulnerableTime;
    /**
     * Copied from fluidOnEyes at the start of updateFluidOnEyes, before fluidOnEyes is worked out
     * again, so it holds the result of the previous update.
     */
    public boolean wasEyeInWater;
    private float yRot;
    public final EntityDataManager entityData;
    /** The same synced data, under the name some subclasses read it by. */
    public final EntityDataManager dataTracker;
    @Nullable
    public SpecialBlockProvider fluidOnEyes;
    /**
     * Piston movement added up per axis, indexed by Axis ordinal, during one game time; each total
     * stays within ±0.51.
     */
    private final double[] pistonDeltas;
    private static final EntityData DATA_SILENT;
    @Nullable
    private Entity vehicle;
    private static final int FLAG_SPRINTING = 3;
    /**
     * The isInPowderSnow value of the previous baseTick.
     */
    public boolean wasInPowderSnow;
    public double yOld;
    public float yRotO;
    public static final int BASE_COOLDOWN_TICKS = 40;
    /**
     * Cleared by every baseTick before the fluid update; setIsInPowderSnow sets it again for the
     * tick.
     */
    public boolean isInPowderSnow;
    public boolean blocksBuilding;
    /**
     * One byte of bit flags; setSharedFlag and getSharedFlag read and write single bits by index.
     */
    public static final EntityData DATA_SHARED_FLAGS;
    public boolean wasOnFire;
    /**
     * collide() tries a step-up only when this is above 0.
     */
    public float stepHeight;
    /**
     * Box of zero size used until the constructor's setPos builds the real one.
     */
    private static final BoundingBox INITIAL_BOUNDING_BOX;
    /**
     * moveDist must pass this value before the next step sound or step event.
     */
    private float nextStepDistance;
    /**
     * Game time for which pistonDeltas is valid; when the time differs, limitPistonMovement clears
     * the deltas.
     */
    private long pistonDeltasGameTime;
    public static final String UUID_KEY = "UUID";
    public static final float NINTH_FRACTION = 0.11111111F;
    /**
     * xo, yo and zo hold the position of the previous tick; getPosition and getEyePosition
     * interpolate from them toward the current position.
     */
    public double yo;
    public float walkDistance;
    @Nullable
    private RemovalReason removalReason;
    public static final int FLAG_ONFIRE = 0;
    /**
     * xOld, yOld and zOld are written only by setOldPosAndRot, together with xo, yo and zo.
     */
    public double zOld;
    /**
     * Portal block the entity last entered on the server; findDimensionEntryPoint measures the
     * portal around it, and restoreFrom copies it because the saved data does not contain it.
     */
    public BlockPos lastPortalPos;
    public static final int MAX_TAGS = 1024;
    public float flyDistance;
    public static final int FLAG_GLOWING = 6;
    public static final float STANDING_WIDTH = 0.6F;
    /**
     * Read by playChimeStepSound to space chimes; this class never increases it.
     */
    public int tickCount;
    /**
     * The value getBlockPosBelowThatAffectsMyMovement subtracts from the bottom of the box,
     * written there as a literal.
     */
    public static final double HALF_BLOCK_EPSILON = 0.5000001;
    private boolean invulnerable;
    private Vector3 position;
    /**
     * Last coordinates taken from a spawn packet, stored by recreateFromPacket.
     */
    private Vector3 packetCoordinates;
    /**
     * Set by handleInsidePortal and read and cleared by handleNetherPortal, so a portal has to
     * report the entity again on every tick.
     */
    public boolean isOnPortal;
    public static final int TOTAL_AIR_SUPPLY = 300;
    public double zo;
    public boolean onGround;
    private static final List EMPTY_LIST;
    private static final double WATER_FLOW_SCALE = 0.014;
    /**
     * Ticks before the portal can be used again; handleNetherPortal counts it down and
     * setPortalCooldown sets it to getDimensionChangingDelay.
     */
    private int portalCooldown;
    /**
     * Replaced with a new immutable list on each change, so a list a caller got earlier does not
     * change under it.
     */
    private ImmutableList<Entity> passengers = ImmutableList.of();
    private static final EntityData DATA_CUSTOM_NAME;
    /**
     * With this set, move() shifts the position directly, without collision, and isInWall and
     * push(Entity) do nothing.
     */
    public boolean noPhysics;
    private static final int FLAG_INVISIBLE = 5;
    private static final EntityData DATA_NO_GRAVITY;
    private static final EntityData DATA_TICKS_FROZEN;
    public static final float STANDING_HEIGHT = 1.8F;
    /**
     * A positive value is burning ticks left. Zero or below means not burning, and after leaving
     * fire it is reset to -getFireImmuneTicks.
     */
    private int fireTicks;
    /**
     * Grows while moving down through the air (checkFallDamage) and is reset on landing, in water,
     * in bubble columns and when stuck in a block.
     */
    public float fallDistance;
    public String uuidString;
    /**
     * Told about every position change (onReset) and every removal (onEvent); it is NONE until
     * setLevelCallback sets another.
     */
    private EntityLevelCallback levelCallback;
    /**
     * Depth of each fluid tag over the bottom of the box. It is cleared and filled again by
     * updateInWaterStateAndDoFluidPushing.
     */
    public Object2DoubleMap fluidHeights;
    /**
     * Keeps the fire flag bit set without real burning (see setSharedFlagOnFire); it is saved as
     * HasVisualFire.
     */
    private boolean hasVisualFire;
    public boolean horizontalCollision;
    public UUID uuid;
    /**
     * Consumed by the next move(), which multiplies the movement by it and then resets it to zero.
     */
    public Vector3 stuckSpeedMultiplier;
    public double xo;
    public static final String ID_KEY = "id";
    public static final EntityData DATA_POSE;
    // Counts the number of entities ever created
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    /**
     * Distance moved so far, scaled by 0.6, with vertical movement counted only on climbable
     * blocks and powder snow; compared against nextStepDistance.
     */
    public float moveDist;
    public static final String PASSENGERS_KEY = "Passengers";
    private static final EntityData DATA_AIR_SUPPLY;

    static {
        EMPTY_LIST = Collections.emptyList();
        INITIAL_BOUNDING_BOX = new BoundingBox(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
        viewScale = 1.0;
        DATA_SHARED_FLAGS = EntityDataManager.defineId(Entity.class, EntityDataSerializers.byteSerializer);
        DATA_AIR_SUPPLY = EntityDataManager.defineId(Entity.class, EntityDataSerializers.integerSerializer);
        DATA_CUSTOM_NAME = EntityDataManager.defineId(Entity.class, EntityDataSerializers.optionalComponentSerializer);
        DATA_CUSTOM_NAME_VISIBLE = EntityDataManager.defineId(Entity.class, EntityDataSerializers.booleanSerializer);
        DATA_SILENT = EntityDataManager.defineId(Entity.class, EntityDataSerializers.booleanSerializer);
        DATA_NO_GRAVITY = EntityDataManager.defineId(Entity.class, EntityDataSerializers.booleanSerializer);
        DATA_POSE = EntityDataManager.defineId(Entity.class, EntityDataSerializers.poseSerializer);
        DATA_TICKS_FROZEN = EntityDataManager.defineId(Entity.class, EntityDataSerializers.integerSerializer);
    }

    /**
     * The block at the feet decides, unless its factor is exactly 1.0, and then the block below
     * takes over. Example: feet 1.0 and below 0.5 gives 0.5; feet 0.8 gives 0.8 whatever lies
     * below.
     */
    public float getBlockJumpFactor() {
        float jumpFactor = level.getBlockState(blockPosition()).getBlock().getJumpFactor();
        float belowJumpFactor = level.getBlockState(getBlockPosBelowThatAffectsMyMovement()).getBlock().getJumpFactor();
        if (jumpFactor == 1.0) {
            return belowJumpFactor;
        }
        return jumpFactor;
    }

    /**
     * Frozen ticks over the ticks needed, capped at 1. Example with the default 140: 70 frozen
     * ticks give 0.5, and 300 give 1.0.
     */
    public float getPercentFrozen() {
        int ticksRequired = getTicksRequiredToFreeze();
        return (float) Math.min(getTicksFrozen(), ticksRequired) / ticksRequired;
    }

    /**
     * With 0, handleNetherPortal's portalWaitTime++ >= 0 passes on the first tick in a portal, so
     * the base entity crosses at once unless it is on cooldown.
     */
    public int getPortalWaitTime() {
        return 0;
    }

    public final boolean isRemoved() {
        return removalReason != null;
    }

    /**
     * random.nextFloat() - random.nextFloat() falls in (-1, 1), so the pitch lands between 1.2 and
     * 2.0.
     */
    public void playEntityOnFireExtinguishedSound() {
        playSound(SoundEventKeys.ENTITY_GENERIC_EXTINGUISH_FIRE, 0.7F, 1.6F + (random.nextFloat() - random.nextFloat()) * 0.4F);
    }

    public final double getZ() {
        return position.z;
    }

    /**
     * Compares the squared distance from the given point, so no square root is needed.
     */
    public boolean shouldRender(double x, double y, double z) {
        double dx = getX() - x;
        double dy = getY() - y;
        double dz = getZ() - z;
        return shouldRenderAtSqrDistance(dx * dx + dy * dy + dz * dz);
    }

    public Iterable getHandSlots() {
        return EMPTY_LIST;
    }

    public TextNode getTypeName() {
        return entityType.getDescription();
    }

    /**
     * Pitch varies between 0.6 and 1.4 around 1.0 by the same two-sample spread the other sounds
     * use.
     */
    public void playSwimSound(float volume) {
        playSound(getSwimSound(), volume, 1.0F + (random.nextFloat() - random.nextFloat()) * 0.4F);
    }

    public float getBlockExplosionResistance(Explosion explosion, BestPathSearch blockGetter, BlockPos pos, BlockState state,
            FluidState fluidState, float resistance) {
        return resistance;
    }

    public void playerTouch(Player player) {}

    public boolean repositionEntityAfterLoad() {
        return true;
    }

    /**
     * Uses the team's colour when there is a team and its colour is set; otherwise it returns the
     * fixed default.
     */
    public int getTeamColor() {
        Team team;
        if ((team = getTeam()) != null && team.getDebug().getColor() != null) {
            return team.getDebug().getColor();
        }
        return 16777215;
    }

    public boolean isPickable() {
        return false;
    }

    /**
     * Works in float, so very large coordinate differences lose precision, unlike distanceToSqr,
     * which stays in double.
     */
    public float distanceTo(Entity entity) {
        float dx = (float) (getX() - entity.getX());
        float dy = (float) (getY() - entity.getY());
        float dz = (float) (getZ() - entity.getZ());
        return MathUtils.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Offsets by a share of the width: scale 0.5 with width 0.6 gives z + 0.3. getRandomZ passes a
     * value in [-scale, scale).
     */
    public double getZ(double scale) {
        return position.z + getBbWidth() * scale;
    }

    @Nullable
    public ItemEntity spawnAtLocation(ResultSupplier item) {
        return spawnAtLocation(item, 0);
    }

    /**
     * Keeps the current rotation while moving.
     */
    public void moveTo(double x, double y, double z) {
        moveTo(x, y, z, getYRot(), getXRot());
    }

    /**
     * Does something only in a server level. It adds a post-teleport ticket for the target chunk,
     * keyed by the entity id, and loads the chunk before teleportTo moves the entity there.
     */
    public final void teleportToWithTicket(double x, double y, double z) {
        if (level instanceof ServerLevel) {
            ColumnPos chunkPos = new ColumnPos(new BlockPos(x, y, z));
            ((ServerLevel) level).getChunkManager().addTicket(TicketType.postTeleport, chunkPos, 0, getId());
            level.getChunk(chunkPos.blockX, chunkPos.blockZ);
            teleportTo(x, y, z);
        }
    }

    /**
     * Picks a neighbouring cell without a full collision block, checking north, south, west, east
     * and up but never down, and pushes the entity toward the one whose face is nearest. When none
     * is open the push goes up.
     */
    public void moveTowardsClosestSpace(double x, double y, double z) {
        BlockPos blockPos = new BlockPos(x, y, z);
        Vector3 offset = new Vector3(x - blockPos.getX(), y - blockPos.getY(), z - blockPos.getZ());
        MutableVec3 mutablePos = new MutableVec3();
        Direction3 direction = Direction3.UP;
        double closest = Double.MAX_VALUE;
        for (Direction3 candidate : new Direction3[]{Direction3.NORTH, Direction3.SOUTH, Direction3.WEST, Direction3.EAST, Direction3.UP}) {
            mutablePos.setWithOffset(blockPos, candidate);
            if (!level.getBlockState(mutablePos).isCollisionShapeFullBlock(level, mutablePos)) {
                double coordinate = offset.get(candidate.getAxis());
                // Distance to the face on that side. Example: x fraction 0.8 gives 0.2 toward east
                // (positive) and 0.8 toward west, so east wins if it is open.
                double distance = candidate.getAxisDirection() == Polarity.POSITIVE ? 1.0 - coordinate : coordinate;
                if (distance < closest) {
                    closest = distance;
                    direction = candidate;
                }
            }
        }
        // Strength lies in [0.1, 0.3). The chosen axis gets exactly step times strength, and the
        // other two keep 75% of their current motion.
        float strength = random.nextFloat() * 0.2F + 0.1F;
        float step = direction.getAxisDirection().getStep();
        Vector3 motion = getDeltaMovement().scale(0.75);
        if (direction.getAxis() == Axis.X) {
            setDeltaMovement(step * strength, motion.y, motion.z);
            return;
        }
        if (direction.getAxis() == Axis.Y) {
            setDeltaMovement(motion.x, step * strength, motion.z);
            return;
        }
        if (direction.getAxis() == Axis.Z) {
            setDeltaMovement(motion.x, motion.y, step * strength);
        }
    }

    public void awardKillScore(Entity killed, int score, DamageSource source) {
        if (killed instanceof ServerSidePlayer) {
            CriteriaTriggers.ENTITY_KILLED_PLAYER.trigger((ServerSidePlayer) killed, this, source);
        }
    }

    public boolean canSpawnSprintParticle() {
        return isSprinting() && !isInWater() && !isSpectator() && !isCrouching() && !isInLava() && isAlive();
    }

    public void startSeenByPlayer(ServerSidePlayer player) {}

    /**
     * Lightning adds one fire tick. Only when that brings fireTicks to exactly 0, as with the
     * default -1, does the entity catch fire for 8 seconds; it always takes 5 damage after that.
     */
    public void thunderHit(ServerLevel serverLevel, SnowContext lightning) {
        setRemainingFireTicks(fireTicks + 1);
        if (fireTicks == 0) {
            setSecondsOnFire(8);
        }
        hurt(DamageSource.LIGHTNING_BOLT, 5.0F);
    }

    @Nullable
    public Entity getVehicle() {
        return vehicle;
    }

    public void setCustomName(@Nullable TextNode name) {
        entityData.set(DATA_CUSTOM_NAME, Optional.ofNullable(name));
    }

    public float getXRot() {
        return xRot;
    }

    /**
     * When at least two axes of the movement are zero, the per-axis legacy path asks the level
     * directly. Otherwise the block collisions of the swept box are joined to the given shapes and
     * resolved in one pass.
     */
    public static Vector3 collideBoundingBox(@Nullable Entity pEntity, Vector3 pVec, BoundingBox pCollisionBox, Level pLevel,
            PredicateHolder pContext, RewindableStream pPotentialHits) {
        boolean noX = pVec.x == 0.0;
        boolean noY = pVec.y == 0.0;
        boolean noZ = pVec.z == 0.0;
        if (noX && noY || noX && noZ || noY && noZ) {
            return collideBoundingBoxLegacy(pVec, pCollisionBox, pLevel, pContext, pPotentialHits);
        }
        return collideBoundingBox(pVec, pCollisionBox,
                new RewindableStream(Stream.concat(pPotentialHits.getStream(),
                        pLevel.getBlockCollisions(pEntity, pCollisionBox.expandTowards(pVec)))));
    }

    /**
     * Returns the place, motion and rotation for arrival in destination, or null. Travel to the
     * End, or from the End to the Overworld, uses a fixed point; other travel needs the Nether on
     * one side or it yields null.
     */
    @Nullable
    public WeightedPair findDimensionEntryPoint(ServerLevel destination) {
        boolean fromEndToOverworld = level.dimension() == Level.END && destination.dimension() == Level.OVERWORLD;
        boolean toEnd = destination.dimension() == Level.END;
        if (!fromEndToOverworld && !toEnd) {
            boolean toNether = destination.dimension() == Level.NETHER;
            if (level.dimension() != Level.NETHER && !toNether) {
                return null;
            }
            WorldView worldBorder = destination.getWorldBorder();
            // Target X and Z stay 16 blocks inside the destination border and within ±2.9999872E7,
            // after scaling by the two dimension types.
            double minX = Math.max(-2.9999872E07, worldBorder.getMinX() + 16.0);
            double minZ = Math.max(-2.9999872E07, worldBorder.getMinZ() + 16.0);
            double maxX = Math.min(2.9999872E07, worldBorder.getMaxX() - 16.0);
            double maxZ = Math.min(2.9999872E07, worldBorder.getMaxZ() - 16.0);
            double scale = SoundSet.getTeleportationScale(level.dimensionType(), destination.dimensionType());
            BlockPos target = new BlockPos(MathUtils.clamp(getX() * scale, minX, maxX), getY(),
                    MathUtils.clamp(getZ() * scale, minZ, maxZ));
            // Null when no exit portal is found near the target. Otherwise the entity's offset
            // inside the portal it left is carried over, from a frame of up to 21 by 21 of
            // matching blocks around lastPortalPos.
            return getExitPortal(destination, target, toNether).map(rectangle -> {
                BlockState state = level.getBlockState(lastPortalPos);
                Axis axis;
                Vector3 relativePos;
                if (state.hasProperty(BlockStateProperties.HORIZONTAL_AXIS)) {
                    axis = (Axis) state.getValue(BlockStateProperties.HORIZONTAL_AXIS);
                    relativePos = getRelativePortalPosition(axis, LargestRectangleFinder.findLargestRectangle(lastPortalPos, axis, 21,
                            Axis.Y, 21, (Predicate<BlockPos>) pos -> level.getBlockState(pos) == state));
                } else {
                    // A portal block without a horizontal axis falls back to the X axis with the
                    // fixed offset (0.5, 0, 0).
                    axis = Axis.X;
                    relativePos = new Vector3(0.5, 0.0, 0.0);
                }
                return PortalShape.computeTeleportTarget(destination, rectangle, axis, relativePos, getDimensions(getPose()),
                        getDeltaMovement(), getYRot(), getXRot());
            }).orElse((WeightedPair) null);
        }
        BlockPos exitPos;
        // Both fixed exits are centred on their block by adding 0.5 to X and Z; the Overworld one
        // stands on the heightmap above the shared spawn.
        if (toEnd) {
            exitPos = ServerLevel.END_SPAWN_POINT;
        } else {
            exitPos = destination.getHeightmapPos(Heightmap.HEIGHTMAP_DEFAULT, destination.getSharedSpawnPos());
        }
        return new WeightedPair(new Vector3(exitPos.getX() + 0.5, exitPos.getY(), exitPos.getZ() + 0.5), getDeltaMovement(),
                getYRot(), getXRot());
    }

    public void setCustomNameVisible(boolean visible) {
        entityData.set(DATA_CUSTOM_NAME_VISIBLE, visible);
    }

    public BoundingBox getBoundingBoxForCulling() {
        return getBoundingBox();
    }

    public HoverEvent createHoverEvent() {
        return new HoverEvent(ChatHoverAction.SHOW_ENTITY, new EntityReference2(getType(), getUUID(), getName()));
    }

    /**
     * Moves linearly from xo, yo, zo at 0 to the current position at 1; partialTicks 0.5 gives the
     * halfway point.
     */
    public final Vector3 getPosition(float partialTicks) {
        double x = MathUtils.lerp(partialTicks, xo, getX());
        double y = MathUtils.lerp(partialTicks, yo, getY());
        double z = MathUtils.lerp(partialTicks, zo, getZ());
        return new Vector3(x, y, z);
    }

    /**
     * Returns 0 when the chunk under the entity is not loaded; otherwise it reads the light at eye
     * height.
     */
    public float getBrightness() {
        if (level.hasChunkAt(getBlockX(), getBlockZ())) {
            return level.getBrightness(new BlockPos(getX(), getEyeY(), getZ()));
        }
        return 0.0F;
    }

    /**
     * Order matters here. Overridable methods such as getFireImmuneTicks, getMaxAirSupply and
     * defineSynchedData run before subclass field initialisers have run, and the base keys are
     * defined before the subclass's keys.
     */
    public Entity(EntityType type, Level level) {
        deltaMovement = Vector3.ZERO;
        boundingBox = INITIAL_BOUNDING_BOX;
        stuckSpeedMultiplier = Vector3.ZERO;
        nextStepDistance = 1.0F;
        random = new Random();
        // Starts as not burning, with the immune-tick margin as a negative count (-1 by default).
        fireTicks = -getFireImmuneTicks();
        fluidHeights = new Object2DoubleArrayMap(2);
        firstTick = true;
        levelCallback = EntityLevelCallback.NONE;
        uuid = MathUtils.createInsecureUUID(random);
        uuidString = uuid.toString();
        tags = Sets.newHashSet();
        pistonDeltas = new double[]{0.0, 0.0, 0.0};
        this.entityType = type;
        this.level = level;
        dimensions = type.getDimensions();
        position = Vector3.ZERO;
        blockPosition = BlockPos.ZERO;
        packetCoordinates = Vector3.ZERO;
        entityData = new EntityDataManager(this);
        dataTracker = entityData;
        entityData.define(DATA_SHARED_FLAGS, (byte) 0);
        entityData.define(DATA_AIR_SUPPLY, getMaxAirSupply());
        entityData.define(DATA_CUSTOM_NAME_VISIBLE, false);
        entityData.define(DATA_CUSTOM_NAME, Optional.empty());
        entityData.define(DATA_SILENT, false);
        entityData.define(DATA_NO_GRAVITY, false);
        entityData.define(DATA_POSE, EntityPose.STANDING);
        entityData.define(DATA_TICKS_FROZEN, 0);
        defineSynchedData();
        // position is already zero, so setPosRaw does nothing here and no callback fires; the call
        // is needed for the setBoundingBox step, which gives the box its real size at the origin.
        setPos(0.0, 0.0, 0.0);
        eyeHeight = getEyeHeight(EntityPose.STANDING, dimensions);
    }

    @Nullable
    public GameEventListenerRegistrar getGameEventListenerRegistrar() {
        return null;
    }

    public PushBehavior getPushReaction() {
        return PushBehavior.NORMAL;
    }

    /**
     * The base entity takes the motion as given; the arguments are the new motion components.
     */
    public void lerpMotion(double x, double y, double z) {
        setDeltaMovement(x, y, z);
    }

    public boolean isDiscrete() {
        return isShiftKeyDown();
    }

    public abstract void defineSynchedData();

    public static double getViewScale() {
        return viewScale;
    }

    public void setPacketCoordinates(double x, double y, double z) {
        setPacketCoordinates(new Vector3(x, y, z));
    }

    /**
     * False when this entity has no team.
     */
    public boolean isAlliedTo(Team team) {
        if (getTeam() != null) {
            return getTeam().isSameAs(team);
        }
        return false;
    }

    @Nullable
    public Team getTeam() {
        // Teams are looked up by the UUID string, the same value getScoreboardName returns.
        return level.getScoreboard().getPlayersTeam(getStringUUID());
    }

    /**
     * Records under fluidTag how deep the box bottom sits in that fluid and adds the fluid's flow
     * to the motion. It returns whether any such fluid touches the box, and returns false without
     * recording when a nearby chunk is unloaded.
     */
    public boolean updateFluidHeightAndDoFluidPushing(SpecialBlockProvider fluidTag, double flowScale) {
        if (touchingUnloadedChunk()) {
            return false;
        }
        // Shrinking by 0.001 keeps fluid in cells that only touch the box face from counting.
        BoundingBox box = getBoundingBox().deflate(0.001);
        int minX = MathUtils.floor(box.minX);
        int maxX = MathUtils.ceil(box.maxX);
        int minY = MathUtils.floor(box.minY);
        int maxY = MathUtils.ceil(box.maxY);
        int minZ = MathUtils.floor(box.minZ);
        int maxZ = MathUtils.ceil(box.maxZ);
        double maxHeight = 0.0;
        boolean pushedByFluid = isPushedByFluid();
        boolean inFluid = false;
        Vector3 flow = Vector3.ZERO;
        int flowCount = 0;
        MutableVec3 mutablePos = new MutableVec3();
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    mutablePos.set(x, y, z);
                    FluidState fluidState = level.getFluidState(mutablePos);
                    double fluidTop;
                    // A cell counts when its fluid top, the cell Y plus the fluid height, is at or
                    // above the bottom of the box.
                    if (fluidState.is(fluidTag) && (fluidTop = y + fluidState.getHeight(level, mutablePos)) >= box.minY) {
                        inFluid = true;
                        maxHeight = Math.max(fluidTop - box.minY, maxHeight);
                        if (pushedByFluid) {
                            Vector3 fluidFlow = fluidState.getFlow(level, mutablePos);
                            // While the deepest depth found so far is below 0.4, the flow is
                            // scaled by that depth, so shallow fluid pushes less.
                            if (maxHeight < 0.4) {
                                fluidFlow = fluidFlow.scale(maxHeight);
                            }
                            flowCount++;
                            flow = flow.add(fluidFlow);
                        }
                    }
                }
            }
        }
        // The summed flow is averaged over the cells that pushed. For non-players it is then made
        // unit length, so the speed comes only from flowScale.
        if (flow.length() > 0.0) {
            if (flowCount > 0) {
                flow = flow.scale(1.0 / flowCount);
            }
            if (!(this instanceof Player)) {
                flow = flow.normalize();
            }
            Vector3 motion = getDeltaMovement();
            // Example: water uses 0.014, giving a push of length 0.014 after normalising; lava
            // outside ultrawarm dimensions uses 0.0023333, which the next check may raise.
            Vector3 push = flow.scale(flowScale * 1.0);
            double minSpeed = 0.003;
            // Very slow entities get at least a minimal push from the current
            if (Math.abs(motion.x) < minSpeed && Math.abs(motion.z) < minSpeed && push.length() < 0.0045000000000000005) {
                push = push.normalize().scale(0.0045000000000000005);
            }
            setDeltaMovement(getDeltaMovement().add(push));
        }
        // Written even when the depth is 0, so the tag's entry reflects this update.
        fluidHeights.put(fluidTag, maxHeight);
        return inFluid;
    }

    /**
     * Copies another entity's state by saving and loading it, with the dimension key removed.
     * lastPortalPos is not part of the save, so it is copied directly.
     */
    public void restoreFrom(Entity entity) {
        CompoundTag tag = entity.saveWithoutId(new CompoundTag());
        tag.remove("Dimension");
        load(tag);
        portalCooldown = entity.portalCooldown;
        lastPortalPos = entity.lastPortalPos;
    }

    public Iterable getArmorSlots() {
        return EMPTY_LIST;
    }

    public boolean isSpectator() {
        return false;
    }

    /**
     * Visits each block the box is inside, shrunk by 0.001 so blocks that are only touched are
     * left out. It does so only when every chunk involved is loaded. A failure in a block handler
     * is wrapped in a crash report naming that block.
     */
    public void checkInsideBlocks() {
        BoundingBox box = getBoundingBox();
        BlockPos from = new BlockPos(box.minX + 0.001, box.minY + 0.001, box.minZ + 0.001);
        BlockPos to = new BlockPos(box.maxX - 0.001, box.maxY - 0.001, box.maxZ - 0.001);
        if (level.hasChunksAt(from, to)) {
            MutableVec3 mutablePos = new MutableVec3();
            for (int x = from.getX(); x <= to.getX(); x++) {
                for (int y = from.getY(); y <= to.getY(); y++) {
                    for (int z = from.getZ(); z <= to.getZ(); z++) {
                        mutablePos.set(x, y, z);
                        BlockState state = level.getBlockState(mutablePos);
                        try {
                            state.onProjectileHit(level, mutablePos, this);
                            onInsideBlock(state);
                        } catch (Throwable e) {
                            CrashReport report = CrashReport.forThrowable(e, "Colliding entity with block");
                            CrashCategory.populateBlockDetails(report.addCategory("Block being collided with"),
                                    level, mutablePos, state);
                            throw new ReportedException(report);
                        }
                    }
                }
            }
        }
    }

    /**
     * Java's % keeps the sign: yRot -450 becomes -90 and 725 becomes 5; nothing here wraps into
     * [-180, 180).
     */
    public void setRot(float yRot, float xRot) {
        setYRot(yRot % 360.0F);
        setXRot(xRot % 360.0F);
    }

    /**
     * Offsets by a share of the height; getRandomY passes a value in [0, 1).
     */
    public double getY(double scale) {
        return position.y + getBbHeight() * scale;
    }

    public final Vector3 getViewVector(float partialTicks) {
        return calculateViewVector(getViewXRot(partialTicks), getViewYRot(partialTicks));
    }

    /**
     * Y is resolved first, then the longer horizontal axis, then the shorter, with ties going to X
     * first. The box is moved after each axis, so later axes test from the new spot. Example:
     * (0.2, -0.5, 0.6) goes Y, then Z, then X.
     */
    public static Vector3 collideBoundingBox(Vector3 movement, BoundingBox box, RewindableStream shapes) {
        double x = movement.x;
        double y = movement.y;
        double z = movement.z;
        if (y != 0.0 && (y = RegionOps.collide(Axis.Y, box, shapes.getStream(), y)) != 0.0) {
            box = box.move(0.0, y, 0.0);
        }
        boolean zFirst = Math.abs(x) < Math.abs(z);
        if (zFirst && z != 0.0 && (z = RegionOps.collide(Axis.Z, box, shapes.getStream(), z)) != 0.0) {
            box = box.move(0.0, 0.0, z);
        }
        if (x != 0.0) {
            x = RegionOps.collide(Axis.X, box, shapes.getStream(), x);
            if (!zFirst && x != 0.0) {
                box = box.move(x, 0.0, 0.0);
            }
        }
        if (!zFirst && z != 0.0) {
            z = RegionOps.collide(Axis.Z, box, shapes.getStream(), z);
        }
        return new Vector3(x, y, z);
    }

    /**
     * Returns the live set, so changes made through it do not go through addTag's 1024 limit.
     */
    public Set getTags() {
        return tags;
    }

    /**
     * How many ticks of margin the reset gives: fireTicks goes back to minus this value after the
     * entity leaves fire or water puts it out.
     */
    public int getFireImmuneTicks() {
        return 1;
    }

    public Vector3 getPacketCoordinates() {
        return packetCoordinates;
    }

    /**
     * Null when the type cannot be serialised or has no registry key; saveAsPassenger then writes
     * nothing.
     */
    @Nullable
    public final String getEncodeId() {
        EntityType type = getType();
        ResourceLocation key = EntityType.getKey(type);
        if (type.canSerialize() && key != null) {
            return key.toString();
        }
        return null;
    }

    /**
     * Eye height in the base entity is 85% of the height: 1.8 gives 1.53.
     */
    public float getEyeHeight(EntityPose pose, EntityDimensions entityDimensions) {
        return entityDimensions.height * 0.85F;
    }

    public final int getBlockY() {
        return blockPosition.getY();
    }

    public final float getEyeHeight() {
        return eyeHeight;
    }

    public boolean isInvisible() {
        return getSharedFlag(5);
    }

    /**
     * Pitch is minus the atan2 of height over horizontal distance and yaw is the atan2 of dz over
     * dx minus 90, both turned into degrees and wrapped. Example: a target straight along +Z gives
     * yaw 0, and one 45 degrees above gives pitch -45. The old rotations are set too, so nothing
     * interpolates toward the new angle.
     */
    public void lookAt(EntityAnchor anchor, Vector3 target) {
        Vector3 from = anchor.computeOffset(this);
        double dx = target.x - from.x;
        double dy = target.y - from.y;
        double dz = target.z - from.z;
        setXRot(MathUtils.wrapDegreesFloat((float) -(MathUtils.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 57.2957763671875)));
        setYRot(MathUtils.wrapDegreesFloat((float) (MathUtils.atan2(dz, dx) * 57.2957763671875) - 90.0F));
        setYHeadRot(getYRot());
        xRotO = getXRot();
        yRotO = getYRot();
    }

    /**
     * Input deltas are scaled by 0.15, so a delta of 10 turns 1.5 degrees. Pitch is clamped to ±90
     * and yaw is not. The old values shift by the same amount so interpolation does not sweep, and
     * the vehicle is told afterwards.
     */
    public void turn(double yRotDelta, double xRotDelta) {
        float xRotChange = (float) xRotDelta * 0.15F;
        float yRotChange = (float) yRotDelta * 0.15F;
        setXRot(getXRot() + xRotChange);
        setYRot(getYRot() + yRotChange);
        setXRot(MathUtils.clamp(getXRot(), -90.0F, 90.0F));
        xRotO += xRotChange;
        yRotO += yRotChange;
        xRotO = MathUtils.clamp(xRotO, -90.0F, 90.0F);
        if (vehicle != null) {
            vehicle.onPassengerTurned(this);
        }
    }

    public boolean isVisuallySwimming() {
        return getPose() == EntityPose.SWIMMING;
    }

    /**
     * Shrinks the pose's box by 1e-7 so touching a block face does not count as a collision.
     */
    public boolean canEnterPose(EntityPose pose) {
        return level.noCollision(this, getBoundingBoxForPose(pose).deflate(1e-07));
    }

    private boolean isInBubbleColumn() {
        return level.getBlockState(blockPosition()).is(Blocks.BUBBLE_COLUMN);
    }

    public boolean isPushable() {
        return false;
    }

    public Direction3 getMotionDirection() {
        return getDirection();
    }

    public MobType getSoundSource() {
        return MobType.NEUTRAL;
    }

    public void gameEvent(Hand event, @Nullable Entity entity, BlockPos pos) {
        level.gameEvent(entity, event, pos);
    }

    public int getTicksRequiredToFreeze() {
        return 140;
    }

    /**
     * Each direct passenger followed by its own passengers, depth first, without this entity.
     */
    private Stream getIndirectPassengersStream() {
        return passengers.stream().flatMap(Entity::getSelfAndPassengers);
    }

    /**
     * Fire-immune entities are skipped entirely. Others burn for 15 seconds, and the burn sound
     * plays only when hurt() reports damage.
     */
    public void lavaHurt() {
        if (!fireImmune()) {
            setSecondsOnFire(15);
            if (hurt(DamageSource.LAVA, 4.0F)) {
                playSound(SoundEventKeys.ENTITY_GENERIC_BURN, 0.4F, 2.0F + random.nextFloat() * 0.4F);
            }
        }
    }

    public boolean hasPassenger(Predicate predicate) {
        for (Entity passenger : passengers) {
            if (predicate.test(passenger)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects the passenger's vehicle to be set to this already; startRiding does that before
     * calling here. On the server a player goes to the front unless a player already controls the
     * vehicle; everyone else is added at the end.
     */
    public void addPassenger(Entity passenger) {
        if (passenger.getVehicle() != this) {
            throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        }
        if (passengers.isEmpty()) {
            passengers = ImmutableList.of(passenger);
            return;
        }
        List<Entity> list = Lists.newArrayList(passengers);
        if (!level.isClientSide && passenger instanceof Player && !(getControllingPassenger() instanceof Player)) {
            list.add(0, passenger);
        } else {
            list.add(passenger);
        }
        passengers = ImmutableList.copyOf(list);
    }

    public void clearFire() {
        setRemainingFireTicks(0);
    }

    // The three names a water-filled block asks of an entity standing in it (PrecipitationCropBlock):
    // a burning entity is put out, and the block loses a level where the entity may change it.

    /** True while this entity burns, so a water-filled block it stands in can put it out. */
    public boolean canAffectBlocks() {
        return isOnFire();
    }

    /** Puts this entity's fire out. */
    public void markDestroyed() {
        clearFire();
    }

    /** Whether this entity may change the block at pos. */
    public boolean isBlockAffected(Level level, BlockPos pos) {
        return mayInteract(level, pos);
    }

    public Vector3 getDeltaMovement() {
        return deltaMovement;
    }

    /**
     * Grows the box by one block on each side and asks whether every chunk under that area is
     * loaded.
     */
    public boolean touchingUnloadedChunk() {
        BoundingBox box = getBoundingBox().inflate(1.0);
        int minX = MathUtils.floor(box.minX);
        int maxX = MathUtils.ceil(box.maxX);
        int minZ = MathUtils.floor(box.minZ);
        int maxZ = MathUtils.ceil(box.maxZ);
        return !level.hasChunksAt(minX, minZ, maxX, maxZ);
    }

    /**
     * The client has only the synced bit 6; the server keeps the authoritative value in
     * glowingTag.
     */
    public boolean isCurrentlyGlowing() {
        if (level.isOnClient()) {
            return getSharedFlag(6);
        }
        return glowingTag;
    }

    /**
     * The vehicle field is cleared before removePassenger runs, because that method throws while
     * the passenger still points at its vehicle.
     */
    public void removeVehicle() {
        if (vehicle != null) {
            Entity oldVehicle = vehicle;
            vehicle = null;
            oldVehicle.removePassenger(this);
        }
    }

    @Override
    public UUID getUUID() {
        return uuid;
    }

    public UUID getOwnerUuid() {
        return getUUID();
    }

    /**
     * Casts from the eye along the view direction for distance blocks against outline shapes,
     * including fluids only when asked.
     */
    public PositionHolder pick(double distance, float partialTicks, boolean includeFluids) {
        Vector3 from = getEyePosition(partialTicks);
        Vector3 view = getViewVector(partialTicks);
        Vector3 to = from.add(view.x * distance, view.y * distance, view.z * distance);
        return level.clip(new ScriptedEntryHolder(from, to, HitboxType.OUTLINE, includeFluids ? TargetSelectionMode.ANY : TargetSelectionMode.NONE, this));
    }

    public boolean hasPassenger(Entity entity) {
        return passengers.contains(entity);
    }

    /**
     * Builds the list of obstacles (entities in the swept box plus the world border) and returns
     * the movement that can actually be made, trying a step-up when a grounded entity is blocked
     * sideways.
     */
    private Vector3 collide(Vector3 movement) {
        BoundingBox box = getBoundingBox();
        PredicateHolder context = PredicateHolder.of(this);
        VoxelShape borderShape = level.getWorldBorder().getCollisionShape();
        // The border takes part only while the box does not already overlap it, so an entity that
        // is partly through it can still move.
        Stream borderStream = RegionOps.overlaps(borderShape, RegionOps.fromBounds(box.deflate(1e-07)), BoolOp.AND)
                ? Stream.empty() : Stream.of(borderShape);
        Stream entityStream = level.getEntityCollisions(this, box.expandTowards(movement), (Predicate<Entity>) entity -> true);
        RewindableStream shapes = new RewindableStream(Stream.concat(entityStream, borderStream));
        // Zero movement is returned unchanged without any collision query.
        Vector3 collided = movement.lengthSqr() == 0.0 ? movement : collideBoundingBox(this, movement, box, level, context, shapes);
        boolean xChanged = movement.x != collided.x;
        boolean yChanged = movement.y != collided.y;
        boolean zChanged = movement.z != collided.z;
        // Counts as grounded if it was already on ground, or if this move's fall was stopped.
        boolean groundedAfterMove = onGround || yChanged && movement.y < 0.0;
        // Try stepping up onto blocks when blocked horizontally while on the ground
        if (stepHeight > 0.0F && groundedAfterMove && (xChanged || zChanged)) {
            // Two step-up candidates are compared. The first moves horizontally while rising by
            // stepHeight in one pass. The second rises as far as the horizontally swept box allows
            // and then moves horizontally from that height; it wins only if it rose less than
            // stepHeight and got further. A step is used only if it beats the plain collision
            // horizontally. It then settles back down by stepUp.y minus movement.y. Example:
            // blocked by a 0.5 high ledge with stepHeight 0.6, the entity rises 0.6, moves, and
            // settles onto the top at +0.5.
            Vector3 stepUp = collideBoundingBox(this, new Vector3(movement.x, stepHeight, movement.z), box, level, context, shapes);
            Vector3 verticalStep;
            Vector3 horizontalStep;
            if ((verticalStep = collideBoundingBox(this, new Vector3(0.0, stepHeight, 0.0),
                    box.expandTowards(movement.x, 0.0, movement.z), level, context, shapes)).y < stepHeight
                    && (horizontalStep = collideBoundingBox(this, new Vector3(movement.x, 0.0, movement.z),
                    box.move(verticalStep), level, context, shapes).add(verticalStep)).horizontalDistanceSqr()
                    > stepUp.horizontalDistanceSqr()) {
                stepUp = horizontalStep;
            }
            if (stepUp.horizontalDistanceSqr() > collided.horizontalDistanceSqr()) {
                return stepUp.add(collideBoundingBox(this, new Vector3(0.0, -stepUp.y + movement.y, 0.0), box.move(stepUp),
                        level, context, shapes));
            }
        }
        return collided;
    }

    public void processFlappingMovement() {
        if (isFlapping()) {
            onFlap();
            if (getMovementEmission().emitsEvents()) {
                gameEvent(Hand.FLAP);
            }
        }
    }

    /**
     * Water and bubble columns always use their own factor. Any other block with a neutral 1.0
     * defers to the block below. The factor is the block's own (1 unless set), not its model's
     * largest offset (getSpeedFactor).
     */
    public float getBlockSpeedFactor() {
        BlockState state = level.getBlockState(blockPosition());
        float speedFactor = state.getBlock().getShadeBrightness2();
        if (!state.is(Blocks.WATER) && !state.is(Blocks.BUBBLE_COLUMN)) {
            if (speedFactor == 1.0) {
                return level.getBlockState(getBlockPosBelowThatAffectsMyMovement()).getBlock().getShadeBrightness2();
            }
            return speedFactor;
        }
        return speedFactor;
    }

    /**
     * Down adds -0.03 to the Y motion, with a floor of -0.9; up adds 0.1, with a cap of 1.8.
     * Example: Y motion 1.75 going up becomes 1.8, not 1.85.
     */
    public void onAboveBubbleColumn(boolean downwards) {
        Vector3 motion = getDeltaMovement();
        double newY;
        if (downwards) {
            newY = Math.max(-0.9, motion.y - 0.03);
        } else {
            newY = Math.min(1.8, motion.y + 0.1);
        }
        setDeltaMovement(motion.x, newY, motion.z);
    }

    public void tick() {
        baseTick();
    }

    /**
     * The base entity ignores the pose and always returns its type's size.
     */
    public EntityDimensions getDimensions(EntityPose pose) {
        return entityType.getDimensions();
    }

    public double getEyeY() {
        return position.y + eyeHeight;
    }

    public void setSwimming(boolean swimming) {
        setSharedFlag(4, swimming);
    }

    public boolean canChangeDimensions() {
        return true;
    }

    public void stopSeenByPlayer(ServerSidePlayer player) {}

    public final double getX() {
        return position.x;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean removeTag(String tag) {
        return tags.remove(tag);
    }

    /**
     * Example for yaw 30: LEFT_RIGHT gives -30 and FRONT_BACK gives 150. The result is not wrapped
     * again.
     */
    public float mirror(Mirror mirror) {
        float yaw = MathUtils.wrapDegreesFloat(getYRot());
        switch (mirror) {
            case LEFT_RIGHT:
                return -yaw;
            case FRONT_BACK:
                return 180.0F - yaw;
            default:
                return yaw;
        }
    }

    /**
     * Refuses when the target is already the vehicle, or when this entity is somewhere in the
     * target's chain of vehicles, which would make a loop. Unless forced, canRide and
     * canAddPassenger must both allow it. Any current ride is left first, and vehicle is set
     * before addPassenger, which checks for it.
     */
    public boolean startRiding(Entity target, boolean force) {
        if (target == vehicle) {
            return false;
        }
        for (Entity current = target; current.vehicle != null; current = current.vehicle) {
            if (current.vehicle == this) {
                return false;
            }
        }
        if (!force && (!canRide(target) || !target.canAddPassenger(this))) {
            return false;
        }
        if (isPassenger()) {
            stopRiding();
        }
        setPose(EntityPose.STANDING);
        vehicle = target;
        vehicle.addPassenger(this);
        // Runs after addPassenger, so this rider is included if it is a server player.
        target.getIndirectPassengersStream().filter(passenger -> passenger instanceof ServerSidePlayer)
                .forEach(passenger -> CriteriaTriggers.START_RIDING_TRIGGER.trigger((ServerSidePlayer) passenger));
        return true;
    }

    /**
     * Returns false both at the 1024 limit and when the tag is already present.
     */
    public boolean addTag(String tag) {
        if (tags.size() >= 1024) {
            return false;
        }
        return tags.add(tag);
    }

    /**
     * At partialTicks 1 it returns the current pitch directly, skipping the interpolation.
     */
    public float getViewXRot(float partialTicks) {
        if (partialTicks == 1.0F) {
            return getXRot();
        }
        return MathUtils.lerpFloat(partialTicks, xRotO, getXRot());
    }

    /**
     * Server only. The entity moves first; then every vehicle in the tree, visited from the top
     * down, places its riders with moveTo, so each rider follows a vehicle that has already moved.
     */
    public void teleportTo(double x, double y, double z) {
        if (level instanceof ServerLevel) {
            moveTo(x, y, z, getYRot(), getXRot());
            getSelfAndPassengers().forEach(entity -> {
                for (Entity passenger : ((Entity) entity).passengers) {
                    ((Entity) entity).positionRider(passenger, Entity::moveTo);
                }
            });
        }
    }

    public BlockState getFeetBlockState() {
        return level.getBlockState(blockPosition());
    }

    public void onClientRemoval() {}

    /**
     * The registrar that keeps this entity's game-event listener in the section it stands in, or
     * null for an entity that listens to no game events; the level unregisters it when the entity
     * leaves (ManagerEventListener). A plain entity listens to none.
     */
    @Nullable
    public TicketTracker getTicketTracker() {
        return null;
    }

    /**
     * Where the entity ranks when a hunter picks among several targets, highest first
     * (ItemPickupGoal): the height it stands at.
     */
    public double getPriority() {
        return this.getY();
    }

    /**
     * Whether the entity sits on another, as isPassenger: a mob in its riding activity runs some
     * behaviours only once it is on its mount (SoldierBrainTasks).
     */
    public boolean isTargetable() {
        return this.isPassenger();
    }

    /**
     * Reads the saved state back and fails with a crash report on any error. Keys that are missing
     * keep their defaults from the constructor, except for the flag values read through getBoolean
     * and getInt.
     */
    public void load(CompoundTag tag) {
        try {
            ListTag pos = tag.getList("Pos", 6);
            ListTag motion = tag.getList("Motion", 6);
            ListTag rotation = tag.getList("Rotation", 5);
            double motionX = motion.getDouble(0);
            double motionY = motion.getDouble(1);
            double motionZ = motion.getDouble(2);
            // Motion components beyond ±10 are dropped to 0 one by one: (12, -3, 0.5) loads as (0,
            // -3, 0.5).
            setDeltaMovement(Math.abs(motionX) > 10.0 ? 0.0 : motionX, Math.abs(motionY) > 10.0 ? 0.0 : motionY,
                    Math.abs(motionZ) > 10.0 ? 0.0 : motionZ);
            setPosRaw(pos.getDouble(0), MathUtils.clamp(pos.getDouble(1), -2E07, 2E07), pos.getDouble(2));
            setYRot(rotation.getFloat(0));
            setXRot(rotation.getFloat(1));
            // Copies the loaded position and rotation into the old values, so the entity does not
            // interpolate from the origin.
            setOldPosAndRot();
            setYHeadRot(getYRot());
            setYBodyRot(getYRot());
            fallDistance = tag.getFloat("FallDistance");
            fireTicks = tag.getShort("Fire");
            // Without a saved Air value, the supply keeps the getMaxAirSupply default.
            if (tag.contains("Air")) {
                setAirSupply(tag.getShort("Air"));
            }
            onGround = tag.getBoolean("OnGround");
            invulnerable = tag.getBoolean("Invulnerable");
            portalCooldown = tag.getInt("PortalCooldown");
            if (tag.hasUUID("UUID")) {
                uuid = tag.getUUID("UUID");
                uuidString = uuid.toString();
            }
            if (!Double.isFinite(getX()) || !Double.isFinite(getY()) || !Double.isFinite(getZ())) {
                throw new IllegalStateException("Entity has invalid position");
            }
            if (!Double.isFinite(getYRot()) || !Double.isFinite(getXRot())) {
                throw new IllegalStateException("Entity has invalid rotation");
            }
            // Rebuilds the bounding box, since setPosRaw above left it at the old place.
            reapplyPosition();
            setRot(getYRot(), getXRot());
            if (tag.hasTagType("CustomName", 8)) {
                String json = tag.getString("CustomName");
                try {
                    setCustomName(ComponentSerializer.fromJson(json));
                } catch (Exception e) {
                    LOGGER.warn("Failed to parse entity custom name {}", json, e);
                }
            }
            setCustomNameVisible(tag.getBoolean("CustomNameVisible"));
            setSilent(tag.getBoolean("Silent"));
            setNoGravity(tag.getBoolean("NoGravity"));
            setGlowingTag(tag.getBoolean("Glowing"));
            setTicksFrozen(tag.getInt("TicksFrozen"));
            hasVisualFire = tag.getBoolean("HasVisualFire");
            // Tags are replaced only when a list is present, and only its first 1024 entries are
            // kept.
            if (tag.hasTagType("Tags", 9)) {
                tags.clear();
                ListTag tagList = tag.getList("Tags", 8);
                int count = Math.min(tagList.size(), 1024);
                for (int i = 0; i < count; i++) {
                    tags.add(tagList.getString(i));
                }
            }
            readAdditionalSaveData(tag);
            // A subclass may skip this second rebuild of the box, which runs after its own data
            // has been read.
            if (repositionEntityAfterLoad()) {
                reapplyPosition();
            }
        } catch (Throwable e) {
            CrashReport report = CrashReport.forThrowable(e, "Loading entity NBT");
            fillCrashReportCategory(report.addCategory("Entity being loaded"));
            throw new ReportedException(report);
        }
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /**
     * Builds the box again from the current position, for use after the dimensions or the raw
     * position change.
     */
    public void reapplyPosition() {
        setPos(position.x, position.y, position.z);
    }

    /**
     * A Z inside the width: the factor lies in [-scale, scale) of the width.
     */
    public double getRandomZ(double scale) {
        return getZ((2.0 * random.nextDouble() - 1.0) * scale);
    }

    /**
     * The eye point is lowered a little below eyeY. Inside a boat that is not under water and
     * spans that height, no fluid counts. Otherwise the first tag in FluidTags.getAllTags that
     * matches the fluid there decides, and it covers the eye only if the fluid top is above the
     * point.
     */
    private void updateFluidOnEyes() {
        wasEyeInWater = isEyeInFluid(FluidTags.water);
        fluidOnEyes = null;
        double eyeY = getEyeY() - 0.1111111119389534;
        Entity currentVehicle = getVehicle();
        if (currentVehicle instanceof Boat) {
            Boat boat = (Boat) currentVehicle;
            if (!boat.isUnderWater() && boat.getBoundingBox().maxY >= eyeY && boat.getBoundingBox().minY <= eyeY) {
                return;
            }
        }
        BlockPos pos = new BlockPos(getX(), eyeY, getZ());
        FluidState fluidState = level.getFluidState(pos);
        for (SpecialBlockProvider fluidTag : (List<SpecialBlockProvider>) FluidTags.getAllTags()) {
            if (fluidState.is(fluidTag)) {
                if (pos.getY() + fluidState.getHeight(level, pos) > eyeY) {
                    fluidOnEyes = fluidTag;
                }
                // Stops at the first matching tag even when its fluid does not reach the eye, so
                // later tags are not tried.
                return;
            }
        }
    }

    public void lerpHeadTo(float yRot, int steps) {
        setYHeadRot(yRot);
    }

    public void setIsInPowderSnow(boolean inPowderSnow) {
        isInPowderSnow = inPowderSnow;
    }

    public boolean mayInteract(Level level, BlockPos pos) {
        return true;
    }

    public EntityType getType() {
        return entityType;
    }

    /**
     * Uses the current rotation with no interpolation.
     */
    public Vector3 getLookAngle() {
        return calculateViewVector(getXRot(), getYRot());
    }

    public ColumnPos chunkPosition() {
        return new ColumnPos(blockPosition);
    }

    /**
     * Same axis order as collideBoundingBox(movement, box, shapes), but each axis also asks
     * collisionGetter for block shapes in the context.
     */
    public static Vector3 collideBoundingBoxLegacy(Vector3 movement, BoundingBox box, BlockAccess collisionGetter,
            PredicateHolder context, RewindableStream shapes) {
        double x = movement.x;
        double y = movement.y;
        double z = movement.z;
        if (y != 0.0 && (y = RegionOps.collide(Axis.Y, box, collisionGetter, y, context, shapes.getStream())) != 0.0) {
            box = box.move(0.0, y, 0.0);
        }
        boolean zFirst = Math.abs(x) < Math.abs(z);
        if (zFirst && z != 0.0 && (z = RegionOps.collide(Axis.Z, box, collisionGetter, z, context, shapes.getStream())) != 0.0) {
            box = box.move(0.0, 0.0, z);
        }
        if (x != 0.0) {
            x = RegionOps.collide(Axis.X, box, collisionGetter, x, context, shapes.getStream());
            if (!zFirst && x != 0.0) {
                box = box.move(x, 0.0, 0.0);
            }
        }
        if (!zFirst && z != 0.0) {
            z = RegionOps.collide(Axis.Z, box, collisionGetter, z, context, shapes.getStream());
        }
        return new Vector3(x, y, z);
    }

    public float getEyeHeight(EntityPose pose) {
        return getEyeHeight(pose, getDimensions(pose));
    }

    /**
     * Adds amount to the running total of this axis for this game time, clamps the total to ±0.51
     * and returns only the part that fits. Example: total 0.4 with a request of 0.3 clamps to 0.51
     * and returns 0.11; a later 0.2 returns 0.
     */
    private double applyPistonMovementRestriction(Axis axis, double amount) {
        int index = axis.ordinal();
        double clamped = MathUtils.clamp(amount + pistonDeltas[index], -0.51, 0.51);
        amount = clamped - pistonDeltas[index];
        pistonDeltas[index] = clamped;
        return amount;
    }

    @Nullable
    public RemovalReason getRemovalReason() {
        return removalReason;
    }

    /**
     * Equality and hashCode both use only the numeric id.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof Entity) {
            return ((Entity) other).entityId == entityId;
        }
        return false;
    }

    public boolean is(Entity entity) {
        return this == entity;
    }

    /**
     * xRot is pitch and yRot is yaw, in degrees. Example: (0, 0) gives (0, 0, 1); yRot 90 gives
     * (-1, 0, 0); xRot 90 gives (0, -1, 0), looking straight down.
     */
    public final Vector3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * MathUtils.DEG_TO_RAD_F;
        float yaw = -yRot * MathUtils.DEG_TO_RAD_F;
        float yawCos = MathUtils.cos(yaw);
        float yawSin = MathUtils.sin(yaw);
        float pitchCos = MathUtils.cos(pitch);
        float pitchSin = MathUtils.sin(pitch);
        return new Vector3(yawSin * pitchCos, -pitchSin, yawCos * pitchCos);
    }

    public void setAirSupply(int airSupply) {
        entityData.set(DATA_AIR_SUPPLY, airSupply);
    }

    public int getRemainingFireTicks() {
        return fireTicks;
    }

    public final Vector3 getUpVector(float partialTicks) {
        return calculateUpVector(getViewXRot(partialTicks), getViewYRot(partialTicks));
    }

    @Override
    public boolean acceptsFailure() {
        return true;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vector3(x, y, z));
    }

    @Override
    public int getId() {
        return entityId;
    }

    public double distanceToSqr(Entity entity) {
        return distanceToSqr(entity.position());
    }

    public final int getBlockX() {
        return blockPosition.getX();
    }

    @Override
    public void setLevelCallback(EntityLevelCallback callback) {
        levelCallback = callback;
    }

    public void copyPosition(Entity entity) {
        moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot());
    }

    /**
     * Several details are given as suppliers, so they are worked out only when the report is
     * written.
     */
    public void fillCrashReportCategory(CrashCategory category) {
        category.setDetail("Entity Type", () -> EntityType.getKey(getType()) + " (" + getClass().getCanonicalName() + ")");
        category.setDetail("Entity ID", entityId);
        category.setDetail("Entity Name", () -> getName().getString());
        category.setDetail("Entity's Exact location",
                String.format(Locale.ROOT, "%.2f, %.2f, %.2f", Double.valueOf(getX()), Double.valueOf(getY()),
                Double.valueOf(getZ())));
        category.setDetail("Entity's Block location",
                CrashCategory.formatLocation(level, MathUtils.floor(getX()), MathUtils.floor(getY()), MathUtils.floor(getZ())));
        Vector3 motion = getDeltaMovement();
        category.setDetail("Entity's Momentum",
                String.format(Locale.ROOT, "%.2f, %.2f, %.2f", Double.valueOf(motion.x), Double.valueOf(motion.y),
                Double.valueOf(motion.z)));
        category.setDetail("Entity's Passengers", () -> getPassengers().toString());
        category.setDetail("Entity's Vehicle", () -> String.valueOf(getVehicle()));
    }

    @Nullable
    public Entity getFirstPassenger() {
        if (passengers.isEmpty()) {
            return null;
        }
        return passengers.get(0);
    }

    /**
     * Example: flags 0b0001 with flag 3 set become 0b1001, and clearing flag 0 afterwards gives
     * 0b1000.
     */
    public void setSharedFlag(int flag, boolean set) {
        byte flags = (Byte) entityData.get(DATA_SHARED_FLAGS);
        if (set) {
            entityData.set(DATA_SHARED_FLAGS, (byte) (flags | 1 << flag));
            return;
        }
        entityData.set(DATA_SHARED_FLAGS, (byte) (flags & ~(1 << flag)));
    }

    /**
     * Input shorter than about 3e-4 is ignored. Input longer than 1 is made unit length, so
     * diagonal input is not faster. The result is scaled by speed and turned about Y by yRot.
     * Example: (0, 0, 1) at speed 0.1 and yRot 90 becomes (-0.1, 0, 0).
     */
    private static Vector3 getInputVector(Vector3 movement, float speed, float yRot) {
        double lengthSqr = movement.lengthSqr();
        if (lengthSqr < 1e-07) {
            return Vector3.ZERO;
        }
        Vector3 scaled = (lengthSqr > 1.0 ? movement.normalize() : movement).scale(speed);
        float sin = MathUtils.sin(yRot * MathUtils.DEG_TO_RAD_F);
        float cos = MathUtils.cos(yRot * MathUtils.DEG_TO_RAD_F);
        return new Vector3(scaled.x * cos - scaled.z * sin, scaled.y, scaled.z * cos + scaled.x * sin);
    }

    public boolean canBeCollidedWith() {
        return false;
    }

    public boolean isAttackable() {
        return true;
    }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) {
        return spawnAtLocation(stack, 0.0F);
    }

    /**
     * Walks from the end because each stopRiding puts a shorter list in place; the lower indices
     * keep pointing at the same riders.
     */
    public void ejectPassengers() {
        for (int i = passengers.size() - 1; i >= 0; i--) {
            passengers.get(i).stopRiding();
        }
    }

    public void setSilent(boolean silent) {
        entityData.set(DATA_SILENT, silent);
    }

    public ActionResult interact(Player player, HandSlot hand) {
        return ActionResult.PASS;
    }

    /**
     * Click events are removed from the custom name and all its siblings before it is returned.
     */
    @Override
    public TextNode getName() {
        TextNode customName;
        if ((customName = getCustomName()) != null) {
            return removeAction(customName);
        }
        return getTypeName();
    }

    public void gameEvent(Hand event, BlockPos pos) {
        gameEvent(event, this, pos);
    }

    /** The game event in the form some callers write it (a pickup-like event at a position). */
    public void playPickup(Hand event, BlockPos pos) {
        gameEvent(event, pos);
    }

    public float getYRot() {
        return yRot;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    /**
     * Also false for any entity that shares this entity's root vehicle.
     */
    public boolean canCollideWith(Entity entity) {
        return entity.canBeCollidedWith() && !isPassengerOfSameVehicle(entity);
    }

    /**
     * Silent entities play nothing. Otherwise the sound plays at the entity's position in its
     * sound category.
     */
    public void playSound(ConfigHolder sound, float volume, float pitch) {
        if (!isSilent()) {
            level.playSound((Player) null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
        }
    }

    /**
     * On the server this updates bit 6 to match; on the client isCurrentlyGlowing reads that bit
     * itself, so the bit stays as it was.
     */
    public final void setGlowingTag(boolean glowing) {
        glowingTag = glowing;
        setSharedFlag(6, isCurrentlyGlowing());
    }

    public boolean ignoreExplosion() {
        return false;
    }

    public BlockPos eyeBlockPosition() {
        return new BlockPos(getEyePosition(1.0F));
    }

    /**
     * The range is 64 times the box size times viewScale, with a NaN size treated as 1. Example:
     * size 0.6 at scale 1 gives 38.4 blocks, compared against a squared distance of 1474.56.
     */
    public boolean shouldRenderAtSqrDistance(double distanceSqr) {
        double size;
        if (Double.isNaN(size = getBoundingBox().getSize())) {
            size = 1.0;
        }
        double range = size * 64.0 * viewScale;
        return distanceSqr < range * range;
    }

    public void setInvisible(boolean invisible) {
        setSharedFlag(5, invisible);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {}

    /**
     * The command source gets a server level only when the entity is in one, and uses the entity's
     * permission level and names.
     */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position(), getRotationVector(),
                level instanceof ServerLevel ? (ServerLevel) level : null, getPermissionLevel(), getName().getString(),
                getDisplayName(), level.getServer(), this);
    }

    public void killed(ServerLevel serverLevel, LivingEntity killedEntity) {}

    /**
     * Target-hit effects run only for a living target; the attacker-side effects always run.
     */
    public void doEnchantDamageEffects(LivingEntity attacker, Entity target) {
        if (target instanceof LivingEntity) {
            EnchantmentHelper.runOnTargetHit((LivingEntity) target, attacker);
        }
        EnchantmentHelper.runOnPlayerHit(attacker, target);
    }

    public Vector3 maybeBackOffFromEdge(Vector3 movement, MoverType type) {
        return movement;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        setSharedFlag(1, shiftKeyDown);
    }

    /**
     * Needs both the eye check from the previous update and the current water contact.
     */
    public boolean isUnderWater() {
        return wasEyeInWater && isInWater();
    }

    public MovementEmitter getMovementEmission() {
        return MovementEmitter.ALL;
    }

    public final Vector3 getEyePosition(float partialTicks) {
        double x = MathUtils.lerp(partialTicks, xo, getX());
        double y = MathUtils.lerp(partialTicks, yo, getY()) + getEyeHeight();
        double z = MathUtils.lerp(partialTicks, zo, getZ());
        return new Vector3(x, y, z);
    }

    /**
     * Motion is cleared first so the rider does not drift by its own speed. After the tick, the
     * vehicle sets the rider's place, overriding anything the tick moved.
     */
    public void rideTick() {
        setDeltaMovement(Vector3.ZERO);
        tick();
        if (isPassenger()) {
            getVehicle().positionRider(this);
        }
    }

    /**
     * A fresh stream is built each time the Iterable is iterated.
     */
    public Iterable getIndirectPassengers() {
        return () -> getIndirectPassengersStream().iterator();
    }

    public void setRemainingFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public final void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void moveTo(Vector3 pos) {
        moveTo(pos.x, pos.y, pos.z);
    }

    /**
     * Entities whose eyes are lower than 0.4 get a threshold of 0.
     */
    public double getFluidJumpThreshold() {
        if (getEyeHeight() < 0.4) {
            return 0.0;
        }
        return 0.4;
    }

    @Nullable
    public ItemEntity spawnAtLocation(ResultSupplier item, int offsetY) {
        return spawnAtLocation(new ItemStack(item), offsetY);
    }

    public boolean isPassenger() {
        return getVehicle() != null;
    }

    public BoundingBox makeBoundingBox() {
        return dimensions.getBoundingBoxAt(position);
    }

    public ItemMatcher getSlot(int slot) {
        return ItemMatcher.ANY;
    }

    /**
     * The result is not wrapped: yaw 170 with COUNTERCLOCKWISE_90 gives 440.
     */
    public float rotate(Rotation3 rotation) {
        float yaw = MathUtils.wrapDegreesFloat(getYRot());
        switch (rotation) {
            case CLOCKWISE_180:
                return yaw + 180.0F;
            case COUNTERCLOCKWISE_90:
                return yaw + 270.0F;
            case CLOCKWISE_90:
                return yaw + 90.0F;
            default:
                return yaw;
        }
    }

    @Override
    public void sendMessage(TextNode message, UUID sender) {}

    /**
     * Riders come before their vehicle, depth first, with this entity last.
     */
    @Override
    public Stream getPassengersAndSelf() {
        return Stream.concat(passengers.stream().flatMap(Entity::getPassengersAndSelf), Stream.of(this));
    }

    @Nullable
    public ListenerHub getServer() {
        return level.getServer();
    }

    /**
     * Setting the old position and rotation to the new values means there is no interpolation from
     * the former spot, and reapplyPosition then rebuilds the box.
     */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPosRaw(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
        reapplyPosition();
    }

    /**
     * Moves the block's collision shape to its place and tests it against the box.
     */
    public boolean isColliding(BlockPos pos, BlockState state) {
        return RegionOps.overlaps(state.getCollisionShape(level, pos, PredicateHolder.of(this)).move(pos.getX(), pos.getY(),
                pos.getZ()), RegionOps.fromBounds(getBoundingBox()), BoolOp.AND);
    }

    public void dismountTo(double x, double y, double z) {
        teleportTo(x, y, z);
    }

    /**
     * A NaN or infinite yaw is logged and dropped, keeping the old value.
     */
    public void setYRot(float yRot) {
        if (!Float.isFinite(yRot)) {
            Util.logAndPauseIfInIde("Invalid entity rotation: " + yRot + ", discarding.");
            return;
        }
        this.yRot = yRot;
    }

    /**
     * The base entity takes no fall damage itself but passes it on to each direct passenger; it
     * always returns false.
     */
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        if (isVehicle()) {
            for (Entity passenger : getPassengers()) {
                passenger.causeFallDamage(distance, multiplier, source);
            }
        }
        return false;
    }

    /**
     * Tests a flat square at eye height, 80% of the width on each side and 1e-6 tall, against
     * suffocating blocks. Example: width 0.6 gives a 0.48 square.
     */
    public boolean isInWall() {
        if (noPhysics) {
            return false;
        }
        float size = dimensions.width * 0.8F;
        BoundingBox box = BoundingBox.ofSize(getEyePosition(), size, 1e-06, size);
        return level.getBlockCollisions(this, box, (BiPredicate<BlockState, BlockPos>) (state, pos) -> state.isSuffocating(level, pos))
                .findAny().isPresent();
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(),
                getName().getString(), Integer.valueOf(entityId), level == null ? "~NULL~" : level.toString(),
                Double.valueOf(getX()), Double.valueOf(getY()), Double.valueOf(getZ()));
    }

    /**
     * Writes nothing and returns false when the removal reason should not be saved or the type has
     * no id; otherwise it writes the id and then all the other state.
     */
    public boolean saveAsPassenger(CompoundTag tag) {
        if (removalReason != null && !removalReason.shouldSave()) {
            return false;
        }
        String id;
        if ((id = getEncodeId()) == null) {
            return false;
        }
        tag.putString("id", id);
        saveWithoutId(tag);
        return true;
    }

    /**
     * Does nothing when the position is unchanged. blockPosition is replaced only when a floored
     * coordinate changes, but the level callback and listener move run on any change. The box is
     * not touched, so callers who need it moved use setPos.
     */
    public final void setPosRaw(double x, double y, double z) {
        if (position.x != x || position.y != y || position.z != z) {
            position = new Vector3(x, y, z);
            int blockX = MathUtils.floor(x);
            int blockY = MathUtils.floor(y);
            int blockZ = MathUtils.floor(z);
            if (blockX != blockPosition.getX() || blockY != blockPosition.getY() || blockZ != blockPosition.getZ()) {
                blockPosition = new BlockPos(blockX, blockY, blockZ);
            }
            levelCallback.onReset();
            GameEventListenerRegistrar registrar;
            if ((registrar = getGameEventListenerRegistrar()) != null) {
                registrar.onListenerMove(level);
            }
        }
    }

    public void setYHeadRot(float yHeadRot) {}

    /**
     * Passengers are not saved on their own; their vehicle writes them under Passengers.
     */
    public boolean save(CompoundTag tag) {
        if (isPassenger()) {
            return false;
        }
        return saveAsPassenger(tag);
    }

    public double getX(double scale) {
        return position.x + getBbWidth() * scale;
    }

    public BlockState getBlockStateOn() {
        return level.getBlockState(getOnPos());
    }

    /**
     * Reads the lava depth from the last fluid update, which is zero when the entity is not
     * touching lava.
     */
    public boolean isInLava() {
        return !firstTick && fluidHeights.getDouble(FluidTags.lava) > 0.0;
    }

    public boolean canFreeze() {
        return !EntityTypeCheck.FREEZE_IMMUNE_ENTITY_TYPES.contains(getType());
    }

    /**
     * Moves the position and rebuilds the box, which setPosRaw alone does not do.
     */
    public void setPos(double x, double y, double z) {
        setPosRaw(x, y, z);
        setBoundingBox(makeBoundingBox());
    }

    public double getRandomX(double scale) {
        return getX((2.0 * random.nextDouble() - 1.0) * scale);
    }

    public boolean showVehicleHealth() {
        return this instanceof LivingEntity;
    }

    public boolean isSwimming() {
        return getSharedFlag(4);
    }

    public int getMaxAirSupply() {
        return 300;
    }

    /**
     * Left out when the removal reason is not saved, when it is a passenger, or when it carries
     * exactly one player somewhere in its rider tree.
     */
    @Override
    public boolean shouldBeSaved() {
        if (removalReason != null && !removalReason.shouldSave()) {
            return false;
        }
        if (isPassenger()) {
            return false;
        }
        if (isVehicle() && hasExactlyOnePlayerPassenger()) {
            return false;
        }
        return true;
    }

    /**
     * Base damage only marks the entity hurt when it is not invulnerable to the source; it always
     * returns false.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        }
        markHurt();
        return false;
    }

    /**
     * The base entity jumps straight to the target and ignores steps and teleport.
     */
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        setPos(x, y, z);
        setRot(yRot, xRot);
    }

    /**
     * Team colouring wraps the name, then a hover showing the entity and a text insertion of its
     * UUID string are added.
     */
    @Override
    public TextNode getDisplayName() {
        return StyleState.resolveColor(getTeam(), getName())
                .withStyle((UnaryOperator<Style>) style -> style.withHoverEvent(createHoverEvent()).withInsertion(getStringUUID()));
    }

    @Override
    public boolean hasCustomName() {
        return ((Optional) entityData.get(DATA_CUSTOM_NAME)).isPresent();
    }

    /**
     * Three blocks of fall in the base entity.
     */
    public int getMaxFallDistance() {
        return 3;
    }

    public double distanceToSqr(Vector3 pos) {
        double dx = getX() - pos.x;
        double dy = getY() - pos.y;
        double dz = getZ() - pos.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Passengers are ejected first, then the entity leaves its own vehicle.
     */
    public final void unRide() {
        if (isVehicle()) {
            ejectPassengers();
        }
        if (isPassenger()) {
            stopRiding();
        }
    }

    public ListTag newFloatList(float... values) {
        ListTag list = new ListTag();
        for (float value : values) {
            list.add(FloatTag.of(value));
        }
        return list;
    }

    /**
     * Only actual passengers are placed. Y is the vehicle's Y plus its riding offset plus the
     * rider's own offset; X and Z are the vehicle's.
     */
    private void positionRider(Entity passenger, RiderPositioner moveFunction) {
        if (hasPassenger(passenger)) {
            double y = getY() + getPassengersRidingOffset() + passenger.getMyRidingOffset();
            moveFunction.accept(passenger, getX(), y, getZ());
        }
    }

    public abstract void addAdditionalSaveData(CompoundTag tag);

    /**
     * Compares by reference to the tag found in the last eye update.
     */
    public boolean isEyeInFluid(SpecialBlockProvider fluidTag) {
        return fluidOnEyes == fluidTag;
    }

    public int getAirSupply() {
        return (Integer) entityData.get(DATA_AIR_SUPPLY);
    }

    /**
     * The up vector is the view vector with the pitch lowered by 90: looking level (pitch 0) gives
     * (0, 1, 0).
     */
    public final Vector3 calculateUpVector(float xRot, float yRot) {
        return calculateViewVector(xRot - 90.0F, yRot);
    }

    public boolean isSteppingCarefully() {
        return isShiftKeyDown();
    }

    /**
     * The leash attaches at eye height, 40% of the width forward along Z.
     */
    public Vector3 getLeashOffset() {
        return new Vector3(0.0, getEyeHeight(), getBbWidth() * 0.4F);
    }

    public boolean rideableUnderWater() {
        return false;
    }

    /** True when the entity stands in the fluid of the tag, read as isInLava reads lava. */
    public boolean isInFluidTag(SpecialBlockProvider fluidTag) {
        return !firstTick && fluidHeights.getDouble(fluidTag) > 0.0;
    }

    /** Another name of isInFluidTag. */
    public boolean isInTag(SpecialBlockProvider fluidTag) {
        return this.isInFluidTag(fluidTag);
    }

    /**
     * Zero for any tag not recorded in the last fluid update.
     */
    public double getFluidHeight(SpecialBlockProvider fluidTag) {
        return fluidHeights.getDouble(fluidTag);
    }

    public EntityPose getPose() {
        return (EntityPose) entityData.get(DATA_POSE);
    }

    /**
     * The top of the box, at the vehicle's X and Z.
     */
    public Vector3 getDismountLocationForPassenger(LivingEntity passenger) {
        return new Vector3(getX(), getBoundingBox().maxY, getZ());
    }

    public boolean skipAttackInteraction(Entity attacker) {
        return false;
    }

    @Override
    public final BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void onFlap() {}

    public void gameEvent(Hand event, @Nullable Entity entity) {
        gameEvent(event, entity, blockPosition);
    }

    @Override
    public boolean isAlwaysTicking() {
        return false;
    }

    public boolean isShiftKeyDown() {
        return getSharedFlag(1);
    }

    public abstract void readAdditionalSaveData(CompoundTag tag);

    @Override
    public boolean shouldInformAdmins() {
        return true;
    }

    public boolean isCrouching() {
        return getPose() == EntityPose.CROUCHING;
    }

    @Nullable
    public ItemStack getPickResult() {
        return null;
    }

    public void checkDespawn() {}

    public float getYHeadRot() {
        return 0.0F;
    }

    /**
     * Liquids make no step sound. A block tagged INSIDE_STEP_SOUND_BLOCKS above the block stood on
     * takes over the sound.
     */
    public void playStepSound(BlockPos pos, BlockState state) {
        if (!state.getMaterial().isLiquid()) {
            BlockState above = level.getBlockState(pos.above());
            BodyLayout soundType = above.is(BlockTags.INSIDE_STEP_SOUND_BLOCKS) ? above.getOffsetType() : state.getOffsetType();
            playSound(soundType.getStepSound(), soundType.getWidthScale() * 0.15F, soundType.getHeightScale());
        }
    }

    /**
     * X and Z are clamped to ±3E7 and Y is not. The previous-tick position is set to the same
     * point, so there is no interpolation, but xOld, yOld and zOld stay as they were.
     */
    public void absMoveTo(double x, double y, double z) {
        double clampedX = MathUtils.clamp(x, -3E07, 3E07);
        double clampedZ = MathUtils.clamp(z, -3E07, 3E07);
        xo = clampedX;
        yo = y;
        zo = clampedZ;
        setPos(clampedX, y, clampedZ);
    }

    @Override
    public BlockPos blockPosition() {
        return blockPosition;
    }

    // Callers reach the members below under a second name; each hands on to the main one.
    public BlockPos getBlockPos() {
        return blockPosition();
    }

    public BoundingBox getLevelData() {
        return getBoundingBox();
    }

    public int getEntityId() {
        return getId();
    }

    public UUID getUuid() {
        return getUUID();
    }

    public float getYaw() {
        return getYRot();
    }

    public void setYaw(float yaw) {
        setYRot(yaw);
    }

    public float getPitch() {
        return getXRot();
    }

    public void setPitch(float pitch) {
        setXRot(pitch);
    }

    public float getHeadYaw() {
        return getYHeadRot();
    }

    public void setPosition(double x, double y, double z) {
        setPos(x, y, z);
    }

    public void addVelocity(double x, double y, double z) {
        push(x, y, z);
    }

    public boolean damage(DamageSource source, float amount) {
        return hurt(source, amount);
    }

    public boolean isSneaking() {
        return isShiftKeyDown();
    }

    /**
     * Order matters: the vehicle is dropped if removed, then portal, fluid and eye checks, then
     * fire and lava, then the world-bottom check. The fire bit is synced last, and firstTick is
     * cleared at the end.
     */
    public void baseTick() {
        level.getProfiler().push("entityBaseTick");
        if (isPassenger() && getVehicle().isRemoved()) {
            stopRiding();
        }
        if (rideCooldown > 0) {
            rideCooldown--;
        }
        prevWalkDistance = walkDistance;
        xRotO = getXRot();
        yRotO = getYRot();
        handleNetherPortal();
        if (canSpawnSprintParticle()) {
            spawnSprintParticle();
        }
        wasInPowderSnow = isInPowderSnow;
        isInPowderSnow = false;
        updateInWaterStateAndDoFluidPushing();
        updateFluidOnEyes();
        updateSwimming();
        // The client drops its fire count every tick; isOnFire there relies on the synced bit 0.
        if (level.isClientSide) {
            clearFire();
        } else if (fireTicks > 0) {
            // Fire-immune entities burn off 4 ticks per tick. Example: 2 left becomes -2, which is
            // then set to 0.
            if (fireImmune()) {
                setRemainingFireTicks(fireTicks - 4);
                if (fireTicks < 0) {
                    clearFire();
                }
            } else {
                // Non-immune entities take 1 damage every 20th tick of fire, unless lava is
                // already hurting them.
                if (fireTicks % 20 == 0 && !isInLava()) {
                    hurt(DamageSource.ON_FIRE, 1.0F);
                }
                setRemainingFireTicks(fireTicks - 1);
            }
            // Burning clears any freezing and raises the level event at the block position.
            if (getTicksFrozen() > 0) {
                setTicksFrozen(0);
                level.levelEvent((Player) null, 1009, blockPosition, 1);
            }
        }
        if (isInLava()) {
            lavaHurt();
            fallDistance *= 0.5F;
        }
        checkOutOfWorld();
        if (!level.isClientSide) {
            setSharedFlagOnFire(fireTicks > 0);
        }
        firstTick = false;
        level.getProfiler().pop();
    }

    /**
     * Twenty ticks per second, reduced for living entities by their protection, and never lower
     * than the fire already left. Example: 200 ticks left with setSecondsOnFire(8) = 160 keeps
     * 200.
     */
    public void setSecondsOnFire(int seconds) {
        int ticks = seconds * 20;
        if (this instanceof LivingEntity) {
            ticks = ProtectionEnchantment.reduceFireDamage((LivingEntity) this, ticks);
        }
        if (fireTicks < ticks) {
            setRemainingFireTicks(ticks);
        }
    }

    public double getMyRidingOffset() {
        return 0.0;
    }

    public void processPortalCooldown() {
        if (isOnPortalCooldown()) {
            portalCooldown--;
        }
    }

    public ListTag newDoubleList(double... values) {
        ListTag list = new ListTag();
        for (double value : values) {
            list.add(DoubleTag.fromDouble(value));
        }
        return list;
    }

    /**
     * The distance is half the sum of the widths plus a tiny margin, along the yaw direction,
     * divided by the larger component so the point lands on a square around the entity. Example:
     * yRot 0 gives (0, 0, d); yRot 45 gives (-d, 0, d).
     */
    public static Vector3 getCollisionHorizontalEscapeVector(double width, double otherWidth, float yRot) {
        double distance = (width + otherWidth + 9.999999747378752e-06) / 2.0;
        float sin = -MathUtils.sin(yRot * MathUtils.DEG_TO_RAD_F);
        float cos = MathUtils.cos(yRot * MathUtils.DEG_TO_RAD_F);
        float max = Math.max(Math.abs(sin), Math.abs(cos));
        return new Vector3(sin * distance / max, 0.0, cos * distance / max);
    }

    public void setTicksFrozen(int ticks) {
        entityData.set(DATA_TICKS_FROZEN, ticks);
    }

    /**
     * While on cooldown the cooldown is set to its full value again, so standing in the portal
     * keeps it from running out, and the entity is not marked as in the portal.
     */
    public void handleInsidePortal(BlockPos pos) {
        if (isOnPortalCooldown()) {
            setPortalCooldown();
            return;
        }
        if (!level.isClientSide && !pos.equals(lastPortalPos)) {
            lastPortalPos = pos.immutable();
        }
        isOnPortal = true;
    }

    /** The portal block's name for handleInsidePortal: the entity stands in the portal at pos. */
    public void snapTo(BlockPos pos) {
        this.handleInsidePortal(pos);
    }

    /**
     * An entity that rides, carries riders or may not change dimensions is kept from using a
     * portal (the portal wait in this class likewise skips passengers). Its one caller is the portal
     * block (ThinWallPlantBlock: the axis sheet that spawns zombified piglins), which snaps only
     * unblocked entities into itself.
     */
    public boolean isBlocked() {
        return this.isPassenger() || this.isVehicle() || !this.canChangeDimensions();
    }

    /**
     * Finishes a spawn made inside a portal (ThinWallPlantBlock; the mob's own finalizeSpawn has
     * already run in EntityType.createSpawnedEntity): the new entity starts on portal cooldown, so it
     * does not pass through at once.
     */
    public void finalizeSpawn() {
        this.setPortalCooldown();
    }

    /** An entity riding another sits on it (models fold their legs for it). */
    public boolean isSitting() {
        return this.isPassenger();
    }

    /** Whether this entity is a player. */
    public boolean isPlayer() {
        return this instanceof Player;
    }

    /** Whether the entity is crouching (the leash and held-item offsets shift for it). */
    public boolean isUsingCrouch() {
        return this.isCrouching();
    }

    /** Whether a player steers this entity: its controlling passenger is a player. */
    public boolean isPlayerControlled() {
        return this.getControllingPassenger() instanceof Player;
    }

    /** The entity is not invisible. */
    public boolean isVisibleFlag() {
        return !this.isInvisible();
    }

    /** Where the entity stands: the biome there and its block position. */
    public Location getLocation() {
        BlockPos pos = this.blockPosition();
        return new Location(this.level.getBiome(pos), pos);
    }

    /** A place in the world: the biome (read as level by its users) and the block position. */
    public static final class Location {
        public final Biome level;
        public final BlockPos pos;

        public Location(Biome level, BlockPos pos) {
            this.level = level;
            this.pos = pos;
        }
    }

    /** The entity has a level and has not been removed from it. */
    public boolean isInWorld() {
        return this.level != null && !this.isRemoved();
    }

    /**
     * Clears the reason so isRemoved and isAlive report the entity as present again.
     */
    public void unsetRemoved() {
        removalReason = null;
    }

    public ConfigHolder getSwimSound() {
        return SoundEventKeys.ENTITY_GENERIC_SWIM;
    }

    /**
     * Spectators see everything. Members of the same team see each other when the team's isDone is
     * true. Everyone else sees the entity unless it is invisible.
     */
    public boolean isInvisibleTo(Player player) {
        if (player.isSpectator()) {
            return false;
        }
        Team team;
        if ((team = getTeam()) != null && player != null && player.getTeam() == team && team.isDone()) {
            return false;
        }
        return isInvisible();
    }

    /**
     * Server only. While marked as in a portal, the wait counter rises by one per tick, and once
     * the counter had already reached the wait time, the entity goes to the other of Nether and
     * Overworld, if that level exists, the Nether is enabled and the entity is not a passenger.
     * Example: a wait time of 80 moves it on the 81st tick.
     */
    public void handleNetherPortal() {
        if (level instanceof ServerLevel) {
            int waitTime = getPortalWaitTime();
            ServerLevel serverLevel = (ServerLevel) level;
            if (isOnPortal) {
                ListenerHub server = serverLevel.getServer();
                ServerLevel destination;
                if ((destination = server.getLevel(level.dimension() == Level.NETHER ? Level.OVERWORLD : Level.NETHER)) != null
                        && server.isNetherEnabled() && !isPassenger() && portalWaitTime++ >= waitTime) {
                    level.getProfiler().push("portal");
                    portalWaitTime = waitTime;
                    setPortalCooldown();
                    changeDimension(destination);
                    level.getProfiler().pop();
                }
                // The mark is cleared each tick, so the portal must report the entity again for
                // the count to go on.
                isOnPortal = false;
            } else {
                // Outside a portal the count drops 4 per tick, down to 0, so a brief step out does
                // not lose all progress.
                if (portalWaitTime > 0) {
                    portalWaitTime -= 4;
                }
                if (portalWaitTime < 0) {
                    portalWaitTime = 0;
                }
            }
            processPortalCooldown();
        }
    }

    public boolean hasPermissions(int permissionLevel) {
        return getPermissionLevel() >= permissionLevel;
    }

    public final Vector3 getEyePosition() {
        return new Vector3(getX(), getEyeY(), getZ());
    }

    public Iterable getAllSlots() {
        return Iterables.concat(getArmorSlots(), getHandSlots());
    }

    public final double getY() {
        return position.y;
    }

    public void markHurt() {
        hurtMarked = true;
    }

    /**
     * The entity takes a hit that a shield stopped: it is marked hurt and cannot be hit again for
     * at least the given number of ticks.
     */
    public void absorbHit(int ticks) {
        markHurt();
        invulnerableTime = Math.max(invulnerableTime, ticks);
    }

    public Level getLevel() {
        return level;
    }

    public boolean isSuppressingBounce() {
        return isShiftKeyDown();
    }

    @Override
    public boolean acceptsSuccess() {
        return level.getGameRules().getBoolean(GameRules.sendCommandFeedback);
    }

    public void tryCheckInsideBlocks() {
        try {
            checkInsideBlocks();
        } catch (Throwable e) {
            CrashReport report = CrashReport.forThrowable(e, "Checking entity block collision");
            fillCrashReportCategory(report.addCategory("Entity being checked for collision"));
            throw new ReportedException(report);
        }
    }

    public void gameEvent(Hand event) {
        gameEvent(event, blockPosition);
    }

    public void setPortalCooldown() {
        portalCooldown = getDimensionChangingDelay();
    }

    /**
     * Removed entities are immune to everything. The invulnerable flag does not cover OUT_OF_WORLD
     * or sources where isFromFlyingPlayer is true.
     */
    public boolean isInvulnerableTo(DamageSource source) {
        return isRemoved() || invulnerable && source != DamageSource.OUT_OF_WORLD && !source.isFromFlyingPlayer();
    }

    public ConfigHolder getSwimSplashSound() {
        return SoundEventKeys.ENTITY_GENERIC_SPLASH;
    }

    public boolean shouldBlockExplode(Explosion explosion, BestPathSearch blockGetter, BlockPos pos, BlockState state, float power) {
        return true;
    }

    public void checkOutOfWorld() {
        tickRemoved();
    }

    /**
     * The removal step of checkOutOfWorld: an entity 64 blocks below the world is removed. A player
     * skips it while it is being moved to another dimension (ServerSidePlayer).
     */
    public void tickRemoved() {
        // Triggers once Y is more than 64 below the level's minimum build height.
        if (getY() < level.getMinBuildHeight() - 64) {
            outOfWorld();
        }
    }

    public void onInsideBlock(BlockState state) {}

    /**
     * Takes the size and eye height for the current pose and rebuilds the box. On the server, a
     * non-player whose new size is at most 4 by 4 and has grown is moved to a nearby spot where it
     * fits.
     */
    public void refreshDimensions() {
        EntityDimensions oldDimensions = dimensions;
        EntityPose pose = getPose();
        EntityDimensions newDimensions = getDimensions(pose);
        dimensions = newDimensions;
        eyeHeight = getEyeHeight(pose, newDimensions);
        reapplyPosition();
        boolean small = newDimensions.width <= 4.0 && newDimensions.height <= 4.0;
        if (!level.isClientSide && !firstTick && !noPhysics && small
                && (newDimensions.width > oldDimensions.width || newDimensions.height > oldDimensions.height)
                && !(this instanceof Player)) {
            // Grown entities are moved to the nearest spot where the new size fits
            Vector3 center = position().add(0.0, oldDimensions.height / 2.0, 0.0);
            // The search area is the growth on each axis plus 1e-6. Example: width 0.6 to 1.2
            // gives 0.6000010 wide. The free spot found is a centre, so half the new height is
            // taken off.
            double widthGrowth = Math.max(0.0F, newDimensions.width - oldDimensions.width) + 1e-06;
            VoxelShape shape = RegionOps.fromBounds(BoundingBox.ofSize(center, widthGrowth,
                    Math.max(0.0F, newDimensions.height - oldDimensions.height) + 1e-06, widthGrowth));
            level.findFreePosition(this, shape, center, newDimensions.width, newDimensions.height, newDimensions.width)
                    .ifPresent(freePos -> setPos(freePos.add(0.0, -newDimensions.height / 2.0, 0.0)));
        }
    }

    public void handleEntityEvent(byte eventId) {
        switch (eventId) {
            case 53:
                PowderBlock.spawnParticles5(this);
                return;
            default:
                break;
        }
    }

    public final int getBlockZ() {
        return blockPosition.getZ();
    }

    public boolean dampensVibrations() {
        return false;
    }

    public final List<Entity> getPassengers() {
        return passengers;
    }

    public boolean startRiding(Entity target) {
        return startRiding(target, false);
    }

    public void kill() {
        remove(RemovalReason.KILLED);
    }

    public boolean isOnPortalCooldown() {
        return portalCooldown > 0;
    }

    public void setNoGravity(boolean noGravity) {
        entityData.set(DATA_NO_GRAVITY, noGravity);
    }

    public Vector3 getRelativePortalPosition(Axis axis, BlockEntry rectangle) {
        return PortalShape.computeExitPosition(rectangle, axis, position(), getDimensions(getPose()));
    }

    /**
     * Fire-immune entities never count as burning. The client also uses the synced bit 0, because
     * it clears its own fireTicks every tick.
     */
    public boolean isOnFire() {
        boolean clientSide = level != null && level.isClientSide;
        return !fireImmune() && (fireTicks > 0 || clientSide && getSharedFlag(0));
    }

    public boolean broadcastToPlayer(ServerSidePlayer player) {
        return true;
    }

    /**
     * When something controls this vehicle, its motion and a scale of 0.9 are used; otherwise the
     * entity's own motion with 0.2. Volume is sqrt(0.2x² + y² + 0.2z²) times the scale, capped at
     * 1. Example: falling at -1 gives 0.2 alone, a normal splash, or 0.9 with a rider, the
     * high-speed sound.
     */
    public void doWaterSplashEffect() {
        Entity splasher = isVehicle() && getControllingPassenger() != null ? getControllingPassenger() : this;
        float scale = splasher == this ? 0.2F : 0.9F;
        Vector3 motion = splasher.getDeltaMovement();
        float volume = Math.min(1.0F,
                (float) Math.sqrt(motion.x * motion.x * 0.20000000298023224 + motion.y * motion.y
                + motion.z * motion.z * 0.20000000298023224) * scale);
        if (volume < 0.25F) {
            playSound(getSwimSplashSound(), volume, 1.0F + (random.nextFloat() - random.nextFloat()) * 0.4F);
        } else {
            playSound(getSwimHighSpeedSplashSound(), volume, 1.0F + (random.nextFloat() - random.nextFloat()) * 0.4F);
        }
        float surfaceY = MathUtils.floor(getY());
        // Each loop runs while i is less than 1 + width * 20: width 0.6 gives 13 bubbles and then
        // 13 splashes, one block above the floored Y.
        for (int i = 0; i < 1.0F + dimensions.width * 20.0F; i++) {
            double offsetX = (random.nextDouble() * 2.0 - 1.0) * dimensions.width;
            double offsetZ = (random.nextDouble() * 2.0 - 1.0) * dimensions.width;
            level.addParticle(ParticleTypes.BUBBLE, getX() + offsetX, surfaceY + 1.0F, getZ() + offsetZ, motion.x,
                    motion.y - random.nextDouble() * 0.20000000298023224, motion.z);
        }
        for (int i = 0; i < 1.0F + dimensions.width * 20.0F; i++) {
            double offsetX = (random.nextDouble() * 2.0 - 1.0) * dimensions.width;
            double offsetZ = (random.nextDouble() * 2.0 - 1.0) * dimensions.width;
            level.addParticle(ParticleTypes.SPLASH, getX() + offsetX, surfaceY + 1.0F, getZ() + offsetZ, motion.x, motion.y,
                    motion.z);
        }
        gameEvent(Hand.SPLASH);
    }

    public double getRandomY() {
        return getY(random.nextDouble());
    }

    /**
     * Server only, and only while not removed. The entity leaves all rides, a new entity of the
     * same type is made in destination with this entity's state, and it is placed at the entry
     * point. This entity is then removed as CHANGED_DIMENSION, whether or not the copy could be
     * made, and the copy (or null) is returned.
     */
    @Nullable
    public Entity changeDimension(ServerLevel destination) {
        if (level instanceof ServerLevel && !isRemoved()) {
            level.getProfiler().push("changeDimension");
            unRide();
            level.getProfiler().push("reposition");
            WeightedPair portalInfo;
            if ((portalInfo = findDimensionEntryPoint(destination)) == null) {
                return null;
            }
            level.getProfiler().swap("reloading");
            Entity entity;
            if ((entity = getType().create(destination)) != null) {
                entity.restoreFrom(this);
                // Position and yaw come from the entry point; pitch stays as restored.
                entity.moveTo(portalInfo.pos.x, portalInfo.pos.y, portalInfo.pos.z, portalInfo.yRot, entity.getXRot());
                entity.setDeltaMovement(portalInfo.speed);
                destination.addDuringTeleport(entity);
                if (destination.dimension() == Level.END) {
                    ServerLevel.makeObsidianPlatform(destination);
                }
            }
            removeAfterChangingDimensions();
            level.getProfiler().pop();
            ((ServerLevel) level).resetEmptyTime();
            destination.resetEmptyTime();
            level.getProfiler().pop();
            return entity;
        }
        return null;
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(getDeltaMovement().add(x, y, z));
        hasImpulse = true;
    }

    public final boolean hasGlowingTag() {
        return glowingTag;
    }

    public ActionResult interactAt(Player player, Vector3 hitPos, HandSlot hand) {
        return ActionResult.PASS;
    }

    public boolean isOnGround() {
        return onGround;
    }

    /**
     * Riding a boat never counts as touching water. Water clears fall distance and fire, and the
     * splash plays only on the tick the entity enters, not on its first tick.
     */
    public void updateInWaterStateAndDoWaterCurrentPushing() {
        if (getVehicle() instanceof Boat) {
            wasTouchingWater = false;
            return;
        }
        if (updateFluidHeightAndDoFluidPushing(FluidTags.water, 0.014)) {
            if (!wasTouchingWater && !firstTick) {
                doWaterSplashEffect();
            }
            fallDistance = 0.0F;
            wasTouchingWater = true;
            clearFire();
            return;
        }
        wasTouchingWater = false;
    }

    /**
     * Turns the input into world axes by the current yaw (see getInputVector) and adds it to the
     * motion.
     */
    public void moveRelative(float speed, Vector3 input) {
        Vector3 movement = getInputVector(input, speed, getYRot());
        setDeltaMovement(getDeltaMovement().add(movement));
    }

    /**
     * Box for that pose's size, centred on X and Z, from the feet up.
     */
    public BoundingBox getBoundingBoxForPose(EntityPose pose) {
        EntityDimensions poseDimensions;
        float halfWidth = (poseDimensions = getDimensions(pose)).width / 2.0F;
        Vector3 min = new Vector3(getX() - halfWidth, getY(), getZ() - halfWidth);
        Vector3 max = new Vector3(getX() + halfWidth, getY() + poseDimensions.height, getZ() + halfWidth);
        return new BoundingBox(min, max);
    }

    public boolean isFlapping() {
        return false;
    }

    public void setSprinting(boolean sprinting) {
        setSharedFlag(3, sprinting);
    }

    /**
     * Follows vehicle links up to the entity that rides nothing; an entity with no vehicle returns
     * itself.
     */
    public Entity getRootVehicle() {
        Entity root = this;
        while (root.isPassenger()) {
            root = root.getVehicle();
        }
        return root;
    }

    public boolean isFullyFrozen() {
        return getTicksFrozen() >= getTicksRequiredToFreeze();
    }

    public Vector3 getForward() {
        return Vector3.directionFromRotation(getRotationVector());
    }

    public ConfigHolder getSwimHighSpeedSplashSound() {
        return SoundEventKeys.ENTITY_GENERIC_SPLASH;
    }

    /**
     * A strict comparison of squared distances, computed from the positions directly.
     */
    public boolean closerThan(Entity entity, double distance) {
        double dx = entity.position.x - position.x;
        double dy = entity.position.y - position.y;
        double dz = entity.position.z - position.z;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    /**
     * Packet angles use 256 steps per turn: 64 becomes 90 degrees. The id and UUID from the packet
     * replace the locally made ones.
     */
    public void recreateFromPacket(EntitySpawnData packet) {
        int id = packet.getId();
        double x = packet.getPosX();
        double y = packet.getPosY();
        double z = packet.getPosZ();
        setPacketCoordinates(x, y, z);
        moveTo(x, y, z);
        setXRot(packet.getPitch() * 360 / 256.0F);
        setYRot(packet.getYaw() * 360 / 256.0F);
        setId(id);
        setUUID(packet.getUuid());
    }

    /**
     * Rain counts at the feet block or at the top of the box in the same column.
     */
    private boolean isInRain() {
        BlockPos pos = blockPosition();
        return level.isRainingAt(pos) || level.isRainingAt(new BlockPos(pos.getX(), getBoundingBox().maxY, pos.getZ()));
    }

    public Vector3 position() {
        return position;
    }

    public boolean canBeHitByProjectile() {
        return true;
    }

    public void setPose(EntityPose pose) {
        entityData.set(DATA_POSE, pose);
    }

    /**
     * Riders sit at 75% of the vehicle height: 1.4 gives 1.05.
     */
    public double getPassengersRidingOffset() {
        return dimensions.height * 0.75;
    }

    public boolean isDescending() {
        return isShiftKeyDown();
    }

    /**
     * Starting to swim needs sprinting, eyes under water and water at the feet block. Once
     * swimming, sprinting in water is enough to continue.
     */
    public void updateSwimming() {
        if (isSwimming()) {
            setSwimming(isSprinting() && isInWater() && !isPassenger());
            return;
        }
        setSwimming(isSprinting() && isUnderWater() && !isPassenger() && level.getFluidState(blockPosition).is(FluidTags.water));
    }

    /**
     * Tests the current box moved by the offset against blocks, entities and any liquid.
     */
    public boolean isFree(double x, double y, double z) {
        return isFree(getBoundingBox().move(x, y, z));
    }

    public boolean isWet() {
        return isInWaterRainOrBubble();
    }

    public boolean isInWaterRainOrBubble() {
        return isInWater() || isInRain() || isInBubbleColumn();
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public boolean isPushedByFluid() {
        return true;
    }

    public boolean isAlliedTo(Entity entity) {
        return isAlliedTo(entity.getTeam());
    }

    /**
     * Uses the block 0.2 below the feet and skips invisible blocks. Particles fly against the
     * motion at 4 times its speed, with an upward speed of 1.5.
     */
    public void spawnSprintParticle() {
        int x = MathUtils.floor(getX());
        int y = MathUtils.floor(getY() - 0.20000000298023224);
        int z = MathUtils.floor(getZ());
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state;
        if ((state = level.getBlockState(pos)).getRenderShape() != RenderType.INVISIBLE) {
            Vector3 motion = getDeltaMovement();
            level.addParticle(new BlockParticleData(ParticleTypes.BLOCK, state),
                    getX() + (random.nextDouble() - 0.5) * dimensions.width, getY() + 0.1,
                    getZ() + (random.nextDouble() - 0.5) * dimensions.width, motion.x * -4.0, 1.5, motion.z * -4.0);
        }
    }

    public Direction3 getDirection() {
        return Direction3.fromYRot(getYRot());
    }

    public Vector3 getLightProbePosition(float partialTicks) {
        return getPosition(partialTicks).add(0.0, eyeHeight * 0.7, 0.0);
    }

    private boolean isFree(BoundingBox box) {
        return level.noCollision(this, box) && !level.containsAnyLiquid(box);
    }

    /**
     * Down adds -0.03 to the Y motion with a floor of -0.3; up adds 0.06 with a cap of 0.7. Both
     * reset the fall distance.
     */
    public void onInsideBubbleColumn(boolean downwards) {
        Vector3 motion = getDeltaMovement();
        double newY;
        if (downwards) {
            newY = Math.max(-0.3, motion.y - 0.03);
        } else {
            newY = Math.min(0.7, motion.y + 0.06);
        }
        setDeltaMovement(motion.x, newY, motion.z);
        fallDistance = 0.0F;
    }

    /**
     * The next whole block of distance: moveDist 3.7 gives 4.
     */
    public float nextStep() {
        return (int) moveDist + 1;
    }

    public boolean isInWaterOrRain() {
        return isInWater() || isInRain();
    }

    public boolean getSharedFlag(int flag) {
        return (((Byte) entityData.get(DATA_SHARED_FLAGS)).byteValue() & 1 << flag) != 0;
    }

    /**
     * Sets both sets of previous-position fields and the old rotation to the current values, so
     * the next interpolation starts from here.
     */
    public final void setOldPosAndRot() {
        double x = getX();
        double y = getY();
        double z = getZ();
        xo = x;
        yo = y;
        zo = z;
        xOld = x;
        yOld = y;
        zOld = z;
        yRotO = getYRot();
        xRotO = getXRot();
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x;
        double dy = getY() - y;
        double dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean onlyOpCanSetNbt() {
        return false;
    }

    /**
     * On ground, a fall that has gathered distance is handed to the landed block and, unless that
     * block occludes vibrations, raises a hit-ground event; the distance then resets. In the air
     * only downward movement adds up: four ticks of -0.5 make 2.0.
     */
    public void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0.0F) {
                state.getBlock().fallOn(level, state, pos, this, fallDistance);
                if (!state.is(BlockTags.OCCLUDES_VIBRATION_SIGNALS)) {
                    gameEvent(Hand.HIT_GROUND);
                }
            }
            fallDistance = 0.0F;
            return;
        }
        if (y < 0.0) {
            fallDistance = (float) (fallDistance - y);
        }
    }

    /**
     * A pose change has to resize the entity, because each pose may have its own dimensions.
     */
    public void onSyncedDataUpdated(EntityData key) {
        if (DATA_POSE.equals(key)) {
            refreshDimensions();
        }
    }

    /**
     * At most once every 20 ticks on a chime block. Example: intensity 0.5 after 20 ticks decays
     * to about 0.471, rises to about 0.541, and plays with volume about 0.749 and pitch between
     * 0.5 and about 1.15.
     */
    private void playChimeStepSound(BlockState state) {
        if (state.is(BlockTags.CHIME_SOUND_BLOCKS) && tickCount >= lastChimeTick + 20) {
            chimeIntensity = (float) (chimeIntensity * Math.pow(0.996999979019165, tickCount - lastChimeTick));
            chimeIntensity = Math.min(1.0F, chimeIntensity + 0.07F);
            float pitch = 0.5F + chimeIntensity * random.nextFloat() * 1.2F;
            float volume = 0.1F + chimeIntensity * 1.2F;
            playSound(SoundEventKeys.BLOCK_AMETHYST_BLOCK_CHIME, volume, pitch);
            lastChimeTick = tickCount;
        }
    }

    public void setYBodyRot(float yBodyRot) {}

    public float getYBodyRot() {
        return 0.0F;
    }

    /**
     * Searches the whole rider tree by reference.
     */
    public boolean hasIndirectPassenger(Entity entity) {
        return getIndirectPassengersStream().anyMatch(passenger -> passenger == entity);
    }

    public void outOfWorld() {
        discard();
    }

    public Vec2 getRotationVector() {
        return new Vec2(getXRot(), getYRot());
    }

    /**
     * This entity first, then each rider before its own riders.
     */
    @Override
    public Stream getSelfAndPassengers() {
        return Stream.concat(Stream.of(this), getIndirectPassengersStream());
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public boolean isInWater() {
        return wasTouchingWater;
    }

    public void setDeltaMovement(Vector3 movement) {
        deltaMovement = movement;
    }

    /**
     * The UUID string, which is also the key teams are looked up by.
     */
    public String getScoreboardName() {
        return uuidString;
    }

    public Optional<BlockEntry> getExitPortal(ServerLevel destination, BlockPos pos, boolean toNether) {
        return destination.getPortalForcer().findPortal(pos, toNether);
    }

    public boolean displayFireAnimation() {
        return isOnFire() && !isSpectator();
    }

    @Override
    public int hashCode() {
        return entityId;
    }

    /**
     * The first reason is kept even when a later call passes another, but the callback always gets
     * the reason of this call. A reason that destroys also ends the entity's own ride, and its
     * passengers are always dismounted.
     */
    @Override
    public final void setRemoved(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        if (removalReason.shouldDestroy()) {
            stopRiding();
        }
        getPassengers().forEach(Entity::stopRiding);
        levelCallback.onEvent(reason);
    }

    public float getViewYRot(float partialTicks) {
        if (partialTicks == 1.0F) {
            return getYRot();
        }
        return MathUtils.lerpFloat(partialTicks, yRotO, getYRot());
    }

    /**
     * Expects the passenger's vehicle to be cleared already (removeVehicle does it) and gives the
     * rider a 60-tick wait before it can ride again.
     */
    public void removePassenger(Entity passenger) {
        if (passenger.getVehicle() == this) {
            throw new IllegalStateException("Use x.stopRiding(y), not y.removePassenger(x)");
        }
        if (passengers.size() == 1 && passengers.get(0) == passenger) {
            passengers = ImmutableList.of();
        } else {
            passengers = passengers.stream().filter(other -> other != passenger).collect(ImmutableList.toImmutableList());
        }
        passenger.rideCooldown = 60;
    }

    public void stopRiding() {
        removeVehicle();
    }

    @Override
    @Nullable
    public TextNode getCustomName() {
        return (TextNode) ((Optional) entityData.get(DATA_CUSTOM_NAME)).orElse((TextNode) null);
    }

    public BlockPos getOnPos() {
        int x = MathUtils.floor(position.x);
        int y = MathUtils.floor(position.y - 0.20000000298023224);
        int z = MathUtils.floor(position.z);
        BlockPos pos = new BlockPos(x, y, z);
        // Fences, walls and gates stick out above their block, so the block below counts as the one stood on
        if (level.getBlockState(pos).isAir()) {
            BlockPos below = pos.below();
            BlockState belowState;
            if ((belowState = level.getBlockState(below)).is(BlockTags.FENCES) || belowState.is(BlockTags.WALLS)
                    || belowState.getBlock() instanceof RedstoneRepeaterBlock) {
                return below;
            }
        }
        return pos;
    }

    public boolean shouldShowName() {
        return isCustomNameVisible();
    }

    public int getPermissionLevel() {
        return 0;
    }

    public final float getBbWidth() {
        return dimensions.width;
    }

    /**
     * Uses setPos, which keeps the rider's previous position for interpolation; teleportTo uses
     * moveTo, which resets it.
     */
    public void positionRider(Entity passenger) {
        positionRider(passenger, Entity::setPos);
    }

    public void animateHurt() {}

    /**
     * A NaN or infinite pitch is logged and dropped, keeping the old value.
     */
    public void setXRot(float xRot) {
        if (!Float.isFinite(xRot)) {
            Util.logAndPauseIfInIde("Invalid entity rotation: " + xRot + ", discarding.");
            return;
        }
        this.xRot = xRot;
    }

    /**
     * hasVisualFire keeps bit 0 set even when the entity is not burning.
     */
    public void setSharedFlagOnFire(boolean onFire) {
        setSharedFlag(0, onFire || hasVisualFire);
    }

    public void removeAfterChangingDimensions() {
        setRemoved(RemovalReason.CHANGED_DIMENSION);
    }

    /**
     * Counts players anywhere in the rider tree, not only direct passengers; exactly one is
     * needed.
     */
    public boolean hasExactlyOnePlayerPassenger() {
        return getIndirectPassengersStream().filter(passenger -> passenger instanceof Player).count() == 1L;
    }

    /**
     * Whether this vehicle is saved along with its one player rider: the same case in which
     * shouldBeSaved leaves it out of the level's own save.
     */
    public boolean isSaveable() {
        return hasExactlyOnePlayerPassenger();
    }

    /**
     * How far the portal wait has run, 0 to 1. With no wait time, any count already started is
     * full progress.
     */
    public float getPortalProgress() {
        int waitTime = getPortalWaitTime();
        if (waitTime <= 0) {
            return portalWaitTime > 0 ? 1.0F : 0.0F;
        }
        return Math.min(1.0F, (float) portalWaitTime / (float) waitTime);
    }

    public void setVisualFire(boolean visualFire) {
        this.hasVisualFire = visualFire;
    }

    /**
     * Drops the visual fire. The lit value is taken in the caller's form; the fire goes out
     * either way.
     */
    public void clearVisualFire(boolean lit) {
        this.hasVisualFire = false;
    }

    /**
     * A burning entity lights itself: renderers give it full block light.
     */
    public boolean isEmissive() {
        return isOnFire();
    }

    /**
     * The key a command names this entity by: its UUID as text.
     */
    public String getKey() {
        return getStringUUID();
    }

    /**
     * The number a sound packet names this entity by, so the client plays the sound at it: its
     * network id.
     */
    public int getWeight() {
        return getId();
    }

    /**
     * Writes the entity state to the tag and returns it. Optional values such as the flags, frozen
     * ticks and tags are written only when set.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        try {
            // A passenger stores its vehicle's X and Z with its own Y.
            if (vehicle != null) {
                tag.put("Pos", newDoubleList(vehicle.getX(), getY(), vehicle.getZ()));
            } else {
                tag.put("Pos", newDoubleList(getX(), getY(), getZ()));
            }
            Vector3 motion = getDeltaMovement();
            tag.put("Motion", newDoubleList(motion.x, motion.y, motion.z));
            tag.put("Rotation", newFloatList(getYRot(), getXRot()));
            tag.putFloat("FallDistance", fallDistance);
            // Fire and air are stored as shorts, so values outside the short range are cut down.
            tag.putShort("Fire", (short) fireTicks);
            tag.putShort("Air", (short) getAirSupply());
            tag.putBoolean("OnGround", onGround);
            tag.putBoolean("Invulnerable", invulnerable);
            tag.putInt("PortalCooldown", portalCooldown);
            tag.putUUID("UUID", getUUID());
            TextNode customName = getCustomName();
            if (customName != null) {
                tag.putString("CustomName", ComponentSerializer.toJson(customName));
            }
            if (isCustomNameVisible()) {
                tag.putBoolean("CustomNameVisible", isCustomNameVisible());
            }
            if (isSilent()) {
                tag.putBoolean("Silent", isSilent());
            }
            if (isNoGravity()) {
                tag.putBoolean("NoGravity", isNoGravity());
            }
            if (glowingTag) {
                tag.putBoolean("Glowing", true);
            }
            int ticksFrozen;
            if ((ticksFrozen = getTicksFrozen()) > 0) {
                tag.putInt("TicksFrozen", getTicksFrozen());
            }
            if (hasVisualFire) {
                tag.putBoolean("HasVisualFire", hasVisualFire);
            }
            if (!tags.isEmpty()) {
                ListTag tagList = new ListTag();
                for (Object entry : tags) {
                    tagList.add(StringTag.of((String) entry));
                }
                tag.put("Tags", tagList);
            }
            addAdditionalSaveData(tag);
            // Riders are saved inside their vehicle, each through saveAsPassenger, so ones that
            // refuse are left out; the key is omitted when none remain.
            if (isVehicle()) {
                ListTag passengerList = new ListTag();
                for (Entity passenger : getPassengers()) {
                    CompoundTag passengerTag = new CompoundTag();
                    if (passenger.saveAsPassenger(passengerTag)) {
                        passengerList.add(passengerTag);
                    }
                }
                if (!passengerList.isEmpty()) {
                    tag.put("Passengers", passengerList);
                }
            }
            return tag;
        } catch (Throwable e) {
            CrashReport report = CrashReport.forThrowable(e, "Saving entity NBT");
            fillCrashReportCategory(report.addCategory("Entity being saved"));
            throw new ReportedException(report);
        }
    }

    public abstract Listenable createSpawnPacket();

    public void setPacketCoordinates(Vector3 coordinates) {
        packetCoordinates = coordinates;
    }

    /**
     * Piston totals reset when the game time changes. Only the first non-zero axis, X then Y then
     * Z, is moved, and a result of 1e-5 or less becomes zero, which makes move() return early.
     */
    public Vector3 limitPistonMovement(Vector3 movement) {
        if (movement.lengthSqr() <= 1e-07) {
            return movement;
        }
        long gameTime;
        if ((gameTime = level.getStoredDayTime()) != pistonDeltasGameTime) {
            Arrays.fill(pistonDeltas, 0.0);
            pistonDeltasGameTime = gameTime;
        }
        if (movement.x != 0.0) {
            double limited;
            if (Math.abs(limited = applyPistonMovementRestriction(Axis.X, movement.x)) <= 9.999999747378752e-06) {
                return Vector3.ZERO;
            }
            return new Vector3(limited, 0.0, 0.0);
        }
        if (movement.y != 0.0) {
            double limited;
            if (Math.abs(limited = applyPistonMovementRestriction(Axis.Y, movement.y)) <= 9.999999747378752e-06) {
                return Vector3.ZERO;
            }
            return new Vector3(0.0, limited, 0.0);
        }
        if (movement.z != 0.0) {
            double limited;
            if (Math.abs(limited = applyPistonMovementRestriction(Axis.Z, movement.z)) <= 9.999999747378752e-06) {
                return Vector3.ZERO;
            }
            return new Vector3(0.0, 0.0, limited);
        }
        return Vector3.ZERO;
    }

    /**
     * Centres on the block in X and Z and stands on its bottom.
     */
    public void moveTo(BlockPos pos, float yRot, float xRot) {
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, xRot);
    }

    public void setId(int id) {
        entityId = id;
    }

    public Vector3 getRopeHoldPosition(float partialTicks) {
        return getEyePosition(partialTicks);
    }

    public final float getBbHeight() {
        return dimensions.height;
    }

    /**
     * Half a block below the bottom of the box: feet at Y 64.0 give 63.4999999, which is block 63.
     */
    public BlockPos getBlockPosBelowThatAffectsMyMovement() {
        return new BlockPos(position.x, getBoundingBox().minY - 0.5000001, position.z);
    }

    /**
     * Yaw is taken modulo 360; pitch is clamped to ±90 first and then taken modulo 360; the old
     * rotation is set so there is no interpolation.
     */
    public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
        absMoveTo(x, y, z);
        setYRot(yRot % 360.0F);
        setXRot(MathUtils.clamp(xRot, -90.0F, 90.0F) % 360.0F);
        yRotO = getYRot();
        xRotO = getXRot();
    }

    /**
     * Copies the text and each sibling, removing the click event from every style along the way.
     */
    private static TextNode removeAction(TextNode component) {
        TextBuilder copy = component.getFormattedSibling().setComponent(component.getStyle().withClickEvent((ClickEvent) null));
        for (Object sibling : component.getSiblings()) {
            copy.append(removeAction((TextNode) sibling));
        }
        return copy;
    }

    @Nullable
    public Entity getControllingPassenger() {
        return null;
    }

    /**
     * Empty stacks and client levels give null. On the server the item entity appears offsetY
     * above the feet with the default pickup delay.
     */
    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack, float offsetY) {
        if (stack.isEmpty()) {
            return null;
        }
        if (level.isClientSide) {
            return null;
        }
        ItemEntity itemEntity = new ItemEntity(level, getX(), getY() + offsetY, getZ(), stack);
        itemEntity.setDefaultPickupDelay();
        level.addFreshEntity(itemEntity);
        return itemEntity;
    }

    public boolean isSprinting() {
        return getSharedFlag(3);
    }

    /**
     * The multiplier is used by the next move() only; the fall distance resets at once.
     */
    public void makeStuckInBlock(BlockState state, Vector3 speedMultiplier) {
        fallDistance = 0.0F;
        stuckSpeedMultiplier = speedMultiplier;
    }

    /** Another name of makeStuckInBlock, as the slowing blocks call it. */
    public void applyMovementEffects(BlockState state, Vector3 speedMultiplier) {
        this.makeStuckInBlock(state, speedMultiplier);
    }

    /**
     * A move that another entity causes (a push); it moves this entity like move does. Entities
     * that answer a push in their own way override it.
     */
    public void onMove(MoverType type, Vector3 movement) {
        this.move(type, movement);
    }

    public boolean isCustomNameVisible() {
        return (Boolean) entityData.get(DATA_CUSTOM_NAME_VISIBLE);
    }

    public int getTicksFrozen() {
        return (Integer) entityData.get(DATA_TICKS_FROZEN);
    }

    public float getPickRadius() {
        return 0.0F;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
        uuidString = this.uuid.toString();
    }

    public void onPassengerTurned(Entity passenger) {}

    /**
     * Riders of the same vehicle and entities without physics are left alone. The distance is the
     * root of the larger axis gap. Example: dx 4, dz 1 gives distance 2, direction (2, 0.5),
     * factor 0.5, push (0.05, 0.0125). The two are pushed apart, except an entity that carries
     * riders.
     */
    public void push(Entity entity) {
        if (!isPassengerOfSameVehicle(entity) && !entity.noPhysics && !noPhysics) {
            double dx = entity.getX() - getX();
            double dz = entity.getZ() - getZ();
            double maxDistance;
            // Below 0.01 on both axes nothing happens, which also avoids dividing by a tiny
            // distance.
            if ((maxDistance = MathUtils.absMax(dx, dz)) >= 0.009999999776482582) {
                double distance = Math.sqrt(maxDistance);
                double normalX = dx / distance;
                double normalZ = dz / distance;
                double factor;
                if ((factor = 1.0 / distance) > 1.0) {
                    factor = 1.0;
                }
                double pushX = normalX * factor * 0.05000000074505806;
                double pushZ = normalZ * factor * 0.05000000074505806;
                if (!isVehicle()) {
                    push(-pushX, 0.0, -pushZ);
                }
                if (!entity.isVehicle()) {
                    entity.push(pushX, 0.0, pushZ);
                }
            }
        }
    }

    /**
     * Ticks of portal cooldown set by setPortalCooldown.
     */
    public int getDimensionChangingDelay() {
        return 300;
    }

    public EntityDataManager getEntityData() {
        return entityData;
    }

    /**
     * Changes the render range for all entities at once.
     */
    public static void setViewScale(double scale) {
        viewScale = scale;
    }

    public boolean isNoGravity() {
        return (Boolean) entityData.get(DATA_NO_GRAVITY);
    }

    public boolean isPassengerOfSameVehicle(Entity entity) {
        return getRootVehicle() == entity.getRootVehicle();
    }

    /**
     * Heights are cleared first, so a fluid the entity has left reports 0. Lava pushes three times
     * harder in ultrawarm dimensions.
     */
    public boolean updateInWaterStateAndDoFluidPushing() {
        fluidHeights.clear();
        updateInWaterStateAndDoWaterCurrentPushing();
        double lavaFlowScale = level.dimensionType().isUltrawarm() ? 0.007 : 0.0023333333333333335;
        boolean inLava = updateFluidHeightAndDoFluidPushing(FluidTags.lava, lavaFlowScale);
        return isInWater() || inLava;
    }

    /**
     * Only the KILLED reason raises the entity-killed game event.
     */
    public void remove(RemovalReason reason) {
        setRemoved(reason);
        if (reason == RemovalReason.KILLED) {
            gameEvent(Hand.ENTITY_KILLED);
        }
    }

    /**
     * A player steering the entity decides, by being the local player. Otherwise the server side
     * controls it.
     */
    public boolean isControlledByLocalInstance() {
        Entity controller;
        if ((controller = getControllingPassenger()) instanceof Player) {
            return ((Player) controller).isLocalPlayer();
        }
        return !level.isClientSide;
    }

    public String getStringUUID() {
        return uuidString;
    }

    /**
     * Swimming pose outside water, as when crawling through a gap.
     */
    public boolean isVisuallyCrawling() {
        return isVisuallySwimming() && !isInWater();
    }

    public boolean fireImmune() {
        return getType().fireImmune();
    }

    public final void setBoundingBox(BoundingBox box) {
        boundingBox = box;
    }

    public final void setPos(Vector3 pos) {
        setPos(pos.x(), pos.y(), pos.z());
    }

    /**
     * Shift held or a running ride cooldown blocks mounting.
     */
    public boolean canRide(Entity target) {
        return !isShiftKeyDown() && rideCooldown <= 0;
    }

    public boolean isInWaterOrBubble() {
        return isInWater() || isInBubbleColumn();
    }

    /**
     * Moves the entity by movement. With physics, the movement is first limited, scaled and
     * collided, and then the collision flags, fall damage, block effects, step sounds, speed
     * factor and fire state are updated.
     */
    public void move(MoverType type, Vector3 movement) {
        if (noPhysics) {
            setPos(getX() + movement.x, getY() + movement.y, getZ() + movement.z);
        } else {
            wasOnFire = isOnFire();
            // A piston movement that the limit shrinks to nothing ends the move before any
            // collision work.
            if (type == MoverType.PISTON) {
                movement = limitPistonMovement(movement);
                if (movement.equals(Vector3.ZERO)) {
                    return;
                }
            }
            level.getProfiler().push("move");
            // A stuck multiplier, as set by makeStuckInBlock, slows this one move and also clears
            // the stored motion.
            if (stuckSpeedMultiplier.lengthSqr() > 1e-07) {
                movement = movement.multiply(stuckSpeedMultiplier);
                stuckSpeedMultiplier = Vector3.ZERO;
                setDeltaMovement(Vector3.ZERO);
            }
            movement = maybeBackOffFromEdge(movement, type);
            Vector3 collided = collide(movement);
            // Movements of 3e-4 or less are not applied, though the collision flags below still
            // update.
            if (collided.lengthSqr() > 1e-07) {
                setPos(getX() + collided.x, getY() + collided.y, getZ() + collided.z);
            }
            level.getProfiler().pop();
            level.getProfiler().push("rest");
            // Horizontal collision uses a tolerant float comparison; the vertical test is exact.
            horizontalCollision = !MathUtils.equal(movement.x, collided.x) || !MathUtils.equal(movement.z, collided.z);
            verticalCollision = movement.y != collided.y;
            // Only a stopped downward move counts as landing, so hitting a ceiling leaves onGround
            // false.
            onGround = verticalCollision && movement.y < 0.0;
            BlockPos onPos = getOnPos();
            BlockState onState = level.getBlockState(onPos);
            checkFallDamage(collided.y, onGround, onState, onPos);
            // Fall damage may have removed the entity; then only the profiler section is closed.
            if (isRemoved()) {
                level.getProfiler().pop();
            } else {
                Vector3 motion = getDeltaMovement();
                if (movement.x != collided.x) {
                    setDeltaMovement(0.0, motion.y, motion.z);
                }
                if (movement.z != collided.z) {
                    setDeltaMovement(motion.x, motion.y, 0.0);
                }
                CustomBlock block = onState.getBlock();
                if (movement.y != collided.y) {
                    block.updateEntityAfterFallOn(level, this);
                }
                if (onGround && !isSteppingCarefully()) {
                    block.stepOn(level, onPos, onState, this);
                }
                MovementEmitter emission = getMovementEmission();
                if (emission.emitsAnything() && !isPassenger()) {
                    double dx = collided.x;
                    double dy = collided.y;
                    double dz = collided.z;
                    // flyDistance counts full 3D movement. Vertical movement counts toward
                    // moveDist only on climbable blocks and powder snow. Example: 0.2 horizontal
                    // per tick adds 0.12 to walkDistance.
                    flyDistance = (float) (flyDistance + collided.length() * 0.6);
                    if (!onState.is(BlockTags.CLIMBABLE) && !onState.is(Blocks.POWDER_SNOW)) {
                        dy = 0.0;
                    }
                    walkDistance += (float) collided.horizontalDistance() * 0.6F;
                    moveDist += (float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 0.6F;
                    // Step effects need a non-air block underfoot. When the entity is over air,
                    // flapping is checked instead.
                    if (moveDist > nextStepDistance && !onState.isAir()) {
                        nextStepDistance = nextStep();
                        if (isInWater()) {
                            if (emission.emitsSounds()) {
                                // The swimmer's motion decides the volume, with a scale of 0.35
                                // when swimming alone and 0.4 for a controlled vehicle.
                                Entity swimmer = isVehicle() && getControllingPassenger() != null ? getControllingPassenger() : this;
                                float scale = swimmer == this ? 0.35F : 0.4F;
                                Vector3 swimMotion = swimmer.getDeltaMovement();
                                float volume = Math.min(1.0F,
                                        (float) Math.sqrt(swimMotion.x * swimMotion.x * 0.20000000298023224
                                        + swimMotion.y * swimMotion.y + swimMotion.z * swimMotion.z * 0.20000000298023224) * scale);
                                playSwimSound(volume);
                            }
                            if (emission.emitsEvents()) {
                                gameEvent(Hand.SWIM);
                            }
                        } else {
                            if (emission.emitsSounds()) {
                                playChimeStepSound(onState);
                                playStepSound(onPos, onState);
                            }
                            if (emission.emitsEvents() && !onState.is(BlockTags.OCCLUDES_VIBRATION_SIGNALS)) {
                                gameEvent(Hand.STEP);
                            }
                        }
                    } else if (onState.isAir()) {
                        processFlappingMovement();
                    }
                }
                tryCheckInsideBlocks();
                // The block speed factor scales only horizontal motion.
                float speedFactor = getBlockSpeedFactor();
                setDeltaMovement(getDeltaMovement().multiply(speedFactor, 1.0, speedFactor));
                // When no fire or lava touches the box, a non-burning fire count resets to the
                // immune margin. An entity that was burning before the move and is now in water,
                // rain, a bubble column or powder snow plays the extinguish sound.
                if (((Stream<BlockState>) level.getBlockStatesIfLoaded(getBoundingBox().deflate(1e-06)))
                        .noneMatch(state -> state.is(BlockTags.FIRE) || state.is(Blocks.LAVA))) {
                    if (fireTicks <= 0) {
                        setRemainingFireTicks(-getFireImmuneTicks());
                    }
                    if (wasOnFire && (isInPowderSnow || isInWaterRainOrBubble())) {
                        playEntityOnFireExtinguishedSound();
                    }
                }
                // Water, rain, bubbles or powder snow put out an entity that is still burning.
                if (isOnFire() && (isInPowderSnow || isInWaterRainOrBubble())) {
                    setRemainingFireTicks(-getFireImmuneTicks());
                }
                level.getProfiler().pop();
            }
        }
    }

    /**
     * The base entity takes a passenger only while it has none.
     */
    public boolean canAddPassenger(Entity passenger) {
        return passengers.isEmpty();
    }

    public boolean isSilent() {
        return (Boolean) entityData.get(DATA_SILENT);
    }
}

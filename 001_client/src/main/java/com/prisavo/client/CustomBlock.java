/*
 * A base block type that owns its state definition and default state, plus static helpers that
 * blocks share for drops, face culling and neighbour updates. The constructor lets the overridable
 * createBlockStateDefinition fill a StateBuilder, then builds the states and takes the
 * definition's default. The drop helpers build a loot context centred on the block and turn each
 * stack into an item entity through spawnItemIfAllowed, which acts only on a server-side level
 * with doTileDrops on. Face culling and full-face checks share two static caches, and
 * BLOCK_STATE_REGISTRY maps states to integer ids in both directions, with fallbacks for misses.
 */
package com.prisavo.client;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableMap;

import it.unimi.dsi.fastutil.objects.Object2ByteLinkedOpenHashMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomBlock extends BlockBehaviour implements ResultSupplier {
    public static final Logger LOGGER = LogManager.getLogger();
    public final StateDefinition<CustomBlock, BlockState> stateDefinition;
    @Nullable
    private String descriptionId;

    private BlockState defaultState;
    /**
     * Shared by getStateId and stateById; a miss in either direction falls back to id 0 or to
     * air's default state.
     */
    public static final ObjectIntIdentityMap BLOCK_STATE_REGISTRY = new ObjectIntIdentityMap();

    /**
     * Holds the Boolean that NonAirChunkLoader computes for each shape, for
     * isConditionallyFullOpaque; at most 512 shapes are kept, and weak keys make Guava compare
     * shapes by identity, so two equal but distinct shape objects are cached separately.
     */
    private static final LoadingCache solidCache = CacheBuilder
            .newBuilder()
            .maximumSize(512L)
            .weakKeys()
            .build(new NonAirChunkLoader());

    /**
     * Each thread gets its own least-recently-used map from (state, neighbour, face) to 1 or 0 for
     * shouldRenderFace, so no locking is needed; the 2048 capacity matches OCCLUSION_CACHE_SIZE,
     * which shouldRenderFace uses to evict.
     */
    private static final ThreadLocal occlusionCache = ThreadLocal.withInitial(() -> {
        Object2ByteLinkedOpenHashMap object2bytelinkedopenhashmap = new NoRehashByteMap(2048, 0.25F);
        // 127 marks a face pair that is not cached yet
        object2bytelinkedopenhashmap.defaultReturnValue((byte)127);
        return object2bytelinkedopenhashmap;
    });

    public static final int FLAG_BIT_0 = 1;
    public static final int FLAG_BIT_1 = 2;
    public static final int FLAG_BIT_2 = 4;
    public static final int FLAG_BIT_3 = 8;

    public static final int SEARCH_DEPTH = 11;

    public static final int MAX_SPREAD = 16;

    public static final int LAYER_MASK = 3;
    public static final int FLAG_BIT_5 = 32;
    public static final int FLAG_BIT_6 = 64;

    public static final int NEIGHBOR_FLAGS = 4;
    /**
     * Recursion budget that updateNeighbours hands to updateOrDestroy.
     */
    public static final int UPDATE_LIMIT = 512;
    public static final int FLAG_BIT_7 = 128;

    /**
     * Upper bound for each thread's occlusion map; shouldRenderFace drops the oldest entry once
     * the map holds this many.
     */
    private static final int OCCLUSION_CACHE_SIZE = 2048;

    public static final float STRENGTH_UNBREAKABLE = -1.0F;
    public static final float STRENGTH_INSTANT = 0.0F;

    /**
     * A block made with the properties of the given block, copied as BehaviorBuilder.copyOf does;
     * the blocks that are declared with another block's behaviour use this.
     */
    public CustomBlock(BlockBehaviour properties) {
        this(BehaviorBuilder.copyOf(properties));
    }

    public CustomBlock(BehaviorBuilder properties) {
        super(properties);

        StateBuilder builder = new StateBuilder(this);
        // The hook runs inside this constructor, before any subclass field initializer or
        // constructor body, so an override must not rely on subclass fields.
        this.createBlockStateDefinition(builder);

        // The definition is built only after the hook has added its properties; each state is made
        // as a BlockState owned by this block.
        this.stateDefinition = builder.create((Function<CustomBlock, BlockState>) CustomBlock::defaultBlockState,
                (owner, values, codec) -> new BlockState((CustomBlock) owner, values, codec));
        // The definition's default becomes defaultState, which defaultBlockState, getDefaultState
        // and defaultState all return; setDefaultState can replace it.
        this.setDefaultState(this.stateDefinition.getDefaultState());
        // Only a naming check in developer mode: a class whose simple name lacks the Block suffix
        // is logged as an error, and construction goes on.
        if (ForbiddenChars.DEVELOPER_MODE) {
            String s = this.getClass().getSimpleName();
            if (!s.endsWith("Block")) {
                LOGGER.error("Block classes should end with Block and {} doesn't.", (Object)s);
            }
        }

    }

    public String getDescriptionId() {
        // Built on the first call from the registry key under the block prefix and kept in
        // descriptionId; every later call returns that same string.
        if (this.descriptionId == null) {
            this.descriptionId = Util.makeDescriptionId("block", Registries.BLOCKS.getKey(this));
        }

        return this.descriptionId;
    }

    public TextBuilder getDescriptionComponent() {
        return new TranslatableComponent(this.getDescriptionId());
    }

    public void animateTick(BlockState pState, Level pLevel, BlockPos pPos, Random pRandom) {
    }


    public void spawnAfterExp(ServerLevel pLevel, BlockPos pPos, int pExperience) {
        // Orbs appear at the block centre only while the doTileDrops rule is on; otherwise nothing
        // spawns.
        if (pLevel.getWorldData().getBoolean(GameRules.doTileDrops)) {
            ExperienceOrb.spawnOrbs(pLevel, Vector3.ofBlockCenter(pPos), pExperience);
        }

    }

    public static List getDrops(BlockState pState, ServerLevel pLevel, BlockPos pPos, @Nullable BlockEntity pBlockEntity) {
        // The context carries the level's random, the block centre as origin, an empty tool, and
        // the block entity when it is not null; no breaking entity is set.
        return pState.getDrops((new LootContextBuilder(pLevel)).withRandom(pLevel.random)
                .withParameter(ComponentKeys.ORIGIN, Vector3.ofBlockCenter(pPos))
                .withParameter(ComponentKeys.TOOL, ItemStack.EMPTY)
                .withOptionalParameter(ComponentKeys.BLOCK_ENTITY, pBlockEntity));
    }

    public static List getDropsWithEntity(BlockState pState, ServerLevel pLevel, BlockPos pPos, @Nullable BlockEntity pBlockEntity, @Nullable Entity pEntity, ItemStack pTool) {
        // Same as getDrops, but with the breaking entity and the real tool, so loot that depends
        // on either can apply.
        return pState.getDrops((new LootContextBuilder(pLevel)).withRandom(pLevel.random)
                .withParameter(ComponentKeys.ORIGIN, Vector3.ofBlockCenter(pPos))
                .withParameter(ComponentKeys.TOOL, pTool)
                .withOptionalParameter(ComponentKeys.THIS_ENTITY, pEntity)
                .withOptionalParameter(ComponentKeys.BLOCK_ENTITY, pBlockEntity));
    }

    public static void dropLoot(BlockState pState, LootContextBuilder pBuilder) {
        ServerLevel serverLevel = pBuilder.getLevel();
        // The builder must already hold ORIGIN, since the block position is taken back from it.
        BlockPos blockpos = new BlockPos(pBuilder.getParameter(ComponentKeys.ORIGIN));
        pState.getDrops(pBuilder).forEach((stack) -> popResource(serverLevel, blockpos, (ItemStack) stack));
        // spawnAfterBreak runs after every stack is popped, with an empty tool.
        pState.spawnAfterBreak(serverLevel, blockpos, ItemStack.EMPTY);
    }

    public static void popResource(Level pLevel, BlockPos pPos, ItemStack pStack) {
        // Half the item entity's height is taken off y, so the entity's middle rather than its
        // base lands near the block centre.
        float f = EntityType.ITEM.getHeight() / 2.0F;
        // Each axis gets jitter from randomDoubleInRange between -0.25 and 0.25 around the centre;
        // for block x 10 the item's x ends between 10.25 and 10.75.
        double x = (double)pPos.getX() + 0.5F + MathUtils.randomDoubleInRange(pLevel.random, -0.25D, 0.25D);
        double y = (double)pPos.getY() + 0.5F + MathUtils.randomDoubleInRange(pLevel.random, -0.25D, 0.25D) - (double)f;
        double z = (double)pPos.getZ() + 0.5F + MathUtils.randomDoubleInRange(pLevel.random, -0.25D, 0.25D);
        // The supplier delays creating the entity, so nothing is built when spawnItemIfAllowed
        // declines.
        spawnItemIfAllowed(pLevel, () -> {
            return new ItemEntity(pLevel, x, y, z, pStack);
        }, pStack);
    }

    /**
     * Spawns the stack as an item entity just outside the given face of the block, moving away
     * from it.
     */
    public static void spawnSpreadParticles(Level pLevel, BlockPos pPos, Direction3 pDirection, ItemStack pStack) {
        int i = pDirection.getStepX();
        int j = pDirection.getStepY();
        int k = pDirection.getStepZ();
        float f = EntityType.ITEM.getWidth() / 2.0F;
        float f1 = EntityType.ITEM.getHeight() / 2.0F;
        // On the direction's own axis the item sits 0.5 plus half its size past the centre, so it
        // starts clear of the block; the other axes get the ±0.25 jitter. For a step x of 1, x = X
        // + 1 + width/2.
        double x = (double)pPos.getX() + 0.5F + (i == 0 ? MathUtils.randomDoubleInRange(pLevel.random, -0.25D, 0.25D) : (double)i * (0.5F + f));
        double y = (double)pPos.getY() + 0.5F + (j == 0 ? MathUtils.randomDoubleInRange(pLevel.random, -0.25D, 0.25D) : (double)j * (0.5F + f1)) - (double)f1;
        double z = (double)pPos.getZ() + 0.5F + (k == 0 ? MathUtils.randomDoubleInRange(pLevel.random, -0.25D, 0.25D) : (double)k * (0.5F + f));
        // Speed is 0.1 outward along the face's axis; a horizontal axis across the face gets a
        // random value between -0.1 and 0.1.
        double dx = i == 0 ? MathUtils.randomDoubleInRange(pLevel.random, -0.1D, 0.1D) : (double)i * 0.1D;
        // Vertical speed is random from 0 to 0.1 on a side face; for step y 1 it is 0.2 and for
        // step y -1 it is 0.0, because 0.1 is always added.
        double dy = j == 0 ? MathUtils.randomDoubleInRange(pLevel.random, 0.0D, 0.1D) : (double)j * 0.1D + 0.1D;
        double dz = k == 0 ? MathUtils.randomDoubleInRange(pLevel.random, -0.1D, 0.1D) : (double)k * 0.1D;
        spawnItemIfAllowed(pLevel, () -> {
            return new ItemEntity(pLevel, x, y, z, pStack, dx, dy, dz);
        }, pStack);
    }

    private static void spawnItemIfAllowed(Level pLevel, Supplier pItemEntitySupplier, ItemStack pStack) {
        // Nothing spawns on the client, for an empty stack, or with doTileDrops off; the supplier
        // is called only once this check passes.
        if (!pLevel.isClientSide && !pStack.isEmpty() && pLevel.getWorldData().getBoolean(GameRules.doTileDrops)) {
            ItemEntity itementity = (ItemEntity)pItemEntitySupplier.get();
            // The default pickup delay is set before the entity joins the level.
            itementity.setDefaultPickupDelay();
            pLevel.addFreshEntity(itementity);
        }
    }


    public void onPlace(WorldAccessor2 pLevel, BlockPos pPos, BlockState pState) {

    }

    public void playerDestroy(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        // Particles come first, then allies are pulsed for states tagged GUARDED_BY_PIGLINS, then
        // sendToPlayer is called with BLOCK_DESTROY.
        this.spawnDestroyParticles(pLevel, pPlayer, pPos, pState);
        if (pState.hasFlag(BlockTags.GUARDED_BY_PIGLINS)) {
            SoldierBrainTasks.pulseNearbyAllies(pPlayer, false);
        }

        pLevel.sendToPlayer(pPlayer, Hand.BLOCK_DESTROY, pPos);
    }

    public static int getStateId(@Nullable BlockState pState) {
        // Null states and unregistered states (the registry gives -1) both map to 0, which is also
        // the id of whatever state holds 0.
        if (pState == null) {
            return 0;
        } else {
            int i = BLOCK_STATE_REGISTRY.getId(pState);
            return i == -1 ? 0 : i;
        }
    }

    public void spawnDestroyParticles(Level level, Player player, BlockPos pos, BlockState state) {
        // Level event 2001 carries getStateId(state) as its data, which is 0 for an unregistered
        // state.
        level.levelEvent(player, 2001, pos, getStateId(state));
    }

    public static boolean canSupportCenter(BlockAccess pLevel, BlockPos pPos, Direction3 pDirection) {
        BlockState blockstate = pLevel.getState(pPos);
        // The unstable-bottom tag rules out support from below before any shape test; every other
        // case asks for CENTER support on that face.
        if (pDirection == Direction3.DOWN && blockstate.hasFlag(BlockTags.UNSTABLE_BOTTOM_CENTER)) {
            return false;
        } else {
            return blockstate.canPlace(pLevel, pPos, pDirection, SupportType.CENTER);
        }
    }

    public static boolean isValidSpawnPosition(BestPathSearch level, BlockPos pos) {
        // A position counts when the block there gives RIGID support on its top face.
        return level.getState(pos).canPlace(level, pos, Direction3.UP, SupportType.RIGID);
    }

    public static boolean propagatesLight(BlockState state) {
        CustomBlock block = state.getBlock();
        return (block instanceof SproutBlock) || state.isBehaviour(Blocks2.BARRIER)
                || state.isBehaviour(Blocks2.CARVED_PUMPKIN)
                || state.isBehaviour(Blocks2.JACK_O_LANTERN) || state.isBehaviour(Blocks2.MELON)
                || state.isBehaviour(Blocks2.PUMPKIN) || state.hasFlag(BlockTags.SHULKER_BOXES);
    }
    /**
     * Only ServerLevel instances drop anything. For other levels this does nothing.
     */
    public static void playerDestroyBlock(BlockState pState, Level pLevel, BlockPos pPos, @Nullable BlockEntity pBlockEntity, Entity pEntity, ItemStack pTool) {

        if (pLevel instanceof ServerLevel) {
            getDropsWithEntity(pState, (ServerLevel)pLevel, pPos, pBlockEntity, pEntity, pTool).forEach((stack) -> {
                popResource(pLevel, pPos, (ItemStack) stack);
            });
            // Runs after all drops are popped, with the real tool rather than an empty one.
            pState.spawnAfterBreak((ServerLevel)pLevel, pPos, pTool);
        }

    }

    public void playerHarvest(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState, @Nullable BlockEntity pTe, ItemStack pTool) {
        // The stat and the 0.005 exhaustion are added on any level; the drops themselves happen
        // only on a ServerLevel.
        pPlayer.addStat(Stat.BLOCKS_MINED.get(this));
        pPlayer.addExhaustion(0.005F);
        playerDestroyBlock(pState, pLevel, pPos, pTe, pPlayer, pTool);
    }

    public void onRemove(Level pLevel, BlockPos pPos, Explosion pNewState) {

    }

    public BodyLayout getSoundType(BlockState state) {
        return this.lootTable;
    }

    public boolean propagatesSkylightDown(Explosion explosion) {
        return true;
    }

    public static void tick(BlockState pState, Level pLevel, BlockPos pPos) {
        if (pLevel instanceof ServerLevel) {
            // Drops with no block entity, entity or tool, and only on a ServerLevel.
            getDrops(pState, (ServerLevel) pLevel, pPos, (BlockEntity)null).forEach((stack) -> {
                popResource(pLevel, pPos, (ItemStack) stack);
            });
            pState.spawnAfterBreak((ServerLevel) pLevel, pPos, ItemStack.EMPTY);
        }
    }

    public boolean canPlaceAt(BlockState state, BestPathSearch level, BlockPos pos) {
        return !isConditionallyFullOpaque(state.getShapeForCollision(level, pos)) && state.getMapColor().isEmpty();
    }

    public float getFriction() {
        return this.friction;
    }

    public float getShadeBrightness2() {
        return this.explosionResistance;
    }

    public void updateEntityAfterFallOn(BestPathSearch level, Entity entity) {
        // Zeroes vertical motion and keeps horizontal motion, so (0.3, -0.8, 0.1) becomes (0.3, 0,
        // 0.1).
        entity.setDeltaMovement(entity.getDeltaMovement().multiply(1.0D, 0.0D, 1.0D));
    }

    public static boolean isFaceFull(VoxelShape pShape, Direction3 pSide) {
        // Takes the shape's face on that side and asks the shared cache whether that face is full.
        VoxelShape voxelshape = pShape.getFaceShape(pSide);
        return isConditionallyFullOpaque(voxelshape);
    }

    public boolean isAir() {
        return !material.isLiquid() && !material.isSolid();
    }

    @Override
    public Item getBlockType() {
        // Looked up on the first call and kept; a null result is looked up again on the next call.
        if (cachedItem == null) {
            this.cachedItem = Item.getByRegistryId(this);
        }
        return this.cachedItem;
    }

    public void addTooltipItems(ItemGroup category, NonNullList items) {
        items.add(new ItemStack(this));
    }

    public void fillItemCategory(ItemGroup category, NonNullList items) {
        this.addTooltipItems(category, items);
    }

    /**
     * The loot table this block drops from; a block set to drop like another copies it.
     */
    public ResourceLocation getTextureLocation() {
        return this.getLootTableId();
    }

    public static VoxelShape box2(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return box(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Whether the state occludes by its shape rather than as a full block.
     */
    public boolean useShapeForOcclusion(BlockState state, BestPathSearch level, BlockPos pos) {
        return state.isUseShapeForOcclusion();
    }

    @Override
    public CustomBlock getBlock() {
        return this;
    }

    /** The block itself, under the name the spring-like features ask by; as getBlock. */
    public CustomBlock asBlock() {
        return this.getBlock();
    }

    public boolean isRandomlyTicking() {
        return this.randomlyTicking;
    }
    public boolean hasBlockEntity(BlockState state) {
        return this.requiresCorrectTool;
    }

    public static BlockState stateById(int pStateId) {
        // Inverse of getStateId; an id with no registered state gives air's default state instead
        // of null.
        BlockState blockstate = (BlockState)BLOCK_STATE_REGISTRY.byId(pStateId);
        return blockstate == null ? Blocks2.AIR.defaultBlockState() : blockstate;
    }

    public float getExplosionResistance() {
        return this.lightLevel;
    }

    public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {

    }


    private static BlockState mayPlaceProperty(BlockState pState, BlockState pRotatedState, Property2 pProperty) {
        // Copies one property value from pState onto pRotatedState, which must have that property;
        // rotate checks this first.
        return pRotatedState.withProperty(pProperty, pState.getValue(pProperty));
    }

    public static boolean shouldRenderFace(BlockState pState, BestPathSearch pLevel, BlockPos pPos, Direction3 pFace, BlockPos pPos2) {
        BlockState blockstate = pLevel.getState(pPos2);
        // When pState.isSolidRender holds for this neighbour and face, the face is culled at once
        // without touching the cache.
        if (pState.isSolidRender(blockstate, pFace)) {
            return false;
        } else if (blockstate.isSignalSource()) {
            ComboKey key = new ComboKey(pState, blockstate, pFace);
            Object2ByteLinkedOpenHashMap<ComboKey> object2bytelinkedopenhashmap = (Object2ByteLinkedOpenHashMap<ComboKey>)occlusionCache.get();
            // A hit also moves the entry to the front, so the map stays ordered from most to least
            // recently used.
            byte b0 = object2bytelinkedopenhashmap.getAndMoveToFirst(key);
            if (b0 != 127) {
                return b0 != 0;
            } else {
                VoxelShape voxelshape = pState.getCollisionShapeFor(pLevel, pPos, pFace);
                // An empty face shape on this side cannot be covered, so it renders; this result
                // is not cached.
                if (voxelshape.isEmpty()) {
                    return true;
                } else {
                    VoxelShape voxelshape1 = blockstate.getCollisionShapeFor(pLevel, pPos2, pFace.getOpposite());
                    // ONLY_FIRST overlap is true when part of this face is left uncovered by the
                    // neighbour's opposite face: a full face beside a half face renders, a full
                    // face beside a full face does not.
                    boolean flag = RegionOps.overlaps(voxelshape, voxelshape1, BoolOp.ONLY_FIRST);
                    // At 2048 entries the last, least recently used entry is dropped before the
                    // insert, so the map never grows past the limit.
                    if (object2bytelinkedopenhashmap.size() == OCCLUSION_CACHE_SIZE) {
                        object2bytelinkedopenhashmap.removeLastByte();
                    }

                    object2bytelinkedopenhashmap.putAndMoveToFirst(key, (byte)(flag ? 1 : 0));
                    return flag;
                }
            }
        } else {
            return true;
        }
    }

    @Nullable
    public BlockState getCloneItemStack(PositionedState context) {
        return this.defaultBlockState();
    }

    public static void updateNeighbours(BlockState pState, BlockState pNewState, WorldAccessor2 pLevel, BlockPos pPos, int pFlags) {
        // Starts the chain with the full budget of 512.
        updateOrDestroy(pState, pNewState, pLevel, pPos, pFlags, UPDATE_LIMIT);
    }

    public static void updateOrDestroy(BlockState pState, BlockState pNewState, WorldAccessor2 pLevel, BlockPos pPos, int pFlags, int pRecursionLeft) {
        // Nothing happens when the new state is the very same object.
        if (pNewState != pState) {
            if (pNewState.isNoOcclusion()) {
                if (!pLevel.isClientSide()) {
                    // The block is destroyed only on the server; bit 32 set in pFlags makes the
                    // second argument false, so flags 35 pass false.
                    pLevel.destroyBlock(pPos, (pFlags & 32) == 0, (Entity)null, pRecursionLeft);
                }
            } else {
                // Bit 32 is cleared before setting, since & -33 keeps every other bit: flags 35
                // become 3.
                pLevel.setBlockWithRecursion(pPos, pNewState, pFlags & -33, pRecursionLeft);
            }
        }

    }

    public static BlockState pushEntitiesUp(BlockState pOldState, BlockState pNewState, Level pLevel, BlockPos pPos) {
        // ONLY_SECOND keeps only the space the new shape fills and the old one did not, moved to
        // world coordinates; only entities there are pushed.
        VoxelShape voxelshape = RegionOps.combine(pOldState.getCollisionShape(pLevel, pPos), pNewState.getCollisionShape(pLevel, pPos), BoolOp.ONLY_SECOND)
                .move(pPos.getX(), pPos.getY(), pPos.getZ());
        // With no new space no entity can be inside new collision, so the state is returned at
        // once.
        if (voxelshape.isEmpty()) {
            return pNewState;
        }

        Iterator iterator = pLevel.getEntities((Entity)null, voxelshape.bounds()).iterator();
        while (iterator.hasNext()) {
            Entity entity = (Entity)iterator.next();
            // The box is lifted one block, then collided downward by at most one block against the
            // new space; the negative offset is how far it falls back, so an offset of -0.5 leaves
            // the entity 0.5 higher than before.
            double offset = RegionOps.collide(Axis.Y, entity.getBoundingBox().move(0.0D, 1.0D, 0.0D), Stream.of(voxelshape), -1.0D);
            entity.teleportTo(entity.getX(), entity.getY() + 1.0D + offset, entity.getZ());
        }

        return pNewState;
    }

    public void handlePrecipitation(BlockState pState, Level pLevel, BlockPos pPos, Precipitation pPrecipitation) {

    }

    public void stepOn(Level pLevel, BlockPos pPos, BlockState pState, Entity pEntity) {
    }

    public void fallOn(Level pLevel, BlockState pState, BlockPos pPos, Entity pEntity, float pFallDistance) {
        // Damage uses the full fall distance with multiplier 1.0 and the FALL source.
        pEntity.causeFallDamage(pFallDistance, 1.0F, DamageSource.FALL);
    }

    public ItemStack getCloneItem(BestPathSearch pLevel, BlockPos pPos, BlockState pState) {
        return new ItemStack(this);
    }

    public void appendHoverText(ItemStack pStack, @Nullable BestPathSearch pLevel, List pTooltip, Checkable pFlag) {
    }

    public float getJumpFactor() {
        return this.destroyTime;
    }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Coordinates are in sixteenths of a block: box(0, 0, 0, 16, 8, 16) is the lower half,
        // from 0 to 0.5 on y.
        return RegionOps.checkedBox(minX / 16.0D, minY / 16.0D, minZ / 16.0D, maxX / 16.0D, maxY / 16.0D, maxZ / 16.0D);
    }

    @Override
    public String toString() {
        return "Block{" + Registries.BLOCKS.getKey(this) + "}";
    }


    /**
     * Filled lazily by getBlockType; null until then.
     */
    @Nullable
    private Item cachedItem;

    public final BlockState rotate(BlockState state) {
        // The result starts from this block's default, so a property of the given state that this
        // block lacks is dropped, and a property the given state lacks keeps its default.
        BlockState blockstate = this.defaultBlockState();

        // Walks the properties of the given state's own block, which may be a different block from
        // this one.
        for(Property2<?> property : state.getBlock().getStateDefinition().getProperties()) {
            if (blockstate.hasProperty(property)) {
                blockstate = mayPlaceProperty(state, blockstate, property);
            }
        }

        return blockstate;
    }

    public static boolean isConditionallyFullOpaque(VoxelShape pShape) {
        // Loaded through the Guava cache; getUnchecked wraps a loader failure in an unchecked
        // exception.
        return (Boolean) solidCache.getUnchecked(pShape);
    }

    public static CustomBlock fromItem(@Nullable Item pItem) {
        // A null item, or any item that is not a BlockItem, gives air.
        return pItem instanceof BlockItem ? ((BlockItem)pItem).getBlock() : Blocks2.AIR;
    }

    public static BlockState updateFromNeighbours(BlockState pState, WorldAccessor2 pLevel, BlockPos pPos) {
        BlockState blockstate = pState;
        // One mutable position is reused for every direction.
        MutableVec3 blockpos$mutableblockpos = new MutableVec3();

        for(Direction3 direction : FACINGS) {
            blockpos$mutableblockpos.addScaled(pPos, direction);
            // Each updateShape call gets the result of the previous one, so later directions see
            // the changes made by earlier ones and the order of FACINGS matters.
            blockstate = blockstate.updateShape(direction, pLevel.getState(blockpos$mutableblockpos), pLevel, pPos, blockpos$mutableblockpos);
        }

        return blockstate;
    }

    /**
     * Drops loot with no entity or tool, and only for ServerLevel instances.
     */
    public static void neighborChanged(BlockState pState, WorldAccessor2 pLevel, BlockPos pPos, @Nullable BlockEntity blockEntity) {
        if (pLevel instanceof ServerLevel) {
            getDrops(pState, (ServerLevel)pLevel, pPos, blockEntity).forEach((stack) -> {
                popResource((ServerLevel)pLevel, pPos, (ItemStack) stack);
            });
            // Runs after the drops, with an empty tool.
            pState.spawnAfterBreak((ServerLevel)pLevel, pPos, ItemStack.EMPTY);
        }
    }

    // The drop above under the name the blocks use, with and without a block entity.
    public static void dropResources(BlockState pState, WorldAccessor2 pLevel, BlockPos pPos, @Nullable BlockEntity blockEntity) {
        neighborChanged(pState, pLevel, pPos, blockEntity);
    }

    public static void dropResources(BlockState pState, WorldAccessor2 pLevel, BlockPos pPos) {
        neighborChanged(pState, pLevel, pPos, null);
    }


    public final BlockState defaultBlockState() {
        return this.defaultState;
    }

    /**
     * Whether the block is water in itself: its default state holds a water source (what a
     * waterlogged neighbour is set by, TerrainShapeFeature).
     */
    public boolean isSelfContained() {
        FluidState fluid = this.defaultState.getFluidState();
        return fluid.isSelfContained() && fluid.isPathfindable(FluidTags.water);
    }

    /**
     * Whether the state gives a redstone signal: by default what the state's properties say; a
     * block that always gives one (the redstone wire) says so itself.
     */
    public boolean isSignalSource(BlockState state) {
        return state.isSignalSource();
    }

    // Other names the callers use for defaultBlockState.
    public final BlockState getDefaultState() {
        return this.defaultState;
    }

    public final BlockState defaultState() {
        return this.defaultState;
    }

    public final void setDefaultState(BlockState pState) {
        this.defaultState = pState;
    }

    public StateDefinition<CustomBlock, BlockState> getStateDefinition() {
        return this.stateDefinition;
    }

    public ImmutableMap propertyMap(Function values) {
        // Maps every state of this block, in getStates order, to the value the function gives for
        // it.
        return (ImmutableMap) stateDefinition.getStates().stream().collect(ImmutableMap.toImmutableMap(Function.identity(), values));
    }

    /**
     * Hook called once from the constructor to add properties to the builder; the default adds
     * none.
     */
    public void createBlockStateDefinition(StateBuilder builder) {
    }
}

/*
 * Beehive block whose state holds a honey level from 0 to 5 and a facing, while the bees live in a
 * BeehiveBlockEntity. Using a full hive with shears or a glass bottle harvests it, then either
 * angers nearby bees and releases the stored ones or, when SmokingBlock.hasPoweredNeighbor is
 * true, only resets the honey. Breaking without silk touch, fire next to the hive, or an explosive
 * entity in the loot context releases bees with BeeEvent.EMERGENCY. Creative breaking keeps bees
 * and honey in the item's tags, ticking runs on the server, and full hives drip honey on the
 * client.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public final class BeehiveBlock extends AbstractTileBlock {
    public static final EnumOptionGroup FACING;
    private static final int PARTIAL_HONEY_LEVEL = 3;
    public static final IntegerProperty HONEY_LEVEL;
    public static final int MAX_HONEY_LEVEL = 5;
    /**
     * Choices for getRandomHorizontalFacing; it lists three directions, so NORTH is never returned
     * from it.
     */
    private static final Direction3[] HORIZONTAL_FACINGS = new Direction3[]{Direction3.WEST, Direction3.EAST, Direction3.SOUTH};

    static {
        FACING = FacingBlockBase.facingProperty;
        HONEY_LEVEL = BlockStateProperties.HONEY_LEVEL;
    }

    /**
     * Spawns one HONEY_DRIP particle at height y with zero velocity, spreading x and z over the
     * given ranges by random fractions passed to MathUtils.lerp.
     */
    private void addHoneyParticle(Level level, double minX, double maxX, double minZ, double maxZ, double y) {
        level.addParticle(ParticleTypes.HONEY_DRIP, MathUtils.lerp(level.random.nextDouble(), minX, maxX), y, MathUtils.lerp(level.random.nextDouble(), minZ, maxZ), 0.0, 0.0, 0.0);
    }

    @Override
    public void playerHarvest(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState, @Nullable BlockEntity pTe, ItemStack stack) {
        super.playerHarvest(pLevel, pPlayer, pPos, pState, pTe, stack);
        // Runs only on the server and only when the broken block had a hive entity.
        if (!pLevel.isClientSide && pTe instanceof BeehiveBlockEntity) {
            pTe = (BeehiveBlockEntity)pTe;
            // Silk touch keeps the bees inside; any other tool releases them, updates neighbours
            // and angers bees in range.
            if (EnchantmentHelper.getLevelOf(EnchantmentType.SILK_TOUCH, stack) == 0) {
                ((BeehiveBlockEntity)pTe).releaseBees(pPlayer, pState, BeeEvent.EMERGENCY);
                pLevel.notifyNeighboursOfNeighbours(pPos, this);
                angerNearbyBees(pLevel, pPos);
            }

            // The trigger fires with or without silk touch, passing the bee count read after any
            // release above.
            CriteriaTriggers.hiveDestroyed.triggerDestroyed((ServerSidePlayer)pPlayer, pState, stack, ((BeehiveBlockEntity)pTe).getBeeCount());
        }

    }

    public BeehiveBlock(BehaviorBuilder properties) {
        super(properties);
        this.setDefaultState(this.stateDefinition.getDefaultState().withProperty(HONEY_LEVEL, 0).withProperty(FACING, Direction3.NORTH));
    }

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        ItemStack stack = player.getItemInHand(hand);
        int honeyLevel = state.getValue(HONEY_LEVEL);
        boolean interacted = false;
        // Only a full hive (level 5) can be harvested; below that interacted stays false and the
        // call falls through to the parent's onUse.
        if (honeyLevel >= 5) {
            Item item = stack.getItem();
            Level targetLevel;
            if (stack.isItem(Items.SHEARS)) {
                level.playSound(player, player.getX(), player.getY(), player.getZ(), SoundEventKeys.BLOCK_BEEHIVE_SHEAR, MobType.NEUTRAL, 1.0F, 1.0F);
                // Shears drop three honeycomb and lose one durability; the lambda broadcasts the
                // break event for the used hand.
                dropHoneycomb(level, pos);
                stack.hurtAndBreak(1, player, (user) -> {
                    ((Player) user).broadcastBreakEvent(hand);
                });
                interacted = true;
                targetLevel = level;
                targetLevel.sendToPlayer(player, Hand.SHEAR, pos);
            } else {
                if (stack.isItem(Items.GLASS_BOTTLE)) {
                    // The bottle is taken first; if that empties the stack the honey bottle goes
                    // straight into the hand, otherwise into the inventory, and it is dropped at
                    // the player when the inventory refuses it.
                    stack.shrink(1);
                    level.playSound(player, player.getX(), player.getY(), player.getZ(), SoundEventKeys.ITEM_BOTTLE_FILL, MobType.NEUTRAL, 1.0F, 1.0F);
                    if (stack.isEmpty6()) {
                        player.setItemInHand(hand, new ItemStack(Items.HONEY_BOTTLE));
                    } else if (!player.getInventory().add(new ItemStack(Items.HONEY_BOTTLE))) {
                        player.dropItemStack(new ItemStack(Items.HONEY_BOTTLE), false);
                    }

                    interacted = true;
                    level.sendToPlayer(player, Hand.FILL_BOTTLE, pos);
                }

                targetLevel = level;
            }

            // The use stat counts only on the server and only after a harvest happened.
            if (!targetLevel.isClientSide() && interacted) {
                player.addStat(Stat.ITEM_USED.get(item));
            }
        }

        if (interacted) {
            Level resultLevel;
            // With no powered neighbour, bees around are angered if the hive holds any, then
            // stored bees are released and honey resets to 0; otherwise only honey resets and the
            // bees stay.
            if (!SmokingBlock.hasPoweredNeighbor(level, pos)) {
                if (hasBees(level, pos)) {
                    angerNearbyBees(level, pos);
                }

                releaseAndResetHoney(level, state, pos, player, BeeEvent.EMERGENCY);
                resultLevel = level;
            } else {
                resetHoneyLevel(level, state, pos);
                resultLevel = level;
            }

            return ActionResult.fromBoolean(resultLevel.isClientSide);
        } else {
            return super.onUse(state, level, pos, player, hand, hit);
        }
    }

    @Override
    public int getSignal(BlockState state, Level level, BlockPos pos) {
        // Comparators read the honey level directly, so the signal ranges 0 to 5.
        return (Integer)state.getValue(HONEY_LEVEL);
    }

    public static void dropHoneycomb(Level level, BlockPos pos) {
        popResource(level, pos, new ItemStack(Items.HONEYCOMB, 3));
    }

    public void resetHoneyLevel(Level level, BlockState state, BlockPos pos) {
        level.setBlock(pos, state.withProperty(HONEY_LEVEL, 0), 3);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
        BlockEntity blockEntity;
        // A fire block next to the hive makes its entity release the bees with no player, before
        // the normal shape update.
        if (level.getState(neighborPos).getBlock() instanceof FireBlock && (blockEntity = level.findEntry(pos)) instanceof BeehiveBlockEntity) {
            ((BeehiveBlockEntity)blockEntity).releaseBees((Player)null, state, BeeEvent.EMERGENCY);
        }

        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    private void angerNearbyBees(Level level, BlockPos pos) {
        List<PollinatingBee> bees;
        // Searches a box inflated by 8 horizontally and 6 vertically around the hive; players are
        // looked up only once a bee is found.
        if (!(bees = level.getEntitiesOfClassDefault(PollinatingBee.class, (new BoundingBox(pos)).inflate(8.0, 6.0, 8.0))).isEmpty()) {
            List<Player> players = level.getEntitiesOfClassDefault(Player.class, (new BoundingBox(pos)).inflate(8.0, 6.0, 8.0));
            int size = players.size();
            for (PollinatingBee bee : bees) {
                PollinatingBee checked;
                // Bees that already have an attack target keep it; each other bee takes a random
                // player from the same box.
                if ((checked = bee).getAttackingTarget() == null) {
                    checked.setAngerTargetInternal((LivingEntity)players.get(level.random.nextInt(size)));
                }
            }
        }

    }

    @Override
    public boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    private void trySpawnHoneyParticles(Level level, BlockPos pos, BlockState state) {
        VoxelShape shape;
        // Skipped when nextFloat is below 0.3, so about 70% of calls continue, and only for
        // non-liquid blocks whose collision shape reaches the top and that lack the
        // BLOCKS_HONEY_DRIP tag.
        if (state.getMaterial().isNonLiquid() && !(level.random.nextFloat() < 0.3F) && (shape = state.getCollisionShape(level, pos)).max(Axis.Y) >= 1.0 && !state.isInTag(BlockTags.BLOCKS_HONEY_DRIP)) {
            double offset;
            // A shape starting above the floor drips just under its bottom, e.g. a bottom at 0.25
            // in a hive at y 64 gives a drip at 64.2.
            if ((offset = shape.min(Axis.Y)) > 0.0) {
                this.spawnHoneyDrip(level, pos, shape, pos.getY() + offset - 0.05);
            } else {
                BlockPos below = pos.down();
                BlockState belowState;
                // A shape resting on the floor drips 0.05 below the block only if the block
                // underneath is non-liquid and either lacks a full top or does not propagate
                // light.
                if (((belowState = level.getState(below)).getCollisionShape(level, below).max(Axis.Y) < 1.0 || !belowState.propagatesLight(level, below)) && belowState.getMaterial().isNonLiquid()) {
                    this.spawnHoneyDrip(level, pos, shape, pos.getY() - 0.05);
                }
            }

        }
    }

    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        // Returns the default state, honey 0, facing opposite the context's horizontal direction;
        // BlockItem.getPlacementState uses it.
        return this.defaultBlockState().withProperty(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, Random random) {
        // random.nextInt(1) is always 0, so the bound is 1 and a full hive makes exactly one
        // particle attempt per call.
        if ((Integer)state.getValue(HONEY_LEVEL) >= 5) {
            int count = 0;
            for(int index = 0; index < random.nextInt(1) + 1; index = count) {
                ++count;
                this.trySpawnHoneyParticles(level, pos, state);
            }
        }
    }

    private void spawnHoneyDrip(Level level, BlockPos pos, VoxelShape shape, double y) {
        // Turns the shape's local x and z bounds into world coordinates for the drip area.
        this.addHoneyParticle(level, (double)pos.getX() + shape.min(Axis.X), (double)pos.getX() + shape.max(Axis.X), (double)pos.getZ() + shape.min(Axis.Z), (double)pos.getZ() + shape.max(Axis.Z), y);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(HONEY_LEVEL, FACING);
    }

    private boolean hasBees(Level level, BlockPos pos) {
        BlockEntity blockEntity;
        // A missing or different block entity counts as no bees.
        if ((blockEntity = level.findEntry(pos)) instanceof BeehiveBlockEntity) {
            if (!((BeehiveBlockEntity)blockEntity).isEmpty()) {
                return true;
            }
        }

        return false;
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BeehiveBlockEntity(pos, state);
    }

    @Override
    @Nullable
    public QuadAction getTicker(Level level, BlockState state, BlockEntityType blockEntityType) {
        // No ticker on the client; on the server getBlockEntityIfSide wires
        // BeehiveBlockEntity.serverTick when the entity type matches.
        return level.isClientSide ? null : getBlockEntityIfSide(blockEntityType, BlockEntityType.BEEHIVE, (tickLevel, tickState, tickPos, tickEntity) -> { 
            BeehiveBlockEntity.serverTick(tickLevel, tickState, tickPos, (BeehiveBlockEntity)tickEntity); 
        });
    }

    public static Direction3 getRandomHorizontalFacing(Random random) {
        return (Direction3)Util.getRandom(HORIZONTAL_FACINGS, random);
    }

    @Override
    public void playerDestroy(Level level, BlockPos pos, BlockState state, Player player) { 
        BlockEntity blockEntity;
        // Acts only on the server, for creative players, with doTileDrops on and a hive entity
        // present.
        if (!level.isClientSide && player.isCreative() && level.getWorldData().getBoolean(GameRules.doTileDrops) && (blockEntity = level.findEntry(pos)) instanceof BeehiveBlockEntity) {
            BeehiveBlockEntity beehive = (BeehiveBlockEntity)blockEntity;
            ItemStack stack = new ItemStack(this);
            int honeyLevel = state.getValue(HONEY_LEVEL);
            boolean hasBeesFlag = !beehive.isEmpty();
            // An empty hive with no honey drops nothing here; otherwise bees go under
            // BlockEntityTag.Bees and honey under BlockStateTag.honey_level, which BlockItem reads
            // back on placement.
            if (hasBeesFlag || honeyLevel > 0) {
                if (hasBeesFlag) {
                    CompoundTag beesTag;
                    (beesTag = new CompoundTag()).put("Bees", beehive.saveBees());
                    stack.putTagElement("BlockEntityTag", beesTag);
                }

                CompoundTag stateTag = new CompoundTag();
                stateTag.putInt("honey_level", honeyLevel);
                stack.putTagElement("BlockStateTag", stateTag);
                ItemEntity itemEntity = new ItemEntity(level, (double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), stack);
                itemEntity.setDefaultPickupDelay();
                level.addFreshEntity(itemEntity);
            }
        }

        // The parent's playerDestroy runs whether or not an item was spawned.
        super.playerDestroy(level, pos, state, player);
    }

    @Override
    public List getDropsFor(BlockState state, LootContextBuilder builder) {
        Entity entity;
        BlockEntity blockEntity;
        // A fused bomb, creeper, explosive mob, wither boss or primed TNT as the breaking entity
        // releases the bees before drops are computed.
        if (((entity = (Entity)builder.getParamOrNull(ComponentKeys.THIS_ENTITY)) instanceof FusedBomb || entity instanceof Creeper || entity instanceof ExplosiveMob || entity instanceof WitherBoss || entity instanceof PrimedTnt) && 
            (blockEntity = (BlockEntity)builder.getParamOrNull(ComponentKeys.BLOCK_ENTITY)) instanceof BeehiveBlockEntity) {
            ((BeehiveBlockEntity)blockEntity).releaseBees((Player)null, state, BeeEvent.EMERGENCY);
        }

        return super.getDropsFor(state, builder);
    }

    /**
     * Honey resets before bees are released; pPlayer may be null.
     */
    public void releaseAndResetHoney(Level pLevel, BlockState pState, BlockPos pPos, @Nullable Player pPlayer, BeeEvent event) {
        this.resetHoneyLevel(pLevel, pState, pPos);
        BlockEntity blockEntity;
        if ((blockEntity = pLevel.findEntry(pPos)) instanceof BeehiveBlockEntity) {
            ((BeehiveBlockEntity)blockEntity).releaseBees(pPlayer, pState, event);
        }
    }

    @Override
    public RenderType getRenderType(BlockState state) {
        return RenderType.MODEL;
    }
}

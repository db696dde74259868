/*
 * Implements a composting block whose level property runs from 0 up to readyAge 8, and that level
 * sets its shape, its analog signal and the container it exposes. registerCompostables fills
 * compostChances with a chance for each item. onUse and tryCompost pass an item to
 * tryIncreaseLevel, which raises the level by one on a successful roll. Reaching fullAge 7
 * schedules a block tick, and randomTick moves level 7 on to 8. At 8, onUse calls emptyComposter,
 * which drops bone meal and resets the level to 0.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.Random;

public final class Composter extends CustomBlock implements WorldlyContainerHolder
{
    /**
     * Fill level stored in the block state; getShape uses it directly as an index into shapes, so
     * its values must stay within 0..8.
     */
    public static final IntegerProperty ageProperty = BlockStateProperties.LEVEL_COMPOSTER;

    @Override
    public void createBlockStateDefinition(StateBuilder builder)
    {
        // Without this registration no state could carry the level, and every getValue and
        // withProperty on ageProperty in this class depends on it.
        builder.add(ageProperty);
    }


    @Override
    public int getSignal(BlockState state, Level level, BlockPos pos)
    {
        // The analog output is the raw level, so an empty composter gives 0 and a ready one gives
        // 8.
        return state.getValue(ageProperty);
    }

    /**
     * Maps each item to its chance of raising the level, from 0.3 to 1.0 as filled by
     * registerCompostables; an item never added reads back as the map's default return value.
     */
    public static final Object2FloatMap<Item> compostChances = new Object2FloatOpenHashMap<Item>();
    private static final VoxelShape emptyShape;
    /**
     * Nine shapes, one per level; index 8 reuses the level 7 shape.
     */
    private static final VoxelShape[] shapes;
    /**
     * Level at which onUse empties the block and createBlockEntity offers a bone meal stack.
     */
    public static final int readyAge = 8;
    public static final int minAge = 0;
    /**
     * Highest level that composting itself can reach; tryIncreaseLevel schedules a tick on
     * arriving here, and randomTick then moves the block on to readyAge.
     */
    public static final int fullAge = 7;
    private static final int smallAgeStage = 2;

    static
    {
        emptyShape = RegionOps.one();
        shapes = (VoxelShape[])Util.make(new VoxelShape[9], (shapeArray) -> {
            for(int i = 0; i < 8; ++i) {
                // Cuts a 12 by 12 interior box out of emptyShape, with its floor at max(2, 1 + 2i)
                // box units: level 0 gives 2, level 3 gives 7 and level 7 gives 15, so the inside
                // fills up as the level rises.
                shapeArray[i] = RegionOps.combineAndOptimize(emptyShape, CustomBlock.box(2.0D, (double)Math.max(2, 1 + i * 2), 2.0D, 14.0D, 16.0D, 14.0D), BoolOp.ONLY_FIRST);
            }
            // Level 8 has no higher floor of its own, so it shares level 7's shape.
            shapeArray[8] = shapeArray[7];
        });
    }

    public static void registerCompostables()
    {
        // An item absent from the map then yields -1 from getFloat, which a roll in [0, 1) in
        // tryIncreaseLevel can never fall below.
        compostChances.defaultReturnValue(-1.0F);
        float f = 0.3F;
        float f1 = 0.5F;
        float f2 = 0.65F;
        float f3 = 0.85F;
        float f4 = 1.0F;
        // Five tiers follow, each item mapped to its chance of raising the level: 0.3, 0.5, 0.65,
        // 0.85 and 1.0.
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_1);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_2);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_3);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_4);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_5);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_6);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_7);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_8);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_9);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_10);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_11);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_12);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_13);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_14);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_15);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_16);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_17);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_18);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_19);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_20);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_21);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_22);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_23);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_24);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_25);
        addCompostable(0.3F, ItemRegistry.COMPOSTABLE_LOW_26);
        addCompostable(0.5F, ItemRegistry.COMPOSTABLE_MEDIUM_1);
        addCompostable(0.5F, ItemRegistry.COMPOSTABLE_MEDIUM_2);
        addCompostable(0.5F, ItemRegistry.COMPOSTABLE_MEDIUM_3);
        addCompostable(0.5F, ItemRegistry.COMPOSTABLE_MEDIUM_4);
        addCompostable(0.5F, ItemRegistry.COMPOSTABLE_MEDIUM_5);
        addCompostable(0.5F, ItemRegistry.COMPOSTABLE_MEDIUM_6);
        addCompostable(0.5F, ItemRegistry.COMPOSTABLE_MEDIUM_7);
        addCompostable(0.5F, ItemRegistry.COMPOSTABLE_MEDIUM_8);
        addCompostable(0.5F, ItemRegistry.COMPOSTABLE_MEDIUM_9);
        addCompostable(0.5F, ItemRegistry.COMPOSTABLE_MEDIUM_10);
        addCompostable(0.5F, ItemRegistry.COMPOSTABLE_MEDIUM_11);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_1);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_2);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_3);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_4);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_5);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_6);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_7);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_8);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_9);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_10);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_11);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_12);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_13);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_14);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_15);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_16);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_17);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_18);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_19);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_20);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_21);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_22);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_23);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_24);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_25);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_26);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_27);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_28);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_29);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_30);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_31);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_32);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_33);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_34);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_35);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_36);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_37);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_38);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_39);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_40);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_41);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_42);
        addCompostable(0.65F, ItemRegistry.COMPOSTABLE_HIGH_43);
        addCompostable(0.85F, ItemRegistry.COMPOSTABLE_VERY_HIGH_1);
        addCompostable(0.85F, ItemRegistry.COMPOSTABLE_VERY_HIGH_2);
        addCompostable(0.85F, ItemRegistry.COMPOSTABLE_VERY_HIGH_3);
        addCompostable(0.85F, ItemRegistry.COMPOSTABLE_VERY_HIGH_4);
        addCompostable(0.85F, ItemRegistry.COMPOSTABLE_VERY_HIGH_5);
        addCompostable(0.85F, ItemRegistry.COMPOSTABLE_VERY_HIGH_6);
        addCompostable(0.85F, ItemRegistry.COMPOSTABLE_VERY_HIGH_7);
        addCompostable(0.85F, ItemRegistry.COMPOSTABLE_VERY_HIGH_8);
        addCompostable(0.85F, ItemRegistry.COMPOSTABLE_VERY_HIGH_9);
        addCompostable(1.0F, ItemRegistry.COMPOSTABLE_CERTAIN_1);
        addCompostable(1.0F, ItemRegistry.COMPOSTABLE_CERTAIN_2);
    }

    public static BlockState tryCompost(BlockState state, ServerLevel level, ItemStack pStack, BlockPos pos)
    {
        int i = state.getValue(ageProperty);
        // Only levels below fullAge accept an item, and only a registered one; otherwise the state
        // comes back unchanged and the stack is not shrunk.
        if(i < fullAge && compostChances.containsKey(pStack.getItem()))
        {
            BlockState blockstate = tryIncreaseLevel(state, level, pos, pStack);
            // One item is used up whether or not the roll raised the level.
            pStack.shrink(1);
            return blockstate;
        }
        else
        {
            return state;
        }
    }

    @Override
    public PlacementRules createBlockEntity(BlockState state, WorldAccessor2 level, BlockPos pos)
    {
        int i = state.getValue(ageProperty);
        // Level 8 exposes a container holding a new bone meal stack; levels 0 to 6 get a
        // FuelSlotMenu, and level 7, which is still waiting for its tick, gets an EmptyInventory.
        if(i == readyAge)
        {
            return new LockedSlotContainer(state, level, pos, new ItemStack(ItemRegistry.BONE_MEAL));
        }
        else
        {
            return i < fullAge ? new FuelSlotMenu(state, level, pos) : new EmptyInventory();
        }
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random)
    {
        int i = state.getValue(ageProperty);
        // Only level 7 advances here: cycleProperty moves it to the next value, readyAge, and the
        // ready sound plays with no source player.
        if(i == fullAge)
        {
            level.setBlock(pos, state.cycleProperty(ageProperty), 3);
            level.playSoundAt((Player)null, pos, SoundEventKeys.BLOCK_COMPOSTER_READY, MobType.BLOCKS, 1.0F, 1.0F);
        }

    }

    private static void addCompostable(float chance, ResultSupplier pItemProvider)
    {
        // Keyed by the provider's getBlockType result; a second call with the same key replaces
        // the earlier chance.
        compostChances.put(pItemProvider.getBlockType(), chance);
    }

    /**
     * Rolls one compost attempt for the stack's item and writes any new state to the world; the
     * stack itself is left for the caller to shrink.
     */
    public static BlockState tryIncreaseLevel(BlockState state, WorldAccessor2 level, BlockPos pos, ItemStack stack)
    {
        int i = state.getValue(ageProperty);
        float f = compostChances.getFloat(stack.getItem());
        // The level rises when the composter is empty and the chance is positive, or when a roll
        // in [0, 1) falls below the chance. Example: at level 3 with chance 0.65, a roll of 0.4
        // gives level 4, while a roll of 0.7 returns the very state object passed in. An
        // unregistered item has chance -1 and always fails, even at level 0.
        if((i != 0 || !(f > 0.0F)) && !(level.getRandom().nextDouble() < (double)f))
        {
            return state;
        }
        else
        {
            // No upper bound is checked here, so callers only pass states below fullAge.
            int j = i + 1;
            BlockState blockstate = state.withProperty(ageProperty, j);
            level.setBlock(pos, blockstate, 3);
            if(j == fullAge)
            {
                // Arriving at level 7 schedules a block tick with a delay of 20, the same tick
                // onPlace schedules.
                level.getBlockTicks().scheduleTick(pos, state.getBehaviour(), 20);
            }
            return blockstate;
        }
    }

    @Override
    public boolean hasAnalogOutputSignal(BlockState state)
    {
        return true;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving)
    {
        // A composter placed already at level 7 gets the same delayed tick that tryIncreaseLevel
        // schedules when that level is reached.
        if(state.getValue(ageProperty) == fullAge)
        {
            level.getBlockTicks().scheduleTick(pos, state.getBehaviour(), 20);
        }

    }

    @Override
    public VoxelShape getOcclusionShape(BlockState pState, BestPathSearch pLevel, BlockPos pPos, PredicateHolder pContext)
    {
        // Occlusion always uses the level 0 shape, whatever the current level.
        return shapes[0];
    }

    @Override
    public VoxelShape getDrops(BlockState pState, BestPathSearch pLevel, BlockPos pPos)
    {
        return emptyShape;
    }

    public static BlockState resetToFirstStage(BlockState state, WorldAccessor2 level, BlockPos pos)
    {
        BlockState blockstate = state.withProperty(ageProperty, minAge);
        level.setBlock(pos, blockstate, 3);
        return blockstate;
    }

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult result)
    {
        int i = state.getValue(ageProperty);
        ItemStack itemstack = player.getItemInHand(hand);
        // Compostable items are accepted up to level 7; at level 7 nothing changes, but the
        // interaction is still reported through fromBoolean instead of PASS.
        if(i < readyAge && compostChances.containsKey(itemstack.getItem()))
        {
            // Only the server rolls, changes the state and consumes the item; the client just
            // returns its result.
            if(i < fullAge && !level.isClientSide)
            {
                BlockState blockstate = tryIncreaseLevel(state, level, pos, itemstack);
                // Level event 1500 carries 1 when the state changed and 0 otherwise; the identity
                // comparison works because a failed roll returns the passed-in state object.
                level.levelEventAt(1500, pos, state != blockstate ? 1 : 0);
                player.addStat(Stat.ITEM_USED.get(itemstack.getItem()));
                // Players with instabuild keep the item.
                if(!player.getAbilities().instabuild)
                {
                    itemstack.shrink(1);
                }
            }

            return ActionResult.fromBoolean(level.isClientSide);
        }
        else if(i == readyAge)
        {
            // A ready composter is emptied whatever the player is holding.
            emptyComposter(state, level, pos);
            return ActionResult.fromBoolean(level.isClientSide);
        }
        else
        {
            // Any other item below level 8 falls through to PASS.
            return ActionResult.PASS;
        }
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch level, BlockPos pos, TravelMedium type)
    {
        // Reported as not pathfindable for every travel medium.
        return false;
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch pLevel, BlockPos pPos, PredicateHolder pContext)
    {
        // Levels 7 and 8 map to the same shape.
        return shapes[state.getValue(ageProperty)];
    }

    public static void spawnBoneMealParticles(Level level, BlockPos pos, boolean success)
    {
        BlockState blockstate = level.getState(pos);
        level.playLocalSound((double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), success ? SoundEventKeys.BLOCK_COMPOSTER_FILL_SUCCESS : SoundEventKeys.BLOCK_COMPOSTER_FILL, MobType.BLOCKS, 1.0F, 1.0F, false);
        // d0 is the lowestSpan of the current collision shape along Y at the block's horizontal
        // centre, plus 1/32, and it marks the bottom of the particle band.
        double d0 = blockstate.getShapeForCollision(level, pos).lowestSpan(Axis.Y, 0.5D, 0.5D) + (double)0.03125F;
        double d1 = (double)0.13124999F;
        double d2 = (double)0.7375F;
        Random random = level.getRandom();

        // Ten particles, each with a Gaussian velocity of standard deviation 0.02 on every axis.
        for(int i = 0; i < 10; ++i) {
            double d3 = random.nextGaussian() * 0.02D;
            double d4 = random.nextGaussian() * 0.02D;
            double d5 = random.nextGaussian() * 0.02D;
            // X and Z land in [0.13125, 0.86875) of the block, and Y lands between d0 and the
            // block top at 1.
            level.addParticle(ParticleTypes.HAPPY_VILLAGER, (double) pos.getX() + d1 + d2 * (double) random.nextFloat(), (double) pos.getY() + d0 + (double) random.nextFloat() * (1.0D - d0), (double) pos.getZ() + d1 + d2 * (double) random.nextFloat(), d3, d4, d5);
        }

    }

    public Composter(BehaviorBuilder properties)
    {
        super(properties);
        // New composters start at minAge 0.
        setDefaultState(stateDefinition.any().withProperty(ageProperty, Integer.valueOf(minAge)));
    }

    public static BlockState emptyComposter(BlockState pState, Level pLevel, BlockPos pPos)
    {
        // Only the server spawns the bone meal item; both sides reset the state and play the
        // sound.
        if(!pLevel.isClientSide)
        {
            float f = 0.7F;
            // X and Z offsets fall in [0.15, 0.85) and Y falls in [0.66, 1.36), so the drop
            // appears around the top of the block.
            double d0 = pLevel.random.nextFloat() * 0.7F + (double)0.15F;
            double d1 = pLevel.random.nextFloat() * 0.7F + (double)0.060000002F + 0.6D;
            double d2 = pLevel.random.nextFloat() * 0.7F + (double)0.15F;
            ItemEntity itementity = new ItemEntity(pLevel, (double) pPos.getX() + d0, (double) pPos.getY() + d1, (double) pPos.getZ() + d2, new ItemStack(ItemRegistry.BONE_MEAL));
            itementity.setDefaultPickupDelay();
            pLevel.addFreshEntity(itementity);
        }

        // The level goes back to minAge 0 on both client and server, and the new state is returned
        // to the caller.
        BlockState blockstate = resetToFirstStage(pState, pLevel, pPos);
        pLevel.playSoundAt((Player)null, pPos, SoundEventKeys.BLOCK_COMPOSTER_EMPTY, MobType.BLOCKS, 1.0F, 1.0F);
        return blockstate;
    }
}

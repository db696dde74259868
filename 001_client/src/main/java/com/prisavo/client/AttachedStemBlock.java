/*
 * Defines a crop stem that grows on farmland through ages 0 to 7 and then places a fruit block
 * beside itself. Scheduled ticks add one age at a time, while random ticks jump several stages at
 * once. At full age, each successful tick tries one random horizontal side. If that side is free
 * and rests on farmland or dirt, the fruit goes there and the stem is swapped for the fruit's
 * primary block, facing the fruit.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.function.Supplier;

public final class AttachedStemBlock extends SoilPlant implements Fertile {
    public static final int MAX_AGE = 7;
    public static final float DEFAULT_SCALE = 1.0f;

    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;
    /**
     * One shape per age, indexed by AGE. Each is a 2x2 column centred in the block and 2 pixels
     * taller per stage: age 0 is 2 high and age 7 is the full 16.
     */
    public static final VoxelShape[] SHAPES = new VoxelShape[] {CustomBlock.box(7.0, 0.0, 7.0, 9.0, 2.0, 9.0), CustomBlock.box(7.0, 0.0, 7.0, 9.0, 4.0, 9.0), CustomBlock.box(7.0, 0.0, 7.0, 9.0, 6.0, 9.0), CustomBlock.box(7.0, 0.0, 7.0, 9.0, 8.0, 9.0), CustomBlock.box(7.0, 0.0, 7.0, 9.0, 10.0, 9.0), CustomBlock.box(7.0, 0.0, 7.0, 9.0, 12.0, 9.0), CustomBlock.box(7.0, 0.0, 7.0, 9.0, 14.0, 9.0), CustomBlock.box(7.0, 0.0, 7.0, 9.0, 16.0, 9.0)};

    private final AbstractHalfFeature fruitBlock;
    private final Supplier fruitItemSupplier;

    public AttachedStemBlock(AbstractHalfFeature fruitBlock, Supplier fruitItemSupplier, BehaviorBuilder properties) {
        super(properties);
        this.fruitBlock = fruitBlock;
        this.fruitItemSupplier = fruitItemSupplier;
        this.setDefaultState(this.stateDefinition.any().withProperty(AGE, 0));
    }

    @Override
    public boolean isSupportedBy(BlockState state, BestPathSearch level, BlockPos pos) {
        return state.isBehaviour(Blocks2.FARMLAND);
    }

    public AbstractHalfFeature getFruitBlock() {
        return this.fruitBlock;
    }

    @Override
    public void randomTick(ServerLevel level, Random random, BlockPos pos, BlockState state) {
        // Grows by 2 to 5 stages at once, capped at the maximum age
        int age = Math.min(MAX_AGE, state.getValue(AGE) + MathUtils.nextInt(level.random, 2, 5));
        state = state.withProperty(AGE, age);
        level.setBlock(pos, state, 2);
        // Only on reaching full age does the new state get a further random tick, so the
        // fruit-placing step can run straight away.
        if (age == MAX_AGE) {
            state.tickRandomly(level, pos, level.random);
        }
    }

    @Override
    public boolean canSpread(Level level, Random random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        // Growth needs light of at least 9 and a roll of 0 on nextInt(25 / speed + 1). For
        // example, a growth speed of 5 gives nextInt(6), a 1-in-6 chance per tick.
        if (!(level.getLightValue(pos, 0) >= 9 && random.nextInt((int)(25.0f / FarmlandCropBlock.getGrowthSpeed(this, level, pos)) + 1) == 0)) return;
        int age = state.getValue(AGE);
        if (age < MAX_AGE) {
            BlockState newState = state.withProperty(AGE, age + 1);
            level.setBlock(pos, newState, 2);
        } else {
            Direction3 direction = Direction2DSet.HORIZONTAL.randomDirection(random);
            BlockPos sidePos = pos.offset(direction);
            BlockState sideState = level.getState(sidePos.down());
            BlockState sideReplacementState = level.getState(sidePos);
            // The side cell must be non-occluding and the cell under it must be farmland or dirt,
            // otherwise nothing changes this tick.
            if (sideReplacementState.isNoOcclusion()) {
                if (sideState.isBehaviour(Blocks2.FARMLAND) || sideState.isInTag(BlockTags.DIRT)) {
                    // The fruit is placed first, and only then is this stem replaced by the
                    // fruit's primary block, facing the chosen direction.
                    level.setBlockAndUpdate(sidePos, this.fruitBlock.defaultBlockState());
                    level.setBlockAndUpdate(pos, this.fruitBlock.getPrimary().defaultBlockState().withProperty(FacingBlockBase.facingProperty, direction));
                }
            }
        }
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(AGE);
    }

    @Override
    public boolean canPlace(BestPathSearch level, BlockPos pos, BlockState state, boolean flag) {
        int age = state.getValue(AGE);
        // A fully grown stem reports false, so only stems below age 7 qualify.
        return age != MAX_AGE;
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        VoxelShape shape = SHAPES[state.getValue(AGE)];
        return shape;
    }

    @Override
    public ItemStack getCloneItem(BestPathSearch level, BlockPos pos, BlockState state) {
        return new ItemStack((ResultSupplier)this.fruitItemSupplier.get());
    }
}

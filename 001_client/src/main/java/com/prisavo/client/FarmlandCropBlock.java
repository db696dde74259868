package com.prisavo.client;

import java.util.Random;

/**
 * A crop on farmland that ages from 0 to its maximum age. It grows on random ticks in good light,
 * faster on wet farmland, and bone meal moves it on by a few stages.
 */
public class FarmlandCropBlock extends SoilPlant implements Fertile {
    public static final int MAX_AGE = 7;
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public FarmlandCropBlock(BehaviorBuilder properties) {
        super(properties);
        this.setDefaultState(this.stateDefinition.any().withProperty(this.getAgeProperty(), 0));
    }

    public FarmlandCropBlock(BlockBehaviour properties) {
        super(properties);
        this.setDefaultState(this.stateDefinition.any().withProperty(this.getAgeProperty(), 0));
    }

    @Override
    public boolean isSupportedBy(BlockState state, BestPathSearch level, BlockPos pos) {
        return state.isBehaviour(Blocks2.FARMLAND);
    }

    public IntegerProperty getAgeProperty() {
        return AGE;
    }

    public IntegerProperty ageProperty() {
        return this.getAgeProperty();
    }

    public int getMaxAge() {
        return MAX_AGE;
    }

    public int getAge(BlockState state) {
        return (Integer) state.getValue(this.getAgeProperty());
    }

    public BlockState getStateForAge(int age) {
        return this.defaultBlockState().withProperty(this.getAgeProperty(), age);
    }

    public boolean isMaxAge(BlockState state) {
        return this.getAge(state) >= this.getMaxAge();
    }

    public boolean isFullyGrown(BlockState state) {
        return this.isMaxAge(state);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(AGE);
    }

    /**
     * In light of 9 or more, a crop below its maximum age grows one stage with a chance of 1 in
     * (int)(25 / growth speed) + 1.
     */
    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        if (level.getLightValue(pos, 0) >= 9) {
            int age = this.getAge(state);
            if (age < this.getMaxAge()) {
                float speed = getGrowthSpeed(this, level, pos);
                if (random.nextInt((int) (25.0F / speed) + 1) == 0) {
                    level.setBlock(pos, this.getStateForAge(age + 1), 2);
                }
            }
        }
    }

    public int getBonemealAgeIncrease(Level level) {
        return MathUtils.nextInt(level.random, 2, 5);
    }

    public void growCrops(Level level, BlockPos pos, BlockState state) {
        int age = Math.min(this.getMaxAge(), this.getAge(state) + this.getBonemealAgeIncrease(level));
        level.setBlock(pos, this.getStateForAge(age), 2);
    }

    /**
     * The item that plants this crop.
     */
    public Item getBaseSeedId() {
        return Items.WHEAT_SEEDS;
    }

    @Override
    public ItemStack getCloneItem(BestPathSearch level, BlockPos pos, BlockState state) {
        return new ItemStack(this.getBaseSeedId());
    }

    @Override
    public boolean canPlace(BestPathSearch level, BlockPos pos, BlockState state, boolean isClientSide) {
        return !this.isMaxAge(state);
    }

    @Override
    public boolean canSpread(Level level, Random random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void randomTick(ServerLevel level, Random random, BlockPos pos, BlockState state) {
        this.growCrops(level, pos, state);
    }

    /**
     * 1 plus the farmland under and around the crop: the block right under it counts 1 (3 when
     * wet), each of the eight around it a quarter of that. Halved when the same crop stands on
     * both sides along both axes, or on a corner with none beside it on that side.
     */
    public static float getGrowthSpeed(CustomBlock block, ServerLevel level, BlockPos pos) {
        float speed = 1.0F;
        BlockPos below = pos.down();

        for (int dx = -1; dx <= 1; ++dx) {
            for (int dz = -1; dz <= 1; ++dz) {
                float soil = 0.0F;
                BlockState state = level.getState(below.offset(dx, 0, dz));
                if (state.isBehaviour(Blocks2.FARMLAND)) {
                    soil = (Integer) state.getValue(BlockStateProperties.MOISTURE) > 0 ? 3.0F : 1.0F;
                }

                if (dx != 0 || dz != 0) {
                    soil /= 4.0F;
                }

                speed += soil;
            }
        }

        BlockPos north = pos.north();
        BlockPos south = pos.south();
        BlockPos west = pos.west();
        BlockPos east = pos.east();
        boolean alongX = level.getState(west).isBehaviour(block) || level.getState(east).isBehaviour(block);
        boolean alongZ = level.getState(north).isBehaviour(block) || level.getState(south).isBehaviour(block);
        if (alongX && alongZ) {
            speed /= 2.0F;
        } else {
            boolean corner = level.getState(west.north()).isBehaviour(block) || level.getState(east.north()).isBehaviour(block) || level.getState(east.south()).isBehaviour(block) || level.getState(west.south()).isBehaviour(block);
            if (corner) {
                speed /= 2.0F;
            }
        }

        return speed;
    }
}

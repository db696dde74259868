package com.prisavo.client;

/**
 * Crop whose age is the POWER property (0..15), recomputed from the entities standing in it.
 */
public final class CropBlock6 extends GrowingBlock2 {

    public static final IntegerProperty AGE = BlockStateProperties.POWER;

    private final int maxAge;

    public CropBlock6(int maxAge, BehaviorBuilder settings) {
        super(settings);
        this.setDefaultState(this.stateDefinition.any().withProperty(AGE, 0));
        this.maxAge = maxAge;
    }

    @Override
    public void onGrowStart(WorldAccessor2 level, BlockPos pos) {
        level.playSoundAt(null, pos, SoundEventKeys.BLOCK_METAL_PRESSURE_PLATE_CLICK_ON, MobType.BLOCKS, 0.3f, 0.90000004f);
    }

    @Override
    public void onGrowthCleared(WorldAccessor2 level, BlockPos pos) {
        level.playSoundAt(null, pos, SoundEventKeys.BLOCK_METAL_PRESSURE_PLATE_CLICK_OFF, MobType.BLOCKS, 0.3f, 0.75f);
    }

    @Override
    public BlockState withAge(BlockState state, int age) {
        return state.withProperty(AGE, age);
    }

    @Override
    public int getAge(BlockState state) {
        return state.getValue(AGE);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(AGE);
    }

    @Override
    public int getMaxAge(Level level, BlockPos pos) {
        int i;
        // Counts entities inside shapeSmall at pos, capped at maxAge. With no entities, or a
        // maxAge of zero or less, this returns 0 and never divides.
        if ((i = Math.min(level.getEntitiesOfClass(Entity.class, this.shapeSmall.move(pos)).size(), maxAge)) > 0) {
            // Scales the count to 0..15, rounding up. With maxAge 4, one entity gives ceil(3.75) =
            // 4, and four or more give 15.
            return MathUtils.ceilToInt((float)Math.min(maxAge, i) / maxAge * 15f);
        }
        return 0;
    }

    @Override
    public int getGrowthDelay() {
        return 10;
    }
}

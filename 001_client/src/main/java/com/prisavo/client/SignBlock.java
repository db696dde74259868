/*
 * A plant-style block that carries a mob effect and a duration stored in ticks, and whose outline
 * box is shifted by the block state's per-position offset.
 */
package com.prisavo.client;

public class SignBlock extends SoilPlant {
    public static final float RENDER_SCALE = 3.0f;
    private final MobEffect variant;
    /**
     * A 6 by 10 by 6 box centred on the block's footprint in sixteenths.
     */
    public static final VoxelShape DEFAULT_SHAPE = CustomBlock.box(5.0, 0.0, 5.0, 11.0, 10.0, 11.0);

    private final int ticks;

    public MobEffect getVariant() {
        return variant;
    }

    @Override
    public AxisMode getRenderShape()
    {
        return AxisMode.XZ;
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
        Vector3 offset = state.getOffset(world, pos);
        return DEFAULT_SHAPE.move(offset.x, offset.y, offset.z);
    }

    public SignBlock(MobEffect variant, int seconds, BlockBehaviour settings) {
        super(settings);
        this.variant = variant;
        // Instantaneous effects keep the raw number, while others scale by 20, so 5 seconds
        // becomes 100 ticks.
        if(variant.isInstantenous()) this.ticks = seconds;
        else this.ticks =  seconds * 20;
    }

    public int getTicks() {
        return this.ticks;
    }
}

package com.prisavo.client;

/**
 * The end crystal: used on a base block with air above it, it sets a crystal on that block.
 */
public final class EndCrystalItem extends Item {
    public EndCrystalItem(ItemProperties properties) {
        super(properties);
    }

    @Override
    public ActionResult useOnEntity(BlockRenderContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getBlockPos();
        BlockState base = level.getState(pos);
        // The code gives no base blocks for a placed crystal: obsidian and bedrock.
        if (!base.is(Blocks2.OBSIDIAN) && !base.is(Blocks2.BEDROCK)) {
            return ActionResult.FAIL;
        }
        BlockPos above = pos.above();
        if (!level.getState(above).isAir()) {
            return ActionResult.FAIL;
        }
        if (!level.isClientSide && level instanceof ServerLevel) {
            BeamTowerEntity crystal = (BeamTowerEntity) EntityType.END_CRYSTAL.create(level);
            crystal.moveTo(above.getX() + 0.5D, above.getY(), above.getZ() + 0.5D);
            ((ServerLevel) level).addFreshEntity(crystal);
            Player player = context.getBlockEntity();
            if (player == null || !player.getAbilities().instabuild) {
                context.getItemStack().shrink(1);
            }
        }
        return ActionResult.fromBoolean(level.isClientSide);
    }
}

/*
 * Dispenser behaviour that spawns a minecart one block ahead when the target block, or the block
 * beneath it, is in the water tag. Otherwise it hands off to a plain ThrowableDispenseBehavior.
 * The spawn height depends on whether the relevant rail shape is ascending.
 */
package com.prisavo.client;

public final class RailBehaviour extends ThrowableDispenseBehavior {

    /**
     * Kept as a separate plain instance, so falling back runs the inherited dispense logic instead
     * of re-entering this override.
     */
    private final ThrowableDispenseBehavior fallback = new ThrowableDispenseBehavior();

    @Override
    public ItemStack dispenseOne(final WorldAccessor source, final ItemStack stack) {
        final Direction3 direction;
        direction = source.getBlockState().getValue(DispenserBlock.FACING);
        final Level level;
        level = source.getLevel();
        final double x, y, z;
        x = source.getX() + direction.getStepX() * 1.125D;
        // Flooring y makes the height offsets below relative to the bottom of the dispenser's
        // block row.
        y = Math.floor(source.getY()) + direction.getStepY();
        z = source.getZ() + direction.getStepZ() * 1.125D;
        final BlockPos pos;
        pos = source.getPos().offset(direction);
        final BlockState state;
        state = level.getState(pos);
        final RailShape propertyValue;
        // Blocks that are not rails count as NORTH_SOUTH.
        propertyValue = state.getBehaviour() instanceof RailBlock
                      ? (RailShape) state.getValue(((RailBlock) state.getBehaviour()).getConnectionProperty()) : RailShape.NORTH_SOUTH;
        double offset;
        if (state.isInTag(BlockTags.WATER_TAG)) {
            offset = propertyValue.isAscending() ? 0.6D : 0.1D;
        } else {
            if (!state.isNoOcclusion()) {
                return fallback.dispense(source, stack);
            }
            if (!level.getState(pos.down()).isInTag(BlockTags.WATER_TAG)) {
                return fallback.dispense(source, stack);
            }
            final BlockState belowState;
            belowState = level.getState(pos.down());
            final RailShape property;
            property = belowState.getBehaviour() instanceof RailBlock
                    ? (RailShape) belowState.getValue(((RailBlock) belowState.getBehaviour()).getConnectionProperty()) : RailShape.NORTH_SOUTH;
            // Facing down, or a non-ascending shape below, gives -0.9. For example, facing east
            // over an ascending rail below gives -0.4.
            offset = direction == Direction3.DOWN || !property.isAscending() ? -0.9D : -0.4D;
        }
        final AbstractMinecart minecart;
        minecart = AbstractMinecart.createMinecart((ServerLevel) level, x, y + offset, z,
                ((MinecartItem) stack.getItem()).entityType);
        if (stack.hasCustomHoverName()) {
            minecart.setCustomName(stack.getHoverName());
        }
        level.addFreshEntity(minecart);
        // One item is used per spawn, and the same stack is returned with the reduced count.
        stack.shrink(1);
        return stack;
    }

    @Override
    public void playSound(final WorldAccessor source) {
        source.getLevel().levelEventAt(1000, source.getPos(), 0);
    }
}

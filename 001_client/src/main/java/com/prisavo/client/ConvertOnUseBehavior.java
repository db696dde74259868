/*
 * Dispenser behavior that converts the block the dispenser faces through BlockConversions, using
 * up one item and calling setEnabled(true); when no conversion exists it falls back to the
 * parent's dispensing.
 */
package com.prisavo.client;

import java.util.Optional;

public final class ConvertOnUseBehavior extends ToggleableBase
{
    @Override
    public ItemStack dispenseOne(WorldAccessor dispenser, ItemStack stack)
    {
        Direction3 dir = (Direction3) dispenser.getBlockState().getValue(DispenserBlock.FACING);
        // The target is one block along the dispenser's FACING direction.
        BlockPos blockpos = dispenser.getPos().offset(dir);
        Level level = dispenser.getLevel();
        // Converts the block in front of the dispenser if a converted form exists
        Optional optional = BlockConversions.getConverted(level.getState(blockpos));
        if (optional.isPresent())
        {
            level.setBlockAndUpdate(blockpos, (BlockState) optional.get());
            level.levelEvent(3003, blockpos, 0);
            stack.shrink(1);
            this.setEnabled(true);
            return stack;
        } else
        {
            return super.dispenseOne(dispenser, stack);
        }
    }
}

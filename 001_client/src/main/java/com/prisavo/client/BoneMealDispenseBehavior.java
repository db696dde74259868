/*
 * Dispenser behaviour that applies bone meal to the block in front of the dispenser. It tries
 * normal growth first, then a seagrass patch, and records the outcome in the enabled flag.
 */
package com.prisavo.client;

public final class BoneMealDispenseBehavior extends ToggleableBase {

    @Override
    public ItemStack dispenseOne(WorldAccessor world, ItemStack stack) {
        this.setEnabled(true);
        Level level = world.getLevel();
        BlockPos blockpos = world.getPos().offset(world.getBlockState().getValue(DispenserBlock.FACING));
        if (!BonemealItem.applyGrowthToBlock(stack, level, blockpos) && !BonemealItem.growSeagrassPatch(stack, level, blockpos, null)) {
            // Neither growth path applied, so failure is recorded; the stack is returned in both
            // branches.
            this.setEnabled(false);
            return stack;
        } else {
            // The level event is raised only on the server side.
            if (!level.isClientSide) {
               level.levelEventAt(1505, blockpos, 0);
            }

            return stack;
        }
    }
}

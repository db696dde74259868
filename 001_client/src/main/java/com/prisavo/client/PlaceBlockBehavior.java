/*
 * Dispenser behaviour that puts the default state of Blocks2.PLACEABLE into the block the
 * dispenser faces and uses up one item. If that block is not air or placement is refused, it tries
 * ArmorItem.tryApplyArmorBuff instead and returns the stack untouched, enabling itself only if
 * that call succeeded.
 */
package com.prisavo.client;

public final class PlaceBlockBehavior extends ToggleableBase
{
    @Override
    public ItemStack dispenseOne(final WorldAccessor source, final ItemStack stack)
    {
        final Level level = source.getLevel();
        final BlockPos pos = source.getPos().offset(source.getBlockState().getValue(DispenserBlock.FACING));
        final PlaceableBlock blockPlaceable = (PlaceableBlock)Blocks2.PLACEABLE;
        if (!level.isAirAt(pos) || !blockPlaceable.canPlaceAt(level, pos)) {
            if (!ArmorItem.tryApplyArmorBuff(source, stack)) {
                this.setEnabled(false);
            }
            else {
                this.setEnabled(true);
            }
            return stack;
        }
        // The world changes only when not on the client, but the item is consumed and the
        // behaviour enabled on both sides.
        if (!level.isClientSide) {
            level.setBlock(pos, blockPlaceable.defaultBlockState(), 3);
            level.gameEvent((Entity)null, Hand.PLACE_SOUND, pos);
        }
        stack.shrink(1);
        this.setEnabled(true);
        return stack;
    }
}

/*
 * Dispenser action that places a held block item one step in front of the dispenser and reports
 * the outcome through setEnabled.
 */
package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ShulkerBoxPlaceAction extends ToggleableBase
{
    private static final Logger logger;
    
    @Override
    public ItemStack dispenseOne(final WorldAccessor blockSource, final ItemStack itemStack2) {
        // Cleared first, so a non-block item or a thrown exception leaves the action marked as
        // failed; the stack comes back unchanged on every path.
        this.setEnabled(false);
        final Item fp;
        if ((fp = itemStack2.getItem()) instanceof BlockItem) {
            final Direction3 value = (Direction3)blockSource.getBlockState().getValue(DispenserBlock.FACING);
            final BlockPos blockPos2 = blockSource.getPos().offset(value);
            // With air below the target the placement uses the dispenser's facing, otherwise it is
            // oriented upward.
            final Direction3 up = (blockSource.getLevel().isEmptyBlock(blockPos2.down()) ? value : Direction3.UP);
            final BlockItem blockItem;
            try {
                blockItem = (BlockItem)fp;
                this.setEnabled(blockItem.placeFromContext(new OrientedPlacement(blockSource.getLevel(), blockPos2, value, itemStack2, up)).isAccepted());
                return itemStack2;
            }
            catch (final Exception ex) {
                ShulkerBoxPlaceAction.logger.error("Error trying to place shulker box at {}", (Object)blockPos2, (Object)ex);
            }
        }
        return itemStack2;
    }
    
    static {
        logger = LogManager.getLogger();
    }
}

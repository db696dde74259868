/*
 * Dispenser behavior: when the block in front is air and a wither can be built there, it places a
 * wither skeleton skull, tries to spawn the wither and uses up one item; otherwise it falls back
 * to the armor-applying attempt.
 */
package com.prisavo.client;

public final class BlockPlacingItem extends ToggleableBase {
    @Override
    public ItemStack dispenseOne(WorldAccessor dispenseSource, ItemStack itemToDispense) {
        Level level = dispenseSource.getLevel();
        Direction3 facing = dispenseSource.getBlockState().getValue(DispenserBlock.FACING);
        BlockPos blockPos = dispenseSource.getPos().offset(facing);
        if (level.isAirAt(blockPos) && WitherSpawnBlock.canSpawnWither(level, blockPos, itemToDispense)) {
            // A vertical facing gives rotation 0, and a horizontal facing uses the opposite side's
            // horizontal index times four, so an opposite index of 2 yields rotation 8.
            level.setBlock(blockPos, Blocks2.WITHER_SKELETON_SKULL.defaultBlockState()
                    .withProperty(StandingSignBlock.ROTATION, facing.getAxis() == Axis.Y ? 0 : facing.getOpposite().getHorizontalIndex() * 4), 3);
            level.sendToPlayer((Entity)null, Hand.updateBlock, blockPos);
            BlockEntity entity;
            if ((entity = level.findEntry(blockPos)) instanceof SkullBlockEntity skull) {
                WitherSpawnBlock.spawnWither(level, blockPos, skull);
            }
            itemToDispense.shrink(1);
            setEnabled(true);
            return itemToDispense;
        }
        // The enabled flag records whether the armor fallback succeeded.
        setEnabled(ArmorItem.tryApplyArmorBuff(dispenseSource, itemToDispense));
        return itemToDispense;
    }
}

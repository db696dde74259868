/*
 * Dispenser behaviour that acts on the block in front of the dispenser. It places fire where fire
 * can go, primes and removes TNT, or sets LIT on a block that passes one of three checks; anything
 * else marks the dispense as failed. After a success the item takes one point of damage, and its
 * count becomes 0 when hurt returns true.
 */
package com.prisavo.client;

public final class ToggleBehaviour extends ToggleableBase {
    @Override
    public ItemStack dispenseOne(WorldAccessor block, ItemStack item) {
        Level level = block.getLevel();
        // Success is assumed up front and cleared only by the branch that matches nothing.
        this.setSuccess(true);
        Direction3 direction = (Direction3) block.getBlockState().getValue(DispenserBlock.FACING);
        BlockPos blockpos = block.getPos().offset(direction);
        BlockState blockstate = level.getState(blockpos);
        if (BaseFireBlock.canPlaceFire(level, blockpos, direction)) {
            level.setBlockAndUpdate(blockpos, BaseFireBlock.getFireState(level, blockpos));
            level.sendToPlayer((Entity) null, Block2.IGNITE_EVENT, blockpos);
        }
        else if (!SmokingBlock.isStandalone(blockstate) && !CropBlock4.canGrow(blockstate) && !ToggleBlock2.isPoweredSide(blockstate)) if (blockstate.getBehaviour() instanceof TntBlock) {
            TntBlock.prime(level, blockpos);
            level.removeBlock(blockpos, false);
        } else {
            this.setSuccess(false);
        } else {
            level.setBlockAndUpdate(blockpos, blockstate.withProperty(BlockStateProperties.LIT, true));
            level.sendToPlayer((Entity) null, Block2.LIGHT_EVENT, blockpos);
        }
        if (this.isSuccess() && item.hurt(1, level.random, (ServerSidePlayer) null)) {
            item.setCount(0);
        }
        return item;
    }
}

/*
 * Dispenser behaviour that spawns an ownerless FusedBomb centred on the block in front of the
 * dispenser, at that block's bottom face. It then plays the fuse sound, emits a game event at that
 * block, uses up one item and returns the same stack.
 */
package com.prisavo.client;

public final class SummonItem extends ThrowableDispenseBehavior {
    @Override
    public ItemStack dispenseOne(final WorldAccessor blockPointer, final ItemStack itemStack) {

        final Level level = blockPointer.getLevel();
        // The target is one block from the dispenser along its FACING value.
        final BlockPos pos2 = blockPointer.getPos().offset(blockPointer.getBlockState().getValue(DispenserBlock.FACING));
        final FusedBomb blastTntEntity = new FusedBomb(level, pos2.getX() + 0.5, pos2.getY(), pos2.getZ() + 0.5, (LivingEntity)null);

        level.addFreshEntity(blastTntEntity);

        level.playSound(null, blastTntEntity.getX(), blastTntEntity.getY(), blastTntEntity.getZ(), SoundEventKeys.FUSE, MobType.BLOCKS, 1.0f, 1.0f);
        level.gameEvent(null, Hand.TNT, pos2);
        itemStack.shrink(1);
        return itemStack;
    }
}

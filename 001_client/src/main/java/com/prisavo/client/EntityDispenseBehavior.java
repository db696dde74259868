/*
 * Dispenses an armor stand centred on the block in front of the dispenser at floor level. It
 * applies the stack's tag data to the stand, turns it to the dispenser's facing, and consumes one
 * item.
 */
package com.prisavo.client;

public final class EntityDispenseBehavior extends ThrowableDispenseBehavior {

    @Override
    public ItemStack dispenseOne(WorldAccessor source, ItemStack stack) {
        final Direction3 facing = (Direction3) source.getBlockState().getValue(DispenserBlock.FACING);
        final BlockPos pos = source.getPos().offset(facing);
        final Level level = source.getLevel();
        final ArmorStandEntity ent = new ArmorStandEntity(level, pos.getX() + 0.5D, (double) pos.getY(), pos.getZ() + 0.5D);
        EntityType.updateCustomEntityTag(level, null, ent, stack.getTag());
        ent.setYRot(facing.toYRot());
        level.addFreshEntity(ent);
        stack.shrink(1);
        return stack;
    }

}

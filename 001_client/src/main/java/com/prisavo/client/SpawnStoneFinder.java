/*
 * Dispenser behavior that checks the block being faced for a living, tame horse that can equip a
 * chest, has none and accepts the stack as saddleable. For the first such horse it splits one item
 * off to the horse's slot 401, marks itself enabled and returns the rest. Otherwise it falls back
 * to the parent's dispense.
 */
package com.prisavo.client;

public final class SpawnStoneFinder extends ToggleableBase {
    @Override
    public ItemStack dispenseOne(WorldAccessor level, ItemStack stack) {
        Direction3 facing = level.getBlockState().getValue(DispenserBlock.FACING);
        BlockPos targetPos = level.getPos().offset(facing);

        for (AbstractHorse horse        : level.getLevel()
                .getEntitiesOfClass(AbstractHorse.class, new BoundingBox(targetPos), candidate -> candidate.isAlive() && candidate.canEquipChest())) {
            if (horse.isSaddleableItem(stack) && !horse.hasChest() && horse.isTame()) {
                horse.getSlot(401).matches(stack.split(1));
                this.setEnabled(true);
                return stack;
            }
        }

        return super.dispenseOne(level, stack);
    }
}

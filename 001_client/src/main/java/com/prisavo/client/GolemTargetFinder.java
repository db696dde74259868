/*
 * Dispenser behaviour that looks for a living, tame, unchested AbstractChestedHorse in the block
 * the dispenser faces. If that horse's createMenu(499) matches the stack, it uses one item,
 * enables itself and returns the stack. Otherwise it falls back to the parent's dispense.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;

public final class GolemTargetFinder extends ToggleableBase
{
    @Override
    public ItemStack dispenseOne(final WorldAccessor source, final ItemStack stack) {
        final BlockPos offset;
        final BoundingBox area = new BoundingBox(offset = source.getPos().offset((Direction3)source.getBlockState().getValue(DispenserBlock.FACING)));
        for (final AbstractChestedHorse abstractChestHorse : (List<AbstractChestedHorse>) source.getLevel().getEntitiesOfClass(AbstractChestedHorse.class, area, (Predicate<AbstractChestedHorse>) horse -> horse.isAlive() && !horse.isChested())) {
            if (abstractChestHorse.isTame() && abstractChestHorse.createMenu(499).matches(stack)) {
                stack.shrink(1);
                this.setEnabled(true);
                return stack;
            }
        }
        return super.dispenseOne(source, stack);
    }
}

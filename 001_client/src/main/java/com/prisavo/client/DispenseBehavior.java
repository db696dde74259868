package com.prisavo.client;

/**
 * What a dispenser does with the stack it dispenses. It returns what is left of the stack.
 */
public interface DispenseBehavior {
    /**
     * Does nothing and leaves the stack as it is.
     */
    DispenseBehavior DEFAULT = (source, stack) -> stack;

    ItemStack dispense(WorldAccessor source, ItemStack stack);
}

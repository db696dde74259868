/*
 * Dispenses a stack by first trying an armor effect, returning it unchanged on success, else
 * throwing it normally.
 */
package com.prisavo.client;

public final class AllowingRule extends ThrowableDispenseBehavior {

    @Override
    public ItemStack dispenseOne(WorldAccessor access, ItemStack stack) {
        if(ArmorItem.tryApplyArmorBuff(access, stack))
            return stack;
        return super.dispenseOne(access, stack);
    }

}

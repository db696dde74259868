/*
 * Writes item stacks to an extended byte buffer, reads them back and copies them through
 * ItemStack.copy, for a data container typed only as Object.
 */
package com.prisavo.client;

public final class ItemStackSerializer implements DataContainer {

    @Override
    public void write(ExtendedByteBuf buf, Object val) {
        // The cast is unchecked, so a value that is not an ItemStack throws ClassCastException.
        ItemStack item = (ItemStack) val;
        writeValue(buf, item);
    }


    @Override
    public ItemStack read(ExtendedByteBuf buf) {
        return buf.readItemStack();
    }


    public ItemStack copyValue(ItemStack val) {
        return val.copy();
    }

    @Override
    public Object copy(Object obj) {
        ItemStack val = (ItemStack) obj;
        return copyValue(val);
    }

    public void writeValue(ExtendedByteBuf buf, ItemStack val) {
        buf.writeItemStack(val);
    }
}

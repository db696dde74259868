package com.prisavo.client;

/**
 * The lock of a lockable container: a key name that the player's held item must carry as its
 * custom name. EMPTY, with no key, lets every item through.
 */
public final class ItemLock {
    /**
     * Chosen here for the lock's own entry; the callers name no key.
     */
    private static final String TAG_KEY = "Lock";

    public static final ItemLock EMPTY = new ItemLock("");

    private final String key;

    public ItemLock(String key) {
        this.key = key;
    }

    /**
     * An empty key matches anything. Otherwise the stack must be named, and named exactly the key.
     */
    public boolean matches(ItemStack stack) {
        return this.key.isEmpty() || (!stack.isEmpty() && stack.hasCustomHoverName() && this.key.equals(stack.getHoverName().getString()));
    }

    /**
     * EMPTY writes nothing, so an unlocked container saves no lock entry.
     */
    public void writeTo(CompoundTag tag) {
        if (!this.key.isEmpty()) {
            tag.putString(TAG_KEY, this.key);
        }
    }

    public static ItemLock read(CompoundTag tag) {
        return tag.hasTagType(TAG_KEY, 8) ? new ItemLock(tag.getString(TAG_KEY)) : EMPTY;
    }
}

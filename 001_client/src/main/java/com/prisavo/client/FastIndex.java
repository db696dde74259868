package com.prisavo.client;

import com.mojang.datafixers.util.Pair;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;

/**
 * The lookup cache of a long override list: the index of the override that last matched a stack,
 * held per item and item tag, so a stack seen before skips the scan over every override.
 */
public final class FastIndex {
    private final Map<Pair<Item, CompoundTag>, Integer> matches = new HashMap<>();
    private final int size;

    private FastIndex(int size) {
        this.size = size;
    }

    public static FastIndex build(List overrides) {
        return new FastIndex(overrides.size());
    }

    /** The cached index for the stack, or null when the stack has not matched yet. */
    @Nullable
    public Integer lookup(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity) {
        return this.matches.get(keyOf(stack));
    }

    public void recordHit(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int index) {
        if (index >= 0 && index < this.size) {
            this.matches.put(keyOf(stack), index);
        }
    }

    private static Pair<Item, CompoundTag> keyOf(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        return Pair.of(stack.getItem(), tag == null ? null : tag.copy());
    }
}

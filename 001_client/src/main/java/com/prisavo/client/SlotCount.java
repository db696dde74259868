/*
 * Holds one IntProvider count. The codec maps it to a field named count, bounded to 0 through 256,
 * and xmaps between the provider and this wrapper in both directions.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class SlotCount
implements Defaults,
DefaultedElements {
    private final IntProvider count;
    public static final Codec CODEC = IntProvider.createBoundedCodec(0, 256).fieldOf("count").xmap(SlotCount::new, SlotCount::getCount).codec();

    public IntProvider getCount() {
        return this.count;
    }

    public SlotCount(int n) {
        this.count = IntegerCount.of(n);
    }

    public SlotCount(IntProvider provider) {
        this.count = provider;
    }
}

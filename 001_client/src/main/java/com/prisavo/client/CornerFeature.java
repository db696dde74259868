/*
 * A foliage placement built on SpreadPlacement. Its codec reuses the parent's two IntProvider
 * fields, and pickOffset fixes the offset at 4. shouldPlace and shouldSkip add corner rules before
 * deferring to the parent or returning false. placeAt raises the origin by n4 above the slot's
 * level and calls placeInArea once per layer, passing n3 plus an increment and a layer index. An
 * active slot gets three or four layers; an inactive slot gets two.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public final class CornerFeature extends SpreadPlacement {
    public static final Codec CODEC = RecordCodecBuilder.<CornerFeature>create(instance -> buildCodec(instance).apply(instance, (BiFunction<IntProvider, IntProvider, CornerFeature>) CornerFeature::new));

    @Override
    public FoliagePlacerType getType() {
        return FoliagePlacerType.CORNER;
    }

    public CornerFeature(IntProvider intProvider, IntProvider intProvider2) {
        super(intProvider, intProvider2);
    }

    @Override
    public int pickOffset(Random random, int n, TreeConfig config) {
        return 4;
    }

    @Override
    public boolean shouldPlace(Random random, int n, int n2, int n3, int n4, boolean bl) {
        // With n2 at -1 and bl false, only the cell where n and n3 both equal n4 qualifies; for
        // example, n4 of 3 needs n 3 and n3 3.
        if (n2 == -1 && !bl) {
            return n == n4 && n3 == n4;
        }
        if (n2 == 1) {
            // Example: n4 of 3 gives a threshold of 4, so n + n3 must be at least 5.
            return n + n3 > n4 * 2 - 2;
        }
        return false;
    }

    @Override
    public boolean shouldSkip(Random random, int n, int n2, int n3, int n4, boolean bl) {
        // At n2 0 with bl set, cells whose n and n3 are each either exactly -n4 or at least n4 are
        // skipped before the parent's rule is consulted.
        if (n2 == 0 && bl && (n == -n4 || n >= n4) && (n3 == -n4 || n3 >= n4)) {
            return true;
        }
        return super.shouldSkip(random, n, n2, n3, n4, bl);
    }

    @Override
    public void placeAt(PoiManager world, BiConsumer biConsumer, Random random, TreeConfig config, int n, LevelSlot slot, int n2, int n3, int n4) {
        boolean bl;
        BlockPos origin = slot.getLevel().up(n4);
        if (bl = slot.isActive()) {
            this.placeInArea(world, biConsumer, random, config, origin, n3 + 2, -1, bl);
            this.placeInArea(world, biConsumer, random, config, origin, n3 + 3, 0, bl);
            this.placeInArea(world, biConsumer, random, config, origin, n3 + 2, 1, bl);
            // One random draw decides whether the extra layer at index 2 is added, so roughly half
            // of active placements get it.
            if (random.nextBoolean()) {
                this.placeInArea(world, biConsumer, random, config, origin, n3, 2, bl);
            }
        } else {
            this.placeInArea(world, biConsumer, random, config, origin, n3 + 2, -1, bl);
            this.placeInArea(world, biConsumer, random, config, origin, n3 + 1, 0, bl);
        }
    }
}

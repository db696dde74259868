/*
 * Weighted pool of sound entries whose weight is the sum of its children's weights;
 * getRandomElement draws a number below that total and hands off to the child whose weight range
 * holds it. visit passes the visitor to every child in insertion order. The pool also holds a
 * source template and an optional translated location.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public final class WeightedPool implements ConstantEntry<SoundEntry> {

    private final List<ConstantEntry> entries = Lists.newArrayList();
    /**
     * Default-seeded Random owned by this pool and used only for picking entries.
     */
    private final Random random = new Random();
    private final ResourceLocation sourceTemplate;
    @Nullable
    private final TextNode location;

    public void addEntry(ConstantEntry entry) {
        this.entries.add(entry);
    }

    @Override
    public void visit(SoundVisitor visitor) {
        for (final ConstantEntry entry : this.entries) {
            entry.visit(visitor);
        }
    }

    @Nullable
    public TextNode getLocation() {
        return this.location;
    }

    public ResourceLocation getSourceTemplate() {
        return this.sourceTemplate;
    }

    @Override
    public int getWeight() {
        int i = 0;
        for (final ConstantEntry entry : this.entries) {
            i += entry.getWeight();
        }
        return i;
    }

    /** Get the content
     *
     * @return If no entries, returns empty, otherwise, loop using a random number and subtract weights until negative.*/
    @Override
    public SoundEntry getRandomElement() {
        final int i = this.getWeight();
        if (this.entries.isEmpty() || i == 0) {
            return SoundEntries.EMPTY;
        }

        // Weights 3 and 5 give a total of 8; a draw of 4 leaves 1 after the first entry and -4
        // after the second, so the second is chosen. A negative total makes nextInt throw
        // IllegalArgumentException.
        int j = this.random.nextInt(i);
        for (ConstantEntry entry : this.entries) {
            j -= entry.getWeight();
            if (j < 0) {
                return (SoundEntry)entry.getRandomElement();
            }
        }

        // Reached only when subtracting every weight never makes j negative.
        return SoundEntries.EMPTY;
    }


    public WeightedPool(ResourceLocation sourceTemplate, @Nullable String location) {
        this.sourceTemplate = sourceTemplate;
        // A null location stays null; otherwise the key is wrapped in a TranslatableComponent.
        this.location = (location == null ? null : new TranslatableComponent(location));
    }
}

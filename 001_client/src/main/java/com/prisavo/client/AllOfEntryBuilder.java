package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Builds an AllOfEntry: every part runs in order into the same output.
 */
public final class AllOfEntryBuilder extends AbstractBuilder {
    private final List entries = Lists.newArrayList();

    @Override
    public AllOfEntryBuilder self() {
        return this;
    }

    /**
     * Each part is built here, so later changes to a part are not seen.
     */
    public AllOfEntryBuilder(AbstractBuilder... parts) {
        for (AbstractBuilder part : parts) {
            this.entries.add(part.build());
        }
    }

    @Override
    public AllOfEntryBuilder mergeWith(AbstractBuilder other) {
        this.entries.add(other.build());
        return this;
    }

    @Override
    public ConditionGroup build() {
        return new AllOfEntry((ConditionGroup[]) this.entries.toArray(new ConditionGroup[0]), this.childrenArray());
    }
}

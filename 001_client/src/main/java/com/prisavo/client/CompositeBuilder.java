/*
 * Combines other builders' results into one OrCondition. The constructor and chainWith call
 * build() on each given builder at once and keep only the result, so later changes to that builder
 * are not seen; build() passes the collected conditions plus the inherited childrenArray().
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class CompositeBuilder extends AbstractBuilder {
    @Override
    public CompositeBuilder self() {
        return this;
    }
    public CompositeBuilder(AbstractBuilder... builders) {
        AbstractBuilder[] array;
        int length = (array=builders).length;

        for(int i = 0; i < length; ++i) {
            AbstractBuilder builder = array[i];
            this.children2.add(builder.build());
        }

    }
    @Override
    public CompositeBuilder chainWith(AbstractBuilder other) {
        this.children2.add(other.build());
        return this;
    }
    @Override
    public ConditionGroup build() {
        return new OrCondition((ConditionGroup[])this.children2.toArray(new ConditionGroup[0]), this.childrenArray());
    }
    private final List children2 = Lists.newArrayList();
}

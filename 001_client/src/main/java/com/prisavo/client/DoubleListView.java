/*
 * Exposes a fastutil DoubleList through the AxisRange interface, and values() hands back the
 * wrapped list itself.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.doubles.DoubleList;

public final class DoubleListView implements AxisRange
{

    private final DoubleList list;

    public DoubleListView(final DoubleList list)
    {
        this.list = list;
    }

    @Override
    public int size()
    {
        return this.list.size();
    }

    @Override
    public DoubleList values()
    {
        return this.list;
    }

    @Override
    public boolean visit(final PositionPredicate predicate)
    {
        int i = 0;
        // Tests indices 0 through size minus two and stops at the first false. Lists with fewer
        // than two values return true without calling the predicate.
        for(int size = this.list.size() - 1; i < size; ++i)
            if(!predicate.test(i, i, i))
                return false;
        return true;
    }
}

/*
 * Gathers compound tags that pass a filter built once from the constructor's data. Non-compound
 * tags and those that fail the filter are dropped. Both counting methods return 0, and addItems
 * ignores its supplier and delegates to addItem.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public final class FilteredEntityCollector implements ItemGatherer 
{
    private final Predicate filter;

    public FilteredEntityCollector(CompoundTag data) 
    {
        this.filter = ItemFilters.createFilter(data);
    }

    @Override
    public void addItem(Tag item, List items) 
    {
        if (item instanceof CompoundTag compoundtag && this.filter.test(compoundtag)) 
        {
            items.add(compoundtag);
        }
    }

    @Override
    public int getCount(Tag item, Supplier count) 
    {
        return 0;
    }

    @Override
    public Tag createStack() 
    {
        return new CompoundTag();
    }

    @Override
    public void addItems(Tag item, Supplier droppedItems, List picked) 
    {
        this.addItem(item, picked);
    }

    @Override
    public int countOf(Tag item) {
        return 0;
    }
}

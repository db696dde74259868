/*
 * Two-list model of resource packs over a PackRepository. ordered holds the selected packs in
 * reverse repository order, and remaining holds every other pack. commit writes ordered back as
 * selected ids and then notifies onChange. refresh reloads the repository and rebuilds both lists
 * from it.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

public final class OrderedItems {
    public final Runnable onClear;
    public final Function mapper;
    private final PackRepository source;
    public final List ordered;
    public final List remaining;
    private final Consumer onChange;

    public OrderedItems(Runnable onClear, Function mapper, PackRepository source, Consumer onChange) {
        this.onClear = onClear;
        this.mapper = mapper;
        this.source = source;
        this.ordered = Lists.newArrayList(source.getSelectedPacks());
        // Reversed so the list's first entry is the last selected pack; commit reverses it again
        // before saving.
        Collections.reverse(ordered);
        this.remaining = Lists.newArrayList(source.getAllPacks());
        this.remaining.removeAll(ordered);
        this.onChange = onChange;
    }

    public void commit() {
        // Every entry must be a ResourcePackEntry; the ids are collected into an immutable list in
        // repository order.
        this.source.setSelected((Collection) Lists.reverse(this.ordered).stream().map(entry -> ((ResourcePackEntry) entry).getId()).collect(ImmutableList.toImmutableList()));
        this.onChange.accept(this.source);
    }

    public Stream streamOrdered() {
        return this.ordered.stream().map(it -> new ListBackedWidget(this, (ResourcePackEntry) it));
    }

    public Stream streamRemaining() {
        return this.remaining.stream().map(it -> new PaginatedAdapter(this, (ResourcePackEntry) it));
    }

    public void refresh() {
        this.source.reload();
        // Packs no longer present after the reload are dropped from ordered, and the remaining
        // list is rebuilt from the fresh full set.
        this.ordered.retainAll(this.source.getAllPacks());
        this.remaining.clear();
        this.remaining.addAll(this.source.getAllPacks());
        this.remaining.removeAll(this.ordered);
    }
}

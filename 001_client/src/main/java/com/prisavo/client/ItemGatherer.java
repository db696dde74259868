/*
 * Builds a new list from a list of tags by letting each tag add entries to it: gatherAll uses
 * addItem, and gatherWithSupplier uses addItems with one fixed supplier.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

public interface ItemGatherer {
	void addItems(Tag object, Supplier supplier, List list);

	Tag createStack();

	void addItem(Tag object, List list);

	int getCount(Tag object, Supplier supplier);

	default List gatherWithSupplier(List list, Supplier supplier) {
		return gatherInto(list, (BiConsumer<Tag, List>) (key,  list2) -> addItems(key, supplier, list2));
	}

	default List gatherAll(List items) {
		return gatherInto(items, (BiConsumer<Tag, List>) this::addItem);
	}

	int countOf(Tag object);

	default List gatherInto(List items, BiConsumer handler) {
		// Each call returns a fresh list and only reads the input, so an empty input yields an
		// empty result.
		ArrayList list = Lists.newArrayList();
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			Tag object = (Tag) iterator.next();
			handler.accept(object, list);
		}
		return list;
	}
}

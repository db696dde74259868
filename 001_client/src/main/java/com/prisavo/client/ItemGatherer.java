package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

public interface ItemGatherer {
	void addItems(KeyObject object, Supplier supplier, List list);

	KeyObject createStack();

	void addItem(KeyObject object, List list);

	int getCount(KeyObject object, Supplier supplier);

	default List gatherWithSupplier(List list, Supplier supplier) {
		// The supplier is passed to addItems for every item.
		return gatherInto(list, (BiConsumer<KeyObject, List>) (key,  list2) -> addItems(key, supplier, list2));
	}

	default List gatherAll(List items) {
		return gatherInto(items, (BiConsumer<KeyObject, List>) this::addItem);
	}

	int countOf(KeyObject object);

	/**
	 * Calls handler for each item in order, appending into a new list; empty input returns an
	 * empty list.
	 */
	default List gatherInto(List items, BiConsumer handler) {
		ArrayList list = Lists.newArrayList();
		Iterator iterator = items.iterator();
		while (iterator.hasNext()) {
			KeyObject object = (KeyObject) iterator.next();
			handler.accept(object, list);
		}
		return list;
	}
}

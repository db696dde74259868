/*
 * Implements ItemGatherer for list tags. Anything that is not a TagListBase yields zero or no
 * change, while list tags are counted, emptied, rebuilt from a supplier, or copied into an output
 * list. An empty list is seeded with one supplied entry at index zero, in both getCount and
 * addItems.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Supplier;

public final class ListContentsHandler implements ItemGatherer
{
public static final ListContentsHandler INSTANCE = new ListContentsHandler();
private ListContentsHandler() {
}
@Override
public int countOf(Tag stack) {
	int count;
	// Returns the size and clears the list in one step, so a second call on the same tag gives 0.
	if (stack instanceof TagListBase && (count = ((TagListBase)stack).size()) > 0) {
		((TagListBase)stack).clear();
		return count;
	}
	return 0;
}
// Refills the list with fresh values and returns how many entries differed from the reference.
@Override
public int getCount(Tag stack, Supplier item) {
	if (!(stack instanceof TagListBase)) return 0;
	int count;
	TagListBase list = (TagListBase)stack;
	if ((count = list.size()) == 0) {
		list.addTagChecked(0, (Tag) item.get());
		return 1;
	}
	Tag referenceItem = (Tag) item.get();
	final int matches = (int)list.stream().filter(referenceItem::equals).count(); // count entries equal to the reference.
	// Example: three entries with one equal to the reference return 2 and rebuild a three-entry
	// list, while three matching entries return 0 and leave the list untouched.
	if (count - matches == 0) return 0;
	list.clear();
	if (!list.addTagChecked(0, referenceItem)) return 0; // the reference goes first
	int i = 1;
	while (i < count) list.addTagChecked(i++, (Tag) item.get());
	return count - matches;
}
@Override
public void addItem(Tag stack, List onto) {
	if (stack instanceof TagListBase) onto.addAll((TagListBase)stack);
}
@Override
public void addItems(Tag stack, Supplier item, List onto) {
	if (!(stack instanceof TagListBase)) return;
	TagListBase list = (TagListBase)stack;
	if (list.isEmpty()) {
		final Tag ref = (Tag) item.get();
		// The supplied entry reaches the output list only if insertion into the tag list
		// succeeded.
		if (list.addTagChecked(0, ref)) onto.add(ref);
	}
	else onto.addAll(list);
}

@Override
public Tag createStack() {
	return new ListTag();
}
}

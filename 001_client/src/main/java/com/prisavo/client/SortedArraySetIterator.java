package com.prisavo.client;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SortedArraySetIterator implements Iterator
{
	public final SortedArraySet source;
	private int cursor;
	private int lastIndex;

	public SortedArraySetIterator(SortedArraySet source)
	{
		this.source = source;
		this.lastIndex = -1;
	}

	@Override
	public boolean hasNext()
	{
		return cursor < source.size;
	}

	@Override
	public void remove()
	{
		if (lastIndex == -1) throw new IllegalStateException();
		source.removeAt(lastIndex);
		cursor--;
		lastIndex = -1;
	}

	@Override
	public Object next()
	{
		if (cursor >= source.size) throw new NoSuchElementException();
		lastIndex = cursor++;
		return source.elements[lastIndex];
	}
}

/*
 * Yields every block position in the box from area.first to area.second, x fastest, then z, then
 * y, when first is not greater than second on any axis. It reuses one mutable cursor, so each
 * returned position changes on the next call, and callers must copy it to keep it.
 */
package com.prisavo.client;

import com.google.common.collect.AbstractIterator;

public final class BlockPosIterator3 extends AbstractIterator
{
	public final PosPair area;
	private MutablePos cursor = null;

	public BlockPosIterator3(PosPair a)
	{
		super();
		this.area = a;
	}

	public Object computeNext()
	{
		if (this.cursor == null)
		{
			this.cursor = new MutablePos(this.area.first.getX(), this.area.first.getY(), this.area.first.getZ(), 3);
			return this.cursor;
		}
		else if (this.cursor.equals(this.area.second))
		{
			return (MutablePos)this.endOfData();
		}
		else
		{
			int newX = this.cursor.getX();
			int newY = this.cursor.getY();
			int newZ = this.cursor.getZ();
			BlockPosIterator3 iterator;
			// For the box (0,0,0) to (1,0,1), the positions are (0,0,0), (1,0,0), (0,0,1) and
			// (1,0,1), and the next call then ends the data.
			if (newX < this.area.second.getX())
			{
				iterator = this;
				newX++;
			}
			else if (newZ < this.area.second.getZ())
			{
				iterator = this;
				newX = this.area.first.getX();
				newZ++;
			}
			else
			{
				if (newY < this.area.second.getY())
				{
					newX = this.area.first.getX();
					newZ = this.area.first.getZ();
					newY++;
				}
				iterator = this;
			}
			iterator.cursor.setXyz(newX, newY, newZ);
			return this.cursor;
		}
	}
}

/*
 * Reentrant hold counter: acquire returns true only on the first hold, release true only when the
 * last ends, and releasing at zero does nothing.
 */
package com.prisavo.client;

public final class StateRecorder
{
	private int count;
	
	public boolean isLocked()
	{
		return count > 0;
	}
	
	@Override
	public String toString()
	{
		return "lockCount: " + count;
	}
	
	public boolean acquire()
	{
		++count;
		return count == 1;
	}
	
	public boolean release()
	{
		if(count > 0)
		{
			--count;
			if(count == 0)
				return true;
		}
		return false;
	}
	
	public int getCount()
	{
		return count;
	}
}

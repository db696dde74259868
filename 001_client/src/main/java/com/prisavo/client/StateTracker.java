package com.prisavo.client;

/** Tracks the last state and index; the dirty flag is cleared when the state changes or the index does not follow on. */
public final class StateTracker
{
public int index = -1;
public ValueIterable state = ValueIterable.EMPTY;
public boolean dirty;
/**
 * Never sets dirty; keeps it only when the state is unchanged and NewIndex is index plus one.
 */
public StateTracker update(int NewIndex, ValueIterable NewState)
{
if (!state.equals(NewState))
   { state = NewState;
   dirty = false;
   }
else if (index + 1 != NewIndex) dirty = false;
index = NewIndex;
return this;
}
}

/*
 * Activates and deactivates lists of callbacks, and inside a batch defers deactivation so a
 * callback that is switched off and back on is never toggled. Outside a batch each call acts at
 * once. Between beginBatch and endBatch, deactivateAll parks each callback in the slot of its list
 * position, and endBatch deactivates whatever is still parked. The slots and the batching flag are
 * static and shared.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.List;

public final class ActivationManager {
	/**
	 * The slot index is the position in the list, so a batched list may hold at most
	 * countStatePieces() entries.
	 */
	private static final Callbacks[] slots = new Callbacks[BlockRenderType.countStatePieces()];
	private static boolean batching;
	
	private static void setInSlot(Callbacks callback, int slot) {
		Callbacks next;
		if ((next = slots[slot]) != null) { next.deactivate(); }
		slots[slot] = callback;
	}
	
	public static void activateAll(List<Callbacks> callbacks) {
		if (batching) {
			activateBatched(callbacks);
		} else {
			for(int i = 0, n = 0; i < callbacks.size(); i = n) { callbacks.get(n++).activate(); }
		}
	}
	
	public static void endBatch() {
		if (batching) {
			batching = false;
			for(int i = 0, n = 0; i < slots.length; i = n) { Callbacks next;
				if ((next = slots[n++]) != null) { next.deactivate(); } }
			Arrays.fill(slots, null);
		}
	}

	private static void activateInSlot(Callbacks callback, int slot) {
		Callbacks next;
		if ((next = slots[slot]) != null) { 
			// The same instance is parked here and still active, so clearing the slot cancels its
			// pending deactivate and skips a redundant activate.
			if (callback == next) { slots[slot] = null; return; }
			next.deactivate();
			slots[slot] = null;
		}
		callback.activate();
	}
	
	public static void deactivateAll(List<Callbacks> callbacks) {
		if (batching) {
			deactivateBatched(callbacks);
		} else {
			for(int i = 0, n = 0; i < callbacks.size(); i = n) { callbacks.get(n++).deactivate(); }
		}
	}
	
	public static void beginBatch() {
		if (!batching) { batching = true;
			Arrays.fill(slots, null); }
	}
	
	/** Opens a batch, as beginBatch does, under the name the level renderer uses. */
	public static void begin() {
		beginBatch();
	}

	/** Closes the batch, as endBatch does, under the name the level renderer uses. */
	public static void end() {
		endBatch();
	}

	private static void activateBatched(List<Callbacks> callbacks) {
		for(int i = 0, n = 0; i < callbacks.size(); i = n) { activateInSlot(callbacks.get(n), n++); }
	}
	
	private static void deactivateBatched(List<Callbacks> callbacks) {
		for(int i = 0, n = 0; i < callbacks.size(); i = n) { setInSlot(callbacks.get(n), n++); }
	}
}

package com.prisavo.client;

/**
 * Passes label, press and tick callbacks through unchanged and adds no behaviour.
 */
public final class ActionButton extends Callbacks {

	public ActionButton(final String label, final Runnable press, final Runnable tick) {
		super(label, press, tick);
	}
}

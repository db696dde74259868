package com.prisavo.client;

/**
 * A layering piece: passes its name, setup and clear callbacks through unchanged and adds no behaviour.
 */
public final class LayeringState extends Callbacks {

	public LayeringState(final String name, final Runnable setup, final Runnable clear) {
		super(name, setup, clear);
	}
}

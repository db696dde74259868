/*
 * Keeps every listener in one untyped list and sends each notification only to the entries that
 * implement the matching interface, skipping the rest. Listeners added through either add method
 * share this list and are called in the order they were added.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class ListenerGroup {

	public ListenerGroup(final ClientApplication application) {
		this.owner = application;
		this.listeners = new ArrayList<>();
	}

	private ClientApplication owner;
	private ArrayList listeners;

	/**
	 * true calls handleClick and false calls handleRelease on each ClickHandler.
	 */
	public void notifyFlagChanged(final boolean flag) {
		if (!listeners.isEmpty()) {
			// The ArrayList iterator is fail-fast, so adding or removing a listener from inside a
			// callback makes the loop throw ConcurrentModificationException.
			for (final Iterator iterator = this.listeners.iterator(); iterator.hasNext();) {
				final Object o = iterator.next();

				if (o instanceof ClickHandler) {
					if (flag) {
						((ClickHandler) o).handleClick();
					} else {
						((ClickHandler) o).handleRelease();
					}
				}
			}
		}
	}

	public void notifyStep() {
		if (!listeners.isEmpty()) {
			for (final Iterator iterator = this.listeners.iterator(); iterator.hasNext();) {
				final Object o = iterator.next();

				if (o instanceof Updatable) {
					((Updatable) o).update();
				}
			}
		}
	}

	public void notifyEnabled(final boolean flag) {
		if (!listeners.isEmpty()) {
			for (final Iterator iterator = this.listeners.iterator(); iterator.hasNext();) {
				final Object o = iterator.next();

				if (o instanceof Toggleable) {
					((Toggleable) o).setToggled(flag);
				}
			}
		}
	}

	public void clearListeners() {
		listeners.clear();
	}

	/**
	 * Duplicates are not rejected, so a listener added twice is notified twice.
	 */
	public void addListener(final Marker3 listener) {
		listeners.add(listener);
	}

	/**
	 * Adds a listener told of each player's yes or no (notifyPlayerChanged); as addListener.
	 */
	public void addPlayerListener(final PlayerResponseListener listener) {
		listeners.add(listener);
	}

	/**
	 * ArrayList.remove(Object) removes only the first equal entry, so one call undoes one add.
	 */
	public void removeListener(final Marker3 listener) {
		listeners.remove(listener);
	}

	/**
	 * Passes flag and id unchanged to every PlayerResponseListener.
	 */
	public void notifyPlayerChanged(final boolean flag, final UUID id) {
		if (!listeners.isEmpty()) {
			for (final Iterator iterator = this.listeners.iterator(); iterator.hasNext();) {
				final Object o = iterator.next();

				if (o instanceof PlayerResponseListener) {
					((PlayerResponseListener) o).onPlayerResponse(flag, id);
				}
			}
		}
	}
}

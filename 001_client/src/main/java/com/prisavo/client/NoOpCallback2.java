package com.prisavo.client;

import java.util.UUID;

/**
 * Reports false for every flag, and removal does nothing.
 */
public final class NoOpCallback2 implements Callback6 {
	@Override
	public boolean isFireImmune() {
		return false;
	}

	@Override
	public boolean isRetainable() {
		return false;
	}

	@Override
	public boolean isSilent() {
		return false;
	}

	@Override
	public void onRemove(TextNode context, UUID uuid) {
	}
}

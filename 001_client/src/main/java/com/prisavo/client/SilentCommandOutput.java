package com.prisavo.client;

import java.util.UUID;

/**
 * Reports false for every flag, and removal does nothing.
 */
public final class SilentCommandOutput implements CommandOutput {
	@Override
	public boolean acceptsSuccess() {
		return false;
	}

	@Override
	public boolean acceptsFailure() {
		return false;
	}

	@Override
	public boolean shouldInformAdmins() {
		return false;
	}

	@Override
	public void sendMessage(TextNode context, UUID uuid) {
	}
}

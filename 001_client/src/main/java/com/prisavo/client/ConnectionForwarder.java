/*
 * Shows each message passed to onResult as an overlay message on the client's GUI, ignoring its
 * type and sender.
 */
package com.prisavo.client;

import java.util.UUID;

public final class ConnectionForwarder implements UuidCallback {
	private final Minecraft connection;

	public ConnectionForwarder(Minecraft connection) {
		this.connection = connection;
	}

	@Override
	public void onResult(ChatMessageType type, TextNode message, UUID sender) {
		this.connection.gui.setOverlayMessage(message, false);
	}
}

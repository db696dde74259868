/*
 * Chat screen that checks each outgoing message for two debug commands; a trimmed, case-sensitive
 * exact match runs its action and is then passed to the command handler instead of being sent as
 * chat.
 */
package com.prisavo.client;

/**
 * Chat screen that also handles the /reloadShaders and /reloadChunks debug commands.
 */
public final class DebugChatHandler extends ChatScreen {
	private static final String RELOAD_CHUNKS_COMMAND = "/reloadChunks";
	private static final String RELOAD_SHADERS_COMMAND = "/reloadShaders";

	public DebugChatHandler(final ChatScreen original) {
		super(ChatScreenUtils.getText(original));
	}

	@Override
	public void sendMessage(final String message) {
		if (this.handleDebugCommand(message))
			Screens.minecraft.getCommandHandler().execute(message);
		else
			super.sendMessage(message);
	}

	/**
	 * Returns true for /reloadShaders even when ClientState.isOptiFineLoaded() is false, so that
	 * command still skips chat but does nothing; a null message goes to normal sending.
	 */
	private boolean handleDebugCommand(String message) {
		if (message == null)
			return false;
		message = message.trim();
		if (message.equals(RELOAD_SHADERS_COMMAND)) {
			if (ClientState.isOptiFineLoaded()) {
				DebugLabels.clearShaderCache();
				DebugLabels.reloadShaderPrograms();
			}
			return true;
		}
		if (message.equals(RELOAD_CHUNKS_COMMAND)) {
			Screens.worldRenderer.reloadChunks();
			return true;
		}
		return false;
	}
}

/*
 * Turns mouse-button and key events into push-to-talk state for the voice chat feature, and does
 * nothing while the feature is not open. Both handlers reduce their event to a down or up flag and
 * pass it to updateState. updateState acts only when the integrated server is not running, a
 * player exists and no screen is open.
 */
package com.prisavo.client;

public final class PlayerStateHandler implements MarkerInterface2 {
	public PlayerStateHandler(VoiceChatFeature menu, Minecraft game) {
		this.client = menu;
		this.screen = game;
	}

	@MarkerAnnotation
	public void onDamageEvent(WeightedRangeSettings event) {
		if (!this.client.isOpen()) {
			return;
		}

		// Mouse events map to the key code -count - 100, so a count of 2 matches a push-to-talk
		// key of -102. The randomized flag serves as the down state, and a press is ignored while
		// a screen is open.
		if ((!event.isRandomized() || this.screen.screen == null) && -event.getCount() - 100 == ((VoiceChatSettings) this.client.getContext()).getPttKey()) {
			this.updateState(event.isRandomized());
		}
	}

	@MarkerAnnotation
	public void onInputEvent(InputEvent event) {
		if (!this.client.isOpen()) {
			return;
		}

		// Action 2 is skipped; action 1 counts as a press and any other action as a release.
		if (event.getAction() != 2 && this.client.getRoot().matches(event.getKey(), 0)) {
			this.updateState(event.getAction() == 1);
		}
	}

	private void updateState(boolean keyDown) {
		if (this.screen.isIntegratedServerRunning() || this.screen.player == null || this.screen.screen != null) {
			return;
		}
		// While the layout is active, a release disables the menu, posting a chat line if it was
		// enabled, and closes the layout. A press opens the layout only when it is unlocked and a
		// target is set; otherwise a chat message is posted.
		if (this.client.getLayout().isActive()) {
			if (!keyDown) {
				if (this.client.getLayout().getMenu().isEnabled()) {
					this.client.getLayout().getMenu().setEnabled(false);
					String message = ChatColor.RESET + "";
					PlainTextComponent text = new PlainTextComponent(message);
					this.screen.gui.getChatHud().addMessage(text);
				}
				this.client.getLayout().close();
			}
			else if (!this.client.getLayout().isLocked()) {
				if (this.client.getLayout().getMenu().getTarget() != null) {
					this.client.getLayout().open();
				}
				else {
					String message = MobSpawnUtil.decryptString("");
					PlainTextComponent text = new PlainTextComponent(message);
					this.screen.gui.getChatHud().addMessage(text);
				}
			}
		}
		else if (keyDown) {
			this.screen.player.sendMessage(StringHelper.decryptString(""));
			String message = MobSpawnUtil.decryptString("");
			PlainTextComponent text = new PlainTextComponent(message);
			this.screen.gui.getChatHud().addMessage(text);
		}
	}

	private final Minecraft screen;
	private final VoiceChatFeature client;
}

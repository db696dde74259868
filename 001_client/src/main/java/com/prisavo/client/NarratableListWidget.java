package com.prisavo.client;

public abstract class NarratableListWidget extends AbstractSelectionList {
	private boolean focused;

	@Override
	public FocusState getRenderType() {
		return this.focused ? FocusState.FOCUSED : super.getRenderType();
	}

	/**
	 * Narrates the hovered entry, or else the focused one, followed by the usage hint.
	 */
	@Override
	public void updateNarration(FeedbackSender narrationElementOutput) {
		CellShape ClientScreen = this.getHovered();
		if (ClientScreen != null) {
			ClientScreen.updateNarration(narrationElementOutput.copy());
			narratePosition(narrationElementOutput, ClientScreen);
		} else {
			ClientScreen = this.getFocused();
			if (ClientScreen != null) {
				ClientScreen.updateNarration(narrationElementOutput.copy());
				narratePosition(narrationElementOutput, ClientScreen);
			}
		}
		narrationElementOutput.sendLocalized(MessageTarget.USAGE, new TranslatableComponent("narration.component_list.usage"));
	}

	/**
	 * Tells the narrator where the entry stands in the list: its place, counted from 1, and the
	 * number of entries. An entry not in the list is not placed.
	 */
	public void narratePosition(FeedbackSender narrationElementOutput, CellShape entry) {
		int count = this.getItemCount();
		for (int i = 0; i < count; ++i) {
			if (this.getEntry(i) == (Object) entry) {
				narrationElementOutput.sendLocalized(MessageTarget.HINT, new TranslatableComponent("narrator.position.list", i + 1, count));
				return;
			}
		}
	}

	@Override
	public boolean isSelectedIndex(int index) {
		return false;
	}

	/**
	 * Constructs a {@link NarratableListWidget} object instance.
	 */
	public NarratableListWidget(Minecraft minecraft, int width, int height, int insetTop, int insetBot, int itemHeight) {
		super(minecraft, width, height, insetTop, insetBot, itemHeight);
	}

	@Override
	public boolean setFocused(boolean focus) {
		this.focused = super.setFocused(focus);
		if (this.focused) {
			this.ensureVisible(this.getFocused());
		}
		return this.focused;
	}
}

/*
 * A list row in ListEditorScreen for one PlayerInfo. It draws the name in a colour that depends on
 * the entry's state, an up or down arrow depending on operator status, a remove button, and the
 * player's skin face once SkinTextureCache has it.
 */
package com.prisavo.client;

public final class SlotEntryWidget extends TitledWidget {
	private final PlayerInfo entry;
	public final ListEditorScreen screen;

	public SlotEntryWidget(ListEditorScreen screen, PlayerInfo entry) {
		super();
		this.screen = screen;
		this.entry = entry;
	}

	@Override
	public void draw(
			PoseStack poseStack,
			int index,
			int y,
			int color,
			int width,
			int height,
			int mouseX,
			int mouseY,
			boolean hovering,
			float partialTick
	) {
		// The incoming colour is passed on but replaced inside renderEntry. The other layout
		// arguments are not used.
		renderEntry(poseStack, entry, color, y, mouseX, mouseY);
	}

	@Override
	public TextNode getTitle() {
		// The entry's name is passed as the argument to the translatable text.
		return new TranslatableComponent(AudioEffect.unmaskText(""), entry.getName());
	}

	private void renderEntry(
			PoseStack poseStack, PlayerInfo entry, int color, int y, int mouseX, int mouseY
	) {
		// The drawn colour depends only on state: not accepted, accepted and online, or anything
		// else.
		if (!entry.isAccepted()) {
			color = 10526880;
		} else if (entry.isOnline()) {
			color = 8388479;
		} else {
			color = 16777215;
		}
		ListEditorScreen.getFont(screen).draw(
				poseStack,
				entry.getName(),
				screen.listTop + 3 + 12,
				y + 1,
				color
		);
		if (entry.isOperator()) {
			// Arrows and the remove button are placed from the right edge at offsets 10 and 22, so
			// they do not overlap the name drawn at offset 15.
			screen.renderUpArrow(poseStack, screen.listTop + screen.listWidth - 10, y + 1, mouseX, mouseY);
		} else {
			screen.renderDownArrow(poseStack, screen.listTop + screen.listWidth - 10, y + 1, mouseX, mouseY);
		}

		screen.renderRemoveButton(poseStack, screen.listTop + screen.listWidth - 22, y + 2, mouseX, mouseY);
		// Draws only when the skin is available. The two 8x8 regions of the 64x64 texture go to
		// the same spot, so the second is drawn over the first.
		SkinTextureCache.loadSkin(entry.getUuid(), () -> {
			RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
			DrawHelper.blitTexture(poseStack, screen.listTop + 2 + 2, y + 1, 8, 8, 8.0F, 8.0F, 8, 8, 64, 64);
			DrawHelper.blitTexture(poseStack, screen.listTop + 2 + 2, y + 1, 8, 8, 40.0F, 8.0F, 8, 8, 64, 64);
		});
	}
}

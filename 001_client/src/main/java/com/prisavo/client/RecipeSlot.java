package com.prisavo.client;

/**
 * One row of RecipeBookWidget: a config record's name, with the two buttons the widget's setBounds
 * tests clicks against — the 9x9 settings button (only for a record that has properties) and the
 * 13x15 select button next to it.
 */
public final class RecipeSlot extends CellShape {
    // Plain text colours (RGB), as the code gives none: white for an enabled record, grey for a
    // disabled one.
    private static final int ENABLED_COLOR = 0xFFFFFF;
    private static final int DISABLED_COLOR = 0x808080;
    private final ServerSelectScreen screen;
    private final ConfigRecord record;

    public RecipeSlot(ServerSelectScreen screen, ConfigRecord record) {
        this.screen = screen;
        this.record = record;
    }

    public ConfigRecord getRecord() {
        return this.record;
    }

    @Override
    public void draw(PoseStack poseStack, int top, int left, int right, int width, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTick) {
        TextRenderer font = ServerSelectScreen.getServerList(this.screen);
        font.draw(poseStack, this.record.name, (float) (left + 4), (float) (top + (entryHeight - 9) / 2), this.record.getEnabled() ? ENABLED_COLOR : DISABLED_COLOR);
        // The buttons sit where RecipeBookWidget.setBounds looks for clicks: settings at list
        // width - 35, select 10 pixels right of it and 3 higher.
        int buttonX = this.screen.serverList.width - 35;
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        if (!this.record.properties.isEmpty()) {
            RenderStateManager.bindTexture(0, ServerSelectScreen.emptyEntry);
            DrawHelper.blitTexture(poseStack, buttonX, top, 9, 9, 0.0F, 0.0F, 9, 9, 9, 9);
        }
        RenderStateManager.bindTexture(0, ServerSelectScreen.nullEntry);
        DrawHelper.blitTexture(poseStack, buttonX + 10, top - 3, 13, 15, 0.0F, 0.0F, 13, 15, 13, 15);
    }
}

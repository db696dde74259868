package com.prisavo.client;

/**
 * Shown when a join (ConnectTask) is refused with realm error 6002: it says the join was refused and
 * lets the player try joining the entry again through the list screen, or go back to the screen the
 * join started from. The code gives no text for it; the two keys below are plain ones.
 */
public final class JoinRetryScreen extends BaseScreen {
    private static final TextNode TITLE_TEXT = new TranslatableComponent("connect.refused.title");
    private static final TextNode MESSAGE_TEXT = new TranslatableComponent("connect.refused.retry");

    private final Screen2 backScreen;
    private final MatchListScreen listScreen;
    private final UnitProfile entry;

    public JoinRetryScreen(Screen2 backScreen, MatchListScreen listScreen, UnitProfile entry) {
        super(TITLE_TEXT);
        this.backScreen = backScreen;
        this.listScreen = listScreen;
        this.entry = entry;
    }

    @Override
    public void init() {
        this.addButton(new ButtonWidget(this.width / 2 - 105, this.getSlotY(8), 100, 20, ComponentFactory.PROCEED, button -> this.listScreen.tryJoin(this.entry, this.backScreen)));
        this.addButton(new ButtonWidget(this.width / 2 + 5, this.getSlotY(8), 100, 20, ComponentFactory.BACK, button -> this.minecraft.setScreen(this.backScreen)));
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 256 is the escape key
        if (keyCode == 256) {
            this.minecraft.setScreen(this.backScreen);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public TextNode getNarrationMessage() {
        return ComponentFactory.combine(TITLE_TEXT, MESSAGE_TEXT);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        drawCenteredComponent(poseStack, this.font, TITLE_TEXT, this.width / 2, this.getSlotY(4), 16777215);
        drawCenteredComponent(poseStack, this.font, MESSAGE_TEXT, this.width / 2, this.getSlotY(6), 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}

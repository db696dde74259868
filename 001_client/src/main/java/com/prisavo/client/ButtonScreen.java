/*
 * Shows a screen with a title and three buttons: a centred top button and a lower row of two
 * side-by-side buttons. The top button and the lower-left button each open a link through the
 * platform, and the right button returns to the screen passed to the constructor. init sizes and
 * places the buttons and builds the title layout, which render then uses each frame.
 */
package com.prisavo.client;

public final class ButtonScreen
        extends BaseScreen {
    private static final TextNode TITLE = new TranslatableComponent(UpdateBatch.decryptString(""));
    private final Screen2 parent;
    /**
     * Holds NONE until init replaces it, so a render before init uses the empty layout.
     */
    private TargetPicker layout = TargetPicker.NONE;

    @Override
    public TextNode getNarrationMessage() {
        return TITLE;
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        this.layout.scoreAt(poseStack, this.width / 2, 15, 15, 0xFFFFFF);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }

    public ButtonScreen(Screen2 screen) {
        super(ComponentFactory.EMPTY);
        this.parent = screen;
    }

    @Override
    public void init() {
        TranslatableComponent translatableComponent = new TranslatableComponent(UpdateBatch.decryptString(""));
        TextNode textNode = ComponentFactory.BACK;
        // Both lower buttons share one width: the wider of their two labels plus 30.
        int n = Math.max(this.font.width(translatableComponent), this.font.width(textNode)) + 30;
        TranslatableComponent translatableComponent2 = new TranslatableComponent(CallerKeyCipher.xorWithCallerName(""));
        // The top button is 1.2 times its label's width, so a 100 px label gives 120 px, centred
        // by subtracting half of that from the middle.
        int n2 = (int)((double)this.font.width(translatableComponent2) * 1.2);
        this.addButton(new ButtonWidget(this.width / 2 - n2 / 2, this.getSlotY(11), n2, 20, translatableComponent2, button -> {
            Util.getPlatform().open(CallerKeyCipher.xorWithCallerName(""));
        }));
        // This button ends 5 px left of centre and the next starts 5 px right of it, leaving a 10
        // px gap.
        this.addButton(new ButtonWidget(this.width / 2 - (n + 5), this.getSlotY(13), n, 20, translatableComponent, button -> {
            Util.getPlatform().open(UpdateBatch.decryptString(""));
        }));
        this.addButton(new ButtonWidget(this.width / 2 + 5, this.getSlotY(13), n, 20, textNode, button -> {
            this.minecraft.setScreen(this.parent);
        }));
        // Built from the title and 90% of the screen width, so a width of 320 gives 288.
        this.layout = TargetPicker.ofAll(this.font, TITLE, (int)Math.round((double)this.width * 0.9));
    }
}

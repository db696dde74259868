/*
 * Shows a title, a message and one button whose press runs the supplied onConfirm callback. init
 * adds the button and builds messageLabel from the current width. draw paints the background, then
 * the title at y 70, then the label at y 90, and finally calls the superclass draw.
 */
package com.prisavo.client;

public final class ConfirmScreen2 extends Screen2 {
    private final Runnable onConfirm;
    public final TextNode messageText;
    public final TextNode buttonText;

    /**
     * Holds NONE until init builds the real label.
     */
    private        TargetPicker messageLabel = TargetPicker.NONE;

    public ConfirmScreen2(final Runnable onConfirm, final TextNode bannerText, final TextNode messageText, final TextNode buttonText) {
        super(bannerText);
        this.onConfirm = onConfirm;
        this.messageText = messageText;
        this.buttonText  = buttonText;
    }
    public ConfirmScreen2(final Runnable onConfirm, final TextNode bannerText, final TextNode messageText) {
        // Falls back to ComponentFactory.DEFAULT_BUTTON_TEXT for the button.
        this(onConfirm, bannerText, messageText, ComponentFactory.DEFAULT_BUTTON_TEXT);
    }

    @Override
    public void init() {
        super.init();
        // A width of 200 starting at width/2 - 100 centres the button, so on a 320-wide screen it
        // spans x 60 to 260.
        this.addRenderableWidget(new ButtonWidget(this.width / 2 - 100, this.height / 6 + 168, 200, 20, this.buttonText, (confirmButton) -> {
            this.onConfirm.run();
        }));
        this.messageLabel = TargetPicker.ofAll(this.font, this.messageText, this.width - 50);
    }

    @Override
    public void draw(final PoseStack matrices, final int mouseX, final int mouseY, final float partialTicks) {
        this.renderBackground(matrices);
        // 16777215 is 0xFFFFFF.
        this.drawCenteredComponent(matrices, this.font, this.title, this.width / 2, 70, 16777215);
        this.messageLabel.indexAt(matrices, this.width / 2, 90);
        super.draw(matrices, mouseX, mouseY, partialTicks);
    }
}

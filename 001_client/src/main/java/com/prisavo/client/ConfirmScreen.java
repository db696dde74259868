/*
 * Shows a confirmation prompt with a kind label, a title and a message, and reports the user's
 * answer through the boolean callback. The buttons built in init pass true or false to the
 * callback, and the escape key passes false. Narration reads the same three texts that render
 * draws.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

public final class ConfirmScreen extends BaseScreen {
    private final ConfirmType options;
    public final BooleanConsumer callback;
    private final TextNode message;
    private final TextNode title;
    private final boolean showYesNo;

    @Override
    public void init() {
        // With showYesNo, Yes and No buttons sit side by side around the centre and pass true or
        // false. Otherwise one centred button passes true, so the callback only ever hears
        // agreement from a button.
        if (showYesNo) {
            this.addButton(new ButtonWidget(this.width / 2 - 105, this.getSlotY(8), 100, 20, ComponentFactory.YES, button -> callback.accept(true)));
            this.addButton(new ButtonWidget(this.width / 2 + 5, this.getSlotY(8), 100, 20, ComponentFactory.NO, button -> callback.accept(false)));
        } else this.addButton(new ButtonWidget(this.width / 2 - 50, this.getSlotY(8), 100, 20, new TranslatableComponent(MobSpawnUtil.decryptString("")), button -> callback.accept(true)));
    }

    public ConfirmScreen(BooleanConsumer callback, ConfirmType options, TextNode title, TextNode message, boolean showYesNo) {
        super(ComponentFactory.EMPTY);
        this.callback = callback;
        this.options = options;
        this.title = title;
        this.message = message;
        this.showYesNo = showYesNo;
    }

    /**
     * A plain yes/no question: default kind, both buttons.
     */
    public ConfirmScreen(BooleanConsumer callback, TextNode title, TextNode message) {
        this(callback, ConfirmType.DEFAULT, title, message, true);
    }

    @Override
    public boolean keyPressed(int i, int j, int k) {
        // 256 is the escape key
        if (i == 256) {
            // Escape counts as declining, the same answer the No button gives, so closing the
            // screen still reaches the callback.
            this.callback.accept(false);
            return true;
        } else return super.keyPressed(i, j, k);
    }

    @Override
    public TextNode getNarrationMessage() {
        // Narration joins the kind label, the title and the message in the order they appear on
        // screen.
        return ComponentFactory.combine(this.options.text, this.title, this.message);
    }

    @Override
    public void render(PoseStack poseStack, int i, int j, float f) {
        this.renderBackground(poseStack);
        // The texts sit on slot rows 2, 4 and 6, above the buttons on row 8. Only the kind label
        // takes its colour from the options.
        drawCenteredComponent(poseStack, this.font, this.options.text, this.width / 2, this.getSlotY(2), this.options.color);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, this.getSlotY(4), 16777215);
        drawCenteredComponent(poseStack, this.font, this.message, this.width / 2, this.getSlotY(6), 16777215);
        super.render(poseStack, i, j, f);
    }
}

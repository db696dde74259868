/*
 * Confirmation screen that shows a title and a wrapped message above two buttons and reports the
 * choice through a boolean callback. The constructor stores the callback and texts. init wraps the
 * message to the screen width, places the button row below it and rebuilds the buttons.
 * setCountdown disables only buttons already in the list, and tick re-enables them when the
 * countdown reaches zero, so call it after init. The callback gets true from the confirm button,
 * and false from the cancel button or key code 256.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.util.List;

public class ConfirmScreen3 extends Screen2 {
    /**
     * Ticks left until the buttons are enabled. tick decrements it on every call, so enabling
     * happens only when it lands exactly on zero. From the default 0 it goes negative and never
     * enables anything.
     */
    private int countdown;
    private static final int TITLE_Y = 90;
    /**
     * Holds NONE until init wraps the real message.
     */
    private TargetPicker messageLabel = TargetPicker.NONE;
    private final TextNode message;
    public final List<ButtonWidget> buttons = Lists.newArrayList();
    public TextNode cancelText;
    public TextNode confirmText;
    public BooleanConsumer callback;

    public ConfirmScreen3(BooleanConsumer booleanConsumer, TextNode component, TextNode component2) {
        this(booleanConsumer, component, component2, ComponentFactory.YES, ComponentFactory.NO);
    }

    @Override
    public void tick() {
        super.tick();
        // Pre-decrement, so setCountdown(20) enables the buttons on the 20th tick.
        if (--this.countdown == 0) {
            for (ButtonWidget button : this.buttons) {
                button.active = true;
            }
        }
    }

    @Override
    public void init() {
        super.init();
        this.messageLabel = TargetPicker.ofAll(this.font, this.message, this.width - 50);
        // The row sits 12 px below the message, with 9 px per wrapped line, and is clamped.
        // Example: height 240 and 3 lines give 90+27+12=129, which is raised to the lower bound
        // 240/6+96=136 (the upper bound is 216).
        int i = MathUtils.clampInt(TITLE_Y + this.messageLabel.count() * 9 + 12, this.height / 6 + 96, this.height - 24);
        // Cleared so a repeated init, such as after a resize, does not keep buttons from the
        // previous layout in the list.
        this.buttons.clear();
        this.addButtons(i);
    }

    @Override
    public boolean keyPressed(int i, int j, int k) {
        // Key code 256 is answered as a cancel: the callback gets false and the key is consumed.
        if (i == 256) {
            this.callback.accept(false);
            return true;
        } else {
            return super.keyPressed(i, j, k);
        }
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Paired with keyPressed, which handles key code 256 itself as a cancel.
        return false;
    }

    @Override
    public TextNode getNarrationMessage() {
        return ComponentFactory.combineNarration(super.getNarrationMessage(), this.message);
    }

    public void setCountdown(int i) {
        this.countdown = i;

        for (ButtonWidget button2 : this.buttons) {
            button2.active = false;
        }
    }

    public ButtonWidget addButton(ButtonWidget button) {
        // The widget is also kept in buttons so setCountdown and tick can toggle it.
        this.buttons.add((ButtonWidget) this.addWidget(button));
        return button;
    }

    public void addButtons(int y) {
        // Two 150 px buttons with a 10 px gap, centred: confirm on the left, cancel 160 px to its
        // right.
        this.addButton(new ButtonWidget(this.width / 2 - 155, y, 150, 20, this.confirmText, buttonWidget -> this.callback.accept(true)));
        this.addButton(new ButtonWidget(this.width / 2 - 155 + 160, y, 150, 20, this.cancelText, buttonWidget -> this.callback.accept(false)));
    }

    @Override
    public void render(PoseStack matrices, int mouseX, int mouseY, float delta) {
        this.renderBackground(matrices);
        drawCenteredComponent(matrices, this.font, this.title, this.width / 2, 70, 16777215);
        // The message starts at TITLE_Y, below the title drawn at y 70.
        this.messageLabel.indexAt(matrices, this.width / 2, TITLE_Y);
        super.render(matrices, mouseX, mouseY, delta);
    }

    /**
     * Main constructor; the first text becomes the screen title through super.
     */
    public ConfirmScreen3(BooleanConsumer booleanConsumer, TextNode component, TextNode component2, TextNode component3, TextNode component4) {
        super(component);
        this.callback = booleanConsumer;
        this.message = component2;
        this.confirmText = component3;
        this.cancelText = component4;
    }
}

package com.prisavo.client;

import javax.annotation.Nullable;

import org.lwjgl.glfw.GLFW;

/**
 * The controls page: the key list (KeyBindingListWidget), a row for each key binding under its
 * category, and a done button. A row's button picks its binding; the next key pressed is bound to
 * it (Escape leaves it unbound) and the options are saved.
 */
public final class ControlsScreen extends OptionsSubScreen {
    /** The binding whose button was pressed last, waiting for its new key. */
    @Nullable
    public KeyBindingEntry selectedKey;

    public ControlsScreen(Screen2 lastScreen, GameOptions options) {
        super(lastScreen, options, new TranslatableComponent("controls.title"));
    }

    @Override
    public void init() {
        this.addWidget(new KeyBindingListWidget(this, this.minecraft));
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height - 29, 200, 20, ComponentFactory.DONE, button -> this.onClose()));
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (this.selectedKey == null) {
            return super.keyPressed(keyCode, scanCode, modifiers);
        }
        this.options.setKey(this.selectedKey, KeyNames.KEYBOARD.fromCode(keyCode == GLFW.GLFW_KEY_ESCAPE ? GLFW.GLFW_KEY_UNKNOWN : keyCode));
        this.selectedKey = null;
        return true;
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        super.render(poseStack, mouseX, mouseY, partialTick);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 8, 16777215);
    }
}

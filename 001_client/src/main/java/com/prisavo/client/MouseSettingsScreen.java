/*
 * Builds the mouse options screen. init fills a scrolling option list and adds a Done button that
 * saves the options before returning to the previous screen. The raw-input option is added to the
 * list only when GLFW reports extra input mode support. render draws the background, then the
 * list, then the title, and finally the parent's widgets.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.stream.Stream;

public final class MouseSettingsScreen extends OptionsSubScreen {
    private ItemPairBuffer optionsList;
    private static final Option[] MOUSE_OPTIONS = {Option.INVERT_MOUSE, Option.MOUSE_SENSITIVITY, Option.TOUCHSCREEN, Option.MOUSE_WHEEL_SENSITIVITY, Option.DISCRETE_MOUSE_SCROLL};

    public MouseSettingsScreen(Screen2 lastScreen, GameOptions options) {
        super(lastScreen, options, new TranslatableComponent("options.mouse_settings.title"));
    }

    @Override
    public void init() {
        this.optionsList = new ItemPairBuffer(this.minecraft, this.width, this.height, 32, this.height - 32, 25);
        if (GlfwInput.isExtraInputModeSupported()) {
            // The stream appends RAW_MOUSE_INPUT after the five base options, and the generator
            // turns the result into a six-element Option array.
            this.optionsList.addPairs(Stream.concat(Arrays.stream(MOUSE_OPTIONS), Stream.of(Option.RAW_MOUSE_INPUT)).toArray((size) -> {
                return new Option[size];
            }));
        } else {
            this.optionsList.addPairs(MOUSE_OPTIONS);
        }

        this.addWidget(this.optionsList);
        // The 200-wide button starts 100 left of center, so it is centered: with width 320 it
        // spans x 60 to 260, 27 above the bottom edge.
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height - 27, 200, 20, ComponentFactory.DONE, (button) -> {
            // Options are saved before switching screens, so the changes are written out while
            // this screen is still active.
            this.options.save();
            this.minecraft.setScreen(this.lastScreen);
        }));
    }

    @Override
    public void render(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.renderBackground(matrixStack);
        this.optionsList.draw(matrixStack, mouseX, mouseY, partialTicks);
        drawCenteredComponent(matrixStack, this.font, this.title, this.width / 2, 5, 16777215);
        super.render(matrixStack, mouseX, mouseY, partialTicks);
    }
}

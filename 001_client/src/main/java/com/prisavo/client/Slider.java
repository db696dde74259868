package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A button of a beacon-like screen that stands for one effect choice, the kind the view
 * (StackView) keeps two of: a 22x22 toggle (AbstractToggleWidget, like the screen's other
 * buttons) drawn with its item and titled by it. setValue takes the level the screen's menu has
 * reached (ButtonHandler.setIndex hands it on): the button can be pressed while its tier is below
 * that level, and it shows toggled while its effect is the chosen one. Pressing it makes its
 * effect the view's first choice (primary) or its second.
 */
public abstract class Slider extends AbstractToggleWidget {
    private final StackView view;
    private final ItemStack stack;
    private final boolean primary;
    private final int tier;
    /** The effect the button stands for; none until updateIcon gives one. */
    @Nullable
    private MobEffect effect;
    /**
     * Whether the button is shown with its effect and tier; a button that is not shown can't be
     * pressed.
     */
    protected boolean romanMode = true;

    public Slider(StackView view, int x, int y, ItemStack stack, boolean primary, int tier) {
        super(x, y);
        this.view = view;
        this.stack = stack;
        this.primary = primary;
        this.tier = tier;
    }

    /**
     * Sets the effect the button stands for.
     */
    public void updateIcon(MobEffect effect) {
        this.effect = effect;
    }

    /**
     * The button's title: the name of its item.
     */
    public TextBuilder getTitle(ItemStack stack) {
        return new TranslatableComponent(stack.getName());
    }

    public void setValue(int level) {
        this.active = this.tier < level;
        this.setToggled(this.effect != null && this.effect == (this.primary ? this.view.firstStack : this.view.secondStack));
    }

    @Override
    public void setIndex(int level) {
        this.setValue(level);
    }

    @Override
    public void onPress() {
        if (!this.romanMode || this.effect == null || this.isToggled()) {
            return;
        }
        if (this.primary) {
            this.view.firstStack = this.effect;
        } else {
            this.view.secondStack = this.effect;
        }
        this.setToggled(true);
    }

    @Override
    public void renderButton(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        if (this.romanMode) {
            super.renderButton(poseStack, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public void renderExtra(PoseStack poseStack) {
        Minecraft.getInstance().getItemRenderer().renderGuiItem(this.stack, this.x + 3, this.y + 3);
    }

    /**
     * Shows the title as a tooltip on the open screen.
     */
    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY) {
        Screen2 screen = Minecraft.getInstance().screen;
        if (this.romanMode && screen != null) {
            screen.renderTooltip(poseStack, this.getTitle(this.stack), mouseX, mouseY);
        }
    }
}

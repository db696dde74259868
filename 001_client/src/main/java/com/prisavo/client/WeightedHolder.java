package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.Nullable;

/**
 * A row of the game rule editor's list (TeamSelectList): a heading (LabelWidget) or a rule row
 * (GameRuleEntry), with the tooltip lines the list shows for the selected row (conditions).
 */
public abstract class WeightedHolder extends CellShape {
    @Nullable
    public final List conditions;
    public final GameruleEditScreen owner;

    public WeightedHolder(GameruleEditScreen owner, List conditions) {
        this.owner = owner;
        this.conditions = conditions;
    }

    /**
     * Draws the row at its place in the list: index, top, left, width, height, mouse, hover.
     */
    public abstract void render(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick);

    /**
     * The list draws its rows by this name; it hands on to render.
     */
    @Override
    public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        this.render(poseStack, index, top, left, width, height, mouseX, mouseY, hovered, partialTick);
    }

    /**
     * The row's controls, which get the clicks the list passes to the row; a row has none unless
     * it says so.
     */
    public List getChildren() {
        return ImmutableList.of();
    }

    /**
     * The parts the row is narrated by; a row has none unless it says so.
     */
    public List createChildren() {
        return ImmutableList.of();
    }

    /**
     * A click on the row goes to the first of its controls that takes it.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Object child : this.getChildren()) {
            if (child instanceof InputListener && ((InputListener) child).mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }
}

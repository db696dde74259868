/*
 * List entry that draws one centered label and reports no children through getChildren.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class LabelWidget extends WeightedHolder {
    public final TextNode label;
    public final GameruleEditScreen renderer;

    public LabelWidget(GameruleEditScreen renderer, TextNode label) {
        super(renderer, (List)null);
        this.renderer = renderer;
        this.label = label;
    }

    @Override
    public List createChildren() {
        return ImmutableList.of(new TitleTooltipElement(this));
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int y, int x, int width, int height, int mouseY, int index, boolean hovered, float partialTick) {
        // The third and fourth parameters serve as y and x. The label is centered at x + width / 2
        // and drawn 5 below y; for example, x 10 and width 200 center it at 110.
        DrawHelper.drawCenteredComponent(poseStack, GameruleEditScreen.getMinecraft(renderer).font, label, x + width / 2, y + 5, 16777215);
    }

    @Override
    public List getChildren() {
        return ImmutableList.of();
    }
}

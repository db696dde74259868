package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

/**
 * One advancement in a tab: a 26 by 26 frame with the icon at the place its display gives (28 by
 * 27 per step), the lines that join it to its children, and a tooltip with its title and
 * description.
 */
public final class AdvancementWidget extends DrawHelper {
    // Plain texture path and frame place in it; no art ships, so it shows as a placeholder.
    private static final ResourceLocation WIDGETS_LOCATION = new ResourceLocation("textures/gui/advancements/widgets.png");
    private static final int FRAME_U = 0;
    private static final int FRAME_V = 128;
    private static final int FRAME_SIZE = 26;
    private final AdvancementTreeView tab;
    private final Minecraft minecraft;
    private final Advancement advancement;
    private final AdvancementDisplay display;
    private final int x;
    private final int y;
    @Nullable
    private AdvancementWidget parent;
    @Nullable
    private AdvancementProgress progress;
    private final List<AdvancementWidget> children = Lists.newArrayList();

    public AdvancementWidget(AdvancementTreeView tab, Minecraft minecraft, Advancement advancement, AdvancementDisplay display) {
        this.tab = tab;
        this.minecraft = minecraft;
        this.advancement = advancement;
        this.display = display;
        this.x = MathUtils.floorFloatToInt(display.getX() * 28.0F);
        this.y = MathUtils.floorFloatToInt(display.getY() * 27.0F);
    }

    /**
     * The player's progress; a done advancement shows the frame row below the plain one.
     */
    public void setProgress(AdvancementProgress progress) {
        this.progress = progress;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    /**
     * Hangs this widget below the widget of its nearest ancestor that the tab shows (once found,
     * it stays).
     */
    public void attachToParent() {
        if (this.parent != null) {
            return;
        }
        Advancement ancestor = this.advancement.getParent();
        while (ancestor != null) {
            AdvancementWidget widget = this.tab.getWidget(ancestor);
            if (widget != null) {
                this.parent = widget;
                widget.children.add(this);
                return;
            }
            ancestor = ancestor.getParent();
        }
    }

    /**
     * The elbow line from the parent's centre to this widget's centre, then the children's; the
     * shadow pass draws it three pixels wide in black, the other one pixel in white.
     */
    public void renderConnections(PoseStack poseStack, int scrollX, int scrollY, boolean shadow) {
        if (this.parent != null) {
            int color = shadow ? -16777216 : -1;
            int startX = scrollX + this.parent.x + 13;
            int middleX = scrollX + this.parent.x + 26 + 4;
            int startY = scrollY + this.parent.y + 13;
            int endX = scrollX + this.x + 13;
            int endY = scrollY + this.y + 13;
            int width = shadow ? 1 : 0;
            for (int offset = -width; offset <= width; ++offset) {
                this.drawVerticalLine(poseStack, middleX, startX, startY + offset, color);
                this.drawVerticalLine(poseStack, middleX, endX, endY + offset, color);
                this.drawHorizontalLine(poseStack, middleX + offset, endY, startY, color);
            }
        }
        for (AdvancementWidget child : this.children) {
            child.renderConnections(poseStack, scrollX, scrollY, shadow);
        }
    }

    /**
     * The frame and the icon, then the children's.
     */
    public void renderWidget(PoseStack poseStack, int scrollX, int scrollY) {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.bindTexture(0, WIDGETS_LOCATION);
        int frameV = this.progress != null && this.progress.isDone() ? FRAME_V + FRAME_SIZE : FRAME_V;
        this.blit(poseStack, scrollX + this.x + 3, scrollY + this.y, FRAME_U, frameV, FRAME_SIZE, FRAME_SIZE);
        this.minecraft.getItemRenderer().renderGuiItem(this.display.getIcon(), scrollX + this.x + 8, scrollY + this.y + 5);
        for (AdvancementWidget child : this.children) {
            child.renderWidget(poseStack, scrollX, scrollY);
        }
    }

    public boolean isMouseOver(int scrollX, int scrollY, int mouseX, int mouseY) {
        int left = scrollX + this.x;
        int top = scrollY + this.y;
        return mouseX >= left && mouseX < left + FRAME_SIZE + 3 && mouseY >= top && mouseY < top + FRAME_SIZE;
    }

    /**
     * A dark box beside the frame with the title and, below it, the description; the box is as
     * dark as the tab's fade lets it be.
     */
    public void renderTooltip(PoseStack poseStack, int scrollX, int scrollY, float fade, int x, int y) {
        TextRenderer font = this.minecraft.font;
        int left = scrollX + this.x + FRAME_SIZE + 4;
        int top = scrollY + this.y;
        int width = Math.max(font.width(this.display.getTitle()), font.width(this.display.getDescription())) + 8;
        int alpha = MathUtils.floorFloatToInt(Math.max(fade, 0.3F) / 0.3F * 255.0F) << 24;
        fill(poseStack, left, top, left + width, top + 26, alpha | 0x101010);
        font.draw(poseStack, this.display.getTitle(), (float) (left + 4), (float) (top + 4), -1);
        font.draw(poseStack, this.display.getDescription(), (float) (left + 4), (float) (top + 15), -5592406);
    }
}

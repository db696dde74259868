package com.prisavo.client;

/**
 * Draws the stored text centered using the three spacing values fixed at construction; the x, y
 * and delta arguments to draw are ignored.
 */
public final class CenteredLabel implements Drawable
{
    private final TextNode state;
    private final int spacingX;
    private final int spacingY;
    private final int spacingZ;

    public CenteredLabel(TextNode node, int x, int y, int z)
    {
        this.state = node;
        this.spacingX = x;
        this.spacingY = y;
        this.spacingZ = z;
    }

    @Override
    public void draw(PoseStack stack, int x, int y, float delta)
    {
        DrawHelper.drawCenteredComponent(stack, Minecraft.getInstance().font, state, spacingX, spacingY, spacingZ);
    }

    public TextNode getState()
    {
        return state;
    }
}

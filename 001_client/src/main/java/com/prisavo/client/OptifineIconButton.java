/*
 * Icon button with a fixed 22×20 size and an empty label.
 */
package com.prisavo.client;

public final class OptifineIconButton extends MessageButton
{

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
    {
        // When visible, it draws the normal button first. It then binds the icon texture, resets
        // the colour to white, and copies a 16×16 icon 3 pixels right and 2 pixels down into it.
        if (this.visible)
        {
            super.draw(poseStack, mouseX, mouseY, partialTick);
            RenderStateManager.bindTexture(0, new ResourceLocation("optifine/textures/icons.png"));
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            this.blitAtOffset(poseStack, this.x + 3, this.y + 2, 0, 0, 16, 16);
        }
    }

    public OptifineIconButton(int id, int positionX, int positionY)
    {
        super(id, positionX, positionY, 22, 20, "");
    }
}

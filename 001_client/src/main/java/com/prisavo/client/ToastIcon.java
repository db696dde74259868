package com.prisavo.client;

/**
 * The pictures a tutorial toast shows at its left, 20 pixels square, one under the other in the
 * toast texture's right-hand column.
 */
public enum ToastIcon {
    MOVEMENT_KEYS, MOUSE, TREE, RECIPE_BOOK, WOODEN_PLANKS;

    private static final int SIZE = 20;
    private static final int COLUMN = 176;

    public void render(PoseStack poseStack, SlotManager toastGui, int x, int y) {
        RenderStateManager.bindTexture(0, Toast.TEXTURE);
        toastGui.blitAtOffset(poseStack, x, y, COLUMN, this.ordinal() * SIZE, SIZE, SIZE);
    }
}

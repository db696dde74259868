package com.prisavo.client;

import java.util.UUID;
import java.util.function.Supplier;

/**
 * One row of the players list: the player's face, taken from the skin, and name. A player who has
 * left stays in the list marked as removed, and the name is then drawn grey.
 */
public final class PlayerEntry extends CellShape {
    // Plain text colours (RGB), as the code gives none: white for a present player, grey for one
    // who has left.
    private static final int NAME_COLOR = 0xFFFFFF;
    private static final int REMOVED_COLOR = 0x808080;
    // The face is drawn 24 pixels square, the code gives no size.
    private static final int FACE_SIZE = 24;
    private final Minecraft minecraft;
    private final PlayerScreen screen;
    private final UUID id;
    private final String playerName;
    private final Supplier<ResourceLocation> skinGetter;
    private boolean removed;

    public PlayerEntry(Minecraft minecraft, PlayerScreen screen, UUID id, String playerName, Supplier<ResourceLocation> skinGetter) {
        this.minecraft = minecraft;
        this.screen = screen;
        this.id = id;
        this.playerName = playerName;
        this.skinGetter = skinGetter;
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public UUID getPlayerId() {
        return this.id;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    @Override
    public void draw(PoseStack poseStack, int top, int left, int right, int width, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTick) {
        int faceX = left + 4;
        int faceY = top + (entryHeight - FACE_SIZE) / 2;
        // The face and its hat layer: the two 8x8 squares of the 64x64 skin, as the other player
        // heads of the client draw them.
        RenderStateManager.bindTexture(0, this.skinGetter.get());
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        DrawHelper.blitTexture(poseStack, faceX, faceY, FACE_SIZE, FACE_SIZE, 8.0F, 8.0F, 8, 8, 64, 64);
        DrawHelper.blitTexture(poseStack, faceX, faceY, FACE_SIZE, FACE_SIZE, 40.0F, 8.0F, 8, 8, 64, 64);
        this.minecraft.font.draw(poseStack, this.playerName, (float) (faceX + FACE_SIZE + 4), (float) (top + (entryHeight - 9) / 2), this.removed ? REMOVED_COLOR : NAME_COLOR);
    }
}

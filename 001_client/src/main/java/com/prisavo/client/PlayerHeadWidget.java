package com.prisavo.client;

import java.util.UUID;

/**
 * A layout widget showing a player's face at a fixed size: the face and its hat layer from the
 * player's skin (the two 8x8 squares of the 64x64 skin, as PlayerEntry draws them), or the default
 * skin while the player is not known to the connection.
 */
public final class PlayerHeadWidget extends AbstractWidget {
    private final UUID playerId;
    private final int width;
    private final int height;

    public PlayerHeadWidget(UUID playerId, int width, int height, String name, String... tags) {
        super("playerhead", name, tags);
        this.playerId = playerId;
        this.width = width;
        this.height = height;
    }

    @Override
    public Dimensions computeDefaultSize() {
        return new Dimensions(this.width, this.height);
    }

    @Override
    public Dimensions computeMinSize() {
        return new Dimensions(this.width, this.height);
    }

    @Override
    public void render(PoseStack poseStack, double mouseX, double mouseY) {
        LevelData levelData = this.state.getLevelData();
        PlayerTextures textures = levelData != null ? levelData.getPlayerInfo(this.playerId) : null;
        ResourceLocation skin = textures != null && textures.getSkin() != null ? textures.getSkin() : DefaultSkins.getDefaultSkin(this.playerId);
        RenderStateManager.bindTexture(0, skin);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        DrawHelper.blitTexture(poseStack, this.x, this.y, this.size.width, this.size.height, 8.0F, 8.0F, 8, 8, 64, 64);
        DrawHelper.blitTexture(poseStack, this.x, this.y, this.size.width, this.size.height, 40.0F, 8.0F, 8, 8, 64, 64);
    }
}

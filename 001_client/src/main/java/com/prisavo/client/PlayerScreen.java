package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The screen that lists the players in the level, each with face and name.
 */
public final class PlayerScreen extends Screen2 {
    // Plain layout values, as the code gives none: the list starts below the title and rows are
    // 36 pixels high.
    private static final int LIST_TOP = 32;
    private static final int ROW_HEIGHT = 36;
    private PlayerListWidget playerList;

    public PlayerScreen() {
        // The code gives no title key; a plain one of the client's own is taken.
        super(new TranslatableComponent("gui.players.title"));
    }

    /**
     * Lists every player the connection knows to be online; the list is drawn and scrolled as a
     * widget of the screen.
     */
    @Override
    public void init() {
        this.clearWidgets();
        this.playerList = new PlayerListWidget(this, this.minecraft, this.width, this.height, LIST_TOP, this.height - LIST_TOP, ROW_HEIGHT);
        this.playerList.setPlayers(this.onlinePlayerIds(), 0.0D);
        this.addWidget(this.playerList);
    }

    private List<UUID> onlinePlayerIds() {
        List<UUID> ids = new ArrayList<>();
        for (Object info : this.minecraft.player.connection.getOnlinePlayers()) {
            ids.add(((PlayerTextures) info).getProfile().getId());
        }
        return ids;
    }

    /**
     * A player was blocked while the screen is open (SocialManager): the rows are built again from
     * the players online, so each shows its current state.
     */
    public void onPlayerBlocked(UUID id) {
        if (this.playerList != null) {
            this.playerList.setPlayers(this.onlinePlayerIds(), 0.0D);
        }
    }

    /**
     * A player joined while the screen is open (SocialManager): it gets its row, as the screen lists
     * every player.
     */
    public void onRecentPlayerAdded(PlayerTextures info) {
        if (this.playerList != null) {
            this.playerList.addPlayer(info, VisibilityMode.ALL);
        }
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        super.render(poseStack, mouseX, mouseY, partialTick);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 12, 0xFFFFFF);
    }
}

/*
 * Spectator-menu item and data source for a team-teleport page. Selecting it opens itself as the
 * page, whose items are the team entries, and it draws a fixed icon from the spectator widget
 * sheet.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

public final class TeamTeleportMenu implements DataSource, SpectatorMenuItem {

    private static final TextNode TITLE = new TranslatableComponent("spectatorMenu.team_teleport");

    private static final TextNode TELEPORT_PROMPT = new TranslatableComponent("spectatorMenu.team_teleport.prompt");

    private final List entries = Lists.newArrayList();

    /**
     * Adds one entry per team of the connection's scoreboard (each entry lists its members that
     * have player info), and only at construction. Teams made later are not listed.
     */
    public TeamTeleportMenu() {
        // Requires a local player with a connection at construction time.
        for (StyleState entry : (Collection<StyleState>) Minecraft.getInstance().player.getConnection().getScoreboard().getTeams()) {
            this.entries.add(new IconBadge(this, entry));
        }
    }

    @Override
    public List getItems() {
        // Returns the internal list itself, not a copy, so callers see the same entries.
        return this.entries;
    }

    @Override
    public TextNode getHolder() {
        return TITLE;
    }

    @Override
    public void applyEffect(final PoseStack matrixStack, final float effectOpacity, final int itemIndex) {
        RenderStateManager.setShaderTexture(0, HotbarHud.SPECTATOR_WIDGETS);
        // Draws the 16x16 cell at u=16, v=0 of the 256x256 widget sheet; the opacity and index
        // arguments are not used.
        DrawHelper.blitSubRegion(matrixStack, 0, 0, 16.0F, 0.0F, 16, 16, 256, 256);
    }

    @Override
    public void handleInput(final SpectatorMenu inputAction) {
        // Opens this object as the next page, so getItems supplies its entries.
        inputAction.open(this);
    }

    @Override
    public TextNode getPrompt() {
        return TELEPORT_PROMPT;
    }

    @Override
    public boolean isEmpty() {
        for (SpectatorMenuItem holder : (List<SpectatorMenuItem>) entries) {
            if (holder.isEmpty()) return true;
        }
        return false;
    }
}

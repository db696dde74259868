package com.prisavo.client;

import java.net.UnknownHostException;

/**
 * List entry for one saved server of the server list: its name, with its last known message of
 * the day and status below, to the right of a 32-pixel icon column. Drawn like ServerEntryWidget.
 * Drawn the first time, it asks the server for its status on the list's pinger threads.
 */
public final class LanServerEntryWidget extends BaseSimpleGui {
    private static final int ICON_SIZE = 32;
    private final ServerSelectionList list;
    private final MultiplayerScreen screen;
    private final ServerData serverData;
    private final Minecraft minecraft;
    private long lastClickTime;
    private boolean pinged;

    public LanServerEntryWidget(ServerSelectionList list, MultiplayerScreen screen, ServerData serverData) {
        this.list = list;
        this.screen = screen;
        this.serverData = serverData;
        this.minecraft = Minecraft.getInstance();
    }

    public ServerData getServerData() {
        return this.serverData;
    }

    @Override
    public TextNode getTitle() {
        return new TranslatableComponent("narrator.select", this.serverData.name);
    }

    @Override
    public void draw(PoseStack matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isMouseOver, float tickDelta) {
        if (!this.pinged) {
            this.pinged = true;
            this.serverData.pingState = ServerSelectionList.pingingText;
            ServerSelectionList.pingerExecutor.submit(() -> {
                try {
                    this.screen.getServerDiscovery().pingServer(this.serverData);
                } catch (UnknownHostException e) {
                    this.serverData.pingState = ServerSelectionList.cannotResolveText;
                } catch (Exception e) {
                    this.serverData.pingState = ServerSelectionList.cannotConnectText;
                }
            });
        }
        int textX = x + ICON_SIZE + 3;
        this.minecraft.font.draw(matrices, this.serverData.name, textX, y + 1, 16777215);
        // The message of the day stands under the name until the server has answered once; the
        // status (pinging, cannot connect, ...) goes on the line below it.
        if (this.serverData.motdState != null) {
            this.minecraft.font.draw(matrices, this.serverData.motdState, textX, y + 12, 8421504);
        }
        if (this.serverData.pingState != null) {
            this.minecraft.font.draw(matrices, this.serverData.pingState, textX, y + 12 + 9 + 2, 3158064);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // As in ServerEntryWidget: a click selects, a second one within 250 ms joins.
        this.list.setSelectedEntry(this);
        if (Util.getMillis() - this.lastClickTime < 250L) {
            this.screen.joinSelected();
        }
        this.lastClickTime = Util.getMillis();
        return false;
    }
}

/*
 * List entry for a discovered LAN server. draw shows a fixed title, the server's name and, unless
 * address hiding is on, its address. A click selects the entry in the owning MultiplayerScreen,
 * and a second click within 250 ms joins it.
 */
package com.prisavo.client;

public final class ServerEntryWidget extends BaseSimpleGui {
    private long lastClickTime;
    private static final TextNode titleText = new TranslatableComponent("lanServer.title");
    private static final TextNode hiddenAddressText = new TranslatableComponent("selectServer.hiddenAddress");
    public final TimedEntry server;
    private final MultiplayerScreen listener;
    private static final int ICON_SIZE = 32;
    public final Minecraft minecraft;

    @Override
    public TextNode getTitle() {
        // Narration joins the fixed title and the server name with a space.
        return new TranslatableComponent("narrator.select", new PlainTextComponent("").append(titleText).addText(" ").addText(server.getName()));
    }

    public TimedEntry getServer() {
        return this.server;
    }

    public ServerEntryWidget(MultiplayerScreen multiplayerScreen, TimedEntry lanEntry) {
        this.listener = multiplayerScreen;
        this.server = lanEntry;
        this.minecraft = Minecraft.getInstance();
    }

    @Override
    public void draw(PoseStack matrices, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isMouseOver, float tickDelta) {
        // Text starts 35 px right of x, past the 32 px icon slot plus 3 px.
        this.minecraft.font.drawShadow(matrices, titleText, x + 32 + 3, y + 1, 16777215);
        this.minecraft.font.draw(matrices, this.server.getName(), x + 32 + 3, y + 12, 8421504);

        if (this.minecraft.options.hideAddress) {
            // The third line sits at y + 23: 12 for the name line, 9 for the font height and a 2
            // px gap.
            this.minecraft.font.drawShadow(matrices, hiddenAddressText, x + 32 + 3, y + 12 + 9 + 2, 3158064);
        } else {
            this.minecraft.font.draw(matrices, this.server.getValue(), x + 32 + 3, y + 12 + 9 + 2, 3158064);
        }
    }

    @Override
    public boolean mouseClicked(double d, double e, int i) {
        this.listener.setSelected(this);

        // Example: clicks at 1000 ms and 1200 ms are 200 ms apart, under 250, so the second joins.
        if (Util.getMillis() - this.lastClickTime < 250L) {
            this.listener.joinSelected();
        }

        this.lastClickTime = Util.getMillis();
        // Returns false even after selecting or joining.
        return false;
    }
}

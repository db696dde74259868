/*
 * Shows the statistics screen. onOpen sends a stats request and sets a flag, and while the flag is
 * set render draws only a downloading message with a cycling marker. The next init call builds the
 * general, item and mob lists, adds the buttons, selects the general list and clears the flag.
 * From then on render draws the current list, the title and the inherited widgets, and the Done
 * button returns to the parent screen.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class StatsScreen extends Screen2 implements Renderable4 {
    private ContainerList mobsList;

    /**
     * Null until init first calls selectList; render relies on it being set once the flag is
     * cleared.
     */
    @Nullable
    private AbstractSelectionList currentList;

    public final Screen2 parentScreen;

    private static final int ICON_TEXTURE_SIZE = 128;
    private static final int INITIAL_PAGE = 1;
    private static final int FIRST_PAGE = 1;
    private static final int ICON_OFFSET = 1;
    private static final int TITLE_Y = 20;
    public final SyncedIntCounter statsManager;

    public BeaconPowerPanel itemsList;
    /**
     * True from construction and again after onOpen; only init clears it, and render, isReady and
     * so isPauseScreen read it.
     */
    private boolean needsInit = true;
    private static final int COLUMN_WIDTH = 40;
    private SortedEntryPanel generalList;

    private static final int LEFT_COLUMN = 2;
    private static final TextNode DOWNLOADING_TEXT = new TranslatableComponent("multiplayer.downloadingStats");
    /**
     * A mark moving to and fro across three places while the stats download.
     */
    private static final String[] loadingFrames = new String[]{"o . .", ". o .", ". . o", ". o ."};
    private static final int TEXT_GAP = 2;
    private static final int ICON_SIZE = 18;
    private static final int NO_SELECTION = -1;
    private static final int TEXT_OFFSET = 5;
    private static final int DEFAULT_SELECTION = 0;

    /**
     * Example: a stat whose location prints as a:b gets the key stat.a.b, since the colon becomes
     * a dot.
     */
    public static String statTranslationKey(StatType resourceLocation) {
        return "stat." + ((ResourceLocation) resourceLocation.getValue()).toString().replace(':', '.');
    }

    public void initLists() {
        this.generalList = new SortedEntryPanel(this, this.minecraft);
        this.itemsList = new BeaconPowerPanel(this, this.minecraft);
        this.mobsList = new ContainerList(this, this.minecraft);
    }

    /**
     * The frame is drawn one pixel in and the item two pixels in, so the item sits inside the
     * 18-pixel frame taken from texture origin 0,0.
     */
    public void renderCell(PoseStack matrices, int x, int y, Item ascendableItem) {
        this.drawIcon(matrices, x + 1, y + 1, 0, 0);
        this.itemRenderer.renderItem(ascendableItem.createStack(), x + 2, y + 2);
    }

    @Override
    public void render(PoseStack poseStack, int ticks, int partialTick, float tickDelta) {
        if (this.needsInit) {
            this.renderBackground(poseStack);
            this.drawCenteredComponent(poseStack, this.font, DOWNLOADING_TEXT, this.width / 2, this.height / 2, 16777215);
            // Each frame stays 150 ms and the four frames cycle every 600 ms; at 450 ms the index
            // is 450 / 150 % 4 = 3.
            this.drawCenteredString(poseStack, this.font, loadingFrames[(int)(Util.getMillis() / 150L % (long)loadingFrames.length)], this.width / 2, this.height / 2 + 18, 16777215);
        }
        else {

            // Not null here, because init selected the general list before clearing the flag.
            this.getCurrentList()
                    .render(poseStack, ticks, partialTick, tickDelta);
            this.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, TITLE_Y, 0xFFFFFF);
            super.render(poseStack, ticks, partialTick, tickDelta);
        }
    }

    public void initButtons() {
        // The three 80-wide list buttons start at half width minus 120, minus 40 and plus 40, so
        // together they span 240 pixels centred on the screen, 52 above the bottom; Done sits 28
        // above the bottom.
        this.addButton(new ButtonWidget(this.width / 2 - 120, this.height - 52, 80, 20, new TranslatableComponent("stat.generalButton"), button -> this.selectList(this.generalList)));

        final ButtonWidget itemButton = this.addButton(new ButtonWidget(this.width / 2 - 40, this.height - 52, 80, 20, new TranslatableComponent("stat.itemsButton"), button -> this.selectList(this.itemsList)));
        final ButtonWidget mobButton = this.addButton(new ButtonWidget(this.width / 2 + 40, this.height - 52, 80, 20, new TranslatableComponent("stat.mobsButton"), button -> this.selectList(this.mobsList)));

        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height - 28, 200, 20, ComponentFactory.DONE, button -> {
            this.minecraft.setScreen(this.parentScreen);

        }));
        // Item and mob buttons are disabled when their list has no entries, while the general
        // button stays active.
        if (this.itemsList.getChildren().isEmpty()) {
            itemButton.active = false;
        }

        if (this.mobsList.getChildren().isEmpty()) {
            mobButton.active = false;
        }
    }

    /**
     * Sets all four colour values to 1 and the texture shader, binds the stats icon texture to
     * unit 0, then draws an 18 by 18 region at u,v of the 128 by 128 texture.
     */
    public void drawIcon(PoseStack poseStack, int x, int y, int u, int v) {
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.setCurrentShader(GameRenderer::getTextureShader);
        RenderStateManager.bindTexture(0, statsIconsTexture);
        this.blitRegion(poseStack, x, y, this.getBlitOffset(), u, v, ICON_SIZE, ICON_SIZE, ICON_TEXTURE_SIZE, ICON_TEXTURE_SIZE);
    }

    @Override
    public boolean isReady() {
        return !this.needsInit;
    }

    /**
     * The game runs on while the statistics are asked for, so the server can answer.
     */
    @Override
    public boolean isPauseScreen() {
        return this.isReady();
    }

    public StatsScreen(Screen2 lastScreen, SyncedIntCounter manager) {
        super(new TranslatableComponent("gui.stats"));
        this.parentScreen = lastScreen;
        this.statsManager = manager;
    }

    @Override
    public void init() {
        // Runs only while the flag is set, so a repeated init keeps the existing lists, buttons
        // and selection instead of adding them again.
        if (this.needsInit) {
            this.initLists();
            this.initButtons();
            this.selectList(this.generalList);
            this.needsInit = false;
        }
    }

    @Nullable
    public AbstractSelectionList getCurrentList() {
        return this.currentList;
    }

    /**
     * The previous list is removed from the widgets before the new one is added, so only one list
     * is registered at a time.
     */
    public void selectList(@Nullable AbstractSelectionList list) {
        if (this.currentList != null) {
            this.removeWidget(this.currentList);
        }

        if (list != null) {
            this.addWidget(list);
            this.currentList = list;
        }
    }

    @Override
    public void onOpen() {
        // Setting the flag here makes the next init rebuild the lists, and the downloading message
        // shows until then.
        this.needsInit = true;
        this.minecraft
                .getConnection()
                .send(new ClientCommandPacket(ClientCommand.REQUEST_STATS));
    }

    /**
     * The screen's font, for the lists and entries that draw on it.
     */
    public static TextRenderer getBodyLayer(StatsScreen screen) {
        return screen.font;
    }

    public static TextRenderer getButtonLayer(StatsScreen screen) {
        return screen.font;
    }

    public static TextRenderer getCursorLayer(StatsScreen screen) {
        return screen.font;
    }

    public static TextRenderer getFooterLayer(StatsScreen screen) {
        return screen.font;
    }

    public static TextRenderer getFrameLayer(StatsScreen screen) {
        return screen.font;
    }

    public static TextRenderer getHeaderLayer(StatsScreen screen) {
        return screen.font;
    }

    public static TextRenderer getListLayer(StatsScreen screen) {
        return screen.font;
    }

    public static TextRenderer getOverlayLayer(StatsScreen screen) {
        return screen.font;
    }

    public static TextRenderer getTitleLayer(StatsScreen screen) {
        return screen.font;
    }

    public static TextRenderer getTooltipLayer(StatsScreen screen) {
        return screen.font;
    }

    /**
     * Example: column 2 gives 115 + 80 = 195, so columns are 40 pixels apart, matching
     * COLUMN_WIDTH.
     */
    public int columnX(int column) {
        return 115 + 40 * column;
    }
}

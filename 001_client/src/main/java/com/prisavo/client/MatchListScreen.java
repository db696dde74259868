package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The online worlds the player owns or was invited to, in a list fetched from the service. A row
 * is selected with a click; a second click soon after, or Play, joins it (ConnectTask behind a
 * ConnectingScreen); the player's own worlds open their settings. The buttons at the top show the
 * news, the pending invitations and an information panel, which also opens from the list's header.
 */
public final class MatchListScreen extends Screen2 {
    public static final Logger LOGGER = LogManager.getLogger();
    private static final ReentrantLock CONNECT_LOCK = new ReentrantLock();
    private static final int ICON_SIZE = 10;
    // No caller gives the texts of these labels or the textures behind them: they stay blank.
    public static final ResourceLocation staticTexture = new ResourceLocation("");
    public static final ResourceLocation buttonTexture = new ResourceLocation("");
    private static final ResourceLocation iconTexture = new ResourceLocation("");
    public static final TextNode hostLabel = new TranslatableComponent("");
    public static final TextNode hostTooltipLabel = new TranslatableComponent("");
    public static final TextNode tipLabel = new TranslatableComponent("");
    public static final TextNode playLabel = new TranslatableComponent("");
    public static final TextNode bonusLabel = new TranslatableComponent("");
    public static final TextNode lockedLabel = new TranslatableComponent("");
    public static final TextNode extendsLabel = new TranslatableComponent("");
    public static final TextNode moveDownLabel = new TranslatableComponent("");
    public static final TextNode ALL_LABEL = new TranslatableComponent("");
    public static final TextNode labelList = new TranslatableComponent("");
    public static final List doubleLabels = ImmutableList.of(new TranslatableComponent(""), new TranslatableComponent(""));
    /** Screen shown next by a check thread, e.g. the outdated-client notice. */
    @Nullable
    public static Screen2 pendingTask;
    public static boolean fetchStarted;
    /** Whether the service says this player may use it, once asked. */
    public static boolean implementsFlag;
    /** Set once the service has answered whether the player may use it. */
    public static boolean debugMode;
    /** Whether invitations come from someone else's world; then every row gets the settings icon. */
    public static boolean refreshTexture;
    /** The screen last opened, refreshed when the service endpoint changes. */
    @Nullable
    public static MatchListScreen serverRoot;

    public final Screen2 parentScreen;
    public final List<UnitProfile> entries = Lists.newArrayList();
    public MenuList listWidget;
    public ButtonWidget defaultButton;
    public long selectedId = -1L;
    /** Whether the information panel is open; the list takes no hover then. */
    public boolean confirming;
    /** Whether there is unread news, and where it is. */
    public boolean started;
    @Nullable
    public String protectedName;
    /** Clicks on a row add 7 and each tick takes 1, so two quick clicks reach 10 and join. */
    public int instanceCount;
    public int tickCounter;
    public int pendingCount;
    public int screenWidth;
    @Nullable
    public WidgetState hoverAction;
    @Nullable
    private TextNode hoverText;

    public MatchListScreen(Screen2 parentScreen) {
        this.parentScreen = parentScreen;
        serverRoot = this;
    }

    public static TextRenderer getFontRenderer(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererB(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererC(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererD(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererE(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererF(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererG(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererH(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererI(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererJ(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererK(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererL(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererM(MatchListScreen screen) { return screen.font; }
    public static TextRenderer getFontRendererN(MatchListScreen screen) { return screen.font; }

    public static Minecraft getClient(MatchListScreen screen) { return screen.minecraft; }
    public static Minecraft getClientC(MatchListScreen screen) { return screen.minecraft; }
    public static Minecraft getClientG(MatchListScreen screen) { return screen.minecraft; }
    public static Minecraft getClientJ(MatchListScreen screen) { return screen.minecraft; }
    public static Minecraft getClientL(MatchListScreen screen) { return screen.minecraft; }

    /** The game thread, where the check threads hand their result screens. */
    public static Minecraft outdatedExecutor(MatchListScreen screen) { return screen.minecraft; }
    public static Minecraft incompatibleExecutor(MatchListScreen screen) { return screen.minecraft; }
    public static Minecraft unauthorizedExecutor(MatchListScreen screen) { return screen.minecraft; }
    public static Minecraft failureExecutor(MatchListScreen screen) { return screen.minecraft; }

    public static MatchListScreen outdatedScreenHost(MatchListScreen screen) { return screen; }
    public static MatchListScreen incompatibleScreenHost(MatchListScreen screen) { return screen; }
    public static MatchListScreen unauthorizedScreenHost(MatchListScreen screen) { return screen; }
    public static MatchListScreen failureScreenHost(MatchListScreen screen) { return screen; }

    public void show(Screen2 screen) {
        this.minecraft.setScreen(screen);
    }

    @Override
    public void init() {
        this.screenWidth = this.width;
        this.listWidget = this.addWidget(new MenuList(this));
        this.listWidget.replaceEntries(this.createRows());
        this.addButton(new FlagToggleButton(this));
        this.addButton(new SettingsButton(this));
        this.addButton(new ToggleButton3(this));
        this.defaultButton = this.addButton(new ButtonWidget(this.width / 2 - 154, this.height - 32, 150, 20, playLabel, button -> this.onJoinClicked(this.findEntry(this.selectedId))));
        this.addButton(new ButtonWidget(this.width / 2 + 4, this.height - 32, 150, 20, ComponentFactory.BACK, button -> this.minecraft.setScreen(this.parentScreen)));
        this.updateButtons(this.findEntry(this.selectedId));
        if (!fetchStarted) {
            fetchStarted = true;
            new LoginThread(this, "Service availability checker").start();
            new StartupThread(this, "Service eligibility checker").start();
        } else {
            this.startAutoRefresh();
        }
    }

    /**
     * One row per world.
     */
    private List createRows() {
        List rows = Lists.newArrayList();
        for (UnitProfile entry : this.entries) {
            rows.add(new SlotWidget(this, entry));
        }
        return rows;
    }

    /**
     * Fetches the worlds again on a worker thread and shows them when they come.
     */
    public void startAutoRefresh() {
        Thread thread = new Thread(() -> {
            try {
                List fetched = RealmsApiClient.create().fetchEntries().entries;
                this.minecraft.execute(() -> this.setEntries(fetched));
            } catch (RealmsServiceException e) {
                LOGGER.error("Couldn't fetch the list of worlds", e);
            }
        }, "World list fetcher");
        thread.setDaemon(true);
        thread.start();
    }

    public void refresh() {
        this.startAutoRefresh();
    }

    private void setEntries(List fetched) {
        this.entries.clear();
        this.entries.addAll(fetched);
        if (this.listWidget != null) {
            this.listWidget.replaceEntries(this.createRows());
        }
        this.updateButtons(this.findEntry(this.selectedId));
    }

    public MatchListScreen duplicate() {
        return new MatchListScreen(this.parentScreen);
    }

    public void resetSelection() {
        this.selectedId = -1L;
    }

    @Nullable
    public UnitProfile findEntry(long id) {
        for (UnitProfile entry : this.entries) {
            if (entry.version == id) {
                return entry;
            }
        }
        return null;
    }

    public boolean isOwnEntry(UnitProfile entry) {
        return entry.tags != null && entry.tags.equals(this.minecraft.getUser().getUsername());
    }

    public boolean isWaiting() {
        return this.confirming;
    }

    public void setHoverText(@Nullable TextNode text) {
        this.hoverText = text;
    }

    /**
     * Play is on only for a world that is there to join.
     */
    public void updateButtons(@Nullable UnitProfile entry) {
        if (this.defaultButton != null) {
            this.defaultButton.active = entry != null && !this.confirming;
        }
    }

    /**
     * Joins the world; the connection runs behind a progress screen that goes back to backScreen.
     */
    public void tryJoin(@Nullable UnitProfile entry, Screen2 backScreen) {
        if (entry != null) {
            this.minecraft.setScreen(new ConnectingScreen(backScreen, new ConnectTask(this, backScreen, entry, CONNECT_LOCK)));
        }
    }

    public void onJoinClicked(@Nullable UnitProfile entry) {
        this.tryJoin(entry, this);
    }

    /**
     * The player's own world opens its settings; another's is joined.
     */
    public void onCopyClicked(UnitProfile entry) {
        if (this.isOwnEntry(entry)) {
            this.minecraft.setScreen(new ProfileEditScreen(this, entry.version));
        } else {
            this.onJoinClicked(entry);
        }
    }

    /**
     * Puts the selected world's details on the clipboard.
     */
    public void copyEntryDetails() {
        UnitProfile entry = this.findEntry(this.selectedId);
        if (entry != null && entry.details != null) {
            this.minecraft.keyboardHandler.setClipboard(entry.details);
        }
    }

    /**
     * The invitations button: opens the pending invitations, whose back opens the list again.
     */
    public void onCancelClicked(ButtonWidget button) {
        this.minecraft.setScreen(new ServerWorker(this.parentScreen));
    }

    /**
     * Escape returns to the screen the list was opened from, as the back button does.
     */
    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parentScreen);
    }

    @Override
    public void tick() {
        ++this.tickCounter;
        if (this.instanceCount > 0) {
            --this.instanceCount;
        }
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.hoverAction = null;
        this.hoverText = null;
        this.renderBackground(poseStack);
        super.render(poseStack, mouseX, mouseY, partialTick);
        if (this.hoverText != null) {
            this.renderTooltip(poseStack, this.hoverText, mouseX, mouseY);
        }
    }

    /**
     * Draws the icon in column u of the icon texture, in the row below it while hovered, and takes
     * the hover text when the mouse is on it.
     */
    private boolean drawIcon(PoseStack poseStack, int x, int y, int u, int mouseX, int mouseY, TextNode hover) {
        boolean hovered = !this.isWaiting() && mouseX >= x && mouseX <= x + ICON_SIZE && mouseY >= y && mouseY <= y + ICON_SIZE && mouseY < this.height - 40 && mouseY > 32;
        RenderStateManager.bindTexture(0, iconTexture);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        DrawHelper.blitSubRegion(poseStack, x, y, (float)u, hovered ? ICON_SIZE : 0.0F, ICON_SIZE, ICON_SIZE, 64, 64);
        if (hovered) {
            this.setHoverText(hover);
        }
        return hovered;
    }

    public void drawHelpIcon(PoseStack poseStack, int x, int y, int mouseX, int mouseY) {
        this.drawIcon(poseStack, x, y, 0, mouseX, mouseY, tipLabel);
    }

    public void drawSortUp(PoseStack poseStack, int x, int y, int mouseX, int mouseY) {
        this.drawIcon(poseStack, x, y, ICON_SIZE, mouseX, mouseY, extendsLabel);
    }

    public void drawSortIcon(PoseStack poseStack, int x, int y, int mouseX, int mouseY) {
        this.drawIcon(poseStack, x, y, ICON_SIZE * 2, mouseX, mouseY, lockedLabel);
    }

    /**
     * Days left, shown as a number beside the icon.
     */
    public void drawCount(PoseStack poseStack, int x, int y, int mouseX, int mouseY, int days) {
        if (this.drawIcon(poseStack, x, y, ICON_SIZE * 3, mouseX, mouseY, moveDownLabel)) {
            this.setHoverText(new PlainTextComponent(Integer.toString(days)));
        }
    }

    public void drawAddButton(PoseStack poseStack, int x, int y, int mouseX, int mouseY) {
        if (this.drawIcon(poseStack, x, y, ICON_SIZE * 4, mouseX, mouseY, hostTooltipLabel)) {
            this.hoverAction = WidgetState.JOIN;
        }
    }

    public void drawSettingsIcon(PoseStack poseStack, int x, int y, int mouseX, int mouseY) {
        if (this.drawIcon(poseStack, x, y, ICON_SIZE * 5, mouseX, mouseY, labelList)) {
            this.hoverAction = WidgetState.COPY;
        }
    }

    private void drawButtonIcon(PoseStack poseStack, int x, int y, int u, boolean hovered, boolean enabled) {
        RenderStateManager.bindTexture(0, buttonTexture);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, enabled ? 1.0F : 0.5F);
        DrawHelper.blitSubRegion(poseStack, x, y, (float)u, hovered ? 20.0F : 0.0F, 20, 20, 128, 64);
    }

    public void drawRefreshButton(PoseStack poseStack, int mouseX, int mouseY, int x, int y, boolean hovered) {
        this.drawButtonIcon(poseStack, x, y, 0, hovered || this.confirming, true);
        if (hovered) {
            this.setHoverText(labelList);
        }
    }

    /**
     * The news button, marked while there is unread news.
     */
    public void drawCheckbox(PoseStack poseStack, int mouseX, int mouseY, boolean unread, int x, int y, boolean hovered, boolean active) {
        this.drawButtonIcon(poseStack, x, y, 20, hovered, active);
        if (unread) {
            this.drawButtonIcon(poseStack, x + 10, y - 2, 40, false, true);
        }
    }

    /**
     * The invitations button, with their number when there are any.
     */
    public void drawEntry(PoseStack poseStack, int mouseX, int mouseY, int x, int y, boolean hovered, boolean visible) {
        this.drawButtonIcon(poseStack, x, y, 60, hovered, visible);
        if (this.pendingCount > 0) {
            this.font.draw(poseStack, Integer.toString(this.pendingCount), (float)(x + 14), (float)(y + 12), 16777215);
        }
        if (hovered) {
            this.setHoverText(this.pendingCount == 0 ? playLabel : bonusLabel);
        }
    }
}

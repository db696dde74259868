/*
 * Screen with a heading, six feature buttons in two rows of three, and a bottom button back to the
 * owner screen. Each feature button opens a sub-screen: settings, world selection, or a
 * ListScreen2 for one ElementKind. Settings and list choices return through onSelect or onPick,
 * which reopen this screen and then open a task inside a ConnectingScreen. The selected field
 * decides how that task opens. At -1 it opens at once; otherwise it is wrapped in a RetryTask
 * whose callback schedules it on the game thread. Escape and the bottom button both return to
 * owner.
 */
package com.prisavo.client;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class WorldEntry extends BaseScreen {
    public static final Logger logger;
    /**
     * Screen shown on Escape or the bottom button, and the parent given to every ConnectingScreen.
     */
    private final Screen2 owner;
    /**
     * Supplies the version passed to every task, and minLevel as the fallback slot for world
     * selection.
     */
    private final UnitProfile menu;
    /**
     * Handed to each slot task opened after a pick; it is not run directly here.
     */
    private final Runnable onBack;
    private final Runnable onClose;
    /**
     * Heading drawn centred 22 pixels down in color; the eight-argument constructor replaces it.
     */
    private TextNode title = new TranslatableComponent(DrawHelper2.decryptString(""));
    /** The screen's own title, handed to the screen base (drawn at the top); title is the heading under it. */
    private final TextNode screenTitle = super.title;
    /**
     * Text given to each slot task; setDescription changes it for tasks opened later.
     */
    private TextNode description;
    /**
     * Label of the bottom button that returns to owner.
     */
    private TextNode items;
    private int color;
    private static final ResourceLocation slotBackground;
    private static final ResourceLocation randomStyle;
    private static final ResourceLocation mageStyle;
    private static final ResourceLocation warriorStyle;
    private static final ResourceLocation archerStyle;
    private static final ResourceLocation teamStyle;
    private static final ResourceLocation healerStyle;
    /**
     * -1 means no slot is chosen; runNow and the world-selection button branch on it.
     */
    public int selected;

    /**
     * These are passed as the last argument to the ListScreen2 instances opened by init's buttons.
     */
    public LevelSettings mageButton;
    public LevelSettings warriorButton;
    public LevelSettings archerButton;
    public LevelSettings healerButton;

    public WorldEntry(final Screen2 nextScreen, final UnitProfile upsellInfo, final Runnable onSlotSelected, final Runnable onClosed) {
        this(nextScreen, upsellInfo, new TranslatableComponent(DrawHelper2.decryptString("")), onSlotSelected, onClosed);
    }

    /**
     * Builds the default state first, then overrides the heading, its color (taken from
     * paywallType) and the bottom button label.
     */
    public WorldEntry(final Screen2 nextScreen, final UnitProfile upsellInfo, final TextNode filterName, final TextNode title, final int paywallType, final TextNode paywallText, final Runnable onSlotSelected, final Runnable onClosed) {
        this(nextScreen, upsellInfo, filterName, onSlotSelected, onClosed);
        this.title = title;
        this.color = paywallType;
        this.items = paywallText;
    }

    /**
     * Defaults are an empty button label, heading color 16711680 and no selected slot (-1).
     */
    public WorldEntry(final Screen2 nextScreen, final UnitProfile upsellInfo, final TextNode filterName, final Runnable onSlotSelected, final Runnable onClosed) {
        super(filterName);
        this.items = ComponentFactory.EMPTY;
        this.color = 16711680;
        this.selected = -1;
        this.description = new TranslatableComponent(CallerNamedString.xorWithCallerName(""));
        this.owner = nextScreen;
        this.menu = upsellInfo;
        this.onBack = onSlotSelected;
        this.onClose = onClosed;
    }

    @Override
    public boolean keyPressed(final int keyCode, final int scanCode, final int modifiers) {
        // Key code 256 is GLFW's Escape; it returns to owner instead of the default key handling.
        if (keyCode == 256) {
            this.minecraft.setScreen(this.owner);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void render(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        // The background is drawn first, then the screen title 7 pixels down, and super.render
        // last so the widgets and children appear on top.
        this.renderBackground(poseStack);
        this.drawCenteredComponent(poseStack, this.font, this.screenTitle, this.width / 2, 7, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }

    private void openScreen(final AbstractClientHandler screen) {
        // Every task is shown inside a ConnectingScreen whose parent is owner, not this screen.
        this.minecraft.setScreen(new ConnectingScreen(this.owner, screen));
    }

    @Override
    public void removed() {
        this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
    }

    public static Minecraft getGame(final WorldEntry parent) {
        return parent.minecraft;
    }

    public void runQueued(final Runnable fn) {
        // The RetryTask gets the menu version and the current slot, and its callback hands fn to
        // minecraft.execute rather than running it inline.
        this.openScreen(new RetryTask(this.menu.version, this.selected, () -> this.minecraft.execute(fn)));
    }

    @Override
    public TextNode getNarrationMessage() {
        // Narration reads the screen title followed by the text from buildComponent.
        return ComponentFactory.concat(this.getScreenTitle(), this.buildComponent());
    }

    @Override
    public void init() {
        // Bottom button, 80 by 20 pixels, centred and 10 pixels above slot row 14.
        this.addWidget(new ButtonWidget(this.width / 2 - 40, this.getSlotY(14) - 10, 80, 20, this.items, button -> this.minecraft.setScreen(this.owner)));
        // The asset loader thread is started here and runs alongside the rest of init and later
        // frames.
        new AssetLoaderThread(this, CallerNamedString.xorWithCallerName("")).start();
        this.addChild(new CenteredLabel(this.title, this.width / 2, 22, this.color));
        // The top row sits 10 pixels below slot row 0. Column 1 opens a SettingsScreen whose
        // choice comes back through onSelect.
        this.addWidget(new FeatureWidget(this, this.buttonX(1), this.getSlotY(0) + 10, new TranslatableComponent(DrawHelper2.decryptString("")), WorldEntry.randomStyle, button -> this.minecraft.setScreen(new SettingsScreen((Consumer<NamedEntry2>)this::onSelect, this.screenTitle))));
        this.addWidget(new FeatureWidget(this, this.buttonX(2), this.getSlotY(0) + 10, new TranslatableComponent(CallerNamedString.xorWithCallerName("")), WorldEntry.mageStyle, button -> {
            final Minecraft minecraft = this.minecraft;
            long times = this.menu.version;
            final int selected;
            // Opens world selection at the chosen slot, or at the menu's minLevel when none is
            // chosen.
            if (this.selected != -1) {
                selected = this.selected;
            }
            else {
                selected = this.menu.minLevel;
            }
            minecraft.setScreen(new WorldSelectionScreen(times, selected, this, this.onClose));
        }));

        // Column 3 of the top row and every button of the lower row (20 pixels below slot row 6)
        // open a ListScreen2 for one ElementKind, and each list reports its pick to onPick.
        this.addWidget(new FeatureWidget(this, this.buttonX(3), this.getSlotY(0) + 10, new TranslatableComponent(DrawHelper2.decryptString("")), WorldEntry.warriorStyle, button -> this.minecraft.setScreen(new ListScreen2(new TranslatableComponent(CallerNamedString.xorWithCallerName("")), (Consumer<AdvancementInfo>)this::onPick, ElementKind.WARRIOR, this.warriorButton))));

        this.addWidget(new FeatureWidget(this, this.buttonX(1), this.getSlotY(6) + 20, new TranslatableComponent(CallerNamedString.xorWithCallerName("")), WorldEntry.archerStyle, button -> this.minecraft.setScreen(new ListScreen2(new TranslatableComponent(DrawHelper2.decryptString("")), (Consumer<AdvancementInfo>)this::onPick, ElementKind.ARCHER, this.archerButton))));

        this.addWidget(new FeatureWidget(this, this.buttonX(2), this.getSlotY(6) + 20, new TranslatableComponent(DrawHelper2.decryptString("")), WorldEntry.teamStyle, button -> this.minecraft.setScreen(new ListScreen2(new TranslatableComponent(CallerNamedString.xorWithCallerName("")), (Consumer<AdvancementInfo>)this::onPick, ElementKind.TEAM, this.mageButton))));

        this.addWidget(new FeatureWidget(this, this.buttonX(3), this.getSlotY(6) + 20, new TranslatableComponent(CallerNamedString.xorWithCallerName("")), WorldEntry.healerStyle, button -> this.minecraft.setScreen(new ListScreen2(new TranslatableComponent(DrawHelper2.decryptString("")), (Consumer<AdvancementInfo>)this::onPick, ElementKind.HEALER, this.healerButton))));
    }

    private TextNode getScreenTitle() {
        return this.screenTitle;
    }

    /**
     * Draws a 56-pixel icon 2 pixels right and 14 down, then the 60-pixel frame 12 down over it,
     * then the title centred 30 pixels right of x. Unlocked slots get a 0.56 grey color and title
     * color 10526880; others get 1.0 and 16777215.
     */
    public void drawSlot(final PoseStack poseStack, final int x, final int y, final TextNode title, final ResourceLocation icon, final boolean unlocked, final boolean equipped) {
        RenderStateManager.bindTexture(0, icon);
        if (unlocked) {
            RenderStateManager.setClearColorSafe(0.56f, 0.56f, 0.56f, 1.0f);
        }
        else {
            RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
        }
        final PoseStack iconPose = poseStack;
        final int iconX = x + 2;
        final int iconY = y + 14;
        final float iconU = 0.0f;
        final float iconV = 0.0f;
        final int iconWidth = 56;
        final int iconHeight = iconWidth;
        final int iconTextureWidth = 56;
        final int iconTextureHeight = iconTextureWidth;
        DrawHelper.blitSubRegion(iconPose, iconX, iconY, iconU, iconV, iconWidth, iconHeight, iconTextureWidth, iconTextureHeight);
        RenderStateManager.bindTexture(0, WorldEntry.slotBackground);
        if (unlocked) {
            RenderStateManager.setClearColorSafe(0.56f, 0.56f, 0.56f, 1.0f);
        }
        else {
            RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
        }
        final PoseStack framePose = poseStack;
        final int frameX = x;
        final int frameY = y + 12;
        final float frameU = 0.0f;
        final float frameV = 0.0f;
        final int frameWidth = 60;
        final int frameHeight = frameWidth;
        final int frameTextureWidth = 60;
        final int frameTextureHeight = frameTextureWidth;
        DrawHelper.blitSubRegion(framePose, frameX, frameY, frameU, frameV, frameWidth, frameHeight, frameTextureWidth, frameTextureHeight);
        final int color = unlocked ? 10526880 : 16777215;
        this.drawCenteredComponent(poseStack, this.font, title, x + 30, y, color);
    }

    // Buttons are laid out in columns 100 pixels apart, starting 130 pixels left of the centre.
    private int buttonX(final int num) {
        // For example, with width 400 the columns start at x 70, 170 and 270.
        return this.width / 2 - 130 + (num - 1) * 100;
    }

    public void setState(final int state) {
        // Setting -1 makes runNow open tasks directly again.
        this.selected = state;
    }

    private void onPick(@Nullable final AdvancementInfo ticket) {
        // This screen is reopened first even when the pick is null, and only then is a task
        // opened.
        this.minecraft.setScreen(this);
        if (ticket != null) {
            this.runNow(() -> this.openScreen(new SlotBoundTask(ticket, this.menu.version, this.description, this.onBack)));
        }
    }

    private void onSelect(final @Nullable NamedEntry2 ticket) {
        this.minecraft.setScreen(this);
        if (ticket != null) {
            this.runNow(() -> this.openScreen(new ScheduledTicketTask(ticket, this.menu.version, this.description, this.onBack)));
        }
    }

    private void runNow(final Runnable fn) {
        // With no slot chosen, fn runs at once; otherwise it goes through runQueued, so the
        // RetryTask comes before fn.
        if (this.selected == -1) {
            fn.run();
        }
        else {
            this.runQueued(fn);
        }
    }

    public void setDescription(final TextNode description) {
        this.description = description;
    }

    static {
        // The logger and the seven texture locations are created once, when the class loads.
        logger = LogManager.getLogger();
        slotBackground = new ResourceLocation(DrawHelper2.decryptString(""), CallerNamedString.xorWithCallerName(""));
        mageStyle = new ResourceLocation(DrawHelper2.decryptString(""), CallerNamedString.xorWithCallerName(""));
        archerStyle = new ResourceLocation(DrawHelper2.decryptString(""), CallerNamedString.xorWithCallerName(""));
        warriorStyle = new ResourceLocation(DrawHelper2.decryptString(""), CallerNamedString.xorWithCallerName(""));
        randomStyle = new ResourceLocation(DrawHelper2.decryptString(""), CallerNamedString.xorWithCallerName(""));
        teamStyle = new ResourceLocation(DrawHelper2.decryptString(""), CallerNamedString.xorWithCallerName(""));
        healerStyle = new ResourceLocation(DrawHelper2.decryptString(""), CallerNamedString.xorWithCallerName(""));
    }
}

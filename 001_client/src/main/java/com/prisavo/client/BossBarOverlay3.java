/*
 * A confirmation screen that offers the version named by a `VersionManifest`; declining reopens
 * the screen it was given. Accepting creates a progress bar value and starts an asynchronous
 * resource pack download into the game directory, with a `LoadingStatusListener` built around this
 * overlay. `render` draws the inherited screen and then, once that bar value exists, draws the bar
 * and its centred name. `init` adds a hidden button that also returns to the given screen.
 */
package com.prisavo.client;

import java.util.List;
import java.util.UUID;

public final class BossBarOverlay3 extends ConfirmScreen3 {

    private static final ResourceLocation barTexture = new ResourceLocation(MobSpawnUtil.decryptString(""));
    private final Screen2 player;
    private final VersionManifest titleSource;
    SmoothValue bossBar;
    ButtonWidget button;

    public BossBarOverlay3(Screen2 player, VersionManifest title) {
        super(null, new PlainTextComponent(String.format(ChatColor.TITLE_COLOR + "", title.getLatestVersion())), new PlainTextComponent(AttributeInstance.decodeText("")));

        // The callback is assigned after the super call because the lambda uses `this`. A true
        // result starts the bar and the download; a false one goes straight back to the stored
        // screen.
        callback = confirmed -> {

            if(confirmed) {

                BossBarOverlay3.initBossBar(this);

            } else {

                Screens.open(player);
            }
        };

        this.player = player;
        this.titleSource = title;
    }

    @Override
    public void render(PoseStack pose, int x, int y, float partialTick) {
        super.render(pose, x, y, partialTick);

        // `bossBar` stays null until the user confirms, so before that only the inherited screen
        // is drawn.
        if (bossBar != null) {

            renderBar(pose);
        }
    }

    private static void initBossBar(BossBarOverlay3 overlay) {

        // The bar starts at progress 0.0F, with green colour and the `PROGRESS` style, so
        // `drawProgressBar` draws no extra style row for it.
        overlay.bossBar = new SmoothValue(UUID.randomUUID(),
                                          new PlainTextComponent(AttributeInstance.decodeText("")),
                                          0.0F,
                                          BossBarColor.GREEN,
                                          BossBarOverlay.PROGRESS,
                                          false,
                                          false,
                                          false);

        // The download runs asynchronously, so `initBossBar` returns at once; the listener is
        // handed the overlay itself.
        ResourcePackDownloader.downloadAsync(Minecraft.getInstance().gameDirectory,
                                             overlay.titleSource,
                                             true,
                                             new LoadingStatusListener(overlay));
    }

    /**
     * Exposes the inherited `buttons` list of the given overlay to callers outside the class.
     */
    public static List getWatchers(BossBarOverlay3 overlay) {
        return overlay.buttons;
    }

    @Override
    public void init() {
        super.init();

        // The button is created only on the first `init`. Later calls, such as after a resize,
        // reuse it with the position from that first call. With width 400 it sits at x = 200 - 75
        // = 125, centring the 150-pixel button.
        if (button == null) {

            button = new ButtonWidget(this.width / 2 - 75,
                                                     this.height / 6 + 125,
                                                     150,
                                                     20,
                                                     new PlainTextComponent(MobSpawnUtil.decryptString("")),
                                                     widget -> Screens.open(player));
            // The button starts hidden; nothing in this class makes it visible.
            button.visible = false;
        }

        // The button is added again on every `init`.
        this.addButton(button);
    }

    /**
     * Each colour takes two 5-pixel texture rows, background at v = ordinal*10 and fill at v + 5.
     * For example, colour ordinal 2 gives background v = 20 and fill v = 25. Style rows start at v
     * = 80, indexed by style ordinal minus one.
     */
    private void drawProgressBar(PoseStack pose, int x, int y, PacketBuffer bossInfo) {
        this.blitAtOffset(pose, x, y, 0, bossInfo.getColor().ordinal() * 5 * 2, 182, 5);

        if (bossInfo.getStyle() != BossBarOverlay.PROGRESS) {

            this.blitAtOffset(pose,
                              x,
                              y,
                              0,
                              80 + (bossInfo.getStyle().ordinal() - 1) * 5 * 2,
                              182,
                              5);
        }

        int i;

        // Fill width is progress times 183, truncated to an int. Progress 0.5 gives 91 pixels;
        // progress 0 draws no fill row at all.
        if ((i = (int) (bossInfo.getProgress() * 183.0F)) > 0) {
            this.blitAtOffset(pose, x, y, 0, bossInfo.getColor().ordinal() * 5 * 2 + 5, i, 5);

            if (bossInfo.getStyle() != BossBarOverlay.PROGRESS) {
                this.blitAtOffset(pose, x, y, 0, 80 + (bossInfo.getStyle().ordinal() - 1) * 5 * 2 + 5, i, 5);
            }
        }

    }

    public void renderBar(PoseStack pose) {
        int k;

        int l;

        // Centres the 182-pixel bar: a scaled width of 320 gives x = 160 - 91 = 69.
        int i1 = (k = Screens.getWindow().getGuiScaledWidth()) / 2 - 91;
        int top = 120;
        // Sets a white, fully opaque colour before the bar texture is bound.
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.bindTexture(0, barTexture);
        this.drawProgressBar(pose, i1, top, this.bossBar);

        TextNode mutablecomponent;

        l = Screens.font.getStringWidth(mutablecomponent = this.bossBar.getName());

        // The name is centred and drawn 9 pixels above the bar. With width 320 and a 60-pixel
        // name, it lands at x = 160 - 30 = 130 and y = 111.
        int i = k / 2 - l / 2;
        int j = top - 9;

        // White (0xFFFFFF) by default. It is replaced through `CustomColors` only when
        // `ClientState.isRenderRegions()` is true.
        int color = 16777215;

        if (ClientState.isRenderRegions()) {

            color = CustomColors.getBossTextColor(color);
        }

        Screens.font.drawWithShadow(pose, mutablecomponent, i, j, color);
    }
}

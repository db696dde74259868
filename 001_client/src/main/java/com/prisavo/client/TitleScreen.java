/*
 * Main menu screen that builds the normal menu buttons or, in demo mode, buttons to play and reset
 * a demo world with a fixed name. Buttons are added in init, stacked from half the screen height
 * in 24-pixel steps. Demo world reads go through the level storage archive, and a failed read is
 * reported and counts as no world. The reset button opens a confirmation whose answer returns to
 * deleteWorld. preloadResources loads logo, overlay and panorama textures asynchronously; tick and
 * removed pass through to a nested screen when one is set.
 */
package com.prisavo.client;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TitleScreen extends Screen2 {

    @Nullable
    private String splashText;
    /**
     * Built from the static panoramaRendererAlt, so every title screen shares that renderer.
     */
    private final SnowPrecipitationEffect panoramaRenderer = new SnowPrecipitationEffect(TitleScreen.panoramaRendererAlt);
    private static final ResourceLocation panoramaOverlay = new ResourceLocation("textures/gui/title/background/panorama_overlay.png");
    public static final String COPYRIGHT = "Copyright Mojang AB. Do not distribute!";
    private static final String DEMO_WORLD_NAME = "Demo_World";
    private final boolean demoMode;
    private static final ResourceLocation accessibilityIcon = new ResourceLocation("textures/gui/accessibility.png");
    private final static Logger LOGGER = LogManager.getLogger();

    private int tickCounter;
    /**
     * Nested screen that gets tick calls when the world is client side, and the removed call.
     */
    private Screen2 screen;
    public final static PanoramaRenderer panoramaRendererAlt = new PanoramaRenderer(new ResourceLocation("textures/gui/title/background/panorama"));
    private long timer;
    private int fadeTicks;
    private static final ResourceLocation minecraftLogo = new ResourceLocation("textures/gui/title/minecraft.png");
    private final boolean easterEgg;
    private ButtonWidget resetDemoButton;
    private static final ResourceLocation editionLogo = new ResourceLocation("textures/gui/title/edition.png");
    private Screen2 pendingScreen;

    private boolean demoWorldExists() {
        boolean demoWorldExists;
        // The demo world exists when its archive opens and reports a summary; try-with-resources
        // closes the archive either way.
        try (Archive levelSource2 = this.minecraft.getLevelStorage().openArchive(DEMO_WORLD_NAME)) {
            demoWorldExists = levelSource2.getSummary() != null;
        } catch (IOException e) {
            WorldFiles.handleWorldError(this.minecraft, DEMO_WORLD_NAME);
            LOGGER.warn("Failed to read demo world data", e);
            demoWorldExists = false;
        }
        return demoWorldExists;
    }

    /**
     * Callback for the reset confirmation: true deletes the demo world, and a failed delete falls
     * back to WorldFiles.deleteWorldData and is logged.
     */
    private void deleteWorld(boolean delete) {
        if (delete) {
            try (Archive levelSource2 = this.minecraft.getLevelStorage().openArchive(DEMO_WORLD_NAME)) {
                levelSource2.delete();
            } catch (IOException e) {
                WorldFiles.deleteWorldData(this.minecraft, DEMO_WORLD_NAME);
                LOGGER.warn("Failed to delete demo world", e);
            }
        }

        // Runs for both answers, so the confirmation screen always gives way to this screen.
        this.minecraft.setScreen(this);
    }

    private void addNormalButtons(int yOffset, int spacing) {
        // Full-width buttons are 200 wide and centred: with a screen width of 400 they span 100 to
        // 300. Rows are yOffset, yOffset + spacing and yOffset + 2 * spacing.
        this.addButton(new ButtonWidget(this.width / 2 - 100, yOffset, 200, 20, new TranslatableComponent("menu.singleplayer"), buttonWidget2 -> this.minecraft.setScreen(new WorldListScreen(this))));
        // This flag sets both later buttons' active state; when it is false they get a
        // MultiplayerDisabledNotice tooltip instead of NO_OP.
        boolean isNotRestricted = this.minecraft.isRestricted();
        ButtonTooltip pressable = isNotRestricted ? ButtonWidget.NO_OP : new MultiplayerDisabledNotice(this);
        this.addButton(new ButtonWidget(this.width / 2 - 100, yOffset + spacing * 1, 200, 20, new TranslatableComponent("menu.multiplayer"), buttonWidget2 -> {
            // The screen opened depends on world.multiplayer at click time.
            Screen2 screen = minecraft.world.multiplayer ? new MultiplayerScreen(this) : new FallbackScreen(this);
            this.minecraft.setScreen(screen);
        }, pressable)).active = isNotRestricted;
        // When online is available the button takes the right half, 98 wide from width / 2 + 2;
        // with width 400 that is 202 to 300, sharing the right edge of the full rows.
        boolean hasEnvironmentCheck = ClientEnv.environment.isOnlineAvailable();
        int betweenX = hasEnvironmentCheck ? this.width / 2 + 2 : this.width / 2 - 100;
        int availableWidth = hasEnvironmentCheck ? 98 : 200;
        this.addButton(new ButtonWidget(betweenX, yOffset + spacing * 2, availableWidth, 20, new TranslatableComponent("menu.online"), (buttonWidget) -> {
            this.openOnlineScreen();
        }, pressable)).active = isNotRestricted;
    }

    public TitleScreen() {
        this(false);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    public TitleScreen(boolean demoMode) {
        this.demoMode = demoMode;
        // Roughly a one-in-ten-thousand chance per screen instance.
        this.easterEgg = (new Random()).nextFloat() < 0.0001;
    }

    @Override
    public void init() {
        super.init();
        // Rows of 20-high buttons, 4 apart, from the middle of the screen down (plain layout).
        if (this.demoMode) {
            this.addDemoButtons(this.height / 2, 24);
        } else {
            this.addNormalButtons(this.height / 2, 24);
        }
    }

    private void addDemoButtons(int yOffset, int spacing) {
        // Existence is checked once when buttons are built, and the play button keeps that answer:
        // it loads the demo world, or creates it with default options from freshly encoded
        // registries.
        boolean demoWorldExists = this.demoWorldExists();
        this.addButton(new ButtonWidget(width / 2 - 100, yOffset, 200, 20, new TranslatableComponent("menu.playdemo"), (buttonWidget) -> {
            if (demoWorldExists) {
                this.minecraft.loadLevel(DEMO_WORLD_NAME);
            } else {
                RegistryEntries serializable = RegistryLoader2.encodeRegistries();
                this.minecraft.createLevel(DEMO_WORLD_NAME, ServerLevelHost.CODEC, serializable, WorldOptions.createDefault(serializable));
            }

        }));
        // At click time the archive is opened again, and the confirmation only opens when a
        // summary is still there.
        this.resetDemoButton = this.addButton(new ButtonWidget(width / 2 - 100, yOffset + spacing * 1, 200, 20, new TranslatableComponent("menu.resetdemo"), (buttonWidget) -> {
            DownloadListener levelSource = this.minecraft.getLevelStorage();
            try (Archive levelSource2 = levelSource.openArchive(DEMO_WORLD_NAME)) {
                WorldSummary summary = levelSource2.getSummary();
                if (summary != null) {
                    this.minecraft.setScreen(new ConfirmScreen3(this::deleteWorld, new TranslatableComponent("selectWorld.deleteQuestion"), new TranslatableComponent("selectWorld.deleteWarning", new Object[]{summary.getDisplayName()}), new TranslatableComponent("selectWorld.deleteButton"), ComponentFactory.CANCEL));
                }
            } catch (IOException e) {
                WorldFiles.handleWorldError(this.minecraft, DEMO_WORLD_NAME);
                LOGGER.warn("Failed to access demo world", e);
            }

        }));
        // The reset button stays disabled when no demo world was found.
        this.resetDemoButton.active = demoWorldExists;
    }

    public static CompletableFuture preloadResources(TextureManager resourceManager, Executor executor) {
        // The returned future completes when the three texture preloads and the panorama face
        // capture have all completed.
        return CompletableFuture.allOf(new CompletableFuture[]{resourceManager.preload(minecraftLogo, executor), resourceManager.preload(editionLogo, executor), resourceManager.preload(panoramaOverlay, executor), panoramaRendererAlt.captureFaces(resourceManager, executor)});
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float delta) {
        super.render(poseStack, mouseX, mouseY, delta);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }

        return false;
    }

    private void openOnlineScreen() {
        this.minecraft.setScreen(new StatusScreen(this));
    }

    @Override
    public void tick() {
        // The nested screen only ticks when the world is client side and a screen is set.
        if (hasPanoramaBackground()) {
            this.screen.tick();
        }
    }

    private boolean hasPanoramaBackground() {
        return minecraft.world.clientSide && screen != null;
    }

    @Override
    public void removed() {
        if (this.screen != null) {
            this.screen.removed();
        }
    }

}

package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.minecraft.SocialInteractionsService;
import com.mojang.bridge.game.GameVersion;
import com.mojang.datafixers.DataFixer;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import java.util.function.LongSupplier;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

/**
 * The client object: one instance, made by the start class (Main), that creates the client's own
 * subsystems (options, pack repository, textures, models, renderers, particles, the HUD, screens, the
 * integrated server when a world is opened), hands each on to those that use it, holds the window,
 * the current screen, level and player, and runs the game loop (20 ticks a second, a frame between
 * ticks) until the window closes. Only outside engines and devices behind it (the sound device, the
 * shader engine) are plain stand-ins, as the README names them.
 */
public final class Minecraft {
    public static final Logger LOGGER = LogManager.getLogger();
    public static final boolean ON_OSX = Util.getPlatform() == OperatingSystem.OSX;
    /**
     * Zero weights in loaded data are logged, so a data author sees them.
     */
    public static final boolean warnZeroWeight = true;
    private static final int TICKS_PER_SECOND = 20;
    private static Minecraft instance;

    public final File gameDirectory;
    public final GameOptions options;
    public final InGameHud gui;
    public final GameRenderer gameRenderer;
    /** The overlay texture the "overlay" render state binds around its draws. */
    public final OverlayRenderer overlayRenderer;
    public final TextRenderer font;
    public final KeyboardHandler keyboardHandler;
    public final MouseHandler mouseHandler = new MouseHandler(this);
    @Nullable
    public ClientLevel level;
    @Nullable
    public ClientPlayer player;
    @Nullable
    public PlayerInteractionController gameMode;
    @Nullable
    public Screen2 screen;
    @Nullable
    public Entity cameraEntity;
    @Nullable
    public Entity crosshairPickEntity;
    @Nullable
    public PositionHolder hitResult;
    @Nullable
    public LevelRenderer levelRenderer;
    @Nullable
    public ParticleEngine particleEngine;
    @Nullable
    public DebugRenderer debugRenderer;
    public String fpsString = "";
    public boolean showChunkPaths;
    public boolean showChunkVisibility;
    public boolean smartCull = true;
    public final LiveTickRandom random = new LiveTickRandom();
    /** The flags the title menu reads; this object is only made in the client program. */
    public final MenuFlags world = new MenuFlags(true);
    /** The options under the name some screens read them by. */
    public final GameOptions settings;
    /**
     * Set while the client reloads its resources and cleared after; worker tasks back off while it
     * is set (TimedRunnable).
     */
    @Nullable
    public volatile Screen2 overlay;

    private final Session user;
    private final Proxy proxy;
    private final String version;
    private final String versionType;
    private final boolean demo;
    public final Window window;
    private final RenderTarget mainRenderTarget;
    private final SpriteCacheRegistry renderBuffers;
    private final TextureManager textureManager;
    private final FrameTimeSampler frameTimer = new FrameTimeSampler();
    private final HotbarStorage hotbarStorage;
    private final InputController tutorial;
    private final GameBridge gameBridge;
    private final PaintingSpriteAtlas paintingSprites;
    private final MobEffectAtlas mobEffectSprites;
    private final ContextHolder entityModels = new ContextHolder();
    private final SlotManager toastManager = new SlotManager(this);
    private final boolean is64Bit;
    private final Queue<Runnable> tasks = Queues.newConcurrentLinkedQueue();
    private final Map<SearchTreeKey, ListLookup> searchTrees = Maps.newHashMap();
    private final SocialManager socialManager = new SocialManager(this, new SocialInteractionsService());
    private final Thread gameThread;
    private final LongSupplier clock;
    private ProfilerSection profiler = NoOpSink.INSTANCE;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    @Nullable
    private BlockModelRenderer blockRenderer;
    private final ModelManager modelManager;
    private final BlockPropertyRegistry blockColors;
    private final SkinManager skinManager = new SkinManager();
    @Nullable
    private ModelManagerHolder blockEntityRenderDispatcher;
    private final LanguageManager languageManager;
    private final ResourceIndex resourceIndex;
    private final DownloadListener levelSource;
    @Nullable
    private PackRepository packRepository;
    /** Offers the pack built into the client. */
    private final VanillaPackSource clientPackSource = new VanillaPackSource();
    private final LoadedPacks resources = new LoadedPacks(this);
    /** The pack a server or online world links to, while one is on. */
    private final LinkedPackDownloader linkedPack = new LinkedPackDownloader(this);
    @Nullable
    private IntegratedServer singleplayerServer;
    /** The open folder of the world the integrated server runs; it holds that world's session lock. */
    @Nullable
    private Archive levelArchive;
    /** The integrated server's in-process listener and its connections. */
    @Nullable
    private ServerNetwork singleplayerNetwork;
    /** This client's in-process connection to the integrated server. */
    @Nullable
    private ClientConnection singleplayerConnection;
    @Nullable
    private ServerData currentServer;
    @Nullable
    private BackgroundMusic backgroundMusic;
    @Nullable
    private volatile CrashReport delayedCrash;
    private volatile boolean running = true;
    private boolean pause;
    private boolean connectedToRealms;
    private float partialTick;
    private float frameTime;
    private long lastTickNanos;
    private long lastFpsNanos;
    private int frames;
    private double mouseX;
    private double mouseY;
    private int mouseButton = -1;
    /** Ticks before a held use button uses again. */
    private int rightClickDelay;

    public Minecraft(Session user, File gameDirectory, File assetsDirectory, @Nullable String assetIndex, String version, String versionType, int width, int height, boolean fullscreen, boolean demo) {
        instance = this;
        this.user = user;
        this.gameDirectory = gameDirectory;
        this.version = version;
        this.versionType = versionType;
        this.demo = demo;
        this.proxy = ProxyHolder.getProxy() == null ? Proxy.NO_PROXY : ProxyHolder.getProxy();
        this.gameThread = Thread.currentThread();
        this.is64Bit = System.getProperty("os.arch").contains("64");
        LOGGER.info("Setting user: {}", user.getUsername());
        LOGGER.info("Assets from {}, index {}", assetsDirectory, assetIndex);
        this.gameDirectory.mkdirs();
        this.levelSource = new DownloadListener(this.gameDirectory.toPath().resolve("saves"));
        this.options = new GameOptions(this.gameDirectory);
        this.settings = this.options;
        ClientState.setSettings(this.options);
        this.hotbarStorage = new HotbarStorage(this.gameDirectory, new DataFixer());
        this.tutorial = new InputController(this, this.options);
        this.languageManager = new LanguageManager(this.options.language);
        this.clock = RenderThread.initGlfwTimer();
        this.lastTickNanos = this.clock.getAsLong();
        this.window = new MonitorHandleHolder(this).createVideoModeHandle(new ScreenSize(width, height, fullscreen), null, "PrisaVo " + version);
        this.mainRenderTarget = new RenderTarget(this.window.getWidth(), this.window.getHeight());
        this.mainRenderTarget.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        this.renderBuffers = new SpriteCacheRegistry();
        this.resourceIndex = EmptyResourceProvider.INSTANCE;
        this.textureManager = new TextureManager(this.resourceIndex);
        this.paintingSprites = new PaintingSpriteAtlas(this.textureManager);
        this.mobEffectSprites = new MobEffectAtlas(this.textureManager);
        // The client's pack repository offers the built-in pack of its pack source and the packs of
        // the resourcepacks folder of the game folder; the options name the selected ones.
        this.packRepository = new PackRepository(PackCategory.CLIENT_RESOURCES, (PackFinder) (adder, factory) -> this.clientPackSource.dispatch(adder, factory), new FilePackFinder(new File(this.gameDirectory, "resourcepacks"), PackSource.LOCAL));
        this.packRepository.reload();
        this.packRepository.setSelected(this.options.resourcePacks);
        this.languageManager.reload(this.packRepository, this.options.language);
        LangLoader.loadAllLanguages();
        this.modelManager = new ModelManager(this.textureManager, this.entityModels);
        this.blockColors = BlockPropertyRegistry.createDefault();
        this.keyboardHandler = new KeyboardHandler(this);
        this.keyboardHandler.setup(this.window.getHandle());
        GlfwInput.setMouseCallbacks(this.window.getHandle(), (handle, x, y) -> {
            if (this.screen != null && this.mouseButton >= 0) {
                this.screen.mouseDragged(this.scaleX(x), this.scaleY(y), this.mouseButton, this.scaleX(x - this.mouseX), this.scaleY(y - this.mouseY));
            }
            this.mouseX = x;
            this.mouseY = y;
            this.mouseHandler.onMove(x, y);
        }, (handle, button, action, mods) -> {
            HandlerRegistry.getInstance().dispatch(new WeightedRangeSettings(this.mouseX, this.mouseY, button, action == GLFW.GLFW_PRESS));
            // Buttons reach the bindings while no screen is open; a release always does.
            if (this.screen == null || action == GLFW.GLFW_RELEASE) {
                this.mouseHandler.onPress(button, action == GLFW.GLFW_PRESS);
            }
            if (this.screen == null) {
                return;
            }
            if (action == GLFW.GLFW_PRESS) {
                this.mouseButton = button;
                this.screen.mouseClicked(this.scaleX(this.mouseX), this.scaleY(this.mouseY), button);
            } else {
                this.mouseButton = -1;
                this.screen.mouseReleased(this.scaleX(this.mouseX), this.scaleY(this.mouseY), button);
            }
        }, (handle, xOffset, yOffset) -> {
            if (this.screen != null) {
                this.screen.mouseScrolled(this.scaleX(this.mouseX), this.scaleY(this.mouseY), yOffset);
            } else {
                this.mouseHandler.onScroll(yOffset);
            }
        }, null);
        this.font = new FontManager(this.resourceIndex).createFontSet();
        this.entityRenderDispatcher = new EntityRenderDispatcher(this.resourceIndex, this.itemRenderer, this.font, this.options, this.entityModels);
        this.entityRenderDispatcher.reload(this.resourceIndex);
        // The atlases the client stitches (paintings, the HUD's effect icons), as a reload of the packs does.
        for (TextureAtlasHolder atlas : new TextureAtlasHolder[] {this.paintingSprites, this.mobEffectSprites}) {
            atlas.applyResource(atlas.loadResource(this.resourceIndex, this.profiler), this.resourceIndex, this.profiler);
        }
        // The block renderer (the fluids, the breaking cracks and block-shaped layers draw through it).
        // No block models are baked, so every block state reads one MissingModel, whose sprite is the
        // block atlas's missing sprite.
        MaterialTexture blockAtlas = this.modelManager.getAtlas(MaterialTexture.BLOCKS);
        this.blockRenderer = new BlockModelRenderer(new BlockModelCache(new java.util.HashMap<>(), new MissingModel(() -> blockAtlas.getSprite(MissingTextureSprite.getMissingLocation()))).getTextureManager(), this.itemRenderer.getItemModelRenderer(), this.blockColors);
        this.gameRenderer = new GameRenderer(this);
        this.gameRenderer.lightTexture = new LightTexture(this.gameRenderer, this);
        this.overlayRenderer = new OverlayRenderer();
        // Draws the level; made once the renderers it reads (entities, models, game renderer) exist.
        this.levelRenderer = new LevelRenderer(this, this.renderBuffers);
        this.particleEngine = new ParticleEngine(this);
        this.debugRenderer = new DebugRenderer(this);
        this.gui = new InGameHud(this);
        this.gameBridge = new GameBridge(this);
        // The client's own modules, once the options and the window they lay out in exist; then the
        // key bindings are handed to the event bus, so the modules add their keys to them.
        ConfigFile modules = ClientBootstrap.getInstance().getServer();
        modules.tickModules();
        HandlerRegistry.getInstance().register(ModuleEventForwarder.class.getName(), new ModuleEventForwarder(modules));
        HandlerRegistry.getInstance().dispatch(new ResourceHolder(this.options));
        this.setScreen(new TitleScreen(demo));
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * True once the client object exists, so its options can be read.
     */
    public static boolean isReady() {
        return instance != null;
    }

    public static GameVersion getGameVersion() {
        return ForbiddenChars.getCurrentVersion();
    }

    public static boolean useFancyGraphics() {
        return instance.options.graphicsMode != GraphicsMode.FAST;
    }

    public static boolean useShaderTransparency() {
        return instance.options.graphicsMode == GraphicsMode.FABULOUS;
    }

    public static boolean useAmbientOcclusion() {
        return instance.options.ambientOcclusion;
    }

    public static boolean isFogEnabled() {
        return !ClientState.isFogOff();
    }

    public static boolean isShaderActive() {
        return ClientState.isShaders();
    }

    public static boolean isGuiVisible() {
        return instance != null && !instance.options.hudHidden;
    }

    /**
     * Outlines of hidden entities are drawn for a spectating player.
     */
    public static boolean isSpectatorOutlineEnabled() {
        return instance.player != null && instance.player.isSpectator();
    }

    /**
     * Writes the report beside the game and ends the program with its failure code.
     */
    public static void displayCrash(CrashReport report) {
        File dir = new File(instance != null ? instance.gameDirectory : new File("."), "crash-reports");
        File file = new File(dir, "crash-" + new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()) + "-client.txt");
        String text = report.getFriendlyReport();
        try {
            dir.mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            LOGGER.fatal("This crash report has been saved to: {}", file.getAbsolutePath());
        } catch (IOException e) {
            LOGGER.fatal("We were unable to save this crash report to disk.", e);
        }
        LOGGER.fatal(text);
        System.exit(-1);
    }

    /**
     * The game loop: until the window closes or shutdown is called, run queued tasks, the ticks
     * that are due and one frame. A crash handed in by another thread ends it with that report.
     */
    public void run() {
        CrashReport crash = null;
        try {
            while (this.running) {
                if (this.delayedCrash != null) {
                    crash = this.delayedCrash;
                    return;
                }
                this.runTick();
            }
        } catch (ReportedException e) {
            crash = this.createReport(e.payload);
        } catch (Throwable throwable) {
            crash = this.createReport(new CrashReport("Unexpected error", throwable));
        } finally {
            try {
                this.destroy();
            } finally {
                if (crash != null) {
                    displayCrash(crash);
                }
            }
        }
    }

    private void runTick() {
        if (this.window.isClosed()) {
            this.shutdown();
            return;
        }
        this.profiler.push("scheduledExecutables");
        Runnable task;
        while ((task = this.tasks.poll()) != null) {
            task.run();
        }
        this.profiler.swap("tick");
        long now = this.clock.getAsLong();
        long tickNanos = 1000000000L / TICKS_PER_SECOND;
        // At most 10 ticks a frame; ticks missed beyond that are dropped, not made up later.
        long due = (now - this.lastTickNanos) / tickNanos;
        int ticks = (int) Math.min(10L, due);
        this.lastTickNanos += due * tickNanos;
        for (int i = 0; i < ticks; i++) {
            this.tick();
        }
        float partialTick = this.pause ? 0.0F : (float) (now - this.lastTickNanos) / tickNanos;
        this.frameTime = ticks + partialTick - this.partialTick;
        this.partialTick = partialTick;
        this.profiler.swap("render");
        if (this.screen == null && this.player != null) {
            this.mouseHandler.turnPlayer();
            this.pick(this.partialTick);
        }
        this.mainRenderTarget.bindSafe(true);
        GL11.glClear(16640);
        PoseStack poseStack = new PoseStack();
        if (this.level != null) {
            this.gui.render(poseStack, this.partialTick);
            HandlerRegistry.getInstance().dispatch(new HudRenderEvent(poseStack, this.scaleX(this.mouseX), this.scaleY(this.mouseY), this.partialTick));
        }
        if (this.screen != null) {
            this.screen.render(poseStack, (int) this.scaleX(this.mouseX), (int) this.scaleY(this.mouseY), this.partialTick);
        }
        this.toastManager.updateSlots(poseStack);
        this.mainRenderTarget.unbindFramebuffer();
        this.mainRenderTarget.blitToScreen(this.window.getWidth(), this.window.getHeight(), true);
        GLFW.glfwSwapBuffers(this.window.getHandle());
        GLFW.glfwPollEvents();
        this.profiler.pop();
        long frameEnd = this.clock.getAsLong();
        this.frameTimer.addSample(frameEnd - now);
        this.frames++;
        if (frameEnd - this.lastFpsNanos >= 1000000000L) {
            this.fpsString = this.frames + " fps";
            this.frames = 0;
            this.lastFpsNanos = frameEnd;
        }
    }

    private void tick() {
        this.random.tick();
        // Only a game in a level pauses: while the world is still being joined the server must tick.
        this.pause = this.singleplayerServer != null && this.level != null && this.screen != null && this.screen.isPauseScreen();
        if (this.screen != null) {
            this.screen.tick();
        }
        this.soundManager.tick();
        if (this.singleplayerServer != null && !this.pause) {
            this.singleplayerServer.tick();
            // A server that halted by itself (/stop) has saved and closed its world: the client
            // leaves it by the lost-connection path, which stops the rest without halting it again.
            if (!this.singleplayerServer.isRunning()) {
                this.singleplayerServer = null;
                this.getConnection().setScreen(new TranslatableComponent("multiplayer.disconnect.server_shutdown"));
            }
        }
        if (this.singleplayerConnection != null) {
            this.singleplayerConnection.tick();
        }
        if (this.singleplayerConnection == null && this.getConnection() != null) {
            // A server's connection: its packets go out, and its loss is shown.
            this.getConnection().getConnection().tick();
        }
        if (this.rightClickDelay > 0) {
            --this.rightClickDelay;
        }
        if (this.screen == null && this.player != null) {
            this.handleKeybinds();
        }
        // A player lying in a bed has the in-bed chat open; it closes once the player is up.
        if (this.player != null && this.screen == null && this.player.getSleepingPos().isPresent()) {
            this.setScreen(new StopSleepingScreen());
        } else if (this.screen instanceof StopSleepingScreen && !this.player.getSleepingPos().isPresent()) {
            this.setScreen(null);
        }
        if (this.level != null && !this.pause) {
            this.gui.tick();
            HandlerRegistry.getInstance().dispatch(new ClientTickEvent());
            this.tutorial.tick();
            this.tutorial.interactBlock(this.level, this.hitResult);
            if (this.levelRenderer != null) {
                this.levelRenderer.tick();
            }
            this.level.tickEntities();
            this.particleEngine.tick();
        }
    }

    /**
     * Acts on the key bindings pressed since the last tick, while a player is in a level and no
     * screen is open.
     */
    private void handleKeybinds() {
        HandlerRegistry.getInstance().dispatch(new PlayerJoinEvent());
        while (this.options.keyChat.isPressed()) {
            this.setScreen(new ChatScreen(""));
        }
        while (this.screen == null && this.options.keyCommand.isPressed()) {
            this.setScreen(new ChatScreen("/"));
        }
        // The inventory key: a ridden animal's inventory comes from the server; otherwise the
        // player's own inventory screen opens.
        while (this.screen == null && this.options.keyInventory.isPressed()) {
            this.tutorial.refresh();
            if (this.gameMode.isLookingAtContainer()) {
                this.player.openInventory();
            } else {
                this.setScreen(new CraftingRecipeScreen(this.player));
            }
        }
        for (int i = 0; i < this.options.hotbarKeys.length; i++) {
            while (this.options.hotbarKeys[i].isPressed()) {
                this.selectHotbarSlot(i);
            }
        }
        while (this.options.keyTogglePerspective.isPressed()) {
            this.options.perspective = this.options.perspective.next();
        }
        while (this.options.keyDrop.isPressed()) {
            if (!this.player.isSpectator() && this.player.drop(Screen2.isControlDown())) {
                this.player.swingHand(HandSlot.MAIN_HAND);
            }
        }
        this.handleAttackAndUse();
    }

    /**
     * The attack, use and pick bindings. While an item is in use (a bow drawn, food eaten) only
     * letting go of use acts: it releases the item; presses meanwhile are dropped. Otherwise each
     * press attacks, uses or picks once; a held use button uses again every fourth tick, and a
     * held attack button keeps breaking the block in front, which stops when it is let go.
     */
    private void handleAttackAndUse() {
        if (this.player.isUsingItem()) {
            if (!this.options.keyUse.isDown()) {
                this.gameMode.releaseUseItem(this.player);
            }
            while (this.options.keyAttack.isPressed() || this.options.keyUse.isPressed() || this.options.keyPickItem.isPressed()) {
                // Dropped while the item is in use.
            }
            return;
        }
        while (this.options.keyAttack.isPressed()) {
            this.startAttack();
        }
        while (this.options.keyUse.isPressed()) {
            this.startUseItem();
        }
        while (this.options.keyPickItem.isPressed()) {
            this.pickBlock();
        }
        if (this.options.keyUse.isDown() && this.rightClickDelay == 0 && !this.player.isUsingItem()) {
            this.startUseItem();
        }
        this.continueAttack(this.options.keyAttack.isDown());
    }

    /**
     * A hotbar key: a spectator picks from the spectator menu; in creative, holding the save or
     * load hotbar key saves the hotbar into that row or loads it from there; otherwise the slot
     * is selected, and the server told.
     */
    private void selectHotbarSlot(int slot) {
        if (this.player.isSpectator()) {
            this.gui.getSpectatorGui().selectSlot(slot);
        } else if (this.player.isCreative() && (this.options.loadHotbarKey.isDown() || this.options.saveHotbarKey.isDown())) {
            CreativeInventoryScreen.handleHotbarSave(this, slot, this.options.loadHotbarKey.isDown(), this.options.saveHotbarKey.isDown());
        } else {
            this.player.getInventory().selected = slot;
            this.gameMode.sendHeldItemChange(slot);
        }
    }

    /**
     * What the camera looks at within the game mode's reach: the nearest entity on the line of
     * sight before the block it meets, else that block (or a miss).
     */
    private void pick(float partialTick) {
        Entity camera = this.getCameraEntity();
        if (camera == null || this.level == null || this.gameMode == null) {
            return;
        }
        double reach = this.gameMode.getReachDistance();
        this.crosshairPickEntity = null;
        this.hitResult = camera.pick(reach, partialTick, false);
        Vector3 eye = camera.getEyePosition(partialTick);
        Vector3 view = camera.getViewVector(partialTick);
        Vector3 end = eye.add(view.x * reach, view.y * reach, view.z * reach);
        double limit = this.hitResult.createBehavior() == HitResultType.MISS ? reach * reach : this.hitResult.getPosition().distanceSquaredTo(eye);
        BoundingBox box = camera.getBoundingBox().expandTowardsVec(end.subtract(eye)).grow(1.0D);
        EntityTarget entityHit = TargetingHelper.findEntityInPath(camera, eye, end, box, entity -> !((Entity) entity).isSpectator() && ((Entity) entity).isPickable(), limit);
        if (entityHit != null && entityHit.getPosition().distanceSquaredTo(eye) <= limit) {
            this.hitResult = entityHit;
            this.crosshairPickEntity = entityHit.getEntityType();
        }
    }

    /**
     * The attack button pressed: the entity looked at is attacked, the block looked at starts
     * breaking; the hand swings either way.
     */
    private void startAttack() {
        if (this.hitResult instanceof EntityTarget) {
            this.gameMode.attackEntity(this.player, ((EntityTarget) this.hitResult).getEntityType());
        } else if (this.hitResult instanceof BlockHitResult && this.hitResult.createBehavior() == HitResultType.BLOCK) {
            BlockHitResult hit = (BlockHitResult) this.hitResult;
            if (!this.level.getState(hit.getPos()).isAir()) {
                this.gameMode.handleBlockAttack(hit.getPos(), hit.getDirection());
            }
        }
        this.player.swingHand(HandSlot.MAIN_HAND);
    }

    /**
     * Each tick of the attack button: held on a block, breaking goes on (the hand swings while it
     * does); let go or looking elsewhere, it stops.
     */
    private void continueAttack(boolean down) {
        if (down && this.hitResult instanceof BlockHitResult && this.hitResult.createBehavior() == HitResultType.BLOCK) {
            BlockHitResult hit = (BlockHitResult) this.hitResult;
            if (!this.level.getState(hit.getPos()).isAir() && this.gameMode.attackBlock(hit.getPos(), hit.getDirection())) {
                this.player.swingHand(HandSlot.MAIN_HAND);
                return;
            }
        }
        this.gameMode.abortDestroyBlock();
    }

    /**
     * The use button: with each hand in turn, main hand first, the entity or block looked at is
     * used (with the item in that hand); failing that the item itself is used. The first hand
     * that acts ends it, and the hand swings where the use asks for it.
     */
    private void startUseItem() {
        if (this.gameMode.isDestroyingBlock()) {
            return;
        }
        this.rightClickDelay = 4;
        for (HandSlot hand : HandSlot.values()) {
            ItemStack stack = this.player.getItemInHand(hand);
            ActionResult result = ActionResult.PASS;
            if (this.hitResult instanceof EntityTarget) {
                EntityTarget hit = (EntityTarget) this.hitResult;
                result = this.gameMode.interactEntityWithItem(this.player, hit.getEntityType(), hit, hand);
                if (!result.isAccepted()) {
                    result = this.gameMode.useItemOn(this.player, hit.getEntityType(), hand);
                }
            } else if (this.hitResult instanceof BlockHitResult && this.hitResult.createBehavior() == HitResultType.BLOCK) {
                result = this.gameMode.interactBlock(this.player, this.level, hand, (BlockHitResult) this.hitResult);
            }
            if (!result.isAccepted() && !stack.isEmpty()) {
                result = this.gameMode.interactWithEntity(this.player, this.level, hand);
            }
            if (result.isAccepted()) {
                if (result.isSuccess()) {
                    this.player.swingHand(hand);
                }
                return;
            }
        }
    }

    /**
     * The pick button on a block or entity: its item is selected where the hotbar holds it; in
     * creative it is put into the selected slot otherwise. The server is told either way.
     */
    private void pickBlock() {
        ItemStack picked;
        if (this.hitResult instanceof EntityTarget) {
            picked = ((EntityTarget) this.hitResult).getEntityType().getPickResult();
        } else if (this.hitResult instanceof BlockHitResult && this.hitResult.createBehavior() == HitResultType.BLOCK) {
            BlockPos pos = ((BlockHitResult) this.hitResult).getPos();
            BlockState state = this.level.getState(pos);
            picked = state.isAir() ? ItemStack.EMPTY : state.getBlock().getCloneItem(this.level, pos, state);
        } else {
            return;
        }
        if (picked == null || picked.isEmpty()) {
            return;
        }
        PlayerInventory inventory = this.player.getInventory();
        int slot = inventory.findSlotMatching(picked);
        if (PlayerInventory.isHotbarSlot(slot)) {
            inventory.selected = slot;
            this.gameMode.sendHeldItemChange(slot);
        } else if (this.player.isCreative()) {
            inventory.setItem(inventory.selected, picked);
            this.gameMode.setCreativeSlot(picked, 36 + inventory.selected);
        }
    }

    /**
     * Closes the old screen and shows the new one, sized to the window; null closes all screens,
     * and with no level shows the title screen.
     */
    public void setScreen(@Nullable Screen2 screen) {
        if (screen == null && this.level == null) {
            screen = new TitleScreen(this.demo);
        }
        // The chat opens as the one that also takes the client's debug commands.
        if (screen != null && screen.getClass() == ChatScreen.class) {
            screen = new DebugChatHandler((ChatScreen) screen);
        }
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        if (screen != null) {
            this.mouseHandler.releaseMouse();
            screen.init(this, this.window.getGuiScaledWidth(), this.window.getGuiScaledHeight());
        } else {
            this.mouseHandler.grabMouse();
        }
    }

    /** Another name callers use for setScreen. */
    public void openScreen(@Nullable Screen2 screen) {
        this.setScreen(screen);
    }

    /** Writes the options out, as a screen that changed them does when it is closed. */
    public void flush() {
        this.options.save();
    }

    /**
     * Closes the screen if it is the one shown; another shown screen stays.
     */
    public void closeScreen(Screen2 screen) {
        if (this.screen == screen) {
            this.setScreen(null);
        }
    }

    /**
     * Runs the task now on the game thread, else queues it for the next pass of the loop.
     */
    public void execute(Runnable task) {
        if (Thread.currentThread() == this.gameThread) {
            task.run();
        } else {
            this.tasks.add(task);
        }
    }

    /**
     * Runs the task on the game thread; the future completes with its result.
     */
    public <V> CompletableFuture<V> submit(Supplier<V> task) {
        CompletableFuture<V> future = new CompletableFuture<>();
        this.execute(() -> {
            try {
                future.complete(task.get());
            } catch (Throwable throwable) {
                future.completeExceptionally(throwable);
            }
        });
        return future;
    }

    /**
     * Shows the screen from any thread, through the game thread.
     */
    public void runAsync(Screen2 screen) {
        this.execute(() -> this.setScreen(screen));
    }

    /**
     * Reads the resource packs again, the languages and translations they offer, and rebuilds the
     * atlases the client stitches from them and the entity renderers.
     */
    public void reloadResourcePacks() {
        this.overlay = new LoadingProgressScreen(false);
        try {
            if (this.packRepository != null) {
                this.packRepository.reload();
                this.languageManager.reload(this.packRepository, this.options.language);
            }
            LangLoader.loadAllLanguages();
            for (TextureAtlasHolder atlas : new TextureAtlasHolder[] {this.paintingSprites, this.mobEffectSprites}) {
                atlas.applyResource(atlas.loadResource(this.resourceIndex, this.profiler), this.resourceIndex, this.profiler);
            }
            this.entityRenderDispatcher.reload(this.resourceIndex);
        } finally {
            this.overlay = null;
        }
    }

    /**
     * Opens the saved world in the saves folder of that name and starts the integrated server on
     * it. A world that cannot be opened or read, or that another opening holds, is reported on a
     * toast and nothing starts.
     */
    public void loadLevel(String levelName) {
        Archive archive = this.openLevelArchive(levelName, false);
        if (archive == null) {
            return;
        }
        RegistryEntries registries = RegistryLoader2.encodeRegistries();
        LevelSave save = LevelSave.read(archive.archiveRoot, registries);
        if (save == null) {
            this.closeLevelArchive(archive);
            WorldFiles.handleWorldError(this, levelName);
            return;
        }
        this.startIntegratedServer(archive, save, registries);
    }

    /**
     * Makes a new world in the saves folder under that folder name with the settings, registries
     * and generation options given, writes its level data and starts the integrated server on it.
     */
    public void createLevel(String levelName, LevelSettings2 settings, RegistryEntries registries, WorldOptions options) {
        Archive archive = this.openLevelArchive(levelName, true);
        if (archive == null) {
            return;
        }
        // A new world's difficulty is not locked.
        LevelSave save = new LevelSave(settings, options, false);
        try {
            save.save(archive.archiveRoot);
        } catch (IOException e) {
            LOGGER.warn("Failed to write world {}", levelName, e);
            this.closeLevelArchive(archive);
            WorldFiles.handleWorldError(this, levelName);
            return;
        }
        this.startIntegratedServer(archive, save, registries);
    }

    /**
     * The world's folder, opened and locked for this client (made first when create is set), or
     * null after a toast when it is missing, held by another opening or cannot be opened.
     */
    @Nullable
    private Archive openLevelArchive(String levelName, boolean create) {
        try {
            Archive archive = this.levelSource.openArchive(levelName);
            if (create && archive.fileSystem == null) {
                // The folder is made now; opening it again takes its session lock.
                Files.createDirectories(archive.archiveRoot);
                archive.close();
                archive = this.levelSource.openArchive(levelName);
            }
            if (archive.fileSystem != null && !archive.isLocked()) {
                return archive;
            }
            archive.close();
        } catch (IOException e) {
            LOGGER.warn("Failed to open world {}", levelName, e);
        }
        WorldFiles.handleWorldError(this, levelName);
        return null;
    }

    private void closeLevelArchive(Archive archive) {
        try {
            archive.close();
        } catch (IOException e) {
            LOGGER.warn("Failed to release world {}", archive.archiveRoot, e);
        }
    }

    /**
     * Starts the integrated server on the opened world, owned by this client's user, after
     * stopping one that runs. The server parts start empty (no functions or loot tables until data
     * is loaded into them; its recipes are the built-in pack's); its structures are read from the
     * world folder. The client ticks it from its own tick.
     */
    private void startIntegratedServer(Archive archive, LevelSave save, RegistryEntries registries) {
        this.stopIntegratedServer();
        this.levelArchive = archive;
        GameProfile owner = this.user.toGameProfile();
        GameProfileCache profileCache = new GameProfileCache();
        profileCache.add(owner);
        // One player: the integrated server is its owner's alone and is not published.
        this.singleplayerServer = new IntegratedServer(owner, archive, registries, save, new FunctionLibrary(Maps.newHashMap(), ValueMap.empty()), new RecipeManager(), new StructureManager(this.resourceIndex, archive, new DataFixer()), new LootTables(Maps.newHashMap()), profileCache, new SourceSettings(), hub -> new PlayerList(hub, registries, new PlayerDataStorage(archive), 1));
        LOGGER.info("Started the integrated server on world {}", save.getLevelName());
        this.joinIntegratedServer(owner);
    }

    /**
     * Connects this client to its integrated server through the server's in-process listener (the
     * server ticks its connections each tick) and logs in as the owner: the handshake asks for the
     * login, then the hello names the player. The login listener hands the connection on to play.
     */
    private void joinIntegratedServer(GameProfile owner) {
        this.singleplayerNetwork = new ServerNetwork(this.singleplayerServer);
        this.singleplayerServer.addListener(this.singleplayerNetwork::tick);
        SocketAddress address = this.singleplayerNetwork.startLocal();
        this.singleplayerConnection = ClientConnection.connectToLocalServer(address);
        this.singleplayerConnection.setPacketListener(new LoginHandler(this.singleplayerConnection, this, this.screen, status -> LOGGER.info(status.getString())));
        // An in-process address has no port.
        this.singleplayerConnection.send(new HandshakePacket(address.toString(), 0, ProtocolState.LOGIN));
        this.singleplayerConnection.send(new ProfilePacket(owner));
    }

    /**
     * Closes this client's connection to the integrated server and the server's listener, halts
     * the server, if one runs, and releases its world's lock.
     */
    private void stopIntegratedServer() {
        if (this.singleplayerConnection != null) {
            this.singleplayerConnection.disconnect(new TranslatableComponent("multiplayer.status.quitting"));
            this.singleplayerConnection = null;
        }
        if (this.singleplayerNetwork != null) {
            this.singleplayerNetwork.stop();
            this.singleplayerNetwork = null;
        }
        if (this.singleplayerServer != null) {
            this.singleplayerServer.halt(false);
            this.singleplayerServer = null;
        }
        if (this.levelArchive != null) {
            this.closeLevelArchive(this.levelArchive);
            this.levelArchive = null;
        }
    }

    /**
     * Ends the loop after the current pass.
     */
    public void shutdown() {
        this.running = false;
    }

    private void destroy() {
        LOGGER.info("Stopping!");
        this.options.save();
        this.soundManager.shutdown(true);
        this.disconnect();
        this.window.close();
    }

    /**
     * Disconnects from the level's server and stops the integrated server, if one runs.
     */
    private void disconnect() {
        if (this.level != null) {
            this.level.disconnect();
        }
        this.stopIntegratedServer();
    }

    /**
     * Leaves the level (the game menu's last button): disconnects, stops the integrated server as
     * closing the window does, drops the level and its player and shows the title screen.
     */
    public void leaveLevel() {
        this.disconnect();
        this.player = null;
        this.cameraEntity = null;
        this.gameMode = null;
        this.setLevel(null);
        this.setScreen(null);
    }

    /**
     * Fits the main render target and the open screen to the window's new size.
     */
    public void onWindowResized() {
        this.mainRenderTarget.resize(this.window.getWidth(), this.window.getHeight(), ON_OSX);
        if (this.screen != null) {
            this.screen.init(this, this.window.getGuiScaledWidth(), this.window.getGuiScaledHeight());
        }
        HandlerRegistry.getInstance().dispatch(new WindowResizeEvent(this, this.window.getGuiScaledWidth(), this.window.getGuiScaledHeight()));
    }

    /**
     * Window pixels to screen units.
     */
    private double scaleX(double x) {
        return x * this.window.getGuiScaledWidth() / this.window.getWidth();
    }

    private double scaleY(double y) {
        return y * this.window.getGuiScaledHeight() / this.window.getHeight();
    }

    /**
     * A crash from another thread is kept and ends the loop on its next pass.
     */
    public void delayCrash(CrashReport report) {
        this.delayedCrash = report;
    }

    /**
     * Adds the client's state to the report.
     */
    public CrashReport createReport(CrashReport report) {
        CrashCategory category = report.addCategory("System Details");
        category.setDetail("Version", this.version + " (" + this.versionType + ")");
        category.setDetail("Java Version", System.getProperty("java.version"));
        category.setDetail("Level", this.level == null ? "none" : this.level.toString());
        category.setDetail("Screen", this.screen == null ? "none" : this.screen.getClass().getName());
        return report;
    }

    /**
     * Tells the player in chat what failed.
     */
    public void showError(Throwable error, TextNode message) {
        LOGGER.error(message.getString(), error);
        this.gui.getChatHud().printChatMessage(message, 0);
    }

    public Window getWindow() {
        return this.window;
    }

    public float getPartialTick() {
        return this.partialTick;
    }

    /**
     * Game ticks that passed during the last frame.
     */
    public float getFrameTime() {
        return this.frameTime;
    }

    public boolean is64Bit() {
        return this.is64Bit;
    }

    public PaintingSpriteAtlas getPaintingSprites() {
        return this.paintingSprites;
    }

    public MobEffectAtlas getMobEffectAtlas() {
        return this.mobEffectSprites;
    }

    public ProfilerSection getProfiler() {
        return this.profiler;
    }

    public FrameTimeSampler getFrameTimer() {
        return this.frameTimer;
    }

    public Session getUser() {
        return this.user;
    }

    /**
     * Whether the id is the signed-in player's own.
     */
    public boolean isSelf(UUID id) {
        return id.equals(this.user.toGameProfile().getId());
    }

    /**
     * The ids of the accounts signed in here: the session's player.
     */
    public Set<UUID> getAccounts() {
        return Collections.singleton(this.user.toGameProfile().getId());
    }

    /**
     * The sign-in library's session service, the one player profiles are filled through.
     */
    public MinecraftSessionService getSessionService() {
        return PlayerProfileCache.SESSION_SERVICE;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public boolean isDemo() {
        return this.demo;
    }

    /**
     * Whether the multiplayer and online buttons are open. Its one caller (TitleScreen) reads a
     * true result as "not restricted": only the demo client is kept to single play.
     */
    public boolean isRestricted() {
        return !this.demo;
    }

    @Nullable
    public ClientLevel getLevel() {
        return this.level;
    }

    /** Makes the level the one the client shows and ticks (null: none), and its renderer's. */
    public void setLevel(@Nullable ClientLevel level) {
        this.level = level;
        if (this.levelRenderer != null) {
            this.levelRenderer.setLevel(level);
        }
        if (level != null) {
            this.createSearchTrees();
        }
    }

    /**
     * The search trees: the creative inventory's, every item of the search tab by the text of its
     * tooltip and its id, and by its tags (made with each level, whose tags they read); the recipe
     * book's, its recipe groups by their results' texts and ids (no recipes are handed to it).
     */
    private void createSearchTrees() {
        Function<Object, Stream<String>> texts = stack -> ((ItemStack) stack).getTooltipLines(null, ComplexityLevel.NORMAL).stream().map(line -> ChatColor.stripFormatting(((TextNode) line).getString()).trim()).filter(text -> !((String) text).isEmpty());
        Function<Object, Stream<ResourceLocation>> ids = stack -> Stream.of(Registries.ITEM.getKey(((ItemStack) stack).getItem()));
        Function<Object, Stream<Object>> results = group -> ((RecipeEntry) group).getRecipes(false).stream().map(recipe -> ((SlotProvider) recipe).getHeldStack());
        this.searchTrees.put(SearchTreeKey.TERTIARY, new TagLoader(group -> results.apply(group).flatMap(texts), group -> results.apply(group).flatMap(ids)));
        TagLoader names = new TagLoader(texts, ids);
        SearchTree tags = new SearchTree(stack -> TagManager.getMap().keys().stream().filter(key -> TagManager.getMap().lookup(key).contains(((ItemStack) stack).getItem())));
        NonNullList stacks = NonNullList.create();
        for (Item item : (Iterable<Item>) Registries.ITEM_REGISTRY) {
            item.fillItemCategory(ItemGroup.SEARCH, stacks);
        }
        for (Object stack : stacks) {
            names.onMessage(stack);
            tags.onMessage(stack);
        }
        names.onOpen();
        tags.onOpen();
        this.searchTrees.put(SearchTreeKey.SECONDARY, names);
        this.searchTrees.put(SearchTreeKey.PRIMARY, tags);
    }

    @Nullable
    public LevelData getConnection() {
        return this.player == null ? null : this.player.connection;
    }

    /** The play connection's listener, as getConnection. */
    @Nullable
    public LevelData getLevelData() {
        return this.getConnection();
    }

    public boolean isConnectedToServer() {
        return this.level != null && this.singleplayerServer == null;
    }

    public boolean isLevelActive() {
        return this.level != null && !this.pause;
    }

    public boolean isPaused() {
        return this.pause;
    }

    @Nullable
    public Entity getCameraEntity() {
        return this.cameraEntity;
    }

    /**
     * Hitboxes and other debug drawing are hidden while the HUD is hidden.
     */
    public boolean isDebugHidden() {
        return this.options.hudHidden;
    }

    /**
     * Entities glow for the player when they are marked glowing.
     */
    public boolean shouldEntityAppearGlowing(Entity entity) {
        return entity.isCurrentlyGlowing();
    }

    public boolean isTextFilteringEnabled() {
        return this.options.chatFiltered;
    }

    /**
     * Whether the player's messages are kept out of chat: blocked by the account or hidden here.
     */
    public boolean isBlocked(UUID sender) {
        return this.socialManager.isHiddenOrBlocked(sender);
    }

    public SocialManager getSocialManager() {
        return this.socialManager;
    }

    @Nullable
    public IntegratedServer getSingleplayerServer() {
        return this.singleplayerServer;
    }

    /**
     * The integrated server under the name the chunk debug text reads it by: it asks the server
     * for its half of the text, and draws none while there is no server (null).
     */
    @Nullable
    public IntegratedServer getBlockModelRenderer() {
        return this.singleplayerServer;
    }

    public boolean isIntegratedServerRunning() {
        return this.singleplayerServer != null;
    }

    @Nullable
    public ServerData getCurrentServer() {
        return this.currentServer;
    }

    public void setCurrentServer(@Nullable ServerData serverData) {
        this.currentServer = serverData;
        if (serverData != null) {
            HandlerRegistry.getInstance().dispatch(new StringTagValue(serverData.ip));
        }
    }

    public void setConnectedToRealms(boolean connectedToRealms) {
        this.connectedToRealms = connectedToRealms;
    }

    public GameRenderer getGameRenderer() {
        return this.gameRenderer;
    }

    @Nullable
    public LevelRenderer getLevelRenderer() {
        return this.levelRenderer;
    }

    public RenderTarget getMainRenderTarget() {
        return this.mainRenderTarget;
    }

    public SpriteCacheRegistry getRenderBuffers() {
        return this.renderBuffers;
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    /**
     * The model layers entities and block entities are drawn with, baked on first use.
     */
    public ContextHolder getEntityModels() {
        return this.entityModels;
    }

    /**
     * The toasts, drawn over the screen each frame.
     */
    public SlotManager getToastManager() {
        return this.toastManager;
    }

    public InputController getTutorial() {
        return this.tutorial;
    }

    public HotbarStorage getHotbarStorage() {
        return this.hotbarStorage;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return this.entityRenderDispatcher;
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    public ItemRenderer getItemRenderer() {
        return this.itemRenderer;
    }

    @Nullable
    public BlockModelRenderer getBlockRenderer() {
        return this.blockRenderer;
    }

    /** The block renderer, read for its models (the sprite of each block state). */
    @Nullable
    public BlockModelRenderer getBlockModels() {
        return this.getBlockRenderer();
    }

    /** The dispatcher that builds the level's chunk sections, held by the level renderer. */
    @Nullable
    public RegionDispatcher getChunkRenderDispatcher() {
        return this.levelRenderer == null ? null : this.levelRenderer.getChunkRenderDispatcher();
    }

    /**
     * The chat's history of typed lines: a chat line handled as a client command is kept there
     * like a sent one.
     */
    public ChatHud getCommandHandler() {
        return this.gui.getChatHud();
    }

    public ModelManager getModelManager() {
        return this.modelManager;
    }

    /**
     * The tint of each block, made once with the default block colours.
     */
    public BlockPropertyRegistry getBlockColors() {
        return this.blockColors;
    }

    /**
     * Player skins and profile textures.
     */
    public SkinManager getSkinManager() {
        return this.skinManager;
    }

    /**
     * Draws block entities with their renderers, made on first use from the entity model layers
     * and the font.
     */
    public ModelManagerHolder getModelManagerHolder() {
        if (this.blockEntityRenderDispatcher == null) {
            this.blockEntityRenderDispatcher = new ModelManagerHolder(new RecipeBundle(this.entityModels, this.font));
        }
        return this.blockEntityRenderDispatcher;
    }

    public LanguageManager getLanguageManager() {
        return this.languageManager;
    }

    public ResourceIndex getResourceIndex() {
        return this.resourceIndex;
    }

    /** The saves folder under the game directory, one sub-folder per world. */
    public DownloadListener getLevelStorage() {
        return this.levelSource;
    }

    /** The packs the client's resources come from, the built-in one first. */
    public LoadedPacks getResources() {
        return this.resources;
    }

    /** The pack a server or online world links to: connect downloads and puts it on, disconnect takes it off. */
    public LinkedPackDownloader getConnector() {
        return this.linkedPack;
    }

    /** The linked pack, reset (taken off) after a connection fails. */
    public LinkedPackDownloader getResourceState() {
        return this.linkedPack;
    }

    /** The source of the built-in pack; its default pack serves what no selected pack holds. */
    public VanillaPackSource getClientPackSource() {
        return this.clientPackSource;
    }

    @Nullable
    public PackRepository getPackRepository() {
        return this.packRepository;
    }

    @Nullable
    public BackgroundMusic getBackgroundMusic() {
        return this.backgroundMusic;
    }

    @Nullable
    public ListLookup getSearchTree(SearchTreeKey key) {
        return this.searchTrees.get(key);
    }
}

/*
 * Keeps per-tick HUD state and draws the whole HUD each frame. tick() advances the counters for
 * the overlay message, the title, the selected-item name and the portal tint. render(PoseStack,
 * float) first stores the scaled window size, then draws the full-screen overlays, hotbar,
 * crosshair, boss bars, health, food and air, mount hearts, jump or XP bar, sleep fade, demo
 * timer, effect icons, overlay message, titles, scoreboard sidebar, chat and player list in that
 * order. The private draw helpers read screenWidth and screenHeight, which only render sets.
 * Incoming chat goes through processChatMessage, which filters blocked senders and hands each
 * message to per-type listener lists built in the constructor.
 */
package com.prisavo.client;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Ordering;
import com.mojang.datafixers.util.Pair;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;

/**
 * Draws the in-game HUD — health, armor, hotbar, XP bar, player list, chat,
 * bossbar, subtitle, etc.
 */
public final class InGameHud extends DrawHelper {
    private static final ResourceLocation vignetteTexture = new ResourceLocation("textures/misc/vignette.png");
    private static final ResourceLocation widgetsTexture = new ResourceLocation("textures/gui/widgets.png");
    private static final ResourceLocation pumpkinBlurTexture = new ResourceLocation("textures/misc/pumpkinblur.png");
    private static final ResourceLocation spyglassTexture = new ResourceLocation("textures/misc/spyglass_scope.png");
    private static final ResourceLocation powderSnowTexture = new ResourceLocation("textures/misc/powder_snow_outline.png");
    private static final TextNode demoExpiredMessage = new TranslatableComponent("demo.demoExpired");

    /**
     * Reseeded from ticks on every renderPlayerHealth call. The heart and food shake offsets drawn
     * from it therefore repeat across the frames of one tick instead of changing every frame.
     */
    private final Random random = new Random();
    private final Minecraft minecraft;
    /**
     * The item renderer taken from minecraft; renderHotbarItem uses it to draw hotbar stacks and
     * their overlays.
     */
    private final ItemRenderer world;
    private final HotbarHud spectatorGui;

    private final ChatHud chatHud;
    /**
     * Counts calls to tick(). It drives the blink, regeneration and shake timing, and it is passed
     * to the chat renderer.
     */
    private int ticks;
    @Nullable
    private TextNode overlayMessage;
    /**
     * Ticks left for the overlay message. setOverlayMessage sets it to 60 and tick() counts it
     * down to 0.
     */
    private int overlayMessageTicks;
    /**
     * When true, render picks the overlay message colour from a hue that changes as the remaining
     * ticks drop.
     */
    private boolean overlayRainbow;
    @Nullable
    private TextNode title;
    @Nullable
    private TextNode subtitle;
    /**
     * Ticks left for the title. setTitle sets it to fade-in plus stay plus fade-out. When tick()
     * brings it to 0, the title and subtitle are cleared.
     */
    private int titleTicks;
    private int titleFadeInTicks;
    private int titleStayTicks;
    private int titleFadeOutTicks;
    /**
     * Health from the previous renderPlayerHealth call, compared with the current health to detect
     * damage or healing.
     */
    private int lastHealthValue;
    /**
     * In renderPlayerHealth this holds the health drawn under the blinking hearts (cachedHealth).
     * It is refreshed only once more than 1000 ms have passed since the last change.
     */
    private int lastArmorValue;
    /**
     * Time in milliseconds from Util.getMillis() of the last detected health change.
     */
    private long lastHealthChangeTime;
    /**
     * Tick number at which heart blinking stops: ticks + 20 after damage, ticks + 10 after
     * healing.
     */
    private long healthBlinkEnd;
    /**
     * Scaled GUI size, stored at the start of render; every draw helper positions against these
     * two fields.
     */
    private int screenHeight;
    private int screenWidth;
    private final PlayerListOverlay playerList;
    /**
     * Eased toward 1 minus the camera entity's portal progress, clamped to 0..1, by
     * updatePortalTime. renderWorldBorderOverlay uses it as a grey tint outside the warning zone.
     */
    public float portalTime;
    private final BossBarHud bossBarOverlay;
    /**
     * Scale passed to renderSpyglassOverlay. render moves it toward 1.125 each frame and resets it
     * to 0.5 when that overlay is not drawn.
     */
    private float vignetteBrightness;
    /**
     * Ticks left to show the held item's name. tick() sets it to 40 on a change of item and counts
     * it down while the item stays the same.
     */
    private int selectedItemTicks;
    /**
     * Stack that was selected on the last tick; tick() compares the new selection against it.
     */
    private ItemStack heldItem;
    private final ToastOverlay playerStatusOverlay;
    private final StatusEffectOverlay statusEffectOverlay;
    /**
     * One listener list per ChatMessageType. The constructor fills it for every enum value, so
     * get(type) in processChatMessage never returns null.
     */
    private final Map<ChatMessageType, List<UuidCallback>> messageListeners;

    private static final int healthBlinkTicks = 10;
    private static final int heartSize = 9;
    private static final int maxInteractRange = 10;

    private static final float minFireAlpha = 0.2F;
    private static final int whiteColor = 0xFFFFFF;
    private static final String nameSeparator = ": ";
    private static final int pulseTicks = 8;
    private static final float pulseSpeed = 5.0F;

    public InGameHud(Minecraft minecraft) {
        this.messageListeners = Maps.newHashMap();
        this.minecraft = minecraft;
        this.world = minecraft.getItemRenderer();
        this.statusEffectOverlay = new StatusEffectOverlay(minecraft);
        this.spectatorGui = new HotbarHud(minecraft);
        this.chatHud = new ChatHud(minecraft);
        this.playerList = new PlayerListOverlay(minecraft, this);
        this.bossBarOverlay = new BossBarHud(minecraft);
        this.playerStatusOverlay = new ToastOverlay(minecraft);
        // Creates an empty list for every type first, so types that get no listener below still
        // map to a list.
        for (ChatMessageType type : ChatMessageType.values()) {
            this.messageListeners.put(type, Lists.newArrayList());
        }
        // This Align value is registered as a listener for both CHAT and SYSTEM, after the
        // ChatHandler of each. List order is delivery order.
        Align consoleListener = Align.NONE;
        this.messageListeners.get(ChatMessageType.CHAT).add(new ChatHandler(minecraft));
        this.messageListeners.get(ChatMessageType.CHAT).add(consoleListener);
        this.messageListeners.get(ChatMessageType.SYSTEM).add(new ChatHandler(minecraft));
        this.messageListeners.get(ChatMessageType.SYSTEM).add(consoleListener);
        // GAME_INFO messages go only to a ConnectionForwarder. Every other type keeps an empty
        // list.
        this.messageListeners.get(ChatMessageType.GAME_INFO).add(new ConnectionForwarder(minecraft));
        this.heldItem = ItemStack.EMPTY;
        this.portalTime = 1.0F;
        // Loads the default title timing of 10 / 70 / 20 ticks before any title can be set.
        this.resetTitleTimes();
    }

    /**
     * Called once per game tick. It advances the countdowns that render turns into fades, and it
     * tracks the held item for the name popup.
     */
    public void tick() {
        // ClientTickHooks.onTickWithoutWorld runs when no level is loaded. The countdowns below
        // still advance in that case.
        if (this.minecraft.level == null) {
            ClientTickHooks.onTickWithoutWorld();
        }
        if (this.overlayMessageTicks > 0) {
            --this.overlayMessageTicks;
        }
        // Title and subtitle are cleared together only on the tick the countdown reaches 0. A
        // title whose counter is already 0 is left as is.
        if (this.titleTicks > 0) {
            --this.titleTicks;
            if (this.titleTicks <= 0) {
                this.title = null;
                this.subtitle = null;
            }
        }
        ++this.ticks;
        Entity cameraEntity = this.minecraft.getCameraEntity();
        if (cameraEntity != null) {
            this.updatePortalTime(cameraEntity);
        }
        // The held-item tracking only runs with a player present; heldItem keeps its last value
        // otherwise.
        if (this.minecraft.player != null) {
            ItemStack selectedStack = this.minecraft.player.getInventory().getSelectedItem();
            // Starts true so that, without the advancedTooltips hook, only item type and hover
            // name decide whether the selection changed.
            boolean sameDisplayName = true;
            // With the hook present, both stacks' names are run through formatTooltip, and the
            // results must also be equal for the item to count as unchanged.
            if (ClientEnv.advancedTooltips.hasMethod()) {
                sameDisplayName = ClientState.componentsEqual(
                        (TextNode) ClientEnv.formatTooltip(selectedStack, ClientEnv.advancedTooltips, selectedStack.getHoverName()),
                        (TextNode) ClientEnv.formatTooltip(this.heldItem, ClientEnv.advancedTooltips, this.heldItem.getHoverName()));
            }
            // An empty selection hides the name at once.
            if (selectedStack.isEmpty6()) {
                this.selectedItemTicks = 0;
            } else if (!this.heldItem.isEmpty6() && selectedStack.isItem(this.heldItem.getItem()) && selectedStack.getHoverName().equals(this.heldItem.getHoverName()) && sameDisplayName) {
                if (this.selectedItemTicks > 0) {
                    --this.selectedItemTicks;
                }
            } else {
                // A different item restarts the popup at 40 ticks. renderSelectedItemName draws it
                // at full alpha until the last 10 ticks.
                this.selectedItemTicks = 40;
            }
            // Stored every tick so that the next tick compares against this tick's selection.
            this.heldItem = selectedStack;
        }
    }

    public PlayerListOverlay getPlayerTabOverlay() {
        return this.playerList;
    }

    public HotbarHud getSpectatorGui() {
        return spectatorGui;
    }

    /**
     * Hides the title at once. Unlike the tick() countdown, this path leaves the fade times
     * untouched.
     */
    public void clearTitles() {
        this.title = null;
        this.subtitle = null;
        this.titleTicks = 0;
    }

    /**
     * Returns 0 for null or non-horse-like mounts. renderPlayerHealth uses 0 as the signal to draw
     * the food bar instead of mount hearts.
     */
    private int getMountMaxHearts(LivingEntity entity) {
        if (entity == null || !entity.isHorseLike()) {
            return 0;
        } else {
            // The cast applies before the division. For max health 30: (int)(30.5) = 30, then 30 /
            // 2 = 15 hearts.
            int maxHearts = (int) (entity.getMaxHealthValue() + 0.5F) / 2;
            // Caps the count at 30 hearts, which is three rows in renderMountHealth.
            if (maxHearts > 30) {
                maxHearts = 30;
            }
            return maxHearts;
        }
    }

    /**
     * The rider is the camera entity when that entity is a Player. A vehicle that is not a
     * LivingEntity yields null, so no mount hearts are drawn.
     */
    private LivingEntity getMount() {
        Player player = this.getPlayer();
        if (player != null) {
            Entity vehicle = player.getVehicle();
            if (vehicle == null) {
                return null;
            } else {
                return vehicle instanceof LivingEntity ? (LivingEntity) vehicle : null;
            }
        }
        return null;
    }

    /**
     * Returns null when the camera is a non-player entity; every health and hotbar draw is then
     * skipped.
     */
    private Player getPlayer() {
        return !(this.minecraft.getCameraEntity() instanceof Player) ? null : (Player) this.minecraft.getCameraEntity();
    }

    /**
     * Rows of 10 hearts, rounded up: 15 hearts give ceil(1.5) = 2 rows, and 0 hearts give 0 rows.
     */
    private int getMountRows(int maxHearts) {
        return (int) Math.ceil((double) maxHearts / 10.0);
    }

    /**
     * Draws a full-screen vignette whose tint depends on distance to the world border, or on
     * portalTime when outside the warning zone.
     */
    private void renderWorldBorderOverlay(Entity entity) {
        // With isExpensiveLighting false, only the alpha and blend state are set and nothing is
        // drawn.
        if (!ClientState.isExpensiveLighting()) {
            RenderStateManager.enableAlpha();
            RenderStateManager.setBlendFuncSeparate(BlendFactor.SRC_ALPHA, BlendTarget.ONE_MINUS_SRC_ALPHA, BlendFactor.ONE, BlendTarget.ZERO);
        } else {
            // The entity passed in is the camera entity from render; its distance to the nearest
            // border edge drives the tint.
            WorldView border = this.minecraft.level.getWorldBorder();
            float distance = (float) border.getDistanceToEdge(entity);
            // d is the smaller of damage buffer × damage per block × 1000 and the border's
            // east-west width.
            double d = Math.min(border.getDamageBuffer() * border.getDamagePerBlock() * 1000.0, Math.abs(border.getEastBound() - border.getWestBound()));
            // The threshold e is the larger of the warning distance and d. For example, a warning
            // distance of 5 with d = 2 gives e = 5.
            double e = Math.max(border.getWarningDistance(), d);
            float intensity;
            // Linear ramp inside the threshold: distance 2 with e = 5 gives intensity 1 − 2/5 =
            // 0.6. At or beyond e it is 0.
            if (distance < e) {
                intensity = 1.0F - (float) (distance / e);
            } else {
                intensity = 0.0F;
            }

            RenderStateManager.disableDepthTest();
            RenderStateManager.setDepthWrite(false);
            RenderStateManager.setBlendFuncSeparate(BlendFactor.ZERO, BlendTarget.ONE_MINUS_SRC_COLOR, BlendFactor.ONE, BlendTarget.ZERO);
            // Inside the zone the tint is (0, i, i); otherwise all three channels take the clamped
            // portalTime.
            if (intensity > 0.0F) {
                intensity = MathUtils.clampFloat(intensity, 0.0F, 1.0F);
                RenderStateManager.setClearColorSafe(0.0F, intensity, intensity, 1.0F);
            } else {
                // The intensity variable is reused here for the grey level taken from portalTime.
                intensity = MathUtils.clampFloat(this.portalTime, 0.0F, 1.0F);
                RenderStateManager.setClearColorSafe(intensity, intensity, intensity, 1.0F);
            }

            RenderStateManager.setCurrentShader(GameRenderer::getMainTarget);
            RenderStateManager.bindTexture(0, vignetteTexture);
            BufferPool tessellator = BufferPool.getInstance();
            VertexBuilder bufferBuilder = tessellator.getBuffer();

            // A screen-sized quad at z −90, with the texture corners mapped bottom-left,
            // bottom-right, top-right, top-left.
            bufferBuilder.begin(DrawMode.POSITION_COLOR_TEX, ShapeTables.positionTexFormat);
            bufferBuilder.vertex(0.0D, this.screenHeight, -90.0D).texture(0.0F, 1.0F).endVertex();
            bufferBuilder.vertex(this.screenWidth, this.screenHeight, -90.0D).texture(1.0F, 1.0F).endVertex();
            bufferBuilder.vertex(this.screenWidth, 0.0D, -90.0D).texture(1.0F, 0.0F).endVertex();
            bufferBuilder.vertex(0.0D, 0.0D, -90.0D).texture(0.0F, 0.0F).endVertex();

            // Submits the quad. Depth writes, alpha, the white colour and the default blend are
            // restored afterwards for the HUD elements drawn next.
            tessellator.release();
            RenderStateManager.setDepthWrite(true);
            RenderStateManager.enableAlpha();
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            RenderStateManager.setDefaultBlend();
        }
    }

    /**
     * Stretches one texture over the whole screen with alpha progress. render uses it for the
     * pumpkin blur at 1.0 and the powder-snow outline at getPercentFrozen().
     */
    private void renderTextureOverlay(ResourceLocation location, float progress) {
        RenderStateManager.disableDepthTest();
        RenderStateManager.setDepthWrite(false);
        RenderStateManager.setDefaultBlend();
        RenderStateManager.setCurrentShader(GameRenderer::getMainTarget);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, progress);
        RenderStateManager.bindTexture(0, location);
        BufferPool tessellator = BufferPool.getInstance();
        VertexBuilder bufferBuilder = tessellator.getBuffer();

        bufferBuilder.begin(DrawMode.POSITION_COLOR_TEX, ShapeTables.positionTexFormat);
        bufferBuilder.vertex(0.0D, this.screenHeight, -90.0D).texture(0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(this.screenWidth, this.screenHeight, -90.0D).texture(1.0F, 1.0F).endVertex();
        bufferBuilder.vertex(this.screenWidth, 0.0D, -90.0D).texture(1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(0.0D, 0.0D, -90.0D).texture(0.0F, 0.0F).endVertex();

        tessellator.release();
        RenderStateManager.setDepthWrite(true);
        RenderStateManager.enableAlpha();
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Draws the scope texture as a centred square of side min(width, height) × scale, then covers
     * the rest of the screen with opaque black.
     */
    private void renderSpyglassOverlay(float scale) {
        RenderStateManager.disableDepthTest();
        RenderStateManager.setDepthWrite(false);
        RenderStateManager.setDefaultBlend();
        RenderStateManager.setCurrentShader(GameRenderer::getMainTarget);
        RenderStateManager.bindTexture(0, spyglassTexture);
        BufferPool tessellator = BufferPool.getInstance();
        VertexBuilder bufferBuilder = tessellator.getBuffer();
        // The smaller screen side divided by itself is exactly 1, so widthRatio ends up equal to
        // scale.
        float smallest = Math.min((float) this.screenWidth, this.screenHeight);
        float widthRatio = Math.min((float) this.screenWidth / smallest, (float) this.screenHeight / smallest) * scale;
        float width = smallest * widthRatio;
        float height = smallest * widthRatio;
        // Centres the square. For a 480×270 screen at scale 1.125 the side is 303.75, left =
        // 88.125 and top = −16.875, so the square can overflow the shorter side.
        float left = (this.screenWidth - width) / 2.0F;
        float top = (this.screenHeight - height) / 2.0F;
        float right = left + width;
        float bottom = top + height;
        bufferBuilder.begin(DrawMode.POSITION_COLOR_TEX, ShapeTables.positionTexFormat);
        bufferBuilder.vertex(left, bottom, -90.0D).texture(0.0F, 1.0F).endVertex();
        bufferBuilder.vertex(right, bottom, -90.0D).texture(1.0F, 1.0F).endVertex();
        bufferBuilder.vertex(right, top, -90.0D).texture(1.0F, 0.0F).endVertex();
        bufferBuilder.vertex(left, top, -90.0D).texture(0.0F, 0.0F).endVertex();
        tessellator.release();
        // The second pass switches to the overlay shader and a position-colour format for
        // untextured black quads.
        RenderStateManager.setCurrentShader(GameRenderer::getOverlayTarget);
        RenderStateManager.resetViewport();
        // Sixteen vertices make four opaque black quads: below bottom, above top, and the strips
        // left of left and right of right between top and bottom.
        bufferBuilder.begin(DrawMode.POSITION_COLOR_TEX, ShapeTables.positionColorFormat);
        bufferBuilder.vertex(0.0D, this.screenHeight, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(this.screenWidth, this.screenHeight, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(this.screenWidth, bottom, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(0.0D, bottom, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(0.0D, top, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(this.screenWidth, top, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(this.screenWidth, 0.0D, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(0.0D, 0.0D, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(0.0D, bottom, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(left, bottom, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(left, top, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(0.0D, top, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(right, bottom, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(this.screenWidth, bottom, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(this.screenWidth, top, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        bufferBuilder.vertex(right, top, -90.0D).createVertexPart(0, 0, 0, 255).endVertex();
        tessellator.release();
        RenderStateManager.clearBuffers();
        RenderStateManager.setDepthWrite(true);
        RenderStateManager.enableAlpha();
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Draws the top-right effect icons: beneficial effects on one row, others on a row 26 pixels
     * lower, each new icon 25 pixels further left.
     */
    public void renderPotionEffects(PoseStack matrices) {
        Collection<MobEffectInstance> statusEffects = this.minecraft.player.getActiveEffects();
        if (!statusEffects.isEmpty()) {
            // Clears depth so the icon frames are not hidden by anything drawn earlier in the
            // frame.
            RenderStateManager.clearDepthBuffer();
            int beneficialCount = 0;
            int harmfulCount = 0;
            MobEffectAtlas mobEffectSpriteAtlas = this.minecraft.getMobEffectAtlas();
            List<Runnable> list = Lists.newArrayListWithExpectedSize(statusEffects.size());
            RenderStateManager.bindTexture(0, AbstractContainerGui.BACKGROUND_TEXTURE);
            // Iterates a reverse-sorted copy of the active effects, which fixes the right-to-left
            // icon order by the effects' natural ordering.
            Iterator<MobEffectInstance> iterator = Ordering.natural().reverse().sortedCopy(statusEffects).iterator();

            while (iterator.hasNext()) {
                MobEffectInstance statusEffectInstance = iterator.next();
                MobEffect statusEffect = statusEffectInstance.getEffect();
                EffectDecorator decorator = null;
                // When the effectDecorators hook exists, its decorator can skip an effect entirely
                // (continue) and draws extra content after the frame.
                if (ClientEnv.effectDecorators.hasMethod()) {
                    decorator = (EffectDecorator) ClientEnv.effectDecorators.invokeObject(statusEffectInstance);
                    if (!decorator.shouldRender(statusEffectInstance)) {
                        continue;
                    }
                    // Rebinds the background texture before this entry's frame, whatever the
                    // previous entry's decorator bound.
                    RenderStateManager.bindTexture(0, AbstractContainerGui.BACKGROUND_TEXTURE);
                }
                // Effects with the icon hidden take no slot: the counters only grow for drawn
                // icons.
                if (statusEffectInstance.getShowIcon()) {
                    int x = this.screenWidth;
                    int y = 1;
                    // In demo mode both rows move down 15 pixels, below the demo timer drawn at y
                    // 5.
                    if (this.minecraft.isDemo()) {
                        y += 15;
                    }

                    // The first beneficial icon sits at screenWidth − 25, the second at
                    // screenWidth − 50, and so on. Harmful icons count separately on the lower
                    // row.
                    if (statusEffect.isBeneficial()) {
                        ++beneficialCount;
                        x -= 25 * beneficialCount;
                    } else {
                        ++harmfulCount;
                        x -= 25 * harmfulCount;
                        y += 26;
                    }

                    RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
                    float alpha = 1.0F;
                    MobEffectAtlas spriteAtlas;
                    // Ambient effects use the frame at texture u 165, others the frame at u 141.
                    // Only the non-ambient branch can change alpha.
                    if (statusEffectInstance.getAmbient()) {
                        spriteAtlas = mobEffectSpriteAtlas;
                        this.blitAtOffset(matrices, x, y, 165, 166, 24, 24);
                    } else {
                        spriteAtlas = mobEffectSpriteAtlas;
                        this.blitAtOffset(matrices, x, y, 141, 166, 24, 24);
                        // At 200 ticks or less the icon pulses. Duration 100 gives m = 5, base
                        // clamp(1.0, 0, 0.5) = 0.5, and cos(100π/5) = 1 times 0.125, so alpha is
                        // 0.625.
                        if (statusEffectInstance.getDuration() <= 200) {
                            int m = 10 - statusEffectInstance.getDuration() / 20;
                            alpha = MathUtils.clampFloat((float) statusEffectInstance.getDuration() / 10.0F / 5.0F * 0.5F, 0.0F, 0.5F) + MathUtils.fastCos((float) statusEffectInstance.getDuration() * MathUtils.PI_F / 5.0F) * MathUtils.clampFloat((float) m / 10.0F * 0.25F, 0.0F, 0.25F);
                        }
                    }

                    AtlasSprite sprite = spriteAtlas.getSprite(statusEffect);
                    // Copies into final locals because the lambda below can capture only
                    // effectively final variables, and alpha, x and y are reassigned above.
                    float f = alpha;
                    int finalX = x;
                    int finalY = y;
                    list.add(() -> {
                        RenderStateManager.bindTexture(0, sprite.getAtlas().getLocation());
                        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, f);
                        this.blitSprite(matrices, finalX + 3, finalY + 3, getBlitOffset(), 18, 18, sprite);
                    });
                    if (decorator != null) {
                        decorator.renderEffect(statusEffectInstance, this, matrices, x, y, getBlitOffset(), alpha);
                    }
                }
            }

            // Sprites are drawn only after all frames, so each icon lands on top of its frame.
            // Each runnable rebinds the sprite's atlas texture.
            list.forEach(Runnable::run);
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    /**
     * Draws the hotbar strip, the selection box, the off-hand slot, the nine item stacks, the
     * off-hand stack and the hotbar attack indicator, centred on screenWidth / 2.
     */
    private void renderHotbar(float tickDelta, PoseStack matrices) {
        Player playerEntity = this.getPlayer();
        if (playerEntity != null) {
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            RenderStateManager.setCurrentShader(GameRenderer::getMainTarget);
            RenderStateManager.bindTexture(0, widgetsTexture);
            ItemStack offHandStack = playerEntity.getOffHandStack();
            // The off-hand slot goes on the side opposite the main arm.
            HandSide HandSide = playerEntity.getMainArm().opposite();
            int i = this.screenWidth / 2;
            int j = this.getBlitOffset();
            int heldOffset = 182;
            int selectedOffset = 91;
            // Backgrounds are drawn at blit offset −90; the saved offset j is restored before
            // items are drawn.
            this.setBlitOffset(-90);
            this.blitAtOffset(matrices, i - 91, this.screenHeight - 22, 0, 0, 182, 22);
            // The 24×22 selection box starts one pixel left and up of the 182-wide bar and moves
            // 20 pixels per selected slot.
            this.blitAtOffset(matrices, i - 91 - 1 + playerEntity.getInventory().selected * 20, this.screenHeight - 22 - 1, 0, 22, 24, 22);
            // The off-hand background is drawn only for a non-empty off-hand stack: 29 pixels left
            // of the bar for LEFT, otherwise just right of it.
            if (!offHandStack.isEmpty6()) {
                if (HandSide == HandSide.LEFT) {
                    this.blitAtOffset(matrices, i - 91 - 29, this.screenHeight - 23, 24, 22, 29, 24);
                } else {
                    this.blitAtOffset(matrices, i + 91, this.screenHeight - 23, 53, 22, 29, 24);
                }
            }

            // Restores the blit offset and clears depth so item models draw over the bar.
            this.setBlitOffset(j);
            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setDefaultBlend();
            int l = 1;
            DiffuseLighting.setEnabled(false);

            int seed;
            // Slot s is drawn at x = centre − 88 + 20s. The running counter l is passed as the
            // seed argument to renderItem.
            for (seed = 0; seed < 9; ++seed) {
                int x = i - 90 + seed * 20 + 2;
                int y = this.screenHeight - 16 - 3;
                this.renderHotbarItem(x, y, tickDelta, playerEntity, playerEntity.getInventory().mainSlots.get(seed), l++);
            }

            // Lighting is switched on just for the off-hand stack and switched off again after it.
            if (!offHandStack.isEmpty6()) {
                DiffuseLighting.setEnabled(true);
                int xOffset = this.screenHeight - 16 - 3;
                if (HandSide == HandSide.LEFT) {
                    this.renderHotbarItem(i - 91 - 26, xOffset, tickDelta, playerEntity, offHandStack, l++);
                } else {
                    this.renderHotbarItem(i + 91 + 10, xOffset, tickDelta, playerEntity, offHandStack, l++);
                }

                DiffuseLighting.setEnabled(false);
            }

            float f;
            // Shown only in HOTBAR mode while the cooldown is below 1; the assignment inside the
            // condition captures the progress for the fill height.
            if (this.minecraft.options.attackIndicator == AttackIndicatorMode.HOTBAR && (f = this.minecraft.player.getAttackCooldownProgress(0.0F)) < 1.0F) {
                int q = this.screenHeight - 20;
                // The indicator goes right of the bar by default and moves left of it when the
                // off-hand side is RIGHT.
                int r = i + 91 + 6;
                if (HandSide == HandSide.RIGHT) {
                    r = i - 91 - 22;
                }

                RenderStateManager.bindTexture(0, DrawHelper.iconsTexture);
                // Fill height grows from the bottom: progress 0.5 gives u = 9, drawn at q + 9 from
                // texture v 103.
                int u = (int) (f * 19.0F);
                RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
                this.blitAtOffset(matrices, r, q, 0, 94, 18, 18);
                this.blitAtOffset(matrices, r, q + 18 - u, 18, 112 - u, 18, u);
            }

            RenderStateManager.disableBlend();
        }
    }

    /**
     * Fills a 182-wide bar in proportion to getChargeProgress() at x, 29 pixels above the bottom
     * edge.
     */
    public void renderJumpBar(PoseStack matrices, int x) {
        this.minecraft.getProfiler().push("jumpBar");
        RenderStateManager.bindTexture(0, DrawHelper.iconsTexture);
        float f = this.minecraft.player.getChargeProgress();
        int barWidth = 182;
        // Scaled by 183, so charge 0.5 gives 91 pixels and full charge 183. The fill is drawn only
        // when at least 1 pixel wide.
        int currentJumpProgress = (int) (f * 183.0F);
        int startY = this.screenHeight - 32 + 3;
        this.blitAtOffset(matrices, x, startY, 0, 84, 182, 5);
        if (currentJumpProgress > 0) {
            this.blitAtOffset(matrices, x, startY, 0, 89, currentJumpProgress, 5);
        }

        this.minecraft.getProfiler().pop();
    }

    /**
     * Draws the XP bar and then the level number. render calls this instead of renderJumpBar when
     * the player is not riding something jumpable.
     */
    public void renderExpBar(PoseStack matrices, int x) {
        this.minecraft.getProfiler().push("expBar");
        RenderStateManager.bindTexture(0, DrawHelper.iconsTexture);
        // A non-positive XP requirement skips the bar but still allows the level text below.
        if (this.minecraft.player.getXpNeededForNextLevel() > 0) {
            int barWidth = 182;
            // experienceProgress 0.5 gives a fill of 91 of the 182 pixels.
            int currentExpProgress = (int) (this.minecraft.player.experienceProgress * 183.0F);
            int startY = this.screenHeight - 32 + 3;
            this.blitAtOffset(matrices, x, startY, 0, 64, 182, 5);
            if (currentExpProgress > 0) {
                this.blitAtOffset(matrices, x, startY, 0, 69, currentExpProgress, 5);
            }
        }

        this.minecraft.getProfiler().pop();
        // Level 0 draws no number.
        if (this.minecraft.player.experienceLevel > 0) {
            this.minecraft.getProfiler().push("expLevel");
            int color = 8453920;
            // With isRenderRegions on, the fixed colour is passed through
            // ColorAdjuster.adjustForContrast first.
            if (ClientState.isRenderRegions()) {
                color = ColorAdjuster.adjustForContrast(color);
            }

            String levelText = "" + this.minecraft.player.experienceLevel;
            int startX = (this.screenWidth - this.getFont().measureString(levelText)) / 2;
            int startY = this.screenHeight - 31 - 4;
            // Four copies in colour 0, offset one pixel left, right, up and down, then the
            // coloured copy on top, give an outlined number.
            this.getFont().drawStringNoShadow(matrices, levelText, startX + 1, startY, 0);
            this.getFont().drawStringNoShadow(matrices, levelText, startX - 1, startY, 0);
            this.getFont().drawStringNoShadow(matrices, levelText, startX, startY + 1, 0);
            this.getFont().drawStringNoShadow(matrices, levelText, startX, startY - 1, 0);
            this.getFont().drawStringNoShadow(matrices, levelText, startX, startY, color);
            this.minecraft.getProfiler().pop();
        }
    }

    /**
     * Draws one hotbar stack, squashed around its centre while it has pop time left. Empty stacks
     * draw nothing.
     */
    private void renderHotbarItem(int x, int y, float tickDelta, Player player, ItemStack stack, int seed) {
        if (!stack.isEmpty6()) {
            PoseStack matrixStack = RenderStateManager.getMatrixStack();
            // Remaining pop animation in ticks, made smooth by subtracting the partial tick.
            float scaledTickDelta = stack.getPopTime() - tickDelta;
            if (scaledTickDelta > 0.0F) {
                // Pop time 5 gives h = 2: x is scaled by 1/2 and y by 1.5, so the stack looks
                // wide-to-tall squashed.
                float h = 1.0F + scaledTickDelta / 5.0F;
                matrixStack.pushPose();
                // Translate, scale, translate back keeps the point (x + 8, y + 12) fixed while
                // scaling.
                matrixStack.translate(x + 8, y + 12, 0.0D);
                matrixStack.scale(1.0F / h, (h + 1.0F) / 2.0F, 1.0F);
                matrixStack.translate(-(x + 8), -(y + 12), 0.0D);
                // Pushes the changed global matrix to the renderer; popPose below must be followed
                // by the same call.
                RenderStateManager.updateProjection();
            }

            this.world.renderItem(player, stack, x, y, seed);
            RenderStateManager.setCurrentShader(GameRenderer::getOverlayTarget);
            // The pose is popped after the item and before the overlay, so the count and
            // durability overlay draw unscaled.
            if (scaledTickDelta > 0.0F) {
                matrixStack.popPose();
                RenderStateManager.updateProjection();
            }

            this.world.renderItemOverlay(this.minecraft.font, stack, x, y);
        }
    }

    /**
     * Tints the screen with the nether portal block sprite at alpha progress, easing weak progress
     * toward a floor of 0.2.
     */
    private void renderFireOverlay(float progress) {
        // quartic ease-in below full strength
        if (progress < 1.0F) {
            float temp = progress * progress * progress * progress;
            // Progress 0.5 gives 0.5⁴ = 0.0625, then 0.8 × 0.0625 + 0.2 = 0.25. Progress 0 gives
            // 0.2, and 1 or more is unchanged.
            progress = 0.8F * temp + 0.2F;
        }
        RenderStateManager.disableDepthTest();
        RenderStateManager.setDepthWrite(false);
        RenderStateManager.setDefaultBlend();
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, progress);
        RenderStateManager.bindTexture(0, MaterialTexture.PORTAL_OVERLAY);
        RenderStateManager.setCurrentShader(GameRenderer::getMainTarget);
        // Uses the portal sprite's UV bounds from the block atlas, so the quad shows just that
        // sprite region.
        AtlasSprite textureAtlasSprite = this.minecraft.getBlockModels().getAtlasSet().getSprite(Blocks2.NETHER_PORTAL.getDefaultState());
        float u0 = textureAtlasSprite.getMinU();
        float v0 = textureAtlasSprite.getMinV();
        float u1 = textureAtlasSprite.getMaxU();
        float v1 = textureAtlasSprite.getMaxV();
        BufferPool tessellator = BufferPool.getInstance();
        VertexBuilder bufferBuilder = tessellator.getBuffer();
        bufferBuilder.begin(DrawMode.POSITION_COLOR_TEX, ShapeTables.positionTexFormat);
        bufferBuilder.vertex(0.0D, this.screenHeight, -90.0D).texture(u0, v1).endVertex();
        bufferBuilder.vertex(this.screenWidth, this.screenHeight, -90.0D).texture(u1, v1).endVertex();
        bufferBuilder.vertex(this.screenWidth, 0.0D, -90.0D).texture(u1, v0).endVertex();
        bufferBuilder.vertex(0.0D, 0.0D, -90.0D).texture(u0, v0).endVertex();
        tessellator.release();
        RenderStateManager.setDepthWrite(true);
        RenderStateManager.enableAlpha();
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Lays out and draws armor, hearts, food (or nothing when mounted) and air bubbles above the
     * right and left halves of the hotbar.
     */
    private void renderPlayerHealth(PoseStack matrices) {
        Player playerEntity = this.getPlayer();
        if (playerEntity != null) {
            int currentHealth = MathUtils.ceilToInt(playerEntity.getHealth());
            // Blinks in 3-tick phases. With the end 17 ticks away, 17/3 = 5 is odd, so blink; at
            // 18 or 20, 6 is even, so no blink. This uses the blink end from before this call.
            boolean isBlinking = this.healthBlinkEnd > (long) this.ticks && (this.healthBlinkEnd - (long) this.ticks) / 3L % 2L == 1L;
            long currentTime = Util.getMillis();
            // A health drop while hurt blinks for 20 ticks, a rise while hurt for 10; both restart
            // the 1000 ms hold.
            if (currentHealth < this.lastHealthValue && playerEntity.hurtTime > 0) {
                this.lastHealthChangeTime = currentTime;
                this.healthBlinkEnd = this.ticks + 20;
            } else if (currentHealth > this.lastHealthValue && playerEntity.hurtTime > 0) {
                this.lastHealthChangeTime = currentTime;
                this.healthBlinkEnd = this.ticks + 10;
            }

            // After 1000 ms without a change, the held value catches up to the current health, so
            // the blinking hearts then match it.
            if (currentTime - this.lastHealthChangeTime > 1000L) {
                this.lastHealthValue = currentHealth;
                this.lastArmorValue = currentHealth;
                this.lastHealthChangeTime = currentTime;
            }

            // Updated every call so that the next frame detects changes relative to this one.
            this.lastHealthValue = currentHealth;
            int cachedHealth = this.lastArmorValue;
            // Same seed for every frame within a tick, so random shakes stay put until the tick
            // advances.
            this.random.setSeed(this.ticks * 312871);
            FoodData hungerManager = playerEntity.getFoodData();
            int foodLevel = hungerManager.getFoodLevel();
            int leftX = this.screenWidth / 2 - 91;
            int rightX = this.screenWidth / 2 + 91;
            // The bars sit 39 pixels above the bottom; leftX and rightX are the hotbar edges, 91
            // pixels either side of centre.
            int topY = this.screenHeight - 39;
            // Maximum health is the greater of the max-health attribute, the cached health and the current health.
            float maxHealth = Math.max((float) playerEntity.getAttributeValue(Mobs.MAX_HEALTH), Math.max(cachedHealth, currentHealth));
            int absorptionAmount = MathUtils.ceilToInt(playerEntity.getAbsorptionAmount());
            // Rows of hearts, counting 10 hearts (20 health) per row: max 40 with absorption 8
            // gives ceil(48/2/10) = ceil(2.4) = 3 rows.
            int totalHealth = MathUtils.ceilToInt((maxHealth + absorptionAmount) / 2.0F / 10.0F);
            // Rows squeeze together as they grow: 1 row gives 11, 3 rows give 9, and the spacing
            // never falls below 3.
            int heartSpacing = Math.max(10 - (totalHealth - 2), 3);
            // Armor sits above the top heart row. With 3 rows at spacing 9: topY − 2·9 − 10.
            int barY = topY - (totalHealth - 1) * heartSpacing - 10;
            int hungerBarY = topY - 10;
            int armorValue = playerEntity.getArmorValue();
            int regenStartIndex = -1;
            if (playerEntity.hasEffect(Effects.REGENERATION)) {
                // Cycles over ceil(maxHealth + 5) ticks. Max 20 gives a period of 25, and only
                // values 0–9 lift a heart, so 15 ticks of each cycle lift none.
                regenStartIndex = this.ticks % MathUtils.ceilToInt(maxHealth + 5.0F);
            }

            this.minecraft.getProfiler().push("armor");

            int actualRegenStartIndex;
            // Draw armor texture
            for (actualRegenStartIndex = 0; actualRegenStartIndex < 10; ++actualRegenStartIndex) {
                if (armorValue > 0) {
                    int xOffset = leftX + actualRegenStartIndex * 8;
                    // Icon i covers armor points 2i+1 and 2i+2. Armor 7 gives full icons for i
                    // 0–2, a half icon at i 3 and empty ones from i 4 on. Armor 0 draws nothing.
                    if (actualRegenStartIndex * 2 + 1 < armorValue) {
                        this.blitAtOffset(matrices, xOffset, barY, 34, 9, 9, 9);
                    }

                    if (actualRegenStartIndex * 2 + 1 == armorValue) {
                        this.blitAtOffset(matrices, xOffset, barY, 25, 9, 9, 9);
                    }

                    if (actualRegenStartIndex * 2 + 1 > armorValue) {
                        this.blitAtOffset(matrices, xOffset, barY, 16, 9, 9, 9);
                    }
                }
            }

            // Ends the armor profiler section and starts the health section.
            this.minecraft.getProfiler().swap("health");

            // Hearts take the cached health for the blink layer and isBlinking from before this
            // call's update.
            renderHealth(matrices, playerEntity, leftX, topY, heartSpacing, regenStartIndex, maxHealth, currentHealth, cachedHealth, absorptionAmount, isBlinking);
            LivingEntity mount = this.getMount();
            int mountMaxHearts = this.getMountMaxHearts(mount);
            // The food bar is drawn only when there are no mount hearts, since renderMountHealth
            // uses the same right-hand space.
            if (mountMaxHearts == 0) {
                this.minecraft.getProfiler().swap("food");
                for (actualRegenStartIndex = 0; actualRegenStartIndex < 10; ++actualRegenStartIndex) {
                    int j = topY;
                    int textureXOffset = 16;
                    int k = 0;
                    // The hunger effect shifts the fill icons 36 pixels right and the background
                    // by 13 × 9 pixels.
                    if (playerEntity.hasEffect(Effects.HUNGER)) {
                        textureXOffset += 36;
                        k = 13;
                    }

                    // With no saturation, icons jitter by −1..1 on ticks divisible by foodLevel ×
                    // 3 + 1. Food 7 shakes every 22nd tick; food 0 shakes every tick.
                    if (playerEntity.getFoodData().getSaturationLevel() <= 0.0F && this.ticks % (foodLevel * 3 + 1) == 0) {
                        j = topY + (this.random.nextInt(3) - 1);
                    }

                    // Food icons run right to left from the hotbar's right edge.
                    int xOffset = rightX - actualRegenStartIndex * 8 - 9;
                    this.blitAtOffset(matrices, xOffset, j, 16 + k * 9, 27, 9, 9);
                    // Food 7 fills icons 0–2 fully and icon 3 as a half, using the same 2i+1 rule
                    // as armor.
                    if (actualRegenStartIndex * 2 + 1 < foodLevel) {
                        this.blitAtOffset(matrices, xOffset, j, textureXOffset + 36, 27, 9, 9);
                    }

                    if (actualRegenStartIndex * 2 + 1 == foodLevel) {
                        this.blitAtOffset(matrices, xOffset, j, textureXOffset + 45, 27, 9, 9);
                    }
                }

                // Moves the air row up past the food row.
                hungerBarY -= 10;
            }

            this.minecraft.getProfiler().swap("air");
            int maxAirSupply = playerEntity.getMaxAirSupply();
            int currentAirSupply = Math.min(playerEntity.getAirSupply(), maxAirSupply);
            // Bubbles are shown while the eyes are in water or while air is below maximum.
            if (playerEntity.isEyeInFluid(FluidTags.water) || currentAirSupply < maxAirSupply) {
                // Lifts the air row over extra mount rows. With no mount, getMountRows gives 0, so
                // this moves the row down 10: topY − 20 + 10 = topY − 10.
                int mountRows = this.getMountRows(mountMaxHearts) - 1;
                hungerBarY -= mountRows * 10;
                // Full bubbles are counted from air minus 2: air 31 of 300 gives ceil(290·10/300)
                // = 1.
                int fullBubbles = MathUtils.ceilDoubleToInt((double) (currentAirSupply - 2) * 10.0D / (double) maxAirSupply);
                // Extra bubbles drawn as popping: ceil(31·10/300) = 2, minus the 1 full bubble,
                // leaves 1 popping bubble at index 1.
                int airRemainder = MathUtils.ceilDoubleToInt((double) currentAirSupply * 10.0D / (double) maxAirSupply) - fullBubbles;

                // Bubbles are laid out right to left, like the food icons.
                for (int i = 0; i < fullBubbles + airRemainder; ++i) {
                    if (i < fullBubbles) {
                        this.blitAtOffset(matrices, rightX - i * 8 - 9, hungerBarY, 16, 18, 9, 9);
                    } else {
                        this.blitAtOffset(matrices, rightX - i * 8 - 9, hungerBarY, 25, 18, 9, 9);
                    }
                }
            }

            this.minecraft.getProfiler().pop();
        }
    }

    /**
     * Draws container, absorption, blinking and current-health layers per heart, from the highest
     * index down to 0.
     */
    private void renderHealth(PoseStack matrices, Player player, int left, int top, int lines, int regeneratingHeartIndex, float maxHealth, int health, int lastHealth, int absorption, boolean blinking) {
        HeartType heartType = HeartType.fromPlayer(player);
        // Hardcore levels use the heart textures 45 pixels further along, passed as the v argument
        // of renderHeart.
        int uOffset = 9 * (player.level.getLevelProvider().isHardcore() ? 5 : 0);
        // Max 20 gives 10 heart slots; absorption 3 adds ceil(1.5) = 2 more slots after them.
        int maxHearts = MathUtils.ceilDoubleToInt((double) maxHealth / 2.0D);
        int absorptionHearts = MathUtils.ceilDoubleToInt((double) absorption / 2.0D);
        // Despite the name, this is max health in half-heart points, where the absorption points
        // start.
        int totalHearts = maxHearts * 2;
        // Counting down draws row-wrapped hearts from last to first, so lower-index hearts overlap
        // the ones drawn before them.
        for (int heartIndex = maxHearts + absorptionHearts - 1; heartIndex >= 0; --heartIndex) {
            int heartRow = heartIndex / 10;
            int heartCol = heartIndex % 10;
            int x = left + heartCol * 8;
            int y = top - heartRow * lines;
            // Shake the hearts
            if (health + absorption <= 4) {
                // Low health (4 points or less, absorption included) adds a random 0 or 1 pixel
                // drop per heart.
                y += this.random.nextInt(2);
            }

            // Regen animation
            if (heartIndex < maxHearts && heartIndex == regeneratingHeartIndex) {
                y -= 2;
            }

            // Every slot gets an empty container first; the fill layers below draw over it.
            this.renderHeart(matrices, HeartType.CONTAINER, x, y, uOffset, blinking, false);
            int heartValueIndex = heartIndex * 2;
            boolean isAbsorptionHeart = heartIndex >= maxHearts;
            if (isAbsorptionHeart) {
                // With max 20 and absorption 3: heart 10 gives 0 < 3 (full), heart 11 gives 2 < 3
                // and 2 + 1 == 3 (half).
                int absorbingHeartIndex = heartValueIndex - totalHearts;
                if (absorbingHeartIndex < absorption) {
                    // Absorption hearts take the withered look when the player's heart type is
                    // withered; otherwise they use the absorbing look.
                    boolean halfHeart = absorbingHeartIndex + 1 == absorption;
                    renderHeart(matrices, heartType == HeartType.WITHERED ? heartType : HeartType.ABSORBING, x, y, uOffset, false, halfHeart);
                }
            }

            // While blinking, the previous health is drawn in the blinking style first, so lost
            // health shows as flashing hearts behind the current ones.
            if (blinking && heartValueIndex < lastHealth) {
                boolean halfHeart = heartValueIndex + 1 == lastHealth;
                renderHeart(matrices, heartType, x, y, uOffset, true, halfHeart);
            }

            // Heart i covers health points 2i+1 and 2i+2: health 7 fills hearts 0–2 and half-fills
            // heart 3.
            if (heartValueIndex < health) {
                boolean halfHeart = heartValueIndex + 1 == health;
                renderHeart(matrices, heartType, x, y, uOffset, false, halfHeart);
            }
        }
    }

    /**
     * The texture u comes from the heart type, picked by half and blinking flags; v is the
     * hardcore row offset.
     */
    private void renderHeart(PoseStack matrices, HeartType type, int x, int y, int v, boolean blinking, boolean halfHeart) {
        this.blitAtOffset(matrices, x, y, type.getTextureOffset(halfHeart, blinking), v, 9, 9);
    }

    /**
     * Shows either the expired message or the remaining demo time, right-aligned 10 pixels from
     * the screen edge at y 5.
     */
    public void renderDemoTimer(PoseStack matrices) {
        this.minecraft.getProfiler().push("demo");
        TextNode message;
        // Remaining time is the fixed limit minus the level's stored day time; at or past the
        // limit, the fixed expired text is reused.
        if (this.minecraft.level.getStoredDayTime() >= 120500L) {
            message = demoExpiredMessage;
        } else {
            message = new TranslatableComponent("demo.remainingTime", TimeFormatter.formatDuration((int) (120500L - this.minecraft.level.getStoredDayTime())));
        }

        int stringWidth = this.getFont().measureWidth(message);
        this.getFont().drawComponent(matrices, message, (float) (this.screenWidth - stringWidth - 10), 5.0F, 16777215);
        this.minecraft.getProfiler().pop();
    }

    /**
     * A slot of the creative inventory changed (ForwardingListener): the change goes to the server
     * through the game mode, which sends it only in creative mode.
     */
    public void setSlot(ItemStack stack, int slot) {
        if (this.minecraft.gameMode != null) {
            this.minecraft.gameMode.setCreativeSlot(stack, slot);
        }
    }

    public ChatHud getChatHud() {
        return this.chatHud;
    }

    public int getTicks() {
        return this.ticks;
    }

    /**
     * Negative arguments keep the current value, so one time can be changed alone.
     */
    public void setTitleTimes(int fadeInTicks, int stayTicks, int fadeOutTicks) {
        if (fadeInTicks >= 0) {
            this.titleFadeInTicks = fadeInTicks;
        }
        if (stayTicks >= 0) {
            this.titleStayTicks = stayTicks;
        }
        if (fadeOutTicks >= 0) {
            this.titleFadeOutTicks = fadeOutTicks;
        }
        // A title already on screen restarts its countdown at the new total; with no active title
        // only the stored times change.
        if (this.titleTicks > 0) {
            this.titleTicks = this.titleFadeInTicks + this.titleStayTicks + this.titleFadeOutTicks;
        }
    }

    /**
     * Stores the subtitle only. It is drawn when a title is active, and it is cleared with the
     * title.
     */
    public void setSubtitle(TextNode subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(TextNode title) {
        this.title = title;
        // Starts the countdown; with the defaults this is 10 + 70 + 20 = 100 ticks.
        this.titleTicks = this.titleFadeInTicks + this.titleStayTicks + this.titleFadeOutTicks;
    }

    /** A plain-text overlay message, untinted. */
    public void setOverlayMessage(String message) {
        this.setOverlayMessage(new PlainTextComponent(message), false);
    }

    /**
     * Restarts the 60-tick display. tinted selects the changing-hue colour in render.
     */
    public void setOverlayMessage(TextNode message, boolean tinted) {
        this.overlayMessage = message;
        this.overlayMessageTicks = 60;
        this.overlayRainbow = tinted;
    }

    /**
     * Drops the message when the sender is blocked, or, with chat filtering on, when the name
     * inside <…> resolves to a blocked player. Otherwise every listener for the type gets it in
     * list order.
     */
    public void processChatMessage(ChatMessageType type, TextNode message, UUID sender) {
        if (!this.minecraft.isBlocked(sender)) {
            // The second check costs a name lookup and runs only when the chatFiltered option is
            // set.
            if (!this.minecraft.options.chatFiltered || !this.minecraft.isBlocked(this.getSenderUuid(message))) {
                Iterator<UuidCallback> iterator = this.messageListeners.get(type).iterator();

                while (iterator.hasNext()) {
                    UuidCallback messageListener = iterator.next();
                    messageListener.onResult(type, message, sender);
                }

            }
        }
    }

    /**
     * Finds the sender from the message text instead of metadata: "<abc> hello" gives the name
     * abc, which the social manager maps to a UUID.
     */
    public UUID getSenderUuid(TextNode message) {
        String string = CodePointScanner.collectText(message);
        String string2 = StringUtils.substringBetween(string, "<", ">");
        // With no "<" … ">" pair, substringBetween returns null and the result is Util.NIL_UUID.
        return string2 == null ? Util.NIL_UUID : this.minecraft.getSocialManager().getUuidByName(string2);
    }

    /**
     * Clears the player list, boss bars and toasts, turns thirdPersonView off and clears chat with
     * the argument true.
     */
    public void reset() {
        this.playerList.reset();
        this.bossBarOverlay.clear();
        this.minecraft.getToastManager().clear();
        this.minecraft.options.thirdPersonView = false;
        this.chatHud.clearChat(true);
    }

    /**
     * Wraps the record name in the record.nowPlaying translation and shows it with the
     * changing-hue colour.
     */
    public void setNowPlayingOverlay(TextNode record) {
        this.setOverlayMessage(new TranslatableComponent("record.nowPlaying", record), true);
    }

    public BossBarHud getBossBarOverlay() {
        return this.bossBarOverlay;
    }

    /**
     * Each frame's draw order decides layering: later calls draw over earlier ones, and most steps
     * reset colour, blend or depth because the previous step changed them.
     */
    public void render(PoseStack matrices, float tickDelta) {
        // Must come first: every helper below positions from these two fields.
        this.screenWidth = this.minecraft.getWindow().getScaledWidth();
        this.screenHeight = this.minecraft.getWindow().getScaledHeight();
        TextRenderer font = this.getFont();
        RenderStateManager.clearDepthBuffer();
        // The border vignette is drawn only with expensive lighting; otherwise just the default
        // alpha, colour and blend are set.
        if (ClientState.isExpensiveLighting()) {
            renderWorldBorderOverlay(this.minecraft.getCameraEntity());
        } else {
            RenderStateManager.enableAlpha();
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            RenderStateManager.setDefaultBlend();
        }

        // Moves the scale toward 1.125 at a rate of half the frame time.
        this.vignetteBrightness = MathUtils.lerpFloat(0.5F * this.minecraft.getFrameTime(), this.vignetteBrightness, 1.125F);
        ItemStack itemStack;
        // Full-screen item overlays are only considered when the HUD reports first person.
        if (this.minecraft.options.getHud().isFirstPerson()) {
            if (this.minecraft.player.isSleepingInBed()) {
                this.renderSpyglassOverlay(this.vignetteBrightness);
            } else {
                // Resetting to 0.5 means the scope grows from half size whenever this branch stops
                // being taken.
                this.vignetteBrightness = 0.5F;
                // Armor slot 3 is checked for a carved pumpkin item to decide on the pumpkin blur.
                itemStack = this.minecraft.player.getInventory().armorSlots.get(3);
                if (itemStack.isItem(Blocks2.CARVED_PUMPKIN.getBlockType())) {
                    this.renderTextureOverlay(pumpkinBlurTexture, 1.0F);
                }
            }
        }

        // The powder-snow outline fades in with getPercentFrozen() as its alpha.
        if (this.minecraft.player.getTicksFrozen() > 0) {
            this.renderTextureOverlay(powderSnowTexture, this.minecraft.player.getPercentFrozen());
        }

        float portalProgress;
        // Portal progress is interpolated between the previous and current tick by tickDelta. The
        // overlay is skipped under the nausea effect.
        if ((portalProgress = MathUtils.lerpFloat(tickDelta, this.minecraft.player.prevPortalProgress, this.minecraft.player.portalProgress)) > 0.0F && !this.minecraft.player.hasEffect(Effects.NAUSEA)) {
            this.renderFireOverlay(portalProgress);
        }
        // Spectators get the spectator hotbar even with the HUD hidden; other modes draw the
        // normal hotbar only when the HUD is shown.
        if (this.minecraft.gameMode.getGameMode() == GameMode.SPECTATOR) {
            this.spectatorGui.renderHotbar(matrices, tickDelta);
        } else if (!this.minecraft.options.hudHidden) {
            this.renderHotbar(tickDelta, matrices);
        }

        // Everything in this block is hidden by hudHidden.
        if (!this.minecraft.options.hudHidden) {
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            RenderStateManager.setCurrentShader(GameRenderer::getMainTarget);
            RenderStateManager.bindTexture(0, DrawHelper.iconsTexture);
            RenderStateManager.clearDepthBuffer();
            // The crosshair is drawn right after clearing depth, with the icons texture bound
            // above.
            this.renderCrosshair(matrices);
            RenderStateManager.setCurrentShader(GameRenderer::getMainTarget);
            GlStateCache.disableAlphaTest();
            RenderStateManager.setDefaultBlend();
            this.minecraft.getProfiler().push("bossHealth");
            this.bossBarOverlay.render(matrices);
            this.minecraft.getProfiler().pop();
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            RenderStateManager.bindTexture(0, DrawHelper.iconsTexture);
            int q;
            // Health, food and air are drawn only when the game mode has a status bar, but mount
            // hearts below are always checked.
            if (this.minecraft.gameMode.hasStatusBar()) {
                this.renderPlayerHealth(matrices);
            }

            // Draws nothing unless the player rides a living, horse-like mount.
            this.renderMountHealth(matrices);
            RenderStateManager.disableBlend();
            q = this.screenWidth / 2 - 91;
            // Riding something jumpable shows the jump bar in place of the XP bar.
            if (this.minecraft.player.isRidingJumpable()) {
                this.renderJumpBar(matrices, q);
            } else if (this.minecraft.gameMode.hasStatusBar()) {
                this.renderExpBar(matrices, q);
            }

            // The item name popup is off in spectator mode; spectators get the spectator GUI's own
            // name display.
            if (this.minecraft.options.showItemName && this.minecraft.gameMode.getGameMode() != GameMode.SPECTATOR) {
                this.renderSelectedItemName(matrices);
            } else if (this.minecraft.player.isSpectator()) {
                this.spectatorGui.renderSelectedItemName(matrices);
            }
        }

        // Dark fade while sleeping, drawn outside the hudHidden check.
        if (this.minecraft.player.getSleepTimer() > 0) {
            this.minecraft.getProfiler().push("sleep");
            RenderStateManager.disableDepthTest();
            float h = (float) this.minecraft.player.getSleepTimer();
            // Ramps up over 100 ticks, then back down over 10: a timer of 50 gives 0.5, 105 gives
            // 0.5 and 110 gives 0.
            float j = h / 100.0F;
            if (j > 1.0F) {
                j = 1.0F - (h - 100.0F) / 10.0F;
            }

            // Alpha byte (int)(220 × j) shifted into the top 8 bits over a fixed RGB value: a
            // timer of 50 gives alpha 110.
            int k = (int) (220.0F * j) << 24 | 1052704;
            this.fill(matrices, 0, 0, this.screenWidth, this.screenHeight, k);
            RenderStateManager.enableAlpha();
            this.minecraft.getProfiler().pop();
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        }

        if (this.minecraft.isDemo()) {
            this.renderDemoTimer(matrices);
        }

        // Effect icons ignore hudHidden; the status-effect overlay is added only with
        // thirdPersonView on.
        this.renderPotionEffects(matrices);
        if (this.minecraft.options.thirdPersonView) {
            this.statusEffectOverlay.render(matrices);
        }

        if (!this.minecraft.options.hudHidden) {
            if (this.overlayMessage != null && this.overlayMessageTicks > 0) {
                this.minecraft.getProfiler().push("overlayMessage");
                // Fades over the last 20 ticks: 10 ticks left gives 10·255/20 = 127. Above 20
                // ticks the value is capped at 255.
                float l = (float) this.overlayMessageTicks - tickDelta;
                int m = (int) (l * 255.0F / 20.0F);
                if (m > 255) {
                    m = 255;
                }

                // At alpha 8 or less, the message is not drawn at all.
                if (m > 8) {
                    matrices.pushPose();
                    matrices.translate(this.screenWidth / 2, this.screenHeight - 68, 0.0D);
                    RenderStateManager.clearDepthBuffer();
                    RenderStateManager.setDefaultBlend();
                    int x = 16777215;
                    // Hue advances with the remaining ticks (l / 50), giving a cycling colour; the
                    // mask drops any high bits before the alpha is added.
                    if (this.overlayRainbow) {
                        x = MathUtils.hsvToRgb(l / 50.0F, 0.7F, 0.6F) & 16777215;
                    }

                    // Puts the fade alpha into bits 24–31; the mask keeps only that byte.
                    int n = m << 24 & -16777216;
                    int p = font.measureWidth(this.overlayMessage);
                    // The background box uses the same fade alpha, scaled by the user's
                    // text-background opacity inside drawTextBackground.
                    this.drawTextBackground(matrices, font, -4, p, 16777215 | n);
                    font.drawComponentPlain(matrices, this.overlayMessage, (float) (-p / 2), -4.0F, x | n);
                    RenderStateManager.disableBlend();
                    matrices.popPose();
                }

                this.minecraft.getProfiler().pop();
            }

            // The title fades in while titleTicks is above stay + fade-out, holds, and fades out
            // in the last fade-out ticks.
            if (this.title != null && this.titleTicks > 0) {
                this.minecraft.getProfiler().push("titleAndSubtitle");
                // Remaining time with the partial tick subtracted, so the fades move smoothly
                // between ticks.
                float l = (float) this.titleTicks - tickDelta;
                int m = 255;
                // Fade in: with 10/70/20 and titleTicks 95, elapsed is 100 − 95 = 5, so alpha =
                // 5·255/10 = 127.
                if (this.titleTicks > this.titleFadeOutTicks + this.titleStayTicks) {
                    float o = (float) (this.titleFadeInTicks + this.titleStayTicks + this.titleFadeOutTicks) - l;
                    m = (int) (o * 255.0F / (float) this.titleFadeInTicks);
                }

                // Fade out: 10 of the 20 fade-out ticks left gives alpha 127.
                if (this.titleTicks <= this.titleFadeOutTicks) {
                    m = (int) (l * 255.0F / (float) this.titleFadeOutTicks);
                }

                m = MathUtils.clampInt(m, 0, 255);
                // Nothing is drawn at alpha 8 or less.
                if (m > 8) {
                    matrices.pushPose();
                    matrices.translate(this.screenWidth / 2, this.screenHeight / 2, 0.0D);
                    RenderStateManager.clearDepthBuffer();
                    RenderStateManager.setDefaultBlend();
                    matrices.pushPose();
                    // The title is drawn at 4× scale about the screen centre; the subtitle below
                    // at 2× scale uses its own push/pop.
                    matrices.scale(4.0F, 4.0F, 4.0F);
                    int x = m << 24 & -16777216;
                    int width = font.measureWidth(this.title);
                    this.drawTextBackground(matrices, font, -10, width, 16777215 | x);
                    font.drawComponent(matrices, this.title, (float) (-width / 2), -10.0F, 16777215 | x);
                    matrices.popPose();
                    if (this.subtitle != null) {
                        matrices.pushPose();
                        matrices.scale(2.0F, 2.0F, 2.0F);
                        width = font.measureWidth(this.subtitle);
                        this.drawTextBackground(matrices, font, 5, width, 16777215 | x);
                        font.drawComponent(matrices, this.subtitle, (float) (-width / 2), 5.0F, 16777215 | x);
                        matrices.popPose();
                    }

                    RenderStateManager.disableBlend();
                    matrices.popPose();
                }

                this.minecraft.getProfiler().pop();
            }
            // The toast overlay draws before the scoreboard and chat, so those draw over it.
            this.playerStatusOverlay.render(matrices);
            Scoreboard scoreboard = this.minecraft.level.getScoreboard();
            PayloadSource scoreboardObjective = null;
            // A player on a team whose alignment id is n ≥ 0 looks up slot 3 + n first.
            StyleState scoreboardPlayerTeam = scoreboard.getPlayersTeam(this.minecraft.player.getScoreboardName());
            if (scoreboardPlayerTeam != null) {
                int n = scoreboardPlayerTeam.getAlignment().getId();
                if (n >= 0) {
                    scoreboardObjective = scoreboard.getObjectiveInSlot(3 + n);
                }
            }

            // Falls back to slot 1 when the team slot is empty or the player has no team.
            PayloadSource scoreboardObjective2 = scoreboardObjective != null ? scoreboardObjective : scoreboard.getObjectiveInSlot(1);
            if (scoreboardObjective2 != null) {
                this.renderScoreboardSidebar(matrices, scoreboardObjective2);
            }

            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setDefaultBlend();
            matrices.pushPose();
            // Chat is drawn with its origin 48 pixels above the bottom edge and is given the tick
            // count.
            matrices.translate(0.0D, this.screenHeight - 48, 0.0D);
            this.minecraft.getProfiler().push("chat");
            this.chatHud.render(matrices, this.ticks);
            this.minecraft.getProfiler().pop();
            matrices.popPose();
            PayloadSource scoreboardObjective3 = scoreboard.getObjectiveInSlot(0);
            // The list needs options.chatSettings.isDown(), plus one of: no integrated server,
            // more than one online player, or an objective in slot 0.
            if (this.minecraft.options.chatSettings.isDown() && (!this.minecraft.isIntegratedServerRunning() || this.minecraft.player.connection.getOnlinePlayers().size() > 1 || scoreboardObjective3 != null)) {
                this.playerList.setVisible(true);
                this.playerList.renderPlayerList(matrices, this.screenWidth, scoreboard, scoreboardObjective3);
            } else {
                this.playerList.setVisible(false);
            }
        }

        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Returns true when the hit entity's getEntityType() is a MenuProvider, or the hit block's
     * state has a non-null getBlockEntityTicker. null and other hit types give false.
     */
    private boolean isLookingAtInteractable(PositionHolder hitResult) {
        if (hitResult == null) {
            return false;
        } else if (hitResult.createBehavior() == HitResultType.ENTITY) {
            return ((EntityTarget) hitResult).getEntityType() instanceof MenuProvider;
        } else if (hitResult.createBehavior() == HitResultType.BLOCK) {
            BlockPos BlockPos = ((BlockHitResult) hitResult).getPos();
            ClientLevel world = this.minecraft.level;
            return world.getBlockState(BlockPos).getBlockEntityTicker(world, BlockPos) != null;
        } else {
            return false;
        }
    }

    /**
     * Each call closes 1% of the gap to the target: from 1.0 toward target 0, one tick gives 0.99.
     */
    private void updatePortalTime(Entity entity) {
        if (entity != null) {
            float nextPortalTime = MathUtils.clampFloat(1.0F - entity.getPortalProgress(), 0.0F, 1.0F);
            this.portalTime = (float) ((double) this.portalTime + (nextPortalTime - this.portalTime) * 0.01D);
        }

    }

    /**
     * Spectators see the crosshair only when isLookingAtInteractable holds; it also needs first
     * person.
     */
    private void renderCrosshair(PoseStack matrices) {
        GameOptions options = this.minecraft.options;
        if (options.getHud().isFirstPerson() && (this.minecraft.gameMode.getGameMode() != GameMode.SPECTATOR || this.isLookingAtInteractable(this.minecraft.hitResult))) {
            // With thirdPersonView on, HUD shown, not sleeping and debug off, this branch rotates
            // a matrix by the camera's pitch and yaw and calls setTextureParameters(10) instead of
            // drawing the 15×15 crosshair.
            if (options.thirdPersonView && !options.hudHidden && !this.minecraft.player.isSleeping() && !options.debugEnabled) {
                EntityCamera camera = this.minecraft.gameRenderer.getMainCamera();
                PoseStack matrixStack = RenderStateManager.getMatrixStack();
                matrixStack.pushPose();
                matrixStack.translate((float) (this.screenWidth / 2), (float) (this.screenHeight / 2), (float) this.getBlitOffset());
                matrixStack.mulPose(Vector3f.NEG_UNIT_X.asSegment(camera.getPitch()));
                matrixStack.mulPose(Vector3f.UNIT_Y.asSegment(camera.getYaw()));
                matrixStack.scale(-1.0F, -1.0F, -1.0F);
                RenderStateManager.updateProjection();
                RenderStateManager.setTextureParameters(10);
                matrixStack.popPose();
                RenderStateManager.updateProjection();
            } else {
                // This blend mixes the crosshair with the colours behind it before the 15×15 icon
                // is drawn at the screen centre.
                RenderStateManager.setBlendFuncSeparate(BlendFactor.ONE_MINUS_DST_COLOR, BlendTarget.ONE_MINUS_SRC_COLOR, BlendFactor.ONE, BlendTarget.ZERO);
                int crosshairSize = 15;
                this.blitAtOffset(matrices, (this.screenWidth - crosshairSize) / 2, (this.screenHeight - crosshairSize) / 2, 0, 0, 15, 15);
                // The crosshair indicator sits 9 pixels below the centre: height / 2 − 7 + 16.
                if (this.minecraft.options.attackIndicator == AttackIndicatorMode.CROSSHAIR) {
                    float weaponCooldown = this.minecraft.player.getAttackCooldownProgress(0.0F);
                    boolean canHit = false;
                    // The full-hit icon needs a living target under the crosshair, full cooldown,
                    // more than 5 cooldown ticks and line of sight.
                    if (this.minecraft.crosshairPickEntity != null && this.minecraft.crosshairPickEntity instanceof LivingEntity && weaponCooldown >= 1.0F) {
                        canHit = this.minecraft.player.getAttackCooldownTicks() > 5.0F;
                        canHit &= this.minecraft.player.hasLineOfSight(this.minecraft.crosshairPickEntity);
                    }

                    int indicatorY = this.screenHeight / 2 - 7 + 16;
                    int indicatorX = this.screenWidth / 2 - 8;
                    if (canHit) {
                        this.blitAtOffset(matrices, indicatorX, indicatorY, 68, 94, 16, 16);
                    } else if (weaponCooldown < 1.0F) {
                        // While recharging, the 16-wide bar fills to cooldown × 17 pixels: 0.5
                        // gives 8.
                        int progress = (int) (weaponCooldown * 17.0F);
                        this.blitAtOffset(matrices, indicatorX, indicatorY, 36, 94, 16, 4);
                        this.blitAtOffset(matrices, indicatorX, indicatorY, 52, 94, progress, 4);
                    }
                }

            }
        }
    }

    /**
     * Draws mount hearts in rows of 10, right to left from the hotbar's right edge, each row 10
     * pixels above the last.
     */
    private void renderMountHealth(PoseStack matrices) {
        LivingEntity entity = this.getMount();
        if (entity != null) {
            int maxHearts = this.getMountMaxHearts(entity);
            // Non-horse-like mounts return 0 and draw nothing.
            if (maxHearts != 0) {
                int currentHealth = (int) Math.ceil(entity.getHealth());
                this.minecraft.getProfiler().swap("mountHealth");
                int startY = this.screenHeight - 39;
                int startX = this.screenWidth / 2 + 91;
                int healthIndex = startY;
                int iteratedHearts = 0;

                // Each row consumes up to 10 hearts and adds 20 to the health offset: 15 hearts
                // give one row of 10, then one of 5 at offset 20.
                for (; maxHearts > 0; iteratedHearts += 20) {
                    int heartsInRow = Math.min(maxHearts, 10);
                    maxHearts -= heartsInRow;

                    for (int i = 0; i < heartsInRow; ++i) {
                        int x = 52;
                        int v = 0;
                        int updatedX = startX - i * 8;
                        this.blitAtOffset(matrices, updatedX - 9, healthIndex, 52 + v * 9, 9, 9, 9);
                        // With health 23, the second row's heart 1 has 2 + 1 + 20 = 23, equal to
                        // the health, so it is drawn as a half heart.
                        if (i * 2 + 1 + iteratedHearts < currentHealth) {
                            this.blitAtOffset(matrices, updatedX - 9, healthIndex, 88, 9, 9, 9);
                        }

                        if (i * 2 + 1 + iteratedHearts == currentHealth) {
                            this.blitAtOffset(matrices, updatedX - 9, healthIndex, 97, 9, 9, 9);
                        }
                    }

                    // The next row goes 10 pixels higher.
                    healthIndex -= 10;
                }

            }
        }
    }

    /**
     * Fills a box behind centred text, from yOffset − 2 to yOffset + 11 (9 for the line plus 2 of
     * padding), 2 pixels wider on each side.
     */
    private void drawTextBackground(PoseStack matrices, TextRenderer textRenderer, int yOffset, int textWidth, int color) {
        // An opacity of 0 in the options draws no box.
        int j = this.minecraft.options.getTextBackgroundOpacity(0.0F);
        if (j != 0) {
            int k = -textWidth / 2;
            this.fill(matrices, k - 2, yOffset - 2, k + textWidth + 2, yOffset + 9 + 2, ColorUtil.multiply(j, color));
        }

    }

    /**
     * Draws up to 15 scores right-aligned at the screen edge, stacked upward from a baseline near
     * mid-screen, with the objective title above the top row.
     */
    private void renderScoreboardSidebar(PoseStack matrices, PayloadSource objective) {
        Scoreboard scoreboard = objective.getScoreboard();
        Collection<Score> collection = scoreboard.getSortedScores(objective);
        // Scores with a null name or a name starting with "#" are dropped before the 15-row cap.
        List<Score> list = collection.stream().filter((score) -> {
            return score.getPlayerName() != null && !score.getPlayerName().startsWith("#");
        }).collect(Collectors.toList());
        // Keeps the last 15 of the sorted scores by skipping the first size − 15 entries.
        if (list.size() > 15) {
            collection = Lists.newArrayList(Iterables.skip(list, list.size() - 15));
        } else {
            collection = list;
        }

        List<Pair<Score, TextNode>> list2 = Lists.newArrayListWithCapacity(collection.size());
        TextNode text = objective.getDisplayName();
        int i = this.getFont().measureWidth(text);
        int j = i;
        // The ": " width is only used to widen the panel between name and score; no separator is
        // drawn.
        int k = this.getFont().measureString(": ");
        Iterator<Score> scoreIterator = collection.iterator();

        while (scoreIterator.hasNext()) {
            Score score = scoreIterator.next();
            StyleState team = scoreboard.getPlayersTeam(score.getPlayerName());
            TextBuilder text2 = StyleState.resolveColor(team, new PlainTextComponent(score.getPlayerName()));
            list2.add(Pair.of(score, text2));
            // The panel width is the widest of the title and each team-coloured name + separator +
            // score.
            j = Math.max(j, this.getFont().measureWidth(text2) + k + this.getFont().measureString(Integer.toString(score.getScore())));
        }
        // Three scores on a 240-high screen: l = 27, baseline m = 120 + 9 = 129, rows at y 120,
        // 111 and 102, and the title at 93.
        int l = collection.size() * 9;
        int m = this.screenHeight / 2 + l / 3;
        int o = 3;
        // The panel's left x, leaving 3 pixels of margin on the right; the background extends 2
        // pixels left of it.
        int p = this.screenWidth - j - 3;
        int r = 0;
        int s = this.minecraft.options.getTextBackgroundOpacity(0.3F);
        int t = this.minecraft.options.getTextBackgroundOpacity(0.4F);
        Iterator<Pair<Score, TextNode>> pairIterator = list2.iterator();

        while (pairIterator.hasNext()) {
            Pair<Score, TextNode> pair = pairIterator.next();
            ++r;
            Score score2 = pair.getFirst();
            TextNode text3 = pair.getSecond();
            String string = "" + ChatColor.RED + score2.getScore();
            int u = m - r * 9;
            // The right edge sits 1 pixel inside the screen; scores are right-aligned to it in
            // red.
            int v = this.screenWidth - 3 + 2;
            this.fill(matrices, p - 2, u, v, u + 9, s);
            this.getFont().drawComponentPlain(matrices, text3, (float) p, (float) u, -1);
            this.getFont().drawStringNoShadow(matrices, string, v - this.getFont().measureString(string), u, -1);
            // The last pair drawn is the top row, so the darker title band and the centred title
            // go just above it. With no scores, nothing is drawn, not even the title.
            if (r == collection.size()) {
                this.fill(matrices, p - 2, u - 9 - 1, v, u - 1, t);
                this.fill(matrices, p - 2, u - 1, v, u, s);
                this.getFont().drawComponentPlain(matrices, text, (float) (p + j / 2 - i / 2), (float) (u - 9), -1);
            }
        }

    }

    public void clearStatusEffects() {
        this.statusEffectOverlay.clearEffects();
    }

    public TextRenderer getFont() {
        return this.minecraft.font;
    }

    /**
     * The defaults setTitle uses until setTitleTimes changes them.
     */
    public void resetTitleTimes() {
        this.titleFadeInTicks = 10;
        this.titleStayTicks = 70;
        this.titleFadeOutTicks = 20;
    }

    /**
     * Shows the held item's name, fading out over the last 10 ticks of selectedItemTicks; moves
     * down 14 pixels without a status bar.
     */
    public void renderSelectedItemName(PoseStack matrices) {
        this.minecraft.getProfiler().push("selectedItemName");
        if (this.selectedItemTicks > 0 && !this.heldItem.isEmpty6()) {
            // Starts from an empty plain component, appends the hover name, colours it by rarity,
            // and adds italic for custom names.
            TextBuilder text = (new PlainTextComponent("")).append(this.heldItem.getHoverName()).addModifier(this.heldItem.getRarity().color);
            if (this.heldItem.hasCustomHoverName()) {
                text.addModifier(ChatColor.ITALIC);
            }

            TextNode text2 = text;
            // The advancedTooltips hook, when present, replaces the displayed text with its
            // formatted version; the width below uses that text.
            if (ClientEnv.advancedTooltips.hasMethod()) {
                text2 = (TextNode) ClientEnv.formatTooltip(this.heldItem, ClientEnv.advancedTooltips, text);
            }

            int textWidth = this.getFont().measureWidth(text2);
            int x = (this.screenWidth - textWidth) / 2;
            int y = this.screenHeight - 59;
            if (!this.minecraft.gameMode.hasStatusBar()) {
                y += 14;
            }

            // Alpha 256/10 per tick, capped at 255: full until 10 ticks remain, and 5 ticks give
            // 128.
            int z = (int) ((float) this.selectedItemTicks * 256.0F / 10.0F);
            if (z > 255) {
                z = 255;
            }

            if (z > 0) {
                RenderStateManager.clearDepthBuffer();
                RenderStateManager.setDefaultBlend();
                this.fill(matrices, x - 2, y - 2, x + textWidth + 2, y + 9 + 2, this.minecraft.options.getTextBackgroundColor(0));
                TextRenderer font = null;
                // The itemNameOverlay hook can supply a different text renderer for this item; a
                // null result keeps the normal font.
                if (ClientEnv.itemNameOverlay.hasMethod()) {
                    font = ((ContentProvider) ClientEnv.itemNameOverlay.invokeObject(this.heldItem)).getOverlay(this.heldItem);
                }

                if (font != null) {
                    int k = (this.screenWidth - font.measureWidth(text2)) / 2;
                    // A replacement renderer centres by its own width. Adding z << 24 to 0xFFFFFF
                    // works like an OR because the low value's top byte is zero.
                    font.drawGlyph(matrices, text2.getContents(), k, y, 16777215 + (z << 24));
                } else {
                    this.getFont().drawComponent(matrices, text2, (float) x, (float) y, 16777215 + (z << 24));
                }

                RenderStateManager.disableBlend();
            }
        }

        this.minecraft.getProfiler().pop();
    }

}

package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

public final class BossBarHud extends DrawHelper {
    private static final ResourceLocation barsTexture = new ResourceLocation("textures/gui/bars.png");
    private final Minecraft owner;
    /**
     * Linked map keeps insertion order, so bars stack in the order they were added.
     */
    public final Map bars = Maps.newLinkedHashMap();
    private static final int barWidth = 182;
    private static final int barHeight = 5;
    private static final int secondRowV = 80;

    public void clear() {
        this.bars.clear();
    }

    public BossBarHud(Minecraft pMinecraft) {
        this.owner = pMinecraft;
    }

    public void render(PoseStack pPoseStack) {
        if (!this.bars.isEmpty()) {
            int i = this.owner.getWindow().getGuiScaledWidth();
            // The first bar row is at y = 12, and its name is drawn 9 above it.
            int j = 12;

            for(SmoothValue bossevent : (Collection<SmoothValue>) this.bars.values()) {
                // Centres the 182-wide bar. A scaled width of 320 gives k = 69.
                int k = i / 2 - 91;
                RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
                boolean renderNew = true;
                int heightOffset = 19;
                // When the pre hook exists, it can cancel drawing and it sets the row spacing.
                // Otherwise the spacing is 19.
                if (ClientEnv.renderBossEventPre.hasMethod()) {
                    Object result = ClientEnv.renderBossEventPre.invokeObjectVarargs(pPoseStack, owner.getWindow(), bossevent, k, j, 19);
                    renderNew = !ClientEnv.callBoolean(result, ClientEnv.eventIsCanceled);
                    heightOffset = ClientEnv.callInt(result, ClientEnv.bossEventIncrement);
                }
                if (renderNew) {
                    RenderStateManager.bindTexture(0, barsTexture);
                    this.drawBar(pPoseStack, k, j, bossevent);
                    TextNode itextcomponent = bossevent.getName();
                    int l = this.owner.font.getWidth(itextcomponent);
                    int i1 = i / 2 - l / 2;
                    int j1 = j - 9;
                    // 16_777_215 is 0xFFFFFF, white.
                    var iDX = 16_777_215;
                    if(ClientState.isRenderRegions()) {
                        iDX = CustomColors.getBossTextColor(iDX);
                    }
                    this.owner.font.drawShadow(pPoseStack, itextcomponent, i1, j1, iDX);
                }

                // Advances and runs the post hook even when drawing was cancelled.
                j += heightOffset;
                ClientEnv.renderBossEventPost.invokeVoid(pPoseStack, this.owner.getWindow());
                // Stops stacking once rows reach a third of the scaled height.
                if (j >= this.owner.getWindow().getGuiScaledHeight() / 3) {
                    break;
                }
            }

        }
    }

    private void drawBar(PoseStack pPoseStack, int pX, int pY, PacketBuffer pBossInfo) {
        // Each colour takes 10 texture rows: background at v, fill at v + 5. Style overlays start
        // at v = 80, with style ordinal 1 at 80.
        this.blitAtOffset(pPoseStack, pX, pY, 0, pBossInfo.getColor().ordinal() * 5 * 2, 182, 5);
        if (pBossInfo.getStyle() != BossBarOverlay.PROGRESS) {
            this.blitAtOffset(pPoseStack, pX, pY, 0, 80 + (pBossInfo.getStyle().ordinal() - 1) * 5 * 2, 182, 5);
        }

        // Progress 0.5 gives a fill of 91; progress 1.0 gives 183.
        int i = (int)(pBossInfo.getProgress() * 183.0F);
        if (i > 0) {
            this.blitAtOffset(pPoseStack, pX, pY, 0, pBossInfo.getColor().ordinal() * 5 * 2 + 5, i, 5);
            if (pBossInfo.getStyle() != BossBarOverlay.PROGRESS) {
                this.blitAtOffset(pPoseStack, pX, pY, 0, 80 + (pBossInfo.getStyle().ordinal() - 1) * 5 * 2 + 5, i, 5);
            }
        }

    }

    public void addRenderHook(UnitSpawnData event) {
        event.addTo(new BossBarRenderHook(this));
    }

    public boolean hasVisibleBar() {
        if (this.bars.isEmpty()) {
            return false;
        } else {
            for(PacketBuffer bossevent : (Collection<PacketBuffer>) this.bars.values()) {
                if (bossevent.isVisible()) {
                    return true;
                }
            }

            return false;
        }
    }

    public boolean hasWarningBar() {
        if (this.bars.isEmpty()) {
            return false;
        } else {
            for(PacketBuffer bossevent : (Collection<PacketBuffer>) this.bars.values()) {
                if (bossevent.isWarning()) {
                    return true;
                }
            }

            return false;
        }
    }

    public boolean hasAnyTimer() {
        if (this.bars.isEmpty()) {
            return false;
        } else {
            for(PacketBuffer bossevent : (Collection<PacketBuffer>) this.bars.values()) {
                if (bossevent.hasTimer()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Whether a bar asks for fog over the world: the level renderer's name for hasAnyTimer, the
     * bars' third flag.
     */
    public boolean shouldCreateWorldFog() {
        return this.hasAnyTimer();
    }
}

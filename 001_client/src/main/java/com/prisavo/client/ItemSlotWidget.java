package com.prisavo.client;

import java.util.Arrays;
import java.util.List;

public final class ItemSlotWidget
    extends TitledWidget {
    private static final int X_OFFSET = 38;
    public final ReleaseInfo slot;
    public final ServerWorker screen;
    private final List children;

    private void renderSlot(
        PoseStack poseStack,
        ReleaseInfo slot,
        int n,
        int n2,
        int n3,
        int n4
    ) {
        ServerWorker.getFont(screen)
            .drawText(poseStack, slot.releaseType, n + 38, n2 + 1, 16777215);
        ServerWorker.getFont(screen)
            .drawText(poseStack, slot.displayName, n + 38, n2 + 12, 7105644);
        ServerWorker.getFontOfScreen(screen)
            .drawText(poseStack, PlayerProfileCache.formatTimeSince(slot.releaseDate), n + 38, n2 + 24, 7105644);
        UiElement.renderAll(
            poseStack,
            this.children,
            this.screen.levelList,
            n,
            n2,
            n3,
            n4
        );
        SkinTextureCache.loadSkin(
            slot.version,
            () -> {
                RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
                DrawHelper.blitTexture(poseStack, n, n2, 32, 32, 8.0f, 8.0f, 8, 8, 64, 64);
                DrawHelper.blitTexture(poseStack, n, n2, 32, 32, 40.0f, 8.0f, 8, 8, 64, 64);
            }
        );
    }

    @Override
    public void draw(
        PoseStack poseStack,
        int n,
        int n2,
        int n3,
        int n4,
        int n5,
        int n6,
        int n7,
        boolean bl,
        float f
    ) {
        this.renderSlot(poseStack, this.slot, n3, n2, n6, n7);
    }

    @Override
    public TextNode getTitle() {
        TextNode realmsText = ComponentFactory.combine(
            new PlainTextComponent(this.slot.releaseType),
            new PlainTextComponent(this.slot.displayName),
            new PlainTextComponent(PlayerProfileCache.formatTimeSince(this.slot.releaseDate))
        );
        return new TranslatableComponent(
            CommandStorage.decryptString(""),
            realmsText
        );
    }

    public ItemSlotWidget(ServerWorker realmsVersionSelectScreen, ReleaseInfo slot) {
        this.screen = realmsVersionSelectScreen;
        this.slot = slot;
        this.children = Arrays.asList(
            new ToggleWidget(this),
            new ScrollBarButton(this)
        );
    }

    @Override
    public boolean mouseClicked(double n, double n2, int n3) {
        UiElement.dispatchClick(
            this.screen.levelList,
            this,
            this.children,
            n3,
            n,
            n2
        );
        return true;
    }
}

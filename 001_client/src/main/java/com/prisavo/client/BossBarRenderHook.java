package com.prisavo.client;

import java.util.UUID;

/**
 * Applies boss-bar operations to the bars an overlay draws.
 */
public final class BossBarRenderHook implements BossBarListener {
    private final BossBarHud overlay;

    public BossBarRenderHook(BossBarHud overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onFullUpdate(UUID id, TextNode name, float progress, BossBarColor color, BossBarOverlay style, boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.overlay.bars.put(id, new SmoothValue(id, name, progress, color, style, flagOne, flagTwo, flagThree));
    }

    @Override
    public void onPlayerRemoved(UUID id) {
        this.overlay.bars.remove(id);
    }

    @Override
    public void onFlagsUpdate(UUID id, boolean flagOne, boolean flagTwo, boolean flagThree) {
        PacketBuffer bar = (PacketBuffer) this.overlay.bars.get(id);
        bar.setFlagOne(flagOne);
        bar.setFlagTwo(flagTwo);
        bar.setFlagThree(flagThree);
    }

    @Override
    public void onPlayerAdded(UUID id, TextNode name) {
        ((PacketBuffer) this.overlay.bars.get(id)).name = name;
    }

    @Override
    public void onProgressUpdate(UUID id, float progress) {
        ((PacketBuffer) this.overlay.bars.get(id)).setTarget(progress);
    }

    @Override
    public void onStyleUpdate(UUID id, BossBarColor color, BossBarOverlay style) {
        PacketBuffer bar = (PacketBuffer) this.overlay.bars.get(id);
        bar.color = color;
        bar.overlay = style;
    }
}

/*
 * Draws a small 9 by 9 icon beside the name tag of other players, driven by SerializedEntry render
 * events. onRender does nothing while the VoiceChatFeature is disabled. Otherwise it passes the
 * entry's parts to renderNameTag. The icon is drawn only for a visible player other than the local
 * one, only while a local player exists, and only when the feature's layout is enabled and allows
 * that player's UUID. Team selection in the same layout decides which of two icon textures is
 * used.
 */
package com.prisavo.client;

public final class MobNameTagRenderer implements MarkerInterface2 {
    private final VoiceChatFeature renderer;

    private boolean isSoulEntity(Entity player) {
        // True only for Player entities that are not the local client's player, so the local
        // player never gets an icon.
        return player instanceof Player && player != Minecraft.getInstance().player;
    }

    private void renderNameTag(PoseStack matrices, Entity entity, EntityRenderDispatcher dispatcher, TextRenderer renderer, String label) {
        if (!isSoulEntity(entity)) return;
        else if (!entity.isInvisible() && prepareRender(entity)) {
            // Both layout checks must pass: the layout is enabled and this player's UUID is
            // allowed.
            boolean isOwned = this.renderer.getLayout().isEnabled() && this.renderer.getLayout().isAllowed(((Player) entity).getUuid());
            if (isOwned) {
                matrices.pushPose();
                // Places the icon half a block above the player's eye height, in the pose stack
                // pushed just above and popped after drawing.
                matrices.translate(0.0D, ((Player) entity).getEyeHeight() + 0.5F, 0.0D);
                matrices.mulPose(dispatcher.getLightingContext());
                // The negative x and y scale flips the axes so drawing goes the way text does, and
                // 0.025 shrinks pixel units to world size.
                matrices.scale(-0.025F, -0.025F, 0.025F);
                String location = isTeamSelected((Player) entity) ? CallerKeyUtil.applyCallerKey("") : HttpMethods.applyCallerKey("");
                // The x offset is half the label width plus 2, which puts the icon just right of
                // the centered label. A 40-wide label puts it at x 22.
                DrawUtils.drawTexture(matrices, location, renderer.measureString(label) / 2 + 2,-1, 9, 9);
                matrices.popPose();
            }
        }
    }

    private boolean isTeamSelected(Player entity) {
        return this.renderer.getLayout().isEnabled() && renderer.getLayout().isSelected(entity.getUuid());
    }

    @MarkerAnnotation
    public void onRender(SerializedEntry entry) {
        if (!renderer.isEnabled()) {
            return;
        }

        // The getters map in order to the pose stack, entity, dispatcher, text renderer and label
        // that renderNameTag expects.
        renderNameTag(entry.getHolder(), entry.getResource(), entry.getValue(), entry.getConditions(), entry.getName());
    }

    /**
     * Returns false when there is no local player. Otherwise it also sets that player's render
     * scale to 1.0 on every call, as a side effect of the check.
     */
    private boolean prepareRender(Entity entity) {
        boolean rendered = false;
        ClientPlayer client;
        if ((client = Minecraft.getInstance().player) != null) {
            client.setRenderScale(1.0F);
            rendered = true;
        }
        return rendered;
    }

    public MobNameTagRenderer(VoiceChatFeature renderer) {
        this.renderer = renderer;
    }
}

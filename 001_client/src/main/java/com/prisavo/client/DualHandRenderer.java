/*
 * Renders a parrot on each shoulder of a player when that shoulder's stored entity tag names a
 * parrot. renderItemModel casts the entity to Player and renders both sides, left first. For each
 * side, the camera handler's camera entity is pointed at one of the player's models, the parrot is
 * drawn in a pushed pose, and then the previous camera entity is restored.
 */
package com.prisavo.client;

public final class DualHandRenderer extends ItemInHandLayer {

    private final ParrotModel itemRenderer;

    public DualHandRenderer(ItemModelSource mc, ContextHolder context) {
        super(mc);
        // The parrot model is baked once here and reused for every shoulder render.
        this.itemRenderer = new ParrotModel(context.bakeLayer(ModelPart.MAIN_LAYER));
    }

    public void renderBothHands(PoseStack pose, Renderable bufferSource, int light, Player player, float yaw, float pitch, float scale, float bob, float rightArmYaw, float leftArmYaw) {
        this.renderHand(pose, bufferSource, light, player, yaw, pitch, rightArmYaw, leftArmYaw, true);
        this.renderHand(pose, bufferSource, light, player, yaw, pitch, rightArmYaw, leftArmYaw, false);
    }

    @Override
    public void renderItemModel(PoseStack pose, Renderable bufferSource, int light, Entity entity, float yaw, float pitch, float scale, float bob, float rightArmYaw, float leftArmYaw) {
        this.renderBothHands(pose, bufferSource, light, (Player) entity, yaw, pitch, scale, bob, rightArmYaw, leftArmYaw);
    }

    /**
     * When renderLeft is true, this reads the left shoulder tag, uses bodyModel and shifts toward
     * positive X. Otherwise it uses the right tag and headModel.
     */
    private void renderHand(PoseStack pose, Renderable bufferSource, int light, Player player, float rightArmYaw, float leftArmYaw, float scale, float bob, boolean renderLeft) {
        CompoundTag shoulderEntity = renderLeft ? player.getLeftShoulderEntity() : player.getRightShoulderEntity();
        // Only a tag whose id resolves to the parrot type renders anything. Any other id leaves
        // this side untouched.
        EntityType.getFromName(shoulderEntity.getString("id"))
                .filter(type -> type == EntityType.PARROT)
                .ifPresent(type -> {
                    // temporarily point the camera handler at the shoulder entity, restored afterwards
                    Entity lastEntity = ClientState.getCameraHandler().cameraEntity;
                    if (player instanceof AbstractClientPlayer target) {
                        // The camera entity is swapped only for an AbstractClientPlayer whose
                        // chosen model is non-null. Otherwise the current camera entity stays in
                        // place during the draw.
                        TimedScreenBase entity = renderLeft ? target.bodyModel : target.headModel;
                        if (entity != null) {
                            ClientState.getCameraHandler().cameraEntity = entity;
                            // With OptiFine loaded, the model is refreshed after each swap, and
                            // again after the restore below.
                            if (ClientState.isOptiFineLoaded())
                                DebugLabels.refreshModel(entity);
                        }
                    }
                    pose.pushPose();
                    // Moves 0.4 sideways and down 1.5, or down 1.3 when crouching, so a crouching
                    // parrot sits 0.2 higher.
                    pose.translate(renderLeft ? 0.4F : -0.4F, player.isCrouching() ? -1.3F : -1.5F, 0.0D);
                    int variant = shoulderEntity.getInt("Variant");
                    // Variant indexes VARIANTS directly, so a value outside the array throws
                    // ArrayIndexOutOfBoundsException.
                    BufferBuilder vertexBuilder = bufferSource.resolve(this.itemRenderer.getModel(ArmVariant.VARIANTS[variant]));
                    this.itemRenderer.renderOnShoulder(pose, vertexBuilder, light, DynamicLightTexture.DEFAULT_LIGHT, rightArmYaw, leftArmYaw, scale, bob, player.tickCount);
                    // Popping here keeps this side's translation from carrying into the other
                    // side's render.
                    pose.popPose();
                    ClientState.getCameraHandler().cameraEntity = lastEntity;
                    if (ClientState.isOptiFineLoaded())
                        DebugLabels.refreshModel(lastEntity);
                });
    }
}

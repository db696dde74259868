/*
 * Draws a player's cape as a render layer, tilted by how far a tracked point trails the player.
 * Each frame derives lift, swing and side amounts, eases three angles stored on the player toward
 * targets built from them, then rotates the pose and renders the model's cloak part.
 */
package com.prisavo.client;

public final class CapeLayer extends ItemInHandLayer {
    public void renderCapeLayer(PoseStack poseStack, Renderable buffers, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Nothing is drawn without player info, while invisible, with the cape part switched off,
        // or with no cape texture.
        if (!player.hasPlayerInfo() || player.isInvisible() || !player.hasPlayerModelPart(PlayerModelPart.CAPE) || player.resolveCapeLocation() == null) {
            return;
        }

        ItemStack chestItem = player.getItemBySlot(EquipmentSlot.CHEST);
        if (chestItem.isItem(ItemRegistry.ELYTRA)) {
            return;
        }

        poseStack.pushPose();
        poseStack.translate(0, 0, 0.125);
        // Each delta is the tracked point minus the player's position, both interpolated by the
        // tick fraction.
        double deltaX = MathUtils.lerp(partialTick, player.prevTrackedX, player.trackedX) - MathUtils.lerp(partialTick, player.xOld, player.getX());
        double deltaY = MathUtils.lerp(partialTick, player.prevTrackedY, player.trackedY) - MathUtils.lerp(partialTick, player.yOld, player.getY());
        double deltaZ = MathUtils.lerp(partialTick, player.prevTrackedZ, player.trackedZ) - MathUtils.lerp(partialTick, player.zOld, player.getZ());
        float yaw = player.yRotO + (player.getYRot() - player.yRotO) * partialTick;
        double yawSin = MathUtils.fastSinUnwrapped(yaw * MathUtils.DEG_TO_RAD_F);
        double yawCosNeg = -MathUtils.fastCos(yaw * MathUtils.DEG_TO_RAD_F);
        float liftRaw = (float)deltaY * 10.0f;
        float lift = MathUtils.clampFloat(liftRaw, -6.0f, 32.0f);
        // Swing projects the horizontal delta onto the (sin, -cos) yaw direction and side onto its
        // perpendicular, each scaled by 100; a delta of (0.3, 0) at yaw 90 gives a swing of about
        // 30.
        float swingRaw = (float)(deltaX * yawSin + deltaZ * yawCosNeg) * 100.0f;
        float swing = MathUtils.clampFloat(swingRaw, 0.0f, 150.0f);
        float sideRaw = (float)(deltaX * yawCosNeg - deltaZ * yawSin) * 100.0f;
        float side = MathUtils.clampFloat(sideRaw, -20.0f, 20.0f);
        if (swing < 0.0f) {
            swing = 0.0f;
        }
        if (swing > 165.0f) {
            swing = 165.0f;
        }
        // Tightens only the lower bound of lift, from -6 to -5, before bob and crouch add to it.
        if (lift < -5.0f) {
            lift = -5.0f;
        }
        float bobStrength = MathUtils.lerpFloat(partialTick, player.prevBob, player.bob);
        // Walking bob adds sin(walkDistance * 6) * 32 scaled by the interpolated bob strength, so
        // a strength of 0 adds nothing.
        lift += MathUtils.fastSinUnwrapped(MathUtils.lerpFloat(partialTick, player.prevWalkDistance, player.walkDistance) * 6.0f) * 32.0f * bobStrength;
        if (player.isCrouching()) {
            lift += 25.0f;
        }
        float frameFactor = ClientState.getSmoothedFrameSeconds() * 20.0f;
        // From here partialTick is reused as a smoothing weight: smoothed frame time times 20,
        // kept within 0.02 to 1, so 0.025 gives 0.5 and any value from 0.05 up snaps to the
        // target.
        partialTick = ClientState.clampFloat(frameFactor, 0.02f, 1.0f);
        // The angles persist on the player between frames, each moving that fraction toward its
        // target; a swing of 40 with a lift of 0 aims the X angle at 26.
        player.fovBias = MathUtils.lerpFloat(partialTick, player.fovBias, 6.0f + swing / 2.0f + lift);
        player.capeOffsetY = MathUtils.lerpFloat(partialTick, player.capeOffsetY, side / 2.0f);
        player.capeOffsetX = MathUtils.lerpFloat(partialTick, player.capeOffsetX, 180.0f - side / 2.0f);
        poseStack.mulPose(Vector3f.UNIT_X.asSegment(player.fovBias));
        poseStack.mulPose(Vector3f.UNIT_Z.asSegment(player.capeOffsetY));
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(player.capeOffsetX));
        BufferBuilder vertexConsumer = buffers.resolve(BlockRenderType.entitySolid(player.resolveCapeLocation()));
        ((PlayerModel2)this.getModel()).renderCloak(poseStack, vertexConsumer, packedLight, DynamicLightTexture.DEFAULT_LIGHT);
        poseStack.popPose();
    }

    public CapeLayer(ItemModelSource parent) {
        super(parent);
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffers, int packedLight, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        this.renderCapeLayer(poseStack, buffers, packedLight, (AbstractClientPlayer)entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
    }
}

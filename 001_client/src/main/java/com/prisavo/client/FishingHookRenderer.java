/*
 * Draws a fishing hook as a camera-facing textured quad, then draws a sixteen-segment black line
 * from the owner's rod to the hook, and draws neither when the hook has no player owner. The line
 * start is offset toward the hand holding the rod. It comes from world offsets in third person or
 * for another player, and from the camera's near plane for the local player in first person.
 */
package com.prisavo.client;

public final class FishingHookRenderer extends AbstractMobRenderer {

    private static final ResourceLocation texture = new ResourceLocation("textures/entity/fishing_hook.png");
    private static final BlockRenderType renderType = BlockRenderType.forTexture(texture);
    /**
     * Divided by the render state's fov to scale the first-person near-plane offset, so a fov of
     * 70 gives a scale of about 13.7.
     */
    private static final double lineLength = 960.0d;

    // The dispatcher the line is drawn against: its camera, its options and the camera rotation.
    private final EntityRenderDispatcher entityRenderDispatcher;

    public FishingHookRenderer(EntityRenderDispatcher entityRenderDispatcher) {
        super(entityRenderDispatcher.getEntityLayerRenderer());
        this.entityRenderDispatcher = entityRenderDispatcher;
    }

    /**
     * Emits one vertex at parameter u0 on the curve x = offsetX·u, y = offsetY·(u²+u)/2 + 0.25, z
     * = offsetZ·u. The curve runs from (0, 0.25, 0) at u=0 to (offsetX, offsetY+0.25, offsetZ) at
     * u=1, and the vertex normal is the unit direction toward the point at u1.
     */
    private static void addLineVertex(float offsetX, float offsetY, float offsetZ, BufferBuilder vertexConsumer, PoseEntry last, float u0, float u1) {
        float x0 = (offsetX * u0);
        float y0 = (offsetY * (u0 * u0 + u0) * 0.5f + 0.25f);
        float z0 = (offsetZ * u0);
        float x1 = (offsetX * u1);
        float y1 = (offsetY * (u1 * u1 + u1) * 0.5f + 0.25f);
        float z1 = (offsetZ * u1);
        float dx = (x1 - x0);
        float dy = (y1 - y0);
        float dz = (z1 - z0);
        float scl = MathUtils.sqrt(dx * dx + dy * dy + dz * dz);
        dx = dx / scl;
        dy = dy / scl;
        dz = dz / scl;
        vertexConsumer.vertex(last.pose(), x0, y0, z0).color(0, 0, 0, 255).normal(last.normal(), dx, dy, dz).endVertex();
    }

    public ResourceLocation getTexture(FishingHookEntity fishingHook) {
        return texture;
    }

    private static void addQuadVertex(BufferBuilder vertexConsumer, Matrix4 positionMatrix, RotationMatrix3 normalMatrix, int light, float x, int y, int u, int v) {
        // The -0.5 shifts centre the unit quad on the pose origin.
        vertexConsumer.vertex(positionMatrix, x - 0.5f, (float) y - 0.5f, 0.0f).color(255, 255, 255, 255).uv(u, v).overlayCoords(DynamicLightTexture.DEFAULT_LIGHT).uv2(light).normal(normalMatrix, 0.0f, 1.0f, 0.0f).endVertex();
    }

    private static float ratio(int i, int j) {
        return (float) i / (float) j;
    }

    public void renderHook(FishingHookEntity entity, float f, float g, PoseStack poseStack, Renderable multiBufferSource, int i) {
        Player owner = entity.getPlayerOwner();
        if (owner != null) {
            // The inner push holds the quad's scale and camera-facing rotation. It is popped
            // before the line is drawn, so the line uses the unscaled, unrotated pose.
            poseStack.pushPose();
            poseStack.pushPose();
            poseStack.scale(0.5f, 0.5f, 0.5f);
            poseStack.mulPose(entityRenderDispatcher.cameraRotation());
            poseStack.mulPose(Vector3f.Y_AXIS.rotationDegrees(180.0f));
            PoseEntry pair = poseStack.last();
            Matrix4 matrix4f = pair.pose();
            RotationMatrix3 matrix3f = pair.normal();
            BufferBuilder vertexConsumer = multiBufferSource.resolve(renderType);
            addQuadVertex(vertexConsumer, matrix4f, matrix3f, i, 0.0f, 0, 0, 1);
            addQuadVertex(vertexConsumer, matrix4f, matrix3f, i, 1.0f, 0, 1, 1);
            addQuadVertex(vertexConsumer, matrix4f, matrix3f, i, 1.0f, 1, 1, 0);
            addQuadVertex(vertexConsumer, matrix4f, matrix3f, i, 0.0f, 1, 0, 0);
            poseStack.popPose();
            // Side is +1 for a right main arm and -1 for a left one, and it is flipped when the
            // main hand holds no fishing rod, which moves the line to the other hand.
            int side = owner.getMainArm() == HandSide.RIGHT ? 1 : -1;
            ItemStack itemStack = owner.getMainHandItem();
            if (!itemStack.isItem(ItemRegistry.FISHING_ROD)) {
                side = -side;
            }
            // j = sin(pi·sqrt(attack progress)) is 0 at rest and peaks mid-swing, and only the
            // first-person branch uses it to sway the offset.
            float h = MathUtils.sqrt(owner.getAttackAnim(g));
            float j = MathUtils.sin(h * MathUtils.PI_F);
            // Yaw in radians. The third-person start lies 0.35·side sideways and 0.8 along the
            // yaw, built from its sine d and cosine e.
            float k = MathUtils.lerpFloat(g, owner.yRotO, owner.getYRot()) * MathUtils.DEG_TO_RAD_F;
            double d = MathUtils.sin(k);
            double e = MathUtils.cos(k);
            double l = (double) side * 0.35;
            double n = 0.8;
            double v;
            double r;
            double s;
            float u;
            if ((entityRenderDispatcher.renderState == null || entityRenderDispatcher.renderState.thirdPersonView) || (owner != Minecraft.getInstance().player)) {
                v = MathUtils.lerp(g, owner.xOld, owner.getX()) - e * l - d * n;
                // The third-person start height is eye level minus 0.45, and a crouching owner
                // lowers the line by a further 0.1875 through u.
                r = owner.yOld + owner.getEyeHeight() + (owner.getY() - owner.yOld) * g - 0.45;
                s = MathUtils.lerp(g, owner.zOld, owner.getZ()) - d * l + e * n;
                u = owner.isCrouching() ? -0.1875f : 0.0f;
            } else {
                // first-person line start is taken from a point on the camera's near plane
                double w = lineLength / entityRenderDispatcher.renderState.fov;
                // The near-plane point is scaled by w, then rotated by the swing j around Y and X.
                // Because this start is the interpolated feet position plus the offset, u adds the
                // eye height.
                Vector3 offset = entityRenderDispatcher.camera.getNearPlane().getPointOnPlane(side * 0.525f, -0.1f);
                offset = offset.scale(w);
                offset = offset.rotateY(j * .5f);
                offset = offset.rotateX(-j * .7f);
                v = MathUtils.lerp(g, owner.xOld, owner.getX()) + offset.x;
                r = MathUtils.lerp(g, owner.yOld, owner.getY()) + offset.y;
                s = MathUtils.lerp(g, owner.zOld, owner.getZ()) + offset.z;
                u = owner.getEyeHeight();
            }
            // Hook position with y raised 0.25. Since the curve also adds 0.25, its u=1 end lands
            // exactly on the line start and its u=0 end sits 0.25 above the pose origin.
            double x = MathUtils.lerp(g, entity.xOld, entity.getX());
            double y = MathUtils.lerp(g, entity.yOld, entity.getY()) + 0.25;
            double z = MathUtils.lerp(g, entity.zOld, entity.getZ());
            float aa = (float) (v - x);
            float ab = (float) (r - y) + u;
            float ac = (float) (s - z);
            BufferBuilder vertexConsumer2 = multiBufferSource.resolve(BlockRenderType.lines());
            PoseEntry pair2 = poseStack.last();

            int ad = 16;
            // ae runs 0..15, each step emitting both end vertices of one segment. The last ends at
            // u0=1 at the rod end, and its u1 of 18/16 only shapes the normal.
            for (int ae = 0; ae < ad; ++ae) {
                addLineVertex(aa, ab, ac, vertexConsumer2, pair2, ratio(ae, ad), ratio(ae + 1, ad));
                addLineVertex(aa, ab, ac, vertexConsumer2, pair2, ratio(ae + 1, ad), ratio(ae + 2, ad));
            }
            poseStack.popPose();
            // super.render runs after both pops, with the pose as it arrived.
            super.render(entity, f, g, poseStack, multiBufferSource, i);
        }
    }

    @Override
    public void render(Entity entity, float f, float g, PoseStack poseStack, Renderable multiBufferSource, int i) {
        this.renderHook((FishingHookEntity) entity, f, g, poseStack, multiBufferSource, i);
    }

    @Override
    public ResourceLocation createModel(Entity instance) {
        return this.getTexture((FishingHookEntity) instance);
    }
}

/*
 * Draws an arrow-like crystal projectile as textured quads and then hands off to the parent
 * renderer. render casts the entity to AbstractArrow and passes everything to renderCrystal.
 * renderCrystal pushes a pose, orients it by the interpolated yaw and pitch, and adds an optional
 * shake wobble. It emits an end cap and four side quads through addVertex, then pops the pose
 * before calling super.render.
 */
package com.prisavo.client;

public abstract class AbstractCrystalRenderer extends AbstractMobRenderer {

    @Override
    public void render(Entity entity, float yaw, float partialTicks, PoseStack poseStack, Renderable buffer, int light) {
        this.renderCrystal((AbstractArrow) entity, yaw, partialTicks, poseStack, buffer, light);
    }

    public void renderCrystal(AbstractArrow crystal, float yaw, float partialTicks, PoseStack poseStack, Renderable buffer, int light) {
        poseStack.pushPose();
        // Yaw and pitch are blended between the previous and current tick by partialTicks, so the
        // model moves smoothly between ticks.
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(MathUtils.lerpFloat(partialTicks, crystal.yRotO, crystal.getYRot()) - 90.0F));
        poseStack.mulPose(Vector3f.UNIT_Z.asSegment(MathUtils.lerpFloat(partialTicks, crystal.xRotO, crystal.getXRot())));
        float specMin = 0.0F;
        float specMax = 0.5F;
        float ambMin = 0.0F;
        float ambMax = 0.15625F;
        float dirMin = 0.0F;
        float dirMax = 0.15625F;
        float skyMin = 0.15625F;
        float skyMax = 0.3125F;
        float shakeTime = 0.05625F;
        float shakeStrength;
        // The wobble applies only while shakeTime exceeds partialTicks, and its amplitude scales
        // with the remainder s: shakeTime 3 at partialTicks 0.5 gives s 2.5 and an angle of
        // -fastSinUnwrapped(7.5) × 2.5, while shakeTime 0 gives no wobble.
        if ((shakeStrength = (float) crystal.shakeTime - partialTicks) > 0.0F) {
            float shakeAngle = -MathUtils.fastSinUnwrapped(shakeStrength * 3.0F) * shakeStrength;
            poseStack.mulPose(Vector3f.UNIT_Z.asSegment(shakeAngle));
        }
        poseStack.mulPose(Vector3f.UNIT_X.asSegment(90.0F - 45.0F));
        // Scaling comes before the translate, so the shift of -4 and the integer vertex
        // coordinates below (up to ±8) are all in scaled model units.
        poseStack.scale(0.05625F, 0.05625F, 0.05625F);
        poseStack.translate(-4.0D, 0.0D, 0.0D);
        BufferBuilder vertices = buffer.resolve(BlockRenderType.getEntityCutout(this.createModel(crystal)));
        PoseEntry pair = poseStack.last();
        Matrix4 matrix = pair.getFirst();
        RotationMatrix3 normal = pair.getSecond();
        // These eight vertices form two quads in the plane x = -7. One has normal -X; the other
        // uses the same corners in reverse order with normal +X. Both sample UV 0..0.15625 by
        // 0.15625..0.3125.
        this.addVertex(matrix, normal, vertices, -7, -2, -2, 0.0F, 0.15625F, -1, 0, 0, light);
        this.addVertex(matrix, normal, vertices, -7, -2, 2, 0.15625F, 0.15625F, -1, 0, 0, light);
        this.addVertex(matrix, normal, vertices, -7, 2, 2, 0.15625F, 0.3125F, -1, 0, 0, light);
        this.addVertex(matrix, normal, vertices, -7, 2, -2, 0.0F, 0.3125F, -1, 0, 0, light);
        this.addVertex(matrix, normal, vertices, -7, 2, -2, 0.0F, 0.15625F, 1, 0, 0, light);
        this.addVertex(matrix, normal, vertices, -7, 2, 2, 0.15625F, 0.15625F, 1, 0, 0, light);
        this.addVertex(matrix, normal, vertices, -7, -2, 2, 0.15625F, 0.3125F, 1, 0, 0, light);
        this.addVertex(matrix, normal, vertices, -7, -2, -2, 0.0F, 0.3125F, 1, 0, 0, light);
        // On each of the four passes the pose is turned a further 90° about X before the same 16
        // by 4 quad (x -8..8, y -2..2, UV 0..0.5 by 0..0.15625) is added.
        for (int side = 0; side < 4; side++) {
            poseStack.mulPose(Vector3f.UNIT_X.asSegment(90.0F));
            this.addVertex(matrix, normal, vertices, -8, -2, 0, 0.0F, 0.0F, 0, 1, 0, light);
            this.addVertex(matrix, normal, vertices, 8, -2, 0, 0.5F, 0.0F, 0, 1, 0, light);
            this.addVertex(matrix, normal, vertices, 8, 2, 0, 0.5F, 0.15625F, 0, 1, 0, light);
            this.addVertex(matrix, normal, vertices, -8, 2, 0, 0.0F, 0.15625F, 0, 1, 0, light);
        }
        // Popping here restores the caller's pose, so super.render starts from the untransformed
        // stack.
        poseStack.popPose();
        super.render(crystal, yaw, partialTicks, poseStack, buffer, light);
    }

    /**
     * Emits one vertex with opaque white colour, the default overlay, the given packed light as
     * uv2, and the normal passed through the pose's normal matrix.
     */
    public void addVertex(Matrix4 matrix, RotationMatrix3 normal, BufferBuilder buffer, int x, int y, int z, float u, float v, int nx, int nz, int ny, int light) {
        buffer.vertex(matrix, x, y, z).color(255, 255, 255, 255).uv(u, v).overlay(DynamicLightTexture.DEFAULT_LIGHT).uv2(light).normal(normal, nx, ny, nz).endVertex();
    }

    public AbstractCrystalRenderer(RenderBundle bundle) {
        super(bundle);
    }

}

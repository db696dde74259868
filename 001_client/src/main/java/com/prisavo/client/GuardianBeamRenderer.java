/*
 * Renders a FlameSpirit through the tether renderer base and adds a beam from its eye to the
 * mid-height of its target entity. Each render and culling override casts its argument to
 * FlameSpirit and forwards to renderWithBeam or shouldRenderBeam. Culling also passes when a box
 * spanning both beam ends is in the frustum, so the beam shows even when the body would be culled.
 * createModel returns BODY_TEXTURE through getBeamTexture, while BEAM_TEXTURE backs the beam's
 * render type.
 */
package com.prisavo.client;

public class GuardianBeamRenderer
extends AbstractTetherRenderer {

    private static final ResourceLocation BODY_TEXTURE = new ResourceLocation("textures/entity/guardian.png");
    /**
     * Assigned in the static block at the end of the class, which runs after BEAM_TEXTURE is set
     * because static initializers run in textual order.
     */
    private static final BlockRenderType BEAM_RENDER_TYPE;
    private static final ResourceLocation BEAM_TEXTURE = new ResourceLocation("textures/entity/guardian_beam.png");

    public GuardianBeamRenderer(RenderBundle renderBundle) {
        this(renderBundle, 0.5f, ModelPart.GUARDIAN);
    }

    public GuardianBeamRenderer(RenderBundle renderBundle, float f, ModelPart ModelPart2) {
        super(renderBundle, new GuardianModel(renderBundle.getModel(ModelPart2)), f);
    }

    @Override
    public ResourceLocation createModel(Entity flameSpirit) {
        return this.getBeamTexture((FlameSpirit)flameSpirit);
    }

    /**
     * Interpolates between the previous and current positions by partial tick f and raises y by d;
     * f = 1 gives the current position.
     */
    private Vector3 getBeamEndpoint(LivingEntity livingEntity, double d, float f) {
        double d2 = MathUtils.lerp(f, livingEntity.xo, livingEntity.getX());
        double d3 = MathUtils.lerp(f, livingEntity.yOld, livingEntity.getY()) + d;
        double d4 = MathUtils.lerp(f, livingEntity.zo, livingEntity.getZ());
        return new Vector3(d2, d3, d4);
    }

    public ResourceLocation getBeamTexture(FlameSpirit flameSpirit) {
        return BODY_TEXTURE;
    }

    @Override
    public boolean clipsTo(EquippedMob a, FrustumCuller b, double d, double d2, double d3) {
        return this.shouldRenderBeam((FlameSpirit)a, b, d, d2, d3);
    }

    @Override
    public boolean canRenderShadow(Entity entity, FrustumCuller frustumCuller, double d, double d2, double d3) {
        return this.shouldRenderBeam((FlameSpirit)entity, frustumCuller, d, d2, d3);
    }

    @Override
    public void render(Entity entity, float yaw, float f2, PoseStack poseStack, Renderable renderer, int n) {
        this.renderWithBeam((FlameSpirit)entity, yaw, f2, poseStack, renderer, n);
    }

    @Override
    public void renderTether(EquippedMob flameSpirit, float f, float f2, PoseStack poseStack, Renderable renderer, int n) {
        this.renderWithBeam((FlameSpirit)flameSpirit, f, f2, poseStack, renderer, n);
    }

    @Override
    public void renderEntity(LivingEntity livingEntity, float f, float f2, PoseStack poseStack, Renderable renderer, int n) {
        this.renderWithBeam((FlameSpirit)livingEntity, f, f2, poseStack, renderer, n);
    }

    public boolean shouldRenderBeam(FlameSpirit flameSpirit, FrustumCuller frustumCuller, double d, double d2, double d3) {
        if (super.clipsTo(flameSpirit, frustumCuller, d, d2, d3)) {
            return true;
        }
        // When hasTarget is false, or the target entity is null, only the base check above can
        // make this true.
        if (flameSpirit.hasTarget()) {
            LivingEntity livingEntity = flameSpirit.getTargetEntity();
            if (livingEntity == null) {
                return false;
            }
            // Both ends of the test box use current positions (partial tick 1.0).
            Vector3 vec3 = this.getBeamEndpoint(livingEntity, (double)livingEntity.getBbHeight() * 0.5, 1.0f);
            Vector3 vec32 = this.getBeamEndpoint(flameSpirit, flameSpirit.getEyeHeight(), 1.0f);
            return frustumCuller.isBoxVisible(new BoundingBox(vec32.x, vec32.y, vec32.z, vec3.x, vec3.y, vec3.z));
        }
        return false;
    }

    public void renderWithBeam(FlameSpirit flameSpirit, float f, float f22, PoseStack poseStack, Renderable renderer, int n) {
        // Base rendering runs first, outside the push and pop below, so the body is drawn even
        // without a target.
        super.renderTether(flameSpirit, f, f22, poseStack, renderer, n);
        LivingEntity livingEntity = flameSpirit.getTargetEntity();
        if (livingEntity == null) {
            return;
        }
        // Charge progress p sets the color: p = 0 gives (64, 32, 128), and p = 1 gives (255, 223,
        // 64).
        float f9 = flameSpirit.getChargeProgress(f22);
        // f10 drives both the spin angle f5 and the texture scroll f11, which is the fractional
        // part of f10 * 0.5.
        float f10 = (float)flameSpirit.level.getSeed() + f22;
        float f11 = f10 * 0.5f % 1.0f;
        float f12 = flameSpirit.getEyeHeight();
        poseStack.pushPose();
        // Moves the origin to eye height so the beam starts at the eye.
        poseStack.translate(0.0, f12, 0.0);
        Vector3 vec3 = this.getBeamEndpoint(livingEntity, (double)livingEntity.getBbHeight() * 0.5, f22).subtract(this.getBeamEndpoint(flameSpirit, f12, f22));
        // Beam length is the eye-to-target distance plus 1; the parameter f is reused after the
        // base render is done with it.
        f = (float)(vec3.length() + 1.0);
        vec3 = vec3.normalize();
        // Pitch comes from acos of the unit vector's y and yaw from atan2(z, x). Rotating Y by 90°
        // minus yaw and then X by pitch turns local +Y onto the beam, the axis the vertices run
        // along from 0 to f.
        f22 = (float)Math.acos(vec3.y);
        float f13 = (float)Math.atan2(vec3.z, vec3.x);
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment((1.5707964f - f13) * MathUtils.RAD_TO_DEG_F));
        poseStack.mulPose(Vector3f.UNIT_X.asSegment(f22 * MathUtils.RAD_TO_DEG_F));
        int n2 = 1;
        // Spin angle shared by all corner points, so the beam turns as f10 grows.
        float f5 = f10 * 0.05f * (-1.5f);
        float f14 = 0.2f;
        int n4 = 64 + (int)(f9 * f9 * 191.0f);
        int n5 = 32 + (int)(f9 * f9 * 191.0f);
        int n6 = 128 - (int)(f9 * f9 * 64.0f);
        // Four points at radius 0.282, at 3π/4, π/4, 5π/4 and 7π/4 past the spin angle, form the
        // square cap at the far end.
        float f15 = f5 + 2.3561945f;
        float f16 = 0.282f;
        float f17 = MathUtils.fastCos(f15) * 0.282f;
        float f18 = MathUtils.fastSinUnwrapped(f15) * 0.282f;
        f15 = f5 + 0.7853982f;
        float f19 = MathUtils.fastCos(f15) * 0.282f;
        float f20 = MathUtils.fastSinUnwrapped(f15) * 0.282f;
        f15 = f5 + 3.926991f;
        float f21 = MathUtils.fastCos(f15) * 0.282f;
        float f23 = MathUtils.fastSinUnwrapped(f15) * 0.282f;
        f15 = f5 + 5.4977875f;
        float f24 = MathUtils.fastCos(f15) * 0.282f;
        float f25 = MathUtils.fastSinUnwrapped(f15) * 0.282f;
        // Four points at radius 0.2, at π, 0, π/2 and 3π/2 past the spin angle, form two crossed
        // strips.
        f15 = f5 + MathUtils.PI_F;
        float f26 = MathUtils.fastCos(f15) * 0.2f;
        float f27 = MathUtils.fastSinUnwrapped(f15) * 0.2f;
        f15 = f5 + 0.0f;
        float f28 = MathUtils.fastCos(f15) * 0.2f;
        float f29 = MathUtils.fastSinUnwrapped(f15) * 0.2f;
        f15 = f5 + 1.5707964f;
        float f30 = MathUtils.fastCos(f15) * 0.2f;
        float f31 = MathUtils.fastSinUnwrapped(f15) * 0.2f;
        f15 = f5 + 4.712389f;
        float f32 = MathUtils.fastCos(f15) * 0.2f;
        float f33 = MathUtils.fastSinUnwrapped(f15) * 0.2f;
        float f34 = 0.0f;
        float f35 = 0.4999f;
        // V runs from f11 - 1 to that plus 2.5 per unit of length, so the texture repeats along
        // the beam and scrolls with f11.
        float f36 = -1.0f + f11;
        float f37 = f * 2.5f + f36;
        BufferBuilder bufferBuilder = renderer.resolve(BEAM_RENDER_TYPE);
        PoseEntry entry = poseStack.last();
        Matrix4 matrix4f = entry.pose();
        RotationMatrix3 matrix3f = entry.normal();
        // Two crossed quads along the beam, each between opposite points, using U 0 to 0.4999.
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f26, f, f27, n4, n5, n6, 0.4999f, f37);
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f26, 0.0f, f27, n4, n5, n6, 0.4999f, f36);
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f28, 0.0f, f29, n4, n5, n6, 0.0f, f36);
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f28, f, f29, n4, n5, n6, 0.0f, f37);
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f30, f, f31, n4, n5, n6, 0.4999f, f37);
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f30, 0.0f, f31, n4, n5, n6, 0.4999f, f36);
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f32, 0.0f, f33, n4, n5, n6, 0.0f, f36);
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f32, f, f33, n4, n5, n6, 0.0f, f37);
        // The cap uses U 0.5 to 1, with V 0 to 0.5 on odd ticks and 0.5 to 1 on even ticks.
        f22 = 0.0f;
        if (flameSpirit.tickCount % 2 == 0) {
            f22 = 0.5f;
        }
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f17, f, f18, n4, n5, n6, 0.5f, f22 + 0.5f);
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f19, f, f20, n4, n5, n6, 1.0f, f22 + 0.5f);
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f24, f, f25, n4, n5, n6, 1.0f, f22);
        GuardianBeamRenderer.addBeamVertex(bufferBuilder, matrix4f, matrix3f, f21, f, f23, n4, n5, n6, 0.5f, f22);
        poseStack.popPose();
    }

    private static void addBeamVertex(BufferBuilder vertexConsumer, Matrix4 matrix4f, RotationMatrix3 matrix3f, float f, float f2, float f3, int n, int n2, int n3, float f4, float f5) {
        // Writes one vertex with alpha 255, a fixed light value and an up normal through the
        // pose's normal matrix.
        vertexConsumer.vertex(matrix4f, f, f2, f3).color(n, n2, n3, 255).uv(f4, f5).overlayCoords(DynamicLightTexture.DEFAULT_LIGHT).uv2(15728880).normal(matrix3f, 0.0f, 1.0f, 0.0f).endVertex();
    }

    static {
        BEAM_RENDER_TYPE = BlockRenderType.getEntityCutoutOutlined(BEAM_TEXTURE);
    }
}

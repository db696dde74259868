/*
 * Draws a fireball entity as one textured quad that always faces the camera, ignoring block light,
 * and then calls the parent renderer. The typed methods take a FangSummoner. The overridden Entity
 * methods cast to FangSummoner and delegate, so passing any other entity type throws
 * ClassCastException.
 */
package com.prisavo.client;

public final class DragonFireballRenderer extends AbstractMobRenderer
{
    private static final ResourceLocation dragonFireballTexture = new ResourceLocation("textures/entity/enderdragon/dragon_fireball.png");
    private static final BlockRenderType dragonFireballLayer = BlockRenderType.getEntityCutoutOutlined(DragonFireballRenderer.dragonFireballTexture);

    public int getEntityLightLevel(final FangSummoner entity, final BlockPos pos) {
        // Always returns 15, whatever the light at pos is.
        return 15;
    }

    public ResourceLocation getTexture(final FangSummoner entity) {
        return DragonFireballRenderer.dragonFireballTexture;
    }

    public void renderEntity(final FangSummoner entity, final float entityYaw, final float partialTicks, final PoseStack matrix, final Renderable buffer, final int packedLight) {
        // The push here and the pop below keep the scale and rotations from leaking into the
        // parent render call that follows.
        matrix.pushPose();
        matrix.scale(2.0f, 2.0f, 2.0f);
        // Turning to the camera orientation and then 180 degrees about Y makes the quad face the
        // viewer.
        matrix.mulPose(this.dispatcher.cameraOrientation());
        matrix.mulPose(Vector3f.UNIT_Y.asSegment(180.0f));
        final PoseEntry last = matrix.last();
        final Matrix4 mat = last.getFirst();
        final RotationMatrix3 normal = last.getSecond();
        final BufferBuilder consumer = buffer.resolve(DragonFireballRenderer.dragonFireballLayer);
        // The corners go (0,0), (1,0), (1,1), (0,1), and v runs opposite to y, so v=0 sits on the
        // upper edge.
        addVertex(consumer, mat, normal, packedLight, 0.0f, 0, 0, 1);
        addVertex(consumer, mat, normal, packedLight, 1.0f, 0, 1, 1);
        addVertex(consumer, mat, normal, packedLight, 1.0f, 1, 1, 0);
        addVertex(consumer, mat, normal, packedLight, 0.0f, 1, 0, 0);
        matrix.popPose();
        super.render(entity, entityYaw, partialTicks, matrix, buffer, packedLight);
    }

    private static void addVertex(final BufferBuilder consumer, final Matrix4 matrix, final RotationMatrix3 normal, final int packedLight, final float x, final int y, final int u, final int v) {
        // Shifts each corner so the quad spans x from -0.5 to 0.5 and y from -0.25 to 0.75. The
        // earlier scale doubles this, giving a quad 2 units wide.
        consumer.vertex(matrix, x - 0.5f, y - 0.25f, 0.0f).color(255, 255, 255, 255).uv(u, v).overlayCoords(DynamicLightTexture.DEFAULT_LIGHT).uv2(packedLight).normal(normal, 0.0f, 1.0f, 0.0f).endVertex();
    }

    @Override
    public ResourceLocation createModel(final Entity enderman) {
        return this.getTexture((FangSummoner)enderman);
    }

    public DragonFireballRenderer(final RenderBundle context) {
        super(context);
    }

    @Override
    public void render(final Entity entity, final float entityYaw, final float partialTicks, final PoseStack matrix, final Renderable buffer, final int packedLight) {
        this.renderEntity((FangSummoner)entity, entityYaw, partialTicks, matrix, buffer, packedLight);
    }

    @Override
    public int getBlockLight(final Entity entity, final BlockPos pos) {
        return this.getEntityLightLevel((FangSummoner)entity, pos);
    }
}

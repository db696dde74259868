package com.prisavo.client;

/**
 * Draws the surface of an end portal block: the faces the block entity asks for, spanning the
 * block from getTopOffset to getBottomOffset in height, with the portal render type over them.
 */
public class EndPortalRenderer implements EntityDataHolder {
    // The code gives no paths for the two portal textures: each is named after its constant.
    public static final ResourceLocation SKY_TEXTURE = new ResourceLocation("textures/entity/end_portal/sky.png");
    public static final ResourceLocation PORTAL_TEXTURE = new ResourceLocation("textures/entity/end_portal/portal.png");

    public EndPortalRenderer(RecipeBundle context) {
    }

    @Override
    public void renderItem(BlockEntity blockEntity, float partialTicks, PoseStack stack, Renderable source, int packedLight, int packedOverlay) {
        this.renderPortal((YAxisMatcher) blockEntity, partialTicks, stack, source, packedLight, packedOverlay);
    }

    public void renderPortal(YAxisMatcher blockEntity, float partialTicks, PoseStack stack, Renderable source, int packedLight, int packedOverlay) {
        Matrix4 pose = stack.last().getFirst();
        BufferBuilder buffer = source.resolve(this.getLightmap());
        float low = this.getTopOffset();
        float high = this.getBottomOffset();
        this.renderFace(blockEntity, pose, buffer, Direction3.SOUTH, 0.0F, 1.0F, low, high, 1.0F, 1.0F, 1.0F, 1.0F);
        this.renderFace(blockEntity, pose, buffer, Direction3.NORTH, 0.0F, 1.0F, high, low, 0.0F, 0.0F, 0.0F, 0.0F);
        this.renderFace(blockEntity, pose, buffer, Direction3.EAST, 1.0F, 1.0F, high, low, 0.0F, 1.0F, 1.0F, 0.0F);
        this.renderFace(blockEntity, pose, buffer, Direction3.WEST, 0.0F, 0.0F, low, high, 0.0F, 1.0F, 1.0F, 0.0F);
        this.renderFace(blockEntity, pose, buffer, Direction3.DOWN, 0.0F, 1.0F, low, low, 0.0F, 0.0F, 1.0F, 1.0F);
        this.renderFace(blockEntity, pose, buffer, Direction3.UP, 0.0F, 1.0F, high, high, 1.0F, 1.0F, 0.0F, 0.0F);
    }

    /**
     * One quad with corners (x0,y0,z0), (x1,y0,z1), (x1,y1,z2), (x0,y1,z3), drawn only when the
     * block entity shows that face.
     */
    private void renderFace(YAxisMatcher blockEntity, Matrix4 pose, BufferBuilder buffer, Direction3 face, float x0, float x1, float y0, float y1, float z0, float z1, float z2, float z3) {
        if (blockEntity.isYAxis(face)) {
            vertex(pose, buffer, x0, y0, z0);
            vertex(pose, buffer, x1, y0, z1);
            vertex(pose, buffer, x1, y1, z2);
            vertex(pose, buffer, x0, y1, z3);
        }
    }

    private static void vertex(Matrix4 pose, BufferBuilder buffer, float x, float y, float z) {
        buffer.vertex(pose.m00 * x + pose.m01 * y + pose.m02 * z + pose.m03,
                pose.m10 * x + pose.m11 * y + pose.m12 * z + pose.m13,
                pose.m20 * x + pose.m21 * y + pose.m22 * z + pose.m23);
        buffer.endVertex();
    }

    /**
     * The lower height of the portal's faces within the block.
     */
    public float getTopOffset() {
        // The code gives no height for the end portal's surface: it fills the block, as the gateway's does.
        return 0.0F;
    }

    /**
     * The upper height of the portal's faces within the block.
     */
    public float getBottomOffset() {
        return 1.0F;
    }

    public BlockRenderType getLightmap() {
        return BlockRenderType.getEndPortal();
    }
}

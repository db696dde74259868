package com.prisavo.client;

/**
 * Draws a painting as a grid of 16-pixel cells, each with a front, a back and four edge quads.
 */
public final class PaintingRenderer extends AbstractMobRenderer {

    public PaintingRenderer(RenderBundle context) {
    super(context);
}

    public void renderBlock(PaintingEntity entity, float yRot, float partialTicks, PoseStack poseStack, Renderable buffers, int packedLight) {
        poseStack.pushPose();
        // Turns the model to face the entity's yaw; 180 minus yRot puts the front toward its
        // facing.
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(180.0F - yRot));
        PaintingVariant painting = entity.paintingVariant;

        float f = 0.0625F;
        // Scaling by 1/16 makes model units pixels: a 32-pixel-wide painting spans two blocks.
        poseStack.scale(0.0625F, 0.0625F, 0.0625F);
        BufferBuilder vertexconsumer = buffers.resolve(BlockRenderType.entitySolid(this.getTextureFor(entity)));
        PaintingSpriteAtlas stitcher = Minecraft.getInstance().getPaintingSprites();
        this.renderBox(poseStack, vertexconsumer, entity, painting.getWidth(), painting.getHeight(), stitcher.getSpriteFor(painting), stitcher.getBackSprite());
        poseStack.popPose();
        // Called after popPose so the base render gets the unscaled, unrotated pose.
        super.render(entity, yRot, partialTicks, poseStack, buffers, packedLight);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return getTextureFor((PaintingEntity) entity);
    }

    @Override
    public void render(Entity entity, float yRot, float partialTicks, PoseStack poseStack, Renderable buffers, int packedLight) {
        renderBlock((PaintingEntity) entity, yRot, partialTicks, poseStack, buffers, packedLight);
    }

    /**
     * Front and back sprites are drawn through one buffer bound to this atlas location.
     */
    public ResourceLocation getTextureFor(PaintingEntity entity) {
        return Minecraft.getInstance().getPaintingSprites().getBackSprite().getAtlas().getLocation();
    }

    /**
     * Width and height are in pixels and the box is centred on the origin. Example: width 32,
     * height 16 gives i=2, j=1, f=-16, f1=-8, so column 0 spans x -16..0.
     */
    private void renderBox(PoseStack poseStack, BufferBuilder consumer, PaintingEntity entity, int width, int height, AtlasSprite frontSprite, AtlasSprite backSprite) {
        PoseEntry pose = poseStack.last();
        Matrix4 matrix = pose.getFirst();
        RotationMatrix3 matrix3f = pose.getSecond();
        float f = -width / 2.0F;
        float f1 = -height / 2.0F;
        float f2 = 0.5F;
        float f3 = backSprite.getU0();
        float f4 = backSprite.getU1();
        float f5 = backSprite.getV0();
        float f6 = backSprite.getV1();
        float f7 = backSprite.getU0();
        float f8 = backSprite.getU1();
        float f9 = backSprite.getV0();
        float f10 = backSprite.getV(1.0D);
        float f11 = backSprite.getU0();
        float f12 = backSprite.getU(1.0D);
        float f13 = backSprite.getV0();
        float f14 = backSprite.getV1();
        // Integer division: width 24 gives one column, and under 16 gives none, so nothing is
        // drawn.
        int i = width / 16;
        int j = height / 16;
        // Each cell takes this share of the sprite's 16 units; with i=2 a column covers 8.
        double d0 = 16.0D / (double) i;
        double d1 = 16.0D / (double) j;

        int col;
        int row;

        for (col = 0; col < i; ++col) {
            for (row = 0; row < j; ++row) {
                float f15 = f + (float) ((col + 1) * 16);
                float f16 = f + (float) (col * 16);
                float f17 = f1 + (float) ((row + 1) * 16);
                float f18 = f1 + (float) (row * 16);
                // Light is sampled at the block under each cell's centre, so big paintings shade
                // cell by cell.
                int x = entity.getBlockX();
                int y = MathUtils.floorToInt(entity.getY() + (f17 + f18) / 2.0F / 16.0F);
                int z = entity.getBlockZ();
                Direction3 direction = entity.getDirection();
                // The horizontal sample axis and its sign depend on facing. For NORTH, cell
                // centres at -8 and 8 pixels give x offsets of -0.5 and +0.5 blocks.
                if (direction == Direction3.NORTH) {
                    x = MathUtils.floorToInt(entity.getX() + (f15 + f16) / 2.0F / 16.0F);
                }

                if (direction == Direction3.WEST) {
                    z = MathUtils.floorToInt(entity.getZ() - (f15 + f16) / 2.0F / 16.0F);
                }

                if (direction == Direction3.SOUTH) {
                    x = MathUtils.floorToInt(entity.getX() - (f15 + f16) / 2.0F / 16.0F);
                }

                if (direction == Direction3.EAST) {
                    z = MathUtils.floorToInt(entity.getZ() + (f15 + f16) / 2.0F / 16.0F);
                }

                int l2 = LevelRenderer.getLightColor(entity.level, new BlockPos(x, y, z));
                // Coordinates count from the far end, so with i=2 column 0 takes u from getU(16)
                // to getU(8).
                float f19 = frontSprite.getU(d0 * (double) (i - col));
                float f20 = frontSprite.getU(d0 * (double) (i - (col + 1)));
                float f21 = frontSprite.getV(d1 * (double) (j - row));
                float f22 = frontSprite.getV(d1 * (double) (j - (row + 1)));
                // Every four vertices form one quad: front at z -0.5, back at +0.5, then top,
                // bottom and the two sides.
                this.addVertex(matrix, matrix3f, consumer, f15, f18, f20, f21, -0.5F, 0, 0, -1, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f18, f19, f21, -0.5F, 0, 0, -1, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f17, f19, f22, -0.5F, 0, 0, -1, l2);
                this.addVertex(matrix, matrix3f, consumer, f15, f17, f20, f22, -0.5F, 0, 0, -1, l2);
                this.addVertex(matrix, matrix3f, consumer, f15, f17, f3, f5, 0.5F, 0, 0, 1, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f17, f4, f5, 0.5F, 0, 0, 1, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f18, f4, f6, 0.5F, 0, 0, 1, l2);
                this.addVertex(matrix, matrix3f, consumer, f15, f18, f3, f6, 0.5F, 0, 0, 1, l2);
                // Edges reuse a one-unit strip of the back sprite.
                this.addVertex(matrix, matrix3f, consumer, f15, f17, f7, f9, -0.5F, 0, 1, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f17, f8, f9, -0.5F, 0, 1, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f17, f8, f10, 0.5F, 0, 1, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f15, f17, f7, f10, 0.5F, 0, 1, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f15, f18, f7, f9, 0.5F, 0, -1, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f18, f8, f9, 0.5F, 0, -1, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f18, f8, f10, -0.5F, 0, -1, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f15, f18, f7, f10, -0.5F, 0, -1, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f15, f17, f12, f13, 0.5F, -1, 0, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f15, f18, f12, f14, 0.5F, -1, 0, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f15, f18, f11, f14, -0.5F, -1, 0, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f15, f17, f11, f13, -0.5F, -1, 0, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f17, f12, f13, -0.5F, 1, 0, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f18, f12, f14, -0.5F, 1, 0, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f18, f11, f14, 0.5F, 1, 0, 0, l2);
                this.addVertex(matrix, matrix3f, consumer, f16, f17, f11, f13, 0.5F, 1, 0, 0, l2);
            }
        }

    }

    /**
     * White colour and default overlay; only the per-cell packed light varies.
     */
    private void addVertex(Matrix4 matrix, RotationMatrix3 matrix3f, BufferBuilder consumer, float x, float y, float u, float v, float z, int normalX, int normalY, int normalZ, int light) {
        consumer.vertex(matrix, x, y, z).color(255, 255, 255, 255).uv(u, v).overlayCoords(DynamicLightTexture.DEFAULT_LIGHT).uv2(light).normal(matrix3f, normalX, normalY, normalZ).endVertex();
    }
}

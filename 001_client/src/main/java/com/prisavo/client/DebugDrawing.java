package com.prisavo.client;

/**
 * The debug renderers' world drawing: filled boxes, block outlines and floating labels, drawn
 * through the client's own buffers (BufferPool, LevelRenderer's box writers, TextRenderer) while
 * the level renderer has the world pose on the model-view stack. Boxes given as BoundingBox are
 * already camera-relative; positions and corners are world coordinates.
 */
public final class DebugDrawing {
    // The code doesn't give the label scale of the short text forms; this is the one PathDebugRenderer passes.
    private static final float DEFAULT_TEXT_SCALE = 0.02F;
    private static final int FULL_BRIGHT = 15728880;

    private DebugDrawing() {
    }

    public static void renderFilledBox(BoundingBox box, float red, float green, float blue, float alpha) {
        drawFilledBox(box, red, green, blue, alpha);
    }

    public static void renderFilledBox(BlockPos from, BlockPos to, float red, float green, float blue, float alpha) {
        EntityCamera camera = Minecraft.getInstance().gameRenderer.getMainCamera();
        if (camera.isInitialized()) {
            drawFilledBox(new BoundingBox(from, to).moveBy(camera.getPosition().negate()), red, green, blue, alpha);
        }
    }

    /** The box's six faces as one triangle strip in one color. */
    public static void drawFilledBox(BoundingBox box, float red, float green, float blue, float alpha) {
        BufferPool tesselator = BufferPool.getInstance();
        VertexBuilder buffer = tesselator.getBuffer();
        buffer.begin(DrawMode.TRIANGLE_STRIP, ShapeTables.POSITION_COLOR);
        LevelRenderer.addFilledBox(buffer, box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, red, green, blue, alpha);
        tesselator.end();
    }

    public static void drawBox(BlockPos from, BlockPos to, float red, float green, float blue, float alpha) {
        renderFilledBox(from, to, red, green, blue, alpha);
    }

    /** The twelve edges of the block at pos, grown by scale on every side. */
    public static void drawBlockOutline(BlockPos pos, float scale, float red, float green, float blue, float alpha) {
        EntityCamera camera = Minecraft.getInstance().gameRenderer.getMainCamera();
        if (camera.isInitialized()) {
            BoundingBox box = new BoundingBox(pos).inflate(scale).moveBy(camera.getPosition().negate());
            RenderBufferManager buffers = Renderable.ofEmpty(BufferPool.getInstance().getBuffer());
            LevelRenderer.renderLineBox(new PoseStack(), buffers.resolve(BlockRenderType.getLines()), box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, red, green, blue, alpha);
            buffers.endBatch(BlockRenderType.getLines());
        }
    }

    public static void renderText(String text, double x, double y, double z, int color) {
        drawText(text, x, y, z, color, DEFAULT_TEXT_SCALE);
    }

    public static void renderFloatingText(String text, double x, double y, double z, int color) {
        drawText(text, x, y, z, color, DEFAULT_TEXT_SCALE);
    }

    public static void renderFloatingText(String text, double x, double y, double z, int color, float scale, boolean centered, float offset, boolean seeThrough) {
        drawText(text, x, y, z, color, scale, centered, offset, seeThrough);
    }

    public static void drawText(String text, double x, double y, double z, int color, float scale) {
        drawText(text, x, y, z, color, scale, true, 0.0F, false);
    }

    /**
     * A label at the world position, turned to face the camera and scaled; centered puts its middle
     * on the position, offset moves it sideways in text units, seeThrough draws it through blocks.
     */
    public static void drawText(String text, double x, double y, double z, int color, float scale, boolean centered, float offset, boolean seeThrough) {
        Minecraft minecraft = Minecraft.getInstance();
        EntityCamera camera = minecraft.gameRenderer.getMainCamera();
        if (camera.isInitialized()) {
            Vector3 eye = camera.getPosition();
            PoseStack poseStack = new PoseStack();
            poseStack.translate(x - eye.x, y - eye.y, z - eye.z);
            poseStack.mulPose(camera.getModelViewMatrix());
            // The negative x and y flip the text upright and unmirrored, as name tags do.
            poseStack.scale(-scale, -scale, scale);
            TextRenderer font = minecraft.font;
            float left = (centered ? -font.measureString(text) / 2.0F : 0.0F) + offset;
            RenderBufferManager buffers = Renderable.ofEmpty(BufferPool.getInstance().getBuffer());
            font.draw(text, left, 0.0F, color, false, poseStack.last().pose(), buffers, seeThrough, 0, FULL_BRIGHT);
            buffers.endLastBatch();
        }
    }

    public static void drawString(String text, double x, double y, double z, int color) {
        drawText(text, x, y, z, color, DEFAULT_TEXT_SCALE);
    }

    public static void drawString(String text, double x, double y, double z, int color, float scale) {
        drawText(text, x, y, z, color, scale);
    }

    public static void drawScaledLabel(Object value, double x, double y, double z, int color, float scale) {
        drawText(String.valueOf(value), x, y, z, color, scale);
    }

    public static void drawLabel(Object label, double x, double y, double z, int color) {
        drawText(String.valueOf(label), x, y, z, color, DEFAULT_TEXT_SCALE);
    }
}

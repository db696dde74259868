/*
 * Draws a beacon's beam as stacked coloured columns and decides whether the beam is drawn at all.
 * renderItem casts the block entity and hands it to renderBeamSegments, which walks the beam
 * segments bottom to top. Each segment goes through renderBeamDefault to renderBeamSegment, which
 * draws a rotating inner column and a wider, faint outer column. Each column goes through
 * addBeamQuads, then addBeamBox, then addBeamQuad, ending as vertices in the buffer. Visibility is
 * a horizontal distance test against getMaxStackSize, reached through canInsertItem, while
 * canStoreData always answers true.
 */
package com.prisavo.client;

import java.util.List;

public final class BeaconBeamRenderer implements EntityDataHolder {

    public static final ResourceLocation BEAM_LOCATION = new ResourceLocation("textures/entity/beacon_beam.png");
    public static final int MAX_RENDER_Y = 1024;

    public BeaconBeamRenderer(RecipeBundle ctx) {}

    public boolean isAlwaysVisible(BeaconBlockEntity blockEntity) {
        return true;
    }

    /**
     * Both points have y zeroed by multiply(1, 0, 1), so only horizontal distance counts; a beacon
     * at (0, 64, 0) has centre (0.5, 0.5) after flattening, and a point at (100, 200, 0) is about
     * 99.5 away, inside the 256 limit.
     */
    public boolean isBeamVisible(BeaconBlockEntity blockEntity, Vector3 lineStart) {
        return Vector3.ofBlockCenter(blockEntity.getPos()).multiply(1.0, 0.0, 1.0).isWithinDistance(lineStart.multiply(1.0, 0.0, 1.0), this.getMaxStackSize());
    }

    @Override
    public int getMaxStackSize() {
        return 256;
    }

    /**
     * Emits four vertices forming one vertical face from corner (l, m) to corner (n, o); k is the
     * top and j the bottom, and u runs from q at the first corner to p at the second, v from r at
     * the top to s at the bottom.
     */
    private static void addBeamBox(Matrix4 matrix4, RotationMatrix3 matrix3, BufferBuilder vertexconsumer, float f, float g, float h, float i, int j, int k, float l, float m, float n, float o, float p, float q, float r, float s) {
        BeaconBeamRenderer.addBeamQuad(matrix4, matrix3, vertexconsumer, f, g, h, i, k, l, m, q, r);
        BeaconBeamRenderer.addBeamQuad(matrix4, matrix3, vertexconsumer, f, g, h, i, j, l, m, q, s);
        BeaconBeamRenderer.addBeamQuad(matrix4, matrix3, vertexconsumer, f, g, h, i, j, n, o, p, s);
        BeaconBeamRenderer.addBeamQuad(matrix4, matrix3, vertexconsumer, f, g, h, i, k, n, o, p, r);
    }

    private static void addBeamQuad(Matrix4 matrix4, RotationMatrix3 matrix3, BufferBuilder vertexconsumer, float f, float g, float h, float i, int j, float k, float l, float m, float n) {
        // Every vertex gets full-bright light 15728880 and an upward normal, so the beam ignores
        // world lighting.
        vertexconsumer.vertex(matrix4, k, j, l).color(f, g, h, i).uv(m, n).overlayCoords(DynamicLightTexture.DEFAULT_LIGHT).uv2(15728880).normal(matrix3, 0.0f, 1.0f, 0.0f).endVertex();
    }

    @Override
    public boolean canInsertItem(BlockEntity blockEntity, Vector3 position) {
        // The cast assumes this renderer is only registered for beacon block entities; any other
        // type throws ClassCastException.
        return this.isBeamVisible((BeaconBlockEntity)blockEntity, position);
    }

    @Override
    public boolean canStoreData(BlockEntity blockEntity) {
        return this.isAlwaysVisible((BeaconBlockEntity)blockEntity);
    }

    @Override
    public void renderItem(BlockEntity blockEntity, float tickDelta, PoseStack matrices, Renderable vertexConsumers, int light, int overlay) {
        BeaconBlockEntity beaconBlockEntity = (BeaconBlockEntity)blockEntity;
        this.renderBeamSegments(beaconBlockEntity, tickDelta, matrices, vertexConsumers, light, overlay);
    }

    public void renderBeamSegments(BeaconBlockEntity blockEntity, float tickDelta, PoseStack matrices, Renderable vertexConsumers, int light, int overlay) {
        long l = blockEntity.getLevel().getSeed();
        List list = blockEntity.getBeamSegments();
        // n accumulates segment heights, so each segment starts where the previous one ended:
        // counts 3 then 5 give offsets 0 and 3, and the second, being last, is drawn 1024 tall.
        int n = 0;
        for (int i = 0; i < list.size(); ++i) {
            CountedFloatArray segment = (CountedFloatArray)list.get(i);
            // the last segment reaches up to the render limit
            BeaconBeamRenderer.renderBeamDefault(matrices, vertexConsumers, tickDelta, l, n, i == list.size() - 1 ? 1024 : segment.getCount(), segment.getValues());
            n += segment.getCount();
        }
    }

    private static void renderBeamDefault(PoseStack matrices, Renderable vertexConsumers, float tickDelta, long worldTime, int yOffset, int maxY, float[] color) {
        BeaconBeamRenderer.renderBeamSegment(matrices, vertexConsumers, BEAM_LOCATION, tickDelta, 1.0f, worldTime, yOffset, maxY, color, 0.2f, 0.25f);
    }

    public static void renderBeamSegment(PoseStack matrices, Renderable vertexConsumers, ResourceLocation textureId, float tickDelta, float scale, long worldTime, int yOffset, int maxY, float[] color, float beamRadius, float glowRadius) {
        // n is the top y of this segment in block units, for example offset 3 plus height 1024
        // gives 1027.
        int n = yOffset + maxY;
        // Two pushes follow: the outer one holds the half-block translate that centres the beam,
        // the inner one adds the spin used only by the core column; each pop must pair with its
        // push, or the pose leaks into later rendering.
        matrices.pushPose();
        matrices.translate(0.5, 0.0, 0.5);
        // f cycles through 0 to 40 plus the partial tick, so time 85 with tickDelta 0.5 gives 5.5;
        // g flips sign for negative heights so the texture scrolls the other way.
        float f = (float)Math.floorMod(worldTime, 40) + tickDelta;
        float g = maxY < 0 ? f : -f;
        float h = MathUtils.fractFloat(g * 0.2f - (float)MathUtils.floorFloatToInt(g * 0.1f));
        float i = color[0];
        float j = color[1];
        float k = color[2];
        matrices.pushPose();
        // The core spins with time: f = 5.5 gives an angle argument of 5.5 * 2.25 - 45 = -32.625.
        matrices.mulPose(Vector3f.UNIT_Y.asSegment(f * 2.25f - 45.0f));
        float l = 0.0f;
        float r = 0.0f;
        float s = -beamRadius;
        float t = 0.0f;
        float u = 0.0f;
        float v = -beamRadius;
        float w = 0.0f;
        float x = 1.0f;
        float y = -1.0f + h;
        // v spans the height scaled by 0.5 / beamRadius so the texture repeats per unit of width:
        // height 1024, scale 1 and radius 0.2 give 2560 plus the scroll offset y.
        float z = (float)maxY * scale * (0.5f / beamRadius) + y;
        // The core is a diamond with corners at distance beamRadius on the x and z axes, drawn
        // opaque with alpha 1.0 and flag false.
        BeaconBeamRenderer.addBeamQuads(matrices, vertexConsumers.resolve(BlockRenderType.getBeaconBeam(textureId, false)), i, j, k, 1.0f, yOffset, n, 0.0f, beamRadius, beamRadius, 0.0f, s, 0.0f, 0.0f, v, 0.0f, 1.0f, z, y);
        // Popping here drops the spin before the glow, so the glow stays axis aligned.
        matrices.popPose();
        l = -glowRadius;
        float glowZ1 = -glowRadius;
        s = -glowRadius;
        u = -glowRadius;
        w = 0.0f;
        x = 1.0f;
        y = -1.0f + h;
        // The glow's v range is not divided by the radius, so height 1024 maps to 1024 plus y.
        z = (float)maxY * scale + y;
        // The glow is a square of half-width glowRadius, corners at (±glowRadius, ±glowRadius),
        // drawn with alpha 0.125 and flag true.
        BeaconBeamRenderer.addBeamQuads(matrices, vertexConsumers.resolve(BlockRenderType.getBeaconBeam(textureId, true)), i, j, k, 0.125f, yOffset, n, l, glowZ1, glowRadius, s, u, glowRadius, glowRadius, glowRadius, 0.0f, 1.0f, z, y);
        matrices.popPose();
    }

    private static void addBeamQuads(PoseStack matrices, BufferBuilder vertices, float red, float green, float blue, float alpha, int y1, int y2, float x1, float z1, float x2, float z2, float x3, float z3, float x4, float z4, float u1, float u2, float v1, float v2) {
        // Both matrices come from the current top of the pose stack, so any translate or rotation
        // pushed by the caller is baked into every vertex.
        PoseEntry pairPoseStackPose = matrices.last();
        Matrix4 matrix4 = pairPoseStackPose.getFirst();
        RotationMatrix3 matrix3 = pairPoseStackPose.getSecond();
        // The four calls form the four sides of one column around the corners (x1, z1), (x2, z2),
        // (x4, z4), (x3, z3); all faces share the same uv range.
        BeaconBeamRenderer.addBeamBox(matrix4, matrix3, vertices, red, green, blue, alpha, y1, y2, x1, z1, x2, z2, u1, u2, v1, v2);
        BeaconBeamRenderer.addBeamBox(matrix4, matrix3, vertices, red, green, blue, alpha, y1, y2, x4, z4, x3, z3, u1, u2, v1, v2);
        BeaconBeamRenderer.addBeamBox(matrix4, matrix3, vertices, red, green, blue, alpha, y1, y2, x2, z2, x4, z4, u1, u2, v1, v2);
        BeaconBeamRenderer.addBeamBox(matrix4, matrix3, vertices, red, green, blue, alpha, y1, y2, x3, z3, x1, z1, u1, u2, v1, v2);
    }

}

package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's render hooks, which the level renderer calls while the
 * shaders setting is on. The engine is not part of this project and is not rebuilt (see
 * DebugLabels): no shader pack runs, so there is no shadow pass, no program to switch to and
 * nothing to do at the start or end of a render step. The render stage and the chunk offset the
 * renderer hands over are passed on to DebugLabels, which keeps the engine's state.
 */
public final class Shaders {
    /** Never set: without the engine no shadow pass is drawn. */
    public static boolean isShadowPass;
    /** Never set: the sky is drawn as the game draws it. */
    public static boolean skipSky;
    /** The engine's lit textured program; no program exists without it (0 is GL's "none"). */
    public static final int programTexturedLit = 0;
    /** The chunk offset uniform of the engine's terrain program, kept in DebugLabels. */
    public static final ChunkOffset uniformChunkOffset = new ChunkOffset();

    private Shaders() {
    }

    public static boolean isShadowPass() {
        return isShadowPass;
    }

    /** Weather keeps depth writes off, as it does without shaders. */
    public static boolean isRainDepth() {
        return false;
    }

    public static void setRenderStage(RenderStage stage) {
        DebugLabels.setRenderStage(stage);
    }

    // The hooks below mark steps of a frame for the engine's programs; with no engine there is
    // nothing to set up or tear down.
    public static void setViewport(int x, int y, int width, int height) {
    }

    public static void beginRender() {
    }

    public static void setCamera(PoseStack poseStack, EntityCamera camera, float partialTicks) {
    }

    public static void renderShadowMap() {
    }

    public static void beginSky() {
    }

    public static void endSky() {
    }

    public static void beginEntities() {
    }

    public static void nextEntity(Entity entity) {
    }

    public static void endEntities() {
    }

    public static void beginBlockEntities() {
    }

    public static void nextBlockEntity(Object blockEntity) {
    }

    public static void endBlockEntities() {
    }

    public static void beginHand() {
    }

    public static void endHand() {
    }

    public static void beginTranslucent() {
    }

    public static void endTranslucent() {
    }

    public static void beginParticles() {
    }

    public static void endParticles() {
    }

    public static void beginWeather() {
    }

    public static void endWeather() {
    }

    public static void pushProgram() {
    }

    public static void useProgram(int program) {
    }

    public static void popProgram() {
    }

    public static void endProfilerSection() {
    }

    /** The engine reloads its per-world state here; it keeps none. */
    public static void checkWorldChanged(Object level) {
    }

    /** A three-float uniform the renderer sets; the values go to DebugLabels.shaderUniform. */
    public static final class ChunkOffset {
        public void setValue(float x, float y, float z) {
            DebugLabels.shaderUniform.setFloats(x, y, z);
        }
    }
}

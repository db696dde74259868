package com.prisavo.client;

import java.util.Map;

import com.google.common.collect.Maps;

/**
 * Stand-in for the outside shader engine the client works with when a player has installed it
 * (ClientState.isOptiFineLoaded reads loaded). That engine is not part of this project and is
 * not rebuilt: loaded stays false, no shader pack is selected and no shader program runs. The
 * state the client hands over (matrices, fog, colours, the render stage and the drawn entity) is
 * kept here as it would be for the engine, and every query answers as an engine with no pack.
 */
public class DebugLabels {
    public static final DebugLabels instance = new DebugLabels();

    public static boolean loaded;
    public static boolean enabled;
    public static boolean active;
    public static boolean debugEnabled;
    public static boolean shadowPass;
    public static boolean hidden;
    public static boolean suspended;
    public static boolean skipSort;
    public static boolean hitboxesHidden;
    public static boolean multiTexturing;
    public static boolean normalMapsEnabled;
    public static boolean specularMapsEnabled;
    public static int debugLabelCount;
    public static float screenScale = -1.0F;
    public static float sunLatitude;
    public static int materialFlagA;
    public static int materialFlagB;
    public static LabelState currentState = new LabelState(null);

    /** Vertex attribute slots the engine's programs read. */
    public static final int UV_ATTRIB = 11;
    public static final int OVERLAY_ATTRIB = 12;
    public static final int NORMAL_ATTRIB = 13;
    public static final int LIGHT_ATTRIB = 14;

    /** Texture filters by index: nearest, linear and their mipmapped forms. */
    public static final int[] MIN_FILTERS = new int[]{9728, 9729, 9984, 9985, 9986, 9987};
    public static final int[] MAG_FILTERS = new int[]{9728, 9729};
    public static int BASE_MIN_INDEX;
    public static int BASE_MAG_INDEX;
    public static int NORMAL_MIN_INDEX;
    public static int NORMAL_MAG_INDEX;
    public static int SPECULAR_MIN_INDEX;
    public static int SPECULAR_MAG_INDEX;

    /** Face shading the engine applies instead of the plain 0.5, 0.8 and 0.6. */
    public static float DOWN_FACTOR = 0.5F;
    public static float NORTH_SOUTH_FACTOR = 0.8F;
    public static float EAST_WEST_FACTOR = 0.6F;

    /** The shader settings a player sees on the shader options screen. */
    public static int ANTIALIASING;
    public static boolean NORMAL_MAP = true;
    public static boolean SPECULAR_MAP = true;
    public static float RENDER_RES_MUL = 1.0F;
    public static float SHADOW_RES_MUL = 1.0F;
    public static float HAND_DEPTH_MUL = 0.125F;
    public static boolean CLOUD_SHADOW = true;
    public static boolean SHADOW_CLIP_FRUSTRUM = true;
    public static boolean TWEAK_BLOCK_DAMAGE;
    public static boolean LIGHT_SAMPLING;
    public static final Setting OLD_HAND_LIGHT = new Setting("default", "on", "off");
    public static final Setting OLD_LIGHTING = new Setting("default", "on", "off");
    public static final Setting cloudOption = new Setting("default", "fast", "fancy", "off");

    /** The chunk offset uniform of the engine's terrain program. */
    public static final Uniform3f shaderUniform = new Uniform3f();

    /** Texts of the selected pack; empty while no pack is loaded. */
    private static final Map packTexts = Maps.newHashMap();

    private static Minecraft client;
    private static RenderStage renderStage = RenderStage.NONE;
    private static int labelDepth;
    private static boolean inLeash;
    private static boolean inClouds;
    private static boolean inSky;
    private static boolean inDebugPass;
    private static boolean lightmapEnabled;
    private static boolean renderingModel;
    private static final float[] color = new float[4];
    private static final float[] renderColor = new float[4];
    private static final float[] clearColor = new float[4];
    private static final float[] fogColor = new float[3];
    private static float fogDensity;
    private static int fogMode;
    private static float fogStart;
    private static float fogEnd;
    private static Vector3 skyColor;
    private static Matrix4 modelMatrix;
    private static Matrix4 modelView;
    private static Matrix4 projection;
    private static Matrix4 textureMatrix;
    private static Matrix4 debugProjection;
    private static Matrix4 debugModelView;
    private static Matrix4 debugTextureMatrix;
    private static float[] debugClearColor;
    private static ItemStack mainHandItem;
    private static ItemStack offhandItem;
    private static Object modelEntity;
    private static PoseStack skyPoseStack;
    private static int celestialDepth;

    private int drawMode;
    private Object drawFormat;
    private int drawStride;
    private Object drawLabel;

    public static void init(Minecraft minecraft) {
        client = minecraft;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static boolean isSupported() {
        return loaded;
    }

    public static boolean isConfigEnabled() {
        return loaded && client != null;
    }

    public static boolean isPackSelected() {
        return !packTexts.isEmpty();
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isLightingAllowed() {
        return !isPackSelected();
    }

    public static boolean isUnderwaterOverlayEnabled() {
        return !isPackSelected();
    }

    /**
     * Null while no pack is selected, so the build summary names none.
     */
    public static String getPackInfo() {
        return isPackSelected() ? (String) packTexts.get("pack.name") : null;
    }

    /**
     * The pack's text for the key, else the given default.
     */
    public static String get(String key, String def) {
        Object text = packTexts.get(key);
        return text != null ? (String) text : def;
    }

    public static String getLabel(Object option) {
        return get("option." + option, String.valueOf(option));
    }

    /**
     * Below zero while no pack sets the cloud height, which turns the cloud pass off.
     */
    public static float getCloudHeight() {
        return isPackSelected() ? Float.parseFloat(get("clouds.height", "-1")) : -1.0F;
    }

    public static void clearShaderCache() {
        packTexts.clear();
    }

    public static void reloadShaderPrograms() {
        labelDepth = 0;
        renderStage = RenderStage.NONE;
        currentState = new LabelState(null);
    }

    public static void update() {
        debugLabelCount = labelDepth;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Records the draw the engine would label next.
     */
    public void update(int mode, Object format, int stride, Object label) {
        this.drawMode = mode;
        this.drawFormat = format;
        this.drawStride = stride;
        this.drawLabel = label;
    }

    public static void pushLabel() {
        labelDepth++;
    }

    public static void popLabel() {
        if (labelDepth > 0) {
            labelDepth--;
        }
    }

    public static void preRender() {
        renderingModel = true;
    }

    public static void postRender() {
        renderingModel = false;
    }

    public static void beginLeash() {
        inLeash = true;
    }

    public static void endLeash() {
        inLeash = false;
    }

    public static void beginClouds() {
        inClouds = true;
    }

    public static void endClouds() {
        inClouds = false;
    }

    public static void beginDebugPass() {
        inDebugPass = true;
    }

    public static void endDebugPass() {
        inDebugPass = false;
    }

    public static void beginSkyList(PoseStack poseStack) {
        inSky = true;
        skyPoseStack = poseStack;
    }

    public static void endSkyList() {
        inSky = false;
        skyPoseStack = null;
    }

    public static void preCelestialRotation(PoseStack poseStack) {
        celestialDepth++;
    }

    public static void postCelestialRotation(PoseStack poseStack) {
        celestialDepth--;
    }

    public static void setRenderStage(RenderStage stage) {
        renderStage = stage;
    }

    /**
     * A new viewport starts with no stage.
     */
    public static void onViewportReset() {
        renderStage = RenderStage.NONE;
    }

    public static void afterClearBuffers() {
        renderStage = RenderStage.NONE;
    }

    public static void setSkyColor(Vector3 color) {
        skyColor = color;
    }

    /**
     * The sky is drawn with the fog colour as its clear colour.
     */
    public static void applySkyState() {
        clearColor[0] = fogColor[0];
        clearColor[1] = fogColor[1];
        clearColor[2] = fogColor[2];
    }

    public static void enableLightmap() {
        lightmapEnabled = true;
    }

    public static void disableLightmap() {
        lightmapEnabled = false;
    }

    public static void setColor(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
    }

    public static void setRenderColor(float r, float g, float b, float a) {
        renderColor[0] = r;
        renderColor[1] = g;
        renderColor[2] = b;
        renderColor[3] = a;
    }

    /**
     * Back to no tint.
     */
    public static void reset() {
        setColor(0.0F, 0.0F, 0.0F, 0.0F);
    }

    public static void setClearColor(float r, float g, float b, float a) {
        clearColor[0] = r;
        clearColor[1] = g;
        clearColor[2] = b;
        clearColor[3] = a;
    }

    public static void setClearColor(float[] rgba) {
        setClearColor(rgba[0], rgba[1], rgba[2], rgba[3]);
    }

    public static void setFogColor(float r, float g, float b) {
        fogColor[0] = r;
        fogColor[1] = g;
        fogColor[2] = b;
    }

    public static void setFogDensity(float density) {
        fogDensity = density;
    }

    public static void setFogMode(int mode) {
        fogMode = mode;
    }

    public static void setFogStart(float start) {
        fogStart = start;
    }

    public static void setFogEnd(float end) {
        fogEnd = end;
    }

    public static void setModelMatrix(Matrix4 matrix) {
        modelMatrix = matrix;
    }

    public static void setModelView(Matrix4 matrix) {
        modelView = matrix;
    }

    public static void setProjection(Matrix4 matrix) {
        projection = matrix;
    }

    public static void setTextureMatrix(Matrix4 matrix) {
        textureMatrix = matrix;
    }

    public static void setDebugProjection(Matrix4 matrix) {
        debugProjection = matrix;
    }

    public static void setDebugModelView(Matrix4 matrix) {
        debugModelView = matrix;
    }

    public static void setDebugTextureMatrix(Matrix4 matrix) {
        debugTextureMatrix = matrix;
    }

    public static void setDebugClearColor(float[] rgba) {
        debugClearColor = rgba.clone();
    }

    public static void onMainHandChanged(ItemStack stack) {
        mainHandItem = stack;
    }

    public static void onOffhandChanged(ItemStack stack) {
        offhandItem = stack;
    }

    /**
     * During the shadow pass the hands are left to the pack.
     */
    public static boolean shouldRenderHand(HandSlot hand) {
        return shadowPass;
    }

    public static void refreshModel(Object entity) {
        modelEntity = entity;
    }

    public static void setEntity(Object entity) {
        currentState = new LabelState(entity);
    }

    public static void clearEntity(Object entity) {
        currentState = new LabelState(entity);
    }

    public static void restoreState(LabelState state) {
        currentState = state != null ? state : new LabelState(null);
    }

    /**
     * One of a shader setting's values, the first being the default.
     */
    public static final class Setting {
        private final String[] values;
        private int index;

        public Setting(String... values) {
            this.values = values;
        }

        public boolean isDefault() {
            return this.index == 0;
        }

        public boolean isOff() {
            return "off".equals(this.values[this.index]);
        }

        public boolean isFancy() {
            return "fancy".equals(this.values[this.index]);
        }

        public String getText() {
            return get("value." + this.values[this.index], this.values[this.index]);
        }
    }

    /**
     * A three-float uniform of the engine's programs.
     */
    public static final class Uniform3f {
        private final float[] values = new float[3];

        public void setFloats(float x, float y, float z) {
            this.values[0] = x;
            this.values[1] = y;
            this.values[2] = z;
        }
    }
}

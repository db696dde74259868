/*
 * Holds six fixed direction vectors and hands them in pairs to RenderStateManager as light
 * directions. The top pair is used by renderTop, renderTopWith and clearTop. The other two pairs
 * go to renderBottomWith and renderBottom. The With variants also pass a matrix along with the
 * pair.
 */
package com.prisavo.client;

public final class DirectionVectors {

    /**
     * Each vector is normalized once at class load. For example, (0.2, 1.0, -0.7) has length
     * sqrt(1.53) ≈ 1.237 and becomes about (0.162, 0.808, -0.566).
     */
    private static final Vector3f topRight = Util.make(new Vector3f(0.2F, 1.0F, -0.7F), Vector3f::normalize);
    private static final Vector3f topLeft = Util.make(new Vector3f(-0.2F, 1.0F, 0.7F), Vector3f::normalize);

    private static final Vector3f topRightAlt = Util.make(new Vector3f(0.2F, 1.0F, -0.7F), Vector3f::normalize);
    private static final Vector3f bottomLeft = Util.make(new Vector3f(-0.2F, -1.0F, 0.7F), Vector3f::normalize);

    /**
     * (0.2, -1.0, -1.0) has length sqrt(2.04) ≈ 1.428 before normalizing.
     */
    private static final Vector3f bottomRight = Util.make(new Vector3f(0.2F, -1.0F, -1.0F), Vector3f::normalize);
    private static final Vector3f bottomCenter = Util.make(new Vector3f(-0.2F, -1.0F, 0.0F), Vector3f::normalize);

    public static void renderTop() {
        RenderStateManager.setNormalizedLightDirections(topRight, topLeft);
    }

    public static void renderTopWith(Matrix4 m) {
        RenderStateManager.setTransformedLightDirections(topRight, topLeft, m);
    }

    public static void renderBottomWith(Matrix4 m) {
        RenderStateManager.setTransformedLightDirections(topRightAlt, bottomLeft, m);
    }

    public static void renderBottom() {
        RenderStateManager.setShaderLightDirections(bottomRight, bottomCenter);
    }

    public static void clearTop() {
        RenderStateManager.setLightDirections(topRight, topLeft);
    }
}

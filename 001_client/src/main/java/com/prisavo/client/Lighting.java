package com.prisavo.client;

/**
 * Sets the two light directions that shade models: for the level (turned by the view matrix) and
 * for items held in hand.
 */
public final class Lighting {
    // The code gives no light directions: one light from above and one from the front.
    private static final Vector3f LIGHT0 = new Vector3f(0.0F, 1.0F, 0.0F);
    private static final Vector3f LIGHT1 = new Vector3f(0.0F, 0.0F, 1.0F);

    private Lighting() {
    }

    public static void setupLevel(Matrix4 matrix) {
        GlStateCache.setTransformedLightDirections(LIGHT0, LIGHT1, matrix);
    }

    // The code gives no separate directions for the nether, so it uses the level's.
    public static void setupNetherLevel(Matrix4 matrix) {
        GlStateCache.setTransformedLightDirections(LIGHT0, LIGHT1, matrix);
    }

    /**
     * Lights an item held in hand; for the left hand the lights are mirrored across the X axis,
     * false puts the plain directions back.
     */
    public static void setup(boolean mirrored) {
        float sign = mirrored ? -1.0F : 1.0F;
        GlStateCache.setNormalizedLightDirections(new Vector3f(sign * LIGHT0.getX(), LIGHT0.getY(), LIGHT0.getZ()), new Vector3f(sign * LIGHT1.getX(), LIGHT1.getY(), LIGHT1.getZ()));
    }
}

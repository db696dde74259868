package com.prisavo.client;

import org.lwjgl.opengl.GL11;

/**
 * OpenGL values the fog setup passes on. matrixSize is the fog mode FogRenderer sets together
 * with a fog density, so it is the density-driven exponential-squared mode.
 */
public final class GlConstants2 {
    public static final int matrixSize = GL11.GL_EXP2;

    private GlConstants2() {
    }
}

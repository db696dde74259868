package com.prisavo.client;

import java.util.Map;

import com.google.common.collect.Maps;

import org.lwjgl.opengl.GL13;

/**
 * Stand-in for the game's shader program, which belongs to the game's renderer and is not rebuilt
 * here. It keeps the textures given to its sampler units and sampler names and binds them when the
 * program is applied. The game's renderer would fill the uniforms from the program's definition;
 * this stand-in has none, so they stay null, and every caller skips a null uniform.
 */
public final class AttributeBinder {
    private static final int SAMPLER_UNITS = 12;
    private final int[] samplerTextures = new int[SAMPLER_UNITS];
    private final Map<String, Integer> namedSamplers = Maps.newLinkedHashMap();

    // Uniforms the level renderer and the vertex buffers set.
    public UniformValue modelMatrix;
    public UniformValue projectionMatrix;
    public UniformValue modelView;
    public UniformValue projection;
    public UniformValue shaderColor;
    public UniformValue fogStart;
    public UniformValue fogEnd;
    public UniformValue fogColor;
    public UniformValue textureMatrix;
    public UniformValue dayPhase;
    public UniformValue viewport;
    public UniformValue lineWidth;
    public UniformValue chunkOffset;
    public UniformValue light0Direction;
    public UniformValue light1Direction;

    // Uniforms the buffer uploader sets.
    public UniformValue projectionUniform;
    public UniformValue modelViewUniform;
    public UniformValue shaderColorUniform;
    public UniformValue fogStartUniform;
    public UniformValue fogEndUniform;
    public UniformValue fogColorUniform;
    public UniformValue textureMatrixUniform;
    public UniformValue dayPhaseUniform;
    public UniformValue windowSizeUniform;
    public UniformValue lineWidthUniform;

    /** Gives the texture to the sampler of this unit; units outside the program's range are ignored. */
    public void setBinding(int unit, int texture) {
        if (unit >= 0 && unit < SAMPLER_UNITS) {
            this.samplerTextures[unit] = texture;
        }
    }

    public void bindTextureSlot(int unit, int texture) {
        this.setBinding(unit, texture);
    }

    public void bindTextureUnit(int unit, int texture) {
        this.setBinding(unit, texture);
    }

    /** Gives the texture to the sampler of this name; named samplers take the units after the numbered ones. */
    public void attachColor(String samplerName, int texture) {
        this.namedSamplers.put(samplerName, texture);
    }

    /** Binds every given texture to its unit, numbered samplers first. */
    public void apply() {
        int previousUnit = GlStateCache.getActiveTextureUnit();
        for (int unit = 0; unit < SAMPLER_UNITS; ++unit) {
            if (this.samplerTextures[unit] != 0) {
                GlStateCache.setActiveTexture(GL13.GL_TEXTURE0 + unit);
                GlStateCache.bindTexture(this.samplerTextures[unit]);
            }
        }
        int unit = SAMPLER_UNITS;
        for (int texture : this.namedSamplers.values()) {
            GlStateCache.setActiveTexture(GL13.GL_TEXTURE0 + unit++);
            GlStateCache.bindTexture(texture);
        }
        GlStateCache.setActiveTexture(previousUnit);
    }

    public void bindDone() {
        this.apply();
    }

    public void bindWrite() {
        this.apply();
    }

    /** Ends the use of the program: unit 0 is left with no texture; the textures given stay for the next use. */
    public void unbind() {
        int previousUnit = GlStateCache.getActiveTextureUnit();
        GlStateCache.setActiveTexture(GL13.GL_TEXTURE0);
        GlStateCache.bindTexture(0);
        GlStateCache.setActiveTexture(previousUnit);
    }

    public void release() {
        this.unbind();
    }

    public void unbindWrite() {
        this.unbind();
    }
}

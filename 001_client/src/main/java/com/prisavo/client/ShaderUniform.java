/*
 * Subclasses pair this location cache with their own per-program value cache: bindProgram switches
 * the current program, grows the location array and lets the subclass allocate a slot, and
 * getUniformLocation asks GL once per program and reuses the answer. A program of 0 or below
 * always yields -1, and reset returns everything to that starting state.
 */
package com.prisavo.client;

import java.util.Arrays;

import org.lwjgl.opengl.GL20;

/**
 * A shader uniform whose location is looked up once per program and cached.
 */
public abstract class ShaderUniform {

    /**
     * Marks a slot not yet looked up, kept apart from -1, which GL returns for a missing uniform.
     */
    private static final int UNSET_LOCATION = Integer.MIN_VALUE;

    /**
     * The uniform's name in the shader.
     */
    private String uniformName;

    /**
     * Cached uniform locations, indexed by program.
     */
    private int[] uniformLocationCache = {-1};

    /**
     * Location value of a uniform the program doesn't have.
     */
    private static final int INVALID_LOCATION = -1;

    public boolean hasLocation() {
        return getUniformLocation() >= 0;
    }

    /**
     * The program currently selected for this uniform.
     */
    private int currentProgram = 0;

    public ShaderUniform(String uniformName) {
        this.uniformName = uniformName;
    }

    public void reset() {
        // Goes back to program 0 with one slot, then initCache resets the subclass values the same
        // way.
        this.currentProgram = 0;
        this.uniformLocationCache = new int[]{-1};
        this.initCache();
    }

    public void bindProgram(int program) {
        // Rebinding the current program does nothing, so allocateCache runs only on a change.
        if (currentProgram != program) {
            currentProgram = program;
            this.ensureCacheCapacity();
            this.allocateCache(program);
        }
    }

    public abstract void initCache();

    public abstract void allocateCache(int program);

    public int getUniformLocation() {
        if (currentProgram <= 0) return -1;
        int locationIndex = uniformLocationCache[currentProgram];
        if (locationIndex == UNSET_LOCATION) {
            locationIndex = GL20.glGetUniformLocation(currentProgram, uniformName);
            uniformLocationCache[currentProgram] = locationIndex;
        }
        return locationIndex;
    }

    private void ensureCacheCapacity() {
        if (currentProgram >= uniformLocationCache.length) {
            // Sized from the program, not the length: program 5 on one slot gives 10 slots, with
            // slot 0 copied and nine unset.
            int[] newCache = new int[currentProgram * 2];
            Arrays.fill(newCache, UNSET_LOCATION);

            System.arraycopy(uniformLocationCache, 0, newCache, 0, uniformLocationCache.length);
            uniformLocationCache = newCache;
        }
    }

    public static final void unbindProgram() {
        I18n.clearError();
    }

    public int getProgram() {
        return currentProgram;
    }

    public String getName() {
        return uniformName;
    }

    @Override
    public String toString() {
        return uniformName;
    }

    public void markLocationMissing() {
        // Stores -1, so later lookups skip GL and report no location until reset.
        this.uniformLocationCache[currentProgram] = -1;
    }

    public void clearIfMissing() {
        if (I18n.checkError(this.uniformName) != 0) {
            this.markLocationMissing();
        }
    }
}

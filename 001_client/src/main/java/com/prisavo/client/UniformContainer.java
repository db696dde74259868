/*
 * Holds shader uniforms in the order they were added. Each add method builds one uniform with the
 * given name, appends it and returns it so the caller can set its value. updateAll then calls
 * bindProgram with the same program id on each in order, and tickAll calls reset on each.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;

public final class UniformContainer {
    /**
     * Names are not checked, so adding the same name twice keeps both entries.
     */
    private final List widgets = new ArrayList();

    public Uniform4fArray addUniform4fArray(String name) {
        Uniform4fArray uniform = new Uniform4fArray(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public FloatUniform addFloatUniform(String name) {
        FloatUniform uniform = new FloatUniform(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public void updateAll(int shaderId) {
        // Visits uniforms in insertion order, so the first one added is bound first, and an empty
        // container does nothing.
        for(int i = 0; i < this.widgets.size(); ++i) {
            ShaderUniform uniform = (ShaderUniform)this.widgets.get(i);
            uniform.bindProgram(shaderId);
        }
    }

    public Vector2Uniform addVector2Uniform(String name) {
        Vector2Uniform uniform = new Vector2Uniform(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public IntUniform addIntUniform(String name) {
        IntUniform uniform = new IntUniform(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public Mat3Uniform addMat3Uniform(String name) {
        Mat3Uniform uniform = new Mat3Uniform(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public Vector3Uniform addVector3Uniform(String name) {
        Vector3Uniform uniform = new Vector3Uniform(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public IntVec2Uniform addIntVec2Uniform(String name) {
        IntVec2Uniform uniform = new IntVec2Uniform(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public void tickAll() {
        // Uses the same order as updateAll and calls reset on every uniform whatever its type.
        for(int i = 0; i < this.widgets.size(); ++i) {
            ShaderUniform uniform = (ShaderUniform)this.widgets.get(i);
            uniform.reset();
        }

    }

    public IntVec4Uniform addIntVec4Uniform(String name) {
        IntVec4Uniform uniform = new IntVec4Uniform(name);
        this.widgets.add(uniform);
        return uniform;
    }
}

package com.prisavo.client;

import org.lwjgl.opengl.GL20;

/**
 * One compiled part (shader stage) of a shader program (Indexed's first and second part): its name,
 * which the link warning names (ShaderHelper), and its GL shader object, which is deleted with the
 * program.
 */
public final class ShaderProgram {
    private final String name;
    private int id;

    public ShaderProgram(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Deletes the GL shader object; a part already deleted is left alone.
     */
    public void delete() {
        if (this.id > 0) {
            GL20.glDeleteShader(this.id);
            this.id = 0;
        }
    }
}

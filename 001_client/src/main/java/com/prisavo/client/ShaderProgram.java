package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.lwjgl.opengl.GL20;

/**
 * One compiled part (shader stage) of a shader program: Indexed's first and second part, and the
 * reference-counted LoadedAnimation. It has a name, which the link warning names (ShaderHelper),
 * and a GL shader object, which is attached to a program and deleted with it. The cache it was
 * compiled into keeps it under its name until it is deleted.
 */
public class ShaderProgram {
    private final ShaderCache cache;
    private final String name;
    private int id;

    public ShaderProgram(ShaderCache cache, int id, String name) {
        this.cache = cache;
        this.id = id;
        this.name = name;
    }

    /**
     * Reads the source, lets the loader prepare it and compiles it. A source name ending in ".vsh"
     * gives a vertex stage, any other a fragment stage. A stage that does not compile is deleted
     * and reported with GL's log.
     */
    public static int compileShader(ShaderCache cache, String name, InputStream source, String sourceName, ShaderLoader loader) throws IOException {
        String text = loader.process(new String(source.readAllBytes(), StandardCharsets.UTF_8));
        int type = sourceName.endsWith(".vsh") ? GL20.GL_VERTEX_SHADER : GL20.GL_FRAGMENT_SHADER;
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, text);
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == 0) {
            String log = GL20.glGetShaderInfoLog(shader, 32768);
            GL20.glDeleteShader(shader);
            throw new IOException("Couldn't compile shader " + name + " (" + sourceName + "): " + log.trim());
        }
        return shader;
    }

    public String getName() {
        return this.name;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Attaches this stage to the program that uses it.
     */
    public void attachTo(ShaderTarget target) {
        GL20.glAttachShader(target.getIndex(), this.id);
    }

    /**
     * Deletes the GL shader object and drops the stage from its cache; a part already deleted is
     * left alone.
     */
    public void delete() {
        if (this.id > 0) {
            GL20.glDeleteShader(this.id);
            this.id = 0;
            if (this.cache != null) {
                this.cache.getPrograms().remove(this.name, this);
            }
        }
    }
}

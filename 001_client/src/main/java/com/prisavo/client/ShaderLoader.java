package com.prisavo.client;

/**
 * Prepares a shader's source text before it is compiled (ShaderProgram.compileShader).
 */
public interface ShaderLoader {
    String process(String source);
}

package com.prisavo.client;

/**
 * The shader source step for programs that need no preparation (LoadedAnimation): the source is
 * compiled as it is.
 */
public final class EmptyNameProvider implements ShaderLoader {
    @Override
    public String process(String source) {
        return source;
    }
}

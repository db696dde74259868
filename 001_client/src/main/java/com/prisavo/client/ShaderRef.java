package com.prisavo.client;

import java.util.Optional;
import java.util.function.Supplier;

/**
 * The render callback sets the shader from the supplier. Without one it sets it from a
 * supplier that returns null.
 */
public final class ShaderRef extends Callbacks {
    private final Optional<Supplier<AttributeBinder>> shaderSupplier;

    public ShaderRef(Supplier<AttributeBinder> shaderSupplier) {
        super("shader", () -> RenderStateManager.setCurrentShader(shaderSupplier), () -> {});
        this.shaderSupplier = Optional.of(shaderSupplier);
    }

    @Override
    public String toString() {
        // The supplier part prints as Optional.empty when none was given.
        return this.name + "[" + this.shaderSupplier + "]";
    }

    public ShaderRef() {
        super("shader", () -> RenderStateManager.setCurrentShader(() -> null), () -> {});
        shaderSupplier = Optional.empty();
    }
}

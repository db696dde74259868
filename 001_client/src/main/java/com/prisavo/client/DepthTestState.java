/*
 * A named render state. Its setup sets the given depth function, and its teardown sets depth
 * function 515 again; neither step does anything when the function is 519.
 */
package com.prisavo.client;

public final class DepthTestState extends Callbacks
{
    private final String functionLabel;

    public DepthTestState(final String name, final int function) {
        super("depth_test", () -> {
            if (function != 519) {
                RenderStateManager.enableAlpha();
                RenderStateManager.setDepthFunc(function);
            }
        }, () -> {
            if (function != 519) {
                RenderStateManager.disableDepthTest();
                RenderStateManager.setDepthFunc(515);
            }
        });
        this.functionLabel = name;
    }

    @Override
    public String toString() {
        // Builds the parent's name followed by the label in square brackets.
        return super.name + "[" + this.functionLabel + "]";
    }
}

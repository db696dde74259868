package com.prisavo.client;

/**
 * The rotations a block model is baked with, named by their turns about the X and Y axes.
 */
public final class ModelRotation {
    /** No turn about either axis: the model as written. */
    public static final ModelTransform2 X0_Y0 = ModelTransform2.identity();

    private ModelRotation() {
    }
}

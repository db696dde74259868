/*
 * TargetPicker that ignores the pose, x and sizes: every index and score method returns the y
 * argument unchanged, and count reports zero.
 */
package com.prisavo.client;

public final class PassThroughMapper implements TargetPicker {

    @Override
    public int indexAt(PoseStack poseStack, int x, int y) {
        return y;
    }

    @Override
    public int bestScore(PoseStack poseStack, int x, int y, int width, int height) {
        return y;
    }

    @Override
    public int scoreAt(PoseStack poseStack, int x, int y, int width, int height) {
        return y;
    }

    @Override
    public int count() {
        return 0;
    }

    @Override
    public int pickScore(PoseStack poseStack, int x, int y, int width, int height) {
        return y;
    }
}

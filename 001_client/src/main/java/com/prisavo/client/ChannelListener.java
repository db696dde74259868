package com.prisavo.client;

@FunctionalInterface
public interface ChannelListener {
    /**
     * Receives one pair, a name, an index and geometry per call.
     */
    void accept(PoseEntry pair, String name, int index, CubeGeometry cubeGeometry);

    /**
     * The call under the name the model parts use when they report each cube.
     */
    default void onRenderCube(PoseEntry pose, String path, int index, CubeGeometry cube) {
        this.accept(pose, path, index, cube);
    }

}

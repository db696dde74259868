package com.prisavo.client;

@FunctionalInterface
public interface ChannelListener {
    /**
     * Receives one pair, a name, an index and geometry per call.
     */
    void accept(Pair2 pair, String name, int index, CubeGeometry cubeGeometry);

    /**
     * The call under the name the model parts use when they report each cube.
     */
    default void onRenderCube(Pair2 pose, String path, int index, CubeGeometry cube) {
        this.accept(pose, path, index, cube);
    }

}

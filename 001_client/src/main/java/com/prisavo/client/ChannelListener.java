package com.prisavo.client;

@FunctionalInterface
public interface ChannelListener {
    /**
     * Receives one pair, a name, an index and geometry per call.
     */
    void accept(Pair2 pair, String name, int index, CubeGeometry cubeGeometry);

}

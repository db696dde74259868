/*
 * Callback that receives a direction together with integer x, y and z coordinates.
 */
package com.prisavo.client;

public interface BlockPosConsumer {

    void accept(Direction3 direction, int x, int y, int z);

}

/*
 * Functional callback that receives an int value along with the client level, the client instance
 * and the camera.
 */
package com.prisavo.client;

@FunctionalInterface
public interface ActionCallback {
   void accept(int value, ClientLevel level, Minecraft minecraft, EntityCamera camera);
}

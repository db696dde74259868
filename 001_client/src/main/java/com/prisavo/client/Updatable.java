/*
 * Contract for objects with a single no-argument update method.
 */
package com.prisavo.client;

public interface Updatable extends Marker3 {
   void update();
}

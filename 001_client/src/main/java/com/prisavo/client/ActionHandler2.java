/*
 * Callback with one method that receives a Controller action.
 */
package com.prisavo.client;

public interface ActionHandler2 {
    void handle(Controller action);
}

/*
 * Callback that receives a column position and a load level.
 */
package com.prisavo.client;

@FunctionalInterface
public interface ActionHandler {

    void handle(ColumnPos pos, LoadLevel level);
}

/*
 * Lists three render types: invisible, animated entity block and model.
 */
package com.prisavo.client;

public enum RenderType {
    INVISIBLE,
    ENTITYBLOCK_ANIMATED,
    MODEL;
}
